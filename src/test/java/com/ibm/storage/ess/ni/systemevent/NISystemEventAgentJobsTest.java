/*
 * Starts the system event server once for the class, with four key servers on the device and a
 * poll interval property of 100, then checks that configuration events sent to the listener's
 * channel and key server changes on the device end up as stored system events. Each test waits
 * with await until the expected events are stored, then compares them as sorted strings of
 * severity and formatted parameters, so the order in which they were stored does not matter. The
 * tests share one server and database, and each one checks only the event types that it alone
 * produces.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.application.results.NIResourcePair;
import com.ibm.storage.ess.ni.event.extensions.NIEncryptionGroupChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIEncryptionGroupCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIEncryptionGroupDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIFlashCopyCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIFlashCopyDeletedEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.resource.NIEncryptionGroupImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.results.NIFlashCopyAttributeImpl;
import com.ibm.storage.ess.ni.results.NIRelationshipImpl;
import com.ibm.storage.ess.ni.stub.NIDeviceStandIn;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgentRulesTest;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.ibm.storage.ess.ni.systemevent.NISystemEventTestSupport.*;
import static org.junit.Assert.*;

/**
 * The system event agent's jobs on a started server: configuration events sent to the listener's
 * channel, and EKM server changes on the device, end up as stored system events.
 */
public class NISystemEventAgentJobsTest
{
    private static NISystemEventDatabaseManager db;

    @BeforeClass
    public static void start() throws Exception
    {
        setUp("agent", 17671);
        // Set before the device data is loaded and the manager is read, so the polling uses it.
        System.setProperty("essni.poll.interval", "100");
        // Four key servers with the same condition 2 and pathSummaryStatus 1, the starting state
        // the key server test changes.
        NISystemEventAgentRulesTest.load("IBM.EssKeyServer key=k1;id=ekm1;ip=10.0.0.1;port=3801;condition=2;pathSummaryStatus=1",
                "IBM.EssKeyServer key=k2;id=ekm2;ip=10.0.0.2;port=3801;condition=2;pathSummaryStatus=1",
                "IBM.EssKeyServer key=k3;id=ekm3;ip=10.0.0.3;port=3801;condition=2;pathSummaryStatus=1",
                "IBM.EssKeyServer key=k4;id=ekm4;ip=10.0.0.4;port=3801;condition=2;pathSummaryStatus=1");
        // Kept in a static field so that stored can read the events of every test.
        db = NISystemEventManager.getSystemEventManager().getEventDatabaseManager();
    }

    private static void send(Object event) throws Exception
    {
        // Events go to the listener thread's CHANNEL, addressed under a server name.
        NISystemEventTestSupport.send(new NIMessageRouterAddress(NISystemEventListenerThread.CHANNEL, "HMC1"), event);
    }

    /** The stored events of the type, each as its severity and formatted parameters. */
    private static List<String> stored(int type)
    {
        List<String> found = new ArrayList<String>();
        for (Object o : db.getSystemEvents())
        {
            NISystemEventImpl e = (NISystemEventImpl) o;
            String s = String.valueOf(e.getSeverity());
            // The type check in the loop condition stops parameters of other types being gathered;
            // for example severity 1 with parameters ess01_E1, c and b gives "1 ess01_E1 c b".
            for (int i = 0; e.getEventType() == type && i < e.getParameterNum(); i++)
            {
                s += " " + e.getFormattedParam(i);
            }
            if (e.getEventType() == type)
            {
                found.add(s);
            }
        }
        // Sorting makes the comparison independent of the order in which events were stored.
        Collections.sort(found);
        return found;
    }

    private static NIEncryptionGroup[] groups(int state, int drkState, String label1, String label2)
    {
        return new NIEncryptionGroup[] { new NIEncryptionGroupImpl(state, drkState, label1, label2) };
    }

    @Test
    public void encryptionGroupEventsStoreKeyLabelAndRecoveryKeyEvents() throws Exception
    {
        send(new NIEncryptionGroupChangedEventImpl(groups(0, 60, "m", "n"), new NIEncryptionGroup[0]));
        send(new NIEncryptionGroupCreatedEventImpl(groups(0, 0, "x", "y")));
        send(new NIEncryptionGroupDeletedEventImpl(groups(3, 1, "x", "y")));
        send(new NIEncryptionGroupChangedEventImpl(groups(0, 60, "a", "b"), groups(0, 1, "c", "b")));
        // Four events are sent, and the test waits until two events of type 26 and two of type 27
        // are stored.
        await(() -> stored(26).size() == 2 && stored(27).size() == 2);
        // The labels c b belong to the old group of the last change, not to its new group a b.
        assertEquals(Arrays.asList("1 ess01_E1 c b", "1 ess01_E1 x y"), stored(26));
        assertEquals(Arrays.asList("1 ess01_E1 enabled", "1 ess01_E1 enabled"), stored(27));
    }

    @Test
    public void ekmServerChangesAreStoredOnTheNextPoll() throws Exception
    {
        // This waits for the first poll, made at start, to record the servers, so that the changes
        // below show up as differences on a later poll.
        Thread.sleep(500); // the first poll, at start, has recorded the servers
        NIDeviceStandIn device = NIDeviceStandIn.getInstance();
        // pathSummaryStatus 30 on k1 yields a type 59 event of severity 3.
        device.modify("IBM.EssKeyServer", "k1", NISystemEventAgentRulesTest.props("pathSummaryStatus=30"));
        await(() -> stored(59).contains("3 10.0.0.1 3801 active active normal failed"));
        // Each new 59 or 58 deactivates the earlier warnings (these events carry no resource), so
        // every severity is checked while its event is the latest.
        device.modify("IBM.EssKeyServer", "k2", NISystemEventAgentRulesTest.props("pathSummaryStatus=10"));
        await(() -> stored(59).contains("2 10.0.0.2 3801 active active normal hmc1 degraded"));
        device.modify("IBM.EssKeyServer", "k3", NISystemEventAgentRulesTest.props("condition=1"));
        // A condition change, a new server and a deleted server in one poll window give one type
        // 57 event, one type 58 event and a third type 59 event.
        device.create("IBM.EssKeyServer", NISystemEventAgentRulesTest.props("id=ekm5;ip=10.0.0.5;port=3802;condition=2;pathSummaryStatus=1"));
        device.delete("IBM.EssKeyServer", "k4");
        await(() -> stored(57).size() == 1 && stored(58).size() == 1
                && stored(59).contains("1 10.0.0.3 3801 active inactive normal normal"));
        assertEquals(Arrays.asList("1 10.0.0.5 3802 active"), stored(57));
        assertEquals(Arrays.asList("1 10.0.0.4 3801"), stored(58));
        // One type 59 event per changed server: k1, k2 and k3.
        assertEquals(3, stored(59).size());
    }

    @Test
    public void flashCopyEventsStoreEstablishedAndWithdrawnEvents() throws Exception
    {
        NIESSID ess = new NIESSID("E1");
        NIRelationship r1 = new NIRelationshipImpl(new NIResourcePair(new NIVolumeID(ess, 1, 0), new NIVolumeID(ess, 1, 1)),
                new NIFlashCopyAttributeImpl(true, false, true, false, true, 7, 1));
        NIRelationship r2 = new NIRelationshipImpl(new NIResourcePair(new NIVolumeID(ess, 1, 1), new NIVolumeID(ess, 1, 0)),
                new NIFlashCopyAttributeImpl(false, true, false, true, false, 8, 0));
        // volumes the device lacks get no name, and the other relationships still count
        NIRelationship r3 = new NIRelationshipImpl(new NIResourcePair(new NIVolumeID(ess, 1, 0x98), new NIVolumeID(ess, 1, 0x99)),
                new NIFlashCopyAttributeImpl(false, true, false, true, false, 9, 0));
        send(new NIFlashCopyCreatedEventImpl(r1));
        send(new NIFlashCopyDeletedEventImpl(new NIRelationship[] { r1, r2, r3 }));
        // r1 is both established (type 29) and withdrawn (type 31), so three withdrawals are
        // stored, one each for r1, r2 and r3.
        await(() -> stored(29).size() == 1 && stored(31).size() == 3);
        // Volume 0100 is shown by its device name and 0101 by its number, with the flags and
        // numbers of r1's attributes after them.
        assertEquals(Arrays.asList("1 db_data_0100 0101 Enabled null Disabled Enabled Enabled 7 Preferred"), stored(29));
        // Sorted as strings, "1 0101" comes before "1 db" and "1 null"; r3's volumes are not on
        // the device and show as null.
        assertEquals(Arrays.asList("1 0101 db_data_0100 Disabled null Enabled Disabled Enabled Disabled 8 Disabled",
                "1 db_data_0100 0101 Enabled null Disabled Enabled Disabled Enabled 7 Preferred",
                "1 null null Disabled null Enabled Disabled Enabled Disabled 9 Disabled"), stored(31));
    }
}

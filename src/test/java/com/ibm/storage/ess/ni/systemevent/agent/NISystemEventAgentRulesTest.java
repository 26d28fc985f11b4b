package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIEncryptionGroupChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIEncryptionGroupCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIEncryptionGroupDeletedEventImpl;
import com.ibm.storage.ess.ni.resource.NIEncryptionGroupImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.stub.NIDeviceStandIn;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

/**
 * The generators' branch rules and the EKM poller's comparison rules, on the device stand-in.
 */
public class NISystemEventAgentRulesTest
{
    /**
     * One agent is shared by every generator and poller the tests create.
     */
    private final NISystemEventAgent agent = new NISystemEventAgent();

    /** Loads the device with ESS E1 "ess01", volume 0100 "db_data", volume 0101 without a name, and the lines. */
    public static void load(String... lines) throws Exception
    {
        File file = File.createTempFile("device", ".txt");
        file.deleteOnExit();
        List<String> all = new ArrayList<String>(Arrays.asList("IBM.Ess id=E1;name=ess01",
                "IBM.EssVolume ess=E1;lss=01;vol=00;name=db_data", "IBM.EssVolume ess=E1;lss=01;vol=01"));
        all.addAll(Arrays.asList(lines));
        Files.write(file.toPath(), all);
        NIDeviceStandIn.load(file.getPath());
    }

    /** Properties written "name=value;name=value". */
    public static Map<String, String> props(String terms)
    {
        Map<String, String> props = new HashMap<String, String>();
        for (String term : terms.split(";"))
        {
            // Splits at the first '=', so "condition=2;pathSummaryStatus=20" gives two entries; a
            // term without '=' throws.
            props.put(term.substring(0, term.indexOf('=')), term.substring(term.indexOf('=') + 1));
        }
        return props;
    }

    @Before
    public void device() throws Exception
    {
        // The keys k1 and k2 are the ones the poller test passes to modify.
        load("IBM.EssKeyServer key=k1;id=ekm1;ip=10.0.0.1;port=3801;condition=1;pathSummaryStatus=1",
                "IBM.EssKeyServer key=k2;id=ekm2;ip=10.0.0.2;port=3801;condition=1;pathSummaryStatus=1");
    }

    private static NIEncryptionGroup group(int state, int drkState, String label1, String label2)
    {
        return new NIEncryptionGroupImpl(state, drkState, label1, label2);
    }

    /** The events as type, severity and formatted parameters. */
    private static List<String> texts(List events)
    {
        List<String> texts = new ArrayList<String>();
        for (Object o : events)
        {
            // Every event the generators return must be an NISystemEventImpl, or the cast throws.
            NISystemEventImpl e = (NISystemEventImpl) o;
            // For example type 26, severity 1 and parameters "ess01_E1", "a", "b" give "26 1
            // ess01_E1 a b".
            String s = e.getEventType() + " " + e.getSeverity();
            for (int i = 0; i < e.getParameterNum(); i++)
            {
                s += " " + e.getFormattedParam(i);
            }
            texts.add(s);
        }
        return texts;
    }

    private List<String> encryption(NIEventImpl event)
    {
        return texts(new NIEncryptionPolicySystemEventGenerator(agent).generateFromEvent(event));
    }

    @Test
    public void createdGroupsReportLabelsInState0AndUsedRecoveryKeyInState3()
    {
        // Expected: (0,0) and (0,2) give label events, (3,0) gives the "used" event, and (0,1) and
        // (3,2) give nothing. The recovery-key event comes before the label events.
        assertEquals(Arrays.asList("27 1 ess01_E1 used", "26 1 ess01_E1 a b", "26 1 ess01_E1 c null"),
                encryption(new NIEncryptionGroupCreatedEventImpl(new NIEncryptionGroup[] { group(0, 0, "a", "b"),
                        group(0, 2, "c", null), group(0, 1, "d", "e"), group(3, 0, "f", "g"), group(3, 2, "h", "i") })));
    }

    @Test
    public void deletedGroupsInState3ReportClearedLabelsOrEnabledRecoveryKey()
    {
        // Expected: (3,0) gives "enabled", (3,1) and (3,2) give cleared labels, and the state-0
        // group gives nothing.
        assertEquals(Arrays.asList("27 1 ess01_E1 enabled", "26 1 ess01_E1 null null", "26 1 ess01_E1 null null"),
                encryption(new NIEncryptionGroupDeletedEventImpl(new NIEncryptionGroup[] { group(3, 0, "a", "b"),
                        group(3, 1, "c", "d"), group(3, 2, "e", "f"), group(0, 0, "g", "h") })));
    }

    @Test
    public void changedGroupsReportRecoveryKeyTransitionsAndChangedLabels()
    {
        NIEncryptionGroup[] old = { group(0, 0, null, null), group(3, 0, "a", "b"), group(0, 50, "a", "b"),
                group(0, 21, "a", "b"), group(0, 5, "a", "b") };
        NIEncryptionGroup[] now = { group(0, 0, "x", "y"), group(0, 0, "c", "b"), group(0, 2, "a", "b"),
                group(0, 0, "a", "d"), group(0, 6, "a", "b") };
        // The last parameter of the third event is empty, which leaves a trailing space in its
        // text.
        assertEquals(Arrays.asList("27 1 ess01_E1 disabled", "27 1 ess01_E1 rekeyed", "27 1 ess01_E1 ",
                "26 1 ess01_E1 a d"), encryption(new NIEncryptionGroupChangedEventImpl(old, now)));
        // A null array of new groups yields no events.
        assertEquals(0, encryption(new NIEncryptionGroupChangedEventImpl(old, null)).size());
    }

    @Test
    public void essNameIsDecoratedWithItsIDOnce() throws Exception
    {
        // The name already ends in "_E1", so the ID is not appended a second time.
        NIDeviceStandIn.load(Files.write(File.createTempFile("device", ".txt").toPath(),
                Arrays.asList("IBM.Ess id=E1;name=ess01_E1")).toString());
        assertEquals("ess01_E1", new NIFlashCopySystemEventGenerator(agent).decorateESSName());
        NIDeviceStandIn.load(Files.write(File.createTempFile("device", ".txt").toPath(),
                Arrays.asList("IBM.Ess id=E1;name= ")).toString());
        assertEquals("E1", new NIFlashCopySystemEventGenerator(agent).decorateESSName());
    }

    @Test
    public void pollerReportsConditionChangesAndPathChangesOfActiveServers()
    {
        NIEncryptionPolicySystemEventPoller poller = new NIEncryptionPolicySystemEventPoller(null, agent);
        // The first poll only records the key servers and returns null. The second finds nothing
        // changed and returns an empty list.
        assertNull(poller.doPolling());
        assertEquals(0, poller.doPolling().size());
        NIDeviceStandIn.getInstance().modify("IBM.EssKeyServer", "k1", props("pathSummaryStatus=30"));
        NIDeviceStandIn.getInstance().modify("IBM.EssKeyServer", "k2", props("condition=2;pathSummaryStatus=20"));
        // The change to k1's pathSummaryStatus alone produces no event; only k2 is reported.
        assertEquals(Arrays.asList("59 2 10.0.0.2 3801 inactive active normal hmc2 degraded"), texts(poller.doPolling()));
        NIDeviceStandIn.getInstance().modify("IBM.EssKeyServer", "k2", props("pathSummaryStatus=1"));
        // After k2's pathSummaryStatus changes again, one severity-1 event follows.
        assertEquals(Arrays.asList("59 1 10.0.0.2 3801 active active hmc2 degraded normal"), texts(poller.doPolling()));
    }
}

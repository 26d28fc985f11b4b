/*
 * Exercises the host configuration service agent against device data that NIHostTestData loads
 * before every test, so each test starts from the same hosts, ports, volume groups and logins.
 * Reads go through the agent's query and get methods. Changes go through its create, modify,
 * delete, assign and map methods and are then read back with the host, port and volumes helpers to
 * check what the device now holds. Failures are checked by the numeric code of the returned
 * result. The last test runs the agent inside command threads to compare a call under a command
 * built with false against one built with true.
 */
package com.ibm.storage.ess.ni.agent.sfiserver;

import static com.ibm.storage.ess.ni.agent.sfiserver.NIHostTestData.*;
import static org.junit.Assert.*;

import com.ibm.storage.ess.ni.application.resource.NIHostType;
import com.ibm.storage.ess.ni.application.resource.NIHostVolumeMap;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMap;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryKnownWWPNResult;
import com.ibm.storage.ess.ni.application.results.NIQueryUnknownWWPNResult;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommand;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.agent.common.convert.NIConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.resource.NIIOPortImpl;
import com.ibm.storage.ess.ni.resource.NISCSIHostImpl;
import com.ibm.storage.ess.ni.resource.NISCSIHostPortImpl;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * One test per job of the host configuration service, through the agent on the device stand-in.
 */
public class NIHostConfigurationServiceAgentTest
{
    /**
     * JUnit makes a new test instance per test method, so this agent carries nothing between
     * tests; only the device data could, and that is reloaded.
     */
    private NIHostConfigurationServiceAgent agent = new NIHostConfigurationServiceAgent();

    @Before
    public void loadData() throws Exception
    {
        // Several tests write to the device (create, delete, reassign), so reloading before each
        // one keeps the expected numbers below independent of test order.
        load(DATA);
    }

    @Test
    public void portProfilesAndUserHostNames() throws Exception
    {
        // Each user host name appears once, even though ports 2 and 3 both carry h1.
        assertArrayEquals(new String[] { "P1", "P2" }, agent.queryPortProfiles(E1).getPortProfiles());
        assertArrayEquals(new String[] { "h1", "free" }, agent.queryHostUserNames(E1).getUserHostNames());
        // An ESS with no data gives an empty array rather than an error.
        assertEquals(0, agent.queryHostUserNames(new NIESSID("E9")).getUserHostNames().length);
    }

    @Test
    public void loginsPagedAndUnknown() throws Exception
    {
        // 130 more logins through IO port 0101, then port 4's, so it is found on the second page
        StringBuilder logins = new StringBuilder();
        // Builds 130 comma-terminated 16-digit hex WWPNs starting at E000, so with D1 appended IO
        // port 0101 has 131 logins.
        for (int i = 0; i < 130; i++)
            logins.append(String.format("%016X,", 0xE000 + i));
        // DATA ends with a newline, so the appended line becomes a fourth IO port rather than
        // joining the last host line.
        load(DATA + "IBM.EssHAPort ess=E1;id=0101;logins=" + logins + "00000000000000D1\n");

        // There are 134 logins in all (A1, C1 and B1 from DATA plus 131 on 0101), so a page of 128
        // is full and more entries remain.
        NIQueryKnownWWPNResult page = agent.queryKnownWWPNs(E1, 0, 128);
        assertEquals(128, page.getLoginDescriptors().length);
        assertFalse(page.noMoreEnteries());
        assertEquals(0xA1, page.getLoginDescriptors()[0].getWWPN());
        // From offset 128, 134 - 128 = 6 logins remain; the last of them, at index 5, is D1
        // through IO port 0101.
        page = agent.queryKnownWWPNs(E1, 128, 128);
        assertEquals(6, page.getLoginDescriptors().length);
        assertTrue(page.noMoreEnteries());
        assertEquals(0x0101, page.getLoginDescriptors()[5].getPortID().getInterfaceIdentifier());
        // An offset past the end yields an empty page, not an error.
        assertEquals(0, agent.queryKnownWWPNs(E1, 500, 128).getLoginDescriptors().length);

        // Port 4's WWPN D1 now has a login through 0101, and its status reads 1.
        assertEquals(1, port(agent, 4).getStatus());
        // Only WWPNs no host port holds are listed: C1 and the 130 new ones, 131 in all, so a page
        // of 2 leaves more.
        NIQueryUnknownWWPNResult unknown = agent.queryUnknownWWPNs(E1, 0, 2);
        assertEquals(0xC1, unknown.getLoginDescriptors()[0].getWWPN());
        assertFalse(unknown.noMoreEnteries());
        // From offset 2, 131 - 2 = 129 remain, fewer than the 200 asked for.
        assertEquals(129, agent.queryUnknownWWPNs(E1, 2, 200).getLoginDescriptors().length);
    }

    @Test
    public void readHostPorts() throws Exception
    {
        // Only the three port records (2, 3 and 4) count; hosts 1 and 5 are not listed as ports.
        assertEquals(3, agent.getHostPorts(E1).getResourceList().size());
        // The ports come back in the order of the IDs asked for.
        List ports = agent.getHostPorts(new NIHostPortID[] { pid(2), pid(3) }).getResourceList();
        NISCSIHostPortImpl p2 = (NISCSIHostPortImpl) ports.get(0), p3 = (NISCSIHostPortImpl) ports.get(1);
        assertTrue(p2.getPortMask().isAllEnabled());
        // The mask lists all three IO ports of E1: 0000, 0001 and 0100.
        assertEquals(3, p2.getPortMask().getIOPortList().size());
        // A1 logs in through 0000, which the mask enables, so the status is 1.
        assertEquals(1, p2.getStatus());
        // port 3 logs in through IO port 0100, which its mask does not enable
        assertFalse(p3.getPortMask().isAllEnabled());
        assertEquals("[I0000]", p3.getPortMask().getIOPortList().toString());
        assertEquals(0, p3.getStatus());
        // Host 1 owns ports 2 and 3; by volume group 11 only port 4 matches, and by user host name
        // h1 ports 2 and 3 match.
        assertEquals(2, agent.getHostPorts(hid(1)).getResourceList().size());
        assertEquals(Arrays.asList(port(agent, 4)), agent.getHostPorts(vg(11)).getResourceList());
        assertEquals(2, agent.queryHostPorts(E1, "h1").getResourceList().size());
        try
        {
            // An anonymous subclass of NIHostPortID, not the SCSI kind that pid builds, is refused
            // with NIUnsupportedException.
            agent.getHostPorts(new NIHostPortID[] { new NIHostPortID(E1, 2) {} });
            fail();
        }
        catch (NIUnsupportedException e)
        {
        }
    }

    @Test
    public void createModifyDeleteHostPorts() throws Exception
    {
        // Key -1 is not in the data; the ID the agent assigns comes back in the result.
        NISCSIHostPortImpl created = new NISCSIHostPortImpl(pid(-1));
        created.setWWPN(0xE1);
        created.setHost(hid(1));
        NIHostPortID id = (NIHostPortID) agent.createHostPort(created).getResourceID();
        NISCSIHostPortImpl read = port(agent, id.getPortNumber());
        // Host type, address discovery and volume group were never set on the new port, so these
        // values are taken from host 1.
        assertEquals("Unix", read.getHostType());
        assertEquals(1, read.getAddressDiscovery());
        assertEquals(vg(10), read.getVolumeGroup());

        // port 4 is on another volume group than host 1, so it does not match
        NISCSIHostPortImpl p4 = port(agent, 4);
        p4.setHost(hid(1));
        // The expected failure code when the port's group (11) differs from its new host's group
        // (10).
        assertEquals(-1099689454, agent.modifyHostPort(p4).getCode());
        // With no group of its own the port takes its host's group, read back as 10.
        p4.setVolumeGroup(null);
        assertTrue(agent.modifyHostPort(p4).isSuccessful());
        assertEquals(hid(1), port(agent, 4).getHost());
        assertEquals(vg(10), port(agent, 4).getVolumeGroup());

        // a port group change goes to the host and all its ports
        NISCSIHostPortImpl p2 = port(agent, 2);
        // Changing the port group on port 2 is applied to host 1 and carried to its other port, 3.
        p2.setPortGroup(3);
        assertTrue(agent.modifyHostPort(p2).isSuccessful());
        assertEquals(3, host(agent, 1).getPortGroup());
        assertEquals(3, port(agent, 3).getPortGroup());

        p2 = port(agent, 2);
        p2.setUserHostName("other");
        // Changing the user host name of a port that has a host fails with this code and leaves h1
        // stored.
        assertEquals(-1099689452, agent.modifyHostPort(p2).getCode());
        assertEquals("h1", port(agent, 2).getUserHostName());

        // The first delete succeeds; the second finds no port and reports failure instead of
        // throwing.
        assertTrue(agent.deleteHostPort(id).isSuccessful());
        assertNull(port(agent, id.getPortNumber()));
        assertFalse(agent.deleteHostPort(id).isSuccessful());
    }

    @Test
    public void hosts() throws Exception
    {
        List hosts = agent.getHosts(E1).getResourceList();
        NISCSIHostImpl h1 = (NISCSIHostImpl) hosts.get(0), h2 = (NISCSIHostImpl) hosts.get(1);
        // Host 1 counts the two volumes of group 10; host 5 has no group, so it has 0 volumes and
        // state 0.
        assertEquals(2, h1.getNumVols());
        assertEquals(1, h1.getState());
        assertEquals(0, h2.getNumVols());
        assertEquals(0, h2.getState());

        NISCSIHostImpl h3 = new NISCSIHostImpl(hid(-1));
        h3.setName("h1");
        h3.setHostType(new NIHostType("Linux", "P1", 1, 0));
        // The name h1 is already taken, so creation fails with this code before the type is
        // judged.
        assertEquals(-1099689451, agent.createHost(h3).getCode());
        h3.setName("h3");
        h3.setHostType(new NIHostType("NoSuchType", "P1", 1, 0));
        // An unknown host type gives a different code; only with a free name and a known type does
        // creation succeed.
        assertEquals(-1099689450, agent.createHost(h3).getCode());
        h3.setHostType(new NIHostType("Linux", "P1", 1, 0));
        NIHostID id3 = (NIHostID) agent.createHost(h3).getResourceID();
        assertEquals("h3", host(agent, id3.getHostIdentifier()).getName());

        h1 = host(agent, 1);
        h1.setName("h1");
        // Renaming a host to its own current name is allowed, while taking another host's name is
        // refused.
        assertTrue(agent.modifyHost(h1).isSuccessful());
        h2 = host(agent, 5);
        h2.setName("h1");
        assertEquals(-1099689443, agent.modifyHost(h2).getCode());

        // the replaced group 10 is used by nobody afterwards
        h1.setVolGroup(vg(11));
        // The new group goes to the host and both of its ports, and group 10, no longer used, is
        // deleted.
        assertTrue(agent.modifyHost(h1).isSuccessful());
        assertEquals(vg(11), port(agent, 2).getVolumeGroup());
        assertEquals(vg(11), port(agent, 3).getVolumeGroup());
        assertNull(volumes(10));

        // group 11 is still port 4's
        assertTrue(agent.deleteHost(hid(1)).isSuccessful());
        // Deleting host 1 deletes its ports too; hosts 5 and h3 remain.
        assertNull(port(agent, 2));
        assertEquals(2, agent.getHosts(E1).getResourceList().size());
        assertNotNull(volumes(11));
    }

    @Test
    public void assignAndUnassignVolumes() throws Exception
    {
        // host h2 has no group: a mask type one is made for it
        assertTrue(agent.assignVolumes(hid(5), new NIVolumeID[] { vol(1, 2), vol(1, 3) }).isSuccessful());
        NISCSIHostImpl h2 = host(agent, 5);
        assertEquals(2, h2.getNumVols());
        assertTrue(agent.unassignVolumes(hid(5), new NIVolumeID[] { vol(1, 3) }).isSuccessful());
        assertEquals(Arrays.asList(vol(1, 2)), volumes(h2.getVolGroup().getVolumeGroupNumber()));
        // Unassigning a volume no longer in the group returns code 2, a positive code unlike the
        // failures elsewhere.
        assertEquals(2, agent.unassignVolumes(hid(5), new NIVolumeID[] { vol(1, 3) }).getCode());

        // through a port: port 4 has its own group, port 2 works on its host's
        assertTrue(agent.assignVolumes(pid(4), new NIVolumeID[] { vol(1, 0) }).isSuccessful());
        assertEquals(Arrays.asList(vol(1, 0)), volumes(11));
        assertTrue(agent.assignVolumes(pid(2), new NIVolumeID[] { vol(1, 2) }).isSuccessful());
        assertEquals(3, volumes(10).size());
        assertTrue(agent.unassignVolumes(pid(2), new NIVolumeID[] { vol(1, 2) }).isSuccessful());
        assertEquals(2, volumes(10).size());

        // a map group holds 256 volumes: 2 + 255 is one too many, and nothing is stored
        NIVolumeID[] many = new NIVolumeID[255];
        for (int i = 0; i < many.length; i++)
            many[i] = vol(2, i);
        // 2 existing + 255 new = 257 > 256, so the whole request fails and none of the 255 is
        // stored.
        assertEquals(-1099689445, agent.assignVolumes(hid(1), many).getCode());
        assertEquals(2, volumes(10).size());
        // 2 + 254 = 256 fits exactly.
        assertTrue(agent.assignVolumes(hid(1), Arrays.copyOf(many, 254)).isSuccessful());
        assertEquals(256, volumes(10).size());

        // deleting h2's group first takes it off the host, which has no ports
        assertTrue(new NILogicalConfigurationServiceAgent().deleteVolumeGroup(h2.getVolGroup()).isSuccessful());
        assertNull(host(agent, 5).getVolGroup());
        // The local h2 still holds the old group ID, which is used here to check the group is
        // gone.
        assertNull(volumes(h2.getVolGroup().getVolumeGroupNumber()));
    }

    @Test
    public void volumeMap() throws Exception
    {
        // A map built on an empty NIVolumeGroupVolumeList is refused with this code; one built on
        // an NIVolumeGroupMap is accepted.
        assertEquals(-1099689444, agent.modifyVolumeMap(hid(1), new NIHostVolumeMap(new NIVolumeGroupVolumeList())).getCode());
        NIVolumeGroupMap map = new NIVolumeGroupMap();
        map.add(vol(1, 3));
        map.add(vol(1, 2));
        assertTrue(agent.modifyVolumeMap(hid(1), new NIHostVolumeMap(map)).isSuccessful());
        NIHostVolumeMap read = (NIHostVolumeMap) agent.queryVolumeMap(hid(1)).getResourceList().get(0);
        // Volumes keep the order in which they were added, 0103 before 0102, not a sorted order.
        assertEquals(Arrays.asList(vol(1, 3), vol(1, 2)), read.getInternalVolumeList().getVolumes());

        // h2 has no group: an empty list of the mask type it would get
        read = (NIHostVolumeMap) agent.queryVolumeMap(hid(5)).getResourceList().get(0);
        assertTrue(read.isMask());
        assertEquals(0, read.getInternalVolumeList().size());
    }

    @Test
    public void ioPortMask() throws Exception
    {
        NIPortMask mask = (NIPortMask) agent.queryIOPortMask(hid(1)).getResourceList().get(0);
        assertTrue(mask.isAllEnabled());
        assertEquals("[I0000, I0001, I0100]", mask.getIOPortList().toString());

        // A mask of type 2107 enabling only IO ports 0000 and 0100.
        NIPortMask two = new NIPortMask("2107", Arrays.asList(new NIIOPortImpl(new NIIOPortID(E1, 0x0000)), new NIIOPortImpl(new NIIOPortID(E1, 0x0100))));
        assertTrue(agent.modifyIOPortMask(hid(1), two).isSuccessful());
        // The host and its port 2 both store the mask as its toString text.
        assertEquals(two.toString(), host(agent, 1).getPortMaskStr());
        assertEquals(two.toString(), port(agent, 2).getPortMask().toString());
        // Port 3 logs in through 0100, which is now enabled, so its status turns from 0 to 1.
        assertEquals(1, port(agent, 3).getStatus());
        mask = (NIPortMask) agent.queryIOPortMask(hid(1)).getResourceList().get(0);
        assertFalse(mask.isAllEnabled());
        assertEquals("[I0000, I0100]", mask.getIOPortList().toString());
        // Asking about unknown host 9 gives this code.
        assertEquals(-1099689447, agent.queryIOPortMask(hid(9)).getCode());
    }

    @Test
    public void scsiCheck() throws Exception
    {
        // Single-element arrays let the anonymous classes change values, since captured locals
        // must be effectively final.
        final int[] queries = { 0 };
        final NIHostConfigurationServiceAgent counting = new NIHostConfigurationServiceAgent()
        {
            // Counts every device query the agent makes, then delegates unchanged.
            protected NIConfigQueryResult executeQuery(String cimClass, String select, NIConverter converter)
                throws NIServerException
            {
                queries[0]++;
                return super.executeQuery(cimClass, select, converter);
            }
        };
        final Exception[] thrown = new Exception[2];
        // Runs the same call once under a command built with false and once with true, each on its
        // own NICommandProcessor thread.
        for (final boolean scsi : new boolean[] { false, true })
        {
            NICommandProcessor processor = new NICommandProcessor(new NICommand(scsi)
            {
                public void run()
                {
                    try
                    {
                        counting.getSCSIHostPorts(E1);
                    }
                    catch (Exception e)
                    {
                        // An exception thrown in run would not reach the test thread, so it is
                        // kept in the slot for its flag.
                        thrown[scsi ? 1 : 0] = e;
                    }
                }
            });
            processor.start();
            // join makes sure the thread has filled its slot before the next run or the
            // assertions.
            processor.join();
        }
        assertTrue(thrown[0] instanceof NIUnsupportedException);
        assertNull(thrown[1]);
        // The call made under the true command reached the device at least once.
        assertTrue(queries[0] > 0);
    }
}

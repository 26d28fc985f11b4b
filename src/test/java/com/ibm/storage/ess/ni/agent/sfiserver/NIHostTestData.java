/*
 * Builds device data in the text form NIDeviceStandIn.load reads: one object per line, a class
 * name followed by semicolon-separated key=value properties. load writes the text to a new
 * temporary file and hands that path to NIDeviceStandIn.load. The other helpers build IDs on ESS
 * E1 and read single hosts, ports and volume groups back through the agents, so tests can check
 * device state after each change.
 */
package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.resource.NISCSIHostImpl;
import com.ibm.storage.ess.ni.resource.NISCSIHostPortImpl;
import com.ibm.storage.ess.ni.stub.NIDeviceStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Small device data for the host configuration tests: three IO ports with logins A1 (0000), C1
 * (0001, no port holds it) and B1 (0100); host 1 "h1" (map type, volume group 10 with volumes
 * 0100 and 0101) with ports 2 (all IO ports enabled) and 3 (only IO port 0000 enabled); port 4
 * without host on the empty volume group 11; host 5 "h2" (mask type) without group or ports.
 */
class NIHostTestData
{
    /**
     * The port mask given to host 1 and ports 2, 4 and 5; the tests read it back as all IO ports
     * enabled.
     */
    static final String ALL = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";

    /**
     * The trailing empty element makes the text end with a newline, so data appended directly to
     * DATA starts on its own line.
     */
    static final String DATA = String.join("\n",
        "IBM.EssHAPort ess=E1;id=0000;logins=00000000000000A1",
        "IBM.EssHAPort ess=E1;id=0001;logins=00000000000000C1",
        "IBM.EssHAPort ess=E1;id=0100;logins=00000000000000B1",
        "IBM.EssPortProfile name=P1",
        "IBM.EssPortProfile name=P2",
        "IBM.EssVolumeGroup key=10;ess=E1;name=h1;type=SCSIMap256;volumes=0100,0101",
        "IBM.EssVolumeGroup key=11;ess=E1;name=free;type=SCSIMap256;volumes=",
        "IBM.EssScsiHostPort key=1;kind=host;ess=E1;name=h1;hostType=Unix;portProfile=P1;addrDiscovery=1;volGroup=10;portMask=" + ALL,
        "IBM.EssScsiHostPort key=2;kind=port;ess=E1;wwpn=00000000000000A1;userHostName=h1;host=1;hostType=Unix;portProfile=P1;"
        + "addrDiscovery=1;volGroup=10;portMask=" + ALL,
        "IBM.EssScsiHostPort key=3;kind=port;ess=E1;wwpn=00000000000000B1;userHostName=h1;host=1;hostType=Unix;portProfile=P1;"
        + "addrDiscovery=1;volGroup=10;portMask=80000000000000000000000000000000",
        "IBM.EssScsiHostPort key=4;kind=port;ess=E1;wwpn=00000000000000D1;userHostName=free;addrDiscovery=1;volGroup=11;portMask=" + ALL,
        "IBM.EssScsiHostPort key=5;kind=host;ess=E1;name=h2;hostType=Generic;portProfile=P2;portMask=" + ALL, "");

    static final NIESSID E1 = new NIESSID("E1");

    static void load(String data) throws Exception
    {
        // Each load writes a new file, and deleteOnExit removes these files when the JVM exits.
        File file = File.createTempFile("device", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), data.getBytes());
        NIDeviceStandIn.load(file.getPath());
    }

    static NISCSIHostID hid(int key)
    {
        return new NISCSIHostID(E1, key);
    }

    static NISCSIHostPortID pid(int key)
    {
        return new NISCSIHostPortID(E1, key);
    }

    static NIVolumeGroupID vg(int key)
    {
        return new NIVolumeGroupID(E1, key);
    }

    static NIVolumeID vol(int lss, int vol)
    {
        return new NIVolumeID(E1, lss, vol);
    }

    static NISCSIHostImpl host(NIHostConfigurationServiceAgent agent, int key) throws Exception
    {
        // get(0) throws IndexOutOfBoundsException when the host does not exist, unlike port, which
        // returns null.
        return (NISCSIHostImpl) agent.getHosts(new NIHostID[] { hid(key) }).getResourceList().get(0);
    }

    static NISCSIHostPortImpl port(NIHostConfigurationServiceAgent agent, int key) throws Exception
    {
        List ports = agent.getHostPorts(new NIHostPortID[] { pid(key) }).getResourceList();
        // Returns null for a missing port, which tests use to check deletions.
        return ports.isEmpty() ? null : (NISCSIHostPortImpl) ports.get(0);
    }

    /**
     * The volumes of the group, or null when it does not exist.
     */
    static List<NIVolumeID> volumes(int key) throws Exception
    {
        // A new logical configuration agent is made for each read, since only the device holds the
        // groups.
        List groups = new NILogicalConfigurationServiceAgent().getVolumeGroups(new NIVolumeGroupID[] { vg(key) }).getResourceList();
        return groups.isEmpty() ? null : ((NIVolumeGroup) groups.get(0)).getVolumeGroupList().getVolumes();
    }
}

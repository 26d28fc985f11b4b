/*
 * Runs the host configuration service end to end: it creates a SCSI host, adds two ports to it,
 * assigns three volumes, then prints the result of each query. Each step needs the one before,
 * because the ports and the volume assignment use the host ID that createHost returns. Any
 * NIServerException from the service ends main.
 */
package com.ibm.storage.ess.ni.example;

import com.ibm.storage.ess.ni.agent.sfiserver.NIHostConfigurationServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIHostType;
import com.ibm.storage.ess.ni.application.resource.NIHostVolumeMap;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.resource.NISCSIHostImpl;
import com.ibm.storage.ess.ni.resource.NISCSIHostPortImpl;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;

import java.util.Arrays;

/**
 * Calls the host configuration service as a command layer would, on the device stand-in and its
 * data file: creates a host with two ports, assigns volumes, then prints what the queries return.
 */
public class NIHostConfigurationExample
{
    public static void main(String[] args) throws NIServerException
    {
        NIHostConfigurationService service = new NIHostConfigurationServiceAgent();
        NIESSID ess = new NIESSID("ESS-01");

        // -1 is the number of a resource not created yet, as NIResourceFactory uses for volume
        // groups; the created result supplies the ID that is used from here on.
        NISCSIHostImpl host = new NISCSIHostImpl(new NISCSIHostID(ess, -1));
        host.setName("dbserver");
        // Address discovery 1 is report LUN, which gives map volume groups; logical size 0 means
        // 512-byte blocks.
        host.setHostType(new NIHostType("Unix", "Unix - report LUN", 1, 0));
        NIConfigResult created = service.createHost(host);
        System.out.println("createHost: " + created);
        // The cast expects createHost to return the new host's NIHostID, as a created result does.
        NIHostID hostID = (NIHostID) created.getResourceID();

        for (long wwpn : new long[] { 0x1000000000000001L, 0x1000000000000002L })
        {
            // Port number -1 again marks a port not yet created; setHost links the port to the
            // host just made.
            NISCSIHostPortImpl port = new NISCSIHostPortImpl(new NISCSIHostPortID(ess, -1));
            port.setWWPN(wwpn);
            port.setUserHostName("dbserver");
            port.setHost(hostID);
            System.out.println("createHostPort: " + service.createHostPort(port));
        }
        NIVolumeID[] volumes = { new NIVolumeID(ess, 1, 0), new NIVolumeID(ess, 1, 1), new NIVolumeID(ess, 1, 5) };
        System.out.println("assignVolumes: " + service.assignVolumes(hostID, volumes));

        print("getHosts", service.getHosts(ess));
        print("getHostPorts", service.getHostPorts(hostID));
        NIConfigQueryResult map = service.queryVolumeMap(hostID);
        // get(0) needs a non-empty list. isMask is false when the map's list is a
        // NIVolumeGroupMap.
        NIHostVolumeMap volumeMap = (NIHostVolumeMap) map.getResourceList().get(0);
        System.out.println("queryVolumeMap: " + map + " mask=" + volumeMap.isMask() + " volumes="
                           + volumeMap.getInternalVolumeList().getVolumes());
        NIConfigQueryResult mask = service.queryIOPortMask(hostID);
        // Printing the mask gives ALL_ENABLED when allEnabled is set, and otherwise the stored hex
        // mask.
        NIPortMask portMask = (NIPortMask) mask.getResourceList().get(0);
        System.out.println("queryIOPortMask: " + mask + " " + portMask + " allEnabled=" + portMask.isAllEnabled() + " ioPorts="
                           + portMask.getIOPortList());
        // Prints the descriptors of the one page returned; noMoreEnteries is not read.
        System.out.println("queryKnownWWPNs: " + Arrays.toString(service.queryKnownWWPNs(ess, 0, 128).getLoginDescriptors()));
        System.out.println("queryUnknownWWPNs: " + Arrays.toString(service.queryUnknownWWPNs(ess, 0, 128).getLoginDescriptors()));
    }

    /**
     * Prints the result's own text, then each resource on its own line, indented by two spaces.
     */
    private static void print(String name, NIConfigQueryResult result)
    {
        System.out.println(name + ": " + result);
        for (Object resource : result.getResourceList())
        {
            System.out.println("  " + resource);
        }
    }
}

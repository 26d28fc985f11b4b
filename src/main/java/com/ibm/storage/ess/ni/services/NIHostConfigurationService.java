/*
 * Each call either returns a result object, whose success flag and code describe the outcome, or
 * throws NIServerException. Several reads come as overloads that choose their scope: a whole ESS,
 * an array of IDs, or one host. The two WWPN queries take a start index and a count, and their
 * results report an end-of-list flag.
 */
package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NIHost;
import com.ibm.storage.ess.ni.application.resource.NIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIHostVolumeMap;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHostUserNamesResult;
import com.ibm.storage.ess.ni.application.results.NIPortProfilesResult;
import com.ibm.storage.ess.ni.application.results.NIQueryKnownWWPNResult;
import com.ibm.storage.ess.ni.application.results.NIQueryUnknownWWPNResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

/**
 * The host configuration service: SCSI hosts, host ports, the volumes they see and the IO ports
 * they may log in through.
 */
public interface NIHostConfigurationService
{
    /**
     * The result hands the profiles back as a String array through getPortProfiles.
     */
    public NIPortProfilesResult queryPortProfiles(NIESSID ess) throws NIServerException;

    public NIConfigQueryResult getSCSIHostPorts(NIESSID ess) throws NIServerException;

    /**
     * The same query, narrowed to the given port IDs instead of the whole ESS.
     */
    public NIConfigQueryResult getSCSIHostPorts(NISCSIHostPortID[] portIDs) throws NIServerException;

    /**
     * Returns a create result, which carries the resource ID held by the base result.
     */
    public NIConfigCreatedResult createHostPort(NIHostPort port) throws NIServerException;

    public NIConfigResult deleteHostPort(NIHostPortID portID) throws NIServerException;

    public NIConfigResult modifyHostPort(NIHostPort port) throws NIServerException;

    /**
     * The result turns its list into a String array of names through getUserHostNames.
     */
    public NIHostUserNamesResult queryHostUserNames(NIESSID ess) throws NIServerException;

    /**
     * Filters by host name as well as by ESS.
     */
    public NIConfigQueryResult queryHostPorts(NIESSID ess, String hostName) throws NIServerException;

    /**
     * Its result extends the known-WWPN result, so it also offers the login descriptors and the
     * noMoreEnteries flag.
     */
    public NIQueryUnknownWWPNResult queryUnknownWWPNs(NIESSID ess, int startIndex, int count) throws NIServerException;

    public NIQueryKnownWWPNResult queryKnownWWPNs(NIESSID ess, int startIndex, int count) throws NIServerException;

    public NIConfigQueryResult getHosts(NIESSID ess) throws NIServerException;

    public NIConfigQueryResult getHosts(NIHostID[] hostIDs) throws NIServerException;

    public NIConfigCreatedResult createHost(NIHost host) throws NIServerException;

    public NIConfigResult modifyHost(NIHost host) throws NIServerException;

    /**
     * A host can be deleted either by passing the whole host object or by passing only its ID.
     */
    public NIConfigResult deleteHost(NIHost host) throws NIServerException;

    public NIConfigResult deleteHost(NIHostID hostID) throws NIServerException;

    public NIConfigQueryResult getHostPorts(NIESSID ess) throws NIServerException;

    public NIConfigQueryResult getHostPorts(NIHostPortID[] portIDs) throws NIServerException;

    /**
     * Returns the ports of one host, whereas the overloads above take an ESS or an array of port
     * IDs.
     */
    public NIConfigQueryResult getHostPorts(NIHostID host) throws NIServerException;

    /**
     * Volumes can be assigned and unassigned either for a whole host or for a single host port.
     */
    public NIConfigResult assignVolumes(NIHostID hostID, NIVolumeID[] volumeIDs) throws NIServerException;

    public NIConfigResult assignVolumes(NIHostPortID hostPortID, NIVolumeID[] volumeIDs) throws NIServerException;

    public NIConfigResult unassignVolumes(NIHostID hostID, NIVolumeID[] volumeIDs) throws NIServerException;

    public NIConfigResult unassignVolumes(NIHostPortID hostPortID, NIVolumeID[] volumeIDs) throws NIServerException;

    /**
     * Takes a whole volume map for the host rather than a list of volume IDs.
     */
    public NIConfigResult modifyVolumeMap(NIHostID hostID, NIHostVolumeMap hostVolumeMap) throws NIServerException;

    public NIConfigQueryResult queryVolumeMap(NIHostID hostID) throws NIServerException;

    public NIConfigResult modifyIOPortMask(NIHostID hostID, NIPortMask ioPortMask) throws NIServerException;

    public NIConfigQueryResult queryIOPortMask(NIHostID hostID) throws NIServerException;
}

/*
 * Manages SCSI hosts and their host ports on an ESS by building select strings and resource
 * objects with converters and passing them to the query, create, modify and delete calls inherited
 * from NIConfigServiceAgent. Port queries are enriched by mapping each port's hex mask onto the
 * fibre channel port list and marking a port online when its WWPN is logged in through an enabled
 * IO port. Host queries are enriched with a volume count and an active flag derived from those
 * port results. A host's volume group, port group and IO port mask are written to each of its
 * ports and then to the host, with the ports written back on failure. Mutating steps hold one
 * static lock, and volume assignment creates a volume group on demand through the logical agent.
 */
package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.convert.host.NISCSIHostConverter;
import com.ibm.storage.ess.ni.agent.common.convert.host.NISCSIHostPortConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIVolumeGroupConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIIOPortConverter;
import com.ibm.storage.ess.ni.application.resource.NIHost;
import com.ibm.storage.ess.ni.application.resource.NIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIHostVolumeMap;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMap;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHostUserNamesResult;
import com.ibm.storage.ess.ni.application.results.NILoginDescriptor;
import com.ibm.storage.ess.ni.application.results.NIPortProfilesResult;
import com.ibm.storage.ess.ni.application.results.NIQueryKnownWWPNResult;
import com.ibm.storage.ess.ni.application.results.NIQueryUnknownWWPNResult;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.constants.NIHostConstants;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupOption;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupSafeRemoveVolumes;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Mask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;
import com.ibm.storage.ess.ni.resource.NISCSIHostImpl;
import com.ibm.storage.ess.ni.resource.NISCSIHostPortImpl;
import com.ibm.storage.ess.ni.results.NIConfigCreatedResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.results.NIHostUserNamesResultImpl;
import com.ibm.storage.ess.ni.results.NIPortProfilesResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryKnownWWPNResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryUnknownWWPNResultImpl;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.util.NIPortMaskBitIndexConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NIHostConfigurationServiceAgent extends NIConfigServiceAgent implements NIHostConfigurationService
{

    private static final Logger logger = NILoggerFactory.getLogger(NIHostConfigurationServiceAgent.class);
    /**
     * Static, so one lock is shared by every instance of this agent; host and host port changes,
     * and the volume group steps they trigger, run under it. Java monitors are reentrant, so a
     * method holding it may call modifyHost, modifyHostPort or modifyIOPortMask, which take it
     * again.
     */
    private static Object hostMutex = new Object();
    /**
     * Each agent instance has its own logical configuration agent, which is used here to read,
     * create, modify and delete volume groups.
     */
    private NILogicalConfigurationServiceAgent logicalAgent = new NILogicalConfigurationServiceAgent();

    
    /**
     * This routine will return port profiles available on the BRS.
     */
    @Override
    public NIPortProfilesResult queryPortProfiles (NIESSID ess) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
		// Get profiles from BRS
		NISCSIHostPortConverter converter = new NISCSIHostPortConverter ();

		// The query goes to the host port resource class with this method name and the action
		// string built by the converter. The result class passed last should stay in step with the
		// interface the value is cast to below.
		String method = "listPortProfiles";
		String action = converter.toQueryPortProfilesAction();

		NIPortProfilesResult result = (NIPortProfilesResult)executeQueryClassAction ("IBM.EssScsiHostPort",
                                                                                     ess,
                                                                                     converter,
                                                                                     method,
                                                                                     action,
                                                                                     NIPortProfilesResultImpl.class);

		return result;
	}

    /**
     * Does nothing when the current thread is not an NICommandProcessor, so calls made on other
     * threads always pass. On a command processor thread, it throws NIUnsupportedException unless
     * the command being run has its SCSI flag set.
     */
    private void checkSCSICommand() throws NIUnsupportedException
    {
        // if the client is HS API, the command should be executed by ConfigService.exe, which is for SCSI
        if (Thread.currentThread() instanceof NICommandProcessor == false)
            return;
        NICommandProcessor currentThread = (NICommandProcessor) Thread.currentThread();
        if (currentThread.getCommand().isSCSIFlagSet() == false)
        {
            throw new NIUnsupportedException ("commands not supported. need to upgrade client code to the level that support Hankie card");
        }
    }

    /**
     * Lists the SCSI host ports of one ESS. A successful query result is then enriched with
     * resolved IO port masks and online status through updateSCSIHostPorts.
     */
    @Override
    public NIConfigQueryResult getSCSIHostPorts(NIESSID ess) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        NIConfigQueryResult result = null;
        NISCSIHostPortConverter converter;

        // The check runs before any query, so an unflagged command thread gets the exception
        // without the server being contacted.
        checkSCSICommand();

        converter = new NISCSIHostPortConverter();
        String selectString = converter.toSelectString(ess);

        result = executeQuery("IBM.EssScsiHostPort", selectString, converter);
        // A null or failed query result is returned unchanged, and only a successful one is
        // enriched.
        if (result != null && result.isSuccessful()) {
            result = updateSCSIHostPorts(result);
        }

        return (result);
    }
    
    /**
     * Lists the host ports named by the given IDs, enriched the same way as the ESS variant.
     */
    @Override
    public NIConfigQueryResult getSCSIHostPorts(
            NISCSIHostPortID[] portIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        NIConfigQueryResult result = null;
        NISCSIHostPortConverter converter;
        
        checkSCSICommand();

        converter = new NISCSIHostPortConverter();
        
        String selectString = converter.toSelectStringPortIDs(portIDs);
        
        result = executeQuery("IBM.EssScsiHostPort",
                selectString, converter);
        
        // Unlike the ESS variant, this one also requires a non-null resource list before
        // enrichment runs.
        if(result!=null && result.isSuccessful() && result.getResourceList()!=null){
            result = updateSCSIHostPorts(result);
        }
        return (result);
    }
    
    /**
     * Fills in each port's IO port mask and online status, changing the port objects in the passed
     * result in place and returning a new result around the same list. It first reads all fibre
     * channel ports. If the list is not empty, it then reads every known WWPN login in pages.
     * Status is set from these two sources.
     */
    private NIConfigQueryResult updateSCSIHostPorts(
            NIConfigQueryResult result) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        List<NISCSIHostPort> scsiHostPortList = result.getResourceList();
        
        NISFIPhysicalConfigurationServiceAgent phyAgent = new NISFIPhysicalConfigurationServiceAgent();
        // The fibre channel port list is read with a null ESS argument. It supplies the IO ports
        // that the mask bits are mapped onto.
        NIConfigQueryResult queryAllFiberchannelPortResult = phyAgent
                .getFibreChannelPorts((NIESSID) null);
        if(queryAllFiberchannelPortResult.isSuccessful()){
            List ioPortList = queryAllFiberchannelPortResult.getResourceList();
            Map<Long, NILoginDescriptor> map = new HashMap<Long, NILoginDescriptor>();
            
            // With no host ports there is nothing to match, so the login pages are skipped and the
            // empty list is wrapped as a success.
            if (scsiHostPortList.isEmpty() == false)
            {
                // Every login page is read from the ESS of the first port in the list.
                NIESSID myess = scsiHostPortList.get(0).getID().getESS();
                int startIndex = 0;
                // The page size is 128 logins. With, for example, 300 logins, the pages start at
                // 0, 128 and 256, and the third page should report that there are no more entries.
                int count = 128;
                NIQueryKnownWWPNResult loginResult;

                // collect the logins page by page, keyed by WWPN
                do
                {
                    loginResult = queryKnownWWPNs(myess, startIndex, count);
                    if (loginResult.isSuccessful() == true)
                    {
                        NILoginDescriptor loginArray[] = loginResult.getLoginDescriptors();
                        for (int i = 0; i < loginArray.length; i++)
                        {
                            // Keys are boxed WWPN values, so later lookups with a new Long of the
                            // same value find the entry. A WWPN that appears more than once keeps
                            // only the descriptor that was put last.
                            map.put(new Long(loginArray[i].getWWPN()), loginArray[i]);
                        }

                        // The start index moves only after a successful page. The loop ends on the
                        // first failed page or when a page reports that there are no more entries.
                        startIndex += count;
                    }
                } while ((loginResult.isSuccessful() == true) && (loginResult.noMoreEnteries() == false));

                // After the loop, loginResult holds the last page read. If it failed, the ports
                // are returned with that page's code, before any mask or status has been set.
                if (loginResult.isSuccessful() == false)
                {
                    logger.error("Failed to query fibre channel ports for setting state.");
                    return new NIConfigQueryResultImpl(scsiHostPortList, loginResult.isSuccessful(), loginResult.getCode());
                }
            }
            for(Iterator<NISCSIHostPort> iter = scsiHostPortList.iterator();iter.hasNext();){
                NISCSIHostPort currentHostPort = iter.next();
                NIPortMask ioPortMask = currentHostPort.getPortMask ();
                
                // The mask's string form is read as hex into bytes, and the bytes are mapped
                // against the fibre channel port list to find the IO ports the mask enables.
                byte[] ioPortMaskValues = NIByteArray.hexToByteArray(ioPortMask.toString());
                ioPortMask.setIOPortList(NIPortMaskBitIndexConverter.getIOPortList(ioPortMaskValues, ioPortList));
                
                NIByteArray array = new NIByteArray(ioPortMaskValues);
                // The mask is marked all-enabled only when every bit in its bytes is set.
                ioPortMask.setAllEnabled(array.allBitsSet());
                // The same mask object is stored back, so the port now carries the resolved IO
                // port list.
                currentHostPort.setPortMask(ioPortMask);
                
                // a logged in port whose IO port is enabled in the mask is online
                if (map.containsKey(new Long(currentHostPort.getWWPN())))
                {
                    NILoginDescriptor loginDescr = map.get(new Long(currentHostPort.getWWPN()));

                    // The bit index comes from the interface identifier of the IO port the WWPN
                    // logged in through. It is split into byte index / 8 and bit index % 8, so
                    // index 13 tests bit 5 of byte 1.
                    int portMaskBitIndex = NIPortMaskBitIndexConverter.getPortMaskBitIndex("2107",
                                                                                           loginDescr.getPortID().getInterfaceIdentifier());

                    array = new NIByteArray(ioPortMaskValues);
                    // Status 1 is set only here. A port that is not logged in, or that is logged
                    // in through an IO port its mask excludes, keeps whatever status it arrived
                    // with.
                    if ((array.bitIsSet(portMaskBitIndex / 8, portMaskBitIndex % 8)) == true)
                    {
                        ((NISCSIHostPortImpl)currentHostPort).setStatus(1);
                    }
                }
            }
            
            map.clear();
            // The same, now updated, list is wrapped as a success with code 0.
            result = new NIConfigQueryResultImpl(scsiHostPortList, true, 0);
        }else{
            logger.error("Failed to query fibre channel ports for filling in IO port mask.");
            // When the fibre channel query fails, the list is returned without mask or status
            // changes, together with that query's success flag and code.
            result = new NIConfigQueryResultImpl(scsiHostPortList, queryAllFiberchannelPortResult.isSuccessful(),
                    queryAllFiberchannelPortResult.getCode());
        }
        return result;
    }

    /*
     * Copies the host attributes and the host IO port mask onto the port. Returns 0, or the error code
     * of the fibre channel port query.
     */
    private int updatePortWithHostInfo(NISCSIHostPort targetPort, NISCSIHost host) throws NIServerException
    {
        int result = 0;

        // The host type, port profile, address discovery and logical block size are copied from
        // the host's type record, followed by the volume group and port group. These writes happen
        // before the port query, so the caller's port keeps them even when a nonzero code is
        // returned.
        targetPort.setHostType(host.getHostType().getHostType());
        targetPort.setPortProfile(host.getHostType().getPortProfile());
        targetPort.setAddressDiscovery(host.getHostType().getAddressDiscovery());
        targetPort.setLogicalBlockSize(host.getHostType().getLogicalSize());
        targetPort.setVolumeGroup(host.getVolGroup());

        targetPort.setPortGroup(host.getPortGroup());

        // use existing methods to handle io port mask
        NISFIPhysicalConfigurationServiceAgent phyAgent = new NISFIPhysicalConfigurationServiceAgent();
        // The ESS comes from the port's own ID, so that ID must already carry its ESS.
        NIConfigQueryResult allPortsResult = phyAgent.getFibreChannelPorts(targetPort.getID().getESS());

        if (allPortsResult.isSuccessful())
        {
            List ioPortList = allPortsResult.getResourceList();

            // get host port mask
            NISCSIHostImpl mainHost = (NISCSIHostImpl) host;
            
            // The cast is needed because the host's mask string is read from the implementation
            // class. The host passed in must therefore be an NISCSIHostImpl.
            byte[] ioPortMaskValues = NIByteArray.hexToByteArray(mainHost.getPortMaskStr());
            
            NIByteArray array = new NIByteArray(ioPortMaskValues);
            if (array.allBitsSet() == true) // all set = no security restrictions
            {
                // An all-set host mask gives the port a new mask marked all-enabled, whose IO port
                // list is every fibre channel port that was found.
                NIPortMask allOnPortMask = new NIPortMask("2107");
                allOnPortMask.setAllEnabled(true);
                allOnPortMask.setIOPortList(ioPortList);
                targetPort.setPortMask(allOnPortMask);
            } 
            else
            {
                // Otherwise the mask lists only the IO ports whose bits are set, and its
                // all-enabled flag is not set here.
                NIPortMask ipm = new NIPortMask("2107", NIPortMaskBitIndexConverter.getIOPortList(ioPortMaskValues, ioPortList));
                targetPort.setPortMask(ipm);
            }
        } 
        else
        {
            // fail to get FC port list, failed
            result = allPortsResult.getCode();
        }
        return result;
    }

    /**
     * Returns false at the first attribute on which the port disagrees with the host. It returns
     * true only when every compared attribute agrees, with the port mask strings compared last.
     */
    private boolean isHostPortMatchHost(NISCSIHostPort hostPort, NISCSIHost host)
    {
        boolean result = false;
        
        // Host type and port profile are compared only when the port has one. A null or empty host
        // type, or a null profile, on the port matches any host.
        if (hostPort.getHostType() != null && hostPort.getHostType().length() > 0)
        {
            if (hostPort.getHostType().equals(host.getHostType().getHostType()) == false)
                return result;
        }
        
        if (hostPort.getPortProfile() != null)
        {
            if (hostPort.getPortProfile().equals(host.getHostType().getPortProfile()) == false)
                return result;
        }

        // Address discovery and logical block size are always compared, as plain values.
        if (hostPort.getAddressDiscovery() != host.getHostType().getAddressDiscovery())
            return result;
        
        if (hostPort.getLogicalBlockSize() != host.getHostType().getLogicalSize())
            return result;

        // A port with no volume group matches a host with any volume group.
        if (hostPort.getVolumeGroup() != null)
        {
            if (hostPort.getVolumeGroup().equals(host.getVolGroup()) == false)
                return result;
        }
        
        // The port must carry a mask. Its string form is compared case-insensitively with the
        // host's stored mask string, so hex digits in upper and lower case are treated as equal.
        if (hostPort.getPortMask().toString().equalsIgnoreCase(((NISCSIHostImpl)host).getPortMaskStr()) == false)
        {
            return result;
        }

        result = true;
        return result;
    }

    /**
     * Creates a SCSI host port. If the port names a host, all host settings and the host's IO port
     * mask are first copied onto it, so the new port always matches its host.
     */
    @Override
    public NIConfigCreatedResult createHostPort(NIHostPort port) throws NIServerException {
        NIConfigCreatedResult result;

        // The command check runs before the type check, so a thread whose command lacks the SCSI
        // flag gets that error even for a non-SCSI port.
        checkSCSICommand();

        if (port instanceof NISCSIHostPort == false) {
            throw (new NIUnsupportedException("Only SCSI Host Port is supported"));
        }
        
        // The host lookup, the copy of host settings and the create all run under the shared lock,
        // so no other locked host or port change can slip in between them.
        synchronized (hostMutex) {
            if (port.getHost() != null) {
                // This lookup uses the enriching getHosts, so it also queries the host's ports and
                // logins to compute the host's volume count and active state.
                NIConfigQueryResult hostResult = getHosts(new NIHostID[]{port.getHost()});
                if (!hostResult.isSuccessful() || hostResult.getResourceList().isEmpty()) {
                    logger.error("Failed to query out the host to assign to, hostid=" + port.getHost());
                    // If the host query fails or finds nothing, the call fails with a fixed error
                    // code and no resource ID.
                    return new NIConfigCreatedResultImpl(null, false, -1099689456L);
                } else {
                    // A nonzero code from the fibre channel port query inside
                    // updatePortWithHostInfo stops the create and is returned as the result code.
                    int code = updatePortWithHostInfo((NISCSIHostPort) port, (NISCSIHost) hostResult.getResourceList().get(0));
                    if (code != 0) {
                        return new NIConfigCreatedResultImpl(null, false, code);
                    }
                }
            }
            // A port without a host is created with exactly the attributes it came with.
            result = executeCreate("IBM.EssScsiHostPort", port, new NISCSIHostPortConverter());
        }
        return result;
    }

    /**
     * Deletes one host port by ID under the shared lock. It does not touch the host or the volume
     * group the port used.
     */
    @Override
    public NIConfigResult deleteHostPort(NIHostPortID portID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        NIConfigResult result;

        checkSCSICommand();

        synchronized (hostMutex) {
            result = executeDelete("IBM.EssScsiHostPort", portID, new NISCSIHostPortConverter());
        }
        return (result);
    }

    /**
     * Changes a SCSI host port in two phases. First, if the caller called setHost, the port is
     * checked against the new host, takes over the host's settings and is written. Second, for a
     * port tied to a host, the request is compared with the stored port. Only the port group,
     * volume group and mask may differ, and each change is routed through the host, so it reaches
     * all of that host's ports.
     */
    @Override
    public NIConfigResult modifyHostPort (NIHostPort port) throws NIUnavailableServerException,
                                                                 NIServerException,
                                                                 NIUnsupportedException,
                                                                 NIUnauthorizedServerException
    {
        NIConfigResult result = null;

        checkSCSICommand();

        if (port instanceof NISCSIHostPort == false)
        {
            throw (new NIUnsupportedException ("Only SCSI Host Port is supported"));
        }

        NISCSIHostImpl mainHost = null;
        NISCSIHostPortImpl p1 = (NISCSIHostPortImpl) port;
        synchronized (hostMutex)
        {
            // The port's record of called setters decides whether the host assignment changed.
            // When setHost was not called, this first phase is skipped.
            if (p1.getSetMethods().contains("setHost") == true)
            {
                // A host identifier of -1 is handled the same as no host: the port is written as
                // given.
                if (p1.getHost() != null && p1.getHost().getHostIdentifier() != -1)
                {
                    NIConfigQueryResult hostResult = getHosts(new NIHostID[] {p1.getHost()});
                    if (!hostResult.isSuccessful() || hostResult.getResourceList().isEmpty())
                    {
                        logger.error("Failed to query the host for the port to assign to");
                        return (new NIConfigResultImpl(p1.getID(), false, -1099689455L));
                    }
                    else
                    {
                        mainHost = (NISCSIHostImpl) hostResult.getResourceList().get(0);
                        
                        // Before assignment, the port must already agree with the host on type,
                        // profile, address discovery, block size, volume group where set, and port
                        // mask.
                        if (this.isHostPortMatchHost(p1, mainHost) == false)
                        {
                            logger.error("Can't assign port to host due to type mismatch, host port = " + p1 + ", host = " + mainHost);
                            return (new NIConfigResultImpl(p1.getID(), false, -1099689454L));
                        }
                        
                        // Once the check passes, the port takes over all host settings and its IO
                        // port mask before it is written.
                        int code = updatePortWithHostInfo(p1, mainHost);
                        if (code != 0)
                        {
                            logger.error("Can't update port with host info, host port = " + p1 + ", host = " + mainHost);
                            return (new NIConfigResultImpl(p1.getID(), false, code));
                        }
                        
                        result = executeModify("IBM.EssScsiHostPort", p1, new NISCSIHostPortConverter ());
                    }
                } 
                else     // host is unassigned, just execute modify
                {
                    result = executeModify("IBM.EssScsiHostPort", p1, new NISCSIHostPortConverter ());
                }
            }
            
            // This second phase runs for every port tied to a host, whether or not the host was
            // just set. It compares the request with the port as currently stored.
            if (p1.getHost() != null && p1.getHost().getHostIdentifier() != -1)
            {
                if (mainHost == null) // if host is not modified, we don't get the host info yet. Get it now.
                {
                    NIConfigQueryResult hostResult = getHosts (new NIHostID[] {p1.getHost()});
                    if (hostResult == null || !hostResult.isSuccessful() || hostResult.getResourceList().isEmpty())
                    {
                        logger.error("Can't query host info, host port = " + p1 + ", host = " + mainHost);
                        return (new NIConfigResultImpl(p1.getID(), false, -1099689455L));
                    }
                    else
                    {
                        mainHost = (NISCSIHostImpl) hostResult.getResourceList().get(0);
                    }
                }
                
                NIVolumeGroupID volGroup = p1.getVolumeGroup();
                int portGroup = p1.getPortGroup();
                NIPortMask portMask = p1.getPortMask();
                
                // The stored port is read back through getHostPorts, which also resolves its mask
                // and online state. That stored port is the baseline the request is compared
                // against.
                NIConfigQueryResult portResult = getHostPorts (new NISCSIHostPortID[] {(NISCSIHostPortID)p1.getID ()});

                if (portResult.isSuccessful() == false)
                {
                    logger.error("Can't get port info, host port = " + p1);
                    return (new NIConfigResultImpl(p1.getID(), false, portResult.getCode ()));                    
                }
                else
                {
                    NISCSIHostPortImpl p2 = (NISCSIHostPortImpl)portResult.getResourceList().get(0);
                    NIVolumeGroupID volGroup2 = p2.getVolumeGroup();
                    int portGroup2 = p2.getPortGroup();
                    NIPortMask portMask2 = p2.getPortMask();
                    
                    // Each flag is true when the value is unchanged. Two volume groups are the
                    // same when they are equal or both null. Masks are the same when their string
                    // forms are equal or both are null.
                    boolean volgrpflag = false;
                    boolean portmaskflag = false;
                    if (volGroup != null && volGroup.equals(volGroup2)|| volGroup == null && volGroup2 == null )
                    {
                        volgrpflag = true;
                    }
                    if (portMask != null && portMask2 != null && portMask.toString().equals(portMask2.toString())|| portMask == null && portMask2 == null )
                    {
                        portmaskflag = true;
                    }

                    
                    // if we modify other attributes, just fail
                    if (((p1.equals(p2) == false)&&(portGroup == portGroup2)&&(volgrpflag)&&(portmaskflag)))
                    {
                        // This is reached when the request differs from the stored port while port
                        // group, volume group and mask are all unchanged. Only those three may
                        // change for a port with a host, so any other change fails.
                        logger.error("Can't modify other attributes, host port = " + p1 + ", host = " + mainHost + " orig host port = " + p2);
                        return (new NIConfigResultImpl(p1.getID(), false, -1099689452L));
                    }
                    
                    // A port group change is refused only when the host already has a nonzero port
                    // group different from the requested one. For example, host group 0 accepts 7,
                    // host group 5 accepts 5, and host group 5 rejects 7.
                    boolean modifyHost = false;
                    if (portGroup != portGroup2)
                    {
                        if (p1.getPortGroup () != mainHost.getPortGroup () && mainHost.getPortGroup () != 0)
                        {
                            logger.error("Can't modify port group because host port group is not zero, host port = " + p1 + ", host = " + mainHost);
                            return (new NIConfigResultImpl(p1.getID(), false, -1099689452L));
                        }
                        
                        modifyHost = true;
                        // The new port group is set on the host, and modifyHost later writes it to
                        // every port of the host, not just this one.
                        mainHost.setPortGroup(p1.getPortGroup());
                    }
                    
                    if (volgrpflag ==false)
                    {
                        modifyHost = true;
                        // A changed volume group is also moved to the host, and from there to
                        // every port of the host.
                        mainHost.setVolGroup(p1.getVolumeGroup ());
                    }
                    
                    if (modifyHost == true)
                    {                    
                        // modifyHost takes the shared lock again, which Java allows because
                        // monitors are reentrant. A result that is not the implementation class is
                        // reported as an internal error.
                        result = modifyHost(mainHost);
                        if (result instanceof NIConfigResultImpl)
                        {
                            NIConfigResultImpl cResult = (NIConfigResultImpl)result;
                            if (cResult.isSuccessful() == false)
                            {
                                logger.error("failure when modifying port group and volume group, host port = " + p1 + ", host = " + mainHost);
                                return (new NIConfigResultImpl(p1.getID(), cResult.isSuccessful(), cResult.getCode()));
                            }
                        }
                        else
                        {
                            logger.error("Internal error when modifying port group and volume group, host port = " + p1 + ", host = " + mainHost);
                            return (new NIConfigResultImpl(p1.getID(), false, -1099694074L));
                        }
                    }
                    
                    // Success is the default when only the port group or volume group changed, or
                    // when nothing changed.
                    result = new NIConfigResultImpl (p1.getID(), true, 0);
                    if (portmaskflag == false)
                    {
                        // A changed mask is applied through the host, so every port of the host
                        // receives it. The result is then re-keyed to this port's ID.
                        result = modifyIOPortMask(mainHost.getID(), p1.getPortMask());
                        if (result instanceof NIConfigResultImpl)
                        {
                            NIConfigResultImpl cResult = (NIConfigResultImpl)result;
                            result = new NIConfigResultImpl (p1.getID(), cResult.isSuccessful(), cResult.getCode());
                        }
                        else
                        {
                            logger.error("Internal error when modifying port mask, host port = " + p1 + ", host = " + mainHost);
                            return (new NIConfigResultImpl(p1.getID(), false, -1099694074L));
                        }
                    }
                }
            }
            else
            {
                // A port without a host, or with host identifier -1, is written directly with the
                // request as given.
                result = executeModify("IBM.EssScsiHostPort", port, new NISCSIHostPortConverter());
            }
        }
        return (result);
    }

    

    @Override
    public NIHostUserNamesResult queryHostUserNames(NIESSID ess)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        // Get userHostNames from BRS
        NISCSIHostPortConverter converter = new NISCSIHostPortConverter ();

        // Follows the same call pattern as queryPortProfiles, using the user host names method and
        // action. No SCSI command check runs here.
        String method = "listUserHostNames";
        String action = converter.toQueryUserNamesAction();

        NIHostUserNamesResult result = (NIHostUserNamesResult)executeQueryClassAction ("IBM.EssScsiHostPort",
                                                                                       ess,
                                                                                       converter,
                                                                                       method,
                                                                                       action,
                                                                                       NIHostUserNamesResultImpl.class);

        return result;
    }
    
    /**
     * Query host ports in the corresponding ESS system by using the host nickname.
     */
    @Override
    public NIConfigQueryResult queryHostPorts(NIESSID ess,String hostName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        NIConfigQueryResult result = null;
        NISCSIHostPortConverter converter;

        converter = new NISCSIHostPortConverter();
        // Selects ports by ESS and nickname and enriches them like the other port queries. No SCSI
        // command check runs here.
        String selectString = converter.toSelectStringHostName(ess,hostName);

        result = executeQuery("IBM.EssScsiHostPort", selectString, converter);
        if(result!=null && result.isSuccessful()){
            result = updateSCSIHostPorts(result);
        }
        return (result);
    }
    
    /**
     * Reads one page of the unknown WWPN listing from the host adapter port class, building the
     * action through the IO port converter. startIndex and count choose the page.
     */
    @Override
    public NIQueryUnknownWWPNResult queryUnknownWWPNs(NIESSID ess, int startIndex, int count)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {   
        NIIOPortConverter converter = new NIIOPortConverter ();

        String method = "queryUnknownWWPNs";
        String action = converter.toQueryUnknownWWPNsAction(startIndex, count);

        NIQueryUnknownWWPNResult result =  (NIQueryUnknownWWPNResult)executeQueryClassAction ("IBM.EssHAPort",
                                                                                              ess,
                                                                                              converter,
                                                                                              method,
                                                                                              action,
                                                                                              NIQueryUnknownWWPNResultImpl.class);

        return result;
    }
    
    /**
     * Reads one page of login descriptors. updateSCSIHostPorts calls it in pages of 128 until a
     * page fails or reports that there are no more entries.
     */
    @Override
    public NIQueryKnownWWPNResult queryKnownWWPNs(NIESSID ess, int startIndex, int count)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        NIIOPortConverter converter = new NIIOPortConverter ();

        String method = "queryLogins";
        String action = converter.toQueryKnownWWPNsAction(startIndex, count);

        NIQueryKnownWWPNResult result =  (NIQueryKnownWWPNResult)executeQueryClassAction ("IBM.EssHAPort",
                                                                                          ess,
                                                                                          converter,
                                                                                          method,
                                                                                          action,
                                                                                          NIQueryKnownWWPNResultImpl.class);

        return result;
    }
    
    /**
     * Hosts are read from the same resource class as host ports, selected through the host
     * converter. On success each host gets its volume count and active state, which costs one
     * volume group query per distinct group and one port query per host.
     */
    @Override
    public NIConfigQueryResult getHosts(NIESSID ess) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        NIConfigQueryResult result = null;
        NISCSIHostConverter converter;

        // get SCSI hosts
        converter = new NISCSIHostConverter();
        String selectString = converter.toSelectString(ess);
        result = executeQuery("IBM.EssScsiHostPort", selectString, converter);
        
        if(result!=null && result.isSuccessful()){
            result = updateSCSIHosts(result);
        }

        return (result);
    }
    
    /**
     * The public lookup by IDs always enriches the hosts it returns.
     */
    @Override
    public NIConfigQueryResult getHosts(NIHostID[] hostIDs) throws NIUnavailableServerException,
    NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        return getHosts(hostIDs, true);
    }
    /**
     * Looks up hosts by ID. The flag decides whether updateSCSIHosts adds volume counts and active
     * state.
     */
    private NIConfigQueryResult getHosts(NIHostID[] hostIDs,boolean hasHostVolumeRelationship) throws NIUnavailableServerException,
    NIServerException, NIUnsupportedException, NIUnauthorizedServerException
{
    NIConfigQueryResult result = null;
    NISCSIHostConverter converter;

    NISCSIHostID[] scsiHostIDs = new NISCSIHostID[hostIDs.length];
    for (int i = 0; i < hostIDs.length; i++)
    {
        // Every ID is checked before the query, so a single non-SCSI ID makes the whole call throw
        // and no query is made.
        if (hostIDs[i] instanceof NISCSIHostID)
        {
            scsiHostIDs[i] = (NISCSIHostID) hostIDs[i];
        } else
        {
            throw (new NIUnsupportedException("Only SCSI Host is supported"));
        }
    }

    // get SCSI hosts
    converter = new NISCSIHostConverter();
    String selectString = converter.toSelectStringHostIDs(scsiHostIDs);
    result = executeQuery("IBM.EssScsiHostPort", selectString, converter);
    
    // Callers that pass false get the stored host attributes only; the volume count and state stay
    // as the query returned them.
    if(result!=null && result.isSuccessful() && hasHostVolumeRelationship){
        result = updateSCSIHosts(result);
    }
    return (result);
}


    /**
     * Selects the hosts that use one volume group, without enrichment. unmapVolgrpFromNomadicHost
     * uses it to find hosts by group.
     */
    public NIConfigQueryResult getHosts(NIVolumeGroupID vgid) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException{
        NIConfigQueryResult result = null;
        NISCSIHostConverter converter;

        // get SCSI hosts
        converter = new NISCSIHostConverter();
        String selectString = converter.toSelectStringVolumeGroupID(vgid);
        result = executeQuery("IBM.EssScsiHostPort", selectString, converter);
        return (result);
    }


    /**
     * Sets each host's volume count and active state in place and returns the same result when
     * every host succeeds. The first failed volume group or port query returns a failed result
     * instead. Hosts not yet reached at that point keep their counts and state unchanged.
     */
    private NIConfigQueryResult updateSCSIHosts(NIConfigQueryResult result) throws NIUnavailableServerException,
    NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        // get volume groups and ports information
        // see if host is active and record total volume #
        // a host is active if 1 or more ports assinged to it are online.
        Map<NIVolumeGroupID, Integer> volgrpMap = new HashMap<NIVolumeGroupID, Integer>();
        for (int i = 0; i < result.getResourceList().size(); i++)
        {
            NISCSIHost host = (NISCSIHost) result.getResourceList().get(i);
            NIVolumeGroupID volgrp = host.getVolGroup();

            // A null volume group, or group number -1, counts as no group: the count is set to 0
            // and no group query is made.
            if (volgrp != null && volgrp.getVolumeGroupNumber() != -1)
            {
                // Counts are cached by volume group ID for the length of this call. For example,
                // three hosts on one group cost a single group query.
                if (volgrpMap.containsKey(volgrp))
                {
                    ((NISCSIHostImpl)host).setNumVols(volgrpMap.get(volgrp).intValue());
                }
                else
                {
                    NIVolumeGroupID volgrplist[] = { volgrp };
                    NIConfigQueryResult volgrpResult = logicalAgent.getVolumeGroups(volgrplist);
                    if (volgrpResult.isSuccessful() == true && volgrpResult.getResourceList().isEmpty() == false)
                    {
                        NIVolumeGroup volgrp2 = (NIVolumeGroup) volgrpResult.getResourceList().get(0);
                        // The count is the size of the group's volume list.
                        int numVols = volgrp2.getVolumeGroupList().size();
                        ((NISCSIHostImpl)host).setNumVols(numVols);
                        volgrpMap.put(volgrp,new Integer(numVols));
                    } 
                    else
                    {
                        logger.error("Failed to query volume group " + volgrp + " for host " + host.getID());
                        // A failed or empty group query ends the walk with a fixed error code on
                        // the whole result.
                        result = new NIConfigQueryResultImpl(result.getResourceList(), false,
                                -1099689446L);
                        return (result);
                    }
                }
            } else
            {
                ((NISCSIHostImpl)host).setNumVols(0);
            }
            
            // getHostPorts runs updateSCSIHostPorts, which queries all fibre channel ports and
            // pages through the logins, so that work is repeated once per host.
            NIConfigQueryResult portResult = getHostPorts(host.getID());
            if (portResult.isSuccessful() == false)
            {
                logger.error("Failed to query port for host " + host.getID());
                result = new NIConfigQueryResultImpl(result.getResourceList(), false,
                        portResult.getCode());
                return (result);
            } 
            else
            {
                boolean isActive = false;
                for (int index2 = 0; index2 < portResult.getResourceList().size(); index2++)
                {
                    NIHostPort hostPort = (NIHostPort) portResult.getResourceList().get(index2);
                  if (hostPort instanceof NISCSIHostPortImpl)
                  {
                      // Only status 1, which is set when the port is logged in through an IO port
                      // its mask enables, marks the host active. The loop stops at the first such
                      // port.
                      if (((NISCSIHostPortImpl)hostPort).getStatus() == 1)
                      {
                          isActive = true;
                          break;
                      }
                  }
                }
                
                ((NISCSIHostImpl)host).setState(isActive == true? 1: 0);
            }
        }
        
        volgrpMap.clear();
       return result; 
    }

    /**
     * Creates a SCSI host after checking for a duplicate name and a known host type.
     */
    @Override
    public NIConfigCreatedResult createHost(NIHost host)
    throws NIUnavailableServerException, NIServerException,
    NIUnsupportedException, NIUnauthorizedServerException {
        NIConfigCreatedResult result = null;
        NISCSIHostConverter converter;

        if (host instanceof NISCSIHost == false) {
            throw (new NIUnsupportedException("Only SCSI Host is supported"));
        }
        // The duplicate-name check and the create run under the shared lock, so two locked creates
        // with the same name cannot both pass the check.
        synchronized (hostMutex) 
        {
            converter = new NISCSIHostConverter();
            // find out if another host with the same name exist
            NISCSIHost scsiHost = (NISCSIHost) host;
            NIConfigQueryResult hosts = executeQuery("IBM.EssScsiHostPort", converter.toSelectStringHostName(scsiHost.getName()), converter);        
            // Only a successful query with at least one match counts as a duplicate. If the name
            // query itself fails, creation goes ahead.
            if (hosts.isSuccessful() && !hosts.getResourceList().isEmpty()) 
            {
                logger.error ("Host already exist: " + scsiHost.getName ());
                return new NIConfigCreatedResultImpl(host.getID(), false, -1099689451L);
            }

            // An unknown host type, reported as a negative index, stops the create with its own
            // error code.
            int index = NIHostConstants.findHostTypeIndex(scsiHost.getHostType().getHostType());
            if (index < 0) 
            {
                logger.error ("Unknown host type " + scsiHost.getHostType().getHostType());
                return new NIConfigCreatedResultImpl(host.getID(), false, -1099689450L);
            } 

            result = executeCreate("IBM.EssScsiHostPort", host, converter);
        }
        return (result);
    }

    /**
     * Writes a host change, driven by the host's record of called setters. A name change is
     * checked for clashes. A volume group or port group change is first written to every port of
     * the host, and the host record is written only after all port writes succeed.
     */
    @Override
    public NIConfigResult modifyHost(NIHost host)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        NIConfigResult result = null;

        if (host instanceof NISCSIHost == false) {
            throw (new NIUnsupportedException("Only SCSI Host is supported"));
        }
        synchronized (hostMutex) 
        {
            NISCSIHostImpl hostTemp = (NISCSIHostImpl) host;
            boolean allOK = true;
            NIConfigQueryResult qResult = null;
            NIVolumeGroupID volgroup = null;
            int portgroupId = 0;
    
            // Only the first host with the requested name is looked at. A match with this host's
            // own ID passes, so renaming a host to its current name is allowed.
            if (hostTemp.getSetMethods().contains("setName"))
            {
                // find out if another host with the same name exist
                NISCSIHostConverter converter = new NISCSIHostConverter();
                NIConfigQueryResult hosts = executeQuery("IBM.EssScsiHostPort", 
                        converter.toSelectStringHostName(hostTemp.getName()), converter);        
                if (hosts.isSuccessful() && !hosts.getResourceList().isEmpty())
                {
                    NIHost temp = (NIHost)hosts.getResourceList().get(0);
                    if (temp.getID().equals(host.getID()) == false)
                    {
                        logger.error ("Host already exist: " + hostTemp.getName());
                        return new NIConfigResultImpl(host.getID(), false, -1099689443L);
                    }
                }
            }
    
            // The old volume group is read from the stored host before any port changes. It is
            // kept so it can be restored on failure or cleaned up on success.
            if (hostTemp.getSetMethods().contains("setVolGroup")) {
                // first get the volume group and store away
                NISCSIHostID[] hostIDs = new NISCSIHostID[1];
                hostIDs[0] = (NISCSIHostID)hostTemp.getID();
                // This lookup uses the enriching getHosts, so the host's ports and logins are also
                // queried here.
                qResult = getHosts(hostIDs);
                if (qResult.isSuccessful() == false || qResult.getResourceList().isEmpty())
                {
                    logger.error ("Querying target SCSI host failed. ");
                    return new NIConfigResultImpl(hostTemp.getID(), false, -1099689449L);
                }
                else
                {
                    // store away volume group for potential use later.
                    NISCSIHostImpl h =  (NISCSIHostImpl) qResult.getResourceList().get(0);
                    volgroup = h.getVolGroup();
                }
                
                // Each port of the host gets the new volume group. The loop stops at the first
                // failed write, and ports already changed stay changed until the back-out below.
                qResult = getHostPorts(hostTemp.getID());
                if (qResult.isSuccessful() == false)
                {
                    logger.error ("Querying ports assigned in target host failed. ");
                    return new NIConfigResultImpl(hostTemp.getID(), false, -1099689448L);                    
                }
                else
                {
                    Iterator iter = qResult.getResourceList().iterator();
                    while (iter.hasNext())
                    {
                        NISCSIHostPortImpl port = (NISCSIHostPortImpl)iter.next();
                        port.setVolumeGroup(hostTemp.getVolGroup());
                        result = executeModify("IBM.EssScsiHostPort", port, new NISCSIHostPortConverter());
                        if (result.isSuccessful() == false)
                        {
                            logger.error ("Modify volume group on port " + port.getID() + " failed. ");
                            allOK = false;
                            break;
                        }
                    }
                }
            }
                
            // Same pattern as for the volume group: the current port group is saved, then the new
            // one is written to each port of the host. It runs only when every volume group write
            // succeeded; when both setVolGroup and setPortGroup were used, qResult ends up holding
            // the port list from this second query.
            if (allOK && hostTemp.getSetMethods().contains("setPortGroup"))
            {
                // first get the port group and store away
                NISCSIHostID[] hostIDs = new NISCSIHostID[1];
                hostIDs[0] = (NISCSIHostID)hostTemp.getID();
                qResult = getHosts(hostIDs);
                if (qResult.isSuccessful() == false || qResult.getResourceList().isEmpty())
                {
                    logger.error ("Querying target SCSI host failed. ");
                    return new NIConfigResultImpl(hostTemp.getID(), false, -1099689449L);
                }
                else
                {
                    // store away port group for potential use later.
                    NISCSIHostImpl h =  (NISCSIHostImpl) qResult.getResourceList().get(0);
                    portgroupId = h.getPortGroup();
                }
                
                qResult = getHostPorts(hostTemp.getID());
                if (qResult.isSuccessful() == false)
                {
                    logger.error ("Querying ports assigned in target host failed. ");
                    return new NIConfigResultImpl(hostTemp.getID(), false, -1099689448L);                    
                }
                else
                {
                    Iterator iter = qResult.getResourceList().iterator();
                    while (iter.hasNext())
                    {
                        NISCSIHostPortImpl port = (NISCSIHostPortImpl)iter.next();
                        port.setPortGroup(hostTemp.getPortGroup());
                        result = executeModify("IBM.EssScsiHostPort", port, new NISCSIHostPortConverter());
                        if (result.isSuccessful() == false)
                        {
                            logger.error ("Modify port group on port " + port.getID() + " failed. ");
                            allOK = false;
                            break;
                        }
                    }
                }
            }
    
            // The host record is written only when every port write succeeded. Otherwise the
            // result carries the code of the port write that failed.
            if (allOK == true)
            {
                result = executeModify("IBM.EssScsiHostPort", hostTemp, new NISCSIHostConverter());
            }
            else
            {
                result = new NIConfigResultImpl(hostTemp.getID(), false, result.getCode()); // pass correct error code from offender
            }
            
            // On any failure, every port in the last queried list is written back with the saved
            // volume group, and with the saved port group where the loop set it, and the results
            // of these writes are ignored, so the returned code stays that of the first failure.
            // On success, a volume group that was replaced is handed to deleteNomadicVolgrp, which
            // removes it only if no port and no host refers to it any more.
            if (qResult != null && (allOK == false || result.isSuccessful() == false))
            {
                // back out the port changes when a port or the host modify failed
                Iterator iter = qResult.getResourceList().iterator();
                while (iter.hasNext())
                {
                    NISCSIHostPortImpl p1 = (NISCSIHostPortImpl)iter.next();
                    if (hostTemp.getSetMethods().contains("setVolGroup"))
                        p1.setVolumeGroup(volgroup);
                    if (p1.getSetMethods().contains("setPortGroup"))
                        p1.setPortGroup(portgroupId);
                    
                    executeModify("IBM.EssScsiHostPort", p1, new NISCSIHostPortConverter());
                }
            }
            else if (volgroup != null && volgroup.getVolumeGroupNumber() != -1)
            {
                // delete volume group info
                deleteNomadicVolgrp(volgroup);
            }
            
            return (result);
        }
    }
    
    /**
     * Deletes the volume group when no port and no host refers to it any more.
     */
    private void deleteNomadicVolgrp(NIVolumeGroupID volgroup)
    {
        // Any NIServerException from the queries or the delete is caught below, so this cleanup
        // never fails the host change that triggered it.
        try
        {
            NIConfigQueryResult qResult2;
            NISCSIHostPortConverter converter2 = new NISCSIHostPortConverter ();
            NISCSIHostConverter hconverter2 = new NISCSIHostConverter();
    
            // Both queries run before either is checked. The first finds host ports and the second
            // finds hosts that still refer to the group.
            qResult2 = executeQuery ("IBM.EssScsiHostPort", converter2.toSelectStringVolumeGroupID (volgroup), converter2);
            NIConfigQueryResult hresult2 = executeQuery("IBM.EssScsiHostPort", hconverter2.toSelectStringVolumeGroupID(volgroup), hconverter2);
            
            // A failed query counts as the group still being in use, so nothing is deleted unless
            // both queries succeed with empty results.
            if (qResult2.isSuccessful() == true && qResult2.getResourceList().isEmpty() == true)
            {
                if (hresult2.isSuccessful() == true && hresult2.getResourceList().isEmpty() == true)
                {
                    logger.debug_general ("Volume group " + volgroup + " doesn't belong to any port and host, beginning to remove");
                    // The delete result is ignored, so a failed delete goes unreported to the
                    // caller.
                    executeDelete("IBM.EssVolumeGroup", volgroup, new NIVolumeGroupConverter());                            
                }
            }
        }
        catch (NIServerException e)
        {
            logger.throwable (e);
        }            
    }

	/**
	 * Clears the given volume group from every host that uses it, but only if none of those hosts
	 * has a port. The check covers all hosts before any host is changed. Exceptions are logged and
	 * not passed on.
	 */
	void unmapVolgrpFromNomadicHost(NIVolumeGroupID volgrpid) {
		try {
			synchronized (hostMutex) {
				NIConfigQueryResult hostresult3 = getHosts(volgrpid);
				if (hostresult3 != null && hostresult3.isSuccessful()
						&& hostresult3.getResourceList() != null) {
					List<NIHost> hostlist = new ArrayList<NIHost>();
					for (NIHost host : (List<NIHost>) hostresult3
							.getResourceList()) {
						NIConfigQueryResult portresult3 = getHostPorts(host.getID());
						// A host counts only when its port query succeeds and returns no ports.
						// One host with ports, or one failed query, ends the call with no host
						// changed.
						if (portresult3 != null
								&& portresult3.isSuccessful()
								&& portresult3.getResourceList().isEmpty() == true) {
							hostlist.add(host);
						} else {
							return;
						}
					}
					// Each collected host has its volume group cleared and is written through
					// modifyHost, which takes the same lock again. The results of these writes are
					// not checked.
					for (NIHost host : hostlist) {
						if (host instanceof NISCSIHost) {
							((NISCSIHost) host).setVolGroup(null);
							modifyHost(host);
						}
					}
				}
			}
		} catch (NIServerException e) {
			logger.throwable(e);
		}
	}

    @Override
    public NIConfigResult deleteHost(NIHost host)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        // Only the ID of the passed host object is used.
        return deleteHost(host.getID());
    }

    /**
     * Deletes a SCSI host by first deleting each of its ports and then the host. Afterwards it
     * removes the host's volume group if nothing else refers to it.
     */
    @Override
    public NIConfigResult deleteHost(NIHostID hostID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        NIConfigResult result = null;

        if (hostID instanceof NISCSIHostID == false) {
            throw (new NIUnsupportedException("Only SCSI Host is supported"));
        }


        synchronized (hostMutex) {
            // If the port listing fails, its code is returned before anything is deleted.
            NIConfigQueryResult qResult = getHostPorts(hostID);
            if (qResult.isSuccessful() == false) {
                return new NIConfigCreatedResultImpl(null, false, qResult.getCode());
            }


            if (qResult.getResourceList() != null && qResult.getResourceList().isEmpty() == false) {
                for (int i = 0; i < qResult.getResourceList().size(); i++) {
                    NISCSIHostPort hostPort = (NISCSIHostPort) qResult.getResourceList().get(i);
                    // Ports are deleted one at a time. On the first failure that result is
                    // returned, ports deleted earlier stay deleted, and the host remains.
                    result = executeDelete("IBM.EssScsiHostPort", hostPort.getID(), new NISCSIHostPortConverter());
                    if (result.isSuccessful() == false) {
                        logger.error ("Failed on deleting inner host port: " + hostPort);
                        return (result);
                    }
                }
            }

            // now get the volume group id so that later we can delete the volume
            // group if it belongs to nobody
            NIVolumeGroupID volgrpid = null;
            // The host's volume group is read before the host is deleted. If this query fails or
            // finds nothing, the host is still deleted but no group cleanup follows.
            NIConfigQueryResult qResult3 = getHosts(new NIHostID[] { hostID });
            if (qResult3.isSuccessful() == true && qResult3.getResourceList().isEmpty() == false) {
                NISCSIHost hostTemp = (NISCSIHost) qResult3.getResourceList().get(0);
                volgrpid = hostTemp.getVolGroup();
            }

            result = executeDelete("IBM.EssScsiHostPort", hostID, new NISCSIHostConverter());
            if (result.isSuccessful() && volgrpid != null)
            {
                // Group number -1 means there is no group to clean up.
                if (volgrpid.getVolumeGroupNumber() != -1)
                    deleteNomadicVolgrp(volgrpid);
            }

            return (result);
        }
    }


    /**
     * Delegates to getSCSIHostPorts, including its SCSI command check.
     */
    @Override
    public NIConfigQueryResult getHostPorts(NIESSID ess) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        return (getSCSIHostPorts(ess));
    }
    /**
     * Every ID is checked first; any non-SCSI ID throws before a query is made.
     */
    @Override
    public NIConfigQueryResult getHostPorts(NIHostPortID[] portIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        NISCSIHostPortID scsiPortIDs[] = new NISCSIHostPortID[portIDs.length];
        for (int i = 0; i < portIDs.length; i++) {
            if (portIDs[i] instanceof NISCSIHostPortID) {
                scsiPortIDs[i] = (NISCSIHostPortID) portIDs[i];
            } else {
                throw (new NIUnsupportedException("Only SCSI Host Port is supported"));
            }
        }

        return (getSCSIHostPorts(scsiPortIDs));
    }

    /**
     * Selects the ports assigned to one host and enriches them. Unlike the ESS and ID variants,
     * this one runs no SCSI command check.
     */
    @Override
    public NIConfigQueryResult getHostPorts(NIHostID host) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        if (host instanceof NISCSIHostID == false) {
            throw (new NIUnsupportedException("Only SCSI Host is supported"));
        }
        NIConfigQueryResult result = null;
        NISCSIHostPortConverter converter;

        converter = new NISCSIHostPortConverter();
        String selectString = converter.toSelectStringHostID((NISCSIHostID) host);

        result = executeQuery("IBM.EssScsiHostPort", selectString, converter);
        if(result!=null && result.isSuccessful() && result.getResourceList()!=null ){
            result = updateSCSIHostPorts(result);
        }
        return result;
    }

    /**
     * Uses the converter's volume group select for unassigned ports and returns the raw result,
     * without masks resolved or online status set.
     */
    public NIConfigQueryResult getHostPorts(NIVolumeGroupID volumeGroup)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        NIConfigQueryResult result = null;
        NISCSIHostPortConverter converter;

        converter = new NISCSIHostPortConverter();
        String selectString = converter.toSelectStringVolumeGroupOnUnassignedPorts(volumeGroup);

        result = executeQuery("IBM.EssScsiHostPort", selectString, converter);
        return result;
    }

    /**
     * Adds volumes to the host's volume group. If the host has no group, one is created and
     * assigned to the host first.
     */
    @Override
    public NIConfigResult assignVolumes(NIHostID hostID, NIVolumeID[] volumeIDs) 
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        NIConfigResult result = null;
        // The host is read without enrichment, and before the lock is taken.
        NIConfigQueryResult qResult = getHosts(new NIHostID[]{hostID},false);
        if (qResult.isSuccessful() == false)
        {
            result = new NIConfigResultImpl(hostID, false, qResult.getCode ()); 
        }        
        else if (qResult.getResourceList().isEmpty() == true)
        {
            result = new NIConfigResultImpl(hostID, false, -1099689447L);
        }
        else
        {
            synchronized (hostMutex)
            {
                NISCSIHost host = (NISCSIHost)qResult.getResourceList ().get(0);
                // A host with no group, or group number -1, gets a new group. It is named after
                // the host and typed from the host's address discovery and logical block size.
                if (host.getVolGroup () == null || host.getVolGroup ().getVolumeGroupNumber () == -1)
                {
                    NIVolumeGroupType type = getVolumeGroupType (host.getHostType ().getAddressDiscovery (), 
                                                                 host.getHostType ().getLogicalSize ());
                                                 
                    logger.debug_general ("Host has no volume group, will create one and assign to host. Type = " + type);                    
                    String name  = host.getName ();
                    // Names longer than 32 characters keep only their first 32. For example, a
                    // 40-character host name keeps characters 0 to 31.
                    if (name.length () > 32) 
                        name = name.substring(0, 32);
                    NIVolumeGroup volgrp = NIResourceFactory.newVolumeGroup (hostID.getESS(), name, type);
                    NIConfigCreatedResult result2 = logicalAgent.createVolumeGroup (volgrp);
                    if (result2.isSuccessful () == false)
                    {
                        logger.error ("Failed to create volume group for host.");
                        result = new NIConfigResultImpl (hostID, false, result2.getCode ());
                        return (result);
                    }
                    
                    NIVolumeGroupID volgrpid = (NIVolumeGroupID)result2.getResourceID ();
                    host.setVolGroup (volgrpid);
                    // modifyHost writes the new group to every port of the host and then to the
                    // host. If that fails, the new group is deleted again.
                    NIConfigResult result3 = modifyHost (host);
                    if (result3.isSuccessful () == false)
                    {
                        logger.error ("Failed to assign volume group to host");
                        logicalAgent.deleteVolumeGroup (volgrpid);
                        result = new NIConfigResultImpl (hostID, false, result3.getCode ());
                        return (result);
                    }
                }
        
                NIVolumeGroupID volgroups[] = { host.getVolGroup () };
                // The group is read back to get its current volume list before the new volumes are
                // added.
                NIConfigQueryResult volgrpResult = logicalAgent.getVolumeGroups (volgroups);
                if (volgrpResult.isSuccessful() == true && volgrpResult.getResourceList().isEmpty() == false)
                {
                    NIVolumeGroup volgrp = (NIVolumeGroup) volgrpResult.getResourceList().get(0);
                    result = addVolumesInGroup (volgrp, volumeIDs);
                    // The result of addVolumesInGroup is re-keyed to the host ID while keeping its
                    // message variables. This cast requires the implementation class.
                    String[] variable = ((NIConfigResultImpl)result).getMsgVariables ();
                    result = new NIConfigResultImpl(hostID,
                                                    result.isSuccessful(),
                                                    result.getCode ());
                    ((NIConfigResultImpl)result).setMsgVariables (variable);
                } 
                else
                {
                    result = new NIConfigResultImpl(hostID, false, -1099689446L);
                }
            }
        }
        return (result);
    }

    /**
     * Adds volumes for a host port. A port tied to a host goes through the host's group, while a
     * port without a host uses, or first creates, its own volume group.
     */
    @Override
    public NIConfigResult assignVolumes(NIHostPortID hostPortID, NIVolumeID[] volumeIDs)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        if (hostPortID instanceof NISCSIHostPortID == false)
        {
            throw (new NIUnsupportedException ("Only SCSI Host Port is supported"));
        }

        NIConfigResult result = null;

        NIConfigQueryResult qResult = getHostPorts(new NIHostPortID[]{hostPortID});
        if (qResult.isSuccessful() == false || qResult.getResourceList().isEmpty())
        {
            logger.error ("Failed to query whether the port has been assigned to host");
            // A failed or empty port query is reported with one fixed code.
            result = new NIConfigResultImpl(hostPortID, false, -1099689453L);
        }
        else
        {
            NIHostPort hostPort = (NIHostPort)qResult.getResourceList ().get(0);
            synchronized (hostMutex)
            {
                // A port with a host passes the work to the host, so the volumes go into the
                // host's group. Only the success flag and code are copied onto a result keyed by
                // the port ID.
                if (hostPort.getHost () != null)
                {
                    // check if port still has a host
                    result = assignVolumes (hostPort.getHost(), volumeIDs);
                    if (result != null)
                        result = new NIConfigResultImpl(hostPortID, 
                                                        result.isSuccessful (), 
                                                        result.getCode ());
                    else
                        result = new NIConfigResultImpl(hostPortID, false, -1099694074L);            
                    return (result);
                }
                // see if host port is assigned to volume group, if not, create one and assign it to the host port
                NISCSIHostPort hPort = (NISCSIHostPort)qResult.getResourceList ().get(0);
                // hPort is the same stored port object. A missing group is created from the port's
                // address discovery and block size and named from its user host name, cut to 32
                // characters.
                if (hPort.getVolumeGroup () == null || hPort.getVolumeGroup ().getVolumeGroupNumber () == -1)
                {
                    NIVolumeGroupType type = getVolumeGroupType (hPort.getAddressDiscovery (), 
                                                                 hPort.getLogicalBlockSize ());
                                                 
                    logger.debug_general ("Host port has no volume group, will create one and assign to the port. Type = " + type);
                    String name  = hPort.getUserHostName ();
                    if (name.length () > 32) 
                        name = name.substring(0, 32);
                    NIVolumeGroup volgrp = NIResourceFactory.newVolumeGroup (hostPortID.getESS(), name, type);
                    NIConfigCreatedResult result2 = logicalAgent.createVolumeGroup (volgrp);
                    if (result2.isSuccessful () == false)
                    {
                        logger.error ("Failed to create volume group for host port.");
                        result = new NIConfigResultImpl (hostPortID, false, result2.getCode ());
                        return (result);
                    }
                    
                    NIVolumeGroupID volgrpid = (NIVolumeGroupID)result2.getResourceID ();
                    hPort.setVolumeGroup (volgrpid);
                    // modifyHostPort finds no host on this port and writes it directly. If that
                    // write fails, the new group is deleted again.
                    NIConfigResult result3 = modifyHostPort (hPort);
                    if (result3.isSuccessful () == false)
                    {
                        logger.error ("Failed to assign volume group to host port");
                        logicalAgent.deleteVolumeGroup (volgrpid);
                        result = new NIConfigResultImpl (hostPortID, false, result3.getCode ());
                        return (result);
                    }
                }
        
                // get volume group object
                NIVolumeGroupID volgroups[] = { hPort.getVolumeGroup () };
                NIConfigQueryResult volgrpResult = logicalAgent.getVolumeGroups (volgroups);
                if (volgrpResult.isSuccessful() == true && volgrpResult.getResourceList().isEmpty() == false)
                {
                    NIVolumeGroup volgrp = (NIVolumeGroup) volgrpResult.getResourceList().get(0);
                    result = addVolumesInGroup (volgrp, volumeIDs);
                    String[] variable = ((NIConfigResultImpl)result).getMsgVariables ();
                    result = new NIConfigResultImpl(hostPortID,
                                                    result.isSuccessful(),
                                                    result.getCode ());
                    ((NIConfigResultImpl)result).setMsgVariables (variable);
                } 
                else
                {
                    result = new NIConfigResultImpl(hostPortID, false, -1099689446L);
                }
            }
        }
        return (result);
    }

    /**
     * Removes volumes from the host's volume group. A host without a group is a successful no-op.
     */
    @Override
    public NIConfigResult unassignVolumes(NIHostID hostID, NIVolumeID[] volumeIDs) 
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        NIConfigResult result = null;
        NIConfigQueryResult qResult = getHosts(new NIHostID[]{hostID},false);
        if (qResult.isSuccessful() == false)
        {
            result = new NIConfigResultImpl(hostID, false, qResult.getCode ());
        }        
        else if (qResult.getResourceList ().isEmpty() == true)
        {
            result = new NIConfigResultImpl(hostID, false, -1099689447L);
        }
        else
        {
            synchronized (hostMutex)
            {
                NISCSIHost host = (NISCSIHost)qResult.getResourceList ().get(0);
                // Only a host with a real group has volumes to remove. Otherwise the call succeeds
                // with code 0.
                if (host.getVolGroup () != null && host.getVolGroup ().getVolumeGroupNumber () != -1)
                {
                    NIVolumeGroupID volgroups[] = { host.getVolGroup () };
                    NIConfigQueryResult volgrpResult = logicalAgent.getVolumeGroups (volgroups);
                    if (volgrpResult.isSuccessful() == true && volgrpResult.getResourceList().isEmpty() == false)
                    {
                        NIVolumeGroup volgrp = (NIVolumeGroup) volgrpResult.getResourceList().get(0);
                        // removeVolumesInGroup aborts on the first volume that is not in the list,
                        // and the group is then left unchanged on the server.
                        result = removeVolumesInGroup (volgrp, volumeIDs);
                        String[] variable = ((NIConfigResultImpl)result).getMsgVariables ();
                        result = new NIConfigResultImpl(hostID,
                                                        result.isSuccessful(),
                                                        result.getCode ());
                        ((NIConfigResultImpl)result).setMsgVariables (variable);
                    } 
                    else
                    {
                        result = new NIConfigResultImpl(hostID, false, -1099689446L);
                    }
                }
                else
                {
                    logger.debug_general ("Volume group not initialized or that no volume existed in host, this is no-op");
                    result = new NIConfigResultImpl (hostID, true, 0);
                }
            }
        }
        return (result);    
    }

    /**
     * Removes volumes for a host port, through its host when it has one, and otherwise from the
     * port's own group.
     */
    @Override
    public NIConfigResult unassignVolumes(NIHostPortID hostPortID, NIVolumeID[] volumeIDs)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        if (hostPortID instanceof NISCSIHostPortID == false)
        {
            throw (new NIUnsupportedException ("Only SCSI Host Port is supported"));
        }
        
        NIConfigResult result = null;
        NIConfigQueryResult qResult = getHostPorts(new NIHostPortID[]{hostPortID});
        if (qResult.isSuccessful() == false || qResult.getResourceList().isEmpty())
        {
            logger.error ("Failed to query whether the port has been assigned to host");
            result = new NIConfigResultImpl(hostPortID, false, -1099689453L);
        }
        else
        {
            NIHostPort hostPort = (NIHostPort)qResult.getResourceList ().get(0);
            synchronized (hostMutex)
            {
                // A port with a host passes the work to the host's group, copying only the success
                // flag and code onto the port's result.
                if (hostPort.getHost () != null)
                {
                    // check if port still has a host
                    result = unassignVolumes (hostPort.getHost(), volumeIDs);
                    if (result != null)
                        result = new NIConfigResultImpl(hostPortID, 
                                                        result.isSuccessful (), 
                                                        result.getCode ());
                    else
                        result = new NIConfigResultImpl(hostPortID, false, -1099694074L);            
                    return (result);
                }
                // the port has no host, so use the volume group of the port itself
                NISCSIHostPort hPort = (NISCSIHostPort)qResult.getResourceList ().get(0);
                // A port without a host and without a real group is treated as a successful no-op.
                if (hPort.getVolumeGroup () != null && hPort.getVolumeGroup ().getVolumeGroupNumber () != -1)
                {        
                    // get volume group object
                    NIVolumeGroupID volgroups[] = { hPort.getVolumeGroup () };
                    NIConfigQueryResult volgrpResult = logicalAgent.getVolumeGroups (volgroups);
                    if (volgrpResult.isSuccessful() == true && volgrpResult.getResourceList().isEmpty() == false)
                    {
                        NIVolumeGroup volgrp = (NIVolumeGroup) volgrpResult.getResourceList().get(0);
                        result = removeVolumesInGroup (volgrp, volumeIDs);
                        String[] variable = ((NIConfigResultImpl)result).getMsgVariables ();
                        result = new NIConfigResultImpl(hostPortID,
                                                        result.isSuccessful(),
                                                        result.getCode ());
                        ((NIConfigResultImpl)result).setMsgVariables (variable);
                    } 
                    else
                    {
                        result = new NIConfigResultImpl(hostPortID, false, -1099689446L);
                    }
                }
                else
                {
                    logger.debug_general ("Volume group not initialized or that no volume existed in host port, this is no-op");
                    result = new NIConfigResultImpl (hostPortID, true, 0);
                }
            }
        }
        return (result);    
    }
    
    /**
     * Replaces the whole volume list of the host's group with the given map. A group is created
     * first if the host has none, and only map-type groups are accepted.
     */
    @Override
    public NIConfigResult modifyVolumeMap(NIHostID hostID, NIHostVolumeMap hostVolumeMap) 
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Mask-style maps are refused at once with a fixed code, before any query.
        if (hostVolumeMap.isMask () == true)
        {
            // volume masking is not handled
            NIConfigResultImpl result = new NIConfigResultImpl(hostID, 
                                                               false, 
                                                               -1099689444L);
            return (result);
        }
        
        NIConfigResult result = null;
        
        NIConfigQueryResult qResult = getHosts(new NIHostID[]{hostID},false);
        if (qResult.isSuccessful() == false)
        {
            result = new NIConfigResultImpl(hostID, false, qResult.getCode ());
        }        
        else if (qResult.getResourceList ().isEmpty() == true)
        {
            result = new NIConfigResultImpl(hostID, false, -1099689447L);
        }
        else
        {
            synchronized (hostMutex)
            {
                NISCSIHost host = (NISCSIHost)qResult.getResourceList ().get(0);
                // Group creation follows assignVolumes: the type comes from the host type, the
                // name is cut to 32 characters, and the group is deleted again if assigning it to
                // the host fails.
                if (host.getVolGroup () == null || host.getVolGroup ().getVolumeGroupNumber () == -1)
                {
                    NIVolumeGroupType type = getVolumeGroupType (host.getHostType ().getAddressDiscovery (), 
                                                                 host.getHostType ().getLogicalSize ());
                                                 
                    logger.debug_general ("Host has no volume group, will create one and assign to host. Type = " + type);                    
                    String name  = host.getName ();
                    if (name.length () > 32) 
                        name = name.substring(0, 32);
                    NIVolumeGroup volgrp = NIResourceFactory.newVolumeGroup (hostID.getESS (), name, type);
                    NIConfigCreatedResult result2 = logicalAgent.createVolumeGroup (volgrp);
                    if (result2.isSuccessful () == false)
                    {
                        logger.error ("Failed to create volume group for host.");
                        result = new NIConfigResultImpl (hostID, false, result2.getCode ());
                        return (result);
                    }
                    
                    NIVolumeGroupID volgrpid = (NIVolumeGroupID)result2.getResourceID ();
                    host.setVolGroup (volgrpid);
                    NIConfigResult result3 = modifyHost (host);
                    if (result3.isSuccessful () == false)
                    {
                        logger.error ("Failed to assign volume group to host");
                        logicalAgent.deleteVolumeGroup (volgrpid);
                        result = new NIConfigResultImpl (hostID, false, result3.getCode ());
                        return (result);
                    }
                }
                
                NIVolumeGroupID volgroups[] = { host.getVolGroup () };
                NIConfigQueryResult volgrpResult = logicalAgent.getVolumeGroups (volgroups);
                if (volgrpResult.isSuccessful() == true && volgrpResult.getResourceList().isEmpty() == false)
                {
                    NIVolumeGroup volgrp = (NIVolumeGroup) volgrpResult.getResourceList().get(0);
                    NIVolumeGroupType type = volgrp.getType ();
                    
                    // see if volume group type is correct. Only map type volume groups are supported
                    if (type instanceof NIVolumeGroupTypeSCSIMap256 || type instanceof NIVolumeGroupTypeSCSI520Map256)
                    {
                        // The volume list is replaced, not merged, and the group is written with
                        // the safe-remove option. Only the two map group types reach this point.
                        volgrp.setVolumeGroupList ((NIVolumeGroupMap) hostVolumeMap.getInternalVolumeList ());
                        result = logicalAgent.modifyVolumeGroup (volgrp, 
                                                                 new NIVolumeGroupOption [] { NIVolumeGroupSafeRemoveVolumes.Option });
                        String[] variable = ((NIConfigResultImpl)result).getMsgVariables ();
                        result = new NIConfigResultImpl(hostID,
                                                        result.isSuccessful(),
                                                        result.getCode ());
                        ((NIConfigResultImpl)result).setMsgVariables (variable);                        
                    }
                    else
                    {
                        // Any other group type fails with the same fixed code as a mask-style
                        // request.
                        result = new NIConfigResultImpl(hostID, false, -1099689444L);
                    }
                } 
                else
                {
                    result = new NIConfigResultImpl(hostID, false, -1099689446L);
                }
            }
        }
        return (result);
    }

    /**
     * Returns a one-element list holding the host's volume map. No lock is taken.
     */
    @Override
    public NIConfigQueryResult queryVolumeMap(NIHostID hostID) 
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        List<NIHostVolumeMap> list = new ArrayList<NIHostVolumeMap>();        
        NIConfigQueryResult result = null;
        
        NIConfigQueryResult qResult = getHosts(new NIHostID[]{hostID},false);
        if (qResult.isSuccessful() == false)
        {
            result = new NIConfigQueryResultImpl(list, false, qResult.getCode ());
        }        
        else if (qResult.getResourceList ().isEmpty() == true)
        {
            result = new NIConfigQueryResultImpl(list, false, -1099689447L);
        }
        else
        {
            NISCSIHost host = (NISCSIHost)qResult.getResourceList ().get(0);
            if (host.getVolGroup () != null && host.getVolGroup ().getVolumeGroupNumber () != -1)
            {
                NIVolumeGroupID volgroups[] = { host.getVolGroup () };
                NIConfigQueryResult volgrpResult = logicalAgent.getVolumeGroups (volgroups);
                if (volgrpResult.isSuccessful() == true && volgrpResult.getResourceList().isEmpty() == false)
                {
                    NIVolumeGroup volgrp = (NIVolumeGroup) volgrpResult.getResourceList().get(0);
                    list.add (new NIHostVolumeMap (volgrp.getVolumeGroupList ()));                    
                } 
                else
                {
                    return new NIConfigQueryResultImpl(list, false, -1099689446L);
                }
            }
            else
            {
                // A host without a group gets an empty volume list of the type its group would be
                // created with, so success always returns exactly one map.
                NIVolumeGroupType type = getVolumeGroupType (host.getHostType ().getAddressDiscovery (), 
                                                             host.getHostType ().getLogicalSize ());
                
                logger.debug_general ("Host has no volume group, create an empty volume list for host volume map");
                NIVolumeGroupVolumeList volgrpVollist = NIResourceFactory.newVolumeGroupVolumeList (type);
                list.add (new NIHostVolumeMap (volgrpVollist));
            }
            result = new NIConfigQueryResultImpl (list, true, 0);
        }
        return (result);    
    }

    /**
     * Sets one IO port mask on every port of a host and then on the host record. If any write
     * fails, the ports are written back with the host's previous mask.
     */
    @Override
    public NIConfigResult modifyIOPortMask(NIHostID hostID, NIPortMask ioPortMask) 
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        NIConfigResult result = null;
        NISCSIHost mainHost = null;
        
        NIConfigQueryResult qResult = getHosts(new NIHostID[]{hostID},false);
        if (qResult.isSuccessful() == false)
        {
            result = new NIConfigResultImpl(hostID, false, qResult.getCode ());
        }        
        else if (qResult.getResourceList ().isEmpty() == true)
        {
            result = new NIConfigResultImpl(hostID, false, -1099689447L);
        }
        else
        {
            synchronized (hostMutex)
            {
                mainHost = (NISCSIHost)qResult.getResourceList ().get(0);
                NISCSIHostImpl mainHostImpl = (NISCSIHostImpl)mainHost;
                
                // The host's current mask string is saved before any write, so the old mask can be
                // rebuilt if the change is backed out.
                String oldportMaskStr = mainHostImpl.getPortMaskStr ();
                
                qResult = getHostPorts (hostID);
                if (qResult.isSuccessful() == false)
                {
                    logger.error ("Querying host ports assigned in target host failed. ");
                    // A failed port listing is reported with a fixed code rather than the query's
                    // own code.
                    result = new NIConfigResultImpl(hostID, false, -1099689448L);                                        
                }
                else
                {
                    // get IO port list
                    // use existing methods to handle io port mask
                    NISFIPhysicalConfigurationServiceAgent phyAgent = new NISFIPhysicalConfigurationServiceAgent();
                    NIConfigQueryResult allPortsResult = phyAgent.getFibreChannelPorts(hostID.getESS());
                    if (allPortsResult.isSuccessful())
                    {
                        List ioPortList = allPortsResult.getResourceList();
                        
                        // create a new port mask based on the IO port list and original port mask
                        byte[] ioPortMaskValues = NIByteArray.hexToByteArray(ioPortMask.toString());
                        NIPortMask hostPortMask = new NIPortMask("2107", NIPortMaskBitIndexConverter.getIOPortList(ioPortMaskValues, ioPortList));
                        NIByteArray byteArray = new NIByteArray(ioPortMaskValues);
                        hostPortMask.setAllEnabled(byteArray.allBitsSet());
                        
                        result = null;
                        boolean allOK = true;
                        
                        Iterator iter = qResult.getResourceList ().iterator();
                        while (iter.hasNext())
                        {
                            NISCSIHostPortImpl port = (NISCSIHostPortImpl)iter.next();
                            port.setPortMask(hostPortMask);
                            // The loop stops at the first failed port write, and the ports before
                            // it keep the new mask until the back-out.
                            result = executeModify("IBM.EssScsiHostPort", port, new NISCSIHostPortConverter());
                            if (result.isSuccessful() == false)
                            {
                                logger.error ("Modify volume group on port " + port.getID()+ " failed. ");
                                allOK = false;
                                break;
                            }
                        }
                        
                        // All port writes have succeeded at this point. Only then is the host's
                        // stored mask string changed and the host written.
                        if (allOK == true)
                        {
                            // first update the host, then update the port
                            mainHostImpl.setPortMaskStr(ioPortMask.toString());
                            result = executeModify ("IBM.EssScsiHostPort", mainHost, new NISCSIHostConverter ());
                        }
                        else
                        {
                            result = new NIConfigResultImpl (hostID, false, result.getCode ());
                        }
           
                        // After a failed port write or host write, every port in the list,
                        // including ports never reached, is written back with a mask rebuilt from
                        // the saved string. Those results are ignored, so the first error code is
                        // the one returned.
                        if (qResult != null && (allOK == false || result.isSuccessful () == false))
                        {
                            // backout operation when we failed for some reason
                            byte[] oldMaskValues = NIByteArray.hexToByteArray(oldportMaskStr);
                            NIPortMask oldHostPortMask = new NIPortMask("2107",NIPortMaskBitIndexConverter.getIOPortList(oldMaskValues, ioPortList));
                            
                            iter = qResult.getResourceList ().iterator();
                            while (iter.hasNext())
                            {
                                NISCSIHostPortImpl port = (NISCSIHostPortImpl)iter.next();
                                port.setPortMask(oldHostPortMask);
                                executeModify("IBM.EssScsiHostPort", port, new NISCSIHostPortConverter());
                            }
                        }                        
                    } else
                    {
                        logger.error("Querying IO ports assigned to target host/ports failed. ");
                        // A failed fibre channel query returns that query's own success flag and
                        // code.
                        result = new NIConfigResultImpl(hostID, allPortsResult.isSuccessful(), allPortsResult.getCode ());
                    }
                }
            }
        }
        return (result);
    }
    
    /**
     * Returns the host's IO port mask as a one-element list, resolved against the fibre channel
     * port list. No lock is taken.
     */
    @Override
    public NIConfigQueryResult queryIOPortMask(NIHostID hostID) 
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException 
    {
        NIConfigQueryResult result = null;
        
        NIConfigQueryResult qResult = getHosts(new NIHostID[]{hostID},false);
        if (qResult.isSuccessful() == false)
        {
            // A failed host query is returned as it is.
            result = qResult;
        }        
        else if (qResult.getResourceList ().isEmpty() == true)
        {
            result = new NIConfigQueryResultImpl(new ArrayList(), false, -1099689447L);
        }
        else
        {
            NISCSIHost host = (NISCSIHost)qResult.getResourceList ().get(0);
            
            // get IO port list
            // use existing methods to handle io port mask
            NISFIPhysicalConfigurationServiceAgent phyAgent = new NISFIPhysicalConfigurationServiceAgent();
            NIConfigQueryResult allPortsResult = phyAgent.getFibreChannelPorts(hostID.getESS());
            if (allPortsResult.isSuccessful())
            {
                List ioPortList = allPortsResult.getResourceList();
                // get host port mask
                NIPortMask hostPortMask = null; 
                // As in updatePortWithHostInfo, an all-set mask becomes an all-enabled mask
                // listing every IO port. Any other mask lists only the IO ports whose bits are
                // set.
                byte[] ioPortMaskValues = NIByteArray.hexToByteArray(((NISCSIHostImpl)host).getPortMaskStr());
                
                NIByteArray byteArray = new NIByteArray(ioPortMaskValues);
                if (byteArray.allBitsSet())
                {
                    // if all bits are set, then any IO ports is allowed
                    hostPortMask =new NIPortMask("2107");
                    hostPortMask.setAllEnabled(true);
                    hostPortMask.setIOPortList(ioPortList);
                }
                else
                {
                    // create a NIPortMask based on MaskValues and IO port list.
                    hostPortMask = new NIPortMask("2107",NIPortMaskBitIndexConverter.getIOPortList(ioPortMaskValues, ioPortList));
                }
                
                List<NIPortMask> returnArrayList = new ArrayList<NIPortMask>(1);
                returnArrayList.add(hostPortMask); 
                result = new NIConfigQueryResultImpl(returnArrayList, true, 0);                
            } else
            {
                result = new NIConfigQueryResultImpl(new ArrayList(), false, allPortsResult.getCode ());
            }
        }
        return result;
    }
    
    /**
     * Address discovery 0 selects a mask type, and any other value selects a map type. Logical
     * size 1 selects the 520 variant. For example, (0, 1) gives SCSI520Mask, (1, 0) gives
     * SCSIMap256, and (2, 1) gives SCSI520Map256.
     */
    private NIVolumeGroupType getVolumeGroupType (int addrDscvy, int logicalSize)
    {
        NIVolumeGroupType type = null;
        if (addrDscvy == 0)
        {
            // Mask mode
            if (logicalSize == 1) // 520 
                type = NIVolumeGroupTypeSCSI520Mask.Option;
            else
                type = NIVolumeGroupTypeSCSIMask.Option;
        }
        else // Map mode
        {
            if (logicalSize == 1) // 520 
                type = NIVolumeGroupTypeSCSI520Map256.Option;
            else
                type = NIVolumeGroupTypeSCSIMap256.Option;
        }
        return (type);
    }
    
    /**
     * Adds the IDs to the group's volume list and writes the group with the safe-remove option.
     * The first failed add returns an error, and nothing is written to the server.
     */
    private NIConfigResult addVolumesInGroup (NIVolumeGroup volgrp, NIVolumeID[] volumeIDs)
    throws NIServerException
    {
        NIConfigResult result = null;
        NIVolumeGroupVolumeList volgrpvollist = volgrp.getVolumeGroupList ();
        // A null ID array fails with code 2 and the group's ID.
        if (volumeIDs == null)
        {
            result = new NIConfigResultImpl(volgrp.getID(), false, 2L);
            return (result);            
        }
        for (int i = 0; i < volumeIDs.length; i++)
        {
            // The list's add returns 1 on success and 2 when the group is full. Any other value
            // aborts with code 2. On an early return, earlier additions exist only in the local
            // list object.
            int code = volgrpvollist.add (volumeIDs[i]);
            if (code == 2)
            {
                logger.error ("Exceed the maximum allowed volume number, can not add.");
                result = new NIConfigResultImpl(volgrp.getID(), false, -1099689445L);
                return (result);
            }
            else if (code != 1)
            {
                logger.error ("Error occurred when adding volume into volume group volume list, code = " + code);
                result = new NIConfigResultImpl(volgrp.getID(), false, 2L);
                return (result);
            }
        }
        
        // An empty ID array adds nothing but still rewrites the group with its unchanged list.
        volgrp.setVolumeGroupList (volgrpvollist);
        result = logicalAgent.modifyVolumeGroup (volgrp, 
                                                 new NIVolumeGroupOption [] { NIVolumeGroupSafeRemoveVolumes.Option });
        
        return (result);
    }
    
    /**
     * Removes the IDs from the group's volume list and writes the group with the safe-remove
     * option. The first ID that cannot be removed aborts with code 2, and nothing is written to
     * the server.
     */
    private NIConfigResult removeVolumesInGroup (NIVolumeGroup volgrp, NIVolumeID[] volumeIDs)
    throws NIServerException
    {
        NIConfigResult result = null;
        NIVolumeGroupVolumeList volgrpvollist = volgrp.getVolumeGroupList ();
        if (volumeIDs == null)
        {
            result = new NIConfigResultImpl(volgrp.getID(), false, 2L);
            return (result);            
        }
        for (int i = 0; i < volumeIDs.length; i++)
        {
            // Volumes removed before a failed remove stay removed only in the local list object,
            // because the group write below is not reached.
            boolean success = volgrpvollist.remove (volumeIDs[i]);
            if (success == false)
            {
                logger.error ("Error occurred when removing volume from volume group volume list");
                result = new NIConfigResultImpl(volgrp.getID(), false, 2L);
                return (result);
            }
        }
        // The write uses the same safe-remove option as addVolumesInGroup and modifyVolumeMap.
        volgrp.setVolumeGroupList (volgrpvollist);
        result = logicalAgent.modifyVolumeGroup (volgrp, 
                                                 new NIVolumeGroupOption [] { NIVolumeGroupSafeRemoveVolumes.Option });
        return (result);
    }
}

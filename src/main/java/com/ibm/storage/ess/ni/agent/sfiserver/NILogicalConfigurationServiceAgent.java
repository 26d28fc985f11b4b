package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIVolumeConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIVolumeGroupConverter;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupOption;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.stub.NIDeviceStandIn;

/**
 * The logical configuration: volume groups and volumes.
 */
public class NILogicalConfigurationServiceAgent extends NIConfigServiceAgent
{
    public NIConfigQueryResult getVolumeGroups(NIVolumeGroupID[] ids) throws NIServerException
    {
        NIVolumeGroupConverter converter = new NIVolumeGroupConverter();
        return executeQuery("IBM.EssVolumeGroup", converter.toSelectStringIDs(ids), converter);
    }

    public NIConfigCreatedResult createVolumeGroup(NIVolumeGroup volumeGroup) throws NIServerException
    {
        return executeCreate("IBM.EssVolumeGroup", volumeGroup, new NIVolumeGroupConverter());
    }

    /**
     * Stores the group's volume list. The device keeps no record of volumes in use, so there is
     * nothing for SafeRemoveVolumes to guard and the options are not sent.
     */
    public NIConfigResult modifyVolumeGroup(NIVolumeGroup volumeGroup, NIVolumeGroupOption[] options) throws NIServerException
    {
        return executeModify("IBM.EssVolumeGroup", volumeGroup, new NIVolumeGroupConverter());
    }

    /**
     * Hosts without ports that use the group give it up first. When the last of them lets it go,
     * modifyHost deletes the group as unused, and the delete here has nothing left to do.
     */
    public NIConfigResult deleteVolumeGroup(NIVolumeGroupID id) throws NIServerException
    {
        NIVolumeGroupID[] ids = { id };
        if (getVolumeGroups(ids).getResourceList().isEmpty() == false)
        {
            new NIHostConfigurationServiceAgent().unmapVolgrpFromNomadicHost(id);
            if (getVolumeGroups(ids).getResourceList().isEmpty())
                return new NIConfigResultImpl(id, true, 0);
        }
        return executeDelete("IBM.EssVolumeGroup", id, new NIVolumeGroupConverter());
    }

    public NIConfigQueryResult getVolumes(NIVolumeID[] ids) throws NIServerException
    {
        NIVolumeConverter converter = new NIVolumeConverter();
        NIConfigQueryResult result = executeQuery("IBM.EssVolume", converter.toSelectStringIDs(ids), converter);
        if (result.getResourceList().size() < ids.length)
            return new NIConfigQueryResultImpl(result.getResourceList(), false, NIDeviceStandIn.NO_SUCH_INSTANCE);
        return result;
    }
}

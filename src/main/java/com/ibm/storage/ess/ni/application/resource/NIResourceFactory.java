package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupImpl;

public class NIResourceFactory
{
    /**
     * A volume group not created yet: its number is -1 and its volume list is empty.
     */
    public static NIVolumeGroup newVolumeGroup(NIESSID ess, String name, NIVolumeGroupType type)
    {
        return new NIVolumeGroupImpl(new NIVolumeGroupID(ess, -1), name, type, newVolumeGroupVolumeList(type));
    }

    /**
     * An empty volume list of the type: a NIVolumeGroupMap for the map types.
     */
    public static NIVolumeGroupVolumeList newVolumeGroupVolumeList(NIVolumeGroupType type)
    {
        if (type instanceof NIVolumeGroupTypeSCSIMap256 || type instanceof NIVolumeGroupTypeSCSI520Map256)
            return new NIVolumeGroupMap();
        return new NIVolumeGroupVolumeList();
    }
}

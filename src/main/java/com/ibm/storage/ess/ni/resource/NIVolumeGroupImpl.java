/*
 * Holds one volume group's identifier, name and type, all fixed when it is constructed, together
 * with its volume list, which is the only part a caller can replace later.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;

import java.io.Serializable;

public class NIVolumeGroupImpl implements NIVolumeGroup, Serializable
{
    private final NIVolumeGroupID id;

    private final String name;

    private final NIVolumeGroupType type;

    /**
     * This is the only field that is not final, so setVolumeGroupList can swap the list. The
     * getter returns this same list object, not a copy.
     */
    private NIVolumeGroupVolumeList volumeList;

    public NIVolumeGroupImpl(NIVolumeGroupID id, String name, NIVolumeGroupType type, NIVolumeGroupVolumeList volumeList)
    {
        this.id = id;
        this.name = name;
        this.type = type;
        this.volumeList = volumeList;
    }

    public NIVolumeGroupID getID()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public NIVolumeGroupType getType()
    {
        return type;
    }

    public NIVolumeGroupVolumeList getVolumeGroupList()
    {
        return volumeList;
    }

    public void setVolumeGroupList(NIVolumeGroupVolumeList volumeList)
    {
        this.volumeList = volumeList;
    }
}

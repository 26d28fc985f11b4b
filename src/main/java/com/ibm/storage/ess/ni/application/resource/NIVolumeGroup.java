/*
 * A volume group: its ID, name, type and volume list. NIResourceFactory picks the list class from
 * the type, giving a NIVolumeGroupMap capped at 256 volumes for the map types.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;

public interface NIVolumeGroup
{
    public NIVolumeGroupID getID();

    public String getName();

    public NIVolumeGroupType getType();

    public NIVolumeGroupVolumeList getVolumeGroupList();

    public void setVolumeGroupList(NIVolumeGroupVolumeList volumeList);
}

package com.ibm.storage.ess.ni.application.resource;

import java.io.Serializable;

/**
 * The volumes a host sees, as the volume list of its volume group.
 */
public class NIHostVolumeMap implements Serializable
{
    private final NIVolumeGroupVolumeList volumeList;

    public NIHostVolumeMap(NIVolumeGroupVolumeList volumeList)
    {
        this.volumeList = volumeList;
    }

    /**
     * True for the list of a mask type volume group.
     */
    public boolean isMask()
    {
        return volumeList instanceof NIVolumeGroupMap == false;
    }

    public NIVolumeGroupVolumeList getInternalVolumeList()
    {
        return volumeList;
    }
}

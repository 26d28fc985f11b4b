package com.ibm.storage.ess.ni.application.resource;

/**
 * The volumes of a map type volume group: at most 256.
 */
public class NIVolumeGroupMap extends NIVolumeGroupVolumeList
{
    public NIVolumeGroupMap()
    {
        super(256);
    }
}

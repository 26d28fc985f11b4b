package com.ibm.storage.ess.ni.option.config;

/**
 * Asks that volumes are removed from a volume group only when that is safe to do.
 */
public class NIVolumeGroupSafeRemoveVolumes implements NIVolumeGroupOption
{
    public static final NIVolumeGroupSafeRemoveVolumes Option = new NIVolumeGroupSafeRemoveVolumes();

    private NIVolumeGroupSafeRemoveVolumes()
    {
    }
}

/*
 * The SCSI520Mask volume group type: Option holds the instance made by the private constructor,
 * and toString gives SCSI520Mask.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIVolumeGroupTypeSCSI520Mask extends NIVolumeGroupType
{
    public static final NIVolumeGroupTypeSCSI520Mask Option = new NIVolumeGroupTypeSCSI520Mask();

    private NIVolumeGroupTypeSCSI520Mask()
    {
        super("SCSI520Mask");
    }
}

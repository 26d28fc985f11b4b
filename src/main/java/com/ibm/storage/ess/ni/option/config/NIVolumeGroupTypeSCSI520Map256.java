/*
 * The SCSI520Map256 volume group type: Option holds the instance made by the private constructor,
 * and toString gives SCSI520Map256.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIVolumeGroupTypeSCSI520Map256 extends NIVolumeGroupType
{
    public static final NIVolumeGroupTypeSCSI520Map256 Option = new NIVolumeGroupTypeSCSI520Map256();

    private NIVolumeGroupTypeSCSI520Map256()
    {
        super("SCSI520Map256");
    }
}

/*
 * The SCSIMap256 volume group type: Option holds the instance made by the private constructor;
 * toString gives SCSIMap256.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIVolumeGroupTypeSCSIMap256 extends NIVolumeGroupType
{
    public static final NIVolumeGroupTypeSCSIMap256 Option = new NIVolumeGroupTypeSCSIMap256();

    private NIVolumeGroupTypeSCSIMap256()
    {
        super("SCSIMap256");
    }
}

/*
 * The SCSIMask volume group type: Option holds the instance made by the private constructor;
 * toString gives SCSIMask.
 */
package com.ibm.storage.ess.ni.option.config;

public class NIVolumeGroupTypeSCSIMask extends NIVolumeGroupType
{
    public static final NIVolumeGroupTypeSCSIMask Option = new NIVolumeGroupTypeSCSIMask();

    private NIVolumeGroupTypeSCSIMask()
    {
        super("SCSIMask");
    }
}

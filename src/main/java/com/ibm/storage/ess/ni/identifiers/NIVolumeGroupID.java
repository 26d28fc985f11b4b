/*
 * Identifies a volume group by its NIESSID and number; both go to the NIIdentifier constructor and
 * are also kept for the getters.
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIVolumeGroupID extends NIIdentifier
{
    private final NIESSID ess;

    private final int volumeGroupNumber;

    public NIVolumeGroupID(NIESSID ess, int volumeGroupNumber)
    {
        super(ess, volumeGroupNumber);
        this.ess = ess;
        this.volumeGroupNumber = volumeGroupNumber;
    }

    public NIESSID getESS()
    {
        return ess;
    }

    public int getVolumeGroupNumber()
    {
        return volumeGroupNumber;
    }
}

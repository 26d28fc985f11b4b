/*
 * Identifies a volume within an LSS: the public constructor builds the NILSSID from the ESS and
 * LSS number, then passes it with the volume number to NIIdentifier.
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIVolumeID extends NIIdentifier
{
    private final NILSSID lss;

    private final int volNumber;

    public NIVolumeID(NIESSID ess, int lssNumber, int volNumber)
    {
        this(new NILSSID(ess, lssNumber), volNumber);
    }

    private NIVolumeID(NILSSID lss, int volNumber)
    {
        super(lss, volNumber);
        this.lss = lss;
        this.volNumber = volNumber;
    }

    public NILSSID getLSS()
    {
        return lss;
    }

    public int getVolNumber()
    {
        return volNumber;
    }
}

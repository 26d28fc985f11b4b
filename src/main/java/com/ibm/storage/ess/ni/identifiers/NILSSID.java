/*
 * Identifies an LSS of an NIESSID by its number; both go to the NIIdentifier constructor and are
 * also kept for the getters.
 */
package com.ibm.storage.ess.ni.identifiers;

public class NILSSID extends NIIdentifier
{
    private final NIESSID ess;

    private final int lssNumber;

    public NILSSID(NIESSID ess, int lssNumber)
    {
        super(ess, lssNumber);
        this.ess = ess;
        this.lssNumber = lssNumber;
    }

    public NIESSID getESS()
    {
        return ess;
    }

    public int getLSSNumber()
    {
        return lssNumber;
    }
}

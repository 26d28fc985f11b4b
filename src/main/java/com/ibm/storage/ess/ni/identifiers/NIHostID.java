/*
 * Identifier of a host on one device. Equality covers the device ID, the host number and the
 * concrete subclass, and toString joins device and number, for example ESS-01:5.
 */
package com.ibm.storage.ess.ni.identifiers;

public abstract class NIHostID extends NIIdentifier
{
    private final NIESSID ess;

    private final int hostIdentifier;

    protected NIHostID(NIESSID ess, int hostIdentifier)
    {
        super(ess, hostIdentifier);
        this.ess = ess;
        this.hostIdentifier = hostIdentifier;
    }

    public NIESSID getESS()
    {
        return ess;
    }

    public int getHostIdentifier()
    {
        return hostIdentifier;
    }
}

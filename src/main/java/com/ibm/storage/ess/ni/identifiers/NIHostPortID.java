/*
 * Identifier of a host port on a device, printed as device and port number, for example ESS-01:3.
 * Equality also needs the same concrete subclass.
 */
package com.ibm.storage.ess.ni.identifiers;

public abstract class NIHostPortID extends NIIdentifier
{
    private final NIESSID ess;

    private final int portNumber;

    protected NIHostPortID(NIESSID ess, int portNumber)
    {
        super(ess, portNumber);
        this.ess = ess;
        this.portNumber = portNumber;
    }

    public NIESSID getESS()
    {
        return ess;
    }

    public int getPortNumber()
    {
        return portNumber;
    }
}

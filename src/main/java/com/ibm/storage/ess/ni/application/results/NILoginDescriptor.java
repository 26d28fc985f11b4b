package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIIOPortID;

import java.io.Serializable;

/**
 * A login: the WWPN logged in and the IO port it logged in through.
 */
public class NILoginDescriptor implements Serializable
{
    private final long wwpn;

    private final NIIOPortID portID;

    public NILoginDescriptor(long wwpn, NIIOPortID portID)
    {
        this.wwpn = wwpn;
        this.portID = portID;
    }

    public long getWWPN()
    {
        return wwpn;
    }

    public NIIOPortID getPortID()
    {
        return portID;
    }

    public String toString()
    {
        return String.format("%016X@I%04X", wwpn, portID.getInterfaceIdentifier());
    }
}

package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;

import java.io.Serializable;

public class NIIOPortImpl implements NIIOPort, Serializable
{
    private final NIIOPortID id;

    public NIIOPortImpl(NIIOPortID id)
    {
        this.id = id;
    }

    public NIIOPortID getID()
    {
        return id;
    }

    public String toString()
    {
        // Zero-padded to at least four upper-case digits, e.g. 0x0130 gives I0130 and 0x1A gives
        // I001A.
        return String.format("I%04X", id.getInterfaceIdentifier());
    }
}

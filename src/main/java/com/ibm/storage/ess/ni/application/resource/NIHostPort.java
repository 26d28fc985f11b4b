package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;

public interface NIHostPort
{
    public NIHostPortID getID();

    /**
     * The host the port is assigned to, or null.
     */
    public NIHostID getHost();
}

/*
 * Serializable NIESS resource pairing an NIESSID with its name; both are fixed at construction and
 * returned unchanged.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.io.Serializable;

public class NIESSImpl implements NIESS, Serializable
{
    private final NIESSID id;

    private final String name;

    public NIESSImpl(NIESSID id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public NIESSID getID()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }
}

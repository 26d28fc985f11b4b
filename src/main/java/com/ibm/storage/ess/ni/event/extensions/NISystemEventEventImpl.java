/*
 * Base of the events about one system event: it keeps that event's ID and prints the subclass name
 * with it. The expired event prints through it unchanged; the created and severity-changed events
 * override toString.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;

/**
 * An event about one system event, identified by that system event's ID.
 */
public abstract class NISystemEventEventImpl extends NIEventImpl
{
    private NISystemEventID systemEventID;

    protected NISystemEventEventImpl(NISystemEventID systemEventID)
    {
        this.systemEventID = systemEventID;
    }

    /**
     * getID and getSystemEventID both return this same ID.
     */
    public NISystemEventID getID()
    {
        return systemEventID;
    }

    public NISystemEventID getSystemEventID()
    {
        return systemEventID;
    }

    /**
     * getSimpleName gives the subclass name, so an expired event prints as
     * NISystemEventExpiredEventImpl[id].
     */
    public String toString()
    {
        return getClass().getSimpleName() + "[" + systemEventID + "]";
    }
}

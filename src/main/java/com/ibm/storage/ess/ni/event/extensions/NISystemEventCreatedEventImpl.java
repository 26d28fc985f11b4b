/*
 * Reports a newly stored system event and carries the full event rather than only its ID. The base
 * class gets its ID from the event itself, so getID and getSystemEventID match that event's ID at
 * construction.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventCreatedEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

public class NISystemEventCreatedEventImpl extends NISystemEventEventImpl implements NISystemEventCreatedEvent
{
    private NISystemEventImpl systemEvent;

    public NISystemEventCreatedEventImpl(NISystemEventImpl systemEvent)
    {
        // Because the ID is read here, a null event fails with a NullPointerException before
        // anything is stored.
        super(systemEvent.getID());
        this.systemEvent = systemEvent;
    }

    public NISystemEvent getSystemEvent()
    {
        return systemEvent;
    }

    /**
     * Prints the whole system event, where the base class prints only its ID.
     */
    public String toString()
    {
        return "NISystemEventCreatedEventImpl[" + systemEvent + "]";
    }
}

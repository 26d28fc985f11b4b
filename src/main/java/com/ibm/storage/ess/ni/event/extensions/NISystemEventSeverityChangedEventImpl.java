/*
 * Reports a change in a system event's severity: the old and new severity and who made the change.
 * changedBy is 0 unless it is given; the event interface names 2 for a deactivation by the server.
 * The old severity has no getter and appears only in toString.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventSeverityChangedEvent;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;

public class NISystemEventSeverityChangedEventImpl extends NISystemEventEventImpl implements
        NISystemEventSeverityChangedEvent
{
    private int oldSeverity;

    private int newSeverity;

    private int changedBy;

    public NISystemEventSeverityChangedEventImpl(NISystemEventID systemEventID, int oldSeverity, int newSeverity)
    {
        // Sets changedBy to 0 by default.
        this(systemEventID, oldSeverity, newSeverity, 0);
    }

    public NISystemEventSeverityChangedEventImpl(NISystemEventID systemEventID, int oldSeverity, int newSeverity,
            int changedBy)
    {
        super(systemEventID);
        this.oldSeverity = oldSeverity;
        this.newSeverity = newSeverity;
        this.changedBy = changedBy;
    }

    public int getNewSeverity()
    {
        return newSeverity;
    }

    public int getChangedBy()
    {
        return changedBy;
    }

    public String toString()
    {
        // For old severity 3 and new severity 1 with the default, this prints
        // NISystemEventSeverityChangedEventImpl[id, 3 -> 1, changedBy=0].
        return "NISystemEventSeverityChangedEventImpl[" + getSystemEventID() + ", " + oldSeverity + " -> "
                + newSeverity + ", changedBy=" + changedBy + "]";
    }
}

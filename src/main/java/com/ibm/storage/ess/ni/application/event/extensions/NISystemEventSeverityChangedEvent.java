package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

/**
 * The severity of a system event changed; getChangedBy() is 2 when the server deactivated it.
 */
public interface NISystemEventSeverityChangedEvent extends NIEvent
{
    public int getNewSeverity();

    public int getChangedBy();
}

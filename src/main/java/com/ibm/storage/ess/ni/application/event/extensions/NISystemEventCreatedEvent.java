/*
 * An event that carries the stored system event itself, not only its ID.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;

/**
 * A system event was stored.
 */
public interface NISystemEventCreatedEvent extends NIEvent
{
    /**
     * Returns the whole stored event, typed as NISystemEvent.
     */
    public NISystemEvent getSystemEvent();
}

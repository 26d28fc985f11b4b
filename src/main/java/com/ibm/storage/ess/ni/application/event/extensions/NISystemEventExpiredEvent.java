package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;

/**
 * A system event was removed.
 */
public interface NISystemEventExpiredEvent extends NIEvent
{
}

package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIFlashCopyEstablishEvent;

/**
 * A FlashCopy relationship was created; it is an establish event.
 */
public interface NIFlashCopyCreatedEvent extends NIFlashCopyEstablishEvent
{
}

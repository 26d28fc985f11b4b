/*
 * Carries the relationship whose establishment the event reports.
 */
package com.ibm.storage.ess.ni.application.event;

import com.ibm.storage.ess.ni.application.results.NIRelationship;

/**
 * A FlashCopy relationship was established.
 */
public interface NIFlashCopyEstablishEvent extends NIEvent
{
    public NIRelationship getRelationship();
}

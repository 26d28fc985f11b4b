/*
 * An event that carries, as one array, every FlashCopy relationship withdrawn together.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.results.NIRelationship;

/**
 * FlashCopy relationships were withdrawn.
 */
public interface NIFlashCopyDeletedEvent extends NIEvent
{
    /**
     * Each element gives its source-target pair and its attributes.
     */
    public NIRelationship[] getRelationships();
}

/*
 * Reports withdrawn FlashCopy relationships as one array, while the created event holds a single
 * relationship. The array is stored as given and returned as the same instance.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyDeletedEvent;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.event.NIEventImpl;

public class NIFlashCopyDeletedEventImpl extends NIEventImpl implements NIFlashCopyDeletedEvent
{
    private NIRelationship[] relationships;

    public NIFlashCopyDeletedEventImpl(NIRelationship[] relationships)
    {
        this.relationships = relationships;
    }

    public NIRelationship[] getRelationships()
    {
        return relationships;
    }
}

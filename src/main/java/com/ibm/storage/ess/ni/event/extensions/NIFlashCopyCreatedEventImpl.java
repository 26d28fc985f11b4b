/*
 * Reports one newly established FlashCopy relationship. NIFlashCopyCreatedEvent extends the
 * establish event, so this object fits wherever an NIFlashCopyEstablishEvent is expected.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyCreatedEvent;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.event.NIEventImpl;

public class NIFlashCopyCreatedEventImpl extends NIEventImpl implements NIFlashCopyCreatedEvent
{
    private NIRelationship relationship;

    public NIFlashCopyCreatedEventImpl(NIRelationship relationship)
    {
        this.relationship = relationship;
    }

    public NIRelationship getRelationship()
    {
        return relationship;
    }
}

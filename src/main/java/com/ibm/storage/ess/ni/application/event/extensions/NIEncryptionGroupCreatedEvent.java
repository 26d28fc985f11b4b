/*
 * Reports created encryption groups, carried together as one array of the new groups.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;

/**
 * Encryption groups were created.
 */
public interface NIEncryptionGroupCreatedEvent extends NIEvent
{
    public NIEncryptionGroup[] getResources();
}

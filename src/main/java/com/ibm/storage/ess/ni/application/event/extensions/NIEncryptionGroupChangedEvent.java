package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;

/**
 * Encryption groups were changed: each old group with the new group at the same index.
 */
public interface NIEncryptionGroupChangedEvent extends NIEvent
{
    public NIEncryptionGroup[] getOldResources();

    public NIEncryptionGroup[] getNewResources();
}

/*
 * Reports deleted encryption groups as one array, stored and returned as the same instance. The
 * groups must be serializable objects, since the event inherits Serializable from NIEventImpl.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.event.NIEventImpl;

public class NIEncryptionGroupDeletedEventImpl extends NIEventImpl implements NIEncryptionGroupDeletedEvent
{
    private NIEncryptionGroup[] resources;

    public NIEncryptionGroupDeletedEventImpl(NIEncryptionGroup[] resources)
    {
        this.resources = resources;
    }

    public NIEncryptionGroup[] getResources()
    {
        return resources;
    }
}

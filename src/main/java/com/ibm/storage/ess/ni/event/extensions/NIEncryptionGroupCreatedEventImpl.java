/*
 * Reports newly created encryption groups as one array, stored as passed. Because NIEventImpl is
 * Serializable, the array's groups must be serializable objects for the event to travel.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupCreatedEvent;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.event.NIEventImpl;

public class NIEncryptionGroupCreatedEventImpl extends NIEventImpl implements NIEncryptionGroupCreatedEvent
{
    private NIEncryptionGroup[] resources;

    public NIEncryptionGroupCreatedEventImpl(NIEncryptionGroup[] resources)
    {
        this.resources = resources;
    }

    public NIEncryptionGroup[] getResources()
    {
        return resources;
    }
}

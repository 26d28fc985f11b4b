/*
 * Reports encryption groups that changed, carrying the groups from before and after the change as
 * two arrays. Both arrays are kept as passed, not copied, so later changes to them show in the
 * event.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIEncryptionGroupChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.event.NIEventImpl;

public class NIEncryptionGroupChangedEventImpl extends NIEventImpl implements NIEncryptionGroupChangedEvent
{
    private NIEncryptionGroup[] oldResources;

    private NIEncryptionGroup[] newResources;

    /**
     * Because the base class is Serializable, the groups held must be serializable objects for the
     * event to be serialized.
     */
    public NIEncryptionGroupChangedEventImpl(NIEncryptionGroup[] oldResources, NIEncryptionGroup[] newResources)
    {
        this.oldResources = oldResources;
        this.newResources = newResources;
    }

    public NIEncryptionGroup[] getOldResources()
    {
        return oldResources;
    }

    public NIEncryptionGroup[] getNewResources()
    {
        return newResources;
    }
}

/*
 * Reports that a system event was removed. It holds only the event's ID, and toString comes from
 * the base, giving the class name and that ID.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventExpiredEvent;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;

public class NISystemEventExpiredEventImpl extends NISystemEventEventImpl implements NISystemEventExpiredEvent
{
    public NISystemEventExpiredEventImpl(NISystemEventID systemEventID)
    {
        super(systemEventID);
    }
}

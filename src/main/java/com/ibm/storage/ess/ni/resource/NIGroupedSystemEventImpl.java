package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;

/**
 * A system event that reserves the subEvtNum IDs right after its own for the events of its group.
 */
public class NIGroupedSystemEventImpl extends NISystemEventImpl implements NIGroupedSystemEvent
{
    private int subEvtNum;

    public NIGroupedSystemEventImpl(int eventType, int severity, Object[] parameters,
            String[] formattedParams, int subEvtNum)
    {
        super(eventType, severity, parameters, formattedParams);
        this.subEvtNum = subEvtNum;
    }

    public int getSubEvtNum()
    {
        return subEvtNum;
    }
}

package com.ibm.storage.ess.ni.application.resource;

/**
 * A system event that stands for a group: it owns the getSubEvtNum() IDs that follow its own.
 */
public interface NIGroupedSystemEvent extends NISystemEvent
{
    public int getSubEvtNum();
}

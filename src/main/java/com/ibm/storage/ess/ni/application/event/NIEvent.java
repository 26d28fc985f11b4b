package com.ibm.storage.ess.ni.application.event;

/**
 * An event of the server: a change it tells its clients (and the peer HMC) about.
 */
public interface NIEvent
{
}

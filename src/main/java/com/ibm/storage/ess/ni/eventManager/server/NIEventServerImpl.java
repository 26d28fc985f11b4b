package com.ibm.storage.ess.ni.eventManager.server;

/**
 * The event server; it owns the one forwarder that every part of the server hands events to.
 */
public class NIEventServerImpl
{
    private static final NIEventForwarder forwarder = new NIEventForwarder();

    public static NIEventForwarder getForwarder()
    {
        return forwarder;
    }
}

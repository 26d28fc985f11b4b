/*
 * Holds one server's host, port and two online flags as NIRoutingTable reads them from system
 * properties; the router listens and sends on the host and port.
 */
package com.ibm.storage.ess.ni.messageRouter;

/**
 * A server's TCP address on this machine and the state of its storage facility images.
 */
public class NIRoutingTableEntry
{
    private final String host;

    private final int port;

    private final boolean essOnline;

    private final boolean secondaryEssOnline;

    /**
     * Entries come from NIRoutingTable.get, which builds a new one on each call.
     */
    NIRoutingTableEntry(String host, int port, boolean essOnline, boolean secondaryEssOnline)
    {
        this.host = host;
        this.port = port;
        this.essOnline = essOnline;
        this.secondaryEssOnline = secondaryEssOnline;
    }

    public String getHost()
    {
        return host;
    }

    public int getPort()
    {
        return port;
    }

    public boolean isEssOnline()
    {
        return essOnline;
    }

    public boolean isSecondaryEssOnline()
    {
        return secondaryEssOnline;
    }
}

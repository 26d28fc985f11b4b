/*
 * Keeps this process's channels by number in one shared table: the router registers each new
 * channel here, and its listener looks up incoming channel numbers.
 */
package com.ibm.storage.ess.ni.messageRouter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The channels this process has created, by number.
 */
public class NIProcessChannelTable
{
    private static final NIProcessChannelTable table = new NIProcessChannelTable();

    /**
     * Concurrent because the listener thread reads while callers register channels.
     */
    private final ConcurrentHashMap<Integer, NIMessageRouterChannel> channels = new ConcurrentHashMap<Integer, NIMessageRouterChannel>();

    public static NIProcessChannelTable getProcessChannelTable()
    {
        return table;
    }

    public NIMessageRouterChannel get(int channel)
    {
        return channels.get(channel);
    }

    /**
     * A second channel with the same number replaces the first.
     */
    void put(int channel, NIMessageRouterChannel c)
    {
        channels.put(channel, c);
    }
}

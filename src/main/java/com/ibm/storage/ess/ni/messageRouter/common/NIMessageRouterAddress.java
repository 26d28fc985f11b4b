package com.ibm.storage.ess.ni.messageRouter.common;

import java.io.Serializable;

/**
 * Where a message goes: a channel on a named server (HMC1, HMC2).
 */
public class NIMessageRouterAddress implements Serializable
{
    private final int channel;

    private final String serverName;

    public NIMessageRouterAddress(int channel, String serverName)
    {
        this.channel = channel;
        this.serverName = serverName;
    }

    public int getChannel()
    {
        return channel;
    }

    public String getServerName()
    {
        return serverName;
    }

    public String toString()
    {
        return serverName + ":" + channel;
    }
}

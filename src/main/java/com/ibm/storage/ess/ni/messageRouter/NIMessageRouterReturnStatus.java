package com.ibm.storage.ess.ni.messageRouter;

/**
 * The outcome of a send: 9 when the message was delivered to the channel, 2 when the channel
 * does not exist or does not accept messages yet, 3 when its buffer is full.
 */
public class NIMessageRouterReturnStatus
{
    private final int status;

    public NIMessageRouterReturnStatus(int status)
    {
        this.status = status;
    }

    public int getStatus()
    {
        return status;
    }
}

package com.ibm.storage.ess.ni.messageRouter;

/**
 * One numbered channel of this server, with the stream it receives on and the stream it sends on.
 */
public class NIMessageRouterChannel
{
    private final NIMessageRouterInputStream inputStream;

    private final NIMessageRouterOutputStream outputStream;

    NIMessageRouterChannel(int bufferSize)
    {
        inputStream = new NIMessageRouterInputStream(bufferSize);
        outputStream = new NIMessageRouterOutputStream();
    }

    public NIMessageRouterInputStream getNIMessageRouterInputStream()
    {
        return inputStream;
    }

    public NIMessageRouterOutputStream getNIMessageRouterOutputStream()
    {
        return outputStream;
    }
}

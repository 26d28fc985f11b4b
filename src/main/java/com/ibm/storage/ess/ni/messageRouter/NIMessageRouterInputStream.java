package com.ibm.storage.ess.ni.messageRouter;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * The objects delivered to a channel, at most bufferSize waiting. Messages are refused until
 * acceptMessage() is called.
 */
public class NIMessageRouterInputStream
{
    private final ArrayBlockingQueue<Object> messages;

    private volatile boolean accepting;

    NIMessageRouterInputStream(int bufferSize)
    {
        messages = new ArrayBlockingQueue<Object>(bufferSize);
    }

    public void acceptMessage()
    {
        accepting = true;
    }

    int deliver(Object message)
    {
        if (!accepting)
        {
            return 2;
        }
        return messages.offer(message) ? 9 : 3;
    }

    /**
     * Blocks for the next object; InterruptedException when the thread is interrupted.
     */
    public Object readObject() throws InterruptedException, NIMessageRouterException
    {
        if (!accepting)
        {
            throw new NIMessageRouterException("The channel does not accept messages");
        }
        return messages.take();
    }
}

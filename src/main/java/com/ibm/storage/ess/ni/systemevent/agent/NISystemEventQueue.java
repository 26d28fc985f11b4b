package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The queue between the listeners and pollers, which enqueue system events, and the processor,
 * which dequeues them in arrival order.
 */
public class NISystemEventQueue
{
    private final LinkedBlockingQueue<NISystemEventImpl> queue = new LinkedBlockingQueue<NISystemEventImpl>();

    public void enqueueSystemEvent(NISystemEventImpl event)
    {
        queue.add(event);
    }

    /**
     * Blocks until an event is queued.
     */
    public NISystemEventImpl dequeueSystemEvent() throws InterruptedException
    {
        return queue.take();
    }
}

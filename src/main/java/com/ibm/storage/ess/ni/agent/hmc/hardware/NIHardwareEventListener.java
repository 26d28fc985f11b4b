/*
 * Runs as a daemon thread that opens message-router channel CHANNEL and then reads objects from it
 * in a loop. Each system event goes to the queue, and anything else is logged and dropped. The
 * thread ends when the channel cannot be created or when a read is interrupted.
 */
package com.ibm.storage.ess.ni.agent.hmc.hardware;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterInputStream;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventQueue;

/**
 * Receives the hardware system events sent to this server on message-router channel CHANNEL and
 * enqueues them for the processor.
 */
public class NIHardwareEventListener extends Thread
{
    private static final Logger logger = NILoggerFactory.getLogger(NIHardwareEventListener.class);

    public static final int CHANNEL = 21;

    private NISystemEventQueue queue;

    public NIHardwareEventListener(NISystemEventQueue queue)
    {
        super("NIHardwareEventListener");
        // As a daemon thread it does not keep the JVM running once the other threads have ended.
        setDaemon(true);
        this.queue = queue;
    }

    public void run()
    {
        NIMessageRouterInputStream in;
        try
        {
            in = NIMessageRouterFactory.getInstanceOf().createNIMessageRouterChannel(2048, CHANNEL)
                    .getNIMessageRouterInputStream();
        }
        catch (NIMessageRouterException e)
        {
            logger.error("Failed to create the hardware event channel.");
            logger.throwable(e);
            // Without a channel there is nothing to read, so the thread ends after logging.
            return;
        }
        in.acceptMessage();
        while (true)
        {
            try
            {
                Object message = in.readObject();
                if (message instanceof NISystemEventImpl)
                {
                    queue.enqueueSystemEvent((NISystemEventImpl) message);
                }
                else
                {
                    logger.warning("Ignored a message that is not a system event: " + message);
                }
            }
            catch (InterruptedException e)
            {
                // An interrupt during a read is the only way out of the loop.
                return;
            }
            catch (NIMessageRouterException e)
            {
                // A router error on one read is logged, and the loop reads again rather than
                // ending the thread.
                logger.throwable(e);
            }
        }
    }
}

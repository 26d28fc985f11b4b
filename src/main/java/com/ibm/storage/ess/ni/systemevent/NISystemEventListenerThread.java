/*
 * The constructor builds two generators and one poller around a shared agent, then finds or
 * creates the input stream for channel 20. run() starts the poller, opens the stream, and reads
 * messages until shutdown, handing each event to processEvent. processEvent fills the queue given
 * at construction, and the poller also enqueues into that same queue from its own thread.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterInputStream;
import com.ibm.storage.ess.ni.messageRouter.NIProcessChannelTable;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.systemevent.agent.NIAbstractSystemEventGenerator;
import com.ibm.storage.ess.ni.systemevent.agent.NIEncryptionPolicySystemEventGenerator;
import com.ibm.storage.ess.ni.systemevent.agent.NIEncryptionPolicySystemEventPoller;
import com.ibm.storage.ess.ni.systemevent.agent.NIFlashCopySystemEventGenerator;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventPoller;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventQueue;

import java.util.List;

/**
 * Thread that receives the configuration events (NIEventImpl) sent to this server on message
 * router channel 20, runs each through every generator and enqueues the system events they
 * return. It also runs the EKM server poller.
 */
public class NISystemEventListenerThread extends Thread
{
    private static final Logger logger = NILoggerFactory.getLogger(NISystemEventListenerThread.class);

    public static final int CHANNEL = 20;

    /**
     * Used only when no channel 20 is registered for this process yet and one has to be created.
     */
    static final int CHANNEL_BUFFER_SIZE = 2048;

    private NISystemEventQueue eventQueue;

    private NIAbstractSystemEventGenerator[] generators;

    private NISystemEventPoller poller;

    private NIMessageRouterInputStream mrInputStream;

    /**
     * Checked before each read. It is set by shutDown, or by an interrupt that arrives during a
     * read.
     */
    boolean bShutdown;

    public NISystemEventListenerThread(NISystemEventQueue eventQueue)
    {
        super("NISystemEventListenerThread");

        this.eventQueue = eventQueue;

        // A single agent is shared by both generators and the poller.
        NISystemEventAgent agent = new NISystemEventAgent();
        generators = new NIAbstractSystemEventGenerator[] {
                new NIEncryptionPolicySystemEventGenerator(agent), new NIFlashCopySystemEventGenerator(agent) };
        poller = new NIEncryptionPolicySystemEventPoller(eventQueue, agent);

        // An existing channel from the process table is reused, so a new one is created only when
        // the lookup returns null.
        NIMessageRouterChannel channel = NIProcessChannelTable.getProcessChannelTable().get(CHANNEL);
        if (channel == null)
        {
            try
            {
                channel = NIMessageRouterFactory.getInstanceOf().createNIMessageRouterChannel(CHANNEL_BUFFER_SIZE, CHANNEL);
            }
            catch (NIMessageRouterException e)
            {
                // A creation failure is only logged. mrInputStream then stays null, and run()
                // returns right after starting the poller.
                logger.warning("Failed to initialize the system event listener.");
                logger.throwable(e);
            }
        }
        if (channel != null)
        {
            mrInputStream = channel.getNIMessageRouterInputStream();
        }
    }

    public void run()
    {
        // The poller is started before the stream check, so polling still runs when no events can
        // be received.
        poller.start();

        if (mrInputStream == null)
        {
            logger.error("Message router input stream failed to be initialized");
            return;
        }
        mrInputStream.acceptMessage();

        while (false == bShutdown)
        {
            try
            {
                Object message = mrInputStream.readObject();
                // Anything that is not an NIEventImpl, including null, is logged and dropped
                // without stopping the loop.
                if (message instanceof NIEventImpl)
                {
                    processEvent((NIEventImpl) message);
                }
                else
                {
                    logger.warning("Received a message that is not an event: " + message);
                }
            }
            catch (InterruptedException e)
            {
                // An interrupt ends the loop even when shutDown was not called, because readObject
                // reports it as an InterruptedException.
                bShutdown = true;
            }
            catch (Exception e)
            {
                // Any other failure, whether in reading or in a generator, is logged and the loop
                // goes on to the next message.
                logger.error("Failed to process a received event.");
                logger.throwable(e);
            }
        }

        logger.debug_general("NISystemEventListenerThread: Thread shutdown");
    }

    private void processEvent(NIEventImpl event)
    {
        logger.debug_general("Received event: " + event);
        // Generators run in array order, so for one event all of the encryption-policy generator's
        // events are queued before any of the FlashCopy generator's.
        for (int i = 0; i < generators.length; i++)
        {
            List systemEvents = generators[i].generateFromEvent(event);
            for (int j = 0; j < systemEvents.size(); j++)
            {
                eventQueue.enqueueSystemEvent((NISystemEventImpl) systemEvents.get(j));
            }
        }
    }

    public void shutDown()
    {
        bShutdown = true;
        poller.shutDown();
        // The flag is set before the interrupt. That way, an interrupt that lands while an event
        // is being processed, rather than during a read, still ends the loop at the next check.
        interrupt();
        logger.debug_general("NISystemEventListenerThread: shutting down");
    }
}

/*
 * A worker thread takes system events off the shared queue one at a time, gives each an ID from
 * the sequence singleton, and stores it through the database manager. Only events that arrive
 * without an ID are stored; an event that already carries one is logged and dropped. The loop ends
 * when shutDown() sets the flag and interrupts a blocked dequeue, or when any InterruptedException
 * reaches the loop.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;
import com.ibm.storage.ess.ni.eventManager.server.NIEventForwarder;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventQueue;

public class NISystemEventProcessor extends Thread
{

    private static final Logger logger = NILoggerFactory
            .getLogger(NISystemEventProcessor.class);

    private NISystemEventQueue systemEventQueue;

    private NISystemEventDatabaseManager eventDataBaseMgr;
    
    private NIEventForwarder forwarder;

    /**
     * Set by shutDown() or by an interrupted dequeue; run() checks it once per pass.
     */
    boolean bShutdown;

    public NISystemEventProcessor(NISystemEventQueue systemEventQueue,
            NISystemEventDatabaseManager eventDataBaseMgr)
    {
        super("NISystemEventProcessor");

        this.systemEventQueue = systemEventQueue;

        this.eventDataBaseMgr = eventDataBaseMgr;
        
        forwarder =  NIEventServerImpl.getForwarder();
    }

    public void run()
    {
        while (false == bShutdown)
        {
            NISystemEventImpl event = null;

            try
            {
                // Blocks until an event is queued; an interrupt here arrives as
                // InterruptedException and ends the loop.
                event = systemEventQueue.dequeueSystemEvent();
                
                if (event.getID() == null) {
                    int skip = 0; 
                    // A grouped event reserves IDs for its sub-events. If the stored number is 10
                    // and the group has 3 sub-events, the group gets base+11, the number becomes
                    // 14, and the next event gets base+15, leaving 12 to 14 for the sub-events.
                    if (event instanceof NIGroupedSystemEvent) {
                    	skip = ((NIGroupedSystemEvent)event).getSubEvtNum();
                    }
                	int id = NISystemEventIDSequence.getInstance().getNextNumberAndSkip(skip);
                	event.setID(new NISystemEventID(id));
                    // Runs before the new event is added, so the earlier event is updated before
                    // the new one is stored.
                    eventDataBaseMgr.setPreviousEventInactive(event);                	
            		eventDataBaseMgr.addSystemEvent(event);
                } else {
                	logger.error("Received a event with id set to " + event.getID());
                }
                                	
            }
            catch (InterruptedException e)
            {
                logger.throwable(e);
                // An interrupt stops the thread even if shutDown() was never called.
                bShutdown = true;
            }
            catch (Exception e)
            {
                // Any other failure skips only this event and the loop goes on; event is still
                // null if the dequeue itself failed.
                logger.error("error occurred while processing system event "
                        + event);
                logger.throwable(e);
            }

        }

        logger.debug_general("NISystemEventProcessor: Thread shutdown");

    }

    public void shutDown()
    {
        bShutdown = true;
        // The interrupt wakes a thread blocked in dequeueSystemEvent so it reaches the flag check.
        interrupt();
        logger.debug_general("NISystemEventProcessor: shutting down");
    }
}

/*
 * Builds and starts the system event pipeline once per process: it opens the event database,
 * creates one shared queue, and starts a processor thread that drains the queue plus two listener
 * threads that feed it. The constructor's order matters, because the database is open and the
 * queue exists before any thread runs. shutdown() undoes this in reverse so that the database
 * closes last.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.hardware.NIHardwareEventListener;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventQueue;

public class NISystemEventManager
{

    private static final Logger logger = NILoggerFactory
            .getLogger(NISystemEventManager.class);

    private NISystemEventQueue eventQueue;

    private NISystemEventProcessor processor;

    private NISystemEventListenerThread eventListener;

    /**
     * Taken from the database manager singleton when the field is initialized, which happens
     * before the constructor body, so openDataBase() can be called on it there.
     */
    private NISystemEventDatabaseManager eventDataBaseMgr = NISystemEventDatabaseManager.getInstance();
  
    private NIHardwareEventListener hwEvtListener;
    
    private static NISystemEventManager sem = null;
    
    public static synchronized NISystemEventManager getSystemEventManager()
    {
    	// The synchronized lazy check gives one manager; the first caller pays for opening the
    	// database and starting three threads.
    	if(sem == null) sem = new NISystemEventManager();
    	return sem;
    }
    
	private NISystemEventManager()
	{
        // Opened before the processor starts, so the first event it dequeues can be stored.
        eventDataBaseMgr.openDataBase();  

		eventQueue = new NISystemEventQueue();

		processor = new NISystemEventProcessor(eventQueue, eventDataBaseMgr);

		eventListener = new NISystemEventListenerThread(eventQueue);

		hwEvtListener = new NIHardwareEventListener(eventQueue);
		
		processor.start();

		eventListener.start();
		
		hwEvtListener.start();




	}

    /**
     * Stop the listeners first, then the processor, and close the database only after the processor
     * has stopped.
     */
    public synchronized void shutdown()
    {


        eventListener.shutDown();

        // The hardware listener is stopped only through a thread interrupt, not a shutdown method.
        hwEvtListener.interrupt();

        processor.shutDown();

        // Closing after processor.shutDown() keeps the database open while the processor is still
        // being told to stop.
        eventDataBaseMgr.closeDataBase();

        logger.debug_general("Exiting shutdown() in NISystemEventManager");
    }
    
    public NISystemEventDatabaseManager getEventDatabaseManager(){
    	return eventDataBaseMgr;
    }
}

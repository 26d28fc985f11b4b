/*
 * Keeps system events in step with a peer server, "HMC1" or "HMC2", over message router channel
 * 19. The constructor reuses channel 19 if the process table already has it, or creates it, and
 * addresses the peer as whichever of the two names this server is not.
 * notifyPeerUpdateSystemEvent() sends a change out and, if the send fails, stores the change in
 * the local Derby database. run() is the receiving side: it reads changes from the peer and
 * applies them to the local database in processEvent(), covering created, expired and
 * severity-changed events. shutdown() ends that loop.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventExpiredEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventSeverityChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventExpiredEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventSeverityChangedEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterInputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterOutputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterReturnStatus;
import com.ibm.storage.ess.ni.messageRouter.NIProcessChannelTable;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.io.IOException;

public class NISystemEventSynchronizer extends Thread
{    
    private NIMessageRouterOutputStream mrOutputStream = null;
    
    private NIMessageRouterInputStream mrInputStream = null;
    
    private NIMessageRouterAddress mrAddress = null;
    
    private String serverName = null;
    
    /**
     * Set true when run() starts and false by shutdown(); the receive loop checks it before each
     * read.
     */
    boolean running = false;
    
    private NISystemEventDerbyObjectDatabase dataBase = null;
    
    private NISystemEventDatabaseManager dataBaseMgr = null;

    private static Logger logger = NILoggerFactory.getLogger(NISystemEventSynchronizer.class);
    
    /**
     * Used only when channel 19 has to be created here.
     */
    final static public int DEFAULT_SYSTEM_EVENT_DATABASE_MANAGER_CHANNEL_BUFFER_SIZE = 2048;
    
    NISystemEventSynchronizer(NISystemEventDatabaseManager dataBaseMgr)
    {   
        this.dataBaseMgr = dataBaseMgr;        
        // The cast requires the manager to hold the Derby implementation; any other type throws
        // ClassCastException.
        this.dataBase = (NISystemEventDerbyObjectDatabase)this.dataBaseMgr.getDataBase();

        if(mrOutputStream == null)
        {
            logger.debug_general("Initializing Event Synchronizer.");
            
            NIMessageRouter router = NIMessageRouterFactory.getInstanceOf();
            // An existing channel 19 in the process table is reused rather than created again.
            NIMessageRouterChannel channel = NIProcessChannelTable.getProcessChannelTable().get(19);
            
            if(channel == null)
            {
                try
                {
                    channel = router.createNIMessageRouterChannel(DEFAULT_SYSTEM_EVENT_DATABASE_MANAGER_CHANNEL_BUFFER_SIZE, 19);
                }
                catch (NIMessageRouterException e)
                {
                    // If creation fails, the channel and both streams stay null, so sends return
                    // false and run() logs an error and returns.
                    logger.warning("Failed to initialize Event Synchronizer.");
                    logger.throwable(e);
                }
            }
            
            serverName = NIMessageRouterMetaData.getEssServerName();
            if(channel != null)
            {
                this.mrInputStream = channel.getNIMessageRouterInputStream();
                this.mrOutputStream = channel.getNIMessageRouterOutputStream();
            }
            // A server named "HMC1" targets "HMC2"; any other name targets "HMC1".
            this.mrAddress = new NIMessageRouterAddress(19,serverName.equals("HMC1")?"HMC2":"HMC1");
        }
    }
    
    /*
     * This method will synchronize the System Event 
     * Event object with the peer that is passed in.
     */
	boolean notifyPeerUpdateSystemEvent(NISystemEventEventImpl SystemEventEvent)
    {
        NIMessageRouterReturnStatus mrReturnStatus = null;
        
        try
        {
            logger.debug_general("Synchronizing System Event Event to peer: [" + SystemEventEvent + "]");

            // With no output stream the method returns false without storing the event, unlike a
            // failed send.
            if(mrOutputStream == null)
            {
                logger.error("Message router output stream failed to be initialized");
                return false;
            }
            // Only a returned status of 9 counts as delivered.
            mrReturnStatus = mrOutputStream.send(mrAddress,SystemEventEvent);
        }
        catch(IOException e)
        {
            logger.warning("Failed to send system event event to peer.");

            //Create a not-sent error to pass back through the return status
            mrReturnStatus =  new NIMessageRouterReturnStatus(-20);
        }

        //If the message was not sent log it.
        if(mrReturnStatus.getStatus() != 9)
        {
            // Each undelivered change is logged and kept in the local database by
            // logSyncFailedEvent().
            logSyncFailedEvent(SystemEventEvent);
        }

        return mrReturnStatus.getStatus() == 9;
    }
    
    private void logSyncFailedEvent(NISystemEventEventImpl SystemEventEvent)
    {
        logger.warning("Failed to Sync Peer With System Event Event: [" + SystemEventEvent + "]");
        // Stores the unsent change in the Derby database.
        dataBase.addSystemEventEvent(SystemEventEvent);
    }
    
    public void run()
    {   
        NISystemEventEventImpl event = null;
        running = true;

        //Now listen to service on the MR input stream
        if(mrInputStream == null)
        {
            logger.error("Message router input stream failed to be initialized");
        }
        else
        {
            // Called once, before the receive loop starts.
            mrInputStream.acceptMessage();

            while(running)
            {
                try
                {
                    //Get the Object from the message router.
                    event = (NISystemEventEventImpl) mrInputStream.readObject();
                    
                    logger.debug_general("Received System Event Event from Peer: [" + event + "]");
                    
                    processEvent(event);
                }
                catch(InterruptedException ie)
                {
                    logger.error("Failed to receive system event event from peer.");
                    logger.throwable(ie);
                }
                catch(NIMessageRouterException mrE)
                {
                    logger.error("Failed to receive system event event from peer.");
                    logger.throwable(mrE);
                }
                catch(Exception ex)
                {
                    logger.error("Runtime Exception caught! Maybe code error!!!");
                    logger.throwable(ex);
                }
            }
            
        }
              
    }
    
    private void processEvent(NIEvent event)
    {
        if(event instanceof NISystemEventCreatedEvent)
        {
            // trimSystemEvents() runs before each event created by the peer is inserted.
            dataBaseMgr.trimSystemEvents();
            NISystemEventImpl sysEvent = (NISystemEventImpl) ((NISystemEventCreatedEventImpl)event).getSystemEvent();
            // The severity is saved before remoldSystemEvent(), so the check below can tell
            // whether that call changed it.
            int oldSeverity = sysEvent.getSeverity();
            dataBaseMgr.remoldSystemEvent(sysEvent);
            dataBase.addSystemEvent(sysEvent);
            // If dual consoles are configured and the severity changed, a severity-changed event
            // with changedBy 2 goes back to the peer and to the forwarder. For example, a severity
            // of 1 that becomes 3 gives a change event of 1 to 3.
            if(NISecurityUtil.dualHMCsConfigured() && oldSeverity != sysEvent.getSeverity()){
                NISystemEventSeverityChangedEventImpl newEvent = new NISystemEventSeverityChangedEventImpl(sysEvent.getID() , 
                        oldSeverity, sysEvent.getSeverity(), 2);
                notifyPeerUpdateSystemEvent(newEvent);
                dataBaseMgr.forwarder.forwardEvent(newEvent);
            }

        }
        else if(event instanceof NISystemEventExpiredEvent)
        {
            // Removes the event by ID; the rest of the expired event is not used.
            dataBase.removeSystemEvent(((NISystemEventExpiredEventImpl)event).getSystemEventID());
        }
        else if(event instanceof NISystemEventSeverityChangedEvent)
        {
            // A null result, when no event has that ID, means the change is ignored.
            NISystemEventImpl sysEvent = dataBase.getSystemEvent(((NISystemEventSeverityChangedEventImpl)event).getSystemEventID());
            if(sysEvent != null)
            {
                sysEvent.setSeverity(((NISystemEventSeverityChangedEventImpl)event).getNewSeverity());
                // The severity is always updated. The event is marked auto-deactivated only when
                // changedBy is 2 and the new severity is one of the two inactive levels.
                if(2 == ((NISystemEventSeverityChangedEventImpl)event).getChangedBy())
                {
                    if((((NISystemEventSeverityChangedEventImpl)event).getNewSeverity() == NISystemEvent.SEVERITY_INACTIVE_ERROR) || 
                            (((NISystemEventSeverityChangedEventImpl)event).getNewSeverity() == NISystemEvent.SEVERITY_INACTIVE_WARNING))
                    {
                        sysEvent.setAutoDeactivated(true);
                    }
                }
                // Writes the updated severity and flag back to the database.
                dataBase.updateSystemEvent(sysEvent);
            } 

            
        }
    }
    
    void shutdown()
    {
        // The flag is cleared first, so if the interrupt makes readObject throw, the loop sees
        // running as false and exits instead of reading again.
        running = false;
        interrupt();
    }
}

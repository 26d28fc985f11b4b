package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.util.List;

/**
 * Thread that calls doPolling() at once and then every essni.poll.interval milliseconds (60000 by
 * default), and enqueues the system events it returns.
 */
public abstract class NISystemEventPoller extends Thread {
    protected Logger logger = NILoggerFactory.getLogger(getClass());

    protected NISystemEventAgent agent;

    /** Left to subclasses, which look it up when they need it. */
    protected NIESSID essID;

    private NISystemEventQueue eventQueue;

    private long interval = Long.getLong("essni.poll.interval", 60000L).longValue();

    boolean bShutdown;

    public NISystemEventPoller(NISystemEventQueue eventQueue, NISystemEventAgent agent) {
        super("NISystemEventPoller");
        this.eventQueue = eventQueue;
        this.agent = agent;
    }

    /**
     * @return the system events found by this poll; null when there is nothing to report
     */
    public abstract List doPolling();

    protected boolean isSuccessful(NIConfigResult result) {
        return result != null && result.isSuccessful();
    }

    public void run() {
        while (!bShutdown) {
            List systemEvents = doPolling();
            if (systemEvents != null) {
                for (int i = 0; i < systemEvents.size(); i++) {
                    eventQueue.enqueueSystemEvent((NISystemEventImpl) systemEvents.get(i));
                }
            }
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                bShutdown = true;
            }
        }
        logger.debug_general(getName() + ": Thread shutdown");
    }

    public void shutDown() {
        bShutdown = true;
        interrupt();
    }
}

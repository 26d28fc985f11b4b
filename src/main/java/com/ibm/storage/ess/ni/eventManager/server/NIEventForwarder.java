package com.ibm.storage.ess.ni.eventManager.server;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Hands events on to the event server's clients. No client side exists in this program, so each
 * forwarded event is written to the log, one line per event.
 */
public class NIEventForwarder
{
    private static final Logger logger = NILoggerFactory.getLogger(NIEventForwarder.class);

    public void forwardEvent(NIEvent event)
    {
        logger.info("Forwarded event: " + event);
    }
}

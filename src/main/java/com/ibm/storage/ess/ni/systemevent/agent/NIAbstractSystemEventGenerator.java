package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.List;

/**
 * Base of the generators that turn a configuration event into system events.
 */
public abstract class NIAbstractSystemEventGenerator {
    private static final Logger logger = NILoggerFactory.getLogger(NIAbstractSystemEventGenerator.class);

    protected NISystemEventAgent agent;

    public NIAbstractSystemEventGenerator(NISystemEventAgent agent) {
        this.agent = agent;
    }

    /**
     * @return the system events generated from this event; an empty list when there are none
     */
    public abstract List generateFromEvent(NIEventImpl event);

    /**
     * The name of the first ESS the domain service reports, decorated with its ID like a volume
     * name: "_" plus the ID is appended unless already present, and a null or blank name becomes
     * the ID alone. Null when the ESS cannot be queried.
     */
    protected String decorateESSName() {
        try {
            NIConfigQueryResult result = agent.getDomainService().getESSs();
            if (result == null || !result.isSuccessful() || result.getResourceList() == null
                    || result.getResourceList().isEmpty()) {
                return null;
            }
            NIESS ess = (NIESS) result.getResourceList().get(0);
            String essId = String.valueOf(ess.getID());
            String essName = ess.getName();
            if (essName == null || essName.trim().equals("")) {
                return essId;
            }
            return essName.endsWith("_" + essId) ? essName : essName + "_" + essId;
        } catch (NIServerException ex) {
            logger.throwable(ex);
        }
        return null;
    }
}

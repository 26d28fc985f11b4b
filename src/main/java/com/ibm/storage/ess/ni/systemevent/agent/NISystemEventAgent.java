/*
 * Creates one domain service agent and one logical configuration agent when it is constructed, and
 * returns those same two instances on every get call. As a result, every generator and poller
 * given this agent shares them.
 */
package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.agent.sfiserver.NILogicalConfigurationServiceAgent;

/**
 * The configuration services the system event generators and pollers query.
 */
public class NISystemEventAgent {
    private NIDomainServiceAgent domainService = new NIDomainServiceAgent();

    private NILogicalConfigurationServiceAgent logicalConfigurationService = new NILogicalConfigurationServiceAgent();

    public NIDomainServiceAgent getDomainService() {
        return domainService;
    }

    public NILogicalConfigurationServiceAgent getLogicalConfigurationService() {
        return logicalConfigurationService;
    }
}

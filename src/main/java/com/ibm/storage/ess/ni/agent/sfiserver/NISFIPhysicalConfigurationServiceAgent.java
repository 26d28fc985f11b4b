package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIIOPortConverter;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 * The physical configuration: the fibre channel IO ports.
 */
public class NISFIPhysicalConfigurationServiceAgent extends NIConfigServiceAgent
{
    /**
     * The IO ports of the ESS, or of every ESS for null.
     */
    public NIConfigQueryResult getFibreChannelPorts(NIESSID ess) throws NIServerException
    {
        NIIOPortConverter converter = new NIIOPortConverter();
        return executeQuery("IBM.EssHAPort", converter.toSelectString(ess), converter);
    }
}

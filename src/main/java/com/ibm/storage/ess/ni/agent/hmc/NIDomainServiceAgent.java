/*
 * Lists every key manager server and every storage image by querying their device classes with an
 * empty select, each through a fresh converter.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.convert.hmc.NIEKMServerConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIESSConverter;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;

/**
 * The domain the management console serves: its storage images and key manager servers.
 */
public class NIDomainServiceAgent extends NIConfigServiceAgent
{
    public NIConfigQueryResult getEkmServers() throws NIServerException
    {
        // The empty select applies no filter, and the result is successful whenever the device
        // answers.
        return executeQuery("IBM.EssKeyServer", "", new NIEKMServerConverter());
    }

    public NIConfigQueryResult getESSs() throws NIServerException
    {
        return executeQuery("IBM.Ess", "", new NIESSConverter());
    }
}

package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;

/**
 * A key manager server. Condition: 1 inactive, 2 active. Path summary status: 1 normal, 10 HMC1
 * degraded, 20 HMC2 degraded, 30 failed.
 */
public interface NIEKMServer
{
    public NIEKMServerID getID();

    public String getIP();

    public int getPort();

    public int getCondition();

    public int getPathSummaryStatus();
}

/*
 * Immutable, serializable NIEKMServer resource holding an ID, an IP address, a port, a condition
 * and a path summary status, all fixed by the constructor and returned unchanged by the getters.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;

import java.io.Serializable;

public class NIEKMServerImpl implements NIEKMServer, Serializable
{
    private final NIEKMServerID id;

    private final String ip;

    private final int port;

    /**
     * Condition and path summary status are raw codes stored as given; nothing here checks their
     * range.
     */
    private final int condition;

    private final int pathSummaryStatus;

    public NIEKMServerImpl(NIEKMServerID id, String ip, int port, int condition, int pathSummaryStatus)
    {
        this.id = id;
        this.ip = ip;
        this.port = port;
        this.condition = condition;
        this.pathSummaryStatus = pathSummaryStatus;
    }

    public NIEKMServerID getID()
    {
        return id;
    }

    public String getIP()
    {
        return ip;
    }

    public int getPort()
    {
        return port;
    }

    public int getCondition()
    {
        return condition;
    }

    public int getPathSummaryStatus()
    {
        return pathSummaryStatus;
    }
}

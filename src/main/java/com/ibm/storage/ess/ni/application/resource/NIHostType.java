package com.ibm.storage.ess.ni.application.resource;

import java.io.Serializable;

/**
 * What a host's type sets: its name, the port profile, address discovery (0 LUN polling, which
 * gives mask volume groups, 1 report LUN, which gives map volume groups) and logical block size
 * (0 for 512 bytes, 1 for 520).
 */
public class NIHostType implements Serializable
{
    private final String hostType;

    private final String portProfile;

    private final int addressDiscovery;

    private final int logicalSize;

    public NIHostType(String hostType, String portProfile, int addressDiscovery, int logicalSize)
    {
        this.hostType = hostType;
        this.portProfile = portProfile;
        this.addressDiscovery = addressDiscovery;
        this.logicalSize = logicalSize;
    }

    public String getHostType()
    {
        return hostType;
    }

    public String getPortProfile()
    {
        return portProfile;
    }

    public int getAddressDiscovery()
    {
        return addressDiscovery;
    }

    public int getLogicalSize()
    {
        return logicalSize;
    }
}

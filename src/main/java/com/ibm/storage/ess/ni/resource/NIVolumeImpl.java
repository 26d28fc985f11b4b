package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIExtentPool;

import java.io.Serializable;

/**
 * A volume; its user name is null when it has none.
 */
public class NIVolumeImpl implements NIExtentPool, Serializable
{
    private final String userName;

    public NIVolumeImpl(String userName)
    {
        this.userName = userName;
    }

    public String getUserName()
    {
        return userName;
    }
}

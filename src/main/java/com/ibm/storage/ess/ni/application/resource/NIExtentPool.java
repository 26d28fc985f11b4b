package com.ibm.storage.ess.ni.application.resource;

public interface NIExtentPool
{
    /**
     * The name the user gave, or null.
     */
    public String getUserName();
}

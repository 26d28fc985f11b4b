package com.ibm.storage.ess.ni.application.results;

/**
 * The outcome of a configuration request: whether it succeeded and its return code (0 on success).
 */
public interface NIConfigResult
{
    public boolean isSuccessful();

    public int getCode();

    public Object getResourceID();
}

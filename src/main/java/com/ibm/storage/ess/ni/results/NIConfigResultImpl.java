/*
 * The common outcome of a configuration request: an optional resource ID, a success flag, a
 * numeric code, and message variables. The message variables stay null until setMsgVariables is
 * called, and toString leaves them out.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIConfigResult;

import java.io.Serializable;

public class NIConfigResultImpl implements NIConfigResult, Serializable
{
    private Object resourceID;

    private boolean successful;

    private int code;

    private String[] msgVariables;

    public NIConfigResultImpl(Object resourceID, boolean successful, long code)
    {
        this.resourceID = resourceID;
        this.successful = successful;
        // The cast keeps only the low 32 bits of the long, so -7 stays -7 while 0x100000001L
        // becomes 1.
        this.code = (int) code;
    }

    public boolean isSuccessful()
    {
        return successful;
    }

    public int getCode()
    {
        return code;
    }

    public Object getResourceID()
    {
        return resourceID;
    }

    public String[] getMsgVariables()
    {
        return msgVariables;
    }

    public void setMsgVariables(String[] msgVariables)
    {
        this.msgVariables = msgVariables;
    }

    public String toString()
    {
        return getClass().getSimpleName() + "[" + resourceID + ", " + successful + ", " + code + "]";
    }
}

package com.ibm.storage.ess.ni.application.results;

import java.io.Serializable;

/**
 * The source and target resource of a relationship, by their IDs.
 */
public class NIResourcePair implements Serializable
{
    private Object source;

    private Object target;

    public NIResourcePair(Object source, Object target)
    {
        this.source = source;
        this.target = target;
    }

    public Object getSource()
    {
        return source;
    }

    public Object getTarget()
    {
        return target;
    }

    public String toString()
    {
        return source + "->" + target;
    }
}

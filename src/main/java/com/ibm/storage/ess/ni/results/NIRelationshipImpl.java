/*
 * Joins a resource pair with attributes typed only as Object, so a reader must know the concrete
 * attribute type and cast it. Both values are set once by the constructor.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.application.results.NIResourcePair;

import java.io.Serializable;

public class NIRelationshipImpl implements NIRelationship, Serializable
{
    private NIResourcePair resourcePair;

    private Object attributes;

    public NIRelationshipImpl(NIResourcePair resourcePair, Object attributes)
    {
        this.resourcePair = resourcePair;
        this.attributes = attributes;
    }

    public Object getAttributes()
    {
        return attributes;
    }

    public NIResourcePair getResourcePair()
    {
        return resourcePair;
    }
}

package com.ibm.storage.ess.ni.application.results;

/**
 * A copy relationship between a source and a target resource, with its attributes.
 */
public interface NIRelationship
{
    public Object getAttributes();

    public NIResourcePair getResourcePair();
}

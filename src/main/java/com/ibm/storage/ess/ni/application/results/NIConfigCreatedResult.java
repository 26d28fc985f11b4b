package com.ibm.storage.ess.ni.application.results;

/**
 * A create request's outcome; getResourceID() is the ID of the new resource.
 */
public interface NIConfigCreatedResult extends NIConfigResult
{
}

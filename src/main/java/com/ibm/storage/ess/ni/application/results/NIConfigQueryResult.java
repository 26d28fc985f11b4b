package com.ibm.storage.ess.ni.application.results;

import java.util.List;

/**
 * A query's outcome with the resources it found.
 */
public interface NIConfigQueryResult extends NIConfigResult
{
    public List getResourceList();
}

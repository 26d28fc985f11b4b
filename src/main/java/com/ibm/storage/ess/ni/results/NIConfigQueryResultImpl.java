/*
 * A query result that carries a list of resources in place of a resource ID. The base ID is
 * therefore always null, and the list is kept exactly as given, even when it is null.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;

import java.util.List;

public class NIConfigQueryResultImpl extends NIConfigResultImpl implements NIConfigQueryResult
{
    private List resourceList;

    public NIConfigQueryResultImpl(List resourceList, boolean successful, long code)
    {
        super(null, successful, code);
        this.resourceList = resourceList;
    }

    public List getResourceList()
    {
        return resourceList;
    }
}

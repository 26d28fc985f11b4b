/*
 * A query result whose list holds login descriptors, plus the end-of-list flag it was built with.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NILoginDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryKnownWWPNResult;

import java.util.List;

public class NIQueryKnownWWPNResultImpl extends NIConfigQueryResultImpl implements NIQueryKnownWWPNResult
{
    private final boolean endOfList;

    public NIQueryKnownWWPNResultImpl(List logins, boolean endOfList, boolean successful, long code)
    {
        super(logins, successful, code);
        this.endOfList = endOfList;
    }

    public NILoginDescriptor[] getLoginDescriptors()
    {
        // Converting to a typed zero-length array builds a new array sized to the list; any
        // element that is not a login descriptor makes it throw.
        return (NILoginDescriptor[]) getResourceList().toArray(new NILoginDescriptor[0]);
    }

    public boolean noMoreEnteries()
    {
        return endOfList;
    }
}

/*
 * Marks a configuration result as a create result. It adds no state and passes all three values to
 * the base result.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;

public class NIConfigCreatedResultImpl extends NIConfigResultImpl implements NIConfigCreatedResult
{
    public NIConfigCreatedResultImpl(Object resourceID, boolean successful, long code)
    {
        super(resourceID, successful, code);
    }
}

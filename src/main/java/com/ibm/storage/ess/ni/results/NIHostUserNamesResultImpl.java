package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIHostUserNamesResult;

import java.util.List;

public class NIHostUserNamesResultImpl extends NIConfigQueryResultImpl implements NIHostUserNamesResult
{
    /**
     * The constructor of every class action result; the list is complete, so the end flag is not
     * kept.
     */
    public NIHostUserNamesResultImpl(List names, boolean endOfList, boolean successful, long code)
    {
        super(names, successful, code);
    }

    public String[] getUserHostNames()
    {
        return (String[]) getResourceList().toArray(new String[0]);
    }
}

package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIPortProfilesResult;

import java.util.List;

public class NIPortProfilesResultImpl extends NIConfigQueryResultImpl implements NIPortProfilesResult
{
    /**
     * The constructor of every class action result; the list is complete, so the end flag is not
     * kept.
     */
    public NIPortProfilesResultImpl(List profiles, boolean endOfList, boolean successful, long code)
    {
        super(profiles, successful, code);
    }

    public String[] getPortProfiles()
    {
        return (String[]) getResourceList().toArray(new String[0]);
    }
}

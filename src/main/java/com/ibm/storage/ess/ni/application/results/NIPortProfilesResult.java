/*
 * A configuration result that also lists the port profile names it found.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIPortProfilesResult extends NIConfigResult
{
    public String[] getPortProfiles();
}

/*
 * A configuration result that also lists the user host names it found.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIHostUserNamesResult extends NIConfigResult
{
    public String[] getUserHostNames();
}

package com.ibm.storage.ess.ni.application.results;

/**
 * One page of the logins; noMoreEnteries tells whether it is the last.
 */
public interface NIQueryKnownWWPNResult extends NIConfigResult
{
    public NILoginDescriptor[] getLoginDescriptors();

    public boolean noMoreEnteries();
}

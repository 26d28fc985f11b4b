package com.ibm.storage.ess.ni.application.results;

/**
 * One page of the logins whose WWPN no host port holds; noMoreEnteries tells whether it is the last.
 */
public interface NIQueryUnknownWWPNResult extends NIConfigResult
{
    public NILoginDescriptor[] getLoginDescriptors();

    public boolean noMoreEnteries();
}

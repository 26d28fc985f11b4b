/*
 * Adds nothing to the known-WWPN result it extends and differs only in also implementing the
 * unknown-WWPN result interface.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIQueryUnknownWWPNResult;

import java.util.List;

public class NIQueryUnknownWWPNResultImpl extends NIQueryKnownWWPNResultImpl implements NIQueryUnknownWWPNResult
{
    public NIQueryUnknownWWPNResultImpl(List logins, boolean endOfList, boolean successful, long code)
    {
        super(logins, endOfList, successful, code);
    }
}

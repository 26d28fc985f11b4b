/*
 * Checked exception for message router failures, optionally carrying a cause such as the
 * IOException of a failed listen.
 */
package com.ibm.storage.ess.ni.messageRouter;

public class NIMessageRouterException extends Exception
{
    public NIMessageRouterException(String message)
    {
        super(message);
    }

    public NIMessageRouterException(String message, Throwable cause)
    {
        super(message, cause);
    }
}

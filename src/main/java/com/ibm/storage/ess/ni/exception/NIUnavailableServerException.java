/*
 * A subtype of NIServerException, so a caller can handle it on its own or as any server failure.
 */
package com.ibm.storage.ess.ni.exception;

public class NIUnavailableServerException extends NIServerException
{
    public NIUnavailableServerException(String message)
    {
        super(message);
    }
}

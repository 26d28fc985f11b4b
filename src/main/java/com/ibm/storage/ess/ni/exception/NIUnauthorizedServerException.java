/*
 * A subtype of NIServerException that a caller can catch apart from other server failures.
 */
package com.ibm.storage.ess.ni.exception;

public class NIUnauthorizedServerException extends NIServerException
{
    public NIUnauthorizedServerException(String message)
    {
        super(message);
    }
}

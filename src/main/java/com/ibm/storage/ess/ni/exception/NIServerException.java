/*
 * A checked exception that carries only a message; its subclasses let a caller tell kinds of
 * failure apart.
 */
package com.ibm.storage.ess.ni.exception;

public class NIServerException extends Exception
{
    public NIServerException(String message)
    {
        super(message);
    }
}

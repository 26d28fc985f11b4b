/*
 * A subtype of NIServerException that a caller can catch separately from the other subtypes.
 */
package com.ibm.storage.ess.ni.exception;

public class NIUnsupportedException extends NIServerException
{
    public NIUnsupportedException(String message)
    {
        super(message);
    }
}

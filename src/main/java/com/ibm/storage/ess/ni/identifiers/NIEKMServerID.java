/*
 * Identifier of a key manager server: one string, which it prints as is.
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIEKMServerID extends NIIdentifier
{
    public NIEKMServerID(String id)
    {
        super(id);
    }
}

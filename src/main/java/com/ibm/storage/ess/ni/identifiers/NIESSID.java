/*
 * Device identifier: one string name; two are equal when their names match.
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIESSID extends NIIdentifier
{
    public NIESSID(String id)
    {
        super(id);
    }
}

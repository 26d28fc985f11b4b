/*
 * A host identifier, an NIESSID and host number handed unchanged to NIHostID.
 */
package com.ibm.storage.ess.ni.identifiers;

public class NISCSIHostID extends NIHostID
{
    public NISCSIHostID(NIESSID ess, int hostIdentifier)
    {
        super(ess, hostIdentifier);
    }
}

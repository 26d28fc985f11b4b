/*
 * A host port identifier, an NIESSID and port number handed unchanged to NIHostPortID.
 */
package com.ibm.storage.ess.ni.identifiers;

public class NISCSIHostPortID extends NIHostPortID
{
    public NISCSIHostPortID(NIESSID ess, int portNumber)
    {
        super(ess, portNumber);
    }
}

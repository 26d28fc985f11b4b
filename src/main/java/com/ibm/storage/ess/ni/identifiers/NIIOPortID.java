/*
 * IO port identifier on a device. Its interface identifier picks the port's bit in NIPortMask and
 * prints as four hex digits in NILoginDescriptor.
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIIOPortID extends NIIdentifier
{
    private final int interfaceIdentifier;

    public NIIOPortID(NIESSID ess, int interfaceIdentifier)
    {
        super(ess, interfaceIdentifier);
        this.interfaceIdentifier = interfaceIdentifier;
    }

    public int getInterfaceIdentifier()
    {
        return interfaceIdentifier;
    }
}

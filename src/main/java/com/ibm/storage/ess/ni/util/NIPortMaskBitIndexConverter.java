package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.ni.application.resource.NIIOPort;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps IO ports to bits of a port mask. An interface identifier 0x0ECP names enclosure E (0-7),
 * card C (0-3) and port P (0-3); its bit index is E*16 + C*4 + P, which is bit index % 8 of byte
 * index / 8. 2107 is the only machine type, so its masks hold 128 bits.
 */
public class NIPortMaskBitIndexConverter
{
    public static int getPortMaskBitIndex(String machineType, int interfaceIdentifier)
    {
        return ((interfaceIdentifier >> 8) & 0xF) * 16 + ((interfaceIdentifier >> 4) & 0xF) * 4 + (interfaceIdentifier & 0xF);
    }

    /**
     * The IO ports of the list whose bits are set in the mask.
     */
    public static List getIOPortList(byte[] mask, List ioPorts)
    {
        NIByteArray array = new NIByteArray(mask);
        List<NIIOPort> enabled = new ArrayList<NIIOPort>();
        for (Object o : ioPorts)
        {
            NIIOPort ioPort = (NIIOPort) o;
            int index = getPortMaskBitIndex("2107", ioPort.getID().getInterfaceIdentifier());
            if (array.bitIsSet(index / 8, index % 8))
                enabled.add(ioPort);
        }
        return enabled;
    }
}

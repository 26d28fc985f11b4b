package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.util.NIPortMaskBitIndexConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The IO ports a host port may log in through: a mask of one bit per IO port, written in hex by
 * toString. An all-enabled mask has every bit set, also those of IO ports not installed.
 */
public class NIPortMask implements Serializable
{
    /** every bit of a 2107 mask set */
    public static final String ALL_ENABLED = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";

    private String mask;

    private List ioPortList = new ArrayList();

    private boolean allEnabled;

    /**
     * An empty mask.
     */
    public NIPortMask(String machineType)
    {
        this(machineType, new ArrayList());
    }

    /**
     * The mask that enables these IO ports.
     */
    public NIPortMask(String machineType, List ioPorts)
    {
        NIByteArray bits = new NIByteArray(new byte[ALL_ENABLED.length() / 2]);
        for (Object ioPort : ioPorts)
        {
            int index = NIPortMaskBitIndexConverter.getPortMaskBitIndex(machineType, ((NIIOPort) ioPort).getID().getInterfaceIdentifier());
            bits.setBit(index / 8, index % 8);
        }
        mask = bits.toString();
        ioPortList = ioPorts;
    }

    /**
     * A mask as the device stores it, in hex; its IO port list is filled in by the caller.
     */
    public NIPortMask(String machineType, String mask)
    {
        this.mask = mask;
    }

    public List getIOPortList()
    {
        return ioPortList;
    }

    public void setIOPortList(List ioPortList)
    {
        this.ioPortList = ioPortList;
    }

    public boolean isAllEnabled()
    {
        return allEnabled;
    }

    public void setAllEnabled(boolean allEnabled)
    {
        this.allEnabled = allEnabled;
    }

    public String toString()
    {
        return allEnabled ? ALL_ENABLED : mask;
    }
}

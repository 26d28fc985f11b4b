/*
 * Wraps a system event number as a serializable value: two IDs are equal when their numbers match,
 * the number itself is the hash, and toString prints it in hex.
 */
package com.ibm.storage.ess.ni.identifiers;

import java.io.Serializable;

/**
 * The number of a system event: HMC1 numbers from 0, HMC2 from 0x40000000.
 */
public class NISystemEventID implements Serializable
{
    private final int eventNumber;

    public NISystemEventID(int eventNumber)
    {
        this.eventNumber = eventNumber;
    }

    public int getEventNumber()
    {
        return eventNumber;
    }

    public boolean equals(Object o)
    {
        return o instanceof NISystemEventID && ((NISystemEventID) o).eventNumber == eventNumber;
    }

    public int hashCode()
    {
        return eventNumber;
    }

    public String toString()
    {
        // Integer.toHexString prints the unsigned 32-bit form, so 0x40000000 gives 0x40000000 and
        // -1 gives 0xffffffff.
        return "0x" + Integer.toHexString(eventNumber);
    }
}

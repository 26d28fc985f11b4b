/*
 * An IO port known by its ID, whose interface identifier picks the port's bit in an NIPortMask.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIIOPortID;

public interface NIIOPort
{
    public NIIOPortID getID();
}

/*
 * A storage device's identity: its NIESSID and its name.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

public interface NIESS
{
    public NIESSID getID();

    public String getName();
}

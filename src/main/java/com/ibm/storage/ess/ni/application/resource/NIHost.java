/*
 * A host known only by its ID; NISCSIHost adds the SCSI details.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIHostID;

public interface NIHost
{
    public NIHostID getID();
}

/*
 * A SCSI host: its name, its NIHostType settings, its port group and the volume group whose
 * volumes it sees.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

public interface NISCSIHost extends NIHost
{
    public String getName();

    public NIHostType getHostType();

    public int getPortGroup();

    public NIVolumeGroupID getVolGroup();

    /**
     * Replaces the host's volume group assignment.
     */
    public void setVolGroup(NIVolumeGroupID volGroup);
}

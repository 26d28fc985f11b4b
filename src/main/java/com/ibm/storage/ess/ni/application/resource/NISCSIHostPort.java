/*
 * A SCSI host port as the host configuration service reads and writes it: its WWPN, the host it is
 * assigned to, its host type settings, its volume group and its port mask. The host type name,
 * port profile, address discovery and block size are set one by one here, while NIHostType holds
 * them as one value.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

public interface NISCSIHostPort extends NIHostPort
{
    public long getWWPN();

    public String getUserHostName();

    public String getHostType();

    public void setHostType(String hostType);

    public String getPortProfile();

    public void setPortProfile(String portProfile);

    public int getAddressDiscovery();

    public void setAddressDiscovery(int addressDiscovery);

    public int getLogicalBlockSize();

    public void setLogicalBlockSize(int logicalBlockSize);

    public NIVolumeGroupID getVolumeGroup();

    public void setVolumeGroup(NIVolumeGroupID volumeGroup);

    public void setPortGroup(int portGroup);

    /**
     * Lists the IO ports this WWPN may log in through; toString gives the hex mask.
     */
    public NIPortMask getPortMask();

    public void setPortMask(NIPortMask portMask);
}

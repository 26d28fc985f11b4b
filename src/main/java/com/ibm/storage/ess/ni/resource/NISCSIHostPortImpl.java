/*
 * Serializable SCSI host port resource: the ID is fixed and every other attribute has a setter
 * that stores the value and records its own name in setMethods, which getSetMethods exposes.
 * equals compares the stored attributes apart from status and the setter record, with masks
 * compared by their text. hashCode uses only the ID and WWPN, both of which equals checks, so
 * equal ports always hash alike.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * A SCSI host port. A port not created yet has port number -1; its mask enables every IO port
 * until it is set. Status 1 means logged in through an IO port its mask enables; it is filled in
 * by queries. Two ports are equal when all their stored attributes are equal, masks compared by
 * their hex.
 */
public class NISCSIHostPortImpl implements NISCSIHostPort, Serializable
{
    private final NIHostPortID id;

    /**
     * Printed by toString as 16 upper-case hex digits, e.g. 0x1A gives 000000000000001A.
     */
    private long wwpn;

    private String userHostName;

    private NIHostID host;

    private String hostType;

    private String portProfile;

    private int addressDiscovery;

    private int logicalBlockSize;

    private NIVolumeGroupID volumeGroup;

    private int portGroup;

    /**
     * Each port gets its own default mask object built with NIPortMask.ALL_ENABLED; this default
     * is not recorded in setMethods.
     */
    private NIPortMask portMask = new NIPortMask("2107", NIPortMask.ALL_ENABLED);

    private int status;

    /**
     * Names of the setters called, once each; getSetMethods hands out this set itself.
     */
    private final Set<String> setMethods = new HashSet<String>();

    public NISCSIHostPortImpl(NIHostPortID id)
    {
        this.id = id;
    }

    public NIHostPortID getID()
    {
        return id;
    }

    public long getWWPN()
    {
        return wwpn;
    }

    public void setWWPN(long wwpn)
    {
        // Recorded after the assignment; each setter below follows this pattern with its own
        // method name.
        this.wwpn = wwpn;
        setMethods.add("setWWPN");
    }

    public String getUserHostName()
    {
        return userHostName;
    }

    public void setUserHostName(String userHostName)
    {
        this.userHostName = userHostName;
        setMethods.add("setUserHostName");
    }

    public NIHostID getHost()
    {
        return host;
    }

    public void setHost(NIHostID host)
    {
        this.host = host;
        setMethods.add("setHost");
    }

    public String getHostType()
    {
        return hostType;
    }

    public void setHostType(String hostType)
    {
        this.hostType = hostType;
        setMethods.add("setHostType");
    }

    public String getPortProfile()
    {
        return portProfile;
    }

    public void setPortProfile(String portProfile)
    {
        this.portProfile = portProfile;
        setMethods.add("setPortProfile");
    }

    public int getAddressDiscovery()
    {
        return addressDiscovery;
    }

    public void setAddressDiscovery(int addressDiscovery)
    {
        this.addressDiscovery = addressDiscovery;
        setMethods.add("setAddressDiscovery");
    }

    public int getLogicalBlockSize()
    {
        return logicalBlockSize;
    }

    public void setLogicalBlockSize(int logicalBlockSize)
    {
        this.logicalBlockSize = logicalBlockSize;
        setMethods.add("setLogicalBlockSize");
    }

    public NIVolumeGroupID getVolumeGroup()
    {
        return volumeGroup;
    }

    public void setVolumeGroup(NIVolumeGroupID volumeGroup)
    {
        this.volumeGroup = volumeGroup;
        setMethods.add("setVolumeGroup");
    }

    public int getPortGroup()
    {
        return portGroup;
    }

    public void setPortGroup(int portGroup)
    {
        this.portGroup = portGroup;
        setMethods.add("setPortGroup");
    }

    public NIPortMask getPortMask()
    {
        return portMask;
    }

    public void setPortMask(NIPortMask portMask)
    {
        this.portMask = portMask;
        setMethods.add("setPortMask");
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
        setMethods.add("setStatus");
    }

    /**
     * The names of the setters called since the port was built.
     */
    public Set<String> getSetMethods()
    {
        // Returns the live set, not a copy, so changes made by a caller affect this port's record.
        return setMethods;
    }

    public boolean equals(Object o)
    {
        // instanceof is false for null, so null and other classes give false; an instance of a
        // subclass can still compare equal.
        if (o instanceof NISCSIHostPortImpl == false)
            return false;
        NISCSIHostPortImpl p = (NISCSIHostPortImpl) o;
        // Leaves out status and setMethods, so ports differing only there are equal; references go
        // through Objects.equals, so two nulls match, and masks are compared through
        // String.valueOf, so two null masks match and two distinct mask objects match when their
        // toString texts do.
        return Objects.equals(id, p.id) && wwpn == p.wwpn && Objects.equals(userHostName, p.userHostName)
               && Objects.equals(host, p.host) && Objects.equals(hostType, p.hostType) && Objects.equals(portProfile, p.portProfile)
               && addressDiscovery == p.addressDiscovery && logicalBlockSize == p.logicalBlockSize
               && Objects.equals(volumeGroup, p.volumeGroup) && portGroup == p.portGroup
               && String.valueOf(portMask).equals(String.valueOf(p.portMask));
    }

    public int hashCode()
    {
        // Hashes only id and wwpn; because equals checks both, equal ports share a hash, while
        // ports sharing ID and WWPN but differing elsewhere collide.
        return Objects.hash(id, wwpn);
    }

    public String toString()
    {
        // The WWPN is zero-padded to 16 digits; a null mask, name or host prints as null.
        return "port " + id + " wwpn=" + String.format("%016X", wwpn) + " name=" + userHostName + " host=" + host + " volgrp="
               + volumeGroup + " portgrp=" + portGroup + " mask=" + portMask + " status=" + status;
    }
}

/*
 * Serializable SCSI host resource: the ID is fixed, while name, host type, volume group, port
 * group, port mask, volume count and state each have a setter. Every setter stores its value and
 * then records its own method name in setMethods. Callers read getSetMethods to learn which
 * attributes were assigned since construction, whatever values were given.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIHostType;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A SCSI host. A host not created yet has host identifier -1; its port mask enables every IO port
 * until it is set. The number of volumes and the state (1 active) are filled in by queries.
 */
public class NISCSIHostImpl implements NISCSIHost, Serializable
{
    private final NIHostID id;

    private String name;

    private NIHostType hostType;

    private NIVolumeGroupID volGroup;

    private int portGroup;

    /**
     * Starts as NIPortMask.ALL_ENABLED without an entry in setMethods; only setPortMaskStr adds
     * that entry.
     */
    private String portMaskStr = NIPortMask.ALL_ENABLED;

    private int numVols;

    private int state;

    /**
     * A set, so calling one setter repeatedly leaves a single entry; a setter records its name
     * even when the value is unchanged or null.
     */
    private final Set<String> setMethods = new HashSet<String>();

    public NISCSIHostImpl(NIHostID id)
    {
        this.id = id;
    }

    public NIHostID getID()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
        // Recorded after the assignment; each setter below follows this pattern with its own
        // method name, so renaming a setter means changing its string too.
        setMethods.add("setName");
    }

    public NIHostType getHostType()
    {
        return hostType;
    }

    public void setHostType(NIHostType hostType)
    {
        this.hostType = hostType;
        setMethods.add("setHostType");
    }

    public NIVolumeGroupID getVolGroup()
    {
        return volGroup;
    }

    public void setVolGroup(NIVolumeGroupID volGroup)
    {
        this.volGroup = volGroup;
        setMethods.add("setVolGroup");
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

    public String getPortMaskStr()
    {
        return portMaskStr;
    }

    public void setPortMaskStr(String portMaskStr)
    {
        this.portMaskStr = portMaskStr;
        setMethods.add("setPortMaskStr");
    }

    public int getNumVols()
    {
        return numVols;
    }

    public void setNumVols(int numVols)
    {
        this.numVols = numVols;
        setMethods.add("setNumVols");
    }

    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state = state;
        setMethods.add("setState");
    }

    /**
     * The names of the setters called since the host was built.
     */
    public Set<String> getSetMethods()
    {
        // Returns the live set, not a copy: a caller that clears it resets this host's record, and
        // later setter calls keep adding to it.
        return setMethods;
    }

    public String toString()
    {
        // Reads hostType.getHostType(), so a host type must be set before this is called; the
        // other fields print as they stand, null included.
        return "host " + id + " " + name + " type=" + hostType.getHostType() + " volgrp=" + volGroup + " portgrp=" + portGroup
               + " mask=" + portMaskStr + " vols=" + numVols + " state=" + state;
    }
}

/*
 * Converts SCSI host instances both ways and builds their select strings, each limited to
 * kind=host so that port instances of the same class are left out. Reading a map gives a host
 * whose set-methods record is cleared. Writing a map adds the key only once the host has an
 * identifier, so one converter serves query, create, modify and delete.
 */
package com.ibm.storage.ess.ni.agent.common.convert.host;

import com.ibm.storage.ess.ni.agent.common.convert.NIConverter;
import com.ibm.storage.ess.ni.application.resource.NIHostType;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.resource.NISCSIHostImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SCSI hosts: the kind=host instances of IBM.EssScsiHostPort.
 */
public class NISCSIHostConverter extends NIConverter
{
    public String toSelectString(NIESSID ess)
    {
        return "kind=host AND ess=" + ess;
    }

    public String toSelectStringHostIDs(NISCSIHostID[] ids)
    {
        List<String> alternatives = new ArrayList<String>();
        for (NISCSIHostID id : ids)
        {
            // Each ID adds its own alternative with its own ESS, so hosts of different ESSs can be
            // asked for at once; an empty array gives the select that matches nothing.
            alternatives.add("kind=host AND ess=" + id.getESS() + " AND key=" + id.getHostIdentifier());
        }
        return anyOf(alternatives);
    }

    public String toSelectStringVolumeGroupID(NIVolumeGroupID id)
    {
        // For a group numbered -1, toNumber leaves the term as volGroup= with nothing after it,
        // which selects hosts whose group property is empty.
        return "kind=host AND ess=" + id.getESS() + " AND volGroup=" + toNumber(id);
    }

    /**
     * Hosts of every ESS with the name.
     */
    public String toSelectStringHostName(String name)
    {
        return "kind=host AND name=" + name;
    }

    public Object toResource(Map<String, String> props)
    {
        NISCSIHostImpl host = new NISCSIHostImpl((NISCSIHostID) toID(props));
        host.setName(toText(props.get("name")));
        host.setHostType(new NIHostType(props.get("hostType"), toText(props.get("portProfile")), toInt(props.get("addrDiscovery")),
                                        toInt(props.get("lbs"))));
        host.setVolGroup(toVolumeGroupID(host.getID().getESS(), props.get("volGroup")));
        host.setPortGroup(toInt(props.get("portGroup")));
        host.setPortMaskStr(props.get("portMask"));
        // Cleared after every setter has run, so the collection from getSetMethods starts empty
        // for a host just read.
        host.getSetMethods().clear();
        return host;
    }

    public Object toID(Map<String, String> props)
    {
        return new NISCSIHostID(new NIESSID(props.get("ess")), Integer.parseInt(props.get("key")));
    }

    public Map<String, String> toProperties(Object resource)
    {
        NISCSIHostImpl host = (NISCSIHostImpl) resource;
        Map<String, String> props = new HashMap<String, String>();
        // An identifier of -1 marks a host not yet created; its map then has no key, and
        // executeCreate adds the one the device assigns.
        if (host.getID().getHostIdentifier() != -1)
            props.put("key", String.valueOf(host.getID().getHostIdentifier()));
        props.put("kind", "host");
        props.put("ess", host.getID().getESS().toString());
        props.put("name", host.getName());
        props.put("hostType", host.getHostType().getHostType());
        // A null port profile is stored as an empty property, which toText turns back into null
        // when read.
        props.put("portProfile", toProperty(host.getHostType().getPortProfile()));
        props.put("addrDiscovery", String.valueOf(host.getHostType().getAddressDiscovery()));
        props.put("lbs", String.valueOf(host.getHostType().getLogicalSize()));
        props.put("volGroup", toNumber(host.getVolGroup()));
        props.put("portGroup", String.valueOf(host.getPortGroup()));
        props.put("portMask", host.getPortMaskStr());
        return props;
    }

    public String toKey(Object id)
    {
        // The key is the host identifier alone; the ESS is not part of it.
        return String.valueOf(((NISCSIHostID) id).getHostIdentifier());
    }
}

/*
 * Converts SCSI host port instances both ways and builds their select strings, each limited to
 * kind=port. It also supplies the empty parameter strings and the row handling of the two listing
 * actions. Reading parses the hex WWPN and resolves the host key against the port's own ESS.
 * Writing formats the WWPN back to sixteen upper-case hex digits, so a value round-trips
 * unchanged.
 */
package com.ibm.storage.ess.ni.agent.common.convert.host;

import com.ibm.storage.ess.ni.agent.common.convert.NIConverter;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.resource.NISCSIHostPortImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SCSI host ports: the kind=port instances of IBM.EssScsiHostPort. The host property holds the key
 * of the port's host, empty when it has none; the WWPN is 16 hex digits.
 */
public class NISCSIHostPortConverter extends NIConverter
{
    public String toSelectString(NIESSID ess)
    {
        return "kind=port AND ess=" + ess;
    }

    public String toSelectStringPortIDs(NISCSIHostPortID[] ids)
    {
        List<String> alternatives = new ArrayList<String>();
        for (NISCSIHostPortID id : ids)
        {
            alternatives.add("kind=port AND ess=" + id.getESS() + " AND key=" + id.getPortNumber());
        }
        return anyOf(alternatives);
    }

    public String toSelectStringHostName(NIESSID ess, String hostName)
    {
        return "kind=port AND ess=" + ess + " AND userHostName=" + hostName;
    }

    public String toSelectStringHostID(NISCSIHostID id)
    {
        // The host property holds only the host's identifier, so the ESS term is needed to tell
        // apart hosts of different ESSs.
        return "kind=port AND ess=" + id.getESS() + " AND host=" + id.getHostIdentifier();
    }

    public String toSelectStringVolumeGroupID(NIVolumeGroupID id)
    {
        return "kind=port AND ess=" + id.getESS() + " AND volGroup=" + toNumber(id);
    }

    public String toSelectStringVolumeGroupOnUnassignedPorts(NIVolumeGroupID id)
    {
        // Appending an empty host term keeps only ports of the group that belong to no host.
        return toSelectStringVolumeGroupID(id) + " AND host=";
    }

    /**
     * The port profiles and the user host names are listed without parameters.
     */
    public String toQueryPortProfilesAction()
    {
        return "";
    }

    public String toQueryUserNamesAction()
    {
        return "";
    }

    public Object toActionItem(Map<String, String> row)
    {
        // Each row of these actions yields just its name value.
        return row.get("name");
    }

    public Object toResource(Map<String, String> props)
    {
        NISCSIHostPortImpl port = new NISCSIHostPortImpl((NISCSIHostPortID) toID(props));
        NIESSID ess = port.getID().getESS();
        // parseUnsignedLong accepts all sixteen digits even with the top bit set, as in
        // C000000000000001, which Long.parseLong would reject.
        port.setWWPN(Long.parseUnsignedLong(props.get("wwpn"), 16));
        port.setUserHostName(toText(props.get("userHostName")));
        // An empty host property means no host; otherwise the key is paired with the port's own
        // ESS, since the host's ESS is not stored.
        port.setHost(toText(props.get("host")) == null ? null : new NISCSIHostID(ess, Integer.parseInt(props.get("host"))));
        port.setHostType(toText(props.get("hostType")));
        port.setPortProfile(toText(props.get("portProfile")));
        port.setAddressDiscovery(toInt(props.get("addrDiscovery")));
        port.setLogicalBlockSize(toInt(props.get("lbs")));
        port.setVolumeGroup(toVolumeGroupID(ess, props.get("volGroup")));
        port.setPortGroup(toInt(props.get("portGroup")));
        // The stored mask string is read with the fixed argument "2107"; toProperties writes it
        // back through NIPortMask.toString.
        port.setPortMask(new NIPortMask("2107", props.get("portMask")));
        port.getSetMethods().clear();
        return port;
    }

    public Object toID(Map<String, String> props)
    {
        return new NISCSIHostPortID(new NIESSID(props.get("ess")), Integer.parseInt(props.get("key")));
    }

    public Map<String, String> toProperties(Object resource)
    {
        NISCSIHostPortImpl port = (NISCSIHostPortImpl) resource;
        Map<String, String> props = new HashMap<String, String>();
        // A port number of -1 marks a port not yet created, so no key is written.
        if (port.getID().getPortNumber() != -1)
            props.put("key", String.valueOf(port.getID().getPortNumber()));
        props.put("kind", "port");
        props.put("ess", port.getID().getESS().toString());
        // %016X pads to sixteen upper-case digits, so 255 becomes 00000000000000FF; a negative
        // long prints as its unsigned bits, matching the unsigned parse.
        props.put("wwpn", String.format("%016X", port.getWWPN()));
        props.put("userHostName", toProperty(port.getUserHostName()));
        // A null host, or one still numbered -1, is written as an empty host, the value that
        // toSelectStringVolumeGroupOnUnassignedPorts selects.
        boolean assigned = port.getHost() != null && port.getHost().getHostIdentifier() != -1;
        props.put("host", assigned ? String.valueOf(port.getHost().getHostIdentifier()) : "");
        props.put("hostType", toProperty(port.getHostType()));
        props.put("portProfile", toProperty(port.getPortProfile()));
        props.put("addrDiscovery", String.valueOf(port.getAddressDiscovery()));
        props.put("lbs", String.valueOf(port.getLogicalBlockSize()));
        props.put("volGroup", toNumber(port.getVolumeGroup()));
        props.put("portGroup", String.valueOf(port.getPortGroup()));
        props.put("portMask", port.getPortMask().toString());
        return props;
    }

    public String toKey(Object id)
    {
        return String.valueOf(((NISCSIHostPortID) id).getPortNumber());
    }
}

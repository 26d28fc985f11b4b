/*
 * Converts volume groups both ways and selects them by ID. Reading matches the type property
 * against the names of four known group types and decodes each volume entry. Writing reverses
 * this, so a group's type and volume list survive a store and a later read as long as the type is
 * one of those four.
 */
package com.ibm.storage.ess.ni.agent.common.convert.logical;

import com.ibm.storage.ess.ni.agent.common.convert.NIConverter;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Mask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Volume groups, IBM.EssVolumeGroup: name, type (the type's name) and volumes, a comma separated
 * list of four hex digits each, LSS then volume number.
 */
public class NIVolumeGroupConverter extends NIConverter
{
    /**
     * The only types toResource recognises, compared through their toString.
     */
    private static final NIVolumeGroupType[] TYPES = { NIVolumeGroupTypeSCSIMask.Option, NIVolumeGroupTypeSCSI520Mask.Option,
                                                       NIVolumeGroupTypeSCSIMap256.Option, NIVolumeGroupTypeSCSI520Map256.Option };

    public String toSelectStringIDs(NIVolumeGroupID[] ids)
    {
        List<String> alternatives = new ArrayList<String>();
        for (NIVolumeGroupID id : ids)
        {
            // An ID numbered -1 gives key= with nothing after it, which by the rule of anyOf
            // matches no group.
            alternatives.add("ess=" + id.getESS() + " AND key=" + toNumber(id));
        }
        return anyOf(alternatives);
    }

    public Object toResource(Map<String, String> props)
    {
        NIVolumeGroupID id = (NIVolumeGroupID) toID(props);
        NIVolumeGroupType type = null;
        for (NIVolumeGroupType t : TYPES)
        {
            // An unknown or missing type name leaves type null, and that null goes to the factory
            // and to the new group.
            if (t.toString().equals(props.get("type")))
                type = t;
        }
        NIVolumeGroupVolumeList volumes = NIResourceFactory.newVolumeGroupVolumeList(type);
        // A missing volumes property reads as empty; splitting "" gives one empty entry, which the
        // check below skips, so the group has no volumes.
        for (String volume : props.getOrDefault("volumes", "").split(","))
        {
            if (volume.isEmpty() == false)
                volumes.add(new NIVolumeID(id.getESS(), Integer.parseInt(volume.substring(0, 2), 16), Integer.parseInt(volume.substring(2), 16)));
        }
        return new NIVolumeGroupImpl(id, props.get("name"), type, volumes);
    }

    public Object toID(Map<String, String> props)
    {
        return new NIVolumeGroupID(new NIESSID(props.get("ess")), Integer.parseInt(props.get("key")));
    }

    public Map<String, String> toProperties(Object resource)
    {
        NIVolumeGroup group = (NIVolumeGroup) resource;
        Map<String, String> props = new HashMap<String, String>();
        // A number of -1 marks a group not yet created, so the device supplies the key.
        if (group.getID().getVolumeGroupNumber() != -1)
            props.put("key", toNumber(group.getID()));
        props.put("ess", group.getID().getESS().toString());
        props.put("name", group.getName());
        props.put("type", group.getType().toString());
        List<String> volumes = new ArrayList<String>();
        for (NIVolumeID volume : group.getVolumeGroupList().getVolumes())
        {
            // The inverse of the parsing in toResource: LSS 26 with volume 3 is written as 1A03.
            volumes.add(String.format("%02X%02X", volume.getLSS().getLSSNumber(), volume.getVolNumber()));
        }
        props.put("volumes", String.join(",", volumes));
        return props;
    }

    public String toKey(Object id)
    {
        // The key is the group number in decimal, as toID parses it back.
        return toNumber((NIVolumeGroupID) id);
    }
}

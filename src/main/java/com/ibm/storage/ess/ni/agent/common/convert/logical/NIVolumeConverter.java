/*
 * Builds selects for volumes by their IDs and reads each volume back with its name only.
 */
package com.ibm.storage.ess.ni.agent.common.convert.logical;

import com.ibm.storage.ess.ni.agent.common.convert.NIConverter;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Volumes, IBM.EssVolume: ess, lss and vol (two hex digits each) and name.
 */
public class NIVolumeConverter extends NIConverter
{
    public String toSelectStringIDs(NIVolumeID[] ids)
    {
        List<String> alternatives = new ArrayList<String>();
        for (NIVolumeID id : ids)
        {
            // The LSS and volume numbers are two upper-case hex digits each, so LSS 16 and volume
            // 5 give lss=10 AND vol=05.
            alternatives.add(String.format("ess=%s AND lss=%02X AND vol=%02X", id.getLSS().getESS(), id.getLSS().getLSSNumber(), id.getVolNumber()));
        }
        // An empty array gives the select that matches nothing.
        return anyOf(alternatives);
    }

    public Object toResource(Map<String, String> props)
    {
        return new NIVolumeImpl(toText(props.get("name")));
    }
}

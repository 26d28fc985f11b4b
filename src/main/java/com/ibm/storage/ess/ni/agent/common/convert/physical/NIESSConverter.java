/*
 * Builds one storage image resource from each queried map, taking the ESS ID from id and the name
 * as stored.
 */
package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.storage.ess.ni.agent.common.convert.NIConverter;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.resource.NIESSImpl;

import java.util.Map;

/**
 * Storage images, IBM.Ess: id and name.
 */
public class NIESSConverter extends NIConverter
{
    public Object toResource(Map<String, String> props)
    {
        return new NIESSImpl(new NIESSID(props.get("id")), props.get("name"));
    }
}

package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.storage.ess.ni.agent.common.convert.NIConverter;
import com.ibm.storage.ess.ni.application.results.NILoginDescriptor;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.resource.NIIOPortImpl;

import java.util.Map;

/**
 * IO ports, IBM.EssHAPort (ess, id: the interface identifier in hex), and the logins through them.
 */
public class NIIOPortConverter extends NIConverter
{
    /**
     * The IO ports of the ESS, or of every ESS for null.
     */
    public String toSelectString(NIESSID ess)
    {
        return ess == null ? "" : "ess=" + ess;
    }

    public String toQueryKnownWWPNsAction(int startIndex, int count)
    {
        return "start=" + startIndex + " AND count=" + count;
    }

    public String toQueryUnknownWWPNsAction(int startIndex, int count)
    {
        return "start=" + startIndex + " AND count=" + count;
    }

    public Object toResource(Map<String, String> props)
    {
        return new NIIOPortImpl(new NIIOPortID(new NIESSID(props.get("ess")), Integer.parseInt(props.get("id"), 16)));
    }

    public Object toActionItem(Map<String, String> row)
    {
        return new NILoginDescriptor(Long.parseUnsignedLong(row.get("wwpn"), 16),
                                     new NIIOPortID(new NIESSID(row.get("ess")), Integer.parseInt(row.get("ioPort"), 16)));
    }
}

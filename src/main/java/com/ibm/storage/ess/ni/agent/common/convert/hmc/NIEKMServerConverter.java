/*
 * Builds one key manager server resource from each property map of a query; it converts in that
 * direction only.
 */
package com.ibm.storage.ess.ni.agent.common.convert.hmc;

import com.ibm.storage.ess.ni.agent.common.convert.NIConverter;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.resource.NIEKMServerImpl;

import java.util.Map;

/**
 * Key manager servers, IBM.EssKeyServer: id, ip, port, condition and pathSummaryStatus.
 */
public class NIEKMServerConverter extends NIConverter
{
    public Object toResource(Map<String, String> props)
    {
        // A missing or empty port, condition or status becomes 0 through toInt.
        return new NIEKMServerImpl(new NIEKMServerID(props.get("id")), props.get("ip"), toInt(props.get("port")),
                                   toInt(props.get("condition")), toInt(props.get("pathSummaryStatus")));
    }
}

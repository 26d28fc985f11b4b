package com.ibm.storage.ess.ni.agent;

import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

/**
 * The management command agent's view of the configuration.
 */
public class NIManagementCommandAgent
{
    /**
     * True when two HMCs are configured (setting essni.dualHMCs).
     */
    public static boolean dualHMCsConfigured()
    {
        return NISecurityUtil.dualHMCsConfigured();
    }
}

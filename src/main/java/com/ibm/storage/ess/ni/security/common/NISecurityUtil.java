package com.ibm.storage.ess.ni.security.common;

import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;

/**
 * Which HMC this server is and whether it has a peer, from the settings.
 */
public class NISecurityUtil
{
    /**
     * Setting essni.dualHMCs, false by default.
     */
    public static boolean dualHMCsConfigured()
    {
        return Boolean.getBoolean("essni.dualHMCs");
    }

    /**
     * 2 on HMC2, else 1.
     */
    public static int getHMC()
    {
        return "HMC2".equals(NIMessageRouterMetaData.getEssServerName()) ? 2 : 1;
    }
}

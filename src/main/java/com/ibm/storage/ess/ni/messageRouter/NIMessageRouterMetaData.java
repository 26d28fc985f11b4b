package com.ibm.storage.ess.ni.messageRouter;

/**
 * Facts about this server for the message router.
 */
public class NIMessageRouterMetaData
{
    /**
     * This server's name, setting essni.server.name, HMC1 by default.
     */
    public static String getEssServerName()
    {
        return System.getProperty("essni.server.name", "HMC1");
    }
}

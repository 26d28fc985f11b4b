package com.ibm.storage.ess.ni.messageRouter;

/**
 * Hands out this process's one message router.
 */
public class NIMessageRouterFactory
{
    private static final NIMessageRouter router = new NIMessageRouter();

    public static NIMessageRouter getInstanceOf()
    {
        return router;
    }
}

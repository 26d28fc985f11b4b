package com.ibm.storage.ess.ni.logging;

import com.ibm.storage.ess.logging.Logger;

/**
 * Hands out one logger per class, named after the class.
 */
public class NILoggerFactory
{
    public static Logger getLogger(Class cls)
    {
        return new Logger(cls.getName());
    }
}

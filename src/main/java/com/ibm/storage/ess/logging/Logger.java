package com.ibm.storage.ess.logging;

/**
 * The server's logger, on java.util.logging. debug_general is logged at FINE, so it shows once the
 * level of the logger (or its parent) is raised through the usual java.util.logging settings.
 */
public class Logger
{
    private final java.util.logging.Logger logger;

    public Logger(String name)
    {
        logger = java.util.logging.Logger.getLogger(name);
    }

    public void debug_general(String message)
    {
        logger.fine(message);
    }

    public void info(String message)
    {
        logger.info(message);
    }

    public void warning(String message)
    {
        logger.warning(message);
    }

    public void error(String message)
    {
        logger.severe(message);
    }

    public void throwable(Throwable t)
    {
        logger.log(java.util.logging.Level.WARNING, String.valueOf(t), t);
    }
}

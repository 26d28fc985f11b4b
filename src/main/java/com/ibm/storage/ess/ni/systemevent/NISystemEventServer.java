package com.ibm.storage.ess.ni.systemevent;

/**
 * The start: sets the system event manager going and runs until the process is stopped, when the
 * shutdown hook shuts the manager down.
 */
public class NISystemEventServer
{
    public static void main(String[] args) throws InterruptedException
    {
        final NISystemEventManager manager = NISystemEventManager.getSystemEventManager();
        Runtime.getRuntime().addShutdownHook(new Thread()
        {
            public void run()
            {
                manager.shutdown();
            }
        });
        Thread.currentThread().join();
    }
}

package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.ni.agent.hmc.hardware.NIHardwareEventListener;
import com.ibm.storage.ess.ni.eventManager.server.NIEventForwarder;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterOutputStream;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Stream;

import static org.junit.Assert.assertTrue;

/**
 * Test helpers: a fresh database folder and router port per test class, sending to the hardware
 * listener's channel, and the lines the event forwarder logs.
 */
public class NISystemEventTestSupport
{
    /** What the forwarder logged, one entry per forwarded event. */
    public static final List<String> forwarded = new CopyOnWriteArrayList<String>();

    private static NIMessageRouterOutputStream out;

    /** Held here: the logging framework keeps loggers only weakly. */
    private static final Logger forwarderLog = Logger.getLogger(NIEventForwarder.class.getName());

    /** Call before any server class is loaded. */
    public static void setUp(String name, int port) throws Exception
    {
        System.setProperty("db2j.system.home", cleanDir(name));
        System.setProperty("essni.router.HMC1", "127.0.0.1:" + port);
        System.setProperty("essni.router.HMC2", "127.0.0.1:" + (port + 1));
        forwarderLog.addHandler(new Handler()
        {
            public void publish(LogRecord r)
            {
                forwarded.add(r.getMessage());
            }

            public void flush()
            {
            }

            public void close()
            {
            }
        });
    }

    /** Empties the database folder target/db2j-NAME/ and returns its path. */
    public static String cleanDir(String name) throws Exception
    {
        Path dir = new File("target/db2j-" + name).toPath();
        if (Files.exists(dir))
        {
            try (Stream<Path> s = Files.walk(dir))
            {
                s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        return dir + "/";
    }

    /** Sends an event to this server's hardware listener. */
    public static void sendHardwareEvent(NISystemEventImpl event) throws Exception
    {
        send(new NIMessageRouterAddress(NIHardwareEventListener.CHANNEL, "HMC1"), event);
    }

    /** Sends a message to a channel, retrying until the channel accepts it. */
    public static void send(NIMessageRouterAddress address, Object event) throws Exception
    {
        if (out == null)
        {
            out = NIMessageRouterFactory.getInstanceOf().createNIMessageRouterChannel(16, 99)
                    .getNIMessageRouterOutputStream();
        }
        await(() -> {
            try
            {
                return out.send(address, event).getStatus() == 9;
            }
            catch (Exception e)
            {
                return false;
            }
        });
    }

    /** Sets the database's trimming limit (a private constant of 50000). */
    public static void setLimit(int limit) throws Exception
    {
        Field field = NISystemEventDerbyObjectDatabase.class.getDeclaredField("LIMITATION_NUM");
        field.setAccessible(true);
        field.set(null, limit);
    }

    /** Runs the manager's daily trimming forecast task once. */
    public static void runTrimmingForecast(NISystemEventDatabaseManager db) throws Exception
    {
        Constructor<?> task = Class.forName(NISystemEventDatabaseManager.class.getName() + "$TrimmingPendingTask")
                .getDeclaredConstructor(NISystemEventDatabaseManager.class);
        task.setAccessible(true);
        ((TimerTask) task.newInstance(db)).run();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean())
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    public static NISystemEventImpl event(int type, int severity, Object resource, Object... params)
    {
        String[] texts = new String[params.length];
        for (int i = 0; i < params.length; i++)
        {
            texts[i] = String.valueOf(params[i]);
        }
        NISystemEventImpl e = new NISystemEventImpl(type, severity, params, texts);
        e.setResource(resource);
        return e;
    }
}

/*
 * Runs one server in this JVM as HMC1 and starts a second JVM as HMC2, then checks that system
 * events and their changes travel between the two databases. The tests run in name order and share
 * the static events w1, w2 and i3, so b and c depend on what a stored. HMC1's side is polled
 * through the shared database manager. HMC2's rows are read over JDBC only after its process has
 * been destroyed, and test c restarts it so that the updates HMC1 held back while it was down are
 * replayed.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.ni.agent.hmc.hardware.NIHardwareEventListener;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventSeverityChangedEventImpl;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ibm.storage.ess.ni.systemevent.NISystemEventTestSupport.*;
import static org.junit.Assert.*;

/**
 * Two HMCs: HMC1 runs in this JVM, HMC2 is a second process started from the built classes.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NISystemEventPeerTest
{
    /**
     * HMC1's router port; HMC2 is on PORT + 1, the same table that setUp sets here and startHmc2
     * passes to HMC2.
     */
    private static final int PORT = 17651;

    /**
     * Same folder that cleanDir("hmc2") returns, since cleanDir maps a name to target/db2j-NAME/.
     */
    private static final String HMC2_HOME = "target/db2j-hmc2/";

    /**
     * Replaced by each startHmc2, destroyed by stopHmc2AndReadRows and by stop.
     */
    private static Process hmc2;

    private static NISystemEventDatabaseManager db;

    /**
     * Set in test a and reused by b and c, which is why the method order is fixed.
     */
    private static NISystemEventImpl w1, w2, i3;

    @BeforeClass
    public static void start() throws Exception
    {
        // Emptied before HMC2 starts, so no rows from an earlier run reach the checks.
        cleanDir("hmc2");
        setUp("hmc1", PORT);
        System.setProperty("essni.dualHMCs", "true");
        // HMC2 is started before the manager is fetched below.
        startHmc2();
        db = NISystemEventManager.getSystemEventManager().getEventDatabaseManager();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        // Also ends HMC2 when a test failed before stopping it; after test c it has already exited
        // and both calls return at once.
        hmc2.destroy();
        hmc2.waitFor();
    }

    private static void startHmc2() throws Exception
    {
        // HMC2's classpath: where the server classes were loaded from plus where the Derby driver
        // came from, joined by the platform path separator.
        String cp = new File(NISystemEventServer.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                + File.pathSeparator + new File(org.apache.derby.jdbc.EmbeddedDriver.class.getProtectionDomain()
                        .getCodeSource().getLocation().toURI());
        // HMC2 gets its own name and Derby home and the same router table, with HMC1 on PORT and
        // itself on PORT + 1; its output and errors go together to target/hmc2.log.
        hmc2 = new ProcessBuilder("java", "-cp", cp, "-Dessni.server.name=HMC2", "-Dessni.dualHMCs=true",
                "-Ddb2j.system.home=" + HMC2_HOME, "-Dessni.router.HMC1=127.0.0.1:" + PORT,
                "-Dessni.router.HMC2=127.0.0.1:" + (PORT + 1), NISystemEventServer.class.getName())
                .redirectErrorStream(true).redirectOutput(new File("target/hmc2.log")).start();
    }

    /** HMC2's rows as {severity, autoDeactivated} by ID, read once HMC2 has stopped. */
    private static Map<Integer, int[]> stopHmc2AndReadRows() throws Exception
    {
        // Waiting for exit means HMC2 no longer has the database open when this JVM boots it.
        hmc2.destroy();
        hmc2.waitFor();
        Map<Integer, int[]> rows = new HashMap<Integer, int[]>();
        String url = "jdbc:derby:" + HMC2_HOME + "SYSTEM_EVENT_CACHE_DB";
        try (Connection c = DriverManager.getConnection(url))
        {
            ResultSet rs = c.createStatement().executeQuery("select EVENTID, SEVERITY, AUTODEACTIVATED from T_SYSTEM_EVENT");
            while (rs.next())
            {
                rows.put(rs.getInt(1), new int[] { rs.getInt(2), rs.getInt(3) });
            }
        }
        try
        {
            // Derby reports a successful database shutdown with an SQLException, so it is caught
            // and ignored; the shutdown lets HMC2 open the folder again after startHmc2 in test c.
            DriverManager.getConnection(url + ";shutdown=true");
        }
        catch (SQLException normal)
        {
        }
        return rows;
    }

    private static void sendToHmc2(NISystemEventImpl e) throws Exception
    {
        // HMC2's hardware listener channel, so the event enters HMC2 as if it had been raised
        // there.
        send(new NIMessageRouterAddress(NIHardwareEventListener.CHANNEL, "HMC2"), e);
    }

    private static NISystemEventImpl storedOnHmc1(String resource) throws Exception
    {
        NISystemEventImpl[] found = new NISystemEventImpl[1];
        // Polls until an HMC1 event has the resource and returns the first match in
        // getSystemEvents order; await fails after 20 seconds.
        await(() -> {
            for (Object o : db.getSystemEvents())
            {
                if (resource.equals(((NISystemEventImpl) o).getResource()))
                {
                    found[0] = (NISystemEventImpl) o;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void a_createdEventsReachThePeerBothWays() throws Exception
    {
        sendToHmc2(event(1, 1, "fromHmc2", "x"));
        // An event created on HMC2 arrives on HMC1 numbered above 0x40000000, while HMC1's own
        // numbers, checked for w1 below, stay under it.
        assertTrue(storedOnHmc1("fromHmc2").getID().getEventNumber() > 0x40000000);
        sendHardwareEvent(event(15, 2, "r1", "r1"));
        sendHardwareEvent(event(15, 3, "r2", "r2"));
        sendHardwareEvent(event(1, 1, "r3", "r3"));
        w1 = storedOnHmc1("r1");
        w2 = storedOnHmc1("r2");
        i3 = storedOnHmc1("r3");
        assertTrue(w1.getID().getEventNumber() < 0x40000000);
    }

    @Test
    public void b_changesAndLateEventsReachThePeer() throws Exception
    {
        // The removal has to reach HMC2, which the final row check shows by i3's absence.
        db.removeSystemEvent(i3.getID());
        sendHardwareEvent(event(13, 1, "r1", "r1"));          // deactivates w1, changed by 2
        storedOnHmc1("r1");
        // Waiting for w1 to reach 4 on HMC1 makes the steps below follow the deactivation.
        await(() -> db.getSystemEvent(w1.getID()).getSeverity() == 4);
        assertEquals(1, db.deactiveSystemEvent(new int[] { 3 })); // w2 to 5, changed by 0

        NISystemEventImpl late = event(15, 3, "late", "late");
        late.getTime().add(Calendar.HOUR, -1);
        // Cleared so the await below only sees lines logged after this send.
        forwarded.clear();
        // A severity-3 event dated an hour back, sent to HMC2, is expected on HMC1 as 5 and
        // auto-deactivated, with a logged change 3 -> 5 by changedBy=2.
        sendToHmc2(late);
        await(() -> forwarded.stream().anyMatch(l -> l.contains("3 -> 5, changedBy=2")));
        NISystemEventImpl stored = storedOnHmc1("late");
        assertEquals(5, stored.getSeverity());
        assertTrue(stored.isAutoDeactivated());
        // The waits above only observe HMC1, so HMC2 gets time to write its rows before it is
        // stopped.
        Thread.sleep(500);

        // Expected HMC2 rows: i3 gone, w1 {4, 1}, w2 {5, 0} without the auto flag after the
        // explicit deactivation, late {5, 1}.
        Map<Integer, int[]> rows = stopHmc2AndReadRows();
        assertFalse(rows.containsKey(i3.getID().getEventNumber()));
        assertArrayEquals(new int[] { 4, 1 }, rows.get(w1.getID().getEventNumber()));
        assertArrayEquals(new int[] { 5, 0 }, rows.get(w2.getID().getEventNumber()));
        assertArrayEquals(new int[] { 5, 1 }, rows.get(stored.getID().getEventNumber()));
    }

    @Test
    public void c_whilePeerIsDownUpdatesWaitAndAreReplayed() throws Exception
    {
        // HMC2 is still down from test b, so this creation and the changes below cannot be
        // delivered.
        sendHardwareEvent(event(1, 1, "r4", "r4"));
        NISystemEventImpl e4 = storedOnHmc1("r4");
        w2.setSeverity(3);
        db.updateSystemEvent(w2);
        w2.setSeverity(2);
        db.updateSystemEvent(w2);
        // The two changes to w2 leave one pending entry holding the later severity 2, after e4's
        // creation.
        List pending = db.getDataBase().getSystemEventEvents();
        assertEquals(2, pending.size());
        assertEquals(e4.getID(), ((NISystemEventEventImpl) pending.get(0)).getSystemEventID());
        assertEquals(2, ((NISystemEventSeverityChangedEventImpl) pending.get(1)).getNewSeverity());

        // Same database folder, so HMC2 keeps its rows from test b.
        startHmc2();
        // Each reopen of HMC1's database starts a replay of the pending list; the loop repeats
        // until HMC2 has accepted all of it.
        await(() -> {
            db.closeDataBase();
            db.openDataBase();
            return db.getDataBase().getSystemEventEvents().isEmpty();
        });
        Thread.sleep(500);
        Map<Integer, int[]> rows = stopHmc2AndReadRows();
        // e4's creation and w2's final severity both reached HMC2 after the restart.
        assertTrue(rows.containsKey(e4.getID().getEventNumber()));
        assertEquals(2, rows.get(w2.getID().getEventNumber())[0]);
    }
}

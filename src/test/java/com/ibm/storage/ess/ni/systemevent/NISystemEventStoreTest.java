/*
 * Runs one server in this JVM and feeds it through the hardware listener channel, checking the
 * stored rows, the event numbers handed out and the lines the forwarder logs. Tests run in name
 * order over one database, so counts and list indexes in each test build on the rows left by
 * earlier ones. Processing happens after the send returns, so each round of sends is followed by
 * an await on the database.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.resource.NIGroupedSystemEventImpl;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;

import static com.ibm.storage.ess.ni.systemevent.NISystemEventTestSupport.*;
import static org.junit.Assert.*;

/**
 * A single HMC: events sent to the hardware listener's channel go through the queue and the
 * processor into the database, and are read and changed through the database manager.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NISystemEventStoreTest
{
    private static NISystemEventDatabaseManager db;

    @BeforeClass
    public static void start() throws Exception
    {
        setUp("store", 17611);
        db = NISystemEventManager.getSystemEventManager().getEventDatabaseManager();
    }

    @Test
    public void a_startCreatesTheDatabaseAndReopensItWithItsRows() throws Exception
    {
        // The persist folder is checked at a fixed absolute path, apart from the test's database
        // home.
        assertTrue(new File("/opt/essni/db2j_system/eventdbpersist").exists());
        try (Connection c = DriverManager.getConnection("jdbc:derby:" + System.getProperty("db2j.system.home")
                + "SYSTEM_EVENT_CACHE_DB"))
        {
            // Counts Derby's conglomerates whose names start with I_SYSTEM_EVENT_, that is the
            // table's indexes.
            ResultSet rs = c.createStatement().executeQuery(
                    "select count(*) from SYS.SYSCONGLOMERATES where CONGLOMERATENAME like 'I_SYSTEM_EVENT_%'");
            rs.next();
            // TIMETAG, TYPE, SEVERITY: Derby answers the EVENTID index, a duplicate of the
            // primary key's, with a warning only.
            assertEquals(3, rs.getInt(1));
        }
        sendHardwareEvent(event(1, 1, "array1", "A1"));
        sendHardwareEvent(event(1, 1, "array2", "A2"));
        // Waits for the asynchronous store; the close and reopen then show the rows were
        // persisted.
        await(() -> db.getSystemEvents().size() == 2);
        db.closeDataBase();
        assertTrue(db.openDataBase());
        assertEquals(2, db.getSystemEvents().size());
        assertEquals(2, db.getDataBase().getSystemEventCount());
    }

    @Test
    public void b_storeNumbersDeactivatesFiltersAndForwards() throws Exception
    {
        // Rows from test a are counted so the new ones can be indexed from here.
        int before = db.getSystemEvents().size();
        forwarded.clear();
        sendHardwareEvent(event(15, 2, "c1", "c1"));        // cluster state warning
        sendHardwareEvent(event(15, 3, "c2", "c2"));        // on another cluster
        sendHardwareEvent(event(13, 1, "c1", "c1"));        // cluster deleted: deactivates c1's warning
        sendHardwareEvent(event(2, 1, "a1", "a1", 1, 2, 3, 4)); // internal: forwarded, not stored
        sendHardwareEvent(event(5, 2, "a1", "a1", "x", "y", "z", "w"));
        sendHardwareEvent(event(5, 2, "a1", "other", "x", "y", "z", "w")); // same parameters 1 to 4: dropped
        sendHardwareEvent(event(5, 2, "a1", "a1", "x", "changed", "z", "w"));
        NISystemEventImpl numbered = event(1, 1, "r", "r");
        numbered.setID(new NISystemEventID(7));
        sendHardwareEvent(numbered);                          // arrives with an ID: not stored
        // A grouped event with no parameters; it is stored, as the count of seven shows.
        sendHardwareEvent(new NIGroupedSystemEventImpl(1, 1, new Object[0], new String[0], 3));
        sendHardwareEvent(event(1, 1, "last", "last"));
        await(() -> db.getDataBase().getLatestSystemEvent(1) != null
                && "last".equals(db.getDataBase().getLatestSystemEvent(1).getResource()));

        List<NISystemEventImpl> events = db.getSystemEvents();
        // Seven stored: c1, c2, the cluster-deleted event, the first and changed type 5 events,
        // the grouped event and last.
        assertEquals(before + 7, events.size());
        NISystemEventImpl first = events.get(before);
        int id = first.getID().getEventNumber();
        assertTrue(id > 0 && id < 0x40000000);
        // The c1 warning, deactivated by the cluster-deleted event, went from 2 to 4.
        assertEquals(4, first.getSeverity());
        assertTrue(first.isAutoDeactivated());
        assertEquals(3, events.get(before + 1).getSeverity());
        // Offsets from the first new number: 3 and 5 went to the forwarded-only and the dropped
        // events, and 8 to 10 lie between the grouped event and last.
        int[] expected = { 0, 1, 2, 4, 6, 7, 11 };
        for (int i = 0; i < expected.length; i++)
        {
            assertEquals(id + expected[i], events.get(before + i).getID().getEventNumber());
        }
        // The number file holds the last number handed out, as decimal text.
        assertEquals(String.valueOf(id + 11), new String(Files.readAllBytes(
                Paths.get("/opt/essni/etc/SystemEventNumber.txt"))));
        assertTrue(forwarded.stream().anyMatch(l -> l.contains("0x" + Integer.toHexString(id) + ", 2 -> 4")));
        assertTrue(forwarded.stream().anyMatch(l -> l.contains("Created") && l.contains("type=2,")));
        // Eight created lines: the seven stored events plus the internal one.
        assertEquals(8, forwarded.stream().filter(l -> l.contains("Created")).count());
    }

    @Test
    public void c_readEvents() throws Exception
    {
        List<NISystemEventImpl> all = db.getSystemEvents();
        NISystemEventImpl second = all.get(1);
        assertEquals(second.getResource(), db.getSystemEvent(second.getID()).getResource());
        // The three events after the first, in the order getSystemEvents returns them.
        List<NISystemEventImpl> after = db.getSystemEvents(all.get(0).getID(), 3);
        assertEquals(3, after.size());
        assertEquals(all.get(1).getID(), after.get(0).getID());
        assertEquals(all.get(3).getID(), after.get(2).getID());
        // The newest type 1 event is the list's last, last from test b; an unknown type gives
        // null.
        assertEquals(all.get(all.size() - 1).getID(), db.getDataBase().getLatestSystemEvent(1).getID());
        assertNull(db.getDataBase().getLatestSystemEvent(444));
        assertEquals(all.size(), db.getDataBase().getSystemEventCount());
    }

    @Test
    public void d_changeEvents() throws Exception
    {
        forwarded.clear();
        List<NISystemEventImpl> all = db.getSystemEvents();
        NISystemEventImpl gone = all.get(0);
        // 0 is the success result of remove and update.
        assertEquals(0, db.removeSystemEvent(gone.getID()));
        assertNull(db.getSystemEvent(gone.getID()));

        NISystemEventImpl changed = all.get(1);
        changed.setSeverity(2);
        assertEquals(0, db.updateSystemEvent(changed));
        assertEquals(2, db.getSystemEvent(changed.getID()).getSeverity());

        // Events at 2 or 3, which the next call must deactivate and count.
        long active = db.getSystemEvents().stream().filter(e -> ((NISystemEventImpl) e).getSeverity() == 2
                || ((NISystemEventImpl) e).getSeverity() == 3).count();
        assertEquals(active, db.deactiveSystemEvent(new int[] { 2, 3 }));
        assertTrue(db.getSystemEvents().stream().allMatch(e -> ((NISystemEventImpl) e).getSeverity() < 2
                || ((NISystemEventImpl) e).getSeverity() > 3));
        // The first forwarded line is the removed event's expiry, its number in hex.
        assertTrue(forwarded.get(0).contains("NISystemEventExpiredEventImpl[0x" + Integer.toHexString(
                gone.getID().getEventNumber())));
        // One line for the removal, one for the update and one per deactivated event.
        assertEquals(1 + 1 + active, forwarded.size());
    }

    @Test
    public void e_eventFileIsWrittenFromTheTable() throws Exception
    {
        // Writes the table to a fixed log path; the resource of last must appear in the text.
        db.getDataBase().creatEvtFileFromDB();
        String text = new String(Files.readAllBytes(Paths.get("/var/essni/logs/niSystemEventFile")));
        assertTrue(text.contains("last"));
    }
}

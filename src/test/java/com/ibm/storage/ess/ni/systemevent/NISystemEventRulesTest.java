/*
 * Tests the Derby store directly, without the queue or the peer, after opening it through the
 * manager's singleton. Before each test every stored event is removed, and store numbers events
 * from a static counter that only rises, so IDs do not repeat within a run. The asserted
 * severities show deactivation turning 2 into 4 and 3 into 5 while 1 stays.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Calendar;
import java.util.List;

import static com.ibm.storage.ess.ni.systemevent.NISystemEventTestSupport.*;
import static org.junit.Assert.*;

/**
 * The rules the store rests on, on the database alone: deactivation matching, the trimming
 * order, the duplicate check and the remolding of late events.
 */
public class NISystemEventRulesTest
{
    private static NISystemEventDatabaseManager mgr;

    private static NISystemEventDerbyObjectDatabase db;

    /**
     * Never reset, so event numbers keep rising across tests.
     */
    private static int nextID = 1;

    @BeforeClass
    public static void open() throws Exception
    {
        setUp("rules", 17631);
        mgr = NISystemEventDatabaseManager.getInstance();
        // Must succeed before getDataBase yields the store every test uses.
        assertTrue(mgr.openDataBase());
        db = (NISystemEventDerbyObjectDatabase) mgr.getDataBase();
    }

    @Before
    public void clear()
    {
        // Empties the table before each test through the store itself.
        for (Object e : db.getSystemEvents())
        {
            db.removeSystemEvent(((NISystemEventImpl) e).getID());
        }
    }

    private static NISystemEventImpl store(NISystemEventImpl e)
    {
        e.setID(new NISystemEventID(nextID++));
        // 0 is the success result of an add; anything else fails the test.
        assertEquals(0, db.addSystemEvent(e));
        return e;
    }

    private static int severity(NISystemEventImpl e)
    {
        // Reads the stored copy, so changes made by the store are seen.
        return db.getSystemEvent(e.getID()).getSeverity();
    }

    @Test
    public void setInactiveMatchesTypeResourceAssociatesAndSpecialConditions()
    {
        NISystemEventImpl sameNull = store(event(20, 3, null));
        NISystemEventImpl otherResource = store(event(20, 2, "h1"));
        NISystemEventImpl info = store(event(20, 1, null));
        NISystemEventImpl e230 = store(event(230, 2, "n1", "X"));
        NISystemEventImpl e230other = store(event(230, 2, "n1", "Y"));
        NISystemEventImpl e232 = store(event(232, 3, "n2", "p", "X"));
        NISystemEventImpl e232warning = store(event(232, 2, "n2", "p", "X"));
        NISystemEventImpl admin = store(event(198, 2, "admin"));
        NISystemEventImpl user = store(event(198, 2, "bob"));

        // Deactivates only the no-resource error, 3 to 5; the event on h1 and the info event keep
        // their severity.
        assertEquals(1, db.setInactive(event(20, 1, null)).size());
        assertEquals(5, severity(sameNull));
        assertTrue(db.getSystemEvent(sameNull.getID()).isAutoDeactivated());
        assertEquals(2, severity(otherResource));
        assertEquals(1, severity(info));

        // Type 231 with X deactivates two: the type 230 event with X (2 to 4) and the type 232
        // error (3 to 5); the 230 with Y and the 232 warning keep 2.
        assertEquals(2, db.setInactive(event(231, 1, "other", "X")).size());
        assertEquals(4, severity(e230));
        assertEquals(2, severity(e230other));
        assertEquals(5, severity(e232));
        assertEquals(2, severity(e232warning));

        // Type 65 deactivates the type 198 event on admin, not the one on bob.
        assertEquals(1, db.setInactive(event(65, 1, "system")).size());
        assertEquals(4, severity(admin));
        assertEquals(2, severity(user));
        // The repeat finds nothing, since deactivated events are not matched again.
        assertEquals(0, db.setInactive(event(20, 1, null)).size());
    }

    @Test
    public void trimmingTakesTheOldestInSeverityOrder() throws Exception
    {
        // Twelve rows exceed a limit of 2; the field is static, so finally puts the normal value
        // back for later tests.
        setLimit(2);
        try
        {
            int[] severities = { 3, 2, 5, 4, 1, 1, 3, 2, 0, 5, 4, 0 };
            for (int i = 0; i < severities.length; i++)
            {
                NISystemEventImpl e = event(1, severities[i], null);
                // Each event is i seconds later than the one before, so stored position and age
                // agree.
                e.getTime().add(Calendar.SECOND, i);
                store(e);
            }
            // 12 events, limit 2: ten are taken, by severity 0, 1, 4, 5, 2, 3, oldest first
            List<NISystemEventImpl> toDelete = db.getToDeleteEvent();
            // 1-based stored positions: severity 0 at 9 and 12, 1 at 5 and 6, 4 at 4 and 11, 5 at
            // 3 and 10, 2 at 2 and 8; the severity-3 events at 1 and 7 stay.
            int[] expected = { 9, 12, 5, 6, 4, 11, 3, 10, 2, 8 };
            assertEquals(expected.length, toDelete.size());
            for (int i = 0; i < expected.length; i++)
            {
                // After twelve stores nextID is the first ID plus 12, so id - nextID + 13 is the
                // event's 1-based position.
                assertEquals(expected[i], toDelete.get(i).getID().getEventNumber() - nextID + 13);
            }
        }
        finally
        {
            setLimit(50000);
        }
    }

    @Test
    public void duplicateIsTheNewestOnTheSameResourceWithEqualParameters()
    {
        NISystemEventImpl e = event(5, 2, "a1", "s", "x", "y", "z", "w");
        assertFalse(db.isDuplicateEvent(e));
        store(event(5, 2, "a1", "s", "x", "y", "z", "old"));
        store(event(5, 2, "a2", "s", "x", "y", "z", "w"));
        // Neither matches: the a1 event differs in its last parameter and the a2 event is on
        // another resource.
        assertFalse(db.isDuplicateEvent(e));
        store(event(5, 2, "a1", "t", "x", "y", "z", "w"));
        // Matches although the newest a1 event has t instead of s, so the first parameter is left
        // out of the comparison.
        assertTrue(db.isDuplicateEvent(e));
        assertFalse(db.isDuplicateEvent(event(5, 2, "a1", "s", "x", "y", "z", "v")));
        // a stored event without resource is no match for a new resource
        store(event(5, 2, null, "s", "x", "y", "z", "w"));
        // No a3 event exists, and the newer event without resource does not count as a match.
        assertFalse(db.isDuplicateEvent(event(5, 2, "a3", "s", "x", "y", "z", "w")));
    }

    @Test
    public void lateWarningsAndErrorsAreRemoldedInactive()
    {
        // Dated a minute back, so these three are older than newer, which is stored before they
        // are remolded.
        NISystemEventImpl lateWarning = event(20, 2, "h");
        NISystemEventImpl lateError = event(20, 3, "h");
        NISystemEventImpl lateInfo = event(20, 1, "h");
        lateWarning.getTime().add(Calendar.MINUTE, -1);
        lateError.getTime().add(Calendar.MINUTE, -1);
        lateInfo.getTime().add(Calendar.MINUTE, -1);
        NISystemEventImpl newer = event(20, 2, "h");
        // With nothing stored for h, remolding leaves a warning at 2.
        assertEquals(2, mgr.remoldSystemEvent(newer).getSeverity());
        store(newer);
        // Once a newer type 20 event on h is stored, an older warning comes back as 4 and
        // auto-deactivated, an older error as 5, and an older info event keeps 1 without the flag.
        assertEquals(4, mgr.remoldSystemEvent(lateWarning).getSeverity());
        assertTrue(lateWarning.isAutoDeactivated());
        assertEquals(5, mgr.remoldSystemEvent(lateError).getSeverity());
        assertEquals(1, mgr.remoldSystemEvent(lateInfo).getSeverity());
        assertFalse(lateInfo.isAutoDeactivated());
        // An event at the current time is not older than the stored one and keeps 2.
        assertEquals(2, mgr.remoldSystemEvent(event(20, 2, "h")).getSeverity());
    }
}

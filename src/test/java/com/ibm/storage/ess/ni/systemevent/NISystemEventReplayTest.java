/*
 * Runs this JVM as HMC2 against a fake HMC1 on a socket, which records each object sent to it and
 * replies with a chosen status, to test the replay of pending updates and the trimming forecast.
 * Each connection carries one message: the peer thread reads an int and an object, then answers
 * with the next value queued in answers or, when that is empty, with answer. The assertions treat
 * 9 as delivered and 2 as not. Tests run in name order on one database, so each sees the rows of
 * the earlier ones.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventExpiredEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventSeverityChangedEventImpl;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.ibm.storage.ess.ni.systemevent.NISystemEventTestSupport.*;
import static org.junit.Assert.*;

/**
 * HMC2 in this JVM against a peer endpoint on HMC1's address that answers as scripted: the replay
 * of pending updates and the trimming forecast that HMC2 leaves to HMC1.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NISystemEventReplayTest
{
    /**
     * The fake peer takes PORT, which setUp gives to HMC1; this JVM, as HMC2, is on PORT + 1.
     */
    private static final int PORT = 17661;

    /**
     * Appended by the peer thread while tests read it, hence a concurrent list.
     */
    private static final List<Object> received = new CopyOnWriteArrayList<Object>();

    private static final ConcurrentLinkedQueue<Integer> answers = new ConcurrentLinkedQueue<Integer>();

    /**
     * Volatile so the peer thread sees changes made by the tests; starting at 2, nothing is
     * delivered until a test sets 9.
     */
    private static volatile int answer = 2;

    private static NISystemEventDatabaseManager db;

    @BeforeClass
    public static void start() throws Exception
    {
        setUp("replay", PORT);
        // Calling this JVM HMC2 makes HMC1, and so the fake peer, the side it sends to.
        System.setProperty("essni.server.name", "HMC2");
        System.setProperty("essni.dualHMCs", "true");
        ServerSocket peer = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
        // Loops forever, one message per connection; any exception ends only that connection and
        // the next accept follows.
        Thread t = new Thread(() -> {
            while (true)
            {
                try (Socket s = peer.accept())
                {
                    ObjectInputStream in = new ObjectInputStream(s.getInputStream());
                    // The leading int is read and dropped; only the object after it is recorded.
                    in.readInt();
                    received.add(in.readObject());
                    // Polled after the object is read, so each queued answer pairs with one
                    // received message in order.
                    Integer scripted = answers.poll();
                    ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
                    out.writeInt(scripted != null ? scripted : answer);
                    out.flush();
                }
                catch (Exception e)
                {
                }
            }
        });
        // Daemon, so the endless accept loop does not keep the JVM alive after the tests.
        t.setDaemon(true);
        t.start();
        db = NISystemEventManager.getSystemEventManager().getEventDatabaseManager();
        Thread.sleep(500); // the sync task that the open starts at once
    }

    private static NISystemEventID idOf(Object event)
    {
        // Throws ClassCastException for any object that is not an NISystemEventEventImpl.
        return ((NISystemEventEventImpl) event).getSystemEventID();
    }

    @Test
    public void a_replayKeepsStoredOrderStopsAtTheFirstFailureAndRemovesWhatIsDelivered() throws Exception
    {
        NISystemEventID[] ids = new NISystemEventID[3];
        for (int i = 0; i < 3; i++)
        {
            NISystemEventImpl e = event(1, 1, "e" + i);
            e.setID(new NISystemEventID(NISystemEventIDSequence.getInstance().getNextNumber()));
            // While answer is 2 nothing counts as delivered, so all three creations stay pending
            // in insertion order.
            db.addSystemEvent(e);
            ids[i] = e.getID();
        }
        assertEquals(3, db.getDataBase().getSystemEventEvents().size());

        received.clear();
        // The first replayed entry gets 9 and the second the default 2, so replay stops there and
        // leaves the second and third pending.
        answers.add(9);
        db.closeDataBase();
        // Reopening the database is what starts the replay.
        db.openDataBase();
        assertEquals(ids[0], idOf(received.get(0)));
        assertEquals(ids[1], idOf(received.get(1)));
        assertTrue(received.get(0) instanceof NISystemEventCreatedEventImpl);
        // Gives the replay time to remove the delivered entry before the pending list is read.
        Thread.sleep(500);
        List pending = db.getDataBase().getSystemEventEvents();
        assertEquals(2, pending.size());
        assertEquals(ids[1], idOf(pending.get(0)));
        assertEquals(ids[2], idOf(pending.get(1)));

        received.clear();
        // Every reply is now 9, so both remaining entries go out in stored order and the list
        // empties.
        answer = 9;
        db.closeDataBase();
        db.openDataBase();
        assertEquals(ids[1], idOf(received.get(0)));
        assertEquals(ids[2], idOf(received.get(1)));
        assertTrue(db.getDataBase().getSystemEventEvents().isEmpty());
    }

    @Test
    public void b_forecastOnHmc2IsSkippedWhileAnEssOfHmc1IsOnline() throws Exception
    {
        // Ten rows above the current count, so the forecast has a limit to measure growth against.
        setLimit(db.getDataBase().getSystemEventCount() + 10);
        for (int i = 0; i < 2; i++)
        {
            // two a day since the last open leaves four days to the limit
            NISystemEventImpl e = event(1, 1, "growth");
            e.setID(new NISystemEventID(NISystemEventIDSequence.getInstance().getNextNumber()));
            db.addSystemEvent(e);
        }

        // With either of HMC1's ESS flags true the forecast creates nothing; only with both false
        // does HMC2 create the trimming-pending event, numbered in its range above 0x40000000.
        System.setProperty("essni.HMC1.essOnline", "true");
        runTrimmingForecast(db);
        System.setProperty("essni.HMC1.essOnline", "false");
        System.setProperty("essni.HMC1.secondaryEssOnline", "true");
        runTrimmingForecast(db);
        assertNull(db.getDataBase().getLatestSystemEvent(NISystemEvent.SystemEventTrimmingPending.TYPE));
        System.setProperty("essni.HMC1.secondaryEssOnline", "false");
        runTrimmingForecast(db);
        assertTrue(db.getDataBase().getLatestSystemEvent(NISystemEvent.SystemEventTrimmingPending.TYPE).getID().getEventNumber() > 0x40000000);
    }

    @Test
    public void c_pendingChangesOfRemovedEvents() throws Exception
    {
        NISystemEventImpl[] e = new NISystemEventImpl[2];
        for (int i = 0; i < 2; i++)
        {
            e[i] = event(1, 1, "gone" + i);
            e[i].setID(new NISystemEventID(NISystemEventIDSequence.getInstance().getNextNumber()));
            db.addSystemEvent(e[i]);
        }
        // With answer 2 both severity updates fail and stay pending.
        answer = 2;
        db.updateSystemEvent(e[0]);
        db.updateSystemEvent(e[1]);
        db.removeSystemEvent(e[1].getID()); // not delivered: replaces the pending change
        answer = 9;
        db.removeSystemEvent(e[0].getID()); // delivered: the pending change stays
        List pending = db.getDataBase().getSystemEventEvents();
        assertEquals(2, pending.size());
        for (Object p : pending)
        {
            // Checks each pending entry by event ID: a severity change for e[0], an expired entry
            // for e[1].
            assertEquals(idOf(p).equals(e[0].getID()) ? NISystemEventSeverityChangedEventImpl.class
                    : NISystemEventExpiredEventImpl.class, p.getClass());
        }
    }
}

/*
 * Runs one server with the trimming limit lowered to 20, fills the store and checks what one more
 * event removes and which summary and forecast events follow. The steps depend on each other: the
 * forecast runs read growth since the trim, and the final send reaches the limit again and trims a
 * second time.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import org.junit.Test;

import static com.ibm.storage.ess.ni.systemevent.NISystemEventTestSupport.*;
import static org.junit.Assert.*;

/**
 * Trimming at the limit and the daily trimming forecast, with the limit lowered to 20.
 */
public class NISystemEventTrimTest
{
    @Test
    public void trimAtTheLimitThenForecastOncePerWeek() throws Exception
    {
        setUp("trim", 17641);
        // Lowered before any event is stored, so the first trim comes at 20.
        setLimit(20);
        NISystemEventDatabaseManager db = NISystemEventManager.getSystemEventManager().getEventDatabaseManager();

        for (int i = 0; i < 20; i++)
        {
            // Two warnings (severity 2) and 18 info events (1), each on its own resource.
            sendHardwareEvent(event(1, i < 2 ? 2 : 1, "r" + i, "r" + i));
        }
        await(() -> db.getDataBase().getSystemEventCount() == 20);
        // Index 2 is the oldest info event, which the trim must remove.
        NISystemEventImpl oldestInfo = (NISystemEventImpl) db.getSystemEvents().get(2);
        sendHardwareEvent(event(1, 1, "next", "next"));
        await(() -> db.getDataBase().getLatestSystemEvent(1) != null
                && "next".equals(db.getDataBase().getLatestSystemEvent(1).getResource()));

        // 20 reached: two info events go (down to 18), then the summary and the new event
        NISystemEventImpl summary = db.getDataBase().getLatestSystemEvent(NISystemEvent.SystemEventTrimmed.TYPE);
        // The summary's first parameter is 2, the two removed events; the other five are 0.
        assertArrayEquals(new Object[] { 2, 0, 0, 0, 0, 0 }, new Object[] { summary.getParameter(0),
                summary.getParameter(1), summary.getParameter(2), summary.getParameter(3),
                summary.getParameter(4), summary.getParameter(5) });
        assertNull(db.getSystemEvent(oldestInfo.getID()));
        // Back at 20: the 18 kept events, the summary and next.
        assertEquals(20, db.getDataBase().getSystemEventCount());

        // growth since the trim leaves no days to the limit: one active 997 warning a week
        runTrimmingForecast(db);
        NISystemEventImpl warning = db.getDataBase().getLatestSystemEvent(NISystemEvent.SystemEventTrimmingPending.TYPE);
        assertEquals(2, warning.getSeverity());
        runTrimmingForecast(db);
        // A second run finds the active warning and adds no other.
        assertEquals(warning.getID(), db.getDataBase().getLatestSystemEvent(NISystemEvent.SystemEventTrimmingPending.TYPE).getID());
        // Set to 4 by hand, so the next run no longer finds an active warning and adds a new one.
        warning.setSeverity(4);
        db.updateSystemEvent(warning);
        runTrimmingForecast(db);
        assertNotEquals(warning.getID(), db.getDataBase().getLatestSystemEvent(NISystemEvent.SystemEventTrimmingPending.TYPE).getID());

        // the next trim's summary deactivates the active 997 warning
        sendHardwareEvent(event(1, 1, "last", "last"));
        // Waiting for last, whose arrival at 20 triggers the second trim.
        await(() -> "last".equals(db.getDataBase().getLatestSystemEvent(1).getResource()));
        assertEquals(4, db.getDataBase().getLatestSystemEvent(NISystemEvent.SystemEventTrimmingPending.TYPE).getSeverity());
    }
}

/*
 * Singleton front end to the system event store: each add, update and remove goes to the
 * Derby-backed database. Each one then produces a created, severity-changed or expired
 * notification, handed to the local event forwarder and, when dual HMCs are configured, to the
 * peer through the synchronizer. openDataBase must run first. It opens the store and records the
 * event count and time used as the growth baseline. It starts a daily timer that warns when the
 * store will soon reach its size limit. With dual HMCs it also starts the synchronizer and a
 * five-minute timer that replays stored sync records. Adding an event first trims the store when
 * it is full and records the trim as a new warning event.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventExpiredEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventSeverityChangedEventImpl;
import com.ibm.storage.ess.ni.eventManager.server.NIEventForwarder;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Singleton that manages the system event database and forwards the
 * resulting events, also to the peer HMC when dual HMCs are configured.
 */
public class NISystemEventDatabaseManager extends Thread implements NIESSNIConstants{
	private static Logger logger = NILoggerFactory.getLogger(NISystemEventDatabaseManager.class);

	/**
	 * Created in the constructor as the Derby object store; several methods cast it to that class
	 * for calls the interface lacks, so it must remain that type.
	 */
	private NISystemEventDatabase dataBase;

	/**
	 * Built eagerly at class load, so the database object and forwarder lookup in the constructor
	 * happen then; getInstance only returns it.
	 */
	private static NISystemEventDatabaseManager dbManager = new NISystemEventDatabaseManager();

	NIEventForwarder forwarder;

	/**
	 * Created only in openDataBase when dual HMCs are configured; the methods that notify the peer
	 * test the same condition before using it, so openDataBase has to run before them.
	 */
	private NISystemEventSynchronizer synchronizer ;

	private Timer syncTimer;

	private Timer trimPendingTimer;

	/**
	 * 5*60*1000 = 300,000 ms, the period of the sync timer.
	 */
	private long FIVE_MINUTES = 5*60*1000l;
	
	/**
	 * 86,400,000 ms: first delay and period of the trim-pending timer, and the unit of the
	 * events-per-day rate.
	 */
	private static final long ONE_DAY = 24*60*60*1000L;
	
	/**
	 * Sent as the previous severity in notifications from updateSystemEvent, where the old value
	 * is not read.
	 */
	private static final int UNKNOWN = -1;

	/**
	 * Together with lastRecoredEvtTime, the baseline set by openDataBase and trimSystemEvents;
	 * TrimmingPendingTask measures growth since that moment.
	 */
	private int lastRecordedEvtCount;

	private long lastRecoredEvtTime;
	
	/**
	 * Event types whose new events get a duplicate check before storing; only the presence of a
	 * key is tested in this class, and the int arrays of parameter indices are not read here.
	 */
	protected static final HashMap eventList = new HashMap();
	

	static {
		eventList.put(NISystemEvent.ArrayStateChanged.TYPE, new int[]{NISystemEvent.ArrayStateChanged.PARA_PREVIOUSCONFIGSTATE,
				NISystemEvent.ArrayStateChanged.PARA_NEWCONFIGSTATE, NISystemEvent.ArrayStateChanged.PARA_PREVIOUSDATASTATE,
				NISystemEvent.ArrayStateChanged.PARA_NEWDATASTATE});
	}

	/**
	 * Get an instance of NISystemEventDatabaseManager. 
	 * @return an object of a singleton NISystemEventDatabaseManager class 
	 */
	public static synchronized NISystemEventDatabaseManager getInstance(){
		return dbManager;
	}

	private NISystemEventDatabaseManager(){
		dataBase = new NISystemEventDerbyObjectDatabase();
		forwarder = NIEventServerImpl.getForwarder();
	}

	public NISystemEventDatabase getDataBase(){
		return dataBase;
	}

	/**
	 * Open database management system. It also need to trigger 
	 * the trimming pending events thread part of processing pending
	 * events thread at the same time.   
	 */
	public boolean openDataBase(){
		// The open result is returned, but the steps below run even when it is false.
		boolean result = dataBase.open();
		lastRecordedEvtCount = dataBase.getSystemEventCount();
		lastRecoredEvtTime = System.currentTimeMillis();
		TrimmingPendingTask trimPendingTask = new TrimmingPendingTask();
		trimPendingTimer = new Timer();
		// First run one day after opening, then once a day.
		trimPendingTimer.scheduleAtFixedRate(trimPendingTask, ONE_DAY, ONE_DAY);
		if (NIManagementCommandAgent.dualHMCsConfigured()){
			synchronizer = new NISystemEventSynchronizer(this);
			synchronizer.start();
			// Sync records left from failed peer updates are replayed in order. Each is forwarded
			// locally and removed only once the peer accepts it. The loop stops at the first
			// refusal, so the remaining records keep their order for the sync timer.
			List eventEvents = dataBase.getSystemEventEvents();
			if (eventEvents != null){
				Iterator iterator = eventEvents.iterator();
				while(iterator.hasNext()){		
					NISystemEventEventImpl event = (NISystemEventEventImpl)iterator.next();
					forwarder.forwardEvent(event);
					boolean successful = synchronizer.notifyPeerUpdateSystemEvent(event);
					if (successful){
						dataBase.removeSystemEventEvent(event.getSystemEventID());
					}
					else
						break;
				}
			}
			
			syncDataBaselogTask syncTask = new syncDataBaselogTask();
			syncTimer = new Timer();
			// Delay 0 gives an immediate retry, then one every five minutes.
			syncTimer.scheduleAtFixedRate(syncTask, 0, FIVE_MINUTES);
		}
		return result;
	}

	public void closeDataBase(){
		dataBase.close();
		if (trimPendingTimer != null)
			trimPendingTimer.cancel();
		if (synchronizer != null)
			synchronizer.shutdown();
		if (syncTimer != null)
			syncTimer.cancel();
	}

	/**
	 * Adding new system event into the database. The method also
	 * generating a NISystemEventCreatedEvent.
	 * @param systemEvent - the new comming system event
	 * @return ErrorCode - the error code of the database operation
	 */
	public int addSystemEvent(NISystemEventImpl systemEvent){
		// Trimming runs before the insert so the new event goes into a store below its limit;
		// trimSystemEvents itself calls back here to add its trim notice.
		trimSystemEvents();
		int errorCode = 0;
		boolean doForward = false;
		// Internal events are neither stored nor sent to the peer, yet local listeners still get a
		// created notification, and errorCode stays 0.
		if (!systemEvent.isInternalEvent()){ 
			doForward = true;
			// For types listed in eventList, an event judged a duplicate returns 0 at once: it is
			// not stored and no notification is sent.
			if (eventList.get(systemEvent.getEventType()) != null)//if it is not to filterout, then comparison is needed
				if (((NISystemEventDerbyObjectDatabase)dataBase).isDuplicateEvent(systemEvent))
					return errorCode;
			errorCode = dataBase.addSystemEvent(systemEvent);
		}
		NISystemEventCreatedEventImpl event = new NISystemEventCreatedEventImpl(systemEvent);

		if (NIManagementCommandAgent.dualHMCsConfigured() && doForward){
			synchronizer.notifyPeerUpdateSystemEvent(event);
		}

		forwarder.forwardEvent(event);
		
		return errorCode;
	}
	
	/**
	 * Demotes an incoming warning or error that is older than the latest stored event of its type:
	 * a warning becomes an inactive warning, an error an inactive error, and the event is marked
	 * auto-deactivated. The same object is changed in place and returned; other severities, or no
	 * stored event, leave it untouched.
	 */
	public NISystemEventImpl remoldSystemEvent(NISystemEventImpl systemEvent) {
		if (NISystemEvent.SEVERITY_WARNING == systemEvent.getSeverity()
				|| NISystemEvent.SEVERITY_ERROR == systemEvent.getSeverity()) {
			NISystemEventImpl lastEvent = dataBase
					.getLatestSystemEvent(systemEvent.getEventType());
			if (lastEvent != null && lastEvent.getTime()
					.after(systemEvent.getTime())) {
				if (NISystemEvent.SEVERITY_WARNING == systemEvent.getSeverity()) {
					systemEvent.setSeverity(NISystemEvent.SEVERITY_INACTIVE_WARNING);
				} else if (NISystemEvent.SEVERITY_ERROR == systemEvent.getSeverity()) {
					systemEvent.setSeverity(NISystemEvent.SEVERITY_INACTIVE_ERROR);
				}
				systemEvent.setAutoDeactivated(true);
			} 
		}
		
		return systemEvent;
	}

	/**
	 * Synchronized so concurrent adds do not trim at once; Java monitors are reentrant, so the
	 * addSystemEvent call at the end re-enters this method on the same thread.
	 */
	public synchronized void trimSystemEvents() {
		int size = dataBase.getSystemEventCount();
		// Triggers when the count reaches the limit, not only past it: with a limit of 1000, a
		// store holding 1000 events is trimmed on the next add.
		if (size >= dataBase.getSystemEventLimitationNum()){
			logger.debug_general("Datebase Size exceeds limitation: " + size);
			int infoCount = 0;
			int inactiveWarningCount = 0;
			int inactiveErrorCount = 0;
			int warningCount = 0;
			int errorCount = 0;
			int unknownCount = 0;
			
			// Each candidate is removed through removeSystemEvent, so an expired notification
			// reaches listeners and the peer; the switch only tallies severities for the summary,
			// and other severity values are removed uncounted.
			List sysEvents = dataBase.getToDeleteEvent();
			Iterator itr = sysEvents.iterator();
			while (itr.hasNext()) {
				NISystemEventImpl sysEvent = (NISystemEventImpl)itr.next();
				switch (sysEvent.getSeverity()) {
				case NISystemEvent.SEVERITY_UNKNOWN:
					unknownCount++;
					break;
				case NISystemEvent.SEVERITY_INFORMATION:
					infoCount++;
					break;
				case NISystemEvent.SEVERITY_WARNING:
					warningCount++;
					break;
				case NISystemEvent.SEVERITY_ERROR:
					errorCount++;
					break;
				case NISystemEvent.SEVERITY_INACTIVE_WARNING:
					inactiveWarningCount++;	
					break;
				case NISystemEvent.SEVERITY_INACTIVE_ERROR:
					inactiveErrorCount++;
					break;
				}
				
				removeSystemEvent(sysEvent.getID());
			}
			logger.debug_general("Trimmed unknown System Events: " + unknownCount 
					+ "Info System Events: " + infoCount 
					+ " Inactive Warnning System Events:  " + inactiveWarningCount 
					+ " Inactive Error System Events:  " + inactiveErrorCount 
					+ " Warnning System Events: " + warningCount 
					+ " Error System Events: " + errorCount);
			// Resets the growth baseline to the post-trim count, so TrimmingPendingTask measures
			// growth from here rather than from the larger count before trimming.
			lastRecordedEvtCount = dataBase.getSystemEventCount();
			lastRecoredEvtTime = System.currentTimeMillis();
			// Both arrays hold the counts in the same order (information, inactive warning,
			// inactive error, warning, error, unknown), which differs from the order in the log
			// line above.
			Object[] params = {new Integer(infoCount), new Integer(inactiveWarningCount),
							new Integer(inactiveErrorCount), new Integer(warningCount), new Integer(errorCount),
							new Integer(unknownCount)};
			String[] formattedParams = {String.valueOf(infoCount), String.valueOf(inactiveWarningCount),
								String.valueOf(inactiveErrorCount), String.valueOf(warningCount), String.valueOf(errorCount),
								String.valueOf(unknownCount)};
			
			NISystemEventImpl trimmedEvent = new NISystemEventImpl(
					NISystemEvent.SystemEventTrimmed.TYPE,
					NISystemEvent.SEVERITY_WARNING, params, formattedParams);

			// The trim notice takes the next number from the shared ID sequence, and
			// setPreviousEventInactive runs before it is added, so notices about deactivated
			// events go out first.
			int id = NISystemEventIDSequence.getInstance().getNextNumber();
			trimmedEvent.setID(new NISystemEventID(id));
			setPreviousEventInactive(trimmedEvent);
			addSystemEvent(trimmedEvent);
		}	
	}

	/**
	 * remove a system event from database
	 * @param systemEventID - the id of the system event to remove
	 * @return - the error code of the operation
	 */
	public int removeSystemEvent(NISystemEventID systemEventID){
		// The expired notification is sent whatever error code the database returned.
		int errorCode = dataBase.removeSystemEvent(systemEventID);
		NISystemEventExpiredEventImpl event = new NISystemEventExpiredEventImpl(systemEventID);
		if (NIManagementCommandAgent.dualHMCsConfigured()){
			synchronizer.notifyPeerUpdateSystemEvent(event);
		}
		forwarder.forwardEvent(event);
		return errorCode;
	}
	
	public int updateSystemEvent(NISystemEventImpl systemEvent){
		int errorCode = dataBase.updateSystemEvent(systemEvent);
		// The previous severity is not known here, so UNKNOWN (-1) is sent along with the new one.
		NISystemEventSeverityChangedEventImpl event = new NISystemEventSeverityChangedEventImpl(
				systemEvent.getID(), UNKNOWN, systemEvent.getSeverity());
		
		if (NIManagementCommandAgent.dualHMCsConfigured()){
			synchronizer.notifyPeerUpdateSystemEvent(event);
		}
		
		forwarder.forwardEvent(event);
		
		return errorCode;
	}
	
	/**
	 * get a system event from database by the given id
	 * @param systemEventID - the id of the system event to get
	 * @return system event object associated with given
	 */
	public NISystemEventImpl getSystemEvent(NISystemEventID systemEventID){
		return dataBase.getSystemEvent(systemEventID);
	}
	
	/**
	 * Updates every stored event with one of the given severities: errors become inactive errors,
	 * warnings become inactive warnings, and any other severity is updated and notified unchanged.
	 * Returns -1 if the lookup throws; otherwise it returns the number of updates that returned 0,
	 * e.g. 3 when three events all update cleanly.
	 */
	public int deactiveSystemEvent(int[] severities)
	{
		int errorCode = 0;
		ArrayList events = null;
		try {
			events = (ArrayList)((NISystemEventDerbyObjectDatabase)dataBase).getSystemEventbySeverity(severities);
		} catch (SQLException e) {
			logger.debug_general("Failed to get warning and error events");
			errorCode = -1;
		}
		if (events != null) {
			for (int i = 0; i < events.size(); i++) {
				NISystemEventImpl event = (NISystemEventImpl)events.get(i);
				if (event.getSeverity() == NISystemEvent.SEVERITY_ERROR) {
					event.setSeverity(NISystemEvent.SEVERITY_INACTIVE_ERROR);
				} else if (event.getSeverity() == NISystemEvent.SEVERITY_WARNING) {
					event.setSeverity(NISystemEvent.SEVERITY_INACTIVE_WARNING);
				}
				if (updateSystemEvent(event) == 0) {
					errorCode++;
				}
			}
		}
	
		return errorCode;
	}
	
	/**
	 * get all system events from database
	 * @return list
	 */
	public List getSystemEvents(){
		return dataBase.getSystemEvents();
	}
	
	public List getSystemEvents(NISystemEventID startIt, int aRequestedNumber){
		return dataBase.getSystemEvents(startIt, aRequestedNumber);
	}
	
	public List setPreviousEventInactive(NISystemEventImpl systemEvent){
		// The database returns severity-changed notifications for the events it made inactive;
		// each goes to the peer when dual HMCs are configured and to local listeners, and the list
		// is returned as is.
		List events = dataBase.setInactive(systemEvent);
		
		Iterator iterator = events.iterator();
		while (iterator.hasNext()){
			NISystemEventSeverityChangedEventImpl event = (NISystemEventSeverityChangedEventImpl)iterator.next();
			
			if (NIManagementCommandAgent.dualHMCsConfigured()){
				synchronizer.notifyPeerUpdateSystemEvent(event);
			}
			forwarder.forwardEvent(event);
		}
		return events;
	}

	/**
	 * Removes each event from the expiry query, reading the event object from column 1, and sends
	 * an expired notification as removeSystemEvent does, but deletes straight through the
	 * database; an SQL failure ends the loop and is logged.
	 */
	private class ExpirationTask extends TimerTask{
		public void run(){
			ResultSet rs = null;
		    try {
		    	rs = dataBase.getExpiredEvent();
		    	
		    	if (rs != null){
		    		logger.debug_general("Timer task is running to Remove Expired System Event from DataBase" );
		    		while (rs.next()){
		    			NISystemEventImpl systemEvent = (NISystemEventImpl)rs.getObject(1);
		    			dataBase.removeSystemEvent(systemEvent.getID());
		    			NISystemEventExpiredEventImpl event = new NISystemEventExpiredEventImpl(systemEvent.getID());
		    			if (NIManagementCommandAgent.dualHMCsConfigured()){
		    				synchronizer.notifyPeerUpdateSystemEvent(event);
		    			}
		    			forwarder.forwardEvent(event);
		    		}
		    	}
			} catch (SQLException e) {
				logger.error("Failed to delelte expired events.");
				logger.throwable(e);
			}  
		}
	}
	
	private class TrimmingPendingTask extends TimerTask {
		public void run(){
			boolean isPrimaryEssOnline = true;
			// With dual HMCs, the second HMC skips the check whenever the routing entry for HMC1
			// reports its ESS or secondary ESS online.
			if(NISecurityUtil.dualHMCsConfigured()){
				if (NISecurityUtil.getHMC() == 2) {
					NIRoutingTable table = NIRoutingTable.getRoutingTable();
					NIRoutingTableEntry e = table.get("HMC1");

					if (e.isEssOnline() || e.isSecondaryEssOnline()){
						isPrimaryEssOnline = false;
					}
				} 
			}

			if (isPrimaryEssOnline){

				logger.debug_general("Timer task is running to compute event generating speed" );
				int evtCount = dataBase.getSystemEventCount();
				long timeCurrent = System.currentTimeMillis();
				long timeInterval = timeCurrent - lastRecoredEvtTime;
		
				if (timeInterval < 0) {
					timeInterval = 1;
					lastRecoredEvtTime = timeCurrent;  // the clock went backwards since the last record
				}
		
				// Events per day = count growth / elapsed days. BigDecimal rounding mode 2 is
				// ROUND_CEILING and the scale stays 0, so both divisions round up to whole
				// numbers. Example: 1000 new events over 36 hours give ceil(1.5) = 2 days, so 500
				// per day.
				int generateEvtPerDay = Integer.parseInt(new BigDecimal(evtCount - lastRecordedEvtCount).divide((new BigDecimal(timeInterval)).divide(new BigDecimal(ONE_DAY),2), 2).toBigInteger().toString());
	
				// no growth, or a shrink, means the limitation is never reached
				int days = generateEvtPerDay <= 0 ? Integer.MAX_VALUE
						: (dataBase.getSystemEventLimitationNum() - evtCount) / generateEvtPerDay;
			
				// Example: limit 5000, count 2000 and 500 per day give 3000/500 = 6 days, under
				// the 7-day threshold; a rate of 0 or less gives Integer.MAX_VALUE and no warning.
				if ( days < 7) {
					NISystemEventImpl event = dataBase.getLatestSystemEvent(NISystemEvent.SystemEventTrimmingPending.TYPE);
					// A new pending warning is added only if none is stored, the latest was
					// already made inactive, or it is more than seven days old; otherwise the same
					// warning would be raised again every day while the store keeps growing.
					if ((event == null)
							|| (event.getSeverity() == NISystemEvent.SEVERITY_INACTIVE_WARNING)
							|| (timeCurrent - event.getTime().getTimeInMillis() > (7 * ONE_DAY))) {
						NISystemEventImpl impl = new NISystemEventImpl(NISystemEvent.SystemEventTrimmingPending.TYPE,
								NISystemEvent.SEVERITY_WARNING, new Object[0], new String[0]
								);
	
						int id = NISystemEventIDSequence.getInstance().getNextNumber();
						impl.setID(new NISystemEventID(id));
	
						setPreviousEventInactive(impl);
						addSystemEvent(impl);
					}
				} 
			}
		}
	}
	
	/**
	 * Here the peer is notified before the local forward, and a record is forwarded even when the
	 * peer refuses it. Every Throwable is caught because an exception escaping a TimerTask cancels
	 * its Timer and all later syncs.
	 */
	private class syncDataBaselogTask extends TimerTask{		
		public void run(){
			try {
				List eventEvents = dataBase.getSystemEventEvents();
				logger.debug_general("Sync Failed system event record number in database :  " + (eventEvents == null ? 0 : eventEvents.size()));
				logger.debug_general("Now the system event number in database :  " + dataBase.getSystemEventCount());
				
				if (eventEvents != null){
					logger.debug_general("Timer Task is Running to Sync System Event Event DataBase with Peer" );
					Iterator iterator = eventEvents.iterator();
					while(iterator.hasNext()){		
						NISystemEventEventImpl event = (NISystemEventEventImpl)iterator.next();
						boolean successful = synchronizer.notifyPeerUpdateSystemEvent(event);
						forwarder.forwardEvent(event);
						if (successful){
							dataBase.removeSystemEventEvent(event.getSystemEventID());
						}
						else{
							logger.debug_general("failed to sync system event to the peer hmc: " + event.getSystemEventID());
							break;
						}
					}
				}
			} catch (Throwable e) {
				logger.throwable(e);
			}
		}
	}
}

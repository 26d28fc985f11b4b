package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.ni.event.extensions.NISystemEventEventImpl;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.sql.ResultSet;
import java.util.List;

/**
 * Contract for the system event store. open() must succeed before the other calls. The int results
 * are 0 for success and 1 for an error. Lists are untyped, and callers cast their elements:
 * NISystemEventImpl for events, NISystemEventEventImpl for pending peer updates, and
 * NISystemEventSeverityChangedEventImpl for setInactive. getExpiredEvent rows hold the event
 * object in column 1.
 */
public interface NISystemEventDatabase {

	/**
	 * Open the database.
	 * @return true if database is opened successfully,
	 * 			otherwise false.
	 */
	boolean open();

	/**
	 * Close the database.
	 */
	void close();

	/**
	 * Get a system event object by the given system event ID
	 * @param systemEventID
	 * @return null if not matching is found.
	 */
	NISystemEventImpl getSystemEvent(NISystemEventID systemEventID);

	/**
	 * Add a system event into the database
	 * @param systemEvent
	 * @return 0 - successful
	 * 		   1 - an error occurred
	 */
	int addSystemEvent(NISystemEventImpl systemEvent);

	/**
	 * Remove a system event object from the database
	 * @param systemEventID
	 * @return 0 - successful
	 * 		   1 - an error occurred
	 */
	int removeSystemEvent(NISystemEventID systemEventID);

	/**
	 * Update a system event object from the database
	 * @param systemEvent
	 * @return 0 - successful
	 * 		   1 - an error occurred
	 */
	int updateSystemEvent(NISystemEventImpl systemEvent);

	/**
	 * Gets all system events in the datebase.
	 * @return a list of all system events
	 */
	List getSystemEvents();


	/**
	 * Gets first n system events, except for the input given system event ID.
	 * @param systemEventID
	 * @param n
	 * @return a list of system events
	 */
	List getSystemEvents(NISystemEventID systemEventID, int n);

	/**
	 * Set a set of previous active events to been inactive.
	 * @param systemEvent
	 * @return modified system event
	 */
	List setInactive(NISystemEventImpl systemEvent);

	/**
	 * Add a system event event into the database
	 * @param systemEventEvent
	 */
	int addSystemEventEvent(NISystemEventEventImpl systemEventEvent);

	/**
	 * Get a system event event object by the given system event ID
	 * @param systemEventID
	 * @return null if not matching is found.
	 */
	NISystemEventEventImpl getSystemEventEvent(NISystemEventID systemEventID);

	/**
	 * Gets all system event event in the datebase.
	 * @return a list of all system event event
	 */
	List getSystemEventEvents();

	/**
	 * Get the latest(The latest saved into database) Auto-Deactived, Warning
	 * or Error system Event by the checking the Event Type.
	 * It is just saved When receiving a new Warning or Error Event and need to
	 * check the datebase to see if it have any previous Auto-Deactived one.
	 * @param eventType
	 * @return
	 */
	NISystemEventImpl getLatestSystemEvent(int eventType);

	/**
	 * Remove a system event event object from the database
	 * @param systemEventID
	 * @return 0 - successful
	 * 		   1 - an error occurred
	 */
	int removeSystemEventEvent(NISystemEventID systemEventID);

	/**
	 * Get the expired system events from database
	 * @return result set of expired events
	 */
	public ResultSet getExpiredEvent();
	
	/**
	 * Get system events number
	 * @return number
	 */
	public int getSystemEventCount();
	/**
     * Get all system events in database for automatic deletion
     * @return a list for all system events
     */
	public List getToDeleteEvent();
	
	/**
	 * The manager starts trimming once getSystemEventCount() reaches this value, and uses the gap
	 * to it to predict days until full.
	 */
	public int getSystemEventLimitationNum();
	
	public void compressDBFile();
	
	
	/**
	 * Generates the .evt file from the database
	 */
	void creatEvtFileFromDB();
	

}
/* EOF */

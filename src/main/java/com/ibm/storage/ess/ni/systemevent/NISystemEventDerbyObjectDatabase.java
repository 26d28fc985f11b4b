/*
 * Keeps system events in an embedded Derby database. Each event is one row of T_SYSTEM_EVENT,
 * keyed by event number, with type, severity, auto-deactivation flag and timestamp columns stored
 * beside the event object itself. When NIManagementCommandAgent.dualHMCsConfigured() is true, a
 * second table, T_SYSTEM_EVENT_EVENT, records which kind of change (created, expired or severity
 * changed) each event number had. open() must run before anything else: it creates or clears the
 * tables, prepares the statements held in fields, compresses the tables and loads the row count
 * into dbEventCount, which the add and remove methods then keep in step. Most public methods are
 * synchronized on the instance, which serializes use of those shared statements. SQL failures are
 * mostly logged and turned into a failure code, an empty list or null rather than thrown.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventExpiredEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventSeverityChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventExpiredEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventSeverityChangedEventImpl;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Builds on NIDerbyDatabase's connection field and its open, close and setup hooks. Every write
 * here is followed by an explicit commit on that connection.
 */
public class NISystemEventDerbyObjectDatabase extends NIDerbyDatabase implements
		NISystemEventDatabase {

	private static Logger logger = NILoggerFactory
			.getLogger(NISystemEventDerbyObjectDatabase.class);
	
	private static final String DB_NAME = "SYSTEM_EVENT_CACHE_DB";
	
	/**
	 * creatEvtFileFromDB writes to this path. It opens the file without append, so each call
	 * replaces the previous contents.
	 */
	private static String EVT_FILE_PATH = "/var/essni/logs/niSystemEventFile";			//full file path of the file that gets all event info
	/**
	 * Marker file checked by open(). If T_SYSTEM_EVENT exists but this file does not, open()
	 * deletes every stored row and then creates the file, so the rows survive the next open.
	 */
	private static String EVT_PERSIST_FILE = "/opt/essni/db2j_system/eventdbpersist";     //full file path of newly created file, it indicate if the event database has event table created 
	private static final long ONE_DAY = 24 * 60 * 60 * 1000L;							  //one day
	/**
	 * 7 × 86,400,000 ms = 604,800,000 ms.
	 */
	private static long EXP_PERIOD = 7 * ONE_DAY ;					                      //expired after 7 days
	/**
	 * Threshold used by getToDeleteEvent to size a trim, and reported by
	 * getSystemEventLimitationNum.
	 */
	private static int LIMITATION_NUM = 50000;											  //above this count delete events, oldest events first

	/**
	 * Placeholder severity for rebuilt severity-changed events. T_SYSTEM_EVENT_EVENT stores no old
	 * severity, and the new severity is unknown when the event row is gone.
	 */
	private static final int UNKNOWN = -1;


	//the following event type will be inserted into database
	private static final int SYSTEM_EVENT_CREATED_EVENT = 1;
	/**
	 * These codes go into the TYPE column of T_SYSTEM_EVENT_EVENT. getSystemEventEvent and
	 * getSystemEventEvents switch on the literals 1, 2 and 3, so the values here must stay equal
	 * to those cases.
	 */
	private static final int SYSTEM_EVENT_EXPIRED_EVENT = 2;
	private static final int SYSTEM_EVENT_SEVERITY_CHANGED_EVENT = 3;

	/**
	 * getDBFullName joins this value directly to DB_NAME with no separator, so the property must
	 * end with one for the database to sit inside that directory.
	 */
	private static final String DB_DIR = System.getProperty("db2j.system.home");

	// insert an System event record into database
	private PreparedStatement psInsert;

	// Query statement used to fetch an System event record from database by ID
	private PreparedStatement psQueryByID;

	// Query statement used to fetch a range of System event records from database
	// by ID
	private PreparedStatement psQueryRange;

	// Delete statement used to delete an System event by ID
	private PreparedStatement psDelete;

	// Query statement used to fetch all records from database
	private PreparedStatement psQueryAll;

	// Update Statement used to update an System event by ID
	private PreparedStatement psUpdate;

	// Query Statement used to list all active system events of a type
	private PreparedStatement psQueryInactive;

	/**
	 * Rebuilt by getInactivePS on every setInactive call, then closed and set back to null in
	 * setInactive's finally block.
	 */
	private PreparedStatement psQueryAssociatInactEvt;

	// Query Statement used to get system event count  
	private PreparedStatement psQueryEventCount;

	//Query statement used to fetch events to delete

	private PreparedStatement psQueryEvt2Dlt;

	//Query statement used to fetch latest event of a type
	private PreparedStatement psQueryLatest;
	
	// Query statement used to fetch an System event event record from database by ID
	private PreparedStatement psQuerySEEByID;
	// Query statement used to fetch all system event events
	private PreparedStatement psQuerySEEAll;
	// Delete statement used to delete system event events by ID
	private PreparedStatement psSEEDelete;
	// Insert statement used to insert system event events into database
	private PreparedStatement psSEEInsert;

	/**
	 * Reassigned for each table that compressDBFile compresses, and closed right after it
	 * executes.
	 */
	private PreparedStatement psCompressDB;

	/**
	 * In-memory row count of T_SYSTEM_EVENT. open() loads it with count(*); addSystemEvent raises
	 * it and removeSystemEvent lowers it, so rows written or deleted by other statements are not
	 * reflected until the next open().
	 */
	private int dbEventCount = 0;

	/**
	 * Runs the base open and, only if that succeeds, brings the schema to the expected state,
	 * prepares the shared statements, compresses the tables and loads the row count. The base
	 * class's result is returned even if a later step failed and was only logged.
	 */
	@Override
	public synchronized boolean open() {
		boolean opened = super.open();

		if (opened) {
			try {
				DatabaseMetaData md = connection.getMetaData();
				// Lists user tables only. Derby stores unquoted identifiers in upper case, which
				// is why the names are compared in capitals.
				ResultSet rs = md.getTables(null, null, null,
						new String [] { "TABLE" });
				// Collect the names of the existing tables
				Set tableNames = new HashSet();

				//checking if table is created
				while (rs.next()) {
					tableNames.add(rs.getString("TABLE_NAME"));
				}

				//if the touch file doesn't exist, the existing tables are cleared
				File file = new File(EVT_PERSIST_FILE);

				// There are three cases. With no event table, it is created and the marker file
				// written. With a table but no marker, all rows are deleted and the marker
				// written. With both present, the stored events are kept.
				if (!tableNames.contains("T_SYSTEM_EVENT")) {
					logger.debug_general("T_SYSTEM_EVENT doesn't exist, create it");
					createSystemEventTable();
					//create touch file for process operation
					file.createNewFile();
				} else if (!file.exists()) {  //touch file does not exist
					logger.debug_general("touch file doesn't exist, Database is created before R7.4. Clear event table" );
					// Failures in this clearing step are only logged, so statement preparation
					// below still runs on the uncleared table.
					try {
						String strDelete = "delete from T_SYSTEM_EVENT";
						Statement stmt_delete = connection.createStatement();
						stmt_delete.execute(strDelete);
						connection.commit();
						stmt_delete.close();

						// The event-event table is cleared only under dual configuration and only
						// when it already exists; otherwise it is created further down.
						if (NIManagementCommandAgent.dualHMCsConfigured()) {
							if (tableNames.contains("T_SYSTEM_EVENT_EVENT")) {
								//we need to clear system event event table too
								logger.debug_general("touch file doesn't exist, Database is created before R7.4. Clear system event event table" );
								strDelete = "delete from T_SYSTEM_EVENT_EVENT";
								stmt_delete = connection.createStatement();
								stmt_delete.execute(strDelete);
								connection.commit();
								stmt_delete.close();
							}
						}

						//create touch file for process operation
						file.createNewFile();
						logger.debug_general("create touch file "+EVT_PERSIST_FILE);
					} catch (SQLException cdbexc) {
						logger.warning("Failed to delete old table.");
						logger.throwable(cdbexc);
					} catch (IOException e) {
						logger.warning("Fail to create touch file for database, the database might be removed" +
								"in next code upgrade");
						logger.throwable(e);
					}
				}


				// Each statement is prepared once per open and reused by the methods below. An
				// SQLException here skips all remaining preparations, leaving those fields null.
				psQueryByID = this.connection
				.prepareStatement("select EVENT from T_SYSTEM_EVENT where EVENTID = ?");

				// Returns rows with EVENTID strictly greater than the first parameter, in
				// ascending ID order, capped at the second parameter's count.
				psQueryRange = this.connection
				.prepareStatement("select EVENT from T_SYSTEM_EVENT where EVENTID > ? order by EVENTID FETCH FIRST ? ROWS ONLY");

				psQueryAll = this.connection
				.prepareStatement("select EVENT from T_SYSTEM_EVENT order by EVENTID");

				psInsert = this.connection
				.prepareStatement("insert into T_SYSTEM_EVENT (EVENTID, TYPE, SEVERITY, AUTODEACTIVATED, TIMETAG, EVENT) values (?, ?, ?, ?, ?, ?)");

				psDelete = this.connection
				.prepareStatement("delete from T_SYSTEM_EVENT where EVENTID = ?");

				psUpdate = this.connection
				.prepareStatement("update T_SYSTEM_EVENT set TYPE = ?, SEVERITY = ?, AUTODEACTIVATED = ?, TIMETAG = ?, EVENT = ? where EVENTID = ?");

				//This is prep statement to get all active events which may need to be set to inactive
				psQueryInactive = this.connection
				.prepareStatement("select EVENT from T_SYSTEM_EVENT where (SEVERITY = ? or SEVERITY = ?) and AUTODEACTIVATED = ? and TYPE = ?");

				//This is prepare statement to query event counts from database
				psQueryEventCount = this.connection
				.prepareStatement("select count(*) from T_SYSTEM_EVENT");

				//This is prepare statement to query old events to delete
				psQueryEvt2Dlt = this.connection
				.prepareStatement(
						"select EVENT from T_SYSTEM_EVENT where (SEVERITY = ? ) order by TIMETAG", ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);

				//This is prepare statement to query latest events associated with a type
				psQueryLatest = this.connection
				.prepareStatement("select EVENT from T_SYSTEM_EVENT as o where o.TYPE = ? and o.EVENTID <= 1073741823 and not exists " +
						"(select 1 from T_SYSTEM_EVENT where EVENTID > o.EVENTID and TYPE = ? and EVENTID <= 1073741823 ) union all " +
						"select EVENT from T_SYSTEM_EVENT as o where o.TYPE = ? and o.EVENTID > 1073741823 and not exists " +
						"(select 1 from T_SYSTEM_EVENT where EVENTID > o.EVENTID and TYPE = ?  and EVENTID > 1073741823 )");

				// Outside dual configuration, the four event-event statements stay null and the
				// event-event table is neither created nor used.
				if (NIManagementCommandAgent.dualHMCsConfigured()) {
					if (!tableNames.contains("T_SYSTEM_EVENT_EVENT")) {
						logger.debug_general("T_SYSTEM_EVENT_EVENT doesn't exist, create it");
						this.createSystemEventEventTable();
					}

					psQuerySEEByID = this.connection
					.prepareStatement("select * from T_SYSTEM_EVENT_EVENT where EVENTID = ?");

					psQuerySEEAll = this.connection
					.prepareStatement("select * from T_SYSTEM_EVENT_EVENT");

					psSEEDelete = this.connection
					.prepareStatement("delete from T_SYSTEM_EVENT_EVENT where EVENTID = ?");

					psSEEInsert = this.connection
					.prepareStatement("insert into T_SYSTEM_EVENT_EVENT (EVENTID, TYPE) values (?, ?)");
				}
				// Runs after every preparation that completes without error; its own failures are
				// logged inside and do not abort open().
				compressDBFile();
			} catch (SQLException ce) {
				logger.error("Failed to prepare statement.");
				logger.throwable(ce);
			} catch (IOException e) {
				logger.error("Failed to create touch file, events might be deleted after next rebuild");
				logger.throwable(e);
			}

			ResultSet cntResultSet = null;
			// The count is read only if its statement was prepared. Otherwise, or if the query
			// returns no row, dbEventCount keeps its current value.
			if (psQueryEventCount != null) try {
				cntResultSet = psQueryEventCount.executeQuery();
				if (cntResultSet.next()) {
					dbEventCount = cntResultSet.getInt(1);
					logger.debug_general("Event count =  " + dbEventCount);
				}
			} catch (SQLException e) {
				logger.error("Failed to get event count.");
				logger.throwable(e);
			}
		}

		return opened;
	}

	/**
	 * Calls Derby's built-in SYSCS_COMPRESS_TABLE procedure on tables in the APP schema to return
	 * unused space, committing after each table.
	 */
	@Override
	public void compressDBFile(){
		try {
			this.psCompressDB = this.connection
			.prepareStatement("call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('APP', 'T_SYSTEM_EVENT', 0)");
			this.psCompressDB.execute();
			this.connection.commit();
			this.psCompressDB.close();

			// Compresses the second table under the same dual-configuration rule that open() uses
			// to create it.
			if (NIManagementCommandAgent.dualHMCsConfigured()) {
				this.psCompressDB = this.connection
				.prepareStatement("call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('APP', 'T_SYSTEM_EVENT_EVENT', 0)");
				this.psCompressDB.execute();
				this.connection.commit();
				this.psCompressDB.close();
			}
		} catch (SQLException ce) {
			logger.error("Failed to compress DB file.");
			logger.throwable(ce);
		}
	}

	/**
	 * Closes every statement prepared in open(). An SQLException on one skips the closes after it,
	 * but super.close() still runs.
	 */
	@Override
	public synchronized void close() {

		try {
			if (this.psQueryByID != null) {
				this.psQueryByID.close();
			}
			if (this.psQueryRange != null) {
				this.psQueryRange.close();
			}
			if (this.psQueryAll != null) {
				this.psQueryAll.close();
			}
			if (this.psInsert != null) {
				this.psInsert.close();
			}
			if (this.psDelete != null) {
				this.psDelete.close();
			}
			if (this.psUpdate != null) {
				this.psUpdate.close();
			}
			if (this.psQueryInactive != null) {
				this.psQueryInactive.close();
			}

			if (this.psQuerySEEByID != null) {
				this.psQuerySEEByID.close();
			}
			if (this.psQuerySEEAll != null) {
				this.psQuerySEEAll.close();
			}
			if (this.psSEEDelete != null) {
				this.psSEEDelete.close();
			}
			if (this.psSEEInsert != null) {
				this.psSEEInsert.close();
			}
			if (this.psQueryLatest != null) {
				this.psQueryLatest.close();
			}
			if (this.psQueryEventCount != null) {
				this.psQueryEventCount.close();
			}
			if (this.psQueryEvt2Dlt != null) {
				this.psQueryEvt2Dlt.close();
			}
		} catch (SQLException e) {
			logger.error("Failed to close statement.");
			logger.throwable(e);
		}

		super.close();
	}

	/**
	 * A null ID is rejected before any database work. On success, the row is committed and the
	 * cached count raised; on SQLException, the failure code is returned and the count is left
	 * unchanged. The insert fails if the event number is already stored, since EVENTID is the
	 * primary key.
	 */
	@Override
	public synchronized int addSystemEvent(NISystemEventImpl systemEvent) {
		if (systemEvent.getID() == null) {
			throw new NullPointerException("System Event ID could not be null.");
		}

		try {
			this.psInsert.setInt(1, systemEvent.getID().getEventNumber());
			this.psInsert.setInt(2, systemEvent.getEventType());
			this.psInsert.setInt(3, systemEvent.getSeverity());
			this.psInsert.setInt(4, systemEvent.isAutoDeactivated() ? 1 : 0);
			// Stored as milliseconds in TIMETAG, which getToDeleteEvent and isDuplicateEvent sort
			// on.
			this.psInsert.setLong(5, systemEvent.getTime().getTimeInMillis());
			// The event object itself fills the EVENT column, whose column type
			// createSystemEventTable registers as this Java class.
			this.psInsert.setObject(6, systemEvent);
			this.psInsert.execute();
			this.connection.commit();
			// System event count increase
			dbEventCount++;
			logger.debug_general("Added System Event ["
					+ systemEvent);
		} catch (SQLException e) {
			logger.error("Failed to insert record.");
			logger.throwable(e);
			return -1099681791;
		}

		return 0;
	}

	/**
	 * Returns the stored object, or null when no row has this event number or the query fails.
	 */
	@Override
	public synchronized NISystemEventImpl getSystemEvent(NISystemEventID id) {
		try {
			this.psQueryByID.setInt(1, id.getEventNumber());
			ResultSet rs = this.psQueryByID.executeQuery();
			if (rs.next()) {
				return (NISystemEventImpl) rs.getObject(1);
			}
		} catch (SQLException e) {
			logger.error("Failed to fetch record.");
			logger.throwable(e);
		}
		return null;
	}

	/**
	 * Returns all stored events in ascending ID order. On an SQLException, the list holds whatever
	 * rows were read before the failure.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public synchronized List getSystemEvents() {
		ResultSet rs = null;
		List events = new ArrayList();
		try {
			rs = this.psQueryAll.executeQuery();
			while (rs.next()) {
				events.add(rs.getObject(1));
			}
		} catch (SQLException e) {
			logger.error("Failed to fetch record.");
			logger.throwable(e);
		}
		return events;
	}

	/**
	 * Pages forward from an ID. For example, with stored IDs 99, 101, 105, 110 and 120, an ID of
	 * 100 and numb 3 give 101, 105 and 110. The loop bound repeats the SQL row cap.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public synchronized List getSystemEvents(NISystemEventID id, int numb) {
		ResultSet rs = null;
		List events = new ArrayList();
		try {
			this.psQueryRange.setInt(1, id.getEventNumber());
			this.psQueryRange.setInt(2, numb);
			rs = this.psQueryRange.executeQuery();
			for (int cnt = 0; cnt < numb && rs.next(); ++cnt) {
				events.add(rs.getObject(1));
			}
		} catch (SQLException e) {
			logger.error("Failed to fetch record.");
			logger.throwable(e);
		}
		return events;
	}

	/**
	 * The lookup before the delete only supplies the log text. The cached count drops only when a
	 * row was actually deleted. A missing ID still returns 0.
	 */
	@Override
	public synchronized int removeSystemEvent(NISystemEventID id) {
		int retCode = 0;
		NISystemEventImpl impl ;
		try {
			impl = this.getSystemEvent(id);

			this.psDelete.setInt(1, id.getEventNumber());
			this.psDelete.execute();
			this.connection.commit();

			//System event count decrease, when a row was deleted
			if (this.psDelete.getUpdateCount() > 0) dbEventCount--;
			logger.debug_general("Deleted System Event ["+impl);
		} catch (SQLException e) {
			logger.error("Failed to delete record.");
			logger.throwable(e);
			retCode = -1099681791;
		}
		return retCode;
	}

	/**
	 * Rewrites every column, including the stored object, for the row matching impl's ID. When no
	 * row matches, nothing changes and 0 is still returned.
	 */
	@Override
	public synchronized int updateSystemEvent(NISystemEventImpl impl) {
		int retCode = 0;
		try {

			this.psUpdate.setInt(1, impl.getEventType());
			this.psUpdate.setInt(2, impl.getSeverity());
			this.psUpdate.setInt(3, impl.isAutoDeactivated() ? 1 : 0);
			this.psUpdate.setLong(4, impl.getTime().getTimeInMillis());
			this.psUpdate.setObject(5, impl);
			this.psUpdate.setInt(6, impl.getID().getEventNumber());

			this.psUpdate.execute();
			this.connection.commit();
			logger.debug_general("Updated System Event [" + impl);
		} catch (SQLException e) {
			logger.error("Failed to update record.");
			logger.throwable(e);
			retCode = -1099681791;
		}
		return retCode;
	}
	
	/**
	 * Returns the failure code if the event is not stored. Only the SEVERITY column changes; the
	 * EVENT object is not rewritten. Severity-filtered queries therefore see the new value, while
	 * objects read back keep the severity they held before.
	 */
	public synchronized int updateSystemEventSeverity(NISystemEventID id, int severity) {
		int retCode = 0;
		NISystemEventImpl impl;
		try {
			impl = this.getSystemEvent(id);
			if (impl == null) {
				return -1099681791;
			}

			PreparedStatement psUpdateSeverity = this.connection
			.prepareStatement("update T_SYSTEM_EVENT set SEVERITY = ? where EVENTID = ?");

			psUpdateSeverity.setInt(1, severity);
			psUpdateSeverity.setInt(2, impl.getID().getEventNumber());

			psUpdateSeverity.execute();
			psUpdateSeverity.close();
			this.connection.commit();
			logger.debug_general("Updated System Event [" + impl);
		} catch (SQLException e) {
			logger.error("Failed to update record in database table 'T_SYSTEM_EVENT_EVENT'.");
			logger.error("SQLException: " + e.getMessage());
			retCode = -1099681791;
		}
		return retCode;
	}
	/**
	 * Builds the query for other event types that this event deactivates: active rows
	 * (AUTODEACTIVATED = 0) at severity 2 or 3 whose type is in the list. For example, types {7,
	 * 9} give "(TYPE = 7 or TYPE = 9)". A null or empty list returns early and leaves the field
	 * unchanged.
	 */
	private synchronized void getInactivePS(NISystemEventImpl impl) {
		//get inactive event type
		int [] inActEvtType = impl.getInactiveEvtTypes();

		// if no more events should be checked
		if (inActEvtType == null || inActEvtType.length == 0) {
			return;
		}

		//construct query for the associated event types
		String strStatement = "select EVENT from T_SYSTEM_EVENT where AUTODEACTIVATED = 0 and (SEVERITY = 2 or SEVERITY = 3) and " +
		"(";
		for (int i=0; i< inActEvtType.length; i++) {
			if (i > 0) {
				strStatement += " or ";
			}
			strStatement += " TYPE = " + inActEvtType[i];
		}
		strStatement += ")";

		try {
			psQueryAssociatInactEvt = this.connection.prepareStatement(strStatement);
		} catch (SQLException e) {
			psQueryAssociatInactEvt = null;
			logger.error("Failed to prepare statement.");
			logger.throwable(e);
		}
	}

	/**
	 * Deactivates each row that belongs with the source event and returns one severity-changed
	 * event per row it changed. A row belongs if both resources are null, if its resource equals
	 * the source's, or if matchSpecialCondition accepts it.
	 */
	@SuppressWarnings("unchecked")
	private synchronized List updateEvtToInactive(ResultSet rs, NISystemEventImpl sourceEvd) {
		List inactiveEvds = new ArrayList();

		try	{
			while (rs != null && rs.next()) {
				NISystemEventImpl impl = (NISystemEventImpl) rs.getObject(1);
				if (impl == null) {
					continue;
				}

				boolean specialMatch = matchSpecialCondition(impl, sourceEvd);

				//set the inactive event to target event
				boolean needCheckParam = true;
				if ((impl.getResource() == null && sourceEvd.getResource() == null) ||
						(impl.getResource() != null && impl.getResource().equals(sourceEvd.getResource()))) {
					needCheckParam = false;
				}

				if (needCheckParam && !specialMatch) {
					continue;
				}

				//severity 3 becomes 5, severity 2 becomes 4
				int orgSeverity = impl.getSeverity();
				// Severities other than error and warning are kept, yet such a row is still
				// flagged and reported, with the same old and new value.
				if (impl.getSeverity() == NISystemEvent.SEVERITY_ERROR) {
					impl.setSeverity(NISystemEvent.SEVERITY_INACTIVE_ERROR);
				} else if (impl.getSeverity() == NISystemEvent.SEVERITY_WARNING) {
					impl.setSeverity(NISystemEvent.SEVERITY_INACTIVE_WARNING);
				}

				// The old severity is captured before the change so the reported event carries
				// both values.
				inactiveEvds.add(new NISystemEventSeverityChangedEventImpl(impl.getID(), orgSeverity, impl.getSeverity(), 2));
				// Setting the flag keeps the row out of later queries, since psQueryInactive and
				// getInactivePS both require AUTODEACTIVATED = 0. updateSystemEvent then persists
				// the flag and severity and commits.
				impl.setAutoDeactivated(true);
				this.updateSystemEvent(impl);
			}
		} catch (SQLException e) {
			logger.error("Failed to fetch record.");
			logger.throwable(e);
		}

		return inactiveEvds;
	}

	/**
	 * Matches that do not depend on equal resources. A closed customer notification matches a
	 * customer notification with the same parameter 0. It also matches an error-severity
	 * call-home-completed event whose parameter 1 equals the source's parameter 0. A local
	 * authentication policy reset matches locked-login events for the "admin" or "secadmin"
	 * resource. Every other case returns false.
	 */
	private boolean matchSpecialCondition(NISystemEventImpl target, NISystemEventImpl src){
		switch(src.getEventType()){
		case NISystemEvent.SystemCustomerNotificationClosed.TYPE:
			if (target.getEventType() == NISystemEvent.SystemCustomerNotification.TYPE) {
				if (src.getParameter(0).equals(target.getParameter(0))){
					return true;
				}
			} else if (target.getEventType() == NISystemEvent.SystemCallHomeCompleted.TYPE &&
					target.getSeverity() == NISystemEvent.SEVERITY_ERROR) {
				if (src.getParameter(0).equals(target.getParameter(1))){
					return true;
				}
			}
			break;
		case NISystemEvent.LocalAuthenticationPolicyReset.TYPE:
			if (target.getEventType() == NISystemEvent.UserFailedLoginAndLocked.TYPE) {
				if ("admin".equals(target.getResource()) || "secadmin".equals(target.getResource())){
					return true;
				}
			}
			break;
		default:
			break;
		}

		return false;
	}

	/**
	 * Runs two passes and returns the severity-changed events from both. The first pass covers
	 * active error and warning rows of the source's own type; the second covers the types listed
	 * by getInactivePS. A row deactivated in the first pass is committed with AUTODEACTIVATED = 1,
	 * so the second pass cannot report it again.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public synchronized List setInactive(NISystemEventImpl sysEvD) {
		List inactiveEvds = new ArrayList();
		try {
			//search directly deactivated system events
			this.psQueryInactive.setInt(1, NISystemEvent.SEVERITY_ERROR);
			this.psQueryInactive.setInt(2, NISystemEvent.SEVERITY_WARNING);
			this.psQueryInactive.setInt(3, 0);
			this.psQueryInactive.setInt(4, sysEvD.getEventType());
			inactiveEvds.addAll(this.updateEvtToInactive(this.psQueryInactive.executeQuery(),sysEvD));
			this.connection.commit();

			//prepare new query statement for indirectly deactivated system events
			this.getInactivePS(sysEvD);

			//get more system events to deactivate
			if (psQueryAssociatInactEvt != null) {
				inactiveEvds.addAll(this.updateEvtToInactive(this.psQueryAssociatInactEvt.executeQuery(), sysEvD));
				this.connection.commit();
				psQueryAssociatInactEvt.close();
			}
		} catch (SQLException e) {
			logger.error("Failed to fetch record.");
			logger.throwable(e);
		} finally {
			// Clearing the field in all cases makes the next call build its associated-type query
			// afresh.
			psQueryAssociatInactEvt = null;
		}

		return inactiveEvds;
	}

	@Override
	public synchronized int getSystemEventCount() {
		return this.dbEventCount;
	}

	@Override
	public synchronized ResultSet getExpiredEvent() {
		return null;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public synchronized List getToDeleteEvent() {
		List impls = new ArrayList();

		ResultSet eventsToDelete_unknown = null;
		ResultSet eventsToDelete_inactiveError = null;
		ResultSet eventsToDelete_information = null;
		ResultSet eventsToDelete_warning = null;
		ResultSet eventsToDelete_inactiveWarning = null;
		ResultSet eventsToDelete_error = null;
		int rsUnknownCnt = 0;
		int rsInactiveErrorCnt = 0;
		int rsInformationCnt = 0;
		int rsWarningCnt = 0;
		int rsInactiveWarningCnt = 0;
		int rsErrorCnt = 0;
		// With 52,000 rows: 52,000 − 50,000 + 5,000 = 7,000 selected, leaving 45,000. At 45,000
		// rows or fewer, maxNum is zero or negative.
		int maxNum = getSystemEventCount()-LIMITATION_NUM+(LIMITATION_NUM/10);		//delete down to 90% of the limit
		int curNum = 0; 			//current number for already added impl
		try {
			//severities are taken in the order 0, 1, 4, 5, 2, 3, oldest events first
			//all events with severity 0 are taken
			psQueryEvt2Dlt.setInt(1, NISystemEvent.SEVERITY_UNKNOWN);
			eventsToDelete_unknown = psQueryEvt2Dlt.executeQuery();

			//get row count
			rsUnknownCnt = getRowCount(eventsToDelete_unknown);

			//add impls
			if (eventsToDelete_unknown != null) {
				// Unlike the later loops, this one ignores maxNum. Every unknown-severity event is
				// returned even when that exceeds the target, or when maxNum is negative.
				while (eventsToDelete_unknown.next()) {
					impls.add(eventsToDelete_unknown.getObject(1));
					curNum++;
				}
			}

			//if not enough yet, take the next severity
			if (curNum < maxNum) {
				psQueryEvt2Dlt.setInt(1, NISystemEvent.SEVERITY_INFORMATION);
				eventsToDelete_information = psQueryEvt2Dlt.executeQuery();

				rsInformationCnt = getRowCount(eventsToDelete_information);
			}
			if (eventsToDelete_information != null) {
				while (curNum < maxNum && eventsToDelete_information.next()) {
					impls.add(eventsToDelete_information.getObject(1));
					curNum++;
				}
			}

			//if not enough yet, take the next severity
			if (curNum < maxNum) {
				psQueryEvt2Dlt.setInt(1, NISystemEvent.SEVERITY_INACTIVE_WARNING);
				eventsToDelete_inactiveWarning = psQueryEvt2Dlt.executeQuery();

				rsInactiveWarningCnt = getRowCount(eventsToDelete_inactiveWarning);
			}
			if (eventsToDelete_inactiveWarning != null) {
				while (curNum < maxNum && eventsToDelete_inactiveWarning.next()) {
					impls.add(eventsToDelete_inactiveWarning.getObject(1));
					curNum++;
				}
			}

			//if not enough yet, take the next severity
			if (curNum < maxNum) {
				psQueryEvt2Dlt.setInt(1, NISystemEvent.SEVERITY_INACTIVE_ERROR);
				eventsToDelete_inactiveError = psQueryEvt2Dlt.executeQuery();

				rsInactiveErrorCnt = getRowCount(eventsToDelete_inactiveError);
			}
			if (eventsToDelete_inactiveError != null) {
				while (curNum < maxNum && eventsToDelete_inactiveError.next()) {
					impls.add(eventsToDelete_inactiveError.getObject(1));
					curNum++;
				}
			}

			//if not enough yet, take the next severity
			if (curNum < maxNum) {
				psQueryEvt2Dlt.setInt(1, NISystemEvent.SEVERITY_WARNING);
				eventsToDelete_warning = psQueryEvt2Dlt.executeQuery();

				rsWarningCnt = getRowCount(eventsToDelete_warning);
			}
			if (eventsToDelete_warning != null) {
				while (curNum < maxNum && eventsToDelete_warning.next()) {
					impls.add(eventsToDelete_warning.getObject(1));
					curNum++;
				}
			}

			//if not enough yet, take the last severity
			if (curNum < maxNum) {
				psQueryEvt2Dlt.setInt(1, NISystemEvent.SEVERITY_ERROR);
				eventsToDelete_error = psQueryEvt2Dlt.executeQuery();

				rsErrorCnt = getRowCount(eventsToDelete_error);
			}
			if (eventsToDelete_error != null) {
				while (curNum < maxNum && eventsToDelete_error.next()) {
					impls.add(eventsToDelete_error.getObject(1));
					curNum++;
				}
			}
		} catch (SQLException e) {
			logger.error("Failed to query old system events to remove.");
			logger.throwable(e);
		}

		return impls;
	}


	// Searches the database for the newest event of the same type and resource and compares
	// the configured parameters, so that duplicate events are not sent out again.
	public boolean isDuplicateEvent(NISystemEventImpl sysEvd) {
		boolean dup = true;
		try {
			PreparedStatement pstmt = this.connection
			.prepareStatement("select EVENT from T_SYSTEM_EVENT where TYPE = ? order by TIMETAG desc");

			pstmt.setInt(1, sysEvd.getEventType());

			ResultSet rs = pstmt.executeQuery();

			NISystemEventImpl storedEvent = null;

			while (rs != null && rs.next()) {
				storedEvent = (NISystemEventImpl) rs.getObject(1);
				if (Objects.equals(storedEvent.getResource(), sysEvd.getResource())) {
					// An empty index array makes any same-resource stored event count as a
					// duplicate, because the loop never clears dup.
					int [] compIndexes = (int [])NISystemEventDatabaseManager.eventList.get(sysEvd.getEventType());
					for (int i =0; i<compIndexes.length; i++) {
						if (!storedEvent.getParameter(compIndexes[i]).equals(sysEvd.getParameter(compIndexes[i]))) {
							dup = false;
							break;
						}
					}
					if (dup) {
						logger.debug_general("duplicated event in database: "
								+ storedEvent.getResource());
					}
					// Only the newest same-resource event decides the result; older ones are never
					// compared.
					pstmt.close();
					return dup;
				}
			}
			pstmt.close();
		} catch (SQLException e) {
			logger.throwable(e);
			return false;
		}
		return false;
	}


	/*
	 *-----------------SystemEventEvent APIs----------------------
	 */
	@Override
	public synchronized int addSystemEventEvent(NISystemEventEventImpl sysEvdEvt) {
		if (sysEvdEvt.getID() == null) {
			throw new NullPointerException("System Event ID could not be null.");
		}

		int retCode = 0;
		try {
			NISystemEventEventImpl oldSysEvdEvt = this.getSystemEventEvent(sysEvdEvt.getSystemEventID());
			if (oldSysEvdEvt != null && 
					oldSysEvdEvt instanceof NISystemEventSeverityChangedEvent) {
				this.removeSystemEventEvent(sysEvdEvt.getSystemEventID());
			}
			psSEEInsert.setInt(1, sysEvdEvt.getSystemEventID().getEventNumber());
			if (sysEvdEvt instanceof NISystemEventCreatedEvent) {
				psSEEInsert.setInt(2, SYSTEM_EVENT_CREATED_EVENT);
			} else if (sysEvdEvt instanceof NISystemEventExpiredEvent) {
				psSEEInsert.setInt(2, SYSTEM_EVENT_EXPIRED_EVENT);
			} else if (sysEvdEvt instanceof NISystemEventSeverityChangedEvent) {
				psSEEInsert.setInt(2, SYSTEM_EVENT_SEVERITY_CHANGED_EVENT);
			}
			psSEEInsert.execute();
			this.connection.commit();
			logger.debug_general("Added System Event Event ["
					+ sysEvdEvt);
		} catch (SQLException e) {
			logger.error("Failed to insert record into database table 'T_SYSTEM_EVENT_EVENT'.");
			logger.error("SQLException: " + e.getMessage());
			retCode =  -1099681791;
		}

		return retCode;
	}

	@Override
	public synchronized NISystemEventEventImpl getSystemEventEvent(NISystemEventID id) {
		try {
			this.psQuerySEEByID.setInt(1, id.getEventNumber());
			ResultSet rs = this.psQuerySEEByID.executeQuery();
			if (rs != null && rs.next()) {
				// Built from EVENTID and TYPE as getSystemEventEvents builds them.
				NISystemEventImpl impl = getSystemEvent(id);
				switch (rs.getInt(2)) {
				// A created record needs its T_SYSTEM_EVENT row; if that row is gone, null is
				// returned. An unrecognised code also ends in null.
				case 1: return impl == null ? null : new NISystemEventCreatedEventImpl(impl);
				case 2: return new NISystemEventExpiredEventImpl(id);
				// Old severity is always UNKNOWN; the new one is the current stored severity, or
				// UNKNOWN if the event is gone.
				case 3: return new NISystemEventSeverityChangedEventImpl(id, UNKNOWN, impl == null ? UNKNOWN : impl.getSeverity());
				}
			}

		} catch (SQLException e) {
			logger.error("Failed to fetch record from database table 'T_SYSTEM_EVENT_EVENT'.");
			logger.error("SQLException: " + e.getMessage());
		}
		return null;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public synchronized List getSystemEventEvents() {
		ResultSet rs = null;
		List events = new ArrayList();
		try {
			rs = this.psQuerySEEAll.executeQuery();
			while(rs.next()){
				NISystemEventEventImpl se = null;
				int sysEvdID = rs.getInt(1);
				NISystemEventID id = new NISystemEventID(sysEvdID);
				NISystemEventImpl impl = getSystemEvent(id);
				int evdType = rs.getInt(2);
				switch (evdType){
				case 1: {							  //SystemEventCreatedEvent
					if (impl!=null){
						se = new NISystemEventCreatedEventImpl(impl);
					}else {
						removeSystemEventEvent(id);
					}
					break;
				}
				case 2: {							  //SystemEventExpiredEvent
					se = new NISystemEventExpiredEventImpl(id);
					break;
				}
				case 3: {							  //SystemEventSeverityChangedEvent
					se = new NISystemEventSeverityChangedEventImpl(id, UNKNOWN, impl == null ? UNKNOWN : impl.getSeverity());
					break;
				}
				}
				if (se!=null){
					events.add(se);
				}
			}
		} catch (SQLException e) {
			logger.error("Failed to fetch record.");
			logger.throwable(e);
		}
		return events;
	}

	/**
	 * The query returns at most two rows: the highest EVENTID of the type at or below 1073741823,
	 * and the highest above it. Each of the four parameters is the type. The row with the later
	 * event time wins; on equal times, the first returned is kept. Returns null when none match or
	 * the query fails.
	 */
	@Override
	public synchronized NISystemEventImpl getLatestSystemEvent(int type) {
		NISystemEventImpl impl;
		NISystemEventImpl implLatest = null;
		try {
			this.psQueryLatest.setInt(1, type);
			this.psQueryLatest.setInt(2, type);
			this.psQueryLatest.setInt(3, type);
			this.psQueryLatest.setInt(4, type);
			ResultSet rsLatest = this.psQueryLatest.executeQuery();

			while (rsLatest.next()) {
				impl = (NISystemEventImpl) rsLatest.getObject(1);
				if (implLatest == null) {
					implLatest = impl;
				} else if (impl.getTime().after(implLatest.getTime())) {
					implLatest = impl;
				}
			}
		} catch (SQLException e) {
			logger.error("Failed to fetch record.");
			logger.throwable(e);
		}
		return implLatest;
	}

	/**
	 * The lookup only supplies the log text. Returns 0 even when no record had this event number.
	 */
	@Override
	public synchronized int removeSystemEventEvent(NISystemEventID id) {
		NISystemEventImpl impl;
		int retCode = 0;
		try {
			impl = this.getSystemEvent(id);
			this.psSEEDelete.setInt(1, id.getEventNumber());
			this.psSEEDelete.execute();
			this.connection.commit();
			logger.debug_general("Deleted System Event Event for "+impl);
		} catch (SQLException e) {
			logger.error("Failed to delete record from database table 'T_SYSTEM_EVENT_EVENT'.");
			logger.error("SQLException " + e.getMessage());
			retCode = -1099681791;
		}
		return retCode;
	}

	/**
	 * For example, a DB_DIR of "dir/" gives "dir/SYSTEM_EVENT_CACHE_DB". Without the property, the
	 * bare name is used.
	 */
	@Override
	protected String getDBFullName() {
		if (DB_DIR == null) {
			return DB_NAME;
		}
		return DB_DIR + DB_NAME;
	}

	@Override
	protected void setup() throws SQLException {
		createSystemEventTable();
		if (NIManagementCommandAgent.dualHMCsConfigured()) {
			createSystemEventEventTable();
		}
	}
	/**
	 * Create Table "T_SYSTEM_EVENT"
	 */
	private void createSystemEventTable() throws SQLException {
		Statement stmt = null;
		try {
			stmt = this.connection.createStatement();
			stmt.execute(
			"CREATE TYPE NISYSTEMEVENTIMPL EXTERNAL NAME 'com.ibm.storage.ess.ni.resource.NISystemEventImpl'" +
			" LANGUAGE JAVA");
			stmt
			.execute("CREATE TABLE T_SYSTEM_EVENT(EVENTID INT, TYPE int, SEVERITY int, AUTODEACTIVATED int, TIMETAG bigint NOT NULL, EVENT NISYSTEMEVENTIMPL,"
					+ "PRIMARY KEY (EVENTID))");
			stmt
			.execute("CREATE INDEX I_SYSTEM_EVENT_EVENTID ON T_SYSTEM_EVENT (EVENTID)");
			stmt
			.execute("CREATE INDEX I_SYSTEM_EVENT_TIMETAG ON T_SYSTEM_EVENT (TIMETAG)");
			stmt
			.execute("CREATE INDEX I_SYSTEM_EVENT_TYPE ON T_SYSTEM_EVENT (TYPE)");
			stmt.execute("CREATE INDEX I_SYSTEM_EVENT_SEVERITY ON T_SYSTEM_EVENT (SEVERITY)");
			this.connection.commit();
		} catch (SQLException e) {
			this.connection.rollback();
			throw e;
		} finally {
			if (stmt != null) {
				stmt.close();
				stmt = null;
			}
		}

	}

	/**
	 * Create Table "T_SYSTEM_EVENT_EVENT"
	 */
	private void createSystemEventEventTable() throws SQLException {
		Statement stmt = null;
		try {
			stmt = this.connection.createStatement();
			stmt
			.execute("CREATE TABLE T_SYSTEM_EVENT_EVENT(EVENTID INT, TYPE int, "
					+ "PRIMARY KEY (EVENTID))");
			stmt
			.execute("CREATE INDEX I_SYSTEM_EVENT_EVENT_EVENTID ON T_SYSTEM_EVENT_EVENT (EVENTID)");
			this.connection.commit();
			logger.debug_general("Create T_SYSTEM_EVENT_EVENT successfully");
		} catch (SQLException e) {
			this.connection.rollback();
			logger.debug_general("Create T_SYSTEM_EVENT_EVENT successfully");
			throw e;
		} finally {
			if (stmt != null) {
				stmt.close();
				stmt = null;
			}
		}
	}

	@Override
	public int getSystemEventLimitationNum(){
		return LIMITATION_NUM;
	}
	
	//this is used to get row count of event select
	private int getRowCount(ResultSet rs) {
		int ret = -1;
		if (rs == null) {
			return ret;
		}

		try {
			rs.last();				//go to end of result set
			ret = rs.getRow();      //get current row number
			rs.beforeFirst();		//go back to beginning
		} catch (SQLException e) {
			logger.debug_general("Fail to get row count : "+e.getMessage());
		}

		return ret;
	}
	
	//write all events of the table to the event file
	@Override
	public void creatEvtFileFromDB() {
		try {
			PreparedStatement pstmt =  this.connection.prepareStatement("select * from T_SYSTEM_EVENT");	
			ResultSet rs = null;
			pstmt.execute();
			rs = pstmt.getResultSet();
			FileOutputStream systemEventFile = new FileOutputStream(EVT_FILE_PATH);  //location of event file
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(systemEventFile));
			
			while(rs.next()) {
				int eventID = rs.getInt(1);
				int evtType = rs.getInt(2);
				Date timeStamp = new Date(rs.getLong(5));
				NISystemEventImpl evdImpl = (NISystemEventImpl)rs.getObject(6);
				StringBuffer line = new StringBuffer();
				line.append(timeStamp);
				line.append(evtType);
				line.append(eventID);
				for (int i=0; i< evdImpl.getParameterNum(); i++) {
					line.append(evdImpl.getFormattedParam(i));
				}
				out.write(line.toString());
				out.newLine();
			}
			out.close();
			pstmt.close();
		} catch (Exception e) {
			logger.debug_general("Fail to create event file");
			logger.throwable(e);
		}
	}
	/**
	 * Builds an OR list from the severities; for example, {2, 3} gives "(SEVERITY = 2 or SEVERITY
	 * = 3)". An empty array yields "(SEVERITY = )", which fails to prepare. Unlike most methods
	 * here, SQL errors are rethrown.
	 */
	public List getSystemEventbySeverity(int[] severities) throws SQLException {
		ResultSet rs = null;
		
		//prepare SQL statement to get list of system event objects with certain severities listed by severities
		String strQuery = "select EVENT from T_SYSTEM_EVENT where (SEVERITY = ";
		for (int i=0;i<severities.length; i++) {
			strQuery += severities[i];
	        if (i<severities.length-1) {
	        	strQuery += " or SEVERITY = ";
	        }
		}
		strQuery += ")";
		logger.debug_general(strQuery);
		try {
			PreparedStatement pstmt =  this.connection.prepareStatement(strQuery);
			pstmt.execute();
			rs = pstmt.getResultSet();
		} catch (SQLException e) {
			logger.throwable(e);
			throw e;
		}
    	
    	List events = new ArrayList();   //list to return
    	if (rs!=null) {
    		try {
    			while (rs.next()) {
    				events.add(rs.getObject(1));
    			}
    			// The statement is created per call, so it is closed through the result set once
    			// all rows are read.
    			rs.getStatement().close();
    		} catch (SQLException e) {
    			logger.error("Failed to fetch record.");
    			logger.throwable(e);
    			throw e;
    		}
    	}
    	logger.debug_general("Number of Warning and Error system evnets found in database."+events.size());
    	return events;
	}
	
}

/*
 * Base class for an embedded Derby database: subclasses give the database name and build the
 * schema, and this class connects, creates the database on first use and shuts it down. The static
 * block loads the embedded driver once, when the class loads. open() keeps a single connection
 * with auto-commit off in the protected field shared with subclasses. close() shuts down the Derby
 * database and then drops that connection. Both methods are synchronized on the instance.
 */
package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public abstract class NIDerbyDatabase {

	private static Logger logger = NILoggerFactory.getLogger(NIDerbyDatabase.class);

	private static final String driver = "org.apache.derby.jdbc.EmbeddedDriver";
	private static final String protocol = "jdbc:derby:";
	/**
	 * Derby reports this error code when the database named in the URL cannot be booted; open()
	 * treats it as "not created yet".
	 */
	private static final int ERROR_CODE_DATABASE_NOT_EXIST = 40000;
	private static final int ERROR_CODE_DATABASE_SHUT_DOWN_NORMALLY = 45000;
	private static final String SQL_STATE_DATABASE_SHUT_DOWN_NORMALLY = "08006";

	/**
	 * Null while closed; auto-commit is off on every connection set here, so subclass writes take
	 * effect only once they commit.
	 */
	protected Connection connection;

	static {
		loadJDBCDriver();
	}

	protected abstract String getDBFullName();

	protected abstract void setup() throws SQLException;

	private static void loadJDBCDriver() {
		try {
			// Set before the driver class loads so the embedded engine sees the 32768-byte page
			// size when it creates tables.
			System.getProperties().setProperty("derby.storage.pageSize", "32768");
			// Load failures are only logged, so the class still loads and the failure shows up
			// later as a failed open().
			Class.forName(driver).newInstance();
			logger.debug_general("JDBC driver loaded: " + driver);
		} catch (ClassNotFoundException cnfe) {
			logger.error(
					"Failed to load JDBC driver, class not found: " + driver);
			logger.throwable(cnfe);
		} catch (InstantiationException ie) {
			logger.error(
					"Failed loading JDBC driver, unable to instantiate: " + driver);
			logger.throwable(ie);
		} catch (IllegalAccessException iae) {
			logger.error(
					"Failed loading JDBC driver, illegal access: " + driver);
			logger.throwable(iae);
		}
	}

	/**
	 * open the database for read and write io operation
	 */
	public synchronized boolean open() {
		String dbfullname = getDBFullName();
		String jdbcurl =  getJDBCURL();


		// Only a warning: the old connection is closed and the open continues with a new one.
		if (connection != null) {
			logger.warning("Database already opened, close the database before reopen!");
			try {
				// Uncommitted work on the old connection is discarded before the field is
				// replaced.
				connection.rollback();
				connection.close();
			} catch (SQLException sqle) {
				printSQLException(sqle);
			}
		}

		boolean isOpened = true;

		try {
			connection = DriverManager.getConnection(jdbcurl);
			connection.setAutoCommit(false);
			logger.debug_general("Connected to database: " + dbfullname);
		} catch (SQLException sqle) {

			/*
			 * database does not exist, creat db and created required table and index
			 */
			if (sqle.getErrorCode() ==  ERROR_CODE_DATABASE_NOT_EXIST) {
				try {
					connection = DriverManager.getConnection(jdbcurl + ";create=true");
					connection.setAutoCommit(false);
					setup();
					logger.debug_general("Created and Connected to database: " + dbfullname);
				} catch (SQLException sqle2) {
					isOpened = false;
					logger.error("Failed to create/connect database: " + dbfullname);
					printSQLException(sqle2);
					logger.throwable(sqle2);
				}
			} else {
				isOpened = false;

				logger.error("Failed to connect database: " + dbfullname);
				printSQLException(sqle);
				logger.throwable(sqle);
			}
		}

		return isOpened;

	}


	/*
	 * close the database
	 */
	public synchronized void close() {
		String dbfullname = getDBFullName();
		String jdbcurl =  getJDBCURL();

		try {
			// A Derby shutdown URL ends in an SQLException even on success; error 45000 with state
			// 08006 marks a normal shutdown, and anything else is logged as a warning.
			DriverManager.getConnection(jdbcurl + ";shutdown=true");
			// Should not reach here, because this shutdown the DB.
		} catch (SQLException sqle) {
			if ( (sqle.getErrorCode() == ERROR_CODE_DATABASE_SHUT_DOWN_NORMALLY)
					&& (SQL_STATE_DATABASE_SHUT_DOWN_NORMALLY.equals(sqle.getSQLState())) ) {
				logger.debug_general("Database shutdown normally: " + dbfullname);
			} else {
				logger.warning("Error shutting down database," + dbfullname );
				printSQLException(sqle);
			}
		} finally {
			// Runs whether or not the shutdown succeeded, and nulls the field so a later open()
			// does not treat the database as still open.
			try {
				if (connection != null) {
					connection.close();
					connection = null;
				}
			} catch (SQLException sqle) {
				printSQLException(sqle);
				logger.throwable(sqle);
			}
		}

	}

	private String getJDBCURL() {
		return protocol + getDBFullName();
	}


	/**
	 * Log details of an SQLException chain as warnings. Details included
	 * SQL State, Error code and message
	 *
	 * @param sqle The SQLException to be logged
	 */
	public static void printSQLException(SQLException sqle) {

		// Follows the chain through getNextException until it ends; a null argument logs nothing.
		while (sqle != null) {
			logger.warning(
					"\n----- SQLException -----");
			logger.warning(
					"  SQL State:  " + sqle.getSQLState());
			logger.warning(
					"  Error Code: " + sqle.getErrorCode());
			logger.warning(
					"  Message:    " + sqle.getMessage());
			sqle = sqle.getNextException();
		}
	}
}
/* EOF */

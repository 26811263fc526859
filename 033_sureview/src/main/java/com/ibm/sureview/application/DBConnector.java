/*
 * Opens one JDBC connection, using the driver, URL and credentials in SVProperties, and shares it
 * through a static field with every DBConnector. Creating an instance tries to connect at once;
 * failures are not thrown but recorded in connected and lastError. Queries run on the shared
 * connection and either return the raw ResultSet or copy all rows into Vectors of trimmed strings.
 * Each query records its SQL text first.
 */
package com.ibm.sureview.application;

import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class DBConnector {

    private static final String copyrightNotice =
            "Licensed Materials - Property of IBM Restricted Materials of IBM " +
            "5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1998, 2003  " +
            "All Rights Reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with IBM Corp.";

    /**
     * Static, so the first successful connect opens it and every later instance reuses it.
     */
    public static Connection DB_CONNECTION = null;
	protected boolean connected;
    protected Throwable lastError;
	protected ResultSet resultSetData;
    protected String lastQueryString;

	public DBConnector() {
		connectToDB();
	}

	/**
	 * connected becomes true when this call opens the connection or when a later instance finds
	 * DB_CONNECTION already set.
	 */
	public void connectToDB() {
		connected = false;
		try {
		    // If opening failed earlier, the field is still null, so the next instance tries
		    // again. A success does not clear an earlier lastError.
		    if (DB_CONNECTION==null) {
		        Class.forName(SVProperties.getJDBCDriverName());
    		    String url = SVProperties.getDBConnectionURL();
                String userid = SVProperties.getDBUserID();
                String pw = SVProperties.getDBPassword();
		        DB_CONNECTION = DriverManager.getConnection(url,userid,pw);
		    }
		    connected = true;
		} catch (SQLException ce) {
			connected = false;
            lastError = ce;
		} catch (ClassNotFoundException e) {
			connected = false;
			lastError = e;
		}
	}

    public Throwable getLastError() {
        return lastError;
    }

	public boolean isConnected() {
		return connected;
	}

	/**
	 * The Statement stays open because the returned ResultSet depends on it. With no connection,
	 * DB_CONNECTION is null and this throws a NullPointerException.
	 */
	public ResultSet executeQuery(String execString) throws java.sql.SQLException {
        this.setLastQueryString(execString);
		Statement dbStmt = DB_CONNECTION.createStatement();
		return dbStmt.executeQuery(execString);
	}
	/** Run the given query and return the resulting data sets in a vector  */
	public Vector executeQueryWithVectorResults(String execString) throws Throwable {
        this.setLastQueryString(execString);
		Statement dbStmt = DB_CONNECTION.createStatement();
		Vector rows = new Vector();

		try {
			// ResultSet Query results 
			resultSetData = dbStmt.executeQuery(execString);
			ResultSetMetaData metaData = resultSetData.getMetaData();
			int numberOfColumns = metaData.getColumnCount();
			while(resultSetData.next()) {
				Vector newRow = new Vector();
				// Table Column count starts at 1
				for (int j=1; j <= numberOfColumns; j++) {
					Object obj = resultSetData.getObject(j);
					if (obj == null) {
						newRow.addElement(new String(" "));
					} else if (obj.toString().trim().equals("empty")) {
						newRow.addElement(new String(" "));
					} else {
					newRow.addElement(resultSetData.getObject(j).toString().trim());
					}
				}
				rows.addElement(newRow);
			}
		}catch(SQLException se) {
			SureviewUtilities.trace("Error in DBConnector getting meta data "+se);
			throw se;
		} finally {
			// Closing the statement in finally also closes resultSetData, since JDBC closes a
			// statement's current ResultSet with it.
			dbStmt.close();
		}
		return rows;
	}

	public boolean enableAccess() {
		return true;
	}

    /**
     * Called before each query runs, so after a failure getLastQueryString names the failing SQL.
     */
    public void setLastQueryString(String queryString) {
        lastQueryString = queryString;
    }

    public String getLastQueryString() {
        return lastQueryString;
    }
}

package com.ibm.sureview.ace.application;

import com.ibm.sureview.application.DBConnector;
import com.ibm.sureview.resource.SVProperties;

public class ACEDBConnector extends DBConnector
{
    private static final String copyrightNotice = "" +
    "Licensed Materials - Property of IBM " +
    "Restricted Materials of IBM " +
    "5639-M79, 5799-RQQ, 5639-N74 " +
    "(c) Copyright IBM Corp. 1998, 2003 " +
    " All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
    * Used to indicate that client had switched over to master server
    */
    protected boolean connectedToMaster = true;

    /*
    * Sureview properties file should have:
    * aceSQL.host = <host>
    * aceSQL.port = <port>
    */

    public int getHostPort()
    {
        // Integer.parseInt throws NumberFormatException when aceSQL.port is missing or not a
        // decimal number, so a bad property fails here rather than at connect time.
        return Integer.parseInt(SVProperties.getStringValue("aceSQL.port"));
    }

    public String getHost()
    {
        return SVProperties.getStringValue("aceSQL.host");
    }

	/**
	 *	Method returns the alternate host property
	 */

	public String getAlternateHost() {
	        return SVProperties.getStringValue("aceSQL.alternatehost");
        }

	/**
	 *	Get rows to display property
	 */

	public int getNumRows()
	{
	    // The Integer constructor parses the same way as parseInt and throws on a missing or
	    // non-numeric sql.rowsToDisplay.
	    Integer numRowsObj = new Integer(SVProperties.getStringValue("sql.rowsToDisplay"));
	    // Auto-unboxing turns the Integer back into the int that is returned.
	    return numRowsObj;
	}
}

/*
 * Maps named error conditions to numeric error-code strings. The static errorCodes table lists the
 * pairs, initErrorCodes copies each pair into the Hashtable this class extends, and
 * get4690ErrorCode looks a name up. The map stays empty until initErrorCodes runs, so lookups made
 * before that return null.
 */
package com.ibm.sureview.util;

import java.util.Hashtable;

public class EventMapper extends Hashtable {

		private static final String sccsid = "%W%  %E% %U% %Z%";
        private static final String copyrightNotice =
            "Licensed Materials - Property of IBM " +
            "Restricted Materials of IBM 5697-D82, 5639-M34, 5799-RQQ, 5639-N74 " +
            "(c) Copyright IBM Corp. 1998, 2003 " +
            " All Rights Reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Each row is {name, code}. Several names share one code, so the mapping cannot be reversed:
	 * tcpLogMsg2 and tcpLogMsg4 both give 502.
	 */
	public static final String[][] errorCodes = {
		// JAVA JVM Processor Failure
		{"JavaError","500"},

		//TCPIP Loggable Error Conditions
		{"tcpLogMsg1","501"},
		{"tcpLogMsg2","502"},
		{"tcpLogMsg3","503"},
		{"tcpLogMsg4","502"},

		// Java Error Messages
		{"JACE0001","322"},
		{"JACE0002","501"},
		{"JACE0003","501"},
		{"JACE0004","322"},
		{"JACE0005","501"},
		{"JACE0006","501"},
		{"JACE0007","504"},
		{"JACE0008","505"},
		{"JACE0009","215"},
		{"JACE0010","500"},
		{"JACE0011","500"},
		{"JACE0012","505"},
		{"JACE0013","506"},
		{"JACE0014","506"},
		{"JACE0015","501"},
		{"JACE0016","231"},
		{"JACE0017","504"},
		{"JACE0018","506"},

		// Customization Errors
		{"CUST0001","506"},
		{"CUST0002","506"},
		{"CUST0003","215"},
		{"CUST0004","215"},
		{"CUST0005","324"},
		{"CUST0006","506"},
		{"CUST0007","506"},
		{"CUST0008","506"},
		{"CUST0009","501"},
		{"CUST0010","215"},
		{"CUST0011","504"},
		{"CUST0012","231"},
		{"CUST0013","507"},
		{"CUST0014","507"},
		{"CUST0015","508"},
		{"CUST0016","509"},
		{"CUST0017","507"},
		{"CUST0018","510"},
		{"CUST0019","408"},
		{"CUST0020","506"}
	};


    /**
     * Creates an EventMapper.
     * The error codes still have to be loaded with initErrorCodes().
     */
    protected EventMapper() {
        SureviewUtilities.trace("EventMapper() called:");
    }

      /**
	* Initialization of the known PSK conditions
	* and the corresponding 4690 error codes.
	*/

	public void initErrorCodes()
	{
		SureviewUtilities.trace("EventMapper::initErrorCodes() ENTRY");

       	// Copies the rows in table order. A repeated name would keep only its last code, and
       	// calling this again rewrites the same entries without adding any.
       	for(int i = 0; i < errorCodes.length; i++)
       	{
       		put(errorCodes[i][0], errorCodes[i][1]);
       	}

       	SureviewUtilities.trace("EventMapper::initErrorCodes() EXIT");

    }


    /**
     * Returns null for a name that is not in the table. A null name throws NullPointerException,
     * as Hashtable.get does.
     */
    public String get4690ErrorCode(String pskCode)
    {
    	return (String) get(pskCode);
    }


}   //end of class EventMapper

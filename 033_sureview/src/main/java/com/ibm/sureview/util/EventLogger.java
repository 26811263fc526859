package com.ibm.sureview.util;

/**
 * This class is used to log informational data as well as error
 * information to the 4690 error facility.
 *
 */

public class EventLogger
{
		private static final String sccsid = "%W%  %E% %U% %Z%";
        private static final String copyrightNotice =
            "Licensed Materials - Property of IBM " +
            "Restricted Materials of IBM 5697-D82, 5639-M34, 5799-RQQ, 5639-N74 " +
            "(c) Copyright IBM Corp. 1998, 2003 " +
            " All Rights Reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Caller-side severities; the OS4690 constants below are the matching codes on the 4690 side.
	 */
	public static final int Error = 2;
	public static final int Warning = 1;
	public static final int Information = 0;

	static boolean isOS4690 = false;
	static boolean isTerminal = false;
	static boolean isInitialized = false;

	static final int OS4690Error = 1;
	static final int OS4690Warning = 3;
	static final int OS4690Info = 4;


	static String termNumber = "000";
	static String storeCtlrId = "00";



	private static  EventMapper eventMapper = null;
    private	static  EventMonitor eventMonitor = null;


   	/**
     * Creates an EventLogger.
     * The logger still has to be initialized with the init() method.
     */
    protected EventLogger() {
        SureviewUtilities.trace("EventLogger() called");
    }


    /**
	 * This is the initialization method that needs to be called
	 * before the Event Logger is used.
	 *
	 */
    public static synchronized void init() {
    	// Both helpers are rebuilt on every call, so init again drops any logged-error history.
    	SureviewUtilities.trace("EventLogger::init()  ENTRY");

    	eventMapper = new EventMapper();
    	eventMapper.initErrorCodes();
		eventMonitor = new EventMonitor();
		eventMonitor.init();

        isInitialized = true;

        SureviewUtilities.trace("EventLogger::init() EXIT");
    }





}   //end of class EventLogger

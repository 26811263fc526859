package com.ibm.sureview.util;

import java.util.Hashtable;

/**
 * Remembers which errors were logged, so the same code and data can be logged only once.
 */
public class EventMonitor extends Hashtable {

		private static final String sccsid = "%W%  %E% %U% %Z%";
        private static final String copyrightNotice =
            "Licensed Materials - Property of IBM " +
            "Restricted Materials of IBM 5697-D82, 5639-M34, 5799-RQQ, 5639-N74 " +
            "(c) Copyright IBM Corp. 1998, 2003 " +
            " All Rights Reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.";



    /**
     * Creates an EventMonitor.
     * The monitor still has to be initialized with the init() method.
     */
    protected EventMonitor() {
        SureviewUtilities.trace("EventMonitor() called:");
    }




    public void init()
    {
    	SureviewUtilities.trace("EventMonitor::init() entry");

    	//Clear the local error Hashtable
    	if(! isEmpty() )
    		clear();

    	SureviewUtilities.trace("EventMonitor::init() exit");
    }



    // hasBeenLogged takes an error 'key' and an error 'data'
    public boolean hasBeenLogged(String pskCode, String errorData)
    {
    	boolean found = false;
		// The key is code and data joined together, so "A"+"BC" and "AB"+"C" share one key.
		String monitorData = (String) get(pskCode + errorData);

       	SureviewUtilities.trace("CheckIfLogged...key: "+ pskCode + errorData + "  errorData: " + errorData);

       	if (monitorData != null) {
           	// The stored value is always the data itself, so a hit on the key normally means
           	// found.
           	if (monitorData.equals(errorData)) {
           		found = true;
			} else {
				found = false;
			}
        }

       	return(found);
    }


    /**
     * This method adds the passed in error string object to this
     * monitor's hashtable.  These error strings are the
     * 4690 conditional infomration.
     *
     * @param	pskCode the key for the 4690 error string
   	 * @param 	errorData the error string.
     */
    public void add4690ErrorCode(String pskCode, String errorData)
    {
    	// Null pskCode or errorData becomes "null" in the key, and a null errorData as value
    	// throws from Hashtable.put.
    	String key = pskCode+errorData;
    	put(key, errorData);
    }




}   //end of class EventMonitor

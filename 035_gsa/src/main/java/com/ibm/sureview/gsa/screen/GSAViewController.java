package com.ibm.sureview.gsa.screen;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.screen.ViewController;

/**
 * The <code>GSAViewController</code> Contains the GSA specific methods to run the
 * view controller.
 */
public class GSAViewController extends ViewController {

	private static final String copyrightNotice = "Licensed Materials - Property of Acme " +
		"Restricted Materials of Acme 5799-RQQ, 5639-N74 " +
		"(c) Copyright Acme Corp. 1998, 2003  All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Corp.";  
	
	/**
	 *  Custom handling for GSA version
	 */
	public void processPriorToPOSStartup() {
		// The workstation status is fetched before POS startup; the result is discarded, so only
		// the side effects of the call matter.
		SureviewApplication.getInstance().getWorkstationStatus();
	}
	
	/**
	 * this routine processes states that are unique to the particular version of the application
	 * Base controller does nothing 
	 */
	public void unprocessedState(int stateID)
	{}
}

/*
 * Callback for objects that want each batch of filtered printer rows once filtering finishes.
 */
package com.ibm.sureview.guiComponent;

import java.util.EventListener;

public interface POSPrinterDataAvailableListener extends EventListener {

	public static final String copyrightNotice =
		"Licensed Materials - Property of IBM "
			+ "Restricted Materials of IBM "
			+ "5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1997, 2003  "
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";
    
    /**
     * Runs on the thread that ran the filter; every listener gets its own event sharing one row
     * array.
     */
    public void posPrinterDataAvailable( POSPrinterDataAvailableEvent  event );
    
} // end interface POSPrinterDataAvailableListener

/*
 * Carries one batch of filtered printer output to listeners: the count of rows the filter produced
 * and the row array itself, where column 0 of each row holds that row's length or a marker byte.
 */
package com.ibm.sureview.guiComponent;

import java.util.EventObject;

public class POSPrinterDataAvailableEvent extends EventObject {

	private static final String copyrightNotice =
		"Licensed Materials - Property of IBM "
			+ "Restricted Materials of IBM "
			+ "5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1997, 2003  "
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";
    
    public POSPrinterDataAvailableEvent( Object source, int lineCount, byte[][] printData ) {
        super( source );
        // Keeps the caller's array, not a copy; the sender passes the same buffer with every
        // batch.
        this.printData = printData;
        this.lineCount = lineCount;
    } // end constructor POSPrinterDataAvailableEvent

    public byte[][] getPrintData() {
        return printData;
    }
    
    public int getLineCount() {
        return lineCount;
    }
    
    private byte[][] printData;
    private int lineCount;
} // end class POSPrinterDataAvailableEvent

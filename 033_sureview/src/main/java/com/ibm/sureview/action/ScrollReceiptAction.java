/*
 * Scrolls every cached cash receipt station registered under a configured receipt ID. The
 * constructor reads direction, line count and receipt ID from the attribute table once and fills
 * in defaults for any that are missing. On each event, actionPerformed uses those fields to look
 * up the matching receipts in the GUI component factory cache and scroll them.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.CashReceiptStation;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class is the implementation of the scroll receipt action for
 * a cash receipt station.
 * 
 */
public class ScrollReceiptAction extends SureviewAction {
    /** copyrightNotice */
    private static final String copyrightNotice =
        "Licensed Materials - Property of IBM" +
        " Restricted Materials of IBM 5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 2001, 2003 " +
        " All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Constructor
     * @param aID String
     * @param attributes Hashtable List of configurable attributes.
     */
    public ScrollReceiptAction(String aID, Hashtable attributes) {
        super(aID, attributes);
	direction = (String)attributes.get("direction");
	if (direction == null) {
	    direction = CashReceiptStation.UP;
	}

	// A non-numeric value such as "abc" falls back to one line, while any integer that parses,
	// including zero or a negative such as "-2", is kept as is.
	String linesStr = (String)attributes.get("lines");
	if (linesStr != null) {
	    try {
		lines = Integer.parseInt(linesStr);
	    } catch (NumberFormatException nfe) {
		lines = 1;
	    }
	} else {
	    lines = 1;
	}

	receiptID = (String)attributes.get("receipt-id");
	if (receiptID == null) {
	    receiptID = "default-receipt";
	}
    }

    /**
     * Scroll the receipt.
     */
    public void actionPerformed(ActionEvent e) {
      // Every cached receipt with this ID is scrolled by the same direction and line count, and a
      // null enumeration or no match scrolls nothing.
      Enumeration objects = FactoryTable.getGUIComponentFactory().retrieveCacheObjects("receipt", receiptID, false);
      while ((objects != null) && (objects.hasMoreElements())) {
	((CashReceiptStation)objects.nextElement()).scroll(direction, lines);
      }
    }

    //
    // Member Variables
    //
    protected String receiptID;
    protected String direction;
    protected int lines;
}

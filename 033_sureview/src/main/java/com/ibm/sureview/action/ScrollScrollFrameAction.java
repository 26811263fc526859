/*
 * Scrolls every cached configurable scroll frame registered under a configured scroll-frame ID.
 * Settings are read from the attribute table once in the constructor. The defaults are the receipt
 * station's UP constant for direction, one line, and the ID "default-scroll-frame". Each event
 * then looks up the matching frames in the GUI component factory cache and scrolls them by those
 * settings.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.CashReceiptStation;
import com.ibm.sureview.guiComponent.ConfigurableScrollFrame;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class scrolls a configurable scroll frame.
 * 
 */
public class ScrollScrollFrameAction extends SureviewAction {
    /** copyrightNotice */
    private static final String copyrightNotice =
        "Licensed Materials - Property of IBM" +
        " Restricted Materials of IBM 5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 2003 " +
        " All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Constructor
     * @param aID String
     * @param attributes Hashtable List of configurable attributes.
     */
    public ScrollScrollFrameAction(String aID, Hashtable attributes) {
        // The attribute table must not be null, since each setting is read from it directly.
        super(aID, attributes);
        direction = (String)attributes.get("direction");
        if (direction == null) {
            direction = CashReceiptStation.UP;
        }

        // A missing or non-numeric "lines" gives 1, while "5" gives 5 and "-3" gives -3, passed on
        // unchanged.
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

        scrollFrameID = (String)attributes.get("scroll-frame-id");
        if (scrollFrameID == null) {
            scrollFrameID = "default-scroll-frame";
        }
    }

    /**
     * Scroll the frame.
     */
    public void actionPerformed(ActionEvent e) {
      System.err.println("ScrollScrollFrameAction.actionPerformed()");
      // A null enumeration or an ID with no cached frames leaves the loop without scrolling
      // anything.
      Enumeration objects = FactoryTable.getGUIComponentFactory().retrieveCacheObjects("scroll-frame", scrollFrameID, false);
      while ((objects != null) && (objects.hasMoreElements())) {
	((ConfigurableScrollFrame)objects.nextElement()).scroll(direction, lines);
      }
    }
    //
    // Member Variables
    //
    protected String scrollFrameID;
    protected String direction;
    protected int lines;
}

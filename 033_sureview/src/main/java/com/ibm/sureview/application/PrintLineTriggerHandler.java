package com.ibm.sureview.application;

import com.ibm.retail.AEF.event.CashReceiptEvent;
import com.ibm.retail.si.util.AEFException;
import com.ibm.sureview.guiComponent.PrintLineListener;
import com.ibm.sureview.resource.SVProperties;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class PrintLineTriggerHandler extends TriggerHandler implements PrintLineListener {

  static private final String copyrightNotice = "Licensed Materials - Property of IBM Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
                                                "(c) Copyright IBM Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - " +
                                                "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected boolean enabled = false;      // Whether this handler listens for print lines
  protected Vector triggerVector = null;  // Triggers bound to this handler
  protected String lastLine;
  protected int lastFeeds;
  protected boolean enable4610PaperCutOnly
	= SVProperties.getBooleanValue("cashReceipt.enable4610PaperCutOnly");
   protected boolean appProvidesData;
   protected Hashtable exactMatchTable;

   public PrintLineTriggerHandler() {
    super();
    // Throws if the POS data lacks APP_WILL_PROVIDE_DATA, because the unboxing does not check for
    // null.
    Boolean appSetting = (Boolean)SureviewApplication.getInstance().getPOSData().get(POSData.APP_WILL_PROVIDE_DATA);
    appProvidesData = appSetting.booleanValue();
  }

  public boolean isTriggerTypeAllowed(String trigType) {
    return trigType.equals(PrintLineTrigger.ELEMENT_TYPE) ||
            trigType.equals(PaperCutTrigger.ELEMENT_TYPE) ||
            trigType.equals(LineFeedTrigger.ELEMENT_TYPE);
  }

  // This method binds a Trigger to this TriggerHandler if its type is allowed:
  // PrintLineTriggers, PaperCutTriggers or LineFeedTriggers
  public boolean bindTrigger(Trigger trig) {
    boolean flag = true;

    if (isTriggerTypeAllowed(trig.getTriggerType())) {
      if (triggerVector==null) {
        triggerVector = new Vector();
      }
      triggerVector.addElement(trig);
    } else {
      flag = false;
    }
    return flag;
  }

  // This method unbinds a Trigger from this TriggerHandler.
  public boolean releaseTrigger(Trigger trig) {
    boolean flag = true;

    if (isTriggerTypeAllowed(trig.getTriggerType())) {
      if (triggerVector!=null) {
        flag = triggerVector.removeElement(trig);
      }
    } else {
      flag = false;
    }
    return flag;
  }

  // Activates the listener for print lines
  public void setEnabled(boolean flag) {
    // The listener is only added or removed on a change of state, so repeated calls do not
    // register it twice.
    if (flag) {
      if (!enabled) {
        SureviewApplication.getInstance().getPOSMediator().addPrintLineListener(this);
      }
    } else {
      if (enabled) {
        SureviewApplication.getInstance().getPOSMediator().removePrintLineListener(this);
      }
    }
    enabled = flag;
  }

  public void printLineAvailable(CashReceiptEvent cre) {
    // Receiving any print line marks the application as supplying data from then on.
    if (appProvidesData == false) {
      appProvidesData = true;
    }
    boolean found;
    Trigger t;
    if (triggerVector == null) {
      return;
    }
    // If the event cannot report its line feeds, one feed is assumed; a paper cut is assumed
    // absent if that cannot be read.
    int lineFeeds = 1;
    try {
      lineFeeds = cre.getLineFeeds();
    }
    catch (AEFException aefe) {}
    boolean hasPaperCut = false;
    try {
    	hasPaperCut = cre.isPaperCut();
    }
    catch (AEFException aefe) {}
    // Every line in the event shares the event's line-feed count.
    Integer ILineFeeds = new Integer(lineFeeds);
    Collection pLines = cre.getPrintLines();
    Iterator it = pLines.iterator();
    boolean paperCut;
    while (it.hasNext()) {
      String receiptData = (String)it.next();
      // The cut check runs on the raw line, because formatPrintLine removes the leading form feed
      // that marks the cut.
      paperCut = hasPaperCut(receiptData);
      String printBuffer = formatPrintLine(ILineFeeds, receiptData);
      // A paper cut is flagged either by the event or by the line itself.
      // The paperCut flag is never carried across printLines.
      if (hasPaperCut || paperCut) {
        paperCut = true;
      }
      if (triggerVector!=null) {
        found = false;
        Enumeration e = triggerVector.elements();
        // Every bound trigger is checked against each line, so one line can fire several triggers.
        // Triggers of an unknown type never fire and are reset.
        while (e.hasMoreElements()) {
          found = false;
          t = (Trigger)e.nextElement();
          if (t.getTriggerType().equals(PrintLineTrigger.ELEMENT_TYPE)) {
            found = ((PrintLineTrigger)t).evaluate(lineFeeds, paperCut, printBuffer);
          } else {
            if (t.getTriggerType().equals(LineFeedTrigger.ELEMENT_TYPE)) {
              found = ((LineFeedTrigger)t).evaluate(lineFeeds, paperCut, printBuffer);
            } else if (t.getTriggerType().equals(PaperCutTrigger.ELEMENT_TYPE)) {
              found = ((PaperCutTrigger)t).evaluate(lineFeeds, paperCut, printBuffer);
            }
          }
          if (found) {
            fireTrigger(t);
          } else {
            // A trigger that does not match this line must be reset.
            t.reset();  // Required to clear out the trigger state
          }
        }
      }
    }
    return;
  }

  /**
   * Strips a leading form feed and any leading printer escape sequences
   * from the receipt data, leaving just the print buffer.
   */
  public String formatPrintLine(Integer lineFeeds, String receiptData) {
    // Only one leading form feed is removed. Escape sequences are then removed only while they
    // stay at the very front; any in the middle of the line are left in place.
    String workString = receiptData;

    // Chop off pagination character if present
    if (workString.startsWith(String.valueOf((char)12))) {
      workString = workString.substring(1);
    }
    // Chop off any of the printer's encoding characters
    while (workString.startsWith(String.valueOf((char)27))) {   				// Escape
      workString = workString.substring(1);
      if (workString.startsWith(String.valueOf((char)32)) ||    				// <sp>
          workString.startsWith(String.valueOf((char)33)) ||    				// !
          workString.startsWith(String.valueOf((char)71)) ||    				// G
          workString.startsWith(String.valueOf((char)87)) ||    				// W
          workString.startsWith(String.valueOf((char)104))) {   				// h
        // These commands take one parameter byte
        workString = workString.substring(2);
      } else if (workString.startsWith(String.valueOf((char)14))  || 		// ^N
                 workString.startsWith(String.valueOf((char)23))  || 		// ^W
                 workString.startsWith(String.valueOf((char)58))  || 		// :
                 workString.startsWith(String.valueOf((char)59))  || 		// ;
                 workString.startsWith(String.valueOf((char)69))) {  		// E
        workString = workString.substring(1);
      }
    }
    return workString;
  }

  /**
   * Returns true if the receipt data starts with a form feed, which marks a paper cut.
   */
  public boolean hasPaperCut(String receiptData) {
    boolean result = false;
    if (receiptData != null) {
    	if(receiptData.startsWith(String.valueOf((char)12)))
    		result = true;
    }
    return result;
  }

  /**
   * Returns true if the first entry of the filtered data is marked with -1,
   * which indicates a paper cut.
   */
  public boolean hasPaperCut(byte[][] filteredData) {
    boolean result = false;
	  if( filteredData != null){
	    // Throws if the array or its first row is empty.
	    if ((filteredData[0][0]) == -1) {
	        result = true;
	      }
	  }
    return result;
  }

  // The first byte of each row holds the length of the data that follows it
  public String formatPrintLine(int i, byte[][] filteredData) {
    StringBuffer workBuffer = new StringBuffer();
    if (0 < filteredData[i][0]) {
      byte[] dataArray = new byte[filteredData[i][0]];
      for (int j = 1; j <= filteredData[i][0]; j++) {
        dataArray[j-1] = filteredData[i][j];
      }
      workBuffer.append(new String(dataArray));
    }
    return workBuffer.toString();
  } // public String formatPrintLine(int i, byte[][] filteredData)

} // public class PrintLineTriggerHandler extends TriggerHandler implements PrintLineListener

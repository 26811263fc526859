/*
 * Fires on paper cuts only. evaluate returns true when the cut flag is set and ignores the
 * line-feed count and the print text. When there is no cut it calls reset(). The trigger is served
 * by the same factory handler method as PrintLineTrigger, and it has no lookup key.
 */
package com.ibm.sureview.application;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ElementEvent;

import java.util.Hashtable;

public class PaperCutTrigger extends AbstractTrigger {

  static private final String copyrightNotice = "Licensed Materials - Property of IBM Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
                                                "(c) Copyright IBM Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - " +
                                                "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public static String ELEMENT_TYPE = "paper-cut-trigger";

  protected int lineCount;

  public PaperCutTrigger(String id, Hashtable attrs) {
    super(id, attrs);
  }

  public PaperCutTrigger() {}

  public TriggerHandler getTriggerHandler() {
    return FactoryTable.getApplicationFactory().makePrintLineTriggerHandler();
  }

  /**
   * Only cut decides the result; lineFeeds and printBuffer are not read.
   */
  public boolean evaluate(int lineFeeds, boolean cut, String printBuffer) {
    boolean result = false;
    if (cut) {
      result = true;
    } else {
      reset();
    }
    return result;
  }

  /**
   * A null key means this trigger cannot be found by print text.
   */
  public String getKey() {
    return null;
  }

  public String getTriggerType() {
    return ELEMENT_TYPE;
  }

  //----------------------------------------------------
  // ElementHandler Interface Methods
  //----------------------------------------------------
  public void startElement(ElementEvent e) {
    // No child objects required
    return;
  }

  public void endElement(ElementEvent e) {
    if (e.getElementType().equals(getElementType())) {
      // Any post-configuration should be done here
    }
  }

  public String getElementType() {
    return elemType;
  }

  public void setElementType(String type) {
    elemType = type;
  }

  /**
   * Starts null until setElementType is called. While it is null, the equals test in endElement is
   * false.
   */
  public String elemType = null;

} // public class PaperCutTrigger

/*
 * Matches one printed line against an ordered list of LineDisplayCondition objects, and all of
 * them must hold. startElement builds conditions from configuration elements and passes them to
 * addCondition. Both addCondition and removeCondition recompute the lookup key, so getKey reflects
 * the current list. The key is set only when the list holds exactly one exact-match condition, and
 * then it is that condition's pattern. Any other list gives a null key.
 */
package com.ibm.sureview.application;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ElementEvent;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PrintLineTrigger extends AbstractTrigger {

  static private final String copyrightNotice = "Licensed Materials - Property of IBM Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
                                                "(c) Copyright IBM Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - " +
                                                "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public static String ELEMENT_TYPE = "print-line-trigger";

  public PrintLineTrigger(String id, Hashtable attrs) {
    super(id, attrs);
    // Both constructors set the same starting state: no conditions and no key.
    conditions = new Vector();
    exactMatch = false;
    lineMatch = false;
    lineNumber = -1;
    hashString = null;
  }

  public PrintLineTrigger() {
    super();
    conditions = new Vector();
    exactMatch = false;
    lineMatch = false;
    lineNumber = -1;
    hashString = null;
  }

  public void addCondition(LineDisplayCondition c) {
    conditions.addElement(c);
    resetHashString();
  }

  public boolean removeCondition(LineDisplayCondition c) {
    boolean r;
    // removeElement drops only the first equal element and returns false if none is found. The key
    // is recomputed in either case.
    r = conditions.removeElement(c);
    resetHashString();
    return r;
  }

  protected void resetHashString() {
    int numberOfConditions;

    // Everything is cleared first so that a change in the list can drop a key. For example, one
    // exact match on "TOTAL" gives key "TOTAL"; adding a region match makes the size 2, and the
    // key becomes null.
    exactMatch = false;
    lineMatch = false;
    lineNumber = -1;
    hashString = null;
    numberOfConditions = conditions.size();
    if (numberOfConditions == 1) {
      LineDisplayCondition c = (LineDisplayCondition)conditions.elementAt(0);
      if (c.isExactMatch()) {
        exactMatch = true;
        lineMatch = false;
        lineNumber = -1;
        hashString = c.getPattern();
      }
    }
  }

  public TriggerHandler getTriggerHandler() {
    return FactoryTable.getApplicationFactory().makePrintLineTriggerHandler();
  }

  public boolean evaluate(int lineFeeds, boolean cut, String lineBuffer) {
  	
    // result starts true so that the loop runs. An empty list sets it to false, so a trigger with
    // no conditions never fires.
    boolean result = true;

    // Loop through the trigger conditions
    Enumeration e = conditions.elements();
    if (!e.hasMoreElements()) {
      result = false;
    } else {
      // The loop stops at the first false condition. With three conditions, if the second fails,
      // the third is not evaluated.
      while (e.hasMoreElements() && result) {
        LineDisplayCondition c = (LineDisplayCondition)e.nextElement();
        result = c.evaluate(lineBuffer);
      }
    }

    // Reset the trigger unless all conditions matched
    if (!result) {
      // Reached when any condition fails or the list is empty.
      reset();
    }

    return result;
  }

  public boolean isExactMatch() {
    return exactMatch;
  }

  public boolean isLineMatch(int lineNum) {
    // Needs both the lineMatch flag and an equal line number. The default lineNumber of -1 matches
    // only a request for -1, and only when lineMatch is set.
    return lineMatch && (lineNumber == lineNum);
  }

  public String getKey() {
    return hashString;
  }

  public String getTriggerType() {
    return ELEMENT_TYPE;
  }

  //----------------------------------------------------
  // ElementHandler Interface Methods
  //----------------------------------------------------
  public void startElement(ElementEvent e) {
    LineDisplayCondition c = null;
    // "starts-with" builds the same region-match condition as "region-match". Element types not
    // listed here add nothing. Each condition receives the element's attributes before it is
    // added.
    if (e.getElementType().equals("match")) {
      c = FactoryTable.getApplicationFactory().makeLineDisplayExactMatchCondition();
    } else if (e.getElementType().equals("region-match")) {
      c = FactoryTable.getApplicationFactory().makeLineDisplayRegionMatchCondition();
    } else if (e.getElementType().equals("contains-decimal-amount")) {
      c = FactoryTable.getApplicationFactory().makeLineDisplayContainsDecimalCondition();
    } else if (e.getElementType().equals("starts-with")) {
      c = FactoryTable.getApplicationFactory().makeLineDisplayRegionMatchCondition();
    }
    if (c != null) {
      c.initializeAttributes(e.getAttributes());
      addCondition(c);
    }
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
   * Conditions are evaluated in the order they were added.
   */
  protected Vector conditions;
  protected boolean exactMatch;
  protected boolean lineMatch;
  protected int     lineNumber;
  protected String  hashString;

  public String elemType = null;
} // public class PrintLineTrigger

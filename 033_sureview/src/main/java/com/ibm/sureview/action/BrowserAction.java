/*
 * Opens a browser window when triggered, reusing BasicInputAction's constructors and attribute
 * handling but none of its input behaviour. Each call creates a fresh BrowserWindow.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.guiComponent.BrowserWindow;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * The BrowserAction.java
 */
public class BrowserAction extends BasicInputAction {

  private static final String copyrightNotice =
    "Licensed Materials - Property of IBM " +
    "Restricted Materials of IBM 5799-RQQ, 5639-N74" + " " +
    "(c) Copyright IBM Corp. 1999, 2003" + "  " +
    "All Rights Reserved. US Government Users Restricted Rights" + " - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule" +
    " Contract with IBM Corp.";

  protected BrowserWindow browser;

  /**
   * The no-argument form fixes the id to Browser and reads no attributes.
   */
  public BrowserAction() {
    super("Browser");
  }

  /* Constructor will initialize configurable attributes */      
  public BrowserAction(String actionID, Hashtable AttributeList)
   {
    super(actionID, AttributeList);
  }

  /**
   * Method actionPerformed.
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e)  {
    // The parent's actionPerformed is not called, so no function key is posted and no input is
    // requested; the field keeps only the latest window.
    browser = new BrowserWindow();
}
}

package com.ibm.sureview.action;

import com.ibm.sureview.screen.WindowImplementation;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * This action captures a display screen to a Uniform Resource Identifier (URI).
 * 
 */
public class ScreenCaptureAction extends SureviewAction {
  /** copyrightNotice */
  private static final String copyrightNotice =
    "Licensed Materials - Property of IBM" +
    " Restricted Materials of IBM 5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 2002, 2003 " +
    " All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
    " GSA ADP Schedule Contract with IBM Corp.";

  /**
   * @param aID String
   * @param attributes Hashtable List of configurable attributes.
   */
  public ScreenCaptureAction(String aID, Hashtable attributes) {
    super(aID, attributes);
    initializeAttributes(attributes);
  }

  /**
   * It is the responsibility of each subclass to initialize
   * attributes specific to that subclass.
   */
  public void initializeAttributes(Hashtable attributes){
  }


  /**
   * Capture the screen
   */
  public void actionPerformed(ActionEvent e) {
    WindowImplementation winImpl = getViewController().getWindowImplementation();
    
    // The capture target is a fixed string; each capture uses the same destination.
    winImpl.captureScreen("R::C:\\SCRN");
  }
}

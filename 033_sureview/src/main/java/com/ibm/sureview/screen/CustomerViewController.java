package com.ibm.sureview.screen;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;

import java.awt.GraphicsConfiguration;

/**
 * This is the ViewController for CGUIs.
 */
public class CustomerViewController extends ViewController {

  /**
   * Unique Copyright Notice
   */     
  private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
    "Restricted Materials of IBM " +
    "5799-RQQ, 5639-N74 " +
    "(c) Copyright IBM Corp. 2002, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Constructs a CustomerViewController with no GraphicsConfiguration.
   */ 
  public CustomerViewController() {
    this(null);
  }

  /**
   * Constructs an instance of a CustomerViewController.
   * @param gc the GraphicsConfiguration
   */ 
  public CustomerViewController(GraphicsConfiguration gc) {
    super(gc);
  }

  /**
   * Override. <P>
   * See base class.
   * @param stateID state transition ID 
   */
  public void unprocessedState(int stateID) {
  }

  /**
   * Returns an instance of a CustomerViewController.
   * Maintains the one-and-only-one pattern.
   * @return ViewController constructs single instance
   */ 
  public static ViewController getInstance() {
    // This uses the same lazy path as getInstance(gc) with no GraphicsConfiguration, so the
    // default window constructor is used.
    if ( myInstance == null ) {
      myInstance = getInstance(null);
    }

    return myInstance;
  }

  /**
   * Returns an instance of a CustomerViewController.
   * Maintains the one-and-only-one pattern.
   * @param gc the GraphicsConfiguration
   * @return ViewController constructs single instance
   */ 
  public static ViewController getInstance(GraphicsConfiguration gc) {
    if ( myInstance == null ) {
      // The instance is made by the factory, not by calling new, so the factory can supply a
      // subclass. The CGUI_ACTIVE status is set only when the first instance is created, and later
      // calls return the stored instance without touching it.
      myInstance = FactoryTable.getViewControllerFactory().makeCustomerViewControllerInstance(gc);
      // Update status informing controller that CGUI is active.
      WorkstationStatus workStat = SureviewApplication.getInstance().getWorkstationStatus();
      workStat.put(WorkstationStatus.CGUI_ACTIVE, new Boolean(true));
    }

    return myInstance;
  }

  /**
   * Create the listeners.
   */
  public void addListeners() {
  }

  /**
   * Create the window.
   */
  protected SureviewWindow makeWindow(GraphicsConfiguration gc) {
  	SureviewWindow svWin = null;
  	// A null configuration uses the factory's default-screen window. Otherwise the window is
  	// created on the given device.
  	if (gc == null)
    	svWin = FactoryTable.getSureviewWindowFactory().makeCustomerWindow();
  	else
  		svWin = FactoryTable.getSureviewWindowFactory().makeCustomerWindow(gc);
  	return svWin;
  }

  /**
   * Overrides the parent's method.
   */
  public void processPriorToPOSStartup() {
      super.processPriorToPOSStartup();

      // The window is shown here only when IOP is not enabled.
      boolean iopEnabled = SVProperties.getBooleanValue("CGUIJIOP.enabled");
      // When CGUIJIOP.enabled is true, this method does not show the window, so it must be shown
      // somewhere else.
      if (!iopEnabled) {
          window.show();
      }
  }

  public void showDisableInput() {
  }

  public void handleInvalidKeyedLabel(String label) {
  }
  
  /**
   * Static instance variable to this classes.
   * A CustomerViewController is a Singleton.
   */
  protected static ViewController myInstance = null;

}

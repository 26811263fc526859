package com.ibm.sureview.screen;

import com.ibm.sureview.application.OperatorAuthorization;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * This class is responsible for displaying a single window
 * and repainting the contents of the window.
 */
public class CustomerWindowImplementation extends WindowImplementation implements PropertyChangeListener {

  /**
   * Unique Copyright Notice
   */
  private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
    "Restricted Materials of IBM " +
    "5799-RQQ, 5639-N74 " +
    "(c) Copyright IBM Corp. 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


  /**
   * Constructs a WindowImplementation object defaulting gc to null
   */
  public CustomerWindowImplementation() {
    this(null);
  }

  /**
   * Constructs a WindowImplementation object
   *
   * @param gc the graphics environment of this JVM
   */
  public CustomerWindowImplementation(GraphicsConfiguration gc) {
    super(gc);  
    //Stop listening with the general screen saver timeout
    if (SVProperties.getScreenSaverTimer() > 0) {
      // The superclass registered this window with the general screen saver timeout. That
      // registration is removed so the customer window does not run on the operator's timeout.
      timer.removeNotificationListener(this, SVProperties.getScreenSaverTimer());
    }//if
      
    //Use the parents timer with the customer window's own timeout
    cguiScreenSaverTimeoutValue = SVProperties.getIntegerValue("CGUIScreenSaver.timer");

    // A value of zero or less leaves the customer window with no screen saver timeout at all.
    if (cguiScreenSaverTimeoutValue > 0) {
      timer.addNotificationListener(this, cguiScreenSaverTimeoutValue);
    }
  }



  /**
   * Create the screen saver component.
   */
  public void createScreenSaver() {
    screenSaver = FactoryTable.getGUIComponentFactory().makeCustomerScreenSaver();
    Integer Width  = SVProperties.getIntegerValue("CGUIScreenSaverImage.width");
    Integer Height = SVProperties.getIntegerValue("CGUIScreenSaverImage.height");
		
    // Both size properties must be present, because the values are unboxed without a check.
    screenSaverDimension = new Dimension(Width.intValue(), Height.intValue());
  }//createScreenSaver


  public void propertyChange(PropertyChangeEvent evt)  {
    // Any sale, cash receipt, change of operator name, or change of application or POS state wakes
    // the customer display from the screen saver.
    if ( evt.getPropertyName().equals ( POSData.CASH_RECEIPT_EVENT ) || 
	 evt.getPropertyName().equals ( POSData.ITEM_WAS_SOLD ) || 
	 evt.getPropertyName().equals(OperatorAuthorization.OPERATOR_NAME) ||
	 evt.getPropertyName().equals("svState") || 
	 evt.getPropertyName().equals("posState") )  {
      resetScreenSaver();
    }
  }

 
  /**
   * Show the screen saver.
   */
  //In customer display, we want to listen to events to bring the screen out
  //of screen saver mode. 
  public void showScreenSaver(){
    // A remote session neither shows the saver nor registers the wake-up listeners.
    if (!SVProperties.isRemote) {
      // The listeners are added only while the saver is up. resetScreenSaver removes them, so the
      // same events do not keep resetting the display during normal use.
      addCustomerScreenSaverListeners();
      super.showScreenSaver();
    }
  }


  public void addCustomerScreenSaverListeners(){
    // This listener receives every property change from the application. propertyChange keeps only
    // svState and posState.
    SureviewApplication.getInstance().addPropertyChangeListener(this);
    POSData posData = SureviewApplication.getInstance().getPOSData();
    posData.addPropertyChangeListener(POSData.CASH_RECEIPT_EVENT,this);
    posData.addPropertyChangeListener(POSData.ITEM_WAS_SOLD,this);
    SureviewApplication.getInstance().getOperatorAuthorization().addPropertyChangeListener(OperatorAuthorization.OPERATOR_NAME,this);
  }

  /**
   * This must undo exactly the registrations made in addCustomerScreenSaverListeners, or the
   * window stays subscribed to those events.
   */
  public void removeCustomerScreenSaverListeners(){
    SureviewApplication.getInstance().removePropertyChangeListener(this);
    POSData posData = SureviewApplication.getInstance().getPOSData();
    posData.removePropertyChangeListener(POSData.CASH_RECEIPT_EVENT,this);
    posData.removePropertyChangeListener(POSData.ITEM_WAS_SOLD,this);
    SureviewApplication.getInstance().getOperatorAuthorization().removePropertyChangeListener(OperatorAuthorization.OPERATOR_NAME,this);
  }

  //In customer display, ScreenSaver listeners need to be added after the
  //ScreenSaver has been displayed and the listeners removed after the 
  //ScreenSaver is removed, so that we don't reset things accidentally.
  //This comment also applied to showScreenSaver().


  /**
   * Reset the screen saver:
   * <ul>
   * <li>Set the timer to zero
   * <li>Remove the customer screen saver listeners
   * <li>Call the super class implementation
   * </ul>
   */
  public void resetScreenSaver() {
    if (!SVProperties.isRemote) {
      // The count is cleared before the superclass reset so that the idle period starts again from
      // zero.
      cguiScreenSaverTimer = 0;
      removeCustomerScreenSaverListeners();
      super.resetScreenSaver();
    }
  }


  protected void showIPLDialog() {
    // Do Nothing...we do not want these popup windows on the Customer Window
  }


  /**
   * Redefined in the CustomerWindow to do nothing.
	 */
  public void addListeners() {
  }


  /**
   * See addListeners()
	 */
  public void listenForPrintScreenEvents() {
  }


  /**
   * Increments the ScreenSaver timer by one.
   */
  protected void incrementScreenSaverTimer() {
    // The superclass timer calls this on each tick. The count is compared against
    // cguiScreenSaverTimeoutValue, not against the general timeout.
    cguiScreenSaverTimer++;
  }


  /**
   * Sets the screen saver timer to a specified value.
   * @param  newTimer The new timer value.
   *
   */
  public void setScreenSaverTimer(int newTimer) {
    cguiScreenSaverTimer = newTimer;
  }


  /**
   * Gets the screen saver timer value.
   * @return int The screen saver timer value.
   */
  public int getScreenSaverTimer() {
    return cguiScreenSaverTimer;
  }

  /**
   * Sets the customer window's screen saver timeout value.
   */
  public void setScreenSaverTimeoutValue(int newValue) {
      cguiScreenSaverTimeoutValue = newValue;
  }

  public int getScreenSaverTimeoutValue() {
      return cguiScreenSaverTimeoutValue;
  }


  protected int cguiScreenSaverTimer = 0;
  /**
   * This value is read once in the constructor to register with the timer. Changing it later
   * through the setter does not re-register the listener.
   */
  protected int cguiScreenSaverTimeoutValue;		//value to drive timer from

}//CustomerWindowImplementation

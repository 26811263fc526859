/*
 * Exposes the POS keyboard properties and clearInput to JavaPOS callers, reading values from a
 * POSKeyboardServiceState and passing changes to a POSKeyboardServiceImp. Each setter calls the
 * implementation before it records the value. A JposException from the implementation therefore
 * leaves the stored value unchanged.
 */
package com.ibm.jpos.services;

import jpos.JposException;
import jpos.services.POSKeyboardService14;

/**
 * The POSKeyboard service the JavaPOS loader creates: properties from its POSKeyboardServiceState, the
 * device calls through its POSKeyboardServiceImp.
 */
public class POSKeyboardService extends DeviceServiceAbstraction implements POSKeyboardService14
{
   public POSKeyboardService()
   {
      this(new POSKeyboardServiceState());
   }

   /**
    * state() casts whatever getDeviceServiceState returns to POSKeyboardServiceState, the type
    * this constructor accepts.
    */
   protected POSKeyboardService(POSKeyboardServiceState state)
   {
      super(state);
   }

   private POSKeyboardServiceState state()
   {
      return (POSKeyboardServiceState) getDeviceServiceState();
   }

   private POSKeyboardServiceImp imp() throws JposException
   {
      return (POSKeyboardServiceImp) getImp();
   }

   public boolean getCapKeyUp() throws JposException
   {
      checkOpen();
      return state().getCapKeyUp();
   }

   public void setAutoDisable(boolean p0) throws JposException
   {
      checkOpen();
      imp().setAutoDisable(p0);
      super.setAutoDisable(p0);
   }

   public void setDataEventEnabled(boolean p0) throws JposException
   {
      checkOpen();
      imp().setDataEventEnabled(p0);
      super.setDataEventEnabled(p0);
   }

   public int getEventTypes() throws JposException
   {
      checkOpen();
      return state().getEventTypes();
   }

   /**
    * Unlike the other two setters, this one puts the new value straight into the state instead of
    * passing it through a base-class setter.
    */
   public void setEventTypes(int p0) throws JposException
   {
      checkOpen();
      imp().setEventTypes(p0);
      state().setEventTypes(p0);
   }

   public int getPOSKeyData() throws JposException
   {
      checkOpen();
      return state().getPOSKeyData();
   }

   public int getPOSKeyEventType() throws JposException
   {
      checkOpen();
      return state().getPOSKeyEventType();
   }

   /**
    * Runs checkClaimed rather than checkOpen, and clears the implementation's input before calling
    * the base class's clearInput.
    */
   public void clearInput() throws JposException
   {
      checkClaimed();
      imp().clearInput();
      super.clearInput();
   }
}

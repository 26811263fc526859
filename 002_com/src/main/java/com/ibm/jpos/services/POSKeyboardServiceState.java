/*
 * Holds four keyboard properties that POSKeyboardService reads. capKeyUp has no setter, so it
 * stays false, while the other three can be set. POSKeyboardService calls setEventTypes only after
 * the implementation accepts the value.
 */
package com.ibm.jpos.services;

/**
 * The POSKeyboard properties of a device service.
 */
public class POSKeyboardServiceState extends DeviceServiceState
{
   private boolean capKeyUp;
   private int eventTypes;
   private int pOSKeyData;
   private int pOSKeyEventType;

   public boolean getCapKeyUp() { return capKeyUp; }
   public int getEventTypes() { return eventTypes; }
   public void setEventTypes(int value) { eventTypes = value; }
   public int getPOSKeyData() { return pOSKeyData; }
   public void setPOSKeyData(int value) { pOSKeyData = value; }
   public int getPOSKeyEventType() { return pOSKeyEventType; }
   public void setPOSKeyEventType(int value) { pOSKeyEventType = value; }
}

/*
 * Holds the keylock's current key position and number of positions, read by KeylockService and
 * written through these setters.
 */
package com.ibm.jpos.services;

import jpos.JposException;

/**
 * The Keylock properties of a device service.
 */
public class KeylockServiceState extends DeviceServiceState
{
   private int keyPosition;
   private int positionCount;

   public int getKeyPosition() { return keyPosition; }
   /**
    * Declares JposException though the body cannot throw, so an override may reject a position.
    */
   public void setKeyPosition(int value) throws JposException { keyPosition = value; }
   public int getPositionCount() { return positionCount; }
   public void setPositionCount(int value) { positionCount = value; }
}

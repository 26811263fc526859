/*
 * Lists the device operations ScaleService forwards, each called before the matching cached
 * property is updated.
 */
package com.ibm.jpos.services;

import jpos.JposException;

/**
 * The Scale calls of a service implementation.
 */
public interface ScaleServiceImp extends DeviceServiceImp
{
   /**
    * ScaleService passes the caller's weight array and timeout unchanged, so the implementation
    * sees exactly what the application gave.
    */
   void readWeight(int[] weight, int timeout) throws JposException;

   void clearInput() throws JposException;

   void zeroScale() throws JposException;

   void setAsyncMode(boolean asyncMode) throws JposException;

   void setAutoDisable(boolean autoDisable) throws JposException;

   void setTareWeight(int tareWeight) throws JposException;

   void setUnitPrice(long unitPrice) throws JposException;
}

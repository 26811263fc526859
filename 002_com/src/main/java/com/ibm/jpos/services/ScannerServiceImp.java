/*
 * Lists the Scanner operations ScannerService forwards, each before the service records the
 * matching property.
 */
package com.ibm.jpos.services;

import jpos.JposException;

/**
 * The Scanner calls of a service implementation.
 */
public interface ScannerServiceImp extends DeviceServiceImp
{
   void setAutoDisable(boolean autoDisable) throws JposException;

   void setDataEventEnabled(boolean dataEventEnabled) throws JposException;

   void setDecodeData(boolean decodeData) throws JposException;

   void clearInput() throws JposException;
}

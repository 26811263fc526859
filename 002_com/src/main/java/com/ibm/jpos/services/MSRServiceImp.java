/*
 * Declares the MSR settings and input clearing that MSRService forwards; each setter runs before
 * the service records the value, so throwing JposException keeps the old value.
 */
package com.ibm.jpos.services;

import jpos.JposException;

/**
 * The MSR calls of a service implementation.
 */
public interface MSRServiceImp extends DeviceServiceImp
{
   void setAutoDisable(boolean autoDisable) throws JposException;

   void setDataEventEnabled(boolean dataEventEnabled) throws JposException;

   void setDecodeData(boolean decodeData) throws JposException;

   void setErrorReportingType(int errorReportingType) throws JposException;

   void setParseDecodeData(boolean parseDecodeData) throws JposException;

   void setTracksToRead(int tracks) throws JposException;

   void clearInput() throws JposException;
}

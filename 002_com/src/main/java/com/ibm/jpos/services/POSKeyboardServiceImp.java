/*
 * Device-side keyboard calls that POSKeyboardService makes after its own checks. Each setter runs
 * before the service records the new value.
 */
package com.ibm.jpos.services;

import jpos.JposException;

/**
 * The POSKeyboard calls of a service implementation.
 */
public interface POSKeyboardServiceImp extends DeviceServiceImp
{
   void setAutoDisable(boolean autoDisable) throws JposException;

   void setDataEventEnabled(boolean dataEventEnabled) throws JposException;

   void clearInput() throws JposException;

   void setEventTypes(int types) throws JposException;
}

/*
 * Declares what MICRService forwards to the device; the two setters are called before the base
 * class records the value, so throwing from them cancels the change.
 */
package com.ibm.jpos.services;

import jpos.JposException;

/**
 * The MICR calls of a service implementation.
 */
public interface MICRServiceImp extends DeviceServiceImp
{
   void setAutoDisable(boolean p0) throws JposException;

   void setDataEventEnabled(boolean p0) throws JposException;

   void beginInsertion(int p0) throws JposException;

   void beginRemoval(int p0) throws JposException;

   void clearInput() throws JposException;

   void endInsertion() throws JposException;

   void endRemoval() throws JposException;
}

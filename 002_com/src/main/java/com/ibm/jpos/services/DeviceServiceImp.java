package com.ibm.jpos.services;

import jpos.JposConst;
import jpos.JposException;
import jpos.services.EventCallbacks;

/**
 * The device side of a service: the calls of BaseService that reach the device. The abstraction
 * checks the device state and keeps the properties before it calls these.
 */
public interface DeviceServiceImp extends ServiceInstanceImp
{
   /**
    * These alias the JposConst checkHealth levels, so implementations can compare the level
    * against them.
    */
   int HC_INTERNAL = JposConst.JPOS_CH_INTERNAL;
   int HC_EXTERNAL = JposConst.JPOS_CH_EXTERNAL;
   int HC_INTERACTIVE = JposConst.JPOS_CH_INTERACTIVE;

   void open(String logicalName, EventCallbacks cb) throws JposException;

   void close() throws JposException;

   void claim(int timeout) throws JposException;

   void release() throws JposException;

   void setDeviceEnabled(boolean enable) throws JposException;

   void setFreezeEvents(boolean freeze) throws JposException;

   void setPowerNotify(int powerNotify) throws JposException;

   void checkHealth(int level) throws JposException;

   void directIO(int command, int[] data, Object object) throws JposException;

   /**
    * When true, enabling and the enabled checks need only open, not claim.
    */
   boolean isShareable();
}

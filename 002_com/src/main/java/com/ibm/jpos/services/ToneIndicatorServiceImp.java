/*
 * Lists the ToneIndicator calls ToneIndicatorService forwards. The property setters run before the
 * service caches each value.
 */
package com.ibm.jpos.services;

import jpos.JposException;

/**
 * The ToneIndicator calls of a service implementation.
 */
public interface ToneIndicatorServiceImp extends DeviceServiceImp
{
   void setAsyncMode(boolean asyncMode) throws JposException;

   void setInterToneWait(int wait) throws JposException;

   void setTone1Duration(int duration) throws JposException;

   void setTone1Pitch(int pitch) throws JposException;

   void setTone1Volume(int volume) throws JposException;

   void setTone2Duration(int duration) throws JposException;

   void setTone2Pitch(int pitch) throws JposException;

   void setTone2Volume(int volume) throws JposException;

   void clearOutput() throws JposException;

   /**
    * ToneIndicatorService passes the application's two arguments unchanged, in this order.
    */
   void sound(int numberOfCycles, int interSoundWait) throws JposException;

   void soundImmediate() throws JposException;
}

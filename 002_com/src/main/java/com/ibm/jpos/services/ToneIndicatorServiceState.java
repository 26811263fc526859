/*
 * Caches the ToneIndicator property values. Every setter stores its value unchecked.
 * initProperties resets the inherited properties and then reports both pitch and volume
 * capabilities.
 */
package com.ibm.jpos.services;

import jpos.JposException;

/**
 * The ToneIndicator properties of a device service.
 */
public class ToneIndicatorServiceState extends DeviceServiceState
{
   /**
    * Each int starts at 0 until its setter or an initialization sets it.
    */
   private boolean asyncMode;
   private boolean capPitch;
   private boolean capVolume;
   private int interToneWait;
   private int tone1Duration;
   private int tone1Pitch;
   private int tone1Volume;
   private int tone2Duration;
   private int tone2Pitch;
   private int tone2Volume;

   public boolean getAsyncMode() { return asyncMode; }
   public void setAsyncMode(boolean value) { asyncMode = value; }
   public boolean getCapPitch() { return capPitch; }
   /**
    * Unlike the Scale capability flags, these two have setters, which initProperties uses.
    */
   public void setCapPitch(boolean value) { capPitch = value; }
   public boolean getCapVolume() { return capVolume; }
   public void setCapVolume(boolean value) { capVolume = value; }
   public int getInterToneWait() { return interToneWait; }
   public void setInterToneWait(int value) { interToneWait = value; }
   public int getTone1Duration() { return tone1Duration; }
   public void setTone1Duration(int value) { tone1Duration = value; }
   public int getTone1Pitch() { return tone1Pitch; }
   public void setTone1Pitch(int value) { tone1Pitch = value; }
   public int getTone1Volume() { return tone1Volume; }
   public void setTone1Volume(int value) { tone1Volume = value; }
   public int getTone2Duration() { return tone2Duration; }
   public void setTone2Duration(int value) { tone2Duration = value; }
   public int getTone2Pitch() { return tone2Pitch; }
   public void setTone2Pitch(int value) { tone2Pitch = value; }
   public int getTone2Volume() { return tone2Volume; }
   public void setTone2Volume(int value) { tone2Volume = value; }

   /** The values of the properties at open. */
   synchronized void initProperties() throws JposException
   {
      // The inherited properties are initialized first, and the two capability flags are set
      // afterwards.
      super.initProperties();
      // Both are set true as constants, whatever the device reports.
      setCapPitch(true);
      setCapVolume(true);
   }
}

/*
 * Exposes the ToneIndicator device. Getters need an open service and read
 * ToneIndicatorServiceState. Each setter calls the ToneIndicatorServiceImp before caching the
 * value, so a rejected value is not recorded. clearOutput, sound and soundImmediate need an
 * enabled device and go to the implementation only.
 */
package com.ibm.jpos.services;

import jpos.JposException;
import jpos.services.ToneIndicatorService14;

/**
 * The ToneIndicator service the JavaPOS loader creates: properties from its ToneIndicatorServiceState, the
 * device calls through its ToneIndicatorServiceImp.
 */
public class ToneIndicatorService extends DeviceServiceAbstraction implements ToneIndicatorService14
{
   public ToneIndicatorService()
   {
      super(new ToneIndicatorServiceState());
   }

   private ToneIndicatorServiceState state()
   {
      // The constructor's ToneIndicatorServiceState makes this cast hold.
      return (ToneIndicatorServiceState) getDeviceServiceState();
   }

   private ToneIndicatorServiceImp imp() throws JposException
   {
      // This throws ClassCastException if the implementation is not a ToneIndicatorServiceImp.
      return (ToneIndicatorServiceImp) getImp();
   }

   public boolean getCapPitch() throws JposException
   {
      checkOpen();
      return state().getCapPitch();
   }

   public boolean getCapVolume() throws JposException
   {
      checkOpen();
      return state().getCapVolume();
   }

   public boolean getAsyncMode() throws JposException
   {
      checkOpen();
      return state().getAsyncMode();
   }

   public void setAsyncMode(boolean p0) throws JposException
   {
      checkOpen();
      // The implementation comes first, so if it throws, getAsyncMode keeps the old value.
      imp().setAsyncMode(p0);
      state().setAsyncMode(p0);
   }

   public int getInterToneWait() throws JposException
   {
      checkOpen();
      return state().getInterToneWait();
   }

   public void setInterToneWait(int p0) throws JposException
   {
      checkOpen();
      // This has no range check here; validation, if any, is up to the implementation.
      imp().setInterToneWait(p0);
      state().setInterToneWait(p0);
   }

   public int getTone1Duration() throws JposException
   {
      checkOpen();
      return state().getTone1Duration();
   }

   public void setTone1Duration(int p0) throws JposException
   {
      checkOpen();
      // Tone 1 and tone 2 settings are separate fields, so setting tone 1 leaves tone 2 unchanged.
      imp().setTone1Duration(p0);
      state().setTone1Duration(p0);
   }

   public int getTone1Pitch() throws JposException
   {
      checkOpen();
      return state().getTone1Pitch();
   }

   public void setTone1Pitch(int p0) throws JposException
   {
      checkOpen();
      imp().setTone1Pitch(p0);
      state().setTone1Pitch(p0);
   }

   public int getTone1Volume() throws JposException
   {
      checkOpen();
      return state().getTone1Volume();
   }

   public void setTone1Volume(int p0) throws JposException
   {
      checkOpen();
      imp().setTone1Volume(p0);
      state().setTone1Volume(p0);
   }

   public int getTone2Duration() throws JposException
   {
      checkOpen();
      return state().getTone2Duration();
   }

   public void setTone2Duration(int p0) throws JposException
   {
      checkOpen();
      imp().setTone2Duration(p0);
      state().setTone2Duration(p0);
   }

   public int getTone2Pitch() throws JposException
   {
      checkOpen();
      return state().getTone2Pitch();
   }

   public void setTone2Pitch(int p0) throws JposException
   {
      checkOpen();
      imp().setTone2Pitch(p0);
      state().setTone2Pitch(p0);
   }

   public int getTone2Volume() throws JposException
   {
      checkOpen();
      return state().getTone2Volume();
   }

   public void setTone2Volume(int p0) throws JposException
   {
      checkOpen();
      imp().setTone2Volume(p0);
      state().setTone2Volume(p0);
   }

   public void clearOutput() throws JposException
   {
      checkEnabled();
      // No cached property changes here.
      imp().clearOutput();
   }

   public void sound(int p0, int p1) throws JposException
   {
      checkEnabled();
      // Both arguments go to the implementation unchanged, with no check on cycle count or wait
      // here.
      imp().sound(p0, p1);
   }

   public void soundImmediate() throws JposException
   {
      checkEnabled();
      // Only the implementation is called; no state is changed here.
      imp().soundImmediate();
   }
}

/*
 * Exposes the Scale device to the JavaPOS layer. Each property getter first requires the service
 * to be open, then reads the cached value from its ScaleServiceState. Each setter and device call
 * goes to the ScaleServiceImp first, and the cache is updated only after that call returns.
 * readWeight and zeroScale need an enabled device, clearInput needs a claim, and displayText
 * always fails once enabled.
 */
package com.ibm.jpos.services;

import jpos.JposException;
import jpos.services.ScaleService14;

/**
 * The Scale service the JavaPOS loader creates: properties from its ScaleServiceState, the
 * device calls through its ScaleServiceImp.
 */
public class ScaleService extends DeviceServiceAbstraction implements ScaleService14
{
   public ScaleService()
   {
      // Creates the state object that state() casts back to ScaleServiceState for every property
      // read and write.
      super(new ScaleServiceState());
   }

   private ScaleServiceState state()
   {
      // The cast holds because the constructor supplied a ScaleServiceState.
      return (ScaleServiceState) getDeviceServiceState();
   }

   private ScaleServiceImp imp() throws JposException
   {
      // An implementation that is not a ScaleServiceImp fails here with ClassCastException.
      return (ScaleServiceImp) getImp();
   }

   public boolean getCapDisplay() throws JposException
   {
      checkOpen();
      return state().getCapDisplay();
   }

   public int getMaximumWeight() throws JposException
   {
      checkOpen();
      return state().getMaximumWeight();
   }

   public int getWeightUnit() throws JposException
   {
      checkOpen();
      return state().getWeightUnit();
   }

   public void readWeight(int[] p0, int p1) throws JposException
   {
      checkEnabled();
      // This needs an enabled device, which is stricter than the getters' checkOpen. The weight
      // array and timeout go to the implementation unchanged, with no null, length or range check
      // here.
      imp().readWeight(p0, p1);
   }

   public boolean getCapDisplayText() throws JposException
   {
      checkOpen();
      return state().getCapDisplayText();
   }

   public boolean getCapPriceCalculating() throws JposException
   {
      checkOpen();
      return state().getCapPriceCalculating();
   }

   public boolean getCapTareWeight() throws JposException
   {
      checkOpen();
      return state().getCapTareWeight();
   }

   public boolean getCapZeroScale() throws JposException
   {
      checkOpen();
      return state().getCapZeroScale();
   }

   public boolean getAsyncMode() throws JposException
   {
      checkOpen();
      return state().getAsyncMode();
   }

   public void setAsyncMode(boolean p0) throws JposException
   {
      checkOpen();
      // The implementation is told first, so if it throws, the cached asyncMode keeps its old
      // value. The same order is used by setTareWeight and setUnitPrice.
      imp().setAsyncMode(p0);
      state().setAsyncMode(p0);
   }

   public void setAutoDisable(boolean p0) throws JposException
   {
      checkOpen();
      imp().setAutoDisable(p0);
      // The inherited setAutoDisable runs only after the implementation accepts the value.
      super.setAutoDisable(p0);
   }

   public int getMaxDisplayTextChars() throws JposException
   {
      checkOpen();
      return state().getMaxDisplayTextChars();
   }

   public long getSalesPrice() throws JposException
   {
      checkOpen();
      return state().getSalesPrice();
   }

   public int getTareWeight() throws JposException
   {
      checkOpen();
      return state().getTareWeight();
   }

   public void setTareWeight(int p0) throws JposException
   {
      checkOpen();
      imp().setTareWeight(p0);
      state().setTareWeight(p0);
   }

   public long getUnitPrice() throws JposException
   {
      checkOpen();
      return state().getUnitPrice();
   }

   public void setUnitPrice(long p0) throws JposException
   {
      checkOpen();
      imp().setUnitPrice(p0);
      state().setUnitPrice(p0);
   }

   public void clearInput() throws JposException
   {
      checkClaimed();
      // This needs only a claim, not enabling. The implementation clears its input before the
      // inherited clearInput runs, and an exception from it skips the inherited step.
      imp().clearInput();
      super.clearInput();
   }

   public void displayText(String p0) throws JposException
   {
      // A disabled device gets checkEnabled's exception. Once enabled, the call always throws
      // JPOS_E_ILLEGAL and never reaches the implementation.
      checkEnabled();
      throw new JposException(JPOS_E_ILLEGAL, "displayText is not supported");
   }

   public void zeroScale() throws JposException
   {
      checkEnabled();
      // No state is updated here; any change from zeroing reaches the properties only through the
      // implementation.
      imp().zeroScale();
   }
}

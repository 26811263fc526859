package com.ibm.jpos.services;

/**
 * The Scale properties of a device service.
 */
public class ScaleServiceState extends DeviceServiceState
{
   private boolean asyncMode;
   private boolean capDisplay;
   private boolean capDisplayText;
   private boolean capPriceCalculating;
   private boolean capTareWeight;
   private boolean capZeroScale;
   private int maxDisplayTextChars;
   private int maximumWeight;
   private long salesPrice;
   private int tareWeight;
   private long unitPrice;
   private int weightUnit;

   public boolean getAsyncMode() { return asyncMode; }
   public void setAsyncMode(boolean value) { asyncMode = value; }
   public boolean getCapDisplay() { return capDisplay; }
   public void setCapDisplay(boolean value) { capDisplay = value; }
   public boolean getCapDisplayText() { return capDisplayText; }
   public void setCapDisplayText(boolean value) { capDisplayText = value; }
   public boolean getCapPriceCalculating() { return capPriceCalculating; }
   public void setCapPriceCalculating(boolean value) { capPriceCalculating = value; }
   public boolean getCapTareWeight() { return capTareWeight; }
   public void setCapTareWeight(boolean value) { capTareWeight = value; }
   public boolean getCapZeroScale() { return capZeroScale; }
   public void setCapZeroScale(boolean value) { capZeroScale = value; }
   public int getMaxDisplayTextChars() { return maxDisplayTextChars; }
   public void setMaxDisplayTextChars(int value) { maxDisplayTextChars = value; }
   public int getMaximumWeight() { return maximumWeight; }
   public void setMaximumWeight(int value) { maximumWeight = value; }
   public long getSalesPrice() { return salesPrice; }
   public void setSalesPrice(long value) { salesPrice = value; }
   public int getTareWeight() { return tareWeight; }
   public void setTareWeight(int value) { tareWeight = value; }
   public long getUnitPrice() { return unitPrice; }
   public void setUnitPrice(long value) { unitPrice = value; }
   public int getWeightUnit() { return weightUnit; }
   public void setWeightUnit(int value) { weightUnit = value; }
}

/*
 * Caches the Scale property values ScaleService returns. Values are stored as given, with no
 * checks.
 */
package com.ibm.jpos.services;

/**
 * The Scale properties of a device service.
 */
public class ScaleServiceState extends DeviceServiceState
{
   /**
    * Only asyncMode, maximumWeight, tareWeight, unitPrice and weightUnit have setters.
    */
   private boolean asyncMode;
   /**
    * The capability flags and maxDisplayTextChars have getters only, so they read false or 0.
    */
   private boolean capDisplay;
   private boolean capDisplayText;
   private boolean capPriceCalculating;
   private boolean capTareWeight;
   private boolean capZeroScale;
   private int maxDisplayTextChars;
   private int maximumWeight;
   /**
    * salesPrice has no setter and stays 0, and nothing here computes it from unitPrice and weight.
    */
   private long salesPrice;
   private int tareWeight;
   private long unitPrice;
   private int weightUnit;

   public boolean getAsyncMode() { return asyncMode; }
   public void setAsyncMode(boolean value) { asyncMode = value; }
   public boolean getCapDisplay() { return capDisplay; }
   public boolean getCapDisplayText() { return capDisplayText; }
   public boolean getCapPriceCalculating() { return capPriceCalculating; }
   public boolean getCapTareWeight() { return capTareWeight; }
   public boolean getCapZeroScale() { return capZeroScale; }
   public int getMaxDisplayTextChars() { return maxDisplayTextChars; }
   public int getMaximumWeight() { return maximumWeight; }
   public void setMaximumWeight(int value) { maximumWeight = value; }
   public long getSalesPrice() { return salesPrice; }
   public int getTareWeight() { return tareWeight; }
   /**
    * This does not check against maximumWeight or capTareWeight.
    */
   public void setTareWeight(int value) { tareWeight = value; }
   public long getUnitPrice() { return unitPrice; }
   public void setUnitPrice(long value) { unitPrice = value; }
   public int getWeightUnit() { return weightUnit; }
   public void setWeightUnit(int value) { weightUnit = value; }
}

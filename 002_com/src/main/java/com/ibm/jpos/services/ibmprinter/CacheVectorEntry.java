package com.ibm.jpos.services.ibmprinter;

/**
 * A bitmap or logo message kept by PrintBitmapUtil: its type (CacheVector.BITMAP or MESSAGE),
 * station, number, alignment, data and whether the printer already holds it.
 */
public class CacheVectorEntry
{
   public int type;
   public int station;
   /**
    * A MESSAGE entry holds its logo area here, a BITMAP entry the bitmapNumber it was stored
    * under.
    */
   public int index;
   public int alignment;
   public byte[] bitmap;
   public String message;
   public boolean downloaded;
}

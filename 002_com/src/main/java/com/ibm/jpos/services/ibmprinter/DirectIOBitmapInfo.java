package com.ibm.jpos.services.ibmprinter;

/**
 * The object of the printers' bitmap directIO commands: the station, bitmap file, width and
 * alignment.
 */
public class DirectIOBitmapInfo
{
   /**
    * Nothing here checks the fields; a station, width or alignment is taken exactly as the
    * command's sender set it.
    */
   public int station;
   public String fileName;
   public int width;
   public int alignment;
}

package com.ibm.jpos.services.ibmprinter;

/**
 * The state the printer helpers read of a printer or MICR service.
 */
public interface MicrPrinterState
{
   /**
    * Helpers go through this instead of a concrete service, so one helper serves both printer and
    * MICR services.
    */
   boolean getCapSlpPresent();
   int getState();
   boolean getCoverOpen();
   boolean getAsyncMode();
}

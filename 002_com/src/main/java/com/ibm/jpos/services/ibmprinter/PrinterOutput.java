package com.ibm.jpos.services.ibmprinter;

import jpos.JposException;

/**
 * Where the print data of a station's PrintDataVector goes: the printer service.
 * asyncModeErrorCheck gives 11 while the station should be asked again, 12 when the output was
 * cleared.
 */
public interface PrinterOutput
{
   int printLine(int station, PrintData data) throws JposException;

   /**
    * Only the station is passed, so the result must come from state the service keeps for each
    * station.
    */
   int asyncModeErrorCheck(int station);

   /** Called when a station's queue has become empty. */
   void setIdle() throws JposException;
}

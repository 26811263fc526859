/*
 * Builds a POSPrinterService whose state comes preset with this printer's capabilities, so the
 * inherited capability getters and checkStation answer from these values. The nested State
 * constructor sets each listed flag to true. Capabilities it does not list, journal presence among
 * them, keep the base state's defaults.
 */
package com.ibm.jpos.services;

/**
 * The 4610 printer service: a POSPrinterService whose state reports the 4610's receipt, journal
 * and slip stations.
 */
public class POSPrinter4610 extends POSPrinterService
{
   public POSPrinter4610()
   {
      super(new State());
   }

   private static class State extends POSPrinterServiceState
   {
      State()
      {
         setCapRecPresent(true);
         setCapSlpPresent(true);
         setCapTransaction(true);
         setCapCoverSensor(true);
         setCapSlpEmptySensor(true);
         setCapRecPapercut(true);
         setCapSlpBold(true);
         setCapRecBold(true);
         setCapRecUnderline(true);
         setCapRecDhigh(true);
         setCapRecDwide(true);
         setCapRecDwideDhigh(true);
         setCapSlpDhigh(true);
         setCapSlpDwide(true);
         setCapSlpDwideDhigh(true);
         setCapSlpLeft90(true);
         setCapRecBarCode(true);
         setCapRecBitmap(true);
         setCapSlpBitmap(true);
         setCapSlpFullslip(true);
      }
   }
}

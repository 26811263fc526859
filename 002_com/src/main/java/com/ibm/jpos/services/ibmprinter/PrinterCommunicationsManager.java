package com.ibm.jpos.services.ibmprinter;

import com.ibm.jpos.services.DeviceServiceAbstraction;

import jpos.JposException;
import jpos.POSPrinterConst;

/**
 * The print queues of a printer service: one PrintDataVector (with its watcher thread) for each
 * station, journal, receipt and slip, each printing through the service's PrinterOutput.
 */
public class PrinterCommunicationsManager implements POSPrinterConst
{
   private final PrintDataVector journal;
   private final PrintDataVector receipt;
   private final PrintDataVector slip;

   public PrinterCommunicationsManager(DeviceServiceAbstraction service, PrinterOutput outputter)
      throws JposException
   {
      journal = new PrintDataVector(PTR_S_JOURNAL, service, outputter);
      receipt = new PrintDataVector(PTR_S_RECEIPT, service, outputter);
      slip = new PrintDataVector(PTR_S_SLIP, service, outputter);
      // The threads start only after all three queues are built, so a failing constructor leaves
      // no watcher running.
      journal.start();
      receipt.start();
      slip.start();
   }

   public PrintDataVector getPrinterVector(int station)
   {
      switch (station) {
         case PTR_S_JOURNAL:
            return journal;
         case PTR_S_SLIP:
            return slip;
         // Every station other than journal and slip, including unknown values, falls through to
         // the receipt queue.
         default:
            return receipt;
      }
   }

   /** Queues the data on the queue of its station. */
   public void addData(PrintData data) throws JposException
   {
      getPrinterVector(data.station).add(data);
   }

   /** Whether data waits in the queue of the station. */
   public boolean outputPending(int station)
   {
      return !getPrinterVector(station).isEmpty();
   }

   public boolean getTransactionMode(int station)
   {
      // Transaction mode is kept per queue, so one station's mode never affects another's.
      return getPrinterVector(station).getTransactionMode();
   }

   public void setTransactionMode(int station, boolean mode)
   {
      getPrinterVector(station).setTransactionMode(mode);
   }

   public void setRotateSidewaysMode(int station, boolean mode)
   {
      getPrinterVector(station).setRotateSidewaysMode(mode);
   }

   /** Drops the data waiting in every queue. */
   public void clearOutput()
   {
      // Each queue is cleared on its own, with no lock across the three, and the watcher threads
      // keep running.
      PrintDataVector[] all = { journal, receipt, slip };
      for (int i = 0; i < all.length; i++)
         all[i].removeAllElements();
   }
}

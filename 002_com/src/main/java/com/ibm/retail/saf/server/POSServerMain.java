/*
 * Starts the server side: main builds an instance and runAEF initializes AEFBase and then
 * KioskPOSServerFactory, logging at start and end. Initialization failures are logged and not
 * rethrown, so runAEF returns normally either way.
 */
package com.ibm.retail.saf.server;

import com.ibm.retail.AEF.server.AEFBase;
import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.server.kiosk.KioskPOSServerFactory;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class POSServerMain {

    /**
    *  Standard logging facility
    */
   private static Log log = LogFactory.getLog(POSServerMain.class);


   static String copyright()
   {
     return (
       "\n\n" +
       "Licensed Materials - Property of Northwind Retail\n" +
       "5639-P49 \n" +
       "(C) Copyright Northwind Retail 2004. All Rights Reserved.\n" +
       "US Government Users Restricted Rights - Use, duplication or\n" +
       "disclosure restricted by GSA ADP Schedule Contract with Northwind Retail.\n" +
       "\n\n");
   }

   /**
    * Run main method
    * @param args command line arguments (unused)
    */
   public static void main(String[] args) {
     POSServerMain main = new POSServerMain();
     main.runAEF();
   }

   /**
     * <p>Run method</p>
     */
   public void runAEF() { 

     if (log.isInfoEnabled()) {
       log.info("Started POSServerMain.");
     }

     try {
    	 // Both calls share one try block, so an AEFException here skips KioskPOSServerFactory
    	 // initialization entirely.
    	 AEFBase.initialize();    	 
    	 KioskPOSServerFactory.initialize();
     } catch (AEFException ae) {
       // Errors are only logged, so the completion message below is still written after a failed
       // initialization.
       log.error("Exception in AEFBase initialization. ", ae);
     } catch (POSException pe) {
    	 log.error("Exception in KioskPOSServerFactory initialization. ", pe);
     }

     if (log.isInfoEnabled()) {
       log.info("Completed POSServerMain.");
     }

   }
}

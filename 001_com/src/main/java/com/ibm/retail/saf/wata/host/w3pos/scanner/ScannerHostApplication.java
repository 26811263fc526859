/*
 * Connects a JavaPOS Scanner to the agent messaging layer. obtainDevice opens and claims the
 * scanner by its logical name. setDeviceDefaults then registers one listener for data, error and
 * status events and enables the device. releaseDevice releases and closes it. The scanner field
 * stays null until obtainDevice runs, so the later calls and both inner listeners depend on that
 * order. ScannerAgentListener forwards the agent's property requests to the scanner, and
 * ScannerEventListener sends each scan as a ScanDataEvent. main starts the application on its own
 * named thread.
 */
package com.ibm.retail.saf.wata.host.w3pos.scanner;

import com.ibm.retail.saf.wata.host.w3pos.W3POSException;
import com.ibm.retail.saf.wata.host.w3pos.javapos.JavaPOSInputDeviceHostApplication;
import com.ibm.retail.saf.wata.util.LoggingManager;

import java.util.EventObject;

import jpos.JposException;
import jpos.Scanner;
import jpos.events.DataEvent;
import jpos.events.DataListener;
import jpos.events.StatusUpdateEvent;

import msg.d.StatusEvent;
import msg.s.ScanDataEvent;
import msg.s.ScannerNotObtainable;
import msg.s.ScannerObtainable;
import msg.s.ScannerStatusUpdateEvent;

public class ScannerHostApplication extends JavaPOSInputDeviceHostApplication
{
   /**
    * This field is null until obtainDevice assigns it. It is shared by the lifecycle methods and
    * by both inner listener classes.
    */
   private Scanner scanner;

   public ScannerHostApplication(String deviceLogicalName)
   {
      super(deviceLogicalName);
      this.scanner = null;
      setLoggingInterface(LoggingManager.getLoggingInterface("ScannerHostApplication", this));
      this.deviceType = 1000;
   }

   /**
    * The obtainable flag is set true by obtainDevice and false by releaseDevice. It selects which
    * status message reports the device.
    */
   public StatusEvent getObtainStatus()
   {
      if( this.obtainable )
      {
         return new ScannerObtainable(this.agentName);
      }
      return new ScannerNotObtainable(this.agentName);
   }

   public void setAgentDefaults()
   {
      // This adds the listener that answers agent requests by delegating to the scanner.
      this.agent.addListener(new ScannerAgentListener());
   }

   public void obtainDevice() throws W3POSException
   {
      try
      {
         // claim waits up to 5000 milliseconds for exclusive access before failing with a
         // JposException.
         int claimTimeout = 5000; // in milli seconds
         this.scanner = new Scanner();
         this.log.debug(":: obtainDevice() : deviceLogicalName = " + this.deviceLogicalName);

         // The device must be opened before it can be claimed. obtainable becomes true only after
         // both calls succeed. If either call fails, the field still holds the new Scanner
         // instance.
         this.scanner.open(this.deviceLogicalName);
         this.log.debug(":: obtainDevice() : Scanner open successful ");

         this.scanner.claim(claimTimeout);
         this.log.debug(":: obtainDevice() : Scanner claim successful ");
         this.obtainable = true;
         return;
      }
      catch(JposException e)
      {
         this.log.error(" :: obtainDevice() : Error occured while processing obtainDevice() : Error Message = " + e.getMessage(), e);
         throw this.createW3POSException(e);
      }
   }

   public void setDeviceDefaults() throws W3POSException
   {
      try
      {
         // A single listener object receives data, error and status events alike.
         ScannerEventListener listener = new ScannerEventListener();
         this.scanner.addDataListener(listener);
         this.scanner.addErrorListener(listener);
         this.scanner.addStatusUpdateListener(listener);
         // Because AutoDisable is false, the device stays enabled after each read.
         // DataEventEnabled lets queued data events be delivered. With DecodeData true, the scan
         // label and type are filled in as well as the raw data.
         this.scanner.setDeviceEnabled(true);
         this.scanner.setAutoDisable(false);
         this.scanner.setDataEventEnabled(true);
         this.scanner.setDecodeData(true);
      }
      catch(JposException e)
      {
         this.log.error(" :: setDeviceDefaults() : Error occured "
                  + "while processing setDeviceDefaults Request : Error Message = " + e.getMessage(), e);
         throw this.createW3POSException(e);
      }
   }

   public void releaseDevice() throws W3POSException
   {
      try
      {
         // Release comes before close. The obtainable flag is cleared only if both calls succeed.
         this.scanner.release();
         this.scanner.close();
         this.obtainable = false;
      }
      catch(JposException e)
      {
         this.log.error(" :: releaseDevice() : Error occured "
                  + "while processing releaseDevice Request : Error Message = " + e.getMessage(), e);
         throw this.createW3POSException(e);
      }
   }

   public static void main(String[] args)
   {
      // The first argument is the JavaPOS logical device name. Any further arguments are ignored.
      if(args.length==0)
      {
         System.out.println(" :: main() : Missing Arguments. Unable to start Scanner Host Application.");
         return;
      }
      Thread t = new Thread(new ScannerHostApplication(args[0]));
      t.setName("ScannerHostApplication Thread");
      t.start();
   }

   protected class ScannerAgentListener extends JavaPOSInputDeviceAgentListener
   {
      protected ScannerAgentListener()
      {
         super();
      }

      public void handleEvent(EventObject event)
      {
         super.handleEvent(event);
      }

      /**
       * Every method in this listener follows one pattern: delegate to the scanner, and on a
       * JposException log it and rethrow it as a W3POSException built by createW3POSException.
       */
      public void setAutoDisable(boolean autoDisable) throws W3POSException
      {
         try
         {
            ScannerHostApplication.this.scanner.setAutoDisable(autoDisable);
         }
         catch (JposException e)
         {
            ScannerHostApplication.this.log.error(":: setAutoDisable() : Error occured while processing setAutoDisable Request : Error Message = " + e.getMessage(), e);
            throw ScannerHostApplication.this.createW3POSException(e);
         }
      }

      public boolean getAutoDisable() throws W3POSException
      {
         try
         {
            return ScannerHostApplication.this.scanner.getAutoDisable();
         }
         catch (JposException e)
         {
            ScannerHostApplication.this.log.error(":: getAutoDisable() : Error occured while processing getAutoDisable Request : Error Message = " + e.getMessage());
            throw ScannerHostApplication.this.createW3POSException(e);
         }
      }

      public void setDeviceEnabled(boolean deviceEnabled) throws W3POSException
      {
         try
         {
            ScannerHostApplication.this.scanner.setDeviceEnabled(deviceEnabled);
         }
         catch (JposException e)
         {
            ScannerHostApplication.this.log.error(":: setDeviceEnabled() : Error occured while processing setDeviceEnabled Request : Error Message = " + e.getMessage(), e);
            throw ScannerHostApplication.this.createW3POSException(e);
         }
      }

      public boolean getDeviceEnabled() throws W3POSException
      {
         try
         {
            return ScannerHostApplication.this.scanner.getDeviceEnabled();
         }
         catch (JposException e)
         {
            ScannerHostApplication.this.log.error(":: getDeviceEnabled() : Error occured while processing getDeviceEnabled Request : Error Message = " + e.getMessage(), e);
            throw ScannerHostApplication.this.createW3POSException(e);
         }
      }

      public String getPhysicalDeviceDescription() throws W3POSException
      {
         try
         {
            return ScannerHostApplication.this.scanner.getPhysicalDeviceDescription();
         }
         catch (JposException e)
         {
            ScannerHostApplication.this.log.error(" :: getPhysicalDeviceDescription() : Error occured "
                     + "while processing getPhysicalDeviceDescription Request : Error Message = " + e.getMessage(), e);
            throw ScannerHostApplication.this.createW3POSException(e);
         }
      }

      public String getPhysicalDeviceName() throws W3POSException
      {
         try
         {
            return ScannerHostApplication.this.scanner.getPhysicalDeviceName();
         }
         catch (JposException e)
         {
            ScannerHostApplication.this.log.error(" :: getPhysicalDeviceName() : Error occured "
                     + "while processing getPhysicalDeviceName Request : Error Message = " + e.getMessage(), e);
            throw ScannerHostApplication.this.createW3POSException(e);
         }
      }
   }

   protected class ScannerEventListener extends JavaPOSInputDeviceEventListener implements DataListener
   {
      /**
       * One ScanDataEvent instance is reused for every scan, and its fields are overwritten on
       * each data event.
       */
      ScanDataEvent scanDataEvent = new ScanDataEvent();

      protected ScannerEventListener()
      {
         super();
      }
      protected void handleDataEvent(DataEvent event) throws JposException
      {
         ScannerHostApplication.this.log.debug(" ::: ScannerEventListener :: handleDataEvent() : " + "Received DataEvent = " + event);
         // Scan data is read and sent only when a scanner is present.
         if( ScannerHostApplication.this.scanner != null )
         {
            this.scanDataEvent.setData(ScannerHostApplication.this.scanner.getScanData());
            this.scanDataEvent.setLabel(ScannerHostApplication.this.scanner.getScanDataLabel());
            this.scanDataEvent.setSymbology(ScannerHostApplication.this.scanner.getScanDataType());
            ScannerHostApplication.this.sendMessage(this.scanDataEvent);
         }
         ScannerHostApplication.this.log.debug(" ::: ScannerEventListener :: handleDataEvent() : " + "Sent DataEvent = " + this.scanDataEvent);
         try
         {
            // JavaPOS clears DataEventEnabled when it delivers a DataEvent, so setting it true
            // again allows the next scan to be reported.
            ScannerHostApplication.this.scanner.setDataEventEnabled(true);
         }
         catch (JposException e)
         {
            ScannerHostApplication.this.log.error(" ::: EventListener :: dataOccured() : Error occured while re-setting DataEventEnabled to true : Error Message = " + e.getMessage(), e);
            // A failure to re-enable data events is passed to handleException and is not thrown
            // out of this method.
            handleException(e);
         }
      }
      protected void handleStatusUpdateEvent(StatusUpdateEvent event) throws JposException
      {
         super.handleStatusUpdateEvent(event);
      }
      /**
       * This returns a fresh ScannerStatusUpdateEvent, and the status value of the incoming
       * JavaPOS event is not read here.
       */
      protected msg.d.StatusUpdateEvent internalHandleStatusUpdateEvent(StatusUpdateEvent event) throws JposException
      {
         return new ScannerStatusUpdateEvent();
      }
   }
}

package com.ibm.OS4690.jiop;

import jpos.BaseControl;
import jpos.JposConst;
import jpos.JposException;
import jpos.ScannerConst;
import jpos.ScannerControl12;
import jpos.ScannerControl14;
import jpos.events.DataEvent;
import jpos.events.DataListener;
import jpos.events.ErrorEvent;
import jpos.events.ErrorListener;

/**
    This class is used to claim (listen to) the scanner.
 */
final class ScannerControl
implements Runnable,
           StateChangeListener,
           SystemBusyListener,
           IOPShutdownListener,
           DataListener,
           ErrorListener,
           ScannerConst, 
           QueueStatusChangeListener,
           JposConst
{

    private JIOPBackEnd jiop;
    private ScannerControl14 scanner;
    private boolean scannerClaimed;
    private boolean closed;
    private boolean scannerOffline; 
    private String deviceName; 

    public static final int PIS_SCANACCESS_c =  129; 

    public static final int SCAN_RSS_14 = -1;

    public static final int SCAN_RSS_EXPANDED = -2;

    /**
     * Without the JIOP.NoDev property the constructor looks up the JavaPOS control for
     * deviceNumber and starts the claim thread. If the lookup returns null or throws, it returns
     * early and no shutdown listener is registered. deviceName is never assigned here, so the log
     * lines print null.
     */
    ScannerControl(JIOPBackEnd jiop, int deviceNumber)
    {
        this.jiop = jiop;

        scannerClaimed = false;
        closed = false; 

        if (jiop.getProperties().getProperty("JIOP.NoDev") == null)
        {
            try
            //this may fail if the scanner is not configured
            {
                // The cast assumes the accessor hands back a 1.4 scanner control. Any other
                // control type fails here with a ClassCastException, which the JposException catch
                // does not handle.
                scanner = (ScannerControl14)jiop.getOS4690Accessor().getJavaPOSControlOrService(deviceNumber);

                if (scanner == null)
                {
                    jiop.debug.println("NULL JavaPOS Scanner Base Control from "+jiop.getOS4690Accessor());
                    return; 
                }

                // Claiming runs on its own thread so that a claim that blocks or retries does not
                // hold up construction of the back end.
                new Thread(this, "Scanner-Claim").start(); 
            }
            catch (JposException e)
            {
               jiop.debug.println("Scanner " + deviceName + " not configured/attached - failed on JavaPOS open().");
               jiop.debug.println("Scanner JPOS errorcode = " + e.getErrorCode());
               jiop.debug.println("Scanner JPOS error description = " + e.getMessage());
               scanner = null; //object scanner isn't usable for a Javapos scanner object that doesn't exist
               return; 
            }
        }

        jiop.addIOPShutdownListener(null, this);
    }

    /*
     * Keep trying to claim the scanner if it isn't claimed.
     */
    public void run()
    {
        // The first claim waits up to 5000 ms. After a failure the wait drops to 100 ms, and the
        // 15-second sleep below sets the real retry pace.
        int timeout = 5000; 
        boolean abort = false; 
        // The loop ends once the claim succeeds, once listener setup throws, or once jiopShutdown
        // sets closed from another thread.
        while (!scannerClaimed && !abort && !closed)
        {
            try 
            {
                ((BaseControl)scanner).claim(timeout); 
                jiop.debug.println("Scanner " + deviceName + " claimed"); 
                scannerClaimed = true; 
            }
            catch (JposException e)
            {
                jiop.debug.println("Failed to claim scanner " + deviceName + ", retrying."); 
                timeout = 100; //give the other thread a chance to finish closing the scanner
            }

            try
            {
                /*
                 * This may fail if the scanner is turned off or detached
                 */
                if (scannerClaimed) 
                {
                    ((ScannerControl12)scanner).addDataListener(this); 
                    ((ScannerControl12)scanner).addErrorListener(this); 
                    ((ScannerControl12)scanner).setDecodeData(true); //setting this to true enables the scanner
                    //to attempt to decode the data
                    jiop.getTableProcessor().addStateChangeListener(this); 
                    // Listeners are added only after a successful claim, so callbacks never reach
                    // a scanner this object does not hold. Each callback still checks
                    // scannerClaimed on its own.
                    jiop.addSystemBusyListener(null, this);
                    jiop.getInputQueue().addQueueStatusListener(this); 

                    //the queue may already be locked but it will may need the scanner enabled.
                    updateScanner(jiop.getTableProcessor().getCurrentState()); 
                }
            }
            catch (JposException e)
            {
                jiop.trace.caught(this, "scanner control exception", (short) 0, e);

                //an error at this stage probably means we no longer control the scanner
                jiopShutdown();
                // jiopShutdown has already set closed and released the scanner. abort stops the
                // loop even when scannerClaimed was not cleared.
                abort = true; 
            }

            /*
             * if it doesn't claim correctly on start up, wait a period of
             * time before trying again
             */
            try
            {
                // The sleep applies only when the claim failed. After a success the loop condition
                // exits immediately.
                if (!scannerClaimed)
                    Thread.currentThread().sleep(15000); 
            }
            catch (InterruptedException ignore){} 
        } //while loop 

        //the scanner can not be claimed, as a result just tare everything down
        if (closed)
            reset(); 
    }


    /**
    * A method of the <code>SystemBusyListener</code> interface.
    */
    public void systemBusy(SystemBusyEvent event)
    {
        // Busy events can arrive before the claim thread finishes. Touching an unclaimed device
        // would only raise JavaPOS errors.
        if (!scannerClaimed)
            return; 

        try
        {
            if (((BaseControl)scanner).getDeviceEnabled()) {
                jiop.debug.println("System busy, disabling scanner" + deviceName);
                ((BaseControl)scanner).setDeviceEnabled(false);
            }
            // A successful JavaPOS call shows the device is reachable, so any earlier offline flag
            // is cleared.
            setScannerOffline(false);
        }
        catch (JposException e)
        {
            processJposException(e); 
        }
    }

    public void queueStatusChange(QueueStatusChangeEvent event)
    {
        if (!scannerClaimed)
            return; 

        // Only the locked transition is handled. Re-enabling after an unlock is left to the next
        // state change.
        if (event.isLocked())
        {
            try
            {
                if (((BaseControl)scanner).getDeviceEnabled()) {
                    jiop.debug.println("Queue locked, disabling scanner" + deviceName);
                    ((BaseControl)scanner).setDeviceEnabled(false);
                }
                setScannerOffline(false);
            }
            catch (JposException e)
            {
                processJposException(e); 
            }
        }
    }

    /**
     * A method of the StateChangeListener callback
     * @param event
     */
    public void stateChanged(StateChangeEvent event)
    {
        if (!scannerClaimed)
            return; 

        // event.getState() may be null, and updateScanner treats null as disable everything.
        updateScanner(event.getState()); 
    }

    /*
     * update the JavaPOS scanner
     */
    void updateScanner(State state)
    {
        // A null state disables the scanner unconditionally, without checking whether it is
        // currently enabled.
        if (state == null)
        {
            //change to the null state which is used to disable/turn off 
            //any device that is currently producing input
            try
            {
                /*
                 * if the state is null then all devices must be turned off
                 */
                jiop.debug.println("updateScanner() for null state, disabling scanner " + deviceName); 
                ((BaseControl)scanner).setDeviceEnabled(false);
                setScannerOffline(false);
            }
            catch(JposException e)
            {
                processJposException(e); 
            }
            return; 
        }

        try
        {
        // The scanner is toggled only when the state's ScannerInputAllowed flag differs from the
        // device's current enabled status, so repeated events with the same state make no calls.
        if (state.isScannerAllowed() && 
            !((BaseControl)scanner).getDeviceEnabled())
            {
                jiop.debug.println("updateScanner() for state change, enabling scanner " + deviceName); 
                ((BaseControl)scanner).setDeviceEnabled(true);

                ((ScannerControl12)scanner).setDataEventEnabled(true);
                // DataEventEnabled is set again on enable because JavaPOS clears it after each
                // delivered data event.
                setScannerOffline(false);
            }
            else if (!state.isScannerAllowed() && 
                     ((BaseControl)scanner).getDeviceEnabled())
            {
                jiop.debug.println("updateScanner() for state change, disabling scanner " + deviceName); 
                ((BaseControl)scanner).setDeviceEnabled(false); 
                setScannerOffline(false);
            }
        }
        catch(JposException e)
        {
            processJposException(e); 
        }
    }

    /** 
     * DataListener.dataOccurred()
     * @param event The JavaPOS DataEvent
     */ 
    public void dataOccurred(DataEvent event)
    {
        // The good-scan tone sounds before the data is read, so it plays even if reading the label
        // then fails.
        jiop.getToneControl().soundGoodScan();
        jiop.debug.println("Received scanner " + deviceName + " data.");

        try
        {

            byte[] rawData = ((ScannerControl12)scanner).getScanData();
            jiop.debug.println("ScanDataType " + ((ScannerControl12)scanner).getScanDataType() + ", ScanDataLabel " + new String(((ScannerControl12)scanner).getScanDataLabel()));
            int scanDataType = ((ScannerControl12)scanner).getScanDataType(); 

            // ScanData is indexed at 0 and 1 with no length check. Data shorter than two bytes
            // throws ArrayIndexOutOfBoundsException, which the JposException catch does not
            // handle.
            if ( scanDataType == 0 && 
                 (rawData[0] == 0x0b && rawData[1] == 0x2a) //unknown type followed by the RSS-14 indicator
               )
            {
                 jiop.debug.println("Scan label is an RSS-14 label");

                 // Negative type codes (-1, -2) mark RSS labels that the device reported as type
                 // 0, so they cannot collide with positive JavaPOS symbology constants.
                 jiop.getLabelFormatter().processLabel(((ScannerControl12)scanner).getScanDataLabel(), SCAN_RSS_14);
            }
            else if (scanDataType == 0 && 
                 (rawData[0] == 0x0b && rawData[1] == 0x2b) //unknown type followed by the RSS-EXPANDED indicator
                    )
            {
                 jiop.debug.println("Scan label is an RSS-EXPANDED label");

                 jiop.getLabelFormatter().processLabel(((ScannerControl12)scanner).getScanDataLabel(), SCAN_RSS_EXPANDED);
            }
            else
            {
                 jiop.getLabelFormatter().processLabel(((ScannerControl12)scanner).getScanDataLabel(),
                                                       ((ScannerControl12)scanner).getScanDataType());
            }

             // Re-arming is required because JavaPOS disables data events once a DataEvent is
             // delivered. Without this call, no further scans would arrive.
             jiop.debug.println("Enabling data events for scanner " + deviceName);
             ((ScannerControl12)scanner).setDataEventEnabled(true);
        }
        catch (JposException e)
        {
           processJposException(e); 
        }
    }

    /**
     * ErrorListener.errorOccurred()
     * @param event - The JavaPOS ErrorEvent
     */
    public void errorOccurred(ErrorEvent event)
    {
        jiop.debug.println("ErrorEvent received from scanner " + deviceName);
        jiop.getToneControl().soundBadScan();
    }

    /**
     * IOPShutdownListener callback
     */
    public void jiopShutdown()
    {
        jiop.debug.println("JIOP Shutdown, releasing scanner " + deviceName); 

        closed = true; 
        // closed is set first so that the claim thread stops retrying, even if no release happens
        // here.
        if (scanner != null && scannerClaimed == true)
        {
            reset(); 
        }
    }

    /*
     * Use the JavaPOS API to release the scanner
     */
    void reset()
    {
        try
        {
            // close() runs even when the scanner was never claimed. If release or close throws,
            // scanner and scannerClaimed keep their old values.
            if (scannerClaimed == true)
                ((BaseControl)scanner).release();
            ((BaseControl)scanner).close();
            scanner = null;     
            scannerClaimed = false; 
        }
        catch (JposException e)
        {
            jiop.trace.caught(this, "Failed to release scanner", (short) 0, e);
        }
    }

    /**
     * Sets the scanner offline flag.
     * @param scannerOffline
     * @return <code>true</code> if the flag changed
     */
    synchronized boolean setScannerOffline(boolean scannerOffline) {
        jiop.debug.println("ScannerControl.setScannerOffline(" + scannerOffline + ") " + deviceName);
        // The return value reports a transition, so callers can react only when the flag actually
        // flips.
        boolean changed = (scannerOffline != this.scannerOffline);
        this.scannerOffline = scannerOffline;
        return changed;
    }

    /**
     * getScannerOffline
     * @param checkOnly Not used
     */
    synchronized boolean getScannerOffline(boolean checkOnly) {
        return scannerOffline;
    }

    /**
     * 
     * JIOP JavaPOS exception event handler
     * 
     * @param e JposException specific for the JavaPOS operation
     */
    void processJposException(JposException e)
    {
        boolean dumpTrace = true;

        // Repeated offline errors are traced only the first time. Later ones leave the flag
        // unchanged and are silently dropped.
        if (e.getErrorCode() == JPOS_E_OFFLINE)
        {
           if (setScannerOffline(true) == false)
           {
              dumpTrace = false;
           }
        }

        if (dumpTrace == true)
        {
           jiop.trace.caught(this, "ScannerControl exception", (short) 0, e);
        }

    }

    /**
     * Indicates whether or not a scanner is attached.
     * @return <code>true</code> if scanner is available, <code>false</code> otherwise.
     */
    public boolean isScannerAttached() {
        if (scanner == null) return false;
        return true;
    }

    /**
     * Passes a directIO command to the JPOS scanner device.
     * @param directIO_Id - <code>ScannerControl.PIS_SCANACCESS_c</code>
     * @param codeAndUniqueId - command data
     * @param obj - Associated object
     */
    public void sendDirectIO(int directIO_Id, int[] codeAndUniqueId, Object obj) throws JposException
    {
        // Only PIS_SCANACCESS_c (129) is forwarded. Any other ID is traced and rejected with
        // JPOS_E_ILLEGAL.
        switch (directIO_Id) {

            case PIS_SCANACCESS_c:
               try {
                  ((BaseControl)scanner).directIO(directIO_Id, codeAndUniqueId, obj);
               } catch (JposException e) {
                  processJposException(e);
                  // The device's own error code is replaced by JPOS_E_ILLEGAL, so callers cannot
                  // see the original code.
                  throw new JposException(JPOS_E_ILLEGAL);
               }
               break;

            default:
               processJposException(new JposException(JPOS_E_ILLEGAL, "DirectIO Command is invalid."));
               throw new JposException(JPOS_E_ILLEGAL);
        }
    }

}

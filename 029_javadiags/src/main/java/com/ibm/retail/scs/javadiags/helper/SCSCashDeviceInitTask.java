/*
 * Runs as a background task that keeps sending an init command to the cash devices every 500 ms
 * for as long as the cash framework reports that a retry is requested. The loop ends once the
 * retry flag reads false or any exception is thrown.
 */
package com.ibm.retail.scs.javadiags.helper;

import org.apache.log4j.Logger;

/**
 * SCSCashDeviceInitTask class.
 * 
 */
public class SCSCashDeviceInitTask implements SCSSecurityModuleDefs, Runnable {
    private SCSCashFrameworkDeviceAccess cashFramework = null;
    private Logger log = Logger.getLogger(this.getClass().getName());
    
    /**
     * Constructor
     */
    public SCSCashDeviceInitTask() {
        try {
            // The framework is where run() polls the retry flag; a failure here is only logged and
            // leaves the field null.
            cashFramework = SCSCashFrameworkDeviceAccess.getCashFramework();
        } catch (Exception ex) {
            log.error(" SCSCashDeviceInitTask : Instantiation Of SCSCashFrameworkDeviceAccess Failed");
            log.error(" SCSCashDeviceInitTask : General Exception Trace ", ex);
        }
    }// constructor
    
    public void run() {
        // Any exception, including an interrupt during the sleep, is logged and ends the loop and
        // this thread.
        try {
            // check if retry has been requested
            while (cashFramework.getDoRetry()) {
                log.info("SCSCashDeviceInitTask : sending init command to cash devices ");
                // do retry
                cashFramework.sendInitDeviceCMD();
                // sleep a bit
                Thread.sleep(500);
            }
            log.info("SCSCashDeviceInitTask : task finished, thread ended");
        } catch (Exception ex) {
            log.error("SCSCashDeviceInitTask : cash initialization device message sending failed");
            log.error("SCSCashDeviceInitTask : Exception occurred: ", ex);
        }

    }// run
}// SCSCashDeviceInitTask

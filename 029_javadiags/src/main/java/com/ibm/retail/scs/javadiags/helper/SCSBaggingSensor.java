package com.ibm.retail.scs.javadiags.helper;

import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import org.apache.log4j.Logger;

/**
 * SCSBaggingSensor class.
 * 
 */
public class SCSBaggingSensor implements SCSSecurityModuleDefs {

    // logger
    private Logger log = Logger.getLogger(this.getClass().getName());
    // Bag sensor status flag - true for Blocked, false for Clear
    private static boolean baggingSensorOn = false;
    private SCSDiagsLocaleInfo localeInfo;

    /*
     * Constructor
     */
    public SCSBaggingSensor() throws Exception {
        try {
            localeInfo = SCSDiagsLocaleInfo.getInstance();
        } catch (Exception e) {
            log.error("SCSBaggingSensor() : General Exception ");
            throw e;
        }
    }// Constructor

    public static boolean isBaggingSensorOn() {
        return baggingSensorOn;
    }

    public static void setBaggingSensorOn(boolean baggingSensorOn) {
        SCSBaggingSensor.baggingSensorOn = baggingSensorOn;
    }

    /*
     * This method parses the replay message received from SocketSvr module and
     * returns the status of bagging sensor.
     */
    public String formatBaggingSensorMsg(byte[] data) {
        String receivedata = "";
        // Sensor reading is in byte 4
        switch (data[4]) {
            // 0 represents Clear Status
            case 0x30:
                receivedata = this.localeInfo.loadLabel("mainBaggingSensorCleared");
                setBaggingSensorOn(false);
                break;
            // 1 presents Blocked Status
            case 0x31:
                receivedata = this.localeInfo.loadLabel("mainBaggingSensorBlocked");
                setBaggingSensorOn(true);
                break;
            default:
                log.error("formatBaggingSensorMsg() Unknown Sensor Reading received from Bagging Area Sensor");
        }

        return receivedata;
    }// formatBaggingSensorMsg
}// SCSBaggingSensor

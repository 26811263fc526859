package com.ibm.retail.scs.javadiags.helper;

import com.ibm.retail.scs.javadiags.ui.SCSDiagsErrorHandler;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jpos.POSPrinter;
import jpos.POSPrinterConst;

import org.apache.log4j.Logger;

/**
 * SCSPrintTest class.
 * 
 */
public class SCSPrintTest {

    // logger
    private Logger log = Logger.getLogger(this.getClass().getName());
    private SCSDiagsLocaleInfo localeInfo;
    private POSPrinter posPrinter = null;
    private Date today = null;
    private SimpleDateFormat dateFormatter = null;
    private String printTestDateTimeStr = null;
    private String printTestOutputStr = null;

    /*
     * Constructor
     */
    public SCSPrintTest() {
        today = new Date();
        dateFormatter = new SimpleDateFormat("MMM dd, yyyy h:mm:ss a");
        localeInfo = SCSDiagsLocaleInfo.getInstance();
    }// Constructor

    /**
     * Prints data to a specified device.
     * 
     * @param deviceName device's logical name
     * @param containt the Strings to be printed out
     */
    public void doTest(String deviceName, ArrayList<String> containt) {
        try {
            posPrinter = new POSPrinter();
            posPrinter.open(deviceName);
            // specifies the time in milliseconds to wait for exclusive
            // access to the device.
            int timeout = 1000;
            posPrinter.claim(timeout);
            // notify the device driver that the device can now be used.
            posPrinter.setDeviceEnabled(true);
            log
                            .info("doTest() Printer is ready to print : "
                                            + deviceName);

            // Print the content to be printed out
            for (int i = 0; i < containt.size(); i++) {
                posPrinter.printNormal(POSPrinterConst.PTR_S_RECEIPT,
                                containt.get(i));
            }// for

            // Add feed after the text
            posPrinter.printNormal(POSPrinterConst.PTR_S_RECEIPT, "");

            posPrinter.close();
            log
                            .info("doTest() Device released, and print operation finished");

        } catch (Exception e) {
            log.error("doTest() exception ocurred: " + e.getMessage());
            // close the device if it was opened, which also releases the claim
            try {
                posPrinter.close();
            } catch (Exception ce) {
                // not opened, or already closed
            }
            SCSDiagsErrorHandler.showErrorMsg(
                            this.localeInfo.loadDisplayString("SCSAlert"),
                            this.localeInfo.loadDisplayString("ErrorPrintTest"));
        }

    }// doTest

    /*
     * Returns a ArrayList of Strings
     */
    public ArrayList<String> getSampleText() {

        ArrayList<String> allChars = new ArrayList<String>();

        printTestDateTimeStr = localeInfo.loadLabel("PrintTestDateTime");
        printTestOutputStr = localeInfo.loadLabel("PrintTestOutput");

        allChars.add("" + printTestOutputStr);
        allChars.add(printTestDateTimeStr + dateFormatter.format(today));
        allChars.add("___________________________________");

        StringBuffer strBuf = new StringBuffer();
        for (int i = 32; i <= 255; i += 32) {
            for (int j = 0; j < 32; j++) {
                strBuf = strBuf.append((char) (i + j));
            }
        }

        allChars.add(strBuf.toString());
        allChars.add("___________________________________");
        return allChars;
    }// getSampleText
}// SCSPrintTest

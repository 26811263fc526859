package com.ibm.retail.scs.javadiags.helper;

import com.ibm.retail.scs.javadiags.commlib.SCSSocketClient;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsErrorHandler;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsMainLayout;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * SCSCouponBox class.
 * 
 */
public final class SCSCouponBox implements SCSSecurityModuleDefs {

    // logger
    private Logger log = Logger.getLogger(this.getClass().getName());
    private SCSDiagsLocaleInfo localeInfo = null;
    private SCSSocketClient client = null;
    // Output buffer
    private byte[] usbOutMsgDataReport = new byte[MSG_PACKET_SIZE];
    // Coupon Box open flag - true for open
    private static boolean openFlag = false;
    // Top row flag - true for top row
    private static boolean topRowFlag = false;
    // Requestt status - true if already requested
    private static boolean requestStatus = false;

    // last top and bottom row IDs read from the coupon box
    private String topRow = "";
    private String bottomRow = "";

    // counts received replies before the row IDs are shown again
    private int countToShow = 0;

    /*
     * Constructor
     */
    public SCSCouponBox() throws Exception {
        try {
            localeInfo = SCSDiagsLocaleInfo.getInstance();
            client = SCSSocketClient.getSocketInstance();
        } catch (UnknownHostException uhe) {
            log.error("SCSCouponBox() : UnknownHost Exception");
            throw uhe;
        } catch (ConnectException ce) {
            log.error("SCSCouponBox() : Connect Exception ");
            throw ce;
        } catch (IOException ioe) {
            log.error("SCSCouponBox() : IO Exception ");
            throw ioe;
        } catch (Exception e) {
            log.error("SCSCouponBox() : General Exception ");
            throw e;
        }
    }// Constructor

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean flag) {
        openFlag = flag;
    }

    public boolean isTopRowFlag() {
        return topRowFlag;
    }

    public void setTopRowFlag(boolean flag) {
        topRowFlag = flag;
    }

    public boolean isRequestStatusFlag() {
        return requestStatus;
    }

    public void setRequestStatusFlag(boolean flag) {
        requestStatus = flag;
    }

    /*
     * This method parses the received replay message.
     */
    public List<String> formatCouponboxMsg(byte[] data) {

        List<String> formatedData = new ArrayList<String>();
        int topRow2Byte = 0x0000;
        int bottomRow2Byte = 0x0000;

        countToShow++;
        try {
            // 4, 7: response command for both Columbia and Alto
            // 66: response command for Columbia
            // IDs are shown every 2nd reply on Columbia, every 5th otherwise
            if ((data[4] == 0x34 || data[4] == 0x37 || data[4] == 0x42)
                            && countToShow >= (SCSSecurityController.isColumbiaModel() ? 
                            		2 : 5)) {

                // pad the low byte of each ID to two hex digits
                topRow2Byte = data[6] & 0xff;
                bottomRow2Byte = data[8] & 0xff;

                topRow = Integer.toHexString(data[5]) 
                					+ (Integer.toHexString(topRow2Byte)
                							.length() == 1 ? 0 + Integer.toHexString(topRow2Byte) : 
                								Integer.toHexString(topRow2Byte));
                bottomRow = Integer.toHexString(data[7]) 
                					+ (Integer.toHexString(bottomRow2Byte)
                									.length() == 1 ? 0 + Integer.toHexString(bottomRow2Byte) : 
                										Integer.toHexString(bottomRow2Byte));


                // add to display
                formatedData.add("TOP_ID_0" + topRow);
                formatedData.add("BOTTOM_ID_0" + bottomRow);

                // reset countToShow
                countToShow = 0;
            }

            // if top row flag is true, set it to false, send command, and update
            // the
            // display
            if (isTopRowFlag()) {
                setTopRowFlag(false);
                sendCBcommand((byte) 0x31);
                formatedData.add(this.localeInfo
                                .loadLabel("couponInsertNextCoupon"));

                topRow2Byte = data[6] & 0xff;
                bottomRow2Byte = data[8] & 0xff;

                topRow = Integer.toHexString(data[5])
                                + (Integer.toHexString(topRow2Byte)
                                        .length() == 1 ? 0 + Integer.toHexString(topRow2Byte) :
                                            Integer.toHexString(topRow2Byte));
                bottomRow = Integer.toHexString(data[7])
                                + (Integer.toHexString(bottomRow2Byte)
                                        .length() == 1 ? 0 + Integer.toHexString(bottomRow2Byte) :
                                            Integer.toHexString(bottomRow2Byte));

                // add to display
                formatedData.add("TOP_ID_0" + topRow);
                formatedData.add("BOTTOM_ID_0" + bottomRow);

                setRequestStatusFlag(true);

            }// if

            if (isOpenFlag() && data[3] == 0x70) {

                byte status = data[4];
                // what to get from status is info flag, case 1
                if (SCSSecurityController.isColumbiaModel()) {
                    status = data[4] == 0x30 ? data[5] : 0x00;

                }// if
                // coupon detected, update the display
                if ((status & 0x02) > 0) {
                    formatedData.add(this.localeInfo
                                    .loadLabel("couponCouponDetected"));
                    setRequestStatusFlag(true);
                    setTopRowFlag(true);
                }// if
                // if already full
                else if ((status & 0x04) > 0) {
                    formatedData.add(this.localeInfo
                                    .loadLabel("couponCBFull"));
                    setOpenFlag(false);
                }// if

            }// if
            setRequestStatusFlag(true);
        } catch (IOException ioe) {
            log.error("formatCouponboxMsg() : IO Exception Trace ", ioe);
            SCSDiagsMainLayout.setExceptionFlag(true);
            SCSDiagsErrorHandler.showErrorMsg(this.localeInfo
                            .loadDisplayString("SCSAlert"), this.localeInfo
                            .loadDisplayString("SCSClientLostConnection"));
        } catch (Exception e) {
            log.error("formatCouponboxMsg() : General Exception Trace", e);
        }
        return formatedData;
    }// formatCouponboxMsg

    public void sendCBcommand(byte command) throws Exception {

        // Initialize output byte buffer the contents of the
        // buffer to zero.
        Arrays.fill(usbOutMsgDataReport, (byte) 0);

        try {

            // Command message: |06|06|02|50|COMMAND|
            usbOutMsgDataReport[0] = 0x06;
            usbOutMsgDataReport[1] = 0x06;
            usbOutMsgDataReport[2] = 0x02;
            usbOutMsgDataReport[3] = 0x50;
            usbOutMsgDataReport[4] = command;

            client.sendMessage(usbOutMsgDataReport, MSG_PACKET_SIZE);

            // set the flag to true, so that the app no longer allow other
            // command
            if (command == 0x32) {
                setRequestStatusFlag(true);
            }

        } catch (IOException ioe) {
            log.error("sendCBcommand() : IO Exception Trace ", ioe);
            SCSDiagsMainLayout.setExceptionFlag(true);
            SCSDiagsErrorHandler.showErrorMsg(this.localeInfo
                            .loadDisplayString("SCSAlert"), this.localeInfo
                            .loadDisplayString("SCSClientLostConnection"));
        } catch (Exception e) {
            log.error("sendCBcommand() : General Exception ");
            throw e;
        }

    }// sendCBcommand

    public void sendCouponMsgToSecMod() throws Exception {
        // Initialize output byte buffer the contents of the
        // buffer to zero.
        Arrays.fill(usbOutMsgDataReport, (byte) 0);

        try {

            // Command message Columbia: |06|06|02|50|34|
            // Command message Alto: |06|06|02|5A|37|
            usbOutMsgDataReport[0] = 0x06;
            usbOutMsgDataReport[1] = 0x06;
            usbOutMsgDataReport[2] = 0x02;

            if (SCSSecurityController.isColumbiaModel()) {
                usbOutMsgDataReport[3] = 0x50;
                usbOutMsgDataReport[4] = 0x34;
            } else {
                usbOutMsgDataReport[3] = 0x5A;
                usbOutMsgDataReport[4] = 0x37;
            }

            client.sendMessage(usbOutMsgDataReport, MSG_PACKET_SIZE);

        } catch (IOException ioe) {
        	// only report when no connection error has been flagged yet
            if(!SCSDiagsMainLayout.getExceptionFlag()){
                log.error("sendCouponMsgToSecMod() : IO Exception");
                throw ioe;
            }
        } catch (Exception e) {
        	// same as above
            if(!SCSDiagsMainLayout.getExceptionFlag()){
                log.error("sendCouponMsgToSecMod() : General Exception ");
            	throw e;
            }
        }

    }// sendCouponMsgToSecMod
}// SCSCouponBox

/*
 * Receives device packets from a socket client on background SwingWorker threads and decodes each
 * one by its leading bytes. It passes the packet to the matching device helper for formatting and
 * forwards the result to registered listeners as a message type, a string and a flag. One worker
 * reads fixed-size byte packets and routes cash, scanner, scale, security scale, EAS, proximity,
 * bagging, curtain, coupon box and acknowledgement messages. A second worker, started only on the
 * Columbia model, reads map-shaped messages for scanner, scale and cash framework devices. Both
 * workers start in the private constructor, so the first getInstance call begins listening, and
 * each stops on setExitThreadFlag(true) or on an exception.
 */
package com.ibm.retail.scs.javadiags.commlib;

import com.ibm.retail.scs.javadiags.helper.SCSBaggingSensor;
import com.ibm.retail.scs.javadiags.helper.SCSCashDevice;
import com.ibm.retail.scs.javadiags.helper.SCSCashFrameworkDeviceAccess;
import com.ibm.retail.scs.javadiags.helper.SCSCouponBox;
import com.ibm.retail.scs.javadiags.helper.SCSCurtain;
import com.ibm.retail.scs.javadiags.helper.SCSEASTest;
import com.ibm.retail.scs.javadiags.helper.SCSErrorMap;
import com.ibm.retail.scs.javadiags.helper.SCSProximitySensor;
import com.ibm.retail.scs.javadiags.helper.SCSScannerScale;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityModuleDefs;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityScale;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsErrorHandler;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsMainLayout;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsSplashScreen;
import com.ibm.retail.scs.javadiags.util.SCSDiagsConfigLoader;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Frame;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

/**
 * Singleton that owns one socket client, the device helpers and the listener list; MSG_PACKET_SIZE
 * is used unqualified because it is inherited through SCSSecurityModuleDefs.
 */
public final class MessageHandler implements SCSSecurityModuleDefs {

    /** Socket client instance */
    private SCSSocketClient                 client;

    /** Socket listeners list */
    private List<ISocketListener<String>>   socketListenerList       = new ArrayList<ISocketListener<String>>();

    /** Create instance of the Message Handler */
    private volatile static MessageHandler  msgHandler;
    private Logger                          log                      = Logger.getLogger(getClass().getName());

    /** Indication for the Thread to exit */
    private static boolean                  exitThread               = false;

    /**
     * Reassembly state for scanner item IDs split over several packets: true while no split item
     * ID is open, set false by an accepted first-part packet and set back to true by the
     * completion packet or by a rejected one.
     */
    private static boolean                  isFirstInCompletePacket  = true;
    /**
     * Buffer where a split item ID is rebuilt: each part's payload is copied from index 3 on, and
     * bytes 0 to 2 get a header on completion, so at most 147 payload bytes fit.
     */
    private byte[]                          scannerScaleData         = new byte[150];
    /**
     * Number of payload bytes already copied into scannerScaleData for the open split item ID; it
     * is reset to zero after the completion packet is handled or rejected.
     */
    private static int                      packetLength             = 0;
    /**
     * Field initializers run before the constructor body, so the main frame is read from
     * SCSDiagsMainLayout as the handler is built, and the splash screen is created for that frame.
     */
    private Frame                           mainFrame                = SCSDiagsMainLayout.getMainFrame();
    /**
     * Splash screen that the workers hide when an error, a calibration result or a six sigma
     * result arrives.
     */
    SCSDiagsSplashScreen                    splashScreen             = SCSDiagsSplashScreen.getInstance(mainFrame, false);

    /**
     * Source of the localized display strings for every dialog and for the negative
     * acknowledgement log line.
     */
    private SCSDiagsLocaleInfo              localeInfo;

    /** The Error Map object reference */
    private SCSErrorMap                     errorMap                 = null;

    /** Different SCS Module Object References */
    private SCSCouponBox                    couponBox;
    private SCSSecurityScale                securityScale;
    private SCSProximitySensor              proximitySensor;
    private SCSBaggingSensor                baggingSensor;
    private SCSScannerScale                 scannerScale;
    private SCSCashDevice                   cashDevice;
    private SCSCashFrameworkDeviceAccess    cashFrameworkDevice      = null;
    private SCSCurtain                      curtainDevice;
    private SCSEASTest                      easTest;

    /** Different Counters */
    private static int                      totalMsgCount            = 0;
    /**
     * Acknowledgement and negative acknowledgement counts, raised by the byte-3 cases 83 and 70 of
     * the packet worker.
     */
    private static int                      ackCount                 = 0;
    private static int                      nAckCount                = 0;
    /**
     * Raised for each packet routed to the security scale case, before any of the checks that may
     * later drop it.
     */
    private static int                      secScaleMsgCount         = 0;
    private static int                      couponMsgCount           = 0;
    private static int                      proximityMsgCount        = 0;
    private static int                      baggingMsgCount          = 0;
    /**
     * Rises once for each single-packet item ID and once for each completion packet of a split
     * one, but not for first-part packets.
     */
    private static int                      scannerScaleItemIDCount  = 0;
    private static int                      scannerScaleWeightCount  = 0;
    private static int                      cashDeviceMsgCount       = 0;
    /**
     * Raised by the map worker for every non-null message; the two counters below split it by
     * device class, and the cash one counts only messages whose processing returned a list.
     */
    private static int                      frameworkMsgCount        = 0;
    private static int                      frameworkCashMsgCount    = 0;
    private static int                      frameworkScannerMsgCount = 0;

    /** Weight reported for calibrating the security scale */
    private String                          currentWeight            = "";

    /**
     * This Constructor should be private since this class needs to be singleton.
     * 
     */

    private MessageHandler() {

        // Any failure while building the handler is printed and rethrown, so no half-built
        // handler is kept and a later call to getInstance tries again.
        try {

            /** Load the Error Map Instance */
            errorMap = SCSErrorMap.getErroMapInstance();

            // Coupon box, security scale, proximity, bagging, scanner scale and EAS helpers are
            // created here with new.
            couponBox = new SCSCouponBox();
            securityScale = new SCSSecurityScale();
            proximitySensor = new SCSProximitySensor();
            baggingSensor = new SCSBaggingSensor();
            scannerScale = new SCSScannerScale();
            // Cash device, cash framework, curtain and locale info come from static accessors
            // rather than new.
            cashDevice = SCSCashDevice.getInstance();
            cashFrameworkDevice = SCSCashFrameworkDeviceAccess.getCashFramework();
            curtainDevice = SCSCurtain.getInstance();
            easTest = new SCSEASTest();
            localeInfo = SCSDiagsLocaleInfo.getInstance();

            /** Get the instance of the Socket Client */
            client = SCSSocketClient.getSocketInstance();

            /** Method call for initialization of thread to receive the data from client */
            initializeForData();

        } catch (Exception e) {
            // The cause is wrapped, so a caller of getInstance sees one unchecked exception type
            // whatever a helper constructor throws.
            e.printStackTrace();
            throw new IllegalStateException("Message Handler could not be initialized", e);
        }

    }

    /**
     * This method should be used to get the instance of the message handler
     * 
     * @return (MessageHandler) The Message Handler instance
     */
    public static MessageHandler getInstance() {

        // Double-checked locking: the volatile field makes the built instance visible to other
        // threads, and the second null check inside the lock stops two threads that both saw null
        // from building two handlers and starting two sets of workers.
        if (null == msgHandler) {
            synchronized (MessageHandler.class) {
                if (null == msgHandler) {
                    // If the constructor throws, the field stays null and the exception reaches
                    // the caller.
                    msgHandler = new MessageHandler();
                }
            }
        }
        return msgHandler;
    }

    /**
     * Method for exiting the Thread that is continuously spinning off the data
     */

    public static void setExitThreadFlag(boolean exitFlag) {
        // Both workers read this flag only at the top of each loop pass, so a worker blocked in a
        // receive call stops only after that call returns or throws; while the flag is set,
        // receive errors produce no dialog, and setting it back to false does not restart a worker
        // that has returned.
        exitThread = exitFlag;
    }

    /**
     * Method for registering the listeners for all the module specific objects to the Message Handler.This method can be called to register
     * respective listeners, based on module that they are operating from.
     * 
     */

    public void registerListener(ISocketListener<String> listener) {

        log.info("Message Handler :  Registering Listeners with Message Handler");
        // Listeners are kept and called in registration order; the same listener can be added
        // twice and is then called twice for each message.
        socketListenerList.add(listener);
    }

    /**
     * Method for UnRegistering the Registered Listeners from the Listeners List
     */

    public void unRegisterListener(ISocketListener<String> listener) {
        log.info("Message Handler :  Unregistering Registered Listeners from Message Handler");
        // Only the first matching entry is removed, so a listener registered twice stays
        // registered once.
        socketListenerList.remove(listener);
    }

    /**
     * Method Purpose : This is a private method to initialize and spin the thread that is explicitly responsible for processing the data from
     * server.
     * 
     */
    private void initializeForData() {

        /** Initialize a worker thread to keep receiving the data from the client on an as & when said basis */
        SwingWorker<Void, byte[]> worker = new SwingWorker<Void, byte[]>() {

            // Runs on a SwingWorker background thread, so every listener callback and dialog call
            // made by processData comes from this thread.
            @Override
            protected Void doInBackground() {

                // One buffer is reused for every receive, and processData gets the whole array, so
                // bytes past the latest read keep whatever earlier packets left there.
                byte[] bytes = new byte[MSG_PACKET_SIZE];
                int numBytes;

                while (true) {

                    try {

                        // cancel(true) marks the worker cancelled, and the loop ends once
                        // isCancelled reports true.
                        if (exitThread) {
                            cancel(true);
                            if (this.isCancelled()) {
                                log.info("Swing worker thread stopped");
                                break;
                            }
                        }

                        /** Check for the packet only if the thread is not asked to exit */
                        else {
                            /**
                             * Blocking call , that keeps listening for the on going server messages and keeps filling the bytes array. The call
                             * is blocked until the data is received by the client
                             */
                            numBytes = client.receiveData(bytes, MSG_PACKET_SIZE);

                            // Filters packets before any decoding: the first byte must be one of
                            // the listed values or the configured hand scanner port cast to a
                            // byte, and the second byte must be 6, 7, 8 or 0. Anything else, and
                            // any read of zero or fewer bytes, is dropped without logging.
                            // Example: a packet starting 5, 6 passes and reaches the cash branch;
                            // one starting 3, 6 is skipped.
                            if (numBytes > 0 && ((bytes[0] == 6 || bytes[0] == 16 || bytes[0] == 1
                                    || bytes[0] == 2 || bytes[0] == 5 || bytes[0] == 0 || bytes[0] == (byte) SCSDiagsConfigLoader
                                    .getHandScannerPort()))
                                    && (bytes[1] == 6 || bytes[1] == 7 || bytes[1] == 8 || bytes[1] == 0)) {

                                /** method call that formats the received message */
                                processData(bytes);
                            }

                        }
                    } catch (Exception e) {
                        // With exitThread set, the exception is taken as part of shutdown and is
                        // neither logged nor shown.
                        if (!exitThread) {
                            log.error("Exception ", e);
                            if (splashScreen.isShowing()) {
                                splashScreen.hideSplash();
                            }

                            /**
                             * If exception is already flagged, do not repeat showing the dialog again and again
                             */
                            if (!(SCSDiagsMainLayout.getExceptionFlag())) {
                                // The shared exception flag in SCSDiagsMainLayout limits the
                                // connection-reset dialog to one showing, even when both workers
                                // fail or a negative acknowledgement has already set the flag.
                                SCSDiagsMainLayout.setExceptionFlag(true);
                                SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSConnectionReset") + localeInfo.loadDisplayString("SCSRestartApp"));
                            }
                        }

                        // Any exception ends this reader: cancel(false) marks it cancelled without
                        // interrupting, and the worker returns; it keeps looping only if the
                        // cancel has no effect.
                        cancel(false);
                        log.info("Swing worker thread stopped");
                        if (this.isCancelled()) {
                            return null;
                        }
                    }
                }
                return null;
            }

            /**
             * processData method checks for the appropriate headers and parses it accordingly
             */
            protected synchronized void processData(byte[] data) {

                // local string to hold formatted message for all devices

                String formatedMsg = new String("");
                // Counts every packet that passed the header filter, including ones later dropped.
                // The method locks only this worker object, so it does not serialize with the map
                // worker's processData.
                totalMsgCount++;

                try {
                    // A legacy cash packet, first byte 5, is ignored on the Columbia model, where
                    // cash messages go through the map worker and the cash framework helper.
                    if (data[0] == 5) {
                        log.info("Recieved cash message for Legacy controller");

                        if (!SCSSecurityController.isColumbiaModel()) {
                            cashDeviceMsgCount++;
                            List<String> dataList = cashDevice.processCashDeviceMessages(data);
                            if (null != dataList) {
                                // The list is walked from its last element to its first, so a
                                // result [a, b, c] reaches listeners as c, then b, then a, each
                                // with flag true.
                                for (int i = dataList.size(); i > 0; i--) {
                                    notifyListeners("CASHDEVICE", dataList.get(i - 1), true);
                                }
                            }
                        }

                    } else if ((data[0] == 1 && (SCSDiagsConfigLoader.getScannerScaleType() == 4 || SCSDiagsConfigLoader
                            .getScannerScaleType() == 1)) || (data[0] == (byte) SCSDiagsConfigLoader.getHandScannerPort())
                            && SCSDiagsConfigLoader.getHandScannerType() != 0) {

                        // Reached for first byte 1 when the scanner scale type is 1 or 4, or for
                        // the hand scanner port byte when a hand scanner type is configured.
                        // Because && binds tighter than ||, the hand scanner type test applies
                        // only to the port case. Other packets fall to the byte-3 switch below.
                        log.info("Packet for scanner only or handScanner model or Scanner Scale");

                        // The second byte picks the packet kind: 7 for the first part of a split
                        // item ID, 6 for a complete single packet, and 8 for the last part of a
                        // split one.
                        if (data[1] == 7) {

                            /**
                             * The item ID did not fit into one 64 byte packet and arrives in several packets
                             */

                            log.info("ScannerOnly/Scanner Scale : Got Incomplete packet");

                            // A first part is accepted only while no split item ID is open, so a
                            // second first-part packet before the completion is ignored and the
                            // parts already stored are kept.
                            if (isFirstInCompletePacket) {
                                // The length byte is signed, so values from 128 up read as
                                // negative and are rejected; the bounds test keeps the copy inside
                                // both arrays. Example: a length of 60 that passes copies
                                // data[3..62] into scannerScaleData[3..62] and sets packetLength
                                // to 60.
                                int length = data[2];
                                if (length < 0 || length > data.length - 3 || length + 3 > scannerScaleData.length) {
                                    log.error("ScannerOnly/Scanner Scale : Invalid packet length " + length + ", skipping this packet");
                                } else {
                                    // Clearing the buffer keeps bytes of an earlier, longer item
                                    // ID out of the new one.
                                    Arrays.fill(scannerScaleData, (byte) 0);
                                    packetLength = length;
                                    System.arraycopy(data, 3, scannerScaleData, 3, packetLength);
                                    isFirstInCompletePacket = false;
                                    log.info("ScannerOnly/Scanner Scale : Skipping processing for this packet, as the data is incomplete");
                                }
                            }

                        } else if (data[1] == 6) {
                            // In a complete packet, 49 in byte 3 marks weight data and any other
                            // value an item ID; an empty formatting result is not forwarded.
                            if (data[3] == 49) {
                                log.info("ScannerScale Weight Data : packet for Weight");
                                scannerScaleWeightCount++;
                                formatedMsg = scannerScale.formatWeightData(data);
                                if (!formatedMsg.isEmpty()) {
                                    notifyListeners("SCANNERSCALE", formatedMsg, true);
                                }
                            } else {
                                scannerScaleItemIDCount++;
                                formatedMsg = scannerScale.formatItemID(data);
                                if (!formatedMsg.isEmpty()) {
                                    // The hand scanner flag is cleared after one use, so a later
                                    // item ID counts as hand scanner data only if the flag is set
                                    // again; both branches send the same message and differ only
                                    // in what they log.
                                    if (SCSScannerScale.isDataFromHandScanner()) {
                                        log.info("ScannerOnly : packet for handScanner model");
                                        SCSScannerScale.setDataFromHandScanner(false);
                                        notifyListeners("SCANNERSCALE", formatedMsg, false);
                                        log.info("handScanner - Scanned Barcode : " + formatedMsg);
                                    } else {
                                        log.info("ScannerOnly/Scanner Scale : packet for scanner only model");
                                        notifyListeners("SCANNERSCALE", formatedMsg, false);
                                        log.info("ScannerOnly/Scanner Scale - Scanned Barcode : " + formatedMsg);
                                    }
                                }
                            }
                        } else if (data[1] == 8 && !isFirstInCompletePacket) {

                            // Completion packets are used only while a first part is open;
                            // otherwise no branch matches and the packet is ignored.
                            scannerScaleItemIDCount++;
                            int length = data[2];
                            // Rejecting the packet also drops the stored first part, so the next
                            // first-part packet starts fresh. Example: with 60 bytes stored, a
                            // length of 100 gives 60 + 3 + 100 = 163, which exceeds the 150-byte
                            // buffer, and the packet is discarded.
                            if (length < 0 || length > data.length - 3 || packetLength + 3 + length > scannerScaleData.length) {
                                log.error("ScannerOnly/Scanner Scale - Invalid packet length " + length + ", discarding the incomplete Item ID");
                                packetLength = 0;
                                isFirstInCompletePacket = true;
                                return;
                            }
                            // Appends after the stored bytes. Example: with 60 stored, a 20-byte
                            // part lands at index 63, packetLength becomes 80, and the header
                            // written next is 1, 6, 80.
                            System.arraycopy(data, 3, scannerScaleData, packetLength + 3, length);
                            packetLength += length;
                            // Gives the rebuilt buffer the same second byte as a complete single
                            // packet plus the total length, so formatItemID reads it like one
                            // packet.
                            scannerScaleData[0] = 1;
                            scannerScaleData[1] = 6;
                            scannerScaleData[2] = (byte) packetLength;

                            log.info("ScannerOnly/Scanner Scale - Got the completion packet, Processing Item ID that came in multiple packets");
                            formatedMsg = scannerScale.formatItemID(scannerScaleData);
                            notifyListeners("SCANNERSCALE", formatedMsg, false);
                            // Resetting both fields closes the split item ID, so the next
                            // first-part packet is accepted.
                            packetLength = 0;
                            isFirstInCompletePacket = true;
                            log.info("ScannerOnly/Scanner Scale - Scanned Barcode : " + formatedMsg);

                        }

                    } else {

                        // All other packets are routed by byte 3; a value with no case leaves the
                        // switch with only the total count raised.
                        switch (data[3]) {

                        case 115:

                            secScaleMsgCount++;
                            // A scale type report is forwarded and then goes on through the checks
                            // below, so the same packet can also be handled as scale data.
                            if (data[4] == 49 && (data[5] == 97 || data[5] == 99)) {

                                formatedMsg = securityScale.formatScaleType(data);
                                notifyListeners("SECSCALETYPE", formatedMsg, false);
                            }

                            // Calibration data, 54 in byte 4, is dropped when no calibration is
                            // running.
                            if (data[4] == 54 && !securityScale.isCalibrationFlag()) {
                                log.error("MessageHandler() : calibration data is received, but calibration is inactive, skipping this message");
                                return;
                            }

                            // The checks below run in order: lane test collection, normal display,
                            // calibration, then six sigma results. Each of the first three
                            // returns, so a packet is handled by at most one of them.
                            if (securityScale.isLaneTestOn() && !securityScale.isSixSigmaResultReady() && !securityScale.isCalibrationFlag()) {
                                /**
                                 * Lane test is on, the data is only collected without notifying the listeners
                                 **/
                                securityScale.formatData(data, false);
                                // Data collected during the lane test is not sent to listeners.
                                return;
                            }

                            // Normal path: the scale is neither calibrating nor holding a six
                            // sigma result.
                            if (!securityScale.isSixSigmaResultReady() && !securityScale.isCalibrationFlag()) {

                                formatedMsg = securityScale.formatData(data, true);
                                /* Show the weight data only if neither six sigma test nor calibration weight request is active */
                                if (!securityScale.isSixSigmaTest() && !securityScale.isRequestCalibrateWeight()) {
                                    // With a carousel error pending, the data row is sent first;
                                    // then the error flag is cleared and the error text built from
                                    // the stored error code is sent.
                                    if (securityScale.isCarouselScaleErr()) {
                                        /*
                                         * Notify the listener by setting the show dialog to false, so that data is sent to the scale table
                                         */
                                        notifyListeners("SECSCALE", formatedMsg, false);
                                        SCSSecurityScale.setCarouselScaleErr(false);
                                        formatedMsg = securityScale.formatErrorMsg(SCSSecurityScale.getCarouselScaleErrorCode());
                                        notifyListeners("SECSCALE", formatedMsg, false);
                                    } else
                                        // Tell listeners about data
                                        notifyListeners("SECSCALE", formatedMsg, false);
                                }

                                // A pending calibration weight request on a non-carousel scale is
                                // answered once: the request is cleared and the first six bytes of
                                // the formatted text go out as CALWEIGHT. The text must encode to
                                // at least six bytes; otherwise the String constructor throws and
                                // the general error dialog is shown.
                                if (!SCSSecurityScale.isScaleTypeCarousel() && securityScale.isRequestCalibrateWeight()) {
                                    securityScale.setRequestCalibrateWeight(false);
                                    currentWeight = new String(formatedMsg.getBytes(), 0, 6);
                                    notifyListeners("CALWEIGHT", currentWeight, false);
                                }
                                return;
                            }

                            // Calibration path; it is skipped while a six sigma test runs, and
                            // then only the six sigma check below can act.
                            if (!securityScale.isSixSigmaTest() && securityScale.isCalibrationFlag()) {
                                log.info("processData() - scale data is received while calibration is in progress");

                                /** Once the scale completes the calibration process */
                                if (data[4] == 54) {
                                    // A calibration result ends calibration whatever its outcome:
                                    // 48 in byte 5 shows success, 49 or 50 shows failure, and any
                                    // other value shows no dialog. The post-calibration action
                                    // runs in all three cases.
                                    securityScale.setCalibrationFlag(false);

                                    if (data[5] == 48) {
                                        splashScreen.hideSplash();
                                        SCSDiagsErrorHandler.showInfoMsg(localeInfo.loadDisplayString("SCSSecScaleInfoAlert"),
                                                localeInfo.loadDisplayString("SCSCalibrationSuccess"));
                                    } else if (data[5] == 49 || data[5] == 50) {
                                        splashScreen.hideSplash();
                                        SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSSecScaleInfoAlert"),
                                                localeInfo.loadDisplayString("SCSCalibrationFailed"));
                                    }
                                    securityScale.doPostCalibrationAction();
                                    return;
                                }

                                formatedMsg = securityScale.formatData(data, true);

                                // On a legacy controller, any carousel scale data ends calibration
                                // at once. On the Columbia model, calibration ends only when a
                                // carousel error is pending, and other data is not forwarded.
                                if (SCSSecurityScale.isScaleTypeCarousel()) {

                                    /** Carousel scale on a legacy controller completes the calibration at once */
                                    if (!SCSSecurityController.isColumbiaModel()) {
                                        securityScale.setCalibrationFlag(false);
                                        splashScreen.hideSplash();
                                        SCSDiagsErrorHandler.showInfoMsg(localeInfo.loadDisplayString("SCSSecScaleInfoAlert"),
                                                localeInfo.loadDisplayString("SCSCalibrationComplete"));
                                        return;
                                    }
                                    /** Check if any error has occurred */
                                    if (securityScale.isCarouselScaleErr()) {
                                        securityScale.setCalibrationFlag(false);
                                        splashScreen.hideSplash();
                                        /*
                                         * Notify the listener by setting the show dialog to false, so that data is sent to the scale table
                                         */
                                        notifyListeners("SECSCALE", formatedMsg, false);
                                        SCSSecurityScale.setCarouselScaleErr(false);
                                        formatedMsg = securityScale.formatErrorMsg(SCSSecurityScale.getCarouselScaleErrorCode());
                                        notifyListeners("SECSCALE", formatedMsg, false);
                                    }
                                    return;
                                } else {
                                    // A non-carousel scale forwards each reading while calibration
                                    // runs.
                                    notifyListeners("SECSCALE", formatedMsg, false);
                                    return;
                                }
                            }

                            // Six sigma results are sent last element first, as in the cash
                            // branch, and the splash screen is hidden whether or not a result list
                            // came back.
                            if (securityScale.isSixSigmaResultReady()) {
                                List<String> dataList = securityScale.sixSigmaResult();
                                if (null != dataList) {
                                    for (int i = dataList.size(); i > 0; i--) {
                                        notifyListeners("SECSCALE", dataList.get(i - 1), true);
                                    }
                                }
                                splashScreen.hideSplash();
                            }

                            break;

                        case 120:
                            // EAS messages pass the helper's delete flag as the listener flag.
                            formatedMsg = easTest.processEASMsg(data);
                            notifyListeners("EASTEST", formatedMsg, SCSEASTest.isDeleteEASMsg());
                            break;

                        case 109:
                            proximityMsgCount++;
                            formatedMsg = proximitySensor.formatProxmitySensorMsg(data);
                            // Proximity and bagging messages pass the sensor's on state as the
                            // listener flag.
                            notifyListeners("PROXSNSR", formatedMsg, SCSProximitySensor.isProximitySensorOn());
                            break;

                        case 98:
                            baggingMsgCount++;
                            formatedMsg = baggingSensor.formatBaggingSensorMsg(data);
                            notifyListeners("BAGSNSR", formatedMsg, SCSBaggingSensor.isBaggingSensorOn());
                            break;

                        case 122:

                            // Only a byte 4 of 70 goes to curtain listeners, but every 122 packet,
                            // matching or not, continues into the coupon box code below.
                            if (data[4] == 70) {
                                formatedMsg = curtainDevice.formatFlatPackData(data);
                                notifyListeners("CURTAIN", formatedMsg, true);
                            }
                            // the packet is processed as coupon box message as well
                        case 112:
                            couponMsgCount++;
                            // Coupon results keep their list order, unlike the reversed cash and
                            // scale lists. An entry with a TOP_ID_ or BOTTOM_ID_ prefix is
                            // forwarded as the text after its last underscore, so "TOP_ID_3"
                            // reaches COUPONBOX_TOP listeners as "3".
                            List<String> dataList2 = couponBox.formatCouponboxMsg(data);
                            if (null != dataList2) {
                                for (String msg : dataList2) {
                                    if (msg.startsWith("TOP_ID_")) {
                                        notifyListeners("COUPONBOX_TOP", msg.substring(msg.lastIndexOf("_") + 1, msg.length()), true);
                                    } else if (msg.startsWith("BOTTOM_ID_")) {
                                        notifyListeners("COUPONBOX_BOTTOM", msg.substring(msg.lastIndexOf("_") + 1, msg.length()), true);
                                    } else {
                                        notifyListeners("COUPONBOX", msg, true);
                                    }
                                }
                            }
                            break;

                        case 97:
                            // During a lane test, 70 with 49 or 50 sends the security scale's
                            // results, 82 with 49 records a rear arch event, and 82 with 50 does
                            // nothing; the logs below label 70 as front arch and 82 as rear arch.
                            if (securityScale.isLaneTestOn()) {
                                if (data[4] == 70 && data[5] == 49) {
                                    List<String> dataList1 = securityScale.laneTestFrontArchBreak();
                                    if (null != dataList1) {
                                        for (int i = dataList1.size(); i > 0; i--) {
                                            notifyListeners("SECSCALE", dataList1.get(i - 1), true);
                                        }
                                    }
                                }

                                if (data[4] == 70 && data[5] == 50) {

                                    List<String> dataList1 = securityScale.laneTestFrontArchUnBreak();
                                    if (null != dataList1) {
                                        for (int i = dataList1.size(); i > 0; i--) {
                                            notifyListeners("SECSCALE", dataList1.get(i - 1), true);
                                        }
                                    }
                                }

                                if (data[4] == 82 && data[5] == 49) {
                                    securityScale.laneTestRearArchBreak();
                                }

                                if (data[4] == 82 && data[5] == 50) {
                                    // rear arch unbreak needs no action during the lane test
                                }
                            }

                            // curtain status and curtain messages
                            if (data[2] == 3 && data[4] == 55) {
                                // A packet with a length byte of 3 and 55 in byte 4 is sent to
                                // curtain listeners as a curtain status.
                                formatedMsg = curtainDevice.formatFlatPackData(data);
                                notifyListeners("CURTAIN", formatedMsg, true);
                            }
                            // Longer packets go to the curtain helper only while the security
                            // curtain is showing, and its result is passed straight to
                            // checkCurtainMessages.
                            if (SCSCurtain.isSecCurtainShowing() && data[2] > 3) {

                                String pktCount = curtainDevice.processCurtainMsg(data);
                                curtainDevice.checkCurtainMessages(pktCount);
                            }
                            // The arch bytes are only logged here, after the lane test and curtain
                            // handling above; other values are ignored.
                            switch (data[4]) {
                            case 70:
                                switch (data[5]) {

                                case 49:
                                    log.info("FRONT_ARCH: ARCH_BREAK");
                                    break;
                                case 50:
                                    log.info("FRONT_ARCH: ARCH_UNBREAK");
                                    break;

                                case 51:
                                    log.info("FRONT_ARCH: NO_ACTION");
                                    break;

                                default:

                                }
                                break;
                            case 82:
                                switch (data[5]) {

                                case 49:
                                    log.info("REAR_ARCH: ARCH_BREAK");
                                    break;
                                case 50:
                                    log.info("REAR_ARCH: ARCH_UNBREAK");
                                    break;

                                case 51:
                                    log.info("REAR_ARCH: NO_ACTION");
                                    break;

                                default:

                                }
                                break;
                            }
                            break;

                        case 83:
                            // Positive acknowledgements are counted and nothing else.
                            ackCount++;
                            break;

                        case 70:
                            // Byte 4 is the error code, mapped to a display label through the
                            // error map. Setting the shared exception flag also keeps the
                            // connection-reset dialog of the worker loops from appearing later.
                            log.info(" Received Negative Acknowledgement from Server, Command Failed");
                            log.info("Error Code   : " + data[4]);
                            log.info("Reason For Failure : " + localeInfo.loadDisplayString(errorMap.getErrorLabel(data[4])));
                            if (splashScreen.isShowing()) {
                                splashScreen.hideSplash();
                            }
                            SCSDiagsMainLayout.setExceptionFlag(true);
                            SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"),
                                    localeInfo.loadDisplayString(errorMap.getErrorLabel(data[4])) + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
                            nAckCount++;
                            break;

                        }
                    }
                } catch (UnknownHostException uhe) {
                    // UnknownHostException and ConnectException are subclasses of IOException, so
                    // they must be caught before it. These three handlers set the shared exception
                    // flag; the general handler below does not.
                    log.error("UnknownHost Exception Trace ", uhe);
                    SCSDiagsMainLayout.setExceptionFlag(true);
                    SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")
                            + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));

                } catch (ConnectException ce) {
                    log.error("Connect Exception Trace ", ce);
                    SCSDiagsMainLayout.setExceptionFlag(true);
                    SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")
                            + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));

                } catch (IOException ioe) {
                    log.error("IO Exception Trace ", ioe);
                    SCSDiagsMainLayout.setExceptionFlag(true);
                    SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n"
                            + localeInfo.loadDisplayString("SCSRestartApp"));

                } catch (Exception ex) {
                    // Any other exception shows a general error but leaves the exception flag
                    // unset, so a later connection-reset dialog can still appear.
                    log.error("Exception Trace ", ex);
                    SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")
                            + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
                }
            }
        };

        /** Start the Thread irrespective of data being exchanged. */
        worker.execute();

        /** Initialize a worker thread to keep receiving the data from the second socket */
        SwingWorker<Void, byte[]> worker_soc2 = new SwingWorker<Void, byte[]>() {

            @Override
            protected Void doInBackground() {

                // This worker reads whole messages as maps rather than raw bytes; a null map means
                // there is nothing to handle, and the loop waits again.
                HashMap<String, Object> msgMap = new HashMap<String, Object>();

                while (true) {

                    try {

                        // Stopping works as in the packet worker: the same static flag, then
                        // cancel and break.
                        if (exitThread) {
                            cancel(true);
                            if (this.isCancelled()) {
                                log.info("Swing worker thread stopped");
                                break;
                            }
                        }

                        /** Check for the packet only if the thread is not asked to exit */
                        else {
                            /**
                             * Blocking call , that keeps listening for the on going server messages. The call is blocked until the data is
                             * received by the client
                             */
                            msgMap = client.receiveDataOverSoc2();

                            if (msgMap != null) {
                                processData(msgMap);
                            }
                        }
                    } catch (Exception e) {
                        // Errors are reported as in the packet worker; the shared flag means at
                        // most one reset dialog appears across both workers.
                        if (!exitThread) {
                            log.error("Worker_soc2 Exception ", e);
                            if (splashScreen.isShowing()) {
                                splashScreen.hideSplash();
                            }

                            /**
                             * If exception is already flagged, do not repeat showing the dialog again and again
                             */
                            if (!(SCSDiagsMainLayout.getExceptionFlag())) {
                                SCSDiagsMainLayout.setExceptionFlag(true);
                                SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSConnectionReset") + localeInfo.loadDisplayString("SCSRestartApp"));
                            }
                        }

                        cancel(false);
                        log.info("Swing worker thread# 2 stopped");
                        if (this.isCancelled()) {
                            return null;
                        }
                    }
                }
                return null;
            }

            /**
             * processData method checks the device class of the message and passes it to the matching device
             */
            protected synchronized void processData(HashMap<String, Object> msgMap) {
                List<String> dataList = null;
                String device = null;
                // The "Data" entry is read as a map of strings, and its DeviceClass value picks
                // the device.
                HashMap<String, String> dataMap = (HashMap<String, String>) msgMap.get("Data");

                if (dataMap != null) {
                    device = dataMap.get("DeviceClass");
                }

                frameworkMsgCount++;

                // Only Scanner and Scale go to the scanner helper, and listeners get SCANNERSCALE
                // with an empty string rather than the data. Everything else, including a missing
                // Data map or DeviceClass, goes to the cash framework helper.
                if (device != null && ("Scanner".equals(device) || "Scale".equals(device))) {
                    scannerScale.formatFDAScannerData(msgMap);
                    notifyListeners("SCANNERSCALE", "", false);
                    frameworkScannerMsgCount++;
                } else {
                    dataList = cashFrameworkDevice.processCashDeviceMessages(msgMap);
                    if (null != dataList) {
                        // Results go out last element first. An empty list still sends one empty
                        // CASHDEVICE message, while a null list sends nothing and is not counted.
                        for (int i = dataList.size(); i > 0; i--) {
                            notifyListeners("CASHDEVICE", dataList.get(i - 1), true);
                        }

                        if (dataList.size() == 0) {
                            notifyListeners("CASHDEVICE", "", true);
                        }
                        frameworkCashMsgCount++;
                    }
                }

            }
        };

        /** The second thread is started only for the Columbia model */
        if (SCSSecurityController.isColumbiaModel()) {
            // On any other model, only the packet worker runs.
            worker_soc2.execute();
        }

    }

    /**
     * This method will iterate through the registered listeners and will notify them
     * 
     * @param msgType
     *            the message type
     * @param data
     *            the message data
     * @param flag
     *            flag passed on to the listeners
     */
    private void notifyListeners(String msgType, String data, boolean flag) {

        // Listeners run on the calling worker thread, one after another in registration order. An
        // exception from one skips the rest and reaches that worker's catch, which shows a dialog
        // for the packet worker and stops the map worker.
        if (!socketListenerList.isEmpty()) {
            for (ISocketListener<String> listener : socketListenerList) {
                listener.callBack(msgType, data, flag);
            }
        }

    }

    /**
     * Log counts for all the messages
     */
    public void logMessageCount() {
        // Writes the static counters to the log at info level; the values are totals since the
        // class was loaded, and nothing here resets them.
        log.info("==================================================================================");
        log.info("=======================MESSAGE HANDLER PACKET STATISTICS==========================");
        log.info("==================================================================================");
        log.info("\n");
        log.info(" Total Number of Messages received from Server     : " + totalMsgCount);
        log.info("\n");
        log.info(" Total Number of Negative Ack Messages received from Server     \t\t\t : " + nAckCount);
        log.info(" Total Number of Security Scale Messages received from Server   \t\t\t : " + secScaleMsgCount);
        log.info(" Total Number of Proximity Sensor Messages received from Server \t\t     : " + proximityMsgCount);
        log.info(" Total Number of Baggging Sensor Messages received from Server \t\t     : " + baggingMsgCount);
        log.info(" Total Number of Coupon Box Messages received from Server       \t\t\t : " + couponMsgCount);
        log.info(" Total Number of Scanner Scale Item ID Messages received from Server       : " + scannerScaleItemIDCount);
        log.info(" Total Number of Scanner Scale Weight Messages received from Server        : " + scannerScaleWeightCount);
        log.info(" Total Number of Cash Device Messages received from Server        \t\t : " + cashDeviceMsgCount);
        log.info(" Total Number of FDA Scanner Messages received from Server        \t\t : " + frameworkScannerMsgCount);
        log.info(" Total Number of FDA Cash Device Messages received from Server        \t : " + frameworkCashMsgCount);
        log.info("\n");
        log.info("==================================================================================");
    }

}

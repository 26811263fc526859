package com.ibm.retail.scs.javadiags.helper;

import com.ibm.retail.scs.javadiags.commlib.SCSSocketClient;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsErrorHandler;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsMainLayout;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 * SCSConveyor class.
 * 
 */
public class SCSConveyor implements SCSSecurityModuleDefs {

    // logger
    private Logger log = Logger.getLogger(this.getClass().getName());
    private SCSDiagsLocaleInfo localeInfo = null;
    private SCSSocketClient client = null;
    // Output buffer
    private byte[] usbOutMsgDataReport = new byte[MSG_PACKET_SIZE];
    // Front/Rear Conveyor direction status
    private boolean frontConveyorMovingForward;
    private boolean rearConveyorMovingReverse;
    // variables used in sending cmd message to security module
    private byte cmd1, cmd2, cmd3;
    // error messages
    private String errorMsgTitleStr, errorClientLostConnStr;

    /*
     * Constructor
     */
    public SCSConveyor() throws Exception {
        try {
            localeInfo = SCSDiagsLocaleInfo.getInstance();
            client = SCSSocketClient.getSocketInstance();
            frontConveyorMovingForward = false;
            rearConveyorMovingReverse = false;
            errorMsgTitleStr = localeInfo.loadDisplayString("SCSAlert");
            errorClientLostConnStr = localeInfo
                            .loadDisplayString("SCSClientLostConnection");
        } catch (UnknownHostException uhe) {
            log.error("SCSConveyor() : UnknownHost Exception");
            throw uhe;
        } catch (ConnectException ce) {
            log.error("SCSConveyor() : Connect Exception ");
            throw ce;
        } catch (IOException ioe) {
            log.error("SCSConveyor() : IO Exception ");
            throw ioe;
        } catch (Exception e) {
            log.error("SCSConveyor() : General Exception ");
            throw e;
        }
    }// constructor

    public boolean sendConveyorCMD(String beltType, byte beltDirection)
                    throws Exception {
        // Initialize output byte buffer the contents of the buffer to zero.
        Arrays.fill(usbOutMsgDataReport, (byte) 0);
        // This flag is to indicate if there was an attempt to set the conveyor
        // in a wrong direction
        boolean invalidDirection = false;

        // Building USB message for Conveyor
        if (beltType.equals("FRONT_CONVEYOR")) {
            // When front conveyor is moving forward, the rear conveyor must not
            // move in reverse direction.
            if (true == isRearConveyorMovingReverse()
                            && beltDirection == 0x32) {
                log
                                .info("sendConveyorCMD() Conveyor in wrong direction");
                invalidDirection = true;
                // rear conveyor in the opposite direction set to stop running
                sendConveyorCMD("REAR_CONVEYOR", (byte) 0x31);
                // stop this conveyor instead
                beltDirection = (byte) 0x31;
                log
                                .info("sendConveyorCMD() sending STOP command to Front Conveyor");
            }
            cmd1 = beltDirection;
            cmd2 = 0x30;
            cmd3 = 0x30;
        } else if (beltType.equals("REAR_CONVEYOR")) {
            // When rear conveyor is moving in reverse direction, the front
            // conveyor must not move in forward direction.
            if (true == isFrontConveyorMovingForward()
                            && beltDirection == 0x33) {
                log
                                .info("sendConveyorCMD() Conveyor in wrong direction");
                invalidDirection = true;
                // front conveyor in the opposite direction set to stop running
                sendConveyorCMD("FRONT_CONVEYOR", (byte) 0x31);
                // stop this conveyor instead
                beltDirection = (byte) 0x31;
                log
                                .info("sendConveyorCMD() sending STOP command to Rear Conveyor");
            }
            cmd1 = 0x30;
            cmd2 = beltDirection;
            cmd3 = 0x30;
        }// else if

        try {

            // Command message: |06|06|04|43|FRONTBELT|REARBELT|LIFTBELT|
            usbOutMsgDataReport[0] = 0x06;
            usbOutMsgDataReport[1] = 0x06;
            usbOutMsgDataReport[2] = 0x04;
            usbOutMsgDataReport[3] = 0x43;
            usbOutMsgDataReport[4] = cmd1;
            usbOutMsgDataReport[5] = cmd2;
            usbOutMsgDataReport[6] = cmd3;

            /* changes related to Columbia starts here */
            if (SCSSecurityController.isColumbiaModel()
                            && SCSDiagsMainLayout.isConveyorUnitController()) {
                usbOutMsgDataReport[0] = 0x10;
            }
            /* changes related to Columbia ends here */

            client.sendMessage(usbOutMsgDataReport, MSG_PACKET_SIZE);

            // updating status flag to reflect the current direction
            if (beltType.equals("FRONT_CONVEYOR")) {
                if (beltDirection == 0x32) {
                    setFrontConveyorMovingForward(true);
                } else {
                    setFrontConveyorMovingForward(false);
                }

            } else if (beltType.equals("REAR_CONVEYOR")) {
                if (beltDirection == 0x33) {
                    setRearConveyorMovingReverse(true);
                } else {
                    setRearConveyorMovingReverse(false);
                }
            }
        } catch (IOException ioe) {
            log.error("sendConveyorCMD() : IO Exception Trace ", ioe);
            SCSDiagsMainLayout.setExceptionFlag(true);
            SCSDiagsErrorHandler.showErrorMsg(errorMsgTitleStr,
                            errorClientLostConnStr);
        } catch (Exception e) {
            log.error("sendConveyorCMD() : General Exception ");
            throw e;
        }
        return invalidDirection;
    }// sendConveyorCMD

    public boolean isFrontConveyorMovingForward() {
        return frontConveyorMovingForward;
    }

    public void setFrontConveyorMovingForward(boolean frontConveyorMovingForward) {
        this.frontConveyorMovingForward = frontConveyorMovingForward;
    }

    public boolean isRearConveyorMovingReverse() {
        return rearConveyorMovingReverse;
    }

    public void setRearConveyorMovingReverse(boolean rearConveyorMovingReverse) {
        this.rearConveyorMovingReverse = rearConveyorMovingReverse;
    }

}// SCSConveyor

/*
 * Drives a proximity sensor on a security controller by writing fixed-size command packets through
 * a shared socket client, and turns incoming notification packets into localized status text. The
 * constructor fetches the socket client and error-map singletons. Each command builds a
 * zero-filled packet whose first five bytes hold the report number, subscribe id, 0x02, 'M' and a
 * command digit. Starting notifications sends '2' then '1' and waits for one acknowledgement,
 * stopping sends '3' and calibrating sends '4'. Decoding a state message updates a static on/off
 * flag that every instance shares.
 */
package com.ibm.retail.scs.javadiags.helper;

import com.ibm.retail.scs.javadiags.commlib.SCSSocketClient;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsErrorHandler;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

public class SCSProximitySensor implements SCSSecurityModuleDefs{

    private Logger    log             = Logger.getLogger(SCSProximitySensor.class.getName());
    private SCSSocketClient client = null;
    /**
     * Static, so one value is shared by all instances. It is set when a state message is decoded,
     * and calibration messages leave it unchanged.
     */
    private static boolean proximitySensorOn = false;
    private SCSDiagsLocaleInfo localeInfo;
    private SCSErrorMap errorMap = null;

    /**
     * Constructs SCSProximitySensor instance
     * 
     */
    public SCSProximitySensor() throws Exception {
        // The catch order matters: UnknownHostException and ConnectException are subclasses of
        // IOException, so they must come before it to get their own log lines. Every failure is
        // logged and rethrown.
        try {
	    client = SCSSocketClient.getSocketInstance();
	    errorMap = SCSErrorMap.getErroMapInstance();
        }
        catch(UnknownHostException uhe) {
            log.error("SCSProximitySensor() : UnknownHost Exception");
            throw uhe;
        }
        catch(ConnectException ce) {
            log.error("SCSProximitySensor() : Connect Exception ");
            throw ce;
        }
        catch(IOException ioe) {
            log.error("SCSProximitySensor() : IO Exception ");
            throw ioe;
        }
        catch(Exception e) {
            log.error("SCSProximitySensor() : General Exception ");
            throw e;
        }
    }
	/**
	 * @return the proximitySensorOn
	 */
	public static boolean isProximitySensorOn() {
		return proximitySensorOn;
	}

	/**
	 * @param proximitySensorOn the proximitySensorOn to set
	 */
	public void setProximitySensorOn(boolean proximitySensorOn) {
		SCSProximitySensor.proximitySensorOn = proximitySensorOn;
	}

	

	public byte startProximitySensorNotification() throws Exception{
		// Only bytes 0 to 4 are set; the rest of each MSG_PACKET_SIZE buffer stays zero, so that
		// constant must be at least 5.
		byte[] usbOutMsgDataReport = new byte[MSG_PACKET_SIZE];
		byte[] usbOutMsgDataRequest = new byte[MSG_PACKET_SIZE];
		byte retVal = 0;
        
        try {
        	// start report number
        	usbOutMsgDataReport[0] = 0x06;
        	// subscribe id
        	usbOutMsgDataReport[1] = 0x06;
        	usbOutMsgDataReport[2] = 0x02;
        	// ascii for M to access the security controller
        	usbOutMsgDataReport[3] = 0x4D;
        	// ASCII for 2
        	usbOutMsgDataReport[4] = 0x32;
        	log.info(" startProximitySensorNotification() : Initializes Proximity Sensor Notification ");
        	client.sendMessage(usbOutMsgDataReport, MSG_PACKET_SIZE);
        	
        	// start report number
        	usbOutMsgDataRequest[0] = 0x06;
        	// subscribe id
        	usbOutMsgDataRequest[1] = 0x06;
        	usbOutMsgDataRequest[2] = 0x02;
        	
        	// ascii for M to access the security controller
        	usbOutMsgDataRequest[3] = 0x4D;
        	// ASCII for 1
        	usbOutMsgDataRequest[4] = 0x31;
        	client.sendMessage(usbOutMsgDataRequest, MSG_PACKET_SIZE);
        	    	    	
        	// One acknowledgement is read only after both packets are sent, so it answers
        	// whichever the device acknowledges last.
        	retVal = client.waitForAck();
        	// A positive code becomes an exception carrying its error-map label. That exception
        	// then passes through the general catch below, so the success return is always zero or
        	// negative.
        	if (retVal > 0) {
        		throw new Exception(errorMap.getErrorLabel(retVal));
			}
        	
        }
        catch(IOException ioe) {
            log.error("startProximitySensorNotification() : IO Exception");
            throw ioe;
        }
        catch(Exception e) {
            log.error("startProximitySensorNotification() : General Exception ");
            throw e;
        }
        return retVal;
    }

    /**
     * Sends the single '3' packet and, unlike start, does not wait for an acknowledgement.
     */
    public void stopProximitySensorNotification() throws Exception{
		 byte[] usbOutMsgDataReport = new byte[MSG_PACKET_SIZE];
		 
		 try {
			 // start report number
			 usbOutMsgDataReport[0] = 0x06;
			 // subscribe id
			 usbOutMsgDataReport[1] = 0x06;
			 usbOutMsgDataReport[2] = 0x02;
			 
			 // ascii for M to access the security controller
			 usbOutMsgDataReport[3] = 0x4D;
			 // ASCII for 3
			 usbOutMsgDataReport[4] = 0x33;
			 client.sendMessage(usbOutMsgDataReport, MSG_PACKET_SIZE);
        
		 }
		 catch(IOException ioe) {
			 log.error("stopProximitySensorNotification() : IO Exception");
			 throw ioe;
		 }
		 catch(Exception e) {
			 log.error("stopProximitySensorNotification() : General Exception ");
			 throw e;
		 }
	 }

	/**
	 * On the Columbia branch the packet needs at least six bytes, because byte 5 is read; on the
	 * other branch it needs at least five.
	 */
	public String formatProxmitySensorMsg(byte[] data) {
		log.info("formatProxmitySensorMsg() formatting proximity sensor data");
		String receivedata = "";
		localeInfo = SCSDiagsLocaleInfo.getInstance();
		boolean proximitySensorBlocked = false;
		boolean proximityCalibrateData = false;
		
		//Two different proximity sensor notification messages are expected here
		//one from RetailHID model # 1 and !RetailHID model#2
		if (SCSSecurityController.isColumbiaModel()) {
			// Byte 4 is the message type: 0x31 is a state message, with bit 0 of byte 5 meaning
			// blocked (0x03 & 0x01 = 1 gives blocked), and 0x34 is a calibration result that
			// passed when byte 5 is 0x30. Any other type falls through as unblocked.
			if (data[4] == 0x31)
			{
				if ((data[5] & 0x01) > 0)
					proximitySensorBlocked = true;
				else
					proximitySensorBlocked = false;
			}
			else if (data[4] == 0x34) {
				log.info("formatProximitySensorMsg() : Calibrate sensor data received");
				proximityCalibrateData = true;
				if (data[5] == 0x30) {
					receivedata = localeInfo.loadLabel("mainProximitySensorCalibrationPassed");
				}
				else {
					receivedata = localeInfo.loadLabel("mainProximitySensorCalibrationFailed");
				}
			}
		}
		else {//RetailHID model#2
			// 0x34 must be tested first: it also has bit 0x04 set and would otherwise be read as a
			// bit field raising the sensor #3 alert.
			if (data[4] == 0x34) {
				log.info("formatProximitySensorMsg() : Calibrate sensor data received");
				proximityCalibrateData = true;
				receivedata = localeInfo.loadLabel("mainProximitySensorCalibrationReceived");
			} else {

				// Bit 0 means blocked. For example, 0x05 gives blocked and also shows the sensor
				// #3 alert.
				if ((data[4] & 0x01) > 0) {
					proximitySensorBlocked = true;
				} else {
					proximitySensorBlocked = false;
				}
				
				// Because of the else-if, only the #2 alert is shown when both bits are set. The
				// alert does not stop the on/off update below.
				if ((data[4] & 0x02) > 0) {//bit 2 set indicates some invalid proximity sensor
					SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"),
							"Invalid Proximity Sensor # 2 Received: " + data[4]);
				} else if ((data[4] & 0x04) > 0) {//bit 3 set indicates some invalid proximity sensor
					SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"),
							"Invalid Proximity Sensor # 3 Received: " + data[4]);
				}
			}
		}
			
		// Calibration messages keep their own text and leave the shared flag as it was.
		if (!proximityCalibrateData) {
			if (proximitySensorBlocked)
			{
				setProximitySensorOn(true);
				receivedata = localeInfo.loadLabel("mainProximitySensorOnMsg");
			}
			else
			{
				setProximitySensorOn(false);
				receivedata = localeInfo.loadLabel("mainProximitySensorOffMsg");
			}
		}
	
		return receivedata;	
	}

	/**
	 * Sends the '4' packet without waiting for an acknowledgement. The result arrives later as a
	 * 0x34 notification decoded by formatProxmitySensorMsg.
	 */
	public void calibrateSensor() throws Exception{
		byte[] usbOutMsgDataReport = new byte[MSG_PACKET_SIZE];
		 
        try {
        	// start report number
        	usbOutMsgDataReport[0] = 0x06;
        	// subscribe id
        	usbOutMsgDataReport[1] = 0x06;
        	usbOutMsgDataReport[2] = 0x02;
        	// ascii for M to access the security controller
        	usbOutMsgDataReport[3] = 0x4D;
        	// ASCII for 4
        	usbOutMsgDataReport[4] = 0x34;
        	client.sendMessage(usbOutMsgDataReport, MSG_PACKET_SIZE);
        	log.info("calibrateSensor() : request sent to device to calibrate proximity sensor");
        }
        catch(IOException ioe) {
            log.error("calibrateSensor() : IO Exception");
            throw ioe;
        }
        catch(Exception e) {
            log.error("calibrateSensor() : General Exception ");
            throw e;
        }
	}
}

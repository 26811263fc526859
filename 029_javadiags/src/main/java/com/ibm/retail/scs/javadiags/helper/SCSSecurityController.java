package com.ibm.retail.scs.javadiags.helper;

import com.ibm.retail.scs.javadiags.commlib.SCSSocketClient;
import com.ibm.retail.scs.javadiags.util.SCSDiagsConfigLoader;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.log4j.Logger;

/** 
 * The SCSSecurityController class implements the SCSSecurityModuleDefs interface and provides all 
 * the method definitions for security Controller Communication modules to gather the respective 
 * hardware related information. This class provides all the necessary functions to Initialize the 
 * respective security devices , request for the Firmware version , checksum value etc of each 
 * hardware modules from security Controller firmware and also close the devices ports.
 *
 */
public class SCSSecurityController implements SCSSecurityModuleDefs {
	
	/** The logger. */
	private Logger log = Logger.getLogger(getClass().getName());
	
	/** The socket instance of SCSSocketClient. */
	private SCSSocketClient client = null;
	
	/**
	 * Shared outgoing frame buffer that every request method reuses. Each method clears it first,
	 * so no bytes are left over from an earlier command. It is always sent as exactly 64 bytes.
	 */
	private byte[] usbOutMsgData = new byte[MSG_PACKET_SIZE];
	
	/** Instance of the current locale's text labels. */
	private SCSDiagsLocaleInfo localeInfo = SCSDiagsLocaleInfo.getInstance();
	
	/** The error map instance. */
	private SCSErrorMap errorMap = null;
	
	/** The config loader. */
	private SCSDiagsConfigLoader configLoader = new SCSDiagsConfigLoader();
	
	/** The map to store scanner/scale type values **/
	private HashMap <Byte, Byte> scannerScaleType = new HashMap <Byte, Byte>();
	
	/** The map to store hand scanner type values **/
	private HashMap <Byte, Byte> handScannerType = new HashMap <Byte, Byte>();
	
	/** The data collected for the UI. */
	public HashMap<String, String> messageToUI = null;
	
	/** The model variable is baltimore */
	private static boolean isBaltimoreModel = false;
	
	/** The model variable is columbia */
	private static boolean isColumbiaModel = false;
	
	/** The model variable */
	private static String securityScaleModel = "";
	
	/** The firmwareVer variable. */
	private String firmwareVer;
	
	/** The date variable. */
	private String dateField;
	
	/** The checksum variable. */
	private String checksum;
	
	/** The variable internal error **/
	private static boolean isInitFailed = false;
	
	/** The variable saves info about handscanner open port command **/
	private static boolean handScannerOpenPort = false;
	
	/** Scale Metric */
	private String Metric = configLoader.getDefaultMetric();
	
	/** checksum label **/
	private String checksumOK = localeInfo.loadLabel("mainSMChecksumOK");
	private String checksumFailed = localeInfo.loadLabel("mainSMChecksumFailed");
	
	private String secScaleFullLane = localeInfo.loadLabel("secScaleFullLane");
	private String secScaleScanAndBag = localeInfo.loadLabel("secScaleScanAndBag");
	private String secScaleKiosk = localeInfo.loadLabel("secScaleKiosk");
	private String secScaleUnknown = localeInfo.loadLabel("secScaleUnknown");
	
	/**
	 * The Constructor : Construct a new object of type SCSSecurityController.
	 *
	 * @throws Exception  throws instance of Type Exception in case of File IO , UnknownHost ,
	 *                    Connect and IO Exception.
	 */
	public SCSSecurityController() throws Exception {
		try {
			// Both collaborators are shared singletons. The per-instance lookup tables are filled
			// here because the port init methods depend on them.
			client = SCSSocketClient.getSocketInstance();
			errorMap = SCSErrorMap.getErroMapInstance();
			// The keys are scanner/scale type codes from the config and the values are the
			// port-mode bytes sent in the init frame. Kiosk and scan-and-bag share mode 0x08.
			scannerScaleType.put( (byte) 0x01, (byte) 0x02 );		// Full Lane Scale
			scannerScaleType.put( (byte) 0x04, (byte) 0x08 );		// Kiosk Scale
			scannerScaleType.put( (byte) 0x02, (byte) 0x08 );		// Scan and Bag Scale
			scannerScaleType.put( (byte) 0x00, (byte) 0x03 );		// None/Scanner
			
			// All three supported hand scanner types use the same port mode, 0x0B.
			handScannerType.put( (byte) 0x01, (byte) 0x0B );		// Scanner Type 1
			handScannerType.put( (byte) 0x02, (byte) 0x0B );		// Scanner Type 2
			handScannerType.put( (byte) 0x03, (byte) 0x0B );		// Scanner Type 3
		} catch (UnknownHostException uhe) {			
			log.error("SCSSecurityController() : UnknownHost Exception");
			throw uhe;
		} catch (ConnectException ce) {
			log.error("SCSSecurityController() : Connect Exception ");
			throw ce;			
		} catch (IOException ioe) {
			log.error("SCSSecurityController() : IO Exception ");
			throw ioe;			
		} catch (Exception e) {
			log.error("SCSSecurityController() : General Exception ");
			throw e;
		}
	}
	
	/**
	 * The method to determine the failure of the connection between diag tool and security controller 
	 * at the time of initialization.
	 *
	 * @return isInitFailed. Returns true if failed , else returns false 
	 */
	public boolean isInitFailedFlag() {
		return isInitFailed;					
	}
	
	/**
	 * The method to set the connection failed flag
	 * @param flag true or false
	 */
	public void setIsInitFailedFlag(boolean flag) {
		isInitFailed = flag;
	}
	
	/**
	 * The method to return model type for baltimore model.
	 *
	 * @return isBaltimoreModel. Returns true if baltimore model, else returns false. 
	 */
	public static boolean isBaltimoreModel() {
		return isBaltimoreModel;
	}
	
	/**
	 * The method to return model type for columbia model.
	 *
	 * @return isColumbiaModel. Returns true if columbia model, else returns false. 
	 */
	public static boolean isColumbiaModel() {
		return isColumbiaModel;
	}
	
	/* ------------------------------------------------------------------------------- 
	 *  Name:       initSecurityControllerPorts
     *
	 *  Description: This Method initializes the ports of hardware devices of Security 
	 *  Controller.		 
	 *
	 *  Input params:
	 *     @param deviceAddress - Address of the specified hardware module.
	 *     		For eg : Scale deviceAddress : ISS_SCALE_ACCESS ,...
	 *     @param deviceCommand - Command Type . For eg : ISS_INIT_PORT ,ISS_CLOSE_PORT 
	 *
	 *  Return value : The method will return the NACK code in case of any error , if the 
	 *  return value is 0 , it represents an ACK response. 
	 *  NOTE: isInitFailed flag gets set in Security Controller Frame if failed at the time
	 *  of initializing due to any connection problem. 
	 *                       
	 */
	
	public byte initSecurityControllerPorts (byte deviceAddress, byte deviceCommand)
			throws Exception {
		
		// initially fill up with 0
		Arrays.fill(usbOutMsgData, (byte) 0 );
		
		byte retVal = 0;
		usbOutMsgData [0] = deviceAddress;
		usbOutMsgData [1] = deviceCommand;
		
		// The configured scanner/scale type selects the scale port mode through scannerScaleType.
		// The same lookup also decides, through the config, whether a hand scanner port is opened
		// alongside.
		byte scale = SCSDiagsConfigLoader.getScannerScaleType();
		log.info("initSecurityControllerPorts() : Scanner Scale Type is " + scale);
		
		switch (deviceCommand) {
		
		case 1:		// init port
			
			// set the default port info
			byte portMode = 0x01;		// normal mode
			byte baudRate = 0x06;		// 9600
			byte dataBits = 0x02;		// 8 data bits
			byte parity = 0x01;			// no parity
						
			switch (deviceAddress) {
			
			case 1:		// scale
				// This uses the mapping built in the constructor, for example type 0x01 gives mode
				// 0x02. Only the keys 0x00, 0x01, 0x02 and 0x04 have entries.
				portMode = scannerScaleType.get(scale);
				log.info("initSecurityControllerPorts() : Scanner Scale Port Mode is " + portMode);
				
				baudRate = 0x06;		// 9600
				dataBits = 0x01;		// 7 data bits
				parity = 0x03;			// even parity
								
				// The hand scanner port is opened before the scale frame is filled. That call
				// clears and reuses usbOutMsgData, so bytes 0 and 1 are written again below.
				if (SCSDiagsConfigLoader.getHandScannerType() != 0) {
					// initialize the hand scanner port
					initHandScannerPort ((byte) SCSDiagsConfigLoader.getHandScannerPort(), (byte) 1);
					log.info("initHandScannerPort() : Initialize handScanner port , Return value : " + retVal);
					// This records that the hand scanner port was opened, so the close path only
					// closes a port this class opened. It is static, so it is shared across
					// instances.
					handScannerOpenPort = true;
				}
				// fill up the init port information
				usbOutMsgData [0] = deviceAddress;
				usbOutMsgData [1] = deviceCommand;
				break;
				
			case 5:
				portMode = 0x0A;		// peripherals mode
				baudRate = 0x05;		// 4800
				dataBits = 0x02;		// 8 data bits
				parity = 0x01;			// no parity
				break;
				
			case 6:		
				portMode = 0x01;		// normal mode
				baudRate = 0x06;		// 9600
				dataBits = 0x02;		// 8 data bits
				parity = 0x01;			// no parity	
				break;
				
			default:
				break;
			}
			
			// now, fill up the frames
			usbOutMsgData [2] = 4;
			usbOutMsgData [3] = portMode;
			usbOutMsgData [4] = baudRate;
			usbOutMsgData [5] = dataBits;
			usbOutMsgData [6] = parity;
			break;
			
		case 2:		// close port
			// if handscanner type is not none and handscanner open port is true
			if (SCSDiagsConfigLoader.getHandScannerType() != 0 && handScannerOpenPort) {
				// close the serial port
				initHandScannerPort ((byte) SCSDiagsConfigLoader.getHandScannerPort(), (byte) 2);
				log.info("initHandScannerPort() : open handScanner port , Return value : " + retVal);
				handScannerOpenPort = false;
			}
			
			// next, issue a command to close the respective port
			usbOutMsgData [0] = deviceAddress;
			usbOutMsgData [1] = deviceCommand;
			// A close frame carries no payload, so its length is 0.
			usbOutMsgData [2] = 0;
			break;
			
		default:
			break;
		}
		
		try {
			
			client.sendMessage( usbOutMsgData, MSG_PACKET_SIZE);
			retVal = client.waitForAck();
			
			// if return value is NACK, then throw exception that port couldn't be initiated
			if (retVal > 0) { 
				// If the return value isn't 0, populate isInitFailed so that the client 
				// stops other Process and send's an exit request to the server
				setIsInitFailedFlag(true);
				
				// The exception text is the error map's label for the NACK code. The surrounding
				// catch logs it and rethrows the same exception.
				throw new Exception( errorMap.getErrorLabel(retVal) );
			}
			
			return retVal;
		} catch (Exception e) {
			log.error("initSecurityControllerPorts() : General Exception ");
			throw e;
		}
	}
	
	/* ---------------------------------------------------------------------------------
	 *  Name:      initConveyorUnitControllerPorts
	 *
	 *  Description: This Method initializes the ports of hardware devices of Conveyor 
	 *  Unit Controller.	 
	 *
	 *  Input params:
	 *     @param deviceAddress - Address of the specified hardware module.
	 *     		For eg : ISS_CONVEYOR_UNIT or ISS_CONVEYOR_UNIT_LEFT_HOPPER
	 *     		ISS_CONVEYOR_UNIT_RIGHT_HOPPER
	 *     @param deviceCommand - Command Type . For eg : ISS_INIT_PORT ,ISS_CLOSE_PORT 
	 *
	 *  Return value : The method will return the NACK code in case of any error , if the 
	 *  return value is 0 , it represents an ACK response. 
	 *  NOTE: isInitFailed flag gets set in Conveyor Controller Frame if failed at 
	 *  the time of initializing due to any connection problem. 
	 *                       
	 */
	
	public byte initConveyorUnitControllerPorts (byte deviceAddress, byte deviceCommand)
			throws Exception {
		
		// initially fill up with 0
		Arrays.fill(usbOutMsgData, (byte) 0 );
		
		byte retVal = 0;
		
		try {
			
			usbOutMsgData [0] = deviceAddress;
			usbOutMsgData [1] = deviceCommand;
			usbOutMsgData [2] = 0;
			
			client.sendMessage( usbOutMsgData, MSG_PACKET_SIZE);
			retVal = client.waitForAck();
			
			// if return value is NACK, then throw exception that port couldn't be initiated
			if (retVal > 0) { 
				
				// If the return value isn't 0, populate isInitFailed so that the client 
				// stops other Process and send's an exit request to the server
				setIsInitFailedFlag(true);
				
				throw new Exception( errorMap.getErrorLabel(retVal) );
			}
			
			return retVal;
		} catch (Exception e) {
			log.error("initConveyorUnitControllerPorts() : General Exception ");
			throw e;
		}
	}
	
	/* ------------------------------------------------------------------------------- 
	 *  Name:       closeSecurityControllerPorts
     *
	 *  Description: This Method closes the ports of hardware devices of Security Controller.	 
	 *
	 *  Input params:
	 *     @param deviceAddress - Address of the specified hardware module.
	 *     		For eg : Scale deviceAddress : ISS_SCALE_ACCESS ,...
	 *     @param deviceCommand - Command Type . For eg : ISS_CLOSE_PORT 
	 *     @param needAck - whether to wait for the acknowledgment
	 *                       
	 */
	
	public void closeSecurityControllerPorts (byte deviceAddress, byte deviceCommand, boolean needAck)
			throws Exception {
		
		// initially fill up with 0
		Arrays.fill(usbOutMsgData, (byte) 0 );
		
		usbOutMsgData [0] = deviceAddress;
		usbOutMsgData [1] = deviceCommand;
		usbOutMsgData [2] = 0;
		
		try {			
			
			// then send the message
			client.sendMessage( usbOutMsgData, MSG_PACKET_SIZE);
			
			// if requested, then be ready for the acknowledgment
			if (needAck) {
				byte retVal = client.waitForAck();
				
				// if return value is NACK
				if (retVal > 0) { 	
					throw new Exception( errorMap.getErrorLabel(retVal) );
				}
			}			
			
			return;
			
		} catch (IOException ioe) {			
			log.error("closeSecurityControllerPorts() : IO Exception");
			throw ioe;
		} catch (Exception e) {
			log.error("closeSecurityControllerPorts() : General Exception ");
			throw e;
		}		
	}
	
	/* --------------------------------------------------------------------------------
	 *  Name:        requestSecurityControllerDetails
     *
	 *  Description: This Method requests Security Controller for its firmware version ,   
     *  model number etc. The received properties are stored in messageToUI.
	 *   
	 *  Input params:
	 *     @param command firmware request command
	 *                       
	 */
	
	public void requestSecurityControllerDetails (byte command) throws Exception {
		
		// initially fill up with 0
		Arrays.fill(usbOutMsgData, (byte) 0 );
		
		byte [] controllerData = new byte [ MSG_PACKET_SIZE ];
		byte retVal = 0;
		
		/** The map used to receive data from the server . */			
		if (messageToUI == null) 
			messageToUI = new HashMap<String, String>();
		
		// frame : 06 06 02 5A <command>
		usbOutMsgData [0] = 6;
		usbOutMsgData [1] = 6;
		usbOutMsgData [2] = 2;
		usbOutMsgData [3] = 90;
		usbOutMsgData [4] = command;
		
		try {
			
			// get the socket client instance used to receive messages from server
			client = SCSSocketClient.getSocketInstance();		
			
			// send the request command to security controller
			client.sendMessage( usbOutMsgData, MSG_PACKET_SIZE);
			retVal = client.waitForAck();
			
			// if return value is NACK
			if (retVal > 0) { 	
				throw new Exception( errorMap.getErrorLabel(retVal) );
			}
			
			// flag to break the loop
			boolean validResponse = false;
			
			// Frames that fail the header check are dropped and the loop reads again. The loop
			// ends only when a header-valid frame arrives with sub-type 50, 52 or 53. A valid
			// frame with any other sub-type is also read past without ending the loop.
			while (!validResponse) {
				// first accept data from the server
				client.receiveData( controllerData, MSG_PACKET_SIZE);
				
				// sanity check
				if (controllerData[0] != 6  || controllerData[1] != 6
						|| controllerData[3] != 122) {
					// if validity flag is not met, then continue
					continue;
				}
				
				// Byte 4 echoes the request command and picks how bytes 5 onward are parsed as
				// ASCII text.
				switch (controllerData[4]) {
				
				case 50:		// firmware info
					// setting up the firmware information
					String majorFirmwareVer = new String (controllerData, 5, 2);
				 
					String minorFirmwareVer = new String (controllerData, 7, 2);
				
					firmwareVer = "v" + majorFirmwareVer + "." + minorFirmwareVer;
					
					// append the label and the firmware version into the Hash Map to be used in UI
					messageToUI.put("mainSMRom", firmwareVer);
					
					// set up the date field
					String month = new String (controllerData, 9, 2);
					String date = new String (controllerData, 11, 2);
					String year = new String (controllerData, 13, 4);
				
					// "US" orders the date month-day-year; any other metric orders it
					// day-month-year. For example, bytes "03" "15" "2010" become "03-15-2010" in
					// US order or "15-03-2010" otherwise.
					if ( Metric.equals("US") )
						dateField = month + "-" + date + "-" + year;
					else
						dateField = date + "-" + month + "-" + year;
				
					// append the date into the Hash Map to be used in UI
					messageToUI.put("mainSMDate", dateField);
					
					// check for the model type
					if (controllerData[5] == 0x30 && controllerData[6] == 0x35) {
						
						isColumbiaModel = true;
						log.info("Hardware model type: Columbia");
					}
					
					if (controllerData[5] == 0x30 && controllerData[6] == 0x34) {
						
						isBaltimoreModel = true;
						log.info("Hardware model type: Baltimore");
					}
					
					// close the loop
					validResponse = true;
					break;
					
				case 52:		// checksum info
					
					// get the checksum and append to the hash map				
					String checksum1 = null;
					String checksum2 = null;
					String checksum3 = null;
					String checksumVal = null;
					String checksumStatus = null;
					
					// The Columbia layout has a third two-character checksum block. This choice
					// depends on a firmware request (50) having been handled first in this
					// process; otherwise the non-Columbia layout is used.
					if ( !isColumbiaModel() ) {
					
					checksum1 = new String (controllerData, 6, 2).toUpperCase();
					checksum2 = new String (controllerData, 8, 2).toUpperCase();
					
					checksumVal = checksum1 + checksum2;
					
					} else { // if it is columbia model, then include the third block
						
						checksum1 = new String (controllerData, 6, 2).toUpperCase();
						checksum2 = new String (controllerData, 8, 2).toUpperCase();
						checksum3 = new String (controllerData, 10, 2).toUpperCase();
						
						checksumVal = checksum1 + checksum2 + checksum3;
					}
					
					// Byte 5 is a status character, where ASCII '0' means the checksum passed. The
					// checksum digits start at byte 6. For example, "0" "AB" "CD" shows as the OK
					// label, then " : ABCD".
					if ( controllerData[5] ==0x30 ) {
						checksumStatus = checksumOK;
					} else {
						checksumStatus = checksumFailed;
					}
					
					checksum = checksumStatus + " : " + checksumVal;
					
					// append the checksum info into the Hash Map to be used in UI
					messageToUI.put("mainSMChecksum", checksum);
					
					// close the loop
					validResponse = true;
					break;
					
				case 53:		// scale type info
					// get the scale type info from controller
					// 07 00 -- full lane scale
					// 05 00 -- scan and bag
					// 03 00 -- kiosk
					// 05 0i -- unknown scale
					if (controllerData[5] == 0x37 && controllerData[6] == 0x30 && controllerData[7] == 0x30) {
						messageToUI.put("mainSMScaleType", secScaleFullLane);
						securityScaleModel = secScaleFullLane;
					} else if (controllerData[5] == 0x35 && controllerData[6] == 0x30 && controllerData[7] == 0x30) {
						messageToUI.put("mainSMScaleType", secScaleScanAndBag);
						securityScaleModel = secScaleScanAndBag;
					} else if (controllerData[5] == 0x33 && controllerData[6] == 0x30 && controllerData[7] == 0x30) {
						messageToUI.put("mainSMScaleType", secScaleKiosk);
						securityScaleModel = secScaleKiosk;
					} else if (controllerData[5] == 0x35 && controllerData[6] == 0x30 && controllerData[7] == 0x69) {
						messageToUI.put("mainSMScaleType", secScaleUnknown);	// scale is detected but it is unknown scale
						securityScaleModel = secScaleUnknown;
					}
					// close the loop
					validResponse = true;
					break;
				}
			} // end of while loop
			
		} catch (UnknownHostException uhe) {			
			log.error ("requestSecurityControllerDetails() : UnknownHost Exception ");
			throw uhe;
		} catch (ConnectException ce) {
			log.error ("requestSecurityControllerDetails() : Connect Exception ");
			throw ce;			
		} catch (IOException ioe) {
			log.error ("requestSecurityControllerDetails() : IO Exception ");
			throw ioe;			
		} catch (Exception e) {
			log.error ("requestSecurityControllerDetails() : General Exception ");
			throw e;
		}
		
	}
	
	/* --------------------------------------------------------------------------------
	 *  Name:        requestConveyorControllerDetails
     *
	 *  Description: This Method requests for conveyor controller's firmware version	 
     *  model number etc. The received properties are stored in messageToUI.
	 *   
	 *  Input params:
	 *     @param command firmware request command
	 *                       
	 */
	
	public void requestConveyorControllerDetails (byte command) throws Exception {
		
		// initially fill up with 0
		Arrays.fill(usbOutMsgData, (byte) 0 );
		
		byte [] controllerData = new byte [ MSG_PACKET_SIZE ];
		byte retVal = 0;
		
		/** The map used to receive data from the server . */			
		if (messageToUI == null) 
			messageToUI = new HashMap<String, String>();
		
		try {
			
			// get the socket client instance used to receive messages from server
			// *for Conveyor controller*
			client = SCSSocketClient.getSocketInstance();	
			
			// the request is sent twice, resetting the controller after each attempt
			int retry = 2;
			
			// This loop has no early exit. Both passes send the request, read one frame, then
			// soft-reset and re-init the conveyor controller and wait one second. It always runs
			// twice, and the second reply overwrites the map entries from the first.
			while ( retry > 0 ) {			
				
				// frame : 10 06 02 5A <command>
				usbOutMsgData [0] = 16;
				usbOutMsgData [1] = 6;
				usbOutMsgData [2] = 2;
				usbOutMsgData [3] = 90;
				usbOutMsgData [4] = command;
				
				// send the request command to conveyor controller
				client.sendMessage( usbOutMsgData, MSG_PACKET_SIZE);
				retVal = client.waitForAck();
				
				// if return value is NACK
				if (retVal > 0) { 	
					throw new Exception( errorMap.getErrorLabel(retVal) );
				}
				
				// now, receive data from the controller						
				// first accept data from the server
				client.receiveData( controllerData, MSG_PACKET_SIZE);
				
				log.info("Data received: " + Arrays.toString(controllerData));
				
				// sanity check
				if (controllerData[0] == 16  &&  controllerData[1] == 6
						&& controllerData[3] == 122) {
					
					switch (controllerData[4]) {
					
					case 50:		// firmware info
						
						// setting up the firmware information
						String majorFirmwareVer = new String (controllerData, 5, 2);
						 
						String minorFirmwareVer = new String (controllerData, 7, 2);
					
						firmwareVer = "v" + majorFirmwareVer + "." + minorFirmwareVer;
						
						// append the label and the firmware version into the Hash Map to be used in UI
						messageToUI.put("mainCUVer", firmwareVer);
						
						// set up the date field
						String month = new String (controllerData, 9, 2);
						String date = new String (controllerData, 11, 2);
						String year = new String (controllerData, 13, 4);
						
						
						if ( Metric.equals("US") )
							dateField = month + "-" + date + "-" + year;
						else
							dateField = date + "-" + month + "-" + year;
					
						// append the date into the Hash Map to be used in UI
						messageToUI.put("mainCUDate", dateField);
						
						break;
						
					case 52:		// checksum info
						
						// get the checksum and append to the hash map				
						String checksum1 = null;
						String checksum2 = null;
						String checksum3 = null;
						String checksumVal = null;
						String checksumStatus = null;
						
						checksum1 = new String (controllerData, 6, 2).toUpperCase();
						checksum2 = new String (controllerData, 8, 2).toUpperCase();
						checksum3 = new String (controllerData, 10, 2).toUpperCase();
						
						checksumVal = checksum1 + checksum2 + checksum3;
						
						if ( controllerData[5] == 0x30 ) {
							checksumStatus = checksumOK;
						} else {
							checksumStatus = checksumFailed;
						}
						
						checksum = checksumStatus + " : " + checksumVal;
						
						// append the checksum info into the Hash Map to be used in UI
						messageToUI.put("mainCUChecksum", checksum);				
						break;
					}
					
				} // end of if statement
				
				// now, send a soft reset
				closeSecurityControllerPorts ((byte) 16, (byte) 3, true);
				
				// then initialize controller again
				initConveyorUnitControllerPorts ((byte) 16, (byte) 2);
				
				// sleep for 1 second
				Thread.sleep(1000);
				
				// decrement the retry count
				retry--;
				
				log.info("requestConveyorControllerDetails() : no response from controller, sending command again. Retry left: " + retry);
			}
			
		} catch (UnknownHostException uhe) {			
			log.error ("requestSecurityControllerDetails() : UnknownHost Exception ");
			throw uhe;
		} catch (ConnectException ce) {
			log.error ("requestSecurityControllerDetails() : Connect Exception ");
			throw ce;			
		} catch (IOException ioe) {
			log.error ("requestSecurityControllerDetails() : IO Exception ");
			throw ioe;			
		} catch (Exception e) {
			log.error ("requestSecurityControllerDetails() : General Exception ");
			throw e;
		}
		
	}
	
	/* ------------------------------------------------------------------------------- 
	 *  Name:         requestSoftReset
     *
	 *  Description: This Method issue a soft reset command to Security Controller
	 *   
	 *  Input params:
	 *     
	 *  Return value : @return retVal -- 0 in case if message was sent successful else exception
	 *             
	 */
	
	public byte requestSoftReset() throws Exception {
		
		// initially fill up with 0
		Arrays.fill(usbOutMsgData, (byte) 0 );
		
		byte retVal = 0;
		
		// frame : 06 06 02 5A 33
		usbOutMsgData [0] = 6;
		usbOutMsgData [1] = 6;
		usbOutMsgData [2] = 2;
		usbOutMsgData [3] = 90;
		// Request sub-command 51 (0x33) is the soft reset. Only the ACK is awaited and no data
		// frame is read.
		usbOutMsgData [4] = 51;		
		
		try {			
			client = SCSSocketClient.getSocketInstance();
			
			// send the soft reset command to security controller
			client.sendMessage( usbOutMsgData, MSG_PACKET_SIZE);			
			retVal = client.waitForAck();
			
			// if return value is NACK
			if (retVal > 0) { 	
				throw new Exception( errorMap.getErrorLabel(retVal) );
			}
			
			return retVal;
			
		} catch (UnknownHostException uhe) {			
			log.error ("requestSoftReset() : UnknownHost Exception ");
			throw uhe;
		} catch (ConnectException ce) {
			log.error ("requestSoftReset() : Connect Exception ");
			throw ce;			
		} catch (IOException ioe) {
			log.error ("requestSoftReset() : IO Exception ");
			throw ioe;			
		} catch (Exception e) {
			log.error ("requestSoftReset() : General Exception ");
			throw e;
		}
		
	} // end of requestSoftReset method
	
	/* ------------------------------------------------------------------------------- 
	 *  Name:       initHandScannerPort
     *
	 *  Description: This Method initializes the respective port to get the information of 
	 *  the hand scanner, that will be attached to the security controller via USB 
	 *   
	 *  Input params:
	 *     @param deviceAddress - Address of the specified hardware device .
	 *     		For eg : ISS_USB_PORT1_HOST ,...
	 *     @param deviceCommand - Command Type . For eg : ISS_USB_INIT_PORT ,ISS_USB_CLOSE_PORT 
	 *
	 *  Return value : 0 for an ACK response, else an exception is thrown
	 *                       
	 */
	
	public byte initHandScannerPort (byte deviceAddress, byte deviceCommand)
			throws Exception {
		
		// initially fill up with 0
		Arrays.fill(usbOutMsgData, (byte) 0 );
		
		usbOutMsgData [0] = deviceAddress;
		usbOutMsgData [1] = deviceCommand;
		
		byte handScanner = SCSDiagsConfigLoader.getHandScannerType();
		
		log.info("initSecurityControllerPorts() : HandScanner Type is " + handScanner);
		byte retVal = 0;
		
		// set the default port info
		byte portMode = 0x01;		// normal mode
		byte baudRate = 0x06;		// 9600
		byte dataBits = 0x02;		// 8 data bits
		byte parity = 0x01;			// no parity		
		
		switch (deviceCommand) {
		
		case 1:		// init port
			
			// if handScanner isn't of type "None", then use its support info						
			if (handScanner == 0x01 || handScanner == 0x02 || handScanner == 0x03) {				
				portMode = handScannerType.get(handScanner);
				log.info("initializeHandScanner() : handScanner Port Mode is " + portMode);
				// set other properties appropriately
				baudRate = 0x05;		// 4800
				dataBits = 0x02;		// 8 bits
				parity = 0x01;			// no parity
			}
			
			// now, fill up the frames
			usbOutMsgData [2] = 4;
			usbOutMsgData [3] = portMode;
			usbOutMsgData [4] = baudRate;
			usbOutMsgData [5] = dataBits;
			usbOutMsgData [6] = parity;
			break;
			
		case 2:
			// next, issue a command to close the respective port
			usbOutMsgData [2] = 0;
			break;
			
		default:
			break;
		}
		
		try {
			
			client.sendMessage( usbOutMsgData, MSG_PACKET_SIZE);
			retVal = client.waitForAck();
			
			// if return value is NACK, then throw exception that port couldn't be initiated
			if (retVal > 0) { 
				
				// If the return value isn't 0, populate isInitFailed so that the client 
				// stops other Process and send's an exit request to the server
				setIsInitFailedFlag(true);
				
				throw new Exception( errorMap.getErrorLabel(retVal) );
			}
			
			return retVal;
		} catch (Exception e) {
			log.error("initializeHandScanner() : General Exception ");
			throw e;
		}
	}
	
	/* ------------------------------------------------------------------------------- 
	 *  Name:         getSecurityScaleModel
     *
	 *  Description: This Method returns the model details of the security scale
	 *   
	 *  Input params:
	 *
	 *  Return value : return the current value of security scale model 
	 */
	
	public String getSecurityScaleModel() {
		
		return securityScaleModel;
	}
	
	/**
	 * This overrides the static scale model shared by all instances. The next scale-type reply can
	 * replace it again.
	 */
	public void setSecurityScaleModel(String newVal) {
		securityScaleModel = newVal;
	}
	
	/**
	 * The getter method to get the messages in the map.
	 *
	 * @return messageToUI. Returns the HashMap
	 */
	public HashMap<String, String> getMessageToUI() {
		// This returns the live map, not a copy. It is null until a details request has run.
		return messageToUI;
	}
} // end of class SCSSecurityController

/*
 * Drives an EAS diagnostic test by building fixed-size command packets in one reused buffer,
 * sending them through the shared socket client, and turning the device's replies into localized
 * display strings. The constructor must run first, because it obtains the socket and locale
 * helpers that every other method uses. initEAS arms the test and queries the controller type, and
 * processEASMsg then records the EASTime value carried in the reply. The four controller-type
 * commands send that recorded EASTime back to non-Columbia devices. Several fields are static, so
 * EASTime and the update and delete flags are shared by every instance and by callers that read
 * them through the static accessors.
 */
package com.ibm.retail.scs.javadiags.helper;

import com.ibm.retail.scs.javadiags.commlib.SCSSocketClient;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsMainLayout;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 * This class handles the EAS test specific operations.
 */
public class SCSEASTest implements SCSSecurityModuleDefs {

	/**
	 * Comes from SCSSocketClient.getSocketInstance() in the constructor, and every packet in this
	 * class is sent through it.
	 */
	private SCSSocketClient client = null; // Socket object
	private Logger log = Logger.getLogger(this.getClass().getName());
	/**
	 * Supplies the localized label text that processEASMsg assembles into the message it returns.
	 */
	private SCSDiagsLocaleInfo localeInfo;
	
	/**
	 * One outgoing packet buffer reused by all send methods; each method zero-fills it first, and
	 * every packet is sent at the full MSG_PACKET_SIZE length, so bytes a packet does not set go
	 * out as zeros.
	 */
	private byte[] usbOutMsgDataReq = new byte[MSG_PACKET_SIZE];
	
	/**
	 * Set by initEAS and cleared by the first controller-type reply that processEASMsg handles
	 * afterwards, so only that reply copies EASTime into EASTime_Temp.
	 */
	private static boolean FirstTimeDisplayEASTime = false;
	/**
	 * Reset to false at the start of every processEASMsg call and set true only for a
	 * controller-type reply on a non-Columbia lane; callers read it through isDeleteEASMsg right
	 * after processing.
	 */
	private static boolean deleteEASMsg = false;
	/**
	 * Set true by the constructor, initEAS and the four controller-type send methods; nothing in
	 * this class clears it, so callers reset it through setUpdateDataFlag.
	 */
	private static boolean UpdateDataFlag = false;
	
	/**
	 * Starts at 1 from the constructor; processEASMsg overwrites it from reply byte 5 with a value
	 * in 0..255, and setEASTime can store any int.
	 */
	private static int EASTime; // value sent by EAS firmware in reply to controller type commands
	/**
	 * Holds the EASTime seen in the first controller-type reply after initEAS.
	 */
	private static int EASTime_Temp;
	
	/**
	 * Turned on by initEAS; only setEASTestOn turns it off again.
	 */
	private static boolean EASTestOn = false;

	/**
	 * Because EASTime and UpdateDataFlag are static, creating any instance resets them for all
	 * instances to 1 and true.
	 */
	public SCSEASTest() throws Exception {
		EASTime = 1;
		UpdateDataFlag = true;
		
		// Each failure is logged and rethrown unchanged, so the caller sees the original exception
		// type; the UnknownHostException and ConnectException catches must come before the
		// IOException catch because both are IOException subclasses, and Java rejects a catch that
		// an earlier catch already covers.
		try {
			client = SCSSocketClient.getSocketInstance();
			localeInfo = SCSDiagsLocaleInfo.getInstance();
		} catch (UnknownHostException uhe) {
			log.error("SCSEASTest() : UnknownHost Exception");
			throw uhe;
		} catch (ConnectException ce) {
			log.error("SCSEASTest() : Connect Exception ");
			throw ce;
		} catch (IOException ioe) {
			log.error("SCSEASTest() : IO Exception ");
			throw ioe;
		} catch (Exception e) {
			log.error("SCSEASTest() : General Exception ");
			throw e;
		}
	}

	/**
	 * Process the message coming from EAS device and generate message for
	 * display
	 * @param EASMsg
	 * @return String
	 */
	public String processEASMsg(byte[] EASMsg) {

		// Builds the display string by switching on reply byte 4 and reading byte 0 (which unit
		// replied) and bytes 5 and 6 (status or values); a command byte other than 0x32 to 0x35
		// falls through the switch and the method returns null.
		String formattedEASMessages = null;
		String tmpHexVal = "";
		String Temp1 = "";
		String Temp2 = "";
		int ControllerTypeDisplay = 0;
		// Cleared on every call, so isDeleteEASMsg only reflects the most recent reply.
		deleteEASMsg = false;
	
		// switch based on type of EAS message received
		log.info("processEASMsg(): processing messages, device command: " + EASMsg[4]);
		// The reply must have at least 5 bytes for this read and the logging before it; the
		// controller-type branches also read bytes 5 and 6, and the status branches read byte 5.
		switch (EASMsg[4]) {
		
		case 0x32: // set controller type
		case 0x33: // query controller type
			// Masking with 0xFF gives the unsigned value, and the hex round trip returns that same
			// number; for example, byte -56 (0xC8) becomes "c8", which parses to 200.
			tmpHexVal = Integer.toHexString(EASMsg[5] & 0xFF);
			EASTime = Integer.valueOf(tmpHexVal, 16);
			tmpHexVal = Integer.toHexString(EASMsg[6]& 0xFF);
			ControllerTypeDisplay = Integer.valueOf(tmpHexVal,16);
			log.info("processEASMsg() EASTime: " + EASTime + " and value of ControllerTypeDisplay: " + ControllerTypeDisplay);

			// Codes 0x30 to 0x33 select a label; any other code leaves Temp1 empty, so the
			// controller-type part of the message is blank.
			if (ControllerTypeDisplay == 0x30)
				Temp1 = localeInfo.loadLabel("EASNone");
			if (ControllerTypeDisplay == 0x31)
				Temp1 = localeInfo.loadLabel("EASScanMax");
			if (ControllerTypeDisplay == 0x32)
				Temp1 = localeInfo.loadLabel("EASScanMaxPro");
			if (ControllerTypeDisplay == 0x33)
				Temp1 = localeInfo.loadLabel("EASCheckPoint");
			
			// Columbia lanes report which unit replied and show no EASTime; other lanes show
			// EASTime and the controller type together.
			if(SCSSecurityController.isColumbiaModel() ){
				log.info("processEASMsg() controller type: " + Temp1 + " and Columbia lane");
				
				// A 0x32 reply only confirms that the type was set on the scanning unit (byte 0
				// equal to 6) or the conveyor unit (any other byte 0); a 0x33 reply adds the type
				// label.
				if (EASMsg[4] == 0x32){
					if (EASMsg[0] == 6)
						Temp2 = localeInfo.loadLabel("EASSetScanningEASControllerType");
					else
						Temp2 = localeInfo.loadLabel("EASSetConveyorEASControllerType");
				}
				else{
					if (EASMsg[0] == 6)
						Temp2 = localeInfo.loadLabel("EASScanningEASControllerType") + " " + Temp1;
					else
						Temp2 = localeInfo.loadLabel("EASConveyorEASControllerType") + " " + Temp1;
				}
			}else{
				log.info("processEASMsg() controller type: " + Temp1 + " and non-Columbia lane");
				// Only this path asks the caller to delete the displayed message.
				deleteEASMsg = true;
				Temp2 = localeInfo.loadLabel("EASCurrentEPSTime") + " " + String.valueOf(EASTime) + " " + localeInfo.loadLabel("EASControllerType") + " " + Temp1;
			}

			formattedEASMessages = Temp2;
			// Runs once after initEAS, so EASTime_Temp keeps the controller's first reported
			// EASTime while later replies update only EASTime.
			if(FirstTimeDisplayEASTime)
			{
				log.info("processEASMsg() first time displaying EAS message");
				setEASTime_Temp(EASTime);
				FirstTimeDisplayEASTime = false;
			}
			break;
		
		case 0x34: // Hard Tag Detection Status
			log.info("processEASMsg() checking Hard Tag status ");
			// Byte 0 equal to 6 selects the scanning-unit labels and any other value selects the
			// conveyor labels; byte 5 values 0x30 and 0x31 map to not detected and detected, and
			// any other value maps to unknown.
			if (EASMsg[0] == 6){
				if (EASMsg[5] == 0x30)
					formattedEASMessages = localeInfo.loadLabel("ScanningEASHardtagNotDetected");
				else if (EASMsg[5] == 0x31)
					formattedEASMessages = localeInfo.loadLabel("ScanningEASHardtagDetected");
				else
					formattedEASMessages = localeInfo.loadLabel("ScanningEASUnknownHardtagStatus");
			}
			else{
				if (EASMsg[5] == 0x30)
					formattedEASMessages = localeInfo.loadLabel("ConveyorEASHardtagNotDetected");
				else if (EASMsg[5] == 0x31)
					formattedEASMessages = localeInfo.loadLabel("ConveyorEASHardtagDetected");
				else
					formattedEASMessages = localeInfo.loadLabel("ConveyorEASUnknownHardtagStatus");
			}
			break;
			
		case 0x35: // Deactivator Status
			log.info("processEASMsg() checking Deactivator");
			// Same layout as the hard-tag case: byte 0 picks the scanning or conveyor label, and
			// byte 5 values 0x30 and 0x31 map to off and on, with any other value mapped to
			// unknown.
			if (EASMsg[0] == 6){
				if (EASMsg[5] == 0x30)
					formattedEASMessages = localeInfo.loadLabel("ScanningEASDeactivatorOff");
				else if (EASMsg[5] == 0x31)
					formattedEASMessages = localeInfo.loadLabel("ScanningEASDeactivatorOn");
				else
					formattedEASMessages = localeInfo.loadLabel("ScanningEASUnknownDeactivatorStatus");
			}
			else{
				if (EASMsg[5] == 0x30)
					formattedEASMessages = localeInfo.loadLabel("ConveyorEASDeactivatorOff");
				else if (EASMsg[5] == 0x31)
					formattedEASMessages = localeInfo.loadLabel("ConveyorEASDeactivatorOn");
				else
					formattedEASMessages = localeInfo.loadLabel("ConveyorEASUnknownDeactivatorStatus");
			}
			break;
		}
	   
		log.info("processEASMsg(): formatting for EAS message ends, message to show :" + formattedEASMessages);
		log.info("processEASMsg(): updateData Flag :" + isUpdateDataFlag());
		// Is null when the command byte matched no case, so callers must handle a null result.
		return formattedEASMessages;
	}

	/**
	 * This method is called when EAS "Init" command is sent to EAS
	 * firmware/device
	 * @throws Exception
	 */
	public void initEAS() throws Exception {

		// Marks the test as running and arms FirstTimeDisplayEASTime, so the first controller-type
		// reply that follows fills EASTime_Temp.
		setEASTestOn(true);
		Arrays.fill(usbOutMsgDataReq, (byte) 0);	
		FirstTimeDisplayEASTime = true;
		UpdateDataFlag = true;
		
		try {
			// query controller type at the time of initialization
			if (SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()) {
				// A copy with leading byte 16 is sent only on a Columbia lane that has a conveyor
				// unit controller, and it goes before the packet with leading byte 6;
				// processEASMsg labels replies whose byte 0 is 6 as scanning and any other as
				// conveyor.
				usbOutMsgDataReq[0] = 16;
				usbOutMsgDataReq[1] = 6;
				usbOutMsgDataReq[2] = 2;
				usbOutMsgDataReq[3] = 88;
				usbOutMsgDataReq[4] = 51;
		   		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			}
			
	   		// Byte 4 is 51, which is 0x33, the query-controller-type code that processEASMsg
	   		// handles; byte 2 is 2 here because only bytes 3 and 4 follow, while packets that also
	   		// fill byte 5 use 3.
	   		usbOutMsgDataReq[0] = 6;
			usbOutMsgDataReq[1] = 6;
			usbOutMsgDataReq[2] = 2;
			usbOutMsgDataReq[3] = 88;
			usbOutMsgDataReq[4] = 51;
	   		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
	   		
	   		log.info("initEAS() request sent to EAS device for initialization");
			
		} catch (IOException ioe) {
			log.error("initEAS() : IO Exception");
			throw ioe;
		} catch (Exception e) {
			log.error("initEAS() : General Exception ");
			throw e;
		}
	}

	/**
	 * Sends EAS "None" command to EAS device
	 * @throws Exception
	 */
	public void sendNoneCmd() throws Exception {
		// Sends, in order: the EASTime packet (non-Columbia only), the write of type code 0x30,
		// and then a controller-type query, so the reply refreshes the displayed type; each
		// conveyor-lane copy goes before its matching packet with leading byte 6.
		byte[] Dummy = new byte[2];
	
		// Raised so callers know that fresh controller-type data is on its way.
		UpdateDataFlag = true;
		Arrays.fill(usbOutMsgDataReq, (byte) 0);
	
		try {
			// Pads the hex form of EASTime to two digits for logging only; for example, EASTime 5
			// logs "05".
			log.info("sendNoneCmd() hexnum for sendNoneCmd(): " + formatWithPrecision(Integer.toHexString(EASTime), 2));
	
			// format for proper output of EASTime
			Dummy = formatWithPrecision(Integer.toHexString(EASTime), 2).getBytes();
			log.info("sendNoneCmd() Dummy for sendNoneCmd(): " + Dummy.toString());

			// Only non-Columbia lanes get the EASTime packet; the cast keeps the low 8 bits, so a
			// value from processEASMsg (0..255) passes through intact, but a value of 300 set
			// through setEASTime would go out as 44.
			if (!SCSSecurityController.isColumbiaModel()) {
				// send eps time to change to "None" controller type
				usbOutMsgDataReq[0] = 6;
				usbOutMsgDataReq[1] = 6;
				usbOutMsgDataReq[2] = 3;
				usbOutMsgDataReq[3] = 88;
				usbOutMsgDataReq[4] = 49;
				usbOutMsgDataReq[5] = (byte)EASTime;
	       		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			}
			
			if (SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()) {
				// write unique id
				usbOutMsgDataReq[0] = 16;
				usbOutMsgDataReq[1] = 6;
				usbOutMsgDataReq[2] = 3;
				usbOutMsgDataReq[3] = 88;
				usbOutMsgDataReq[4] = 50;
				// 0x30 is the code that processEASMsg maps to the EASNone label.
				usbOutMsgDataReq[5] = 0x30;
	       		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			}
			
 			// EAS write unique id command
			usbOutMsgDataReq[0] = 6;
			usbOutMsgDataReq[1] = 6;
			usbOutMsgDataReq[2] = 3;
			usbOutMsgDataReq[3] = 88;
			usbOutMsgDataReq[4] = 50;
			usbOutMsgDataReq[5] = 0x30;
	       		// Byte 5 still holds 0x30 from the line above when this packet is built, because
	       		// only bytes 0 to 5 are rewritten between sends.
	       		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			
			if (SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()) {
				// Query for current controller type
				usbOutMsgDataReq[0] = 16;
				usbOutMsgDataReq[1] = 6;
				usbOutMsgDataReq[2] = 2;
				usbOutMsgDataReq[3] = 88;
				usbOutMsgDataReq[4] = 51;
	       		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			}
			
			// Query for current controller type
			usbOutMsgDataReq[0] = 6;
			usbOutMsgDataReq[1] = 6;
			usbOutMsgDataReq[2] = 2;
			usbOutMsgDataReq[3] = 88;
			usbOutMsgDataReq[4] = 51;
	   		// The reply to this query goes through processEASMsg's 0x33 branch, which shows the
	   		// newly written type.
	   		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		} catch (IOException ioe) {
			log.error("sendNoneCmd() : IO Exception");
			throw ioe;
		} catch (Exception e) {
			log.error("sendNoneCmd() : General Exception ");
			throw e;
		}
	}

	/**
	 * Sends EAS "ScanMax" command to EAS device
	 * @throws Exception
	 */
	public void sendScanMaxCmd() throws Exception {
		// Same sequence as sendNoneCmd, but it writes type code 0x31, which processEASMsg maps to
		// EASScanMax.
		byte[] Dummy = new byte[2];
	
		UpdateDataFlag = true;
		Arrays.fill(usbOutMsgDataReq, (byte) 0);
		
		try {
			log.info("sendScanmaxCmd() hexnum for sendScanmaxCmd(): " + formatWithPrecision(Integer.toHexString(EASTime), 2));
			
			// format for proper output of EASTime
			Dummy = formatWithPrecision(Integer.toHexString(EASTime), 2).getBytes();
			log.info("sendScanmaxCmd() Dummy for sendScanmaxCmd(): " + Dummy.toString());
	
			if (!SCSSecurityController.isColumbiaModel()) {
				// send eps time to change to "ScanMax" controller type
				usbOutMsgDataReq[0] = 6;
				usbOutMsgDataReq[1] = 6;
				usbOutMsgDataReq[2] = 3;
				usbOutMsgDataReq[3] = 88;
				usbOutMsgDataReq[4] = 49;
				// EASTime here is the last value recorded from a controller-type reply, or 1 if no
				// reply has arrived since construction.
				usbOutMsgDataReq[5] = (byte)EASTime;
	       		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			}
			
			if (SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()) {
				// write unique id
				usbOutMsgDataReq[0] = 16;
				usbOutMsgDataReq[1] = 6;
				usbOutMsgDataReq[2] = 3;
				usbOutMsgDataReq[3] = 88;
				usbOutMsgDataReq[4] = 50;
				usbOutMsgDataReq[5] = 0x31;
	       		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			}
			
			// EAS write unique id command
			usbOutMsgDataReq[0] = 6;
			usbOutMsgDataReq[1] = 6;
			usbOutMsgDataReq[2] = 3;
			usbOutMsgDataReq[3] = 88;
			usbOutMsgDataReq[4] = 50;
			usbOutMsgDataReq[5] = 0x31;
	       		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);

			if (SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()) {
				// Query for current controller type
				usbOutMsgDataReq[0] = 16;
				usbOutMsgDataReq[1] = 6;
				usbOutMsgDataReq[2] = 2;
				usbOutMsgDataReq[3] = 88;
				usbOutMsgDataReq[4] = 51;
	       		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			}
			
			// Query for current controller type
			usbOutMsgDataReq[0] = 6;
			usbOutMsgDataReq[1] = 6;
			usbOutMsgDataReq[2] = 2;
			usbOutMsgDataReq[3] = 88;
			usbOutMsgDataReq[4] = 51;
	   		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		} catch (IOException ioe) {
			log.error("sendScanmaxCmd() : IO Exception");
			throw ioe;
		} catch (Exception e) {
			log.error("sendScanmaxCmd() : General Exception ");
			throw e;
		}
	}

	/**
	 * Sends EAS "ScanMaxPro" command to EAS device
	 * @throws Exception
	 */
	public void sendScanMaxProCmd() throws Exception {
		// Same sequence as sendNoneCmd with type code 0x32, which processEASMsg maps to
		// EASScanMaxPro.
		byte[] Dummy = new byte[2];
		
		UpdateDataFlag = true;
		Arrays.fill(usbOutMsgDataReq, (byte) 0);
	
		try {
			log.info("sendScanmaxproCmd() hexnum for sendScanmaxproCmd(): " + formatWithPrecision(Integer.toHexString(EASTime), 2));
			
			// format for proper output of EASTime
			Dummy = formatWithPrecision(Integer.toHexString(EASTime), 2).getBytes();
			log.info("sendScanmaxproCmd() Dummy for sendScanmaxproCmd(): " + Dummy.toString());
	
			if (!SCSSecurityController.isColumbiaModel()) {
				// send eps time to change to "ScanMax Pro" controller type
				usbOutMsgDataReq[0] = 6;
				usbOutMsgDataReq[1] = 6;
				usbOutMsgDataReq[2] = 3;
				usbOutMsgDataReq[3] = 88;
				usbOutMsgDataReq[4] = 49;
				usbOutMsgDataReq[5] = (byte)EASTime;
	       		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			}
			
			if (SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()) {
				// write unique id
				usbOutMsgDataReq[0] = 16;
				usbOutMsgDataReq[1] = 6;
				usbOutMsgDataReq[2] = 3;
				usbOutMsgDataReq[3] = 88;
				usbOutMsgDataReq[4] = 50;
				usbOutMsgDataReq[5] = 0x32;
	       		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			}
			
			// EAS write unique id command
			usbOutMsgDataReq[0] = 6;
			usbOutMsgDataReq[1] = 6;
			usbOutMsgDataReq[2] = 3;
			usbOutMsgDataReq[3] = 88;
			usbOutMsgDataReq[4] = 50;
			usbOutMsgDataReq[5] = 0x32;
	       		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			
			if (SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()) {
				// Query for current controller type
				usbOutMsgDataReq[0] = 16;
				usbOutMsgDataReq[1] = 6;
				usbOutMsgDataReq[2] = 2;
				usbOutMsgDataReq[3] = 88;
				usbOutMsgDataReq[4] = 51;
	       		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			}
			
			// Query for current controller type
			usbOutMsgDataReq[0] = 6;
			usbOutMsgDataReq[1] = 6;
			usbOutMsgDataReq[2] = 2;
			usbOutMsgDataReq[3] = 88;
			usbOutMsgDataReq[4] = 51;
	   		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		} catch (IOException ioe) {
			log.error("sendScanmaxproCmd() : IO Exception");
			throw ioe;
		} catch (Exception e) {
			log.error("sendScanmaxproCmd() : General Exception ");
			throw e;
		}
	}

	/**
	 * Sends EAS "CheckPoint" command to EAS device
	 * @throws Exception
	 */
	public void sendCheckPointCmd() throws Exception {
		// Same sequence as sendNoneCmd with type code 0x33, which processEASMsg maps to
		// EASCheckPoint.
		byte[] Dummy = new byte[2];
	
		UpdateDataFlag = true;
		Arrays.fill(usbOutMsgDataReq, (byte) 0);
	
		try {
			log.info("sendCheckpointCmd() hexnum for sendCheckpointCmd(): " + formatWithPrecision(Integer.toHexString(EASTime), 2));
			
			// format for proper output of EASTime
			Dummy = formatWithPrecision(Integer.toHexString(EASTime), 2).getBytes();
			log.info("sendCheckpointCmd() Dummy for sendCheckpointCmd(): " + Dummy.toString());
			
			if (!SCSSecurityController.isColumbiaModel()) {
				// send eps time to change to "CheckPoint" controller type
				usbOutMsgDataReq[0] = 6;
				usbOutMsgDataReq[1] = 6;
				usbOutMsgDataReq[2] = 3;
				usbOutMsgDataReq[3] = 88;
				usbOutMsgDataReq[4] = 49;
				usbOutMsgDataReq[5] = (byte)EASTime;
	       		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			}
			
			if (SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()) {
				// write unique id
				usbOutMsgDataReq[0] = 16;
				usbOutMsgDataReq[1] = 6;
				usbOutMsgDataReq[2] = 3;
				usbOutMsgDataReq[3] = 88;
				usbOutMsgDataReq[4] = 50;
				usbOutMsgDataReq[5] = 0x33;
	       		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			}
			
			// EAS write unique id command
			usbOutMsgDataReq[0] = 6;
			usbOutMsgDataReq[1] = 6;
			usbOutMsgDataReq[2] = 3;
			usbOutMsgDataReq[3] = 88;
			usbOutMsgDataReq[4] = 50;
			usbOutMsgDataReq[5] = 0x33;
	       		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			
	       		if (SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()) {
				// Query for current controller type
				usbOutMsgDataReq[0] = 16;
				usbOutMsgDataReq[1] = 6;
				usbOutMsgDataReq[2] = 2;
				usbOutMsgDataReq[3] = 88;
				usbOutMsgDataReq[4] = 51;
	       		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
	       		}
			
			// Query for current controller type
			usbOutMsgDataReq[0] = 6;
			usbOutMsgDataReq[1] = 6;
			usbOutMsgDataReq[2] = 2;
			usbOutMsgDataReq[3] = 88;
			usbOutMsgDataReq[4] = 51;
	   		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		} catch (IOException ioe) {
			log.error("sendCheckpointCmd() : IO Exception");
			throw ioe;
		} catch (Exception e) {
			log.error("sendCheckpointCmd() : General Exception ");
			throw e;
		}
	}

	/**
	 * Sends EAS "QueryHardTag" command to EAS device
	 * @throws Exception
	 */
	public void sendQueryHardTagCmd() throws Exception {
	
		// Leaves UpdateDataFlag unchanged; byte 4 is 52 (0x34), the hard-tag status case that
		// processEASMsg decodes.
		Arrays.fill(usbOutMsgDataReq, (byte) 0);
		log.info("sendQueryHardTagCmd() sending command to query hard tag");
		try {
			if (SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()) {
				// query for Hard Tag Detection Status
				usbOutMsgDataReq[0] = 16;
				usbOutMsgDataReq[1] = 6;
				usbOutMsgDataReq[2] = 2;
				usbOutMsgDataReq[3] = 88;
				usbOutMsgDataReq[4] = 52;
	       		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			}
			
			// query for Hard Tag Detection Status
			usbOutMsgDataReq[0] = 6;
			usbOutMsgDataReq[1] = 6;
			usbOutMsgDataReq[2] = 2;
			usbOutMsgDataReq[3] = 88;
			usbOutMsgDataReq[4] = 52;
	   		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		} catch (IOException ioe) {
			log.error("sendQueryHardTagCmd() : IO Exception");
			throw ioe;
		} catch (Exception e) {
			log.error("sendQueryHardTagCmd() : General Exception ");
			throw e;
		}
	}

	/**
	 * Sends EAS "DeactivatorTurnOff" command to EAS device
	 * @throws Exception
	 */
	public void sendDeactivatorTurnOffCmd() throws Exception {
	
		// Byte 4 is 53 (0x35), which matches processEASMsg's deactivator case; byte 5 value 0x30
		// here is the same code that case reports as off.
		Arrays.fill(usbOutMsgDataReq, (byte) 0);
		log.info("sendDeactivatorTurnOffCmd() sending command to turn off deactivator");
		try {
			if (SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()) {
				// turn the deactivator off
				usbOutMsgDataReq[0] = 16;
				usbOutMsgDataReq[1] = 6;
				usbOutMsgDataReq[2] = 3;
				usbOutMsgDataReq[3] = 88;
				usbOutMsgDataReq[4] = 53;
				usbOutMsgDataReq[5] = 0x30;
	       		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			}
			
			// turn the deactivator off
			usbOutMsgDataReq[0] = 6;
			usbOutMsgDataReq[1] = 6;
			usbOutMsgDataReq[2] = 3;
			usbOutMsgDataReq[3] = 88;
			usbOutMsgDataReq[4] = 53;
			usbOutMsgDataReq[5] = 0x30;
	   		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		} catch (IOException ioe) {
			log.error("sendDeactivatorTurnOffCmd() : IO Exception");
			throw ioe;
		} catch (Exception e) {
			log.error("sendDeactivatorTurnOffCmd() : General Exception ");
			throw e;
		}
	}

	/**
	 * Sends EAS "DeactivatorTurnOn" command to EAS device
	 * @throws Exception
	 */
	public void sendDeactivatorTurnOnCmd() throws Exception {
	
		// Mirror of sendDeactivatorTurnOffCmd with byte 5 set to 0x31, the code processEASMsg
		// reports as on.
		Arrays.fill(usbOutMsgDataReq, (byte) 0);
		log.info("sendDeactivatorTurnOnCmd() sending command to turn on deactivator");
		try {
			if (SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()) {
				// turn the deactivator on
				usbOutMsgDataReq[0] = 16;
				usbOutMsgDataReq[1] = 6;
				usbOutMsgDataReq[2] = 3;
				usbOutMsgDataReq[3] = 88;
				usbOutMsgDataReq[4] = 53;
				usbOutMsgDataReq[5] = 0x31;
	       		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			}
			
			// turn the deactivator on
			usbOutMsgDataReq[0] = 6;
			usbOutMsgDataReq[1] = 6;
			usbOutMsgDataReq[2] = 3;
			usbOutMsgDataReq[3] = 88;
			usbOutMsgDataReq[4] = 53;
			usbOutMsgDataReq[5] = 0x31;
	   		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		} catch (IOException ioe) {
			log.error("sendDeactivatorTurnOnCmd() : IO Exception");
			throw ioe;
		} catch (Exception e) {
			log.error("sendDeactivatorTurnOnCmd() : General Exception ");
			throw e;
		}
	}

	/**
	 * format the input string with desired precision decimal
	 * @param hexNum
	 * @param precisionLevel
	 * @return String
	 */
	private String formatWithPrecision(String hexNum, int precisionLevel) {
	
		log.info("formatWithPrecision() formatting the input string with desired precision decimal");
		// Left-pads with zeros up to precisionLevel characters; for example, "a" with level 2
		// becomes "0a". A longer string is logged and returned unchanged, and null is returned as
		// null.
		if(hexNum != null){
			int difference = 0;
			if(hexNum.length() <= precisionLevel)
				difference = precisionLevel - hexNum.length();	
			else
				log.error("formatWithPrecision() input String's length is more than precision input");
				
			// When the input is already at or over precisionLevel, difference stays 0 and the loop
			// does nothing.
			for(int i = 0; i < difference; i++){
				hexNum = "0" + hexNum;
			}	
		}
	
		return hexNum;
	}

	public static boolean isEASTestOn() {
		return EASTestOn;
	}

	public static void setEASTestOn(boolean eASTestOn) {
		EASTestOn = eASTestOn;
	}

	/**
	 * Instance getter over the static field, so every instance returns the same value.
	 */
	public int getEASTime() {
		return EASTime;
	}

	public static void setEASTime(int eASTime) {
		EASTime = eASTime;
	}

	/**
	 * Only meaningful right after processEASMsg, which resets the flag on each call.
	 */
	public static boolean isDeleteEASMsg() {
		return deleteEASMsg;
	}

	public static boolean isUpdateDataFlag() {
		return UpdateDataFlag;
	}

	public static void setUpdateDataFlag(boolean updateDataFlag) {
		UpdateDataFlag = updateDataFlag;
	}

	public int getEASTime_Temp() {
		return EASTime_Temp;
	}

	public static void setEASTime_Temp(int eASTime_Temp) {
		EASTime_Temp = eASTime_Temp;
	}
	
	/**
	 * Request power off of EPS lights.
	 * Turn off the EPS lights after EAS devices being initialized.
	 * @throws Exception
	 */
	public void requestEPSOff() throws Exception {
		
		// Sends three packets in a fixed order, each with byte 3 set to 76 and byte 4 set to 54,
		// 51 and 57; a Columbia lane gets a fourth packet that also sets byte 5.
		Arrays.fill(usbOutMsgDataReq, (byte) 0);
		log.info("requestEPSOff(): sending commands to turn off EPS lights");
		try {
			// define input event ("Panic" button) to off
	   		usbOutMsgDataReq[0] = 6;
			usbOutMsgDataReq[1] = 6;
			usbOutMsgDataReq[2] = 2;
			usbOutMsgDataReq[3] = 76;
			usbOutMsgDataReq[4] = 54;
	   		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
	   		
	   		// assign panic button command to scanning unit
	   		usbOutMsgDataReq[0] = 6;
			usbOutMsgDataReq[1] = 6;
			usbOutMsgDataReq[2] = 2;
			usbOutMsgDataReq[3] = 76;
			usbOutMsgDataReq[4] = 51;
	   		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
	   		
	   		// specify the EPS lights controlled by panic button to off
	   		usbOutMsgDataReq[0] = 6;
			usbOutMsgDataReq[1] = 6;
			usbOutMsgDataReq[2] = 2;
			usbOutMsgDataReq[3] = 76;
			usbOutMsgDataReq[4] = 57;
	   		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
	   		
	   		// This packet fills byte 5, so byte 2 is 3, following the same length pattern as the
	   		// other packets in this class.
	   		if(SCSSecurityController.isColumbiaModel()){
		   		// on Columbia there is external interface controlled band light display
		   		// the commands to control the display
		   		usbOutMsgDataReq[0] = 6;
				usbOutMsgDataReq[1] = 6;
				usbOutMsgDataReq[2] = 3;
				usbOutMsgDataReq[3] = 84;
				usbOutMsgDataReq[4] = 49;
		   		usbOutMsgDataReq[5] = 64;
		   		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
	   		}
		} catch (IOException ioe) {
			log.error("requestEPSOff() : IO Exception");
			throw ioe;
		} catch (Exception e) {
			log.error("requestEPSOff() : General Exception ");
			throw e;
		}
	}
	
}

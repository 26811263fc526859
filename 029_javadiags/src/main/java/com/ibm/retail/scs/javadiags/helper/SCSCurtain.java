package com.ibm.retail.scs.javadiags.helper;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.commlib.SCSSocketClient;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsErrorHandler;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsMainLayout;
import com.ibm.retail.scs.javadiags.util.SCSDiagsConfigLoader;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Color;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class stores incoming security curtain diagnostics messages and provides
 * the data used to display the Security Curtain output
 */
public class SCSCurtain implements SCSSecurityModuleDefs {
	//Logging attribute
	private Logger log = Logger.getLogger(this.getClass().getName());

	private SCSDiagsLocaleInfo localeInfo;
	private byte[] usbOutMsgDataReport           = new byte[MSG_PACKET_SIZE];

	private List<ISocketListener<String>>socketListenerList = new ArrayList<ISocketListener<String>>();
	private SCSSocketClient client = null;
	private static SCSCurtain curtainDevice = null;

	private String errorMsgTitleStr;
	private String errorClientLostConnStr;

	/*********************************************************************************
	 * Storage for the incoming values from the scanner.
	 */

	// Highest and lowest received A/D values from beam break table
	private int [] FAMin = new int[26];
	private int [] FAMax = new int[26];
	private int [] RAMin = new int[26];
	private int [] RAMax = new int[26];

	// Highest and lowest received A/D values from beam break table
	private int [] FAMinACM750 = new int[43];
	private int [] FAMaxACM750 = new int[43];
	private int [] RAMinACM750 = new int[43];
	private int [] RAMaxACM750 = new int[43];

	// Colors to display boxes, initialized with blue, to change as values come in.
	private static Color[][] frontCurtainColors = new Color[5][26];
	private static Color[][] rearCurtainColors = new Color[5][26];

	// Save off whether or not we are performing the Normal or the Min/Max test
	private boolean callArchHeightChange = false;
	private boolean minMaxChange = false;

	// Whether the security curtain view is currently showing
	private static boolean secCurtainShowing = false;
	private String tempStatus;

	private String clearMsgStr;
	private String blockedMsgStr;
	private String satMsgStr;

	/** The array of data below is placed in the table of beam break receive data */
	private String[] FEdt= new String[26];
	private String[] FWIR= new String[26];
	private String[] FNIR= new String[26];
	private String[] FDIFF= new String[26];
	private String[] FSTS= new String[26];
	private String[] REdt= new String[26];
	private String[] RWIR= new String[26];
	private String[] RNIR= new String[26];
	private String[] RDIFF= new String[26];
	private String[] RSTS= new String[26];

	private List<Integer> REdtInvalid = new ArrayList<Integer>();
	private List<Integer> RWIRInvalid = new ArrayList<Integer>();
	private List<Integer> RNOIRInvalid = new ArrayList<Integer>();
	private List<Integer> RDIFFInvalid = new ArrayList<Integer>();
	private List<Integer> RSTSInvalid = new ArrayList<Integer>();
	private List<Integer> FEdtInvalid = new ArrayList<Integer>();
	private List<Integer> FWIRInvalid = new ArrayList<Integer>();
	private List<Integer> FNOIRInvalid = new ArrayList<Integer>();
	private List<Integer> FDIFFInvalid = new ArrayList<Integer>();
	private List<Integer> FSTSInvalid = new ArrayList<Integer>();
	
	/** Holds the component state of the component across curtain remounts **/
	public HashMap<String, List<Integer>> componentState = new HashMap<String, List<Integer>>();

	private String[] Heights700Rear;
	private String[] Heights700;
	private String[] baltimoreSensors;
	private NumberFormat formatPerLocale = null;

    /**
	 * Curtain Constructor
	 * @throws IOException
	 * @throws ConnectException
	 * @throws UnknownHostException
	 * @throws Exception
	 */
	public SCSCurtain() throws Exception{
		try {
			client = SCSSocketClient.getSocketInstance();
			localeInfo = SCSDiagsLocaleInfo.getInstance();
			errorMsgTitleStr = localeInfo.loadDisplayString("SCSAlert");
			errorClientLostConnStr = localeInfo.loadDisplayString("SCSClientLostConnection");
			resetVar();
			clearMsgStr = localeInfo.loadLabel("curtainClear");
			blockedMsgStr = localeInfo.loadLabel("curtainBlocked");
			satMsgStr = localeInfo.loadLabel("curtainSat");
			if(SCSDiagsConfigLoader.getCurrentLocale() != null) 
				formatPerLocale = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(SCSDiagsConfigLoader.getCurrentLocale()));
			else
				formatPerLocale = new DecimalFormat("0.00");

			Heights700Rear = new String[]{"0.125", "00.25", "00.50", "01.00", "01.50", "02.00", "02.50",
					"03.00", "03.50", "04.00", "04.50", "05.00", "05.50",
					"06.00", "06.50", "07.00", "07.50", "08.00", "08.50",
					"09.00", "09.50", "10.00", "10.50", "11.00", "11.50", "12.00"};
			
			baltimoreSensors = new String[]{"FPlate", "SCExit", "BAF", "RPlate"};
			
			Heights700 = new String[]{"0.125", "00.25", "00.50", "01.00", "01.50", "02.00", "02.50",
					"03.00", "03.50", "04.00", "04.50", "05.00", "05.50",
					"06.00", "06.50", "07.00", "07.50", "08.00", "08.50",
					"09.00", "09.50", "10.00", "10.50", "11.00", "11.50", "12.00"};
		} catch(UnknownHostException uhe) {
			log.error("SCSCurtain() : UnknownHost Exception");
			throw uhe;
		} catch(ConnectException ce) {
			log.error("SCSCurtain() : Connect Exception ");
			throw ce;
		} catch(IOException ioe) {
			log.error("SCSCurtain() : IO Exception ");
			throw ioe;
		} catch(Exception e) {
			log.error("SCSCurtain() : General Exception ");
			throw e;
		}
	}

	/**
	 * Initialize values and request the arch height from the controller
	 * @throws Exception
	 */
	public void initialize() throws Exception{
		try {
			//Initializes to check which text value needs to be used when arch height is received.
			setCallArchHeightChange(true);
			setMinMaxChange(false);
			callArchHeightChange();
			// Reset values: the minimum starts at 1023 so any reading lowers it. For ACM750 the
			// minimum starts at 255.
			for( int n=0; n < 26; n++) {
				FAMin[n] = 1023;
				FAMax[n] = 1;
				RAMin[n] = 1023;
				RAMax[n] = 2;
			}
			callArchHeightChangeACM750();
			for( int m=0; m < 43; m++) {
				FAMinACM750[m] = 255;
				FAMaxACM750[m] = 1;
				RAMinACM750[m] = 255;
				RAMaxACM750[m] = 2;
			}

			Arrays.fill(FEdt, "");
			Arrays.fill(FWIR, "");
			Arrays.fill(FNIR, "");
			Arrays.fill(FDIFF, "");
			Arrays.fill(FSTS, "");
			Arrays.fill(REdt, "");
			Arrays.fill(RWIR, "");
			Arrays.fill(RNIR, "");
			Arrays.fill(RDIFF, "");
			Arrays.fill(RSTS, "");

		} catch(Exception e) {
			log.error("initialize() Exception occurred: " + e.getMessage());
			throw e;
		}
	}

	/**
	 * Method to check and load the front and rear Curtain devices available
	 * @throws Exception
	 */
	public void loadCurtainDevices() throws Exception{
		// Rows start blue, and listeners are notified so the views repaint.
		for( int y=0; y < 26; y++) {
			for( int x = 0; x < 5; x++) {
				frontCurtainColors[x][y]  = Color.blue;
				rearCurtainColors[x][y]  = Color.blue;
			}
		}
		notifyListeners("CURTAIN", "FCURT", true);
		notifyListeners("CURTAIN", "RCURT", true);

	}

	/**
	 * Initialize Normal Test (when arch height is 1st time checked)
	 * @throws Exception
	 */
	public void initNormalTest() throws Exception{
		//Initializes to check which text value needs to be used when arch height is received.
		setCallArchHeightChange(true);
		setMinMaxChange(false);
	}

	/**
	 * Initialize Normal Test (when arch height is 1st time checked)
	 * @throws Exception
	 */
	public void initNormalTestFrCurtain() throws Exception{
		//Initializes to check which text value needs to be used when arch height is received.
		setCallArchHeightChange(true);
		setMinMaxChange(false);
	}

	/**
	 * Initialize Normal Test (when arch height is 1st time checked)
	 * @throws Exception
	 */
	public void initNormalTestRCurtain() throws Exception{
		//Initializes to check which text value needs to be used when arch height is received.
		setCallArchHeightChange(true);
		setMinMaxChange(false);
	}

	/**
	 * Initialize Min Max Test
	 * @throws Exception
	 */
	public void initMinMaxTest() throws Exception{
		//Initializes to check which text value needs to be used when arch height is received.
		setCallArchHeightChange(false);
		setMinMaxChange(true);
		// Listeners are notified once per row inside this loop, which means 52 callbacks in total.
		for( int n=0; n < 26; n++) {
			FAMin[n] = 1023;
			FAMax[n] = 1;
			RAMin[n] = 1023;
			RAMax[n] = 2;
			frontCurtainColors[0][n]  = Color.green;
			frontCurtainColors[1][n]  = Color.green;
			frontCurtainColors[2][n]  = Color.green;
			frontCurtainColors[3][n]  = Color.green;
			frontCurtainColors[4][n]  = Color.green;
			rearCurtainColors[0][n]   = Color.green;
			rearCurtainColors[1][n]   = Color.green;
			rearCurtainColors[2][n]   = Color.green;
			rearCurtainColors[3][n]   = Color.green;
			rearCurtainColors[4][n]   = Color.green;

			notifyListeners("CURTAIN", "FCURT", true);
			notifyListeners("CURTAIN", "RCURT", true);
		}
	}

	/**
	 * Initialize Min Max Test for ACM750
	 * @throws Exception
	 */
	public void initMinMaxTestFrCurtain() throws Exception{
		setMinMaxChange(true);
		setCallArchHeightChange(false);
		for (int m = 0; m < 43; m++) {
			FAMinACM750[m] = 255;
			FAMaxACM750[m] = 1;
			RAMinACM750[m] = 255;
			RAMaxACM750[m] = 2;
		}
		for( int n=0; n < 26; n++) {
			FAMin[n] = 1023;
			FAMax[n] = 1;
			RAMin[n] = 1023;
			RAMax[n] = 2;
			frontCurtainColors[0][n]  = Color.green;
			frontCurtainColors[1][n]  = Color.green;
			frontCurtainColors[2][n]  = Color.green;
			frontCurtainColors[3][n]  = Color.green;
			frontCurtainColors[4][n]  = Color.green;
			rearCurtainColors[0][n]   = Color.green;
			rearCurtainColors[1][n]   = Color.green;
			rearCurtainColors[2][n]   = Color.green;
			rearCurtainColors[3][n]   = Color.green;
			rearCurtainColors[4][n]   = Color.green;

			notifyListeners("CURTAIN", "FCURT", true);
			notifyListeners("CURTAIN", "RCURT", true);
		}
	}

	/**
	 * Initialize Min Max Test for ACM750
	 * @throws Exception
	 */
	public void initMinMaxTestRCurtain() throws Exception{
		//Initializes to check which text value needs to be used when arch height is received.
		setMinMaxChange(true);
		setCallArchHeightChange(false);
		for (int m = 0; m < 43; m++) {
			FAMinACM750[m] = 255;
			FAMaxACM750[m] = 1;
			RAMinACM750[m] = 255;
			RAMaxACM750[m] = 2;
		}
		for( int n=0; n < 26; n++) {
			FAMin[n] = 1023;
			FAMax[n] = 1;
			RAMin[n] = 1023;
			RAMax[n] = 2;
			frontCurtainColors[0][n]  = Color.green;
			frontCurtainColors[1][n]  = Color.green;
			frontCurtainColors[2][n]  = Color.green;
			frontCurtainColors[3][n]  = Color.green;
			frontCurtainColors[4][n]  = Color.green;
			rearCurtainColors[0][n]   = Color.green;
			rearCurtainColors[1][n]   = Color.green;
			rearCurtainColors[2][n]   = Color.green;
			rearCurtainColors[3][n]   = Color.green;
			rearCurtainColors[4][n]   = Color.green;

			notifyListeners("CURTAIN", "FCURT", true);
			notifyListeners("CURTAIN", "RCURT", true);
		}
	}
	
	/**
	 * Method to reset instance variables
	 * @throws Exception
	 */
	private void resetVar() throws Exception{
		setCallArchHeightChange(true);
		setMinMaxChange(false);
		for( int n = 0; n < 26; n++) {
			FAMin[n] = 1023;
			FAMax[n] = 1;
			RAMin[n] = 1023;
			RAMax[n] = 2;
		}
		for (int m = 0; m < 43; m++) {
			FAMinACM750[m] = 255;
			FAMaxACM750[m] = 1;
			RAMinACM750[m] = 255;
			RAMaxACM750[m] = 2;
		}
	}

	/**
	 * Send call arch height change usb diag message to controller via socket
	 * @throws Exception
	 */
	public void callArchHeightChange() throws Exception {
		// All of these commands share one 64-byte buffer, which is zeroed first so no bytes are
		// left over from an earlier command. Calls are not synchronized, so concurrent sends would
		// overwrite each other's buffer.
		Arrays.fill(usbOutMsgDataReport, (byte) 0);
		try {
			//Status Reporting
			usbOutMsgDataReport[0]	= 6;
			usbOutMsgDataReport[1]	= 6;
			usbOutMsgDataReport[2]	= 2;
			// Bytes 3 and 4 are ASCII 'A' and '3'. The ACM750 variant sends 'A' and '4' instead.
			usbOutMsgDataReport[3]	= 65;
			usbOutMsgDataReport[4]	= 51;
			//Columbia conveyor unit controllers expect message type 0x10 instead
			if(SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()){
				usbOutMsgDataReport[0]	= 16;
			}
			client.sendMessage(usbOutMsgDataReport,MSG_PACKET_SIZE);
		} catch(IOException ioe) {
			log.error("sendConveyorCMD() : IO Exception Trace ",ioe);
			SCSDiagsMainLayout.setExceptionFlag(true);
			SCSDiagsErrorHandler.showErrorMsg(errorMsgTitleStr, errorClientLostConnStr);
		}catch(Exception e){
			log.error("sendConveyorCMD() : General Exception ");
			throw e;
		}

	}

	/**
	 * Send call arch height change usb diag message to controller via socket
	 * for ACM750
	 * @throws Exception
	 */
	public void callArchHeightChangeACM750() throws Exception {
		Arrays.fill(usbOutMsgDataReport, (byte) 0);
		try {
			//Status Reporting
			usbOutMsgDataReport[0]	= 6;
			usbOutMsgDataReport[1]	= 6;
			usbOutMsgDataReport[2]	= 2;
			usbOutMsgDataReport[3]	= 65;
			usbOutMsgDataReport[4]	= 52;
			//Columbia conveyor unit controllers expect message type 0x10 instead
			if(SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()) {
				usbOutMsgDataReport[0]	= 16;
			}
			client.sendMessage(usbOutMsgDataReport,MSG_PACKET_SIZE);
		} catch(IOException ioe) {
			log.error("sendConveyorCMD() : IO Exception Trace ",ioe);
			SCSDiagsMainLayout.setExceptionFlag(true);
			SCSDiagsErrorHandler.showErrorMsg(errorMsgTitleStr, errorClientLostConnStr);
		}catch(Exception e){
			log.error("sendConveyorCMD() : General Exception ");
			throw e;
		}
	}

	/**
	 * getter for CallArchHeightChange boolean
	 * @return
	 */
	private boolean isCallArchHeightChange() {
		return callArchHeightChange;
	}


	/**
	 * setter for flag to indicate that ArchHeightMessage is sent
	 * @param result
	 */
	private void setCallArchHeightChange(boolean result) {
		this.callArchHeightChange = result;
	}

	/**
	 * getter for MinMaxChange boolean
	 * @return
	 */
	private boolean isMinMaxChange() {
		return minMaxChange;
	}


	/**
	 * setter for flag to indicate that MinMaxChange is sent
	 * @param result
	 */
	private void setMinMaxChange(boolean result) {
		this.minMaxChange = result;
	}

	/**
	 * Process individual data points from a scan
	 * @param curtainMsg
	 */
	public synchronized String processCurtainMsg(byte[] curtainMsg) {
		//default value to return if input is invalid
		String FDetNo = "0";

		int frontNoIR = 0;
		int frontWithIR = 0;
		int rearNoIR = 0;
		int rearWithIR = 0;

		int FrontIndex = 0;
		int RearIndex = 0;
		int difference = 0;
		int rDifference = 0;
		int index = 0;
		try {
			// Normal mode takes priority: while the arch-height flag is set, min/max processing is
			// skipped even if the min/max flag is also set.
			if(isCallArchHeightChange()) {

				//FRONT
				//parsing message
				FDetNo   = String.valueOf((curtainMsg[5]) & 0xFF);
				// Detector numbers outside 1..26 return at once with the raw number as text, so
				// the caller's 26 check still sees a value and no table slot is written.
				if((curtainMsg[5] & 0xFF) < 1 || (curtainMsg[5] & 0xFF) > 26){
					 return FDetNo;
				}

				// Look up the height label for the detector number
				String FFDetNo = Heights700[Integer.parseInt(FDetNo)-1];

				// Format a received byte into a two character fixed format hex string
				String FNoIR   = formatWithPrecision(Integer.toHexString((curtainMsg[6]) & 0xFF), 2) +
				formatWithPrecision(Integer.toHexString((curtainMsg[7]) & 0xFF), 2);
				String FWithIR = formatWithPrecision(Integer.toHexString((curtainMsg[8]) & 0xFF), 2) +
				formatWithPrecision(Integer.toHexString((curtainMsg[9]) & 0xFF), 2);

				// Calculate if there is any "difference" between the ambient light and when we have 
				// illumination.  This requires converting the hex values to integers to make the 
				// arithmetic easier.

				frontNoIR = Integer.parseInt(FNoIR,16);
				frontWithIR = Integer.parseInt(FWithIR,16);

				// In normal mode the difference is clamped at zero when the reading with IR is at
				// least the ambient reading. Min/max mode uses the absolute difference instead.
				if (frontNoIR > frontWithIR) {
					difference = frontNoIR - frontWithIR;
				} else {
					difference = 0;
				}

				// Convert the height to centimetres when metric units are selected
				if (SCSSecurityScale.isMetricFlag()) {
					double tnum = Double.parseDouble(FFDetNo);
					tnum *= CMS_PER_INCH;
					FFDetNo = formatPerLocale.format(tnum);
				}

				String FTotal = FFDetNo;
				String FWIRStr = FWithIR;
				
				String FDiff = Integer.toHexString(difference);
				FDiff = formatWithPrecision(FDiff, 4);

				FrontIndex = Integer.parseInt(FDetNo) - 1;

				// The row is reset to blue first, so a detector that is no longer blocked or
				// saturated returns to the clear colour.
				frontCurtainColors[0][FrontIndex]  = Color.blue;
				frontCurtainColors[1][FrontIndex]  = Color.blue;
				frontCurtainColors[2][FrontIndex]  = Color.blue;
				frontCurtainColors[3][FrontIndex]  = Color.blue;
				frontCurtainColors[4][FrontIndex]  = Color.blue;
				notifyListeners("CURTAIN", "FCURT", true);
				
				tempStatus = clearMsgStr;
				//This will have returned the difference value, now is the time to check the blocked and saturated bits.
				//Determines if any color values need to be switched for the "blocked" and "saturated" conditions.
				
				if((curtainMsg[14] &  1) == 1) {
					frontCurtainColors[0][FrontIndex]  = Color.red;
					frontCurtainColors[1][FrontIndex]  = Color.red;
					frontCurtainColors[2][FrontIndex]  = Color.red;
					frontCurtainColors[3][FrontIndex]  = Color.red;
					frontCurtainColors[4][FrontIndex]  = Color.red;
					notifyListeners("CURTAIN", "FCURT", true);
					tempStatus = blockedMsgStr;
				}

				// Bit 6 of byte 14 marks front saturation. For the rear beam, bits 1 and 7 play
				// the same roles.
				if((curtainMsg[14] &  0x40) == 0x40) {
					frontCurtainColors[0][FrontIndex]  = Color.magenta;
					frontCurtainColors[1][FrontIndex]  = Color.magenta;
					frontCurtainColors[2][FrontIndex]  = Color.magenta;
					frontCurtainColors[3][FrontIndex]  = Color.magenta;
					frontCurtainColors[4][FrontIndex]  = Color.magenta;
					notifyListeners("CURTAIN", "FCURT", true);
					tempStatus = satMsgStr;
				}
				FEdt[FrontIndex] = FTotal;
				FWIR[FrontIndex] = FWIRStr;
				FNIR[FrontIndex] = FNoIR;
				FDIFF[FrontIndex] = FDiff;
				FSTS[FrontIndex]  = tempStatus;
				notifyListeners("CURTAIN", "FCURT", false);
				// Adds the curtain values to a list object and puts it into a Hash map
		        // for future use in decorating the table when user switches tabs.
		        // Front Curtain table
				FEdtInvalid.add(FrontIndex);
		        FWIRInvalid.add(FrontIndex);
		        FNOIRInvalid.add(FrontIndex);
		        FDIFFInvalid.add(FrontIndex);
		        FSTSInvalid.add(FrontIndex);
		        componentState.put("FEDIT",FEdtInvalid);
		        componentState.put("FWIR",FWIRInvalid);
		        componentState.put("FNOIR",FNOIRInvalid);
		        componentState.put("FDIFF",FDIFFInvalid);
		        componentState.put("FSTS",FSTSInvalid);				
				notifyListeners("CURTAIN_COMP_STATE_CHANGE", "FCURT", true);
				
				//REAR
				//parsing message
				String RDetNo = String.valueOf((curtainMsg[5]) & 0xFF);
				String RRDetNo = null;
				if(SCSSecurityController.isBaltimoreModel() || SCSSecurityController.isColumbiaModel()){
					// On Baltimore and Columbia the rear label comes from baltimoreSensors, so
					// detector 1 maps to "FPlate" and detector 4 to "RPlate".
					index = Integer.parseInt(RDetNo)-1;
					if(index >= 4){
						//invalid index
						REdtInvalid.add(index);
						RWIRInvalid.add(index);
						RNOIRInvalid.add(index);
						RDIFFInvalid.add(index);
						RSTSInvalid.add(index);
						// For Baltimore and Columbia models only four rear sensors exist; a
						// detector number of 5 or more records the index as invalid and returns
						// before the rear tables are touched. The front half of this message has
						// already been stored by then.
						notifyListeners("CURTAIN_COMP_STATE_CHANGE", "RCURT", false);
						return FDetNo;
					}
					RRDetNo = baltimoreSensors[index];
				}else{
					RRDetNo = Heights700Rear[Integer.parseInt(RDetNo)-1];
				}

				// Format a received byte into a two character fixed format hex string
				String RNoIR   = formatWithPrecision(Integer.toHexString((curtainMsg[10]) & 0xFF), 2) + 
				formatWithPrecision(Integer.toHexString((curtainMsg[11]) & 0xFF), 2);
				String RWithIR = formatWithPrecision(Integer.toHexString((curtainMsg[12]) & 0xFF), 2) +
				formatWithPrecision(Integer.toHexString((curtainMsg[13]) & 0xFF), 2);

				// Calculate the "difference" in the same manner as for the front curtain above.
				rearNoIR = Integer.parseInt(RNoIR,16);
				rearWithIR = Integer.parseInt(RWithIR,16);

				if (rearNoIR > rearWithIR) {
					difference = rearNoIR - rearWithIR;
				} else {
					difference = 0;
				}

				// Convert the height to centimetres when metric units are selected
				if ( (SCSSecurityScale.isMetricFlag()) && 
						!SCSSecurityController.isBaltimoreModel() && !SCSSecurityController.isColumbiaModel()) {
					double tnum = Double.parseDouble(RRDetNo);
					tnum *= CMS_PER_INCH;
					RRDetNo = formatPerLocale.format(tnum);
				}

				String RTotal = RRDetNo;
				String RWIRStr = RWithIR;
				
				String RDiff = Integer.toHexString(difference);
				RDiff = formatWithPrecision(RDiff, 4);
				
				RearIndex = Integer.parseInt(RDetNo) - 1;

				rearCurtainColors[0][RearIndex]  = Color.blue;
				rearCurtainColors[1][RearIndex]  = Color.blue;
				rearCurtainColors[2][RearIndex]  = Color.blue;
				rearCurtainColors[3][RearIndex]  = Color.blue;
				rearCurtainColors[4][RearIndex]  = Color.blue;
				notifyListeners("CURTAIN", "RCURT", true);
				tempStatus = clearMsgStr;

				if((curtainMsg[14] &  2) == 2) {
					rearCurtainColors[0][RearIndex]  = Color.red;
					rearCurtainColors[1][RearIndex]  = Color.red;
					rearCurtainColors[2][RearIndex]  = Color.red;
					rearCurtainColors[3][RearIndex]  = Color.red;
					rearCurtainColors[4][RearIndex]  = Color.red;
					notifyListeners("CURTAIN", "RCURT", true);
					tempStatus = blockedMsgStr;
				}
				
				if((curtainMsg[14] &  0x80) == 0x80) {
					rearCurtainColors[0][RearIndex]  = Color.magenta;
					rearCurtainColors[1][RearIndex]  = Color.magenta;
					rearCurtainColors[2][RearIndex]  = Color.magenta;
					rearCurtainColors[3][RearIndex]  = Color.magenta;
					rearCurtainColors[4][RearIndex]  = Color.magenta;
					notifyListeners("CURTAIN", "RCURT", true);
					tempStatus = satMsgStr;
				}
				REdt[RearIndex] = RTotal;
				RWIR[RearIndex] = RWIRStr;
				RNIR[RearIndex] = RNoIR;
				RDIFF[RearIndex] = RDiff;
				RSTS[RearIndex]  = tempStatus;
				notifyListeners("CURTAIN", "RCURT", false);
				// Adds the curtain values to a list object and puts it into a Hash map
		        // for future use in decorating the table when user switches tabs.
		        // Rear Curtain table
		        REdtInvalid.add(RearIndex);
		        RWIRInvalid.add(RearIndex);
		        RNOIRInvalid.add(RearIndex);
		        RDIFFInvalid.add(RearIndex);
		        RSTSInvalid.add(RearIndex);
		        componentState.put("REDIT",REdtInvalid);
		        componentState.put("RWIR",RWIRInvalid);
		        componentState.put("RNOIR",RNOIRInvalid);
		        componentState.put("RDIFF",RDIFFInvalid);
		        componentState.put("RSTS",RSTSInvalid);		    
			    notifyListeners("CURTAIN_COMP_STATE_CHANGE", "RCURT", true);	        
			}else  if(isMinMaxChange()){
				
				// Min/max mode returns "0" for an out-of-range detector, while normal mode returns
				// the raw number.
				if((curtainMsg[5] & 0xFF) < 1 || (curtainMsg[5] & 0xFF) > 26){
					 return "0";
				}
				
				FDetNo   = String.valueOf((curtainMsg[5]) & 0xFF);
				String FFDetNo = Heights700[Integer.parseInt(FDetNo)-1];
			
				// Format a received byte into a two character fixed format hex string
				String FNoIR   = formatWithPrecision(Integer.toHexString((curtainMsg[6]) & 0xFF), 2) +
				formatWithPrecision(Integer.toHexString((curtainMsg[7]) & 0xFF), 2);
				String FWithIR = formatWithPrecision(Integer.toHexString((curtainMsg[8]) & 0xFF), 2) +
				formatWithPrecision(Integer.toHexString((curtainMsg[9]) & 0xFF), 2);

				// Calculate if there is any "difference" between the ambient light and when we have 
				// illumination.  This requires converting the hex values to integers to make the 
				// arithmetic easier.

				frontNoIR = Integer.parseInt(FNoIR,16);
				frontWithIR = Integer.parseInt(FWithIR,16);

				if (frontNoIR > frontWithIR) {
					difference = frontNoIR - frontWithIR;
				} else {
					difference = frontWithIR - frontNoIR;
				}
				

				FrontIndex = Integer.parseInt(FDetNo) - 1;

				// The running minimum starts at 1023 and the maximum at 1, so the first message
				// sets both. For example, a first difference of 40 gives min 40 and max 40.
				if (difference < FAMin[FrontIndex]) {
					FAMin[FrontIndex] = difference;
				}

				if (difference > FAMax[FrontIndex]) {
					FAMax[FrontIndex] = difference;
				}
				
				String FMin = Integer.toHexString(FAMin[FrontIndex]);
				String FMax = Integer.toHexString(FAMax[FrontIndex]);
			
				String FTotal = "";
				String FWIRStr = "";
				
				// Colour bands follow the running minimum. A minimum of 12 or less is red, 13..24
				// is dark red, 25..36 is magenta, and anything above 36 is green.
				if (FAMin[FrontIndex] <= 12) {
					frontCurtainColors[0][FrontIndex]  = Color.red;
					frontCurtainColors[1][FrontIndex]  = Color.red;
					frontCurtainColors[2][FrontIndex]  = Color.red;
					frontCurtainColors[3][FrontIndex]  = Color.red;
					frontCurtainColors[4][FrontIndex]  = Color.red;
					notifyListeners("CURTAIN", "FCURT", true);
				}
				// Displays Front Curtain test progress in dark red Color.
				if ((FAMin[FrontIndex] > 12) && (FAMin[FrontIndex] <= 24)) {
					frontCurtainColors[0][FrontIndex]  = new Color(128, 0, 0);
					frontCurtainColors[1][FrontIndex]  = new Color(128, 0, 0);
					frontCurtainColors[2][FrontIndex]  = new Color(128, 0, 0);
					frontCurtainColors[3][FrontIndex]  = new Color(128, 0, 0);
					frontCurtainColors[4][FrontIndex]  = new Color(128, 0, 0);
					notifyListeners("CURTAIN", "FCURT", true);
				}
				// Displays Front Curtain test progress in magenta Color.
				if ((FAMin[FrontIndex] > 24) && (FAMin[FrontIndex] <= 36)) {
					frontCurtainColors[0][FrontIndex]  = Color.magenta;
					frontCurtainColors[1][FrontIndex]  = Color.magenta;
					frontCurtainColors[2][FrontIndex]  = Color.magenta;
					frontCurtainColors[3][FrontIndex]  = Color.magenta;
					frontCurtainColors[4][FrontIndex]  = Color.magenta;
					notifyListeners("CURTAIN", "FCURT", true);
				}
				// Displays Front Curtain test completion in green colour
				if (FAMin[FrontIndex] > 36 &&
						frontCurtainColors[0][FrontIndex] != Color.red &&
						frontCurtainColors[0][FrontIndex] != new Color(128, 0, 0) && 
						frontCurtainColors[0][FrontIndex] != Color.magenta) {
					frontCurtainColors[0][FrontIndex]  = Color.green;
					frontCurtainColors[1][FrontIndex]  = Color.green;
					frontCurtainColors[2][FrontIndex]  = Color.green;
					frontCurtainColors[3][FrontIndex]  = Color.green;
					frontCurtainColors[4][FrontIndex]  = Color.green;
					notifyListeners("CURTAIN", "FCURT", true);
				}

				if (SCSSecurityScale.isMetricFlag()) {
					double tnum = Double.parseDouble(FFDetNo);
					tnum *= CMS_PER_INCH;
					FFDetNo = formatPerLocale.format(tnum);
				}
				// In min/max mode the table columns carry different content. The first two columns
				// are blank, the third holds the height label, and the last two hold the min and
				// max as hex strings.
				FEdt[FrontIndex] = FTotal;
				FWIR[FrontIndex] = FWIRStr;
				FNIR[FrontIndex] = FFDetNo;
				FDIFF[FrontIndex] = FMin;
				FSTS[FrontIndex]  = FMax;
				notifyListeners("CURTAIN", "FCURT", false);
				// Adds the curtain values to a list object and puts it into a Hash map
		        // for future use in decorating the table when user switches tabs.
		        // Front Curtain table
		        FEdtInvalid.add(FrontIndex);
		        FWIRInvalid.add(FrontIndex);
		        FNOIRInvalid.add(FrontIndex);
		        FDIFFInvalid.add(FrontIndex);
		        FSTSInvalid.add(FrontIndex);
		        componentState.put("FEDIT",FEdtInvalid);
		        componentState.put("FWIR",FWIRInvalid);
		        componentState.put("FNOIR",FNOIRInvalid);
		        componentState.put("FDIFF",FDIFFInvalid);
		        componentState.put("FSTS",FSTSInvalid);				
				notifyListeners("CURTAIN_COMP_STATE_CHANGE", "FCURT", true);

				String RDetNo = String.valueOf((curtainMsg[5]) & 0xFF);
				String RRDetNo = null;
				if(SCSSecurityController.isBaltimoreModel() || SCSSecurityController.isColumbiaModel()){
					index = Integer.parseInt(RDetNo)-1;
					if(index >= 4){
						//invalid index
						REdtInvalid.add(index);
						RWIRInvalid.add(index);
						RNOIRInvalid.add(index);
						RDIFFInvalid.add(index);
						RSTSInvalid.add(index);
						notifyListeners("CURTAIN_COMP_STATE_CHANGE", "RCURT", false);
						return FDetNo;
					}
					RRDetNo = baltimoreSensors[index];
				}else{
					RRDetNo = Heights700Rear[Integer.parseInt(RDetNo)-1];
				}

				// Format a received byte into a two character fixed format hex string
				String RNoIR   = formatWithPrecision(Integer.toHexString((curtainMsg[10]) & 0xFF), 2) + 
				formatWithPrecision(Integer.toHexString((curtainMsg[11]) & 0xFF), 2);
				String RWithIR = formatWithPrecision(Integer.toHexString((curtainMsg[12]) & 0xFF), 2) +
				formatWithPrecision(Integer.toHexString((curtainMsg[13]) & 0xFF), 2);

				// Calculate the "difference" in the same manner as for the front curtain above.
				rearNoIR = Integer.parseInt(RNoIR,16);
				rearWithIR = Integer.valueOf(RWithIR,16);

				// rDifference is left unchanged when both readings are equal. Because it is
				// declared once per call and starts at 0, equal readings count as 0.
				if (rearNoIR > rearWithIR){
					rDifference =  rearNoIR - rearWithIR; 
				}
				if (rearWithIR > rearNoIR) {
					rDifference =  rearWithIR - rearNoIR;
				}
				
				RearIndex = Integer.parseInt(RDetNo) - 1;

				if (rDifference < RAMin[RearIndex]) {
					RAMin[RearIndex] = rDifference;
				}

				if (rDifference > RAMax[RearIndex]) {
					RAMax[RearIndex] = rDifference;
				}
				
				String RMin = Integer.toHexString(RAMin[RearIndex]);
				String RMax = Integer.toHexString(RAMax[RearIndex]);

				if (RAMin[RearIndex] < 13) {
					rearCurtainColors[0][RearIndex]  = Color.red;
					rearCurtainColors[1][RearIndex]  = Color.red;
					rearCurtainColors[2][RearIndex]  = Color.red;
					rearCurtainColors[3][RearIndex]  = Color.red;
					rearCurtainColors[4][RearIndex]  = Color.red;
					notifyListeners("CURTAIN", "RCURT", true);
				}
				// Displays Rear Curtain test progress in dark red Color.
				if ((RAMin[RearIndex] > 12) && (RAMin[RearIndex] <= 24)) {
					rearCurtainColors[0][RearIndex]  = new Color(128, 0, 0);
					rearCurtainColors[1][RearIndex]  = new Color(128, 0, 0);
					rearCurtainColors[2][RearIndex]  = new Color(128, 0, 0);
					rearCurtainColors[3][RearIndex]  = new Color(128, 0, 0);
					rearCurtainColors[4][RearIndex]  = new Color(128, 0, 0);
					notifyListeners("CURTAIN", "RCURT", true);
				}
				// Displays Rear Curtain test progress in magenta Color.
				if ((RAMin[RearIndex] > 24) && (RAMin[RearIndex] <= 36)) {
					rearCurtainColors[0][RearIndex]  = Color.magenta;
					rearCurtainColors[1][RearIndex]  = Color.magenta;
					rearCurtainColors[2][RearIndex]  = Color.magenta;
					rearCurtainColors[3][RearIndex]  = Color.magenta;
					rearCurtainColors[4][RearIndex]  = Color.magenta;
					notifyListeners("CURTAIN", "RCURT", true);
				}
				// Displays Rear Curtain test completion in green Color.
				if (RAMin[RearIndex] > 36 &&
						rearCurtainColors[0][RearIndex] != Color.red &&
						rearCurtainColors[0][RearIndex] != new Color(128, 0, 0) &&
						rearCurtainColors[0][RearIndex] != Color.magenta) {
					rearCurtainColors[0][RearIndex]  = Color.green;
					rearCurtainColors[1][RearIndex]  = Color.green;
					rearCurtainColors[2][RearIndex]  = Color.green;
					rearCurtainColors[3][RearIndex]  = Color.green;
					rearCurtainColors[4][RearIndex]  = Color.green;
					notifyListeners("CURTAIN", "RCURT", true);
				}

				if ( (SCSSecurityScale.isMetricFlag()) &&
						!SCSSecurityController.isBaltimoreModel() && !SCSSecurityController.isColumbiaModel()) {
					double tnum = Double.parseDouble(RRDetNo);
					tnum *= CMS_PER_INCH;
					RRDetNo = formatPerLocale.format(tnum);
				}

				// The rear row reuses the front's blank strings for its first two columns.
				REdt[RearIndex] = FTotal;
				RWIR[RearIndex] = FWIRStr;
				RNIR[RearIndex] = RRDetNo;
				RDIFF[RearIndex] = RMin;
				RSTS[RearIndex]  = RMax;
				notifyListeners("CURTAIN", "RCURT", false);
				// Adds the curtain values to a list object and puts it into a Hash map
		        // for future use in decorating the table when user switches tabs.
		        // Rear Curtain table
		        REdtInvalid.add(RearIndex);
		        RWIRInvalid.add(RearIndex);
		        RNOIRInvalid.add(RearIndex);
		        RDIFFInvalid.add(RearIndex);
		        RSTSInvalid.add(RearIndex);
		        componentState.put("REDIT",REdtInvalid);
		        componentState.put("RWIR",RWIRInvalid);
		        componentState.put("RNOIR",RNOIRInvalid);
		        componentState.put("RDIFF",RDIFFInvalid);
		        componentState.put("RSTS",RSTSInvalid);		    
			    notifyListeners("CURTAIN_COMP_STATE_CHANGE", "RCURT", true);
			}
		} catch (Exception e) {
			log.error("processCurtain() Exception occurred: ",e);
			e.printStackTrace();
		}
		return FDetNo;
	}

	/**
	 * Requests the arch height again once the last detector's message has been received
	 * @param FDetNo
	 */
	public void checkCurtainMessages(String FDetNo){
		try{
		if(!FDetNo.equals("")){
			int seqNo = Integer.parseInt(FDetNo);
			// Detector 26 is the last one in a scan, and receiving it triggers the next
			// arch-height request. That keeps the polling going for as long as the normal test
			// runs.
			if(seqNo == 26 ){
				callArchHeightChange();
			}
			}
		} catch (Exception e) {
			log.error("checkCurtainMessages() Exception occurred: ",e);
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Adds critical event listeners to the listener list
	 * 
	 * @param listener - object of ISocketListener to be added
	 */
	public void registerListener(ISocketListener<String> listener){	
		log.info("Message Handler :  Registering Listeners with Message Handler");
		socketListenerList.add(listener);
	}

	/**
	 * Unregisters/Removes registered critical event listeners from the listener list
	 * 
	 * @param listener - object of ISocketListener to be removed
	 */
	public void unRegisterListener(ISocketListener<String> listener){		
		log.info("Message Handler :  Unregistering Registered Listeners from Message Handler");
		socketListenerList.remove(listener);	
	}

	/**
	 * Notify registered listeners of a curtain update
	 * 
	 * @param msgType - type of the update
	 * @param data - curtain the update applies to
	 * @param persistentFlag - flag passed on to the listeners
	 */
	private void notifyListeners(String msgType, String data, boolean persistentFlag){
		try{
			// A listener that throws stops the loop, so later listeners miss this update. The
			// exception is logged and not passed to the caller.
			if(!socketListenerList.isEmpty()){	
				for(ISocketListener<String> listener: socketListenerList)
					listener.callBack(msgType, data, persistentFlag);			
			}
		}catch(Exception e){
			log.error("notifyListeners: exception occured: ",e);
			e.printStackTrace();
		}
	}

	/**
 	 * Method returns current value of secCurtainShowing
  	 */
 	public static boolean isSecCurtainShowing() {
 		return secCurtainShowing;
 	}
    
 	/**
  	 * Method used for setting value of secCurtainShowing
 	 * @param secCurtainShowing
 	 */
 	public static void setSecCurtainShowing(boolean secCurtainShowing) {
 		SCSCurtain.secCurtainShowing = secCurtainShowing;
 	}


	/**
	 * Method to get (Model 2) Curtain device instance
	 * @return
	 * @throws Exception
	 */
	public static SCSCurtain getInstance() throws Exception{
		// This lazy singleton is not synchronized; two threads calling it at the same time could
		// each build an instance and open the socket client twice.
		if(curtainDevice == null)
			curtainDevice = new SCSCurtain();
		return curtainDevice;
	}

	/**
	 * Method returns the message Map to the calling UI component based on the curtain type
	 * @param curtainType
	 * @return
	 */
	public HashMap<String, String[]> getDeviceMsgs(String curtainType) {
		HashMap<String, String[]> curtMsg = new HashMap<String, String[]>();
		if(curtainType.equals("FCURT")){
			curtMsg.put("FEDIT", FEdt);
			curtMsg.put("FWIR", FWIR);
			curtMsg.put("FNIR", FNIR);
			curtMsg.put("FDIFF", FDIFF);
			curtMsg.put("FSTS", FSTS);
		}else if(curtainType.equals("RCURT")){
			curtMsg.put("REDIT", REdt);
			curtMsg.put("RWIR", RWIR);
			curtMsg.put("RNIR", RNIR);
			curtMsg.put("RDIFF", RDIFF);
			curtMsg.put("RSTS", RSTS);
		}
		return curtMsg;
	}

	/**
	 * Method used to return updated color byte array to curtain component for
	 * real time rendering
	 * @param curtainType
	 * @return
	 */
	public Color [][] getColorUpdates(String curtainType){
		if(curtainType.equals("FCURT")){
			return frontCurtainColors;
		}else if(curtainType.equals("RCURT")){
			return rearCurtainColors;
		}else{
			// An unknown curtain type gets a fresh grid of nulls rather than the shared arrays.
			log.error("Unknown security curtain type!!");
			return new Color[5][26];
		}
	}
	
	public HashMap<String, List<Integer>> getComponentState() {
		return componentState;
	}
	
	/**
	 * 
	 * Method clears all list objects and the component state map
	 * 
	 */	
	public void resetComponentStateMap() {
		componentState.clear();
		FEdtInvalid.clear();
		FWIRInvalid.clear();
		FNOIRInvalid.clear();
		FDIFFInvalid.clear();
		FSTSInvalid.clear();
		REdtInvalid.clear();
		RWIRInvalid.clear();
		RNOIRInvalid.clear();
		RDIFFInvalid.clear();
		RSTSInvalid.clear();
	}	

	/**
	 * Utility method just used to ensure that a fixed width is maintained
	 * for the curtain messages regardless of the value of the reading.
	 * 
	 * @param hexNum
	 * @param precisionLevel
	 * @return
	 */
	private String formatWithPrecision(String hexNum, int precisionLevel) {
		if (hexNum != null) {
			int difference = 0;

			// This only left-pads with zeros. A longer input is logged and returned unchanged, so
			// fields can come out wider than intended; for example, "abc" at width 2 stays "abc".
			if(hexNum.length()<=precisionLevel) {
				difference = precisionLevel - hexNum.length();
			} else {
				log.error("formatWithPrecision() input String's length is more than precision input");
			}

			for (int i=0; i < difference; i++) {
				hexNum = "0"+hexNum;
			}
		}
		return hexNum;
	}
	
	/**
	 * Send call ACM750 FlatPack Sensor enable/dis message to controller via socket
	 * @param enableFlatBackSensor 
	 * @throws Exception
	 */
	public void sendEnableFlatPackSensor(boolean enableFlatBackSensor) throws Exception {
		Arrays.fill(usbOutMsgDataReport, (byte) 0);
		try {
			log.info("sendEnableFlatPackSensor Enabled" + enableFlatBackSensor);
			
			usbOutMsgDataReport[0]	= 6;
			usbOutMsgDataReport[1]	= 6;
			//Status Reporting
			if(SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()){
				usbOutMsgDataReport[0]	= 16;
				usbOutMsgDataReport[2]	= 3;
				usbOutMsgDataReport[3]	= 65;
				usbOutMsgDataReport[4]	= 0x37;
				if(enableFlatBackSensor) {
					usbOutMsgDataReport[5]	= 0x45;
				} else {
					usbOutMsgDataReport[5]	= 0x44;
				}
			}else{
				usbOutMsgDataReport[2]	= 3;
				// Bytes 3..5 spell "zF0" to enable and "zF1" to disable. On Columbia conveyor
				// units the command is "A7E" or "A7D" instead, with byte 0 set to 16.
				usbOutMsgDataReport[3]	= 90; //z
				usbOutMsgDataReport[4]	= 70; //F
				if(enableFlatBackSensor) {
					usbOutMsgDataReport[5]	= 48;
				} else {
					usbOutMsgDataReport[5]	= 49;
				}
			}
			client.sendMessage(usbOutMsgDataReport,MSG_PACKET_SIZE);
		} catch(IOException ioe) {
			log.error("sendEnableFlatPackSensor() : IO Exception Trace ",ioe);
			SCSDiagsMainLayout.setExceptionFlag(true);
			SCSDiagsErrorHandler.showErrorMsg(errorMsgTitleStr, errorClientLostConnStr);
		}catch(Exception e){
			log.error("sendEnableFlatPackSensor() : General Exception ");
			throw e;
		}
	}
	
	/**
	 * Send get FlatPack Sensor status message to controller via socket
	 * @throws Exception
	 */
	public void getFlatPackSensorStatus() throws Exception {
		Arrays.fill(usbOutMsgDataReport, (byte) 0);
		try {
			//Status Reporting
			usbOutMsgDataReport[0]	= 6;
			usbOutMsgDataReport[1]	= 6;
			if(SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()){
				usbOutMsgDataReport[0]	= 16;
				usbOutMsgDataReport[2]	= 3;
				usbOutMsgDataReport[3]	= 65;
				usbOutMsgDataReport[4]	= 0x37;
				usbOutMsgDataReport[5]	= 0x3F;
			}else{
				usbOutMsgDataReport[2]	= 3;
				usbOutMsgDataReport[3]	= 90; //z
				usbOutMsgDataReport[4]	= 70; //F
				// 63 is '?', which turns this into a status query. The Columbia form is "A7?".
				usbOutMsgDataReport[5]	= 63;
			}
			client.sendMessage(usbOutMsgDataReport,MSG_PACKET_SIZE);
		} catch(IOException ioe) {
			log.error("getFlatPackSensorStatus() : IO Exception Trace ",ioe);
			SCSDiagsMainLayout.setExceptionFlag(true);
			SCSDiagsErrorHandler.showErrorMsg(errorMsgTitleStr, errorClientLostConnStr);
		}catch(Exception e){
			log.error("getFlatPackSensorStatus() : General Exception ");
			throw e;
		}
	}
	
	/**
	 * Processes Flat Pack Sensor status messages and returns the enabled/disabled status
	 * @param curtainMsg
	 * @return
	 */
	public String formatFlatPackData(byte[] curtainMsg) {
		String enableFlag = "";
		// The replies echo the command letters in lowercase: "zF" followed by '0' or '1', or "a7"
		// followed by 'E' or 'D'. Any other reply returns an empty string.
		if(curtainMsg[3] == 'z' && curtainMsg[4] == 'F' ){
			if(curtainMsg[5] == 48 ) {
				enableFlag = "FLATPACKENABLED";
			} else if(curtainMsg[5] == 49 ) {
				enableFlag = "FLATPACKDISABLED";
			}
		} else if(curtainMsg[3] == 'a' && curtainMsg[4] == '7' ) {
			if(curtainMsg[5] == 69 ) {
				enableFlag = "FLATPACKENABLED";
			} else if(curtainMsg[5] == 68 ) {
				enableFlag = "FLATPACKDISABLED";
			}
		}
		log.info("formatFlatPackData(): status - " + enableFlag);
		return enableFlag;
	}
}

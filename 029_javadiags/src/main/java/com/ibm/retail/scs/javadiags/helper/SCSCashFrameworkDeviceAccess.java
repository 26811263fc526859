package com.ibm.retail.scs.javadiags.helper;

import com.ibm.retail.scs.javadiags.commlib.SCSSocketClient;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsErrorHandler;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsMainLayout;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsThickness;
import com.ibm.retail.scs.javadiags.util.SCSDiagsBHNote;
import com.ibm.retail.scs.javadiags.util.SCSDiagsBHTreeDef;
import com.ibm.retail.scs.javadiags.util.SCSDiagsConfigLoader;
import com.ibm.retail.scs.javadiags.util.SCSDiagsInterface;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;
import com.ibm.retail.scs.javadiags.util.SCSDiagsUtil;
import com.ibm.retail.scs.javadiags.util.SCSLogCashActivity;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * Framework Device Access for Cash Devices and Security Module Devcies
 * 
 */
public class SCSCashFrameworkDeviceAccess implements SCSCashDeviceDefs,
		SCSSecurityModuleDefs, SCSDiagsInterface {

	private Logger log = Logger.getLogger(this.getClass().getName());
	 private SCSDiagsLocaleInfo localeInfo = null;
	 private SCSSocketClient client = null;
	 /**
	  * Single instance, created lazily by getCashFramework under double-checked locking. It is
	  * volatile so that a thread reading it outside the lock sees a fully constructed object and
	  * not a partly initialized one.
	  */
	 private static volatile SCSCashFrameworkDeviceAccess cashFramework = null;

	 /**
	  * Starts at 1. It is set to 0 only by initFramework, after the second socket connects and the
	  * opening block has been sent. initFramework checks for 0 before any further setup, and
	  * getCashFrameworkStatus exposes the value.
	  */
	 private byte cashFrameworkStatus = 1;

	 /**
	  * Status values read by the UI, keyed by byte numbers. Slot 0 holds the bill dispenser
	  * status, 1 to 3 the three cassettes, 4 the formatted amount accepted, 5 to 7 and 15 to 16
	  * bill acceptor version fields, 8 the bill acceptor status, 9 the coin handler status, 21 the
	  * bill handler status and 23 the log generation result.
	  */
	 private HashMap<Byte, String> cashMachineStatusMap = new HashMap<Byte, String>();

	 /**
	  * Scratch map that builds one outbound command at a time; every pair in it goes into the next
	  * message, so it is cleared after each send. As a map it holds each key once, so a key that
	  * must repeat, such as several Command values, has to go through the list overload of
	  * createMsg.
	  */
	 private HashMap<String, String> frameworkMsg = new HashMap<String, String>();
	 /**
	  * Display lines gathered while one inbound message is handled. processCashDeviceMessages
	  * clears it on entry and then returns it, so the caller receives the same list object on
	  * every call and should read it before the next call.
	  */
	 private List<String> formattedMessage = new ArrayList<String>();
	 // Hashmaps are used to store the error messages for the corresponding devices
	 private HashMap<String, String> BAMessageMap = null; 	// BillAcceptor Messages
	 /**
	  * Together with BAMessageMap above, these four maps are filled once by initMessageMaps.
	  * lookupDeviceErrorMessage reads them and picks the map from the device id it is given.
	  */
	 private HashMap<String, String> BDMessageMap = null; 	// BillDispenser Messages
	 private HashMap<String, String> CHMessageMap = null;	// Coin Handler
	 private HashMap<String, String> BHMessageMap = null; 	// BillHandler Messages

	 /**
	  * Hopper data rebuilt from each coin handler version message. Keys Hopper-1 to Hopper-8 each
	  * hold a three-item list of denomination, firmware and level, and an optional COINSET key
	  * holds the leftover counts. The UI reads it through getCoinHopperUpdate.
	  */
	 HashMap<String, List> coinHopperUpdate = new HashMap<String, List>();
	 HashMap<String, List> BDCassetteUpdate = new HashMap<String, List>();

	 /**
	  * Set from bill acceptor and bill handler status traffic. HandleBillAcceptorMessage
	  * re-enables the acceptor when this flag moves from false to true.
	  */
	 private boolean billAcceptorOK = false;
	 private boolean billDispenserOK = false;
	 private boolean coinAcceptorOK = false;
	 private boolean coinDispenserOK = false;
	 /**
	  * Each Initialized flag becomes true only when the framework answers true for that device's
	  * Initialized property. sendInitDeviceCMD queries only the devices whose flag is still false.
	  */
	 private boolean coinAcceptorInitialized = false;
	 private boolean billAcceptorInitialized = false;
	 private boolean coinDispenserInitialized = false;
	 private boolean billDispenserInitialized = false;
	 /**
	  * Created by initFramework and used to format every amount shown. It stays null until
	  * initFramework has run on a connected socket, so the handlers that format amounts depend on
	  * that call having been made.
	  */
	 private DecimalFormat currencyFormatter = null;
	 private DecimalFormatSymbols cashCurrencySymbol = null;
	 private SCSDiagsUtil utility = null;
	 /**
	  * Width of the zero-padded decimal length prefix placed in front of every outbound message.
	  */
	 private final int COUNT_MAX_BYTES = 4;
	 /**
	  * Set true when the framework reports the CoinHandler hardware state as OK, and false on a
	  * coin handler DeviceError. An enable request for the coin acceptor is sent only while this
	  * flag is true.
	  */
	 private boolean coinHandlerIdle = false;
	 /**
	  * Set true by the first ONLINE acceptor token and false on a coin handler DeviceError. While
	  * it is false, requestDispense drops the coin part of a dispense. HandleCoinHandler mirrors
	  * status text into slot 9 only while it is true.
	  */
	 private boolean coinHandlerOK = false;
	 /**
	  * True once the framework reports the note dispenser's CanRecycle property as true. It
	  * selects the note handler path in resetCashDevices, requestDispense and shutDownFramework.
	  */
	 private boolean canRecycleBills = false;
	 /**
	  * Follows the COIN_INHIBIT tokens. It is used only to choose which online label is written to
	  * the coin handler status slot.
	  */
	 private boolean coinAcceptorEnabled = false;
	 private boolean coinHandlerPurging = false;
	 /**
	  * Running total accepted and not yet dispensed, in minor units. It is static, so every
	  * collect and dispense path adds to or subtracts from the same value. For example, collecting
	  * 500 and then dispensing 2 x 200 leaves 100, which is shown as 1.00 in the locale currency.
	  */
	 private static double amountAccepted = 0;
	 /**
	  * Bill part of the dispense in progress. A bill dispense response clears it, and the
	  * acceptors are re-enabled only when both pending parts are 0. processCashDeviceMessages also
	  * uses it to decide whether the dispense button may be enabled.
	  */
	 private static int dispensingInBills = 0;
	 /**
	  * Coin part of the dispense in progress. It is cleared by a coin dispense detail or by a
	  * no-response comm error, and a bill dispense re-enables the acceptors only once it is 0.
	  */
	 private static int dispensingInCoins = 0;
	 /**
	  * Smallest amount, in minor units, that the dispense split sends to bills. initFramework sets
	  * it to 100. The MaxCoinDispense reply replaces it with that value plus one, so a coin limit
	  * of 499 gives 500.
	  */
	 private int minNoteDispense;
	 /**
	  * Counts sendInitDeviceCMD rounds that ended with some device still uninitialized. When it
	  * has reached INIT_MAX_RETRY, doRetry is set false.
	  */
	 private int retry = 0;
	 /**
	  * Read through getDoRetry. It becomes false once all four devices are initialized, once the
	  * retry limit is reached, or when shutDownFramework runs.
	  */
	 private boolean doRetry = true;
	 /**
	  * Up to four note denominations taken from the last note handler status that carried note
	  * data. Each value is parsed from the formatted amount with its first character dropped. A 0
	  * in slot 0 means no denomination is known, and requestDispense then splits the amount by
	  * minNoteDispense alone.
	  */
	 private int[] billDenoms = new int[4];

	 /**
	  * Most recent gauge line built by thicknessPlotValue.
	  */
	 private String thicknessStatusStr = "";
	 
	 /**
	  * Bill dispenser firmware version and date taken from its version message. They are passed to
	  * the thickness dialog together with each plot line.
	  */
	 private String bdFirmwareVersion = null;
	 private String bdFirmwareDate = null;
	 
	 private SCSLogCashActivity cashLog = null;
	 
	 List<SCSDiagsBHTreeDef> bHTreeList = null;
	 /**
	  * Bill handler status tree, keyed by names such as SYSTEM_recycler-3-operationalStatus. It is
	  * built only by populateBHStatusTree after a CanRecycle=true reply and is null before that.
	  */
	 HashMap<String, SCSDiagsBHTreeDef> bhTreeListMap = null;
	 /**
	  * Read by the UI through isEnableBHButtons. It is set false during collect, dispense,
	  * transfer and errors. It is set true when the bill acceptor is disabled, and a status value
	  * of CMT_INF_ACCEPTOR_DISABLED also sets it true.
	  */
	 private boolean enableBHButtons;
 
	/**
	 * Private, so instances come only from getCashFramework. It loads the locale labels into the
	 * four message maps before any other method can run. Any failure is logged and rethrown, so
	 * the static field is never assigned an instance whose construction failed.
	 */
	private SCSCashFrameworkDeviceAccess() throws Exception {
		
		try {
			localeInfo = SCSDiagsLocaleInfo.getInstance();
			utility = new SCSDiagsUtil();
			cashLog = new SCSLogCashActivity();
			
			BAMessageMap = new HashMap<String, String>();
			BDMessageMap = new HashMap<String, String>();
			CHMessageMap = new HashMap<String, String>();
			BHMessageMap = new HashMap<String, String>();
			// Must run after the four maps are created above, because it fills them.
			initMessageMaps();
			log.info("SCSCashFrameworkDeviceAccess() - initialized cash framework device access");
		} catch (Exception e) {
			log.error("SCSCashFrameworkDeviceAccess() : General Exception ");
			throw e;
		}
	}
	
	/*
	 * Initalize error message hashmaps
	 */
	private void initMessageMaps() {
		BAMessageMap.put("BILL_IN_ESCROW", localeInfo.loadLabel("cashBABillInEscrow")); 
		BAMessageMap.put("BILL_STACKED", localeInfo.loadLabel("cashBAStacking"));
		BAMessageMap.put("BILL_STUCK", localeInfo.loadLabel("cashBAPaused")); 
		BAMessageMap.put("CALIBRATION_MODE", localeInfo.loadLabel("cashBACalibrating"));
		
		BAMessageMap.put("BILL_STACKED", localeInfo.loadLabel("cashBAStacking")); 
		BAMessageMap.put("CALIBRATION_MODE", localeInfo.loadLabel("cashBACalibrating")); 
		BAMessageMap.put("CASSETTE_FULL", localeInfo.loadLabel("cashBACassetteFull")); 
		BAMessageMap.put("CHEAT", localeInfo.loadLabel("cashBACheat")); 
		BAMessageMap.put("CRITICAL_ERROR", localeInfo.loadLabel("cashBACriticalError")); 
		BAMessageMap.put("DISABLED", localeInfo.loadLabel("cashBADisabled")); 
		BAMessageMap.put("ENABLED", localeInfo.loadLabel("cashBAEnabled")); 
		BAMessageMap.put("HARDWARE_ERROR", localeInfo.loadLabel("cashBAHardwareErr")); 
		BAMessageMap.put("INVALID_COMMAND", localeInfo.loadLabel("cashBAInvalidCmd")); 
		BAMessageMap.put("JAMMED", localeInfo.loadLabel("cashBAJammed")); 
		BAMessageMap.put("OFFLINE", localeInfo.loadLabel("cashBAOffline")); 
		BAMessageMap.put("REJECTED", localeInfo.loadLabel("cashBARejected")); 
		BAMessageMap.put("RESET_MODE", localeInfo.loadLabel("cashBAReset")); 
		BAMessageMap.put("STACKING", localeInfo.loadLabel("cashBAStacking")); 
		BAMessageMap.put("CASSETTE_REMOVED", localeInfo.loadLabel("cashBACassetteRemoved")); 
		BAMessageMap.put("FIRMWARE_UPLOAD", localeInfo.loadLabel("cashBAFirmwareUpload")); 
		
		BDMessageMap.put("CASSETTE_CASSETTE_FAULT", localeInfo.loadLabel("cashBDCassetteFault")); 
		BDMessageMap.put("CASSETTE_OUT", localeInfo.loadLabel("cashBDCassetteOut")); 
		BDMessageMap.put("CASSETTE_PICKER_FAULT", localeInfo.loadLabel("cashBDCassettePickerFault")); 
		BDMessageMap.put("COMMUNICATION_ERROR", localeInfo.loadLabel("cashBDCommError")); 
		BDMessageMap.put("DEVICE_INIT_ERROR", localeInfo.loadLabel("cashBDDeviceInitializationError")); 
		BDMessageMap.put("DISPENSE_FAILED", localeInfo.loadLabel("cashCDDispenseFailed")); 
		BDMessageMap.put("DISPENSE_TIMEOUT", localeInfo.loadLabel("cashBDDispenseTimeOut")); 
		BDMessageMap.put("DIVERTER_FAULT", localeInfo.loadLabel("cashBDDiverterFault")); 
		BDMessageMap.put("EXIT_PICKER_MISMATCH", localeInfo.loadLabel("cashBDExitPickerMismatch")); 
		BDMessageMap.put("EXIT_SENSOR_BLOCK", localeInfo.loadLabel("cashBDExitSensorBlock")); 
		BDMessageMap.put("INVALID_CASSETTE", localeInfo.loadLabel("cashBDCassetteInvalid")); 
		BDMessageMap.put("INITIALIZE_ERROR", localeInfo.loadLabel("cashBDInitError")); 
		BDMessageMap.put("MOTOR_INTERRUPT_FAIL", localeInfo.loadLabel("cashBDMotorIntFail")); 
		BDMessageMap.put("MOTOR_MULTTIPLEXER_FAIL", localeInfo.loadLabel("cashBDMotorMxFail")); 
		BDMessageMap.put("NOTE_DISPENSE_AMOUNT_RESPONSE", localeInfo.loadLabel("cashBDDispenseResponseRec")); 
		BDMessageMap.put("", ""); 
		BDMessageMap.put("OFFLINE", localeInfo.loadLabel("cashBDOffline")); 
		BDMessageMap.put("PROX_INTERRUPT_FAIL", localeInfo.loadLabel("cashBDProximityFail")); 
		BDMessageMap.put("REQUEST_STATUS_ERROR", localeInfo.loadLabel("cashBDStatusReqError")); 
		BDMessageMap.put("UNKNOWN_MESSAGE_ERROR", localeInfo.loadLabel("CH_UNKNOWN_ERROR"));
		
		// Coin handler tokens mapped to an empty string are informational: they add no label text
		// to the status lines that are joined from the lookups.
		CHMessageMap.put("ACCEPTOR_COIN_INFO","");
		CHMessageMap.put("ACCEPTOR_SOFTWARE","");
		CHMessageMap.put("ACTIVITY_STATUS","");
		CHMessageMap.put("AUDIT_HOPPER_COUNTER","");
		CHMessageMap.put("BUSY",localeInfo.loadLabel("BUSY"));
		CHMessageMap.put("CHANGER_INTIALIZING",localeInfo.loadLabel("CHANGER_INTIALIZING"));
		CHMessageMap.put("CH_ACCEPT_FLAP_JAM",localeInfo.loadLabel("CH_ACCEPT_FLAP_JAM"));
		CHMessageMap.put("CH_ACCEPTOR_JAM",localeInfo.loadLabel("CH_ACCEPTOR_JAM"));
		CHMessageMap.put("CH_BATTERY_FAULT",localeInfo.loadLabel("CH_BATTERY_FAULT"));
		CHMessageMap.put("CH_BUSY",localeInfo.loadLabel("CH_BUSY"));
		CHMessageMap.put("CH_CAROUSEL_JAM",localeInfo.loadLabel("CH_CAROUSEL_JAM"));
		CHMessageMap.put("CH_CAROUSEL_LID_OPEN",localeInfo.loadLabel("CH_CAROUSEL_LID_OPEN"));
		CHMessageMap.put("CH_CASH_BOX_REMOVED",localeInfo.loadLabel("CH_CASH_BOX_REMOVED"));
		CHMessageMap.put("CH_CASHBOX_FLAP",localeInfo.loadLabel("CH_CASHBOX_FLAP"));
		CHMessageMap.put("CH_CASHBOX_FULL",localeInfo.loadLabel("CH_CASHBOX_FULL"));
		CHMessageMap.put("CH_COIN_ACCEPTOR_MISSING",localeInfo.loadLabel("CH_COIN_ACCEPTOR_MISSING"));
		CHMessageMap.put("CH_COIN_ENTRY_BLOCKED",localeInfo.loadLabel("CH_COIN_ENTRY_BLOCKED"));
		CHMessageMap.put("CH_CONVEYOR_JAM",localeInfo.loadLabel("CH_CONVEYOR_JAM"));
		CHMessageMap.put("CH_CREDIT_SENSOR_FAULT",localeInfo.loadLabel("CH_CREDIT_SENSOR_FAULT"));
		CHMessageMap.put("CH_DOOR_OPEN_UNKNOWN",localeInfo.loadLabel("CH_DOOR_OPEN_UNKNOWN"));
		CHMessageMap.put("CH_EEPROM_CHKSUM_ERROR",localeInfo.loadLabel("CH_EEPROM_CHKSUM_ERROR"));
		CHMessageMap.put("CH_EXIT_CUP_FULL",localeInfo.loadLabel("CH_EXIT_CUP_FULL"));
		CHMessageMap.put("CH_FAULT_OPTO_SENSOR_UNKNOWN",localeInfo.loadLabel("CH_FAULT_OPTO_SENSOR_UNKNOWN"));
		CHMessageMap.put("CH_FAULT_SINGULATOR_BELT_SENSOR",localeInfo.loadLabel("CH_FAULT_SINGULATOR_BELT_SENSOR"));
		CHMessageMap.put("CH_FAULT_THERMISTOR",localeInfo.loadLabel("CH_FAULT_THERMISTOR"));
		CHMessageMap.put("CH_FWE_CA_BAD_BUILD_ID",localeInfo.loadLabel("CH_FWE_CA_BAD_BUILD_ID"));
		CHMessageMap.put("CH_FWE_CA_BAD_FW_ID",localeInfo.loadLabel("CH_FWE_CA_BAD_FW_ID"));
		CHMessageMap.put("CH_FWE_CA_FW_TOO_OLD",localeInfo.loadLabel("CH_FWE_CA_FW_TOO_OLD"));
		CHMessageMap.put("CH_FWE_CA_PROGRAMMING_ERR",localeInfo.loadLabel("CH_FWE_CA_PROGRAMMING_ERR"));
		CHMessageMap.put("CH_FWE_HO_BAD_BUILD_ID",localeInfo.loadLabel("CH_FWE_HO_BAD_BUILD_ID"));
		CHMessageMap.put("CH_FWE_HO_BAD_DB_CONFIG",localeInfo.loadLabel("CH_FWE_HO_BAD_DB_CONFIG"));
		CHMessageMap.put("CH_FWE_HO_BAD_FW_ID",localeInfo.loadLabel("CH_FWE_HO_BAD_FW_ID"));
		CHMessageMap.put("CH_FWE_HO_FW_TOO_OLD",localeInfo.loadLabel("CH_FWE_HO_FW_TOO_OLD"));
		CHMessageMap.put("CH_FWE_STACK_OVERFLOW",localeInfo.loadLabel("CH_FWE_STACK_OVERFLOW"));
		CHMessageMap.put("CH_FWE_UNKNOWN",localeInfo.loadLabel("CH_FWE_UNKNOWN"));
		CHMessageMap.put("CH_HOPPER_EXIT_JAM",localeInfo.loadLabel("CH_HOPPER_EXIT_JAM"));
		CHMessageMap.put("CH_HOPPER_ID_MISSMATCH",localeInfo.loadLabel("CH_HOPPER_ID_MISSMATCH"));
		CHMessageMap.put("CH_HOPPER_ROTOR_JAM",localeInfo.loadLabel("CH_HOPPER_ROTOR_JAM"));
		CHMessageMap.put("CH_HOPPER_TRAY_REMOVED",localeInfo.loadLabel("CH_HOPPER_TRAY_REMOVED"));
		CHMessageMap.put("CH_INVALID_COIN_ACCEPTED",localeInfo.loadLabel("CH_INVALID_COIN_ACCEPTED"));
		CHMessageMap.put("CH_INVALID_HOPPER",localeInfo.loadLabel("CH_INVALID_HOPPER"));
		CHMessageMap.put("CH_LEVEL_SENSOR_ERR",localeInfo.loadLabel("CH_LEVEL_SENSOR_ERR"));
		CHMessageMap.put("CH_LOW_COIN_ERROR",localeInfo.loadLabel("CH_LOW_COIN_ERROR"));
		CHMessageMap.put("CH_LOW_COIN_WARNING",localeInfo.loadLabel("CH_LOW_COIN_WARNING"));
		CHMessageMap.put("CH_MISSING_HOPPER",localeInfo.loadLabel("CH_MISSING_HOPPER"));
		CHMessageMap.put("CH_MIXED_CURRENCY_CA",localeInfo.loadLabel("CH_MIXED_CURRENCY_CA"));
		CHMessageMap.put("CH_MIXED_CURRENCY_HO",localeInfo.loadLabel("CH_MIXED_CURRENCY_HO"));
		CHMessageMap.put("CH_NO_HOP_LOWEST_COIN",localeInfo.loadLabel("CH_NO_HOP_LOWEST_COIN"));
		CHMessageMap.put("CH_NO_HOPPERS",localeInfo.loadLabel("CH_NO_HOPPERS"));
		CHMessageMap.put("CH_NVRAM_CHKSUM_ERR",localeInfo.loadLabel("CH_NVRAM_CHKSUM_ERR"));
		CHMessageMap.put("CH_OVER_CURRENT_+5V_RAIL",localeInfo.loadLabel("CH_OVER_CURRENT_+5V_RAIL"));
		CHMessageMap.put("CH_OVER_CURRENT_HOPPER_RAIL",localeInfo.loadLabel("CH_OVER_CURRENT_HOPPER_RAIL"));
		CHMessageMap.put("CH_OVER_CURRENT_SOLENOID_RAIL",localeInfo.loadLabel("CH_OVER_CURRENT_SOLENOID_RAIL"));
		CHMessageMap.put("CH_OVER_CURRENT_UNKNOWN",localeInfo.loadLabel("CH_OVER_CURRENT_UNKNOWN"));
		CHMessageMap.put("CH_PMF_CONVEYOR_NO_TACHS",localeInfo.loadLabel("CH_PMF_CONVEYOR_NO_TACHS"));
		CHMessageMap.put("CH_PMF_SINGULATOR_NO_TACHS",localeInfo.loadLabel("CH_PMF_SINGULATOR_NO_TACHS"));
		CHMessageMap.put("CH_PMF_UNKNOWN",localeInfo.loadLabel("CH_PMF_UNKNOWN"));
		CHMessageMap.put("CH_POWER_FAIL",localeInfo.loadLabel("CH_POWER_FAIL"));
		CHMessageMap.put("CH_PSF_BAD_EEPROM_CHECKSUM",localeInfo.loadLabel("CH_PSF_BAD_EEPROM_CHECKSUM"));
		CHMessageMap.put("CH_PSF_UNKNOWN",localeInfo.loadLabel("CH_PSF_UNKNOWN"));
		CHMessageMap.put("CH_RAM_TEST_FAIL",localeInfo.loadLabel("CH_RAM_TEST_FAIL"));
		CHMessageMap.put("CH_RESET_CONTROLLER",localeInfo.loadLabel("CH_RESET_CONTROLLER"));
		CHMessageMap.put("CH_RTC_FAULT",localeInfo.loadLabel("CH_RTC_FAULT"));
		CHMessageMap.put("CH_RTC_FAULT_UNKNOWN",localeInfo.loadLabel("CH_RTC_FAULT_UNKNOWN"));
		CHMessageMap.put("CH_SINGULATOR_DOOR_OPEN",localeInfo.loadLabel("CH_SINGULATOR_DOOR_OPEN"));
		CHMessageMap.put("CH_SINGULATOR_FLUSH_TIMEOUT",localeInfo.loadLabel("CH_SINGULATOR_FLUSH_TIMEOUT"));
		CHMessageMap.put("CH_SINGULATOR_JAM",localeInfo.loadLabel("CH_SINGULATOR_JAM"));
		CHMessageMap.put("CH_SUPPLY_VOLT_OUTSIDE_25V",localeInfo.loadLabel("CH_SUPPLY_VOLT_OUTSIDE_25V"));
		CHMessageMap.put("CH_SUPPLY_VOLT_OUTSIDE_5V",localeInfo.loadLabel("CH_SUPPLY_VOLT_OUTSIDE_5V"));
		CHMessageMap.put("CH_SUPPLY_VOLT_OUTSIDE_UNKNOWN",localeInfo.loadLabel("CH_SUPPLY_VOLT_OUTSIDE_UNKNOWN"));
		CHMessageMap.put("CH_UNKNOWN_DEVICE_NOT_RESPONDING",localeInfo.loadLabel("CH_UNKNOWN_DEVICE_NOT_RESPONDING"));
		CHMessageMap.put("CH_UNKNOWN_ERROR",localeInfo.loadLabel("CH_UNKNOWN_ERROR"));
		CHMessageMap.put("CH_UNKNOWN_FAULT_INDUCT_COIL",localeInfo.loadLabel("CH_UNKNOWN_FAULT_INDUCT_COIL"));
		CHMessageMap.put("COIN_CLEAR_MONEY_COUNTER","");
		CHMessageMap.put("COIN_INHIBIT_CHANGED","");
		CHMessageMap.put("COIN_INHIBIT_DISABLED",localeInfo.loadLabel("COIN_INHIBIT_DISABLED"));
		CHMessageMap.put("COIN_INHIBIT_ENABLED",localeInfo.loadLabel("COIN_INHIBIT_ENABLED"));
		CHMessageMap.put("COIN_MONEY_IN_CHANGED","");
		CHMessageMap.put("COIN_MONEY_IN_CHECK","");
		CHMessageMap.put("DISPENSING_COINS",localeInfo.loadLabel("DISPENSING_COINS"));
		CHMessageMap.put("DISPENSING_DONE","");
		CHMessageMap.put("FAULT_DETECTED",localeInfo.loadLabel("FAULT_DETECTED"));
		CHMessageMap.put("HARDWARE_ERROR",localeInfo.loadLabel("HARDWARE_ERROR"));
		CHMessageMap.put("HOPPER_CAPACITY","");
		CHMessageMap.put("HOPPER_EXTENDED_NAME","");
		CHMessageMap.put("HOPPER_HIGHLOW","");
		CHMessageMap.put("MODIFY_HOPPER_BALANCE","");
		CHMessageMap.put("OFFLINE",localeInfo.loadLabel("OFFLINE"));
		CHMessageMap.put("OK",localeInfo.loadLabel("OK"));
		CHMessageMap.put("ONLINE","");
		CHMessageMap.put("PAY_MONEY_OUT",localeInfo.loadLabel("PAY_MONEY_OUT"));
		CHMessageMap.put("REQUEST_HOPPER_BALANCE","");
		CHMessageMap.put("REQUEST_VARIABLE_SET","");
		CHMessageMap.put("RESET_DEVICE",localeInfo.loadLabel("RESET_DEVICE"));
		CHMessageMap.put("SELF_CHECK",localeInfo.loadLabel("SELF_CHECK"));
		CHMessageMap.put("SIMPLE_POLL",localeInfo.loadLabel("SIMPLE_POLL"));
		CHMessageMap.put("VERIFY_MONEY_OUT",localeInfo.loadLabel("VERIFY_MONEY_OUT"));
		
		
		// Bill handler labels cover plain device states as well as the prefixed code families,
		// such as BSS_, BTS_, CEC_, MODEC_ and SOS_, that appear in its status and error fields.
		BHMessageMap.put("BUSY",localeInfo.loadLabel("BUSY"));
		BHMessageMap.put("DISABLED",localeInfo.loadLabel("DISABLED"));
		BHMessageMap.put("HARDWARE_ERROR",localeInfo.loadLabel("HARDWARE_ERROR"));
		BHMessageMap.put("OFFLINE" ,localeInfo.loadLabel("OFFLINE"));
		BHMessageMap.put("UNKNOWN",localeInfo.loadLabel("UNKNOWN"));
		
		BHMessageMap.put("BNR_CASH_BOX_REMOVED",localeInfo.loadLabel("BNR_CASH_BOX_REMOVED"));
		BHMessageMap.put("BNR_CASH_BOX_UNARMED",localeInfo.loadLabel("BNR_CASH_BOX_UNARMED"));		
		BHMessageMap.put("BNR_COMMUNICATION_ERROR",localeInfo.loadLabel("BNR_COMMUNICATION_ERROR"));		
		BHMessageMap.put("BNR_HARDWARE_ERROR",localeInfo.loadLabel("BNR_HARDWARE_ERROR"));		
		BHMessageMap.put("BNR_HARDWARE_WARNING",localeInfo.loadLabel("BNR_HARDWARE_WARNING"));		
		BHMessageMap.put("BNR_KEY_TURNED_OR_DOOR_OPEN",localeInfo.loadLabel("BNR_KEY_TURNED_OR_DOOR_OPEN"));		
		BHMessageMap.put("BNR_LOADER_JAMMED",localeInfo.loadLabel("BNR_LOADER_JAMMED"));		
		BHMessageMap.put("BNR_LOADER_REMOVED",localeInfo.loadLabel("BNR_LOADER_REMOVED"));		
		BHMessageMap.put("BNR_LOW_NOTE_ERROR",localeInfo.loadLabel("BNR_LOW_NOTE_ERROR"));		
		BHMessageMap.put("BNR_LOW_NOTE_WARNING",localeInfo.loadLabel("BNR_LOW_NOTE_WARNING"));		
		BHMessageMap.put("BNR_NOT_OPERATIONAL",localeInfo.loadLabel("BNR_NOT_OPERATIONAL"));		
		BHMessageMap.put("BNR_RECOGNITION_SENSOR_JAMMED",localeInfo.loadLabel("BNR_RECOGNITION_SENSOR_JAMMED"));		
		BHMessageMap.put("BNR_RECOGNITION_SENSOR_SPINE_JAMMED",localeInfo.loadLabel("BNR_RECOGNITION_SENSOR_SPINE_JAMMED"));		
		BHMessageMap.put("BNR_SPINE_JAMMED",localeInfo.loadLabel("BNR_SPINE_JAMMED"));		
		BHMessageMap.put("CMT_INF_ACCEPTOR_DISABLED",localeInfo.loadLabel("CMT_INF_ACCEPTOR_DISABLED"));		
		BHMessageMap.put("CMT_INF_ACCEPTOR_ENABLED",localeInfo.loadLabel("CMT_INF_ACCEPTOR_ENABLED"));		
		BHMessageMap.put("CMT_INF_ENABLE_FAILED",localeInfo.loadLabel("CMT_INF_ENABLE_FAILED"));		
		BHMessageMap.put("CMT_INF_HARDWARE_BUSY",localeInfo.loadLabel("CMT_INF_HARDWARE_BUSY"));		
		BHMessageMap.put("CMT_INF_MAX_BILLS_ACCEPTED",localeInfo.loadLabel("CMT_INF_MAX_BILLS_ACCEPTED"));		
		BHMessageMap.put("CMT_PARK_RECYCLERS_COMPLETED",localeInfo.loadLabel("CMT_PARK_RECYCLERS_COMPLETED"));		
		BHMessageMap.put("CMT_PARK_RECYCLERS_FAILED",localeInfo.loadLabel("CMT_PARK_RECYCLERS_FAILED"));		
		BHMessageMap.put("XFS_E_CDR_NOT_DISPENSABLE",localeInfo.loadLabel("XFS_E_CDR_NOT_DISPENSABLE"));		
		BHMessageMap.put("XFS_E_CDR_TOO_MANY_BILLS",localeInfo.loadLabel("XFS_E_CDR_TOO_MANY_BILLS"));		
		BHMessageMap.put("XFS_E_ILLEGAL",localeInfo.loadLabel("XFS_E_ILLEGAL"));		
		BHMessageMap.put("XFS_S_CDR_CASH_AVAILABLE",localeInfo.loadLabel("XFS_S_CDR_CASH_AVAILABLE"));		
		BHMessageMap.put("XFS_S_CDR_CASH_TAKEN",localeInfo.loadLabel("XFS_S_CDR_CASH_TAKEN"));		
		BHMessageMap.put("XFS_S_CDR_DS_HARDWARE_ERROR",localeInfo.loadLabel("XFS_S_CDR_DS_HARDWARE_ERROR"));		
		BHMessageMap.put("XFS_S_CDR_DS_OFF_LINE",localeInfo.loadLabel("XFS_S_CDR_DS_OFF_LINE"));		
		BHMessageMap.put("XFS_S_CDR_DS_ON_LINE",localeInfo.loadLabel("XFS_S_CDR_DS_ON_LINE"));		
		BHMessageMap.put("XFS_S_CDR_DS_USER_ERROR",localeInfo.loadLabel("XFS_S_CDR_DS_USER_ERROR"));		
		BHMessageMap.put("BSS_ALMOST_EMPTY",localeInfo.loadLabel("BSS_ALMOST_EMPTY"));		
		BHMessageMap.put("BSS_ALMOST_FULL",localeInfo.loadLabel("BSS_ALMOST_FULL"));		
		BHMessageMap.put("BSS_BILLS_NOT_VALID",localeInfo.loadLabel("BSS_BILLS_NOT_VALID"));		
		BHMessageMap.put("BSS_EMPTY",localeInfo.loadLabel("BSS_EMPTY"));		
		BHMessageMap.put("BSS_FULL",localeInfo.loadLabel("BSS_FULL"));		
		BHMessageMap.put("BSS_NO_ERROR",localeInfo.loadLabel("BSS_NO_ERROR"));		
		BHMessageMap.put("BSS_NOT_TESTED",localeInfo.loadLabel("BSS_NOT_TESTED"));		
		BHMessageMap.put("BSS_WRONG_DENO",localeInfo.loadLabel("BSS_WRONG_DENO"));		
		BHMessageMap.put("BTS_BILL_ERROR",localeInfo.loadLabel("BTS_BILL_ERROR"));		
		BHMessageMap.put("BTS_BILL_JAM",localeInfo.loadLabel("BTS_BILL_JAM"));		
		BHMessageMap.put("BTS_BILL_STOP",localeInfo.loadLabel("BTS_BILL_STOP"));		
		BHMessageMap.put("BTS_OK",localeInfo.loadLabel("BTS_OK"));		
		BHMessageMap.put("BTS_TRANSPORT_ERROR",localeInfo.loadLabel("BTS_TRANSPORT_ERROR"));		
		BHMessageMap.put("BTSE_BOTTOM_TRANSPORT_BW",localeInfo.loadLabel("BTSE_BOTTOM_TRANSPORT_BW"));		
		BHMessageMap.put("BTSE_BOTTOM_TRANSPORT_FW",localeInfo.loadLabel("BTSE_BOTTOM_TRANSPORT_FW"));		
		BHMessageMap.put("BTSE_BT_SP_INTERFACE_BW",localeInfo.loadLabel("BTSE_BT_SP_INTERFACE_BW"));		
		BHMessageMap.put("BTSE_BT_SP_INTERFACE_FW",localeInfo.loadLabel("BTSE_BT_SP_INTERFACE_FW"));		
		BHMessageMap.put("BTSE_BUNDLER_BW",localeInfo.loadLabel("BTSE_BUNDLER_BW"));		
		BHMessageMap.put("BTSE_BUNDLER_FW",localeInfo.loadLabel("BTSE_BUNDLER_FW"));		
		BHMessageMap.put("BTSE_INLET_BW",localeInfo.loadLabel("BTSE_INLET_BW"));		
		BHMessageMap.put("BTSE_INLET_FW",localeInfo.loadLabel("BTSE_INLET_FW"));		
		BHMessageMap.put("BTSE_MODULE_BW",localeInfo.loadLabel("BTSE_MODULE_BW"));		
		BHMessageMap.put("BTSE_MODULE_FW",localeInfo.loadLabel("BTSE_MODULE_FW"));		
		BHMessageMap.put("BTSE_MODULE_INTERFACE_BW",localeInfo.loadLabel("BTSE_MODULE_INTERFACE_BW"));		
		BHMessageMap.put("BTSE_MODULE_INTERFACE_FW",localeInfo.loadLabel("BTSE_MODULE_INTERFACE_FW"));		
		BHMessageMap.put("BTSE_OUTLET_BW",localeInfo.loadLabel("BTSE_OUTLET_BW"));		
		BHMessageMap.put("BTSE_OUTLET_FW",localeInfo.loadLabel("BTSE_OUTLET_FW"));		
		BHMessageMap.put("BTSE_POSITIONER_BW",localeInfo.loadLabel("BTSE_POSITIONER_BW"));		
		BHMessageMap.put("BTSE_POSITIONER_FW",localeInfo.loadLabel("BTSE_POSITIONER_FW"));		
		BHMessageMap.put("BTSE_RECOGNITION_SENSOR_BW",localeInfo.loadLabel("BTSE_RECOGNITION_SENSOR_BW"));		
		BHMessageMap.put("BTSE_RS_SP_INTERFACE_FW"   ,localeInfo.loadLabel("BTSE_RECOGNITION_SENSOR_FW"));		
		BHMessageMap.put("BTSE_RS_SP_INTERFACE_BW",localeInfo.loadLabel("BTSE_RS_SP_INTERFACE_BW"));		
		BHMessageMap.put("BTSE_RS_SP_INTERFACE_FW",localeInfo.loadLabel("BTSE_RS_SP_INTERFACE_FW"));		
		BHMessageMap.put("BTSE_SPINE_BW",localeInfo.loadLabel("BTSE_SPINE_BW"));		
		BHMessageMap.put("BTSE_SPINE_FW",localeInfo.loadLabel("BTSE_SPINE_FW"));		
		BHMessageMap.put("BTSE_UNKNOWN",localeInfo.loadLabel("BTSE_UNKNOWN"));		
		BHMessageMap.put("BUEC_CANNOT_FIND_MARK",localeInfo.loadLabel("BUEC_CANNOT_FIND_MARK"));		
		BHMessageMap.put("BUEC_CANNOT_INIT_WITH_BILLS",localeInfo.loadLabel("BUEC_CANNOT_INIT_WITH_BILLS"));		
		BHMessageMap.put("BUEC_INIT_REQUIRED",localeInfo.loadLabel("BUEC_INIT_REQUIRED"));		
		BHMessageMap.put("BUEC_NO_ERROR",localeInfo.loadLabel("BUEC_NO_ERROR"));		
		BHMessageMap.put("BUFS_POSITIONNED",localeInfo.loadLabel("BUFS_POSITIONNED"));		
		BHMessageMap.put("BUFS_UNKNOWN",localeInfo.loadLabel("BUFS_UNKNOWN"));		
		BHMessageMap.put("CEC_BOOT_RUNNING",localeInfo.loadLabel("CEC_BOOT_RUNNING"));		
		BHMessageMap.put("CEC_COM_BREAKDOWN",localeInfo.loadLabel("CEC_COM_BREAKDOWN"));		
		BHMessageMap.put("CEC_INCOMPATIBLE_MODULE",localeInfo.loadLabel("CEC_INCOMPATIBLE_MODULE"));		
		BHMessageMap.put("CEC_MODULE_MISSING",localeInfo.loadLabel("CEC_MODULE_MISSING"));		
		BHMessageMap.put("CEC_MODULE_NOT_DETECTED",localeInfo.loadLabel("CEC_MODULE_NOT_DETECTED"));		
		BHMessageMap.put("CEC_NO_COM",localeInfo.loadLabel("CEC_NO_COM"));		
		BHMessageMap.put("CEC_NO_ERROR",localeInfo.loadLabel("CEC_NO_ERROR"));		
		BHMessageMap.put("CEC_SHUTTER_CLOSED",localeInfo.loadLabel("CEC_SHUTTER_CLOSED"));		
		BHMessageMap.put("CEC_WRONG_MODULE_TYPE",localeInfo.loadLabel("CEC_WRONG_MODULE_TYPE"));		
		BHMessageMap.put("CTS_BILLS_NOT_VALID",localeInfo.loadLabel("CTS_BILLS_NOT_VALID"));		
		BHMessageMap.put("CTS_OK",localeInfo.loadLabel("CTS_OK"));		
		BHMessageMap.put("CTS_UNKNOWN",localeInfo.loadLabel("CTS_UNKNOWN"));		
		BHMessageMap.put("CTS_WRONG_BILLS",localeInfo.loadLabel("CTS_WRONG_BILLS"));		
		BHMessageMap.put("CTS_WRONG_SETTING",localeInfo.loadLabel("CTS_WRONG_SETTING"));		
		BHMessageMap.put("MMEC_BOOT_RUNNING",localeInfo.loadLabel("MMEC_BOOT_RUNNING"));		
		BHMessageMap.put("MMEC_INCOMPATIBLE_SW",localeInfo.loadLabel("MMEC_INCOMPATIBLE_SW"));		
		BHMessageMap.put("MMEC_NO_ERROR",localeInfo.loadLabel("MMEC_NO_ERROR"));		
		BHMessageMap.put("MODEC_BOOT_RUNNING",localeInfo.loadLabel("MODEC_BOOT_RUNNING"));		
		BHMessageMap.put("MODEC_CANNOT_EXTRACT_BILL",localeInfo.loadLabel("MODEC_CANNOT_EXTRACT_BILL"));		
		BHMessageMap.put("MODEC_COM_BREAKDOWN",localeInfo.loadLabel("MODEC_COM_BREAKDOWN"));		
		BHMessageMap.put("MODEC_INCOMPATIBLE_MODULE",localeInfo.loadLabel("MODEC_INCOMPATIBLE_MODULE"));		
		BHMessageMap.put("MODEC_INCOMPATIBLE_SOFTWARE",localeInfo.loadLabel("MODEC_INCOMPATIBLE_SOFTWARE"));		
		BHMessageMap.put("MODEC_MISSING_MODULE",localeInfo.loadLabel("MODEC_MISSING_MODULE"));		
		BHMessageMap.put("MODEC_MODULE_NOT_DETECTED",localeInfo.loadLabel("MODEC_MODULE_NOT_DETECTED"));		
		BHMessageMap.put("MODEC_NO_ERROR",localeInfo.loadLabel("MODEC_NO_ERROR"));		
		BHMessageMap.put("MODEC_OPENED",localeInfo.loadLabel("MODEC_OPENED"));		
		BHMessageMap.put("MODEC_SHUTTER_CLOSED",localeInfo.loadLabel("MODEC_SHUTTER_CLOSED"));		
		BHMessageMap.put("MODEC_WRONG_MODULE_TYPE",localeInfo.loadLabel("MODEC_WRONG_MODULE_TYPE"));		
		BHMessageMap.put("MOS_CHECKING_ERROR",localeInfo.loadLabel("MOS_CHECKING_ERROR"));		
		BHMessageMap.put("MOS_NOT_OPERATIONAL",localeInfo.loadLabel("MOS_NOT_OPERATIONAL"));		
		BHMessageMap.put("MOS_OPERATIONAL",localeInfo.loadLabel("MOS_OPERATIONAL"));		
		BHMessageMap.put("MOS_SW_LOCKED",localeInfo.loadLabel("MOS_SW_LOCKED"));		
		BHMessageMap.put("OS_CHECKING_ERROR",localeInfo.loadLabel("OS_CHECKING_ERROR"));		
		BHMessageMap.put("OS_NOT_OPERATIONAL",localeInfo.loadLabel("OS_NOT_OPERATIONAL"));		
		BHMessageMap.put("OS_OPERATIONAL",localeInfo.loadLabel("OS_OPERATIONAL"));		
		BHMessageMap.put("OS_OPERATIONAL_DEGRADED",localeInfo.loadLabel("OS_OPERATIONAL_DEGRADED"));		
		BHMessageMap.put("OS_UNDEFINED_VALUE",localeInfo.loadLabel("OS_UNDEFINED_VALUE"));		
		BHMessageMap.put("PFS_POSITIONNED",localeInfo.loadLabel("PFS_POSITIONNED"));		
		BHMessageMap.put("PFS_PREFEEDED",localeInfo.loadLabel("PFS_PREFEEDED"));		
		BHMessageMap.put("PFS_UNKNOWN",localeInfo.loadLabel("PFS_UNKNOWN"));		
		BHMessageMap.put("RFS_PARKED",localeInfo.loadLabel("RFS_PARKED"));		
		BHMessageMap.put("RFS_PARKING",localeInfo.loadLabel("RFS_PARKING"));		
		BHMessageMap.put("RFS_POSITIONNED",localeInfo.loadLabel("RFS_POSITIONNED"));		
		BHMessageMap.put("RFS_UNKNOWN",localeInfo.loadLabel("RFS_UNKNOWN"));		
		BHMessageMap.put("SBSS_ERROR",localeInfo.loadLabel("SBSS_ERROR"));		
		BHMessageMap.put("SBSS_NO_CHANGE",localeInfo.loadLabel("SBSS_NO_CHANGE"));		
		BHMessageMap.put("SBSS_OK",localeInfo.loadLabel("SBSS_OK"));		
		BHMessageMap.put("SBSS_UNKNOWN",localeInfo.loadLabel("SBSS_UNKNOWN"));		
		BHMessageMap.put("SBSS_WARNING",localeInfo.loadLabel("SBSS_WARNING"));		
		BHMessageMap.put("SCTS_ERROR",localeInfo.loadLabel("SCTS_ERROR"));		
		BHMessageMap.put("SCTS_OK",localeInfo.loadLabel("SCTS_OK"));		
		BHMessageMap.put("SCTS_UNKNOWN",localeInfo.loadLabel("SCTS_UNKNOWN"));		
		BHMessageMap.put("SCTS_WARNING",localeInfo.loadLabel("SCTS_WARNING"));		
		BHMessageMap.put("SEC_NO_ERROR",localeInfo.loadLabel("SEC_NO_ERROR"));		
		BHMessageMap.put("SEC_OPENED",localeInfo.loadLabel("SEC_OPENED"));		
		BHMessageMap.put("SEC_UNLOCKED",localeInfo.loadLabel("SEC_UNLOCKED"));		
		BHMessageMap.put("SOS_IDLE",localeInfo.loadLabel("SOS_IDLE"));		
		BHMessageMap.put("SOS_NOT_OPERATIONAL",localeInfo.loadLabel("SOS_NOT_OPERATIONAL"));		
		BHMessageMap.put("SOS_OPERATIONAL",localeInfo.loadLabel("SOS_OPERATIONAL"));		
		BHMessageMap.put("SOS_RESETED",localeInfo.loadLabel("SOS_RESETED"));		
	}

	/**
	 * Open connection to FrameworkDeviceAccess
	 * 
	 * @throws Exception
	 */
	public void initFramework() throws Exception {
		
		client = com.ibm.retail.scs.javadiags.commlib.SCSSocketClient
		.getSocketInstance();
		
		// connectToSocket2 reports success as a boolean; the opening block is sent only when it
		// returns true.
		boolean status = client.connectToSocket2();

		if (status) {
			// Fixed 64-byte block sent first on the new connection. Only its first four bytes are
			// set, and the remaining 60 stay zero.
			byte authStream[] = new byte[64];
			authStream[0] = 0x00;
			authStream[1] = 0x00;
			authStream[2] = 0x01;
			authStream[3] = 0x4c;
			client.sendMessageOverSoc2(authStream, 64);
			client.displaySocket2info();
			cashFrameworkStatus = 0;
		} 

		if (cashFrameworkStatus == 0) {
			log.info("initFramework(): second socket connection is opened");
			
			// Configure the Currency Formatter before requesting any cash transactions
			if (SCSDiagsConfigLoader.getCurrentLocale() != null) {
				// Formatter for the configured locale. utility.validateCurrencySymbol decides
				// whether the locale's own symbols replace the formatter's symbols before any
				// amount is shown.
				currencyFormatter = (DecimalFormat) DecimalFormat
						.getCurrencyInstance(SCSDiagsConfigLoader
								.getCurrentLocale());
				cashCurrencySymbol = new DecimalFormatSymbols(SCSDiagsConfigLoader.getCurrentLocale());
				boolean toUpdate = utility.validateCurrencySymbol(SCSDiagsConfigLoader.getCurrentLocale(),cashCurrencySymbol);
				if (toUpdate == true)
					currencyFormatter.setDecimalFormatSymbols(cashCurrencySymbol);
				// Seeds the amount slot with a formatted zero, so the UI has an amount to show
				// before any cash arrives.
				cashMachineStatusMap.put((byte) 4,currencyFormatter.format(0.00));
			} else {
				// With no configured locale, the amount slot gets a plain 0.00 and the default
				// formatter is given an empty currency symbol, so amounts show as bare numbers.
				cashMachineStatusMap
						.put((byte) 4, "0.00");
				currencyFormatter = (DecimalFormat) DecimalFormat
						.getCurrencyInstance();
				cashCurrencySymbol = new DecimalFormatSymbols();
				cashCurrencySymbol.setCurrencySymbol("");
				currencyFormatter.setDecimalFormatSymbols(cashCurrencySymbol);
			}
			// Default used until the MaxCoinDispense reply, requested by getInfoFromFramework,
			// replaces it.
			minNoteDispense = 100;
			// Device queries go out before the property queries. All answers arrive later as
			// callbacks through processCashDeviceMessages, not as return values.
			sendInitDeviceCMD();
			getInfoFromFramework();			
		}else {
			log.error("initFramework(): second socket connection could not opened");
		}
	}
	
	/*
	 * Get some information from the framework required by UI
	 */
	private void getInfoFromFramework() throws Exception{
		try {
		frameworkMsg.put("MessageType","RetrieveCashDeviceStatusProperty");
		frameworkMsg.put("Media", "Coin");
		frameworkMsg.put("DeviceType","DISPENSER_AND_DONT_CARE");
		frameworkMsg.put("Property","MaxCoinDispense");
		sendCashFrameworkCommand(frameworkMsg);
		frameworkMsg.clear();
		
		frameworkMsg.put("MessageType","RetrieveCashDeviceStatusProperty");
		frameworkMsg.put("Media", "Note");
		frameworkMsg.put("DeviceType","DISPENSER_AND_DONT_CARE");
		frameworkMsg.put("Property","CanRecycle");
		sendCashFrameworkCommand(frameworkMsg);
		frameworkMsg.clear();
		
		} catch (IOException ioe) {
			log.error("getInfoFromFramework() : IO Exception ");
			throw ioe;
		} catch (Exception e) {
			log.error("getInfoFromFramework() : General Exception ");
			throw e;
		}

	}
	
	/**
	 * Tell Framework to send commands to our devices to determince their status
	 * and open them, if required
	 * 
	 * @throws Exception
	 */
	public void sendInitDeviceCMD() throws Exception {
		try {

			HashMap<String, String> initDeviceMsg = new HashMap<String, String>();
			
			if(!coinAcceptorInitialized){
				initDeviceMsg.put("MessageType","RetrieveCashDeviceStatusProperty");
				initDeviceMsg.put("Media", "Coin");
				initDeviceMsg.put("DeviceType","ACCEPTOR_AND_DONT_CARE");
				initDeviceMsg.put("Property","Initialized");
				sendCashFrameworkCommand(initDeviceMsg);
				initDeviceMsg.clear();
			}
			if(!billAcceptorInitialized){
				initDeviceMsg.put("MessageType","RetrieveCashDeviceStatusProperty");
				initDeviceMsg.put("Media", "Note");
				initDeviceMsg.put("DeviceType","ACCEPTOR_AND_DONT_CARE");
				initDeviceMsg.put("Property","Initialized");
				sendCashFrameworkCommand(initDeviceMsg);
				initDeviceMsg.clear();
			}
			if(!coinDispenserInitialized){
				initDeviceMsg.put("MessageType","RetrieveCashDeviceStatusProperty");
				initDeviceMsg.put("Media", "Coin");
				initDeviceMsg.put("DeviceType","DISPENSER_AND_DONT_CARE");
				initDeviceMsg.put("Property","Initialized");
				sendCashFrameworkCommand(initDeviceMsg);
				initDeviceMsg.clear();
			}
			if(!billDispenserInitialized){
				initDeviceMsg.put("MessageType","RetrieveCashDeviceStatusProperty");
				initDeviceMsg.put("Media", "Note");
				initDeviceMsg.put("DeviceType","DISPENSER_AND_DONT_CARE");
				initDeviceMsg.put("Property","Initialized");
				sendCashFrameworkCommand(initDeviceMsg);
				initDeviceMsg.clear();
			}

			// The flags reflect only replies handled before this point. Retrying therefore ends
			// when every device has already answered true, or when retry has reached
			// INIT_MAX_RETRY; with a limit of 3, rounds one to three raise retry to 3 and the next
			// incomplete round sets doRetry false.
			if (coinAcceptorInitialized && coinDispenserInitialized && billAcceptorInitialized && billDispenserInitialized) {
				doRetry = false;
			} else {
				if (retry < INIT_MAX_RETRY) {
					retry++;	
				} else {
					doRetry = false;
				}
			}
			
		} catch (IOException ioe) {
			log.error("sendInitDeviceCMD() : IO Exception ");
			throw ioe;
		} catch (Exception e) {
			log.error("sendInitDeviceCMD() : General Exception ");
			throw e;
		}

	}
	
	/**
	 * Turn Coin Input Light On/Off depending on Coin Mech State
	 * 
	 * @param lightOn
	 *            true - turn light on false - turn light off
	 * @throws Exception
	 */
	public void sendCoinInputLightCmd(boolean lightOn) throws Exception {
		if (lightOn) {
			frameworkMsg.put("MessageType", "SendCashMachineCommands");
			frameworkMsg.put("Command", "EnableLamp1");
			log.info("sendCoinInputLightCmd() : command sent to enable coin input light");
		} else {
			frameworkMsg.put("MessageType", "SendCashMachineCommands");
			frameworkMsg.put("Command", "DisableLamp1");
			log.info("sendCoinInputLightCmd() : command sent to disable coin input light");
		}
		sendCashFrameworkCommand(frameworkMsg);
		frameworkMsg.clear();
	}
	
	/**
	 * Turn Coin Output Light On/Off depending on Coin Mech State
	 * 
	 * @param lightOn
	 *            true - turn light on false - turn light off
	 * @throws Exception
	 */
	public void sendCoinOutputLightCmd(boolean lightOn) throws Exception {
		if (lightOn) {
			frameworkMsg.put("MessageType", "SendCashMachineCommands");
			frameworkMsg.put("Command", "EnableLamp2");
			log.info("sendCoinInputLightCmd() : command sent to enable coin output light");
		} else {
			frameworkMsg.put("MessageType", "SendCashMachineCommands");
			frameworkMsg.put("Command", "DisableLamp2");
			log.info("sendCoinInputLightCmd() : command sent to disable coin output light");
		}
		sendCashFrameworkCommand(frameworkMsg);
		frameworkMsg.clear();
	}

	/**
	 * Turn Bill Output Light On/Off
	 * 
	 * @param lightOn
	 *            true - turn light on false - turn light off
	 * @throws Exception
	 */
	public void sendBillOutputLightCmd(boolean lightOn) throws Exception {
		if (lightOn) {
			frameworkMsg.put("MessageType", "SendCashMachineCommands");
			frameworkMsg.put("Command", "EnableLamp3");
			log.info("sendCoinInputLightCmd() : command sent to to enable bill output light");
		} else {
			frameworkMsg.put("MessageType", "SendCashMachineCommands");
			frameworkMsg.put("Command", "DisableLamp3");
			log.info("sendCoinInputLightCmd() : command sent to to disable bill output light");
		}
		sendCashFrameworkCommand(frameworkMsg);
		frameworkMsg.clear();
	}
	
	public void sendParkRecyclerCommand() throws Exception {
		frameworkMsg.put("MessageType", "SendCashMachineCommands");
		frameworkMsg.put("Command", "DisableNoteAcceptor");
		frameworkMsg.put("Command", "ParkRecycler");
		sendCashFrameworkCommand(frameworkMsg);
		frameworkMsg.clear();
	}
	
	/**
	 * Send the command to the Bill Dispenser to clear all stats
	 * @throws Exception
	 */
	public void sendClearTotalsCommand() throws Exception {
			frameworkMsg.put("MessageType", "SendCashMachineCommands");
			frameworkMsg.put("DeviceClass", "NoteDispenser");
			frameworkMsg.put("DeviceName", "NoteDispenser");
			frameworkMsg.put("Command", "ClearAllBillDispenserCounters");
			sendCashFrameworkCommand(frameworkMsg);
			frameworkMsg.clear();
	}
	
	/**
	 * Send the command to the coin hopper to crate a log file
	 * @throws Exception
	 */
	public void sendGenerateCoinLogCommand() throws Exception {
			frameworkMsg.put("MessageType", "SendCashMachineCommands");
			frameworkMsg.put("DeviceClass", "CoinHandler");
			frameworkMsg.put("DeviceName", "CoinHandler");
			frameworkMsg.put("Command", "GenerateLogFile");
			sendCashFrameworkCommand(frameworkMsg);
			frameworkMsg.clear();
	}
	
	/**
	 * Send the command to the Bill Dispenser to create a log file
	 * @throws Exception
	 */
	public void sendCreateBillDispenserLogCommand() throws Exception {
			frameworkMsg.put("MessageType", "SendCashMachineCommands");
			frameworkMsg.put("DeviceClass", "NoteDispenser");
			frameworkMsg.put("DeviceName", "NoteDispenser");
			frameworkMsg.put("Command", "CreateBillDispenserLog");
			sendCashFrameworkCommand(frameworkMsg);
			frameworkMsg.clear();
	}
	
	/**
	 * Send the command to the Bill Handler to transfer all bills to cashbox
	 * @throws Exception
	 */
	public void sendTransferBillToCashBoxCommand() throws Exception {
			frameworkMsg.put("MessageType", "SendCashMachineCommands");
			frameworkMsg.put("Command", "DisableNoteAcceptor");
			frameworkMsg.put("Command", "TransferAllBillsToCashBox");
			// Bill handler buttons are turned off before the transfer is sent. The
			// NoteHandler_EmptyRecyclersResponse branch, whose log reports the transfer complete,
			// later re-enables the bill acceptor and trims amountAccepted.
			enableBHButtons = false;
			sendCashFrameworkCommand(frameworkMsg);
			frameworkMsg.clear();
	}
	
	/**
	 * Send the command to enable or disable the coin acceptor
	 * 
	 * @param enableAcceptor
	 *            true - enable acceptor false - disable acceptor
	 * @return whether the coin handler is idle
	 * @throws Exception
	 */
	public boolean sendEnableCoinAcceptorCommand(boolean enableAcceptor)
			throws Exception {
		if (enableAcceptor) {
			if(coinHandlerIdle) {
				frameworkMsg.put("MessageType", "SendCashMachineCommands");
				frameworkMsg.put("Command", "EnableCoinAcceptor");
				sendCashFrameworkCommand(frameworkMsg);
				log.info("sendEnableAcceptorCommand() : Coin Acceptor is enabled");
			} else {
				log.error("sendEnableAcceptorCommand() : Enable failed, coin acceptor is not idle");
			}
		} else {
			frameworkMsg.put("MessageType", "SendCashMachineCommands");
			frameworkMsg.put("Command", "DisableCoinAcceptor");
			sendCashFrameworkCommand(frameworkMsg);
			log.info("sendEnableAcceptorCommand() : Coin Acceptor is disabled");
		}
		frameworkMsg.clear();
		return coinHandlerIdle;
	}
	
	/**
	 * Send the command to enable or disable the bill acceptor
	 * 
	 * @param enableAcceptor
	 *            true - enable acceptor false - disable acceptor
	 * @throws Exception
	 */
	public void sendEnableBillAcceptorCommand(boolean enableAcceptor)
			throws Exception {
		if (enableAcceptor) {
			frameworkMsg.put("MessageType", "SendCashMachineCommands");
			frameworkMsg.put("Command", "EnableNoteAcceptor");
			log.info("sendEnableAcceptorCommand() : Bill Acceptor is enabled");
		} else {
			frameworkMsg.put("MessageType", "SendCashMachineCommands");
			frameworkMsg.put("Command", "DisableNoteAcceptor");
			log.info("sendEnableAcceptorCommand() : Bill Acceptor is disabled");
			enableBHButtons = true;
		}
		sendCashFrameworkCommand(frameworkMsg);
		frameworkMsg.clear();
	}

	/**
	 * Send a long list of commands to startup all of the acceptors and
	 * components
	 * 
	 * @throws Exception
	 */
	public void resetCashDevices() throws Exception {
		HashMap<String, List<String>> multipleCmdListMap = new HashMap<String, List<String>>();
		List<String> multipleCmdList = null;
		if(canRecycleBills) {
			frameworkMsg.put("MessageType", "SendCashMachineCommands");
			multipleCmdList = new ArrayList<String>();
			multipleCmdList.add("ResetNoteHandler");
			multipleCmdList.add("ResetCoinHandler");
			multipleCmdListMap.put("Command",multipleCmdList);
		} else {
		frameworkMsg.put("MessageType", "SendCashMachineCommands");
		multipleCmdList = new ArrayList<String>();
		multipleCmdList.add("ResetBillAcceptor");
		multipleCmdList.add("ResetBillDispenser");
		multipleCmdList.add("ResetCoinHandler");
		multipleCmdListMap.put("Command",multipleCmdList);
		}
		sendCashFrameworkCommand(frameworkMsg,multipleCmdListMap);
		frameworkMsg.clear();
	}
	
	/**
	 * Send a reset command only to the bill dispenser
	 * 
	 * @throws Exception
	 */
	public void resetBillDispenser() throws Exception {
		log.info("Sending Command ResetBillDispenser for BD");
		frameworkMsg.put("MessageType", "SendCashMachineCommands");
		frameworkMsg.put("Command", "ResetBillDispenser");
		sendCashFrameworkCommand(frameworkMsg);
		frameworkMsg.clear();
	}
	
	/**
	 * Command to the bill dispenser to enable/disable sensor calibration
	 * @param enableSensors true = enable sensor calibration
	 *                false = disable calibration
	 * @throws Exception
	 */
	public void enableBillThicknessCalibration(boolean enableSensors) throws Exception {
		frameworkMsg.put("MessageType","SendCashMachineCommands");
		if (enableSensors) {
			frameworkMsg.put("Command", "EnableCalibrationMode");
		} else {
			frameworkMsg.put("Command", "DisableCalibrationMode");
		}
		sendCashFrameworkCommand(frameworkMsg);
		frameworkMsg.clear();
	}
	/**
	 * Send the cash device messages down
	 * 
	 * @param cmd
	 * @throws Exception
	 */
	private void sendCashFrameworkCommand(HashMap<String, String> cmd)throws Exception {
		try {
			byte[] usbOutMsg = createMsg(cmd);
			client.sendMessageOverSoc2(usbOutMsg, usbOutMsg.length);
			log.info("sendCashFrameworkCommand() message sent to FrameDeviceAccess");
		} catch (IOException ioe) {
			log.error("sendCashFrameworkCommand() : IO Exception ");
			throw ioe;
		} catch (Exception e) {
			log.error("sendCashFrameworkCommand() : General Exception ");
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Split a list of commands then send the list
	 * 
	 * @param cmd
	 * @param multipleCmdListMap
	 * @throws Exception
	 */
	private void sendCashFrameworkCommand(HashMap<String, String> cmd,HashMap<String, List<String>> multipleCmdListMap) throws Exception {
		try {
			byte usbOutMsg[] = createMsg(cmd, multipleCmdListMap);
			client.sendMessageOverSoc2(usbOutMsg, usbOutMsg.length);
			log.info("sendCashFrameworkCommand() message sent to FrameDeviceAccess");
		} catch (IOException ioe) {
			log.error("sendCashFrameworkCommand() : IO Exception ");
			throw ioe;
		} catch (Exception e) {
			log.error("sendCashFrameworkCommand() : General Exception ");
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Formats the message properly in order to send to FrameworkDeviceAccess
	 * 
	 * @param cmd
	 *            - This will be formatted into comma separated key=value
	 *            pairs, prefixed with the zero padded message length
	 * @return - byte array of message to be sent down
	 */
	private byte[] createMsg(HashMap<String, String> cmd) {
		String msg = "", size;

		if (cmd != null && !cmd.isEmpty()) {
			for (Map.Entry<String, String> all : cmd.entrySet()) {
				msg += all.getKey() + "=" + all.getValue();
				msg += ",";
			}
		}

		// Removes only the last comma; any commas inside values are kept.
		msg = msg.replaceAll(",$", "");
		int length = msg.length();
		size = String.valueOf(length);
		msg = padLeadingZeros(size, COUNT_MAX_BYTES) + msg;
		return msg.getBytes();
	}
	
	/**
	 * Format message to send commands in a list(duplicate keys)
	 * @param cmd
	 * @param multipleCmdListMap
	 * @return
	 */
	private byte[] createMsg(HashMap<String, String> cmd,
			HashMap<String, List<String>> multipleCmdListMap) {
		String msg = "", size;
		List<String> multipleCmdList = null;

		if (cmd != null && !cmd.isEmpty()) {
			for (Map.Entry<String, String> all : cmd.entrySet()) {
				msg += all.getKey() + "=" + all.getValue();
				msg += ",";
			}
		}

		if (multipleCmdListMap != null && !multipleCmdListMap.isEmpty()) {
			for (Map.Entry<String, List<String>> all : multipleCmdListMap
					.entrySet()) {
				multipleCmdList = all.getValue();
				for (String command : multipleCmdList) {
					msg += all.getKey() + "=" + command;
					msg += ",";
				}
			}
		}
		msg = msg.replaceAll(",$", "");
		int length = msg.length();
		size = String.valueOf(length);
		msg = padLeadingZeros(size, COUNT_MAX_BYTES) + msg;
		return msg.getBytes();
	}

	/**
	 * Pads leading zeros for input value
	 * 
	 * @param input
	 *            - original string to be padded
	 * @param maxByteLen
	 *            - length to pad up to
	 * @return - padded string
	 */
	private String padLeadingZeros(String input, int maxByteLen) {

		if (input == null || "".equals(input.trim())) {
			input = "0000";
		} else {
			while (input.length() < maxByteLen) {
				input = "0" + input; // pad with zeros
			}
		}
		return input;
	}
   /**
    * 
    * @return cashDevAccessInstance
    * @throws Exception 
    */
   public static SCSCashFrameworkDeviceAccess getCashFramework() throws Exception{
	   		if(cashFramework == null){
	   			synchronized(SCSCashFrameworkDeviceAccess.class){
	   				if(cashFramework == null){
				cashFramework = new SCSCashFrameworkDeviceAccess();
	   				}
	   			}
   			}
		return cashFramework;
   } 
	 	
	
	/**
	 * Clean up the Cash Framework Device Access
	 * @throws Exception 
	 */
	public void shutDownFramework() throws Exception {
		log.info("shutDownFramework() : Sending FrameworkDeviceAccess shut down request to server");
		doRetry = false;
		Thread.sleep(200);
		if(canRecycleBills) {
			log.info("Sending Command EndTransactionNoteHandler for BNR");
			frameworkMsg.put("MessageType","EndTransactionNoteHandler");
			sendCashFrameworkCommand(frameworkMsg);
			
		}
		frameworkMsg.clear();
		log.info("Sending Command ShutDown to Framework");
		frameworkMsg.put("MessageType","Shutdown");
		sendCashFrameworkCommand(frameworkMsg);
		
		frameworkMsg.clear();
			
	}

	
	
	/**
	 * Returns 0 once initFramework has connected, and 1 otherwise.
	 */
	public byte getCashFrameworkStatus (){
		return cashFrameworkStatus;
	}
	
	
	/**
	 * Handles one decoded callback. It clears formattedMessage, routes Callback messages by
	 * DeviceId, and recomputes whether the UI may enable the dispense button. Exceptions are
	 * logged and not rethrown, so the caller still gets any lines added before the failure. Other
	 * MessageTypes and unknown DeviceIds produce no lines.
	 */
	public List<String> processCashDeviceMessages(HashMap<String, Object> msgMap) {
		try {
			formattedMessage.clear();
			
			// MessageType and DeviceId must be present, because equals is called on the stored
			// values. A missing one throws, and the catch below logs it.
			if (msgMap.get("MessageType").equals("Callback")) {
				if (msgMap.get("DeviceId").equals("CashDeviceManager")) {
					HandleCashDeviceManagerMessage(msgMap);
				}else if (msgMap.get("DeviceId").equals("CoinAcceptor")) {
					HandleCoinAcceptorMessage(msgMap);
				}else if (msgMap.get("DeviceId").equals("CoinDispenser")) {
					HandleCoinDispenserMessage(msgMap);
				}else if (msgMap.get("DeviceId").equals("NoteAcceptor")) {
					HandleBillAcceptorMessage(msgMap);
				}else if (msgMap.get("DeviceId").equals("NoteDispenser")) {
					HandleBillDispenserMessage(msgMap);					
				}else if (msgMap.get("DeviceId").equals("CoinHandler")) {
					HandleCoinHandler(msgMap);
				}else if (msgMap.get("DeviceId").equals("NoteHandler")) {
					HandleBillHandlerMessage(msgMap);					
				}
			}
			// Check if disable coin dispense button is valid
			// No coin, bill, pending coin or pending bill dispensing is allowed
			SCSDiagsMainLayout.enableCashDispense(
					amountAccepted > 0
					&& dispensingInCoins == 0 
					&& dispensingInBills == 0);
		} catch (Exception e) {
			log.error("processCashDeviceMessages() : General Exception ");
			log.error("General Exception Trace ", e);
		}
		
		return formattedMessage;
	}
	
	/**
	 * Routes coin handler callbacks by MessageId. DeviceError builds an error line and marks the
	 * handler neither idle nor OK. CMC_COIN_DETAIL_COLLECTED lists accepted coins.
	 * DEVICE_DATA_RECEIVED_PACKET_ID parses version and hopper data. EVT_DEVICE_STATUS and
	 * EVT_DISPENSE_DETAIL_RECEIVED parse status tokens and subtract dispensed coins from
	 * amountAccepted.
	 */
	private void HandleCoinHandler(HashMap<String, Object> coinMsg) throws Exception {
		log.info("HandleCoinHandler() : Coin message is being processed");
		HashMap<String, String> dataMap;
		// Data is expected to be a String-to-String map. If it is missing, the Errors lookup below
		// throws, and processCashDeviceMessages logs the exception.
		dataMap = (HashMap<String, String>) coinMsg.get("Data");
		String messageId, errorId, warningId;

		messageId = (String) coinMsg.get("MessageId");
		errorId = dataMap.get("Errors");
		warningId = dataMap.get("Warnings");

		String deviceStatus = "";
		String tmpStr = "";
		
		if (messageId.equals("DeviceError")) {
			log.info("HandleCoinHandler() : Error response from device");
			if (errorId != null) {
				deviceStatus = processErrorList("CoinHandler",errorId);
				deviceStatus.trim();
			}

			// Warning text is joined after ' , ' only when the error text is not empty; otherwise
			// it becomes the whole status.
			if (warningId != null) {
				if("".equals(deviceStatus)) {
					deviceStatus = processErrorList("CoinHandler",warningId);
				}else {
					deviceStatus += " , "
							+ processErrorList("CoinHandler",warningId);
				}
			}

			deviceStatus = deviceStatus.trim().replaceAll(",$", "");
			if("".equals(deviceStatus) || deviceStatus != null) {
				log.info("CoinHandler Idle: "+coinHandlerIdle);
				coinHandlerIdle = false;
				coinHandlerOK = false;
			}
			// Only a non-empty result reaches slot 9 and the returned lines. A DeviceError with
			// nothing decodable leaves the earlier slot 9 text in place.
			if (!"".equals(deviceStatus)) {
				cashMachineStatusMap.put((byte) 9, deviceStatus);
				formattedMessage.add("CoinHandler: " + deviceStatus);
				log.info("HandlerCoinHandler: Device status : " + deviceStatus);
			}
		} else if (messageId.equals("SERIAL_DATA_PACKET_ID")) {
			log.info("HandleCoinHandler() : non-valuable message from device");
		} else if (messageId.equals("CMC_COIN_DETAIL_COLLECTED")) {
			// Parses CollectedDetailStr, a comma-separated list of tokens carrying
			// Accept-Count:<n>| and Accept-Denom:<n>. Both prefixes are 13 characters long. For
			// example, Accept-Count:3|Accept-Denom:25 gives count 3 and denomination 25, shown as
			// Coin Handler Accepted: 3 x 0.25.
			log.info("HandleCoinHandler() : Collecting coin details");
			String collectedInfo = "";
			int index = 0; 
			int acceptCounts[] = new int[12];
			int denoms[] = new int[12];

			Arrays.fill(acceptCounts, 0);
			Arrays.fill(acceptCounts, -1);
			collectedInfo = dataMap.get("CollectedDetailStr");
			log.info("HandleCoinHandler() : Collected info - "
					+ collectedInfo);
			if (collectedInfo != null) {
				StringTokenizer strTok = new StringTokenizer(collectedInfo, ",");
				// index advances only after a denomination has been parsed, and at most 12 entries
				// are kept whatever the token count.
				while (strTok.hasMoreTokens() && index < 12) {
					boolean parsed = false;
					String coinVal = strTok.nextToken();
					int posCount = coinVal.indexOf("Accept-Count:");
					int posDenom = coinVal.indexOf("Accept-Denom:");
					if ((posCount >=0) && (posCount < coinVal.length())) {
						int end = coinVal.indexOf("|", posCount);
						if ((end > posCount + 13) && (end < coinVal.length())) {
							String amount = coinVal.substring(posCount+13, end);
							if (amount.length() > 0) {
								acceptCounts[index] = Integer.parseInt(amount);
							} else {
								log.error("Bad format for accept count: "+ coinVal);
								formattedMessage.add("Bad Format for Accept Count!!!!");
							}
						}	
					}
					if ((posDenom >=0) && (posDenom < coinVal.length())) {
						if (posDenom + 13 < coinVal.length()) {
							String amount = coinVal.substring(posDenom+13);
							if (amount.length() > 0) {
								denoms[index] = Integer.parseInt(amount);
								parsed = true;
							} else {
								log.error("Bad format for accept denom: "+ coinVal);
								formattedMessage.add("Bad Format for Accept Denom!!!!");
							}
						} else {
							log.error("Bad format for accept denom: "+ coinVal);
							formattedMessage.add("Bad Format for Accept Denom!!!!");
						}
					}
					if (parsed) {
						index++;
					}
				}
			}
			// Lists only entries that have both a non-zero count and a non-zero denomination.
			// Unused denomination slots hold 0, so they are never listed.
			for (int i = 0; i < 12; i++) { 
				if (acceptCounts[i] != 0 && denoms[i] != 0) {
					String buffer = "Coin Handler Accepted: " 
							+ acceptCounts[i] + " x " 
							+ currencyFormatter.format((double) denoms[i] / (double)100);
					formattedMessage.add(buffer);
				}				
			}
		} else if (!messageId.equals("EVT_DEVICE_STATUS")
				&& !messageId.equals("EVT_DISPENSE_DETAIL_RECEIVED")) {
			if ("EVT_DISPENSE_RESPONSE".equals(messageId)) {
				tmpStr = "Coin handler: Received dispense response";
			} else if ("CAD_COIN_DISPENSER_MODEL_IDENTIFIED".equals(messageId)) {
				tmpStr = "Coin handler: Received model identification";
			} else if ("DEVICE_DATA_RECEIVED_PACKET_ID".equals(messageId)) {
				// VersionInfo is a comma-separated list of Key:Value pairs parsed into a sorted
				// map. Known keys are removed as they are read, so whatever remains after the
				// hopper loop is treated as coin set counts.
				String versionInfo = dataMap.get("VersionInfo");
				String controllerFirmware = "";
				String acceptorFirmware = "";
				String isRecycler = "";

				TreeMap<String, String> versionMap = new TreeMap<String, String>();

				if (versionInfo != null) {
					// Get version parts
					versionMap = handleCoinHandlerVersion(versionInfo, ":");
					if (!versionMap.isEmpty()) {
						controllerFirmware = versionMap.get("ControllerFirmware");
						versionMap.remove("ControllerFirmware");
						acceptorFirmware = versionMap.get("AcceptorFirmware");
						versionMap.remove("AcceptorFirmware");
						isRecycler = versionMap.get("IsRecycler");
						versionMap.remove("IsRecycler");
						
						if(versionMap.containsKey("BootLoaderFirmware")) {
							versionMap.remove("BootLoaderFirmware");
						}
						
						// Slot 12 records, as the text true or false, whether the coin handler
						// reports IsRecycler as true.
						if("true".equals(isRecycler)) {
							cashMachineStatusMap.put((byte) 12,"true");
						} else {
							cashMachineStatusMap.put((byte) 12,"false");
						}
						
						// 	Remaining entries should be hopper info and currency,
						//	jam and fraud attempt counts. First, hopper information
						
						String hopStr = "Hopper-";
						String denomText = "-Denomination";
						String firmwareText = "-Firmware";
						String levelText = "-Level";
						String hopperKey = null;

						//	Loop to build key names
						ArrayList<String> hopperVal = new ArrayList<String>();
						// A new map is assigned rather than the old one cleared, so a map already
						// returned by getCoinHopperUpdate keeps its earlier contents.
						coinHopperUpdate = new HashMap<String, List>();
						     
						// Builds a fixed three-item list of denomination, firmware and level for
						// each of hoppers 1 to 8, using empty strings for missing keys, so the UI
						// always gets eight hopper entries. For example, Hopper-2-Denomination:50
						// and Hopper-2-Level:3 with no firmware key give Hopper-2 -> [50, "", 3].
						for (int i = 1; i <= 8; i++) {
							hopperKey = hopStr + i + denomText;

							if (versionMap.get(hopperKey) != null) {
								hopperVal.add (versionMap.get(hopperKey));
								versionMap.remove(hopperKey);
							} else {
								hopperVal.add("");
							}

							hopperKey = hopStr + i + firmwareText;

							if (versionMap.get(hopperKey) != null) {
								hopperVal.add(versionMap.get(hopperKey));
								versionMap.remove(hopperKey);
							} else {
								hopperVal.add("");
							}

							hopperKey = hopStr + i + levelText;

							if (versionMap.get(hopperKey) != null) {
								hopperVal.add(versionMap.get(hopperKey));
								versionMap.remove(hopperKey);
							} else {
								hopperVal.add("");
							}

							// Stores a clone because hopperVal is cleared and reused for the next
							// hopper.
							coinHopperUpdate.put (hopStr + i, (List)hopperVal.clone());
							hopperVal.clear();
						}	
						
						// Lists each remaining key as name:count, where the name is the text after
						// the key's first hyphen and the value is parsed as an integer. A
						// remaining key X-Jams with value 04 becomes Jams:4. The list is padded
						// with empty strings to eight entries. A non-numeric value throws.
						if (!versionMap.isEmpty()) {
							List<String> issueList = new ArrayList<String>(8);
							String issueStr = "";
							String issueKey = "";
							String issueVal = "";
							
							for (Map.Entry<String, String> entry : versionMap.entrySet()) {
								issueKey = entry.getKey();
								issueVal = entry.getValue();
								issueKey = issueKey.substring(issueKey.indexOf("-")+1,
										issueKey.length());
									
								if ((issueVal != null) && (!issueVal.equals(""))) {
									issueStr = issueKey+":" + Integer.valueOf(issueVal);
								}
								issueList.add(issueStr);
							}

							while (issueList.size() < 8) {
								issueList.add("");
							}
							log.info(" HandleCoinHandler():Coin Set Data"+issueList);
							coinHopperUpdate.put ("COINSET", issueList);
						}
					       

						// Slot 13 marks that coin handler version data has arrived. Slot 14 shows
						// the firmware as controller / acceptor.
						cashMachineStatusMap.put((byte) 13, "true");
						cashMachineStatusMap.put((byte) 14,
								controllerFirmware + " / " + acceptorFirmware);
					}
				}
				log.info("HandleCoinHandler() : Controller version: "
						+ controllerFirmware + ", AcceptorFirmware version:" + acceptorFirmware);
			} else {
				log.info("Coin Handler: Unexpected message Received");
				formattedMessage.add("Coin Handler: Unexpected message Received");
			}
		} else {
			// Both EVT_DEVICE_STATUS and EVT_DISPENSE_DETAIL_RECEIVED come here. AcceptorStatus
			// and DispenserStatus are comma-separated token lists, and each token is translated
			// through lookupDeviceErrorMessage.
			log.info("HandleCoinHandler() : Processing coin handler EVT device status or dispense details");
			String acceptorStatus = "";
			String dispenserStatus = ""; 
			String acceptorStatusReceived = null;
			String dispenserStatusReceived = null;

			acceptorStatusReceived = dataMap.get("AcceptorStatus");
			dispenserStatusReceived = dataMap.get("DispenserStatus");

			log.info("HandleCoinHandler() : Acceptor status - " + acceptorStatusReceived
					+ ", Dispenser status - " + dispenserStatusReceived
					+ ", CoinHandlerOK - " + coinHandlerOK);

			if (acceptorStatusReceived != null) {
				StringTokenizer strTok = new StringTokenizer(acceptorStatusReceived, ",");
				while (strTok.hasMoreTokens()) {
					tmpStr = strTok.nextToken();
					// The first ONLINE token seen while the handler is not OK marks it OK and
					// writes an online label to slot 9, chosen by the last known coin entry state.
					// That token is then skipped, so it adds nothing to the acceptor text.
					if(coinHandlerOK==false && tmpStr.equals("ONLINE")){
						coinHandlerOK = true;
						tmpStr = coinAcceptorEnabled? 
								localeInfo.loadLabel("CashCoinHandlerOnlineCoinEntryEnabled")
								:localeInfo.loadLabel("CashCoinHandlerOnlineCoinEntryDisabled");
						cashMachineStatusMap.put((byte) 9,tmpStr);
						continue;
					}
					// Updates coinAcceptorEnabled, which affects only the online label chosen
					// above on a later message.
					if(tmpStr.equals("COIN_INHIBIT_DISABLED")){
						coinAcceptorEnabled = false;
					} else if(tmpStr.equals("COIN_INHIBIT_ENABLED")){
						coinAcceptorEnabled = true;
					}
					if ("".equals(acceptorStatus)) {
						acceptorStatus = lookupDeviceErrorMessage(
								"CoinHandler", tmpStr);
					} else {
						acceptorStatus += ", "
								+ lookupDeviceErrorMessage("CoinHandler",
										tmpStr);
					}
					acceptorStatus = acceptorStatus.trim().replaceAll( ",$", "");
				}
			}
			int dispenseCount = 0;
			int dispenseDenom = 0;
			int dispenseHopper = 0;
			
			if (dispenserStatusReceived != null) {
				StringTokenizer strTok = new StringTokenizer(dispenserStatusReceived, ",");
				while (strTok.hasMoreTokens()) {
					String temp = strTok.nextToken();
					// Dispense tokens carry a number after the first colon, for example
					// Dispense-Denom:25, Dispense-Count:4 and Dispense-Hopper:2. Only the Denom
					// token adds Dispensed coins to the text. Any token without Dispense- is
					// translated as a status label.
					if( temp.contains("Dispense-")){
						if(temp.contains("Denom:")){
							temp = temp.substring(temp.indexOf(":")+1);
							dispenseDenom = Integer.parseInt(temp);
							if ("".equals(dispenserStatus)) {
								dispenserStatus = "Dispensed coins";
							} else {
								dispenserStatus += ", "+ "Dispensed coins";
							}
						}else if(temp.contains("Count:")){
							temp = temp.substring(temp.indexOf(":") + 1);
							dispenseCount = Integer.parseInt(temp);
						}else if(temp.contains("Hopper:")){
							temp = temp.substring(temp.indexOf(":") + 1);
							dispenseHopper = Integer.parseInt(temp);
						}
					}else {
						if ("".equals(dispenserStatus)) {
							dispenserStatus = lookupDeviceErrorMessage(
									"CoinHandler", temp);
						} else {
							dispenserStatus += ", "
									+ lookupDeviceErrorMessage("CoinHandler",
											temp);
						}
					log.info("HandleCoinHandler(): Dispenser Status: " + dispenserStatus);
					dispenserStatus = dispenserStatus.trim().replaceAll( ",$", "");
					}
				}
			}

			boolean hasAcceptorStatus = !"".equals(acceptorStatus);
			boolean hasDispenserStatus = !"".equals(dispenserStatus);
			// A dispense detail ends the coin part of a dispense. dispensingInCoins returns to 0,
			// both acceptors are re-enabled only when no bill part is pending, and the coin
			// dispenser version is requested again.
			if("EVT_DISPENSE_DETAIL_RECEIVED".equals(messageId)){
				dispensingInCoins = 0; 
				if (dispensingInBills == 0) {
					sendEnableCoinAcceptorCommand(true);
					sendEnableBillAcceptorCommand(true);
				}
				requestVersionInfo("RequestCoinDispenserVersion");
			}
				
			// A non-zero denomination means coins went out, so count times denomination is
			// subtracted from amountAccepted. For example, 4 x 25 reduces 130 to 30; slot 4 then
			// shows 0.30 and the line reads Dispensed 4 x 0.25 hopper 2.
			if(dispenseDenom != 0){	
				amountAccepted -= (dispenseCount * dispenseDenom);			
				cashMachineStatusMap.put((byte) 4,
						currencyFormatter.format(amountAccepted / 100)); 
				tmpStr = "Coin handler: Dispensed "+dispenseCount+" x " 
						+ currencyFormatter.format(dispenseDenom/(double)100)+" hopper "+dispenseHopper;
				log.info("HandleCoinHandler() : "
						+ tmpStr);
				formattedMessage.add(tmpStr);
			}else if (hasAcceptorStatus && hasDispenserStatus) {
				if (acceptorStatus.equals(dispenserStatus)) {
					tmpStr = "Coin handler: "	+ acceptorStatus;
					formattedMessage.add(tmpStr);
				} else {
					tmpStr = "Coin handler: "+ acceptorStatus + " / "	+ dispenserStatus;
					formattedMessage.add(tmpStr);
				}
			} else if (hasAcceptorStatus && (!hasDispenserStatus)) {
				tmpStr = "Coin handler: Acceptor: " + acceptorStatus;
				formattedMessage.add(tmpStr);
			} else if ((!hasAcceptorStatus) && hasDispenserStatus) {
				tmpStr = "Coin handler: Dispenser: " + dispenserStatus;
				formattedMessage.add(tmpStr);
			}
			// Mirrors the line into slot 9 without its 14-character 'Coin handler: ' prefix, and
			// does so only while the handler is OK.
			if(coinHandlerOK && tmpStr.startsWith("Coin handler:")){
				cashMachineStatusMap.put((byte) 9,tmpStr.substring(14));
			}
			
		}

	}

	/**
	 * Sends the given version request name, for example RequestCoinDispenserVersion, as a
	 * machine-wide command.
	 */
	private void requestVersionInfo(String deviceType) throws Exception{
		frameworkMsg.put("MessageType", "SendCashMachineCommands");
		frameworkMsg.put("Command", deviceType);
		sendCashFrameworkCommand(frameworkMsg);
		frameworkMsg.clear();
	}

	/**
	 * Handles framework-level callbacks: property replies, hardware notices, collect events that
	 * add to amountAccepted, timeouts, errors and connection changes. An Initialized=true reply
	 * sets that device's flag and requests its version; this is what lets sendInitDeviceCMD stop
	 * querying that device.
	 */
	public void HandleCashDeviceManagerMessage(HashMap<String, Object> msgMap) throws Exception {
		log.info("HandleCashDeviceManagerMessage() : Cash Device message is being processed");
		
		String media = null;
		String deviceType = null;
		String property = null;
		String value = null;
		boolean initialized = false;
		HashMap<String, String> dataMap;
		dataMap = (HashMap<String, String>) msgMap.get("Data");
		String messageId;
		messageId = (String) msgMap.get("MessageId");
		
		// Missing Data fields stay null. A CashDeviceStatusProperty reply must carry Property,
		// Media and Value, because the branches below call methods on them.
		if (dataMap.get("Media") != null) {
			media = dataMap.get("Media");
		}
		
		if (dataMap.get("DeviceType") != null) {
			deviceType = dataMap.get("DeviceType").trim();
		}
		
		if (dataMap.get("Property") != null) {
			property = dataMap.get("Property").trim();
		}
		
		if (dataMap.get("Value") != null) {
			value = dataMap.get("Value").trim();
		}

		if (msgMap.get("MessageId").equals("CashDeviceStatusProperty")) {
			
			if (property.equalsIgnoreCase("Initialized")) {
				if("true".equalsIgnoreCase(value)){
					initialized = true;
				}
				if (media.equals("Coin") && deviceType.equals("ACCEPTOR_AND_DONT_CARE")) {
					if(initialized){
						frameworkMsg.put("MessageType","SendCashMachineCommands");
						frameworkMsg.put("Media", media);
						frameworkMsg.put("DeviceType",deviceType);
						frameworkMsg.put("Command","RequestCoinAcceptorVersion");
						sendCashFrameworkCommand(frameworkMsg);
						frameworkMsg.clear();
						coinAcceptorInitialized = true;
						log.info("Requesting coin acceptor version");
						// Enable Coin Acceptor when device is initialized only if Cash tab is shown in GUI
						if(SCSDiagsMainLayout.isCashTab()){
							sendEnableCoinAcceptorCommand(true);
						}
					}
					
				} else if (media.equals("Note") && deviceType.equals("ACCEPTOR_AND_DONT_CARE")) {
					if(initialized){
						frameworkMsg.put("MessageType","SendCashMachineCommands");
						frameworkMsg.put("Media", media);
						frameworkMsg.put("DeviceType",	deviceType);
						frameworkMsg.put("Command", "RequestNoteAcceptorVersion");
						sendCashFrameworkCommand(frameworkMsg);
						frameworkMsg.clear();
						billAcceptorInitialized = true;
						log.info("Requesting Note acceptor version");
						// Enable Bill Acceptor only if Cash tab is shown in GUI
						if(SCSDiagsMainLayout.isCashTab()){
							sendEnableBillAcceptorCommand(true);
						}
					}

				}else if (media.equals("Coin") && deviceType.equals("DISPENSER_AND_DONT_CARE")) {
					if(initialized){
						frameworkMsg.put("MessageType","SendCashMachineCommands");
						frameworkMsg.put("Media", media);
						frameworkMsg.put("DeviceType",	deviceType);
						frameworkMsg.put("Command", "RequestCoinDispenserVersion");
						sendCashFrameworkCommand(frameworkMsg);
						frameworkMsg.clear();
						coinDispenserInitialized = true;
						log.info("Requesting Coin Dispenser version");
					}

				}else if (media.equals("Note") && deviceType.equals("DISPENSER_AND_DONT_CARE")) {
					if(initialized){
						frameworkMsg.put("MessageType","SendCashMachineCommands");
						frameworkMsg.put("Media", media);
						frameworkMsg.put("DeviceType",	deviceType);
						frameworkMsg.put("Command", "RequestNoteDispenserVersion");
						sendCashFrameworkCommand(frameworkMsg);
						frameworkMsg.clear();
						billDispenserInitialized = true;
						log.info("Requesting Note Dispenser version");
					}

				}else {
					formattedMessage.add("Unexpected Device" + media + deviceType + ":Initialized=" + value);
					log.info("Unexpected Device" + media + deviceType + ":Initialized="+ value);
				}
			} else if (property.equalsIgnoreCase("VersionInfo")){
				formattedMessage.add("Version Info " + media+"/"+deviceType+ " : " + value);
				log.info("Version Info" + media+"/"+deviceType+ " : " + value);
			} else if (media.equals("Coin") && property.equals("MaxCoinDispense")) {
				// The smallest note amount is one unit above the largest coin amount. For example,
				// Value 499 gives minNoteDispense 500, reported as 5.00. A non-numeric value
				// throws.
				minNoteDispense = Integer.valueOf(value) + 1;
				formattedMessage.add("Smallest bill to dispense: "+ currencyFormatter.format(minNoteDispense/100.0));
				log.info("Smallest bill to dispense: "+ minNoteDispense);
			} else if (media.equals("Note") && property.equals("CanRecycle")) {
				// Only a true value switches to the recycler path and builds the bill handler
				// tree. Slot 17 records the flag in either case.
				if(value.equalsIgnoreCase("true")){
					canRecycleBills = true;
					populateBHStatusTree();
				}
				cashMachineStatusMap.put((byte) 17, String.valueOf(canRecycleBills));
			}else {
				log.error("Unknown property reported !!!");
			}
					
		} else if (messageId.equals("CMC_CASH_HARDWARE_MESSAGE")) {
			String deviceName = dataMap.get("DeviceName");
			String deviceCommand = dataMap.get("DeviceCommand");
			// NoteHandler_ResetComplete re-enables the bill acceptor, but only while the cash tab
			// is showing.
			if (deviceCommand != null
					&& deviceCommand.trim().equalsIgnoreCase("NoteHandler_ResetComplete")) {
				// Enable Bill Acceptor only if Cash tab is shown in GUI
				if (SCSDiagsMainLayout.isCashTab()) {
					sendEnableBillAcceptorCommand(true);
				}
				log.info("Bill handler reset is complete");
			} else if (deviceCommand != null && deviceCommand.trim().equals("NoteHandler_EmptyRecyclersResponse")) {
				if(SCSDiagsMainLayout.isCashTab()){
					sendEnableBillAcceptorCommand(true);
				}
				// Subtract legal bills from amount accepted and leave coins
				int dispensingInCoins = (int) (amountAccepted%minNoteDispense);
				amountAccepted = dispensingInCoins;
				cashMachineStatusMap.put((byte) 4,currencyFormatter.format(amountAccepted / 100));
				log.info("Bill Handler transfer is complete");
				frameworkMsg.put("MessageType", "SendCashMachineCommands");
				frameworkMsg.put("Command", "EmptyCashBox_BankNoteRecycler");
				sendCashFrameworkCommand(frameworkMsg);
				frameworkMsg.clear();
				log.info("EmptyCashBox_BankNoteRecycler command send");
			} else if (deviceCommand != null && deviceCommand.trim().equals("NotifyGui_BillsAvailableForCustomer")) {
				log.info("Bills are available for operator");
			}  else if (deviceCommand != null && deviceCommand.trim().equals("NotifyGui_BillsTakenByCustomer")) {
				log.info("Bills have been taken by operator");
			}  else if (deviceCommand != null && deviceCommand.trim().equals("LogCreationFailed_MoneyControlsCoinRecycler")) {
				formattedMessage.add("Generation of Trace Log Failed");
				log.info("Generation of Trace Log Failed");
				cashMachineStatusMap.put((byte) 23,"FAILED");
			}  else if (deviceCommand != null && deviceCommand.trim().equals("LogCreationSuccessful_MoneyControlsCoinRecycler")) {
				formattedMessage.add("Generation of Trace Log Successful");
				log.info("Generation of Trace Log Successful");
				cashMachineStatusMap.put((byte) 23,"SUCCESS");
			}  else {
				log.info("Unexpected cash hardware message(" +deviceName+deviceCommand +")");
			}
		}  else if (messageId.equals("CMC_CASH_HARDWARE_STATE_MESSAGE")) {
			// An OK state for CoinHandler marks it idle, which lets sendEnableCoinAcceptorCommand
			// send an enable request. For the log, a leading Note becomes Bill and a space is
			// inserted after four characters, so NoteAcceptor reads Bill Acceptor and CoinHandler
			// reads Coin Handler.
			StringBuffer deviceName = new StringBuffer(dataMap.get("DeviceName"));
			String hardwareState = dataMap.get("HardwareState");
			if("CoinHandler".equals(deviceName.toString()) && hardwareState.equals("OK")){
				coinHandlerIdle = true;
			}
			if(deviceName.substring(0,4).equals("Note")){
				deviceName.replace(0, 4,"Bill");
			}
			deviceName.insert(4," ");
			String status = lookupDeviceErrorMessage(deviceName.toString(), hardwareState);
			log.info(deviceName.toString() + " state: " + status);
		} else if (messageId.equals("CMC_NOTE_COLLECT")) {
			// Amount is an integer in minor units added to amountAccepted; for example, 2000 shows
			// as Collected 20.00. Bill handler buttons are turned off. Without a recycler the bill
			// acceptor is re-enabled. Each collect is written to the cash activity log.
			if (dataMap.get("Amount") != null) {
				int amount = Integer.valueOf(dataMap.get("Amount"));
				formattedMessage.add("Bill Acceptor: Collected "+ currencyFormatter.format(amount / 100.0));
				enableBHButtons = false;
				amountAccepted += amount;
				cashMachineStatusMap.put((byte) 4, currencyFormatter
						.format(amountAccepted / 100));
				log.info("Bill Acceptor: Amount collected: "
						+ currencyFormatter.format(amount / 100.0));
			} else {
				log.info("Bill Acceptor: Unknown Amount Collected");
			}

			if (!canRecycleBills) {
				sendEnableBillAcceptorCommand(true);
			}
			cashLog.logCashActivity("Framework", "CashActivity", "true");
		} else if (messageId.equals("CMC_COIN_COLLECT")) {
			// Both coin collect forms add a possibly fractional Amount to amountAccepted. They
			// then request that the coin acceptor be enabled again, which goes out only while the
			// handler is idle.
			if (dataMap.get("Amount") != null) {
				double amount = Double.valueOf(dataMap.get("Amount"));
				formattedMessage.add("Coin Acceptor: Collected "+ currencyFormatter.format(amount / 100.0));
				amountAccepted += amount;
				cashMachineStatusMap.put((byte) 4, currencyFormatter
						.format(amountAccepted / 100));
				log.info("Coin Acceptor: Amount collected: "
						+ currencyFormatter.format(amount / 100.0));
			} else {
				log.info("Coin Acceptor: Unknown Amount Collected");
			}
			sendEnableCoinAcceptorCommand(true);
			cashLog.logCashActivity("Framework", "CashActivity", "true");
		} else if (messageId.equals("CMC_COIN_AMOUNT_COLLECTED")) {
			if (dataMap.get("Amount") != null) {
				double amount = Double.valueOf(dataMap.get("Amount"));
				formattedMessage.add("Coin Acceptor: Collected "+ currencyFormatter.format(amount / 100.0));
				amountAccepted += amount;
				cashMachineStatusMap.put((byte) 4, currencyFormatter
						.format(amountAccepted / 100));
				log.info("Coin Acceptor: Amount collected: "
						+ currencyFormatter.format(amount / 100.0));
			} else {
				log.info("Coin Acceptor: Unknown Amount Collected");
			}
			sendEnableCoinAcceptorCommand(true);
			cashLog.logCashActivity("Framework", "CashActivity", "true");
		} else if (messageId.equals("CMC_COIN_DISPENSER_TIMEOUT")) {
			log.info("Coin dispenser timeout");
		} else if (messageId.equals("CMC_BILL_DISPENSER_TIMEOUT")) {
			log.info("Bill dispenser timeout");
			// A bill dispenser timeout re-enables both acceptors unless a bill part is still
			// pending.
			if (dispensingInBills == 0) {
				sendEnableBillAcceptorCommand(true);
				sendEnableCoinAcceptorCommand(true);
			}
		} else if (messageId.equals("DeviceErrorOccured")) {
			// Only NoteAcceptor errors change state: they mark the bill acceptor not OK and put
			// the raw ERROR_EVENT in slot 8. Errors from other devices are only logged.
			String deviceClass = dataMap.get("DeviceClass");
			String errorEvent = dataMap.get("ERROR_EVENT");
			if (deviceClass != null) {
				if (errorEvent == null) {
					log.error("Unspecified error");
				}
				if (deviceClass.equals("NoteAcceptor")) {
					billAcceptorOK = false;
					cashMachineStatusMap.put((byte) 8, errorEvent);
					formattedMessage.add("Bill acceptor error: " + errorEvent);
					log.error("Bill acceptor error:" + errorEvent);
				} else {
					log.error("Device:" + deviceClass + " Error:" + errorEvent);
				}
			} else
				log.error("Device error occurred for unspecified device!!!");
			
		} else if (messageId.equals("SCS_COMM_ERROR")) {
			String simpleData = dataMap.get("SimpleData");
			String portNum = dataMap.get("PortNum");
			// No device response clears the pending coin part, so the dispense button check in
			// processCashDeviceMessages no longer waits on coins.
			if ("ERROR_NO_DEVICE_RESPONSE".equals(simpleData)) {
				dispensingInCoins = 0;
				log.error("Cash Device Manager: No response from device on"
						+ portNum);				
			} else {
				log.error("Cash Device Manager: Communication Error:"
						+ simpleData + portNum);
			}
		} else if (messageId.equals("SCS_COMM_CONNECTED")) {
			String portNum = dataMap.get("PortNum");
			String connectionId = dataMap.get("ConnectionId");
			// Connection id 7787 is reported as the bill handler link in slot 21; any other
			// connection is named by its port. In both cases detailed hardware status messages are
			// requested, and the same request follows a disconnect.
			if ("7787".equals(connectionId.trim())) {
				formattedMessage.add("Cash Device Manager: Bill Handler Communication Connected");
				log.info("Cash Device Manager: Bill Handler Communication Connected");
				cashMachineStatusMap.put((byte) 21, "Communication Connected");
			} else {
				log.info("Cash Device Manager: Communication connected on " + portNum);
				formattedMessage.add("Cash Device Manager: Communication connected on " + portNum);
			}
			
			frameworkMsg.put("MessageType", "SendCashMachineCommands");
			frameworkMsg.put("Command", "RequestDetailedHardwareStatusMessages");
			sendCashFrameworkCommand(frameworkMsg);
			frameworkMsg.clear();
			log.info("Requesting detailed hardware status messages");
			
		} else if (messageId.equals("SCS_COMM_DISCONNECTED")) {
			String connectionId = dataMap.get("ConnectionId");
			if ("7787".equals(connectionId.trim())) {
				formattedMessage.add("Cash Device Manager: Bill Handler Communication Disconnected");
				log.info("Cash Device Manager: Bill Handler Communication Disconnected");
				cashMachineStatusMap.put((byte) 21, "Communication Disconnected");
			}else{
				String portNum = dataMap.get("PortNum");
				if (portNum != null) {
					formattedMessage.add("Cash Device Manager: Communication disconnected on "+ portNum.trim());
					log.info("Cash Device Manager: Communication disconnected on "+ portNum.trim());
				}
			}
			frameworkMsg.put("MessageType","SendCashMachineCommands");
			frameworkMsg.put("Command","RequestDetailedHardwareStatusMessages");
			sendCashFrameworkCommand(frameworkMsg);
			frameworkMsg.clear();
		} else if (messageId.equals("SEC_MODULE_CONNECTED")) {
			String portNum = dataMap.get("PortNum");
			log.info("Cash Device Manager: Device connected on " + portNum);

		} else if (messageId.equals("CAD_SYSTEM_SYNC_COMPLETE_RECV")) {
			String deviceData = dataMap.get("DeviceData");
			log.info("Cash Device Manager: System Sync Complete " + deviceData);
		} else if (messageId.equals("CAD_SYSTEM_RESET_RECV")) {
			String deviceData = dataMap.get("DeviceData");
			log.info("Cash Device Manager: System Reset " + deviceData);
		} else if (messageId.equals("CAD_SYSTEM_VERSION_RECV")) {
			String deviceData = dataMap.get("DeviceData");
			log.info("Cash Device Manager: System Version: " + deviceData);
		} else if (messageId.equals("CAD_SYSTEM_CHECKSUM_RECV")) {
			String deviceData = dataMap.get("DeviceData");
			log.info("Cash Device Manager: System Checksum: " + deviceData);
		} else if (messageId.equals("SCS_EVENT_DEVICE_DATA")) {
			String deviceData = dataMap.get("DeviceData");
			log.info("Cash Device Manager: Device Data: " + deviceData);
		} else if (messageId.equals("CMC_UPDATE_CASH_HARDWARE_TOTALS") || messageId.equals("SERIAL_DATA_PACKET_ID")) {
			//do nothing
		} else if (messageId.equals("CMC_COIN_DISPENSE_COMPLETE")) {
			//do nothing
		} else if (messageId.equals("CMC_NOTE_DISPENSE_COMPLETE")) {
			//do nothing
		} else {
			log.info("Unexpected Cash Device Manager message:" + messageId);
		}
		
	}
	/**
	 * Shows EVT_DEVICE_STATUS device data as a line and reports other ids as unexpected.
	 * DeviceError is ignored. DeviceData is read from the top-level message, not from the Data
	 * map.
	 */
	public void HandleCoinAcceptorMessage(HashMap<String, Object> msgMap) {
		if (!msgMap.get("MessageId").equals("DeviceError")) {
			if (msgMap.get("MessageId").equals("EVT_DEVICE_STATUS")) {
				String deviceData = null;
				deviceData = (String) msgMap.get("DeviceData");
				formattedMessage.add("Coin Acceptor: Device Data:" + deviceData);
			}else {
				formattedMessage.add("Unexpected Coin Acceptor message:" + msgMap.get("MessageId"));
			}
		}
	}
	
	/**
	 * Shows the device data of three known ids as lines, reports other ids as unexpected, and
	 * ignores DeviceError.
	 */
	public void HandleCoinDispenserMessage(HashMap<String, Object> msgMap) {
		if (!msgMap.get("MessageId").equals("DeviceError")) {
			if (msgMap.get("MessageId").equals("EVT_DEVICE_STATUS")) {
				String deviceData = null;
				deviceData = (String) msgMap.get("DeviceData");
				formattedMessage.add("Coin Dispenser: Device Data:" + deviceData);
			} else if (msgMap.get("MessageId").equals("CAD_COIN_DISPENSER_MODEL_IDENTIFIED")) {
				String deviceData = null;
				deviceData = (String) msgMap.get("DeviceData");
				formattedMessage.add("Coin Dispenser: Device Data:" + deviceData);
			} else if (msgMap.get("MessageId").equals("EVT_DISPENSE_DETAIL_RECEIVED")) {
				String deviceData = null;
				deviceData = (String) msgMap.get("DeviceData");
				formattedMessage.add("Coin Dispenser: Device Data:" + deviceData);
			} else {
				formattedMessage.add("Unexpected Coin Dispenser message:" + msgMap.get("MessageId"));
			}
		}
	}
	
	/**
	 * DeviceError decodes errors and warnings into slot 8 and marks the acceptor not OK.
	 * EVT_DEVICE_STATUS translates AcceptorStatus and re-enables an acceptor that was not OK.
	 * DEVICE_DATA_RECEIVED_PACKET_ID copies version fields into the status slots.
	 */
	public void HandleBillAcceptorMessage(HashMap<String, Object> msgMap) throws Exception {
		log.info("HandleBillAcceptorMessage() : Bill Acceptor message is being processed");
		String messageId;
		HashMap<String, String> dataMap;
		messageId = (String) msgMap.get("MessageId");		
		dataMap = (HashMap<String, String>) msgMap.get("Data");

		String errorId, warningId;
		errorId = dataMap.get("Errors");
		warningId = dataMap.get("Warnings");

		String deviceStatus = "";

		if (messageId.equals("DeviceError")) {
			log.info("HandleBillAcceptor() : Error response from device");
			if (errorId != null) {
				deviceStatus = processErrorList("NoteAcceptor", errorId);
			}
			if (warningId != null) {
				deviceStatus = deviceStatus
						+ " , "
						+ processErrorList("NoteAcceptor", warningId);
			}
			deviceStatus = deviceStatus.trim().replaceAll(",$", "");
			billAcceptorOK = false;
			if (deviceStatus != null && !deviceStatus.equals("")) {
				cashMachineStatusMap.put((byte) 8, deviceStatus);
				formattedMessage.add("Bill Acceptor status: " + deviceStatus);
			}
		} else if (messageId.equals("EVT_DEVICE_STATUS")) {
			log.info("HandleBillAcceptor() : Device Status message from device");
			String strStatus = null;
			String acceptorStatus = null;
			acceptorStatus = dataMap.get("AcceptorStatus");
			if (acceptorStatus != null && !acceptorStatus.equals("")) {
				strStatus = lookupDeviceErrorMessage("NoteAcceptor",
						acceptorStatus);
			}
			//if Bill Acceptor was previously offline, then send enable command
			if (!billAcceptorOK) {
				billAcceptorOK = true;
				if(SCSDiagsMainLayout.isCashTab()){
					sendEnableBillAcceptorCommand(true);
					log.info("Sending Enable Command to Bill Acceptor");
				}
			}

			if (strStatus != null && !strStatus.equals("")) {
				cashMachineStatusMap.put((byte) 8, strStatus);
				formattedMessage.add("Bill Acceptor status: " + strStatus);
			}
		} else if (messageId.equals("DEVICE_DATA_RECEIVED_PACKET_ID")) {
			log.info("HandleBillAcceptor() : Device Data message from device");
			String versionInfo = dataMap.get("VersionInfo");
			HashMap versionInfoMap = null;
			if (versionInfo != null)
				log.info("Version info : " + versionInfo);

			if (versionInfo != null && !versionInfo.equals("")) {
				versionInfoMap = handleVersion(versionInfo, ":");

				// Keys CRC, Model, FirmwareVersion, Currency and Revision go to slots 5, 6, 7, 15
				// and 16, and an absent key stores null. A non-empty AcceptorStatus replaces slot
				// 8.
				cashMachineStatusMap.put((byte) 5,(String) versionInfoMap.get("CRC"));
				cashMachineStatusMap.put((byte) 6,(String) versionInfoMap.get("Model"));
				cashMachineStatusMap.put((byte) 7,(String) versionInfoMap.get("FirmwareVersion"));
				
				if (versionInfoMap.get("AcceptorStatus") != null
						&& !versionInfoMap.get("AcceptorStatus").equals("")) {
					cashMachineStatusMap.put((byte) 8,(String) versionInfoMap.get("AcceptorStatus"));
				}
				cashMachineStatusMap.put((byte) 15,(String) versionInfoMap.get("Currency"));
				cashMachineStatusMap.put((byte) 16,	(String) versionInfoMap.get("Revision"));
			}

		}
	}

	
	/**
	 * A persisted dispense error comes first: when the recovery file under LANE_HOME holds
	 * LastDispenseErrorText, that text goes to slot 0 and the incoming message is not handled.
	 * Otherwise DeviceError, config, version, dispense response, calibration and plain status
	 * messages are handled.
	 */
	public void HandleBillDispenserMessage(HashMap<String, Object> msgMap) throws Exception {
		log.info("HandleBillDispenserMessage() : Bill Dispenser message is being processed");
		String messageId;
		HashMap<String, String> dataMap;
		messageId = (String) msgMap.get("MessageId");
		dataMap = (HashMap<String, String>) msgMap.get("Data");		

		//read persisted cash data
		String file = System.getenv("LANE_HOME") + File.separator + "Recovery"
							+ File.separator + "Common" + File.separator + "PersistedCashData.xml";
		String errorMsgTag = "LastDispenseErrorText";
		 String errorMessage = utility.findErrorMessageInFile(file,
								errorMsgTag);
		 if (errorMessage!=null && !errorMessage.trim().equals("")) {
			 String messageToShow = "Persisted Cash Error-"+errorMessage;
			 cashMachineStatusMap.put((byte) 0,messageToShow);
			 formattedMessage.add(messageToShow);
			 billDispenserOK = false;
		 } else {
			 if (messageId.equals("DeviceError")) {
					log.info("HandleBillDispenser() : Error response from device");
					String errorId = dataMap.get("Errors");
					String warningId = dataMap.get("Warnings");
					String deviceStatus = "";
					if (errorId != null) {
						deviceStatus = processErrorList("NoteDispenser", errorId);
					}
					if (warningId != null) {
						deviceStatus = deviceStatus + " , " + processErrorList("NoteDispenser", warningId);
					}
					deviceStatus = deviceStatus.trim().replaceAll(",$", "");
					
					String bdStatus = "";
					//Tokenize the string and display the messages
					if(deviceStatus!=null && deviceStatus.contains("/") ) {
						StringTokenizer st = new StringTokenizer(deviceStatus,"/");
			    		while(st.hasMoreTokens()) {
			    			String statusMsg = st.nextToken();
			    			if (statusMsg != null && !statusMsg.equals("")) {
			    				formattedMessage.add("Bill Dispenser: " + statusMsg);
			    				if(statusMsg.startsWith(localeInfo.loadLabel("cashBDCassetteOut"))){
			    					String addMsg = statusMsg.substring(statusMsg.indexOf(":")+ 1, statusMsg.length());
			    						if(addMsg.indexOf("?") != -1 )
			    						{
			    						String value = addMsg.substring(0, addMsg.indexOf("?"));
				    					 value = value.replace(',', '.');
				    					 statusMsg = statusMsg.substring(0, statusMsg.indexOf(":")+ 1)+currencyFormatter.format(Double.valueOf(value));
			    						}
			    					if (bdStatus.startsWith(localeInfo.loadLabel("cashBDCassetteOut"))){
			    						bdStatus += statusMsg.substring(statusMsg.indexOf(":")+ 1, statusMsg.length());
			    					}else {
			    						bdStatus += statusMsg;
			    					}
			    				}
			    			}	
			    		}
			    		if(bdStatus!=null && !bdStatus.equals(""))
						cashMachineStatusMap.put((byte) 0, bdStatus);
					} else {
						if (deviceStatus != null && !deviceStatus.equals("")) {
							if(deviceStatus.startsWith(localeInfo.loadLabel("cashBDCassetteOut"))){
	    						String addMsg = deviceStatus.substring(deviceStatus.indexOf(":")+ 1, deviceStatus.length());
	    						if(addMsg.indexOf("?") != -1 )
	    						{
	    						String value = addMsg.substring(0, addMsg.indexOf("?")-1);
		    					 value = value.replace(',', '.');
		    					 currencyFormatter.format(Double.valueOf(value));
		    					 deviceStatus = deviceStatus.substring(0, deviceStatus.indexOf(":")+ 1)+currencyFormatter.format(Double.valueOf(value));
	    				}
								}
							cashMachineStatusMap.put((byte) 0, deviceStatus);
							formattedMessage.add("Bill Dispenser: "	+ deviceStatus);
						}
						// The dispenser is reset and the pending bill part is retried at half,
						// rounded down to a multiple of minNoteDispense. With minNoteDispense 500,
						// a pending 3000 sends 1500. A pending 2500 halves to 1250, loses 250, and
						// sends 1000.
						if(deviceStatus.indexOf("E515")!=-1){
							// E515: the dispenser could not dispense all notes
							deviceStatus = deviceStatus.replace("E515","");
							resetBillDispenser();
							//divide amount to dispense by 2 
							//if unable to divide evenly set value to largest value that can be devided evenly
							int dispensingInBillsTemp = dispensingInBills;
							dispensingInBillsTemp /= 2;
						    if (dispensingInBillsTemp % minNoteDispense != 0) {
						        dispensingInBillsTemp -= (dispensingInBillsTemp % minNoteDispense);
						    }
							String amountToDispense = String.valueOf(dispensingInBillsTemp);
							log.info("Amount to Dispense when E515 error was received"+ amountToDispense );
							//Retry dispense here with lower value
							sendDispenseCMD("Note", amountToDispense);
							cashMachineStatusMap.put((byte) 0, "Retrying dispense");
							String message = deviceStatus+"too many bills,retrying with "+currencyFormatter.format(dispensingInBills / 100.0);
							formattedMessage.add("Bill Dispenser: " + message);
							
						}
					}
					// A DeviceError leaves the dispenser marked not OK until a ready or cassette
					// info status token sets it again.
					billDispenserOK = false;
				}else if (messageId.equals("EVT_DEVICE_CONFIG_DETAIL")) {
					String deviceData = null;
					deviceData = (String) msgMap.get("DeviceData");
					formattedMessage.add("Bill Dispenser: Config Details:" + deviceData);
				} else if (!messageId.equals("EVT_DEVICE_STATUS")&& !messageId.equals("SERIAL_DATA_PACKET_ID")) {
					// Builds one text for each of cassettes 0 to 2 from the Cassette-<i>-Letter,
					// -Denom and -Low keys, stored in slots 1 to 3. Letter A, denomination 500 and
					// low Y give A:5.00(Y). Without a denomination the letter is dropped, and with
					// no low value either the cassette shows Missing.
					if (messageId.equals("DEVICE_DATA_RECEIVED_PACKET_ID")) {
						log.info("HandleBillDispenserMessage() : Device Data Packet Received");
						HashMap versionInfoMap = null;
						String versionInfo = dataMap.get("VersionInfo");
						if (versionInfo != null && !versionInfo.equals("")) {
							versionInfoMap = handleVersion(versionInfo, ":");
							
					         log.info("Version Map: "+versionInfoMap.toString());

							String cassStr = "Cassette-";
							String denomText = "-Denom";
							String levelText = "-Letter";
							String lowText = "-Low";
							String cassetteKey = null;
							String cassetteValue = null;
							double denomValue;
							String presentVal;
							HashMap<Integer, String> bdStatusMap = new HashMap<Integer, String>();
							for (int i = 0; i < 3; i++) {
								// Get letter
								cassetteKey = cassStr + i + levelText;

								if (versionInfoMap.get(cassetteKey) != null && !versionInfoMap.get(cassetteKey).equals("")) {
									bdStatusMap.put(i, (String) versionInfoMap.get(cassetteKey));
								} else {
									bdStatusMap.put(i, "");
								}

								// Add denom
								cassetteKey = cassStr + i + denomText;
								cassetteValue = (String) versionInfoMap.get(cassetteKey);
								if (cassetteValue != null && !cassetteValue.isEmpty()) {
									denomValue = Double.valueOf((String) versionInfoMap.get(cassetteKey));
									presentVal = bdStatusMap.get(i);
									presentVal = presentVal + ":" + currencyFormatter.format(denomValue / 100.0);
									bdStatusMap.put(i, presentVal);
								} else {
									bdStatusMap.put(i, "");
								}

								// Add low status
								cassetteKey = cassStr + i + lowText;
								if (versionInfoMap.get(cassetteKey) != null && !versionInfoMap.get(cassetteKey).equals("")) {
									presentVal = bdStatusMap.get(i);
									presentVal = presentVal + "("+ versionInfoMap.get(cassetteKey) + ")";
									bdStatusMap.put(i, presentVal);
								} else if(bdStatusMap.get(i).equals("")){
									bdStatusMap.put(i, "");
								}

								// Add missing if empty
								if (bdStatusMap.get(i).equals("")) {
									bdStatusMap.put(i, "Missing");
								}

							}

							cashMachineStatusMap.put((byte) 1,
									bdStatusMap.get(0));
							cashMachineStatusMap.put((byte) 2,
									bdStatusMap.get(1));
							cashMachineStatusMap.put((byte) 3,
									bdStatusMap.get(2));
							
							if(versionInfoMap.get("FirmwareVersion") != null  && !versionInfoMap.get("FirmwareVersion").equals("")){
								bdFirmwareVersion= (String) versionInfoMap.get("FirmwareVersion");
							}
							if(versionInfoMap.get("FirmwareDate") != null  && !versionInfoMap.get("FirmwareDate").equals("")){
								bdFirmwareDate= (String) versionInfoMap.get("FirmwareDate");
							}
						}
						log.info("Bill dispenser : firmware version: "+ bdFirmwareVersion + ", date: "+ bdFirmwareDate);
						// Slot 18 marks that bill dispenser data arrived, even when VersionInfo
						// was empty.
						cashMachineStatusMap.put((byte) 18, "true");
					} else if (messageId.equals("EVT_DISPENSE_RESPONSE")) {
						log.info("HandleBillDispenserMessage() : Dispense response");
						String dispenserStatus = null;
						int[] dispenseCounts = new int[3];
						int[] rejectCounts = new int[3];
						int denoms[] = new int[3];
						String letters[] = new String[3];

						Arrays.fill(dispenseCounts, 0);
						Arrays.fill(rejectCounts, 0);
						Arrays.fill(denoms, -1);
						Arrays.fill(letters, "");

						dispenserStatus = dataMap.get("DispenserStatus");
						if (dispenserStatus != null) {
							StringTokenizer strTok = new StringTokenizer(dispenserStatus, ",");
							while (strTok.hasMoreTokens()) {
								String tmpStr = strTok.nextToken();

								if (tmpStr.startsWith("Dispense-")) {
										int cassetteIndex;
										int indx = "Dispense-".length();
										String cassetteIndx = tmpStr.substring(indx, indx + 1);
										cassetteIndex = Integer.parseInt(cassetteIndx);
		
										if (cassetteIndex > 2) {
											continue; // we only deal with 3 cassettes on the cassette dispenser
										}
										indx = tmpStr.indexOf(":");
										if (tmpStr.contains("Count:")) {
											dispenseCounts[cassetteIndex] = Integer.parseInt(tmpStr.substring((indx + 1)));
										} else if (tmpStr.contains("Denom:")) {
											denoms[cassetteIndex] = Integer.parseInt(tmpStr.substring((indx + 1)));
										} else if (tmpStr.contains("Letter:")) {
											letters[cassetteIndex] = tmpStr.substring((indx + 1));
										}

								} else if (tmpStr.startsWith("Reject-")) {
									int cassetteIndex;
									int indx = "Reject-".length();
									String cassetteIndx = tmpStr.substring(indx, (indx + 1));
									cassetteIndex = Integer.parseInt(cassetteIndx);

									if (cassetteIndex > 2) {
											continue; // we only deal with 3 cassettes on the cassette dispenser
										}

									indx = tmpStr.indexOf(":");
									if (tmpStr.contains("Count:")) {
											rejectCounts[cassetteIndex] = Integer.parseInt(tmpStr.substring((indx + 1)));
										} else if (tmpStr.contains("Denom:")) {
											denoms[cassetteIndex] = Integer.parseInt(tmpStr.substring((indx + 1)));
										} else if (tmpStr.contains("Letter:")) {
											letters[cassetteIndex] = tmpStr.substring((indx + 1));
										}
								}
								
							}


							String buffer = "";
							int dispensed = 0;
							
							// For each cassette that dispensed or rejected notes, count times
							// denomination is subtracted from amountAccepted and added to
							// dispensed, but only while amountAccepted is above zero. For example,
							// 2 x 500 with 1200 accepted leaves 200, and dispensed becomes 1000.
							for (int i = 0; i < dispenseCounts.length; i++) {
								if ((dispenseCounts[i] != 0 || rejectCounts[i] != 0)) { 
								    if (amountAccepted > 0) {
								        amountAccepted -=  (dispenseCounts[i] * denoms[i]);
									    dispensed += (dispenseCounts[i] * denoms[i]); 
								        String temp = "Cassette: " + (i + 1) 
									    	     + " : " + letters[i] + " : " 
									             + " Dispensed: "+ dispenseCounts[i] + " x " 
									             + currencyFormatter.format((double) denoms[i] / (double)100)
									             + ", Rejected: " + rejectCounts[i];
									    log.info("HandleBillDispensor() : Amount dispense status : "+ temp);
									    formattedMessage.add(temp);								    									    							    
								    }
								}
							}

							// The bill part is finished. The acceptors are re-enabled only if no
							// coin part is pending, and slot 4 gets the new amount.
							dispensingInBills = 0;
							if(dispensingInCoins == 0){
							sendEnableCoinAcceptorCommand(true);
							sendEnableBillAcceptorCommand(true);
							}
							cashMachineStatusMap.put((byte) 4, currencyFormatter.format(amountAccepted / 100.0));
							buffer = "Bill Dispenser: Dispensed " + currencyFormatter.format(dispensed / (double)100);
							formattedMessage.add(buffer);
						}
					} else if (messageId.equals("EVT_CALIBRATION_STATUS")) {
						log.info("HandleBillDispenser() : calibration status message: " + dataMap.toString());
						String dispenserStatus = null;
						dispenserStatus = dataMap.get("DispenserStatus");
						StringTokenizer strTok = new StringTokenizer (dispenserStatus, ",");
						while(strTok.hasMoreTokens()) {
							String tmpStr = strTok.nextToken();
							if(tmpStr.startsWith("CALIBRATION_DATA:")) {
								int index = "CALIBRATION_DATA:".length();
								int data = Integer.parseInt(tmpStr.substring(index));
								if (!SCSDiagsThickness.getThicknessDialogClosed()) {
									thicknessPlotValue(data);
								} else {
									enableBillThicknessCalibration(false);
								}
							}
						}
					} else {
						formattedMessage.add("Unexpected Bill Dispenser message: " + messageId);
					}
				} else {
				// EVT_DEVICE_STATUS and SERIAL_DATA_PACKET_ID: token labels are appended to slot 0
				// with no separator. Cassette info or ready marks the dispenser OK, and any other
				// token that is not ignored marks it not OK, so the last such token decides.
				log.info("HandleBillDispenserMessage() : Status Message Received");
				StringBuffer strStatus = new StringBuffer();
				String dispenserStatus = null;
				dispenserStatus = dataMap.get("DispenserStatus");
				if (dispenserStatus != null) {
					StringTokenizer st = new StringTokenizer(dispenserStatus,",");
					while (st.hasMoreTokens())	 {
						String token = st.nextToken();
						//Lets consider only minimal information
						if (token.startsWith("NOTE_CASSETTE_INFO_RESPONSE")) {
							billDispenserOK = true;
							strStatus.append("Received cassette info");
						} else if (token.startsWith("NOTE_REQUEST_CASSETTE_INFO")){
							// ignored
						} else if (token.startsWith("NOTE_STATUS_RESPONSE")) {
							// ignored
						} else if (token.startsWith("NOTE_STATUS_READY")) {
							billDispenserOK = true;
							strStatus.append("Ready");
							formattedMessage.add("Bill Dispenser: Ready");
						} else {
						billDispenserOK = false;	
						strStatus.append(lookupDeviceErrorMessage("NoteDispenser", token));
						}
					}
					log.info("Bill Dispenser Status" + strStatus);
					cashMachineStatusMap.put((byte) 0,strStatus.toString());
				}	
			}
		}
	}

	/**
	 * DeviceError decodes errors and warnings and turns the bill handler buttons off.
	 * EVT_DEVICE_STATUS and SCS_COMM_DATA_RECEIVED parse Key:Value fields into slot 21, the status
	 * tree and the note denomination list. EVT_DISPENSE_RESPONSE totals dispensed notes, retries
	 * on too many bills and updates amountAccepted.
	 */
	public void HandleBillHandlerMessage(HashMap<String,Object> msgMap) throws Exception{
		log.info("HandleBillHandlerMessage() : Bill Handler message is received");
		String messageId;
		HashMap<String,String> dataMap;
		messageId = (String) msgMap.get("MessageId");		
		dataMap = (HashMap<String, String>) msgMap.get("Data");
		SCSDiagsBHNote[] BHNoteArray = new SCSDiagsBHNote[10];
		List<SCSDiagsBHNote> BHNoteList = new ArrayList<SCSDiagsBHNote>();
		List<SCSDiagsBHNote> BHNoteDIspensedList = new ArrayList<SCSDiagsBHNote>();
		SCSDiagsBHNote bhNote = null;
		if(messageId.equals("DeviceError")) {
			log.info("HandleBillHandlerMessage() : Error response from device");
			//When error received, disable bill handler buttons in the GUI
			enableBHButtons = false;
			String errorId, warningId;
			errorId = dataMap.get("Errors");
			warningId = dataMap.get("Warnings");
			String errors ="";
			String warnings ="";
			String deviceStatus = "";
			if (errorId != null) {
				errors = processErrorList("NoteHandler",errorId);
				// Each '/'-separated error becomes a line. Low-note errors are merged into slot
				// 21: the first in full, later ones only by the text after 'min'.
				if(errors!=null && errors.contains("/") ) {
					StringTokenizer st = new StringTokenizer(errors,"/");
		    		while(st.hasMoreTokens()) {
		    			String errormsg = st.nextToken();
		    			if (errormsg != null && !errormsg.equals("")) {
		    				formattedMessage.add(errormsg);
		    				if(errormsg.startsWith(localeInfo.loadLabel("BNR_LOW_NOTE_ERROR"))) {
		    					if(deviceStatus.equals("")){
		    						deviceStatus = errormsg;
		    					} else{
		    						String errorVal = errormsg.substring(errormsg.indexOf("min")+3,errormsg.length());
		    						deviceStatus += " "+errorVal;
		    					}
		    				}
		    			}	
		    		}
		    		cashMachineStatusMap.put((byte) 21, deviceStatus);
				}
			}
			if (warningId != null) {
				warnings = processErrorList("NoteHandler",warningId);
			}
			
			// Adds one summary line: errors and warnings together, errors alone, or warnings
			// alone. When both are empty, only a log entry is written.
			if((errors != null && !errors.isEmpty()) || (warnings != null && !warnings.isEmpty())){
				if (errors != null && !errors.isEmpty()) {
					if (warnings != null && !warnings.isEmpty()) {
						formattedMessage.add("Bill Handler :" + errors
								+ "Warnings :" + warnings);
					} else {
						formattedMessage.add("Bill Handler Error :"
								+ errors);
					}
				} else {
					formattedMessage.add("Bill Handler Warning :"
							+ warnings);
				}
			}else{
				log.info("Bill Handler: Unspecified Error");
			}
		} else if (messageId.equals("EVT_DEVICE_STATUS")
				|| messageId.equals("SCS_COMM_DATA_RECEIVED")) {
			String deviceStatus = "";
			String acceptorStatus = "";
			boolean recNoteData = false;
			
			acceptorStatus = dataMap.get("AcceptorStatus");
			if (acceptorStatus != null && !acceptorStatus.equals("")) {
				StringTokenizer st = new StringTokenizer(acceptorStatus, ",");
				while (st.hasMoreTokens()) {
					String statusMsg = st.nextToken();
					// Each field is split at its first colon into key and value. A field with no
					// colon makes substring throw, and processCashDeviceMessages logs the
					// exception.
					String value = statusMsg.substring(
							statusMsg.indexOf(':') + 1, statusMsg.length());
					String key = statusMsg.substring(0,
							statusMsg.indexOf(':'));
					
					// CountHardwareErrors of 0 means OK. Moving from not OK to OK writes Online to
					// slot 21 and adds a line.
					if (statusMsg.startsWith("CountHardwareErrors")) {
						int countHardwareErrors = Integer.parseInt(value);
						boolean bOk = (countHardwareErrors == 0);
						if (bOk && !billAcceptorOK) {
							cashMachineStatusMap.put((byte) 21,"Online");
							formattedMessage.add("Bill Handler : Online");
						}
						if(billAcceptorOK != bOk)
							billAcceptorOK = bOk; 
					}
					
					// A Status field puts its label in slot 21 and sets the button flag, which is
					// true only for CMT_INF_ACCEPTOR_DISABLED. CASH_AVAILABLE and CASH_TAKEN
					// override slot 21 with plain text, and CASH_TAKEN also re-enables the
					// acceptors when no coin part is pending.
					if (statusMsg.startsWith("Status")) {
						if (value.equals("CMT_INF_ACCEPTOR_ENABLED") 
								|| value.equals("XFS_S_CDR_CASH_AVAILABLE")
								|| value.equals("XFS_S_CDR_CASH_TAKEN")) {
							billAcceptorOK = true;
						}
						deviceStatus = lookupDeviceErrorMessage("NoteHandler",
								value);
						if (deviceStatus != null && !deviceStatus.equals("")) {
							cashMachineStatusMap.put((byte) 21, deviceStatus);
						}

						enableBHButtons = value.equals("CMT_INF_ACCEPTOR_DISABLED");
						if(value.equals("XFS_S_CDR_CASH_AVAILABLE")){
							enableBHButtons = false;
							cashMachineStatusMap.put((byte) 21,"Bills are available for operator");
						}
						if(value.equals("XFS_S_CDR_CASH_TAKEN")){
							cashMachineStatusMap.put((byte) 21,"Bills have been taken by operator");
							if(dispensingInCoins == 0){
								sendEnableCoinAcceptorCommand(true);
								if(SCSDiagsMainLayout.isCashTab()){
									sendEnableBillAcceptorCommand(true);
								}
							}
						}
							
							
						continue;
					}
					
					// Sent and Received markers carry no status and are skipped.
					if (statusMsg.equals("Sent")
									|| statusMsg.equals("Received")) {
						continue;
					}
					
					// Note fields describe one denomination each. The note index is the single
					// character at position 6 of the key, and the field name, Denom, InRecycler,
					// InCashBox or Recycler, follows the last hyphen.
					if (statusMsg.startsWith("Note-")) {
						recNoteData = true;
						
						int noteIndex = Integer.parseInt(key.substring(6,7));
						if ("Denom".equals(key.substring(
								key.lastIndexOf('-') + 1, key.length()))) {
							double denom = Double.parseDouble(value);
							if (BHNoteArray[noteIndex] == null) {
								bhNote = new SCSDiagsBHNote();
							}
							bhNote.setDenom(currencyFormatter.format(denom/(double)100));
							BHNoteList.add(noteIndex, bhNote);
						}
						if ("InRecycler"
								.equals(key.substring(
										statusMsg.lastIndexOf('-') + 1, key
												.length()))) {
							int inRecycler = Integer.parseInt(value);
							bhNote = BHNoteList.get(noteIndex);
							bhNote.setInRecycler(inRecycler);
							BHNoteList.add(noteIndex, bhNote);
						}
						if ("InCashBox"
								.equals(key.substring(
										statusMsg.lastIndexOf('-') + 1, key
												.length()))) {
							int in_CashBox = Integer.parseInt(value);
							bhNote = BHNoteList.get(noteIndex);
							bhNote.setInCashBox(in_CashBox);
							BHNoteList.add(noteIndex, bhNote);
						}
						if ("Recycler"
								.equals(key.substring(
										statusMsg.lastIndexOf('-') + 1, key
												.length()))) {
							int recycler = Integer.parseInt(value);
							bhNote = BHNoteList.get(noteIndex);
							bhNote.setRecycler(recycler);
							BHNoteList.add(noteIndex, bhNote);
						}

					} else {
						deviceStatus = lookupDeviceErrorMessage("NoteHandler",
								value);
						setBHTreeStatus(key,null,deviceStatus);
					}
					
					
				}

				// When note data arrived, billDenoms is rebuilt. Every note assigned to recycler
				// position 3 to 6 rewrites that recycler's tree heading, for example
				// 3:Recycler(5.00;12 bills ) - , and adds its denomination to the list.
				if (recNoteData) {
					int recycler = 0;
					String mapkey ="";
					String updatedKey ="";
					clearBillDenom();
					for (int i = 0; i < BHNoteList.size(); i++) {
						bhNote = BHNoteList.get(i);
						if ((null != bhNote) && bhNote.getRecycler() >= 3 && bhNote.getRecycler() <= 6) {
						recycler = bhNote.getRecycler();	
						mapkey = "SYSTEM_recycler-"+recycler+"-operationalStatus";
						updatedKey = recycler+":"
								+ "Recycler" + "(" + bhNote.getDenom() +";"+ bhNote.getInRecycler()+" bills )"+ " - ";
						
						setBHTreeStatus(mapkey, updatedKey, null);
						addToBillDenom((int) (Double.parseDouble(bhNote
								.getDenom().substring(1,
										bhNote.getDenom().length()))));
						}	
					}
					
					log.info("bhTreeListMap" + bhTreeListMap.toString());
				}
				// Slot 22 marks that bill handler status has been received.
				cashMachineStatusMap.put((byte) 22, "true");
			}
		} else if (messageId.equals("EVT_DISPENSE_RESPONSE")) {
			String acceptorStatus = null;
			String dispenserStatus = null;
			acceptorStatus = dataMap.get("AcceptorStatus");
			dispenserStatus = dataMap.get("DispenserStatus");
			
			int iLastNoteIndex = 0;

			if (acceptorStatus != null && !acceptorStatus.equals("")) {
				StringTokenizer st = new StringTokenizer(acceptorStatus, ",");
				while (st.hasMoreTokens()) {
					String statusMsg = st.nextToken();
					String value = statusMsg.substring(
							statusMsg.indexOf(':') + 1, statusMsg.length());
					String key = statusMsg.substring(0,
							statusMsg.indexOf(':'));
					
					// Dispensed fields have the note index at position 10 of the key, after the
					// nine-character Dispensed prefix and one more character. Denom or Count
					// follows the last hyphen.
					if (statusMsg.startsWith("Dispensed")) {
						int noteIndex = Integer.parseInt(key.substring(10,11));
						if ("Denom".equals(key.substring(
								statusMsg.lastIndexOf('-') + 1, key.length()))) {
							if (BHNoteArray[noteIndex] == null) {
								bhNote = new SCSDiagsBHNote();
							}
							bhNote.setDenom(value);
							BHNoteDIspensedList.add(noteIndex, bhNote);
						}
						if ("Count".equals(key.substring(
								statusMsg.lastIndexOf('-') + 1, key.length()))) {
							int count = Integer.parseInt(value);
							bhNote = BHNoteDIspensedList.get(noteIndex);
							bhNote.setDispensed(count);
						}
					}	

				}
				int dispensed = 0;
				
				// Sums denomination times count in minor units and stops at the first zero
				// denomination. For example, 2 x 500 plus 1 x 1000 gives 2000.
				for (int i = 0; i < BHNoteDIspensedList.size(); i++) {
					bhNote = BHNoteDIspensedList.get(i);
					if (null != bhNote) {
						int denom =  Integer.parseInt(bhNote.getDenom());
						if (denom == 0)
							break;

						int dispensedCount = bhNote.getDispensed();
			            dispensed += denom* dispensedCount;
		            	String message = "Bill Handler: Dispensed :" + dispensedCount + "x" + currencyFormatter.format(denom / (double)100);
		            	formattedMessage.add(message);
					}
				}

				// When nothing was dispensed, a DispenseError of XFS_E_CDR_TOO_MANY_BILLS retries
				// with half the pending bill part, rounded down to a multiple of minNoteDispense
				// as in the E515 path. The acceptors are re-enabled when no coin part is pending.
				if (dispensed == 0) {
					formattedMessage.add("Bill Handler: Dispensed Nothing!");
					if (dispenserStatus != null && dispenserStatus.startsWith("DispenseError:")) {
						String dispenseError = dispenserStatus.substring(dispenserStatus.indexOf(":")+1, dispenserStatus.length());
						String strError = lookupDeviceErrorMessage("NoteHandler", dispenseError.trim());
						formattedMessage.add("Bill Handler dispense error:"+strError);
						int dispensingInBillstemp = dispensingInBills;
						if (dispenseError.trim().equals("XFS_E_CDR_TOO_MANY_BILLS")) { 
						 dispensingInBillstemp /= 2;
					    if (dispensingInBillstemp % minNoteDispense != 0) {   
					        dispensingInBillstemp -= (dispensingInBillstemp % minNoteDispense);
					    }
						String amountToDispense = String.valueOf(dispensingInBillstemp);
						sendDispenseCMD("Note", amountToDispense);
						formattedMessage.add("Retrying with : " + currencyFormatter.format(dispensingInBills / 100.0));
						}
					}
					if(dispensingInCoins == 0){
						sendEnableCoinAcceptorCommand(true);
						if(SCSDiagsMainLayout.isCashTab()){
							sendEnableBillAcceptorCommand(true);
						}
					}
				}
				// amountAccepted drops by whatever was dispensed, and the pending bill part is
				// cleared, whatever the outcome.
				amountAccepted -= dispensed; 
				cashMachineStatusMap.put((byte) 4, currencyFormatter.format(amountAccepted / 100.0));
				dispensingInBills = 0;
				
			}
		} else if (messageId.equals("DEVICE_DATA_RECEIVED_PACKET_ID")) {
			String versionInfo = null;
			   versionInfo = dataMap.get("VersionInfo");
		} else {
			log.info("Unexpected Bill Handler message:" + messageId);
		}
	}
	
	/*
	 * Process error messages received from device into language specific messages
	 */
	private String processErrorList(String deviceId, String dataMsg) {
		String status = "";
		String additionalMsg = "";
		String rtnMsg = "";
		log.info("processErrorList dataMsg"+dataMsg);
		dataMsg = dataMsg.trim().replaceAll(",$", "");
		if (!"".equals(dataMsg) && dataMsg != null) {
			String token = ";";
			int indx = -1;
			int posDelimit = -1;
			String severity;
			StringTokenizer st = new StringTokenizer(dataMsg,token);
			while (st.hasMoreElements()) {
				String errorMsg = st.nextToken();
				errorMsg = errorMsg.trim().replaceAll(",$", "");
				log.info("processErrorList() : Error msg : " + errorMsg);
				token = ",";
				
				//Extract Severity
				indx = errorMsg.indexOf("Severity");
				indx = indx + "Severity".length() + 1;
				posDelimit = errorMsg.indexOf(token);
				severity = errorMsg.substring(indx, posDelimit);
				log.info("processErrorList() : Severity found : " + severity);
				
				//Extract Status
				indx = errorMsg.indexOf("Status");
				indx = indx + "Status".length() + 1;
				posDelimit = errorMsg.indexOf(token, posDelimit+1);
				if (posDelimit == -1) {
					status = errorMsg.substring(indx);
				} else {
					status = errorMsg.substring(indx, posDelimit);
				}
				log.info("processErrorList() : Status found : " + status);	
				
				//Extract Additional Message
				indx += status.length();
				additionalMsg = "";
				if (indx < errorMsg.length()) {
					additionalMsg = errorMsg.substring(indx + 1,errorMsg.length());
					additionalMsg = additionalMsg.trim().replaceAll(",$", "");
					log.info("processErrorList() : Additional messages : "+ additionalMsg);
					
					// Hash key and look up status message for BNR
					if (deviceId.equals("NoteHandler") && additionalMsg.contains("Status")){
						log.info("Additional BNR message"+additionalMsg);
						String mapKey = additionalMsg.substring(0, additionalMsg.indexOf('-'));
						String value = lookupDeviceErrorMessage(deviceId,additionalMsg.substring(additionalMsg.indexOf('-')+1, additionalMsg.length()));
						if(value != null && !value.equals("")){
							SCSDiagsBHTreeDef bhTreeItem = null;
							bhTreeItem = bhTreeListMap.get(mapKey);
							bhTreeItem.setValue(value);
							bhTreeListMap.put(mapKey, bhTreeItem);
							additionalMsg = "";
						}						
					}
				} 
				
				// There can be multiple errors, return all
				if(rtnMsg.equals("")) {
					rtnMsg = lookupDeviceErrorMessage(deviceId, status)
						+ " " + additionalMsg;
				} else {
				rtnMsg +="/"+lookupDeviceErrorMessage(deviceId,status)+" "+additionalMsg;
				}
			}
			log.info("processErrorList() : Returned Msg : " + rtnMsg);
			return rtnMsg;
		}
		return "";
	}
	
	/**
	 * Returns an empty string for a null or blank status, and the mapped label for the three note
	 * devices. For CoinHandler it returns either a decoded DEVICE_ERROR text or the mapped label.
	 * A status missing from its map gives null, and an unknown device id gives an empty string.
	 */
	private String lookupDeviceErrorMessage(String deviceId, String status) {
		log.info("lookupDeviceErrorMessage() : looking for error messages, for deviceID: "+ deviceId + ", Status: " + status);

		String strMsg = "";
		
		if (status != null) {
			status = status.trim();
		}

		if (status == null || "".equals(status)) {
			log.info("lookupDeviceErrorMessage() : Nothing to process, return");
			return "";
		}
		// First go look up the message if its a value we know about
		if (deviceId.equals("NoteAcceptor")) {
			// Lookup key in table
			strMsg = BAMessageMap.get(status);
		} else if (deviceId.equals("NoteDispenser")) {
			strMsg = BDMessageMap.get(status);
		} else if (deviceId.equals("NoteHandler")) {
			strMsg = BHMessageMap.get(status);
		} else if (deviceId.equals("CoinHandler")) {
			// Is this a specific device error?
			if (status.startsWith("DEVICE_ERROR:")) {
				int deviceNo = 0;		//device id number
				int faultCode = 0;		//fault code number
				String device = "";		//text for device identifier
				String fault = "";		//text for fault code
				
				if (status.charAt(15) == '-') {
					deviceNo = status.charAt(14);
					faultCode = status.charAt(16);
					log.info("lookupDeviceErrorMessage() : Device# "
							+ deviceNo + ", Fault code: " + faultCode);
				} else {
					log.error("lookupDeviceErrorMessage() : Message is not in expected format :"+ status.charAt(14));
				}
				
				//Translate id/code to text
				switch (deviceNo) {
				case 1:
					device = "Hopper 1";
					break;
				case 2:
					device = "Hopper 2";
					break;
				case 3:
					device = "Hopper 3";
					break;
				case 4:
					device = "Hopper 4";
					break;
				case 5:
					device = "Hopper 5";
					break;
				case 6:
					device = "Hopper 6";
					break;
				case 7:
					device = "Hopper 7";
					break;
				case 8:
					device = "Hopper 8";
					break;
				case 100:
					device = "Coin Acceptor";
					break;
				case 250:
					device = "Coin Box";
					break;
				case 255: 
					device =  "System";
					break;
				default:
					device = "<Unknown>";
					break;
				}
				switch (faultCode) {
				case 1:
					fault = "hopper empty";
					break;
				case 2:
					fault = "hopper jam";
					break;
				case 3:
					fault = "hopper fraud attempt";
					break;
				case 4:
					fault = "hopper fault";
					break;
				case 101:
					fault = "coin acceptor jam";
					break;
				case 102:
					fault = "coin acceptor fraud attempt";
					break;
				case 103:
					fault = "coin acceptor fault";
					break;
				case 251:
					fault = "cashbox full";
					break;
				case 252:
					fault = "cashbox missing";
					break;
				case 255:
					fault = "other";
					break;
				default:
					fault = "<unknown>";
					break;
				}
				strMsg = "Error - " + device + ": " + fault;
			} else {
				// Status has no data, so go looking for status value
				if (!"".equals(status)) {
					strMsg = CHMessageMap.get(status);
				}
			}
		} 
		log.info("lookupDeviceErrorMessage() : Returned value: " + strMsg);
		return strMsg;
	}
	
	/*
	 * Parse received string with tags into hashmap to make stuff easy to find
	 */
	private HashMap handleVersion(String fullVersionInfo, String delimiter) {
		HashMap<String, String> msgMap = new HashMap<String, String>();
		String key = null;
		String value = null;

		if (fullVersionInfo != null) {
			String tempStr = "";
			StringTokenizer strTok = new StringTokenizer(fullVersionInfo, ",");
			while (strTok.hasMoreTokens()) {
				tempStr = strTok.nextToken();
				if (tempStr.indexOf(delimiter) > 0) {
					key = tempStr.substring(0, tempStr.indexOf(delimiter));
					value = tempStr.substring(tempStr.indexOf(delimiter) + 1,
							tempStr.length());
					msgMap.put(key, value);
				}
			}
			log.info("handleVersion() : formatted as : " + msgMap.toString());
		}
		return msgMap;
	}
	
	/*
	 * Parse received string with tags into treemap to make stuff easy to find
	 */
	private TreeMap<String, String> handleCoinHandlerVersion(
			String fullVersionInfo, String delimiter) {
		TreeMap<String, String> msgMap = new TreeMap<String, String>();
		String key = null;
		String value = null;

		if (fullVersionInfo != null) {
			String tempStr = "";
			StringTokenizer strTok = new StringTokenizer(fullVersionInfo, ",");
			while (strTok.hasMoreTokens()) {
				tempStr = strTok.nextToken();
				if (tempStr.indexOf(delimiter) > 0) {
					key = tempStr.substring(0, tempStr.indexOf(delimiter));
					value = tempStr.substring(tempStr.indexOf(delimiter) + 1,
							tempStr.length());
					msgMap.put(key, value);
				}
			}
			log.info("handleCoinHandlerVersion() : formatted as : " + msgMap.toString());
		}
		return msgMap;
	}
	
	/**
	 * Request to dispense the accepted amount from cash devices
	 * 
	 * @return status message of the dispense request
	 */
	public String requestDispense() throws Exception {
		String amountToDispense = "";
		String strMessage = "";

		// Disable BH buttons when dispense is requested
		enableBHButtons = false;
		// Disable Acceptors, since we are dispensing cash
		sendEnableCoinAcceptorCommand(false);
		sendEnableBillAcceptorCommand(false);

		// With no known note denominations, coins take the remainder below minNoteDispense. For
		// example, 1275 with minNoteDispense 500 gives 275 in coins, leaving 1000 for bills.
		if (billDenoms[0] == 0) { 
			dispensingInCoins = (int) amountAccepted % minNoteDispense;		
		} else if (amountAccepted == 0) {
			dispensingInCoins = 0;
		} else {
			// If its a BNR BillHandler, it will calculate for us and we just
			// dispense the minimum bill value, rest will be dispensed from coins
			if (canRecycleBills) {
				dispensingInCoins = (int) amountAccepted % minNoteDispense;
			} else {
				//Otherwise we have to specify what coins and bills we want dispensed
				dispensingInCoins = (int) amountAccepted;
				for (int i = 0; i < 4; i++) {
					if (billDenoms[i] > 0) {
						if (dispensingInCoins >= billDenoms[i]) {
							dispensingInCoins = dispensingInCoins
									- (dispensingInCoins / billDenoms[i])
									* billDenoms[i];
						}
					}
				}
			}
			
			// If there is a less than ideal amount left over for the coins hoppers to dispense
			if (dispensingInCoins >= minNoteDispense) {
				String amountDisplay = currencyFormatter.format(dispensingInCoins / 100.0);
				int rtnCode = SCSDiagsErrorHandler.showConfirmMsg(localeInfo.loadDisplayString("SCSAlert"), "Attempting to dispense "+ amountDisplay + " in coins.  Do you want to continue?");
				if (rtnCode == 2 ) { //User selected Cancel
					dispensingInCoins = 0;
					return "";
				}
			}
		}
		
		// Bills take the rest of the accepted amount; for example, 1275 minus a 75 coin part gives
		// 1200.
		dispensingInBills = ((int) amountAccepted - dispensingInCoins);
		
		// When the coin handler is not OK, the coin part is dropped and the label explains why.
		// That label is returned only if no bill part is sent.
		if(!coinHandlerOK && dispensingInCoins>0){
			strMessage = localeInfo.loadLabel("cashDispenseStatusCoin");
			dispensingInCoins = 0;
		}
		
		if (dispensingInBills > 0) {
			amountToDispense = String.valueOf(dispensingInBills);
			sendDispenseCMD("Note", amountToDispense);
		}
		
		// When carousel purging is enabled, the purge request is sent and the thread sleeps two
		// seconds before the coin dispense goes out.
		if (dispensingInCoins > 0) {
			if(SCSDiagsMainLayout.isPurgeCoinCarouselEnabled()){
				log.info("requestDispense() : Sending command to purge carousel");
				sendPurgeCoinCarouselCMD();
				coinHandlerPurging = true;
				Thread.sleep(2000);
			} 
			amountToDispense = String.valueOf(dispensingInCoins);
			sendDispenseCMD("Coin", amountToDispense);
		}

		if (dispensingInBills > 0 || dispensingInCoins > 0) {
			strMessage = "Dispense request: "
					+ currencyFormatter.format(dispensingInBills / 100.0)+ " (bills), "
					+ currencyFormatter.format(dispensingInCoins / 100.0)+ " (coins)";
		}

		return strMessage;
	}
	
	/**
	 * Send the dispense command to the device passed in
	 * @param mediaType
	 * @param amount
	 * @throws Exception
	 */
	private void sendDispenseCMD(String mediaType , String amount) throws Exception {
		frameworkMsg.put("MessageType", "SendCashDeviceCommand");
		frameworkMsg.put("Media", mediaType);
		frameworkMsg
				.put("DeviceType",	"DISPENSER_AND_DONT_CARE");
		frameworkMsg.put("Command","Dispense");
		frameworkMsg.put("Data", amount);
		sendCashFrameworkCommand(frameworkMsg);
		frameworkMsg.clear();
	}
	
	private void sendPurgeCoinCarouselCMD() throws Exception {
		frameworkMsg.put("MessageType", "SendCashMachineCommands");
		frameworkMsg.put("Command","PurgeCarousel");
		sendCashFrameworkCommand(frameworkMsg);
		frameworkMsg.clear();
	}
	
	/**
	 * Draws one gauge line: the reading minus 223 gives a column, and '*' replaces that character
	 * of the template. Below range, the first character becomes '<'; above 17, column 17 becomes
	 * '>'. For example, 230 gives column 7, so the line starts |     .*...     |.
	 */
	private void thicknessPlotValue(int value) {
		int index = value - 223;
		byte [] plotLine = new byte[80];
		String plotText = "|     .....     |   Value: "+String.format("%03d", value);
		plotLine = plotText.getBytes();
		if (index < 0) {
			plotLine[0] = '<';
		} else if (index > 17) {
			plotLine[17] = '>';
		}
		else {
			plotLine[index] = '*';
		}
		thicknessStatusStr = new String(plotLine);
		SCSDiagsThickness.addStatusMsg(thicknessStatusStr.trim());
		SCSDiagsThickness.updateVersionInfo(bdFirmwareVersion, bdFirmwareDate);
	}
	
	/**
	 *Populate Memory Blob to store BNR devices Module data 
	 */
	private void populateBHStatusTree()  {

		List<SCSDiagsBHTreeDef> bhTreeList = new ArrayList<SCSDiagsBHTreeDef>();
		bhTreeListMap = new LinkedHashMap<String,SCSDiagsBHTreeDef>();
		
		bhTreeListMap.put("SYSTEM_operationalStatus",new SCSDiagsBHTreeDef("System-","Not Available",true));
		bhTreeListMap.put("SYSTEM_errorCode",new SCSDiagsBHTreeDef("Error Code-","Not Available",false));
		bhTreeListMap.put("SYSTEM_billStorageStatus",new SCSDiagsBHTreeDef("Bill Storage Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_billTransportStatus",new SCSDiagsBHTreeDef("Bill Transport Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_cashTypeStatus",new SCSDiagsBHTreeDef("Cash Type Status-","Not Available",false));
		
		bhTreeListMap.put("SYSTEM_mainModule-operationalStatus",new SCSDiagsBHTreeDef("Main-","Not Available",true));
		bhTreeListMap.put("SYSTEM_mainModule-errorCode",new SCSDiagsBHTreeDef("Error Code-","Not Available",false));
		bhTreeListMap.put("SYSTEM_mainModule-billTransportStatus",new SCSDiagsBHTreeDef("Bill Transport Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_mainModule-billTransportSection",new SCSDiagsBHTreeDef("Bill Transport Section-","Not Available",false));
		
		bhTreeListMap.put("SYSTEM_spine-operationalStatus",new SCSDiagsBHTreeDef("Spine-","Not Available",true));
		bhTreeListMap.put("SYSTEM_spine-errorCode",new SCSDiagsBHTreeDef("Error Code-","Not Available",false));
		bhTreeListMap.put("SYSTEM_spine-billTransportStatus",new SCSDiagsBHTreeDef("Bill Transport Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_spine-billTransportSection",new SCSDiagsBHTreeDef("Bill Transport Section-","Not Available",false));
		
		bhTreeListMap.put("SYSTEM_bundler-operationalStatus",new SCSDiagsBHTreeDef("Bundler-","Not Available",true));
		bhTreeListMap.put("SYSTEM_bundler-errorCode",new SCSDiagsBHTreeDef("Error Code-","Not Available",false));
		bhTreeListMap.put("SYSTEM_bundler-functionalStatus",new SCSDiagsBHTreeDef("Functional Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_bundler-billStorageStatus",new SCSDiagsBHTreeDef("Bill Storage Status-","Not Available",false));
		
		bhTreeListMap.put("SYSTEM_loader-operationalStatus",new SCSDiagsBHTreeDef("1:Loader-","Not Available",true));
		bhTreeListMap.put("SYSTEM_loader-errorCode",new SCSDiagsBHTreeDef("Error Code-","Not Available",false));
		bhTreeListMap.put("SYSTEM_loader-functionalStatus",new SCSDiagsBHTreeDef("Functional Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_loader-billStorageStatus",new SCSDiagsBHTreeDef("Bill Storage Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_loader-billTransportStatus",new SCSDiagsBHTreeDef("Bill Transport Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_loader-billTransportSection",new SCSDiagsBHTreeDef("Bill Transport Section-","Not Available",false));
		bhTreeListMap.put("SYSTEM_loader-cashTypeStatus",new SCSDiagsBHTreeDef("Cash Type Status-","Not Available",false));
		
		bhTreeListMap.put("SYSTEM_cashbox-operationalStatus",new SCSDiagsBHTreeDef("2:Cash Box-","Not Available",true));
		bhTreeListMap.put("SYSTEM_cashbox-errorCode",new SCSDiagsBHTreeDef("Error Code-","Not Available",false));
		bhTreeListMap.put("SYSTEM_cashbox-billStorageStatus",new SCSDiagsBHTreeDef("Bill Storage Status-","Not Available",false));
		
		bhTreeListMap.put("SYSTEM_recycler-3-operationalStatus",new SCSDiagsBHTreeDef("3:Recycler -","Not Available",true));
		bhTreeListMap.put("SYSTEM_recycler-3-errorCode",new SCSDiagsBHTreeDef("Error Code-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-3-functionalStatus",new SCSDiagsBHTreeDef("Functional Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-3-billStorageStatus",new SCSDiagsBHTreeDef("Bill Storage Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-3-billTransportStatus",new SCSDiagsBHTreeDef("Bill Transport Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-3-billTransportSection",new SCSDiagsBHTreeDef("Bill Transport Section-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-3-cashTypeStatus",new SCSDiagsBHTreeDef("Cash Type Status-","Not Available",false));
		
		bhTreeListMap.put("SYSTEM_recycler-4-operationalStatus",new SCSDiagsBHTreeDef("4:Recycler -","Not Available",true));
		bhTreeListMap.put("SYSTEM_recycler-4-errorCode",new SCSDiagsBHTreeDef("Error Code-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-4-functionalStatus",new SCSDiagsBHTreeDef("Functional Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-4-billStorageStatus",new SCSDiagsBHTreeDef("Bill Storage Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-4-billTransportStatus",new SCSDiagsBHTreeDef("Bill Transport Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-4-billTransportSection",new SCSDiagsBHTreeDef("Bill Transport Section-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-4-cashTypeStatus",new SCSDiagsBHTreeDef("Cash Type Status-","Not Available",false));
		
		bhTreeListMap.put("SYSTEM_recycler-5-operationalStatus",new SCSDiagsBHTreeDef("5:Recycler -","Not Available",true));
		bhTreeListMap.put("SYSTEM_recycler-5-errorCode",new SCSDiagsBHTreeDef("Error Code-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-5-functionalStatus",new SCSDiagsBHTreeDef("Functional Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-5-billStorageStatus",new SCSDiagsBHTreeDef("Bill Storage Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-5-billTransportStatus",new SCSDiagsBHTreeDef("Bill Transport Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-5-billTransportSection",new SCSDiagsBHTreeDef("Bill Transport Section-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-5-cashTypeStatus",new SCSDiagsBHTreeDef("Cash Type Status-","Not Available",false));
		
		bhTreeListMap.put("SYSTEM_recycler-6-operationalStatus",new SCSDiagsBHTreeDef("6:Recycler -","Not Available",true));
		bhTreeListMap.put("SYSTEM_recycler-6-errorCode",new SCSDiagsBHTreeDef("Error Code-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-6-functionalStatus",new SCSDiagsBHTreeDef("Functional Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-6-billStorageStatus",new SCSDiagsBHTreeDef("Bill Storage Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-6-billTransportStatus",new SCSDiagsBHTreeDef("Bill Transport Status-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-6-billTransportSection",new SCSDiagsBHTreeDef("Bill Transport Section-","Not Available",false));
		bhTreeListMap.put("SYSTEM_recycler-6-cashTypeStatus",new SCSDiagsBHTreeDef("Cash Type Status-","Not Available",false));
		
		
	}
	
	/**
	 * Updates the heading text and/or value of an existing tree entry. A null argument leaves that
	 * part unchanged, and an unknown key is ignored. bhTreeListMap must already exist, which is
	 * the case only after a CanRecycle=true reply.
	 */
	private void setBHTreeStatus(String mapKey,String text,String value) {
		SCSDiagsBHTreeDef bhTreeItem = null;
		bhTreeItem = bhTreeListMap.get(mapKey);
		log.info("setBHTreeStatus mapKey-"+mapKey+"text"+text+"value"+value);
		if(null!=bhTreeItem){
		if(text != null)
		bhTreeItem.setKey(text);
		if(value != null)
		bhTreeItem.setValue(value);
		bhTreeListMap.put(mapKey, bhTreeItem);
		}
	}
	
	/**
	 * @return the CashMachine Status HashMap
	 */
	public HashMap<Byte, String> updateCashMachineStatus() {
		return cashMachineStatusMap;
	}

	public boolean getDoRetry() {
		return doRetry;
	}

	/**
	 * Returns the map current at call time; a later version message replaces the field with a new
	 * map instead of changing this one.
	 */
	public HashMap<String, List> getCoinHopperUpdate() {
		return coinHopperUpdate;
	}

	/**
	 * @return the billAcceptorOK
	 */
	public boolean isBillAcceptorOK() {
		return billAcceptorOK;
	}

	/**
	 * @param billAcceptorOK the billAcceptorOK to set
	 */
	public void setBillAcceptorOK(boolean billAcceptorOK) {
		this.billAcceptorOK = billAcceptorOK;
	}

	/**
	 * @return the billDispenserOK
	 */
	public boolean isBillDispenserOK() {
		return billDispenserOK;
	}

	/**
	 * @param billDispenserOK the billDispenserOK to set
	 */
	public void setBillDispenserOK(boolean billDispenserOK) {
		this.billDispenserOK = billDispenserOK;
	}

	/**
	 * @return the coinAcceptorOK
	 */
	public boolean isCoinAcceptorOK() {
		return coinAcceptorOK;
	}

	/**
	 * @param coinAcceptorOK the coinAcceptorOK to set
	 */
	public void setCoinAcceptorOK(boolean coinAcceptorOK) {
		this.coinAcceptorOK = coinAcceptorOK;
	}

	/**
	 * @return the coinDispenserOK
	 */
	public boolean isCoinDispenserOK() {
		return coinDispenserOK;
	}

	/**
	 * @param coinDispenserOK the coinDispenserOK to set
	 */
	public void setCoinDispenserOK(boolean coinDispenserOK) {
		this.coinDispenserOK = coinDispenserOK;
	}

	/**
	 * @return the coinAcceptorInitialized
	 */
	public boolean isCoinAcceptorInitialized() {
		return coinAcceptorInitialized;
	}

	/**
	 * @param coinAcceptorInitialized the coinAcceptorInitialized to set
	 */
	public void setCoinAcceptorInitialized(boolean coinAcceptorInitialized) {
		this.coinAcceptorInitialized = coinAcceptorInitialized;
	}

	/**
	 * @return the billAcceptorInitialized
	 */
	public boolean isBillAcceptorInitialized() {
		return billAcceptorInitialized;
	}

	/**
	 * @param billAcceptorInitialized the billAcceptorInitialized to set
	 */
	public void setBillAcceptorInitialized(boolean billAcceptorInitialized) {
		this.billAcceptorInitialized = billAcceptorInitialized;
	}

	/**
	 * @return the coinDispenserInitialized
	 */
	public boolean isCoinDispenserInitialized() {
		return coinDispenserInitialized;
	}

	/**
	 * @param coinDispenserInitialized the coinDispenserInitialized to set
	 */
	public void setCoinDispenserInitialized(boolean coinDispenserInitialized) {
		this.coinDispenserInitialized = coinDispenserInitialized;
	}

	/**
	 * @return the billDispenserInitialized
	 */
	public boolean isBillDispenserInitialized() {
		return billDispenserInitialized;
	}

	/**
	 * @param billDispenserInitialized the billDispenserInitialized to set
	 */
	public void setBillDispenserInitialized(boolean billDispenserInitialized) {
		this.billDispenserInitialized = billDispenserInitialized;
	}

	/**
	 * @return the coinHandlerOK
	 */
	public boolean isCoinHandlerOK() {
		return coinHandlerOK;
	}

	/**
	 * @param coinHandlerOK the coinHandlerOK to set
	 */
	public void setCoinHandlerOK(boolean coinHandlerOK) {
		this.coinHandlerOK = coinHandlerOK;
	}

	/**
	 * @return the bHTreeList
	 */
	public List<SCSDiagsBHTreeDef> getbHTreeList() {
		return bHTreeList;
	}

	/**
	 * @param bHTreeList the bHTreeList to set
	 */
	public void setbHTreeList(List<SCSDiagsBHTreeDef> bHTreeList) {
		this.bHTreeList = bHTreeList;
	}

	/**
	 * @return the bhTreeListMap
	 */
	public Map<String, SCSDiagsBHTreeDef> getBhTreeListMap() {
		// Returns null until a CanRecycle=true reply has built the tree.
		return bhTreeListMap;
	}

	/**
	 * @param bhTreeListMap the bhTreeListMap to set
	 */
	public void setBhTreeListMap(HashMap<String, SCSDiagsBHTreeDef> bhTreeListMap) {
		this.bhTreeListMap = bhTreeListMap;
	}
	
	/**
	 * @return the enableBHButtons
	 */
	public boolean isEnableBHButtons() {
		return enableBHButtons;
	}
	/**
	 * @param enableBHButtons the enableBHButtons to set
	 */
	public void setEnableBHButtons(boolean enableBHButtons) {
		this.enableBHButtons = enableBHButtons;
	}

	
	/**
	 * Stores the value in the first free slot, where 0 means free. Once all four slots are taken,
	 * further values are dropped.
	 */
	private void addToBillDenom(int denom){
		for (int i = 0; i < billDenoms.length; i++) {
			if ((billDenoms[i] == 0) && (billDenoms[i] == 0)) {
				billDenoms[i] = denom;
				break;
			}
		}
	}
	/**
	 * Frees all four slots before the list is rebuilt from a new note status.
	 */
	private void clearBillDenom(){
		// Reset bill denominations
		for (int i = 0; i < billDenoms.length; i++) {
			billDenoms[i] = 0;
		}
	}
	
}

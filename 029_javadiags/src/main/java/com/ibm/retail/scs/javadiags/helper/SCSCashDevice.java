package com.ibm.retail.scs.javadiags.helper;

import com.ibm.retail.scs.javadiags.commlib.SCSSocketClient;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsErrorHandler;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsMainLayout;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsThickness;
import com.ibm.retail.scs.javadiags.util.SCSDiagsConfigLoader;
import com.ibm.retail.scs.javadiags.util.SCSDiagsInterface;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;
import com.ibm.retail.scs.javadiags.util.SCSDiagsUtil;
import com.ibm.retail.scs.javadiags.util.SCSLogCashActivity;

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

public class SCSCashDevice implements SCSSecurityModuleDefs, SCSCashDeviceDefs, SCSDiagsInterface {
	
	private Logger log =  Logger.getLogger(this.getClass().getName());
	/********* Properties Declaration Begins **********/
	private SCSDiagsLocaleInfo localeInfo = null;
	
		//Get the instance of the SCSSocketClient so that we can send messages to the System Module
	private SCSSocketClient client = null;
	
	private static volatile SCSCashDevice cashDevices;
	private SCSLogCashActivity cashLog = null;
	//Buffer for outgoing messages to the cash device.
	private byte[] usbOutMsgDataReq = new byte[MSG_PACKET_SIZE];	
	
	private boolean isBaltimoreModel = false;

	//Used to keep track of the current sequence number sent from the Cash Device.
	private int currentCADSequenceNo = 0;
	
	private HashMap<Byte, Byte> currencyIndexMap = new HashMap<Byte, Byte>();

	
	//Formatter for resultMessages.
	private NumberFormat formatter;	

	// Bill Acceptor Map : Key - Map of Code to Bill.  
    public static HashMap<String, String> billAcceptorMap = new HashMap<String, String>();
    
    //List used to hold all messages for the Cash Devices tab.
    private List<String> formattedMessage = new ArrayList<String>();
    private HashMap<Byte, String> cashMachineStatusMap = new HashMap<Byte, String>();
    
    /**
     * Holds up to three indices into cassetteValues, kept in ascending value order by
     * initializeCashDevicesTab; only the first numberOfActiveCassettes entries are meaningful.
     */
    private int[] activeCassetteIndices = new int[3];  // holds indices into cassetteValues for active cassettes in ascending value order.
    /**
     * Values are in cents, filled from cassetteMapping times 100 for the current currency column.
     */
    private int[] cassetteValues = new int[8];  // index 0 in the cassetteValues array corresponds to cassette A, 1 to  B, etc
    private boolean[] cassetteStatus = new boolean[3];
    private boolean[] cassettesActive = new boolean[8];
 
    /**
     * Values are in the dispenser's own units; multiply by
     * coinAsPercentOfCurrencyUnit[currencyIndex] to get cents.
     */
    private int[] coinDispenserDenoms = new int[8]; // coin dispenser denoms (user units) sorted in descending order
    
    byte[] BDStatusBytes= new byte[64];  // to hold bill dispenser cassette status data bytes
    public static String [] billAcceptor = new String[5];
    
    private int coinAccepterMappingSize = 0;
	private int billAccepterMappingSize = 0;
	
	//Variables used to keep track of cash accepting/dispensing amounts.
	private static int cashAccepted = 0;
	/**
	 * These totals are in cents and are static, so they are shared across any use of the class; a
	 * non-zero value means a dispense of that kind is still pending.
	 */
	private static int dispensingInBills = 0;
	private static int dispensingInCoins = 0;
	private byte numberOfCurrencies = 11;
	private byte numberOfActiveCassettes = 0;
	private static String dispenseStatus = "";
	/**
	 * Column into the mapping tables; column 0 of the acceptor tables holds the device code, so
	 * valid currency columns are 1 to 11.
	 */
	private static int currencyIndex = 1;
	
	//Variables used to enable/disable cash dispensing.
	private static boolean billAcceptorOK = false;
	private static boolean billDispenserOK = false;
	private static boolean coinAcceptorOK = false;
	private static boolean coinDispenserOK = false;
	private static boolean coinDispenserIsHopper = false;
	/**
	 * The need and waiting flags sequence the bill dispense: a diagnostic status reply must arrive
	 * before the dispense request is sent.
	 */
	private static boolean needBillDispenserStatus = false;
	private static boolean needBillDispenserDispense = false; 
	private static boolean needCoinDispenserInfo = false;
	private static boolean waitingForBillDispenserStatus = false; 

	public String cashAcceptedString = "";
	public String billDispenserStatus = "";
	
	private String version = "";
	private String date = "";
	private String validity = "";
	private String checkSum = "";
	private String tempStr = "";	
	private String tempStr1 = "";
	private String formattedCurrencyString = "";
	
	//Variables used to parse data from the bill dispenser.
	private byte[] BDDispenseData = new byte[64]; //to hold bill dispenser dispense data bytes
	private int cassette = 0;
	private int dispensed = 0;
	private int rejected = 0;
	private int totalDispensed = 0;
	private int count = 0;
	private int diagStatus = 0;
	private int denomination = 0;
	private String billCassetteStatusMsg = "";
	private String cashCRC = "";
	private String cashRevision = "";
	private String buffer = "";
	private int coinDispenserStatus = 0;
	private String CDVersion = "";
	private String CDConfig = ""; 
	private String[] tokens; // strings holding tokenized coin dispenser configuration denominations
	private int cdDenom = 0; // parsed coin dispenser denomination
	
	/**
	 * Only the first 'D' block after a thickness status request is plotted; requestFujitsuBDStatus
	 * clears this flag.
	 */
	private boolean FirstBlockSeen = false;
	private String thicknessStatusStr = "";
	private String firmwareVersion = null;
	
	private int remainingTotal = 0;
	private int dispenseCount = 0;
	private byte msgBytesCount = 0;
	private int CAStatus = 0;
	//Coin acceptor mapping: each row holds the acceptor code followed by the coin value per currency index; -1 marks unused.
	private static int[][] coinAcceptorMapping =
						{{1,1,1,1,1,-1,1,1,1,-1,1,1},
						{2,5,5,5,5,5,5,5,5,-1,5,5},
						{3,10,10,10,10,10,10,10,10,-1,10,10},
						{4,25,25,-1,-1,-1,-1,-1,-1,-1,-1,-1},
						{5,50,200,50,50,50,50,-1,50,50,50,50},
						{6,100,100,100,100,100,100,-1,100,100,100,100},
						{33,-1,-1,2,2,-1,2,2,2,-1,2,2},
						{34,-1,-1,20,20,20,20,20,20,-1,20,20},
						{35,-1,-1,200,200,200,200,-1,200,-1,-1,200},
						{36,-1,-1,-1,-1,-1,500,-1,500,500,-1,-1},
						{37,-1,-1,-1,-1,-1,-1,-1,-1,1000,-1,-1}};
	
	// coinAsPercentOfCurrencyUnit holds the value of a coin denomination as a percent of one cent.
	private static int[] coinAsPercentOfCurrencyUnit = {0, 1, 1, 1, 1, 1, 1, 100, 1, 1, 1, 100};
	
	//Bill acceptor mapping: each row holds the acceptor code followed by the bill value per currency index; -1 marks unused.
	private static int[][] billAcceptorMapping =
						{{8,1,-1,-1,1,-1,-1,-1,-1,-1,-1,-1},
						{16,2,-1,-1,-1,-1,-1,-1,-1,-1,2,-1},
						{24,5,5,5,5,5,5,-1,-1,-1,5,500},
						{32,10,10,10,10,10,10,10,10,-1,10,1000},
						{40,20,20,20,20,20,20,20,20,20,20,2000},
						{48,50,50,50,-1,50,50,50,50,50,50,5000},
						{56,100,100,100,-1,100,100,100,100,100,100,10000},
						{128,-1,-1,200,-1,-1,200,200,200,-1,-1,20000},
						{136,-1,-1,500,-1,-1,500,500,-1,500,-1,-1},
						{144,-1,-1,-1,-1,-1,-1,1000,-1,1000,-1,-1}};

	//Bill dispenser cassette mapping: one row per cassette (A to H), holding the cassette value per currency index; 0 marks unused.
	private static int[][] cassetteMapping =
						{{0,1,0,0,0,0,0,0,0,0,2,0},
						{0,5,5,5,5,5,5,0,0,0,5,500},
						{0,10,10,10,10,10,10,10,10,0,10,1000},
						{0,20,20,20,20,20,20,20,20,20,20,2000},
						{0,50,50,50,50,50,50,50,50,50,50,5000},
						{0,100,100,100,0,100,100,100,100,100,100,10000},
						{0,0,0,200,0,0,200,200,200,0,0,20000},
						{0,0,0,500,0,0,500,500,0,500,0,0}};
	
	private DecimalFormat currencyFormatter = null;
	private DecimalFormatSymbols currencySymbol = null;
	private SCSDiagsUtil utility = null;
	
	 /**
	  * Private so the only instance comes from getInstance. Builds the formatters and the
	  * code-to-column map, then initializeCashDevicesTab, which needs currencyIndexMap filled
	  * first.
	  */
	 private SCSCashDevice() throws Exception
	 {
		try
		{
			//Load the localized display strings.
			localeInfo = SCSDiagsLocaleInfo.getInstance();

			//Get the instance of the SCSSocketClient so that we can send messages to the System Module
			client = SCSSocketClient.getSocketInstance();
			//Formatter for amounts with two decimal places.
			formatter = new DecimalFormat("#0.00");
			utility = new SCSDiagsUtil();
			
			// With no locale set, amounts are shown as plain "0.00" strings and formatCurrency
			// passes them through unchanged.
			if(null != SCSDiagsConfigLoader.getCurrentLocale())
			{
				currencyFormatter = (DecimalFormat)DecimalFormat.getCurrencyInstance(SCSDiagsConfigLoader.getCurrentLocale());
				currencySymbol = new DecimalFormatSymbols(SCSDiagsConfigLoader.getCurrentLocale());
				// The locale's default symbols are only swapped in when the utility reports they
				// need updating.
				boolean toUpdate = utility.validateCurrencySymbol(SCSDiagsConfigLoader.getCurrentLocale(), currencySymbol);
				if(toUpdate)
				{
					currencyFormatter.setDecimalFormatSymbols(currencySymbol);
				}
				// Key 4 of the status map holds the formatted total of cash accepted.
				cashMachineStatusMap.put((byte)4, currencyFormatter.format(0.00));
			}
			else
			{
				cashMachineStatusMap.put((byte)4, "0.00");
			}
			
			// Maps the configured currency code to a column of the mapping tables; code -1 maps to
			// column 0, which holds no amounts. Codes 11 to 17 map to columns above 11, which
			// initializeCashDevicesTab replaces with 1.
			currencyIndexMap.put(CASH_CURRENCY_NONE, (byte)0);
			currencyIndexMap.put(CASH_CURRENCY_USD, US_CURRENCY_INDEX);
			currencyIndexMap.put(CASH_CURRENCY_CAD, CAD_CURRENCY_INDEX);
			currencyIndexMap.put(CASH_CURRENCY_EUR, EUR_CURRENCY_INDEX);
			currencyIndexMap.put(CASH_CURRENCY_GBP, GBP_CURRENCY_INDEX);
			currencyIndexMap.put(CASH_CURRENCY_AUD, AUD_CURRENCY_INDEX);
			currencyIndexMap.put(CASH_CURRENCY_HRK, HRK_CURRENCY_INDEX);
			currencyIndexMap.put(CASH_CURRENCY_RSD, RSD_CURRENCY_INDEX);
			currencyIndexMap.put(CASH_CURRENCY_PLN, PLN_CURRENCY_INDEX);
			currencyIndexMap.put(CASH_CURRENCY_SEK, SEK_CURRENCY_INDEX);
			currencyIndexMap.put(CASH_CURRENCY_BGN, BGN_CURRENCY_INDEX);
			currencyIndexMap.put(CASH_CURRENCY_HUF, HUF_CURRENCY_INDEX);
			currencyIndexMap.put(CASH_CURRENCY_ARS, ARS_CURRENCY_INDEX);
			currencyIndexMap.put(CASH_CURRENCY_CLP, CLP_CURRENCY_INDEX);
			currencyIndexMap.put(CASH_CURRENCY_CHF, CHF_CURRENCY_INDEX);
			currencyIndexMap.put(CASH_CURRENCY_TRY, TRY_CURRENCY_INDEX);
			currencyIndexMap.put(CASH_CURRENCY_UAH, UAH_CURRENCY_INDEX);
			currencyIndexMap.put(CASH_CURRENCY_RUB, RUB_CURRENCY_INDEX);
			currencyIndexMap.put(CASH_CURRENCY_SAR, SAR_CURRENCY_INDEX);
			
			
			//Initialize the cash devices tab.
			initializeCashDevicesTab();

			//Set the coinAcceptorMapping & bill acceptor Mapping size based on number of currencies.
			coinAccepterMappingSize = (coinAcceptorMapping.length * (numberOfCurrencies + 1)) / (numberOfCurrencies + 1);
			billAccepterMappingSize = (billAcceptorMapping.length * (numberOfCurrencies + 1)) / (numberOfCurrencies + 1);
			
			cashLog = new SCSLogCashActivity();
		}
		catch(UnknownHostException uhe)
		{
			log.error("SCSCashDevice() : UnknownHost Exception");
			throw uhe;
		}
		catch(ConnectException ce)
		{
			log.error("SCSCashDevice() : Connect Exception ");
			throw ce;
		}
		catch(IOException ioe)
		{
			log.error("SCSCashDevice() : IO Exception ");
			throw ioe;		
		}
		catch(Exception e)
		{
			log.error("SCSCashDevice() : General Exception ");
			throw e;
		}
	}

	/**
	 * Double-checked locking: the field is volatile so a thread that sees it non-null also sees a
	 * fully built instance. The constructor opens the socket client, so a failure propagates and
	 * the next call tries again.
	 */
	public static SCSCashDevice getInstance() throws Exception
	{
		if(null == cashDevices)
		{	
			synchronized(SCSCashDevice.class)
			{
				if(null == cashDevices)
				{
					cashDevices = new SCSCashDevice();
				}
			}
		}

		return cashDevices;
	}

	/**
	 * Cloning is refused so the singleton cannot be copied.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	
		
	public void setNeedBillDispenserStatus(boolean flag ) {
		needBillDispenserStatus = flag;
	}
	
	
	public void setNeedCoinDispenserInfo(boolean flag) {
		needCoinDispenserInfo = flag;
	}

	
	public boolean isCoinAcceptorOK() {
		return coinAcceptorOK;	
	}
	
	
	public boolean isCoinDispenserOK() {
		return coinDispenserOK;
	}
	

	public boolean isBillDispenserOK() {
		return billDispenserOK;
	}
	

	public boolean isBillAcceptorOK() {
		return billAcceptorOK;
	}
	
	
	/**
	 * The cassette argument must be 0 to 2; cassetteStatus has three slots.
	 */
	public boolean getBDCassetteStatus(int cassette) {
		return cassetteStatus[cassette];
	}
		
	
	/**
	 * Every outgoing message reuses the one 64-byte buffer, so it is zeroed first to drop bytes
	 * left by a longer previous message. Bytes 0-1 are the fixed header, byte 2 counts the bytes
	 * from the device ID on, here 2.
	 */
	public void enableCoinAcceptor(boolean enable) throws Exception
	{
		Arrays.fill(usbOutMsgDataReq, (byte)0);
		
		try 
		{
			//Create a message to send the Coin Acceptor Enable Message.
			usbOutMsgDataReq[0] = (byte)0x05;     // Header,	   					Data Offset: 0
			usbOutMsgDataReq[1] = (byte)0x06;     // Header,		Byte Length:1, Data Offset: 1
			usbOutMsgDataReq[2] = (byte)0x02;     // Header,		Byte Length:1, Data Offset: 2
			usbOutMsgDataReq[3] = (byte)'C';      // Device ID,	Byte Length:1, Data Offset: 3
			// '2' enables and '3' disables the coin acceptor.
			usbOutMsgDataReq[4] = enable ? (byte)'2' : (byte)'3';   // Data Format , Byte Length:1, Data Offset: 4
			
			log.info(" enableCoinAcceptor() : is Enable Requested :" + enable);
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		}
		catch(IOException ioe)
		{
			log.error("enableCoinAcceptor() : IO Exception");
			throw ioe;
		}
		catch(Exception e)
		{
			log.error("enableCoinAcceptor() : General Exception ");
			throw e;
		}
	}

	public void enableBillAcceptor(boolean enable) throws Exception
	{
		Arrays.fill(usbOutMsgDataReq, (byte)0);

		try 
		{
			//Create a message to send the Bill Acceptor Enable Message.
				usbOutMsgDataReq[0] = (byte)0x05;      // Header,	   					Data Offset: 0
				usbOutMsgDataReq[1] = (byte)0x06;      // Header,		Byte Length:1, Data Offset: 1
				usbOutMsgDataReq[2] = (byte)0x03;      // Header,		Byte Length:1, Data Offset: 2
				usbOutMsgDataReq[3] = (byte)'B';       // Device ID,	Byte Length:1, Data Offset: 3
				usbOutMsgDataReq[4] = (byte)'2';       // Data Format , Byte Length:1, Data Offset: 4
				// 0xFF accepts every bill; 0x80 is sent to stop accepting.
				usbOutMsgDataReq[5] = (enable == true) ? (byte)0xFF : (byte)0x80; // id value for Accept All Bills
				
				log.info(" enableBillAcceptor() : is Enable Requested :"+enable);
				client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		}
		catch(IOException ioe)
		{
			log.error("enableBillAcceptor() : IO Exception");
			throw ioe;
		}
		catch(Exception e)
		{
			log.error("enableBillAcceptor() : General Exception ");
			throw e;
		}
	}
	
	/*
	 * METHOD : sendAcknowledgePacket - Send the acknowledgement Packet to the Cash Device
	 * int seqNum - The sequence number of the packet received from the cash device. This is sent back to the cash device in the acknowledgement packet
	 */
	private void sendAcknowledgePacket(int seqNum)
	{
		Arrays.fill(usbOutMsgDataReq, (byte)0);
		
		try 
		{
			//Create the acknowledgement message 
			usbOutMsgDataReq[0] = (byte)0x05;     // Header,	   			Data Offset: 0
			usbOutMsgDataReq[1] = (byte)0x06;     // Header,			Data Offset: 1
			usbOutMsgDataReq[2] = (byte)0x03;     // Data Length,		Data Offset: 2
			usbOutMsgDataReq[3] = (byte)'S';      // Device ID,		Data Offset: 3
			usbOutMsgDataReq[4] = (byte)'0';      // Data Format,		Data Offset: 4
			usbOutMsgDataReq[5] = (byte)seqNum;   // Sequence Number,	Data Offset: 5
				
			//Send the acknowledgment message to the System Module
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			
			log.info(" sendAcknowledgePacket() : Sending Acknowledgement Message With Sequence Number :" + seqNum);
		}
		catch(IOException ioe)
		{
			// Send failures here are not rethrown: the exception flag is set and the user is told
			// to restart.
			log.error("sendAcknowledgePacket() : IO Exception");
			log.error("IOException ", ioe);
			SCSDiagsMainLayout.setExceptionFlag(true);
			SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"),
			                                      localeInfo.loadDisplayString("SCSConnectionReset") +
			                                      localeInfo.loadDisplayString("SCSRestartApp"));
		}		
	}
	
	/*
	 * METHOD : sendPendingPacket - Send the sync request Packet to the Cash Device
	 */
	public void sendPendingPacket()
	{
		Arrays.fill(usbOutMsgDataReq, (byte)0);	
		
		try 
		{
		//Create the sync request message 
			usbOutMsgDataReq[0] = (byte)0x05;     // Header,	   		Data Offset: 0
			usbOutMsgDataReq[1] = (byte)0x06;     // Header,			Data Offset: 1
			usbOutMsgDataReq[2] = (byte)0x02;     // Data Length,		Data Offset: 2
			usbOutMsgDataReq[3] = (byte)'S';      // Device ID,		Data Offset: 3
			usbOutMsgDataReq[4] = (byte)'4';      // Data Format,		Data Offset: 4
		
			log.info(" sendPendingPacket() : Sending Request Sync Message ");
			//Send the sync request to the System Module
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		}
		catch(IOException ioe)
		{
			log.error("sendPendingPacket() : IO Exception");
			log.error("IOException ", ioe);
			SCSDiagsMainLayout.setExceptionFlag(true);
			SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"),
			                                      localeInfo.loadDisplayString("SCSConnectionReset") +
			                                      localeInfo.loadDisplayString("SCSRestartApp"));
		}
	}	
	
	
	/*
	 * METHOD : sendVersionNumber - Send Version number Packet to the Cash Device
	 */
	public void sendVersionNumber() throws Exception
	{
		Arrays.fill(usbOutMsgDataReq, (byte)0);	
		
		try 
		{
			//Create the Bill Acceptor Version Request message 
			usbOutMsgDataReq[0] = (byte)0x05;     // Header,	   		Data Offset: 0
			usbOutMsgDataReq[1] = (byte)0x06;     // Header,			Data Offset: 1
			usbOutMsgDataReq[2] = (byte)0x02;     // Data Length,		Data Offset: 2
			usbOutMsgDataReq[3] = (byte)'B';      // Device ID,		Data Offset: 3
			usbOutMsgDataReq[4] = (byte)'4';      // Data Format,		Data Offset: 4
		
			log.info(" sendVersionNumber() : Sending Bill Acceptor Version Request ");
			//Send the request to the System Module
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		}
		catch(IOException ioe)
		{
			log.error("sendVersionNumber() : IO Exception");
			throw ioe;
		}
		catch(Exception e)
		{
			log.error("sendVersionNumber() : General Exception ");
			throw e;
		}
	}
	
	/*
	 * METHOD : sendSCSeriesBillAcceptorTypeCommand - Send SC Series command Packet to the Cash Device
	 */
	public void sendSCSeriesBillAcceptorTypeCommand() throws Exception
	{
		Arrays.fill(usbOutMsgDataReq, (byte)0);

		try
		{
			//Create the Bill Acceptor Type Request message
			usbOutMsgDataReq[0] = (byte)0x05;     // Header,	   		Data Offset: 0
			usbOutMsgDataReq[1] = (byte)0x06;     // Header,			Data Offset: 1
			usbOutMsgDataReq[2] = (byte)0x02;     // Data Length,		Data Offset: 2
			usbOutMsgDataReq[3] = (byte)'B';      // Device ID,		Data Offset: 3
			usbOutMsgDataReq[4] = (byte)'G';      // Data Format,		Data Offset: 4

			log.info(" sendSCSeriesBillAcceptorTypeCommand() : Sending SC Series Bill Acceptor Type command ");
			//Send the request to the System Module
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		}
		catch(IOException ioe)
		{
			log.error("sendSCSeriesBillAcceptorTypeCommand() : IO Exception");
			throw ioe;
		}
		catch(Exception e)
		{
			log.error("sendSCSeriesBillAcceptorTypeCommand() : General Exception ");
			throw e;
		}
	}
	
	/**
     * sendRequestBillDispenserStatus : Request the bill dispenser diagnostic status
     */    
    private void sendRequestBillDispenserStatus()
    {
    	Arrays.fill(usbOutMsgDataReq, (byte)0);
		
		try 
		{
			//Create a message to send the Bill Dispenser Request Diag Status Message message '3' '8' '5' 
			usbOutMsgDataReq[0] = (byte)0x05;     // Header,	   					Data Offset: 0
			usbOutMsgDataReq[1] = (byte)0x06;     // Header,			Data Length: 1, Data Offset: 1
			usbOutMsgDataReq[2] = (byte)0x04;     // Data Length,		Data Length: 1, Data Offset: 2
			usbOutMsgDataReq[3] = (byte)'D';      // Device ID,		Data Length: 1, Data Offset: 3
			usbOutMsgDataReq[4] = (byte)'3';      // Data Format,		Data Length: 1, Data Offset: 4
			usbOutMsgDataReq[5] = (byte)'8';      // '8': general status request, Data Length: 1, Data Offset: 5
			usbOutMsgDataReq[6] = (byte)'5';      // '5': MultiSolicited, Data Length: 1, Data Offset: 6
			
			log.info(" sendRequestBillDispenserStatus() : Sending Bill Dispenser Request Diag Status Message ");
			waitingForBillDispenserStatus = true;
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		}
		catch(IOException ioe)
		{
			log.error("sendRequestBillDispenserStatus() : IO Exception");
			log.error("IOException Trace", ioe);
			SCSDiagsMainLayout.setExceptionFlag(true);
			SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"),
			                                      localeInfo.loadDisplayString("SCSConnectionReset") +
			                                      localeInfo.loadDisplayString("SCSRestartApp"));

		}		
    }
    
	
	/**
     * sendRequestBillDispenserGeneralStatus : Request the bill dispenser general status
     */
	private void sendRequestBillDispenserGeneralStatus() throws Exception
	{
		Arrays.fill(usbOutMsgDataReq, (byte)0);	
			
		try
		{
			//Create the Bill Dispenser Request Status message 
			usbOutMsgDataReq[0] = (byte)0x05;     // Header,	   			Data Offset: 0
			usbOutMsgDataReq[1] = (byte)0x06;     // Header,			Data Offset: 1
			usbOutMsgDataReq[2] = (byte)0x02;     // Data Length,		Data Offset: 2
			usbOutMsgDataReq[3] = (byte)'D';      // Device ID,		Data Offset: 3
			usbOutMsgDataReq[4] = (byte)'2';      // Data Format,		Data Offset: 4
				
			log.info(" sendRequestBillDispenserGeneralStatus() : Sending Bill Dispenser Request Status Message");
			//Send the request to the System Module
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		}
		catch(IOException ioe)
		{
			log.error("sendRequestBillDispenserGeneralStatus() : IO Exception");
			throw ioe;
		}
		catch(Exception e)
		{
			log.error("sendRequestBillDispenserGeneralStatus() : General Exception ");
			throw e;
		}
	}
		
	
    /**
     * sendRequestCoinDispenserConfig : Request the coin dispenser configuration information.  
     */	
	private void sendRequestCoinDispenserConfig() throws Exception
	{
		Arrays.fill(usbOutMsgDataReq, (byte)0);
		
		try 
		{
			//Create a message to send the Coin Dispenser Request Config message '4' 
			usbOutMsgDataReq[0] = (byte)0x05;     // Header,	   				Data Offset: 0
			usbOutMsgDataReq[1] = (byte)0x06;     // Header,			Data Length: 1, Data Offset: 1
			usbOutMsgDataReq[2] = (byte)0x02;     // Data Length,		Data Length: 1, Data Offset: 2
			usbOutMsgDataReq[3] = (byte)'A';      // Device ID,		Data Length: 1, Data Offset: 3
			usbOutMsgDataReq[4] = (byte)'4';      // Data Format,		Data Length: 1, Data Offset: 4
			
			log.info("sendRequestCoinDispenserConfig() : Sending Coin Dispenser Request Config Message");
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		}
		catch(IOException ioe)
		{
			log.error("sendRequestCoinDispenserConfig() : IO Exception");
			throw ioe;
		}
		catch(Exception e)
		{
			log.error("sendRequestCoinDispenserConfig() : General Exception ");
			throw e;
		}
	}
	
	
	/**
     * sendRequestCoinDispenserVersion : Request the coin dispenser version information. 
     * Used for Baltimore models.
     */	
	private void sendRequestCoinDispenserVersion() throws Exception
	{
		Arrays.fill(usbOutMsgDataReq, (byte)0);
		
		try 
		{
			//Create a message to send the Coin Dispenser Request Version message '3' 
			usbOutMsgDataReq[0] = (byte)0x05;     // Header,	   				Data Offset: 0
			usbOutMsgDataReq[1] = (byte)0x06;     // Header,			Data Length: 1, Data Offset: 1
			usbOutMsgDataReq[2] = (byte)0x02;     // Data Length,		Data Length: 1, Data Offset: 2
			usbOutMsgDataReq[3] = (byte)'A';      // Device ID,		Data Length: 1, Data Offset: 3
			usbOutMsgDataReq[4] = (byte)'3';      // Data Format,		Data Length: 1, Data Offset: 4			
			
			log.info(" sendRequestCoinDispenserVersion() : Sending Coin Dispenser Request Version Message");
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		}
		catch(IOException ioe)
		{
			log.error("sendRequestCoinDispenserVersion() : IO Exception");
			throw ioe;
		}
		catch(Exception e)
		{
			log.error("sendRequestCoinDispenserVersion() : General Exception ");
			throw e;
		}
	}
	
	
	/**
     * sendRequestCoinDispenserModel : Request the coin dispenser model (cassette or hopper)
     */	
	private void sendRequestCoinDispenserModel() throws Exception 
	{
		Arrays.fill(usbOutMsgDataReq, (byte)0);
		
		try 
		{
			//Create a message to send the Coin Dispenser Request Model Message '5' 
			usbOutMsgDataReq[0] = (byte)0x05;     // Header,	   			Data Offset: 0
			usbOutMsgDataReq[1] = (byte)0x06;     // Header,			Data Offset: 1
			usbOutMsgDataReq[2] = (byte)0x02;     // Data Length,		Data Offset: 2
			usbOutMsgDataReq[3] = (byte)'A';      // Device ID,		Data Offset: 3
			usbOutMsgDataReq[4] = (byte)'5';      // Data Format,		Data Offset: 4
				
			log.info(" sendRequestCoinDispenserModel() : Sending Coin Dispenser Request Model Message");
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		}
		catch(IOException ioe)
		{
			log.error("sendRequestCoinDispenserModel() : IO Exception");
			throw ioe;
		}
		catch(Exception e)
		{
			log.error("sendRequestCoinDispenserModel() : General Exception ");
			throw e;
		}
	} 
	
	/**
     * handleBillAcceptorMessage : Handles the messages coming from the bill acceptor
     * @param data - message byte array
     */
    public void handleBillAcceptorMessage(byte[] data) throws Exception
    {
		try
		{
			StringBuffer versionBuffer=null;
			// persistent media Application Version
			if(data[5] == 'D'){
				versionBuffer = new StringBuffer();
				// Three ASCII characters from offset 6 hold the application version; the variant
				// request is sent next.
				versionBuffer.append(new String(data,6,3));
				firmwareVersion = versionBuffer.toString();
				log.info("handleBillAcceptorMessage Application Version"+firmwareVersion);
				sendFirmwareVersion(false);
			}
			// persistent media Variant Version
			if(data[5] == 'E'){
				versionBuffer =  new StringBuffer();
				versionBuffer.append("_");
				versionBuffer.append(new String(data, 6, 3));
				// The variant is appended as "_xyz", giving e.g. "123_456"; if no application
				// version came first this begins with "null".
				firmwareVersion = firmwareVersion + versionBuffer.toString();
				log.info("handleBillAcceptorMessage Variant Version"+firmwareVersion);
				sendSCSeriesBillAcceptorTypeCommand();
			}

			// Bill acceptor type for SC Series
			if(data[5] == 'G'){
				int length = data[2];
				// Data length counts from the device ID, so the model text is length minus the
				// three ID/type bytes.
				String BA_Model = new String(data,6,length-3);
				cashMachineStatusMap.put((byte)6, BA_Model);
				log.info("handleBillAcceptorMessage Bill Acceptor Type"+BA_Model);
			}
			if(firmwareVersion != null)
				cashMachineStatusMap.put((byte)20, firmwareVersion);

			// A '`' at offset 10 marks a device identification reply; each byte is masked to 7
			// bits before being shown in hex.
			if(data[10] == '`')
			{
				String tempMsg = "";
				cashCRC = Integer.toHexString(data[6]&0x7F) + Integer.toHexString(data[7]&0x7F) + Integer.toHexString(data[8]&0x7F) + Integer.toHexString(data[9]&0x7F);

				cashRevision = Integer.toHexString(data[12]&0x7F);
				sendFirmwareVersion(true);
				cashMachineStatusMap.put((byte)5, cashCRC.toUpperCase());
				cashMachineStatusMap.put((byte)7, cashRevision.toUpperCase());
				switch(data[11]&0x7F)
				{
				case 0x17: tempMsg = "17 - ZT1200";
				cashMachineStatusMap.put((byte)6, tempMsg);
				// Key 19 is set to "true" only for these two models.
				cashMachineStatusMap.put((byte)19, "true");
				return;
				
				case 0x1F: tempMsg = "1F - LE3900";
				cashMachineStatusMap.put((byte)6, tempMsg);
				cashMachineStatusMap.put((byte)19, "true");
				return;
				
				case 0x4A: tempMsg = "4A - SC66";
				cashMachineStatusMap.put((byte)6, tempMsg);
				return;

				case 0x54: tempMsg = "54 - SC83";
				cashMachineStatusMap.put((byte)6, tempMsg);
				return;
				case 0x55: tempMsg = "55 - SC66";
				cashMachineStatusMap.put((byte)6, tempMsg);
				return;

				default : tempStr = Integer.toString((data[11]&0x7F));
				cashMachineStatusMap.put((byte)6, tempStr);
				return;

				}
			}
			else if(data[10] == 'P' || data[10] == 'Q')
			{
				tempStr = localeInfo.loadLabel("cashBAUploadModeMsg");
	        	cashMachineStatusMap.put((byte)8,tempStr);
	        	formattedMessage.add(localeInfo.loadLabel("cashBAString") + " " + tempStr);
				log.info(localeInfo.loadLabel("cashBAString") + " " + tempStr);
				return;
			}
			else if(data[5] == 0x04)
			{
				cashMachineStatusMap.put((byte)6, new String(data,6,4));
			}
			else if(data[5] == 0X34){
				cashCRC = new String(data,6,2);
				cashRevision = new String(data,8,2);
				cashMachineStatusMap.put((byte)5, cashCRC.toUpperCase());
				cashMachineStatusMap.put((byte)7, cashRevision.toUpperCase());
			}

			int amountAccepted = 0;
			int billBits = 0;

			//Set the Bill Acceptor Status flag and indicate this in the status box.
			billAcceptorOK = true;
			tempStr = "";

			if (data[5] == '1') //Bill Acceptor Status '1'(31)
			{
				if ((data[6]&0x01) == 1) {
					tempStr = tempStr +", "+ localeInfo.loadLabel("cashBAWaiting");
				}
				if ((data[6]&0x02) == 2) {
					tempStr =  tempStr +", "+ localeInfo.loadLabel("cashBADrawing");
				}
				if ((data[6]&0x04) == 4) {
					tempStr =  tempStr +", "+ localeInfo.loadLabel("cashBABillInEscrow");
				}
				if ((data[6]&0x08) == 8) {
					tempStr =  tempStr +", "+ localeInfo.loadLabel("cashBAStacking");
				}
				if ((data[6]&0x10) == 16) {
					// Bits 3,4,5 and 7 of byte 8 (mask 0xB8) give the bill code matched against
					// column 0; e.g. code 24 in column 1 gives 5, logged and added as 500 cents.
					for(int i = 0; i < billAccepterMappingSize; i++)
					{
						billBits = data[8]&0xB8;
						if(billAcceptorMapping[i][0] == (billBits))
						{
							amountAccepted = billAcceptorMapping[i][currencyIndex];
							//Calculate the Amount Accepted in Cents.
							cashLog.logCashActivity("Bill Acceptor", billAcceptorMapping[i][currencyIndex] * 100, 1 );
							break;
						}
					}
					if (amountAccepted > 0) {
						String amountAcceptedStr = formatCurrency(formatter.format((double)amountAccepted));
						tempStr1 = localeInfo.loadLabel("cashBABillAccepted") + amountAcceptedStr;
						cashAccepted += (amountAccepted * 100); //Amount is in cents
						String cashAcceptedStr = formatter.format(cashAccepted/100.00);
						cashMachineStatusMap.put((byte)4,formatCurrency(cashAcceptedStr));
					}
					else if(amountAccepted == -1)
					{
						tempStr = localeInfo.loadLabel("cashBAInvalidBill") + " " + "(0x" + Integer.toHexString(billBits) + ") " + localeInfo.loadLabel("cashBAForCurrency");
					}
					else
					{
						tempStr1 = localeInfo.loadLabel("cashBACassetteStacked");
					}
					tempStr =  tempStr +", "+ tempStr1;
				}
				if ((data[6]&0x20) == 32) {
					tempStr =  tempStr +", "+ localeInfo.loadLabel("cashBAReturningBill");
				}
				if ((data[6]&0x40) == 64) {
					tempStr =  tempStr +", "+ localeInfo.loadLabel("cashBABillReturned");
				}
				if ((data[7]&0x01) == 1) {
					tempStr =  tempStr +", "+ localeInfo.loadLabel("cashBACheat");
				}
				if ((data[7]&0x02) == 2) {
					tempStr =  tempStr +", "+ localeInfo.loadLabel("cashBARejected");
				}
				if ((data[7]&0x04) == 4) {
					tempStr =  tempStr +", "+ localeInfo.loadLabel("cashBAJammed");
					billAcceptorOK = false;

				}
				if ((data[7]&0x08) == 8) {
					tempStr =  tempStr +", "+ localeInfo.loadLabel("cashBACassetteFull");
					billAcceptorOK = false;

				}
				if ((data[7]&0x10) == 16) {
					tempStr =  tempStr +", "+ localeInfo.loadLabel("cashBACassetteRemoved");
					billAcceptorOK = false;

				}
				if ((data[7]&0x20) == 32) {
					tempStr =  tempStr +", "+ localeInfo.loadLabel("cashBAPaused");
					billAcceptorOK = false;

				}
				if ((data[7]&0x40) == 64) {
					tempStr =  tempStr +", "+ localeInfo.loadLabel("cashBACalibrating");
					billAcceptorOK = false;

				}
				if ((data[8]&0x01) == 1) {
					tempStr =  tempStr +", "+ localeInfo.loadLabel("cashBAReset");
					billAcceptorOK = false;

				}
				if ((data[8]&0x02) == 2) {
					tempStr =  tempStr +", "+ localeInfo.loadLabel("cashBAInvalidCmd");
				}
				if ((data[8]&0x04) == 4) {
					tempStr =  tempStr +", "+ localeInfo.loadLabel("cashBAHardwareErr");
					billAcceptorOK = false;

				}
				if ((data[8]&0x40) == 64) {
					tempStr =  tempStr +", "+ localeInfo.loadLabel("cashBAOffline");
					billAcceptorOK = false;

				}

				// With no state bit set and the cash tab shown, the acceptor is re-enabled so it
				// keeps taking bills.
				if(tempStr.isEmpty() && SCSDiagsMainLayout.isCashTab())
				{
					tempStr = localeInfo.loadLabel("cashBAReady");
					enableBillAcceptor(true);
				}
			}
			// The list is built as ", a, b"; this strips the leading comma(s) but keeps a string
			// that is only commas.
			tempStr = tempStr.trim().replaceAll("^,+(?!$)","");
			if(!tempStr.isEmpty()) {
				cashMachineStatusMap.put((byte)8,tempStr);
				formattedMessage.add(localeInfo.loadLabel("cashBAString") + " " + tempStr);
			}
		}
		catch(IOException ioe)
	    {
			log.error("HandleBillAcceptorMsg() : IO Exception");
			log.error("IOException Trace:", ioe);
			SCSDiagsMainLayout.setExceptionFlag(true);
			SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"),
                    				  localeInfo.loadDisplayString("SCSConnectionReset") +
                    				  localeInfo.loadDisplayString("SCSRestartApp"));	    	
	    }
    }
	
	public void requestCashMachineVer() throws Exception
	{
		Arrays.fill(usbOutMsgDataReq, (byte)0);	
		
		usbOutMsgDataReq[0] = (byte)0x05;     // Header,	   		Data Offset: 0
		usbOutMsgDataReq[1] = (byte)0x06;     // Header,			Data Offset: 1
		usbOutMsgDataReq[2] = (byte)0x02;     // Data Length,		Data Offset: 2
		usbOutMsgDataReq[3] = (byte)'S';      // Device ID,		Data Offset: 3
		usbOutMsgDataReq[4] = (byte)'2';      // Data Format,		Data Offset: 4
		
		try
		{
			// The socket instance is fetched again here rather than relying on the constructor's.
			client = SCSSocketClient.getSocketInstance();
			log.info("requestCashMachineVer() : Requesting Cash Machine Version ");
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		}
		catch(IOException ioe)
		{
			log.error("requestCashMachineVer() : IO Exception ");
			throw ioe;
		}
		catch(Exception e)
		{
			log.error("requestCashMachineVer() : General Exception ");
			throw e;
		}
	}
	
	public void resetCashDevice() throws Exception
	{
		Arrays.fill(usbOutMsgDataReq, (byte)0);			
		//Create a message to send the Cash Device Reset message '1'
		usbOutMsgDataReq[0] = (byte)0x05;     // Header,	   		Data Offset: 0
		usbOutMsgDataReq[1] = (byte)0x06;     // Header,			Data Offset: 1
		usbOutMsgDataReq[2] = (byte)0x02;     // Data Length,		Data Offset: 2
		usbOutMsgDataReq[3] = (byte)'S';      // Device ID,		Data Offset: 3
		usbOutMsgDataReq[4] = (byte)'1';      // Data Format,		Data Offset: 4
		
		try
		{
			log.info(" resetCashDevice() : Sending Reset Cash Device Message");
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);

			//Delay here so we allow the cash device to Reset.
			Thread.currentThread().sleep(20);
			
			sendPendingPacket();
			sendVersionNumber();
			Thread.currentThread().sleep(1000);
			requestCashMachineVer();
			// Both flags are set before the status requests so the replies trigger the bill
			// dispenser diagnostic and coin dispenser info requests.
			setNeedBillDispenserStatus(true);
			setNeedCoinDispenserInfo(true);
			sendStatusRequests();	
			enableBillAcceptor(true);
			enableCoinAcceptor(true);
		}
		catch(IOException ioe)
		{
			log.error("resetCashDevice() : IO Exception");
			throw ioe;
		}
		catch(Exception e)
		{
			log.error("resetCashDevice() : General Exception ");
			throw e;
		}	
	}
	
	
	public String onButtonDispense() throws Exception
	{
		Arrays.fill(usbOutMsgDataReq, (byte)0);	
		dispenseStatus = "";


		// Start with the whole amount (cents) as coins, then take out whole bills from the largest
		// active cassette down; e.g. 3775 with cassettes 500, 1000, 2000 leaves 275 in coins and
		// 3500 in bills.
		dispensingInCoins = cashAccepted;
		try
		{
			int count;
			int cassetteIndex;
			//Take as much as possible out in bills, largest cassette value first; the remainder goes to coins.
			for (count = numberOfActiveCassettes - 1; count >= 0; count--) {
				cassetteIndex = activeCassetteIndices[count];
				if (cassettesActive[cassetteIndex] && dispensingInCoins >= cassetteValues[cassetteIndex]) {
					dispensingInCoins -= ((dispensingInCoins / cassetteValues[cassetteIndex]) * cassetteValues[cassetteIndex]);
				}
			}
			dispensingInBills = cashAccepted - dispensingInCoins;
			
			// A part that cannot be paid because its dispenser is not OK is dropped and reported,
			// not moved to the other dispenser.
			if(!coinDispenserOK && dispensingInCoins > 0)
			{
				dispenseStatus = localeInfo.loadLabel("cashDispenseStatusCoin");
				formattedMessage.add(dispenseStatus);
				dispensingInCoins = 0;
			}
			if(!billDispenserOK  && dispensingInBills > 0)
			{
				dispenseStatus = localeInfo.loadLabel("cashDispenseStatusBill");
				formattedMessage.add(dispenseStatus);
				dispensingInBills = 0;
			}
			if (dispensingInCoins > 0)
			{

				usbOutMsgDataReq[0] = (byte)0x05;     // Header,		Data Length : 0
				usbOutMsgDataReq[1] = (byte)0x06;     // Header,		Data Length : 1
				usbOutMsgDataReq[2] = (byte)0x04;     // Header, 		Data Length : 2
				usbOutMsgDataReq[3] = (byte)'A';      // Device,		Data Length : 3
				usbOutMsgDataReq[4] = (byte)'2';      // Data Format,	Data Length : 4

				// The coin count is sent as ASCII digits from byte 5, at least two, converted from
				// cents to dispenser units; e.g. 75 becomes '7','5', 5 becomes '0','5' and 275
				// becomes '2','7','5'. Byte 2 then counts the device, format and digit bytes.
				int coinToDispense = dispensingInCoins/coinAsPercentOfCurrencyUnit[currencyIndex];
				int digitCount = Math.max(2, String.valueOf(coinToDispense).length());
				byte[] coinArray = new byte[digitCount];
				
				while(coinToDispense != 0)		// Converts the amount to hold in array
				{
					coinArray[digitCount - 1] = (byte) (coinToDispense % 10);
					coinToDispense = coinToDispense / 10; // next digit to the left
					digitCount--;
				}
				
				if(digitCount != 0)
				{
					usbOutMsgDataReq[5] = (byte)'0';
				}
				
				for (int digit = 0; digit < coinArray.length; digit++)
					usbOutMsgDataReq[5 + digit] = (byte)(48 + coinArray[digit]);  	// Converted to ascii value for each digit.
				usbOutMsgDataReq[2] = (byte)(2 + coinArray.length);
				
				log.info(" onButtonDispense() : Sending Coin Dispense Message ");		    	
				client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			}
			// Bills are not sent here; the dispense is requested only after the diagnostic status
			// reply confirms the cassettes.
			if (dispensingInBills > 0)
			{	        	
				needBillDispenserDispense = true;
				sendRequestBillDispenserStatus();
			}
			return dispenseStatus;
		}
		catch(IOException ioe)
		{
			log.error("onButtonDispense() : IO Exception");
			throw ioe;
		}
		catch(Exception e)
		{
			log.error("onButtonDispense() : General Exception ");
			throw e;
		}
	}
	
	/**
     * HandleSystemModuleMessage : Handles the messages coming from the cash console
     * @param data - message byte array
     */
    public void handleSystemModuleMessage(byte[] data)
    {
        // Byte 5 is the message type; byte 4 already selected the system module.
        switch(data[5])
        {
        	case '1': formattedMessage.add(localeInfo.loadLabel("cashCashMachine") + ": " + localeInfo.loadLabel("cashCashMachineResetComplete"));				
        			  break;	//Cash Device in Reset
        	case '2': version = new String(data, 6, 4);
        			  date = new String(data, 10, 8);
        			  formattedMessage.add(localeInfo.loadLabel("cashCashMachineVersion") + version + ", " + 
        					  							localeInfo.loadLabel("cashCashMachineVerDate")+ ": " + date);
        			  break;		//Cash Device Version
        	case '3': validity = (data[6] == (byte)'0') ? localeInfo.loadLabel("cashCashMachineOK") : 
        													localeInfo.loadLabel("cashCashMachineNotValid");
					  // Each of the four checksum bytes is shown in hex without zero padding.
					  checkSum =  Integer.toHexString(data[7]&0xFF) + Integer.toHexString(data[8]&0xFF) + 
					  			  Integer.toHexString(data[9]&0xFF) + Integer.toHexString(data[10]&0xFF);
					  formattedMessage.add(localeInfo.loadLabel("cashCashMachineChecksum") + ": " + validity + 
							  					", " + localeInfo.loadLabel("cashCashMachineCSValue") + ": " + checkSum);
					  break;		//Cash Device Checksum Value
        	case '4': formattedMessage.add(localeInfo.loadLabel("cashCashMachine") + ": " + localeInfo.loadLabel("cashCashMachineSyncComplete"));				
			  		  break;	
        	default:  log.error("handleSystemModuleMessage() : Unexpected Cash Machine Message Received");
        
        }
    }
	
    /**
     * Reads one status byte per cassette position for the three positions; each position's message
     * is stored under status map keys 1 to 3.
     */
    private void handleBillCassetteStatus(byte[] status)
	{
		billCassetteStatusMsg = "";
		for (int cassetteCount = 0; cassetteCount < 3; cassetteCount++) {
			cassetteStatus[cassetteCount] = true; // set to false under cases for no cassette or unknown denom.
			switch (status[cassetteCount]) {
			case '\0': // NULL value returned when null cassettes were after the last valid cassette
				log.error("Bill Dispenser Dispense Status - Found NULL - EXIT SEARCH @ Position " + cassetteCount);
				cassetteStatus[cassetteCount] = false;
				// Forcing cassetteCount to exit loop
				cassetteCount = 3; 
				break;
			case 64: // 64 value was returned for all the cassettes where no cassettes were present from that position
				billCassetteStatusMsg = localeInfo.loadLabel("cashBDCassetteNotPresent");
				// A missing cassette only counts as a fault for positions that should hold an
				// active cassette.
				if (cassetteCount < numberOfActiveCassettes) {
					cassetteStatus[cassetteCount] = false;
				}
				break;
			case 'A':
			case 'B':
			case 'C':
			case 'D':
			case 'E':
			case 'F':
			case 'G':
			case 'H':
				billCassetteStatusMsg = (char)status[cassetteCount] + ": " + 
										formatCurrency(formatter.format(cassetteValues[status[cassetteCount] - 'A']/100.0));
				break;
			case 'J':
				billCassetteStatusMsg = localeInfo.loadLabel("cashCashUnknownDenomination");
				cassetteStatus[cassetteCount] = false;
				break;
			case 'a':
			case 'b':
			case 'c':
			case 'd':
			case 'e':
			case 'f':
			case 'g':
			case 'h':
				// Lower case letters are the same cassettes reported low on cash; they are shown
				// in upper case.
				billCassetteStatusMsg = (char)(status[cassetteCount] - 'a' + 'A') + ": " + 
										formatCurrency(formatter.format(cassetteValues[status[cassetteCount] - 'a']/100.0)) + ", " + 
										localeInfo.loadLabel("cashBDCassetteLowOnCash");
				break;
			default:
				log.error("Bill Dispenser Invalid Status - " + status[cassetteCount]);
				billCassetteStatusMsg = localeInfo.loadLabel("cashCashInvalidStatus");
				cassetteStatus[cassetteCount] = false;
			}
			if(!billCassetteStatusMsg.isEmpty()) {
				cashMachineStatusMap.put((byte)(1 + cassetteCount), billCassetteStatusMsg);
				formattedMessage.add(localeInfo.loadLabel("cashBDCassette") + " " + (1 + cassetteCount) + ": " + billCassetteStatusMsg); 
			}
		}
	}
	
	/**
	 * The buffer is reused between sends; sendRequestBillDispenserGeneralStatus rezeroes it, and
	 * the coin requests only overwrite bytes 3 and 4, keeping the 2-byte data length.
	 */
	public void sendStatusRequests() throws Exception
	{
		Arrays.fill(usbOutMsgDataReq, (byte)0);	
		try 
		{
			//Send Request for Bill Acceptor Status
			usbOutMsgDataReq[0] = (byte)0x05;     // Header,	   		Data Offset: 0
			usbOutMsgDataReq[1] = (byte)0x06;     // Header,			Data Offset: 1
			usbOutMsgDataReq[2] = (byte)0x02;     // Data Length,		Data Offset: 2
			usbOutMsgDataReq[3] = (byte)'B';      // Device ID,		Data Offset: 3
			usbOutMsgDataReq[4] = (byte)'1';      // Data Format,		Data Offset: 4
			log.info(" sendStatusRequests() : Sending Bill Acceptor Request Status Message");
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
			
			//Request status of Bill Dispenser
			sendRequestBillDispenserGeneralStatus();

			//Request status of Coin Acceptor
			usbOutMsgDataReq[3] = (byte)'C';      // Device ID,		Data Offset: 3 
			usbOutMsgDataReq[4] = (byte)'1';      // Data Format,		Data Offset: 4
			log.info(" sendStatusRequests() : Sending Coin Acceptor Request Status Message");
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
				
			//Request status of Coin Dispenser
			usbOutMsgDataReq[3] = (byte)'A';      // Device ID,		Data Offset: 3
			usbOutMsgDataReq[4] = (byte)'1';      // Data Format,		Data Offset: 4
			log.info(" sendStatusRequests() : Sending Coin Acceptor Dispenser Status Message");
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		
		}
		catch(IOException ioe)
		{
			log.error("sendStatusRequests() : IO Exception");
			throw ioe;
		}
		catch(Exception e)
		{
			log.error("sendStatusRequests() : General Exception ");
			throw e;
		}
	}
	
	/**
     * sendRequestBillDispenserDispense : send the bill dispense request for the amount in dispensingInBills.
     */	
	
	public void sendRequestBillDispenserDispense() throws Exception
	{
		Arrays.fill(usbOutMsgDataReq, (byte)0);
		try 
		{
			//Create a message to send the Bill Dispenser Dispense message
			usbOutMsgDataReq[0] = (byte)0x05;    	// Header,	   		Data Offset: 0
			usbOutMsgDataReq[1] = (byte)0x06;       // Header,			Data Offset: 1
			usbOutMsgDataReq[3] = (byte)'D';        // Device ID,		Data Offset: 3
			usbOutMsgDataReq[4] = (byte)'3';        // Data Format,		Data Offset: 4
			usbOutMsgDataReq[5] = (byte)'8';        // general status request, Data Length: 1, Data Offset: 5
			usbOutMsgDataReq[6] = (byte)'B';        // Multiple dispensed note, Data Length: 1, Data Offset: 6
			usbOutMsgDataReq[7] = (byte)0x1C; 		// FS (Field Separator) 
			usbOutMsgDataReq[8] = (byte)'0';        // partial dispensing + confirm without present = 0;
			
			int cassetteIndex = 0;
			remainingTotal = dispensingInBills;
			dispenseCount = 0;
			msgBytesCount = 8;
			int cassettesCount = 0;
			// Walks active cassettes from largest value to smallest; e.g. 3500 cents over 500,
			// 1000, 2000 sends one note from each, msgBytesCount reaches 8 + 3*5 = 23 and the data
			// length is 21.
			for (cassettesCount = numberOfActiveCassettes - 1; cassettesCount >= 0; cassettesCount--) {
				cassetteIndex = activeCassetteIndices[cassettesCount];
                if (remainingTotal >= cassetteValues[cassetteIndex]) {
                	dispenseCount = remainingTotal/cassetteValues[cassetteIndex];
                	remainingTotal -= (dispenseCount * cassetteValues[cassetteIndex]);
           			usbOutMsgDataReq[++msgBytesCount] = (byte)0x1C; 	// FS (Field Separator)
           			usbOutMsgDataReq[++msgBytesCount] = (byte)('A'+cassetteIndex); 	// cassette letter
           			usbOutMsgDataReq[++msgBytesCount] = (byte)(dispenseCount / 100 % 10 + (int)'0');
           			usbOutMsgDataReq[++msgBytesCount] = (byte)(dispenseCount / 10 % 10 + (int)'0');
           			usbOutMsgDataReq[++msgBytesCount] = (byte)(dispenseCount % 10 + (int)'0');
           		}
			}
			usbOutMsgDataReq[2] = (byte)(msgBytesCount - 2);    // Data Length,		Data Offset: 2
			
			// Only the count for the last cassette used is logged.
			log.info(" sendRequestBillDispenserDispense() : Sending Bill Dispense Message, Dispense Count : "+ dispenseCount);
			
    		client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);					
		}
		catch(IOException ioe)
		{
			log.error("sendRequestBillDispenserDispense() : IO Exception");
			throw ioe;
		}
		catch(Exception e)
		{
			log.error("sendRequestBillDispenserDispense() : General Exception ");
			throw e;
		}
	}
	
	
    /**
     * HandleCoinAcceptorMessage : Handles the messages coming from the coin acceptor 
     * @param data - message byte array
     */
    public void handleCoinAcceptorMessage(byte[] data)
    {
    	CAStatus = 0;
		tempStr = "";
		int amountAccepted = 0;
		
		try
		{
			switch(data[5])
			{
			// Status byte 6 is masked to 0-255 so bit tests are unsigned.
			case '1':   CAStatus = ((int)data[6] & 0x0ff);

			coinAcceptorOK = true;
			if((CAStatus & 0x10) > 0)
			{
				tempStr = localeInfo.loadLabel("cashCABusy");
				coinAcceptorOK = false;
			}        	
			// All four low bits set means deck open; a later test can still replace this text.
			if((CAStatus & 0x0f) == 0x0f)
			{
				tempStr = localeInfo.loadLabel("cashCADeckOpen");
			}
			if((CAStatus & 0x08) > 0)
			{
				if((CAStatus & 0x07) > 0)
				{
					tempStr = localeInfo.loadLabel("cashCAUnexpectedES") + " " + Integer.toHexString(CAStatus);
				}
				else
				{
					tempStr = localeInfo.loadLabel("cashCAWaitingForCoin");
				}
			}
			else
			{
				amountAccepted = 0;
				if((CAStatus & 0x40) > 0)
				{
					tempStr = localeInfo.loadLabel("cashCAUnknownCoin");
					amountAccepted = -1;
				}
				else
				{
					// Coin code is bits 0-2 and 5 (mask 0x27), matched against column 0 of
					// coinAcceptorMapping; the value times coinAsPercentOfCurrencyUnit gives
					// cents, e.g. code 2 in column 1 gives 5 cents.
					int coinBits = (CAStatus & 0x27);

					for(int i = 0; i < coinAccepterMappingSize; i++)
					{
						if(coinAcceptorMapping[i][0] == (coinBits))
						{
							amountAccepted = coinAcceptorMapping[i][currencyIndex];
							if(amountAccepted != -1)
							{
								amountAccepted *= coinAsPercentOfCurrencyUnit[currencyIndex];
							}
							cashLog.logCashActivity("Coin Acceptor", amountAccepted, 1 );
							break;
						}
					}
							// -1 comes from the table marker for a coin not valid in this
							// currency.
							if(amountAccepted == -1)
							{
								tempStr = localeInfo.loadLabel("cashCAInvalidCoin") + " " + Integer.toHexString(coinBits) + " " + localeInfo.loadLabel("cashCAForCurrency");
							}
							else if(amountAccepted == 0)
							{
								// 0x80 alone is the idle status with no coin.
								if(CAStatus == 0x80)
								{
									tempStr = localeInfo.loadLabel("cashCANormal");
								}
								else if(coinBits == 0x07)
								{
									tempStr = localeInfo.loadLabel("cashCARejected");
								}
								else
								{
									tempStr = localeInfo.loadLabel("cashCAUnexpectedDS") + " " + Integer.toHexString(CAStatus);
								}
							}
							else
							{
								tempStr = localeInfo.loadLabel("cashCACoinAccepted") + " " + formatCurrency(formatter.format(amountAccepted/100.0));
								cashAccepted += amountAccepted;
								cashMachineStatusMap.put((byte)4, formatCurrency(formatter.format(cashAccepted/100.0)));
							}
						}
						// The acceptor is re-enabled after any coin event while the cash tab is
						// shown.
						if(amountAccepted != 0 && SCSDiagsMainLayout.isCashTab())
						{
							enableCoinAcceptor(true);
						}
					}
			cashMachineStatusMap.put((byte)9, tempStr);
		    tempStr1 = localeInfo.loadLabel("cashCAString") + " " + tempStr;
		    formattedMessage.add(tempStr1);
		    break;	                             	
						
			default:	tempStr = "";
			// Dumps the data bytes from the device ID on, in unpadded hex.
			for (int loop = 0; loop < data[2]; loop++) {
				tempStr = tempStr + Integer.toHexString(data[3 + loop]);
			}
			tempStr = localeInfo.loadLabel("cashCAUnexpectedMessage") + ": " + tempStr;
			formattedMessage.add(tempStr);
			break;
			}
		}
		catch(IOException ioe)
	    {
			log.error("handleCoinAcceptorMessage() : IO Exception");
			log.error("IOException Trace", ioe);
			SCSDiagsMainLayout.setExceptionFlag(true);
			SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"),
                     							  localeInfo.loadDisplayString("SCSConnectionReset") + 
                     							  localeInfo.loadDisplayString("SCSRestartApp"));
	    }
		catch(Exception e)
	    {
			log.error("handleCoinAcceptorMessage() : General Exception ");
			log.error("General Exception Trace", e);
	    }
    }

	public void requestCDDispenseDetails() throws Exception
	{
		Arrays.fill(usbOutMsgDataReq, (byte)0);	
		//Create a message to send the Coin Dispenser Request Dispense Details message '9' 
		usbOutMsgDataReq[0] = (byte)0x05;     	// Header,	   			Data Offset: 0
		usbOutMsgDataReq[1] = (byte)0x06;     	// Header,			Data Offset: 1
		usbOutMsgDataReq[2] = (byte)0x02;     	// Data Length,		Data Offset: 2
		usbOutMsgDataReq[3] = (byte)'A';      	// Device ID,		Data Offset: 3
		usbOutMsgDataReq[4] = (byte)'9';      	// Data Format,		Data Offset: 4
		
		try
		{
			log.info(" requestCDDispenseDetails() : Sending Coin Dispenser Request Dispense Details Message");
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		}
		catch(IOException ioe)
		{
			log.error("requestCDDispenseDetails() : IO Exception");
			throw ioe;
		}
		catch(Exception e)
		{
			log.error("requestCDDispenseDetails() : General Exception ");
			throw e;
		}
	}
    /* METHOD: HandleCoinDispenserMessage : Handles the messages coming from the coin dispenser
     * @param data - message byte array
     */
    public void handleCoinDispenserMessage(byte[] data)
    {
    	coinDispenserStatus = 0;
    	tempStr = "";
    	tempStr1 = "";
	    // Re-read on every message; Baltimore models need version, then model, then config, others
	    // just config.
	    isBaltimoreModel = SCSSecurityController.isBaltimoreModel();
	    
		try
		{
			int deviceDataCounter = 0;
			switch(data[5])
			{
				case '1':  //request general status response

					coinDispenserStatus = ((int)data[6] & 0x0ff);

					coinDispenserOK = true;
					tempStr = "";
					// Bits 0-4 are faults; each one marks the coin dispenser not OK.
					if ((coinDispenserStatus&0x001) > 0) {
						tempStr = tempStr + ", " + localeInfo.loadLabel("cashCDCommError");
						coinDispenserOK = false;
					}
					if ((coinDispenserStatus&0x002) > 0) {
						tempStr = tempStr + ", " + localeInfo.loadLabel("cashCDFuncError");
						coinDispenserOK = false;
					}           	
					if ((coinDispenserStatus&0x004) > 0) {
						tempStr = tempStr + ", " + localeInfo.loadLabel("cashCDOffline");
						coinDispenserOK = false;
					}
					if ((coinDispenserStatus&0x008) > 0) {
						tempStr = tempStr + ", " + localeInfo.loadLabel("cashCDBusy");
						coinDispenserOK = false;
					}
					if ((coinDispenserStatus&0x010) > 0) {
						tempStr = tempStr + ", " + localeInfo.loadLabel("cashCDLowOnCoins");
						coinDispenserOK = false;
					}
					if ((coinDispenserStatus&0x020) > 0) {
						// Dispense finished with no fault bits: the coin part is taken off the
						// total and the per-denomination details are requested.
						if ((coinDispenserStatus&0x00f) == 0) {
							tempStr = tempStr + ", " + localeInfo.loadLabel("cashCDCoinsDispensed");
							cashAccepted -= dispensingInCoins;
							cashMachineStatusMap.put((byte)4, formatCurrency(formatter.format(cashAccepted/100.0)));
							//Request the Coin Dispenser Status to determine the number of coins that were dispensed.
							requestCDDispenseDetails();
						}
						else if ((coinDispenserStatus&0x001) > 0 || (coinDispenserStatus&0x002) > 0 || (coinDispenserStatus&0x004) > 0) {
							tempStr = localeInfo.loadLabel("cashCDCoinDispenseError") + ", " + localeInfo.loadLabel("cashCDCoinValueIncorrect");
							coinDispenserOK = false;
						}
						else {
							tempStr = tempStr + ", " + localeInfo.loadLabel("cashCDDispenseFailed");
						}
						// Cleared whatever the outcome so the dispense button can be enabled
						// again.
						dispensingInCoins = 0;
					}

					if ((coinDispenserStatus&0x080) > 0) {  // idle.
						if (tempStr.isEmpty()) { tempStr = localeInfo.loadLabel("cashCDReady"); }
					}
					else if (tempStr.isEmpty()) { 
						tempStr = localeInfo.loadLabel("cashCDOnline");
						// An online but not idle dispenser triggers another info request below.
						needCoinDispenserInfo = true;
					}

					if ((coinDispenserStatus&0x00f) == 0 && needCoinDispenserInfo) {
						if (isBaltimoreModel) {
							sendRequestCoinDispenserVersion();
						}
						else {
							sendRequestCoinDispenserConfig();  
						}
					}
					if(!tempStr.isEmpty()) {
						tempStr = tempStr.trim().replaceAll("^,+(?!$)",""); 
						formattedMessage.add(localeInfo.loadLabel("cashCDString") + " "+ tempStr);
						cashMachineStatusMap.put((byte)10,tempStr);
					}	
					break;
				case '3':  // request version response; the version string starts at offset 6
					needCoinDispenserInfo = false;
					// Data length counts from the device ID, so the text length is length minus
					// three.
					CDVersion = new String(data, 6, data[2]-3);   // needed for Baltimore models.
					tempStr = localeInfo.loadLabel("cashCDVersion") + " " + CDVersion;
					formattedMessage.add(tempStr);
					cashMachineStatusMap.put((byte)11,CDVersion);
					//Request the Coin Dispenser Model. This will be used to determine the denomination
					//for the coin dispensers.
					sendRequestCoinDispenserModel();
					break;
				case '4':  // request config response: a '-' separated list of denominations after two leading characters

						// On Baltimore models the flag was already cleared by the version reply.
						if (!isBaltimoreModel) {
							needCoinDispenserInfo = false;
						}

						CDConfig = new String(data, 6, data[2]-3);  // needed for non-Baltimore models
						tempStr = localeInfo.loadLabel("cashCDConfig") + " " + CDConfig;
						formattedMessage.add(tempStr);

						for(int CDDenomCount = 0; CDDenomCount < 8; CDDenomCount++)
							coinDispenserDenoms[CDDenomCount] = 0;

						// Exactly eight '-' separated numbers are expected after the two leading
						// characters; fewer throw and end up in the general catch.
						tokens = CDConfig.substring(2).split("-"); // skip the two leading characters
						for (int tokenCount = 0; tokenCount < 8; tokenCount++) {
							cdDenom = Integer.parseInt(tokens[tokenCount]);
							if (coinDispenserIsHopper) {      // denominations taken in the order given for a hopper.
								coinDispenserDenoms[tokenCount] = cdDenom;
							}
							else {
								// Cassette style denominations are inserted in descending order
								// and duplicates dropped; e.g. 25,5,10,25 gives 25,10,5.
								int denomCount = 0; // cassette style: insert into the array keeping descending order.
								while (denomCount < 8 && coinDispenserDenoms[denomCount] > cdDenom) {
									// continue down the array positions until either one is empty or we find an equal value, or one smaller
									denomCount++;
								}
								// If equal, it's a duplicate value, so skip it.  Otherwise shift the smaller values down
								// and insert the value at this position.
								if (coinDispenserDenoms[denomCount] != cdDenom) {
									int denomCount2 = 7;
									while (denomCount2 > denomCount) {
										coinDispenserDenoms[denomCount2] = coinDispenserDenoms[denomCount2 - 1];
										denomCount2--;
									}
									coinDispenserDenoms[denomCount] = cdDenom;
								}
							}
						}
						break;
				case '5': // request model response; model characters at offsets 6 and 7, '0' at offset 7 means cassette style

					// 0x30 is ASCII '0', which means cassette style; anything else is a hopper.
					coinDispenserIsHopper = (data[7] != 0x30);  
					tempStr = localeInfo.loadLabel("cashCDModel") + " " + (char)data[6] + (char)data[7] + " " + 
							(coinDispenserIsHopper ? localeInfo.loadLabel("cashCDHopper") : localeInfo.loadLabel("cashCDCassette"));
					formattedMessage.add(tempStr);

					//Request the Coin Dispenser Configuration
					sendRequestCoinDispenserConfig();        
					break;

				case '9': // dispense details response; one ASCII digit count per denomination

					// 0x3F ('?') means details are not ready yet, so they are requested again.
					if (data[6] == 0x3F) {
						// details not available, request them again
						requestCDDispenseDetails();
					}
					else {
						// Byte deviceDataCounter+3 holds the ASCII count for denomination
						// deviceDataCounter-3, starting at offset 6; '0' entries are skipped.
						for (deviceDataCounter = 3; deviceDataCounter < data[2]; deviceDataCounter++) {  // skip devID, 2 data id bytes
							if (data[deviceDataCounter + 3] != 48) {
								int coin = coinDispenserDenoms[deviceDataCounter - 3] * coinAsPercentOfCurrencyUnit[currencyIndex];
								cashLog.logCashActivity("Coin Dispenser", coin, data[deviceDataCounter+3] - '0');  // must be digits 0 to 9
								tempStr = localeInfo.loadLabel("cashCDDispensedString") + " " + (char)data[deviceDataCounter+3] + " x " +formatCurrency(formatter.format(coin/100.00));
								formattedMessage.add(tempStr);
							}
						}
					}
					break;

				default:	tempStr = "";
				count = 0;
				while( count < data[2])
				{
					tempStr = tempStr + " " + Integer.toHexString(data[3 + count]);
					count++;
				}
				tempStr = localeInfo.loadLabel("cashCDUnexpectedMessage") + ": " + tempStr.trim();
				formattedMessage.add(tempStr);
				break;
			}
		}
		catch(IOException ioe)
		{
			log.error("handleCoinDispenserMessage() : IO Exception");
			log.error("IOException Trace", ioe);
			SCSDiagsMainLayout.setExceptionFlag(true);
			SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"),
                     							  localeInfo.loadDisplayString("SCSConnectionReset") + 
                     							  localeInfo.loadDisplayString("SCSRestartApp"));	    	
		}
		catch(Exception e)
        {
        	log.error("handleCoinDispenserMessage\t() : General Exception ");
        	log.error("General Exception Trace", e);
        }
    }	
	
	
    
    public void handleBillDispenserMessage(byte[] data)
    {
		tempStr = "";
		tempStr1 = "";
		int status = 0;
		try
		{
			switch(data[5])
			{
				// Byte 5 is the message type; the general status reply ('2') drives the pending
				// diagnostic or dispense request.
				case '0': //Bill Dispenser Busy '0'(30)
					billDispenserOK = false;
					billDispenserStatus = localeInfo.loadLabel("cashBDBusy");
					formattedMessage.add(localeInfo.loadLabel("cashBDString") + " " + billDispenserStatus);	
					cashMachineStatusMap.put((byte)0,billDispenserStatus);
					break;
				case '1': //Bill Dispenser Was Reset '1'(31)
					//Set the Bill Dispenser Status flag and indicate this in the status box.
					billDispenserOK = true;
					billDispenserStatus = localeInfo.loadLabel("cashBDWasReset");
					formattedMessage.add(localeInfo.loadLabel("cashBDString") + " " + billDispenserStatus);	
					cashMachineStatusMap.put((byte)0,billDispenserStatus);
					break;
				case '2': //Bill Dispenser Status
					status = ((int)data[6] & 0x0ff);
					
					// Bit 0 means offline and bit 1 a comm error; either one asks for status again
					// on a later reply.
					if ((status&0x03) > 0) {
						if ((status&0x01) > 0) {
							tempStr = localeInfo.loadLabel("cashBDOffline");
						}
						else {
							tempStr = localeInfo.loadLabel("cashBDCommError");
						}
						needBillDispenserStatus = true;  // try later for status.
						billDispenserOK = false; 
					}          	         	
					else {
						if ((status&0x04) > 0) {
							tempStr = localeInfo.loadLabel("cashBDBusy");
							billDispenserOK = false;
						}
						else {
							tempStr = localeInfo.loadLabel("cashBDReady");
							billDispenserOK = true;
						}
					}
					if ((status&0x010) > 0) {
						tempStr = tempStr + ", " + localeInfo.loadLabel("cashBDCassetteLowOnCash");
					}	

					formattedMessage.add(localeInfo.loadLabel("cashBDString") + " " + tempStr);
					billDispenserStatus = tempStr;
					cashMachineStatusMap.put((byte)0,billDispenserStatus);
					// A pending diagnostic request takes priority; the dispense is only sent once
					// no diagnostic reply is awaited.
					if (billDispenserOK) {
						if (needBillDispenserStatus)
						{
							needBillDispenserStatus = false;
							sendRequestBillDispenserStatus(); 
						}
						else if (needBillDispenserDispense && !waitingForBillDispenserStatus)
						{
							needBillDispenserDispense = false;
							sendRequestBillDispenserDispense();
						}
					}
					break;

				case '3': //Bill Dispenser Solicited Status

					//data[6] must be the bill dispenser unit ID '8' (0x38)
					if (data[6] != (byte)0x38) {
						log.error("handleBillDispenserMessage() : Device ID - " + data[3] + " is INVALID!!!");
						break;
					}
					switch (data[7])
					{   		
						case '0':

							formattedMessage.add(localeInfo.loadLabel("cashBDString") + " " + localeInfo.loadLabel("cashBDCommandRejected") + ": " + Integer.toHexString(data[8]) + " " + Integer.toHexString(data[9]));
							dispensingInBills = 0;	          			
							break;
						case '4':
							formattedMessage.add(localeInfo.loadLabel("cashBDString") + " " + localeInfo.loadLabel("cashBDSolicitedStatus") + " " + Integer.toHexString(data[8]) + " " + Integer.toHexString(data[9]));
							// Copies the 53 bytes after offset 11 so status bytes of cassettes
							// start at index 0.
							System.arraycopy(data,11,BDStatusBytes,0,53);
							handleBillCassetteStatus(BDStatusBytes);
							break;

						case '5': //Bill Dispenser Diagnostic Status			 	
							
							waitingForBillDispenserStatus = false;
							tempStr = "";
							diagStatus = ((int)data[8] & 0x0ff);
					
							// Any of the low six bits marks a dispenser fault and stops bill
							// dispensing.
							if( (diagStatus & 0x3F) != 0x00 )
							{
								if ((diagStatus&0x20) > 0) {
									tempStr = tempStr + ", " + localeInfo.loadLabel("cashBDExitSensorBlock");
								}
								if ((diagStatus&0x10) > 0) {
									tempStr = tempStr + ", " + localeInfo.loadLabel("cashBDExitPickerMismatch");
								}
								if ((diagStatus&0x08) > 0) {
									tempStr = tempStr + ", " + localeInfo.loadLabel("cashBDDispenseTimeOut");
								}
								if ((diagStatus&0x02) > 0) {
									tempStr = tempStr + ", " + localeInfo.loadLabel("cashBDMotorMxFail");
								}
								if ((diagStatus&0x01) > 0) {
									tempStr = tempStr + ", " + localeInfo.loadLabel("cashBDMotorIntFail");
								}
								if ((diagStatus&0x04) > 0) {
									tempStr = tempStr + ", " + localeInfo.loadLabel("cashBDProximityFail");
								}
								billDispenserOK = false;
								tempStr = tempStr.trim().replaceAll("^,+(?!$)","");
								formattedMessage.add(localeInfo.loadLabel("cashBDString") + " "+ tempStr);
								billDispenserStatus = tempStr;
								cashMachineStatusMap.put((byte)0,billDispenserStatus);								
							}        

							// Each cassette has a 6-byte block starting at offset 10; byte 0 equal
							// to 0x40 means not present, byte 4 holds the denomination in bits 0-2
							// (0 to 7 = A to H) and fault bits 4 and 5.
							for (int cassettesCounter = 0; cassettesCounter < 3; cassettesCounter++) {
								cassetteStatus[cassettesCounter] = true;
								for (int cassettesCount = 0; cassettesCount < 1; cassettesCount++) {
									if (data[10 + (cassettesCounter*6) + cassettesCount] == (byte)0x40) {
										tempStr = localeInfo.loadLabel("cashBDCassetteNotPresent");
										if (cassettesCounter < numberOfActiveCassettes) {
											cassetteStatus[cassettesCounter] = false;
										}
									}
									else {
										denomination = data[10 + (cassettesCounter*6) + 4] & 0x7;  // position 4 has denomination.  Here, 0 to 7 = A to H.
										// A detected cassette whose letter is not configured
										// active is reported to the user but still listed.
										if (!cassettesActive[denomination]) {
											SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"),
													localeInfo.loadDisplayString("SCSBillDispCassetteInvalidConfig1") + " " + 
													(char)('A'+denomination) + " " + 
													localeInfo.loadDisplayString("SCSBillDispCassetteInvalidConfig2"));
											log.error("Bill Dispenser Cassette " + (char)('A'+denomination) + " was detected but this denomination was not configured to be active.");
										}
										tempStr = (char)('A'+denomination) + ": " + 
												  formatCurrency(formatter.format(cassetteValues[denomination]/100.0)) + ", " +
												  localeInfo.loadLabel("cashBDCassetteActive");
										if ((data[10 + (cassettesCounter*6) + 0] & 0x20) > 0) {
											tempStr = tempStr + ", " + localeInfo.loadLabel("cashBDCassetteLowOnCash");
										}
										if ((data[10 + (cassettesCounter*6) + 4] & 0x20) > 0) {
											tempStr = tempStr + ", " + localeInfo.loadLabel("cashBDCassettePickerFault");
											cassetteStatus[cassettesCounter] = true;
										}
										if ((data[10 + (cassettesCounter*6) + 4] & 0x10) > 0) {
											tempStr = tempStr + ", " + localeInfo.loadLabel("cashBDCassetteFault");
											cassetteStatus[cassettesCounter] = true;
										}	
									}
									formattedMessage.add(localeInfo.loadLabel("cashBDCassette") + " " + (1 + cassettesCounter) + ": " + tempStr);
									cashMachineStatusMap.put((byte)(1 + cassettesCounter),tempStr);
								}
							}
							// Completes the sequence started by onButtonDispense: the dispense is
							// sent only after this reply and only if no fault was found.
							if (billDispenserOK && needBillDispenserDispense) {
								needBillDispenserDispense = false;
								sendRequestBillDispenserDispense();
							}
							break;

						case 'B':  //dispense result for each cassette
							Arrays.fill(BDDispenseData, (byte)0);
							cassette = 0;
							dispensed = 0;
							rejected = 0;
							totalDispensed = 0;
							count = 0;
							buffer = "";
							cashAcceptedString = "";
							// The 56 bytes from offset 8 hold optional data up to the first 0x1C,
							// followed by one 9-byte record per cassette.
							System.arraycopy(data,8,BDDispenseData,0,56);

							tempStr1 = "";
							while ((BDDispenseData[count] != 0x1c) && (count < data[2] - 5) ) {
								// Single hex digits get a '0' prefix; negative bytes give
								// "ffffff.." text, whose leading f's are stripped below.
								tempStr1 = tempStr1 + " " + (Integer.toHexString(BDDispenseData[count]).length() == 1 ? 0 + Integer.toHexString(BDDispenseData[count]) : Integer.toHexString(BDDispenseData[count]) );
								count++;
							}

							tempStr1 = tempStr1.trim().replaceAll("^f+(?!$)","");
							tempStr = localeInfo.loadLabel("cashBDOptionalDispenseData") + " " + tempStr1.toUpperCase();
							// The optional data line is only shown when it held more than two
							// bytes.
							if(count+1 > 3)
							{
								formattedMessage.add(tempStr);
							}
							// Each record: FS, position char, cassette letter, three ASCII digits
							// dispensed, three ASCII digits rejected; e.g. "B005000" means 5 notes
							// from B, none rejected.
							while (BDDispenseData[count] == 0x1c)  // pointing to 0x1c field separator
							{
								cassette = BDDispenseData[count + 2];
								if (cassette >= 'a' && cassette <= 'z')
									cassette = cassette - 'a' + 'A';  // convert lowercase cassette letters to uppercase
								buffer = new String(BDDispenseData, count + 3, 3);
								dispensed=Integer.parseInt(buffer);
								buffer = new String(BDDispenseData, count + 6, 3);
								rejected=Integer.parseInt(buffer);

								formattedMessage.add(localeInfo.loadLabel("cashBDCassette") + ": " + (char)BDDispenseData[count+1] + ": " + (char)cassette + ": " + localeInfo.loadLabel("cashBDCashDispensed") + " : " + dispensed + " x " + 
										formatCurrency(formatter.format(cassetteValues[cassette - 'A']/100.0)) + ", " + localeInfo.loadLabel("cashBDCashRejected") + ": " + rejected);
								cashLog.logCashActivity("Bill Dispenser", cassetteValues[cassette - 'A'] , dispensed );

								if(rejected != 0)
									cashLog.logCashActivity("Bill Reject Bin", cassetteValues[cassette - 'A'] , rejected );

								log.info("handleBillDispenserMessage() : dispensed : "+dispensed);
								//Calculate the total amount dispensed.
								totalDispensed += cassetteValues[cassette - 'A'] * dispensed;

								log.info("sendRequestBillDispenserDispense() : Total Dispensed : "+totalDispensed);
								//Increment count by 9 to pick up next cassette letter.
								count += 9;
							}

							// Only what the dispenser reports is removed from the total; a
							// shortfall stays as accepted cash and is reported below.
							cashAccepted = cashAccepted - totalDispensed;
							log.info("handleBillDispenserMessage() : Cash After Dispensing : "+cashAccepted);

							if(totalDispensed != dispensingInBills)
							{
								formattedMessage.add(localeInfo.loadLabel("cashBDProblem") + ": " + localeInfo.loadLabel("cashBDDispensedOnly")+ " " + 
										formatCurrency(formatter.format(totalDispensed/100.0)));
							}

							cashAcceptedString = formatter.format(cashAccepted/100.00);
							cashMachineStatusMap.put((byte)4, formatCurrency(cashAcceptedString));
							dispensingInBills = 0;
							break;  

						case 'a':
							formattedMessage.add(localeInfo.loadLabel("cashBDString") + " " + localeInfo.loadLabel("cashBDUnSolicitedStatus") + " " + Integer.toHexString(data[8]).toUpperCase());
							byte[] BCStatus = new byte[64];
							System.arraycopy(data,10,BCStatus,0,54);
							handleBillCassetteStatus(BCStatus);
							//Send  Diag Status Request to determine Cassette Count.
							sendRequestBillDispenserStatus();
							break;
						default: tempStr = "";
						count = 0;
						while( count < data[2])
						{
							tempStr = tempStr + " " + Integer.toHexString(data[3 + count]);
							count++;
						}
						tempStr = localeInfo.loadLabel("cashBDUnexpectedMsg") + ": " + tempStr.trim();
						formattedMessage.add(tempStr);
						break;
					}
					break;
				case '4': //Solicited Adjust Thickness Status

					// Thickness replies are only consumed while the thickness dialog is open;
					// otherwise the helper returns true and nothing is shown.
					if( HandleAdjustThicknessStatusData(data) == false){	// returns true if message processed here, else false.
						tempStr = localeInfo.loadLabel("cashBDUnexpectedMsg") + ": ";
						for (int loop=0; loop<data[2]; loop++) {
							tempStr = tempStr + " " + Integer.toHexString(data[3 + loop]);
						}
						formattedMessage.add(tempStr);
					}
					break;

				default:	tempStr = "";
				count = 0;
				while( count < data[2])
				{
					tempStr = tempStr + " " + Integer.toHexString(data[3 + count]);
					count++;
				}
				tempStr = localeInfo.loadLabel("cashBDUnexpectedMsg") + ": " + tempStr.trim();
				formattedMessage.add(tempStr);
				break;
			}
		}
		catch(IOException ioe)
		{
			log.error("handleBillDispenserMessage() : IO Exception");
			log.error("IOException Trace", ioe);
			SCSDiagsMainLayout.setExceptionFlag(true);
			SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"),
        			  localeInfo.loadDisplayString("SCSConnectionReset") +
        			  localeInfo.loadDisplayString("SCSRestartApp"));
		}
		catch(Exception e)
        {
        	log.error("handleBillDispenserMessage() : General Exception ");
        	log.error("General Exception Trace", e);
        }
    }	
	
	/**
     * processCashDeviceMessages : Process Coin and Bill Acceptor Status Messages
     * @param data - message byte array
     */
    public java.util.List<String> processCashDeviceMessages(byte[] data)
    {
		try
		{
			//Get the sequence number from the Cash Device
			currentCADSequenceNo = data[3] & 0xFF;
			
			//Send the Acknowledgment to the Cash Device
			sendAcknowledgePacket(currentCADSequenceNo);
	
			//Clear the formatted message each time from this method is called so we only have 1 time in the arraylist 
			formattedMessage.clear();
			// Byte 4 is the source device in lower case: a coin dispenser, b bill acceptor, c coin
			// acceptor, d bill dispenser, s system module.
			switch(data[4])
			{
				case (byte)'a':	handleCoinDispenserMessage(data);
								break;
				case (byte)'b':	handleBillAcceptorMessage(data);
								break;		
				case (byte)'c':	handleCoinAcceptorMessage(data);
								break;		
				case (byte)'d':	handleBillDispenserMessage(data);
								break;		
				case (byte)'s':	handleSystemModuleMessage(data);
								break;		
				default	  :		log.error(" processCashDeviceMessages() : Unexpected Message Received");
			}
			//Enable/ Disable the cash dispensing.
			SCSDiagsMainLayout.enableCashDispense((cashAccepted > 0 && (dispensingInCoins == 0) && (dispensingInBills == 0)));
		}
		catch(Exception e)
		{
			log.error("processCashDeviceMessages() : General Exception ");
			log.error("General Exception Trace ", e);
		}
		return formattedMessage;
    }
	
	/*
	 * Method : initializeCashDevicesTab - This method is used to initialize the Cash Devices Tab.
	 */
	
	private void initializeCashDevicesTab()
	{
		//Reset values for the cash dispensing.
		cashAccepted = 0;
		dispensingInBills = 0;
		dispensingInCoins = 0;
		// A currency code not in currencyIndexMap returns null and fails on unboxing; values above
		// 11 fall back to column 1.
		currencyIndex = currencyIndexMap.get(SCSDiagsConfigLoader.getCurrency());
		if(currencyIndex > 11) {
			//Fall back to the first currency column if the index is out of range
			currencyIndex = 1;
		}

		for (int cassetteCount = 0; cassetteCount< 8; cassetteCount++) {
			cassetteValues[cassetteCount] = cassetteMapping[cassetteCount][currencyIndex] * 100; // in cents
		}

		cassettesActive[0] = SCSDiagsConfigLoader.isCashMachineCassetteAInstalled();
		cassettesActive[1] = SCSDiagsConfigLoader.isCashMachineCassetteBInstalled();
		cassettesActive[2] = SCSDiagsConfigLoader.isCashMachineCassetteCInstalled();
		cassettesActive[3] = SCSDiagsConfigLoader.isCashMachineCassetteDInstalled();
		cassettesActive[4] = SCSDiagsConfigLoader.isCashMachineCassetteEInstalled();
		cassettesActive[5] = SCSDiagsConfigLoader.isCashMachineCassetteFInstalled();
		cassettesActive[6] = SCSDiagsConfigLoader.isCashMachineCassetteGInstalled();
		cassettesActive[7] = SCSDiagsConfigLoader.isCashMachineCassetteHInstalled();
		
		/* 
		 * ordered by value, smallest first. activeCassettes[] are array indices for cassette positions, denominations are found from cassetteValues[positionIndex]
		 */
		numberOfActiveCassettes = 0;
		// Insertion sort by cassette value, ascending; with a fourth active cassette only the three
		// smallest values are kept in the 3-slot array before the count is capped.
		for (int cassetteCount = 0; cassetteCount < 8; cassetteCount++) {
			if (cassettesActive[cassetteCount]) {
				int cassettesCount = 0;
				while (cassettesCount < numberOfActiveCassettes && cassettesCount < 3 && 
					cassetteValues[activeCassetteIndices[cassettesCount]] < cassetteValues[cassetteCount]) {
					cassettesCount++;
				}
				// entries from the insertion position onwards are shifted up to make room.
				int cassettesCounter = 2;
				while (cassettesCounter > cassettesCount) {
					activeCassetteIndices[cassettesCounter] = activeCassetteIndices[cassettesCounter - 1];
					cassettesCounter--;
				}
				if (cassettesCount < 3) {
					activeCassetteIndices[cassettesCount] = cassetteCount;
				}
				numberOfActiveCassettes++;
			}
		}
		if (numberOfActiveCassettes > 3) {
			// Unexpected value. Log as error and set to max of 3, ignoring the extras.
			log.error("Invalid configuration: " + 
				numberOfActiveCassettes + "cassettes are active but no more than 3 are supported.");
			numberOfActiveCassettes = 3;
		}

		// All pending and OK flags are cleared so dispensing stays off until fresh status replies
		// arrive.
		waitingForBillDispenserStatus = false; 
		needBillDispenserStatus = false;	
		needBillDispenserDispense = false;
		needCoinDispenserInfo = false;
		coinAcceptorOK = false;
		billAcceptorOK = false;
		coinDispenserOK = false;
		billDispenserOK = false;

		for (int cassetteStatusCounter = 0; cassetteStatusCounter < 3; cassetteStatusCounter++) {
			cassetteStatus[cassetteStatusCounter] = false;
		}

		coinDispenserIsHopper = false;
		for (int CDDenomsCounter = 0; CDDenomsCounter < 8; CDDenomsCounter++) {
			coinDispenserDenoms[CDDenomsCounter] = 0;
		}
	}	
	
	public void requestFujitsuBDStatus() throws Exception
	{	
			Arrays.fill(usbOutMsgDataReq, (byte)0);

			usbOutMsgDataReq[0] = (byte)0x05;     // Header, Data Offset: 0
			usbOutMsgDataReq[1] = (byte)0x06;     // Header, Data Offset: 1
			usbOutMsgDataReq[2] = (byte)0x0A; 	  // Header, Data Offset: 2
			usbOutMsgDataReq[3] = (byte)'D';      // Device ID, Data Offset: 3
			usbOutMsgDataReq[4] = (byte)'4';      // Data Format, Data Offset: 4
			// Byte 2 is 0x0A: ten bytes from the device ID to the field separator at offset 12.
			usbOutMsgDataReq[5] = (byte)'`';      // '`'- Device ID of the PU, Data Offset: 5  
			usbOutMsgDataReq[6] = (byte)0x01;      // Data Offset: 6  
			usbOutMsgDataReq[7] = (byte)0xFF;      // 'FF'- Select for all the function, Data Offset: 7  
			usbOutMsgDataReq[8] = (byte)0x00;      // Two binary bytes for FixedCheckValue
			usbOutMsgDataReq[9] = (byte)0x00;      //  high order byte and the low order byte, Data Offset: 8,9
			usbOutMsgDataReq[10] = (byte)0x01;     //  data id of diagnostic status and adjust thickness status 
			usbOutMsgDataReq[11] = (byte)0x00;     //  Data Offset: 10, 11
			usbOutMsgDataReq[12] = (byte)0x1c;     // 0x1c -field separator
			
			try
			{
				log.info(" requestFujitsuBDStatus() : Requesting for Ajdust Thickness sensor");
				client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
				// Cleared after sending so the next 'D' block is plotted as the first.
				FirstBlockSeen= false;
			}
			catch(IOException ioe)
			{
				log.error("requestFujitsuBDStatus() : IO Exception ");
				throw ioe;
			}
			catch(Exception e)
			{
				log.error("requestFujitsuBDStatus() : General Exception ");
				throw e;
			}
	}	
	
	
	/**
	 * Returns true when the message was handled here or ignored because the dialog is closed,
	 * false for an unknown type so the caller can report it.
	 */
	private boolean HandleAdjustThicknessStatusData(byte[] data) throws Exception  // returns true if data used here, else false.
	{
    	boolean bRC = true;	// assume true
		if(SCSDiagsThickness.getThicknessDialogClosed()){
			return bRC;
		}
		switch(data[6]){
		
		case 'D':		//Message containing Adjust Thickness Data or Version Information.
			if( FirstBlockSeen == false ){	// check for first message, this contains the version data to display.
				// The sensor value at offset 32 is placed on an 18-position plot; e.g. 0xE5 (229)
				// gives index 6, values below 0xDF show '<' and above 0xF0 show '>'.
				int value = (data[32] & 0xFF); // isolate the sensor value, convert byte to int unsigned
				int index = value - 0xDF;
				byte[] szPlotLine = new byte[80];
				
				String str2 = new String( "|     .....     |   Value: " + String.format("%03d", (Integer)value) );
				szPlotLine = str2.getBytes();
				
				// mark the sensor value position on the plot line, or '<' / '>' when out of range
				if(index < 0) 
					szPlotLine[0] = '<';
				else if( index > 17 )
					szPlotLine[17] = '>';
				else
					szPlotLine[index] = '*';
				thicknessStatusStr = new String(szPlotLine);
				SCSDiagsThickness.addStatusMsg(thicknessStatusStr.trim());
				FirstBlockSeen = true;
				SCSDiagsThickness.updateVersionInfo(data);
				log.info("HandleAdjustThicknessStatusData(): data added in Thickness Dialog");
			}
			break;		
        	
		case 'X':	// Message reporting Bill Dispenser State. Status request issued upon this info.
			requestFujitsuBDStatus();
			break;
		default:
			bRC = false;
		}	
		return bRC;
    }
	
	/**
	 * Takes an amount string such as "12.50" and formats it for the current locale; with no locale
	 * it is returned as is, and on a parse failure an empty string is returned.
	 */
	public String formatCurrency(String currency)
	{
		try
		{
			if(null != SCSDiagsConfigLoader.getCurrentLocale())
			{
				formattedCurrencyString =  currencyFormatter.format(Double.parseDouble(currency));
			}
			else
			{
				formattedCurrencyString =  currency;
			}
		}
		catch(Exception ex)
		{
			log.error("formatCurrency(): Exception ocurred: ",ex);
			formattedCurrencyString = "";
		}
		
		return formattedCurrencyString;
	}
	/*
	 * METHOD : calibrateBillAcceptor.
	 */
	public void calibrateBillAcceptor() throws Exception
	{
		Arrays.fill(usbOutMsgDataReq, (byte)0);	
		//Create a message to send the bill acceptor calibrate request. 
		usbOutMsgDataReq[0] = (byte)0x05;     // Header,	   		Data Offset: 0
		usbOutMsgDataReq[1] = (byte)0x06;     // Header,			Data Offset: 1
		usbOutMsgDataReq[2] = (byte)0x02;     // Data Length,		Data Offset: 2
		usbOutMsgDataReq[3] = (byte)'B';      // Device ID,		Data Offset: 3
		usbOutMsgDataReq[4] = (byte)'6';      // Data Format,		Data Offset: 4
		try
		{
			log.info(" calibrateBillAcceptor() : Sending Request calibrate bill acceptor");
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		}
		catch(IOException ioe)
		{
			log.error("calibrateBillAcceptor() : IO Exception");
			throw ioe;
		}
		catch(Exception e)
		{
			log.error("calibrateBillAcceptor() : General Exception ");
			throw e;
		}
	}
	/*
	 * METHOD : sendFirmwareVersion - Send Firmware revision Packet to the Cash Device
	 */
	public void sendFirmwareVersion(boolean appVersion) throws Exception{
		Arrays.fill(usbOutMsgDataReq, (byte)0);
		//Create a message to send the request firmware Version info. 
		usbOutMsgDataReq[0] = (byte)0x05;     // Header,	   		Data Offset: 0
		usbOutMsgDataReq[1] = (byte)0x06;     // Header,			Data Offset: 1
		usbOutMsgDataReq[2] = (byte)0x02;     // Data Length,		Data Offset: 2
		usbOutMsgDataReq[3] = (byte)'B';      // Device ID,		Data Offset: 3
		// 'D' asks for the application version and 'E' for the variant version; their replies
		// arrive in handleBillAcceptorMessage, the first chaining the second.
		if(appVersion){
			usbOutMsgDataReq[4] = (byte)'D';      // Data Format,		Data Offset: 4 Application version
			log.info(" sendFirmwareVersion() :Sending Application version request");
		} else {
			usbOutMsgDataReq[4] = (byte)'E';      // Data Format,		Data Offset: 4 Variant version
			log.info(" sendFirmwareVersion() :Sending Variant version request");	
		}
		try{
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);				
		}catch(IOException ioe){
			log.error("sendFirmwareVersion() : IO Exception");
			throw ioe;
		}catch(Exception e){
			log.error("sendFirmwareVersion() : General Exception ");
			throw e;
		}
	}
	
	/**
	 * @return the cashMachineStatusMap
	 */
	public HashMap<Byte, String> updateCashMachineStatus() {
		// Returns the live map, not a copy; keys: 0 bill dispenser, 1-3 cassettes, 4 cash total, 5
		// CRC, 6 acceptor model, 7 revision, 8 bill acceptor, 9 coin acceptor, 10 coin dispenser,
		// 11 coin dispenser version, 19 model flag, 20 firmware version.
		return cashMachineStatusMap;
	}
	
}

package com.ibm.retail.scs.javadiags.util;

import com.ibm.retail.scs.javadiags.helper.SCSSecurityModuleDefs;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsConfig;

import java.awt.EventQueue;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * The file SystemConfig.ini is read to load parameters to be used
 * by the Java Diagnostics application. 
 * 
 *
 */
public class SCSDiagsConfigLoader implements SCSSecurityModuleDefs, SCSDiagsInterface
{
	/**
	 * If APPDIR is unset, string concatenation puts the text "null" at the start of the path.
	 */
	String installBase = System.getenv("APPDIR");
	String dirName = "IBMSelfCheckout" + File.separator + "Config";
	public String fileName = "SystemConfig.ini";
	private final String configFile = (installBase + File.separator + dirName + File.separator + fileName);
	/** Class variables **/
	private Logger log = Logger.getLogger(getClass().getName());
	private String locale;
	private String value;
	private boolean isPrefix = true;
	/** Class HashMap variable used to store key/ value **/
	private HashMap<String,String> store = new HashMap<String,String>();
	/**
	 * actualValues, list and load are static, so they are shared by all instances. A second read
	 * appends to the lines already held in list.
	 */
	private static HashMap<String,String> actualValues = new HashMap<String, String>(); 
	
	private static List<String> list = new ArrayList<String>();
	private static HashMap<String, Integer> load = new HashMap<String, Integer>();
	
	private HashMap<String, Byte>  scannerScaleTypeMap = new HashMap<String, Byte> ();
	private HashMap<String, Byte>  handScannerTypeMap = new HashMap<String, Byte> ();
	private HashMap<String, Byte>  currencyMap = new HashMap<String, Byte> ();

	private static Locale selCurrencyLocale = null;
	
	private static byte scannerScaleType = 0;
	/**
	 * 1 is the GBP code in currencyMap.
	 */
	private static byte defaultCurrency = 1;// defaulted to GBP
	private static byte handScannerType = 0;
	/**
	 * Port 2 is also used when HandScannerPort is empty.
	 */
	private static int handScannerPort = 2;
	private static int lineCount = 0; 
	private static int defaultPort;
	private String newProp; 

	private static boolean cashMachineCassetteAInstalled;
	private static boolean cashMachineCassetteBInstalled;
	private static boolean cashMachineCassetteCInstalled;
	private static boolean cashMachineCassetteDInstalled;
	private static boolean cashMachineCassetteEInstalled;
	private static boolean cashMachineCassetteFInstalled;
	private static boolean cashMachineCassetteGInstalled;
	private static boolean cashMachineCassetteHInstalled;
	
	private String defaultSecModAvailable;
	private static String defaultHost;
	
	/** Default Property Values**/
	private static String defaultLocaleID="";
	private static String defaultMetric;
	private static String defaultScannerAttachmentType = "";
	private static String defaultScannerSerialPort = "";
	private static String defaultLaneHardwareFamily = "";
	private static String defaultEnableCashHardwareSupport = "";
	private static String defaultEnableDirectConnectedCashDevices = "";
	private static String defaultEnableCashTracking = "";
	
	// cash machine active devices
	private static String defaultNoteAcceptorImplClass = "";
	private static String defaultNoteDispenserImplClass = "";
	private static String defaultNoteAcceptorPortName = "";
	private static String defaultNoteDispenserPortName = "";
	private static String defaultCashDevices_LoadList = "";
	private static String defaultBNRDevicePortName = "";
	
	/** Class File variables **/
	private FileInputStream input = null;
	private FileOutputStream output = null;
	private SCSDiagsConfig config = null;
	private File openFile = null;

	private static boolean systemConfigSectionStart = false;
	private static boolean cashHardwareSectionStart = false;
	private static boolean defaultLocaleIDNotAvailable = false;
	private static boolean newFile = false;
	private static int entryAdded = 0;
	
	private List<String> DefaultKeywords = new ArrayList<String>();
	private ArrayList<Integer> proprtiesWithNullVals = new ArrayList<Integer>();     // Tracks the line numbers of the properties which have null values in the given map.  
	
	/**
	 * The first 12 entries of DefaultKeywords, from DefaultLocaleID through LaneHardwareFamily,
	 * belong to the SystemConfig section. The remaining 18 belong to CashHardwareSupport.
	 */
	private final int MAX_ENTRY_IN_SYSTEMCONFIG_SECTION = 12;
	/**
	 * HOST is at index 9 of DefaultKeywords, and PORT follows at 10.
	 */
	private final int HOST_ENRTY_NO = 9;
	private final String SystemConfigSectionLbl = "SystemConfig";
	private final String CashHardwareSupportSectionLbl = "CashHardwareSupport";
	private boolean systemConfigSectionNotFound = true;
	private boolean cashHardwareSupportSectionNotFound = true;

	public SCSDiagsConfigLoader()
	{
		openFile = new File(configFile); 

		/** List defaultKeywords containing Arrays of Default Property Names **/
		DefaultKeywords.add("DefaultLocaleID");
		DefaultKeywords.add("MeasurementSystem");
		DefaultKeywords.add("ScannerAttachmentType");
		DefaultKeywords.add("ScannerSerialPort");
		DefaultKeywords.add("LocalCurrency");
		DefaultKeywords.add("SecurityModuleAvailable");
		DefaultKeywords.add("ScannerScaleType");
		DefaultKeywords.add("HandScannerType");
		DefaultKeywords.add("HandScannerPort");
		DefaultKeywords.add("HOST");
		DefaultKeywords.add("PORT");
		DefaultKeywords.add("LaneHardwareFamily");
		DefaultKeywords.add("EnableCashHardwareSupport");
		DefaultKeywords.add("EnableCashTracking");
		DefaultKeywords.add("PromptOnFirmwareUpload");
		DefaultKeywords.add("EnableDirectConnectedCashDevices");
		DefaultKeywords.add("NoteAcceptorImplClass");
		DefaultKeywords.add("NoteAcceptorPortName");
		DefaultKeywords.add("NoteDispenserImplClass");
		DefaultKeywords.add("NoteDispenserPortName");
		DefaultKeywords.add("BNRDevicePortName");
		DefaultKeywords.add("CashDevices_LoadList");
		
		DefaultKeywords.add("CassetteAInstalled");
		DefaultKeywords.add("CassetteBInstalled");
		DefaultKeywords.add("CassetteCInstalled");
		DefaultKeywords.add("CassetteDInstalled");
		DefaultKeywords.add("CassetteEInstalled");
		DefaultKeywords.add("CassetteFInstalled");
		DefaultKeywords.add("CassetteGInstalled");
		DefaultKeywords.add("CassetteHInstalled");

		scannerScaleTypeMap.put("MAGELLAN", (byte) 1);
		scannerScaleTypeMap.put("MAGELLAN_SCANNER_ONLY", (byte) 4);
		scannerScaleTypeMap.put("MAGELLAN_DUAL_CABLE", (byte) 2);
		scannerScaleTypeMap.put("NCR_7870", (byte) 0);
		scannerScaleTypeMap.put("NONE", (byte) 8);
		
		handScannerTypeMap.put("NONE", (byte) 0);
		handScannerTypeMap.put("SYMBOL_LS4071", (byte) 1);	
		handScannerTypeMap.put("SYMBOL_LS9100", (byte) 2);
		handScannerTypeMap.put("DATALOGIC_GD4400", (byte) 3);
		
		// -1 stands for "N/A", which getCurrentLocale checks for.
		currencyMap.put("N/A", (byte) -1);	
		currencyMap.put("USD", (byte) 0);	
		currencyMap.put("GBP", (byte) 1);
		currencyMap.put("EUR", (byte) 2);
		currencyMap.put("CAD", (byte) 3);
		currencyMap.put("AUD", (byte) 4);
		currencyMap.put("HRK", (byte) 5);
		currencyMap.put("RSD", (byte) 6);
		currencyMap.put("PLN", (byte) 7);
		currencyMap.put("SEK", (byte) 8);
		currencyMap.put("BGN", (byte) 9);
		currencyMap.put("HUF", (byte) 10);
		currencyMap.put("ARS", (byte) 11);
		currencyMap.put("CLP", (byte) 12);
		currencyMap.put("CHF", (byte) 13);
		currencyMap.put("TRY", (byte) 14);
		currencyMap.put("UAH", (byte) 15);
		currencyMap.put("RUB", (byte) 16);
		currencyMap.put("SAR", (byte) 17);

	}

	/**
	 * Checks to verify whether the configuration file SystemConfig.ini 
	 * exists and creates a new empty one if the file does not exist.
	 * 
	 * Also, checks whether entry for DefaultLocaleID exists in the
	 * SystemConfig.ini file or not. If the property does not exist
	 * or if the value is not specified,  the SCSDiagsConfig dialog 
	 * appears, and prompts user to specify necessary data.
	 * 
	 * @throws IOException 
	 */
	public void checkConfigFile() throws Exception 
	{
		try
		{
			// Tries to read SystemConfig.INI file
			readConfigFile();
		}
		catch(FileNotFoundException fnf)
		{
			if(!openFile.canWrite())
				log.error("checkConfigFile(): Can not write into file: " + fileName);
			
			// The new file is empty, so the following DefaultLocaleID check finds no value and
			// shows the dialog. newFile makes setProperty build both sections.
			openFile.createNewFile();
			newFile = true;
			log.info("checkConfigFile(): " + fileName + " file does not exists, created new file");
		}
		checkDefaultLocaleID();
	}

	/**
	 * Checks to verify whether the LocaleID System Property exists in the
	 * SystemConfig.ini file or not. If the property does not exist or if
	 * the value is not specified,  the SCSDiagsConfig dialog appears, and 
	 * prompts user to specify necessary data.
	 * @throws IOException 
	 */
	public void checkDefaultLocaleID() throws Exception 
	{
		// Tries to read "DefaultLocaleID" property from SystemConfig.INI
		locale = getProperty("DefaultLocaleID");

		// If "DefaultLocaleID" those value does not exist or blank, then open SCSDiagsConfig
		if (locale == null || locale.equals("")) 
		{
			// The dialog is modal, so setVisible blocks until the user closes it.
			config = new SCSDiagsConfig(null);
			config.setModal(true);
			config.setVisible(true);
			EventQueue.invokeLater(config);
		}
		else // If "DefaultLocaleID" those value exists
		{
			loadDefaultValues();
		}
	}

	/**
	 * Loads the default values from the configuration into memory.
	 * A key that the file lacks is taken as empty where the value has a
	 * default, and as null otherwise.
	 *  
	 * @throws IOException
	 */
	public void loadDefaultValues() throws Exception
	{
		defaultLocaleID = getProperty("DefaultLocaleID");

		// getProperty returns null for an absent key; an absent or empty value falls back to "US".
		if(getProperty("MeasurementSystem") != null && !(getProperty("MeasurementSystem").equals("")))
			defaultMetric = getProperty("MeasurementSystem");
		else
			defaultMetric = "US";

		defaultScannerAttachmentType = getProperty("ScannerAttachmentType");
		defaultScannerSerialPort = getProperty("ScannerSerialPort");

		defaultLaneHardwareFamily = getProperty("LaneHardwareFamily");
		
		try
		{
			if (getProperty("LocalCurrency") != null && !(getProperty("LocalCurrency").equals("")))
				defaultCurrency = currencyMap.getOrDefault(getProperty("LocalCurrency"), currencyMap.get("USD"));
			else
				defaultCurrency = currencyMap.get("USD");
			
			// loadHostAndPort may write the file, so this call must come after the earlier values
			// are read.
			loadHostAndPort();
			defaultSecModAvailable = getProperty("SecurityModuleAvailable");
			if (getProperty("ScannerScaleType") != null && !(getProperty("ScannerScaleType").equals("")))
				scannerScaleType = scannerScaleTypeMap.getOrDefault(getProperty("ScannerScaleType"), scannerScaleTypeMap.get("MAGELLAN"));
			else
				scannerScaleType = scannerScaleTypeMap.get("MAGELLAN"); // default
						
			if (getProperty("HandScannerType") != null && !(getProperty("HandScannerType").equals("")))
				handScannerType = handScannerTypeMap.getOrDefault(getProperty("HandScannerType"), handScannerTypeMap.get("NONE"));
			else
				handScannerType = handScannerTypeMap.get("NONE"); //default

			if (getProperty("HandScannerPort") == null || (getProperty("HandScannerPort").equals("")))
				handScannerPort = 2;
			else				
				handScannerPort = Integer.parseInt(getProperty("HandScannerPort") );

			defaultEnableCashHardwareSupport = getProperty("EnableCashHardwareSupport");
			defaultEnableCashTracking = getProperty("EnableCashTracking");
			defaultEnableDirectConnectedCashDevices = getProperty("EnableDirectConnectedCashDevices");
			
			// cash devices
			defaultNoteAcceptorImplClass = getProperty("NoteAcceptorImplClass");
			defaultNoteAcceptorPortName = getProperty("NoteAcceptorPortName");
			defaultNoteDispenserImplClass = getProperty("NoteDispenserImplClass");
			defaultNoteDispenserPortName = getProperty("NoteDispenserPortName");
			defaultBNRDevicePortName = getProperty("BNRDevicePortName");
			defaultCashDevices_LoadList = getProperty("CashDevices_LoadList");
			
			// cash cassette installed or not configuration
			cashMachineCassetteAInstalled = Boolean.parseBoolean(getProperty("CassetteAInstalled"));
			cashMachineCassetteBInstalled = Boolean.parseBoolean(getProperty("CassetteBInstalled"));
			cashMachineCassetteCInstalled = Boolean.parseBoolean(getProperty("CassetteCInstalled"));
			cashMachineCassetteDInstalled = Boolean.parseBoolean(getProperty("CassetteDInstalled"));
			cashMachineCassetteEInstalled = Boolean.parseBoolean(getProperty("CassetteEInstalled"));
			cashMachineCassetteFInstalled = Boolean.parseBoolean(getProperty("CassetteFInstalled"));			
			cashMachineCassetteGInstalled = Boolean.parseBoolean(getProperty("CassetteGInstalled"));
			cashMachineCassetteHInstalled = Boolean.parseBoolean(getProperty("CassetteHInstalled"));

			log.info("loadDefaultValues(): DefaultLocaleID\t\t\t\t\t= " + defaultLocaleID);
			log.info("loadDefaultValues(): MeasurementSystem\t\t\t\t= " + defaultMetric); 
			log.info("loadDefaultValues(): ScannerAttachmentType\t\t\t= " + defaultScannerAttachmentType);
			log.info("loadDefaultValues(): ScannerSerialPort\t\t\t\t= " + defaultScannerSerialPort);
			log.info("loadDefaultValues(): LocalCurrency\t\t\t\t\t= " + defaultCurrency);
			log.info("loadDefaultValues(): SecurityModuleAvailable\t\t\t= "+defaultSecModAvailable);
			log.info("loadDefaultValues(): ScannerScaleType\t\t\t\t\t= " + scannerScaleType);
			log.info("loadDefaultValues(): HandScannerType\t\t\t\t\t= " + handScannerType);
			log.info("loadDefaultValues(): HandScannerPort\t\t\t\t\t= " + handScannerPort);
			log.info("loadDefaultValues(): HOST\t\t\t\t\t\t\t\t= " + defaultHost);
			log.info("loadDefaultValues(): PORT\t\t\t\t\t\t\t\t= " + defaultPort);
			log.info("loadDefaultValues(): LaneHardwareFamily\t\t\t\t= " + defaultLaneHardwareFamily);
			log.info("loadDefaultValues(): EnableCashHardwareSupport\t\t= " + defaultEnableCashHardwareSupport);
			log.info("loadDefaultValues(): EnableCashTracking       \t\t= " + defaultEnableCashTracking);
			log.info("loadDefaultValues(): EnableDirectConnectedCashDevices\t= " + defaultEnableDirectConnectedCashDevices);
			log.info("loadDefaultValues(): NoteAcceptorImplClass\t\t\t= " + defaultNoteAcceptorImplClass);			
			log.info("loadDefaultValues(): NoteDispenserImplClass\t\t\t= " + defaultNoteDispenserImplClass);			
			log.info("loadDefaultValues(): NoteAcceptorPortName\t\t\t\t= " + defaultNoteAcceptorPortName);
			log.info("loadDefaultValues(): NoteDispenserPortName\t\t\t= " + defaultNoteDispenserPortName);
			log.info("loadDefaultValues(): BNRDevicePortName\t\t\t\t= " + defaultBNRDevicePortName);
			log.info("loadDefaultValues(): CashDevices_LoadList\t\t\t\t= " + defaultCashDevices_LoadList);
			
			log.info("loadDefaultValues(): CassetteAInstalled\t\t\t\t= " + cashMachineCassetteAInstalled);
			log.info("loadDefaultValues(): CassetteBInstalled\t\t\t\t= " + cashMachineCassetteBInstalled);
			log.info("loadDefaultValues(): CassetteCInstalled\t\t\t\t= " + cashMachineCassetteCInstalled);
			log.info("loadDefaultValues(): CassetteDInstalled\t\t\t\t= " + cashMachineCassetteDInstalled);
			log.info("loadDefaultValues(): CassetteEInstalled\t\t\t\t= " + cashMachineCassetteEInstalled);
			log.info("loadDefaultValues(): CassetteFInstalled\t\t\t\t= " + cashMachineCassetteFInstalled);
			log.info("loadDefaultValues(): CassetteGInstalled\t\t\t\t= " + cashMachineCassetteGInstalled);
			log.info("loadDefaultValues(): CassetteHInstalled\t\t\t\t= " + cashMachineCassetteHInstalled);
			
		}
		catch (IOException ioe)
		{
			log.error("loadDefaultValues(): IOException occured");
			log.error("Exception trace: ", ioe);
			throw ioe;
		}
		catch (Exception e) 
		{
			log.error("loadDefaultValues(): Exception occured");
			log.error("Exception trace: ", e);
			throw e;
		}
	}
	
	
	/**
	 * Method to read the entries from the SystemConfig.ini file if the file 
	 * has already been created. Missing sections and entries are added.
	 * 
	 * @throws FileNotFoundException 
	 */
	public void readConfigFile() throws FileNotFoundException 
	{
		input = new FileInputStream(configFile);
		// Get the object of DataInputStream
		DataInputStream in = new DataInputStream(input);
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String line = "";
		String sectionName = "";
		try
		{
		while ((line = br.readLine()) != null) 
		{
			// Every line read is kept in list in file order, because the file is rewritten from
			// list and load holds indexes into it.
			list.add(line);
			lineCount++;
			
			// A header other than the two known sections ends whichever known section is open. The
			// section flags are static, so their state carries over to later reads.
			if (line.startsWith("["))
			{
				sectionName = line;
				if (sectionName.equalsIgnoreCase("["+SystemConfigSectionLbl+"]"))
				{
					systemConfigSectionNotFound = false;
					systemConfigSectionStart = true;
					cashHardwareSectionStart = false;
				}
				else if (sectionName.equalsIgnoreCase("["+CashHardwareSupportSectionLbl+"]"))
				{
					cashHardwareSupportSectionNotFound = false;
					cashHardwareSectionStart = true;
					systemConfigSectionStart = false;
				}					
				else if (systemConfigSectionStart)
				{
					systemConfigSectionStart = false;
				}
				else if (cashHardwareSectionStart)
				{
					cashHardwareSectionStart = false;
				}					
			}

			// Only lines inside the SystemConfig section are stored, and comment lines starting
			// with ';' or '#' and headers are skipped. String.split drops trailing empty strings,
			// so "KEY=" yields one element and is stored as "". A line with more than one '=' is
			// also stored as "".
			if(systemConfigSectionStart && !line.startsWith(";") && !line.startsWith("#") && !line.startsWith("["))
			{
				// Doing a split on each of the line that is relevant for this application
				String[] data = line.split("[=]");
				if (null != data && data.length == 2)
				{
					actualValues.put(data[0], data[1]);
				}
				else
				{
					actualValues.put(data[0], "");
				}
			}
			
			// This applies the same parsing rules to the CashHardwareSupport section.
			if (cashHardwareSectionStart && !line.startsWith(";") && !line.startsWith("#") && !line.startsWith("["))
			{
				// Doing a split on each of the line that is relevant for this application
				String[] data = line.split("[=]");
				if (null != data && data.length == 2)
				{
					actualValues.put(data[0], data[1]);
				}
				else
				{
					actualValues.put(data[0], "");
				}
			}
		}
		
		if (systemConfigSectionNotFound)
		{
			list.add("["+ SystemConfigSectionLbl +"]");
			for (int index = 0; index < MAX_ENTRY_IN_SYSTEMCONFIG_SECTION; index++)
			{
				list.add(DefaultKeywords.get(index));
				actualValues.put(DefaultKeywords.get(index), "");
				load.put(DefaultKeywords.get(index), lineCount + 1);
			}
		}
		
		// if Cash Hardware Section Not Found
		if (cashHardwareSupportSectionNotFound)
		{
			list.add("["+ CashHardwareSupportSectionLbl +"]");
			for (int index = MAX_ENTRY_IN_SYSTEMCONFIG_SECTION; index < DefaultKeywords.size(); index++)
			{
				list.add(DefaultKeywords.get(index));
				actualValues.put(DefaultKeywords.get(index), "");
				load.put(DefaultKeywords.get(index), lineCount + 1);
			}			
		}	

		// Check if DefaultLocale is added?
		if (getProperty("DefaultLocaleID")==null || getProperty("DefaultLocaleID").equals("") )
		{
			defaultLocaleIDNotAvailable = true;
		}
		
		for (int index = 0; index < DefaultKeywords.size(); index++) 
		{
			// This relies on the order of DefaultKeywords. Indexes 0 to 8 and the cash hardware
			// keys (12 and up) are added only when DefaultLocaleID is missing or blank. HOST (9),
			// PORT (10) and LaneHardwareFamily (11) are added whenever they are absent.
			if (index < (HOST_ENRTY_NO))// before HOST entry
			{
				if (defaultLocaleIDNotAvailable)
				{
					if (actualValues.get(DefaultKeywords.get(index))== null)
					{	
						createDefaultEntries(SystemConfigSectionLbl, DefaultKeywords.get(index));
					}
				}
			}
			else if (index == HOST_ENRTY_NO) // HOST entry 
			{
				if (actualValues.get(DefaultKeywords.get(index)) == null)
				{
					createDefaultEntries(SystemConfigSectionLbl, DefaultKeywords.get(index));
				}
			}
			else if (index == (HOST_ENRTY_NO+1)) // PORT entry 
			{
				if (actualValues.get(DefaultKeywords.get(index)) == null)
				{
					createDefaultEntries(SystemConfigSectionLbl, DefaultKeywords.get(index));
				}
			}
			else if (index < MAX_ENTRY_IN_SYSTEMCONFIG_SECTION ) // other entries for SystemConfig
			{
				if (actualValues.get(DefaultKeywords.get(index)) == null)
				{
					createDefaultEntries(SystemConfigSectionLbl, DefaultKeywords.get(index));
				}
			}
			else // entries for cash hardware support 
			{				
				if (defaultLocaleIDNotAvailable )
				{
					if (actualValues.get(DefaultKeywords.get(index)) == null)
					{
						createDefaultEntries(CashHardwareSupportSectionLbl, DefaultKeywords.get(index));
					}
				}
			}
		}	
		
		// This runs after createDefaultEntries, because each insertion shifts later lines, so each
		// known key is remapped to its current index in list. The match is by prefix, and when
		// several lines match a key, the last one wins.
		for (int i=0;i<list.size();i++) 
		{
			String temp = list.get(i);
			if (temp.startsWith("DefaultLocaleID"))
				load.put("DefaultLocaleID", i);
			
			if (temp.startsWith("LocalCurrency")) 
				load.put("LocalCurrency", i);
			 
			if (temp.startsWith("MeasurementSystem")) 
				load.put("MeasurementSystem", i);
			
			if (temp.startsWith("ScannerAttachmentType")) 
				load.put("ScannerAttachmentType", i);
			 
			if (temp.startsWith("ScannerSerialPort")) 
				load.put("ScannerSerialPort", i);
			
			if (temp.startsWith("SecurityModuleAvailable"))
				load.put("SecurityModuleAvailable", i);			
			
			if (temp.startsWith("ScannerScaleType"))
				load.put("ScannerScaleType", i);			
						
			if (temp.startsWith("HandScannerType"))
				load.put("HandScannerType", i);			
			
			if (temp.startsWith("HandScannerPort"))
				load.put("HandScannerPort", i);
			
			if (temp.startsWith("HOST"))
				load.put("HOST", i);
	
			if (temp.startsWith("PORT"))
				load.put("PORT", i);
			
			if (temp.startsWith("LaneHardwareFamily")) 
				load.put("LaneHardwareFamily", i);
			
			if (temp.startsWith("EnableCashHardwareSupport")) 
				load.put("EnableCashHardwareSupport", i);
			
			if (temp.startsWith("EnableCashTracking")) 
				load.put("EnableCashTracking", i);
			
			if (temp.startsWith("PromptOnFirmwareUpload")) 
				load.put("PromptOnFirmwareUpload", i);
			
			if (temp.startsWith("EnableDirectConnectedCashDevices"))
				load.put("EnableDirectConnectedCashDevices", i);

			// cash devices
			if (temp.startsWith("NoteAcceptorImplClass"))
				load.put("NoteAcceptorImplClass", i);			

			if (temp.startsWith("NoteAcceptorPortName"))
				load.put("NoteAcceptorPortName", i);			

			if (temp.startsWith("NoteDispenserImplClass"))
				load.put("NoteDispenserImplClass", i);			

			if (temp.startsWith("NoteDispenserPortName"))
				load.put("NoteDispenserPortName", i);			
			
			if (temp.startsWith("BNRDevicePortName"))
				load.put("BNRDevicePortName", i);			

			if (temp.startsWith("CashDevices_LoadList"))
				load.put("CashDevices_LoadList", i);			
			
			if (temp.startsWith("CassetteAInstalled"))
				load.put("CassetteAInstalled", i);			

			if (temp.startsWith("CassetteBInstalled"))
				load.put("CassetteBInstalled", i);			

			if (temp.startsWith("CassetteCInstalled"))
				load.put("CassetteCInstalled", i);			

			if (temp.startsWith("CassetteDInstalled"))
				load.put("CassetteDInstalled", i);			

			if (temp.startsWith("CassetteEInstalled"))
				load.put("CassetteEInstalled", i);			

			if (temp.startsWith("CassetteFInstalled"))
				load.put("CassetteFInstalled", i);			

			if (temp.startsWith("CassetteGInstalled"))
				load.put("CassetteGInstalled", i);			

			if (temp.startsWith("CassetteHInstalled"))
				load.put("CassetteHInstalled", i);			
		}
		br.close();
		in.close();
		input.close();
		log.info("SCSDiagsConfigLoader: Reading from file completed, input stream closed successfully");
		}catch (IOException ioe)
		{
			if(!openFile.canRead())
				log.error("initINI(): Can not read the file: " + fileName);
			
			log.error("initINI(): IOException occured");
			log.error("Exception Trace : ", ioe);
		}
	}

	/**
	 * Applies the values stored by the SCSDiagsConfig dialog, reloads
	 * the defaults and writes the configuration file.
	 * 
	 * @throws FileNotFoundException
	 * @throws IOException 
	 */
	public void setNewProperty() throws Exception
	{
		// The order matters. The dialog's values must reach the lines and actualValues before
		// loadDefaultValues reads them. removeUnwanted runs after setProperty because deleting
		// lines shifts the indexes that setProperty relies on. The file is written last.
		store = SCSDiagsConfig.storeValues;
		setProperty(store);
		loadDefaultValues();		
		removeUnwanted();
		updateFile();    // Writing the SystemConfig.ini file
	}

	/**
	 * This method will allow new parameter to be added to the
	 * correct section in the SystemConfig.ini. If this parameter
	 * section does not exist, the entry is appended at the end. 
	 * @param sectionName
	 * @param Keyword
	 */
	private void createDefaultEntries(String sectionName, String Keyword)
	{
		boolean exitWhile = false;
		boolean sectionFound = false;
		int index = 0;
		// entryAdded is static and counts every default entry created for the life of the class.
		entryAdded++;
		while (!exitWhile)
		{
			// When the section header is never found, the entry is appended at the end. index is
			// incremented first, then the entry is added at index - 1, which equals the old list
			// size.
			if (list.size() == index)    //List is empty or this index is the end of the list.
			{
				exitWhile = true;
				index += 1;
				list.add(index-1, Keyword+"=");
				// Putting "" in actualValues marks the key as present, so later checks against
				// null skip it.
				actualValues.put(Keyword, "");    //Just add a blank here, so that when getProperty is called, a "" value is returned instead of NULL
			}
			else if (list.get(index).equalsIgnoreCase("["+sectionName+"]")) //found the correct section, now try to find appropriate index to write the entry to enforce the correct order
			{
				sectionFound = true;
				index += 1;
			}
			else if (sectionFound && list.get(index).startsWith("["))
			{
				exitWhile = true;
				list.add(index, Keyword+"=");
				actualValues.put(Keyword, "");    //Just add a blank here, so that when getProperty is called, a "" value is returned instead of NULL
			}
			else  // keep looking
			{
				index += 1;
			}
		}
	}
	
	/**
	 * This is to ensure that when a value is set to NULL via the SCSDiagsConfig UI, the property line is removed from the SystemConfig.ini
	 * 
	 */
	private void removeUnwanted()
	{
		int size = proprtiesWithNullVals.size();
		if(size > 0)
		{
			for (int i =0; i < size; i++ )
			{
				// The indexes in proprtiesWithNullVals are sorted ascending, and each earlier
				// removal shifts every later line up by one, so i is subtracted. For example, null
				// lines at 5 and 9 remove index 5 first, then index 8, which is the line that was
				// at 9.
				list.remove(proprtiesWithNullVals.get(i) - i);    //Remove the Property line; earlier removals shift the following indexes
				actualValues.remove(load.get(proprtiesWithNullVals.get(i)));
			}
		}
	}
	
	/**
	 * Method to write the data to the file. 
	 * 
	 * @throws IOException 
	 */
	public void updateFile() throws IOException
	{
		// This overwrites the whole file with the lines held in list, in order.
		output = new FileOutputStream(configFile);
		PrintStream stream = new PrintStream(output);
		stream.flush();
		for (String lineExist : list) 
		{
			stream.println(lineExist);
		}
		log.info("updateFile(): file updated successfully");
		output.close();
		stream.close();
		log.info("updateFile(): Output stream closed successfully");
	}
	
	/**
	 * Applies the key/value pairs from the map to the configuration lines.
	 * 
	 * @param values
	 */
	public void setProperty(Map<String, String> values) 
	{
		try
		{
			if (newFile)
			{
				// This branch runs only for a file created empty, so the lines are built from
				// index 0, matching the line numbers recorded in load.
				list.add("["+ SystemConfigSectionLbl +"]");
				for (int index = 0; index < DefaultKeywords.size(); index++) 
				{
					if (index < MAX_ENTRY_IN_SYSTEMCONFIG_SECTION)
					{
						if (actualValues.get(DefaultKeywords.get(index)) == null)
						{
							list.add(DefaultKeywords.get(index));
							actualValues.put(DefaultKeywords.get(index), "");
							// For a new file, the list holds the header at line 0, so keyword
							// index n sits at line n + 1.
							load.put(DefaultKeywords.get(index), index + 1);
						}
					}
					else
					{
						// The CashHardwareSupport header is added once, before the first cash
						// hardware key.
						if (!list.contains("["+ CashHardwareSupportSectionLbl +"]"))
							list.add("["+ CashHardwareSupportSectionLbl +"]");
						
						if (actualValues.get(DefaultKeywords.get(index)) == null)
						{
							list.add(DefaultKeywords.get(index));
							actualValues.put(DefaultKeywords.get(index), "");
							// The second header adds one line. For example,
							// EnableCashHardwareSupport (keyword 12) follows the 12 SystemConfig
							// keys and the cash header at 13, so it lands at line 14.
							load.put(DefaultKeywords.get(index), index + 2);    // one more line for the CashHardwareSupport header
						}
					}
				}
				newFile = false;
			}
			
			Set<Map.Entry<String, String>> entrySet = values.entrySet();
			for (Map.Entry<String, String> entry : entrySet) 
			{
				String key= entry.getKey();
				String val= entry.getValue();
				// The unboxing throws NullPointerException when the key has no line number in
				// load. The catch below logs it, and any entries after it in the map are not
				// applied.
				int lineNum = load.get(key);
				if(val == null)
				{
					// The property line is only recorded here and is removed later by
					// removeUnwanted.
					proprtiesWithNullVals.add(lineNum);    //To allow ability to delete property line if it set to NULL
					Collections.sort(proprtiesWithNullVals);    //The collection needs to be sorted otherwise the removeUnwanted method will remove the wrong property lines!
				}
				else
				{
					newProp = key+"="+val;    //Formulate the new property line again
					// The line is replaced at the same index, so the list keeps its length and the
					// line numbers stored in load for other keys stay valid.
					list.remove(lineNum);
					list.add(lineNum, newProp);
					actualValues.put(key, val);
				}
			}
		}
		catch (Exception e)
		{
			log.error("setProperty() general exception occurred: " + e.getMessage());
			log.error("setProperty() Exception stack : ", e);
		}
	}
	
	public String checkPortConflict()
	{
		// Only hand scanner ports 2 to 4 are accepted. An empty string means no conflict was
		// found.
		if( (handScannerPort >= 2) && (handScannerPort <= 4)  )
		{
			// dual cable scanner scale together with a hand scanner
			if ( getScannerScaleType() == 2 && getHandScannerType() != 0)
			{
				if (handScannerPort == 2)								
				{
					log.error("Invalid Configuration for hand scanner Port - Port Already in use...");
					return "PortAlreadyInUse";
				}		
			}
		}
		else
		{			
			log.error("Invalid Hand Scanner Port in configuration file");
			return "InvalidHandScannerPortInConfigurationFile";
		}
		return "";
	}

	/** 
	 * Returns the value of the given key, or null if it is not present
	 * @return object
	 */
	public String getProperty(String key) 
	{

		// Returns null when the key is absent, and "" when the key is present without a value.
		value = actualValues.get(key) ;
		return value;
	}

	public String getDefaultMetric()
	{
		return defaultMetric;
	}

	public static byte getScannerScaleType() 
	{
		return scannerScaleType;
	}

	public static byte getHandScannerType() 
	{
		return handScannerType;
	}
	
	public static int getHandScannerPort() 
	{
		return handScannerPort;
	}
	
	public static String getHostName()
	{
		return defaultHost;
	}
	
	public static int getPortNo()
	{
		return defaultPort;
	}
	@SuppressWarnings("static-access")
	public static byte getCurrency()
	{
		return defaultCurrency;
	} 

	@SuppressWarnings("static-access")
	public static Locale getCurrentLocale()
	{
		// -1 is the currency code for "N/A". The locale is looked up once and cached until the
		// currency becomes N/A.
		if (defaultCurrency != -1)    // If the currency is N/A, then don't use Currency.  Locale will remain NULL.
		{
			if(selCurrencyLocale == null)
			{
				SCSDiagsUtil utility = new SCSDiagsUtil();			
				selCurrencyLocale = utility.getDefaultLocale(defaultLocaleID);	
			}
		}
		else
		{
			selCurrencyLocale = null;
		}
		return selCurrencyLocale;
	}

	public boolean getisPrefix()
	{
		return isPrefix;
	}	
	
	/** 
	 * Method to load HOST and PORT, creating default entries when they are empty 
	 * 
	 * @throws IOException
	 */
	private void loadHostAndPort() throws IOException 
	{
		if (!"".equals(getProperty("HOST")) && !"".equals(getProperty("PORT"))) 
		{
			defaultHost = getProperty("HOST");
			defaultPort = Integer.parseInt( getProperty("PORT") );
		}
		else
		{
			createHostAndPort();
		}

	}
	
	/** 
	 * Method to create the entries of HOST and PORT in SystemConfig.ini file 
	 * 
	 * @throws IOException
	 */
	private void createHostAndPort() throws IOException 
	{
		HashMap<String,String> defaultEntry = new HashMap<String,String>();
		defaultEntry.put("HOST", "127.0.0.1");	
		defaultEntry.put("PORT", Integer.toString( PORT )	);
		
		// setProperty places the values on the lines recorded in load, so HOST and PORT must
		// already have line numbers there.
		setProperty(defaultEntry);
		updateFile();
		
		defaultHost = defaultEntry.get("HOST");
		defaultPort = Integer.parseInt( defaultEntry.get("PORT") );
	}


	/**
	 * 
	 * @return defaultLocaleID
	 */
	public static String getDefaultLocaleID()
	{
		return defaultLocaleID;
	}

	/**
	 *get Cash Machine Cassette Installed status 
	 */
	
	@SuppressWarnings("static-access")
	public static boolean isCashMachineCassetteAInstalled() 
	{
		return cashMachineCassetteAInstalled;
	}

	@SuppressWarnings("static-access")
	public static boolean isCashMachineCassetteBInstalled() 
	{
		return cashMachineCassetteBInstalled;
	}

	@SuppressWarnings("static-access")
	public static boolean isCashMachineCassetteCInstalled() 
	{
		return cashMachineCassetteCInstalled;
	}

	@SuppressWarnings("static-access")
	public static boolean isCashMachineCassetteDInstalled() 
	{
		return cashMachineCassetteDInstalled;
	}

	@SuppressWarnings("static-access")
	public static boolean isCashMachineCassetteEInstalled() 
	{
		return cashMachineCassetteEInstalled;
	}

	@SuppressWarnings("static-access")
	public static boolean isCashMachineCassetteFInstalled() 
	{
		return cashMachineCassetteFInstalled;
	}

	@SuppressWarnings("static-access")
	public static boolean isCashMachineCassetteGInstalled() 
	{
		return cashMachineCassetteGInstalled;
	}

	@SuppressWarnings("static-access")
	public static boolean isCashMachineCassetteHInstalled() 
	{
		return cashMachineCassetteHInstalled;
	}
}

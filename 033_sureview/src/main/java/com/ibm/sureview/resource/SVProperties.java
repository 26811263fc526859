package com.ibm.sureview.resource;

import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.BundleFactory;
import com.ibm.sureview.factory.FactoryTable;

import java.awt.Color;
import java.awt.Font;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The settings of the GUI. A setting is looked up first in the command-line properties (the
 * system properties, the file named by "props", then the command-line properties file) and then
 * in the SV bundle, which the applications chain their own SASV, ACESV or GSASV bundles onto
 * through their BundleFactory. The defaults are in com/ibm/sureview/resource/SV.properties.
 * <p>
 * Lists of states are comma separated state numbers; colours are "r,g,b" or "0xRRGGBB"; fonts
 * are "name,style,size" with style plain, bold or italic.
 */
public class SVProperties
{
	public static final String SV_BUNDLE = "com.ibm.sureview.resource.SV";

	/** The settings are read before there is an application or session to trace to. */
	protected static final Log LOG = LogFactory.getLog(SVProperties.class);

	/**
	 * Names the command-line properties file; without it the file FactoryTable names is used.
	 */
	public static final String COMMAND_LINE_FILE_KEY = "commandLinePropertiesFile";

	/** Settings starting with this go to AEF as config.properties overrides, without it. */
	public static final String CONFIG_OVERRIDE_PREFIX = "aef.";

	/** Settings starting with this go to the session as session.properties overrides, without it. */
	public static final String SESSION_OVERRIDE_PREFIX = "aefSession.";

	/** Not on a terminal: no terminal services are called and the session is on a remote server. */
	public static boolean isRemote;
	/** Running on the terminal operating system. */
	public static boolean is4690;
	public static boolean isDebugOn;
	public static boolean enableDualDisplay;
	/** 0 for 640x480, 1 for 800x600, 2 for 1024x768 screens. */
	public static int screenSize;
	public static Font defaultFont;
	public static Font runningTotalFont;
	public static Font runningSubTotalFont;
	public static Font runningTaxFont;
	public static Font amountDueFont;

	protected static SVProperties instance;
	protected static Bundle bundle;
	protected static Properties commandLineProperties;
	/**
	 * Set by the program and never read from the settings; init does not reset it.
	 */
	protected static boolean dualDisplayActive = false;
	/** Session overrides set by the program itself, such as the start of the POS application. */
	protected static HashMap sessionOverrides = new HashMap();
	/** States whose dynamic keyboard a traction shows instead. */
	protected static HashSet hiddenDynamicKeyboardStates = new HashSet();
	/**
	 * Objects made by getUserObject, by setting key; init does not clear them, so a changed class
	 * name only affects keys not made yet.
	 */
	protected static Hashtable userActions = new Hashtable();
	protected static Hashtable userPanels = new Hashtable();

	protected SVProperties()
	{
	}

	/**
	 * Loads the command-line properties and the SV bundle and reads the settings held in the
	 * fields. Each call reloads the command-line properties and the fields.
	 *
	 * @return the one SVProperties instance
	 */
	public static synchronized SVProperties init()
	{
		// The instance holds nothing; all settings are static, so calling init again only reloads
		// them.
		if (instance == null)
			instance = new SVProperties();

		commandLineProperties = loadCommandLineProperties();

		BundleFactory bundleFactory = BundleFactory.getInstance();
		// Without a registered factory, a default BundleFactory supplies the bundle.
		if (bundleFactory == null)
			bundleFactory = new BundleFactory();
		bundle = bundleFactory.getSVPropertiesBundle(SV_BUNDLE);

		String osName = System.getProperty("os.name");
		// A missing os.name counts as not the terminal system.
		is4690 = (osName != null) && (osName.indexOf("4690") > -1);
		// These reads come after bundle is set: getStringValue calls init while bundle is null, so
		// reading any setting earlier in init would recurse.
		isRemote = getBooleanValue("isRemote");
		isDebugOn = getBooleanValue("isDebugOn");
		enableDualDisplay = getBooleanValue("enableDualDisplay");
		// 1 when the setting is missing or not a number.
		screenSize = intValue("screenSize", 1);
		// Each font is null when its "font." setting is missing or cannot be read.
		defaultFont = getFont("default");
		runningTotalFont = getFont("runningTotal");
		runningSubTotalFont = getFont("runningSubTotal");
		runningTaxFont = getFont("runningTax");
		amountDueFont = getFont("amountDue");

		return instance;
	}

	/**
	 * The system properties with the file named by "props" and the command-line properties file
	 * loaded into them (FactoryTable), then the file named by commandLinePropertiesFile if that is
	 * another file.
	 */
	protected static Properties loadCommandLineProperties()
	{
		Properties props = FactoryTable.getCommandLineProperties();
		String fileName = props.getProperty(COMMAND_LINE_FILE_KEY);
		// Skipped when it names the file FactoryTable already loaded, so that file is not read
		// twice.
		if ((fileName != null) && !fileName.equals(FactoryTable.COMMAND_LINE_PROPERTIES_FILENAME))
		{
			try
			{
				FileInputStream in = new FileInputStream(fileName);
				try
				{
					// Keys in this file replace the same keys loaded before it.
					props.load(in);
				}
				finally
				{
					in.close();
				}
			}
			catch (IOException e)
			{
				// An unreadable file is logged, and the settings loaded so far are kept.
				LOG.warn("SVProperties cannot read " + fileName, e);
			}
		}
		return props;
	}

	public static Properties getCommandLineProperties()
	{
		// Also loaded here for callers that run before init, such as the MIN_WIDTH and MIN_HEIGHT
		// fields of TouchButtonUI.
		if (commandLineProperties == null)
			commandLineProperties = loadCommandLineProperties();
		return commandLineProperties;
	}

	/**
	 * @return the setting, or null if neither the command line nor the bundles have it
	 */
	public static String getStringValue(String key)
	{
		// The command line overrides the bundles key by key; a key found there is not looked up in
		// the bundles.
		String value = getCommandLineProperties().getProperty(key);
		if (value == null)
		{
			if (bundle == null)
				init();
			try
			{
				value = bundle.getString(key);
			}
			catch (MissingResourceException e)
			{
				// A key that none of the chained bundles has is not an error; the caller gets null
				// and uses its own default.
				value = null;
			}
		}
		return value;
	}

	/**
	 * @return true only if the setting is "true" (in any case)
	 */
	public static boolean getBooleanValue(String key)
	{
		String value = getStringValue(key);
		// Anything but "true", e.g. "yes" or "1", reads as false; surrounding spaces are ignored.
		return (value != null) && value.trim().equalsIgnoreCase("true");
	}

	/**
	 * @return the setting as a number, or null if it is missing or not a number
	 */
	public static Integer getIntegerValue(String key)
	{
		String value = getStringValue(key);
		if (value != null)
		{
			try
			{
				// Spaces around the number are allowed: " 12 " gives 12, while "12px" is logged
				// and gives null.
				return Integer.valueOf(value.trim());
			}
			catch (NumberFormatException e)
			{
				// Only logged; the caller's default applies.
				LOG.warn("SVProperties: " + key + "=" + value + " is not a number");
			}
		}
		return null;
	}

	protected static int intValue(String key, int defaultValue)
	{
		Integer value = getIntegerValue(key);
		return (value == null) ? defaultValue : value.intValue();
	}

	/**
	 * @return the colour "r,g,b" or "0xRRGGBB" of the setting, or null
	 */
	public static Color getObjectColor(String key)
	{
		String value = getStringValue(key);
		if (value == null)
			return null;
		value = value.trim();
		try
		{
			// A comma after the first character selects "r,g,b", and spaces may follow the commas,
			// e.g. "255, 0, 0". Otherwise Color.decode reads the value; it also takes "#RRGGBB"
			// and reads a leading 0 as octal.
			if (value.indexOf(",") > 0)
			{
				StringTokenizer st = new StringTokenizer(value, ", ");
				// Fewer than three parts, or a part outside 0 to 255, throws and is logged as not
				// a colour; a fourth part is ignored.
				return new Color(Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()),
					Integer.parseInt(st.nextToken()));
			}
			return Color.decode(value);
		}
		catch (RuntimeException e)
		{
			LOG.warn("SVProperties: " + key + "=" + value + " is not a colour");
			return null;
		}
	}

	/**
	 * @param name the font's name in the settings: the setting is "font." + name
	 * @return the font "name,style,size", or null
	 */
	public static Font getFont(String name)
	{
		String value = getStringValue("font." + name);
		if (value == null)
			return null;
		// Example: "Arial,bold,14" gives a 14 point bold Arial; any other style word, such as
		// "bolditalic", gives plain.
		StringTokenizer st = new StringTokenizer(value, ",");
		try
		{
			String fontName = st.nextToken().trim();
			String style = st.nextToken().trim();
			int size = Integer.parseInt(st.nextToken().trim());
			int styleInt = Font.PLAIN;
			if (style.equalsIgnoreCase("bold"))
				styleInt = Font.BOLD;
			else if (style.equalsIgnoreCase("italic"))
				styleInt = Font.ITALIC;
			return new Font(fontName, styleInt, size);
		}
		catch (RuntimeException e)
		{
			// Fewer than three parts, or a size that is not a number, end here.
			LOG.warn("SVProperties: font." + name + "=" + value + " is not a font");
			return null;
		}
	}

	/**
	 * @return true if the state is in the comma separated list of the setting
	 */
	protected static boolean isStateInList(String key, int stateID)
	{
		String list = getStringValue(key);
		if (list != null)
		{
			// Commas and spaces both separate states: "10, 12 15" lists 10, 12 and 15.
			StringTokenizer st = new StringTokenizer(list, ", ");
			while (st.hasMoreTokens())
			{
				try
				{
					if (Integer.parseInt(st.nextToken()) == stateID)
						return true;
				}
				catch (NumberFormatException e)
				{
					LOG.warn("SVProperties: " + key + " has a state that is not a number");
				}
			}
		}
		return false;
	}

	/**
	 * The command-line properties with the given start, without it.
	 */
	protected static HashMap getOverrides(String prefix)
	{
		HashMap overrides = new HashMap();
		Properties props = getCommandLineProperties();
		for (Enumeration e = props.propertyNames(); e.hasMoreElements();)
		{
			String key = (String) e.nextElement();
			// Only the command line is searched, not the bundles; with the prefix "aef.",
			// "aef.a.b=1" gives a.b=1.
			if (key.startsWith(prefix))
				overrides.put(key.substring(prefix.length()), props.getProperty(key));
		}
		return overrides;
	}

	/**
	 * Creates an object of the class the setting names, once; later calls give the same object.
	 */
	protected static Object getUserObject(Hashtable made, String key)
	{
		// One object per key is kept and shared; a class that cannot be made is tried again, and
		// logged again, on every call.
		Object obj = made.get(key);
		if (obj == null)
		{
			String className = getStringValue(key);
			if (className != null)
			{
				try
				{
					// The class needs a public no-argument constructor.
					obj = Class.forName(className.trim()).getDeclaredConstructor().newInstance();
					made.put(key, obj);
				}
				catch (Exception e)
				{
					LOG.warn("SVProperties cannot make " + key + "=" + className, e);
				}
			}
		}
		return obj;
	}

	// ------------------------------------------------------------ AEF, session and files

	/**
	 * @return AEF config.properties overrides: the settings starting with "aef."
	 */
	public static HashMap getConfigOverrides()
	{
		return getOverrides(CONFIG_OVERRIDE_PREFIX);
	}

	/**
	 * @return session.properties overrides: the settings starting with "aefSession." and those the
	 *         program set
	 */
	public static SessionParameters getSessionOverrides()
	{
		SessionParameters parms = new SessionParameters();
		parms.putAll(getOverrides(SESSION_OVERRIDE_PREFIX));
		// Put last, so a value the program set replaces a command-line one with the same key.
		parms.putAll(sessionOverrides);
		return parms;
	}

	/**
	 * Whether the session starts the POS application.
	 */
	public static void setStartApplication(boolean start)
	{
		// Only SessionParameters built after this call carry it.
		sessionOverrides.put("start.pos.sales.application", String.valueOf(start));
	}

	/**
	 * Sets the "application" command-line property, which conditional includes of the layout
	 * compare with.
	 */
	public static void setApplicationID(String applicationID)
	{
		// Changed in the loaded properties, so for getStringValue it also overrides an
		// "application" setting in the bundles.
		getCommandLineProperties().put("application", applicationID);
	}

	/**
	 * @return the layout file of the given terminal ("configFile." + terminal), or null
	 */
	public static String getConfigFile(String terminal)
	{
		if (terminal == null)
			return null;
		// Spaces around the terminal are ignored: " 7 " looks up configFile.7.
		return getStringValue("configFile." + terminal.trim());
	}

	public static String getDefaultXMLFilename()
	{
		return getStringValue("defaultXMLFilename");
	}

	public static String getDefaultCGUIXMLFilename()
	{
		return getStringValue("defaultCGUIXMLFilename");
	}

	public static void setDualDisplayActive(boolean active)
	{
		dualDisplayActive = active;
	}

	public static boolean isDualDisplayActive()
	{
		return dualDisplayActive;
	}

	public static boolean validateControlID()
	{
		return getBooleanValue("validateControlID");
	}

	public static boolean usePOSData()
	{
		return getBooleanValue("usePOSData");
	}

	public static boolean useStartUpDialog()
	{
		return getBooleanValue("useStartUpDialog");
	}

	public static boolean useXMLInterpreter()
	{
		return getBooleanValue("useXMLInterpreter");
	}

	public static boolean enableBrowser()
	{
		return getBooleanValue("enableBrowser");
	}

	public static boolean enableNTServer()
	{
		return getBooleanValue("enableNTServer");
	}

	public static boolean enableTraceViewer()
	{
		return getBooleanValue("enableTraceViewer");
	}

	public static boolean enableXMLCheckbox()
	{
		return getBooleanValue("enableXMLCheckbox");
	}

	public static boolean enableSynchronizedScrollBars()
	{
		return getBooleanValue("enableSynchronizedScrollBars");
	}

	public static boolean dealPriceEnabled()
	{
		return getBooleanValue("dealPriceEnabled");
	}

	public static boolean subtractOneForSetTransactionNumber()
	{
		return getBooleanValue("subtractOneForSetTransactionNumber");
	}

	// ------------------------------------------------------------ states

	public static boolean isStateIgnored(int stateID)
	{
		return isStateInList("ignoredStates", stateID);
	}

	public static boolean isDisableInputState(int stateID)
	{
		return isStateInList("disableInputStates", stateID);
	}

	public static boolean isThisADisplayDismissDialogState(int stateID)
	{
		return isStateInList("displayDismissDialogStates", stateID);
	}

	public static boolean isCurrencyStateID(int stateID)
	{
		return isStateInList("currencyStates", stateID);
	}

	public static boolean isDynamicKeyboardSet()
	{
		return getBooleanValue("dynamicKeyboard");
	}

	/**
	 * A traction that triggers on the state shows its own input, so no dynamic keyboard is shown
	 * for it.
	 */
	public static void hideDynamicKeyboardForState(int stateID)
	{
		// Nothing in this class removes a state again.
		hiddenDynamicKeyboardStates.add(new Integer(stateID));
	}

	/**
	 * @return true if the dynamic keyboard is on, the state is in dynamicKeyboardStates (or that
	 *         list is not set) and no traction hid it for the state
	 */
	public static boolean showDynamicKeyboardForState(int stateID)
	{
		// A switched-off keyboard or a hidden state gives false before the list is looked at.
		if (!isDynamicKeyboardSet() || hiddenDynamicKeyboardStates.contains(new Integer(stateID)))
			return false;
		// Without the list, every state shows the keyboard.
		return (getStringValue("dynamicKeyboardStates") == null)
			|| isStateInList("dynamicKeyboardStates", stateID);
	}

	/**
	 * @return the function code the setting "userFunctionCode." + state sends for the state, or null
	 */
	public static Integer getUserFunctionCode(int stateID)
	{
		return getIntegerValue("userFunctionCode." + stateID);
	}

	/**
	 * @return the action of the class "userAction." + state names, or null
	 */
	public static SureviewAction getUserAction(int stateID)
	{
		return (SureviewAction) getUserObject(userActions, "userAction." + stateID);
	}

	/**
	 * @return the panel of the class "userPanel." + state names, or null
	 */
	public static JComponent getUserPanel(int stateID)
	{
		return (JComponent) getUserObject(userPanels, "userPanel." + stateID);
	}

	/**
	 * @return true if the prompt is one of the closeDialogPrompts (separated by '|')
	 */
	public static boolean shouldCloseDialog(String prompt)
	{
		String list = getStringValue("closeDialogPrompts");
		if ((list == null) || (prompt == null))
			return false;
		// Entries and prompt are compared whole after trimming: the list "Total | Done" matches
		// "Done " but not "Don".
		StringTokenizer st = new StringTokenizer(list, "|");
		while (st.hasMoreTokens())
		{
			if (st.nextToken().trim().equals(prompt.trim()))
				return true;
		}
		return false;
	}

	// ------------------------------------------------------------ function codes and options

	/**
	 * @return the function code "fcode." + name, or -1 if it has none
	 */
	public static int getMappedFCode(String name)
	{
		// -1 also when the setting is there but is not a number.
		return intValue("fcode." + name, -1);
	}

	public static boolean isUniversalDepartmentFCode()
	{
		// A setting that is not a number counts as unset.
		return getIntegerValue("universalDepartmentFCode") != null;
	}

	public static int getUniversalDepartmentFCode()
	{
		return intValue("universalDepartmentFCode", -1);
	}

	public static int getFiftyKeyButtonMode()
	{
		return intValue("fiftyKeyButtonMode", 1);
	}

	public static int getDepartmentListDialogSkip()
	{
		return intValue("departmentListDialogSkip", 0);
	}

	public static String getCurrencyFormatFlag()
	{
		return getStringValue("currencyFormat");
	}

	public static String getOptionsDelimiterCharacter()
	{
		return getStringValue("optionsDelimiterCharacter");
	}

	/**
	 * @return the cash denominations (in the smallest currency unit), smallest first
	 */
	public static Vector getCashDenominations()
	{
		Vector denominations = new Vector();
		String list = getStringValue("cashDenominations");
		if (list != null)
		{
			// Kept as written, in the setting's order; nothing here sorts or checks the entries.
			StringTokenizer st = new StringTokenizer(list, ", ");
			while (st.hasMoreTokens())
				denominations.addElement(st.nextToken());
		}
		return denominations;
	}

	public static String getDefaultDollarDenomination()
	{
		return getStringValue("defaultDollarDenomination");
	}

	public static boolean getRunningSubTotalEnabled()
	{
		return getBooleanValue("runningSubTotal.enabled");
	}

	public static boolean getRunningTaxEnabled()
	{
		return getBooleanValue("runningTax.enabled");
	}

	public static boolean getRunningFoodStampTotalEnabled()
	{
		return getBooleanValue("runningFoodStampTotal.enabled");
	}

	public static String getDefaultStringForStatusBarUserID()
	{
		return getStringValue("statusBar.defaultUserID");
	}

	public static String getSignOnDisabledImage()
	{
		return getStringValue("signOn.disabledImage");
	}

	public static String getSignOnViewerFile()
	{
		return getStringValue("signOn.viewerFile");
	}

	// ------------------------------------------------------------ sizes

	public static boolean getApplicationResizable()
	{
		return getBooleanValue("application.resizable");
	}

	public static int getMaxScreenWidth()
	{
		return intValue("screen.maxWidth", 800);
	}

	public static int getMaxScreenHeight()
	{
		return intValue("screen.maxHeight", 600);
	}

	public static int getMinButtonWidth()
	{
		// 0 means no minimum, as TouchButtonUI only raises a size that is below this.
		return intValue("button.minWidth", 0);
	}

	public static int getMinButtonHeight()
	{
		return intValue("button.minHeight", 0);
	}

	public static int getMinTabHeight()
	{
		// 0 means no minimum, as TouchTabbedPaneUI only raises a height that is below this.
		return intValue("tab.minHeight", 0);
	}

	public static Integer getScrollBarWidth()
	{
		// null rather than a default when the setting is unset or not a number.
		return getIntegerValue("scrollBar.width");
	}

	public static int getLatchIndicatorFontSize()
	{
		return intValue("latchIndicator.fontSize", 12);
	}

	// ------------------------------------------------------------ line display

	public static int getDisplayNumRows()
	{
		return intValue("display.numRows", 2);
	}

	public static int getDisplayNumColumns()
	{
		return intValue("display.numColumns", 20);
	}

	public static int getDisplayFontSize()
	{
		return intValue("display.fontSize", 16);
	}

	public static int getDisplayFontStyle()
	{
		return intValue("display.fontStyle", Font.PLAIN);
	}

	// ------------------------------------------------------------ cash receipt

	public static String getCashReceiptFontName()
	{
		return getStringValue("cashReceipt.fontName");
	}

	public static int getCashReceiptFontSize()
	{
		return intValue("cashReceipt.fontSize", 12);
	}

	public static int getCashReceiptFontStyle()
	{
		return intValue("cashReceipt.fontStyle", Font.PLAIN);
	}

	public static int getCashReceiptHorizontalScrollBarPolicy()
	{
		return intValue("cashReceipt.horizontalScrollBarPolicy", 31);
	}

	public static int getCashReceiptVerticalScrollBarPolicy()
	{
		return intValue("cashReceipt.verticalScrollBarPolicy", 20);
	}

	public static boolean getCashReceiptInitialStationSmall()
	{
		return getBooleanValue("cashReceipt.initialStationSmall");
	}

	public static int getCashReceiptSmallStationLineCount()
	{
		return intValue("cashReceipt.smallStationLineCount", 8);
	}

	public static int getCashReceiptLargeStationLineCount()
	{
		return intValue("cashReceipt.largeStationLineCount", 16);
	}

	public static int getCashReceiptNumLinesForPaperCut()
	{
		return intValue("cashReceipt.numLinesForPaperCut", 0);
	}

	public static boolean getCashReceiptResizable()
	{
		return getBooleanValue("cashReceipt.resizable");
	}

	public static String getCashReceiptVoidCharacter()
	{
		return getStringValue("cashReceipt.voidCharacter");
	}

	public static int getCashReceiptVoidCharacterPosition()
	{
		return intValue("cashReceipt.voidCharacterPosition", 0);
	}

	// ------------------------------------------------------------ screen saver

	/**
	 * @return the idle time before the screen saver starts, 0 for none
	 */
	public static int getScreenSaverTimer()
	{
		return intValue("screenSaver.timer", 0);
	}

	public static boolean getScreenSaverActiveInTransaction()
	{
		return getBooleanValue("screenSaver.activeInTransaction");
	}

	public static String getScreenSaverFile()
	{
		return getStringValue("screenSaver.file");
	}

	public static int getScreenSaverImageWidth()
	{
		return intValue("screenSaver.imageWidth", 0);
	}

	public static int getScreenSaverImageHeight()
	{
		return intValue("screenSaver.imageHeight", 0);
	}

	// ------------------------------------------------------------ browser, WebPOS and JDBC

	public static long getUrlMemoryLimit()
	{
		// Parsed as an int and widened: a value beyond the int range is not a number and gives 0.
		return intValue("browser.urlMemoryLimit", 0);
	}

	public static boolean getWebPOSEnabled()
	{
		return getBooleanValue("webPOS.enabled");
	}

	public static String getWebPOSIPAddress()
	{
		return getStringValue("webPOS.address");
	}

	public static int getWebPOSPort()
	{
		return intValue("webPOS.port", 0);
	}

	public static String getWebPOSOrderSite()
	{
		return getStringValue("webPOS.orderSite");
	}

	public static String getWebPOSOrderEntrySite()
	{
		return getStringValue("webPOS.orderEntrySite");
	}

	public static String getWebPOSCustomerEntrySite()
	{
		return getStringValue("webPOS.customerEntrySite");
	}

	/**
	 * @return the name a WebPOS page gives the data element, "webPOS.element." + element
	 */
	public static String getWebElementDescriptor(String element)
	{
		return getStringValue("webPOS.element." + element);
	}

	public static String getJDBCDriverName()
	{
		return getStringValue("jdbc.driver");
	}

	public static String getDBConnectionURL()
	{
		return getStringValue("jdbc.url");
	}

	public static String getDBUserID()
	{
		return getStringValue("jdbc.user");
	}

	public static String getDBPassword()
	{
		return getStringValue("jdbc.password");
	}

	// ------------------------------------------------------------ colours

	public static Color getApplicationForegroundColor()
	{
		// Each colour getter gives null when its setting is missing or unreadable.
		return getObjectColor("application.ForegroundColor");
	}

	public static Color getApplicationBackgroundColor()
	{
		return getObjectColor("application.BackgroundColor");
	}

	public static Color getAlertForegroundColor()
	{
		return getObjectColor("alert.ForegroundColor");
	}

	public static Color getAlertBackgroundColor()
	{
		return getObjectColor("alert.BackgroundColor");
	}

	public static Color getButtonForegroundColor()
	{
		return getObjectColor("button.ForegroundColor");
	}

	public static Color getButtonBackgroundColor()
	{
		return getObjectColor("button.BackgroundColor");
	}

	public static Color getButtonPressedBackgroundColor()
	{
		return getObjectColor("button.PressedBackgroundColor");
	}

	public static Color getCashReceiptTextForegroundColor()
	{
		return getObjectColor("cashReceipt.TextForegroundColor");
	}

	public static Color getCashReceiptTextBackgroundColor()
	{
		return getObjectColor("cashReceipt.TextBackgroundColor");
	}

	public static Color getCashReceiptVoidForegroundColor()
	{
		return getObjectColor("cashReceipt.VoidForegroundColor");
	}

	public static Color getCashReceiptVoidBackgroundColor()
	{
		return getObjectColor("cashReceipt.VoidBackgroundColor");
	}

	public static Color getDisplayForegroundColor()
	{
		return getObjectColor("display.ForegroundColor");
	}

	public static Color getDisplayBackgroundColor()
	{
		return getObjectColor("display.BackgroundColor");
	}

	public static Color getLatchIndicatorPanelLabelsForegroundColor()
	{
		return getObjectColor("latchIndicator.LabelsForegroundColor");
	}

	public static Color getMessageBarForegroundColor()
	{
		return getObjectColor("messageBar.ForegroundColor");
	}

	public static Color getMessageBarBackgroundColor()
	{
		return getObjectColor("messageBar.BackgroundColor");
	}

	public static Color getNotebookButtonPaletteBackgroundColor()
	{
		return getObjectColor("notebook.ButtonPaletteBackgroundColor");
	}

	public static Color getOfflineForegroundColor()
	{
		return getObjectColor("offline.ForegroundColor");
	}

	public static Color getOfflineBackgroundColor()
	{
		return getObjectColor("offline.BackgroundColor");
	}

	public static Color getOfflineTransactionReentryForegroundColor()
	{
		return getObjectColor("offlineTransactionReentry.ForegroundColor");
	}

	public static Color getOfflineTransactionReentryBackgroundColor()
	{
		return getObjectColor("offlineTransactionReentry.BackgroundColor");
	}

	public static Color getPaletteBorderTitleForegroundColor()
	{
		return getObjectColor("palette.BorderTitleForegroundColor");
	}

	public static Color getReturnTransIndicatorForegroundColor()
	{
		return getObjectColor("returnTransIndicator.ForegroundColor");
	}

	public static Color getReturnTransIndicatorBackgroundColor()
	{
		return getObjectColor("returnTransIndicator.BackgroundColor");
	}

	public static Color getRunningTotalPanelForegroundColor()
	{
		return getObjectColor("runningTotal.ForegroundColor");
	}

	public static Color getRunningTotalPanelBackgroundColor()
	{
		return getObjectColor("runningTotal.BackgroundColor");
	}

	public static Color getRunningSubTotalPanelForegroundColor()
	{
		return getObjectColor("runningSubTotal.ForegroundColor");
	}

	public static Color getRunningSubTotalPanelBackgroundColor()
	{
		return getObjectColor("runningSubTotal.BackgroundColor");
	}

	public static Color getRunningTaxPanelForegroundColor()
	{
		return getObjectColor("runningTax.ForegroundColor");
	}

	public static Color getRunningTaxPanelBackgroundColor()
	{
		return getObjectColor("runningTax.BackgroundColor");
	}

	public static Color getStatusBarForegroundColor()
	{
		return getObjectColor("statusBar.ForegroundColor");
	}

	public static Color getStatusBarBackgroundColor()
	{
		return getObjectColor("statusBar.BackgroundColor");
	}

	public static Color getTableForegroundColor()
	{
		return getObjectColor("table.ForegroundColor");
	}

	public static Color getTableBackgroundColor()
	{
		return getObjectColor("table.BackgroundColor");
	}

	public static Color getTableSelectionForegroundColor()
	{
		return getObjectColor("table.SelectionForegroundColor");
	}

	public static Color getTableSelectionBackgroundColor()
	{
		return getObjectColor("table.SelectionBackgroundColor");
	}

	public static Color getTextFieldForegroundColor()
	{
		return getObjectColor("textField.ForegroundColor");
	}

	public static Color getTextFieldBackgroundColor()
	{
		return getObjectColor("textField.BackgroundColor");
	}

	public static Color getTextFieldDisabledForegroundColor()
	{
		return getObjectColor("textField.DisabledForegroundColor");
	}

	public static Color getTextFieldDisabledBackgroundColor()
	{
		return getObjectColor("textField.DisabledBackgroundColor");
	}

	public static Color getTrainingIndicatorForegroundColor()
	{
		return getObjectColor("trainingIndicator.ForegroundColor");
	}

	public static Color getTrainingIndicatorBackgroundColor()
	{
		return getObjectColor("trainingIndicator.BackgroundColor");
	}
}

/*
 * Builds a configuration dialog where the operator picks a country, currency, system model,
 * scanner/scale connection, scale and hand-scanner types, and the installed cassettes. The
 * constructor runs four steps in a fixed order: initialize lays out the widgets, UIStart gives
 * them localized text and builds the currency strings, loadCountryAndCurrencyList fills the lists
 * from the JVM locales, and loadDefaultValues makes the first selections. Listeners chain country
 * to currency to cassette checkboxes, and the system model list gates the other lists. OK turns
 * the selections into strings, puts them in the static storeValues map and calls
 * configLoader.setNewProperty; Cancel only sets configFailed.
 */
package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.util.SCSDiagsConfigLoader;
import com.ibm.retail.scs.javadiags.util.SCSDiagsInterface;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * A JDialog whose behaviour all happens in its constructor and in Swing listeners, so like any
 * Swing component it belongs on the event dispatch thread. The Runnable contract is met by an
 * empty run().
 */
public class SCSDiagsConfig extends JDialog implements SCSDiagsInterface, Runnable
{
    private static final long serialVersionUID = 1L;

    private JPanel configPanel = null;

    private JLabel configText1 = null;

    private JLabel configText2 = null;

    private JScrollPane configCountryScroll = null;

    private JList configCountryList = null;

    private JPanel configCashHardwarePanel = null;

    private JScrollPane configCurrencyScroll = null;

    private JList configCurrencyList = null;

    private JCheckBox configCassetteACheck = null;

    private JCheckBox configCassetteBCheck = null;

    private JCheckBox configCassetteCCheck = null;

    private JCheckBox configCassetteDCheck = null;

    private JCheckBox configCassetteECheck = null;

    private JCheckBox configCassetteFCheck = null;

    private JCheckBox configCassetteGCheck = null;

    private JCheckBox configCassetteHCheck = null;

    private JButton configOKBtn = null;

    private JButton configCancelBtn = null;

    private JLabel configScaleTypeLabel = null;

    private JLabel configHandScannerTypeLabel = null;

    private JLabel configHandScannerPortTypeLabel = null;

    private JCheckBox configManufacturingLabModeCheckBox = null;

    private JLabel configSystemModelTypeLabel = null;

    private JLabel configScannerScaleConnectionScaleTypeLabel = null;

    private JScrollPane configScaleTypeScroll = null;

    private JScrollPane configHandScannerTypeScroll = null;

    private JScrollPane configHandScannerPortTypeScroll = null;

    private JScrollPane configSystemModelTypeScroll = null;

    private JScrollPane configScannerScaleConnectionTypeScroll = null;

    private JList configScaleTypeList = null;

    private JList configHandScannerList = null;

    private JList configHandScannerPortList = null;

    private JList configSystemModelTypeList = null;

    private JList configScannerScaleConnectionTypeList = null;

    private JLabel configSecMod = null;

    private JLabel configCashHw = null;

    /**
     * Single source of every visible text. Currency matching compares strings built from it in
     * UIStart with strings rebuilt in loadCountryAndCurrencyList, so the same key must give the
     * same text on every call.
     */
    private SCSDiagsLocaleInfo localeInfo = SCSDiagsLocaleInfo.getInstance();

    /**
     * Filled by loadCountryAndCurrencyList with Locale.getAvailableLocales(); only locales with a
     * non-empty display country and an ISO 3166 code are used.
     */
    private Locale[] allLocale;

    /**
     * Created in initListModel before the JList is built over it and filled later.
     * DefaultListModel notifies its list, so entries added after construction appear without
     * rebuilding the list.
     */
    private DefaultListModel countryModel;

    /**
     * Index 0 always holds the NONE label: it is added before the sorted currencies, and the
     * system model listener depends on this when it selects index 0.
     */
    private DefaultListModel currencyModel;

    /**
     * Public and static, so every instance writes to one map and other classes read it without a
     * reference to the dialog. copyConfigValues sets the keys, and values can be null where a
     * model does not use a setting.
     */
    public static final HashMap<String, String> storeValues = new HashMap<String, String>();

    private String configText1Label;

    private String configText2Label;

    private String configCountryLabel;

    private String configCashHWPanelLabel;

    private String configCashHWLabel;

    private String configOkLabel;

    private String configCancelLabel;

    private String configCassetteA;

    private String configCassetteB;

    private String configCassetteC;

    private String configCassetteD;

    private String configCassetteE;

    private String configCassetteF;

    private String configCassetteG;

    private String configCassetteH;

    private String configScaleType;

    /**
     * Set by both the country and the currency listeners. The currency listener overwrites it with
     * configNONE when the recycling 4888 model is selected.
     */
    private String selectedCurrency;

    private String selectedCountry;

    private String configHandScannerType;

    private String configHandScannerPortType;

    private String configSystemModelType;

    private String configScannerScaleConnType;

    private String configManufacturingLabMode;

    /**
     * Starts empty so the OK handler's systemModel_4838 check is false until the system model
     * listener records a selection.
     */
    private String selectedSystemModuleStr = "";

    /**
     * Per-locale scratch values in the loadCountryAndCurrencyList loop; they keep the last
     * locale's values afterwards.
     */
    private String countryStr;

    private String currencyStr;

    private JLabel configCountry = null;

    /**
     * Default selections made in loadDefaultValues. setSelectedValue matches by equals, so each
     * must equal an entry of its list exactly.
     */
    private final String defaultScannerScaleType = "MAGELLAN";

    private final String defaultHandScannerType = "NONE";

    /**
     * Also the display entry that storeConfigValues turns into the SECURITY_MODULE attachment
     * type.
     */
    private final String defaultScannerScaleConn = "Security Module";

    /**
     * Compared with equalsIgnoreCase against the selected system model entry, both to choose the
     * cash device settings in storeConfigValues and to gate widgets in the listeners.
     */
    private final String systemModel_4845 = "4845";

    private final String systemModel_4838 = "4838 AnyPlace Checkout";

    /**
     * Connection entry that storeConfigValues maps to the attachment value NONE; any entry
     * matching neither this nor defaultScannerScaleConn is treated as serial.
     */
    private final String scannerScaleConnUSB = "USB or other";

    private final String scannerScaleConnSecModVal = "SECURITY_MODULE";
    
    private final String scannerScaleConnNoneVal = "NONE";

    private final String scannerScaleConnSerialVal = "SERIAL";
    
    /**
     * Choosing this model makes the currency listener treat every currency as NONE, which disables
     * and clears all cassettes.
     */
    private final String systemModel_4888_with_recylcer = "4888 with bill recycling";
    
    private final String systemModel_4888_without_recycler = "4888 without bill recycling";

    /**
     * Static holders for translated values. storeConfigValues writes them from the widgets and
     * copyConfigValues copies them into storeValues, so the two must run in that order.
     */
    private static String getCountry;

    private static String getCurrency;

    private static String getScannerScaleType;

    private static String getMeasurement;

    private static String getHandScannerType;

    private static String getHandScannerPort;

    private static String getCassetteAInstalled;

    private static String getCassetteBInstalled;

    private static String getCassetteCInstalled;

    private static String getCassetteDInstalled;

    private static String getCassetteEInstalled;

    private static String getCassetteFInstalled;

    private static String getCassetteGInstalled;

    private static String getCassetteHInstalled;

    private static String getSecModAvailable;

    private static String getScannerScaleConn;

    private static String getScannerScaleConnSerialPort;

    /**
     * Instance counterparts of the static holders above, filled by storeConfigValues from the
     * system model and currency; they start null.
     */
    private String getEnableCashHardwareSupport;

    private String getSystemModel;

    // Cash Hardware
    private String getLaneHardwareFamily;

    private String getEnableDirectConnectedCashDevices;

    private String getEnableCashTracking;

    private String getPromptOnFirmwareUpload;

    private String getNoteAcceptorImplClass;

    private String getNoteDispenserImplClass;

    private String getNoteAcceptorPortName;

    private String getNoteDispenserPortName;

    private String getBNRDevicePortName;

    private String getCashDevices_LoadList;

    /**
     * Starts as en_US and is kept when no available locale's display country matches the chosen
     * country in copyConfigValues.
     */
    private String defaultLocaleId = "en_US";

    /**
     * Display name of the default locale's country, in the default locale's language, so it has
     * the same form as the country list entries.
     */
    private String defaultCountry;

    /**
     * Three-letter ISO code of the default locale's currency, for example USD for en_US, set in
     * loadCountryAndCurrencyList.
     */
    private String defaultCurrency;

    private final String defaultHandScannerPort = "2";

    /**
     * Localized NONE label. It is both the first entry of the currency list and the value stored
     * for countries whose currency is not supported, so selecting such a country selects that
     * first entry.
     */
    private String configNONE = "";

    /**
     * Currency display strings of the form CODE - label. They stay empty until UIStart fills them,
     * so loadCountryAndCurrencyList must run after UIStart or every currency would map to an empty
     * string.
     */
    private String configAUD = "";

    private String configCAD = "";

    private String configBGN = "";

    private String configEUR = "";

    private String configGBP = "";

    private String configHRK = "";

    private String configPLN = "";

    private String configRSD = "";

    private String configSEK = "";

    private String configUSD = "";

    private String configHUF = "";

    private String configARS = "";

    private String configCLP = "";

    private String configCHF = "";

    private String configTRY = "";
    
    private String configRUB = "";
    
    private String configSAR = "";
    
    private String configUAH = "";

    /**
     * setNewProperty is called only from the OK handler, after storeValues has been filled.
     */
    private SCSDiagsConfigLoader configLoader = new SCSDiagsConfigLoader();

    /**
     * Shown by the OK handler when the systemModel_4838 model is chosen; built with no owner
     * frame.
     */
    private SCSDiagsSecModNotAvailable secModNotAvailable = new SCSDiagsSecModNotAvailable(null);

    /**
     * Static, so it outlives the dialog and is read through getConfigFailed. Set to true by Cancel
     * and by OK with the systemModel_4838 model; nothing in this class sets it back to false.
     */
    private static boolean configFailed = false;

    /**
     * Maps a country display name to its currency display string or the NONE label; the first
     * locale seen for a country decides its entry.
     */
    private HashMap<String, String> countryToCurrency = new HashMap<String, String>();

    private Logger log = Logger.getLogger(getClass().getName());

    private List<String> countryList = new ArrayList<String>();

    private List<String> currencyList = new ArrayList<String>();
    
    /**
     * Stays 1.0 until loadScaleFactor runs; every bound and font size is multiplied by it.
     */
    private float scaleFactor = (float) 1.0;
    
    /**
     * Set to true by the OK handler when the manufacturing-lab box is enabled but unchecked, and
     * read by storeConfigValues to fill EnableCashTracking and PromptOnFirmwareUpload. Nothing
     * here resets it to false.
     */
    public static boolean writeCashTracking = false;

    /**
     * Creating object for SCSDiagsConfig
     * 
     * @param frame
     */
    public SCSDiagsConfig(Frame frame)
    {
        super(frame);
        // Each step depends on the one before: UIStart labels widgets that initialize created, the
        // list loader needs UIStart's currency strings, and the defaults can only be selected once
        // the lists hold entries.
        initialize();
        UIStart();
        loadCountryAndCurrencyList();
        loadDefaultValues();
    }

    private void initListModel()
    {
        // Models must exist before getConfigPanel wraps them in JLists, which is why initialize
        // calls this first.
        countryModel = new DefaultListModel();
        currencyModel = new DefaultListModel();
    }

    private void initialize()
    {
        initListModel();
        // Must run before setBounds and getConfigPanel, because every size is computed from
        // scaleFactor.
        loadScaleFactor();
        // With a 1080-pixel-high screen the factor is 1.40625, so the dialog becomes
        // round(1437.19) by round(1080.0), 1437 by 1080 pixels.
        this.setBounds(0, 0, Math.round(1022*scaleFactor), Math.round(768*scaleFactor));
        this.setName("configDialog");
        this.setTitle(localeInfo.loadLabel("configTitle"));
        // Builds the whole component tree lazily. Listeners are registered here, but they first
        // fire from loadDefaultValues, when every list they touch exists.
        this.setContentPane(getConfigPanel());
        this.setAlwaysOnTop(true);
        this.setResizable(false);
        // The window close button does nothing, so the dialog ends only through OK or Cancel, and
        // each sets configFailed or writes the configuration.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    private void copyConfigValues()
    {
        // Reads the country list again rather than using the getCountry value set in
        // storeConfigValues; the result is the same display string.
        getCountry = (String) configCountryList.getSelectedValue();
        Locale[] all = Locale.getAvailableLocales();
        // Matches the display country in the default locale's language, the same form used to
        // build the list. Every matching locale overwrites the id, so for a country shared by
        // several languages the last one in getAvailableLocales order wins.
        for (Locale locale : all) {
            if (locale.getDisplayCountry().equalsIgnoreCase(getCountry)) {
                defaultLocaleId = locale.getLanguage() + "_" + locale.getCountry();
            }
        }

        storeValues.put("DefaultLocaleID", defaultLocaleId);

        // HashMap accepts null values, so settings a model leaves unset, such as
        // LaneHardwareFamily for systemModel_4845, are stored as null keys rather than left out.
        storeValues.put("MeasurementSystem", getMeasurement);

        // One of SECURITY_MODULE, NONE or SERIAL; ScannerSerialPort is non-null only for SERIAL.
        storeValues.put("ScannerAttachmentType", getScannerScaleConn);

        storeValues.put("ScannerSerialPort", getScannerScaleConnSerialPort);

        // Either a three-letter code taken from the currency entry or N/A when the NONE entry is
        // selected.
        storeValues.put("LocalCurrency", getCurrency);

        storeValues.put("SecurityModuleAvailable", getSecModAvailable);
        
        storeValues.put("ScannerScaleType", getScannerScaleType);

        storeValues.put("HandScannerType", getHandScannerType);

        storeValues.put("HandScannerPort", getHandScannerPort);

        // Cash Hardware values
        storeValues.put("LaneHardwareFamily", getLaneHardwareFamily);
        
        storeValues.put("EnableCashHardwareSupport", getEnableCashHardwareSupport);

        storeValues.put("EnableDirectConnectedCashDevices", getEnableDirectConnectedCashDevices);

        storeValues.put("NoteAcceptorImplClass", getNoteAcceptorImplClass);

        storeValues.put("NoteAcceptorPortName", getNoteAcceptorPortName);

        storeValues.put("NoteDispenserImplClass", getNoteDispenserImplClass);

        storeValues.put("NoteDispenserPortName", getNoteDispenserPortName);
        
        storeValues.put("BNRDevicePortName", getBNRDevicePortName);

        storeValues.put("CashDevices_LoadList", getCashDevices_LoadList);

        // Cassettes
        storeValues.put("CassetteAInstalled", getCassetteAInstalled);

        storeValues.put("CassetteBInstalled", getCassetteBInstalled);

        storeValues.put("CassetteCInstalled", getCassetteCInstalled);

        storeValues.put("CassetteDInstalled", getCassetteDInstalled);

        storeValues.put("CassetteEInstalled", getCassetteEInstalled);

        storeValues.put("CassetteFInstalled", getCassetteFInstalled);

        storeValues.put("CassetteGInstalled", getCassetteGInstalled);

        storeValues.put("CassetteHInstalled", getCassetteHInstalled);

        // Non-null only when writeCashTracking was set; otherwise both this key and
        // PromptOnFirmwareUpload hold null.
        storeValues.put("EnableCashTracking", getEnableCashTracking);

        storeValues.put("PromptOnFirmwareUpload", getPromptOnFirmwareUpload);
    }

    private void UIStart()
    {

        // Every label comes from the language pack by key; these must be loaded before
        // loadCountryAndCurrencyList compares currency strings against them.
        configCancelLabel = localeInfo.loadLabel("configCancel");
        configOkLabel = localeInfo.loadLabel("configOK");
        configText1Label = localeInfo.loadLabel("configText1");
        configText2Label = localeInfo.loadLabel("configText2");
        configCountryLabel = localeInfo.loadLabel("configCountry");
        configCashHWLabel = localeInfo.loadLabel("configCashHW");
        configCashHWPanelLabel = localeInfo.loadLabel("configCashHWPanel");
        configCassetteA = localeInfo.loadLabel("configCassetteA");
        configCassetteB = localeInfo.loadLabel("configCassetteB");
        configCassetteC = localeInfo.loadLabel("configCassetteC");
        configCassetteD = localeInfo.loadLabel("configCassetteD");
        configCassetteE = localeInfo.loadLabel("configCassetteE");
        configCassetteF = localeInfo.loadLabel("configCassetteF");
        configCassetteG = localeInfo.loadLabel("configCassetteG");
        configCassetteH = localeInfo.loadLabel("configCassetteH");
        configSystemModelType = localeInfo.loadLabel("configSystemModelType");
        configScannerScaleConnType = localeInfo.loadLabel("configScannerScaleConnection");
        configScaleType = localeInfo.loadLabel("configScaleType");
        configHandScannerType = localeInfo.loadLabel("configHandScannerType");
        configHandScannerPortType = localeInfo.loadLabel("configHandScannerPort");
        configManufacturingLabMode = localeInfo.loadLabel("configManufacturingLabMode");
        configNONE = localeInfo.loadLabel("configNONE");
        // The code prefix makes the first three characters of each entry the ISO code, which
        // loadCurrency extracts with substring(0, 3); for example the EUR entry starts with EUR -
        // and yields EUR.
        configAUD = "AUD - " + localeInfo.loadLabel("configAUD");
        configBGN = "BGN - " + localeInfo.loadLabel("configBGN");
        configCAD = "CAD - " + localeInfo.loadLabel("configCAD");
        configEUR = "EUR - " + localeInfo.loadLabel("configEUR");
        configGBP = "GBP - " + localeInfo.loadLabel("configGBP");
        configHRK = "HRK - " + localeInfo.loadLabel("configHRK");
        configPLN = "PLN - " + localeInfo.loadLabel("configPLN");
        configRSD = "RSD - " + localeInfo.loadLabel("configRSD");
        configSEK = "SEK - " + localeInfo.loadLabel("configSEK");
        configUSD = "USD - " + localeInfo.loadLabel("configUSD");
        configARS = "ARS - " + localeInfo.loadLabel("configARS");
        configCLP = "CLP - " + localeInfo.loadLabel("configCLP");
        configCHF = "CHF - " + localeInfo.loadLabel("configCHF");
        configTRY = "TRY - " + localeInfo.loadLabel("configTRY");
        configUAH = "UAH - " + localeInfo.loadLabel("configUAH");
        configHUF = "HUF - " + localeInfo.loadLabel("configHUF");
        configRUB = "RUB - " + localeInfo.loadLabel("configRUB");
        configSAR = "SAR - " + localeInfo.loadLabel("configSAR");

        // The widgets were created by initialize, so this must run after it or these calls would
        // hit null fields.
        configOKBtn.setText(configOkLabel);
        configCancelBtn.setText(configCancelLabel);
        configText1.setText(configText1Label);
        configText2.setText(configText2Label);
        configCountry.setText(configCountryLabel);
        configCashHw.setText(configCashHWLabel);
        configSystemModelTypeLabel.setText(configSystemModelType);
        configScannerScaleConnectionScaleTypeLabel.setText(configScannerScaleConnType);
        configScaleTypeLabel.setText(configScaleType);
        configHandScannerTypeLabel.setText(configHandScannerType);
        configHandScannerPortTypeLabel.setText(configHandScannerPortType);
        configManufacturingLabModeCheckBox.setText(configManufacturingLabMode);
        configCassetteACheck.setText(configCassetteA);
        configCassetteBCheck.setText(configCassetteB);
        configCassetteCCheck.setText(configCassetteC);
        configCassetteDCheck.setText(configCassetteD);
        configCassetteECheck.setText(configCassetteE);
        configCassetteFCheck.setText(configCassetteF);
        configCassetteGCheck.setText(configCassetteG);
        configCassetteHCheck.setText(configCassetteH);

        log.info("UIStart(): components are set with labels from languagePack successfully ");
    }

    private void loadDefaultValues()
    {
        // Display country names depend on this default locale's language; the country list is
        // built the same way, so the names line up.
        Locale defaultLocale = Locale.getDefault();
        log.info("loadDefaultValues(): default locale loaded");

        configCurrencyList.setSelectedValue(defaultCurrency, true);
        // For an en_US default this gives United States, the exact form of the list entry selected
        // below.
        defaultCountry = defaultLocale.getDisplayCountry();
        // The system model is selected before the country because the country listener triggers
        // the currency listener, which reads the selected system model. Selecting 4845 also fires
        // the model listener, which selects the first connection entry.
        configSystemModelTypeList.setSelectedValue(systemModel_4845, true);
        // Sets the connection by value after the model listener has already picked it by index.
        configScannerScaleConnectionTypeList.setSelectedValue(defaultScannerScaleConn, true);
        // Fires the country listener, which selects the mapped currency, which in turn sets the
        // cassette checkboxes, so the cassettes reflect the default country as soon as the dialog
        // opens.
        configCountryList.setSelectedValue(defaultCountry, true);
        configScaleTypeList.setSelectedValue(defaultScannerScaleType, true);
        configHandScannerList.setSelectedValue(defaultHandScannerType, true);
        configHandScannerPortList.setSelectedValue(defaultHandScannerPort, true);

        // Queued on the event dispatch thread so the focus request runs after the constructor
        // returns, when the dialog can be shown and the focus request can take effect.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                configCountryList.requestFocus();
            }
        });
        log.info("loadDefaultValues(): components are loaded with default values ");
    }

    private void loadCountryAndCurrencyList()
    {

        allLocale = Locale.getAvailableLocales();
        // Currency.getInstance(Locale) throws IllegalArgumentException when the default locale's
        // country is not a supported ISO 3166 code, so construction fails for such a default
        // locale.
        Currency defaultCurrencyObj = Currency.getInstance(Locale.getDefault());
        defaultCurrency = defaultCurrencyObj.toString();

        boolean isCurrencySupported = false;
        // adding all available local and currency to countryList and currencyList respectively.
        for (Locale locale : allLocale) {

            // Locales with only a language, such as plain en, have an empty display country and
            // are skipped.
            countryStr = locale.getDisplayCountry();
            // Only ISO 3166 countries have a currency; newer JDKs also list regions such as 001 or EA.
            if (!countryStr.equals("") && Arrays.asList(Locale.getISOCountries()).contains(locale.getCountry())) {

                // Gives the ISO 4217 code, for example EUR for de_DE; the chain below replaces it
                // with the display string or the NONE label.
                currencyStr = Currency.getInstance(locale).toString();
                // Assumed supported until the chain falls through to the final else, which clears
                // it.
                isCurrencySupported = true;

                if (currencyStr.equalsIgnoreCase("AUD")) {
                    currencyStr = configAUD;
                }
                else if (currencyStr.equalsIgnoreCase("BGN")) {
                    currencyStr = configBGN;
                }

                else if (currencyStr.equalsIgnoreCase("CAD")) {
                    currencyStr = configCAD;
                }

                else if (currencyStr.equalsIgnoreCase("EUR")) {
                    currencyStr = configEUR;
                }

                else if (currencyStr.equalsIgnoreCase("GBP")) {
                    currencyStr = configGBP;
                }

                else if (currencyStr.equalsIgnoreCase("HRK")) {
                    currencyStr = configHRK;
                }

                else if (currencyStr.equalsIgnoreCase("PLN")) {
                    currencyStr = configPLN;
                }

                else if (currencyStr.equalsIgnoreCase("RSD")) {
                    currencyStr = configRSD;
                }

                else if (currencyStr.equalsIgnoreCase("SEK")) {
                    currencyStr = configSEK;
                }

                else if (currencyStr.equalsIgnoreCase("USD")) {
                    currencyStr = configUSD;
                }

                else if (currencyStr.equalsIgnoreCase("HUF")) {
                    currencyStr = configHUF;
                }

                else if (currencyStr.equalsIgnoreCase("ARS")) {
                    currencyStr = configARS;
                }

                else if (currencyStr.equalsIgnoreCase("CLP")) {
                    currencyStr = configCLP;
                }

                else if (currencyStr.equalsIgnoreCase("CHF")) {
                    currencyStr = configCHF;
                }
                
                else if (currencyStr.equalsIgnoreCase("TRY")) {
                    currencyStr = configTRY;
                }
                
                else if (currencyStr.equalsIgnoreCase("UAH")) {
                    currencyStr = configUAH;
                }
                else if (currencyStr.equalsIgnoreCase("CSD")) {
                    currencyStr = configRSD;
                }
                else if (currencyStr.equalsIgnoreCase("SIT")) {
                    currencyStr = configEUR;
                }
                else if (currencyStr.equalsIgnoreCase("BGL")) {
                    currencyStr = configBGN;
                }
                else if (currencyStr.equalsIgnoreCase("TRL")) {
                    currencyStr = configTRY;
                }
                else if (currencyStr.equalsIgnoreCase("RUB")) {
                    currencyStr = configRUB;
                }
                else if (currencyStr.equalsIgnoreCase("SAR")) {
                    currencyStr = configSAR;
                }
                else {
                    // Unsupported currencies give the country the NONE label; the currency list
                    // never receives them because the flag is cleared.
                    currencyStr = localeInfo.loadLabel("configNONE");
                    isCurrencySupported = false;
                }

                // Only the first locale seen for a country is recorded. Its currency stays even if
                // a later locale for the same country reports a different one.
                if (!countryList.contains(countryStr)) {
                    countryList.add(countryStr);
                    countryToCurrency.put(countryStr, currencyStr);
                }

                // Duplicates are skipped, so EUR appears once however many euro countries exist.
                if (isCurrencySupported) {
                    if (!currencyList.contains(currencyStr)) {
                        currencyList.add(currencyStr);
                    }
                }
            }
        }

        // Force the United Kingdom to GBP when its locale reports another currency
        String ukCountry = Locale.UK.getDisplayCountry();
        // Compares by substring because the stored value is a full display string such as GBP -
        // label. The lookup expects the United Kingdom's display name in the map.
        if (!countryToCurrency.get(ukCountry).contains("GBP")) {
            countryToCurrency.put(ukCountry, configGBP);
        }

        // Natural String order, which is case-sensitive. Defaults and the country listener select
        // by value, so sorting does not affect them.
        Collections.sort(countryList);
        Collections.sort(currencyList);

        for (int i = 0; i < countryList.size(); i++) {
            countryModel.addElement(countryList.get(i));
        }
        log.info("loadCountryAndCurrencyList(): Country list populated successfully");

        // Added at index 0 before the sorted currencies are appended, so the NONE entry always
        // comes first whatever its label sorts to.
        currencyModel.add(0, localeInfo.loadLabel("configNONE"));
        for (int i = 0; i < currencyList.size(); i++) {
            currencyModel.addElement(currencyList.get(i));
        }
        log.info("loadCountryAndCurrencyList(): Currency list populated successfully");
    }

    private String loadCurrency()
        throws Exception
    {
        // Throws NullPointerException if no currency is selected; the OK handler reports that as a
        // general error.
        getCurrency = configCurrencyList.getSelectedValue().toString();

        // Matches only the exact NONE label; the static getCurrency still holds that label here,
        // but storeConfigValues overwrites it with the returned N/A.
        if (getCurrency.equals(configNONE)) {
            return "N/A";
        }
        // Relies on the CODE - prefix from UIStart; for example USD - label becomes USD.
        getCurrency = getCurrency.substring(0, 3);

        return getCurrency;
    }

    private void storeConfigValues()
        throws Exception
    {
        // Reads the selections from the dialog and sets the values
        getCountry = configCountryList.getSelectedValue().toString();

        getCurrency = loadCurrency();

        // Cash hardware support is switched off only when the NONE currency was chosen, for
        // example a country mapped to the NONE label.
        getEnableCashHardwareSupport = getCurrency.equalsIgnoreCase("N/A") ? "false" : "true";

        // Compares English display names, so US measurement is chosen only when the default locale
        // produces these exact names; every other country, or a different display language, gives
        // metric.
        getMeasurement = (getCountry.equalsIgnoreCase("United States") || getCountry.equalsIgnoreCase("Burma") || getCountry.equalsIgnoreCase("Liberia")) ? "US"
                : "metric";

        getScannerScaleType = configScaleTypeList.getSelectedValue().toString();

        getHandScannerType = configHandScannerList.getSelectedValue().toString();

        getHandScannerPort = configHandScannerPortList.getSelectedValue().toString();

        // Cash tracking and the firmware prompt are written only after the OK handler decided a
        // 4888 model is outside manufacturing lab mode; otherwise both are null and copied into
        // storeValues as null.
        if (writeCashTracking) {
            getEnableCashTracking = "true";
        
            getPromptOnFirmwareUpload = "true";
        }
        else {
            getEnableCashTracking = null;
        
            getPromptOnFirmwareUpload = null;
        }

        String tmp = (String) configScannerScaleConnectionTypeList.getSelectedValue();

        // Cleared first so a port from an earlier run does not survive when the connection is not
        // serial.
        getScannerScaleConnSerialPort = null;
        
        if (tmp.equalsIgnoreCase(defaultScannerScaleConn)) {
            getScannerScaleConn = "SECURITY_MODULE";
        }
        else if (tmp.equalsIgnoreCase(scannerScaleConnUSB)) {
            getScannerScaleConn = "NONE";
        }
        else {
            // Is Serial
            getScannerScaleConn = "SERIAL";
            // The port is everything from the first COM onward; an entry ending in COM1 yields
            // COM1. An entry without COM makes indexOf return -1, and substring(-1) throws.
            int indx = tmp.indexOf("COM");
            getScannerScaleConnSerialPort = tmp.substring(indx);
        }

        // Each of the four model strings sets the security module flag, lane hardware family,
        // direct cash devices, note acceptor and dispenser settings, and the device load-list path
        // together. A selection matching none of them leaves these fields as they were.
        getSystemModel = (String) configSystemModelTypeList.getSelectedValue();
        if (getSystemModel.equalsIgnoreCase(systemModel_4838)) {
            // 4838
            getSecModAvailable = "false";
            getLaneHardwareFamily = null;
            getEnableDirectConnectedCashDevices = "false";
            getNoteAcceptorImplClass = null;
            getNoteDispenserImplClass = null;
            getNoteAcceptorPortName = null;
            getNoteDispenserPortName = null;
            getBNRDevicePortName = null;
            getCashDevices_LoadList = null;
        }
        else if (getSystemModel.equalsIgnoreCase(systemModel_4845)) {
            // 4845
            getSecModAvailable = "true";
            getLaneHardwareFamily = null;
            getEnableDirectConnectedCashDevices = "false";
            getNoteAcceptorImplClass = "GenericNoteAcceptor";
            getNoteDispenserImplClass = "NoteDispenser";
            getNoteAcceptorPortName = null;
            getNoteDispenserPortName = null;
            getBNRDevicePortName = null;
            // Relative paths with backslash separators are stored as given; they differ per model
            // and are null for the systemModel_4838 model.
            getCashDevices_LoadList = "..\\Config\\Common\\BaseFeatures\\CashHardwareSupport\\CashDevicesLoadList_Baltimore.xml";
        }
        else if (getSystemModel.equalsIgnoreCase(systemModel_4888_with_recylcer)) {
            getSecModAvailable = "true";
            getLaneHardwareFamily = "columbia";
            getEnableDirectConnectedCashDevices = "true";
            getNoteAcceptorImplClass = "NotUsed";
            getNoteDispenserImplClass = "NotUsed";
            getNoteAcceptorPortName = "DoNotUse";
            getNoteDispenserPortName = "DoNotUse";
            getBNRDevicePortName = null;
            getCashDevices_LoadList = "..\\Config\\Common\\BaseFeatures\\CashHardwareSupport\\CashDevicesLoadList_RecycleNotes.xml";
        }
        else if (getSystemModel.equalsIgnoreCase(systemModel_4888_without_recycler)) {    
            getSecModAvailable = "true";
            getLaneHardwareFamily = "columbia";
            getEnableDirectConnectedCashDevices = "true";
            getNoteAcceptorImplClass = "MEINoteAcceptor"; 
            getNoteDispenserImplClass = "FujitsuNoteDispenser";
            getNoteAcceptorPortName = null;
            getNoteDispenserPortName = null;
            getBNRDevicePortName = "DoNotUse";
            getCashDevices_LoadList = "..\\Config\\Common\\BaseFeatures\\CashHardwareSupport\\CashDevicesLoadList_NonRecycleNotes.xml";
        }
        
        // Reads the checkbox state after the currency and model listeners have set it; disabled
        // boxes can still be selected and are reported as they stand.
        getCassetteAInstalled = (configCassetteACheck.isSelected()) ? "true" : "false";

        getCassetteBInstalled = (configCassetteBCheck.isSelected()) ? "true" : "false";

        getCassetteCInstalled = (configCassetteCCheck.isSelected()) ? "true" : "false";

        getCassetteDInstalled = (configCassetteDCheck.isSelected()) ? "true" : "false";

        getCassetteEInstalled = (configCassetteECheck.isSelected()) ? "true" : "false";

        getCassetteFInstalled = (configCassetteFCheck.isSelected()) ? "true" : "false";

        getCassetteGInstalled = (configCassetteGCheck.isSelected()) ? "true" : "false";

        getCassetteHInstalled = (configCassetteHCheck.isSelected()) ? "true" : "false";

    }

    private JPanel getConfigPanel()
    {
        // Built once. Later calls return the same panel, so the component tree and listeners are
        // never created twice.
        if (configPanel == null) {

            // Every child needs explicit bounds because the panel uses a null layout; the base
            // coordinates assume a 1022 by 768 dialog and are scaled.
            configCountry = new JLabel();
            configCountry.setBounds(new Rectangle(Math.round(40*scaleFactor), Math.round(115*scaleFactor), Math.round(140*scaleFactor), Math.round(20*scaleFactor)));
            configCountry.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));

            configSecMod = new JLabel();
            configSecMod.setBounds(new Rectangle(Math.round(740*scaleFactor), Math.round(555*scaleFactor), Math.round(211*scaleFactor), Math.round(20*scaleFactor)));
            
            configSystemModelTypeLabel = new JLabel();
            configSystemModelTypeLabel.setBounds(new Rectangle(Math.round(40*scaleFactor), Math.round(510*scaleFactor), Math.round(227*scaleFactor), Math.round(23*scaleFactor)));
            configSystemModelTypeLabel.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));

            configScannerScaleConnectionScaleTypeLabel = new JLabel();
            configScannerScaleConnectionScaleTypeLabel.setBounds(new Rectangle(Math.round(270*scaleFactor), Math.round(510*scaleFactor), Math.round(227*scaleFactor), Math.round(23*scaleFactor)));
            configScannerScaleConnectionScaleTypeLabel.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));

            configScaleTypeLabel = new JLabel();
            configScaleTypeLabel.setBounds(new Rectangle(Math.round(480*scaleFactor), Math.round(510*scaleFactor), Math.round(227*scaleFactor), Math.round(23*scaleFactor)));
            configScaleTypeLabel.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));

            configHandScannerTypeLabel = new JLabel();
            configHandScannerTypeLabel.setBounds(new Rectangle(Math.round(710*scaleFactor), Math.round(510*scaleFactor), Math.round(227*scaleFactor), Math.round(23*scaleFactor)));
            configHandScannerTypeLabel.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));

            configHandScannerPortTypeLabel = new JLabel();
            configHandScannerPortTypeLabel.setBounds(new Rectangle(Math.round(860*scaleFactor), Math.round(510*scaleFactor), Math.round(227*scaleFactor), Math.round(23*scaleFactor)));
            configHandScannerPortTypeLabel.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
            
            configManufacturingLabModeCheckBox = new JCheckBox();
            configManufacturingLabModeCheckBox.setBounds(new Rectangle(Math.round(36*scaleFactor), Math.round(650*scaleFactor), Math.round(227*scaleFactor), Math.round(23*scaleFactor)));
            configManufacturingLabModeCheckBox.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
            // Starts disabled. The system model listener enables it only for 4888 models, and the
            // OK handler reads the enabled state to tell whether the checkbox applies.
            configManufacturingLabModeCheckBox.setEnabled(false);

            configText2 = new JLabel();
            configText2.setBounds(new Rectangle(Math.round(130*scaleFactor), Math.round(35*scaleFactor), Math.round(750*scaleFactor), Math.round(55*scaleFactor)));
            configText2.setHorizontalAlignment(SwingConstants.CENTER);
            configText2.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));

            configText1 = new JLabel();
            configText1.setBounds(new Rectangle(Math.round(130*scaleFactor), Math.round(5*scaleFactor), Math.round(750*scaleFactor), Math.round(30*scaleFactor)));
            configText1.setHorizontalAlignment(SwingConstants.CENTER);
            configText1.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));

            configPanel = new JPanel();
            configPanel.setLayout(null);
            configPanel.add(configText1, null);
            configPanel.add(configText2, null);
            // Creates the currency list and cassette checkboxes. The currency listener refers to
            // the system model list created later, which works because no selection event fires
            // until loadDefaultValues.
            configPanel.add(getconfigCashHardwarePanel(), null);
            configPanel.add(getconfigCountryScroll(), null);
            configPanel.add(getconfigOKBtn(), null);
            configPanel.add(getconfigCancelBtn(), null);
            configPanel.add(getConfigSystemModelTypeScroll(), null);
            configPanel.add(getConfigScannerScaleConnectionTypeScroll(), null);
            configPanel.add(configSystemModelTypeLabel, null);
            configPanel.add(configScannerScaleConnectionScaleTypeLabel, null);
            configPanel.add(configScaleTypeLabel, null);
            configPanel.add(configHandScannerTypeLabel, null);
            configPanel.add(configHandScannerPortTypeLabel, null);
            configPanel.add(configManufacturingLabModeCheckBox, null);
            configPanel.add(getConfigScaleTypeScroll(), null);
            configPanel.add(getConfigHandScannerTypeScroll(), null);
            configPanel.add(getConfigHandScannerPortTypeScroll(), null);
            configPanel.add(configSecMod, null);

            configPanel.add(configCountry, null);
        }
        return configPanel;
    }

    private JScrollPane getconfigCountryScroll()
    {
        if (configCountryScroll == null) {
            configCountryScroll = new JScrollPane();
            configCountryScroll.setBounds(new Rectangle(Math.round(40*scaleFactor), Math.round(140*scaleFactor), Math.round(345*scaleFactor), Math.round(348*scaleFactor)));
            configCountryScroll.setViewportView(getconfigCountryList());

            // ScrollPaneLayout uses only a horizontal bar's preferred height and a vertical bar's
            // preferred width, so these bars are 40 pixels thick whatever the dialog size and
            // scaleFactor.
            configCountryScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(getWidth(), 40));
            configCountryScroll.getVerticalScrollBar().setPreferredSize(new Dimension(40, getHeight()));
        }
        return configCountryScroll;
    }

    private JList getconfigCountryList()
    {
        if (configCountryList == null) {
            // Wraps the shared countryModel, so entries added later by loadCountryAndCurrencyList
            // appear here.
            configCountryList = new JList(countryModel);
            configCountryList.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
            configCountryList.addListSelectionListener(new javax.swing.event.ListSelectionListener()
            {

                @Override
                public void valueChanged(javax.swing.event.ListSelectionEvent e)
                {
                    // Looks up the currency string stored for this country. Japan, whose JPY is
                    // not in the chain, maps to the NONE label, so the first currency entry is
                    // selected and the currency listener disables every cassette.
                    selectedCountry = (String) configCountryList.getSelectedValue();
                    selectedCurrency = countryToCurrency.get(selectedCountry);
                    configCurrencyList.setSelectedValue(selectedCurrency, true);
                }
            });
        }
        return configCountryList;
    }

    private JPanel getconfigCashHardwarePanel()
    {
        if (configCashHardwarePanel == null) {

            configCashHw = new JLabel();
            configCashHw.setBounds(new Rectangle(Math.round(18*scaleFactor), Math.round(28*scaleFactor), Math.round(292*scaleFactor), Math.round(20*scaleFactor)));
            configCashHw.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));

            configCashHardwarePanel = new JPanel();
            configCashHardwarePanel.setLayout(null);
            configCashHardwarePanel.setBounds(new Rectangle(Math.round(440*scaleFactor), Math.round(110*scaleFactor), Math.round(531*scaleFactor), Math.round(380*scaleFactor)));
            configCashHWPanelLabel = localeInfo.loadLabel("configCashHWPanel");
            // Bevel border with the localized title; the cassette boxes and currency list inside
            // use coordinates relative to this panel.
            configCashHardwarePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(0),
                    configCashHWPanelLabel, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                    new Font("dialog", Font.BOLD, Math.round(14*scaleFactor)), Color.black));

            configCashHardwarePanel.add(getConfigCassetteACheck(), null);
            configCashHardwarePanel.add(getConfigCassetteBCheck(), null);
            configCashHardwarePanel.add(getConfigCassetteCCheck(), null);
            configCashHardwarePanel.add(getConfigCassetteDCheck(), null);
            configCashHardwarePanel.add(getConfigCassetteECheck(), null);
            configCashHardwarePanel.add(getConfigCassetteFCheck(), null);
            configCashHardwarePanel.add(getConfigCassetteGCheck(), null);
            configCashHardwarePanel.add(getConfigCassetteHCheck(), null);
            configCashHardwarePanel.add(getconfigCurrencyScroll(), null);
            configCashHardwarePanel.add(configCashHw, null);

        }
        return configCashHardwarePanel;
    }

    private JScrollPane getconfigCurrencyScroll()
    {
        if (configCurrencyScroll == null) {
            configCurrencyScroll = new JScrollPane();
            configCurrencyScroll.setBounds(new Rectangle(Math.round(18*scaleFactor), Math.round(55*scaleFactor), Math.round(301*scaleFactor), Math.round(300*scaleFactor)));
            configCurrencyScroll.setViewportView(getconfigCurrencyList());

            configCurrencyScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(getWidth(), 40));
            configCurrencyScroll.getVerticalScrollBar().setPreferredSize(new Dimension(40, getHeight()));
        }
        return configCurrencyScroll;
    }

    private JList getconfigCurrencyList()
    {
        if (configCurrencyList == null) {
            // Wraps currencyModel, whose entry 0 is the NONE label.
            configCurrencyList = new JList(currencyModel);
            configCurrencyList.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));

            configCurrencyList.addListSelectionListener(new javax.swing.event.ListSelectionListener()
            {
                @Override
                public void valueChanged(javax.swing.event.ListSelectionEvent e)
                {
                    // Fires on every selection change, including those made by the country
                    // listener and by the system model listener's setSelectedIndex(0).
                    selectedCurrency = (String) configCurrencyList.getSelectedValue();
                    String systemModel;
                    // Needs a selected system model; loadDefaultValues selects one before any
                    // country, so this is non-null at startup.
                    systemModel = (String) configSystemModelTypeList.getSelectedValue();
                   // The recycling 4888 model is handled as if NONE were chosen, which reaches the
                   // final else and disables and clears all cassettes. The real currency selection
                   // stays in the list.
                   if (systemModel.equalsIgnoreCase(systemModel_4888_with_recylcer)){                        
                       selectedCurrency = configNONE; 
                   }
                    // Null when the selection is cleared; the cassettes then keep their current
                    // state.
                    if (selectedCurrency != null) {

                        // AUD selects B, C and D and enables B through F. CAD, EUR and GBP below
                        // follow the same pattern.
                        if (selectedCurrency.equalsIgnoreCase(configAUD)) {
                            configCassetteBCheck.setSelected(true);
                            configCassetteCCheck.setSelected(true);
                            configCassetteDCheck.setSelected(true);

                            configCassetteACheck.setSelected(false);
                            configCassetteGCheck.setSelected(false);
                            configCassetteHCheck.setSelected(false);
                            configCassetteECheck.setSelected(false);
                            configCassetteFCheck.setSelected(false);

                            configCassetteACheck.setEnabled(false);
                            configCassetteBCheck.setEnabled(true);
                            configCassetteCCheck.setEnabled(true);
                            configCassetteDCheck.setEnabled(true);
                            configCassetteECheck.setEnabled(true);
                            configCassetteFCheck.setEnabled(true);
                            configCassetteGCheck.setEnabled(false);
                            configCassetteHCheck.setEnabled(false);

                        }
                        else if (selectedCurrency.equalsIgnoreCase(configBGN)) {
                            // BGN selects A, B and C and enables A through F, with G and H
                            // disabled.
                            configCassetteACheck.setSelected(true);
                            configCassetteBCheck.setSelected(true);
                            configCassetteCCheck.setSelected(true);

                            configCassetteGCheck.setSelected(false);
                            configCassetteHCheck.setSelected(false);

                            configCassetteDCheck.setSelected(false);
                            configCassetteECheck.setSelected(false);
                            configCassetteFCheck.setSelected(false);

                            configCassetteACheck.setEnabled(true);
                            configCassetteBCheck.setEnabled(true);
                            configCassetteCCheck.setEnabled(true);
                            configCassetteDCheck.setEnabled(true);
                            configCassetteECheck.setEnabled(true);
                            configCassetteFCheck.setEnabled(true);
                            configCassetteGCheck.setEnabled(false);
                            configCassetteHCheck.setEnabled(false);                            
                            
                        }

                        // Canadian currency
                        else if (selectedCurrency.equalsIgnoreCase(configCAD)) {
                            configCassetteBCheck.setSelected(true);
                            configCassetteCCheck.setSelected(true);
                            configCassetteDCheck.setSelected(true);
                            configCassetteACheck.setSelected(false);

                            configCassetteGCheck.setSelected(false);
                            configCassetteHCheck.setSelected(false);
                            configCassetteECheck.setSelected(false);
                            configCassetteFCheck.setSelected(false);
                            configCassetteACheck.setEnabled(false);
                            configCassetteBCheck.setEnabled(true);
                            configCassetteCCheck.setEnabled(true);
                            configCassetteDCheck.setEnabled(true);
                            configCassetteECheck.setEnabled(true);
                            configCassetteFCheck.setEnabled(true);
                            configCassetteGCheck.setEnabled(false);
                            configCassetteHCheck.setEnabled(false);
                            
                        }

                        // Euro Currency - Excluding Croatian Kuna
                        else if (selectedCurrency.equalsIgnoreCase(configEUR)) {
                            configCassetteBCheck.setSelected(true);
                            configCassetteCCheck.setSelected(true);
                            configCassetteDCheck.setSelected(true);

                            configCassetteACheck.setSelected(false);
                            configCassetteGCheck.setSelected(false);
                            configCassetteHCheck.setSelected(false);
                            
                            configCassetteECheck.setSelected(false);
                            configCassetteFCheck.setSelected(false);

                            configCassetteACheck.setEnabled(false);
                            configCassetteBCheck.setEnabled(true);
                            configCassetteCCheck.setEnabled(true);
                            configCassetteDCheck.setEnabled(true);
                            configCassetteECheck.setEnabled(true);
                            configCassetteFCheck.setEnabled(true);
                            configCassetteGCheck.setEnabled(false);
                            configCassetteHCheck.setEnabled(false);
                        }

                        // UK currency
                        else if (selectedCurrency.equalsIgnoreCase(configGBP)) {
                            configCassetteBCheck.setSelected(true);
                            configCassetteCCheck.setSelected(true);
                            configCassetteDCheck.setSelected(true);
                            
                            configCassetteACheck.setSelected(false);
                            configCassetteGCheck.setSelected(false);
                            configCassetteHCheck.setSelected(false);
                            
                            configCassetteECheck.setSelected(false);
                            configCassetteFCheck.setSelected(false);
                            configCassetteACheck.setEnabled(false);
                            configCassetteBCheck.setEnabled(true);
                            configCassetteCCheck.setEnabled(true);
                            configCassetteDCheck.setEnabled(true);
                            configCassetteECheck.setEnabled(true);
                            configCassetteFCheck.setEnabled(true);
                            configCassetteGCheck.setEnabled(false);
                            configCassetteHCheck.setEnabled(false);
                        }

                        // Croatian currency
                        else if (selectedCurrency.equalsIgnoreCase(configHRK)) {
                            // HRK selects C and E and enables B through H, so G and H stay
                            // available but unchecked.
                            configCassetteCCheck.setSelected(true);
                            configCassetteECheck.setSelected(true);

                            configCassetteACheck.setSelected(false);
                            configCassetteBCheck.setSelected(false);
                            configCassetteDCheck.setSelected(false);
                            configCassetteFCheck.setSelected(false);
                            configCassetteGCheck.setSelected(false);
                            configCassetteHCheck.setSelected(false);
                                                        
                            configCassetteACheck.setEnabled(false);
                            configCassetteBCheck.setEnabled(true);
                            configCassetteCCheck.setEnabled(true);
                            configCassetteDCheck.setEnabled(true);
                            configCassetteECheck.setEnabled(true);
                            configCassetteFCheck.setEnabled(true);
                            configCassetteGCheck.setEnabled(true);
                            configCassetteHCheck.setEnabled(true);
                        }

                        // Polish currency
                        else if (selectedCurrency.equalsIgnoreCase(configPLN)) {
                            // PLN selects C, D and E and enables B through F.
                            configCassetteCCheck.setSelected(true);
                            configCassetteDCheck.setSelected(true);
                            configCassetteECheck.setSelected(true);

                            configCassetteACheck.setSelected(false);
                            configCassetteGCheck.setSelected(false);
                            configCassetteHCheck.setSelected(false);
                            
                            configCassetteBCheck.setSelected(false);
                            configCassetteFCheck.setSelected(false);

                            configCassetteACheck.setEnabled(false);
                            configCassetteBCheck.setEnabled(true);
                            configCassetteCCheck.setEnabled(true);
                            configCassetteDCheck.setEnabled(true);
                            configCassetteECheck.setEnabled(true);
                            configCassetteFCheck.setEnabled(true);
                            configCassetteGCheck.setEnabled(false);
                            configCassetteHCheck.setEnabled(false);
                        }

                        // Serbian Currency
                        else if (selectedCurrency.equalsIgnoreCase(configRSD)) {
                            // RSD selects E, G and H and enables C through H.
                            configCassetteECheck.setSelected(true);
                            configCassetteGCheck.setSelected(true);
                            configCassetteHCheck.setSelected(true);

                            configCassetteACheck.setSelected(false);
                            configCassetteBCheck.setSelected(false);
                            configCassetteCCheck.setSelected(false);
                            configCassetteDCheck.setSelected(false);
                            configCassetteFCheck.setSelected(false);

                            configCassetteACheck.setEnabled(false);
                            configCassetteBCheck.setEnabled(false);
                            configCassetteCCheck.setEnabled(true);
                            configCassetteDCheck.setEnabled(true);
                            configCassetteECheck.setEnabled(true);
                            configCassetteFCheck.setEnabled(true);
                            configCassetteGCheck.setEnabled(true);
                            configCassetteHCheck.setEnabled(true);

                        }
                        // SEK Currency
                        else if (selectedCurrency.equalsIgnoreCase(configSEK)) {
                            // SEK selects D, E and F and enables D, E, F and H.
                            configCassetteDCheck.setSelected(true);
                            configCassetteECheck.setSelected(true);
                            configCassetteFCheck.setSelected(true);

                            configCassetteACheck.setSelected(false);
                            configCassetteBCheck.setSelected(false);
                            configCassetteGCheck.setSelected(false);

                            configCassetteCCheck.setSelected(false);
                            configCassetteHCheck.setSelected(false);

                            configCassetteACheck.setEnabled(false);
                            configCassetteBCheck.setEnabled(false);
                            configCassetteCCheck.setEnabled(false);
                            configCassetteDCheck.setEnabled(true);
                            configCassetteECheck.setEnabled(true);
                            configCassetteFCheck.setEnabled(true);
                            configCassetteGCheck.setEnabled(false);
                            configCassetteHCheck.setEnabled(true);

                        }
                        // USD Currency
                        else if (selectedCurrency.equalsIgnoreCase(configUSD)) {
                            // USD enables A through F and selects A, B and D.
                            configCassetteACheck.setEnabled(true);
                            configCassetteBCheck.setEnabled(true);
                            configCassetteCCheck.setEnabled(true);
                            configCassetteDCheck.setEnabled(true);
                            configCassetteECheck.setEnabled(true);
                            configCassetteFCheck.setEnabled(true);
                            configCassetteGCheck.setEnabled(false);
                            configCassetteHCheck.setEnabled(false);

                            configCassetteACheck.setSelected(true);
                            configCassetteBCheck.setSelected(true);
                            configCassetteDCheck.setSelected(true);

                            configCassetteGCheck.setSelected(false);
                            configCassetteHCheck.setSelected(false);
                            configCassetteCCheck.setSelected(false);
                            configCassetteECheck.setSelected(false);
                            configCassetteFCheck.setSelected(false);
                        }

                        // Argentina
                        else if (selectedCurrency.equalsIgnoreCase(configARS)) {
                            // ARS enables B through E and selects B, C and D.
                            configCassetteACheck.setEnabled(false);
                            configCassetteBCheck.setEnabled(true);
                            configCassetteCCheck.setEnabled(true);
                            configCassetteDCheck.setEnabled(true);
                            configCassetteECheck.setEnabled(true);
                            configCassetteFCheck.setEnabled(false);
                            configCassetteGCheck.setEnabled(false);
                            configCassetteHCheck.setEnabled(false);

                            configCassetteACheck.setSelected(false);
                            configCassetteBCheck.setSelected(true);
                            configCassetteDCheck.setSelected(true);
                            configCassetteCCheck.setSelected(true);
                            configCassetteECheck.setSelected(false);
                            configCassetteFCheck.setSelected(false);
                            configCassetteGCheck.setSelected(false);
                            configCassetteHCheck.setSelected(false);

                        }

                        // Chile
                        else if (selectedCurrency.equalsIgnoreCase(configCLP)) {
                            // CLP enables C through F and selects C, E and F.
                            configCassetteACheck.setEnabled(false);
                            configCassetteBCheck.setEnabled(false);
                            configCassetteCCheck.setEnabled(true);
                            configCassetteDCheck.setEnabled(true);
                            configCassetteECheck.setEnabled(true);
                            configCassetteFCheck.setEnabled(true);
                            configCassetteGCheck.setEnabled(false);
                            configCassetteHCheck.setEnabled(false);

                            configCassetteACheck.setSelected(false);
                            configCassetteBCheck.setSelected(false);
                            configCassetteCCheck.setSelected(true);
                            configCassetteDCheck.setSelected(false);
                            configCassetteECheck.setSelected(true);
                            configCassetteFCheck.setSelected(true);
                            configCassetteGCheck.setSelected(false);
                            configCassetteHCheck.setSelected(false);

                        }

                        // Switzerland
                        else if (selectedCurrency.equalsIgnoreCase(configCHF)) {
                            // CHF enables C through F and selects C, D and E.
                            configCassetteACheck.setEnabled(false);
                            configCassetteBCheck.setEnabled(false);
                            configCassetteCCheck.setEnabled(true);
                            configCassetteDCheck.setEnabled(true);
                            configCassetteECheck.setEnabled(true);
                            configCassetteFCheck.setEnabled(true);
                            configCassetteGCheck.setEnabled(false);
                            configCassetteHCheck.setEnabled(false);

                            configCassetteACheck.setSelected(false);
                            configCassetteBCheck.setSelected(false);
                            configCassetteCCheck.setSelected(true);
                            configCassetteDCheck.setSelected(true);
                            configCassetteECheck.setSelected(true);
                            configCassetteFCheck.setSelected(false);
                            configCassetteGCheck.setSelected(false);
                            configCassetteHCheck.setSelected(false);

                        }

                        // Turkey
                        else if (selectedCurrency.equalsIgnoreCase(configTRY)) {
                            // TRY enables B through E and selects B, D and E.
                            configCassetteACheck.setEnabled(false);
                            configCassetteBCheck.setEnabled(true);
                            configCassetteCCheck.setEnabled(true);
                            configCassetteDCheck.setEnabled(true);
                            configCassetteECheck.setEnabled(true);
                            configCassetteFCheck.setEnabled(false);
                            configCassetteGCheck.setEnabled(false);
                            configCassetteHCheck.setEnabled(false);

                            configCassetteACheck.setSelected(false);
                            configCassetteBCheck.setSelected(true);
                            configCassetteCCheck.setSelected(false);
                            configCassetteDCheck.setSelected(true);
                            configCassetteECheck.setSelected(true);
                            configCassetteFCheck.setSelected(false);
                            configCassetteGCheck.setSelected(false);
                            configCassetteHCheck.setSelected(false);
                        }

                        // Ukraine
                        else if (selectedCurrency.equalsIgnoreCase(configUAH)) {
                            // UAH enables A through E and selects A, B and D.
                            configCassetteACheck.setEnabled(true);
                            configCassetteBCheck.setEnabled(true);
                            configCassetteCCheck.setEnabled(true);
                            configCassetteDCheck.setEnabled(true);
                            configCassetteECheck.setEnabled(true);
                            configCassetteFCheck.setEnabled(false);
                            configCassetteGCheck.setEnabled(false);
                            configCassetteHCheck.setEnabled(false);

                            configCassetteACheck.setSelected(true);
                            configCassetteBCheck.setSelected(true);
                            configCassetteCCheck.setSelected(false);
                            configCassetteDCheck.setSelected(true);
                            configCassetteECheck.setSelected(false);
                            configCassetteFCheck.setSelected(false);
                            configCassetteGCheck.setSelected(false);
                            configCassetteHCheck.setSelected(false);

                        }

                        // Russia
                        else if (selectedCurrency.equalsIgnoreCase(configRUB)) {
                            // RUB and SAR below disable and clear all eight cassettes, the same
                            // result as the final else.
                            configCassetteACheck.setEnabled(false);
                            configCassetteBCheck.setEnabled(false);
                            configCassetteCCheck.setEnabled(false);
                            configCassetteDCheck.setEnabled(false);
                            configCassetteECheck.setEnabled(false);
                            configCassetteFCheck.setEnabled(false);
                            configCassetteGCheck.setEnabled(false);
                            configCassetteHCheck.setEnabled(false);

                            configCassetteACheck.setSelected(false);
                            configCassetteBCheck.setSelected(false);
                            configCassetteCCheck.setSelected(false);
                            configCassetteDCheck.setSelected(false);
                            configCassetteECheck.setSelected(false);
                            configCassetteFCheck.setSelected(false);
                            configCassetteGCheck.setSelected(false);
                            configCassetteHCheck.setSelected(false);

                        }

                        // Saudi Arabia
                        else if (selectedCurrency.equalsIgnoreCase(configSAR)) {
                            configCassetteACheck.setEnabled(false);
                            configCassetteBCheck.setEnabled(false);
                            configCassetteCCheck.setEnabled(false);
                            configCassetteDCheck.setEnabled(false);
                            configCassetteECheck.setEnabled(false);
                            configCassetteFCheck.setEnabled(false);
                            configCassetteGCheck.setEnabled(false);
                            configCassetteHCheck.setEnabled(false);

                            configCassetteACheck.setSelected(false);
                            configCassetteBCheck.setSelected(false);
                            configCassetteCCheck.setSelected(false);
                            configCassetteDCheck.setSelected(false);
                            configCassetteECheck.setSelected(false);
                            configCassetteFCheck.setSelected(false);
                            configCassetteGCheck.setSelected(false);
                            configCassetteHCheck.setSelected(false);

                        }
                        else {
                            // Reached by the NONE entry and by any string matching no listed
                            // currency; every cassette is disabled and cleared, so
                            // storeConfigValues reports all as false.
                            configCassetteACheck.setEnabled(false);
                            configCassetteBCheck.setEnabled(false);
                            configCassetteCCheck.setEnabled(false);
                            configCassetteDCheck.setEnabled(false);
                            configCassetteECheck.setEnabled(false);
                            configCassetteFCheck.setEnabled(false);
                            configCassetteGCheck.setEnabled(false);
                            configCassetteHCheck.setEnabled(false);

                            configCassetteACheck.setSelected(false);
                            configCassetteBCheck.setSelected(false);
                            configCassetteCCheck.setSelected(false);
                            configCassetteDCheck.setSelected(false);
                            configCassetteECheck.setSelected(false);
                            configCassetteFCheck.setSelected(false);
                            configCassetteGCheck.setSelected(false);
                            configCassetteHCheck.setSelected(false);
                        }
                    }
                }
            });
        }
        
        return configCurrencyList;
    }

    /**
     * Each cassette box is created once at x=335 in the cash hardware panel, one below the next 40
     * units apart, from A at y=50 to H at y=330, before scaling.
     */
    private JCheckBox getConfigCassetteACheck()
    {

        if (configCassetteACheck == null) {
            configCassetteACheck = new JCheckBox();
            configCassetteACheck.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
            configCassetteACheck.setBounds(new Rectangle(Math.round(335*scaleFactor), Math.round(50*scaleFactor), Math.round(175*scaleFactor), Math.round(21*scaleFactor)));

        }

        return configCassetteACheck;
    }

    private JCheckBox getConfigCassetteBCheck()
    {

        if (configCassetteBCheck == null) {
            configCassetteBCheck = new JCheckBox();
            configCassetteBCheck.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
            configCassetteBCheck.setBounds(new Rectangle(Math.round(335*scaleFactor), Math.round(90*scaleFactor), Math.round(175*scaleFactor), Math.round(21*scaleFactor)));

        }

        return configCassetteBCheck;
    }

    private JCheckBox getConfigCassetteCCheck()
    {

        if (configCassetteCCheck == null) {
            configCassetteCCheck = new JCheckBox();
            configCassetteCCheck.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
            configCassetteCCheck.setBounds(new Rectangle(Math.round(335*scaleFactor), Math.round(130*scaleFactor), Math.round(175*scaleFactor), Math.round(21*scaleFactor)));

        }

        return configCassetteCCheck;
    }

    private JCheckBox getConfigCassetteDCheck()
    {

        if (configCassetteDCheck == null) {
            configCassetteDCheck = new JCheckBox();
            configCassetteDCheck.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
            configCassetteDCheck.setBounds(new Rectangle(Math.round(335*scaleFactor), Math.round(170*scaleFactor), Math.round(175*scaleFactor), Math.round(21*scaleFactor)));
        }

        return configCassetteDCheck;
    }

    private JCheckBox getConfigCassetteECheck()
    {
        if (configCassetteECheck == null) {
            configCassetteECheck = new JCheckBox();
            configCassetteECheck.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
            configCassetteECheck.setBounds(new Rectangle(Math.round(335*scaleFactor), Math.round(210*scaleFactor), Math.round(175*scaleFactor), Math.round(21*scaleFactor)));
        }
        return configCassetteECheck;
    }

    private JCheckBox getConfigCassetteFCheck()
    {

        if (configCassetteFCheck == null) {
            configCassetteFCheck = new JCheckBox();
            configCassetteFCheck.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
            configCassetteFCheck.setBounds(new Rectangle(Math.round(335*scaleFactor), Math.round(250*scaleFactor), Math.round(175*scaleFactor), Math.round(21*scaleFactor)));
        }

        return configCassetteFCheck;
    }

    private JCheckBox getConfigCassetteGCheck()
    {

        if (configCassetteGCheck == null) {
            configCassetteGCheck = new JCheckBox();
            configCassetteGCheck.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
            configCassetteGCheck.setBounds(new Rectangle(Math.round(335*scaleFactor), Math.round(290*scaleFactor), Math.round(175*scaleFactor), Math.round(21*scaleFactor)));
        }

        return configCassetteGCheck;
    }

    private JCheckBox getConfigCassetteHCheck()
    {

        if (configCassetteHCheck == null) {
            configCassetteHCheck = new JCheckBox();
            configCassetteHCheck.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
            configCassetteHCheck.setBounds(new Rectangle(Math.round(335*scaleFactor), Math.round(330*scaleFactor), Math.round(175*scaleFactor), Math.round(21*scaleFactor)));
        }

        return configCassetteHCheck;
    }

    private JButton getconfigOKBtn()
    {
        if (configOKBtn == null) {
            configOKBtn = new JButton();
            configOKBtn.setBounds(new Rectangle(Math.round(300*scaleFactor), Math.round(690*scaleFactor), Math.round(145*scaleFactor), Math.round(48*scaleFactor)));
            configOKBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
            configOKBtn.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {

                    try {
                        // For the systemModel_4838 model the dialog is hidden, the notice is shown
                        // and configFailed is set. Execution continues, so the values below are
                        // still stored and written.
                        if (selectedSystemModuleStr.equalsIgnoreCase(systemModel_4838)) {
                            log.info("getconfigOKBtn(): No security module available for this model");
                            setVisible(false);
                            secModNotAvailable.setVisible(true);
                            configFailed = true;
                        }
                        
                        // The box is enabled only for 4888 models, so cash tracking is switched on
                        // only for a 4888 model with the box unchecked.
                        if(configManufacturingLabModeCheckBox.isEnabled()) {
                            if(!configManufacturingLabModeCheckBox.isSelected()) {
                                // 4888 model outside manufacturing lab mode
                                writeCashTracking = true;
                            }
                        }
                        
                        // storeConfigValues must run before copyConfigValues, which copies the
                        // fields it sets; setNewProperty comes last, once storeValues is complete.
                        storeConfigValues();

                        copyConfigValues();

                        configLoader.setNewProperty();
                    }
                    catch (FileNotFoundException fnfe) {
                    	// FileNotFoundException is caught before IOException because it is a
                    	// subclass; the reverse order would not compile.
                    	SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"),
								localeInfo.loadDisplayString("SCSConfigFileNotOnPath"));
                    	log.error("getconfigOKBtn(): FileNotFoundException");
                        log.debug("FileNotFoundException Trace : ", fnfe);

                        // Returning from the catch still runs the finally block, so the dialog is
                        // disposed on error paths as well.
                        return;
                    }
                    catch (IOException ioe) {
                    	SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"),
								localeInfo.loadDisplayString("SCSIOError"));
                    	log.error("getconfigOKBtn(): IOException");
                        log.debug("IOException Trace : ", ioe);

                        return;
                    }
                    catch (Exception ex) {
                    	// Also receives runtime errors from storeConfigValues, such as a list with
                    	// no selection or a serial entry without COM.
                    	SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"),
								localeInfo.loadDisplayString("SCSGeneralError"));
                    	log.error("getconfigOKBtn(): General Exception");
                        log.debug("General Exception Trace : ", ex);

                        return;
                    }
                    finally {
                        // Runs on every path, so one OK press always closes the dialog, whether
                        // the write succeeded or not.
                        dispose();
                        log.info("getconfigOKBtn(): Configuration dialog disposed");
                    }
                }
            });
        }
        return configOKBtn;
    }

    private JButton getconfigCancelBtn()
    {
        if (configCancelBtn == null) {
            configCancelBtn = new JButton();
            configCancelBtn.setBounds(new Rectangle(Math.round(570*scaleFactor), Math.round(690*scaleFactor), Math.round(149*scaleFactor), Math.round(48*scaleFactor)));
            configCancelBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
            configCancelBtn.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // The flag is static, so callers can check getConfigFailed after the dialog is
                    // gone.
                    configFailed = true;
                    dispose();

                    log.info("getconfigCancelBtn(): configuration dialog cancelled");
                }
            });
        }
        return configCancelBtn;
    }

    private JScrollPane getConfigHandScannerTypeScroll()
    {
        if (configHandScannerTypeScroll == null) {
            configHandScannerTypeScroll = new JScrollPane();
            configHandScannerTypeScroll.setBounds(new Rectangle(Math.round(710*scaleFactor), Math.round(540*scaleFactor), Math.round(140*scaleFactor), Math.round(95*scaleFactor)));
            configHandScannerTypeScroll.setViewportView(getConfigHandScannerList());

            configHandScannerTypeScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(getWidth(), 40));
            configHandScannerTypeScroll.getVerticalScrollBar().setPreferredSize(new Dimension(40, getHeight()));
        }
        return configHandScannerTypeScroll;
    }

    private JScrollPane getConfigHandScannerPortTypeScroll()
    {
        if (configHandScannerPortTypeScroll == null) {
            configHandScannerPortTypeScroll = new JScrollPane();
            // Only 40 units wide, a narrow column for the short port entries.
            configHandScannerPortTypeScroll.setBounds(new Rectangle(Math.round(860*scaleFactor), Math.round(540*scaleFactor), Math.round(40*scaleFactor), Math.round(95*scaleFactor)));
            configHandScannerPortTypeScroll.setViewportView(getConfigHandScannerPortList());

            configHandScannerPortTypeScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(getWidth(), 40));
            configHandScannerPortTypeScroll.getVerticalScrollBar().setPreferredSize(new Dimension(40, getHeight()));
        }
        return configHandScannerPortTypeScroll;
    }

    private JScrollPane getConfigSystemModelTypeScroll()
    {
        if (configSystemModelTypeScroll == null) {
            configSystemModelTypeScroll = new JScrollPane();
            configSystemModelTypeScroll.setBounds(new Rectangle(Math.round(40*scaleFactor), Math.round(540*scaleFactor), Math.round(200*scaleFactor), Math.round(95*scaleFactor)));
            configSystemModelTypeScroll.setViewportView(getConfigSystemModelTypeList());

            configSystemModelTypeScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(getWidth(), 40));
            configSystemModelTypeScroll.getVerticalScrollBar().setPreferredSize(new Dimension(40, getHeight()));
        }
        return configSystemModelTypeScroll;
    }

    private JList getConfigSystemModelTypeList()
    {
        if (configSystemModelTypeList == null) {
        	// Built over the shared array of model names; the listener below reacts to every
        	// selection change, including the one made in loadDefaultValues.
        	configSystemModelTypeList = new JList(systemModelTypeList);
        	configSystemModelTypeList.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
        	configSystemModelTypeList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {

				@Override
				public void valueChanged(javax.swing.event.ListSelectionEvent e) {
					selectedSystemModuleStr = (String) configSystemModelTypeList
							.getSelectedValue();

					// Only the systemModel_4845 model selects the first connection entry; every
					// other model selects the second, which fires no listener because the
					// connection list has none.
					boolean secModScannerScale = selectedSystemModuleStr
							.equalsIgnoreCase(systemModel_4845);

					if (secModScannerScale) {
						configScannerScaleConnectionTypeList.setSelectedIndex(0);
						
					} else {
						configScannerScaleConnectionTypeList.setSelectedIndex(1);
					}
					
					// contains matches both 4888 strings. Leaving a 4888 model also unchecks the
					// box so a stale check cannot carry over.
					if(selectedSystemModuleStr.contains("4888")) {
					    configManufacturingLabModeCheckBox.setEnabled(true);
					} else {
					    configManufacturingLabModeCheckBox.setEnabled(false);
					    configManufacturingLabModeCheckBox.setSelected(false);
					}

					// The systemModel_4838 model disables every cassette and list.
					// setSelectedIndex(0) selects the NONE entry, and the currency listener it
					// fires disables and clears the cassettes as well.
					if (selectedSystemModuleStr
							.equalsIgnoreCase(systemModel_4838)) {
						configCassetteACheck.setEnabled(false);
						configCassetteBCheck.setEnabled(false);
						configCassetteCCheck.setEnabled(false);
						configCassetteDCheck.setEnabled(false);
						configCassetteECheck.setEnabled(false);
						configCassetteFCheck.setEnabled(false);
						configCassetteGCheck.setEnabled(false);
						configCassetteHCheck.setEnabled(false);

						configCurrencyList.setSelectedIndex(0);
						configCurrencyList.setEnabled(false);
						configScannerScaleConnectionTypeList.setEnabled(false);
						configScaleTypeList.setEnabled(false);
						configHandScannerList.setEnabled(false);
						configHandScannerPortList.setEnabled(false);

					} else {
						
					    // Re-enables only when the currency list is disabled, which happens only
					    // after the systemModel_4838 model was chosen. All eight cassettes are
					    // enabled without rerunning the currency rules, so they stay so until the
					    // currency selection changes.
					    if(!configCurrencyList.isEnabled()) {

					    	configCassetteACheck.setEnabled(true);
			                configCassetteBCheck.setEnabled(true);
			                configCassetteCCheck.setEnabled(true);
			                configCassetteDCheck.setEnabled(true);
			                configCassetteECheck.setEnabled(true);
			                configCassetteFCheck.setEnabled(true);
			                configCassetteGCheck.setEnabled(true);
			                configCassetteHCheck.setEnabled(true);

			                configCurrencyList.setEnabled(true);
			                configScannerScaleConnectionTypeList.setEnabled(true);
			                configScaleTypeList.setEnabled(true);
			                configHandScannerList.setEnabled(true);
			                configHandScannerPortList.setEnabled(true);
						}

					}
				}
			});
        }
        return configSystemModelTypeList;
    }

    private JScrollPane getConfigScannerScaleConnectionTypeScroll()
    {
        if (configScannerScaleConnectionTypeScroll == null) {
        	configScannerScaleConnectionTypeScroll = new JScrollPane();
        	configScannerScaleConnectionTypeScroll.setBounds(
        			new Rectangle(Math.round(270*scaleFactor), Math.round(540*scaleFactor), Math.round(180*scaleFactor), Math.round(95*scaleFactor)));
        	configScannerScaleConnectionTypeScroll.setViewportView(getConfigScannerScaleConnectionTypeList());

        	configScannerScaleConnectionTypeScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(getWidth(), 40));
        	configScannerScaleConnectionTypeScroll.getVerticalScrollBar().setPreferredSize(new Dimension(40, getHeight()));
        }
        return configScannerScaleConnectionTypeScroll;
    }

    private JList getConfigScannerScaleConnectionTypeList()
    {
        if (configScannerScaleConnectionTypeList == null) {
        	// The system model listener selects entries by index 0 and 1, so the order of this
        	// shared array decides which connection each model gets.
        	configScannerScaleConnectionTypeList = new JList(scannerScaleConnectionTypeList);
        	configScannerScaleConnectionTypeList.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
        }
        return configScannerScaleConnectionTypeList;
    }

    private JScrollPane getConfigScaleTypeScroll()
    {
        if (configScaleTypeScroll == null) {
        	configScaleTypeScroll = new JScrollPane();
        	configScaleTypeScroll.setBounds(new Rectangle(Math.round(480*scaleFactor), Math.round(540*scaleFactor), Math.round(200*scaleFactor), Math.round(95*scaleFactor)));
        	configScaleTypeScroll.setViewportView(getConfigScaleTypeList());

        	configScaleTypeScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(getWidth(), 40));
        	configScaleTypeScroll.getVerticalScrollBar().setPreferredSize(new Dimension(40, getHeight()));
        }
        return configScaleTypeScroll;
    }

    private JList getConfigScaleTypeList()
    {
        if (configScaleTypeList == null) {
        	// Scale and hand-scanner lists have no listeners; their values are read only when OK
        	// is pressed.
        	configScaleTypeList = new JList(scannerScaleTypeList);
        	configScaleTypeList.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
        }
        return configScaleTypeList;
    }

    private JList getConfigHandScannerList()
    {
        if (configHandScannerList == null) {
            configHandScannerList = new JList(handScannerTypeList);
            configHandScannerList.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
        }
        return configHandScannerList;
    }

    private JList getConfigHandScannerPortList()
    {
        if (configHandScannerPortList == null) {
            configHandScannerPortList = new JList(handScannerPortTypeList);
            configHandScannerPortList.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
        }
        return configHandScannerPortList;
    }

    /**
     * Empty. Nothing in the dialog's work depends on this class being run as a Runnable.
     */
    @Override
    public void run()
    {
    }

    /**
     * Reports the static flag, true after Cancel or an OK with the systemModel_4838 model in any
     * instance.
     */
    public static boolean getConfigFailed()
    {
        return configFailed;
    }

    private void loadScaleFactor() {
    	Toolkit toolkit =  Toolkit.getDefaultToolkit ();
        Dimension scrnsize = toolkit.getScreenSize();
        int height = scrnsize.height;
       // Scales by screen height only, against a 768-pixel base, with float casts to avoid integer
       // division. A 900-pixel screen gives 1.171875 and a 768-pixel one gives 1.0. Width uses the
       // same factor, so the 1022 by 768 layout keeps its proportions.
       scaleFactor = (float) height/((float) 768.0);
        
    }
}

/*
 * Keeps a table of settings for each point-of-sale action, such as icon keys, text keys, function
 * codes, state IDs and visibility behaviours, under keys of the form "actionID.propertyName". One
 * shared instance is created lazily by getInstance. Its constructor first fetches a button-text
 * bundle and a label bundle from the I18N factory, then copies the built-in commonActions pairs
 * into the table. loadCustomerData can later lay a "CustActionResource" bundle over those entries,
 * because put replaces values with the same key. Each getter builds the key with getActionProperty
 * and falls back to a per-property default. It then returns the raw string, translates it through
 * one of the two bundles with a fallback of "", null or " ", or parses it to an int, keeping
 * Integer.MIN_VALUE or a NO_*_BEHAVIOR value when the text is not a number. getInputValidation
 * combines three of those ints into an InputValidation.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.InputValidation;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.IconManager;
import com.ibm.sureview.util.SureviewUtilities;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Extends Properties, so the action table is this object itself: put stores entries and
 * getProperty(key, default) reads them. Properties.getProperty only returns String values, so
 * every value placed in the table must be a String or it reads as the default.
 */
public class ActionResourceManager extends Properties
{
    private static final String copyrightNotice = "Licensed Materials - Property of Sample Vendor"
        + " Restricted Materials of Sample Vendor"
        + " 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 1999, 2003"
        + "  All Rights Reserved."
        + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    // Constants for the indicator fields (e.g., TRANSACTION_BEHAVIOR)
    public static final int NO_TRANSACTION_BEHAVIOR = 0;
    /**
     * Codes for the sales and non-sales transaction behaviour properties. They are stored as
     * decimal strings, for example ItemDiscount.SalesTransactionBehavior is "3", and
     * getSalesTransactionBehavior or getNonSalesTransactionBehavior parses them back to these
     * ints.
     */
    public static final int SHOW_WHEN_TRANSACTION_ACTIVE = 1;
    public static final int HIDE_WHEN_TRANSACTION_ACTIVE = 2;
    public static final int SHOW_WHEN_TRANSACTION_HAS_ITEM = 3;
    public static final int SHOW_NEVER = 4;
    public static final int HIDE_WHEN_TRANSACTION_HAS_ITEM = 5;

    /**
     * Values returned by getOfflineBehavior. In commonActions only Suspend sets one,
     * HIDE_WHEN_OFFLINE ("2"); every other action gets 0 from the default.
     */
    public static final int NO_OFFLINE_BEHAVIOR = 0;
    public static final int SHOW_WHEN_OFFLINE = 1;
    public static final int HIDE_WHEN_OFFLINE = 2;

    /**
     * Values returned by getTrainingBehavior. commonActions sets no TrainingBehavior, so without a
     * customer entry each action reads NO_TRAINING_BEHAVIOR.
     */
    public static final int NO_TRAINING_BEHAVIOR = 0;
    public static final int SHOW_WHEN_TRAINING = 1;
    public static final int HIDE_WHEN_TRAINING = 2;

    /**
     * Values returned by getReentryBehavior. As with training, commonActions sets no
     * ReentryBehavior key, so the default 0 applies unless the customer bundle adds one.
     */
    public static final int NO_REENTRY_BEHAVIOR = 0;
    public static final int SHOW_WHEN_REENTRY = 1;
    public static final int HIDE_WHEN_REENTRY = 2;

    /**
     * The single shared manager, set by the first getInstance call and returned unchanged
     * afterwards; protected, so a subclass can place its own instance here.
     */
    protected static ActionResourceManager instance = null;
 
    // Property keys for Action definitions
    protected static String DATA = "Data";
    /**
     * Property-name suffixes. getActionProperty joins an action ID, a dot and one of these, so
     * "Cash" with FUNCTION becomes "Cash.FunctionCode". These fields are not final, so assigning
     * one changes the key every later lookup of that property uses.
     */
    protected static String DECFUNCTION = "DecimalFunctionCode";
    protected static String FUNCTION = "FunctionCode";
    protected static String FUNCTION2 = "FunctionCode2";
    protected static String ICON = "IconKey";
    // InfoKey is an information message
    protected static String INFO = "InfoKey";
    /**
     * Key of a label-bundle entry shown while a latchable action such as QuantityNext or Return is
     * active; read by getLatchIndicatorText.
     */
    protected static String LATCH = "LatchIndicatorTextKey";
    /**
     * Value compared against TRUE by maskDisplay; a missing entry reads as FALSE.
     */
    protected static String MASKDISPLAY = "MaskDisplay";
    protected static String NEGATIVEFUNCTION = "NegativeFunctionCode";
    protected static String PROMPT = "PromptKey";
    // If a prompt exists for the action, this will always be last modifiable prompt 
    protected static String OLDPROMPT = "OldPromptKey"; 
    protected static String OFFLINE = "OfflineBehavior";
    /**
     * Holds a decimal rate as text, such as "10" or "33.3"; getRate hands it back unparsed, so the
     * caller does the conversion.
     */
    protected static String RATE = "Rate";
    protected static String REENTRY = "ReentryBehavior";
    /**
     * STATE feeds getPOSStateID and getInputValidation, while SVSTATE feeds getSureviewStateID;
     * the two are separate keys and one does not fall back to the other.
     */
    protected static String STATE = "StateID";
    protected static String SVSTATE = "SureviewStateID";
    protected static String TEXT = "TextKey";
    protected static String TIP = "TipKey";
    protected static String TRAINING = "TrainingBehavior";
    protected static String SALES_TRANSACTION = "SalesTransactionBehavior";
    protected static String NONSALES_TRANSACTION = "NonSalesTransactionBehavior";
    /**
     * Value is ITEM_UNLATCH, TRAN_UNLATCH or, when absent, the single-space default.
     */
    protected static String UNLATCHTYPE = "UnlatchType";

    // strings to use 
    public static final String FALSE = "false";
    /**
     * maskDisplay uses String.equals against this, so only the exact lower-case text "true" turns
     * masking on; "True" or "TRUE" read as false.
     */
    public static final String TRUE = "true";
    /**
     * In commonActions, ITEM_UNLATCH is the UnlatchType of ItemVoidNext, NonTax, QuantityNext and
     * Return, and TRAN_UNLATCH is the UnlatchType of TransReturn only.
     */
    public static final String ITEM_UNLATCH = "ITEM_UNLATCH";
    public static final String TRAN_UNLATCH = "TRAN_UNLATCH";

    public static final String ITEM_LATCH_CANCEL = "ItemLatchCancel";

    // default values
    private static final String defaultIcon = null;
    /**
     * Null defaults make the key getters return null for a missing entry. The text getters then
     * pass that null to ResourceBundle.getString, which throws NullPointerException, and their
     * catch(Exception) turns it into the fallback text.
     */
    private static final String defaultText = null;
    private static final String defaultTip = null;
    private static final String defaultLatchIndicatorText = null;
    private static final String defaultData = null;
    private static final String defaultPromptMessage = null;
    private static final String defaultOldPromptMessage = null;
    private static final String defaultInfoMessage = null;
    /**
     * The function-code and state-ID defaults are Integer.MIN_VALUE written as a string. Parsing
     * always succeeds, so an undefined code comes back as MIN_VALUE without any log call.
     */
    private static final String defaultFunctionKeyConstant = String.valueOf( Integer.MIN_VALUE);
    private static final String defaultDecimalFunctionKeyConstant = String.valueOf( Integer.MIN_VALUE);
    /**
     * A non-null default, so maskDisplay can call equals on the result without a null check.
     */
    private static final String defaultMaskDisplay = FALSE;
    private static final String defaultNegativeFunctionKeyConstant = String.valueOf( Integer.MIN_VALUE);
    /**
     * The behaviour defaults are the NO_*_BEHAVIOR codes as strings, so an action with no entry
     * parses to 0.
     */
    private static final String defaultOfflineBehavior = String.valueOf( NO_OFFLINE_BEHAVIOR);
    private static final String defaultPOSStateID = String.valueOf( Integer.MIN_VALUE);
    private static final String defaultReentryBehavior = String.valueOf( NO_REENTRY_BEHAVIOR);
    private static final String defaultSVStateID = String.valueOf( Integer.MIN_VALUE);
    private static final String defaultRate = null;
    private static final String defaultTrainingBehavior = String.valueOf( NO_TRAINING_BEHAVIOR);
    private static final String defaultTransactionBehavior = String.valueOf( NO_TRANSACTION_BEHAVIOR);
    /**
     * Unlatch type falls back to a single space rather than null, so getUnlatchType callers always
     * get a non-null string for non-latching actions.
     */
    private static final String defaultUnlatchType = " ";
    
    /**
     * Set in the constructor from the I18N factory. buttonText translates text and tip keys;
     * labelText translates latch, prompt and info keys.
     */
    protected ResourceBundle buttonText = null;
    protected ResourceBundle labelText = null;


    /**
     * Action IDs, the prefixes used in commonActions keys and passed to the getters. Some IDs
     * here, for example the Dept, TaxCode and VATPercent families, have no pairs in commonActions,
     * so their lookups return defaults unless the customer bundle defines them.
     */
    public static final String ACCTREQ                 = "AcctReq";
    public static final String ACCOUNT                 = "Account";
    public static final String ALLOWANCE               = "Allowance";
    public static final String ALLOWAMT                = "AllowanceAmt";
    public static final String ALLOWCODE               = "AllowanceCode";
    public static final String AMOUNT                  = "Amt";
    public static final String BLANK                   = "Blank";
    public static final String BROWSER                 = "Browser";
    public static final String CANCEL                  = "Cancel";
    public static final String CASH                    = "Cash";
    public static final String CASHDOC                 = "CashDoc";
    public static final String CLEAR                   = "Clear";
    public static final String CUSTOMERID              = "CustomerID";
    public static final String CUSTOMERSEARCH          = "CustomerSearch";
    public static final String DATAENTRY               = "DataEntry";
    public static final String DEALPRICING             = "DealPricing";
    public static final String DEALPRICE               = "DealPrice";

    public static final String DEBUG                   = "Debug";
    /**
     * Dept1 to Dept16 are the same strings getDepartmentComponentIDs returns, in the same order.
     */
    public static final String DEPT1                   = "Dept1";
    public static final String DEPT2                   = "Dept2";
    public static final String DEPT3                   = "Dept3";
    public static final String DEPT4                   = "Dept4";
    public static final String DEPT5                   = "Dept5";
    public static final String DEPT6                   = "Dept6";
    public static final String DEPT7                   = "Dept7";
    public static final String DEPT8                   = "Dept8";
    public static final String DEPT9                   = "Dept9";
    public static final String DEPT10                  = "Dept10";
    public static final String DEPT11                  = "Dept11";
    public static final String DEPT12                  = "Dept12";
    public static final String DEPT13                  = "Dept13";
    public static final String DEPT14                  = "Dept14";
    public static final String DEPT15                  = "Dept15";
    public static final String DEPT16                  = "Dept16";
    public static final String DISCOUNTREASON          = "DiscountReason";
    public static final String DISCOUNTRATE            = "DiscountRate";
    public static final String DONE                    = "Done";
    public static final String DYNAMIC_KEYPAD          = "DynamicKeyPad";
    public static final String ENDCOUNT                = "EndCount";
    public static final String EXCHANGEAMT             = "ExchangeAmt";
    public static final String EXCHANGERATE            = "ExchangeRate";
    public static final String FS_DONE                 = "FullScreenDone";
    public static final String FIFTYKEY_TOGGLE         = "FiftyKeyToggle";
    public static final String HELP                    = "Help";
    public static final String ITEMDISCPCT1            = "ItemDiscountPCT1";
    public static final String ITEMDISCPCT2            = "ItemDiscountPCT2";
    public static final String ITEMDISCPCT3            = "ItemDiscountPCT3";
    public static final String ITEMDISCPCT4            = "ItemDiscountPCT4";
    public static final String ITEMDISCPCT5            = "ItemDiscountPCT5";
    public static final String ITEMDISCOTHER           = "ItemDiscountOther";
    public static final String ITEMDISCOUNT            = "ItemDiscount";
    public static final String ITEMID                  = "ItemID";
    public static final String ITEMREPEAT              = "ItemRepeat";
    public static final String ITEMSEARCH              = "ItemSearch";
    public static final String ITEMTAXAMOUNT           = "ItemTaxAmount";
    public static final String ITEMTAXES               = "ItemTaxes";
    public static final String ITEMVOID                = "ItemVoid";
    public static final String ITEMVOID_FC             = "ItemVoidFuncCode";
    public static final String ITEMVOIDNEXT            = "ItemVoidNext";
    public static final String LAYAWAY                 = "Layaway";
    public static final String LEFT_HAND               = "LeftHand";
    public static final String MANUALTAX               = "ManualTax";
    public static final String NO                      = "No";
    public static final String NONMERCH                = "NonMerch";
    public static final String NONTAX                  = "NonTax";
    public static final String NORMALSALES             = "NormalSales";
    public static final String NOSALE                  = "NoSale";
    public static final String NSVOID                  = "NonSalesVoid";
    public static final String NTSERVER                = "NTServer";
    public static final String OTHER_DEPTS             = "OtherDepts";
    public static final String OTHER_TAXCODES          = "OtherTaxCodes";
    public static final String OTHER_TENDERS           = "OtherTenders";
    public static final String OTHER_TRANSACTIONS      = "OtherTrans";
    public static final String OTHERDISCOUNT           = "OtherDiscount";
    public static final String PASSWORD                = "Password";
    public static final String PAYMENT                 = "Payment";
    public static final String PRICEREQ                = "PriceReq";
    public static final String PRINTCOUNT              = "PrintCount";
    public static final String QTY                     = "Quantity";
    public static final String QTYAMT                  = "QtyAmt";
    public static final String QUANTITYNEXT            = "QuantityNext";
    public static final String RETRIEVE                = "Retrieve";
    public static final String RETURN                  = "Return";
    public static final String RETURNTOITEMS           = "ReturnToItems";
    public static final String RIGHT_HAND              = "RightHand";
    public static final String SALES_PERSON_ID         = "SalesPerson";
    public static final String SEND                    = "Send";
    public static final String SIGNOFF                 = "SignOff";
    public static final String SIGNON                  = "SignOn";
    public static final String SPLITPKG                = "SplitPkg";
    public static final String SUSPEND                 = "Suspend";

    public static final String TAXAMOUNT               = "TaxAmount";
    public static final String TAXCODE                 = "TaxCode";
    /**
     * TaxCode00 to TaxCode99 give 100 IDs. commonActions holds no entries for any of them, so
     * every property of these IDs comes from defaults or the customer bundle.
     */
    public static final String TAXCODE00               = "TaxCode00";
    public static final String TAXCODE01               = "TaxCode01";
    public static final String TAXCODE02               = "TaxCode02";
    public static final String TAXCODE03               = "TaxCode03";
    public static final String TAXCODE04               = "TaxCode04";
    public static final String TAXCODE05               = "TaxCode05";
    public static final String TAXCODE06               = "TaxCode06";
    public static final String TAXCODE07               = "TaxCode07";
    public static final String TAXCODE08               = "TaxCode08";
    public static final String TAXCODE09               = "TaxCode09";
    public static final String TAXCODE10               = "TaxCode10";
    public static final String TAXCODE11               = "TaxCode11";
    public static final String TAXCODE12               = "TaxCode12";
    public static final String TAXCODE13               = "TaxCode13";
    public static final String TAXCODE14               = "TaxCode14";
    public static final String TAXCODE15               = "TaxCode15";
    public static final String TAXCODE16               = "TaxCode16";
    public static final String TAXCODE17               = "TaxCode17";
    public static final String TAXCODE18               = "TaxCode18";
    public static final String TAXCODE19               = "TaxCode19";
    public static final String TAXCODE20               = "TaxCode20";
    public static final String TAXCODE21               = "TaxCode21";
    public static final String TAXCODE22               = "TaxCode22";
    public static final String TAXCODE23               = "TaxCode23";
    public static final String TAXCODE24               = "TaxCode24";
    public static final String TAXCODE25               = "TaxCode25";
    public static final String TAXCODE26               = "TaxCode26";
    public static final String TAXCODE27               = "TaxCode27";
    public static final String TAXCODE28               = "TaxCode28";
    public static final String TAXCODE29               = "TaxCode29";
    public static final String TAXCODE30               = "TaxCode30";
    public static final String TAXCODE31               = "TaxCode31";
    public static final String TAXCODE32               = "TaxCode32";
    public static final String TAXCODE33               = "TaxCode33";
    public static final String TAXCODE34               = "TaxCode34";
    public static final String TAXCODE35               = "TaxCode35";
    public static final String TAXCODE36               = "TaxCode36";
    public static final String TAXCODE37               = "TaxCode37";
    public static final String TAXCODE38               = "TaxCode38";
    public static final String TAXCODE39               = "TaxCode39";
    public static final String TAXCODE40               = "TaxCode40";
    public static final String TAXCODE41               = "TaxCode41";
    public static final String TAXCODE42               = "TaxCode42";
    public static final String TAXCODE43               = "TaxCode43";
    public static final String TAXCODE44               = "TaxCode44";
    public static final String TAXCODE45               = "TaxCode45";
    public static final String TAXCODE46               = "TaxCode46";
    public static final String TAXCODE47               = "TaxCode47";
    public static final String TAXCODE48               = "TaxCode48";
    public static final String TAXCODE49               = "TaxCode49";
    public static final String TAXCODE50               = "TaxCode50";
    public static final String TAXCODE51               = "TaxCode51";
    public static final String TAXCODE52               = "TaxCode52";
    public static final String TAXCODE53               = "TaxCode53";
    public static final String TAXCODE54               = "TaxCode54";
    public static final String TAXCODE55               = "TaxCode55";
    public static final String TAXCODE56               = "TaxCode56";
    public static final String TAXCODE57               = "TaxCode57";
    public static final String TAXCODE58               = "TaxCode58";
    public static final String TAXCODE59               = "TaxCode59";
    public static final String TAXCODE60               = "TaxCode60";
    public static final String TAXCODE61               = "TaxCode61";
    public static final String TAXCODE62               = "TaxCode62";
    public static final String TAXCODE63               = "TaxCode63";
    public static final String TAXCODE64               = "TaxCode64";
    public static final String TAXCODE65               = "TaxCode65";
    public static final String TAXCODE66               = "TaxCode66";
    public static final String TAXCODE67               = "TaxCode67";
    public static final String TAXCODE68               = "TaxCode68";
    public static final String TAXCODE69               = "TaxCode69";
    public static final String TAXCODE70               = "TaxCode70";
    public static final String TAXCODE71               = "TaxCode71";
    public static final String TAXCODE72               = "TaxCode72";
    public static final String TAXCODE73               = "TaxCode73";
    public static final String TAXCODE74               = "TaxCode74";
    public static final String TAXCODE75               = "TaxCode75";
    public static final String TAXCODE76               = "TaxCode76";
    public static final String TAXCODE77               = "TaxCode77";
    public static final String TAXCODE78               = "TaxCode78";
    public static final String TAXCODE79               = "TaxCode79";
    public static final String TAXCODE80               = "TaxCode80";
    public static final String TAXCODE81               = "TaxCode81";
    public static final String TAXCODE82               = "TaxCode82";
    public static final String TAXCODE83               = "TaxCode83";
    public static final String TAXCODE84               = "TaxCode84";
    public static final String TAXCODE85               = "TaxCode85";
    public static final String TAXCODE86               = "TaxCode86";
    public static final String TAXCODE87               = "TaxCode87";
    public static final String TAXCODE88               = "TaxCode88";
    public static final String TAXCODE89               = "TaxCode89";
    public static final String TAXCODE90               = "TaxCode90";
    public static final String TAXCODE91               = "TaxCode91";
    public static final String TAXCODE92               = "TaxCode92";
    public static final String TAXCODE93               = "TaxCode93";
    public static final String TAXCODE94               = "TaxCode94";
    public static final String TAXCODE95               = "TaxCode95";
    public static final String TAXCODE96               = "TaxCode96";
    public static final String TAXCODE97               = "TaxCode97";
    public static final String TAXCODE98               = "TaxCode98";
    public static final String TAXCODE99               = "TaxCode99";

    public static final String TENDER                  = "Tender";
    /**
     * Tend1 to Tend36 match getTenderComponentIDs. Each has only an IconKey and the PromptKey
     * "tndrAmt" in commonActions; the tender function code sits under the separate "Tender" ID, so
     * getFunctionKeyConstant("Tend1") yields MIN_VALUE.
     */
    public static final String TENDERTYPE1             = "Tend1";
    public static final String TENDERTYPE2             = "Tend2";
    public static final String TENDERTYPE3             = "Tend3";
    public static final String TENDERTYPE4             = "Tend4";
    public static final String TENDERTYPE5             = "Tend5";
    public static final String TENDERTYPE6             = "Tend6";
    public static final String TENDERTYPE7             = "Tend7";
    public static final String TENDERTYPE8             = "Tend8";
    public static final String TENDERTYPE9             = "Tend9";
    public static final String TENDERTYPE10            = "Tend10";
    public static final String TENDERTYPE11            = "Tend11";
    public static final String TENDERTYPE12            = "Tend12";
    public static final String TENDERTYPE13            = "Tend13";
    public static final String TENDERTYPE14            = "Tend14";
    public static final String TENDERTYPE15            = "Tend15";
    public static final String TENDERTYPE16            = "Tend16";
    public static final String TENDERTYPE17            = "Tend17";
    public static final String TENDERTYPE18            = "Tend18";
    public static final String TENDERTYPE19            = "Tend19";
    public static final String TENDERTYPE20            = "Tend20";
    public static final String TENDERTYPE21            = "Tend21";
    public static final String TENDERTYPE22            = "Tend22";
    public static final String TENDERTYPE23            = "Tend23";
    public static final String TENDERTYPE24            = "Tend24";
    public static final String TENDERTYPE25            = "Tend25";
    public static final String TENDERTYPE26            = "Tend26";
    public static final String TENDERTYPE27            = "Tend27";
    public static final String TENDERTYPE28            = "Tend28";
    public static final String TENDERTYPE29            = "Tend29";
    public static final String TENDERTYPE30            = "Tend30";
    public static final String TENDERTYPE31            = "Tend31";
    public static final String TENDERTYPE32            = "Tend32";
    public static final String TENDERTYPE33            = "Tend33";
    public static final String TENDERTYPE34            = "Tend34";
    public static final String TENDERTYPE35            = "Tend35";
    public static final String TENDERTYPE36            = "Tend36";

    /**
     * For Total, commonActions sets SalesTransactionBehavior to SHOW_WHEN_TRANSACTION_ACTIVE,
     * while TransDisc uses SHOW_WHEN_TRANSACTION_HAS_ITEM.
     */
    public static final String TOTAL                   = "Total";
    public static final String TRANSDISC               = "TransDisc";
    public static final String TRANDISCPCT1            = "TransDiscountPCT1";
    public static final String TRANDISCPCT2            = "TransDiscountPCT2";
    public static final String TRANDISCPCT3            = "TransDiscountPCT3";
    public static final String TRANDISCPCT4            = "TransDiscountPCT4";
    public static final String TRANDISCPCT5            = "TransDiscountPCT5";
    public static final String TRANSRETURN             = "TransReturn"; 
    public static final String TRANSTAXAMOUNT          = "TransTaxAmount";
    public static final String TRANSTAXES              = "TransTaxes";
    public static final String TRANSVOID               = "TransVoid";
    public static final String TRR_RESET_AND_CLOSE     = "TRRResetAndClose";
    public static final String TRR_RESET_ONLY          = "TRRResetOnly";
    public static final String TRR_END                 = "TRREnd";
    public static final String UPC_EAN                 = "UPC_EAN";
    public static final String VAT                     = "VAT";
    /**
     * The VATPercent IDs have no commonActions pairs, so their properties resolve only through the
     * customer bundle or defaults.
     */
    public static final String VATPERCENT1             = "VATPercent1";
    public static final String VATPERCENT2             = "VATPercent2";
    public static final String VATPERCENT3             = "VATPercent3";
    public static final String VATPERCENT4             = "VATPercent4";
    public static final String VATPERCENT5             = "VATPercent5";
    public static final String VATPERCENT6             = "VATPercent6";
    public static final String VATPERCENT7             = "VATPercent7";
    public static final String VELOCITY                = "Velocity";
    public static final String YES                     = "Yes";
    public static final String WEB                     = "Web";
    public static final String GENERAL_DEPARTMENT      = "GeneralDepartment";

    // Common action definitions as alternating property key / value pairs
    protected static Object commonActions[] ={

        "Amt.InfoKey", "enterAmt", "Amt.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
        
        "Browser.IconKey", "browserGIF", "Browser.TextKey", "browser", 

        "Cancel.FunctionCode", Integer.toString(CommonFunctionCode.CLEAR), "Cancel.IconKey", "cancelGIF", "Cancel.TextKey", "Cancel",

        "Cash.FunctionCode", Integer.toString(CommonFunctionCode.CASHTENDER), "Cash.IconKey", "cashGIF", "Cash.InfoKey", "cashTndrType",
        "Cash.PromptKey", "tndrAmt", "Cash.TextKey", "Cash",

        "CashDoc.FunctionCode", Integer.toString(CommonFunctionCode.ENTER), "CashDoc.IconKey", "cashdocGIF", "CashDoc.TextKey", "CashDoc",
        
        "CashSpecial.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
        "CashSpecial.IconKey", "cashspecialGIF", "CashSpecial.TextKey", "CashSpecial",

        "ChargePlanA.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
        "ChargePlanA.IconKey", "chargeplanaGIF", "ChargePlanA.TextKey", "chgplnA",

        "ChargePlanB.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
        "ChargePlanB.IconKey", "chargeplanbGIF", "ChargePlanB.TextKey", "chgplnB",

        "ChargePlanC.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
        "ChargePlanC.IconKey", "chargeplancGIF", "ChargePlanC.TextKey", "chgplnC",

        "ChargePlanD.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
        "ChargePlanD.IconKey", "chargeplandGIF", "ChargePlanD.TextKey", "chgplnD",

        "CustomerID.StateID", Integer.toString(StateID.ITEMENT), "CustomerID.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),

        "NTServer.IconKey", "ntServerGIF", "NTServer.TextKey", "ntServer", 
        "DataEntry.IconKey", "dataentryGIF", "DataEntry.TextKey", "DataEntry", "DataEntry.PromptKey", "dataEntryPrompt",

        "DealPricing.IconKey", "dealpriceGIF", "DealPricing.TextKey", "DealPrice",
        "DealPricing.PromptKey", "enterDealQty", "DealPricing.InfoKey", "promptBlank",
        "DealPricing.FunctionCode", Integer.toString(CommonFunctionCode.SLASH),

        "DealPrice.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
        "DealPrice.TextKey", "DealPrice", "DealPrice.PromptKey", "enterDealAmt",

        "Debug.IconKey", "debugGIF", "Debug.TextKey", "DebugDialog", 

        "DynamicKeyPad.IconKey", "dynamicKeyPadGIF", "DynamicKeyPad.TextKey", "dynamicKeyPad",

        "DiscountReason.FunctionCode", Integer.toString(CommonFunctionCode.DISCOUNT),
        "DiscountReason.PromptKey", "promptDiscountCode",
        "DiscountReason.TextKey", "ItemDiscount",

        "EndCount.FunctionCode", Integer.toString(CommonFunctionCode.TOTAL), "EndCount.TextKey", "done", 

        "ExchangeAmt.InfoKey", "enterAmt",
        "ExchangeAmt.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),

        "ExchangeRate.TextKey", "ExchangeRate", 
        "ExchangeRate.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),

        "FullScreenDone.TextKey", "done", "FullScreenDone.IconKey", "doneGIF",
        "FiftyKeyToggle.TextKey", "validOnly",

        "Help.IconKey", "helpGIF", "Help.TextKey", "Help",

        "ItemDiscount.FunctionCode", Integer.toString(CommonFunctionCode.DISCOUNT),
        "ItemDiscount.IconKey", "itemdiscountGIF",
        "ItemDiscount.PromptKey", "promptDiscountCode",
        "ItemDiscount.TextKey", "ItemDiscount",
        "ItemDiscount.SalesTransactionBehavior", Integer.toString( SHOW_WHEN_TRANSACTION_HAS_ITEM),


        "ItemDiscountPCT1.Rate", "10", "ItemDiscountPCT1.TextKey", "DiscountPCT1",
        "ItemDiscountPCT1.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
        "ItemDiscountPCT1.DecimalFunctionCode", Integer.toString(CommonFunctionCode.SLASH),

        "ItemDiscountPCT2.Rate", "25", "ItemDiscountPCT2.TextKey", "DiscountPCT2",
        "ItemDiscountPCT2.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
        "ItemDiscountPCT2.DecimalFunctionCode", Integer.toString(CommonFunctionCode.SLASH),

        "ItemDiscountPCT3.Rate", "33.3", "ItemDiscountPCT3.TextKey", "DiscountPCT3",
        "ItemDiscountPCT3.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
        "ItemDiscountPCT3.DecimalFunctionCode", Integer.toString(CommonFunctionCode.SLASH),

        "ItemDiscountPCT4.Rate", "50", "ItemDiscountPCT4.TextKey", "DiscountPCT4",
        "ItemDiscountPCT4.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
        "ItemDiscountPCT4.DecimalFunctionCode", Integer.toString(CommonFunctionCode.SLASH),

        "ItemDiscountPCT5.TextKey", "OtherDiscount",
        "ItemDiscountPCT5.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
        "ItemDiscountPCT5.DecimalFunctionCode", Integer.toString(CommonFunctionCode.SLASH),

        "ItemDiscountOther.TextKey", "OtherDiscount",
        "ItemDiscountOther.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
        "ItemDiscountOther.DecimalFunctionCode", Integer.toString(CommonFunctionCode.SLASH),

        "ItemID.StateID", Integer.toString(StateID.ITEMENT), "ItemID.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),

        "ItemSearch.IconKey", "searchGIF", "ItemSearch.TextKey", "itemSearch", 
        
        "CustomerSearch.IconKey", "searchGIF", "CustomerSearch.TextKey", "customerSearch",

        "ItemTaxes.TextKey", "Taxes",
        "ItemTaxes.SalesTransactionBehavior", Integer.toString(SHOW_WHEN_TRANSACTION_HAS_ITEM),

        "ItemVoid.IconKey", "itemvoidGIF", "ItemVoid.TextKey", "ItemVoid",
        "ItemVoid.SalesTransactionBehavior", Integer.toString( SHOW_WHEN_TRANSACTION_HAS_ITEM),

        "ItemVoidNext.FunctionCode", Integer.toString(CommonFunctionCode.VOID),
        "ItemVoidNext.IconKey", "itemvoidnextGIF",
        "ItemVoidNext.TextKey", "ItemVoidNext",
        "ItemVoidNext.InfoKey", "infoVoidNext",
        "ItemVoidNext.LatchIndicatorTextKey", "latchVoidNext",
        "ItemVoidNext.UnlatchType", ITEM_UNLATCH,
        "ItemVoidNext.SalesTransactionBehavior", Integer.toString( SHOW_WHEN_TRANSACTION_HAS_ITEM),

        "LeftHand.IconKey", "left_handGIF", "LeftHand.TextKey", "leftHand",

        "ManualTax.IconKey", "manualtaxGIF", "ManualTax.TextKey", "ManualTax",

        "No.FunctionCode", Integer.toString(CommonFunctionCode.CLEAR),
        "No.IconKey", "noGIF", "No.TextKey", "No", 

        "NoSale.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
        "NoSale.IconKey", "nosaleGIF", "NoSale.TextKey", "NoSale", 

        "NonMerch.IconKey", "nonmerchGIF", "NonMerch.TextKey", "NonMerch", 

        "NonSalesVoid.FunctionCode", Integer.toString(CommonFunctionCode.VOID),
        "NonSalesVoid.FunctionCode2", Integer.toString(CommonFunctionCode.TOTAL),
        "NonSalesVoid.IconKey", "cancelGIF", "NonSalesVoid.TextKey", "Cancel", 

        "NonTax.FunctionCode", Integer.toString(CommonFunctionCode.NONTAX),
        "NonTax.IconKey", "nontaxGIF", "NonTax.TextKey", "NonTax",
        "NonTax.LatchIndicatorTextKey", "latchNonTax",
        "NonTax.UnlatchType", ITEM_UNLATCH,

        "NormalSales.IconKey", "normalsalesGIF", "NormalSales.TextKey", "NormalSales",
        "NormalSales.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),

        "OtherDepts.IconKey", "otherdeptsGIF", "OtherDepts.TextKey", "OtherDepts", 
        "OtherDiscount.TextKey", "OtherDiscount",
        "OtherTaxCodes.TextKey", "OtherTaxCodes", 
        "OtherTenders.IconKey", "othertendersGIF", "OtherTenders.TextKey", "OtherTenders",

        "OtherTrans.IconKey", "othertransGIF", "OtherTrans.TextKey", "OtherTrans", 

        "Password.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),

        "Payment.IconKey", "paymentGIF", "Payment.TextKey", "Payment",

        "Quantity.InfoKey", "qtyRequired", "Quantity.FunctionCode", Integer.toString(CommonFunctionCode.QUANTITY), 

        "QuantityNext.IconKey", "chgqtyGIF", 
        "QuantityNext.TextKey", "QuantityNext",
        "QuantityNext.PromptKey", "enterQty", 
        "QuantityNext.FunctionCode", Integer.toString(CommonFunctionCode.QUANTITY),
        "QuantityNext.LatchIndicatorTextKey", "latchQuantityNext",
        "QuantityNext.UnlatchType", ITEM_UNLATCH,

        "Retrieve.IconKey", "retrieveGIF", "Retrieve.TextKey", "Retrieve",

        "Return.FunctionCode", Integer.toString(CommonFunctionCode.RETURN),
        "Return.IconKey", "returnGIF", 
        "Return.TextKey", "Return",
        "Return.PromptKey", "itemReturnPrompt", 
        "Return.LatchIndicatorTextKey", "latchReturnItem",
        "Return.UnlatchType", ITEM_UNLATCH,


        "ReturnToItems.IconKey", "returntoitemsGIF", "ReturnToItems.TextKey", "ReturnToItems",

        "RightHand.IconKey", "right_handGIF", "RightHand.TextKey", "rightHand",

        "SalesPerson.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),

        "SignOff.FunctionCode", Integer.toString(CommonFunctionCode.SIGNONOFF),
        "SignOff.FunctionCode2", Integer.toString(CommonFunctionCode.ENTER),
        "SignOff.IconKey", "signoffGIF", "SignOff.TextKey", "SignOff",
        "SignOff.SalesTransactionBehavior", Integer.toString( HIDE_WHEN_TRANSACTION_ACTIVE ),

        "SignOn.FunctionCode", Integer.toString(CommonFunctionCode.SIGNONOFF),

        "SplitPkg.IconKey", "splitpkgGIF", "SplitPkg.TextKey", "SplitPkg",

        "Suspend.FunctionCode", Integer.toString(CommonFunctionCode.SUSPEND),
        "Suspend.IconKey", "suspendGIF", "Suspend.TextKey", "Suspend", 
        "Suspend.PromptKey", "suspendPrompt", 
        "Suspend.OfflineBehavior", Integer.toString( HIDE_WHEN_OFFLINE ),

        "Tender.FunctionCode", Integer.toString(CommonFunctionCode.CASHTENDER),
        "Tend1.IconKey", "tendertype1GIF", "Tend1.PromptKey", "tndrAmt",
        "Tend2.IconKey", "tendertype2GIF", "Tend2.PromptKey", "tndrAmt",
        "Tend3.IconKey", "tendertype3GIF", "Tend3.PromptKey", "tndrAmt",
        "Tend4.IconKey", "tendertype4GIF", "Tend4.PromptKey", "tndrAmt",
        "Tend5.IconKey", "tendertype5GIF", "Tend5.PromptKey", "tndrAmt",
        "Tend6.IconKey", "tendertype6GIF", "Tend6.PromptKey", "tndrAmt",
        "Tend7.IconKey", "tendertype7GIF", "Tend7.PromptKey", "tndrAmt",
        "Tend8.IconKey", "tendertype8GIF", "Tend8.PromptKey", "tndrAmt",
        "Tend9.IconKey", "tendertype9GIF", "Tend9.PromptKey", "tndrAmt",
        "Tend10.IconKey", "tendertype10GIF", "Tend10.PromptKey", "tndrAmt",
        "Tend11.IconKey", "tendertype11GIF", "Tend11.PromptKey", "tndrAmt",
        "Tend12.IconKey", "tendertype12GIF", "Tend12.PromptKey", "tndrAmt",
        "Tend13.IconKey", "tendertype13GIF", "Tend13.PromptKey", "tndrAmt",
        "Tend14.IconKey", "tendertype14GIF", "Tend14.PromptKey", "tndrAmt",
        "Tend15.IconKey", "tendertype15GIF", "Tend15.PromptKey", "tndrAmt",
        "Tend16.IconKey", "tendertype16GIF", "Tend16.PromptKey", "tndrAmt",
        "Tend17.IconKey", "tendertype17GIF", "Tend17.PromptKey", "tndrAmt",
        "Tend18.IconKey", "tendertype18GIF", "Tend18.PromptKey", "tndrAmt",
        "Tend19.IconKey", "tendertype19GIF", "Tend19.PromptKey", "tndrAmt",
        "Tend20.IconKey", "tendertype20GIF", "Tend20.PromptKey", "tndrAmt",
        "Tend21.IconKey", "tendertype21GIF", "Tend21.PromptKey", "tndrAmt",
        "Tend22.IconKey", "tendertype22GIF", "Tend22.PromptKey", "tndrAmt",
        "Tend23.IconKey", "tendertype23GIF", "Tend23.PromptKey", "tndrAmt",
        "Tend24.IconKey", "tendertype24GIF", "Tend24.PromptKey", "tndrAmt",
        "Tend25.IconKey", "tendertype25GIF", "Tend25.PromptKey", "tndrAmt",
        "Tend26.IconKey", "tendertype26GIF", "Tend26.PromptKey", "tndrAmt",
        "Tend27.IconKey", "tendertype27GIF", "Tend27.PromptKey", "tndrAmt",
        "Tend28.IconKey", "tendertype28GIF", "Tend28.PromptKey", "tndrAmt",
        "Tend29.IconKey", "tendertype29GIF", "Tend29.PromptKey", "tndrAmt",
        "Tend30.IconKey", "tendertype30GIF", "Tend30.PromptKey", "tndrAmt",
        "Tend31.IconKey", "tendertype31GIF", "Tend31.PromptKey", "tndrAmt",
        "Tend32.IconKey", "tendertype32GIF", "Tend32.PromptKey", "tndrAmt",
        "Tend33.IconKey", "tendertype33GIF", "Tend33.PromptKey", "tndrAmt",
        "Tend34.IconKey", "tendertype34GIF", "Tend34.PromptKey", "tndrAmt",
        "Tend35.IconKey", "tendertype35GIF", "Tend35.PromptKey", "tndrAmt",
        "Tend36.IconKey", "tendertype36GIF", "Tend36.PromptKey", "tndrAmt",

        "Total.FunctionCode", Integer.toString(CommonFunctionCode.TOTAL),
        "Total.IconKey", "totalGIF", "Total.TextKey", "Total",
        "Total.SalesTransactionBehavior", Integer.toString( SHOW_WHEN_TRANSACTION_ACTIVE ),

        "TransDisc.IconKey", "transdiscGIF", "TransDisc.TextKey", "TransDisc",
        "TransDisc.FunctionCode", Integer.toString(CommonFunctionCode.DISCOUNT),
        "TransDisc.PromptKey", "promptDiscountCode",
        "TransDisc.SalesTransactionBehavior", Integer.toString( SHOW_WHEN_TRANSACTION_HAS_ITEM),

        "TransDiscountPCT1.Rate", "10", "TransDiscountPCT1.TextKey", "DiscountPCT1",
        "TransDiscountPCT1.FunctionCode", Integer.toString(CommonFunctionCode.TOTAL),
        "TransDiscountPCT1.DecimalFunctionCode", Integer.toString(CommonFunctionCode.SLASH),

        "TransDiscountPCT2.Rate", "25", "TransDiscountPCT2.TextKey", "DiscountPCT2",
        "TransDiscountPCT2.FunctionCode", Integer.toString(CommonFunctionCode.TOTAL),
        "TransDiscountPCT2.DecimalFunctionCode", Integer.toString(CommonFunctionCode.SLASH),

        "TransDiscountPCT3.Rate", "33.3", "TransDiscountPCT3.TextKey", "DiscountPCT3",
        "TransDiscountPCT3.FunctionCode", Integer.toString(CommonFunctionCode.TOTAL),
        "TransDiscountPCT3.DecimalFunctionCode", Integer.toString(CommonFunctionCode.SLASH),

        "TransDiscountPCT4.Rate", "50", "TransDiscountPCT4.TextKey", "DiscountPCT4",
        "TransDiscountPCT4.FunctionCode", Integer.toString(CommonFunctionCode.TOTAL),
        "TransDiscountPCT4.DecimalFunctionCode", Integer.toString(CommonFunctionCode.SLASH),

        "TransDiscountPCT5.TextKey", "OtherDiscount",
        "TransDiscountPCT5.FunctionCode", Integer.toString(CommonFunctionCode.TOTAL),
        "TransDiscountPCT5.DecimalFunctionCode", Integer.toString(CommonFunctionCode.SLASH),


        "TransTaxes.TextKey", "Taxes",
        "TransTaxes.SalesTransactionBehavior", Integer.toString( SHOW_WHEN_TRANSACTION_HAS_ITEM),

        "TaxAmount.TextKey", "Taxes",
        "TaxAmount.SalesTransactionBehavior", Integer.toString( SHOW_WHEN_TRANSACTION_ACTIVE),

        "TerminalMonitor.StateID", Integer.toString(StateID.TERMONIT),
        "TerminalMonitor.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),

        "TransVoid.IconKey", "transvoidGIF", "TransVoid.TextKey", "TransVoid",
        "TransVoid.SalesTransactionBehavior", Integer.toString( SHOW_WHEN_TRANSACTION_ACTIVE),

        "TransReturn.FunctionCode", Integer.toString(CommonFunctionCode.RETURN),
        "TransReturn.IconKey", "transreturnGIF", 
        "TransReturn.TextKey", "TransReturn",
        "TransReturn.InfoKey", "transReturn", 
        "TransReturn.LatchIndicatorTextKey", "latchTransReturn",
        "TransReturn.UnlatchType", TRAN_UNLATCH,

        "UPC_EAN.IconKey", "upc_eanGIF", "UPC_EAN.TextKey", "UPC_EAN",
        "UPC_EAN.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
        "UPC_EAN.PromptKey", "enterUPCCode",

        "Velocity.FunctionCode", Integer.toString(CommonFunctionCode.ENTER),
        "Velocity.IconKey", "velocityGIF", "Velocity.PromptKey", "enterVelCode", "Velocity.TextKey", "Velocity",

        "Web.FunctionCode", Integer.toString(CommonFunctionCode.ENTER), "Web.IconKey", "eGIF", "Web.TextKey", "webPOS",

        "Yes.FunctionCode", Integer.toString(CommonFunctionCode.ENTER), "Yes.IconKey", "yesGIF", "Yes.TextKey", "Yes",
    };



    /**
     * Protected, so outside callers go through getInstance. The bundles are fetched before
     * loadActionDefinitions runs, so they are set by the time any getter is called. Because
     * loadActionDefinitions is overridable and called here, an override in a subclass runs before
     * that subclass's own field initialisers.
     */
    protected ActionResourceManager()
    {

        // If the factory or either make call throws, the constructor fails and getInstance leaves
        // instance null, so the next call tries again.
        buttonText = FactoryTable.getI18NFactory().makeButtonLabelBundle();
        labelText = FactoryTable.getI18NFactory().makeLabelBundle();

        // Define the common actionCommands
        loadActionDefinitions();            

    }

    /**
     * Creates the manager on first call and hands back the same object afterwards. The check and
     * assignment are not guarded by a lock. It does not call loadCustomerData, so customer
     * overrides appear only after that method is called explicitly.
     */
    public static ActionResourceManager getInstance()
    {
        // Only the first call, or a call after a failed construction, reaches the constructor.
        if (instance == null)
        {
            instance = new ActionResourceManager();
        }
        return instance;
    }

    /**
     * Walks commonActions two slots at a time, using the even index as key and the next as value.
     * For example, i=0 stores "Amt.InfoKey" -> "enterAmt" and i=2 stores "Amt.FunctionCode" -> the
     * ENTER code as text. The array length must stay even or commonActions[i+1] throws
     * ArrayIndexOutOfBoundsException. A repeated key keeps its last value. Numeric values are
     * built with Integer.toString because getProperty ignores non-String values.
     */
    protected void loadActionDefinitions()
    {
        // from the common action definitions
        for (int i = 0; i < commonActions.length; i += 2)
        { 
            // put string key, value...  in Properties object
            put(commonActions[i], commonActions[i+1]);
        }
    }


    /** 
     * getIconKey
     * @param actionID
     * @return iconKey -- if one is defined, else return null
     */
    public String getIconKey( String actionID)
    {
        // Returns null for actions with no IconKey, such as Amt or Quantity.
        return getActionProperty( actionID, ICON, defaultIcon);
    }


    /**
     * Get the Icon object
     * @param actionID the action identifier
     * @return the Icon object
     */
    public Icon getIcon( String actionID)
    {
        // Two-step lookup: action ID to icon key through the table, then icon key to Icon through
        // IconManager.
        String iconKey = null;
        Icon icon = null;
        iconKey = getIconKey( actionID);
        // iconKey is null for actions without an IconKey, so the result for those depends on how
        // IconManager treats a null key.
        icon = IconManager.getIcon( iconKey);
        return icon;
    }


    /**
     * Get the property "actionID.propertyName"
     * @param actionID the action identifier
     * @param propertyName the property name
     * @param defaultValue returned when the property is not defined
     * @return the property value
     */
    public String getActionProperty( String actionID, String propertyName, String defaultValue)
    {
        // Every other getter in the class reads the table through this method.
        String property = null;
        String propertyKey = actionID;
        // A null actionID fails here with NullPointerException from concat, and nothing in this
        // method catches it.
        propertyKey = propertyKey.concat( ".");
        propertyKey = propertyKey.concat( propertyName);
        // getProperty returns defaultValue when the key is absent or its value is not a String.
        // Example: ("Suspend", OFFLINE, "0") builds "Suspend.OfflineBehavior" and returns "2";
        // ("Cash", OFFLINE, "0") returns "0".
        property = getProperty( propertyKey, defaultValue);
        return property;
    }

    /**
     * Get the data object
     * @param an actionID
     * @return the data object
     */
    public String getData( String actionID)
    {
        // commonActions defines no Data entries, so this gives null unless the customer bundle
        // supplies "<actionID>.Data".
        return getActionProperty( actionID, DATA, defaultData);
    }

    /**
     * Get the button text key
     * @param actionID the action identifier
     * @return the button text key
     */
    public String getButtonTextKey( String actionID)
    {
        // Returns the key, not the display text; getButtonText translates it, e.g. "Cash" ->
        // "Cash" -> buttonText entry.
        return getActionProperty( actionID, TEXT, defaultText);
    }

    /**
     * Get the tip text key
     * @param actionID the action identifier
     * @return the tip text key
     */
    public String getButtonTipKey( String actionID)
    {
        // commonActions has no TipKey entries, so without customer data this is null and
        // getButtonTip returns null.
        return getActionProperty( actionID, TIP, defaultTip);
    }
 
    /**
     * Get the button text ...
     * @param actionID the action identifier
     * @return the button text string
     */
    public String getButtonText( String actionID)
    {
        // Resolves the button label in two steps, first the text key from the table, then the
        // string from the buttonText bundle.
        String textKey = null;
        String textValue = null;
        textKey = getButtonTextKey( actionID);
        try
        {
            // Throws NullPointerException when textKey is null and MissingResourceException when
            // the bundle lacks the key; both land in the catch below.
            textValue = buttonText.getString( textKey);
        }
        catch( Exception e)
        {
           // A missing label becomes the empty string. Tips fall back to null, and latch, prompt
           // and info texts fall back to a single space, so callers must not treat these fallbacks
           // alike.
           textValue = "";
        }
        return textValue;
    }

    /**
     * Get the button tip ...
     * @param actionID the action identifier
     * @return the button tip string, or null if none is found
     */
    public String getButtonTip( String actionID)
    {
        String tipKey = null;
        String tipValue = null;
        // Tips are looked up in buttonText, the same bundle as button labels, not in labelText.
        tipKey = getButtonTipKey( actionID);
        try
        {
            tipValue = buttonText.getString( tipKey);
        }
        catch( Exception e)
        {
            // null here signals no tip, unlike getButtonText's empty string.
            tipValue = null;
        }
        return tipValue;
    }


    /**
     * Get the LatchIndicatorTextKey
     * @param actionID the action identifier
     * @return the LatchIndicatorText key
     */
    public String getLatchIndicatorTextKey( String actionID)
    {
        // Returns null for actions that do not latch, since only a few actions such as
        // ItemVoidNext, NonTax, QuantityNext, Return and TransReturn set LatchIndicatorTextKey in
        // commonActions.
        return getActionProperty( actionID, LATCH, defaultLatchIndicatorText);
    }
 
    /**
     * Get the LatchIndicatorText ...
     * @param actionID the action identifier
     * @return the LatchIndicatorText string
     */
    public String getLatchIndicatorText( String actionID)
    {
        // Translates through labelText, not buttonText. Example: QuantityNext ->
        // "latchQuantityNext" -> labelText entry.
        String latchTextKey = null;
        String latchTextValue = null;
        latchTextKey = getLatchIndicatorTextKey( actionID);
        try
        {
            latchTextValue = labelText.getString( latchTextKey);
        }
        catch( Exception e)
        {
            // A missing key or missing bundle entry yields a single space.
            latchTextValue = " ";
        }
        return latchTextValue;
    }


    /**
     * Get the UnlatchType for the Latchable Key.
     * @param actionID the action identifier
     * @return the UnlatchType string
     */
    public String getUnlatchType( String actionID)
    {
        // Example: "NonTax" -> "ITEM_UNLATCH", "TransReturn" -> "TRAN_UNLATCH", "Cash" -> " ".
        return getActionProperty( actionID, UNLATCHTYPE, defaultUnlatchType);
    }

    /**
     * Get the Prompt Message Key
     * @param actionID the action identifier
     * @return the Prompt Message key
     */
    public String getPromptMessageKey( String actionID)
    {
        // Example: "Cash" -> "tndrAmt", "Suspend" -> "suspendPrompt"; null when no PromptKey is
        // set.
        return getActionProperty( actionID, PROMPT, defaultPromptMessage);
    }

    /**
     * Get the Old Prompt Message Key
     * @param actionID the action identifier
     * @return the Old Prompt Message key
     */
    public String getOldPromptMessageKey( String actionID)
    {
        // commonActions defines no OldPromptKey, so unless the key is supplied through the
        // customer bundle this is null and getOldPromptMessage returns " ".
        return getActionProperty( actionID, OLDPROMPT, defaultOldPromptMessage);
    }

    /**
     * Get the Prompt Message
     * @param actionID the action identifier
     * @return the Prompt Message String
     */
    public String getPromptMessage( String actionID)
    {
        // Same two-step pattern as getButtonText but against labelText, with " " as the fallback.
        String promptKey = null;
        String promptValue = null;
        promptKey = getPromptMessageKey( actionID);
        try
        {
            // Null or unknown keys throw here and are replaced by " " in the catch.
            promptValue = labelText.getString( promptKey);
        }
        catch( Exception e)
        {
            promptValue = " ";
        }
        return promptValue;
    }

    /**
     * Get the Old Prompt Message -- return the last modifiable prompt
     * @param actionID the action identifier
     * @return the Prompt Message String -- will return " " if no old prompt found
     */    
    public String getOldPromptMessage( String actionID)
    {
        String promptKey = null;
        String promptValue = null;
        // Reads the OldPromptKey property, so it is independent of the current PromptKey of the
        // same action.
        promptKey = getOldPromptMessageKey( actionID);
        try
        {
            // Uses labelText like getPromptMessage, so both prompt kinds must live in the label
            // bundle.
            promptValue = labelText.getString( promptKey);
        }
        catch( Exception e)
        {
            promptValue = " ";
        }
        return promptValue;
    }

    /**
     * Get the Information Message Key
     * @param actionID the action identifier
     * @return the Information Message key
     */
    public String getInfoMessageKey( String actionID)
    {
        // Example: "Amt" and "ExchangeAmt" -> "enterAmt", "Quantity" -> "qtyRequired"; null when
        // no InfoKey is set.
        return getActionProperty( actionID, INFO, defaultInfoMessage);
    }

    /**
     * Get the Rate Key
     * @param actionID the action identifier
     * @return a string with the decimal rate for the button
     */
    public String getRate( String actionID)
    {
        // Example: "ItemDiscountPCT3" -> "33.3". ItemDiscountPCT5, TransDiscountPCT5 and
        // ItemDiscountOther have no Rate entry, so they return null.
        return getActionProperty( actionID, RATE, defaultRate);
    }

    /**
     * Get the Information Message
     * @param actionID the action identifier
     * @return the Information Message String
     */
    public String getInfoMessage( String actionID)
    {
        // Translates the InfoKey through labelText, with " " as the fallback.
        String infoKey = null;
        String infoValue = null;
        infoKey = getInfoMessageKey( actionID);
        try
        {
            // Null or unknown keys throw here and are replaced by " " in the catch.
            infoValue = labelText.getString( infoKey);
        }
        catch( Exception e)
        {
            infoValue = " ";
        }
        return infoValue;
    }

    /**
     * Get the Function Key Constant associated with the action.
     * @param actionID the action identifier
     * @return the function key indicator
     */
    public int getFunctionKeyConstant( String actionID)
    {
        // Reads "<actionID>.FunctionCode" and parses it. Example: "Cash" yields the int of
        // CommonFunctionCode.CASHTENDER, while "Tend1" has no entry and yields Integer.MIN_VALUE
        // from the default string.
        String functionString = null;
        // Kept as the result when parsing fails, so malformed text and a missing entry both return
        // MIN_VALUE.
        int functionInt = Integer.MIN_VALUE;
        functionString = getActionProperty( actionID, FUNCTION, defaultFunctionKeyConstant);
        try
        {
            functionInt = Integer.parseInt( functionString);
        }
        catch( NumberFormatException e)
        {
            // Only malformed text reaches this log call; a missing entry parses cleanly from the
            // default and is not logged.
            SureviewUtilities.caught( "getFunctionKeyConstant: " + actionID, e);
        }
        return functionInt; 
    }

    /**
     * Get the 2nd Function Key Constant associated with the action.
     * @param actionID the action identifier
     * @return the function key indicator
     */
    public int getFunctionKeyConstant2( String actionID)
    {
        // A second code for actions that send two. NonSalesVoid pairs VOID with TOTAL, and SignOff
        // pairs SIGNONOFF with ENTER. Actions without FunctionCode2 get MIN_VALUE.
        String functionString = null;
        int functionInt = Integer.MIN_VALUE;
        // Shares defaultFunctionKeyConstant with getFunctionKeyConstant, so "absent" is MIN_VALUE
        // for both codes.
        functionString = getActionProperty( actionID, FUNCTION2, defaultFunctionKeyConstant);
        try
        {
            functionInt = Integer.parseInt( functionString);
        }
        catch( NumberFormatException e)
        {
            SureviewUtilities.caught( "getFunctionKeyConstant2: " + actionID, e);
        }
        return functionInt; 
    }


    /**
     * Get the Decimal Function Key Constant associated with the action.
     * @param actionID the action identifier
     * @return the function key indicator
     */
    public int getDecimalFunctionKeyConstant( String actionID)
    {
        // Set to CommonFunctionCode.SLASH for the ItemDiscountPCT*, ItemDiscountOther and
        // TransDiscountPCT* actions; MIN_VALUE for others.
        String functionString = null;
        int functionInt = Integer.MIN_VALUE;
        functionString = getActionProperty( actionID, DECFUNCTION, defaultDecimalFunctionKeyConstant);
        try
        {
            functionInt = Integer.parseInt( functionString);
        }
        catch( NumberFormatException e)
        {
            SureviewUtilities.caught( "getDecimalFunctionKeyConstant: " + actionID, e);
        }
        return functionInt; 
    }

    /**
     * Get the Negative Function Key Constant associated with the action.
     * @param actionID the action identifier
     * @return the function key indicator
     */
    public int getNegativeFunctionKeyConstant( String actionID)
    {
        // No NegativeFunctionCode pair exists in commonActions, so this returns MIN_VALUE unless
        // the customer bundle sets one.
        String functionString = null;
        int functionInt = Integer.MIN_VALUE;
        functionString = getActionProperty( actionID, NEGATIVEFUNCTION, defaultNegativeFunctionKeyConstant);
        try
        {
            functionInt = Integer.parseInt( functionString);
        }
        catch( NumberFormatException e)
        {
            SureviewUtilities.caught( "getNegativeFunctionKeyConstant: " + actionID, e);
        }
        return functionInt; 
    }



    /**
     * getPOSStateID
     * @param actionID
     * @return the State ID used to display a POS Transaction State
     */
    public int getPOSStateID( String actionID)
    {
        // Reads "<actionID>.StateID". ItemID and CustomerID map to StateID.ITEMENT and
        // TerminalMonitor to StateID.TERMONIT; others give MIN_VALUE.
        String posStateString = null;
        int posStateInt = Integer.MIN_VALUE;
        posStateString = getActionProperty( actionID, STATE, defaultPOSStateID);
        try
        {
            posStateInt = Integer.parseInt( posStateString);
        }
        catch( NumberFormatException e)
        {
            // Logged only for text that is not an integer; the method still returns MIN_VALUE
            // afterwards.
            SureviewUtilities.caught( "getPOSStateID: " + actionID , e);
        }
        return posStateInt;
    }

    /**
     * getSureviewStateID
     * @param actionID
     * @return the Sureview State ID for the action
     */
    public int getSureviewStateID( String actionID)
    {
        // Reads the separate SureviewStateID key, which commonActions never sets, so the default
        // MIN_VALUE applies unless customer data adds it.
        String svStateString = null;
        int svStateInt = Integer.MIN_VALUE;
        svStateString = getActionProperty( actionID, SVSTATE, defaultSVStateID);
        try
        {
            svStateInt = Integer.parseInt( svStateString);
        }
        catch( NumberFormatException e)
        {
            SureviewUtilities.caught( "getSureviewStateID: " + actionID, e);
        }
        return svStateInt;
    }

    
    /**
     * getInputValidation
     * @param actionID
     * @return an InputValidation object for the actionID
     */
    public InputValidation getInputValidation( String actionID)
    {
        // Builds the validator from the POS state ID, the function code and the decimal function
        // code of one action. Each is looked up on its own and may independently be MIN_VALUE.
        InputValidation iv = null;
        int posStateID = Integer.MIN_VALUE;
        int functionKey = Integer.MIN_VALUE;
        int decFunctionKey = Integer.MIN_VALUE;

        // Example: "ItemID" gives StateID.ITEMENT, CommonFunctionCode.ENTER and MIN_VALUE for the
        // decimal code, since ItemID has no DecimalFunctionCode.
        posStateID = getPOSStateID( actionID);
        functionKey = getFunctionKeyConstant( actionID);
        decFunctionKey = getDecimalFunctionKeyConstant( actionID);

        // Argument order is state ID, function code, then decimal code.
        iv = InputValidation.makeInputValidation( posStateID, functionKey, decFunctionKey);

        return iv;
    }

    /**
     * getSalesTransactionBehavior
     * @param actionID
     * @return the behavior the button should exhibit during a sales transaction
     */
    public int getSalesTransactionBehavior( String actionID)
    {
        // Example: "Total" -> 1 (SHOW_WHEN_TRANSACTION_ACTIVE), "SignOff" -> 2
        // (HIDE_WHEN_TRANSACTION_ACTIVE), "ItemVoid" -> 3 (SHOW_WHEN_TRANSACTION_HAS_ITEM), "Cash"
        // -> 0.
        String transString = null;
        // Returned unchanged when the stored text does not parse.
        int transBehavior = NO_TRANSACTION_BEHAVIOR;
        transString = getActionProperty( actionID, SALES_TRANSACTION, defaultTransactionBehavior);
        try
        {
            transBehavior = Integer.parseInt( transString);
        }
        catch( NumberFormatException e)
        {
            SureviewUtilities.caught( "getSalesTransactionBehavior: " + actionID, e);
        }
        return transBehavior;
    }

    /**
     * getOfflineBehavior
     * @param actionID
     * @return the behavior the button should exhibit when we are in or out of OfflineMode
     */
    public int getOfflineBehavior( String actionID)
    {
        // Example: "Suspend" -> 2 (HIDE_WHEN_OFFLINE); every other commonActions entry returns 0.
        String str = null;
        // Returned unchanged when the stored text does not parse.
        int behavior = NO_OFFLINE_BEHAVIOR;
        str = getActionProperty( actionID, OFFLINE, defaultOfflineBehavior);
        try
        {
            behavior = Integer.parseInt( str);
        }
        catch( NumberFormatException e)
        {
            SureviewUtilities.caught( "getOfflineBehavior: " + actionID, e);
        }
        return behavior;
    }


    /**
     * getReentryBehavior
     * @param actionID
     * @return the behavior the button should exhibit when we are in or out of Reentry Mode
     */
    public int getReentryBehavior( String actionID)
    {
        // Returns the REENTRY code, or 0 when the action defines none.
        String str = null;
        // Returned unchanged when the stored text does not parse.
        int behavior = NO_REENTRY_BEHAVIOR;
        str = getActionProperty( actionID, REENTRY, defaultReentryBehavior);
        try
        {
            behavior = Integer.parseInt( str);
        }
        catch( NumberFormatException e)
        {
            SureviewUtilities.caught( "getReentryBehavior: " + actionID, e);
        }
        return behavior;
    }

    /**
     * getTrainingBehavior
     * @param actionID
     * @return the behavior the button should exhibit when we are in or out of Training
     */
    public int getTrainingBehavior( String actionID)
    {
        // Returns the TRAINING code, or 0 when the action defines none.
        String str = null;
        // Returned unchanged when the stored text does not parse.
        int behavior = NO_TRAINING_BEHAVIOR;
        str = getActionProperty( actionID, TRAINING, defaultTrainingBehavior);
        try
        {
            behavior = Integer.parseInt( str);
        }
        catch( NumberFormatException e)
        {
            SureviewUtilities.caught( "getTrainingBehavior: " + actionID, e);
        }
        return behavior;
    }

    /**
     * getNonSalesTransactionBehavior
     * @param actionID
     * @return the behavior the button should exhibit during a non-sales transaction
     */
    public int getNonSalesTransactionBehavior( String actionID)
    {
        // Same parsing as getSalesTransactionBehavior but on the NonSalesTransactionBehavior key,
        // which commonActions never sets, so without customer data this is always 0.
        String transString = null;
        int transBehavior = NO_TRANSACTION_BEHAVIOR;
        // Uses the same default string as the sales variant, so both read 0 when unset.
        transString = getActionProperty( actionID, NONSALES_TRANSACTION, defaultTransactionBehavior);
        try
        {
            transBehavior = Integer.parseInt( transString);
        }
        catch( NumberFormatException e)
        {
            SureviewUtilities.caught( "getSalesTransactionBehavior: " + actionID, e);
        }
        return transBehavior;
    }

    /**
     * getDepartmentComponentIDs
     * @return the department component IDs
     */
    public String[] getDepartmentComponentIDs()
    {
        // Builds a new 16-element array on each call, so a caller may change its copy without
        // affecting other callers. Index i holds "Dept" + (i + 1), matching DEPT1 to DEPT16.
        String compIDs[] = new String[16];
        compIDs[0] = "Dept1";
        compIDs[1] = "Dept2";
        compIDs[2] = "Dept3";
        compIDs[3] = "Dept4";
        compIDs[4] = "Dept5";
        compIDs[5] = "Dept6";
        compIDs[6] = "Dept7";
        compIDs[7] = "Dept8";
        compIDs[8] = "Dept9";
        compIDs[9] = "Dept10";
        compIDs[10] = "Dept11";
        compIDs[11] = "Dept12";
        compIDs[12] = "Dept13";
        compIDs[13] = "Dept14";
        compIDs[14] = "Dept15";
        compIDs[15] = "Dept16";

        return compIDs;
    }




    /**
     * getTenderComponentIDs
     * @return the tender component IDs
     */
    public String[] getTenderComponentIDs()
    {
        // Builds a new 36-element array on each call. Index i holds "Tend" + (i + 1), matching
        // TENDERTYPE1 to TENDERTYPE36 and the Tend entries in commonActions.
        String compIDs[] = new String[36];
        compIDs[0] = "Tend1";
        compIDs[1] = "Tend2";
        compIDs[2] = "Tend3";
        compIDs[3] = "Tend4";
        compIDs[4] = "Tend5";
        compIDs[5] = "Tend6";
        compIDs[6] = "Tend7";
        compIDs[7] = "Tend8";
        compIDs[8] = "Tend9";
        compIDs[9] = "Tend10";
        compIDs[10] = "Tend11";
        compIDs[11] = "Tend12";
        compIDs[12] = "Tend13";
        compIDs[13] = "Tend14";
        compIDs[14] = "Tend15";
        compIDs[15] = "Tend16";
        compIDs[16] = "Tend17";
        compIDs[17] = "Tend18";
        compIDs[18] = "Tend19";
        compIDs[19] = "Tend20";
        compIDs[20] = "Tend21";
        compIDs[21] = "Tend22";
        compIDs[22] = "Tend23";
        compIDs[23] = "Tend24";
        compIDs[24] = "Tend25";
        compIDs[25] = "Tend26";
        compIDs[26] = "Tend27";
        compIDs[27] = "Tend28";
        compIDs[28] = "Tend29";
        compIDs[29] = "Tend30";
        compIDs[30] = "Tend31";
        compIDs[31] = "Tend32";
        compIDs[32] = "Tend33";
        compIDs[33] = "Tend34";
        compIDs[34] = "Tend35";
        compIDs[35] = "Tend36";

        return compIDs;
    }


    /**
     * Should the related POS component display scrambled data.
     */
    public boolean maskDisplay( String actionID)
    {
        // Never null, because the default is the non-null FALSE and getProperty falls back to it
        // for missing or non-String values.
        String tf = getActionProperty( actionID, MASKDISPLAY, defaultMaskDisplay);

        // Case-sensitive, so only "true" gives masking; any other text, including "TRUE", returns
        // false.
        if( tf.equals( TRUE))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Overlays customer action definitions on the table. Each key in the "CustActionResource"
     * bundle is put with its value, replacing a commonActions entry with the same key or adding a
     * new one. Nothing is removed, so common definitions not named by the customer remain. Call
     * after getInstance; getters called earlier saw only the common values.
     */
    public void loadCustomerData()
    {
                // The try covers only the bundle load and the copy loop; a bundle that cannot be
                // found leaves the table as it was.
                try
                {
                    // getBundle is the static ResourceBundle method, so it searches with the
                    // default locale for a class or properties file named CustActionResource, and
                    // throws MissingResourceException when neither exists.
                    ResourceBundle bundle = PropertyResourceBundle.getBundle( "CustActionResource");
                    // getKeys also enumerates keys of any parent bundle, so locale-specific and
                    // base files are merged, with the more specific value returned by getObject.
                    for( Enumeration e = bundle.getKeys(); e.hasMoreElements();)
                    {
                        String aKey = (String) e.nextElement();
                        // Values from a properties-file bundle are Strings, so getProperty can
                        // read them; a non-String value from a class-based bundle would be stored
                        // but read back as the default.
                        Object aValue = bundle.getObject( aKey);
                        // put replaces any existing value, so customer entries win; for example a
                        // "Cash.TextKey" line in the bundle overrides "Cash".
                        put( aKey, aValue);
                    }
                } 
                catch( MissingResourceException mre)
                {
                    // no customer bundle: keep the common definitions
                }


    }


}

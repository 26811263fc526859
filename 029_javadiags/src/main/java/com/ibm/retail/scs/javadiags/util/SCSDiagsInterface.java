/*
 * Declares a set of named strings that the diagnostics program refers to: display text identifiers
 * grouped by screen or device area, fixed option lists, configuration entry names and twelve
 * default fields. Interface fields are implicitly public, static and final, so no member here can
 * be reassigned. Nothing here runs or holds changing state. Any class that implements the
 * interface, or imports its members statically, can use the names unqualified. In most entries the
 * value is spelled exactly like the constant name, but several rename, change case or share a
 * value, so code that builds or compares these strings must follow the value, not the field name.
 */
package com.ibm.retail.scs.javadiags.util;

/**
 * This is interface class containing constants.
 */
public interface SCSDiagsInterface
{
    // Main SCS Diags UI String Resources.
    public static final String screenResolutionX = "screenResolutionX";
    /**
     * The X and Y entries are a matched pair whose values equal their names. Nothing in this
     * interface holds a resolution number, only these identifier strings. Changing either value
     * changes every comparison or lookup that uses the constant.
     */
    public static final String screenResolutionY = "screenResolutionY";

    /**
     * scsDiagsVersion and scsDiagsVersionNo hold two distinct strings. A lookup keyed on one never
     * returns what is stored under the other, even though one name is a prefix of the other.
     */
    public static final String scsDiagsVersion = "scsDiagsVersion";
    public static final String scsDiagsVersionNo = "scsDiagsVersionNo";

    public static final String scsTitle = "scsTitle";
    public static final String scsUtility = "scsUtility";

    /**
     * These two, scsHost and scsPort below, and HostLbl and PortLbl in the configuration group all
     * hold different values ("HOST" and "PORT" for the last two). The six host and port
     * identifiers are therefore not interchangeable, and Java string equality is case-sensitive.
     */
    public static final String scsHostName = "scsHostName";
    public static final String scsPortNo = "scsPortNo";

    public static final String scsHost = "scsHost";
    public static final String scsPort = "scsPort";

    /**
     * Tab identifiers appear in several groups: mainTab and secScaleTab here, cashTab and
     * couponTab below, and curtainTabTitle and EASTabTitle further down. Each holds a value equal
     * to its own name.
     */
    public static final String mainTab = "mainTab";
    public static final String secScaleTab = "secScaleTab";

    public static final String cashTab = "cashTab";
    public static final String couponTab = "couponTab";

    /**
     * These three values keep their full names, including the Msg suffix on pleaseWaitMsg. The EAS
     * group below works differently: there EASNoneMsg holds "EASNone" with the suffix dropped.
     */
    public static final String frameExit = "frameExit";
    public static final String exitMessage = "exitMessage";
    public static final String pleaseWaitMsg = "pleaseWaitMsg";

    // Main Lane Diags tab strings

    public static final String mainLaneDiag = "mainLaneDiag";
    public static final String mainSecMod = "mainSecMod";
    public static final String mainScannerScale = "mainScannerScale";
    public static final String mainSensor = "mainSensor";
    public static final String mainSMRom = "mainSMRom";
    /**
     * mainCUVer holds "mainCUVer", while mainCUVersionLblStr further down holds "mainCUVersion".
     * Despite the similar names, the two are different strings and match different entries.
     */
    public static final String mainCUVer = "mainCUVer";
    public static final String mainSMDate = "mainSMDate";
    /**
     * mainCUDate holds the same string as mainCUDateLblStr below ("mainCUDate"), and
     * mainCUChecksum likewise equals mainCUChecksumLblStr. A comparison against either constant of
     * a pair also matches the other. Changing one value without its partner splits them into
     * separate entries.
     */
    public static final String mainCUDate = "mainCUDate";
    public static final String mainSMChecksum = "mainSMChecksum";
    public static final String mainCUChecksum = "mainCUChecksum";
    public static final String mainSMScaleType = "mainSMScaleType";
    public static final String mainSMChecksumOK = "mainSMChecksumOK";
    public static final String mainSMChecksumFailed = "mainSMChecksumFailed";
    public static final String mainSSModel = "mainSSModel";
    public static final String mainSSScan = "mainSSScan";
    public static final String mainSSStatus = "mainSSStatus";
    public static final String mainSSMessages = "mainSSMessages";
    public static final String mainSensorProximity = "mainSensorProximity";
    public static final String mainLLPanel = "mainLLPanel";
    public static final String mainTWPanel = "mainTWPanel";
    /**
     * The light messages form eight constants: green, red, yellow and lane, each with an On and an
     * Off form. They follow the pattern main + colour + Light + On or Off + Msg, and every value
     * equals its name.
     */
    public static final String mainLightOnBtnTxt = "mainLightOnBtnTxt";
    public static final String mainLightOffBtnTxt = "mainLightOffBtnTxt";
    public static final String mainGreenLightOnMsg = "mainGreenLightOnMsg";
    public static final String mainGreenLightOffMsg = "mainGreenLightOffMsg";
    public static final String mainRedLightOnMsg = "mainRedLightOnMsg";
    public static final String mainRedLightOffMsg = "mainRedLightOffMsg";
    public static final String mainYellowLightOnMsg = "mainYellowLightOnMsg";
    public static final String mainYellowLightOffMsg = "mainYellowLightOffMsg";
    public static final String mainLaneLightOnMsg = "mainLaneLightOnMsg";
    public static final String mainLaneLightOffMsg = "mainLaneLightOffMsg";
    public static final String mainMessages = "mainMessages";
    public static final String mainTestPanel = "mainTestPanel";
    public static final String mainAudioTest = "mainAudioTest";
    public static final String mainSensorBagging = "mainSensorBagging";
    public static final String mainPrintTest = "mainPrintTest";
    public static final String mainClearMsgs = "mainClearMsgs";
    /**
     * Blocked and Cleared are two separate identifiers for the bagging sensor. Nothing in this
     * interface ties either string to a sensor reading.
     */
    public static final String mainBaggingSensorBlocked = "mainBaggingSensorBlocked";
    public static final String mainBaggingSensorCleared = "mainBaggingSensorCleared";

    // Main Proximity Sensor calibration tab strings
    public static final String mainProximitySensorCalibrationPassed = "mainProximitySensorCalibrationPassed";
    /**
     * The three proximity calibration outcomes (Passed, Failed, Received) are distinct strings
     * with no shared value, so each one needs its own entry wherever these identifiers are
     * resolved.
     */
    public static final String mainProximitySensorCalibrationFailed = "mainProximitySensorCalibrationFailed";
    public static final String mainProximitySensorCalibrationReceived = "mainProximitySensorCalibrationReceived";

    /**
     * In these five constants the value drops the name's suffix (Str, LblStr or BtnStr). For
     * example, mainCUVersionPanelTitleStr holds "mainCUVersionPanelTitle" and
     * mainProximityCalibrateBtnStr holds "mainProximityCalibrate". As a result, mainCUDateLblStr
     * and mainCUChecksumLblStr end up equal to mainCUDate and mainCUChecksum above.
     */
    public static final String mainCUVersionPanelTitleStr = "mainCUVersionPanelTitle";
    public static final String mainCUVersionLblStr = "mainCUVersion";
    public static final String mainCUDateLblStr = "mainCUDate";
    public static final String mainCUChecksumLblStr = "mainCUChecksum";
    public static final String mainProximityCalibrateBtnStr = "mainProximityCalibrate";

    // Security Module tab strings
    public static final String secModCPPanel = "secModCPPanel";
    public static final String secModSecScale = "secModSecScale";
    public static final String secModCalScale = "secModCalScale";
    public static final String secModSixSigma = "secModSixSigma";
    public static final String secModLaneTestPanel = "secModLaneTestPanel";
    /**
     * The seven SS command entries (Zero, Tare, Gross, Continuous, Normal, Reboot, Reset) each
     * hold their own name as value. The same is true of secModSSTPC and secModSSMaxWeightLbl after
     * them.
     */
    public static final String secModSSZero = "secModSSZero";
    public static final String secModSSTare = "secModSSTare";
    public static final String secModSSGross = "secModSSGross";
    public static final String secModSSContinuous = "secModSSContinuous";
    public static final String secModSSNormal = "secModSSNormal";
    public static final String secModSSReboot = "secModSSReboot";
    public static final String secModSSReset = "secModSSReset";
    public static final String secModSSTPC = "secModSSTPC";
    public static final String secModSSMaxWeightLbl = "secModSSMaxWeightLbl";
    public static final String secModCSGCW = "secModCSGCW";
    public static final String secModCSApply = "secModCSApply";
    public static final String secModCSWeight = "secModCSWeight";
    /**
     * These two do not carry the secMod prefix in their values. They hold "weightInLbs" and
     * "weightInKgs", the same strings as weightInLbs and weightInKgs in the dialog group further
     * down, so each pair of constants resolves to one entry.
     */
    public static final String secModWeightInLbs = "weightInLbs";
    public static final String secModWeightInKgs = "weightInKgs";
    public static final String secModCSDot = "secModCSDot";
    public static final String secModSixSON = "secModSixSON";
    public static final String secModSixSigmaProgressMsg = "secModSixSigmaProgressMsg";
    public static final String secModCalibrationProgress = "secModCalibrationProgress";
    public static final String secModConfigPanel = "secModConfigPanel";
    public static final String secModConfigButton = "secModConfigButton";
    public static final String secModClearMsgs = "secModClearMsgs";
    public static final String secModMessages = "secModMessages";
    /**
     * secModConfigCurrentVal holds "secScaleConfigCurrentValue". The value switches to the
     * secScale prefix and spells out Value, so searching for the constant's name will not find its
     * value.
     */
    public static final String secModConfigCurrentVal = "secScaleConfigCurrentValue";

    // Security Unit
    public static final String mainSUFirmwareInfoLblStr = "mainSUFirmwareInfoLblStr";

    // Cash Contoller tab
    public static final String cashMachine = "cashMachine";
    /**
     * The four device abbreviations CA, BA, CD and BD each have a short constant here. Each also
     * has a family of constants below built on the same prefix: cashCA..., cashBA..., cashCD...
     * and cashBD....
     */
    public static final String cashCA = "cashCA";
    public static final String cashBA = "cashBA";
    public static final String cashCD = "cashCD";
    public static final String cashBD = "cashBD";
    public static final String cashBACRC = "cashBACRC";
    public static final String cashBAModel = "cashBAModel";
    public static final String cashBARevision = "cashBARevision";
    public static final String cashBACalibrate = "cashBACalibrate";
    /**
     * Bill dispenser cassettes are numbered 1 to 3 here. The configuration dialog and
     * configuration names below label cassettes with letters A to H instead, and the two schemes
     * share no values.
     */
    public static final String cashBDCassette1 = "cashBDCassette1";
    public static final String cashBDCassette2 = "cashBDCassette2";
    public static final String cashBDCassette3 = "cashBDCassette3";
    public static final String cashAccepted = "cashAccepted";
    public static final String cashAccVal = "cashAccVal";
    public static final String cashDispense = "cashDispense";
    public static final String cashReset = "cashReset";
    public static final String cashMessages = "cashMessages";
    public static final String cashClearMsgs = "cashClearMsgs";
    public static final String cashAttentionMsg = "cashAttentionMsg";

    // Coupon Controller tab - AnyScanner
    public static final String couponPanel = "couponPanel";
    /**
     * Coupon panel entries: top and bottom row, status, open and close, and messages with their
     * clear action. Each holds a value equal to its own name.
     */
    public static final String couponTopRow = "couponTopRow";
    public static final String couponBottomRow = "couponBottomRow";
    public static final String couponStatus = "couponStatus";
    public static final String couponOpen = "couponOpen";
    public static final String couponClose = "couponClose";
    public static final String couponMessages = "couponMessages";
    public static final String couponClearMsgs = "couponClearMsgs";

    // Security Module Config Dialog
    public static final String secScaleConfigPanel = "secScaleConfigPanel";
    /**
     * The config dialog entries differ from the secScale entries below by more than the word
     * Config. Here they read FullLane, ScanBag and Kiosk; below they read FullLane, ScanAndBag and
     * Kiosk, plus secScaleUnknown, which has no Config counterpart. Because ScanBag and ScanAndBag
     * are spelled differently, neither set can be derived from the other by removing Config.
     */
    public static final String secScaleConfigFullLane = "secScaleConfigFullLane";
    public static final String secScaleConfigScanBag = "secScaleConfigScanBag";
    public static final String secScaleConfigKiosk = "secScaleConfigKiosk";
    public static final String secScaleConfigApply = "secScaleConfigApply";
    public static final String secScaleConfigExit = "secScaleConfigExit";
    public static final String secScaleFullLane = "secScaleFullLane";
    public static final String secScaleScanAndBag = "secScaleScanAndBag";
    public static final String secScaleKiosk = "secScaleKiosk";
    public static final String secScaleUnknown = "secScaleUnknown";

    /**
     * The lane test button, print test button and lane test OK and Exit entries are separate
     * identifiers, each equal to its name.
     */
    public static final String secScaleLaneTestBtn = "secScaleLaneTestBtn";
    public static final String secScalePrintTestBtn = "secScalePrintTestBtn";
    public static final String secScaleLaneTestOK = "secScaleLaneTestOK";
    public static final String secScaleLaneTestExit = "secScaleLaneTestExit";

    // Config dialog
    public static final String configOK = "configOK";
    public static final String configCancel = "configCancel";
    public static final String configText1 = "configText1";
    public static final String configText2 = "configText2";
    public static final String configCountry = "configCountry";
    public static final String configCashHW = "configCashHW";
    public static final String configCashHWPanel = "configCashHWPanel";
    /**
     * configCassetteA to configCassetteH are eight identifiers, one per letter. They match, letter
     * for letter, CassetteAInstalledLbl to CassetteHInstalledLbl and defaultCassetteAInstalled to
     * defaultCassetteHInstalled below. The three groups stay parallel only if a letter is added to
     * or removed from all three.
     */
    public static final String configCassetteA = "configCassetteA";
    public static final String configCassetteB = "configCassetteB";
    public static final String configCassetteC = "configCassetteC";
    public static final String configCassetteD = "configCassetteD";
    public static final String configCassetteE = "configCassetteE";
    public static final String configCassetteF = "configCassetteF";
    public static final String configCassetteG = "configCassetteG";
    public static final String configCassetteH = "configCassetteH";
    /**
     * configSecMod and configScaleType close the config dialog group. Their values equal their
     * names and differ from the SecurityModuleAvailable and ScannerScaleType configuration names
     * further down.
     */
    public static final String configSecMod = "configSecMod";
    public static final String configScaleType = "configScaleType";

    // Bill acceptor strings.
    public static final String cashBAWaiting = "cashBAWaiting";
    /**
     * The bill acceptor status entries, from cashBAWaiting through cashBAFirmwareUpload, all begin
     * with cashBA, and every value equals its name. cashAdjustThicknessSensor, the last entry of
     * the group, lacks the BA part.
     */
    public static final String cashBADrawing = "cashBADrawing";
    public static final String cashBABillInEscrow = "cashBABillInEscrow";
    public static final String cashBAStacking = "cashBAStacking";
    public static final String cashBAInvalidBill = "cashBAInvalidBill";
    /**
     * cashBAForCurrency here and CashBACurrency further down are distinct values that differ in
     * both case and wording. One cannot stand in for the other.
     */
    public static final String cashBAForCurrency = "cashBAForCurrency";
    public static final String cashBACassetteStacked = "cashBACassetteStacked";
    public static final String cashBABillAccepted = "cashBABillAccepted";
    public static final String cashBAReturningBill = "cashBAReturningBill";
    public static final String cashBABillReturned = "cashBABillReturned";
    public static final String cashBACheat = "cashBACheat";
    public static final String cashBARejected = "cashBARejected";
    public static final String cashBAJammed = "cashBAJammed";
    public static final String cashBACassetteFull = "cashBACassetteFull";
    public static final String cashBACassetteReinserted = "cashBACassetteReinserted";
    public static final String cashBACriticalError = "cashBACriticalError";
    public static final String cashBADisabled = "cashBADisabled";
    public static final String cashBAEnabled = "cashBAEnabled";
    public static final String cashBACassetteRemoved = "cashBACassetteRemoved";
    public static final String cashBAPaused = "cashBAPaused";
    public static final String cashBACalibrating = "cashBACalibrating";
    public static final String cashBAReset = "cashBAReset";
    public static final String cashBAInvalidCmd = "cashBAInvalidCmd";
    public static final String cashBAHardwareErr = "cashBAHardwareErr";
    public static final String cashBAOffline = "cashBAOffline";
    public static final String cashBAReady = "cashBAReady";
    public static final String cashBAFirmwareUpload = "cashBAFirmwareUpload";
    public static final String cashAdjustThicknessSensor = "cashAdjustThicknessSensor";

    // Bill dispenser strings.
    public static final String cashBDShowLog = "cashBDShowLog";
    public static final String cashBDClearTotals = "cashBDClearTotals";

    // Cash Controller interface strings.
    public static final String cashControllerAcceptorFWLbl = "CashControllerAcceptorFWLbl";
    /**
     * In this group each value starts with a capital letter. The Btn entries drop their suffix, so
     * cashTransferBillsBtn holds "CashTransferBills" and cashEnableAcceptorsBtn holds
     * "CashEnableAcceptors". cashControllerAcceptorFWLbl instead keeps its suffix, holding
     * "CashControllerAcceptorFWLbl".
     */
    public static final String cashTransferBillsBtn = "CashTransferBills";
    public static final String cashShowVersionInfoBtn = "CashShowVersionInfo";
    public static final String cashParkRecyclerBtn = "CashParkRecycler";
    public static final String cashEnableAcceptorsBtn = "CashEnableAcceptors";
    public static final String cashDisableAcceptorsBtn = "CashDisableAcceptors";

    // Coin Controller tab
    // Coin Controller tab - GD Coin Controller, Hopper
    public static final String CashCoinInput = "CashCoinInput";
    /**
     * These constant names begin with a capital and their values match exactly. Java string
     * comparison is case-sensitive, so "CashCoinInput" and a lower-case "cashCoinInput" would be
     * two different identifiers.
     */
    public static final String CashCoinOutput = "CashCoinOutput";
    public static final String CashBillOutput = "CashBillOutput";
    public static final String CashLightOnBtn = "CashLightOnBtn";
    public static final String CashLightOffBtn = "CashLightOffBtn";
    /**
     * PurgeCoinCarousel lacks the Cash prefix its neighbours carry, and its value equals its name.
     */
    public static final String PurgeCoinCarousel = "PurgeCoinCarousel";

    // NCR flat pack sensor
    public static final String flatPackSensorEnableStr = "flatPackSensorEnable";
    /**
     * The flat pack sensor pair drops the Str suffix in its values: flatPackSensorEnableStr holds
     * "flatPackSensorEnable" and flatPackSensorDisableStr holds "flatPackSensorDisable".
     */
    public static final String flatPackSensorDisableStr = "flatPackSensorDisable";
    // Cash framework strings
    public static final String CashFrameworkAttentionMsg = "CashFrameworkAttentionMsg";

    public static final String CashBACurrency = "CashBACurrency";

    /**
     * CashBAFWLevel, with a capital C, stands apart from the lower-case cashBA family above. None
     * of those share its value.
     */
    public static final String CashBAFWLevel = "CashBAFWLevel";

    /**
     * cashBAString and cashBDString here, together with cashCAString and cashCDString further
     * down, give one ...String entry per device abbreviation.
     */
    public static final String cashBAString = "cashBAString";
    public static final String cashBDString = "cashBDString";
    public static final String cashBDBusy = "cashBDBusy";
    public static final String cashBDReady = "cashBDReady";
    public static final String cashBDWasReset = "cashBDWasReset";
    public static final String cashBDOffline = "cashBDOffline";
    public static final String cashBDCommError = "cashBDCommError";
    public static final String cashBDCassetteLowOnCash = "cashBDCassetteLowOnCash";
    public static final String cashBDSolicitedStatus = "cashBDSolicitedStatus";
    public static final String cashBDUnSolicitedStatus = "cashBDUnSolicitedStatus";
    public static final String cashBDCassetteNotPresent = "cashBDCassetteNotPresent";
    public static final String cashBDCassettePickerFault = "cashBDCassettePickerFault";
    public static final String cashBDDeviceInitializationError = "cashBDDeviceInitializationError";
    public static final String cashBDDiverterFault = "cashBDDiverterFault";
    public static final String cashBDInitError = "cashBDInitError";
    public static final String cashBDDispenseResponseRec = "cashBDDispenseResponseRec";
    public static final String cashBDStatusReqError = "cashBDStatusReqError";
    public static final String cashBDCassetteFault = "cashBDCassetteFault";
    /**
     * Many values here begin with "cashBDCassette", including cashBDCassette1 to 3 above. A prefix
     * match would hit all of them, so only exact equality tells them apart.
     */
    public static final String cashBDCassette = "cashBDCassette";
    public static final String cashBDCassetteActive = "cashBDCassetteActive";
    public static final String cashBDCashDispensed = "cashBDCashDispensed";
    public static final String cashBDCashRejected = "cashBDCashRejected";
    public static final String cashBDOptionalDispenseData = "cashBDOptionalDispenseData";
    public static final String cashBDProblem = "cashBDProblem";
    public static final String cashBDDispensedOnly = "cashBDDispensedOnly";
    public static final String cashBDCommandRejected = "cashBDCommandRejected";
    public static final String cashBDUnexpectedMsg = "cashBDUnexpectedMsg";
    public static final String cashBDExitSensorBlock = "cashBDExitSensorBlock";
    public static final String cashBDExitPickerMismatch = "cashBDExitPickerMismatch";
    public static final String cashBDDispenseTimeOut = "cashBDDispenseTimeOut";
    public static final String cashBDMotorMxFail = "cashBDMotorMxFail";
    public static final String cashBDMotorIntFail = "cashBDMotorIntFail";
    public static final String cashBDProximityFail = "cashBDProximityFail";
    public static final String cashBDThicknessUnexpectedMsg = "cashBDThicknessUnexpectedMsg";
    public static final String cashBDCassetteInvalid = "cashBDCassetteInvalid";
    public static final String cashBDCassetteOut = "cashBDCassetteOut";

    /**
     * The coin and bill handler titles and GuidanceLightsTitle begin with capitals and hold their
     * own names.
     */
    public static final String CoinHandlerTitle = "CoinHandlerTitle";
    public static final String BillHandlerTitle = "BillHandlerTitle";

    public static final String GuidanceLightsTitle = "GuidanceLightsTitle";
    /**
     * These four constants have lower-case names, but their values begin with a capital and lack
     * the Str suffix. For example, coinHandlerTabColumnHeaderHopperStr holds
     * "CoinHandlerTabColumnHeaderHopper". CoinHandlerTabColumnHeaderCoinSetStr below follows the
     * same value pattern under a capitalised name.
     */
    public static final String coinHandlerTabColumnHeaderHopperStr = "CoinHandlerTabColumnHeaderHopper";
    public static final String coinHandlerTabColumnHeaderCoinStr = "CoinHandlerTabColumnHeaderCoin";
    public static final String coinHandlerTabColumnHeaderFirmwareStr = "CoinHandlerTabColumnHeaderFirmware";
    public static final String coinHandlerTabColumnHeaderLevelStr = "CoinHandlerTabColumnHeaderLevel";

    public static final String CoinHandlerTabColumnHeaderCoinSetStr = "CoinHandlerTabColumnHeaderCoinSet";

    // Cash label content strings
    public static final String cashCashMachine = "cashCashMachine";

    /**
     * The cash machine entries repeat "cash" twice, as in cashCashMachineVersion. Each value keeps
     * that doubled prefix exactly as in its name.
     */
    public static final String cashCashMachineVersion = "cashCashMachineVersion";

    public static final String cashCashMachineChecksum = "cashCashMachineChecksum";
    public static final String cashCashMachineResetComplete = "cashCashMachineResetComplete";
    public static final String cashCashMachineOK = "cashCashMachineOK";
    public static final String cashCashMachineNotValid = "cashCashMachineNotValid";
    public static final String cashCashMachineSyncComplete = "cashCashMachineSyncComplete";
    public static final String cashCashUnknownDenomination = "cashCashUnknownDenomination";
    public static final String cashCashInvalidStatus = "cashCashInvalidStatus";
    public static final String cashCashMachineVerDate = "cashCashMachineVerDate";
    public static final String cashCashMachineCSValue = "cashCashMachineCSValue";
    /**
     * The dispense status entries come as a Coin and Bill pair, two separate strings rather than
     * one shared entry.
     */
    public static final String cashDispenseStatusCoin = "cashDispenseStatusCoin";
    public static final String cashDispenseStatusBill = "cashDispenseStatusBill";
    /**
     * The coin acceptor status entries all start with cashCA, and each value equals its name.
     */
    public static final String cashCABusy = "cashCABusy";
    public static final String cashCADeckOpen = "cashCADeckOpen";
    public static final String cashCAUnexpectedES = "cashCAUnexpectedES";
    public static final String cashCAWaitingForCoin = "cashCAWaitingForCoin";
    public static final String cashCAUnknownCoin = "cashCAUnknownCoin";
    public static final String cashCAInvalidCoin = "cashCAInvalidCoin";
    public static final String cashCANormal = "cashCANormal";
    public static final String cashCARejected = "cashCARejected";
    public static final String cashCAUnexpectedDS = "cashCAUnexpectedDS";
    public static final String cashCAString = "cashCAString";
    public static final String cashCACoinAccepted = "cashCACoinAccepted";
    public static final String cashCAUnexpectedMessage = "cashCAUnexpectedMessage";

    /**
     * cashCAForCurrency mirrors cashBAForCurrency above for the CA device. The two strings differ
     * only in the device letters.
     */
    public static final String cashCAForCurrency = "cashCAForCurrency";

    /**
     * The coin dispenser entries use the cashCD prefix. The Version, Config, Hopper, Cassette and
     * Model entries sit beside the status entries, all with values equal to their names.
     */
    public static final String cashCDCommError = "cashCDCommError";
    public static final String cashCDFuncError = "cashCDFuncError";
    public static final String cashCDOffline = "cashCDOffline";
    public static final String cashCDLowOnCoins = "cashCDLowOnCoins";

    public static final String cashCDBusy = "cashCDBusy";
    public static final String cashCDCoinsDispensed = "cashCDCoinsDispensed";
    public static final String cashCDDispenseFailed = "cashCDDispenseFailed";
    public static final String cashCDOnline = "cashCDOnline";
    public static final String cashCDReady = "cashCDReady";
    public static final String cashCDString = "cashCDString";
    public static final String cashCDVersion = "cashCDVersion";
    public static final String cashCDConfig = "cashCDConfig";
    public static final String cashCDHopper = "cashCDHopper";
    public static final String cashCDCassette = "cashCDCassette";
    public static final String cashCDModel = "cashCDModel";
    public static final String cashCDDispensedString = "cashCDDispensedString";

    public static final String cashCDUnexpectedMessage = "cashCDUnexpectedMessage";
    public static final String cashCDCoinValueIncorrect = "cashCDCoinValueIncorrect";
    public static final String cashCDCoinDispenseError = "cashCDCoinDispenseError";
    /**
     * generateCoinLog is the one value in this block written in upper case with underscores,
     * "GENERATE_COIN_LOG". Its progress message beside it holds "generateCoinLogProgressMsg", so
     * the two share no spelling and neither can be derived from the other.
     */
    public static final String generateCoinLog = "GENERATE_COIN_LOG";
    public static final String generateCoinLogProgressMsg = "generateCoinLogProgressMsg";
    // Security Module Not Available Dialog
    public static final String secModNotAvailableExit = "secModNotAvailableExit";
    /**
     * The not-available dialog has its own Exit, label, audio test and print test entries. These
     * are separate from secScaleLaneTestExit and the main test entries above.
     */
    public static final String secModNotAvailableTopLbl = "secModNotAvailableTopLbl";
    public static final String secModNotAvailableBottomLbl = "secModNotAvailableBottomLbl";
    public static final String secModNotAvailableAudioTest = "secModNotAvailableAudioTest";
    public static final String secModNotAvailablePrintTest = "secModNotAvailablePrintTest";

    /**
     * The four audio test failure entries (UnsupportedFormat, LineUnavailable, UnableToPlay,
     * FileNotFound) have capitalised names and values equal to those names.
     */
    public static final String AudioTestUnsupportedFormat = "AudioTestUnsupportedFormat";
    public static final String AudioTestLineUnavailable = "AudioTestLineUnavailable";
    public static final String AudioTestUnableToPlay = "AudioTestUnableToPlay";
    public static final String AudioTestFileNotFound = "AudioTestFileNotFound";

    /**
     * printTestError here and ErrorPrintTest in the error group are two different values with the
     * same words in a different order.
     */
    public static final String printTestError = "printTestError";
    public static final String printTestPrintComplete = "printTestPrintComplete";

    // Use Code Dialog
    public static final String secModUtilityConfirmMessage = "secModUtilityConfirmMessage";
    public static final String secModUtilityConfirmOk = "secModUtilityConfirmOk";
    public static final String secModUtilityConfirmCancel = "secModUtilityConfirmCancel";
    /**
     * SCSSecModUtilityInvalidCode carries an SCS prefix and a capital S that the other four
     * use-code entries lack. Its value still matches its own name.
     */
    public static final String SCSSecModUtilityInvalidCode = "SCSSecModUtilityInvalidCode";
    public static final String secModUtilityHealthCheckErr = "secModUtilityHealthCheckErr";

    // Thickness Dialog
    public static final String thicknessClose = "thicknessClose";
    /**
     * The thickness dialog entries cover close, title, firmware version and release date.
     */
    public static final String thicknessTitle = "thicknessTitle";
    public static final String thicknessFirmwareVer = "thicknessFirmwareVer";
    public static final String thicknessReleaseDate = "thicknessReleaseDate";

    // Curtain Test
    // Tab name
    public static final String curtainTabTitle = "curtainTabTitle";
    public static final String curtainNormalTest = "curtainNormalTest";
    public static final String curtainMinMaxTest = "curtainMinMaxTest";
    public static final String curtainFrontConveyor = "curtainFrontConveyor";
    public static final String curtainRearConveyor = "curtainRearConveyor";
    public static final String curtainFCurt = "curtainFCurt";
    public static final String curtainRCurt = "curtainRCurt";
    /**
     * rearCurtain and frontCurtain hold the capitalised values "RearCurtain" and "FrontCurtain",
     * and Curtain and Sensors hold bare words. These differ from curtainRCurt and curtainFCurt
     * above, which hold their own names.
     */
    public static final String rearCurtain = "RearCurtain";
    public static final String frontCurtain = "FrontCurtain";
    public static final String Curtain = "Curtain";
    public static final String Sensors = "Sensors";
    // Sensor grid columns
    public static final String curtainDetNoStr = "curtainDetNo";
    /**
     * The grid column values drop the Str suffix: curtainWIRStr holds "curtainWIR" and
     * curtainDiffStr holds "curtainDiff".
     */
    public static final String curtainWIRStr = "curtainWIR";
    public static final String curtainNoIRStr = "curtainNoIR";
    public static final String curtainDiffStr = "curtainDiff";
    public static final String curtainStatusStr = "curtainStatus";
    // Sensor grid status
    public static final String curtainMinStr = "curtainMin";
    /**
     * curtainSATStr holds "curtainSat", changing SAT to Sat. The rest of this status group only
     * drop Str; for example, curtainBlockedStr holds "curtainBlocked".
     */
    public static final String curtainMaxStr = "curtainMax";
    public static final String curtainClearStr = "curtainClear";
    public static final String curtainBlockedStr = "curtainBlocked";
    public static final String curtainSATStr = "curtainSat";
    // Belt direction radio buttons
    public static final String forward = "curtainForward";
    /**
     * The belt direction constants have bare names but prefixed values: forward holds
     * "curtainForward", stop holds "curtainStop" and reverse holds "curtainReverse".
     */
    public static final String stop = "curtainStop";
    public static final String reverse = "curtainReverse";

    // Invalid belt direction selection message
    public static final String ErrorInvalidBeltDirectionMsg = "ErrorInvalidBeltDirectionMsg";
    // Invalid belt direction selection title
    public static final String invalidBeltDirectionTitle = "invalidBeltDirectionTitle";
    // Messages related to belt direction
    public static final String frontConveyorForwardMsg = "frontConveyorForwardMsg";
    /**
     * The conveyor messages cover two conveyors (front, rear) times three states (forward,
     * reverse, stopped), giving 2 × 3 = 6 entries, each equal to its name.
     */
    public static final String frontConveyorReverseMsg = "frontConveyorReverseMsg";
    public static final String rearConveyorForwardMsg = "rearConveyorForwardMsg";
    public static final String rearConveyorReverseMsg = "rearConveyorReverseMsg";
    public static final String frontConveyorStoppedMsg = "frontConveyorStoppedMsg";
    public static final String rearConveyorStoppedMsg = "rearConveyorStoppedMsg";

    // Lane test strings
    public static final String laneTestExitTestMsg = "laneTestExitTestMsg";
    /**
     * The lane test prompts come in entered and not-entered pairs for weight and for number of
     * times. They are followed by result labels such as target, average and last weight.
     */
    public static final String laneTestEnterWeightMsg = "laneTestEnterWeightMsg";
    public static final String laneTestWeightNotEnteredMsg = "laneTestWeightNotEnteredMsg";
    public static final String laneTestEnterNoTimesMsg = "laneTestEnterNoTimesMsg";
    public static final String laneTestNoTimesNotEnteredMsg = "laneTestNoTimesNotEnteredMsg";
    public static final String laneTestHoldWeight = "laneTestHoldWeight";
    public static final String laneTestWeightRecorded = "laneTestWeightRecorded";
    public static final String laneTestTime = "laneTestTime";
    public static final String laneTestNoOfSample = "laneTestNoOfSample";
    public static final String laneTestTargetWeight = "laneTestTargetWeight";
    public static final String laneTestAverageWeight = "laneTestAverageWeight";
    public static final String laneTestLastWeight = "laneTestLastWeight";
    /**
     * The standard deviation and six sigma deviation labels are separate entries. This interface
     * holds only their identifiers, not any computed figure.
     */
    public static final String laneTestStdDeviation = "laneTestStdDeviation";
    public static final String laneTestSixSigmaDeviation = "laneTestSixSigmaDeviation";
    public static final String laneTestHoldAtFrontCurtain = "laneTestHoldAtFrontCurtain";
    public static final String laneTestRejectCount = "laneTestRejectCount";
    public static final String laneTestWeightCount = "laneTestWeightCount";

    // Print Dialog Constants
    public static final String PrintTestDateTime = "PrintTestDateTime";
    /**
     * The print dialog entries start with capitals and keep their names as values.
     */
    public static final String PrintTestOutput = "PrintTestOutput";

    // Log Update Dialog
    public static final String logUpdateDlgClose = "logUpdateDlgClose";

    // General ViewEAS
    public static final String EASTabTitle = "EASTabTitle";
    /**
     * The EAS button entries keep Btn in their values; for example, EASNoneBtn holds "EASNoneBtn".
     */
    public static final String EASEPSTime = "EASEPSTime";
    public static final String EASNoneBtn = "EASNoneBtn";
    public static final String EASScanMaxBtn = "EASScanMaxBtn";
    public static final String EASScanMaxProBtn = "EASScanMaxProBtn";
    public static final String EASCheckPointBtn = "EASCheckPointBtn";
    public static final String EASMessages = "EASMessages";
    public static final String EASClearMessage = "EASClearMessage";
    public static final String EASTimeInMSecs = "EASTimeInMSecs";
    /**
     * These three drop the Btn suffix: EASQueryHardTagBtn holds "EASQueryHardTag", and the
     * deactivator pair holds "EASDeactivatorOff" and "EASDeactivatorOn".
     */
    public static final String EASQueryHardTagBtn = "EASQueryHardTag";
    public static final String EASDeactivatorOffBtn = "EASDeactivatorOff";
    public static final String EASDeactivatorOnBtn = "EASDeactivatorOn";
    /**
     * From here through EASControllerTypeMsg each value drops the Msg suffix. As a result,
     * EASNoneMsg ("EASNone") differs from EASNoneBtn ("EASNoneBtn") even though both contain
     * EASNone.
     */
    public static final String EASNoneMsg = "EASNone";
    public static final String EASScanMaxMsg = "EASScanMax";
    public static final String EASScanMaxProMsg = "EASScanMaxPro";
    public static final String EASCheckPointMsg = "EASCheckPoint";
    public static final String EASSetScanningEASControllerTypeMsg = "EASSetScanningEASControllerType";
    public static final String EASSetConveyorEASControllerTypeMsg = "EASSetConveyorEASControllerType";
    public static final String EASScanningEASControllerTypeMsg = "EASScanningEASControllerType";
    public static final String EASConveyorEASControllerTypeMsg = "EASConveyorEASControllerType";
    public static final String EASCurrentEPSTime = "EASCurrentEPSTime";
    /**
     * These twelve entries form a 2 × 2 × 3 grid: Scanning or Conveyor, Hardtag or Deactivator,
     * and three states. The hardtag states are NotDetected, Detected and Unknown; the deactivator
     * states are Off, On and Unknown.
     */
    public static final String ScanningEASHardtagNotDetectedMsg = "ScanningEASHardtagNotDetected";
    public static final String ScanningEASHardtagDetectedMsg = "ScanningEASHardtagDetected";
    public static final String ScanningEASUnknownHardtagStatusMsg = "ScanningEASUnknownHardtagStatus";
    public static final String ConveyorEASHardtagNotDetectedMsg = "ConveyorEASHardtagNotDetected";
    public static final String ConveyorEASHardtagDetectedMsg = "ConveyorEASHardtagDetected";
    public static final String ConveyorEASUnknownHardtagStatusMsg = "ConveyorEASUnknownHardtagStatus";
    public static final String ScanningEASDeactivatorOffMsg = "ScanningEASDeactivatorOff";
    public static final String ScanningEASDeactivatorOnMsg = "ScanningEASDeactivatorOn";
    public static final String ScanningEASUnknownDeactivatorStatusMsg = "ScanningEASUnknownDeactivatorStatus";
    public static final String ConveyorEASDeactivatorOffMsg = "ConveyorEASDeactivatorOff";
    public static final String ConveyorEASDeactivatorOnMsg = "ConveyorEASDeactivatorOn";
    public static final String ConveyorEASUnknownDeactivatorStatusMsg = "ConveyorEASUnknownDeactivatorStatus";
    public static final String EASControllerTypeMsg = "EASControllerType";

    // error message strings
    public static final String InvalidHandScannerPortInConfigurationFile = "InvalidHandScannerPortInConfigurationFile";
    public static final String InvalidConfigurationForHandScannerPort = "InvalidConfigurationForHandScannerPort";
    public static final String PortAlreadyInUse = "PortAlreadyInUse";
    /**
     * ErrorAlert holds "SCSAlert", the only entry in this error group whose value differs from its
     * name.
     */
    public static final String ErrorAlert = "SCSAlert";
    public static final String ErrorPrintTest = "ErrorPrintTest";

    // Secuirty module dialog strings
    public static final String weightInKgs = "weightInKgs";
    /**
     * weightInKgs and weightInLbs hold the same strings as secModWeightInKgs and
     * secModWeightInLbs, so either constant of each pair matches the same entry.
     */
    public static final String weightInLbs = "weightInLbs";

    // Carousel Error strings
    public static final String CarouselErrGeneralFail = "CarouselErrGeneralFail";
    /**
     * The carousel error entries each hold their own name. The Columbia group below uses a
     * separate CarouselColumbiaErr prefix, so no value is shared between the two groups.
     */
    public static final String CarouselErrUnderLoad = "CarouselErrUnderLoad";
    public static final String CarouselErrOverLoad = "CarouselErrOverLoad";
    public static final String CarouselErrIncorrectResponse = "CarouselErrIncorrectResponse";
    public static final String CarouselErrIncorrectResponseEOT = "CarouselErrIncorrectResponseEOT";
    public static final String CarouselErrTimeout = "CarouselErrTimeout";
    public static final String CarouselErrArithmeticErr = "CarouselErrArithmeticErr";
    public static final String CarouselErrMissingLoadCell = "CarouselErrMissingLoadCell";
    public static final String CarouselErrRebootFailed = "CarouselErrRebootFailed";
    public static final String CarouselErrZeroFailed = "CarouselErrZeroFailed";
    public static final String CarouselErrGeneralCMDFailed = "CarouselErrGeneralCMDFailed";
    public static final String CarouselErrScaleNotClear = "CarouselErrScaleNotClear";
    // Carousel Colombia Error strings
    public static final String CarouselColumbiaErrScaleNotZero = "CarouselColumbiaErrScaleNotZero";
    public static final String CarouselColumbiaErrStartFailed = "CarouselColumbiaErrStartFailed";
    public static final String CarouselColumbiaErrCalibrationFailed = "CarouselColumbiaErrCalibrationFailed";
    public static final String CarouselColumbiaErrEboxRebootFailed = "CarouselColumbiaErrEboxRebootFailed";
    public static final String CarouselColumbiaErrZeroFailed = "CarouselColumbiaErrZeroFailed";
    public static final String CarouselColumbiaErrEBoxToDefaultFailed = "CarouselColumbiaErrEBoxToDefaultFailed";
    public static final String CarouselColumbiaErrTimeOut = "CarouselColumbiaErrTimeOut";
    public static final String CarouselColumbiaErrEboxOffLine = "CarouselColumbiaErrEboxOffLine";

    // Bill Dispenser Log
    public static final String SCSBillDispenserLog = "SCSBillDispenserLog";
    /**
     * The bill dispenser log and bill handler version entries carry an SCS prefix and hold their
     * own names.
     */
    public static final String SCSBillHandlerVersion = "SCSBillHandlerVersion";

    /**
     * Element order is the only mapping these arrays carry, so an index selects by position: this
     * list has four types, with index 0 the first listed and index 3 the last. The final modifier
     * fixes only the array reference, not its elements.
     */
    public static final String[] scannerScaleTypeList =
    { "NCR_7870", "MAGELLAN", "MAGELLAN_DUAL_CABLE", "MAGELLAN_SCANNER_ONLY" };

    /**
     * This list has four entries, with "NONE" first at index 0 and three named scanner types at
     * indexes 1 to 3.
     */
    public static final String[] handScannerTypeList =
    { "NONE", "SYMBOL_LS4071", "SYMBOL_LS9100", "DATALOGIC_GD4400" };

    /**
     * The six connection entries are ordered as follows: index 0 is "Security Module", index 1 is
     * "USB or other", and indexes 2 to 5 are COM1 to COM4. Serial port n therefore sits at index n
     * + 1; for example, COM3 is at index 4.
     */
    public static final String[] scannerScaleConnectionTypeList =
    { "Security Module", "USB or other", "Serial: COM1", "Serial: COM2", "Serial: COM3", "Serial: COM4" };

    /**
     * This list has four entries. The last two start with the same model number and differ only in
     * their bill-recycling wording, so matching the leading number alone cannot tell them apart.
     */
    public static final String[] systemModelTypeList =
    { "4838 AnyPlace Checkout", "4845", "4888 with bill recycling", "4888 without bill recycling" };

    /**
     * The ports are stored as the strings "2", "3" and "4", not as ints. Index i holds the digit i
     * + 2, so index 0 gives "2", and a caller needing a number must parse the element.
     */
    public static final String[] handScannerPortTypeList =
    { "2", "3", "4" };

    // Configuration strings
    public static final String DefaultLocaleIDLbl = "DefaultLocaleID";
    /**
     * The configuration name values drop the Lbl suffix; for example, DefaultLocaleIDLbl holds
     * "DefaultLocaleID". HostLbl and PortLbl are exceptions, holding the upper-case "HOST" and
     * "PORT".
     */
    public static final String LocalCurrencyLbl = "LocalCurrency";
    public static final String ScannerAttachmentTypeLbl = "ScannerAttachmentType";
    public static final String MeasurementSystemLbl = "MeasurementSystem";
    public static final String ScannerScaleTypeLbl = "ScannerScaleType";
    public static final String SecurityModuleAvailableLbl = "SecurityModuleAvailable";
    public static final String HostLbl = "HOST";
    public static final String PortLbl = "PORT";
    public static final String HandScannerTypeLbl = "HandScannerType";
    public static final String HandScannerPortLbl = "HandScannerPort";
    public static final String LaneHardwareFamilyLbl = "LaneHardwareFamily";
    public static final String EnableDirectConnectedCashDevicesLbl = "EnableDirectConnectedCashDevices";
    public static final String NoteAcceptorImplClassLbl = "NoteAcceptorImplClass";
    public static final String NoteDispenserImplClassLbl = "NoteDispenserImplClass";
    public static final String ScannerSerialPortLbl = "ScannerSerialPort";
    public static final String NoteAcceptorPortNameLbl = "NoteAcceptorPortName";
    public static final String NoteDispenserPortNameLbl = "NoteDispenserPortName";
    public static final String BNRDevicePortNameLbl = "BNRDevicePortName";
    /**
     * CashDevices_LoadListLbl is the one configuration name with an underscore, holding
     * "CashDevices_LoadList".
     */
    public static final String CashDevices_LoadListLbl = "CashDevices_LoadList";
    public static final String EnableCashHardwareSupportLbl = "EnableCashHardwareSupport";
    public static final String EnableCashTrackingLbl = "EnableCashTracking";
    public static final String PromptOnFirmwareUploadLbl = "PromptOnFirmwareUpload";
    /**
     * Each cassette value follows the pattern Cassette + letter + Installed, for letters A to H,
     * giving eight names.
     */
    public static final String CassetteAInstalledLbl = "CassetteAInstalled";
    public static final String CassetteBInstalledLbl = "CassetteBInstalled";
    public static final String CassetteCInstalledLbl = "CassetteCInstalled";
    public static final String CassetteDInstalledLbl = "CassetteDInstalled";
    public static final String CassetteEInstalledLbl = "CassetteEInstalled";
    public static final String CassetteFInstalledLbl = "CassetteFInstalled";
    public static final String CassetteGInstalledLbl = "CassetteGInstalled";
    public static final String CassetteHInstalledLbl = "CassetteHInstalled";

    /**
     * Every interface field is implicitly public, static and final. So although these twelve are
     * declared without final, each is a constant fixed at null that cannot be reassigned, and code
     * reading them always gets null.
     */
    public static String defaultCountry = null;
    public static String defaultCurrency = null;
    public static String defaultScannerScaleType = null;
    public static String defaultSecModAvailable = null;
    /**
     * The eight cassette defaults use the same letters A to H as configCassetteA to
     * configCassetteH and the CassetteXInstalledLbl names above.
     */
    public static String defaultCassetteAInstalled = null;
    public static String defaultCassetteBInstalled = null;
    public static String defaultCassetteCInstalled = null;
    public static String defaultCassetteDInstalled = null;
    public static String defaultCassetteEInstalled = null;
    public static String defaultCassetteFInstalled = null;
    public static String defaultCassetteGInstalled = null;
    public static String defaultCassetteHInstalled = null;

}

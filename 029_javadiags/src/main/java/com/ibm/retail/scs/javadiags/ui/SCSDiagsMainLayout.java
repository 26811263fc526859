package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.commlib.SCSSocketClient;
import com.ibm.retail.scs.javadiags.helper.SCSAudioTest;
import com.ibm.retail.scs.javadiags.helper.SCSCashDevice;
import com.ibm.retail.scs.javadiags.helper.SCSCashDeviceInitTask;
import com.ibm.retail.scs.javadiags.helper.SCSCashFrameworkDeviceAccess;
import com.ibm.retail.scs.javadiags.helper.SCSConveyor;
import com.ibm.retail.scs.javadiags.helper.SCSCouponBox;
import com.ibm.retail.scs.javadiags.helper.SCSCurtain;
import com.ibm.retail.scs.javadiags.helper.SCSEASTest;
import com.ibm.retail.scs.javadiags.helper.SCSPrintTest;
import com.ibm.retail.scs.javadiags.helper.SCSProximitySensor;
import com.ibm.retail.scs.javadiags.helper.SCSScannerThread;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityScale;
import com.ibm.retail.scs.javadiags.util.SCSDiagsConfigLoader;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;
import java.awt.Frame;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.MaskFormatter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.apache.log4j.Logger;

/**
 * Main diagnostics window. As an ISocketListener<String> it takes String messages from the socket
 * client held in socClient.
 */
public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {
	
	/**
	 * Fixed at 1 because JFrame is Serializable. Change it only if a serialized form must be
	 * rejected.
	 */
	private static final long serialVersionUID = 1L;
	private JPanel framePanel = null;
	private JTabbedPane scsTabpane = null;
	private JPanel mainTab = null;
	private JPanel securityModTab = null;
	private JPanel cashTab = null;
	private JPanel cashTabFramework = null;
	private JLabel controllerAcceptorFWLbl = null;
	private JLabel coinInputLbl = null;
	private JLabel coinOutputLbl = null;
	private JLabel billOutputLbl = null;
	private JPanel coinHandlerPanel = null;
	private JPanel billAcceptorPanel = null;
	private JPanel guidanceLightsPanel = null;
	private JTextField controllerAcceptorFWTxt = null;
	private JTextField coinAcceptorStatusTxt = null;
	private JTextField billAcceptorStatusTxt = null;
	private JButton transferBillsBtn = null;
	private JButton showVersionInfoBtn = null;
	private JButton parkRecyclerBtn = null;
	private JButton enableAcceptorsBtn = null;
	private JButton disableAcceptorsBtn = null;
	private JButton coinInputBtn = null;
	private JButton coinOutputBtn = null;
	private JButton billOutputBtn = null;
	private JLabel coinInputIcon = null;
	private JLabel coinOutputIcon = null;
	private JLabel billOutputIcon = null;
	private JCheckBox purgeCoinCarouselRadioBtn = null;
	private JTable coinHandlerHoppers = null;
	private JTree billHandlerStatus = null;
	private JScrollPane coinHandlerHoppersPanel = null;
	private JScrollPane billHandlerStatusPanel = null;
	private DefaultTableModel coinHandlerHoppersTableModel = null;
	private DefaultTreeModel billHandlerStatusTreeModel = null;
	private DefaultMutableTreeNode billHandlerRootNode = null;
	private JPanel cashAcceptedPanel = null;
	private JPanel couponTab = null;
	private JPanel curtainTab = null;
	private JPanel EASTab = null;
	private JButton exitFrame = null;
	private JPanel mainLanediagsPanel = null;
	private JPanel ldpSecModPanel = null;
	private JPanel ldpScannerSclPanel = null;
	private JPanel ldpSensorsPanel = null;
	private JLabel smRomVer = null;
	private JLabel smDate = null;
	private JTextField mainRomVerTxt = null;
	private JTextField smDateTxt = null;
	private JLabel smChecksum = null;
	private JLabel smScaleType = null;
	private JTextField smChecksumTxt = null;
	/**
	 * Static, so every instance of this frame shares one status field.
	 */
	private static JTextField smStatusTxt = null;
	private JLabel ssModel = null;
	private JLabel ssScan = null;
	private JLabel ssStatus = null;
	private JLabel ssWeight = null;
	private JTextField ssModelTxt = null;
	private JTextField ssStatusTxt = null;
	private JTextField ssWeightTxt = null;
	private JLabel sensorsProximity = null;
	private JLabel sensorsProximityIcon = null;
	private JLabel sensorsBagging = null;
	private JLabel sensorsBaggingIcon = null;
	private JLabel mainMessages = null;
	private JButton mainClearMsgs = null;
	private JPanel mainCUControllerVerPanel = null;	
	private JLabel mainCUVersionLbl = null;
	private JLabel mainCUDateLbl = null;
	private JLabel mainCUChecksumLbl = null;
	private JTextField mainCUVersionValTxt = null;
	private JTextField mainCUDateValTxt = null;
	private JTextField mainCUChecksumValTxt = null;
	private JButton mainProximityCalibrateBtn = null;
	private JPanel secModCalibrationPanel = null;
	private JPanel secModSecScalePanel = null;
	private JButton secScaleZero = null;
	private JButton secScaleTare = null;
	private JButton secScaleGross = null;
	private JButton secScaleContinuous = null;
	private JButton secScaleNormal = null;
	private JButton secScaleTP = null;
	private JButton secScaleReset = null;
	private JPanel secModCalScalePanel = null;
	private JButton calScaleGetWeight = null;
	private JLabel calScaleWeightLabel = null;
	private JLabel calScaleWeightUnit = null;
	private JButton calScaleCalibrate = null;
	private JPanel secModSixSigmaPanel = null;
	private JPanel secModLaneTestPanel = null;
	private JButton sixSigmaOn = null;
	private JButton secModClearMsgBtn = null;	
	private JButton secModLaneTestBtn = null;	
	private JButton secModPrintTestBtn = null;
	private JPanel secModLaneTestControlsPanel = null;
	private JButton secModLaneTestOKBtn = null;
	private JButton secModLaneTestExitTestBtn = null;
	private JTextField secModLaneTestGetWeightTxt = null;
	private JLabel secModMessages = null;
	private JPanel couponPanel = null;
	private JLabel couponMessage = null;
	private JButton couponClearMsgs = null;
	private JPanel cashMachinePanel = null;
	private JPanel cashCAPanel = null;
	private JPanel cashBAPanel = null;
	private JPanel cashCDPanel = null;
	private JPanel cashBDPanel = null; 
	private JButton cashClearMsgs = null;
	private JLabel cashMessages = null;
	private JButton cashReset = null;
	/**
	 * Static like smStatusTxt. A second instance would replace the button the first one holds.
	 */
	private static JButton cashDispense = null;
	private JLabel cashAccepted = null;
	private JLabel cashCA = null;
	private JLabel cashBAStatus = null;
	private JLabel cashBACRC = null;
	private JLabel cashBAModel = null;
	private JLabel cashBARevision = null;
	private JButton cashBACalibrate = null;
	private JLabel cashCDStatus = null;
	private JLabel cashCDVersion = null;
	private JLabel cashBDStatus = null;
	private JLabel cashBDCassette1 = null;
	private JLabel cashBDCassette2 = null;
	private JLabel cashBDCassette3 = null;
	/**
	 * Spelled "Cassatte" in all three fields. Search for this spelling when renaming.
	 */
	private JTextField cashBDCassatte1Txt = null;
	private JTextField cashBDCassatte2Txt = null;
	private JTextField cashBDCassatte3Txt = null;
	
	private String mainTabLabel;
	private String secModTabLabel;
	private String cashTabLabel;
	private String couponTabLabel;
	private String frameExit;
	private String scsUtilityLbl;
	private String exitingAppMessage;
	private String mainSMLabel;
	private String mainSSLabel;
	private String mainSensorsLabel;
	private String mainTWPanelLabel;
	private String cashAttentionMsg;
	private String cashFrameworkAttentionMsg;
	private String pleaseWaitMsg;
	private String mainCUVersionPanelTitleStr;
	private String mainProximityCalibrateBtnStr;
	private String initUploadMsg;
	private String mainSMRomVerLabel;
	private String mainSMDateLabel;
	private String mainSMChecksumLabel;
	private String mainSMScaleTypeLabel;
	private String mainSSModelLabel;
	private String mainSSScanLabel;
	private String mainSSStatusLabel;
	private String mainSSMessagesLabel;
	private String mainLLPanelLabel;
	private String mainLightOnBtnLbl;
	private String mainLightOffBtnLbl;
	private String mainSensorBaggingStr;
	private String mainCUVersionLblStr;
	private String mainCUChecksumLblStr;
	private String mainCUDateLblStr;
	/**
	 * These three are static. Whichever instance last loads its labels sets them for all
	 * instances.
	 */
	private static String secScaleFullLane;
	private static String secScaleScanAndBag;
	private static String secScaleKiosk;
	private String mainGreenLightOnMsg;
	private String mainGreenLightOffMsg;
	private String mainRedLightOnMsg;
	private String mainRedLightOffMsg;
	private String mainYellowLightOnMsg;
	private String mainSensorsProximityLabel;
	private String mainClearMsgsLabel;
	private String mainMessagesLabel;
	private String mainYellowLightOffMsg;
	private String mainLaneLightOnMsg;
	private String mainLaneLightOffMsg;
	private String secModCSLabel;
	private String secModSixSigmaLabel;
	private String secModMessagesLabel;
	private String secModClearMsgsLabel;
	private String secScaleMaxWeight;
	private String secScaleMaxWeightData;
	private String secModSixSigmaProgressMsg;
	private String secModSSZero;
	private String secModSSTare;
	private String secModSSGross;
	private String secModSSContinuous;
	private String secModSSNormal;
	private String secModSSTPC;
	private String secModSSReset;
	private String secModConfigPanelLabel;
	private String secModCalibrationProgressMsg;
	private String  generateCoinLogProgressMsg;
	private String secModCSGCW;
	private String secModCSApply;
	private String secModCSWeight;
	private String secModCSDot;
	private String secModSixSigmaOn;
	private String secModConfigButtonLabel;
	private String secScaleConfigCurrentValLbl;
	private String secScaleLaneTestPanelStr;
	private String secScaleLaneTestBtnStr;
	private String secScalePrintTestBtnStr;
	private String secScaleLaneTestOKBtnStr;
	private String secScaleLaneTestExitBtnStr;
	private String cashCALabel;
	private String cashBALabel;
	private String cashCDLabel;
	private String cashBDLabel;
	private String cashAdjustThicknessLbl;
	private String cashBDShowLogBtnStr;
	private String cashBDClearTotalsBtnStr;
	private String generateCoinLogLbl;
	private String cashBACRCLabel;
	private String cashBAModelLabel;
	private String cashBARevisionLabel;
	private String cashBACalibrateLabel;
	private String cashBDCassette1Label;
	private String cashBDCassette2Label;
	private String cashBDCassette3Label;
	private String cashAcceptedLabel;
	private String cashAccVal;
	private String cashDispenseLabel;
	private String cashResetCashLabel;
	private String cashMessagesLabel;
	private String cashClearMsgsLabel; 
	private String couponMessagesLabel;
	private String couponClearMsgsLabel; 
	private String couponBoxPanelLabel;
	private String couponStatusLabel;
	private String couponOpenLabel;
	private String couponCloseLabel;
	private String couponTopRowLbl;
	private String couponBottomRowLbl;
	private String defaultMetric;
	private String scsDiagsVersionLbl;
	private String scsDiagsVersionNoLbl;
	private String mainTestPanelLbl;
	private String mainAudioTestLbl;
	private String curtainTabTitleStr;
	private String EASTabTitleStr;
	private String curtainNormalTestStr;
	private String curtainMinMaxTestStr;
	private String curtainFrontConveyorStr;
	private String curtainRearConveyorStr;
	private String forwardStr;
	private String stopStr;
	private String reverseStr;
	private String curtainFCurtStr;
	private String curtainRCurtStr;
	private String errorInvalidBeltDirectionMsgStr;
	private String errorMsgTitleStr;
	private String curtainDetNoStr;
	private String curtainWIRStr;
	private String curtainNoIRStr;
	private String curtainDiffStr;
	private String curtainStatusStr;
	private String curtainMinStr;
	private String curtainMaxStr;
	private String easEPSTimelblStr;
	private String easNoneBtnStr;
	private String easScanMaxBtnStr;
	private String easScanMaxProBtnStr;
	private String easCheckPointBtnStr; 
	private String easMessagesLblStr; 
	private String easClearMessagesStr; 
	private String easQueryHardTagStr; 
	private String easDeactivatorOffStr;
	private String easDeactivatorOnStr;
	private String laneTestExitTestMsg;
	private String laneTestEnterWeightMsg;
	private String laneTestWeightNotEnteredMsg;
	private String laneTestEnterNoTimesMsg;
	private String laneTestNoTimesNotEnteredMsg;
	private String cashCoinHandlerTitleStr;
	private String cashBillHandlerTitleStr;
	private String cashGuidanceLightsTitleStr;
	private String cashControllerAcceptorFWLblStr;
	private String cashTransferBillsBtnStr;
	private String cashShowVersionInfoBtnStr;
	private String cashParkRecyclerBtnStr;
	private String cashEnableAcceptorsBtnStr;
	private String cashDisableAcceptorsBtnStr;
	private String cashCoinInputLblStr;
	private String cashCoinOutputLblStr;
	private String cashBillOutputLblStr;
	private String cashLightOnBtnStr;
	private String cashLightOffBtnStr;
	private String cashPurgeCoinCarouselStr;
	private String CashBACurrencyStr;
	private String CashBAFWLevelStr;
	private String flatPackSensorEnableStr;
	private String flatPackSensorDisableStr;
	
	/**
	 * The paths start with "/", so they resolve from the classpath root and not from this package.
	 * The files must be packed at exactly these paths.
	 */
	private final static String GreenOnBitmap = "/resources/bitmaps/greenOn.png";
	private final static String RedOnBitmap= "/resources/bitmaps/redOn.png";
	private final static String YellowOnBitmap= "/resources/bitmaps/yellowOn.png";	
	private final static String WhiteOnBitmap= "/resources/bitmaps/whiteOn.png";	
	private final static String WhiteOffBitmap= "/resources/bitmaps/whiteOff.png";	
	private final static String GreenOffBitmap= "/resources/bitmaps/greenOff.png";
	private final static String RedOffBitmap= "/resources/bitmaps/redOff.png";
	private final static String YellowOffBitmap= "/resources/bitmaps/yellowOff.png";
	/**
	 * The spin arrows are GIFs while the lights are PNGs. Keep each extension matched to its file.
	 */
	private final static String SpinUpButton = "/resources/bitmaps/upTriangle.gif";
	private final static String SpinDownButton = "/resources/bitmaps/downTriangle.gif";
	/**
	 * Named after the runtime class, so a subclass logs under its own name.
	 */
	private Logger log = Logger.getLogger(this.getClass().getName());
	/**
	 * Static counters shared by all instances. Each starts at 0, and the matching text starts
	 * empty.
	 */
	private static int spin1Values = 0;
	private static int spin2Values = 0; 
	private String spin1Txt = "";	
	private String spin2Txt = "";
	
	private String tempSpinVal;
	private JLabel calScaleDot = null;
	private JLabel cashAcceptedVal = null;
	private JScrollPane mainListScroll = null;
	private JList mainListBox = null;
	private JScrollPane couponListScroll = null;
	private JList couponListBox = null;
	private JLabel cashBACRCStatus = null;
	private JLabel cashBAModelStatus = null;
	private JLabel cashBARevisionStatus = null;
	private JLabel cashBACurrencyLbl = null;
	private JLabel cashBACurrencyStatus = null;
	private JLabel cashBAFWLevelLbl = null;
	private JLabel cashBAFWLevelStatus = null;
	private JScrollPane cashMessageScroll = null;
	private JList cashMessageBox = null;
	private JScrollPane secModMessageScroll = null;
	private JList secModMessageBox = null;
	private JPanel mainLaneLightPanel = null;
	private JLabel mainLLLabel = null;
	private JPanel mainTWPanel = null;
	private JLabel mainTWGreenLabel = null;
	private JLabel mainTWRedLabel = null;
	private JLabel mainTWYellowLabel = null;	
	private JScrollPane ssScanScroll = null;
	private JTextArea ssScanTxt = null;
	private JPanel couponBoxPanel = null;
	private JButton couponStatus = null;
	private JButton couponOpen = null;
	private JButton couponClosed = null;
	private JPanel secModConfigPanel = null;
	private JButton configButton = null;
	/**
	 * Public list models. Other classes can add lines to them directly, and each is shown by the
	 * JList of its tab.
	 */
	public DefaultListModel mainMessagesBox;
	public DefaultListModel secScaleMessagesBox;
	public DefaultListModel cashMessagesBox;
	public DefaultListModel couponMessagesBox;
	public DefaultListModel easMessageBox;
	
	private SCSSocketClient socClient = null;
	private SCSDiagsLocaleInfo localeInfo = null;	
	private JLabel couponTopRow = null;
	private JLabel couponBottonRow = null;
	private JTextField couponTopRowTxt = null;
	private JTextField couponBottomRowTxt = null;
	private JButton mainLaneLightButton = null;
	private JButton mainTWGreenButton = null;
	private JButton mainTWYellowButton = null;
	private JButton mainTWRedButton = null;
	private JLabel secScaleConfigCurrentValueLbl = null;
	/**
	 * Static, so code without an instance can reach the current configuration field.
	 */
	private static JTextField secScaleConfigCurrentValueTxt = null;
	private JLabel secScaleMaxWeightLbl = null;
	private JTextField secScaleMaxWeightTxt = null;
	
	private JScrollPane EASMessageBoxScroll = null;
	private JList EASMessageBox = null;
	private JLabel EASMessageLbl = null;
	private JButton EASClearMessageBtn = null;
	private JPanel EASPanel = null;
	private JLabel EASEPSTimeLbl = null;
	private JTextField EASEPSTimeText = null;
	private JPanel EASbuttonPanel = null;
	private JPanel EASControlBtnPanel = null;
	private JButton EASNoneBtn = null;
	private JButton EASScanMaxBtn = null;
	private JButton EASScanMaxProBtn = null;
	private JButton EASCheckPoint = null;
	private JButton EASQueryHardTagBtn = null;
	private JButton EASDeactivatorOnBtn = null;
	private JButton EASDeactivatorOffBtn = null;
	
	private JPanel rearCurtainPanel = null;
	private JPanel frontCutainPanel = null;
	private JPanel normalTestPanel = null;
	private JPanel minMaxTestPanel = null;
	private JPanel frontConveyorPanel = null;
	private JPanel rearConveyorPanel = null;
	private JPanel mainFrontConveyorPanel = null;
	private JPanel mainRearConveyorPanel = null;
	private JPanel secModFrontConveyorPanel = null;
	private JPanel secModRearConveyorPanel = null;
	
	private JButton normalTestBtn = null;
	private JButton normalTestFCurtBtn = null;
	private JButton normalTestRCurtBtn = null;
	private JButton minMaxTestBtn = null;
	private JButton minMaxFCurtBtn = null;
	private JButton minMaxRCurtBtn = null;
	private JButton frontConveyorForwardBtn = null;
	private JButton frontConveyorStopBtn = null;
	private JButton frontConveyorReverseBtn = null;
	private JButton curtainFlatPackSensorBtn = null;
	private JButton mainFrontConveyorForwardBtn = null;
	private JButton mainFrontConveyorStopBtn = null;
	private JButton mainFrontConveyorReverseBtn = null;
	private JButton rearConveyorForwardBtn = null;
	private JButton rearConveyorStopBtn = null;
	private JButton rearConveyorReverseBtn = null;
	private JButton mainRearConveyorForwardBtn = null;
	private JButton mainRearConveyorStopBtn = null;
	private JButton mainRearConveyorReverseBtn = null;
	private JButton secModRearConveyorForwardBtn = null;
	private JButton secModRearConveyorStopBtn = null;
	private JButton secModRearConveyorReverseBtn = null;
	private JButton secModFrontConveyorForwardBtn = null;
	private JButton secModFrontConveyorStopBtn = null;
	private JButton secModFrontConveyorReverseBtn = null;
	private JLabel fCurtHeaderLbl = null;
	private JLabel rCurtHeaderLbl = null;
	/**
	 * There is one slot per curtain detector row, indexes 0 to 25. Every slot is null until a
	 * label is created for it. Index all ten F/R arrays with the same row number so a row stays
	 * aligned.
	 */
	private JLabel[] FEdit = new JLabel[26];
	private JLabel[] FWIR = new JLabel[26];
	private JLabel[] FNOIR = new JLabel[26];
	private JLabel[] FDIFF = new JLabel[26];
	private JLabel[] FSTATUS = new JLabel[26];
	private JLabel[] REdit = new JLabel[26];
	private JLabel[] RWIR = new JLabel[26];
	private JLabel[] RNOIR = new JLabel[26];
	private JLabel[] RDIFF = new JLabel[26];
	private JLabel[] RSTATUS = new JLabel[26];
	/**
	 * Five headers, one per column array: Edit, WIR, NOIR, DIFF, STATUS. Changing the column count
	 * means changing both.
	 */
	private JLabel[] fCurtColHeaders = new JLabel[5];
	private JLabel[] rCurtColHeaders = new JLabel[5];
	private MaskFormatter numeric;
	private JButton cashAdjustThicknessBtn = null;
	private JButton cashBDShowLogBtn = null;
	private JButton cashBDClearTotalsBtn = null;
	/**
	 * Built when the field is initialized, before the constructor body runs.
	 */
	private SCSDiagsConfigLoader configLoader = new SCSDiagsConfigLoader();
	private SCSDiagsThickness thicknessDlg = null;
	
	/**
	 * These tab indexes point into scsTabpane. They hold only while the tab order stays as it was
	 * when they were taken, so adding or removing a tab needs them set again.
	 */
	private int cashTabIndex;
	private int mainTabIndex;
	private int secScaleTabIndex;
	private int couponTabIndex;
	private int curtainTabIndex;
	private int easTabIndex;	
	/**
	 * Starts false, so input counts as valid until a check finds otherwise.
	 */
	private boolean invalidEPSInput = false;	
	/**
	 * Static and false by default, so cash stays disabled until it is turned on, for all
	 * instances.
	 */
	private static boolean cashEnabled = false;
	private boolean checkFile = false;	
	/**
	 * Static flag shared by all instances. It starts false.
	 */
	private static boolean isCashTab = false;
	/**
	 * Static owner frame. It is null until something assigns it.
	 */
	private static Frame mainFrame;	
	/**
	 * Field initializers run in textual order during construction. obj therefore takes whatever
	 * getMainFrame() returns at that moment, which is null if mainFrame was never set first.
	 */
	private Frame obj = getMainFrame();
	/**
	 * Must stay after obj, since it passes obj as the owner. Moving it above would pass a null
	 * obj. The splash screen is fetched through getInstance and not constructed here.
	 */
	private SCSDiagsSplashScreen splashScreen = SCSDiagsSplashScreen.getInstance(obj, true);
	
	private SCSCashDevice cashDevice;
	/**
	 * Static controller, so one device handle is shared across instances.
	 */
	private static SCSSecurityController securityController;
	private SCSProximitySensor proximitySensor;
	private SCSSecurityScale securityScale;
	private SCSCouponBox couponBox;
	private SCSScannerThread scannerScaleThread;
	private SCSAudioTest audioTest;
	private SCSConveyor conveyorBelt;
	private SCSEASTest easTest;
	private SCSCurtain curtainDevice;
	private SCSPrintTest printTest;
	/**
	 * The cash devices and their init task start null and are assigned later. Check for null
	 * before use.
	 */
	private SCSCashFrameworkDeviceAccess cashFramework = null;
	private SCSDiagsLogUpdateDlg logUpdate = null;	
	private SCSCashDeviceInitTask cashInitTask = null;
	
}

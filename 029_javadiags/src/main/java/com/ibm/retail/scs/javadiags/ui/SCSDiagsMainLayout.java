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
import com.ibm.retail.scs.javadiags.helper.SCSScannerScale;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Timer;
import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.DefaultFormatterFactory;
import java.awt.Color;
import java.awt.Dimension;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.tree.TreeSelectionModel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.io.File;
import java.util.Vector;
import javax.swing.JOptionPane;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreePath;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import com.ibm.retail.scs.javadiags.commlib.MessageHandler;
import com.ibm.retail.scs.javadiags.helper.SCSLights;
import java.awt.Cursor;
import java.awt.EventQueue;
import static java.lang.Math.round;
import java.text.ParseException;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import com.ibm.retail.scs.javadiags.helper.SCSErrorMap;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.util.Properties;
import javax.swing.WindowConstants;
import org.apache.log4j.PropertyConfigurator;
import com.ibm.retail.scs.javadiags.helper.SCSCouponBoxTask;
import java.util.Arrays;
import com.ibm.retail.scs.javadiags.util.SCSDiagsBHTreeDef;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
	

	private SCSScannerScale scannerScale = null;

	private Timer timer;

	private HashMap<Byte, String> BDCStatus = new HashMap<Byte, String>();

	private static boolean initFailed = false;

	private static boolean disposeUIObjects = false;

	public static boolean exceptionFlag = false;

	private static boolean purgeCoinCarouselEnabled = false;

	/*
	 * Controller info
	 */
	private boolean legacyController = false;

	private boolean scanningUnitController = false;

	private static boolean conveyorUnitController = false;

	Hashtable<String, Integer> countMsg = new Hashtable<String, Integer>();

	private static final int MaxMsg = 1000;

	private static final String MAIN_MSG_COUNT = "MainMsg";

	private static final String SEC_MSG_COUNT = "SecMsg";

	private static final String CASH_MSG_COUNT = "CashMsg";

	private static final String COUPON_MSG_COUNT = "CouponMsg";

	private static final String EAS_MSG_COUNT = "EASMsg";

	private JFormattedTextField secScaleSpin1Txt = null;

	private JButton secScaleSpin1UpButton = null;

	private JButton secScaleSpin1DownButton = null;

	private JButton secScaleSpin2UpButton = null;

	private JButton secScaleSpin2DownButton = null;

	private JFormattedTextField secScaleSpin2Txt = null;

	private static boolean clearFlag = false;

	private JLabel scsDiagsVersion = null;

	private JLabel scsDiagsVersionNo = null;

	private JLabel cashAttentionLbl = null;

	private JPanel mainTestPanel = null;

	private JButton mainAudioTestBtn = null;

	private JButton scsUtility = null;

	private JButton generateCoinLog = null;

	private static float scaleFactor = 1.0F;

	private SCSDiagsSecModUtilityConfirm utilityConfirm;

	/**
	 * This method initializes the tab pane of all the panels
	 * 
	 * @return javax.swing.JTabbedPane
	 */

	private JTabbedPane getScsTabpane() {
		if (scsTabpane == null) {
			scsTabpane = new JTabbedPane();
			// The size is scaled from a 1024x710 base. For example, with scaleFactor 1.25 the pane
			// becomes 1280x888, since 887.5 rounds to 888.
			scsTabpane.setBounds(new Rectangle(0, 0, Math.round(1024 * scaleFactor),
			    Math.round(710 * scaleFactor)));

			mainTabLabel = localeInfo.loadLabel("mainTab"); //$NON-NLS-1$
			secModTabLabel = localeInfo.loadLabel("secScaleTab"); // $NON-NLS-1$
			cashTabLabel = localeInfo.loadLabel("cashTab"); // $NON-NLS-1$
			couponTabLabel = localeInfo.loadLabel("couponTab"); // $NON-NLS-1$
			curtainTabTitleStr = localeInfo.loadLabel("curtainTabTitle");
			EASTabTitleStr = localeInfo.loadLabel("EASTabTitle");
			scsTabpane
			    .setFont(new Font("Dialog", Font.BOLD, Math.round(22 * scaleFactor))); //$NON-NLS-1$ 

			// Only these four tabs are added here. Their titles come from the locale labels loaded
			// above, and getTabsIndex() matches on those same titles.
			scsTabpane.addTab(curtainTabTitleStr, null, getCurtainTab(), null);
			scsTabpane.addTab(secModTabLabel, null, getSecurityModTab(), null);
			scsTabpane.addTab(couponTabLabel, null, getCouponTab(), null);
			scsTabpane.addTab(EASTabTitleStr, null, getEASTab(), null);

			// this is going to enable the cash acceptors when the
			// tab is checked.
			// Also it is going to disable them when
			// we back out of the tab.
			scsTabpane.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					// The tab work runs later on the event thread, after the selection change is
					// complete. Any Thread.sleep below therefore holds the event thread, so the UI
					// does not repaint during those waits.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							try {
								// Each index is a plain int resolved by getTabsIndex(). An index
								// whose title was never matched stays at the default 0, so it
								// points at the same tab as the first one. In this else-if chain
								// the cash branch is tested first, so it wins any such tie.
								if (scsTabpane.getSelectedIndex() == cashTabIndex) {
									isCashTab = true;
									// An open coupon box gets the '2' command and is marked closed
									// before another tab takes over. The coupon tab itself is the
									// only branch that leaves the box open.
									if (couponBox.isOpenFlag()) {
										couponBox.sendCBcommand((byte) '2');
										couponBox.setOpenFlag(false);
									}
									// The '5' weight request is sent only while the scale is in
									// continuous update mode. Every tab except the main and
									// security scale tabs does this on entry.
									if (securityScale.isContinuousUpdateMode())
										securityScale.requestWeightData((byte) '5');
									if (!SCSSecurityController.isColumbiaModel()) {
										// These steps must stay in this order, with a 100 ms wait
										// after the pending packet and 1000 ms after the version
										// number. Only then are the machine version and status
										// requests sent.
										cashDevice.sendPendingPacket();
										Thread.currentThread();
										Thread.sleep(100);
										cashDevice.sendVersionNumber();
										Thread.currentThread();
										Thread.sleep(1000);
										cashDevice.requestCashMachineVer();
										cashDevice.setNeedBillDispenserStatus(true);
										cashDevice.setNeedCoinDispenserInfo(true);
										cashDevice.sendStatusRequests();
									} else {
										cashFramework.sendEnableBillAcceptorCommand(true);
										cashFramework.sendEnableCoinAcceptorCommand(true);
									}
									// cashEnabled is static, so the acceptors are enabled only on
									// the first entry. After that they are enabled again only once
									// another tab has disabled them and cleared the flag.
									if (!cashEnabled) {
										cashDevice.enableBillAcceptor(true);
										cashDevice.enableCoinAcceptor(true);
										cashEnabled = true;
									}
									// Leaving the curtain view clears the shared curtain-showing
									// flag. Only the curtain branch sets it back to true.
									if (SCSCurtain.isSecCurtainShowing())
										SCSCurtain.setSecCurtainShowing(false);
									// The EAS deactivator is turned off whenever another tab is
									// chosen while the EAS test is running.
									if (SCSEASTest.isEASTestOn()) {
										easTest.sendDeactivatorTurnOffCmd();
									}

								}

								else if (scsTabpane.getSelectedIndex() == mainTabIndex) {
									if (couponBox.isOpenFlag()) {
										couponBox.sendCBcommand((byte) '2');
										couponBox.setOpenFlag(false);
									}
									isCashTab = false;
									if (cashEnabled) {
										if (!SCSSecurityController.isColumbiaModel()) {
											cashDevice.enableBillAcceptor(false);
											cashDevice.enableCoinAcceptor(false);
										} else {
											cashFramework.sendEnableBillAcceptorCommand(false);
											cashFramework.sendEnableCoinAcceptorCommand(false);
										}

										cashEnabled = false;
									}
									if (SCSCurtain.isSecCurtainShowing())
										SCSCurtain.setSecCurtainShowing(false);
									if (SCSEASTest.isEASTestOn()) {
										easTest.sendDeactivatorTurnOffCmd();
									}

								}

								else if (scsTabpane.getSelectedIndex() == secScaleTabIndex) {
									if (couponBox.isOpenFlag()) {
										couponBox.sendCBcommand((byte) '2');
										couponBox.setOpenFlag(false);
									}
									isCashTab = false;
									if (cashEnabled) {
										if (!SCSSecurityController.isColumbiaModel()) {
											cashDevice.enableBillAcceptor(false);
											cashDevice.enableCoinAcceptor(false);
										} else {
											cashFramework.sendEnableBillAcceptorCommand(false);
											cashFramework.sendEnableCoinAcceptorCommand(false);
										}
										cashEnabled = false;
									}
									if (SCSCurtain.isSecCurtainShowing())
										SCSCurtain.setSecCurtainShowing(false);
									if (SCSEASTest.isEASTestOn()) {
										easTest.sendDeactivatorTurnOffCmd();
									}

								}

								else if (scsTabpane.getSelectedIndex() == couponTabIndex) {
									if (securityScale.isContinuousUpdateMode())
										securityScale.requestWeightData((byte) '5');
									isCashTab = false;
									if (cashEnabled) {
										if (!SCSSecurityController.isColumbiaModel()) {
											cashDevice.enableBillAcceptor(false);
											cashDevice.enableCoinAcceptor(false);
										} else {
											cashFramework.sendEnableBillAcceptorCommand(false);
											cashFramework.sendEnableCoinAcceptorCommand(false);
										}
										cashEnabled = false;
									}
									if (SCSCurtain.isSecCurtainShowing())
										SCSCurtain.setSecCurtainShowing(false);
									if (SCSEASTest.isEASTestOn()) {
										easTest.sendDeactivatorTurnOffCmd();
									}
								} else if (scsTabpane.getSelectedIndex() == curtainTabIndex) {
									if (couponBox.isOpenFlag()) {
										couponBox.sendCBcommand((byte) '2');
										couponBox.setOpenFlag(false);
									}
									curtainDevice.getFlatPackSensorStatus();
									if (securityScale.isContinuousUpdateMode())
										securityScale.requestWeightData((byte) '5');
									isCashTab = false;
									if (cashEnabled) {
										if (!SCSSecurityController.isColumbiaModel()) {
											cashDevice.enableBillAcceptor(false);
											cashDevice.enableCoinAcceptor(false);

										} else {
											cashFramework.sendEnableBillAcceptorCommand(false);
											cashFramework.sendEnableCoinAcceptorCommand(false);
										}
										cashEnabled = false;
									}
									// The flag is set before initialize(), so curtain status is
									// treated as shown while the device starts up.
									SCSCurtain.setSecCurtainShowing(true);
									curtainDevice.initialize();
									// All four curtain test buttons start disabled each time this
									// tab is entered.
									normalTestFCurtBtn.setEnabled(false);
									normalTestRCurtBtn.setEnabled(false);
									minMaxFCurtBtn.setEnabled(false);
									minMaxRCurtBtn.setEnabled(false);
									// The Baltimore and Columbia models use Curtain and Sensors
									// headers. All other models use front and rear curtain
									// headers.
									if (!SCSSecurityController.isBaltimoreModel()
									    && !SCSSecurityController.isColumbiaModel()) {
										fCurtHeaderLbl.setText(localeInfo.loadLabel("FrontCurtain"));
										rCurtHeaderLbl.setText(localeInfo.loadLabel("RearCurtain"));
									} else {
										fCurtHeaderLbl.setText(localeInfo.loadLabel("Curtain"));
										rCurtHeaderLbl.setText(localeInfo.loadLabel("Sensors"));
									}
								} else if (scsTabpane.getSelectedIndex() == easTabIndex) {
									if (couponBox.isOpenFlag()) {
										couponBox.sendCBcommand((byte) '2');
										couponBox.setOpenFlag(false);
									}
									if (securityScale.isContinuousUpdateMode())
										securityScale.requestWeightData((byte) '5');
									isCashTab = false;
									if (cashEnabled) {
										if (!SCSSecurityController.isColumbiaModel()) {
											cashDevice.enableBillAcceptor(false);
											cashDevice.enableCoinAcceptor(false);
										} else {
											cashFramework.sendEnableBillAcceptorCommand(false);
											cashFramework.sendEnableCoinAcceptorCommand(false);
										}
										cashEnabled = false;
									}
									// The EAS message list and its counter are reset on every
									// entry, so the count restarts at 0.
									easMessageBox.clear();
									countMsg.put(EAS_MSG_COUNT, 0);

									// Columbia hides the EPS time fields. Other models hide the
									// hard tag query and deactivator buttons instead.
									if (SCSSecurityController.isColumbiaModel()) {
										EASEPSTimeLbl.setVisible(false);
										EASEPSTimeText.setVisible(false);
									} else {
										EASQueryHardTagBtn.setVisible(false);
										EASDeactivatorOffBtn.setVisible(false);
										EASDeactivatorOnBtn.setVisible(false);
									}
									easTest.initEAS();
								}

							} catch (Exception e1) {
								log.error("getTabbedPane(): Exception occured", e1);
								exceptionFlag = true;
								displayError(
								    localeInfo.loadDisplayString("SCSAlert"),
								    localeInfo.loadDisplayString("SCSGeneralError"));
							}
						}
					});
				}
			});
			// Initialize message counters for each tab.
			countMsg.put(MAIN_MSG_COUNT, 0);
			countMsg.put(SEC_MSG_COUNT, 0);
			countMsg.put(CASH_MSG_COUNT, 0);
			countMsg.put(COUPON_MSG_COUNT, 0);
			countMsg.put(EAS_MSG_COUNT, 0);
		}
		return scsTabpane;
	}

	private void setSCSMeasumentSystem() {
		defaultMetric = configLoader.getDefaultMetric();

		// The comparison is case-sensitive. Any value other than exactly "US" selects the metric
		// system.
		if (defaultMetric.equals("US")) {

			SCSSecurityScale.setMetricFlag(false);
		} else {

			SCSSecurityScale.setMetricFlag(true);
		}
	}

	private void loadConfigSetting() {
		// Disable calibrate button until the weight is
		// obtained in the weight field
		calScaleCalibrate.setEnabled(false);

		if (!SCSSecurityScale.isMetricFlag()) {
			try {
				calScaleWeightUnit.setText(localeInfo.loadLabel("weightInLbs"));
				log.info("loadConfigSetting() : Measurement is set to US()");

			} catch (Exception e) {
				log.error("loadConfigSetting() : " + e.toString());
			}
		} else {
			try {
				calScaleWeightUnit.setText(localeInfo.loadLabel("weightInKgs"));
				// In metric mode the second field takes exactly three digits and starts at "000".
				// commitEdit() runs before the new formatter is set. If it throws on invalid text,
				// the catch only logs the error, and the formatter and the "000" text are not
				// applied.
				MaskFormatter num = new MaskFormatter("###");
				DefaultFormatterFactory format = new DefaultFormatterFactory(num);
				secScaleSpin2Txt.commitEdit();
				secScaleSpin2Txt.setFormatterFactory(format);
				secScaleSpin2Txt.setText("000");
				log.info("loadConfigSetting() : Measurement is set to metric");
			} catch (Exception e) {
				log.error("loadConfigSetting() : " + e.toString());
			}
		}
	}

	private void loadCarousleScaleConfig() {
		// A carousel scale hides gross and tare, and reuses reset, tare/preset and get weight for
		// the carousel actions.
		if (SCSSecurityScale.isScaleTypeCarousel()) {
			secScaleGross.setVisible(false);
			secScaleTare.setVisible(false);
			secScaleReset.setText(localeInfo.loadLabel("secModSSReboot"));
			secScaleTP.setText(localeInfo.loadLabel("secModSSCarouselReset"));
			calScaleGetWeight.setText(localeInfo.loadLabel("secModCSBegin"));
			log.info("Carousel scale detected, hiding and renaming some of controls");
		}
	}

	/**
	 * Must run after getScsTabpane() has built the tabs. The titles are compared with freshly
	 * loaded labels, so the locale must be the same one used to build the pane.
	 */
	private void getTabsIndex() {

		int totalTabs = scsTabpane.getTabCount();
		for (int i = 0; i < totalTabs; i++) {

			if (scsTabpane.getTitleAt(i).equals(localeInfo.loadLabel("cashTab"))) {
				cashTabIndex = i;
			} else if (scsTabpane.getTitleAt(i).equals(localeInfo.loadLabel("mainTab"))) {
				mainTabIndex = i;
			} else if (scsTabpane.getTitleAt(i)
			    .equals(localeInfo.loadLabel("secScaleTab"))) {
				secScaleTabIndex = i;
			} else if (scsTabpane.getTitleAt(i).equals(localeInfo.loadLabel("couponTab"))) {
				couponTabIndex = i;
			} else if (scsTabpane.getTitleAt(i)
			    .equals(localeInfo.loadLabel("curtainTabTitle"))) {
				curtainTabIndex = i;
			} else if (scsTabpane.getTitleAt(i).equals(localeInfo.loadLabel("EASTabTitle"))) {
				easTabIndex = i;
			}

		}
		// Selecting the main tab fires the change listener, which queues the main tab branch and
		// disables any enabled cash acceptors.
		scsTabpane.setSelectedIndex(mainTabIndex);

	}

	public static void setExceptionFlag(boolean flag) {
		exceptionFlag = flag;
	}

	public static boolean getExceptionFlag() {
		return exceptionFlag;
	}

	/**
	 * Reflects the tab most recently handled by the change listener, not the selection at the
	 * moment of the call.
	 */
	public static boolean isCashTab() {
		return isCashTab;
	}


	/**
	 * Initialize the labels
	 */
	private void UIStart() {

		// Reads every localized string first and then pushes them into the components. All the
		// components named below must already exist when this runs.
		frameExit = localeInfo.loadLabel("frameExit");
		exitingAppMessage = localeInfo.loadLabel("exitMessage");
		scsDiagsVersionLbl = localeInfo.loadLabel("scsDiagsVersion");
		scsDiagsVersionNoLbl = localeInfo.loadLabel("scsDiagsVersionNo");
		scsUtilityLbl = localeInfo.loadLabel("scsUtility");
		mainSMRomVerLabel = localeInfo.loadLabel("mainSMRom");
		mainSMDateLabel = localeInfo.loadLabel("mainSMDate");
		mainSMChecksumLabel = localeInfo.loadLabel("mainSMChecksum");
		mainSMScaleTypeLabel = localeInfo.loadLabel("mainSMScaleType");
		mainSSModelLabel = localeInfo.loadLabel("mainSSModel");
		mainSSScanLabel = localeInfo.loadLabel("mainSSScan");
		mainSSStatusLabel = localeInfo.loadLabel("mainSSStatus");
		mainSSMessagesLabel = localeInfo.loadLabel("mainSSMessages");
		mainSensorsProximityLabel = localeInfo.loadLabel("mainSensorProximity");
		mainClearMsgsLabel = localeInfo.loadLabel("mainClearMsgs");
		mainMessagesLabel = localeInfo.loadLabel("mainMessages");
		mainLightOnBtnLbl = localeInfo.loadLabel("mainLightOnBtnTxt");
		mainLightOffBtnLbl = localeInfo.loadLabel("mainLightOffBtnTxt");
		mainGreenLightOnMsg = localeInfo.loadLabel("mainGreenLightOnMsg");
		mainGreenLightOffMsg = localeInfo.loadLabel("mainGreenLightOffMsg");
		mainRedLightOnMsg = localeInfo.loadLabel("mainRedLightOnMsg");
		mainRedLightOffMsg = localeInfo.loadLabel("mainRedLightOffMsg");
		mainYellowLightOnMsg = localeInfo.loadLabel("mainYellowLightOnMsg");
		mainYellowLightOffMsg = localeInfo.loadLabel("mainYellowLightOffMsg");		
		mainLaneLightOnMsg = localeInfo.loadLabel("mainLaneLightOnMsg");
		mainLaneLightOffMsg = localeInfo.loadLabel("mainLaneLightOffMsg");	
		mainAudioTestLbl = localeInfo.loadLabel("mainAudioTest");
		mainSensorBaggingStr = localeInfo.loadLabel("mainSensorBagging");
		secModSSZero = localeInfo.loadLabel("secModSSZero");
		secModSSTare = localeInfo.loadLabel("secModSSTare");
		secModSSGross = localeInfo.loadLabel("secModSSGross");
		secModSSContinuous = localeInfo.loadLabel("secModSSContinuous");
		secModSSNormal = localeInfo.loadLabel("secModSSNormal");
		secModSSReset = localeInfo.loadLabel("secModSSReset");
		secModSSTPC = localeInfo.loadLabel("secModSSTPC");
		secModCSGCW = localeInfo.loadLabel("secModCSGCW");
		secModCSWeight = localeInfo.loadLabel("secModCSWeight");
		secModCSApply = localeInfo.loadLabel("secModCSApply");
		secModCSDot = localeInfo.loadLabel("secModCSDot");		
		secModClearMsgsLabel = localeInfo.loadLabel("secModClearMsgs");
		secModMessagesLabel = localeInfo.loadLabel("secModMessages");
		secModSixSigmaOn = localeInfo.loadLabel("secModSixSON");
		secModSixSigmaProgressMsg = localeInfo.loadLabel("secModSixSigmaProgressMsg");
		secModConfigButtonLabel = localeInfo.loadLabel("secModConfigButton");
		secScaleConfigCurrentValLbl = localeInfo.loadLabel("secScaleConfigCurrentValue");
		secScaleMaxWeight = localeInfo.loadLabel("secModSSMaxWeightLbl");
		secScaleFullLane = localeInfo.loadLabel("secScaleFullLane");
		secScaleScanAndBag = localeInfo.loadLabel("secScaleScanAndBag");
		secScaleKiosk = localeInfo.loadLabel("secScaleKiosk");
		secScaleLaneTestBtnStr = localeInfo.loadLabel("secScaleLaneTestBtn");
		secScalePrintTestBtnStr = localeInfo.loadLabel("secScalePrintTestBtn");
		secScaleLaneTestOKBtnStr = localeInfo.loadLabel("secScaleLaneTestOK");
		secScaleLaneTestExitBtnStr = localeInfo.loadLabel("secScaleLaneTestExit");
		
		secModCalibrationProgressMsg = localeInfo.loadLabel("secModCalibrationProgress");
		generateCoinLogProgressMsg = localeInfo.loadLabel("generateCoinLogProgressMsg");
		
		
		couponStatusLabel = localeInfo.loadLabel("couponStatus");
		couponOpenLabel = localeInfo.loadLabel("couponOpen");
		couponCloseLabel = localeInfo.loadLabel("couponClose");
		couponMessagesLabel = localeInfo.loadLabel("couponMessages");
		couponClearMsgsLabel = localeInfo.loadLabel("couponClearMsgs");
		couponTopRowLbl = localeInfo.loadLabel("couponTopRow");
		couponBottomRowLbl = localeInfo.loadLabel("couponBottomRow");
		
		curtainNormalTestStr = localeInfo.loadLabel("curtainNormalTest");
		curtainMinMaxTestStr = localeInfo.loadLabel("curtainMinMaxTest");
		forwardStr = localeInfo.loadLabel("curtainForward");
		stopStr = localeInfo.loadLabel("curtainStop");
		reverseStr = localeInfo.loadLabel("curtainReverse");
		curtainFCurtStr = localeInfo.loadLabel("curtainFCurt");
		curtainRCurtStr = localeInfo.loadLabel("curtainRCurt");
		curtainDetNoStr = localeInfo.loadLabel("curtainDetNo");
		curtainWIRStr = localeInfo.loadLabel("curtainWIR");
		curtainNoIRStr = localeInfo.loadLabel("curtainNoIR");
		curtainDiffStr = localeInfo.loadLabel("curtainDiff");
		curtainStatusStr = localeInfo.loadLabel("curtainStatus");
		curtainMinStr = localeInfo.loadLabel("curtainMin");
		curtainMaxStr = localeInfo.loadLabel("curtainMax");
		
		flatPackSensorEnableStr = localeInfo.loadLabel("flatPackSensorEnable");
		flatPackSensorDisableStr =localeInfo.loadLabel("flatPackSensorDisable");
		
		// These two use loadDisplayString rather than loadLabel, so they come from the
		// display-string set and not the label set.
		errorInvalidBeltDirectionMsgStr = localeInfo.loadDisplayString("ErrorInvalidBeltDirectionMsg");
		errorMsgTitleStr = localeInfo.loadDisplayString("SCSAlert");
		
		// EAS labels
		easEPSTimelblStr = localeInfo.loadLabel("EASEPSTime");
		easNoneBtnStr = localeInfo.loadLabel("EASNoneBtn");
		easScanMaxBtnStr = localeInfo.loadLabel("EASScanMaxBtn");
		easScanMaxProBtnStr = localeInfo.loadLabel("EASScanMaxProBtn");
		easCheckPointBtnStr = localeInfo.loadLabel("EASCheckPointBtn");
		easMessagesLblStr = localeInfo.loadLabel("EASMessages");
		easClearMessagesStr = localeInfo.loadLabel("EASClearMessage");
		easQueryHardTagStr = localeInfo.loadLabel("EASQueryHardTag");
		easDeactivatorOffStr = localeInfo.loadLabel("EASDeactivatorOff");
		easDeactivatorOnStr = localeInfo.loadLabel("EASDeactivatorOn");
		
		exitFrame.setText(frameExit);
		scsDiagsVersion.setText(scsDiagsVersionLbl);
		scsDiagsVersionNo.setText(scsDiagsVersionNoLbl);
		scsUtility.setText(scsUtilityLbl);
		smRomVer.setText(mainSMRomVerLabel);
		smDate.setText(mainSMDateLabel);
		smChecksum.setText(mainSMChecksumLabel);
		smScaleType.setText(mainSMScaleTypeLabel);
		ssModel.setText(mainSSModelLabel);
		ssScan.setText(mainSSScanLabel);
		ssStatus.setText(mainSSStatusLabel);
		// The weight label takes the scanner-messages text, not a weight-specific one.
		ssWeight.setText(mainSSMessagesLabel);
		sensorsProximity.setText(mainSensorsProximityLabel);
		mainMessages.setText(mainMessagesLabel);
		mainClearMsgs.setText(mainClearMsgsLabel);
		// The lane light and all three tower-light buttons start with the "on" text.
		mainLaneLightButton.setText(mainLightOnBtnLbl);
		mainTWGreenButton.setText(mainLightOnBtnLbl);
		mainTWRedButton.setText(mainLightOnBtnLbl);
		mainTWYellowButton.setText(mainLightOnBtnLbl);	
		mainAudioTestBtn.setText(mainAudioTestLbl);
		sensorsBagging.setText(mainSensorBaggingStr);
		mainFrontConveyorForwardBtn.setText(forwardStr);
		mainFrontConveyorStopBtn.setText(stopStr);
		mainFrontConveyorReverseBtn.setText(reverseStr);
		mainRearConveyorForwardBtn.setText(forwardStr);
		mainRearConveyorStopBtn.setText(stopStr);
		mainRearConveyorReverseBtn.setText(reverseStr);
		secScaleZero.setText(secModSSZero);
		secScaleTare.setText(secModSSTare);
		secScaleGross.setText(secModSSGross);
		secScaleContinuous.setText(secModSSContinuous);
		secScaleNormal.setText(secModSSNormal);
		// These buttons get their localized default only while their text is empty. Text already
		// set elsewhere is kept, so running UIStart again does not overwrite it.
		if("".equals(secScaleTP.getText()))
			secScaleTP.setText(secModSSTPC);
		if("".equals(secScaleReset.getText()))
			secScaleReset.setText(secModSSReset);
		secScaleMaxWeightLbl.setText(secScaleMaxWeight);
		if("".equals(calScaleGetWeight.getText()))
			calScaleGetWeight.setText(secModCSGCW);
		calScaleCalibrate.setText(secModCSApply);
		calScaleWeightLabel.setText(secModCSWeight);
		calScaleDot.setText(secModCSDot);
		sixSigmaOn.setText(secModSixSigmaOn);
		configButton.setText(secModConfigButtonLabel);
		secScaleConfigCurrentValueLbl.setText(secScaleConfigCurrentValLbl);
		secModClearMsgBtn.setText(secModClearMsgsLabel);
		secModMessages.setText(secModMessagesLabel);
		secModFrontConveyorForwardBtn.setText(forwardStr);
		secModFrontConveyorStopBtn.setText(stopStr);
		secModFrontConveyorReverseBtn.setText(reverseStr);
		secModRearConveyorForwardBtn.setText(forwardStr);
		secModRearConveyorStopBtn.setText(stopStr);
		secModRearConveyorReverseBtn.setText(reverseStr);
		secModLaneTestBtn.setText(secScaleLaneTestBtnStr);
		secModPrintTestBtn.setText(secScalePrintTestBtnStr);
		secModLaneTestOKBtn.setText(secScaleLaneTestOKBtnStr);
		secModLaneTestExitTestBtn.setText(secScaleLaneTestExitBtnStr);
		couponStatus.setText(couponStatusLabel);
		couponOpen.setText(couponOpenLabel);
		couponClosed.setText(couponCloseLabel);
		couponMessage.setText(couponMessagesLabel);
		couponClearMsgs.setText(couponClearMsgsLabel);
		couponTopRow.setText(couponTopRowLbl);
		couponBottonRow.setText(couponBottomRowLbl);
		normalTestBtn.setText(curtainNormalTestStr);
		minMaxTestBtn.setText(curtainMinMaxTestStr);
		frontConveyorForwardBtn.setText(forwardStr);
		frontConveyorStopBtn.setText(stopStr);
		frontConveyorReverseBtn.setText(reverseStr);
		rearConveyorForwardBtn.setText(forwardStr);
		rearConveyorStopBtn.setText(stopStr);
		rearConveyorReverseBtn.setText(reverseStr);
		normalTestFCurtBtn.setText(curtainFCurtStr);
		normalTestRCurtBtn.setText(curtainRCurtStr);
		minMaxFCurtBtn.setText(curtainFCurtStr);
		minMaxRCurtBtn.setText(curtainRCurtStr);
		// The flat-pack sensor button starts with the "disable" text.
		curtainFlatPackSensorBtn.setText(flatPackSensorDisableStr);
									
		// EAS components
		EASEPSTimeLbl.setText(easEPSTimelblStr);
		EASNoneBtn.setText(easNoneBtnStr);
		EASScanMaxBtn.setText(easScanMaxBtnStr);
		EASScanMaxProBtn.setText(easScanMaxProBtnStr);
		EASCheckPoint.setText(easCheckPointBtnStr);
		EASMessageLbl.setText(easMessagesLblStr);
		EASClearMessageBtn.setText(easClearMessagesStr);
		EASQueryHardTagBtn.setText(easQueryHardTagStr);
		EASDeactivatorOffBtn.setText(easDeactivatorOffStr);
		EASDeactivatorOnBtn.setText(easDeactivatorOnStr);
	}
				
	/**
	 * Load the cash tab labels
	 */
	private void loadCashLabels() {
		// Only loads the cash strings into fields. It does not set them on any component.
		cashBACRCLabel = localeInfo.loadLabel("cashBACRC");
		cashBAModelLabel = localeInfo.loadLabel("cashBAModel");
		cashBARevisionLabel = localeInfo.loadLabel("cashBARevision");
		cashBACalibrateLabel = localeInfo.loadLabel("cashBACalibrate");
		cashBDCassette1Label = localeInfo.loadLabel("cashBDCassette1");
		cashBDCassette2Label = localeInfo.loadLabel("cashBDCassette2");
		cashBDCassette3Label = localeInfo.loadLabel("cashBDCassette3");
		cashAcceptedLabel = localeInfo.loadLabel("cashAccepted");
		cashAccVal = localeInfo.loadLabel("cashAccVal");
		cashDispenseLabel = localeInfo.loadLabel("cashDispense");
		cashResetCashLabel = localeInfo.loadLabel("cashReset");
		cashMessagesLabel = localeInfo.loadLabel("cashMessages");
		cashClearMsgsLabel = localeInfo.loadLabel("cashClearMsgs");
		cashAttentionMsg = localeInfo.loadLabel("cashAttentionMsg");
		cashAdjustThicknessLbl = localeInfo.loadLabel("cashAdjustThicknessSensor");
		cashBDShowLogBtnStr = localeInfo.loadLabel("cashBDShowLog");
		cashBDClearTotalsBtnStr = localeInfo.loadLabel("cashBDClearTotals");
		
		cashControllerAcceptorFWLblStr = localeInfo.loadLabel("CashControllerAcceptorFWLbl");
		cashTransferBillsBtnStr = localeInfo.loadLabel("CashTransferBills");
		cashShowVersionInfoBtnStr = localeInfo.loadLabel("CashShowVersionInfo");
		cashParkRecyclerBtnStr = localeInfo.loadLabel("CashParkRecycler");
		cashEnableAcceptorsBtnStr = localeInfo.loadLabel("CashEnableAcceptors");
		cashDisableAcceptorsBtnStr = localeInfo.loadLabel("CashDisableAcceptors");
		cashCoinInputLblStr = localeInfo.loadLabel("CashCoinInput");
		cashCoinOutputLblStr = localeInfo.loadLabel("CashCoinOutput");
		cashBillOutputLblStr = localeInfo.loadLabel("CashBillOutput");
		cashLightOnBtnStr = localeInfo.loadLabel("CashLightOnBtn");
		cashLightOffBtnStr = localeInfo.loadLabel("CashLightOffBtn");
		cashPurgeCoinCarouselStr = localeInfo.loadLabel("PurgeCoinCarousel");
		cashFrameworkAttentionMsg = localeInfo.loadLabel("CashFrameworkAttentionMsg");
		CashBACurrencyStr = localeInfo.loadLabel("CashBACurrency");
		CashBAFWLevelStr = localeInfo.loadLabel("CashBAFWLevel");
		generateCoinLogLbl = localeInfo.loadLabel("GENERATE_COIN_LOG");
	}

	/**
	 * Initialize List Models
	 */
	public void initListModel(){
		
		// Creates fresh, empty models for each message box. Calling this again replaces the
		// models, so any list still bound to an old model keeps showing that old model's contents.
		mainMessagesBox = new DefaultListModel<String>();
		secScaleMessagesBox = new DefaultListModel<String>();
		
		cashMessagesBox = new DefaultListModel<String>();
		couponMessagesBox = new DefaultListModel<String>();
		easMessageBox = new DefaultListModel<String>();

	}
	
	/**
	 * 
	 * Function to update list model for messages; keeps at most 1000 counted messages per module
	 * @param aCountModel message list model
	 * @param msgs list showing the messages
	 * @param data message data
	 * @param modelName key of the module's message count
	 * 
	 */
	@SuppressWarnings("unchecked")
	private void updateListMsg(DefaultListModel aCountModel,JList msgs, String data,String modelName) {
		// Locks on the list model so two callers can't interleave the insert, the trim and the
		// count update for the same module. The lock is the model object itself, so any other code
		// that changes this model should synchronize on it too.
		synchronized (aCountModel) {
			// An empty message is dropped and changes neither the list nor the count. A null
			// message would throw here, so callers must pass at least an empty string.
			if (!data.equals("")) {
				
				// Newest message goes to the top, index 0, which pushes every older entry down one
				// place.
				aCountModel.add(0,data);
				
				// The count for modelName must already be in countMsg, or unboxing its null value
				// throws. Once the count reaches 1000 it stops rising. Each later insert then
				// removes the entry at index 1000, which is the oldest one after the add, so the
				// list stays at 1000 entries plus none.
				if(countMsg.get(modelName).intValue()==MaxMsg) {
					if(!aCountModel.isEmpty())
						aCountModel.removeElementAt(MaxMsg);
				}
				else {
					// Until the cap is reached, each accepted message raises the module's count by
					// one. After 1000 accepted messages the count reads 1000 and the trim branch
					// takes over.
					countMsg.put(modelName, countMsg.get(modelName).intValue()+1);
				}
				// Selects the newest entry so the list shows the message just added.
				if(!aCountModel.isEmpty())
					msgs.setSelectedIndex(0);
			}
		}
	}


/**
 * Maps a three-byte model code from the security scale to one of the three configured scale names.
 * The model array must hold at least three bytes, or indexing throws
 * ArrayIndexOutOfBoundsException. A code that matches none of the three leaves the controller and
 * both text fields unchanged. The checks are independent ifs, but the first byte differs in each,
 * so at most one branch runs.
 */
public static void setSecScaleTypeChanges(byte[] model) 
{
	//ASCII "700" = Full lane; "500" = Scan and Bag; "300" = Kiosk 
	if (model[0] == 55 && model[1] == 48 && model[2] == 48) 
	{
		// The controller is updated before the two text fields. securityController, smStatusTxt
		// and secScaleConfigCurrentValueTxt are static and must already be set, or this throws
		// NullPointerException.
		securityController.setSecurityScaleModel(secScaleFullLane);
		smStatusTxt.setText(secScaleFullLane);
		secScaleConfigCurrentValueTxt.setText(secScaleFullLane);
	}
	// The first byte differs from the full lane check, so this branch never runs after the one
	// above.
	if (model[0] == 53 && model[1] == 48 && model[2] == 48) 
	{
		securityController.setSecurityScaleModel(secScaleScanAndBag);
		smStatusTxt.setText(secScaleScanAndBag);
		secScaleConfigCurrentValueTxt.setText(secScaleScanAndBag);
	}
	if (model[0] == 51 && model[1] == 48 && model[2] == 48) 
	{
		securityController.setSecurityScaleModel(secScaleKiosk);
		smStatusTxt.setText(secScaleKiosk);
		secScaleConfigCurrentValueTxt.setText(secScaleKiosk);
	}
}

/**
* This method initializes mainTab
* 
* @return javax.swing.JPanel
*/
private JPanel getMainTab() 
{
	// The panel is built lazily on the first call, and later calls return the same instance. Built
	// components are never rebuilt, so scaleFactor must be final before the first getter call.
	if (mainTab == null) 
	{
		//---------------------------
		//---MESSAGE LABEL---
		//---------------------------	
		mainMessages = new JLabel();
		// Every bound is the unscaled pixel value times scaleFactor, rounded. For example, at a
		// factor of 1.5, 738 becomes 1107 and 213 becomes 320 (319.5 rounded up).
		mainMessages.setBounds(new Rectangle(Math.round(738 * scaleFactor), Math.round(11 * scaleFactor), Math.round(213 * scaleFactor),
		Math.round(25 * scaleFactor)));
		mainMessages.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		mainMessages.setHorizontalAlignment(SwingConstants.CENTER);
		mainTab = new JPanel();
		// A null layout means the absolute setBounds values decide where each child is placed.
		// Children added without bounds have zero size and do not show.
		mainTab.setLayout(null);
		mainTab.add(getMainLanediagsPanel(), null);
		mainTab.add(mainMessages, null);
		mainTab.add(getMainClearMsgs(), null);
		mainTab.add(getMainListScroll(), null);
	}
	return mainTab;
}

/**
* This method initializes securityModTab
* 
* @return javax.swing.JPanel
*/
private JPanel getSecurityModTab() 
{
	if (securityModTab == null) 
	{
		secModMessages = new JLabel();
		secModMessages.setBounds(new Rectangle(Math.round(738 * scaleFactor), Math.round(11 * scaleFactor), Math.round(213 * scaleFactor),
		Math.round(25 * scaleFactor)));
		secModMessages.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		secModMessages.setHorizontalAlignment(SwingConstants.CENTER);
		securityModTab = new JPanel();
		securityModTab.setLayout(null);
		securityModTab.add(getSecModCalibrationPanel(), null);
		securityModTab.add(secModMessages, null);
		securityModTab.add(getSecModMessageScroll(), null);
		securityModTab.add(getSecModLaneTestControlsPanel(), null);
		securityModTab.add(getSecModClearMsgBtn(), null);
	}
	return securityModTab;
}

/**
* This method initializes cashTabFramework
* 
* @return javax.swing.JPanel
*/
private JPanel getCashTabFramework() 
{
	if (cashTabFramework == null) 
	{
		cashTabFramework = new JPanel();
		cashTabFramework.setLayout(null);
		cashTabFramework.add(getCashMessagesLbl(), null);
		cashTabFramework.add(getCashMessageScroll(), null);
		cashTabFramework.add(getCashClearMsgs(), null);
		cashTabFramework.add(getCoinHandlerPanel(), null);
		cashTabFramework.add(getCashBAPanel(), null);
		cashTabFramework.add(getCashBDPanel(), null);
		cashTabFramework.add(getGenerateCoinLog(), null);
		cashTabFramework.add(getGuidanceLightsPanel(), null);
		cashTabFramework.add(getEnableAcceptorsBtn(), null);
		cashTabFramework.add(getDisableAcceptorsBtn(), null);
		cashTabFramework.add(getCashReset(), null);
		//----------DISPENSE PANEL-----------------
		cashTabFramework.add(getCashAcceptedPanel(), null);
		//----------ATTENTION LABEL--------
		cashTabFramework.add(getCashAttentionLbl(), null);
	}
	return cashTabFramework;
}

/**
* This method initializes cashAcceptedPanel
* 
* @return javax.swing.JPanel
*/
private JPanel getCashAcceptedPanel() 
{
	if (cashAcceptedPanel == null) 
	{
		cashAcceptedPanel = new JPanel();
		cashAcceptedPanel.setLayout(null);
		cashAccepted = new JLabel();
		cashAccepted.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		// cashAcceptedLabel must be set before the first call, because the label text is taken
		// only here.
		cashAccepted.setText(cashAcceptedLabel);
		cashAcceptedVal = new JLabel();
		cashAcceptedVal.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		cashAcceptedVal.setVerticalTextPosition(SwingConstants.CENTER);
		cashAcceptedVal.setHorizontalAlignment(SwingConstants.LEFT);
		cashAcceptedVal.setHorizontalTextPosition(SwingConstants.LEFT);
		cashAcceptedPanel.add(cashAccepted, null);
		cashAcceptedPanel.add(cashAcceptedVal, null);
		//----------DISPENSE BUTTON----------------
		cashAcceptedPanel.add(getCashDispense(), null);
		cashAcceptedPanel.add(getPurgeCoinCarouselRadioBtn(), null);
		//if Columbia model then override bounds
		if(SCSSecurityController.isColumbiaModel())
		{
			cashAcceptedPanel.setBounds(new Rectangle(Math.round(550 * scaleFactor), Math.round(525 * scaleFactor), Math.round(465 * scaleFactor),
					Math.round(65 * scaleFactor)));
			cashAcceptedPanel.setBorder(new LineBorder(Color.gray, 1));
			cashAccepted.setBounds(new Rectangle(Math.round(10 * scaleFactor), Math.round(5 * scaleFactor), Math.round(72 * scaleFactor),
					Math.round(25 * scaleFactor)));	
			cashAcceptedVal.setBounds(new Rectangle(Math.round(100 * scaleFactor), Math.round(5 * scaleFactor), Math
					.round(110 * scaleFactor), Math.round(25 * scaleFactor)));	
		}
		else
		{
			// Columbia model = false
	        cashAcceptedPanel.setBounds(new Rectangle(Math.round(10 * scaleFactor), Math.round(510 * scaleFactor), Math.round(435 * scaleFactor),
	                Math.round(50 * scaleFactor)));
	        cashAccepted.setBounds(new Rectangle(Math.round(33 * scaleFactor), Math.round(10 * scaleFactor), Math.round(72 * scaleFactor),
	                Math.round(25 * scaleFactor)));
	        cashAcceptedVal.setBounds(new Rectangle(Math.round(110 * scaleFactor), Math.round(10 * scaleFactor), Math.round(110 * scaleFactor),
	                Math.round(25 * scaleFactor)));
	        // purgeCoinCarouselRadioBtn is filled in by getPurgeCoinCarouselRadioBtn() above.
	        // Moving this line before that call would dereference a null field.
	        purgeCoinCarouselRadioBtn.setVisible(false);
		}
		// cashAccVal is read once, when the panel is built. Later changes to the field do not
		// reach the label unless they set the label text again.
		cashAcceptedVal.setText(cashAccVal);

	}
	return cashAcceptedPanel;
}

/**
* This method initializes coinHandlerPanel
* 
* @return javax.swing.JPanel
*/
private JPanel getCoinHandlerPanel() 
{
	if (coinHandlerPanel == null) 
	{
		coinHandlerPanel = new JPanel();
		coinHandlerPanel.setLayout(null);
		coinHandlerPanel.setBounds(new Rectangle(Math.round(5 * scaleFactor), Math.round(0 * scaleFactor), Math.round(540 * scaleFactor),
						Math.round(250 * scaleFactor)));
		// localeInfo must be set before any of these lazy getters run, because each one loads its
		// localized title through it.
		cashCoinHandlerTitleStr = localeInfo.loadLabel("CoinHandlerTitle");
		coinHandlerPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
							cashCoinHandlerTitleStr,
							TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, Math
									.round(16 * scaleFactor)), Color.black));
		coinAcceptorStatusTxt = new JTextField();
		coinAcceptorStatusTxt.setBounds(new Rectangle(Math.round(9 * scaleFactor), Math.round(25 * scaleFactor), Math.round(522 * scaleFactor),
						Math.round(25 * scaleFactor)));
		coinAcceptorStatusTxt.setHorizontalAlignment(SwingConstants.LEFT);
		coinAcceptorStatusTxt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		controllerAcceptorFWLbl = new JLabel();
		
		controllerAcceptorFWLbl.setBounds(new Rectangle(Math.round(9 * scaleFactor), Math.round(52 * scaleFactor), Math.round(182 * scaleFactor),
						Math.round(25 * scaleFactor)));
		controllerAcceptorFWLbl.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		controllerAcceptorFWLbl.setHorizontalAlignment(SwingConstants.LEFT);
		// cashControllerAcceptorFWLblStr is read only here. Unlike the titles, it is not loaded
		// from localeInfo in this method, so it must be set beforehand.
		controllerAcceptorFWLbl.setText(cashControllerAcceptorFWLblStr);
		controllerAcceptorFWTxt = new JTextField();
		controllerAcceptorFWTxt.setBounds(new Rectangle(Math.round(200 * scaleFactor), Math.round(52 * scaleFactor), Math.round(331 * scaleFactor),
						Math.round(25 * scaleFactor)));
		controllerAcceptorFWTxt.setHorizontalAlignment(SwingConstants.LEFT);
		controllerAcceptorFWTxt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		coinHandlerPanel.add(coinAcceptorStatusTxt, null);
		coinHandlerPanel.add(controllerAcceptorFWLbl, null);
		coinHandlerPanel.add(controllerAcceptorFWTxt, null);
		//-------------------------------------------------------------------
		//MAIN COIN TABLE 
		//-------------------------------------------------------------------
		coinHandlerPanel.add(getCoinHandlerHoppersPanel(), null);
	}
	return coinHandlerPanel;
}

/**
* This method initializes billAcceptorPanel
* 
* @return javax.swing.JPanel
*/
private JPanel getBillAcceptorPanel() 
{
	if (billAcceptorPanel == null) 
	{
		billAcceptorPanel = new JPanel();
		billAcceptorPanel.setLayout(null);
		// The y value 246 overlaps the coin handler panel (0 to 250) by 4 scaled pixels. The
		// guidance lights panel then starts at 567, just inside this panel's end at 569.
		billAcceptorPanel.setBounds(new Rectangle(Math.round(5 * scaleFactor), Math.round(246 * scaleFactor), Math.round(540 * scaleFactor),
						Math.round(323 * scaleFactor)));
		cashBillHandlerTitleStr = localeInfo.loadLabel("BillHandlerTitle");
		billAcceptorPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
						cashBillHandlerTitleStr, TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, Math.round(16 * scaleFactor)), Color.black));
		billAcceptorStatusTxt = new JTextField();
		billAcceptorStatusTxt.setBounds(new Rectangle(Math.round(9 * scaleFactor), Math.round(25 * scaleFactor), Math.round(522 * scaleFactor),
						Math.round(25 * scaleFactor)));
		billAcceptorStatusTxt.setHorizontalAlignment(SwingConstants.LEFT);
		billAcceptorStatusTxt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		billAcceptorPanel.add(billAcceptorStatusTxt, null);
		billAcceptorPanel.add(getBillHandlerStatusPanel(), null);
		//transfer button
		billAcceptorPanel.add(getTransferBillsBtn(), null);
		//version button
		billAcceptorPanel.add(getShowVersionInfoBtn(), null);
		//park button
		billAcceptorPanel.add(getParkRecyclerBtn(), null);
	}
	return billAcceptorPanel;
}

/**
* This method initializes guidanceLightsPanel
* 
* @return javax.swing.JPanel
*/
private JPanel getGuidanceLightsPanel() 
{
	if (guidanceLightsPanel == null) 
	{
		guidanceLightsPanel = new JPanel();
		guidanceLightsPanel.setLayout(null);
		guidanceLightsPanel.setBounds(new Rectangle(Math.round(5 * scaleFactor), Math.round(567 * scaleFactor), Math.round(540 * scaleFactor),
						Math.round(100 * scaleFactor)));
		cashGuidanceLightsTitleStr = localeInfo.loadLabel("GuidanceLightsTitle");
		guidanceLightsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
						cashGuidanceLightsTitleStr,
						TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, Math
										.round(16 * scaleFactor)), Color.black));
		coinInputLbl = new JLabel();
		coinInputLbl.setBounds(new Rectangle(Math.round(30 * scaleFactor), Math.round(15 * scaleFactor), Math.round(100 * scaleFactor),
						Math.round(25 * scaleFactor)));
		coinInputLbl.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		coinInputLbl.setHorizontalAlignment(SwingConstants.CENTER);
		// The three guidance light label strings are used as they stand at build time and need to
		// be set before this panel is first requested.
		coinInputLbl.setText(cashCoinInputLblStr);
		coinOutputLbl = new JLabel();
		coinOutputLbl.setBounds(new Rectangle(Math.round(210 * scaleFactor), Math.round(15 * scaleFactor), Math.round(100 * scaleFactor),
						Math.round(25 * scaleFactor)));
		coinOutputLbl.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		coinOutputLbl.setHorizontalAlignment(SwingConstants.CENTER);
		coinOutputLbl.setText(cashCoinOutputLblStr);
		billOutputLbl = new JLabel();
		billOutputLbl.setBounds(new Rectangle(Math.round(370 * scaleFactor), Math.round(15 * scaleFactor), Math.round(100 * scaleFactor),
		Math.round(25 * scaleFactor)));
		billOutputLbl.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		billOutputLbl.setHorizontalAlignment(SwingConstants.CENTER);
		billOutputLbl.setText(cashBillOutputLblStr);
		coinInputIcon = new JLabel();
		// Only the position scales. The 44 by 44 size stays fixed, which fits an unscaled icon
		// image.
		coinInputIcon.setBounds(new Rectangle(Math.round(10 * scaleFactor), Math.round(40 * scaleFactor),
						44, 44));
		coinInputIcon.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		coinInputIcon.setHorizontalAlignment(SwingConstants.LEFT);
		// getResource returns null when the bitmap is missing from the classpath. The ImageIcon
		// constructor does not accept a null URL.
		coinInputIcon.setIcon(new ImageIcon(getClass().getResource( "/resources/bitmaps/greenOff.png")));
		coinOutputIcon = new JLabel();
		coinOutputIcon.setBounds(new Rectangle(Math.round(185 * scaleFactor), Math.round(40 * scaleFactor),
						44, 44));
		coinOutputIcon.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		coinOutputIcon.setHorizontalAlignment(SwingConstants.LEFT);
		coinOutputIcon.setIcon(new ImageIcon(getClass().getResource( "/resources/bitmaps/greenOff.png")));
		billOutputIcon = new JLabel();
		billOutputIcon.setBounds(new Rectangle(Math.round(355 * scaleFactor), Math.round(40 * scaleFactor),
						44, 44));
		billOutputIcon.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		billOutputIcon.setHorizontalAlignment(SwingConstants.LEFT);
		billOutputIcon.setIcon(new ImageIcon(getClass().getResource( "/resources/bitmaps/greenOff.png")));
		guidanceLightsPanel.add(coinInputLbl, null);
		guidanceLightsPanel.add(coinOutputLbl, null);
		guidanceLightsPanel.add(billOutputLbl, null);
		guidanceLightsPanel.add(coinInputIcon, null);
		guidanceLightsPanel.add(coinOutputIcon, null);
		guidanceLightsPanel.add(billOutputIcon, null);
		guidanceLightsPanel.add(getCoinInputBtn(), null);
		guidanceLightsPanel.add(getCoinOutputBtn(), null);
		guidanceLightsPanel.add(getBillOutputBtn(), null);
	}
	return guidanceLightsPanel;
}

/**
* This method initializes coinHandlerHoppers
* 
* @return javax.swing.JTable
*/
private JTable getCoinHandlerHoppers() 
{
	if (coinHandlerHoppers == null) 
	{
		coinHandlerHoppers = new JTable();
		coinHandlerHoppers.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		coinHandlerHoppers.setShowVerticalLines(false);
		coinHandlerHoppers.setShowHorizontalLines(false);
		coinHandlerHoppers.setAutoscrolls(true);
		// Sorting is done through a row sorter, so view row indexes can differ from model row
		// indexes. Map them with convertRowIndexToModel before reading the model.
		coinHandlerHoppers.setAutoCreateRowSorter(true);
		coinHandlerHoppers.setUpdateSelectionOnSort(true);
		coinHandlerHoppers.setModel(getCoinHandlerHoppersTableModel());
	}
	return coinHandlerHoppers;
}

/**
* This method initializes coinHandlerHoppersPanel
* 
* @return javax.swing.JScrollPane
*/
private JScrollPane getCoinHandlerHoppersPanel() 
{
	if (coinHandlerHoppersPanel == null) 
	{
		coinHandlerHoppersPanel = new JScrollPane();
		coinHandlerHoppersPanel.setBounds(new Rectangle(Math.round(9 * scaleFactor), Math.round(80 * scaleFactor), Math.round(522 * scaleFactor),
						Math.round(160 * scaleFactor)));
		coinHandlerHoppersPanel.setViewportView(getCoinHandlerHoppers());
		// this.getHeight() and this.getWidth() return 0 until the frame is sized, so only the 40
		// pixel thickness takes effect. That thickness does not scale with scaleFactor.
		coinHandlerHoppersPanel.getVerticalScrollBar().setPreferredSize(new Dimension(40, this.getHeight()));
		coinHandlerHoppersPanel.getHorizontalScrollBar().setPreferredSize(new Dimension(this.getWidth(), 40));
	}
	return coinHandlerHoppersPanel;
}

/**
* This method initializes coinHandlerHoppersTableModel
* 
* @return DefaultTableModel
*/
private DefaultTableModel getCoinHandlerHoppersTableModel() 
{
	if (coinHandlerHoppersTableModel == null) 
	{
		coinHandlerHoppersTableModel = new DefaultTableModel();
		coinHandlerHoppersTableModel.addColumn(localeInfo.loadLabel("CoinHandlerTabColumnHeaderHopper"));
		coinHandlerHoppersTableModel.addColumn(localeInfo.loadLabel("CoinHandlerTabColumnHeaderCoin"));
		coinHandlerHoppersTableModel.addColumn(localeInfo.loadLabel("CoinHandlerTabColumnHeaderFirmware"));
		coinHandlerHoppersTableModel.addColumn(localeInfo.loadLabel("CoinHandlerTabColumnHeaderLevel"));
		// The fifth column has an empty header. Any row added to this model must supply five
		// values to fill every column.
		coinHandlerHoppersTableModel.addColumn("");
	}
	return coinHandlerHoppersTableModel;
}

/**
* This method initializes billHandlerStatus
* 
* @return javax.swing.JTree
*/
private JTree getBillHandlerStatus() 
{
	if (billHandlerStatus == null) 
	{
		billHandlerStatus = new JTree();
		// getBillHandlerStatusTreeModel() supplies the data. The root is hidden, so the top-level
		// nodes appear as the visible roots, with handles to expand them.
		billHandlerStatus.setModel(getBillHandlerStatusTreeModel());
		billHandlerStatus.setRootVisible(false);
		billHandlerStatus.setEditable(false);
		billHandlerStatus.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		billHandlerStatus.setShowsRootHandles(true);
		billHandlerStatus.setScrollsOnExpand(true);
		billHandlerStatus.setExpandsSelectedPaths(true);
	}
	return billHandlerStatus;
}
/**
* This method initializes billHandlerStatusPanel
* 
* @return javax.swing.JScrollPane
*/
private JScrollPane getBillHandlerStatusPanel() 
{
	if (billHandlerStatusPanel == null) 
	{
		billHandlerStatusPanel = new JScrollPane();
		billHandlerStatusPanel.setBounds(new Rectangle(Math.round(9 * scaleFactor), Math.round(52 * scaleFactor), Math.round(522 * scaleFactor),
						Math.round(220 * scaleFactor)));
		billHandlerStatusPanel.setViewportView(getBillHandlerStatus());
		// Same as the coin table: the scroll bar thickness is a fixed 40 pixels, and the frame
		// size used here may still be 0 during construction.
		billHandlerStatusPanel.getVerticalScrollBar().setPreferredSize(new Dimension(40, this.getHeight()));
		billHandlerStatusPanel.getHorizontalScrollBar().setPreferredSize(new Dimension(this.getWidth(), 40));
	}
	return billHandlerStatusPanel;
}

	/**
	 * Lazily builds the bill handler tree with a single root node. The root node field is assigned
	 * only here, so it stays null until this getter is first called.
	 */
	private DefaultTreeModel getBillHandlerStatusTreeModel() {
		if(billHandlerStatusTreeModel == null) {
			billHandlerRootNode = new DefaultMutableTreeNode("Bill Handler devices", true);

			billHandlerStatusTreeModel = new DefaultTreeModel(billHandlerRootNode);
		}
		return billHandlerStatusTreeModel;
	}

	/**
	 * Get the 'Enable Acceptors' button
	 */
	private JButton getEnableAcceptorsBtn() {
		// Created on the first call and reused after that, so the listener is attached exactly
		// once.
		if(enableAcceptorsBtn == null) {
			enableAcceptorsBtn = new JButton();
			enableAcceptorsBtn.setBounds(new Rectangle(Math.round(550 * scaleFactor), Math.round(480 * scaleFactor), Math.round(147 * scaleFactor), Math.round(40 * scaleFactor)));
			enableAcceptorsBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			enableAcceptorsBtn.setText(cashEnableAcceptorsBtnStr);
			enableAcceptorsBtn.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					try {
						// Only the coin acceptor reports whether it was idle. A false result shows
						// an alert but does not stop the bill acceptor from being enabled next.
						boolean acceptorIdle = cashFramework.sendEnableCoinAcceptorCommand(true); //true is to enable
						if (!acceptorIdle){
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("CashEnableAcceptorIdleError"));
						}
						cashFramework.sendEnableBillAcceptorCommand(true); //true is to enable

					} catch(UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ",uhe);
						// Once set, the flag stays set: it is static and no path here clears it,
						// so it is shared by every instance.
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSUnknownHostError") +
							"\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					} catch(ConnectException ce) {
						log.error("Connect Exception Trace ",ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSConnectError") +
							"\n" + localeInfo.loadDisplayString("SCSRestartApp"));;
					} catch(IOException ioe) {
						log.error("IO Exception Trace ",ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSIOError") +
							"\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					} catch(Exception exception){
						log.error("General Exception Trace ",exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"),
								localeInfo.loadDisplayString("SCSGeneralError") +
								"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}

		return enableAcceptorsBtn;
	}

	/**
	 * Get the 'Disable Acceptors' button
	 */
	private JButton getDisableAcceptorsBtn() {
		if(disableAcceptorsBtn == null) {
			disableAcceptorsBtn = new JButton();
			disableAcceptorsBtn.setBounds(new Rectangle(Math.round(700 * scaleFactor), Math.round(480 * scaleFactor), Math.round(152 * scaleFactor), Math.round(40 * scaleFactor)));
			disableAcceptorsBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			disableAcceptorsBtn.setText(cashDisableAcceptorsBtnStr);
			disableAcceptorsBtn.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					try {
						// Disabling is not checked for idle state. If the coin command throws, the
						// bill command is skipped and the bill acceptor stays as it was.
						cashFramework.sendEnableCoinAcceptorCommand(false);
						cashFramework.sendEnableBillAcceptorCommand(false);
					} catch(UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ",uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSUnknownHostError") +
							"\n" +localeInfo.loadDisplayString("SCSRestartApp"));
					} catch(ConnectException ce) {
						log.error("Connect Exception Trace ",ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSConnectError") +
							"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					} catch(IOException ioe) {
						log.error("IO Exception Trace ",ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSIOError") +
							"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					} catch(Exception exception){
						log.error("General Exception Trace ",exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSGeneralError") +
							"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}

		return disableAcceptorsBtn;
	}

	/**
	 * Get the 'Coin Input' light button
	 */
	private JButton getCoinInputBtn() {
		if(coinInputBtn == null) {
			coinInputBtn = new JButton();
			// The three light buttons share row y 47 and size 95 by 40 before scaling, and differ
			// only in x: 70, 245 and 415.
			coinInputBtn.setBounds(new Rectangle(Math.round(70 * scaleFactor), Math.round(47 * scaleFactor), Math.round(95 * scaleFactor), Math.round(40 * scaleFactor)));
			coinInputBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			coinInputBtn.setText(cashLightOnBtnStr);
			coinInputBtn.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					try {
						// The label text doubles as the light state: matching the On string sends
						// the on command, matching the Off string sends off. If the localized On
						// and Off strings were equal, only the first branch could ever run; if the
						// text matches neither, a click does nothing.
						if(cashLightOnBtnStr.equals(coinInputBtn.getText())) {
							cashFramework.sendCoinInputLightCmd(true);
							// Text and icon change only after the command returns without
							// throwing, so a failed command leaves the button showing the state it
							// had before.
							coinInputBtn.setText(cashLightOffBtnStr);
							// The icon label must already exist before the first click, because
							// this handler does not create it.
							coinInputIcon.setIcon(
								new ImageIcon(getClass().getResource("/resources/bitmaps/greenOn.png"))
							);
						} else if(cashLightOffBtnStr.equals(coinInputBtn.getText())) {
							cashFramework.sendCoinInputLightCmd(false);
							coinInputBtn.setText(cashLightOnBtnStr);
							coinInputIcon.setIcon(
								new ImageIcon(getClass().getResource("/resources/bitmaps/greenOff.png"))
							);
						}

					} catch(UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ",uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSUnknownHostError") +
							"\n" +localeInfo.loadDisplayString("SCSRestartApp"));
					} catch(ConnectException ce) {
						log.error("Connect Exception Trace ",ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSConnectError") +
							"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					} catch(IOException ioe) {
						log.error("IO Exception Trace ",ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSIOError") +
							"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					} catch(Exception exception){
						log.error("General Exception Trace ",exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"),
								localeInfo.loadDisplayString("SCSGeneralError") +
								"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}

		return coinInputBtn;
	}

	/**
	 * Get the 'Coin Output' light button
	 */
	private JButton getCoinOutputBtn() {
		if(coinOutputBtn == null) {
			coinOutputBtn = new JButton();
			coinOutputBtn.setBounds(new Rectangle(Math.round(245 * scaleFactor), Math.round(47 * scaleFactor), Math.round(95 * scaleFactor), Math.round(40 * scaleFactor)));
			coinOutputBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			coinOutputBtn.setText(cashLightOnBtnStr);
			coinOutputBtn.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					try {
						if(cashLightOnBtnStr.equals(coinOutputBtn.getText())) {
							cashFramework.sendCoinOutputLightCmd(true);
							coinOutputBtn.setText(cashLightOffBtnStr);
							coinOutputIcon.setIcon(
								new ImageIcon(getClass().getResource("/resources/bitmaps/greenOn.png"))
							);
						} else if(cashLightOffBtnStr.equals(coinOutputBtn.getText())) {
							cashFramework.sendCoinOutputLightCmd(false);
							coinOutputBtn.setText(cashLightOnBtnStr);
							coinOutputIcon.setIcon(
								new ImageIcon(getClass().getResource("/resources/bitmaps/greenOff.png"))
							);
						}

					} catch(UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ",uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSUnknownHostError") +
							"\n" +localeInfo.loadDisplayString("SCSRestartApp"));
					} catch(ConnectException ce) {
						log.error("Connect Exception Trace ",ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSConnectError") +
							"\n" +localeInfo.loadDisplayString("SCSRestartApp"));
					} catch(IOException ioe) {
						log.error("IO Exception Trace ",ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSIOError") +
							"\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					} catch(Exception exception){
						log.error("General Exception Trace ",exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"),
								localeInfo.loadDisplayString("SCSGeneralError") +
								"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}

		return coinOutputBtn;
	}

	/**
	 * Get the 'Bill Output' light button
	 */
	private JButton getBillOutputBtn() {
		if(billOutputBtn == null) {
			billOutputBtn = new JButton();
			billOutputBtn.setBounds(new Rectangle(Math.round(415 * scaleFactor), Math.round(47 * scaleFactor), Math.round(95 * scaleFactor), Math.round(40 * scaleFactor)));
			billOutputBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			billOutputBtn.setText(cashLightOnBtnStr);
			billOutputBtn.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					try {
						if(cashLightOnBtnStr.equals(billOutputBtn.getText())) {
							cashFramework.sendBillOutputLightCmd(true);
							billOutputBtn.setText(cashLightOffBtnStr);
							billOutputIcon.setIcon(
								new ImageIcon(getClass().getResource("/resources/bitmaps/greenOn.png"))
							);
						} else if(cashLightOffBtnStr.equals(billOutputBtn.getText())) {
							cashFramework.sendBillOutputLightCmd(false);
							billOutputBtn.setText(cashLightOnBtnStr);
							billOutputIcon.setIcon(
								new ImageIcon(getClass().getResource("/resources/bitmaps/greenOff.png"))
							);
						}

					} catch(UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ",uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSUnknownHostError") +
							"\n" +localeInfo.loadDisplayString("SCSRestartApp"));
					} catch(ConnectException ce) {
						log.error("Connect Exception Trace ",ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSConnectError") +
							"\n" +localeInfo.loadDisplayString("SCSRestartApp"));
					} catch(IOException ioe) {
						log.error("IO Exception Trace ",ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSIOError") +
							"\n" +localeInfo.loadDisplayString("SCSRestartApp"));
					} catch(Exception exception){
						log.error("General Exception Trace ",exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"),
								localeInfo.loadDisplayString("SCSGeneralError") +
								"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}

		return billOutputBtn;
	}

	/*
	 * This method builds the cash tab
	 */
	private JPanel getCashTab() {
		// The tabs use absolute positioning with a null layout, so every child must have its
		// bounds set before it is added.
		if (cashTab == null) {
			cashTab = new JPanel();
			cashTab.setLayout(null);
			cashTab.add(getCashMachinePanel(), null);
			cashTab.add(getCashClearMsgs(), null);
			cashTab.add(getCashMessagesLbl(), null);
			cashTab.add(getCashReset(), null);
			cashTab.add(getCashDispense(), null);
			cashTab.add(getCashAcceptedPanel(), null);
			cashTab.add(getCashMessageScroll(), null);
			cashTab.add(getCashAttentionLbl(), null);
		}
		return cashTab;
	}

	private JButton getTransferBillsBtn() {
		if (transferBillsBtn == null) {
			transferBillsBtn = new JButton();
			// All positions and sizes are design pixels multiplied by scaleFactor and rounded. For
			// example, at scale 1.5 this button sits at 14,413 and measures 321 by 60.
			transferBillsBtn.setBounds(new Rectangle(Math
					.round(9 * scaleFactor), Math.round(275 * scaleFactor),
					Math.round(214 * scaleFactor), Math.round(40
							* scaleFactor)));
			transferBillsBtn.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(12 * scaleFactor)));
			transferBillsBtn.setText(cashTransferBillsBtnStr);
			// The button's enabled state is read once when it is built. A later change in
			// cashFramework does not enable or disable it again. cashFramework must be set before
			// this getter is first called.
			transferBillsBtn.setEnabled(this.cashFramework.isEnableBHButtons());
			transferBillsBtn.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(
						java.awt.event.ActionEvent e) {
					try{
						int input = SCSDiagsErrorHandler.showConfirmMsg(localeInfo.loadDisplayString("SCSAlert"), 
								localeInfo.loadLabel("CashTransferBillsConfirmMsg"));
						// The command is sent only if the user confirms. Cancelling or closing the
						// dialog sends nothing.
						if(input == JOptionPane.OK_OPTION){
							cashFramework.sendTransferBillToCashBoxCommand();
							log.info("getTransferBillsBtn() : command sent to transfer all the bills to cash box");
						}
					}

					catch(java.net.UnknownHostException uhe){
						log.error("UnknownHost Exception Trace ", uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), 
								localeInfo.loadDisplayString("SCSUnknownHostError") + 
								"\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch(java.net.ConnectException ce){
						log.error("Connect Exception Trace ", ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), 
								localeInfo.loadDisplayString("SCSConnectError") + 
								"\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch(java.io.IOException ioe){
						log.error("IO Exception Trace ", ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), 
								localeInfo.loadDisplayString("SCSIOError") + 
								"\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch (Exception exception) {
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"),
								localeInfo.loadDisplayString("SCSGeneralError") + 
								"\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		return transferBillsBtn;
	}

	private JButton getShowVersionInfoBtn() {
		if (showVersionInfoBtn == null) {
			showVersionInfoBtn = new JButton();
			showVersionInfoBtn.setBounds(new Rectangle(Math
					.round(225 * scaleFactor), Math.round(275 * scaleFactor),
					Math.round(152 * scaleFactor), Math.round(40
							* scaleFactor)));
			showVersionInfoBtn.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(12 * scaleFactor)));
			showVersionInfoBtn.setText(cashShowVersionInfoBtnStr);

			showVersionInfoBtn.addActionListener(new java.awt.event.ActionListener() { 
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// If LANE_HOME is not set, getenv returns null and the path starts with the
					// text "null". The dialog is then asked to show a file that does not exist.
					String logDirPath = System.getenv("LANE_HOME");
					logDirPath = logDirPath + File.separator + "Bin" + 
					File.separator + "Flash-BankNoteRecycler" + 
					File.separator + "BnrVersion.log";	

					// One dialog is created and reused. Later clicks only reset its title before
					// loading the version log again.
					if(logUpdate == null){
						logUpdate = SCSDiagsLogUpdateDlg.getInstance(SCSDiagsMainLayout.this, 
								localeInfo.loadLabel("SCSBillHandlerVersion"));
					}
					else{
						logUpdate.setTitle(localeInfo.loadLabel("SCSBillHandlerVersion"));
					}
					log.info("Showing Bill Handler Version:" + logDirPath);
					// The task name has to be set before viewFileContent, because the dialog is
					// static-configured and shared with other log views.
					SCSDiagsLogUpdateDlg.setCurrentTask("SHOW_BD_LOG");
					logUpdate.viewFileContent(logDirPath);
					logUpdate.setVisible(true);
				}
			});

		}
		return showVersionInfoBtn;
	}

	private JButton getParkRecyclerBtn() {
		if (parkRecyclerBtn == null) {
			parkRecyclerBtn = new JButton();
			parkRecyclerBtn.setBounds(new Rectangle(Math
					.round(381 * scaleFactor), Math.round(275 * scaleFactor),
					Math.round(150 * scaleFactor), Math.round(40
							* scaleFactor)));
			parkRecyclerBtn.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(12 * scaleFactor)));
			parkRecyclerBtn.setText(cashParkRecyclerBtnStr);
			// As with the transfer button, the enabled state is fixed when the button is created.
			parkRecyclerBtn.setEnabled(this.cashFramework.isEnableBHButtons());
			parkRecyclerBtn.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(
						java.awt.event.ActionEvent e) {
					try{
						int input = SCSDiagsErrorHandler.showConfirmMsg(localeInfo.loadDisplayString("SCSAlert"), 
								localeInfo.loadLabel("CashParkRecyclerConfirmMsg"));
						if(input == JOptionPane.OK_OPTION){
							cashFramework.sendParkRecyclerCommand();
							log.info("getParkRecyclerBtn() : command sent to disable note acceptor and park the recycler");
						}
					}

					catch(java.net.UnknownHostException uhe){
						log.error("UnknownHost Exception Trace ", uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), 
								localeInfo.loadDisplayString("SCSUnknownHostError") + 
								"\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch(java.net.ConnectException ce){
						log.error("Connect Exception Trace ", ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), 
								localeInfo.loadDisplayString("SCSConnectError") + 
								"\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch(java.io.IOException ioe){
						log.error("IO Exception Trace ", ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), 
								localeInfo.loadDisplayString("SCSIOError") + 
								"\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch (Exception exception) {
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"),
								localeInfo.loadDisplayString("SCSGeneralError") + 
								"\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		return parkRecyclerBtn;
	}

	private JCheckBox getPurgeCoinCarouselRadioBtn() {
		if (purgeCoinCarouselRadioBtn == null) {
			purgeCoinCarouselRadioBtn = new JCheckBox();
			purgeCoinCarouselRadioBtn.setBounds(new Rectangle(Math
					.round(5 * scaleFactor), Math.round(35 * scaleFactor),
					Math.round(280 * scaleFactor), Math.round(25
							* scaleFactor)));
			purgeCoinCarouselRadioBtn.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(12 * scaleFactor)));
			purgeCoinCarouselRadioBtn.setText(cashPurgeCoinCarouselStr);
			purgeCoinCarouselRadioBtn.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(
						java.awt.event.ActionEvent e) {

					// The selection is stored in a static field, so it is shared by every instance
					// of this frame and keeps its value as long as the class is loaded.
					if(purgeCoinCarouselRadioBtn.isSelected()){
						purgeCoinCarouselEnabled = true;
					}
					else{
						purgeCoinCarouselEnabled = false;
					}
				}
			});
		}
		return purgeCoinCarouselRadioBtn;
	}

	private JLabel getCashAttentionLbl() {
		if (cashAttentionLbl == null) {
			cashAttentionLbl = new JLabel();
			// The Columbia model gets a smaller label on the right side with the framework
			// message. Other models get a wide label across the lower part of the tab with the
			// standard cash message.
			if (SCSSecurityController.isColumbiaModel()) {
				cashAttentionLbl.setBounds(new Rectangle(Math
						.round(550 * scaleFactor), Math.round(595 * scaleFactor),
						Math.round(465 * scaleFactor), Math.round(70
								* scaleFactor)));
				cashAttentionLbl.setText(cashFrameworkAttentionMsg);
			}
			else{
				cashAttentionLbl.setBounds(new Rectangle(Math
						.round(40 * scaleFactor), Math.round(572 * scaleFactor),
						Math.round(773 * scaleFactor), Math.round(90
								* scaleFactor)));
				cashAttentionLbl.setText(cashAttentionMsg);
			}
			cashAttentionLbl.setHorizontalTextPosition(SwingConstants.CENTER);
			cashAttentionLbl.setHorizontalAlignment(SwingConstants.CENTER);
			cashAttentionLbl.setForeground(new Color(255, 0, 0));
			cashAttentionLbl.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(13 * scaleFactor)));
		}
		return cashAttentionLbl;
	}

	/**
	 * This appends child as the last child of parentNode and returns the new node. Synchronized so
	 * that concurrent status updates do not insert into the tree model at the same time.
	 */
	private synchronized DefaultMutableTreeNode addBillAcceptorDevice(DefaultMutableTreeNode parentNode,
			Object child, boolean shouldBeVisible) {
		DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child);
		getBillHandlerStatusTreeModel().insertNodeInto(childNode, parentNode, parentNode.getChildCount());
		// Make sure the user can see the newly-added node.

		getBillHandlerStatusTreeModel().reload(childNode);
		// Scrolling and repainting happen only when the caller asks, so bulk inserts can skip them
		// and still have the node in the model.
		if (shouldBeVisible) {
			getBillHandlerStatus().scrollPathToVisible(new TreePath(childNode.getPath()));
			getBillAcceptorPanel().repaint();
		}
		return childNode;
	}

	private void addCoinHandlerHopperDevice(int hopperNo, String denomination, String firmwareVer, String level, String coinSet, int sizeOfList) {
		Vector<String> newRow = new Vector<String>();
		// Only hopper numbers up to 8 get a number in the first column; any higher number leaves
		// that cell blank while the rest of the row is still filled in.
		if(hopperNo <= 8){
			newRow.add(Integer.toString(hopperNo));
		}
		else{
			newRow.add("");
		}
		newRow.add(denomination);
		newRow.add(firmwareVer);
		newRow.add(level);
		// This empty cell fills column index 4, which is pinned to 8 pixels wide below, so it
		// shows as a narrow separator. The coin set value always comes after it.
		newRow.add(""); 
		// The shared table model is checked, cleared and appended under this lock so that two
		// updates cannot interleave a reset with an add.
		synchronized (this) {
			if ((coinSet != null) && (!coinSet.equals(""))) {
				newRow.add(coinSet);
				// The coin set column is added only the first time a non-empty coin set arrives,
				// and findColumn keeps it from being added twice. Rows built before that point
				// have no value for it.
				if (getCoinHandlerHoppersTableModel().findColumn(localeInfo.loadLabel("CoinHandlerTabColumnHeaderCoinSet")) == -1 ) {
					getCoinHandlerHoppersTableModel().addColumn(localeInfo.loadLabel("CoinHandlerTabColumnHeaderCoinSet"));
				}
			}
			// Start over once the table already holds a full list
			if (getCoinHandlerHoppersTableModel().getRowCount() >= sizeOfList) {
				getCoinHandlerHoppersTableModel().setRowCount(0);
			}

			getCoinHandlerHoppersTableModel().addRow(newRow);
		}
		// Column 4 is the blank separator added above. It must exist before this call, which holds
		// as long as every row keeps at least five cells.
		TableColumn columnOfTable = coinHandlerHoppers.getColumnModel().getColumn(4);
		columnOfTable.setMinWidth(8);
		columnOfTable.setMaxWidth(8);
		columnOfTable.setPreferredWidth(8);


	}


	private JPanel getCouponTab() {
		if (couponTab == null) {
			// couponMessage is created only inside the couponTab null check, so it stays null
			// until the coupon tab has been built.
			couponMessage = new JLabel();
			couponMessage.setBounds(new Rectangle(Math
					.round(738 * scaleFactor), Math.round(11 * scaleFactor),
					Math.round(213 * scaleFactor), Math
					.round(25 * scaleFactor)));
			couponMessage.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(14 * scaleFactor)));
			couponMessage.setHorizontalAlignment(SwingConstants.CENTER);
			couponTab = new JPanel();
			couponTab.setLayout(null);
			couponTab.add(getCouponPanel(), null);
			couponTab.add(couponMessage, null);
			couponTab.add(getCouponClearMsgs(), null);
			couponTab.add(getCouponListScroll(), null);

		}
		return couponTab;
	}

	private JPanel getCurtainTab() {
		if (curtainTab == null) {
			curtainTab = new JPanel();
			curtainTab.setLayout(null);
			curtainTab.add(getRearCurtainPanel(), null);
			curtainTab.add(getFrontCutainPanel(), null);
			curtainTab.add(getNormalTestPanel(), null);
			curtainTab.add(getMinMaxTestPanel(), null);
			curtainTab.add(getFrontConveyorPanel(), null);
			curtainTab.add(getRearConveyorPanel(), null);
			curtainTab.add(getCurtainFlatPackSensorBtn(),null);
		}
		return curtainTab;
	}




	private JPanel getEASTab() {
		if (EASTab == null) {
			// Likewise, EASMessageLbl is created only when the EAS tab is first built.
			EASMessageLbl = new JLabel();
			EASMessageLbl.setBounds(new Rectangle(Math
					.round(700 * scaleFactor), Math.round(11 * scaleFactor),
					Math.round(213 * scaleFactor), Math
					.round(25 * scaleFactor)));
			EASMessageLbl.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(14 * scaleFactor)));
			EASMessageLbl.setHorizontalAlignment(SwingConstants.CENTER);
			EASMessageLbl.setText("Messages");
			EASTab = new JPanel();
			EASTab.setLayout(null);
			EASTab.add(getEASPanel(), null);
			EASTab.add(EASMessageLbl, null);
			EASTab.add(getEASClearMessageBtn(), null);
			EASTab.add(getEASMessageBoxScroll(), null);

		}
		return EASTab;
	}


	private JScrollPane getEASMessageBoxScroll() {

		if (EASMessageBoxScroll == null) {
			EASMessageBoxScroll = new JScrollPane();
			EASMessageBoxScroll.setBounds(new Rectangle(Math
					.round(620 * scaleFactor), Math.round(40 * scaleFactor),
					Math.round(385 * scaleFactor), Math.round(520 * scaleFactor)));
			EASMessageBoxScroll.setViewportView(getEASMessageBox());

			// These run when the scroll pane is first built, so they use the frame's width and
			// height at that moment. The 40 pixel scroll bars are not scaled by scaleFactor.
			EASMessageBoxScroll.getVerticalScrollBar().setPreferredSize(new Dimension(40,getHeight()));
			EASMessageBoxScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(getWidth(),40));
		} 


		return EASMessageBoxScroll;
	}

	private JList getEASMessageBox() {
		if (EASMessageBox == null) {
			// The list shows the easMessageBox model, which must be assigned before this getter
			// first runs. Items added to or cleared from that model appear in the list directly.
			EASMessageBox = new JList(easMessageBox);
			EASMessageBox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			EASMessageBox.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(12 * scaleFactor)));
		}
		return EASMessageBox;
	}


	private JButton getEASClearMessageBtn() {
		if (EASClearMessageBtn == null) {
			EASClearMessageBtn = new JButton();
			EASClearMessageBtn.setBounds(new Rectangle(Math
					.round(725 * scaleFactor), Math.round(580 * scaleFactor),
					Math.round(185 * scaleFactor), Math.round(50
							* scaleFactor)));
			EASClearMessageBtn.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(12 * scaleFactor)));
			EASClearMessageBtn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {

					// The counter is reset together with the list so that later message counts for
					// the EAS tab start from zero again.
					easMessageBox.clear();
					countMsg.put("EASMsg",0);

				}
			});


		}
		return EASClearMessageBtn;
	}


	/**
	 * This method initializes the EAS panel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getEASPanel() {
		if (EASPanel == null) {
			EASPanel = new JPanel();
			EASPanel.setLayout(null);
			EASPanel.setBounds(new Rectangle(Math
					.round(10 * scaleFactor), Math.round(10 * scaleFactor),
					Math.round(600 * scaleFactor), Math.round(620
							* scaleFactor)));
			EASPanel.setBorder(BorderFactory
					.createTitledBorder(
							null,
							null,
							TitledBorder.CENTER,
							TitledBorder.DEFAULT_JUSTIFICATION,
							new java.awt.Font("Dialog", Font.BOLD, 16),
							java.awt.Color.black));
			// EASEPSTimeLbl is created here inside the panel builder and has no text set at this
			// point.
			EASEPSTimeLbl = new JLabel();
			EASEPSTimeLbl.setBounds(new Rectangle(Math
					.round(85 * scaleFactor), Math.round(29 * scaleFactor),
					Math.round(150 * scaleFactor), Math.round(32
							* scaleFactor)));
			EASEPSTimeLbl.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(14 * scaleFactor)));
			EASEPSTimeLbl.setHorizontalAlignment(SwingConstants.LEFT);

			EASPanel.add(EASEPSTimeLbl, null);
			EASPanel.add(getEASEPSTimeText(), null);
			EASPanel.add(getEASButtonPanel(), null);
			EASPanel.add(getEASControlBtnPanel(), null);
		}
		return EASPanel;
	}

	/**
	 * This method initializes EASEPSTimeText
	 *
	 */
	private JTextField getEASEPSTimeText() {
		if (EASEPSTimeText == null) {
			EASEPSTimeText= new JTextField();
			// All bounds are the design-size pixel values multiplied by scaleFactor and rounded.
			// For example, at 1.5, x = 235 * 1.5 = 352.5, which rounds to 353.
			EASEPSTimeText.setBounds(new Rectangle(Math.round(235*scaleFactor),Math.round(29*scaleFactor), Math.round(70*scaleFactor), Math.round(32*scaleFactor)));
			EASEPSTimeText.setHorizontalAlignment(JTextField.LEFT);
			EASEPSTimeText.setFont(new Font("Dialog", Font.PLAIN, Math.round(16 * scaleFactor)));
			EASEPSTimeText.setBackground(new Color(180, 120, 100));
			EASEPSTimeText.setForeground(new Color(255, 255, 255));
			EASEPSTimeText.setBorder(null);

			// The same digit, backspace, delete and arrow filter is applied on typed, pressed and
			// released events. Any other key event is consumed before the field acts on it.
			EASEPSTimeText.addKeyListener(new KeyListener()	{
				public void keyTyped(KeyEvent k)
				{
					// character must be a digit or a control key or an arrow key to remain active!
					if (!(Character.isDigit(k.getKeyChar())) && !((k.getKeyCode() == KeyEvent.VK_BACK_SPACE) || (k.getKeyCode() == KeyEvent.VK_DELETE) || (k.getKeyCode() == KeyEvent.VK_LEFT) || (k.getKeyCode() == KeyEvent.VK_RIGHT)))
						k.consume();
				}
				public void keyPressed(KeyEvent k)
				{
					// character must be a digit or a control key or an arrow key to remain active!
					if (!(Character.isDigit(k.getKeyChar())) && !((k.getKeyCode() == KeyEvent.VK_BACK_SPACE) || (k.getKeyCode() == KeyEvent.VK_DELETE) || (k.getKeyCode() == KeyEvent.VK_LEFT ) || (k.getKeyCode() == KeyEvent.VK_RIGHT)))
						k.consume();
				}

				public void keyReleased(KeyEvent k){

					// character must be a digit or a control key or an arrow key to remain active!
					if (!(Character.isDigit(k.getKeyChar())) && !((k.getKeyCode() == KeyEvent.VK_BACK_SPACE) || (k.getKeyCode() == KeyEvent.VK_DELETE) || (k.getKeyCode() == KeyEvent.VK_LEFT  ) || (k.getKeyCode() == KeyEvent.VK_RIGHT)))
						k.consume();

					// only EPS times from 1 to 255 are accepted
					try{
						// The text is read after the key has been applied, so the check sees the
						// field's full current contents, not the single key.
						String Temp = "";
						Temp = EASEPSTimeText.getText();
						// Only 1 to 255 is accepted. Integer.valueOf throws on pasted non-digits
						// or on a number too large for an int (e.g. "99999999999"), so the catch
						// below handles those rather than invalidEPSInput.
						if ( (!Temp.equals("")) && (Integer.valueOf(Temp) > 0) && (Integer.valueOf(Temp) < 256) ){
							// A valid value goes only into the temporary EAS time. The button
							// handlers copy it into the active time, and only while
							// invalidEPSInput is still false.
							SCSEASTest.setEASTime_Temp(Integer.valueOf(Temp));
							invalidEPSInput = false;
						}
						else{
							// Values such as 0 or 256 keep whatever temporary value was stored
							// before. Setting this flag makes the buttons refuse to send instead.
							invalidEPSInput = true;
						}
					}
					catch(Exception e) {
						// A parse failure lands here and shows the general error. invalidEPSInput
						// keeps its previous value in that case.
						log.error("General Exception Trace ", e);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		return EASEPSTimeText;
	}

	/**
	 * This method initializes EASbuttonPanel	
	 *
	 * @return javax.swing.JPanel	
	 */
	private JPanel getEASButtonPanel() {
		if (EASbuttonPanel == null) {
			EASbuttonPanel = new JPanel();
			// The null layout means each child is placed only by its own scaled setBounds call.
			EASbuttonPanel.setLayout(null);
			EASbuttonPanel.setBounds(new Rectangle(Math.round(85*scaleFactor),Math.round(80*scaleFactor), Math.round(220*scaleFactor),Math.round(270*scaleFactor)));
			EASbuttonPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			// Each getter builds its component on first call and returns that same instance
			// afterwards, so adding the buttons here does not create duplicates.
			EASbuttonPanel.add(getEASNonebtn(), null);
			EASbuttonPanel.add(getEASScanMaxBtn(), null);
			EASbuttonPanel.add(getEASScanMaxProBtn(), null);
			EASbuttonPanel.add(getEASCheckPoint(), null);
		}
		return EASbuttonPanel;
	}

	/**
	 * This method initializes EASControlBtnPanel	
	 *
	 * @return javax.swing.JPanel	
	 */
	private JPanel getEASControlBtnPanel() {
		if (EASControlBtnPanel == null) {
			EASControlBtnPanel = new JPanel();
			EASControlBtnPanel.setLayout(null); 
			// The bounds are relative to this frame's content, not to EASbuttonPanel, whose scaled
			// area ends at y = 80 + 270 = 350 at scale 1.0.
			EASControlBtnPanel.setBounds(new Rectangle(Math.round(75*scaleFactor),Math.round(380*scaleFactor), Math.round(240*scaleFactor), Math.round(200*scaleFactor)));		
			EASControlBtnPanel.add(getEASQueryHardTagBtn(), null);
			EASControlBtnPanel.add(getEASDeactivatorOffBtn(), null);
			EASControlBtnPanel.add(getEASDeactivatorOnBtn(), null);
		}
		return EASControlBtnPanel;
	}

	/**
	 * This method initializes EASNonebtn	
	 *
	 * @return javax.swing.JButton	
	 */
	private JButton getEASNonebtn() {
		if (EASNoneBtn == null) {
			EASNoneBtn = new JButton();
			EASNoneBtn.setBounds(new Rectangle(Math.round(45*scaleFactor),Math.round(20*scaleFactor), Math.round(130*scaleFactor),Math.round(50*scaleFactor)));
			EASNoneBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			EASNoneBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e){
					// The work is deferred with invokeLater, so it runs after the current event,
					// including any pending key release that updates the temporary time, has been
					// processed.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							try {
								// Empty text is not caught by the key listener's range check, so
								// it is handled here. The field is refilled with the last accepted
								// EAS time, which replaces the selection made just before.
								if(EASEPSTimeText.getText().equals("")) {
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("InvalidEPSTime"));
									EASEPSTimeText.requestFocus();
									EASEPSTimeText.selectAll();
									EASEPSTimeText.setText(String.valueOf(easTest.getEASTime()));
									log.info("getEASNonebtn() setting previous valid value for EPSTime: " + easTest.getEASTime() + " for None");
								}
								else{
									if(!invalidEPSInput){
										// The stored temporary value becomes the active EAS time
										// only here, just before the command is sent. A rejected
										// entry never reaches the device.
										SCSEASTest.setEASTime(easTest.getEASTime_Temp());
										log.info("getEASNonebtn() - for None button, valid value of EASTime: " + easTest.getEASTime());
										easTest.sendNoneCmd();									
									}
									else{
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("InvalidEPSTime"));
										EASEPSTimeText.requestFocus();
										EASEPSTimeText.selectAll();
									}
									// On this model the message list and its counter are reset
									// after every press, including presses whose input was
									// rejected.
									if(SCSSecurityController.isColumbiaModel()){
										easMessageBox.clear();
										countMsg.put("EASMsg",0);
									}
								}
							}
							catch(UnknownHostException uhe) {
								//This exception catches when the host name of the server cannot be resolved.
								log.error("getEASNonebtn() UnknownHost Exception Trace ", uhe);
								// Only host, connect and I/O failures set this shared static flag.
								// The general catch below leaves it unchanged.
								exceptionFlag = true;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
							catch (ConnectException ce) {
								//This exception catches when an error occurs while attempting to connect a socket to a remote address and port.
								log.error("getEASNonebtn() Connect Exception Trace ", ce);
								// This shares the restart message with the other connection
								// failures. Only the text key differs.
								exceptionFlag = true;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
							catch (IOException ioe) {
								//This exception catches input/output error
								log.error("getEASNonebtn() IO Exception Trace ", ioe);
								exceptionFlag = true;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
							catch(Exception e) {
								log.error("getEASNonebtn() General Exception Trace ", e);
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
						}
					});
				}
			});
		}
		return EASNoneBtn;
	}

	/**
	 * This method initializes EASScanMaxBtn	
	 *
	 * @return javax.swing.JButton	
	 */
	private JButton getEASScanMaxBtn() {
		if (EASScanMaxBtn == null) {
			EASScanMaxBtn = new JButton();
			EASScanMaxBtn.setBounds(new Rectangle(Math.round(45*scaleFactor),Math.round(80*scaleFactor), Math.round(130*scaleFactor),Math.round(50*scaleFactor)));
			EASScanMaxBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));	
			EASScanMaxBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e){
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							try {
								if(EASEPSTimeText.getText().equals("")) {
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("InvalidEPSTime"));
									EASEPSTimeText.requestFocus();
									EASEPSTimeText.selectAll();
									EASEPSTimeText.setText(String.valueOf(easTest.getEASTime()));
									log.info("getEASScanMaxBtn() setting previous valid value for EPSTime: " + easTest.getEASTime() + " for ScanMax");
								}
								else{
									// The ScanMax command is sent only when the last key release
									// left a value in the 1 to 255 range.
									if(!invalidEPSInput){
										SCSEASTest.setEASTime(easTest.getEASTime_Temp());
										log.info("getEASScanMaxBtn() - for ScanMax button, valid value of EASTime: " + easTest.getEASTime());
										easTest.sendScanMaxCmd();									
									}
									else{
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("InvalidEPSTime"));
										EASEPSTimeText.requestFocus();
										EASEPSTimeText.selectAll();
									}
									if(SCSSecurityController.isColumbiaModel()){
										easMessageBox.clear();
										countMsg.put("EASMsg",0);
									}
								}
							}
							catch(UnknownHostException uhe) {
								//This exception catches when the host name of the server cannot be resolved.
								log.error("getEASScanMaxBtn() UnknownHost Exception Trace ", uhe);
								exceptionFlag = true;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
							catch (ConnectException ce) {
								//This exception catches when an error occurs while attempting to connect a socket to a remote address and port.
								log.error("getEASScanMaxBtn() Connect Exception Trace ", ce);
								exceptionFlag = true;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
							catch (IOException ioe) {
								//This exception catches input/output error
								log.error("getEASScanMaxBtn() IO Exception Trace ", ioe);
								exceptionFlag = true;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
							catch(Exception e) {
								log.error("getEASScanMaxBtn() General Exception Trace ", e);
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
						}
					});
				}
			});
		}
		return EASScanMaxBtn;
	}

	/**
	 * This method initializes EASScanMaxProBtn	
	 *
	 * @return javax.swing.JButton	
	 */
	private JButton getEASScanMaxProBtn() {
		if (EASScanMaxProBtn == null) {
			EASScanMaxProBtn = new JButton();
			EASScanMaxProBtn.setBounds(new Rectangle(Math.round(45*scaleFactor),Math.round(140*scaleFactor), Math.round(130*scaleFactor),Math.round(50*scaleFactor)));
			EASScanMaxProBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			EASScanMaxProBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e){
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							try {
								if(EASEPSTimeText.getText().equals("")) {
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("InvalidEPSTime"));
									EASEPSTimeText.requestFocus();
									EASEPSTimeText.selectAll();
									EASEPSTimeText.setText(String.valueOf(easTest.getEASTime()));
									log.info("getEASScanMaxProBtn() setting previous valid value for EPSTime: " + easTest.getEASTime() + " for ScanMaxPro");
								}
								else{
									// The ScanMaxPro command is gated the same way as None and
									// ScanMax. An out-of-range entry shows the alert and keeps
									// focus in the field.
									if(!invalidEPSInput){
										SCSEASTest.setEASTime(easTest.getEASTime_Temp());
										log.info("getEASScanMaxProBtn() - for ScanMaxPro button, valid value of EASTime: " + easTest.getEASTime());
										easTest.sendScanMaxProCmd();									
									}
									else{
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("InvalidEPSTime"));
										EASEPSTimeText.requestFocus();
										EASEPSTimeText.selectAll();
									}
									if(SCSSecurityController.isColumbiaModel()){
										easMessageBox.clear();
										countMsg.put("EASMsg",0);
									}
								}
							}
							catch(UnknownHostException uhe) {
								//This exception catches when the host name of the server cannot be resolved.
								log.error("getEASScanMaxProBtn() UnknownHost Exception Trace ", uhe);
								exceptionFlag = true;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
							catch (ConnectException ce) {
								//This exception catches when an error occurs while attempting to connect a socket to a remote address and port.
								log.error("getEASScanMaxProBtn() Connect Exception Trace ", ce);
								exceptionFlag = true;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
							catch (IOException ioe) {
								//This exception catches input/output error
								log.error("getEASScanMaxProBtn() IO Exception Trace ", ioe);
								exceptionFlag = true;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
							catch(Exception e) {
								log.error("getEASScanMaxProBtn() General Exception Trace ", e);
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
						}
					});
				}
			});
		}
		return EASScanMaxProBtn;
	}

    /**
     * Builds the CheckPoint button. A click validates the EPS time, commits the pending value and
     * sends the checkpoint command.
     */
    private JButton getEASCheckPoint() {
        if (EASCheckPoint == null) {
            EASCheckPoint = new JButton();
            EASCheckPoint.setBounds(new Rectangle(Math.round(45 * scaleFactor),
                    Math.round(200 * scaleFactor),
                    Math.round(130 * scaleFactor), Math.round(50 * scaleFactor)));
            EASCheckPoint.setFont(new Font("Dialog", Font.BOLD, Math
                    .round(12 * scaleFactor)));
            EASCheckPoint.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // The work is queued onto the event thread. The network call therefore runs
                    // there too, and the UI waits until it returns.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            try {
                                // An empty field is refused. The field is then refilled with the
                                // last committed time, so it never stays blank.
                                if (EASEPSTimeText.getText().equals("")) {
                                    displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("InvalidEPSTime"));
                                    EASEPSTimeText.requestFocus();
                                    EASEPSTimeText.selectAll();
                                    // This runs after selectAll, so the restored text replaces the
                                    // selection and is not left highlighted.
                                    EASEPSTimeText.setText(String.valueOf(easTest.getEASTime()));
                                    log.info("getEASCheckPoint() setting previous valid value for EPSTime: "+easTest.getEASTime()+" for CheckPoint");
                                } else {
                                    // The temporary value is committed to the static EAS time only
                                    // when the last input was valid. Without that, a bad entry
                                    // would become the stored time.
                                    if (!invalidEPSInput) {
                                        // The commit must happen before sendCheckPointCmd, so that
                                        // the command goes out with the new time.
                                        SCSEASTest.setEASTime(easTest.getEASTime_Temp());
                                        log.info("getEASCheckPoint() - for CheckPoint button, valid value of EASTime: " + easTest.getEASTime());
                                        easTest.sendCheckPointCmd();
                                    } else {
                                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                                                localeInfo.loadDisplayString("InvalidEPSTime"));
                                        EASEPSTimeText.requestFocus();
                                        EASEPSTimeText.selectAll();
                                    }
                                    // Clear the EAS messagebox and the associated message counter if its Columbia Model 
                                    if (SCSSecurityController.isColumbiaModel()) {
                                        easMessageBox.clear();
                                        countMsg.put("EASMsg", 0);
                                    }
                                }
                            } catch (java.net.UnknownHostException uhe) {
                                log.error("getEASCheckPoint() UnknownHost Exception Trace ", uhe);
                                exceptionFlag = true;
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            } catch (java.net.ConnectException ce) {
                                log.error("getEASCheckPoint() Connect Exception Trace ", ce);
                                exceptionFlag = true;
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSConnectError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            } catch (java.io.IOException ioe) {
                                log.error("getEASCheckPoint() IO Exception Trace ", ioe);
                                exceptionFlag = true;
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSIOError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            } catch (Exception exception) {
                                log.error("getEASCheckPoint() General Exception Trace ", exception);
                                // Ignore and display.
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSGeneralError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            }
                        }
                    });
                }
            });
        }
        return EASCheckPoint;
    }

    /**
     * Builds the Query Hard Tag button, the top button of its column. A click sends one query
     * command and reports failures the same way as the CheckPoint button.
     */
    private JButton getEASQueryHardTagBtn() {
        if (EASQueryHardTagBtn == null) {
            EASQueryHardTagBtn = new JButton();
            EASQueryHardTagBtn.setBounds(new Rectangle(Math
                    .round(10 * scaleFactor), Math.round(10 * scaleFactor),
                    Math.round(220 * scaleFactor), Math.round(50 * scaleFactor)));
            EASQueryHardTagBtn.setFont(new Font("Dialog", Font.BOLD, Math
                    .round(12 * scaleFactor)));
            EASQueryHardTagBtn
                    .addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent e) {
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    try {
                                        easTest.sendQueryHardTagCmd();
                                    } catch (java.net.UnknownHostException uhe) {
                                        log.error("getEASQueryHardTagBtn() UnknownHost Exception Trace ", uhe);
                                        exceptionFlag = true;
                                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                                                localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+
                                                localeInfo.loadDisplayString("SCSRestartApp"));
                                    } catch (java.net.ConnectException ce) {
                                        log.error("getEASQueryHardTagBtn() Connect Exception Trace ", ce);
                                        exceptionFlag = true;
                                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                                                localeInfo.loadDisplayString("SCSConnectError")+"\n"+
                                                localeInfo.loadDisplayString("SCSRestartApp"));
                                    } catch (java.io.IOException ioe) {
                                        log.error("getEASQueryHardTagBtn() IO Exception Trace ", ioe);
                                        exceptionFlag = true;
                                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                                                localeInfo.loadDisplayString("SCSIOError")+"\n"+
                                                localeInfo.loadDisplayString("SCSRestartApp"));
                                    } catch (Exception exception) {
                                        log.error("getEASQueryHardTagBtn() General Exception Trace ", exception);
                                        // Ignore and display.
                                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                                                localeInfo.loadDisplayString("SCSGeneralError")+"\n"+
                                                localeInfo.loadDisplayString("SCSRestartApp"));
                                    }
                                }
                            });
                        }
                    });
        }
        return EASQueryHardTagBtn;
    }
    
    /**
     * Builds the Deactivator Off button, 65 design pixels below the query button. A click sends
     * the turn-off command.
     */
    private JButton getEASDeactivatorOffBtn() {
        if (EASDeactivatorOffBtn == null) {
            EASDeactivatorOffBtn = new JButton();
            EASDeactivatorOffBtn.setBounds(new Rectangle(Math.round(10 * scaleFactor), Math
                    .round(75 * scaleFactor), Math.round(220 * scaleFactor),
                    Math.round(50 * scaleFactor)));
            EASDeactivatorOffBtn.setFont(new Font("Dialog", Font.BOLD, Math
                    .round(12 * scaleFactor)));
            EASDeactivatorOffBtn.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            try {
                                easTest.sendDeactivatorTurnOffCmd();
                            } catch (java.net.UnknownHostException uhe) {
                                log.error("getEASDeactivatorOffBtn() UnknownHost Exception Trace ", uhe);
                                exceptionFlag = true;
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            } catch (java.net.ConnectException ce) {
                                log.error("getEASDeactivatorOffBtn() Connect Exception Trace ", ce);
                                exceptionFlag = true;
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSConnectError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            } catch (java.io.IOException ioe) {
                                log.error("getEASDeactivatorOffBtn() IO Exception Trace ", ioe);
                                exceptionFlag = true;
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSIOError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            } catch (Exception exception) {
                                log.error("getEASDeactivatorOffBtn() General Exception Trace ", exception);
                                // Ignore and display.
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSGeneralError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            }
                        }
                    });
                }
            });
        }
        return EASDeactivatorOffBtn;
    }

    /**
     * Builds the Deactivator On button, the third in the column. A click sends the turn-on
     * command.
     */
    private JButton getEASDeactivatorOnBtn() {
        if (EASDeactivatorOnBtn == null) {
            EASDeactivatorOnBtn = new JButton();
            EASDeactivatorOnBtn.setBounds(new Rectangle(Math
                    .round(10 * scaleFactor), Math.round(140 * scaleFactor), Math
                    .round(220 * scaleFactor), Math.round(50 * scaleFactor)));
            EASDeactivatorOnBtn.setFont(new Font("Dialog", Font.BOLD, Math
                    .round(12 * scaleFactor)));
            EASDeactivatorOnBtn.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            try {
                                easTest.sendDeactivatorTurnOnCmd();
                            } catch (java.net.UnknownHostException uhe) {
                                log.error("getEASDeactivatorOnBtn() UnknownHost Exception Trace ", uhe);
                                exceptionFlag = true;
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            } catch (java.net.ConnectException ce) {
                                log.error("getEASDeactivatorOnBtn() Connect Exception Trace ", ce);
                                exceptionFlag = true;
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSConnectError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            } catch (java.io.IOException ioe) {
                                log.error("getEASDeactivatorOnBtn() IO Exception Trace ", ioe);
                                exceptionFlag = true;
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSIOError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            } catch (Exception exception) {
                                log.error("getEASDeactivatorOnBtn() General Exception Trace ", exception);
                                // Ignore and display.
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSGeneralError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            }
                        }
                    });
                }
            });
        }
        return EASDeactivatorOnBtn;
    }

    /**
     * Builds the rear-conveyor panel: a title, five column headers and 26 rows of five labels. The
     * labels are created empty and hold no text until something else sets it.
     */
    private JPanel getRearCurtainPanel() {
        if (rearCurtainPanel == null) {
            // Create div block for Rear curtain
            rearCurtainPanel = new JPanel();
            // Null layout means every child relies on the absolute, scaled bounds it is given;
            // nothing here resizes them.
            rearCurtainPanel.setLayout(null);
            rearCurtainPanel.setBounds(new Rectangle(Math.round(620 * scaleFactor),
                    Math.round(10 * scaleFactor), Math.round(380 * scaleFactor),
                    Math.round(650 * scaleFactor)));
            rearCurtainPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
                    .createBevelBorder(BevelBorder.RAISED), null,
                    TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION, new Font("Dialog",
                            Font.BOLD, Math.round(16 * scaleFactor)), Color.black));
            // Create a label to display the Rear Conveyor Header
            int clocation, length;
            rCurtHeaderLbl = new JLabel();
            rCurtHeaderLbl.setBounds(new Rectangle(Math.round(10 * scaleFactor),
                    Math.round(5 * scaleFactor), Math.round(360 * scaleFactor),
                    Math.round(20 * scaleFactor)));
            rCurtHeaderLbl.setFont(new Font("Dialog", Font.BOLD, Math
                    .round(14 * scaleFactor)));
            rCurtHeaderLbl.setHorizontalAlignment(SwingConstants.CENTER);
            rCurtHeaderLbl.setText("Rear Conveyor");
            rearCurtainPanel.add(rCurtHeaderLbl, null);

            // Create all the column headers
            clocation = 10;
            length = 60;
            for (int loop = 0; loop < 5; loop++) {
                // The last column is 80 wide instead of 60, the same width as the RSTATUS labels
                // beneath it.
                if (loop == 4) {
                    length = 80;
                }
                rCurtColHeaders[loop] = new JLabel();
                rCurtColHeaders[loop].setBounds(new Rectangle(Math
                        .round(clocation * scaleFactor), Math.round(27 * scaleFactor),
                        Math.round(length * scaleFactor), Math.round(20 * scaleFactor)));
                rCurtColHeaders[loop].setFont(new Font("Dialog", Font.BOLD, Math
                        .round(14 * scaleFactor)));
                rCurtColHeaders[loop].setHorizontalAlignment(SwingConstants.LEFT);
                rearCurtainPanel.add(rCurtColHeaders[loop], null);
                clocation += 70;
            }

            // Create all Rear Edit Labels
            clocation = 50;
            // Each column loop repeats the same row geometry and only x changes. If the row start,
            // step or count is changed, every loop must change alike or the rows will stop lining
            // up.
            for (int loop = 0; loop < 26; loop++) {
                REdit[loop] = new JLabel();
                REdit[loop].setBounds(new Rectangle(Math.round(10 * scaleFactor),
                        Math.round(clocation * scaleFactor), Math.round(60 * scaleFactor),
                        Math.round(20 * scaleFactor)));
                REdit[loop].setFont(new Font("Dialog", Font.PLAIN, Math
                        .round(14 * scaleFactor)));
                REdit[loop].setHorizontalAlignment(SwingConstants.LEFT);
                rearCurtainPanel.add(REdit[loop], null);
                clocation += 24;
            }

            // Create all Rear WIR and NOIR Labels
            clocation = 50;
            // The WIR column sits at x=80.
            for (int loop = 0; loop < 26; loop++) {
                RWIR[loop] = new JLabel();
                RWIR[loop].setBounds(new Rectangle(Math.round(80 * scaleFactor),
                        Math.round(clocation * scaleFactor), Math.round(60 * scaleFactor),
                        Math.round(20 * scaleFactor)));
                RWIR[loop].setFont(new Font("Dialog", Font.PLAIN, Math
                        .round(14 * scaleFactor)));
                RWIR[loop].setHorizontalAlignment(SwingConstants.LEFT);
                rearCurtainPanel.add(RWIR[loop], null);
                clocation += 24;
            }
            clocation = 50;
            // The NOIR column sits at x=150; it reuses the same starting y as the other columns.
            for (int loop = 0; loop < 26; loop++) {
                RNOIR[loop] = new JLabel();
                RNOIR[loop].setBounds(new Rectangle(Math.round(150 * scaleFactor),
                        Math.round(clocation * scaleFactor), Math.round(60 * scaleFactor),
                        Math.round(20 * scaleFactor)));
                RNOIR[loop].setFont(new Font("Dialog", Font.PLAIN, Math
                        .round(14 * scaleFactor)));
                RNOIR[loop].setHorizontalAlignment(SwingConstants.LEFT);
                rearCurtainPanel.add(RNOIR[loop], null);
                clocation += 24;
            }

            // Create all Rear DIFF Labels
            clocation = 50;
            for (int loop = 0; loop < 26; loop++) {
                RDIFF[loop] = new JLabel();
                // The DIFF column sits at x=220.
                RDIFF[loop].setBounds(new Rectangle(Math.round(220 * scaleFactor),
                        Math.round(clocation * scaleFactor), Math.round(60 * scaleFactor),
                        Math.round(20 * scaleFactor)));
                RDIFF[loop].setFont(new Font("Dialog", Font.PLAIN, Math
                        .round(14 * scaleFactor)));
                RDIFF[loop].setHorizontalAlignment(SwingConstants.LEFT);
                rearCurtainPanel.add(RDIFF[loop], null);
                clocation += 24;
            }

            // Create all Rear Status Labels
            clocation = 50;
            for (int loop = 0; loop < 26; loop++) {
                RSTATUS[loop] = new JLabel();
                // The status column sits at x=290 and is 80 wide, so it ends at 370. That is
                // inside the 380-wide panel.
                RSTATUS[loop].setBounds(new Rectangle(Math.round(290 * scaleFactor),
                        Math.round(clocation * scaleFactor), Math.round(80 * scaleFactor),
                        Math.round(20 * scaleFactor)));
                RSTATUS[loop].setFont(new Font("Dialog", Font.PLAIN, Math
                        .round(14 * scaleFactor)));
                RSTATUS[loop].setHorizontalAlignment(SwingConstants.LEFT);
                rearCurtainPanel.add(RSTATUS[loop], null);
                clocation += 24;
            }
        }
        return rearCurtainPanel;
    }
	
    /**
     * Builds the front curtain table on the first call only. Later calls return the same panel
     * with its labels still attached.
     */
    private JPanel getFrontCutainPanel() {
        if (frontCutainPanel == null) {
        	int y = 10, x = 10;
        	frontCutainPanel = new JPanel();
        	// With a null layout nothing is sized automatically, so every child needs explicit
        	// setBounds or it will not be visible.
        	frontCutainPanel.setLayout(null);
        	// x = 232 places this panel just right of the 10 + 210 wide left column of panels,
        	// leaving a 12 px gap.
        	frontCutainPanel.setBounds(new Rectangle(
        			Math.round(232*scaleFactor), 
        			Math.round(10*scaleFactor), 
        			Math.round(380*scaleFactor), 
        			Math.round(650*scaleFactor)));
        	frontCutainPanel.setBorder(BorderFactory.
                createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),null,
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                new Font("Dialog", Font.BOLD, Math.round(16*scaleFactor)), Color.black));
        	fCurtHeaderLbl = new JLabel();
        	fCurtHeaderLbl.setBounds(new Rectangle(
        			Math.round(10*scaleFactor),
        			Math.round(5*scaleFactor), 
        			Math.round(360*scaleFactor), 
        			Math.round(20*scaleFactor)));
        	fCurtHeaderLbl.setFont(new java.awt.Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
        	fCurtHeaderLbl.setHorizontalAlignment(JLabel.CENTER);
        	fCurtHeaderLbl.setText("Front Curtain");        	
        	frontCutainPanel.add(fCurtHeaderLbl, null);
        	// Header columns start at x = 10 and step by 70, giving 10, 80, 150, 220 and 290.
        	// These match the x values of the five data columns below, so headers and data line
        	// up.
        	int tempWidth = 60;
        	int tempX = 10;
        	
        	// Only the last header gets width 80, matching the wider status column. The others
        	// stay at 60.
        	for (int i=0; i<fCurtColHeaders.length; i++) {
				// the last (status) column is wider
				if (i == fCurtColHeaders.length - 1)
					tempWidth = 80;
        		fCurtColHeaders[i] = new JLabel();
        		fCurtColHeaders[i].setBounds(new Rectangle(
            			Math.round(tempX*scaleFactor), 
            			Math.round(27*scaleFactor), 
            			Math.round(tempWidth*scaleFactor), 
            			Math.round(20*scaleFactor)));
        		fCurtColHeaders[i].setFont(new java.awt.Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
        		fCurtColHeaders[i].setHorizontalAlignment(JLabel.LEFT);           
        		frontCutainPanel.add(fCurtColHeaders[i], null);
        		tempX += 70;
			}
        	
        	// Data rows start at y = 50, below the column headers, which sit at y = 27 with height
        	// 20. Each row steps by 24, so row i is at 50 + 24*i, and row 25 is at 650.
        	y = 50;
        	// This is the first column and reuses x = 10 from the declaration. Later columns reset
        	// y and set their own x.
        	for (int i=0; i<FEdit.length; i++) {
        		FEdit[i] = new JLabel();
        		FEdit[i].setBounds(new Rectangle(
            			Math.round(x*scaleFactor), 
            			Math.round(y*scaleFactor), 
            			Math.round(60*scaleFactor), 
            			Math.round(20*scaleFactor)));
        		FEdit[i].setFont(new java.awt.Font("Dialog", Font.PLAIN, Math.round(14*scaleFactor)));
        		FEdit[i].setHorizontalAlignment(JLabel.LEFT);           
        		frontCutainPanel.add(FEdit[i], null);
        		y += 24;
        	}
        	
        	y = 50;
        	x = 80;
        	for (int i=0; i<FWIR.length; i++) {
        		FWIR[i] = new JLabel();
        		FWIR[i].setBounds(new Rectangle(
            			Math.round(x*scaleFactor), 
            			Math.round(y*scaleFactor), 
            			Math.round(60*scaleFactor), 
            			Math.round(20*scaleFactor)));
        		FWIR[i].setFont(new java.awt.Font("Dialog", Font.PLAIN, Math.round(14*scaleFactor)));
        		FWIR[i].setHorizontalAlignment(JLabel.LEFT);           
        		frontCutainPanel.add(FWIR[i], null);
        		y += 24;
        	}        	
        	
        	y = 50;
        	x = 150;
        	for (int i=0; i<FNOIR.length; i++) {
        		FNOIR[i] = new JLabel();
        		FNOIR[i].setBounds(new Rectangle(
            			Math.round(x*scaleFactor), 
            			Math.round(y*scaleFactor), 
            			Math.round(60*scaleFactor), 
            			Math.round(20*scaleFactor)));
        		FNOIR[i].setFont(new java.awt.Font("Dialog", Font.PLAIN, Math.round(14*scaleFactor)));
        		FNOIR[i].setHorizontalAlignment(JLabel.LEFT);           
        		frontCutainPanel.add(FNOIR[i], null);
        		y += 24;
        	}              
        	
        	y = 50;
        	x = 220;
        	for (int i=0; i<FDIFF.length; i++) {
        		FDIFF[i] = new JLabel();
        		FDIFF[i].setBounds(new Rectangle(
            			Math.round(x*scaleFactor), 
            			Math.round(y*scaleFactor), 
            			Math.round(60*scaleFactor), 
            			Math.round(20*scaleFactor)));
        		FDIFF[i].setFont(new java.awt.Font("Dialog", Font.PLAIN, Math.round(14*scaleFactor)));
        		FDIFF[i].setHorizontalAlignment(JLabel.LEFT);           
        		frontCutainPanel.add(FDIFF[i], null);
        		y += 24;
        	}          
        	
        	y = 50;
        	x = 290;
        	// The status column is 80 wide, so it spans 290 to 370 inside the 380 wide panel.
        	for (int i=0; i<FSTATUS.length; i++) {
        		FSTATUS[i] = new JLabel();
        		FSTATUS[i].setBounds(new Rectangle(
            			Math.round(x*scaleFactor), 
            			Math.round(y*scaleFactor), 
            			Math.round(80*scaleFactor), 
            			Math.round(20*scaleFactor)));
        		FSTATUS[i].setFont(new java.awt.Font("Dialog", Font.PLAIN, Math.round(14*scaleFactor)));
        		FSTATUS[i].setHorizontalAlignment(JLabel.LEFT);           
        		frontCutainPanel.add(FSTATUS[i], null);
        		y += 24;
        	}              

        }
        return frontCutainPanel;
    }

    /**
     * Holds the three normal-test buttons at fixed positions inside this panel.
     */
    private JPanel getNormalTestPanel() {
    	if (normalTestPanel == null) {
    		normalTestPanel = new JPanel();
    		normalTestPanel.setLayout(null);
    		normalTestPanel.setBounds(new Rectangle(
        			Math.round(10*scaleFactor), 
        			Math.round(10*scaleFactor), 
        			Math.round(210*scaleFactor), 
        			Math.round(115*scaleFactor)));
    		normalTestPanel.setBorder(BorderFactory.
                    createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),null,
                    TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                    new Font("Dialog", Font.BOLD, Math.round(16*scaleFactor)), Color.black));
    		normalTestPanel.add(getNormalTestBtn(), null);
    		normalTestPanel.add(getNormalTestFCurtBtn(), null);
    		normalTestPanel.add(getNormalTestRCurtBtn(), null);
        }  
    

    	
        return normalTestPanel;
    }
    
    
    private JPanel getMinMaxTestPanel() {
    	if (minMaxTestPanel == null) {
    		minMaxTestPanel = new JPanel();
    		minMaxTestPanel.setLayout(null);
    		// The y of 130 places this panel directly below the normal-test panel, which spans 10
    		// to 125.
    		minMaxTestPanel.setBounds(new Rectangle(
        			Math.round(10*scaleFactor), 
        			Math.round(130*scaleFactor), 
        			Math.round(210*scaleFactor), 
        			Math.round(115*scaleFactor)));
    		minMaxTestPanel.setBorder(BorderFactory.
                    createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),null,
                    TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                    new Font("Dialog", Font.BOLD, Math.round(16*scaleFactor)), Color.black));
    		minMaxTestPanel.add(getMinMaxTestBtn(), null);
    		minMaxTestPanel.add(getMinMaxFCurtBtn(), null);
    		minMaxTestPanel.add(getMinMaxRCurtBtn(), null);
        }  
        return minMaxTestPanel;
    }
 
    private JPanel getFrontConveyorPanel() {
    	if (frontConveyorPanel == null) {
    		frontConveyorPanel = new JPanel();
    		frontConveyorPanel.setLayout(null);
    		frontConveyorPanel.setBounds(new Rectangle(
        			Math.round(10*scaleFactor), 
        			Math.round(245*scaleFactor), 
        			Math.round(210*scaleFactor), 
        			Math.round(190*scaleFactor)));
    		// The border title is loaded once, on first build. A locale change afterwards does not
    		// retitle the panel.
    		curtainFrontConveyorStr = localeInfo.loadLabel("curtainFrontConveyor");
    		frontConveyorPanel.setBorder(BorderFactory.
                    createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
                    		curtainFrontConveyorStr,
                    TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                    new Font("Dialog", Font.BOLD, Math.round(16*scaleFactor)), Color.black));
    		frontConveyorPanel.add(getFrontConveyorForwardBtn(), null);
    		frontConveyorPanel.add(getFrontConveyorStopBtn(), null);
    		frontConveyorPanel.add(getFrontConveyorReverseBtn(), null);
        }  
        return frontConveyorPanel;
    }
    
    private JPanel getRearConveyorPanel() {
    	if (rearConveyorPanel == null) {
    		rearConveyorPanel = new JPanel();
    		rearConveyorPanel.setLayout(null);
    		rearConveyorPanel.setBounds(new Rectangle(
        			Math.round(10*scaleFactor), 
        			Math.round(432*scaleFactor), 
        			Math.round(210*scaleFactor), 
        			Math.round(190*scaleFactor)));
    		curtainRearConveyorStr = localeInfo.loadLabel("curtainRearConveyor");
    		rearConveyorPanel.setBorder(BorderFactory.
                    createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
                    		curtainRearConveyorStr,
                    TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                    new Font("Dialog", Font.BOLD, Math.round(16*scaleFactor)), Color.black));
    		rearConveyorPanel.add(getRearConveyorForwardBtn(), null);
    		rearConveyorPanel.add(getRearConveyorStopBtn(), null);
    		rearConveyorPanel.add(getRearConveyorReverseBtn(), null);
        }  
        return rearConveyorPanel;
    }    
 
    /**
     * Runs the full normal test. The handler sets header texts first, then starts the device test.
     */
    private JButton getNormalTestBtn() {
    	if (normalTestBtn == null) {
        	normalTestBtn = new JButton();
        	normalTestBtn.setBounds(new Rectangle(
        			Math.round(7*scaleFactor),
        			Math.round(10*scaleFactor), 
        			Math.round(195*scaleFactor), 
        			Math.round(38*scaleFactor)));
        	normalTestBtn.setFont(new java.awt.Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
        	normalTestBtn.addActionListener(new ActionListener() { 
        		public void actionPerformed(ActionEvent e) {  
        			
        			// The action listener already runs on the event thread, so invokeLater only
        			// defers this work until after the current event finishes.
        			SwingUtilities.invokeLater(new Runnable() {
        				public void run() {

        					try{

        						// these models have a single curtain plus a sensor block
        						if(SCSSecurityController.isBaltimoreModel() || SCSSecurityController.isColumbiaModel()){
        							fCurtHeaderLbl.setText(localeInfo.loadLabel("Curtain"));
        							rCurtHeaderLbl.setText(localeInfo.loadLabel("Sensors"));
        						}else{
        							fCurtHeaderLbl.setText(localeInfo.loadLabel("FrontCurtain"));
        							rCurtHeaderLbl.setText(localeInfo.loadLabel("RearCurtain"));
        						}

        						// The header texts come from the curtain*Str fields. Whatever they
        						// hold at click time is shown, so they must be loaded before the
        						// button is pressed.
        						fCurtColHeaders[0].setText(curtainDetNoStr);
        						fCurtColHeaders[1].setText(curtainWIRStr);
        						fCurtColHeaders[2].setText(curtainNoIRStr);
        						fCurtColHeaders[3].setText(curtainDiffStr);
        						fCurtColHeaders[4].setText(curtainStatusStr);

        						rCurtColHeaders[0].setText(curtainDetNoStr);
        						rCurtColHeaders[1].setText(curtainWIRStr);
        						rCurtColHeaders[2].setText(curtainNoIRStr);
        						rCurtColHeaders[3].setText(curtainDiffStr);
        						rCurtColHeaders[4].setText(curtainStatusStr); 

        						// The headers are relabelled before this call, so they show even
        						// if the test fails to start.
        						curtainDevice.initNormalTest();
        					}catch(UnknownHostException uhe){
        						log.error("UnknownHost Exception Trace ", uhe);
        						SCSDiagsMainLayout.exceptionFlag = true;
        						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n" +
        								localeInfo.loadDisplayString("SCSRestartApp"));
        					}catch(ConnectException ce){
        						log.error("Connect Exception Trace ", ce);
        						SCSDiagsMainLayout.exceptionFlag = true;
        						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n" +
        								localeInfo.loadDisplayString("SCSRestartApp"));
        					}catch(IOException ioe){
        						log.error("IO Exception Trace ", ioe);
        						SCSDiagsMainLayout.exceptionFlag = true;
        						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n" +
        								localeInfo.loadDisplayString("SCSRestartApp"));
        					}catch(Exception exception){
        						log.error("General Exception Trace ", exception);
        						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n" +
        								localeInfo.loadDisplayString("SCSRestartApp"));
        					}
        				}
        			});
        		}
        	});
        }
        return normalTestBtn;
    }   
    
    /**
     * Runs the normal test on the front curtain only. The header labels are always set to front
     * and rear, whatever the model.
     */
    private JButton getNormalTestFCurtBtn() {
    	if (normalTestFCurtBtn == null) {
    		normalTestFCurtBtn = new JButton();
    		normalTestFCurtBtn.setBounds(new Rectangle(
        			Math.round(7*scaleFactor),
        			Math.round(63*scaleFactor), 
        			Math.round(94*scaleFactor), 
        			Math.round(38*scaleFactor)));
    		normalTestFCurtBtn.setFont(new java.awt.Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
    		normalTestFCurtBtn.addActionListener(new ActionListener() { 
        		public void actionPerformed(ActionEvent e) {  
        			
        			// The work is deferred to a later event-thread turn, the same way the
        			// full-test handler does it.
        			SwingUtilities.invokeLater(new Runnable() {
        				public void run() {

        					try{
        						fCurtHeaderLbl.setText(localeInfo.loadLabel("FrontCurtain"));
        						rCurtHeaderLbl.setText(localeInfo.loadLabel("RearCurtain"));
        						
        						fCurtColHeaders[0].setText(curtainDetNoStr);
        						fCurtColHeaders[1].setText(curtainWIRStr);
        						fCurtColHeaders[2].setText(curtainNoIRStr);
        						fCurtColHeaders[3].setText(curtainDiffStr);
        						fCurtColHeaders[4].setText(curtainStatusStr);

        						rCurtColHeaders[0].setText(curtainDetNoStr);
        						rCurtColHeaders[1].setText(curtainWIRStr);
        						rCurtColHeaders[2].setText(curtainNoIRStr);
        						rCurtColHeaders[3].setText(curtainDiffStr);
        						rCurtColHeaders[4].setText(curtainStatusStr); 

        						// The headers are updated before this call, so a failure here
        						// still leaves the relabelled table visible.
        						curtainDevice.initNormalTestFrCurtain();						

        					}catch(UnknownHostException uhe){
        						log.error("UnknownHost Exception Trace ", uhe);
        						SCSDiagsMainLayout.exceptionFlag = true;
        						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n" +
        								localeInfo.loadDisplayString("SCSRestartApp"));
        					}catch(ConnectException ce){
        						log.error("Connect Exception Trace ", ce);
        						SCSDiagsMainLayout.exceptionFlag = true;
        						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n" +
        								localeInfo.loadDisplayString("SCSRestartApp"));
        					}catch(IOException ioe){
        						log.error("IO Exception Trace ", ioe);
        						SCSDiagsMainLayout.exceptionFlag = true;
        						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n" +
        								localeInfo.loadDisplayString("SCSRestartApp"));
        					}catch(Exception exception){
        						log.error("General Exception Trace ", exception);
        						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n" +
        								localeInfo.loadDisplayString("SCSRestartApp"));
        					}
        				}
        			});
        		}
        	});
        }
        return normalTestFCurtBtn;
    }   
	
	
	
	
	/**
	 * Lazily creates the button on first call and returns the same instance afterwards, so
	 * listeners are registered only once.
	 */
	private JButton getNormalTestRCurtBtn() {
		if (normalTestRCurtBtn == null) {
			
			normalTestRCurtBtn = new JButton();
			
			// Placed at x 108, which is the same spot as minMaxRCurtBtn; only one of the two is
			// expected to be visible at a time.
			normalTestRCurtBtn.setBounds(new Rectangle(Math.round(108*scaleFactor), Math.round(63*scaleFactor), Math.round(94*scaleFactor), Math.round(38*scaleFactor)));
			normalTestRCurtBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
					
			
			//registers the click listener
			normalTestRCurtBtn.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					
					//perform the action later on the event dispatch thread
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							try {
								fCurtHeaderLbl.setText(localeInfo.loadLabel("FrontCurtain")) ;	
								rCurtHeaderLbl.setText(localeInfo.loadLabel("RearCurtain")) ;
								
								// The normal test uses all five columns, with its own headers in
								// each.
								fCurtColHeaders[0].setText(curtainDetNoStr);
								fCurtColHeaders[1].setText(curtainWIRStr);
								fCurtColHeaders[2].setText(curtainNoIRStr);
								fCurtColHeaders[3].setText(curtainDiffStr );
								fCurtColHeaders[4].setText(curtainStatusStr);
								
								rCurtColHeaders[0].setText(curtainDetNoStr);
								rCurtColHeaders[1].setText(curtainWIRStr);
								rCurtColHeaders[2].setText(curtainNoIRStr);
								rCurtColHeaders[3].setText(curtainDiffStr );
								rCurtColHeaders[4].setText(curtainStatusStr);
								
								// The headers are set before the device call, so they show even
								// when the call throws; a failure leaves the new headers in place
								// with the error dialog shown over them.
								curtainDevice.initNormalTestRCurtain();
							}	catch (UnknownHostException uhe) {		
								log.error("UnknownHost Exception Trace ", uhe);
								// Only the network and IO failures set exceptionFlag; the general
								// catch below leaves it unchanged, so the flag marks a lost
								// connection rather than any failure.
								exceptionFlag = true ;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (ConnectException ce) {
								log.error("Connect Exception Trace ", ce);
								exceptionFlag = true ;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (IOException ioe) {
								log.error("IO Exception Trace ", ioe);
								exceptionFlag = true ;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (Exception exception) { 
								log.error("General Exception Trace ", exception);
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							}
						}} );		 			           
				}
			});
		}
		return normalTestRCurtBtn;
	}
	
	
	
	/**  
	 * This method initializes minMaxTestBtn	 
	 * 	
	 * @return javax.swing.JButton	
	 */  
	private JButton getMinMaxTestBtn() {
		if (minMaxTestBtn == null) {
			
			minMaxTestBtn = new JButton();
			
			// Spans the width of both curtain buttons below it: 7 plus 195 ends at 202, as does
			// 108 plus 94.
			minMaxTestBtn.setBounds(new Rectangle(Math.round(7*scaleFactor), Math.round(10*scaleFactor), Math.round(195*scaleFactor), Math.round(38*scaleFactor)));
			
			minMaxTestBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			minMaxTestBtn.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) { 
					
					//perform the action later on the event dispatch thread
					SwingUtilities.invokeLater(new Runnable() {
				         public void run() {
				          try {
								
									// Baltimore and Columbia models label the two tables as
									// curtain and sensors instead of front and rear. The same
									// choice is made again after the column headers, so the final
									// text is decided by that second block.
									if (SCSSecurityController.isBaltimoreModel() || SCSSecurityController.isColumbiaModel()) {
										fCurtHeaderLbl.setText(localeInfo.loadLabel("Curtain")) ;	
										rCurtHeaderLbl.setText(localeInfo.loadLabel("Sensors")) ;
									} else {
										fCurtHeaderLbl.setText(localeInfo.loadLabel("FrontCurtain")) ;	
										rCurtHeaderLbl.setText(localeInfo.loadLabel("RearCurtain")) ;
									}
									
									fCurtColHeaders[2].setText(curtainDetNoStr );
									fCurtColHeaders[3].setText(curtainMinStr );
									fCurtColHeaders[4].setText(curtainMaxStr);
									
									rCurtColHeaders[2].setText(curtainDetNoStr );
									rCurtColHeaders[3].setText(curtainMinStr );
									rCurtColHeaders[4].setText(curtainMaxStr);
									
									fCurtColHeaders[0].setText("") ;
									fCurtColHeaders[1].setText("") ;
									
									rCurtColHeaders[0].setText("") ;
									rCurtColHeaders[1].setText("") ;
									
									if (SCSSecurityController.isBaltimoreModel() || SCSSecurityController.isColumbiaModel()) {
										fCurtHeaderLbl.setText(localeInfo.loadLabel("Curtain")) ;	
										rCurtHeaderLbl.setText(localeInfo.loadLabel("Sensors")) ;
									} else {
										fCurtHeaderLbl.setText(localeInfo.loadLabel("FrontCurtain")) ;	
										rCurtHeaderLbl.setText(localeInfo.loadLabel("RearCurtain")) ;
									}
									
									// Starts the combined min and max test; a failure here is
									// reported with the same dialog and flag rules as the normal
									// test.
									curtainDevice.initMinMaxTest();
						
				}	catch (UnknownHostException uhe) {		
										log.error("UnknownHost Exception Trace ", uhe);
										exceptionFlag = true ;
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (ConnectException ce) {
										log.error("Connect Exception Trace ", ce);
										exceptionFlag = true ;
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (IOException ioe) {
										log.error("IO Exception Trace ", ioe);
										exceptionFlag = true ;
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (Exception exception) { 
										log.error("General Exception Trace ", exception);
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} 
					
				}} );
				}
			}); 
		}
		return minMaxTestBtn;
	}
	
	
	/**  
	 * This method initializes minMaxFCurtBtn	 
	 * 	
	 * @return javax.swing.JButton	
	 */  
	private JButton getMinMaxFCurtBtn() {
		if (minMaxFCurtBtn == null) {
			
			minMaxFCurtBtn = new JButton();
			
			// Placed at x 7 in the same row as the rear curtain buttons at x 108, leaving a gap of
			// 7 between them.
			minMaxFCurtBtn.setBounds(new Rectangle(Math.round(7*scaleFactor), Math.round(63*scaleFactor), Math.round(94*scaleFactor), Math.round(38*scaleFactor)));
			minMaxFCurtBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			
			//registers the click listener
			minMaxFCurtBtn.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) { 
					
					//perform the action later on the event dispatch thread
					SwingUtilities.invokeLater(new Runnable() {
				         public void run() {
				          try {
								fCurtHeaderLbl.setText(localeInfo.loadLabel("FrontCurtain")) ;	
								rCurtHeaderLbl.setText(localeInfo.loadLabel("RearCurtain")) ;
								
								fCurtColHeaders[2].setText(curtainDetNoStr );
								fCurtColHeaders[3].setText(curtainMinStr );
								fCurtColHeaders[4].setText(curtainMaxStr);
								rCurtColHeaders[2].setText(curtainDetNoStr);
								rCurtColHeaders[3].setText(curtainMinStr );
								rCurtColHeaders[4].setText(curtainMaxStr);
										
										fCurtColHeaders[0].setText("") ;
										fCurtColHeaders[1].setText("") ;
										rCurtColHeaders[0].setText("") ;
										rCurtColHeaders[1].setText("") ;
										
										// Runs the min and max test for the front curtain only;
										// the rear table still gets its headers so both tables
										// match.
										curtainDevice.initMinMaxTestFrCurtain();
						
				}	catch (UnknownHostException uhe) {		
										log.error("UnknownHost Exception Trace ", uhe);
										exceptionFlag = true ;
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (ConnectException ce) {
										log.error("Connect Exception Trace ", ce);
										exceptionFlag = true ;
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (IOException ioe) {
										log.error("IO Exception Trace ", ioe);
										exceptionFlag = true ;
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (Exception exception) { 
										log.error("General Exception Trace ", exception);
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} 
					  
				}} );
				}
			}); 
		}
		return minMaxFCurtBtn;
	}
	
	
	/**  
	 * This method initializes minMaxRCurtBtn	 
	 * 	
	 * @return javax.swing.JButton	
	 */  
	private JButton getMinMaxRCurtBtn() {
		if (minMaxRCurtBtn == null) {
			
			minMaxRCurtBtn = new JButton();
			
			minMaxRCurtBtn.setBounds(new Rectangle(Math.round(108*scaleFactor), Math.round(63*scaleFactor), Math.round(94*scaleFactor), Math.round(38*scaleFactor)));
			minMaxRCurtBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			
			
			//registers the click listener
			minMaxRCurtBtn.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					
					//perform the action later on the event dispatch thread
					SwingUtilities.invokeLater(new Runnable() {
				         public void run() {
				          try {
							fCurtHeaderLbl.setText(localeInfo.loadLabel("FrontCurtain")) ;	
							rCurtHeaderLbl.setText(localeInfo.loadLabel("RearCurtain")) ;
							
							fCurtColHeaders[2].setText(curtainDetNoStr);
							fCurtColHeaders[3].setText(curtainMinStr );
							fCurtColHeaders[4].setText(curtainMaxStr);
							rCurtColHeaders[2].setText(curtainDetNoStr);
							rCurtColHeaders[3].setText(curtainMinStr );
							rCurtColHeaders[4].setText(curtainMaxStr);
							
							fCurtColHeaders[0].setText("") ;
							fCurtColHeaders[1].setText("") ;
							rCurtColHeaders[0].setText("") ;
							rCurtColHeaders[1].setText("") ;
							
							
							// Runs the min and max test for the rear curtain only, after the
							// headers have been set for both tables.
							curtainDevice.initMinMaxTestRCurtain();
						
				}	catch (UnknownHostException uhe) {		
										log.error("UnknownHost Exception Trace ", uhe);
										exceptionFlag = true ;
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (ConnectException ce) {
										log.error("Connect Exception Trace ", ce);
										exceptionFlag = true ;
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (IOException ioe) {
										log.error("IO Exception Trace ", ioe);
										exceptionFlag = true ;
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (Exception exception) { 
										log.error("General Exception Trace ", exception);
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} 
					
				}} );
				}
			}); 
		}
		return minMaxRCurtBtn;
	}

	/**
	 * This method initializes frontConveyorForwardBtn
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getFrontConveyorForwardBtn() {
		// The button is built and its listener added only on the first call. Later calls return
		// the same instance, so the listener is never registered twice.
		if (frontConveyorForwardBtn == null) {
			frontConveyorForwardBtn = new JButton();
			// Math.round on a float returns an int, which Rectangle requires. A scaled value
			// ending in .5 rounds up.
			frontConveyorForwardBtn.setBounds(new Rectangle(Math.round(30 * scaleFactor), Math.round(30 * scaleFactor), Math.round(150 * scaleFactor), Math
					.round(40 * scaleFactor)));
			frontConveyorForwardBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			frontConveyorForwardBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						// Only the front forward and rear reverse handlers read this result. When
						// it is true, an error dialog is shown with the title and message strings
						// held in the fields, instead of the localized text used by the catch
						// blocks.
						boolean invalidDirection = conveyorBelt.sendConveyorCMD("FRONT_CONVEYOR", (byte) 50);
						if (invalidDirection) {
							// This must not stay null once the frame is built, or the dialog gets
							// a null title or message.
							SCSDiagsErrorHandler.showErrorMsg(errorMsgTitleStr, errorInvalidBeltDirectionMsgStr);
						}
					} catch (UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ", uhe);
						SCSDiagsMainLayout.exceptionFlag = true;
						// Each message is the specific error line, then a newline, then the
						// restart prompt. Every failure path asks the user to restart the
						// application.
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (ConnectException ce) {
						log.error("Connect Exception Trace ", ce);
						SCSDiagsMainLayout.exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					} catch (IOException ioe) {
						log.error("IO Exception Trace ", ioe);
						SCSDiagsMainLayout.exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					} catch (Exception exception) {
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					}
				}
			});
		}
		return frontConveyorForwardBtn;
	}

	/**
	 * This method initializes frontConveyorStopBtn
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getFrontConveyorStopBtn() {
		if (frontConveyorStopBtn == null) {
			frontConveyorStopBtn = new JButton();
			// The stop button sits 53 scaled units below forward, and reverse sits another 53
			// below it. At scale 1.0 that gives y values of 30, 83 and 136, leaving a 13 unit gap
			// between the 40 unit tall buttons.
			frontConveyorStopBtn.setBounds(new Rectangle(Math.round(30 * scaleFactor), Math.round(83 * scaleFactor), Math.round(150 * scaleFactor), Math
					.round(40 * scaleFactor)));
			frontConveyorStopBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			frontConveyorStopBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						// Any return value is ignored here, so no direction error is shown for
						// stop.
						conveyorBelt.sendConveyorCMD("FRONT_CONVEYOR", (byte) 49);
					} catch (UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ", uhe);
						SCSDiagsMainLayout.exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					} catch (ConnectException ce) {
						log.error("Connect Exception Trace ", ce);
						SCSDiagsMainLayout.exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					} catch (IOException ioe) {
						log.error("IO Exception Trace ", ioe);
						SCSDiagsMainLayout.exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					} catch (Exception exception) {
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					}
				}
			});
		}
		return frontConveyorStopBtn;
	}

	/**
	 * This method initializes frontConveyorReverseBtn
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getFrontConveyorReverseBtn() {
		if (frontConveyorReverseBtn == null) {
			frontConveyorReverseBtn = new JButton();
			frontConveyorReverseBtn.setBounds(new Rectangle(Math.round(30 * scaleFactor), Math.round(136 * scaleFactor), Math.round(150 * scaleFactor), Math
					.round(40 * scaleFactor)));
			frontConveyorReverseBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			frontConveyorReverseBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						// The front reverse result is ignored, so no direction error is shown
						// here.
						conveyorBelt.sendConveyorCMD("FRONT_CONVEYOR", (byte) 51);
					} catch (UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ", uhe);
						SCSDiagsMainLayout.exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					} catch (ConnectException ce) {
						log.error("Connect Exception Trace ", ce);
						SCSDiagsMainLayout.exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					} catch (IOException ioe) {
						log.error("IO Exception Trace ", ioe);
						SCSDiagsMainLayout.exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					} catch (Exception exception) {
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					}
				}
			});
		}
		return frontConveyorReverseBtn;
	}

	/**
	 * This method initializes rearConveyorForwardBtn
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getRearConveyorForwardBtn() {
		if (rearConveyorForwardBtn == null) {
			rearConveyorForwardBtn = new JButton();
			// The rear buttons use the same bounds as the front ones. They only avoid overlapping
			// if each group is added to a separate container.
			rearConveyorForwardBtn.setBounds(new Rectangle(Math.round(30 * scaleFactor), Math.round(30 * scaleFactor), Math.round(150 * scaleFactor), Math
					.round(40 * scaleFactor)));
			rearConveyorForwardBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			rearConveyorForwardBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						// This uses the same byte code as front forward but targets the rear
						// conveyor. The result is ignored.
						conveyorBelt.sendConveyorCMD("REAR_CONVEYOR", (byte) 50);
					} catch (UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ", uhe);
						SCSDiagsMainLayout.exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					} catch (ConnectException ce) {
						log.error("Connect Exception Trace ", ce);
						SCSDiagsMainLayout.exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					} catch (IOException ioe) {
						log.error("IO Exception Trace ", ioe);
						SCSDiagsMainLayout.exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					} catch (Exception exception) {
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					}
				}
			});
		}
		return rearConveyorForwardBtn;
	}

	/**
	 * This method initializes rearConveyorStopBtn
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getRearConveyorStopBtn() {
		if (rearConveyorStopBtn == null) {
			rearConveyorStopBtn = new JButton();
			rearConveyorStopBtn.setBounds(new Rectangle(Math.round(30 * scaleFactor), Math.round(83 * scaleFactor), Math.round(150 * scaleFactor), Math
					.round(40 * scaleFactor)));
			rearConveyorStopBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			rearConveyorStopBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						// This uses the same stop code as the front conveyor.
						conveyorBelt.sendConveyorCMD("REAR_CONVEYOR", (byte) 49);
					} catch (UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ", uhe);
						SCSDiagsMainLayout.exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					} catch (ConnectException ce) {
						log.error("Connect Exception Trace ", ce);
						SCSDiagsMainLayout.exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					} catch (IOException ioe) {
						log.error("IO Exception Trace ", ioe);
						SCSDiagsMainLayout.exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					} catch (Exception exception) {
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					}
				}
			});
		}
		return rearConveyorStopBtn;
	}

	/**
	 * This method initializes rearConveyorReverseBtn
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getRearConveyorReverseBtn() {
		if (rearConveyorReverseBtn == null) {
			rearConveyorReverseBtn = new JButton();
			rearConveyorReverseBtn.setBounds(new Rectangle(Math.round(30 * scaleFactor), Math.round(136 * scaleFactor), Math.round(150 * scaleFactor), Math
					.round(40 * scaleFactor)));
			rearConveyorReverseBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			rearConveyorReverseBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						// This is the rear counterpart of the direction check in the front forward
						// handler.
						boolean invalidDirection = conveyorBelt.sendConveyorCMD("REAR_CONVEYOR", (byte) 51);
						if (invalidDirection) {
							SCSDiagsErrorHandler.showErrorMsg(errorMsgTitleStr, errorInvalidBeltDirectionMsgStr);
						}
					} catch (UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ", uhe);
						SCSDiagsMainLayout.exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					} catch (ConnectException ce) {
						log.error("Connect Exception Trace ", ce);
						SCSDiagsMainLayout.exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					} catch (IOException ioe) {
						log.error("IO Exception Trace ", ioe);
						SCSDiagsMainLayout.exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					} catch (Exception exception) {
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp") );
					}
				}
			});
		}
		return rearConveyorReverseBtn;
	}

	/*****************************************************************************
	* Def Name:		getCurtainFlatPackSensorBtn
	* @return    	JButton to handle the click on the curtain ON/OFF button
	* Description: 	Method handles the click on the curtain ON/OFF button 
	* defined in the GUI builder through an anonymous inner class.
	******************************************************************************/
	private JButton getCurtainFlatPackSensorBtn() {
		// Lazily built on first call, so the listener is attached only once even if the getter is
		// called repeatedly.
		if (curtainFlatPackSensorBtn == null) {
			curtainFlatPackSensorBtn = new JButton();
			curtainFlatPackSensorBtn.setBounds(new Rectangle(Math.round(10 * scaleFactor), Math.round(626 * scaleFactor), Math.round(210* scaleFactor), Math.round(40 * scaleFactor)));
			curtainFlatPackSensorBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			//added action for the flat pack sensor button
			curtainFlatPackSensorBtn.addActionListener( new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					try {
						/*
						 * when curtain sensor button with label 'Enable Flat Pack Sensor' is clicked in the main layout
						 * calls the SetEnableFlatPackSensor command to enable the Flat Pack Sensor
						 */
						if(flatPackSensorEnableStr.equals(curtainFlatPackSensorBtn.getText())) {
							// The button stays disabled after the command is sent; nothing in this
							// listener enables it again, so whatever handles the device reply must
							// restore it.
							curtainFlatPackSensorBtn.setEnabled(false); //disable the button
							curtainDevice.sendEnableFlatPackSensor(true);
							//check whether flat pack sensor is actually enabled
							if(SCSSecurityController.isColumbiaModel()) {
								curtainDevice.getFlatPackSensorStatus();
							}
						/*
						 * when curtain sensor button with label 'Disable Flat Pack Sensor' is clicked in the main layout,
						 * calls the SetEnableFlatPackSensor command to disable the Flat Pack Sensor
						 */
						} else if(flatPackSensorDisableStr.equals(curtainFlatPackSensorBtn.getText())) {
							curtainFlatPackSensorBtn.setEnabled(false); //disable the button
							curtainDevice.sendEnableFlatPackSensor(false);
							//check whether flat pack sensor is actually disabled
							if(SCSSecurityController.isColumbiaModel()) {
								curtainDevice.getFlatPackSensorStatus();
							}
						}
					} catch(UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ", uhe);
						// Setting the shared flag makes a later exit skip the device shutdown
						// sequence and the exit message, since the connection is assumed unusable;
						// a general exception does not set it.
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")		+ "\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					} catch(ConnectException ce) {
						log.error("Connect Exception Trace ", ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")		+ "\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					} catch(IOException ioe) {
						log.error("IO Exception Trace ", ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")		+ "\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (Exception exception) {
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")		+ "\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		return curtainFlatPackSensorBtn;
	}
	  class ExitThread extends Thread {
			@Override
			public void run() {
				try{
					// When a communication error has already been seen, the whole device shutdown
					// and exit handshake is skipped and only the finally block runs, closing the
					// socket and possibly disposing the UI.
					if(!exceptionFlag){	
						byte FDAStatus;
						if(SCSSecurityController.isColumbiaModel()) {
							FDAStatus = cashFramework.getCashFrameworkStatus();								
							//only shut down scanner scale and cash framework when the framework status is 0
							if(SCSSecurityController.isColumbiaModel() && FDAStatus == 0) {	
								//Turn off the Scanner Scale
								scannerScale.sendDisableScannerCMD();
								//Take the FDA framework to Shut Down mode
								cashFramework.shutDownFramework();
							}
						}
						//stop monitoring the coupon box state and telemetry
						if(couponBox.isOpenFlag()) {
							//also close the coupon box on exit
							couponBox.sendCBcommand((byte)50);
							couponBox.setOpenFlag(false);
							log.info("getExitFrame() : Closing Coupon Box");
						}
						log.info("getExitFrame() : Stopping CouponBox Task Timer ");
						// The timer must be cancelled before the short pause so no scheduled
						// coupon box task sends traffic while the remaining devices are shut down.
						timer.cancel();
						Thread.currentThread().sleep(100);
						//stop proximity sensor notifications
						proximitySensor.stopProximitySensorNotification();
						log.info("getExitFrame() : Stopped proximity sensor notifications");
						// Bill and coin acceptors and the scanner scale thread exist only on the
						// legacy controller, so their shutdown and port closing are limited to it.
						if(isLegacyController()) {
							cashDevice.enableBillAcceptor(false);
							cashDevice.enableCoinAcceptor(false);
							securityController.closeSecurityControllerPorts((byte)1, (byte)0x03, false);
							log.info("getExitFrame() : Closed scanner scale port");
							securityController.closeSecurityControllerPorts((byte)5, (byte)0x03, false);
							log.info("getExitFrame() : Closed cash machine port");
							log.info("getExitFrame() : Stopping Scanner Scale Thread ");
							scannerScaleThread.setExitSSThread(true);
							Thread.currentThread().sleep(100);
						}
						//stop monitoring the weight data in continuous update mode
						if(securityScale.isContinuousUpdateMode()) {
							//also, put the scale in normal mode
							securityScale.requestWeightData((byte)0x35);
							log.info("getExitFrame() : Putting The Scale In Normal Mode");
						}
						//switch off all the lights
						SCSLights.toggleLight((byte)48);
						SCSLights.toggleLight((byte)54);
						SCSLights.toggleLight((byte)51);
						SCSLights.toggleLight((byte)57);
						easTest.requestEPSOff();
						log.info("getExitFrame() : Switched Off All The Lights");
						//stop both conveyor belts
						if(isLegacyController() || isConveyorUnitController())
						{
							conveyorBelt.sendConveyorCMD("FRONT_CONVEYOR", (byte)49);
							conveyorBelt.sendConveyorCMD("REAR_CONVEYOR", (byte)49);
							log.info("getExitFrame() : Stop front and rear Conveyor belt movement");
						}
						//close security port as the security controller is needed to be registered anew
						securityController.closeSecurityControllerPorts((byte)6,(byte)0x03, false);
						log.info("getExitFrame() : Closed security controller / module port ");
						if(isConveyorUnitController()){
							securityController.closeSecurityControllerPorts((byte)16,(byte)0x03, false);
							log.info("getExitFrame() : Closed conveyor controller / module port ");
						}						
						// Listeners are removed before the message handler's exit flag is set, so
						// no callback reaches this frame while it is being torn down.
						MessageHandler.getInstance().unRegisterListener(SCSDiagsMainLayout.this);
						curtainDevice.unRegisterListener(SCSDiagsMainLayout.this);
						//log the socket messages
						SCSSocketClient.getSocketInstance().logSocketMsgCount();
						MessageHandler.getInstance().logMessageCount();
						//set the exit thread flag
						MessageHandler.setExitThreadFlag(true);
						Thread.currentThread().sleep(100);	
						//send exit message to the server
						sendExitMsg();
						socClient.waitForAck();
					}
					} catch(Exception exception){
						log.error(" Server Closed The Socket Connection. Safe To Exit");
					} finally {
						// The connection is closed whether or not the shutdown succeeded, and UI
						// objects are disposed only when the caller asked for it.
						socClient.closeConnection();
						if(disposeUIObjects) {
							log.info("getExitFrame() : Disposing UI Objects");
							splashScreen.setModal(false);
							splashScreen.hideSplash();
							SCSDiagsErrorHandler.setFrame(null);	
							splashScreen.dispose();	
							SCSDiagsMainLayout.this.setVisible(false);
							SCSDiagsMainLayout.this.dispose();
						}
					}
			}
		}
	  
	  /*******************************************************************************
     * Class Name: 	UploadThread
     * Description: This class will handle the firmware upload process in background. 
	 ******************************************************************************/
	
	class UploadThread extends Thread {

		@Override
		public void run() {
			try{
				if(!exceptionFlag){
					// The UI must stay alive here because the log update dialog is shown after the
					// exit sequence, so disposal is turned off before running it.
					disposeUIObjects = false;
					ExitThread myThread = new ExitThread();
					// run is called directly, not start, so the exit sequence completes on this
					// thread before the flash script is launched.
					myThread.run();		
					log.info("UploadThread() : Server to client communication terminated");
				} else {
					exitThreads();		
					log.info("UploadThread() : Exception Occured, Disposing UI Objects On Exit");
				}
				if(logUpdate==null)
					logUpdate = SCSDiagsLogUpdateDlg.getInstance(SCSDiagsMainLayout.this,localeInfo.loadLabel("SCSUploadFW"));
				else
					logUpdate.setTitle(localeInfo.loadLabel("SCSUploadFW"));
				SCSDiagsLogUpdateDlg.setCurrentTask("FIRMWARE_UPOAD");
				//reset the return value for process
				SCSDiagsLogUpdateDlg.setTaskReturnCode(-1);
				String binDirPath = System.getenv("BIN_DIR");
				// If BIN_DIR is unset the path begins with the text "null" and exec fails, which
				// is reported through the catch below.
				binDirPath = binDirPath + File.separator + "FlashSelfCheckoutHardware.sh";
				log.info("Calling the FlashDevice sh file"+binDirPath);
				Process p = Runtime.getRuntime().exec(binDirPath);
				//hide the splash screen first since the log update window is a modal dialog
				splashScreen.hideSplash();
				// Blocks until the flash script exits; setting the return code and the read loop
				// exit flag afterwards lets the log dialog stop following the file.
				int retCode = p.waitFor();
				//update the return value for process
				SCSDiagsLogUpdateDlg.setTaskReturnCode(retCode);
				SCSDiagsLogUpdateDlg.setExitReadLoop(true);
				log.info("Return Code from process"+retCode);
				log.info("Upload Finished");
			}
			catch(Exception exception){
				exception.printStackTrace();
				log.error("Exception in Upload Thread" + exception);

				splashScreen.hideSplash();
				displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")		+ "\n"+localeInfo.loadDisplayString("SCSRestartApp"));
			}
		}
	}	

	/*****************************************************************************
	* Def Name:		getExitFrame
	* @return    	JButton to handle the click on the EXIT button
	* Description: 	Method handles the click on the EXIT button 
	* defined in the GUI builder through an anonymous inner class.
	******************************************************************************/
	private JButton getExitFrame() {
		if (exitFrame == null) {
			exitFrame = new JButton();
			exitFrame.setBounds(new Rectangle(Math.round(895 * scaleFactor), Math.round(719 * scaleFactor), Math.round(110 * scaleFactor), Math.round(41 * scaleFactor)));
			exitFrame.setFont(new Font("Dialog", Font.BOLD, Math.round(16 * scaleFactor)));
			exitFrame.addActionListener( new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					log.info("Exiting the application ...");
					if(!exceptionFlag){
						int exitVal=1;
						// Only a result of 0 from the confirmation dialog counts as a yes; exitVal
						// starts at 1 so any other result keeps the application running.
						exitVal = SCSDiagsErrorHandler.showConfirmMsg(localeInfo.loadDisplayString("SCSAlert"),localeInfo.loadDisplayString("SCSConfirm"));
						if (exitVal==0){
							disposeUIObjects = true;
							ExitThread myThread = new ExitThread();
							myThread.start();
							SCSDiagsMainLayout.this.setAlwaysOnTop(false);
							splashScreen.displaySplash(exitingAppMessage, pleaseWaitMsg);
							splashScreen.setAlwaysOnTop(true);
							// System.exit is reached right after the exit thread starts, so
							// shutdown depends on how far that thread gets before the JVM stops.
							System.exit(0);
						}						
					}else {
						exitThreads();		
						log.info("getExitFrame() : Exception Occured, Disposing UI Objects On Exit");
						SCSDiagsErrorHandler.setFrame(null);	
						splashScreen.dispose();	
						setVisible(false);
						dispose();
						log.info("getExitFrame(): UI objects disposed");
						System.exit(0);
					}
				}
			});
		}
		return exitFrame;
	}	
	public void sendExitMsg() throws Exception {
		// The message is a fixed 64 byte block; only the first four bytes are set and the rest
		// stay zero.
		byte[] exitMsg = new byte[64];
		//MSD of rrcc
		exitMsg[0] = 0x00;
		//LSD of rrcc
		exitMsg[1] = 0x00;
		//MSD of nnxx
		exitMsg[2] = 1;
		exitMsg[3] = 0x58;
		int len = 64;
		try	{
			log.info("sendExitMsg() : Sending Exit Message");
			socClient.sendMessage(exitMsg, len);
			log.info("sendExitMsg() : Safe to close streams and connection now");
		} catch(Exception e)    {
			log.error("Exception : Send Exit Message Failed");
			throw e;
		}
	}
	/**
	 * This method initializes scsUtility
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getScsUtility() {
		if (scsUtility == null) {
			scsUtility = new JButton();
			scsUtility.setBounds(new Rectangle(Math.round(650 * scaleFactor), Math.round(719 * scaleFactor), Math.round(200 * scaleFactor), Math.round(41 * scaleFactor)));
			scsUtility.setFont(new Font("Dialog", Font.BOLD, Math.round(16 * scaleFactor)));
			scsUtility.addActionListener( new ActionListener(){
				public void actionPerformed(ActionEvent e ) {
					if(SCSSecurityController.isColumbiaModel()) {
						int exitVal = 2;
						// The prompt text depends on whether cash tracking is written, but both
						// paths require a result of 0 to start the upload.
						if ( SCSDiagsConfig.writeCashTracking) {
							exitVal = SCSDiagsErrorHandler.showConfirmMsg(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadLabel("PromptOnFirmwareUpload"));
						}else {
							exitVal = SCSDiagsErrorHandler.showConfirmMsg(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadLabel("InitUploadConfirm"));
						}
						if ( exitVal == 0) {
							initUploadMsg = localeInfo.loadLabel("InitUploadFW");
							UploadThread uploadThread = new UploadThread();
							uploadThread.start();
							splashScreen.setAlwaysOnTop(true);
							splashScreen.displaySplash(initUploadMsg, pleaseWaitMsg);				
							String logDirPath = System.getenv("LOG_DIR");
							logDirPath = logDirPath + File.separator + "FirmwareUpdate.log";
							// logUpdate is used right after the thread starts but is created
							// inside that thread, so it can still be null here on the first
							// upload.
							logUpdate.viewFileContent(logDirPath);
							// The log dialog is modal, so this call blocks until the user closes
							// it; only then are the windows disposed and the process ended.
							logUpdate.setVisible(true);
							logUpdate.dispose();
							splashScreen.dispose();
							SCSDiagsMainLayout.this.dispose();
							// Exit code 4 marks a firmware upload exit, distinct from the normal
							// exit code 0.
							System.exit(4);
						}
					} else { //for secure module	
						utilityConfirm = new SCSDiagsSecModUtilityConfirm(SCSDiagsMainLayout.this,true);
						utilityConfirm.setVisible(true); // show dialog

						// The utility is started only after the confirmation dialog reports
						// successful verification; otherwise the click leaves the application
						// running.
						if(SCSDiagsSecModUtilityConfirm.getVerifySuccess()) {
							if(!exceptionFlag){
								disposeUIObjects = true;
								ExitThread myThread = new ExitThread();
								myThread.start();
								SCSDiagsMainLayout.this.setAlwaysOnTop(false);
								splashScreen.displaySplash(exitingAppMessage, pleaseWaitMsg);
								splashScreen.setAlwaysOnTop(true);
								log.info("getscsUtility(): sending return code to run Security Module Utility");
								// The process exit code comes from the confirmation dialog, so the
								// caller of this program can tell which utility to start next.
								System.exit(SCSDiagsSecModUtilityConfirm.getExitCode()); // terminate Security Module UI-Diagnostics and start Security Module Utility
							}else {
								// After a communication error the device shutdown is skipped and
								// the windows are disposed directly before exiting with 0.
								exitThreads();		
								log.info("getscsUtility() : Exception Occured, Disposing UI Objects On Exit");
								SCSDiagsErrorHandler.setFrame(null);	
								splashScreen.dispose();	
								setVisible(false);
								dispose();
								log.info("getscsUtility(): UI objects disposed");
								System.exit(0);
							}
						}
					}				
				}
			});	
		}
		return scsUtility;
	}

	/**
	 * This method initializes the main lane diagnostics panel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainLanediagsPanel() {
		// Built once and cached. Later calls return the same panel even if the model or controller
		// type would now give a different layout.
		if (mainLanediagsPanel == null) {
			mainLanediagsPanel = new JPanel();
			mainLanediagsPanel.setLayout(null);
			mainLanediagsPanel.setBorder(BorderFactory.createTitledBorder(null, null, 2, 0,
					new Font("Dialog", Font.BOLD, Math.round(16*scaleFactor)), Color.black));
			// The Columbia model with a conveyor unit controller squeezes an extra version panel
			// into the column, so the outer panel starts higher (2 instead of 10) and is taller
			// (664 instead of 645).
			if (SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
			{
				mainLanediagsPanel.setBounds(new Rectangle(Math.round(10*scaleFactor), Math.round(2*scaleFactor), Math.round(660*scaleFactor), Math.round(664*scaleFactor)));
			}
			else
			{
				mainLanediagsPanel.setBounds(new Rectangle(Math.round(10*scaleFactor), Math.round(10*scaleFactor), Math.round(665*scaleFactor), Math.round(645*scaleFactor)));
			}
			// The security module panel must come first so the controller version panel can sit
			// directly beneath it at y=158. That is just under the security panel's bottom edge of
			// 1+160=161 in that layout.
			mainLanediagsPanel.add(getLdpSecModPanel(), null);
			// Must use the same condition as the bounds above and the child layouts. Otherwise the
			// scanner/scale panel at y=272 leaves a gap, or the version panel overlaps it.
			if (SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
			{
				mainLanediagsPanel.add(getMainCUControllerVerPanel(), null);
			}
			mainLanediagsPanel.add(getLdpScannerSclPanel(), null);
			mainLanediagsPanel.add(getLdpSensorsPanel(), null);
			mainLanediagsPanel.add(getMainFrontConveyorPanel(), null);
			mainLanediagsPanel.add(getMainRearConveyorPanel(), null);
			mainLanediagsPanel.add(getMainLaneLightPanel(), null);
			mainLanediagsPanel.add(getMainTWPanel(), null);
			mainLanediagsPanel.add(getMainTestPanel(), null);
		}
		return mainLanediagsPanel;
	}
	
	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getLdpSecModPanel() {
		// Built once. The labels are created and placed here, but this method never sets their
		// text.
		if (ldpSecModPanel == null) {
			
			smScaleType = new JLabel();
			smScaleType.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			smScaleType.setHorizontalAlignment(SwingConstants.LEFT);
			// In the Columbia conveyor layout the security panel is only 160 high instead of 190,
			// so the four rows are packed closer together. They sit at y=22/56/90/125 instead of
			// 30/70/110/150.
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
			{
				smScaleType.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(125*scaleFactor), Math.round(210*scaleFactor),  Math.round(25*scaleFactor)));
			}
			else
			{
				smScaleType.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(150*scaleFactor), Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			}
					
			smChecksum = new JLabel();
			smChecksum.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			smChecksum.setHorizontalAlignment(SwingConstants.LEFT);
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
			{
				smChecksum.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(90*scaleFactor), Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			}
			else
			{
				smChecksum.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(110*scaleFactor), Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			}
			smDate = new JLabel();
			smDate.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			smDate.setHorizontalAlignment(SwingConstants.LEFT);
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
			{
				smDate.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(56*scaleFactor), Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			}
			else
			{
				smDate.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(70*scaleFactor), Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			}
			smRomVer = new JLabel();
			smRomVer.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			smRomVer.setHorizontalAlignment(SwingConstants.LEFT);
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
			{
				smRomVer.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(22*scaleFactor), Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			}
			else
			{
				smRomVer.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(30*scaleFactor), Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			}
			
			
			ldpSecModPanel = new JPanel();
			ldpSecModPanel.setLayout(null);
			
			// The border title depends only on the Columbia model, not on the controller type.
			// localeInfo must already be set before this runs, or loadLabel fails on null.
			if (SCSSecurityController.isColumbiaModel())
			{
				mainSMLabel = localeInfo.loadLabel("mainSUFirmwareInfoLblStr");
			} 
			else
			{
				mainSMLabel = localeInfo.loadLabel("mainSecMod");
			}

			ldpSecModPanel.setBorder(BorderFactory
					.createTitledBorder(BorderFactory.createBevelBorder(0),
							mainSMLabel, 0, 0, new Font("Dialog",
									Font.BOLD, Math.round(16*scaleFactor)), Color.black));
			// The first and last branches give identical bounds. Only the Columbia conveyor case
			// differs, being shifted up and shortened to 160 so the controller version panel fits
			// below.
			if (SCSSecurityController.isColumbiaModel() && !isConveyorUnitController())
			{
				ldpSecModPanel.setBounds(new Rectangle(Math.round(7*scaleFactor), Math.round(5*scaleFactor), Math.round(435*scaleFactor), Math.round(190*scaleFactor)));
			}
			else if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
			{
				ldpSecModPanel.setBounds(new Rectangle(Math.round(6*scaleFactor), Math.round(1*scaleFactor), Math.round(435*scaleFactor), Math.round(160*scaleFactor)));
			}
			else
			{
				ldpSecModPanel.setBounds(new Rectangle(Math.round(7*scaleFactor), Math.round(5*scaleFactor), Math.round(435*scaleFactor), Math.round(190*scaleFactor)));
				
			}
			ldpSecModPanel.add(smRomVer,null);
			ldpSecModPanel.add(smDate,null);
			// The value fields come from getters defined elsewhere in this class. Their positions
			// must line up with the label rows chosen above for the same layout.
			ldpSecModPanel.add(getMainRomVerTxt(),null);
			ldpSecModPanel.add(getSmDateTxt(),null);
			ldpSecModPanel.add(smChecksum,null);
			ldpSecModPanel.add(smScaleType,null);
			ldpSecModPanel.add(getSmChecksumTxt(),null);
			ldpSecModPanel.add(getSmStatusTxt(),null);
				
			
		}
		return ldpSecModPanel;
	}

	/**
	 * This method initializes controllerVerPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainCUControllerVerPanel() {
		// Only added to the screen in the Columbia conveyor layout. Building it calls localeInfo,
		// so that must not be null by then.
		if (mainCUControllerVerPanel == null) {
			mainCUControllerVerPanel = new JPanel();
			mainCUControllerVerPanel.setLayout(null);
			mainCUVersionPanelTitleStr = localeInfo.loadLabel("mainCUVersionPanelTitle");
			mainCUControllerVerPanel.setBorder(BorderFactory.createTitledBorder(
							BorderFactory.createBevelBorder(0),
							mainCUVersionPanelTitleStr, 0, 0, new Font("Dialog",
									Font.BOLD,Math.round(16*scaleFactor)),Color.black));
			// y=158 places this panel just under the 161-unit-high security panel. Its height of
			// 118 ends at 276, slightly overlapping the scanner/scale panel that starts at 272.
			mainCUControllerVerPanel.setBounds(new Rectangle(Math.round(6*scaleFactor),
					Math.round(158*scaleFactor), Math.round(435*scaleFactor), Math.round(118*scaleFactor)));
			mainCUVersionLbl = new JLabel();
			// The labels start at x=15 and are 210 wide, ending at 225. The value fields start at
			// x=230, leaving a 5-unit gap between each label and its value.
			mainCUVersionLbl.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(22*scaleFactor),
					Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			mainCUVersionLbl.setFont(new Font("Dialog", Font.BOLD,Math.round(14*scaleFactor)));
			mainCUVersionLbl.setHorizontalAlignment(SwingConstants.LEFT);

			mainCUDateLbl = new JLabel();
			mainCUDateLbl.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(55*scaleFactor),
					Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			mainCUDateLbl.setFont(new Font("Dialog", Font.BOLD,Math.round(14*scaleFactor)));
			mainCUDateLbl.setHorizontalAlignment(SwingConstants.LEFT);
						

			mainCUChecksumLbl = new JLabel();
			mainCUChecksumLbl.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(88*scaleFactor),
					Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			mainCUChecksumLbl.setFont(new Font("Dialog", Font.BOLD,Math.round(14*scaleFactor)));
			mainCUChecksumLbl.setHorizontalAlignment(SwingConstants.LEFT);
			mainCUControllerVerPanel.add(mainCUVersionLbl, null);
			mainCUControllerVerPanel.add(getMainCUVersionValTxt(), null);
			mainCUControllerVerPanel.add(mainCUDateLbl, null);
			mainCUControllerVerPanel.add(getMainCUDateValTxt(), null);
			mainCUControllerVerPanel.add(mainCUChecksumLbl, null);
			mainCUControllerVerPanel.add(getMainCUChecksumValTxt(), null);
			// The label texts are loaded after the components are added. This works because
			// setText on an added label repaints it.
			mainCUVersionLblStr = localeInfo.loadLabel("mainCUVersion");
			mainCUChecksumLblStr = localeInfo.loadLabel("mainCUChecksum");
			mainCUDateLblStr = localeInfo.loadLabel("mainCUDate");
			mainCUVersionLbl.setText(mainCUVersionLblStr);
			mainCUDateLbl.setText(mainCUDateLblStr);			
			mainCUChecksumLbl.setText(mainCUChecksumLblStr);
		}
		return mainCUControllerVerPanel;
	}

	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getMainCUVersionValTxt() {
		// Read-only display field, filled in elsewhere. Its row (y=22) matches the version label.
		if (mainCUVersionValTxt == null) {
			mainCUVersionValTxt = new JTextField();
			mainCUVersionValTxt.setBounds(new Rectangle(Math.round(230*scaleFactor),
					Math.round(22*scaleFactor), Math.round(190*scaleFactor), Math.round(25*scaleFactor)));
			mainCUVersionValTxt.setHorizontalAlignment(SwingConstants.LEFT);
			mainCUVersionValTxt.setFont(new Font("Dialog", Font.PLAIN,Math.round(14*scaleFactor)));
			// Not editable, so the field only shows values that the program sets.
			mainCUVersionValTxt.setEditable(false);
			mainCUVersionValTxt.setCaretPosition(0);
		}
		return mainCUVersionValTxt;
	}

	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getMainCUDateValTxt() {
		// Read-only field for the date, at y=54, one unit above its label at y=55.
		if (mainCUDateValTxt == null) {
			mainCUDateValTxt = new JTextField();
			mainCUDateValTxt.setBounds(new Rectangle(Math.round(230*scaleFactor),
					Math.round(54*scaleFactor), Math.round(190*scaleFactor), Math.round(25*scaleFactor)));
			mainCUDateValTxt.setHorizontalAlignment(SwingConstants.LEFT);
			mainCUDateValTxt.setFont(new Font("Dialog", Font.PLAIN,Math.round(14*scaleFactor)));
			mainCUDateValTxt.setEditable(false);
			mainCUDateValTxt.setCaretPosition(0);
		}
		return mainCUDateValTxt;
	}

	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getMainCUChecksumValTxt() {
		// Read-only field for the checksum, at y=85. That is three units above its label at y=88,
		// so the two do not share an exact top edge.
		if (mainCUChecksumValTxt == null) {
			mainCUChecksumValTxt = new JTextField();
			mainCUChecksumValTxt.setBounds(new Rectangle(Math.round(230*scaleFactor),
					Math.round(85*scaleFactor), Math.round(190*scaleFactor), Math.round(25*scaleFactor)));
			mainCUChecksumValTxt.setHorizontalAlignment(SwingConstants.LEFT);
			mainCUChecksumValTxt.setFont(new Font("Dialog", Font.PLAIN,Math.round(14*scaleFactor)));
			mainCUChecksumValTxt.setEditable(false);
			mainCUChecksumValTxt.setCaretPosition(0);

		}
		return mainCUChecksumValTxt;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getLdpScannerSclPanel() {
		// Built once. Only the weight label position depends on the layout (153 versus 155), while
		// the model, scan and status rows are fixed.
		if (ldpScannerSclPanel == null) {

			ssWeight = new JLabel();
			ssWeight.setFont(new Font("Dialog", Font.BOLD,Math.round(14*scaleFactor)));
			ssWeight.setHorizontalAlignment(SwingConstants.LEFT);
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
			{
				ssWeight.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(153*scaleFactor), Math.round(70*scaleFactor), Math.round(25*scaleFactor)));
			}
			else
			{
				ssWeight.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(155*scaleFactor), Math.round(70*scaleFactor), Math.round(25*scaleFactor)));
			}
					
			ssStatus = new JLabel();
			// The scan row at y=78 leaves room for the scroll area added below. The status row
			// therefore starts at 123, not directly under the scan row.
			ssStatus.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(123*scaleFactor), Math.round(70*scaleFactor), Math.round(25*scaleFactor)));
			ssStatus.setFont(new Font("Dialog", Font.BOLD,Math.round(14*scaleFactor)));
			ssStatus.setHorizontalAlignment(SwingConstants.LEFT);
			

			ssScan = new JLabel();
			ssScan.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(78*scaleFactor), Math.round(70*scaleFactor), Math.round(25*scaleFactor)));
			ssScan.setFont(new Font("Dialog", Font.BOLD,Math.round(14*scaleFactor)));
			ssScan.setHorizontalAlignment(SwingConstants.LEFT);
			

			ssModel = new JLabel();
			ssModel.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(30*scaleFactor), Math.round(70*scaleFactor), Math.round(25*scaleFactor)));
			ssModel.setFont(new Font("Dialog", Font.BOLD,Math.round(14*scaleFactor)));
			ssModel.setHorizontalAlignment(SwingConstants.LEFT);
			

			ldpScannerSclPanel = new JPanel();
			ldpScannerSclPanel.setLayout(null);

			// Unlike the security module title, this one uses the same locale key on every model.
			mainSSLabel = localeInfo.loadLabel("mainScannerScale");

			ldpScannerSclPanel.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createBevelBorder(0), mainSSLabel, 0, 0,
					new Font("Dialog", Font.BOLD, Math.round(16*scaleFactor)), Color.black));
			// The Columbia conveyor layout moves this panel down to 272 to clear the controller
			// version panel. Otherwise it sits at 208, just under the 190-high security panel that
			// starts at y=5.
			if (SCSSecurityController.isColumbiaModel() && isConveyorUnitController()) {
				ldpScannerSclPanel.setBounds(new Rectangle(Math.round(6*scaleFactor), Math.round(272*scaleFactor), Math.round(435*scaleFactor),
						Math.round(190*scaleFactor)));
			} else {
				ldpScannerSclPanel.setBounds(new Rectangle(Math.round(7*scaleFactor), Math.round(208*scaleFactor), Math.round(435*scaleFactor),
						Math.round(195*scaleFactor)));
			}
			ldpScannerSclPanel.add(ssModel, null);
			ldpScannerSclPanel.add(ssScan, null);
			ldpScannerSclPanel.add(ssStatus, null);
			ldpScannerSclPanel.add(ssWeight, null);
			ldpScannerSclPanel.add(getSsModelTxt(), null);
			ldpScannerSclPanel.add(getSsStatusTxt(), null);
			ldpScannerSclPanel.add(getSsWeightTxt(), null);
			// The scan value is shown in a scrolling component rather than a single-line field,
			// unlike the other rows.
			ldpScannerSclPanel.add(getSsScanScroll(), null);
  
		}
		return ldpScannerSclPanel;
	}


	/**
	 * This method initializes ldpSensorsPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getLdpSensorsPanel() {
		// The panel is built only once. Later calls return the same instance, so the scaleFactor
		// value at first call fixes the layout.
		if (ldpSensorsPanel == null) {
			// Every position and size is multiplied by scaleFactor and rounded to an int pixel
			// value. For example, with scaleFactor 1.5, y=460 becomes 690 and height 173 becomes
			// 260 (259.5 rounded half up). The icon size of 44 is not scaled.
			int mainSensorIconYAxis =(Math.round(50 * scaleFactor));
			int mainSensorIconYWidth = 44;
			int mainProximityAndBaggingLabelYAxis = (Math.round(20 * scaleFactor));
			int ldpPanelXAxis = (Math.round( 442 * scaleFactor));
			int ldpPanelYAxis = (Math.round(460 * scaleFactor));
			int ldpPanelXWidth= (Math.round(212 * scaleFactor));
			int ldpPanelYWidth= (Math.round(173 * scaleFactor));
			
			
			
			sensorsProximityIcon = new JLabel();
			// The sensor panel layout depends on the same isColumbiaModel and
			// isConveyorUnitController test as the calibrate button. If this condition changes,
			// the one in getMainProximityCalibrateBtn must change with it, or the button will
			// overflow the panel.
			if(SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()){
				mainSensorIconYAxis = Math.round(55 * scaleFactor);
				mainProximityAndBaggingLabelYAxis = (Math.round(23 * scaleFactor));
				ldpPanelYWidth= (Math.round(200 * scaleFactor));
			}
			
			
			
			sensorsProximityIcon.setBounds(new Rectangle((Math.round(41 * scaleFactor)), mainSensorIconYAxis, mainSensorIconYWidth,mainSensorIconYWidth));
			// The leading slash makes the path absolute on the classpath, so the bitmaps must be
			// packaged under /resources/bitmaps.
			sensorsProximityIcon.setIcon(new ImageIcon(this.getClass().getResource("/resources/bitmaps/whiteOff.png")));
			sensorsProximity = new JLabel();
			sensorsProximity.setBounds(new Rectangle((Math.round(22 * scaleFactor)), mainProximityAndBaggingLabelYAxis, 
					(Math.round(87 * scaleFactor)), Math.round(25 * scaleFactor)));
		
			sensorsProximity.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
			sensorsProximity.setHorizontalAlignment(SwingConstants.CENTER);
			sensorsBaggingIcon = new JLabel();
			sensorsBaggingIcon.setBounds(new Rectangle((Math.round(139 * scaleFactor)), mainSensorIconYAxis, 
		mainSensorIconYWidth,mainSensorIconYWidth));
			sensorsBaggingIcon.setIcon(new ImageIcon(this.getClass().getResource("/resources/bitmaps/greenOff.png")));
			sensorsBagging = new JLabel();
			sensorsBagging.setBounds(new Rectangle((Math.round(120 * scaleFactor)), mainProximityAndBaggingLabelYAxis, 
					Math.round(87 * scaleFactor), Math.round(25 * scaleFactor)));
			sensorsBagging.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
			sensorsBagging.setHorizontalAlignment(SwingConstants.CENTER);
			ldpSensorsPanel = new JPanel();
			// With a null layout the panel does no positioning of its own. Every child needs
			// explicit bounds set before it is added, or it stays at zero size and is not visible.
			ldpSensorsPanel.setLayout(null);
			// localeInfo must be set before any of these getters run, or loading the labels fails.
			mainSensorsLabel = localeInfo.loadLabel("mainSensor");
			ldpSensorsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
					.createBevelBorder(BevelBorder.RAISED), mainSensorsLabel, 0, 
					TitledBorder.DEFAULT_JUSTIFICATION, new Font("Dialog",
					Font.BOLD, Math.round(16 * scaleFactor)), Color.black));
			
			ldpSensorsPanel.setBounds(new Rectangle(ldpPanelXAxis, ldpPanelYAxis, 
					ldpPanelXWidth, ldpPanelYWidth));
			
			ldpSensorsPanel.add(sensorsProximity, null);
			ldpSensorsPanel.add(sensorsProximityIcon, null);
			ldpSensorsPanel.add(sensorsBagging, null);
			ldpSensorsPanel.add(sensorsBaggingIcon, null);
			// Calling the getter builds the calibrate button the first time the panel is built.
			// Its bounds are relative to this panel.
			ldpSensorsPanel.add(getMainProximityCalibrateBtn(), null);
		}
		return ldpSensorsPanel;
	}

/**
	 * This method initializes mainProximityCalibrateBtn	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getMainProximityCalibrateBtn() {
		// The button and its listener are created once. Calling this again never adds a second
		// listener.
		if (mainProximityCalibrateBtn == null) {
			mainProximityCalibrateBtn = new JButton();
			mainProximityCalibrateBtn.setBounds(new Rectangle(Math.round(5 * scaleFactor),Math.round( 115 * scaleFactor),
					Math.round(202 * scaleFactor), Math.round(50 * scaleFactor)));
			// This replaces the bounds set just above when both conditions hold, moving the button
			// down from y=115 to y=125. The enlarged sensor panel (height 200 instead of 173)
			// still holds it: 125+50=175 fits in 200, and 115+50=165 fits in 173.
			if(SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()){
				mainProximityCalibrateBtn.setBounds(new Rectangle(Math.round(5 * scaleFactor),Math.round( 125 * scaleFactor),
						Math.round(202 * scaleFactor), Math.round(50 * scaleFactor)));
			}
			
			mainProximityCalibrateBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			mainProximityCalibrateBtnStr = localeInfo.loadLabel("mainProximityCalibrate");
			mainProximityCalibrateBtn.setText(mainProximityCalibrateBtnStr);
			mainProximityCalibrateBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try
					{
						// Calibration runs on the event dispatch thread, so the window does not
						// respond until calibrateSensor returns or throws.
						proximitySensor.calibrateSensor();
					}catch(UnknownHostException uhe)
					{
						log.error("UnknownHost Exception Trace ",uhe);
						exceptionFlag =true;
						// Each failure message is followed by the restart hint, joined with a
						// newline so the dialog shows them on separate lines.
						displayError(localeInfo.loadDisplayString("SCSAlert"),
								localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch(ConnectException ce)
					{
						log.error("Connect Exception Trace ",ce);
						exceptionFlag=true;
						displayError(localeInfo.loadDisplayString("SCSAlert"),
								localeInfo.loadDisplayString("SCSConnectError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch(IOException ioe)
					{
						log.error("IO Exception Trace ",ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"),
								localeInfo.loadDisplayString("SCSIOError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch(Exception exception)
					{
						log.error("General Exception Trace ",exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"),
								localeInfo.loadDisplayString("SCSGeneralError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		return mainProximityCalibrateBtn;
	}



/**
 * This method initializes mainFrontConveyorPanel 
 * @return javax.swing.JPanel 
 */
private JPanel getMainFrontConveyorPanel() {
	if (mainFrontConveyorPanel == null) {
		mainFrontConveyorPanel = new JPanel();
		mainFrontConveyorPanel.setLayout(null);
		
		// When both conditions hold, the front panel sits at x=6 with width 150, so it ends at
		// 156, exactly where the rear panel starts. Otherwise it starts at x=7 and ends at 157,
		// where the rear panel then starts. The two branches must stay paired with those in
		// getMainRearConveyorPanel to avoid gaps or overlap.
		if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController()){
			mainFrontConveyorPanel.setBounds(new Rectangle(Math.round(6 * scaleFactor),
				Math.round(460 * scaleFactor), Math.round(150 * scaleFactor), Math.round(200 * scaleFactor)));
		}
		else{
			mainFrontConveyorPanel.setBounds(new Rectangle(Math.round(7 * scaleFactor),
					Math.round(418 * scaleFactor), Math.round(150 * scaleFactor), Math.round(215 * scaleFactor)));
		}
		curtainFrontConveyorStr = localeInfo.loadLabel("curtainFrontConveyor");
		mainFrontConveyorPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createBevelBorder(BevelBorder.RAISED), curtainFrontConveyorStr,
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, 
				new Font("Dialog", Font.BOLD, Math.round(16 * scaleFactor)), Color.black));
		// The order of adding matches the button layout from top to bottom: forward, stop, then
		// reverse.
		mainFrontConveyorPanel.add(getMainFrontConveyorForwardBtn(), null);
		mainFrontConveyorPanel.add(getMainFrontConveyorStopBtn(), null);
		mainFrontConveyorPanel.add(getMainFrontConveyorReverseBtn(), null);
	}
	return mainFrontConveyorPanel;
}

/**
 * This method initializes mainRearConveyorPanel 
 * @return javax.swing.JPanel 
 */
	private JPanel getMainRearConveyorPanel() {
	if (mainRearConveyorPanel == null) {
		mainRearConveyorPanel = new JPanel();
		mainRearConveyorPanel.setLayout(null);
		
		// This must mirror the front panel's branches: x=156 pairs with front x=6, and x=157 pairs
		// with front x=7. The y and height values (460/200 and 418/215) also match the front
		// panel.
		if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController()){
			mainRearConveyorPanel.setBounds(new Rectangle(Math.round(156 * scaleFactor),
					Math.round(460 * scaleFactor), Math.round(150 * scaleFactor), Math.round(200 * scaleFactor)));
		}
		else{
			mainRearConveyorPanel.setBounds(new Rectangle(Math.round(157 * scaleFactor),
				Math.round(418 * scaleFactor), Math.round(150 * scaleFactor), Math.round(215 * scaleFactor)));
		}
		curtainRearConveyorStr = localeInfo.loadLabel("curtainRearConveyor");
		mainRearConveyorPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createBevelBorder(BevelBorder.RAISED), curtainRearConveyorStr,
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, 
				new Font("Dialog", Font.BOLD, Math.round(16 * scaleFactor)), Color.black));
		mainRearConveyorPanel.add(getMainRearConveyorForwardBtn(), null);
		mainRearConveyorPanel.add(getMainRearConveyorStopBtn(), null);
		mainRearConveyorPanel.add(getMainRearConveyorReverseBtn(), null);
		
	}
	return mainRearConveyorPanel;
}

/**
 * This method initializes mainFrontConveyorForwardBtn 
 * @return javax.swing.JButton
 */
	private JButton getMainFrontConveyorForwardBtn() {
	if (mainFrontConveyorForwardBtn == null) {
		mainFrontConveyorForwardBtn = new JButton();
		// Button bounds are relative to the front conveyor panel. Forward is at y=27 with height
		// 50, ending at 77, so the stop button is placed below it.
		mainFrontConveyorForwardBtn.setBounds(new Rectangle(Math.round(14* scaleFactor), Math.round(27* scaleFactor), 
				Math.round(120* scaleFactor), Math.round(50* scaleFactor)));
		mainFrontConveyorForwardBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
		mainFrontConveyorForwardBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {		
				try {
					// The message is always replaced before use. The empty initial value is never
					// posted.
					String message = "";					
					// Calling the sendConveyorCMD function with first parameter as to which belt to be moved
					// and direction in which the belt is to be moved.
					boolean invalidDirection = conveyorBelt.sendConveyorCMD("FRONT_CONVEYOR", (byte) 50);
					// The true return from sendConveyorCMD marks an invalid direction. In that
					// case the front belt is not reported as moving. Both belts are reported
					// stopped as secondary messages, and the error dialog is shown instead.
					if (!invalidDirection) {
						// Updates the main message box of the application for information to the user.
						message = localeInfo.loadLabel("frontConveyorForwardMsg");
						updateListMsg(mainMessagesBox, mainListBox, message, "MainMsg");
									
							
				    }else{
				    	// Invalid direction: both belts are reported stopped and an error is shown.
				    	message = localeInfo.loadLabel("frontConveyorStoppedMsg");
						updateListMsg(mainMessagesBox, mainListBox, message, "SecMsg");
						
				    	message = localeInfo.loadLabel("rearConveyorStoppedMsg");
						updateListMsg(mainMessagesBox, mainListBox, message, "SecMsg");
						
				    	SCSDiagsErrorHandler.showErrorMsg(errorMsgTitleStr, errorInvalidBeltDirectionMsgStr);
				    }
				}catch(UnknownHostException uhe){					
					log.error("UnknownHost Exception Trace ",uhe);
					SCSDiagsMainLayout.exceptionFlag = true ;
					displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
				}catch(ConnectException ce){					
					log.error("Connect Exception Trace ",ce);
					SCSDiagsMainLayout.exceptionFlag = true ;
					displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSConnectError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
				}catch(IOException ioe){
					log.error("IO Exception Trace ",ioe);
					SCSDiagsMainLayout.exceptionFlag = true ;
					displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSIOError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
				}catch(Exception exception){					
					log.error("General Exception Trace ",exception);
					displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSGeneralError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
				}
				}
		});
	}
	return mainFrontConveyorForwardBtn;
}

/**
 * This method initializes mainFrontConveyorStopBtn 
 * @return javax.swing.JButton
 */
	private JButton getMainFrontConveyorStopBtn() {
	if (mainFrontConveyorStopBtn == null) {
		mainFrontConveyorStopBtn = new JButton();
		// The stop button sits at y=83 in the smaller panel of height 200 and at y=88 in the
		// taller panel of height 215. This keeps room for the reverse button below it in both
		// cases.
		if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController()){
			mainFrontConveyorStopBtn.setBounds(new Rectangle(Math.round(14* scaleFactor), Math.round(83* scaleFactor), 
					Math.round(120* scaleFactor), Math.round(50* scaleFactor)));
		}
		else{
			mainFrontConveyorStopBtn.setBounds(new Rectangle(Math.round(14* scaleFactor), Math.round(88* scaleFactor), 
				Math.round(120* scaleFactor), Math.round(50* scaleFactor)));
		}
		mainFrontConveyorStopBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
		mainFrontConveyorStopBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					String message = "";					
					// Calling the sendConveyorCMD function with first parameter as to which belt to be moved
					// and direction in which the belt is to be moved.
					conveyorBelt.sendConveyorCMD("FRONT_CONVEYOR", (byte) 49);
					// Updates the main message box of the application for information to the user.
					message = localeInfo.loadLabel("frontConveyorStoppedMsg");
					// The return value of sendConveyorCMD is not checked here. The stopped message
					// is always posted once the call returns without throwing, even for a
					// direction the forward button would treat as invalid.
					updateListMsg(mainMessagesBox, mainListBox, message, "MainMsg");
				}catch(UnknownHostException uhe){					
					log.error("UnknownHost Exception Trace ",uhe);
					SCSDiagsMainLayout.exceptionFlag = true ;
					displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
				}catch(ConnectException ce){					
					log.error("Connect Exception Trace ",ce);
					SCSDiagsMainLayout.exceptionFlag = true ;
					displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSConnectError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
				}catch(IOException ioe){
					log.error("IO Exception Trace ",ioe);
					SCSDiagsMainLayout.exceptionFlag = true ;
					displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSIOError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
				}catch(Exception exception){					
					log.error("General Exception Trace ",exception);
					displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSGeneralError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
				}
			}
		});
	}
	return mainFrontConveyorStopBtn;
}
		
	private JButton getMainFrontConveyorReverseBtn() {
		if(mainFrontConveyorReverseBtn == null) {
			mainFrontConveyorReverseBtn = new JButton();
			// Columbia model with conveyor-unit controller uses a tighter vertical layout (y 139
			// instead of 148). The same pair of y values is used by the rear reverse button.
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
				mainFrontConveyorReverseBtn.setBounds(new Rectangle(Math.round(14 * scaleFactor), Math.round(139 * scaleFactor), Math.round(120 * scaleFactor), Math.round(50 * scaleFactor)));
			else
				mainFrontConveyorReverseBtn.setBounds(new Rectangle(Math.round(14 * scaleFactor), Math.round(148 * scaleFactor), Math.round(120 * scaleFactor), Math.round(50 * scaleFactor)));
			mainFrontConveyorReverseBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			mainFrontConveyorReverseBtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					String message;
					try {
						//Send Reverse CMD for Front Conveyor
						conveyorBelt.sendConveyorCMD("FRONT_CONVEYOR", (byte) 51);
						
						// The confirmation is added to the list only after sendConveyorCMD returns
						// without throwing. A failed send shows only the error dialog.
						message = localeInfo.loadLabel("frontConveyorReverseMsg");
						updateListMsg(mainMessagesBox, mainListBox, message, "MainMsg");
					}
					catch (UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ",uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")
								+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (ConnectException ce) {
						log.error("Connect Exception Trace ",ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")
								+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (IOException ioe) {
						log.error("IO Exception Trace ",ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")
								+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (Exception exception) {
						log.error("General Exception Trace ",exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")
								+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		
		return mainFrontConveyorReverseBtn;
	}
	
	/**
	 * This builds the rear-forward button. Its y of 27 is used on every model, unlike the stop and
	 * reverse buttons.
	 */
	private JButton getMainRearConveyorForwardBtn() {
		if(mainRearConveyorForwardBtn == null) {
			mainRearConveyorForwardBtn = new JButton();
			mainRearConveyorForwardBtn.setBounds(new Rectangle(Math.round(14 * scaleFactor), Math.round(27 * scaleFactor), Math.round(120 * scaleFactor), Math.round(50 * scaleFactor)));
			mainRearConveyorForwardBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			mainRearConveyorForwardBtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					String message;
					try {
						conveyorBelt.sendConveyorCMD("REAR_CONVEYOR", (byte) 50);
						
						message = localeInfo.loadLabel("rearConveyorForwardMsg");
						updateListMsg(mainMessagesBox, mainListBox, message, "MainMsg");
					}
					catch (UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ",uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")
								+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (ConnectException ce) {
						log.error("Connect Exception Trace ",ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")
								+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (IOException ioe) {
						log.error("IO Exception Trace ",ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")
								+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (Exception exception) {
						log.error("General Exception Trace ",exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")
								+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		
		return mainRearConveyorForwardBtn;
	}
	
	private JButton getMainRearConveyorStopBtn() {
		if(mainRearConveyorStopBtn == null) {
			mainRearConveyorStopBtn = new JButton();
			// Tight layout y 83, otherwise 88. This keeps the stop button between forward (27) and
			// reverse (139/148).
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
				mainRearConveyorStopBtn.setBounds(new Rectangle(Math.round(14 * scaleFactor), Math.round(83 * scaleFactor), Math.round(120 * scaleFactor), Math.round(50 * scaleFactor)));
			else
				mainRearConveyorStopBtn.setBounds(new Rectangle(Math.round(14 * scaleFactor), Math.round(88 * scaleFactor), Math.round(120 * scaleFactor), Math.round(50 * scaleFactor)));
			mainRearConveyorStopBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			mainRearConveyorStopBtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					String message;
					try {
						conveyorBelt.sendConveyorCMD("REAR_CONVEYOR", (byte) 49);
						
						message = localeInfo.loadLabel("rearConveyorStoppedMsg");
						updateListMsg(mainMessagesBox, mainListBox, message, "MainMsg");
					}
					catch (UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ",uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")
								+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (ConnectException ce) {
						log.error("Connect Exception Trace ",ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")
								+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (IOException ioe) {
						log.error("IO Exception Trace ",ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")
								+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (Exception exception) {
						log.error("General Exception Trace ",exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")
								+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
					
				}
			});
		}
		return mainRearConveyorStopBtn;
	}
	
	/**
	 * Rear reverse shares its bounds with the front reverse button, so on one screen these two
	 * would overlap.
	 */
	private JButton getMainRearConveyorReverseBtn() {
		if(mainRearConveyorReverseBtn == null) {
			mainRearConveyorReverseBtn = new JButton();
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
				mainRearConveyorReverseBtn.setBounds(new Rectangle(Math.round(14 * scaleFactor), Math.round(139 * scaleFactor), Math.round(120 * scaleFactor), Math.round(50 * scaleFactor)));
			else
				mainRearConveyorReverseBtn.setBounds(new Rectangle(Math.round(14 * scaleFactor), Math.round(148 * scaleFactor), Math.round(120 * scaleFactor), Math.round(50 * scaleFactor)));
			mainRearConveyorReverseBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			mainRearConveyorReverseBtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Initialised to "" here, unlike the other handlers, though every path below
					// assigns it before use.
					String message = "";
					try {
						// The boolean result is taken as "invalid belt direction". When true,
						// neither the reverse message nor the MainMsg entry is shown; both
						// conveyors are reported stopped and an error dialog appears instead.
						boolean isinvalidBeltDirection = conveyorBelt.sendConveyorCMD("REAR_CONVEYOR", (byte) 51);
						if (!isinvalidBeltDirection) {
							message = localeInfo.loadLabel("rearConveyorReverseMsg");
							updateListMsg(mainMessagesBox, mainListBox, message, "MainMsg");
						}else{
							message = localeInfo.loadLabel("frontConveyorStoppedMsg");
				    		updateListMsg(mainMessagesBox, mainListBox, message, "SecMsg");
							message = localeInfo.loadLabel("rearConveyorStoppedMsg");
				    		updateListMsg(mainMessagesBox, mainListBox, message, "SecMsg");
							// errorMsgTitleStr and errorInvalidBeltDirectionMsgStr get no value in
							// this class, so they must be set before this button can be pressed,
							// or the dialog gets nulls.
							SCSDiagsErrorHandler.showErrorMsg(errorMsgTitleStr,errorInvalidBeltDirectionMsgStr);
						}
					}
					catch (UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ",uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")
								+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (ConnectException ce) {
						log.error("Connect Exception Trace ",ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")
								+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (IOException ioe) {
						log.error("IO Exception Trace ",ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")
								+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (Exception exception) {
						log.error("General Exception Trace ",exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")
								+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		return mainRearConveyorReverseBtn;
	}

	
	private JTextField getMainRomVerTxt() {
		if(mainRomVerTxt == null) {
			mainRomVerTxt = new JTextField();
			// The right-hand info column sits at x 230, width 190. Rows use y 22/56/90/125 in the
			// tight layout and y 30/70/110/150 otherwise. Keep the four fields in step when moving
			// one.
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
				mainRomVerTxt.setBounds(new Rectangle(Math.round(230 * scaleFactor), Math.round(22 * scaleFactor), Math.round(190 * scaleFactor), Math.round(25 * scaleFactor)));
			else
				mainRomVerTxt.setBounds(new Rectangle(Math.round(230 * scaleFactor), Math.round(30 * scaleFactor), Math.round(190 * scaleFactor), Math.round(25 * scaleFactor)));			
			mainRomVerTxt.setHorizontalAlignment(JTextField.LEFT);
			// Read-only display; the text is only set by code.
			mainRomVerTxt.setEditable(false);
			mainRomVerTxt.setFont(new Font("Dialog", Font.PLAIN, Math.round(14 * scaleFactor)));
		}
		return mainRomVerTxt;
	}


	
	private JTextField getSmDateTxt() {
		if(smDateTxt == null) {
			smDateTxt = new JTextField();
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
				smDateTxt.setBounds(new Rectangle(Math.round(230 * scaleFactor), Math.round(56 * scaleFactor), Math.round(190 * scaleFactor), Math.round(25 * scaleFactor)));
			else
				smDateTxt.setBounds(new Rectangle(Math.round(230 * scaleFactor), Math.round(70 * scaleFactor), Math.round(190 * scaleFactor), Math.round(25 * scaleFactor)));
			smDateTxt.setHorizontalAlignment(JTextField.LEFT);
			smDateTxt.setFont(new Font("Dialog", Font.PLAIN, Math.round(14 * scaleFactor)));
			smDateTxt.setEditable(false);
		}
		return smDateTxt;
	}
	
	private JTextField getSmChecksumTxt() {
		if(smChecksumTxt == null) {
			smChecksumTxt = new JTextField();			
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
				smChecksumTxt.setBounds(new Rectangle(Math.round(230 * scaleFactor), Math.round(90 * scaleFactor), Math.round(190 * scaleFactor), Math.round(25 * scaleFactor)));
			else
				smChecksumTxt.setBounds(new Rectangle(Math.round(230 * scaleFactor), Math.round(110 * scaleFactor), Math.round(190 * scaleFactor), Math.round(25 * scaleFactor)));
			smChecksumTxt.setHorizontalAlignment(JTextField.LEFT);
			smChecksumTxt.setFont(new Font("Dialog", Font.PLAIN, Math.round(14 * scaleFactor)));
			smChecksumTxt.setEditable(false);
			// With the caret at 0, the start of a long checksum is what shows when it is wider
			// than the field.
			smChecksumTxt.setCaretPosition(0);
		}
		return smChecksumTxt;
	}

	private JTextField getSmStatusTxt() {
		if(smStatusTxt == null) {
			smStatusTxt = new JTextField();			
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
				smStatusTxt.setBounds(new Rectangle(Math.round(230 * scaleFactor), Math.round(125 * scaleFactor), Math.round(190 * scaleFactor), Math.round(25 * scaleFactor)));
			else
				smStatusTxt.setBounds(new Rectangle(Math.round(230 * scaleFactor), Math.round(150 * scaleFactor), Math.round(190 * scaleFactor), Math.round(25 * scaleFactor)));
			smStatusTxt.setHorizontalAlignment(JTextField.LEFT);
			smStatusTxt.setFont(new Font("Dialog", Font.PLAIN, Math.round(14 * scaleFactor)));
			smStatusTxt.setEditable(false);
		}
		return smStatusTxt;
	}

	/**
	 * The model field has one layout for every model. At x 90, width 330, it ends at x 420, the
	 * same right edge as the info column. It also shares y 30 with the ROM version field in the
	 * non-tight layout.
	 */
	private JTextField getSsModelTxt() {
		if(ssModelTxt == null) {
			ssModelTxt = new JTextField();		
			ssModelTxt.setBounds(new Rectangle(Math.round(90 * scaleFactor), Math.round(30 * scaleFactor), Math.round(330 * scaleFactor), Math.round(25 * scaleFactor)));
			ssModelTxt.setHorizontalAlignment(JTextField.LEFT);
			ssModelTxt.setFont(new Font("Dialog", Font.PLAIN, Math.round(14 * scaleFactor)));
			ssModelTxt.setEditable(false);
		}
		return ssModelTxt;
	}

	/**
	 * Builds the status field on first call and returns the same instance afterwards. It is
	 * read-only for the user.
	 */
	private JTextField getSsStatusTxt() {
		if (ssStatusTxt == null) {
			ssStatusTxt = new JTextField();
			// Every bound and font size is multiplied by scaleFactor and rounded to whole pixels,
			// so the whole layout grows or shrinks together. At 1.5, a y of 123 becomes 184.5,
			// which rounds to 185.
			ssStatusTxt.setBounds(new Rectangle(Math.round(90 * scaleFactor), Math.round(123 * scaleFactor), Math.round(330 * scaleFactor), Math.round(25 * scaleFactor)));
			ssStatusTxt.setHorizontalAlignment(javax.swing.JTextField.LEFT);
			ssStatusTxt.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, Math.round(14 * scaleFactor)));
			ssStatusTxt.setEditable(false);
		}
		return ssStatusTxt;
	}

	private JTextField getSsWeightTxt() {
		if (ssWeightTxt == null) {
			ssWeightTxt = new JTextField();
			// On the Columbia model with a conveyor unit controller, the weight field sits at y
			// 153 instead of 155. The x, width and height are the same in both branches.
			if (SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
				ssWeightTxt.setBounds(new Rectangle(Math.round(90 * scaleFactor), Math.round(153 * scaleFactor), Math.round(330 * scaleFactor), Math
						.round(25 * scaleFactor)));
			else
				ssWeightTxt.setBounds(new Rectangle(Math.round(90 * scaleFactor), Math.round(155 * scaleFactor), Math.round(330 * scaleFactor), Math
						.round(25 * scaleFactor)));
			ssWeightTxt.setEditable(false);
			ssWeightTxt.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, Math.round(14 * scaleFactor)));
			ssWeightTxt.setHorizontalAlignment(javax.swing.JTextField.LEFT);
		}
		return ssWeightTxt;
	}

	private JButton getMainClearMsgs() {
		if (mainClearMsgs == null) {
			mainClearMsgs = new JButton();
			// Sits at the lower right of the frame, beside the calibration panel, which spans x 10
			// to 670.
			mainClearMsgs.setBounds(new Rectangle(Math.round(750 * scaleFactor), Math.round(580 * scaleFactor), Math.round(185 * scaleFactor), Math
					.round(50 * scaleFactor)));
			mainClearMsgs.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12 * scaleFactor)));
			mainClearMsgs.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The "MainMsg" count is reset together with the list, so the count matches an
					// empty message box.
					mainMessagesBox.clear();
					countMsg.put("MainMsg", 0);
				}
			});
		}
		return mainClearMsgs;
	}

	/**
	 * Builds the container that holds all the security-module sub-panels. It uses absolute
	 * positioning, so every child must set its own bounds. Each child getter is lazy, so adding
	 * them here creates them.
	 */
	private JPanel getSecModCalibrationPanel() {
		if (secModCalibrationPanel == null) {
			secModCalibrationPanel = new JPanel();
			secModCalibrationPanel.setLayout(null);
			secModCalibrationPanel.setBounds(new Rectangle(Math.round(10 * scaleFactor), Math.round(10 * scaleFactor), Math.round(660 * scaleFactor),
					Math.round(620 * scaleFactor)));
			// The title font stays at 16 and is not multiplied by scaleFactor, unlike the other
			// fonts.
			secModCalibrationPanel.setBorder(BorderFactory.createTitledBorder(null, null,
					TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION,
					new java.awt.Font("Dialog", java.awt.Font.BOLD, 16),
					java.awt.Color.black));
			secModCalibrationPanel.add(getSecModSecScalePanel(), null);
			secModCalibrationPanel.add(getSecModCalScalePanel(), null);
			secModCalibrationPanel.add(getSecModSixSigmaPanel(), null);
			secModCalibrationPanel.add(getSecModConfigPanel(), null);
			secModCalibrationPanel.add(getSecModFrontConveyorPanel(), null);
			secModCalibrationPanel.add(getSecModRearConveyorPanel(), null);
			secModCalibrationPanel.add(getSecModLaneTestPanel(), null);
		}
		return secModCalibrationPanel;
	}

	/**
	 * Builds the raised-bevel panel with the scale command buttons and the max-weight label and
	 * field.
	 */
	private JPanel getSecModSecScalePanel() {
		if (secModSecScalePanel == null) {

			// The label must be created before the panel adds it below. It has no lazy getter of
			// its own, so this is the only place it is created.
			secScaleMaxWeightLbl = new JLabel();
			secScaleMaxWeightLbl
					.setBounds(new Rectangle(Math.round(307 * scaleFactor), Math.round(155 * scaleFactor), Math.round(130 * scaleFactor), Math
							.round(25 * scaleFactor)));
			secScaleMaxWeightLbl.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(14 * scaleFactor)));
			// Right alignment keeps the label text next to the max-weight field that is added
			// after it.
			secScaleMaxWeightLbl.setHorizontalAlignment(SwingConstants.RIGHT);

			secModSecScalePanel = new JPanel();
			secModSecScalePanel.setLayout(null);
			secModSecScalePanel.setBounds(new Rectangle(Math.round(6 * scaleFactor), Math.round(10 * scaleFactor), Math.round(647 * scaleFactor), Math
					.round(210 * scaleFactor)));
			secModSecScalePanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			secModSecScalePanel.add(getSecScaleZero(), null);
			secModSecScalePanel.add(getSecScaleTare(), null);
			secModSecScalePanel.add(getSecScaleGross(), null);
			secModSecScalePanel.add(getSecScaleContinuous(), null);
			secModSecScalePanel.add(getSecScaleNormal(), null);
			secModSecScalePanel.add(getSecScaleTP(), null);
			secModSecScalePanel.add(getSecScaleReset(), null);
			secModSecScalePanel.add(secScaleMaxWeightLbl, null);
			secModSecScalePanel.add(getSecScaleMaxWeightTxt(), null);
		}
		return secModSecScalePanel;
	}

	/**
	 * The Zero button clears the calibration flag and sends request code 49. Each scale button in
	 * this class sends its own code, from 49 to 53, through requestWeightData.
	 */
	private JButton getSecScaleZero() {
		if (secScaleZero == null) {
			secScaleZero = new JButton();
			secScaleZero.setBounds(new Rectangle(Math.round(17 * scaleFactor), Math.round(24 * scaleFactor), Math.round(190 * scaleFactor), Math
					.round(45 * scaleFactor)));
			secScaleZero.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12 * scaleFactor)));
			secScaleZero.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						// The calibration flag is cleared before the request goes out. If the
						// request throws, the flag has already been changed.
						securityScale.setCalibrationFlag(false);
						securityScale.requestWeightData((byte) 49);
					} catch (java.net.UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ", uhe);
						// exceptionFlag is set only for host, connect and I/O failures. The
						// general catch below reports the error but leaves the flag unchanged.
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (java.net.ConnectException ce) {
						log.error("Connect Exception Trace ", ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (java.io.IOException ioe) {
						log.error("IO Exception Trace ", ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (Exception exception) {
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		return secScaleZero;
	}

	/**
	 * The Tare button clears the calibration flag and sends code 50. Its error handling is the
	 * same as Zero's.
	 */
	private JButton getSecScaleTare() {
		if (secScaleTare == null) {
			secScaleTare = new JButton();
			secScaleTare.setBounds(new Rectangle(Math.round(223 * scaleFactor), Math.round(84 * scaleFactor), Math.round(212 * scaleFactor), Math
					.round(45 * scaleFactor)));
			secScaleTare.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12 * scaleFactor)));
			secScaleTare.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						securityScale.setCalibrationFlag(false);
						securityScale.requestWeightData((byte) 50);
					} catch (java.net.UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ", uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (java.net.ConnectException ce) {
						log.error("Connect Exception Trace ", ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (java.io.IOException ioe) {
						log.error("IO Exception Trace ", ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (Exception exception) {
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		return secScaleTare;
	}
	
	/**
	 * All error dialogs in this frame go through this method, so one change here alters how every
	 * failure is shown.
	 */
	public void displayError(String title, String errorMsg){
		SCSDiagsErrorHandler.showErrorMsg(title, errorMsg);
	}

	/**
	 * The Gross button clears the calibration flag and sends code 51. It shares Normal's column at
	 * x 451 and sits on the lower row.
	 */
	private JButton getSecScaleGross() {
		if (secScaleGross == null) {
			secScaleGross = new JButton();
			secScaleGross.setBounds(new Rectangle(Math.round(451 * scaleFactor), Math.round(84 * scaleFactor), Math.round(178 * scaleFactor), Math
					.round(45 * scaleFactor)));
			secScaleGross.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12 * scaleFactor)));
			secScaleGross.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						securityScale.setCalibrationFlag(false);
						securityScale.requestWeightData((byte) 51);
					} catch (java.net.UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ", uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (java.net.ConnectException ce) {
						log.error("Connect Exception Trace ", ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (java.io.IOException ioe) {
						log.error("IO Exception Trace ", ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (Exception exception) {
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		return secScaleGross;
	}

	/**
	 * The Continuous button turns continuous-update mode on before sending code 52. Normal turns
	 * the same mode off, so the two buttons set opposite states.
	 */
	private JButton getSecScaleContinuous() {
		if (secScaleContinuous == null) {
			secScaleContinuous = new JButton();
			secScaleContinuous.setBounds(new Rectangle(Math.round(223 * scaleFactor), Math.round(24 * scaleFactor), Math.round(212 * scaleFactor),
					Math.round(45 * scaleFactor)));
			secScaleContinuous.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12 * scaleFactor)));
			secScaleContinuous.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						// The mode flag is set before the request. If the send fails, the flag
						// still reads as continuous.
						securityScale.setContinuousUpdateModeFlag(true);
						securityScale.setCalibrationFlag(false);
						securityScale.requestWeightData((byte) 52);
					} catch (java.net.UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ", uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (java.net.ConnectException ce) {
						log.error("Connect Exception Trace ", ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (java.io.IOException ioe) {
						log.error("IO Exception Trace ", ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (Exception exception) {
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		return secScaleContinuous;
	}

	/**
	 * The Normal button turns continuous-update mode off and clears the calibration flag before
	 * sending code 53.
	 */
	private JButton getSecScaleNormal() {
		if (secScaleNormal == null) {
			secScaleNormal = new JButton();
			secScaleNormal.setBounds(new Rectangle(Math.round(451 * scaleFactor), Math.round(24 * scaleFactor), Math.round(178 * scaleFactor), Math
					.round(45 * scaleFactor)));
			secScaleNormal.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12 * scaleFactor)));
			secScaleNormal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						securityScale.setContinuousUpdateModeFlag(false);
						securityScale.setCalibrationFlag(false);
						securityScale.requestWeightData((byte) 53);
					} catch (java.net.UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ", uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (java.net.ConnectException ce) {
						log.error("Connect Exception Trace ", ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (java.io.IOException ioe) {
						log.error("IO Exception Trace ", ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (Exception exception) {
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n"
								+ localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		return secScaleNormal;
	}

	private JButton getSecScaleTP()
	{
		if (secScaleTP == null)
		{
			secScaleTP = new JButton();

			// The test button issues a weight request with byte 57 after clearing the calibration
			// flag.
			secScaleTP.setBounds(new Rectangle(Math.round(17 * scaleFactor), Math.round(84 * scaleFactor), Math.round(190 * scaleFactor),
					Math.round(45 * scaleFactor)));
			secScaleTP.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12 * scaleFactor)));
			secScaleTP.addActionListener(new java.awt.event.ActionListener()
				{
					public void actionPerformed(java.awt.event.ActionEvent e)
					{
						try
						{
							// The flag is cleared so the reply is not treated as calibration data.
							securityScale.setCalibrationFlag(false);
							securityScale.requestWeightData((byte) 57);
						}
						catch (UnknownHostException uhe)
						{

							// These three catches are ordered from most to least specific, and
							// both UnknownHostException and ConnectException are subclasses of
							// IOException. A general failure shows an error but leaves
							// exceptionFlag unset.
							log.error("UnknownHost Exception Trace ", uhe);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
											+ SCSDiagsMainLayout.this.localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (ConnectException ce)
						{

							log.error("Connect Exception Trace ", ce);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSConnectError") + "\n"
											+ SCSDiagsMainLayout.this.localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (IOException ioe)
						{

							log.error("IO Exception Trace ", ioe);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSIOError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (Exception exception)
						{
							log.error("General Exception Trace ", exception);
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSGeneralError")
											+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
	
						}

					}
	
				});
		}
		return secScaleTP;
	}

	// Reset button for the weight
	private JButton getSecScaleReset()
	{
		if (secScaleReset == null)
		{
			secScaleReset = new JButton();
			secScaleReset.setBounds(new Rectangle(Math.round(17 * scaleFactor), Math.round(145 * scaleFactor), Math.round(190 * scaleFactor),
					Math.round(45 * scaleFactor)));
			secScaleReset.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12 * scaleFactor)));
			secScaleReset.addActionListener(new java.awt.event.ActionListener()
				{
					public void actionPerformed(java.awt.event.ActionEvent e)
					{

						try
						{
							securityScale.setCalibrationFlag(false);
							// Reset uses the same path as the test button, with byte 65.
							securityScale.requestWeightData((byte) 65);

						}
						catch (UnknownHostException uhe)
						{

							log.error("UnknownHost Exception Trace ", uhe);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
											+ SCSDiagsMainLayout.this.localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (ConnectException ce)
						{

							log.error("Connect Exception Trace ", ce);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSConnectError") + "\n"
											+ SCSDiagsMainLayout.this.localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (IOException ioe)
						{

							log.error("IO Exception Trace ", ioe);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSIOError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (Exception exception)
						{
							log.error("General Exception Trace ", exception);
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSGeneralError")
											+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
	
						}

					}
			
				});
		}
		return secScaleReset;
	}

	private JPanel getSecModCalScalePanel()
	{
		if (secModCalScalePanel == null)
		{
			// The panel uses a null layout, so every child relies on its explicit scaled bounds.
			calScaleDot = new JLabel();
			calScaleDot.setBounds(new Rectangle(Math.round(164 * scaleFactor), Math.round(113 * scaleFactor), Math.round(7 * scaleFactor),
					Math.round(20 * scaleFactor)));
			calScaleDot.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(14 * scaleFactor)));
			calScaleWeightUnit = new JLabel();
			calScaleWeightUnit.setBounds(new Rectangle(Math.round(270 * scaleFactor), Math.round(114 * scaleFactor), Math.round(40 * scaleFactor),
					Math.round(20 * scaleFactor)));
			calScaleWeightUnit.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(14 * scaleFactor)));
			calScaleWeightLabel = new JLabel();
			calScaleWeightLabel.setBounds(new Rectangle(Math.round(11 * scaleFactor), Math.round(116 * scaleFactor), Math.round(55 * scaleFactor),
					Math.round(20 * scaleFactor)));
			calScaleWeightLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(14 * scaleFactor)));
			secModCalScalePanel = new JPanel();
			// A null layout means the bounds set here, not a layout manager, decide the panel's
			// position and size.
			secModCalScalePanel.setLayout(null);
			secModCalScalePanel.setBounds(new Rectangle(Math.round(4 * scaleFactor), Math.round(225 * scaleFactor), Math.round(432 * scaleFactor),
					Math.round(180 * scaleFactor)));
			secModCSLabel = SCSDiagsMainLayout.this.localeInfo.loadLabel("secModCalScale");
			secModCalScalePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(0), secModCSLabel, TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(16 * scaleFactor)), Color.black));
			// The lazy getters are called here, so the buttons and text fields are created the
			// first time this panel is built.
			secModCalScalePanel.add(getCalScaleGetWeight(), null);
			secModCalScalePanel.add(calScaleWeightLabel, null);
			secModCalScalePanel.add(calScaleWeightUnit, null);
			secModCalScalePanel.add(getcalScaleCalibrate(), null);
			secModCalScalePanel.add(calScaleDot, null);
			secModCalScalePanel.add(getSecScaleSpin1Txt(), null);
			secModCalScalePanel.add(getSecScaleSpin1UpButton(), null);
			secModCalScalePanel.add(getSecScaleSpin1DownButton(), null);
			secModCalScalePanel.add(getSecScaleSpin2UpButton(), null);
			secModCalScalePanel.add(getSecScaleSpin2DownButton(), null);
			secModCalScalePanel.add(getSecScaleSpin2Txt(), null);
		}
		return secModCalScalePanel;
	}

	private JButton getCalScaleGetWeight()
	{
		if (calScaleGetWeight == null)
		{
			calScaleGetWeight = new JButton();
			calScaleGetWeight.setBounds(new Rectangle(Math.round(11 * scaleFactor), Math.round(28 * scaleFactor), Math.round(175 * scaleFactor),
					Math.round(45 * scaleFactor)));
			calScaleGetWeight.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12 * scaleFactor)));
			calScaleGetWeight.addActionListener(new java.awt.event.ActionListener()
				{
					public void actionPerformed(java.awt.event.ActionEvent e)
					{
						try
						{
							/**
							 * In continuous update mode, first send the get weight command.
							 */
							if (SCSSecurityScale.isContinuousUpdateMode())
							{
								securityScale.requestWeightData((byte) 53);
							}
							/**
							 * If the scale type is Carousel, ask the customer to remove all items
							 * from the carousel, then send the Carousel Scale calibrate command.
							 */
							if (SCSSecurityScale.isScaleTypeCarousel())
							{
								int response = SCSDiagsErrorHandler.showConfirmMsg(localeInfo.loadDisplayString("SCSAlert"),
										localeInfo.loadLabel("secModCSRemoveAllWeight"));
								if (response == JOptionPane.YES_OPTION)
								{
									securityScale.sendCarouselScaleCalibrationCmd();
									// After the command, get weight is disabled and calibrate is
									// enabled. The calibrate handler reverses this on a carousel
									// scale.
									calScaleGetWeight.setEnabled(false);
									SCSDiagsErrorHandler.showInfoMsg(localeInfo.loadDisplayString("SCSAlert"),
											localeInfo.loadLabel("secModCSPlaceWeight"));
									calScaleCalibrate.setEnabled(true);
								}
							}
							else
							{
								// On a non-carousel scale, the calibration flag is cleared and the
								// request-calibrate-weight flag is set before weight data is
								// requested. The reply is then read as a calibration weight.
								securityScale.setCalibrationFlag(false);
								securityScale.setRequestCalibrateWeight(true);
								securityScale.requestWeightData((byte) 53);
							}

						}
						catch (UnknownHostException uhe)
						{

							log.error("UnknownHost Exception Trace ", uhe);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
											+ SCSDiagsMainLayout.this.localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (ConnectException ce)
						{

							log.error("Connect Exception Trace ", ce);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSConnectError") + "\n"
											+ SCSDiagsMainLayout.this.localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (IOException ioe)
						{

							log.error("IO Exception Trace ", ioe);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSIOError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (Exception exception)
						{
							log.error("General Exception Trace ", exception);
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSGeneralError")
											+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
	
						}

					}
			
				});
		}
		return calScaleGetWeight;
	}

	private JButton getcalScaleCalibrate()
	{
		if (calScaleCalibrate == null)
		{
			calScaleCalibrate = new JButton();
			calScaleCalibrate.setBounds(new Rectangle(Math.round(296 * scaleFactor), Math.round(103 * scaleFactor), Math.round(125 * scaleFactor),
					Math.round(45 * scaleFactor)));
			calScaleCalibrate.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12 * scaleFactor)));
			calScaleCalibrate.addActionListener(new java.awt.event.ActionListener()
				{
					public void actionPerformed(java.awt.event.ActionEvent e)
					{
						try
						{
							/**
							 * In continuous update mode, first send the get weight command.
							 */
							if (SCSSecurityScale.isContinuousUpdateMode())
							{
								securityScale.requestWeightData((byte) 53);
							}
							// The flag is set before any send, so the scale's replies are handled
							// as calibration traffic. The handlers for the other buttons clear
							// this flag again before they send.
							securityScale.setCalibrationFlag(true);
							String weightData = "";
							String weightSpin1Data = "";
							String weightSpin2Data = "";
							weightSpin1Data = secScaleSpin1Txt.getText().trim();
							weightSpin2Data = secScaleSpin2Txt.getText().trim();
							if (weightSpin1Data.length() != 0 && weightSpin2Data.length() != 0)
							{
								/** If First input field contain only one digit */
								if (secScaleSpin1Txt.getText().length() == 1)
								{
									secScaleSpin1Txt.setText("0" + weightSpin1Data);
									weightData = secScaleSpin1Txt.getText().trim() + secScaleSpin2Txt.getText().trim();
								}
								/** If Second input field contain only one digit then pad zeros */
								else if (secScaleSpin2Txt.getText().trim().length() == 1)
								{
									// A single second-field digit is padded on the right, so "7"
									// becomes "700". With a first field of "12" this gives
									// weightData "12700".
									secScaleSpin2Txt.setText(weightSpin2Data + "00");
									weightData = secScaleSpin1Txt.getText().trim() + secScaleSpin2Txt.getText().trim();
								}
								else
								{
									weightData = secScaleSpin1Txt.getText().trim() + secScaleSpin2Txt.getText().trim();
								}
							}
							else
							{
								displayError("Empty input field", //$NON-NLS-1$
										"Cannot perform any operation\n" + "Either one or both input field is empty");
								return;
							}
							// Reached only when both fields are non-empty after trimming. A
							// non-digit entry throws NumberFormatException, which lands in the
							// general Exception handler, so no calibration is sent and no splash
							// is shown.
							int calWeight = Integer.parseInt(weightData);
							/**
							 * Only a non-zero weight is sent for calibration.
							 */
							if (calWeight != 0)
							{
								byte[] tmp;
								/**
								 * Convert the weight when the metric flag is set.
								 */
								if (SCSSecurityScale.isMetricFlag())
								{
									tmp = securityScale.convertWeight(weightData);
								}
								else
								{
									tmp = weightData.getBytes();
								}
								securityScale.calibrateWeightData(tmp);
							}
							/**
							 * In case of carousel scale disable calibrate button, enable
							 * GetWeight button and request the weight.
							 */
							if (SCSSecurityScale.isScaleTypeCarousel())
							{
								calScaleCalibrate.setEnabled(false);
								calScaleGetWeight.setEnabled(true);
								securityScale.requestWeightData((byte) 53);
							}
							/**
							 * Show the calibration progress message.
							 */
							SCSDiagsMainLayout.this.setAlwaysOnTop(false);
							splashScreen.displaySplash(secModCalibrationProgressMsg, pleaseWaitMsg);

						}
						catch (UnknownHostException uhe)
						{

							log.error("UnknownHost Exception Trace ", uhe);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
											+ SCSDiagsMainLayout.this.localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (ConnectException ce)
						{

							log.error("Connect Exception Trace ", ce);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSConnectError") + "\n"
											+ SCSDiagsMainLayout.this.localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (IOException ioe)
						{

							log.error("IO Exception Trace ", ioe);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSIOError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (Exception exception)
						{
							log.error("General Exception Trace ", exception);
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSGeneralError")
											+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
	
						}

					}
			
				});
		}
		return calScaleCalibrate;
	}

	private JPanel getSecModLaneTestPanel()
	{
		if (secModLaneTestPanel == null)
		{
			secModLaneTestPanel = new JPanel();
			secModLaneTestPanel.setLayout(null);
			// This panel also uses a null layout, so its children must set their own bounds.
			secModLaneTestPanel.setBounds(new Rectangle(Math.round(483 * scaleFactor), Math.round(410 * scaleFactor), Math.round(172 * scaleFactor),
					Math.round(200 * scaleFactor)));
			secScaleLaneTestPanelStr = SCSDiagsMainLayout.this.localeInfo.loadLabel("secModLaneTestPanel");
			secModLaneTestPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(0), secScaleLaneTestPanelStr,
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(16 * scaleFactor)),
					Color.black));
			secModLaneTestPanel.add(getSecModLaneTestBtn(), null);
			secModLaneTestPanel.add(getSecModPrintTestBtn(), null);

		}
		return secModLaneTestPanel;
	}
    
    /*************************************************************************************/

    /**
     * This method initializes secModLaneTestBtn
     *
     * @return javax.swing.JButton
     */
    private JButton getSecModLaneTestBtn() {
        if (secModLaneTestBtn == null) {
           
            secModLaneTestBtn = new JButton();
            // Every bound and font size is multiplied by scaleFactor and rounded. For example,
            // with scaleFactor 1.5 this button is placed at (38, 75) with size 180 by 75, since
            // Math.round(37.5) is 38.
            secModLaneTestBtn.setBounds(new Rectangle(Math.round(25 * scaleFactor),
                    Math.round(50 * scaleFactor), Math.round(120 * scaleFactor),
                    Math.round(50 * scaleFactor)));
            secModLaneTestBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
            secModLaneTestBtn.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // The work is deferred with invokeLater onto the event thread, after the click
                    // handler returns. A failure here shows a general error rather than the
                    // specific network errors the other buttons report.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            try{
                                // The message list and its "SecMsg" counter are reset together.
                                // updateListMsg relies on the counter matching the list, so
                                // clearing one without the other would leave them out of step.
                                secScaleMessagesBox.clear();
                                countMsg.put("SecMsg", 0);
                                secModLaneTestGetWeightTxt.setVisible(true);                                
                                secModLaneTestControlsPanel.setVisible(true);
                                /* Localization */
                            laneTestExitTestMsg = localeInfo.loadLabel("laneTestExitTestMsg");
                            laneTestEnterWeightMsg = localeInfo.loadLabel("laneTestEnterWeightMsg");
                            updateListMsg(secScaleMessagesBox, secModMessageBox, laneTestExitTestMsg,"SecMsg");
                            updateListMsg(secScaleMessagesBox, secModMessageBox, laneTestEnterWeightMsg,"SecMsg");
                            // The lane test state is initialised only after the controls are
                            // visible and the prompts are listed. Focus then goes to the weight
                            // field so the user can type at once.
                            securityScale.initLaneTest();
                            secModLaneTestGetWeightTxt.requestFocus();
                            }catch (Exception exception) {
                                log.error("getSecModLaneTestBtn(): General Exception Trace ",exception);
                                displayError(localeInfo.loadDisplayString("SCSAlert"), 
                            localeInfo.loadDisplayString("SCSGeneralError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
                            }
                        }
                    });                    
                }
            });
        }
        return secModLaneTestBtn;
    }

    /**
     * This method initializes secModPrintTestBtn
     *
     * @return javax.swing.JButton
     */
    private JButton getSecModPrintTestBtn() {
        if (secModPrintTestBtn == null) {
            secModPrintTestBtn = new JButton();
        
            secModPrintTestBtn.setBounds(new Rectangle(Math.round(25 * scaleFactor),
                    Math.round(120 * scaleFactor), Math.round(120 * scaleFactor),
                    Math.round(50 * scaleFactor)));
            secModPrintTestBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
            secModPrintTestBtn.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    
                    try {
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        File currentDir = new File(".");
                        String dirPath = null;
                        dirPath = currentDir.getCanonicalPath();
                    
                      // Only a working directory whose canonical path starts with /IBMDIAG runs
                      // the print test. Anywhere else the user sees an alert instead.
                      // getCanonicalPath resolves "." and symbolic links first, so a relative or
                      // linked launch directory is judged by where it really points.
                      if(dirPath.startsWith("/IBMDIAG")){
                            // The button is disabled for the whole run, and doTest runs on the
                            // event thread, so the UI does not repaint until it returns. If doTest
                            // throws, the button stays disabled and the wait cursor stays set,
                            // because the catch below only logs.
                            secModPrintTestBtn.setEnabled(false);
                            // The printout uses the result held by securityScale. This is either
                            // the last lane test's result or whatever getLaneTestResult gives when
                            // no test has been run.
                            printTest.doTest("POSPrinter1", securityScale.getLaneTestResult() );
                            secModPrintTestBtn.setEnabled(true);
                            setCursor(Cursor.getDefaultCursor());
                        }else{
                            setCursor(Cursor.getDefaultCursor());
                            SCSDiagsMainLayout.this.displayError(
                                localeInfo.loadDisplayString("SCSAlert"),
                                localeInfo.loadDisplayString("ErrorPrintTestAvailable")
                            );

                      }
                    } catch (Exception ex) {
                        log.error("OK button exception occured", ex);
                    }           
            
                    
                }
            });
        }
        return secModPrintTestBtn;
    }

    /**
     * This method initializes secModLaneTestControlsPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getSecModLaneTestControlsPanel() {
        if (secModLaneTestControlsPanel == null) {
            secModLaneTestControlsPanel = new JPanel();
            secModLaneTestControlsPanel.setLayout(null);
            // The panel uses absolute layout (setLayout(null)), so the bounds of its children are
            // relative to this panel. They are sized to fit within its scaled 300 by 45 area.
            secModLaneTestControlsPanel.setBounds(new Rectangle(Math.round(695 * scaleFactor),
                    Math.round(560 * scaleFactor), Math.round(300 * scaleFactor),
                    Math.round(45 * scaleFactor)));
            // Each child is created through its lazy getter, so the weight field, OK button and
            // exit button exist once this panel exists. The button handlers depend on those fields
            // being set.
            secModLaneTestControlsPanel.add(getSecModLaneTestGetWeightTxt(), null);
            secModLaneTestControlsPanel.add(getSecModLaneTestOKBtn(), null);
            secModLaneTestControlsPanel.add(getSecModLaneTestExitTestBtn(), null);
        }
        return secModLaneTestControlsPanel;
    }

    /**
     * This method initializes secModLaneTestOKBtn
     *
     * @return javax.swing.JButton
     */
    private JButton getSecModLaneTestOKBtn() {
        if (secModLaneTestOKBtn == null) {
            secModLaneTestOKBtn = new JButton();           
            secModLaneTestOKBtn.setBounds(new Rectangle(Math.round(72 * scaleFactor),
                    Math.round(5 * scaleFactor), Math.round(80 * scaleFactor),
                    Math.round(40 * scaleFactor)));
            secModLaneTestOKBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
            secModLaneTestOKBtn.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    try {
                        
                        // Focus is moved back to the entry field first, so it stays there whatever
                        // branch below runs.
                        secModLaneTestGetWeightTxt.requestFocus();
                        // Each OK press starts a fresh message list, so only the messages for the
                        // current step are shown.
                        secScaleMessagesBox.clear();
                        countMsg.put("SecMsg", 0);
                        /* Localization */
                    laneTestNoTimesNotEnteredMsg = localeInfo.loadLabel("laneTestNoTimesNotEnteredMsg");
                    laneTestEnterNoTimesMsg = localeInfo.loadLabel("laneTestEnterNoTimesMsg");
                        String userInput = "";
                        
                        userInput = secModLaneTestGetWeightTxt.getText();
                        // Blank or whitespace-only input never reaches the scale helper. Instead,
                        // which message is shown depends on how far the lane test has progressed:
                        // no weight yet, or a weight but no count.
                        if(!(userInput.trim().equals("")))    {
                            secModLaneTestGetWeightTxt.setText("");
                            // The field is cleared before the input is processed, so the same
                            // entry field is reused for the weight first and then for the count.
                            // If processing throws, the entry is already gone.
                            securityScale.processLaneTestInput(userInput);
                            
                            // Once the count has been accepted, the front conveyor gets command
                            // byte 0x32 and the entry field is hidden, so no further input can be
                            // typed for this run.
                            if(securityScale.isNoTimesEntered()){
                                conveyorBelt.sendConveyorCMD("FRONT_CONVEYOR", (byte)0x32);                                
                                secModLaneTestGetWeightTxt.setVisible(false);
                            } else {
                                updateListMsg(secScaleMessagesBox, secModMessageBox, laneTestEnterNoTimesMsg,"SecMsg");                              
                            }
                        } else if(!securityScale.isWeightEntered()) {
                            laneTestWeightNotEnteredMsg = localeInfo.loadLabel("laneTestWeightNotEnteredMsg");
                            updateListMsg(secScaleMessagesBox, secModMessageBox, laneTestWeightNotEnteredMsg,"SecMsg");
                            laneTestEnterWeightMsg = localeInfo.loadLabel("laneTestEnterWeightMsg");
                            updateListMsg(secScaleMessagesBox, secModMessageBox, laneTestEnterWeightMsg,"SecMsg");
                        }else if (securityScale.isWeightEntered() && !securityScale.isNoTimesEntered()) {                             
                            updateListMsg(secScaleMessagesBox, secModMessageBox, laneTestNoTimesNotEnteredMsg,"SecMsg");
                            updateListMsg(secScaleMessagesBox, secModMessageBox, laneTestEnterNoTimesMsg,"SecMsg");                              
                        }
                    } catch (UnknownHostException uhe) {
                        log.error("getSecModLaneTestOKBtn(): UnknownHost Exception Trace ",uhe);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+
                            localeInfo.loadDisplayString("SCSRestartApp"));
                        uhe.printStackTrace();
                    } catch (ConnectException ce) {
                        log.error("getSecModLaneTestOKBtn(): Connect Exception Trace ",ce);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("SCSConnectError")+"\n"+
                            localeInfo.loadDisplayString("SCSRestartApp"));
                        ce.printStackTrace();
                    } catch (IOException ioe) {
                        log.error("getSecModLaneTestOKBtn(): IO Exception Trace ",ioe);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("SCSIOError")+"\n"+
                            localeInfo.loadDisplayString("SCSRestartApp"));
                        ioe.printStackTrace();
                    }catch(NumberFormatException numberFormat) {
                    	log.error("getSecModLaneTestOKBtn(): Number format exception Trace ",numberFormat);
                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("SCSGeneralError")+"\n"+
                            localeInfo.loadDisplayString("SCSRestartApp"));
                        numberFormat.printStackTrace();
                    }catch (Exception exception) {
                        log.error("getSecModLaneTestOKBtn(): General Exception Trace ",exception);
                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("SCSGeneralError")+"\n"+
                            localeInfo.loadDisplayString("SCSRestartApp"));
                        exception.printStackTrace();
                    }
                }
            });
        }
        return secModLaneTestOKBtn;
    }

    /**
     * This method initializes secModLaneTestExitTestBtn
     *
     * @return javax.swing.JButton
     */
    private JButton getSecModLaneTestExitTestBtn() {
        if (secModLaneTestExitTestBtn == null) {
            secModLaneTestExitTestBtn = new JButton();
            secModLaneTestExitTestBtn.setBounds(new Rectangle(Math.round(165 * scaleFactor),
                    Math.round(5 * scaleFactor), Math.round(130 * scaleFactor),
                    Math.round(40 * scaleFactor)));
            secModLaneTestExitTestBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
            secModLaneTestExitTestBtn.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    try {
                        secScaleMessagesBox.clear();
                        countMsg.put("SecMsg", 0);                        
                        secModLaneTestGetWeightTxt.setText("");
                        // The controls panel is hidden and the field cleared before the conveyor
                        // commands are sent, so the UI resets even if sending fails.
                        secModLaneTestControlsPanel.setVisible(false); 
                        // Both conveyors get command byte 0x31 before finishLaneTest. The front
                        // conveyor is sent first; if that send throws, the rear command and
                        // finishLaneTest are skipped.
                        conveyorBelt.sendConveyorCMD("FRONT_CONVEYOR", (byte)0x31);                        
                        conveyorBelt.sendConveyorCMD("REAR_CONVEYOR", (byte)0x31);
                        securityScale.finishLaneTest();
                    } catch (UnknownHostException uhe) {
                        log.error("getSecModLaneTestExitTestBtn(): UnknownHost Exception Trace ",uhe);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+
                            localeInfo.loadDisplayString("SCSRestartApp"));        
                    } catch (ConnectException ce) {
                        log.error("getSecModLaneTestExitTestBtn(): Connect Exception Trace ",ce);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("SCSConnectError")+"\n"+
                            localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (IOException ioe) {
                        log.error("getSecModLaneTestExitTestBtn(): IO Exception Trace ",ioe);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("SCSIOError")+"\n"+
                            localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (Exception exception) {
                        log.error("getSecModLaneTestExitTestBtn(): General Exception Trace ",exception);
                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("SCSGeneralError")+"\n"+
                            localeInfo.loadDisplayString("SCSRestartApp"));
                    }
                }               
            });
        }
        return secModLaneTestExitTestBtn;
    }
    
    /**
     * This method initializes secModLaneTestGetWeightTxt
     *
     * @return javax.swing.JTextField
     */
    private JTextField getSecModLaneTestGetWeightTxt() {
        if (secModLaneTestGetWeightTxt == null) {
            secModLaneTestGetWeightTxt = new JTextField();            
            secModLaneTestGetWeightTxt.setBounds(new Rectangle(Math.round(5 * scaleFactor),
                    Math.round(10 * scaleFactor), Math.round(60 * scaleFactor),
                    Math.round(30 * scaleFactor)));
            secModLaneTestGetWeightTxt.setHorizontalAlignment(JTextField.LEFT);
            secModLaneTestGetWeightTxt.setFont(new Font("Dialog", Font.PLAIN, Math.round(16 * scaleFactor)));
            secModLaneTestGetWeightTxt.addKeyListener(new java.awt.event.KeyListener() {
           
				public void keyTyped(java.awt.event.KeyEvent k) {
	                    // A key is blocked unless it is a digit, a backspace or '.', so the weight
	                    // field takes only numeric text. Several dots are still allowed, and a
	                    // paste bypasses key events entirely, so processLaneTestInput can still
	                    // receive text that fails to parse.
	                    if ((!Character.isDigit(k.getKeyChar())) && (k.getKeyCode() != KeyEvent.VK_BACK_SPACE) && (k.getKeyChar() != '.')) {
	                    	k.consume();
	                    }
				}

				public void keyPressed(java.awt.event.KeyEvent k) {
					if ((!Character.isDigit(k.getKeyChar())) && (k.getKeyCode() != KeyEvent.VK_BACK_SPACE) && (k.getKeyChar() != '.')) {
						k.consume();
					}
				}

				public void keyReleased(java.awt.event.KeyEvent k) {
					if ((!Character.isDigit(k.getKeyChar())) && (k.getKeyCode() != KeyEvent.VK_BACK_SPACE) && (k.getKeyChar() != '.')) {
						k.consume();
					}
				}
            });
        }
        return secModLaneTestGetWeightTxt;
    }
    
    /**
     * This method initializes the Panel for Security Module Six Sigma On
     *
     * @return javax.swing.JPanel
     */
    private JPanel getSecModSixSigmaPanel() {
        if (secModSixSigmaPanel == null) {
            secModSixSigmaPanel = new JPanel();
            // A null layout means each child must set its own bounds, scaled the same way as this
            // panel.
            secModSixSigmaPanel.setLayout(null);
            secModSixSigmaPanel.setBounds(new Rectangle(Math.round(322 * scaleFactor),
                    Math.round(410 * scaleFactor), Math.round(151 * scaleFactor),
                    Math.round(200 * scaleFactor)));
            /* Localization */
            secModSixSigmaLabel = localeInfo.loadLabel("secModSixSigma");
            secModSixSigmaPanel.setBorder(BorderFactory.createTitledBorder(
                                BorderFactory.createBevelBorder(BevelBorder.RAISED),
                                secModSixSigmaLabel, TitledBorder.DEFAULT_JUSTIFICATION, 
                                TitledBorder.DEFAULT_POSITION,
                                new Font("Dialog", Font.BOLD, Math.round(16 * scaleFactor)), Color.black));
            // The panel holds only the Six Sigma component, placed inside a raised bevel border
            // titled with the localized label.
            secModSixSigmaPanel.add(getSixSigmaOn(), null);
        }
        return secModSixSigmaPanel;
    }
	
	/**
	 * @return the sixSigmaOn
	 */
	private JButton getSixSigmaOn() {
		// Builds the button and its listener only once, so repeated calls never stack extra
		// listeners.
		if(sixSigmaOn == null) {
			sixSigmaOn = new JButton();
			sixSigmaOn.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(72*scaleFactor), Math.round(120*scaleFactor), Math.round(56*scaleFactor)));
			sixSigmaOn.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			sixSigmaOn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					try {
                        // The calibration flag is cleared before the test is requested so the
                        // reply is not treated as a calibration result.
                        securityScale.setCalibrationFlag(false);
						securityScale.requestSixSigmaTest();
						// Always-on-top is dropped so the splash screen can show above this frame
						// while the test runs.
						setAlwaysOnTop(false);
						splashScreen.displaySplash(secModSixSigmaProgressMsg, pleaseWaitMsg);
						// clearFlag is set only when the request and splash both succeed; any
						// exception skips it.
						clearFlag = true;
						
					} catch(UnknownHostException uhe) {
						// Each failure path hides a splash that may already be up before it shows
						// the error, so the error dialog is not left under a progress message.
						if(splashScreen.isShowing())
							splashScreen.hideSplash();
						log.error("getSixSigmaOn(): UnknownHost Exception Trace " , uhe);
						// Only the network and IO failures set exceptionFlag; the general
						// Exception branch reports the error but leaves the flag unchanged.
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"),
								localeInfo.loadDisplayString("SCSUnknownHostError") + "\n" + 
								localeInfo.loadDisplayString("SCSRestartApp"));										
	                 } catch(ConnectException ce) {
	            		if(splashScreen.isShowing())
							splashScreen.hideSplash();
	            		log.error("getSixSigmaOn(): Connect Exception Trace " , ce);
	            		exceptionFlag = true;
	            		displayError(localeInfo.loadDisplayString("SCSAlert"),
	            				localeInfo.loadDisplayString("SCSConnectError") + "\n" + 
	            				localeInfo.loadDisplayString("SCSRestartApp"));										
	            	} catch(IOException ioe) {
						if(splashScreen.isShowing())
							splashScreen.hideSplash();
	            		log.error("getSixSigmaOn(): IO Exception Trace " , ioe);
	            		exceptionFlag = true;
	            		displayError(localeInfo.loadDisplayString("SCSAlert"),
	            				localeInfo.loadDisplayString("SCSIOError") + "\n" + 
	            				localeInfo.loadDisplayString("SCSRestartApp"));										
	            	} catch(Exception exception) {
						if(splashScreen.isShowing())
							splashScreen.hideSplash();
						log.error("getSixSigmaOn(): General Exception Trace " , exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"),
								localeInfo.loadDisplayString("SCSGeneralError") + "\n" + 
								localeInfo.loadDisplayString("SCSRestartApp"));
					} 
				}
			});
		}
		return sixSigmaOn;
	}
	
	/**
	 * @return the secModClearMsgBtn
	 */
	private JButton getSecModClearMsgBtn() {
		if(secModClearMsgBtn == null) {
			secModClearMsgBtn = new JButton();
			secModClearMsgBtn.setBounds(new Rectangle(Math.round(750*scaleFactor), Math.round(615*scaleFactor), Math.round(185*scaleFactor), Math.round(50*scaleFactor)));
			secModClearMsgBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			secModClearMsgBtn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {					 
					// Clears only the security scale list and its count; the coupon list is
					// untouched.
					secScaleMessagesBox.clear();
					countMsg.put("SecMsg",0);				
				}
			});
		}
		return secModClearMsgBtn;
	}
	
	/**
	 * @return the couponPanel
	 */
	private JPanel getCouponPanel() {
		if(couponPanel == null) {
			couponPanel = new JPanel();
			// A null layout means every child keeps the absolute, scaled bounds it was given.
			couponPanel.setLayout(null);
			couponPanel.setBounds(new Rectangle(Math.round(10*scaleFactor), Math.round(30*scaleFactor), Math.round(660*scaleFactor), Math.round(530*scaleFactor)));
			couponPanel.setBorder(BorderFactory
					.createTitledBorder(null, null,
							TitledBorder.CENTER,
							TitledBorder.DEFAULT_POSITION,
							new Font("Dialog", 1, 16), Color.black));			
			couponPanel.add(getCouponBoxPanel(), null);						
		}
		return couponPanel;
	}
	
	/**
	 * @return the couponClearMsgs
	 */
	private JButton getCouponClearMsgs() {
		if(couponClearMsgs == null) {
			couponClearMsgs = new JButton();
			// Sits 35 unscaled pixels above the security clear button at y=615, so both buttons
			// must not share the same frame.
			couponClearMsgs.setBounds(new Rectangle(Math.round(750*scaleFactor), Math.round(580*scaleFactor), Math.round(185*scaleFactor), Math.round(50*scaleFactor)));
			couponClearMsgs.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			couponClearMsgs.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					couponMessagesBox.clear();
					countMsg.put("CouponMsg",0);						
				}
			});
		}
		return couponClearMsgs;
	}
	
	private JPanel getCashMachinePanel() {
		if(cashMachinePanel == null) {
			cashMachinePanel = new JPanel();
			cashMachinePanel.setLayout(null);
			// The four child panels are stacked by y inside this panel, at 10, 105 and 230 on the
			// non-Columbia layout, so changing one height means shifting the panels below it.
			cashMachinePanel.setBounds(new Rectangle(Math.round(5*scaleFactor), Math.round(5*scaleFactor), Math.round(605*scaleFactor), Math.round(505*scaleFactor)));
			cashMachinePanel.setBorder(BorderFactory
					.createTitledBorder(null, null,
							TitledBorder.CENTER,
							TitledBorder.DEFAULT_POSITION,
							new Font("Dialog", 1, 16), Color.black));
			cashMachinePanel.add(getCashCAPanel(), null);
			cashMachinePanel.add(getCashBAPanel(), null);
			cashMachinePanel.add(getCashCDPanel(), null);
			cashMachinePanel.add(getCashBDPanel(), null);
		}
		return cashMachinePanel;
	}
	
	private JPanel getCashCAPanel() {
		if(cashCAPanel == null) {
			cashCAPanel = new JPanel();
			cashCAPanel.setLayout(null);
			cashCAPanel.setBounds(new Rectangle(Math.round(20*scaleFactor), Math.round(10*scaleFactor), Math.round(560*scaleFactor), Math.round(90*scaleFactor)));
			// The border title is loaded from the locale when the panel is first built and stays
			// fixed afterwards, even if the locale changes.
			cashCALabel = localeInfo.loadLabel("cashCA");
			cashCAPanel.setBorder(BorderFactory
					.createTitledBorder(BorderFactory.createBevelBorder(0),
							cashCALabel,
							TitledBorder.DEFAULT_JUSTIFICATION,
							TitledBorder.DEFAULT_POSITION,
							new Font("Dialog", 1, Math.round(16*scaleFactor)), Color.black));
			
			cashCA = new JLabel();
			cashCA.setBounds(new Rectangle(Math.round(25*scaleFactor), Math.round(40*scaleFactor), Math.round(500*scaleFactor), Math.round(25*scaleFactor)));
			cashCA.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			cashCAPanel.add(cashCA, null);
		}
		return cashCAPanel;
	}
	
	private JPanel getCashBAPanel() {
		if(cashBAPanel == null) {
			cashBAPanel = new JPanel();
			cashBAPanel.setLayout(null);
			cashBAPanel.setBounds(new Rectangle(Math.round(20*scaleFactor), Math.round(105*scaleFactor), Math.round(560*scaleFactor), Math.round(120*scaleFactor)));
			cashBALabel = localeInfo.loadLabel("cashBA");
			cashBAPanel.setBorder(BorderFactory
					.createTitledBorder(BorderFactory.createBevelBorder(0),
							cashBALabel,
							TitledBorder.DEFAULT_JUSTIFICATION,
							TitledBorder.DEFAULT_POSITION,
							new Font("Dialog", 1, Math.round(16*scaleFactor)), Color.black));
			
			cashBAStatus = new JLabel();
			cashBAStatus.setBounds(new Rectangle(Math.round(10*scaleFactor), Math.round(24*scaleFactor), Math.round(500*scaleFactor), Math.round(25*scaleFactor)));
			cashBAStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
						
			cashBARevision = new JLabel();
			cashBARevision.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			
			cashBAModel = new JLabel();	
			cashBAModel.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			
			cashBACRC = new JLabel();
			cashBACRC.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			
			cashBARevisionStatus = new JLabel();	
			cashBARevisionStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			
			cashBAModelStatus = new JLabel();
			cashBAModelStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));

			cashBACRCStatus = new JLabel();
			cashBACRCStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));

			cashBAFWLevelLbl = new JLabel();
			cashBAFWLevelLbl.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));

			cashBAFWLevelStatus = new JLabel();
			cashBAFWLevelStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));

			// Columbia and non-Columbia builds place the same captions and values at different x
			// positions; on Columbia the panel also moves to y=248 within the parent and gains a
			// currency column at x=10, so captions and their values must keep matching x offsets
			// in each branch.
			if(SCSSecurityController.isColumbiaModel()) {
				cashBAPanel.setBounds(new Rectangle(Math.round(5*scaleFactor), Math.round(248*scaleFactor), Math.round(540*scaleFactor), Math.round(120*scaleFactor)));
				cashBACRC.setBounds(new Rectangle(Math.round(245*scaleFactor), Math.round(57*scaleFactor), Math.round(90*scaleFactor), Math.round(25*scaleFactor)));	
				cashBAModel.setBounds(new Rectangle(Math.round(355*scaleFactor), Math.round(57*scaleFactor), Math.round(90*scaleFactor), Math.round(25*scaleFactor)));	
				cashBARevision.setBounds(new Rectangle(Math.round(455*scaleFactor), Math.round(57*scaleFactor), Math.round(90*scaleFactor), Math.round(25*scaleFactor)));	
				cashBAFWLevelLbl.setBounds(new Rectangle(Math.round(110*scaleFactor), Math.round(57*scaleFactor), Math.round(120*scaleFactor), Math.round(25*scaleFactor)));
				
				cashBACRCStatus.setBounds(new Rectangle(Math.round(245*scaleFactor), Math.round(87*scaleFactor), Math.round(90*scaleFactor), Math.round(25*scaleFactor)));	
				cashBAModelStatus.setBounds(new Rectangle(Math.round(355*scaleFactor), Math.round(87*scaleFactor), Math.round(90*scaleFactor), Math.round(25*scaleFactor)));	
				cashBARevisionStatus.setBounds(new Rectangle(Math.round(455*scaleFactor), Math.round(87*scaleFactor), Math.round(90*scaleFactor), Math.round(25*scaleFactor)));	
				cashBAFWLevelStatus.setBounds(new Rectangle(Math.round(110*scaleFactor), Math.round(87*scaleFactor), Math.round(120*scaleFactor), Math.round(25*scaleFactor)));	
				// Columbia model also shows the currency label and status in the first column
				cashBACurrencyLbl = new JLabel();
				cashBACurrencyLbl.setBounds(new Rectangle(Math.round(10*scaleFactor), Math.round(57*scaleFactor), Math.round(90*scaleFactor), Math.round(25*scaleFactor)));
				cashBACurrencyLbl.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
				cashBACurrencyStatus = new JLabel();
				cashBACurrencyStatus.setBounds(new Rectangle(Math.round(10*scaleFactor), Math.round(87*scaleFactor), Math.round(90*scaleFactor), Math.round(25*scaleFactor)));	
				cashBACurrencyStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
				// CashBACurrencyStr is read once here when the panel is built, so a value assigned
				// after the first call to getCashBAPanel never reaches this label.
				cashBACurrencyLbl.setText(CashBACurrencyStr);
				cashBAPanel.add(cashBACurrencyLbl, null);
				cashBAPanel.add(cashBACurrencyStatus, null);	
			} else {
				cashBARevisionStatus.setBounds(new Rectangle(Math.round(460*scaleFactor), Math.round(87*scaleFactor), Math.round(90*scaleFactor), Math.round(25*scaleFactor)));	
				cashBAModelStatus.setBounds(new Rectangle(Math.round(340*scaleFactor), Math.round(87*scaleFactor), Math.round(90*scaleFactor), Math.round(25*scaleFactor)));	
				cashBACRCStatus.setBounds(new Rectangle(Math.round(210*scaleFactor), Math.round(87*scaleFactor), Math.round(90*scaleFactor), Math.round(25*scaleFactor)));	
				cashBAFWLevelStatus.setBounds(new Rectangle(Math.round(35*scaleFactor), Math.round(87*scaleFactor), Math.round(120*scaleFactor), Math.round(25*scaleFactor)));
				cashBARevision.setBounds(new Rectangle(Math.round(460*scaleFactor), Math.round(57*scaleFactor), Math.round(90*scaleFactor), Math.round(25*scaleFactor)));	
				cashBAModel.setBounds(new Rectangle(Math.round(340*scaleFactor), Math.round(57*scaleFactor), Math.round(90*scaleFactor), Math.round(25*scaleFactor)));	
				cashBACRC.setBounds(new Rectangle(Math.round(210*scaleFactor), Math.round(57*scaleFactor), Math.round(90*scaleFactor), Math.round(25*scaleFactor)));	
				cashBAFWLevelLbl.setBounds(new Rectangle(Math.round(35*scaleFactor), Math.round(57*scaleFactor), Math.round(120*scaleFactor), Math.round(25*scaleFactor)));
			}
			cashBAPanel.add(cashBAStatus, null);
			cashBAPanel.add(cashBACRC, null);		
			cashBAPanel.add(cashBAModel, null);
			cashBAPanel.add(cashBARevision, null);			
			cashBAPanel.add(cashBACRCStatus, null);	
			cashBAPanel.add(cashBAModelStatus, null);			
			cashBAPanel.add(cashBARevisionStatus, null);
			cashBAPanel.add(cashBAFWLevelLbl, null);
			cashBAPanel.add(cashBAFWLevelStatus, null);	
			
			cashBAPanel.add(getCashBACalibrate(), null);
			// The calibrate button is added to the panel but starts hidden, so it takes its place
			// in the layout without being shown.
			cashBACalibrate.setVisible(false);
			
			// The caption texts are copied from the label fields only on first construction; these
			// fields must already hold their localized values before getCashBAPanel is first
			// called, or the captions are set from null.
			cashBACRC.setText(cashBACRCLabel);
			cashBAModel.setText(cashBAModelLabel);
			cashBARevision.setText(cashBARevisionLabel);

			cashBAFWLevelLbl.setText(CashBAFWLevelStr);
		}
		return cashBAPanel;
	}
	
	private JPanel getCashCDPanel() {
		if(cashCDPanel == null) {
			cashCDPanel = new JPanel();
			cashCDPanel.setLayout(null);
			cashCDPanel.setBounds(new Rectangle(Math.round(20*scaleFactor), Math.round(230*scaleFactor), Math.round(560*scaleFactor), Math.round(93*scaleFactor)));
			cashCDLabel = localeInfo.loadLabel("cashCD");
			cashCDPanel.setBorder(BorderFactory
					.createTitledBorder(BorderFactory.createBevelBorder(0),
							cashCDLabel,
							TitledBorder.DEFAULT_JUSTIFICATION,
							TitledBorder.DEFAULT_POSITION,
							new Font("Dialog", 1, Math.round(16*scaleFactor)), Color.black));
			
			cashCDVersion = new JLabel();	
			cashCDVersion.setBounds(new Rectangle(Math.round(233*scaleFactor), Math.round(54*scaleFactor), Math.round(300*scaleFactor), Math.round(25*scaleFactor)));
			// Trailing alignment keeps the version text flush with the right edge of its 300-wide
			// box, whatever the text length.
			cashCDVersion.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
			cashCDVersion.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			
			cashCDStatus = new JLabel();
			cashCDStatus.setBounds(new Rectangle(Math.round(25*scaleFactor), Math.round(24*scaleFactor), Math.round(500*scaleFactor), Math.round(25*scaleFactor)));
			cashCDStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			
			cashCDPanel.add(cashCDStatus, null);
			cashCDPanel.add(cashCDVersion, null);			
		}
		return cashCDPanel;
	}	

	/**
	 * This method initializes cashBDPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getCashBDPanel() {
		// Built once; later calls return the same panel with its first bounds and texts, even if
		// scaleFactor or the model check would now give other values.
		if (cashBDPanel == null) {
			cashBDPanel = new JPanel();
			// Null layout means every child is placed only by its setBounds rectangle. That is why
			// each coordinate and size is multiplied by scaleFactor.
			cashBDPanel.setLayout(null);
			// localeInfo must be set before this panel is first built, or loadLabel throws
			// NullPointerException.
			cashBDLabel = localeInfo.loadLabel("cashBD");
			// Sizes are rounded after scaling; with scaleFactor 1.25 the 16 point title font
			// becomes 20 and a 367 pixel offset becomes 459.
			cashBDPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED), cashBDLabel, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, Math.round(16*scaleFactor)), Color.black));
			cashBDCassette3 = new JLabel();
			cashBDCassette3.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			cashBDCassette2 = new JLabel();
			cashBDCassette2.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			cashBDCassette1 = new JLabel();
			cashBDCassette1.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			cashBDStatus = new JLabel();
			cashBDStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			// The Columbia layout adds the show-log and clear-totals buttons and a wider status
			// label (530 vs 200). Other models get neither button.
			if(SCSSecurityController.isColumbiaModel()){
				cashBDPanel.setBounds(new Rectangle(Math.round(5*scaleFactor), Math.round(367*scaleFactor), Math.round(540*scaleFactor), Math.round(200*scaleFactor)));
				cashBDStatus.setBounds(new Rectangle(Math.round(10*scaleFactor), Math.round(25*scaleFactor), Math.round(530*scaleFactor), Math.round(25*scaleFactor)));
				cashBDCassette3.setBounds(new Rectangle(Math.round(80*scaleFactor), Math.round(115*scaleFactor), Math.round(100*scaleFactor), Math.round(25*scaleFactor)));
				cashBDCassette2.setBounds(new Rectangle(Math.round(80*scaleFactor), Math.round(82*scaleFactor), Math.round(100*scaleFactor), Math.round(25*scaleFactor)));
				cashBDCassette1.setBounds(new Rectangle(Math.round(80*scaleFactor), Math.round(50*scaleFactor), Math.round(100*scaleFactor), Math.round(25*scaleFactor)));
				// The getter creates the button, so setText must come after it.
				// cashBDShowLogBtnStr must already be loaded, or the button keeps whatever text it
				// had.
				cashBDPanel.add(getCashBDShowLogBtn(), null);
				cashBDShowLogBtn.setText(cashBDShowLogBtnStr);
				cashBDPanel.add(getCashBDClearTotalsBtn(), null);
				cashBDClearTotalsBtn.setText(cashBDClearTotalsBtnStr);
			}else{
				cashBDPanel.setBounds(new Rectangle(Math.round(20*scaleFactor), Math.round(330*scaleFactor), Math.round(560*scaleFactor), Math.round(160*scaleFactor)));
				cashBDCassette3.setBounds(new Rectangle(Math.round(80*scaleFactor), Math.round(125*scaleFactor), Math.round(100*scaleFactor), Math.round(25*scaleFactor)));
				cashBDCassette2.setBounds(new Rectangle(Math.round(80*scaleFactor), Math.round(92*scaleFactor), Math.round(100*scaleFactor), Math.round(25*scaleFactor)));
				cashBDCassette1.setBounds(new Rectangle(Math.round(80*scaleFactor), Math.round(60*scaleFactor), Math.round(100*scaleFactor), Math.round(25*scaleFactor)));
				cashBDStatus.setBounds(new Rectangle(Math.round(10*scaleFactor), Math.round(25*scaleFactor), Math.round(200*scaleFactor), Math.round(25*scaleFactor)));
			}

			// These labels are added for both models, after their bounds are set in the branch
			// above.
			cashBDPanel.add(cashBDStatus, null);
			cashBDPanel.add(cashBDCassette1, null);
			cashBDPanel.add(cashBDCassette2, null);
			cashBDPanel.add(cashBDCassette3, null);
			cashBDPanel.add(getCashBDCassatte1Txt(), null);
			cashBDPanel.add(getCashBDCassatte2Txt(), null);
			cashBDPanel.add(getCashBDCassatte3Txt(), null);
			
			// getCashAdjustThicknessSensorBtn assigns cashAdjustThicknessBtn, so it has to run
			// before the setText call below it.
			cashBDPanel.add(getCashAdjustThicknessSensorBtn(),null);

			// Cassette label strings must be loaded before the panel is first built; later changes
			// to these strings do not reach the labels.
			cashBDCassette1.setText(cashBDCassette1Label);
		    cashBDCassette2.setText(cashBDCassette2Label);
		    cashBDCassette3.setText(cashBDCassette3Label);
		    cashAdjustThicknessBtn.setText(cashAdjustThicknessLbl);
		    
		}
		return cashBDPanel;
	}

	/**
	 * This method initializes cashMessages	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getCashMessagesLbl() {
		// Created once; the label text is taken from cashMessagesLabel at that moment.
		if (cashMessages == null) {
			cashMessages = new JLabel();
			if(SCSSecurityController.isColumbiaModel()){
				cashMessages.setBounds(new Rectangle(Math.round(670*scaleFactor), Math.round(0*scaleFactor), Math.round(215*scaleFactor), Math.round(25*scaleFactor)));
			}else{
				cashMessages.setBounds(new Rectangle(Math.round(700*scaleFactor), Math.round(11*scaleFactor), Math.round(213*scaleFactor), Math.round(25*scaleFactor)));
			}
			cashMessages.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			cashMessages.setHorizontalAlignment(JLabel.CENTER);
			cashMessages.setText(cashMessagesLabel);
		}
		return cashMessages;
	}

	/**
	 * This method initializes cashClearMsgs	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCashClearMsgs() {
		if (cashClearMsgs == null) {
			cashClearMsgs = new JButton();
			if(SCSSecurityController.isColumbiaModel()){
				cashClearMsgs.setBounds(new Rectangle(Math.round(830*scaleFactor), Math.round(425*scaleFactor), Math.round(175*scaleFactor), Math.round(40*scaleFactor)));
			}else{
				cashClearMsgs.setBounds(new Rectangle(Math.round(725*scaleFactor), Math.round(515*scaleFactor), Math.round(185*scaleFactor), Math.round(40*scaleFactor)));
			}
			cashClearMsgs.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			cashClearMsgs.setText(cashClearMsgsLabel);
			cashClearMsgs.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					//clear the messages and reset the count
					cashMessagesBox.clear();
					// Uses the same "CashMsg" key that the dispense handler passes to
					// updateListMsg, so the count restarts at zero together with the list.
					countMsg.put("CashMsg", 0);
				}
			});
		}
		return cashClearMsgs;
	}
	
	/**
	 * This method initializes generateCoinLog	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getGenerateCoinLog() {
		if (generateCoinLog == null) {
			generateCoinLog = new JButton();
			if(SCSSecurityController.isColumbiaModel()){
				// Bounds are set only for the Columbia model. Under a null layout, a button with
				// no bounds has zero size and is not visible.
				generateCoinLog.setBounds(new Rectangle(Math.round(555*scaleFactor), Math.round(425*scaleFactor), Math.round(175*scaleFactor), Math.round(40*scaleFactor)));
			}
			generateCoinLog.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			generateCoinLog.setText(generateCoinLogLbl);
			generateCoinLog.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						// The splash is shown only after the command is sent without throwing. On
						// any exception the error dialog appears instead.
						cashFramework.sendGenerateCoinLogCommand();
						// The main frame gives up always-on-top first, so the splash set on top
						// afterwards can appear above it.
						setAlwaysOnTop(false);
						splashScreen.setAlwaysOnTop(true);
						splashScreen.displaySplash(generateCoinLogProgressMsg, pleaseWaitMsg);
		            } catch (UnknownHostException uhe) {
		                log.error("UnknownHost Exception Trace " ,uhe);
		                exceptionFlag = true;
		                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
		            } catch (ConnectException ce) {
		                log.error("Connect Exception Trace " ,ce);
		                exceptionFlag = true;
		                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
		            } catch (IOException ioe) {
		                log.error("IO Exception Trace " ,ioe);
		                exceptionFlag = true;
		                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") +"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
		    		} catch (Exception exception) {
		                log.error("General Exception Trace " ,exception);
		                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") +"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
		    		} 			
				}
			});
		}
		return generateCoinLog;
	}
	
	/**
	 * This method initializes cashReset	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCashReset() {
		// The listener is attached only when the button is first created, so one click sends
		// exactly one reset command.
		if (cashReset == null) {
			cashReset = new JButton();
			if(SCSSecurityController.isColumbiaModel()){
				cashReset.setBounds(new Rectangle(Math.round(855*scaleFactor), Math.round(480*scaleFactor), Math.round(160*scaleFactor), Math.round(40*scaleFactor)));
			}else{
				cashReset.setBounds(new Rectangle(Math.round(450*scaleFactor), Math.round(515*scaleFactor), Math.round(161*scaleFactor), Math.round(41*scaleFactor)));
			}
			cashReset.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			cashReset.setText(cashResetCashLabel);
			cashReset.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
						// Columbia models reset through the framework access object, others
						// through the cash device. Each one must be set before the button is
						// pressed, or a NullPointerException lands in the general Exception
						// branch.
						try {
							//Added this for separating the reset btn between columbia and seal
							if(SCSSecurityController.isColumbiaModel()){
								cashFramework.resetCashDevices();
							}else{
							cashDevice.resetCashDevice();
							}
							log.info("Command sent to reset the Cash Devices");
						} catch (UnknownHostException uhe) {
			                log.error("UnknownHost Exception Trace " ,uhe);
			                exceptionFlag = true;
			                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
			            } catch (ConnectException ce) {
			                log.error("Connect Exception Trace " ,ce);
			                exceptionFlag = true;
			                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
			            } catch (IOException ioe) {
			                log.error("IO Exception Trace " ,ioe);
			                exceptionFlag = true;
			                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") +"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
			    		} catch (Exception exception) {
			                log.error("General Exception Trace " ,exception);
			                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") +"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
			    		} 
				}
			});
		}
		return cashReset;
	}
	
	//This method enables and disables the Dispense btn
	public static void enableCashDispense(boolean enable) {
		// Requires getCashDispense to have run first; before that cashDispense is null and this
		// call throws NullPointerException.
		cashDispense.setEnabled(enable);
	}

	/**
	 * This method initializes cashDispense	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCashDispense() {
		// Because cashDispense is static, a second frame skips this block. It then gets the
		// existing button with its first bounds and text, and that button may already sit in
		// another container.
		if (cashDispense == null) {
			cashDispense = new JButton();
			if(SCSSecurityController.isColumbiaModel()){
				cashDispense.setBounds(new Rectangle(Math.round(305*scaleFactor), Math.round(12*scaleFactor), Math.round(144*scaleFactor), Math.round(41*scaleFactor)));
			}else{
				cashDispense.setBounds(new Rectangle(Math.round(290*scaleFactor), Math.round(5*scaleFactor), Math.round(144*scaleFactor), Math.round(41*scaleFactor)));
			}
			cashDispense.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			cashDispense.setText(cashDispenseLabel);
			cashDispense.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						// Disabled before the request goes out, so repeated clicks cannot send a
						// second dispense while this one is running. This handler never re-enables
						// it, on success or on an exception. It stays disabled until
						// enableCashDispense(true) is called.
						enableCashDispense(false);
						String dispenseStatusMsg="";
						//Added this for separating the dispense btn between columbia and seal
						if(SCSSecurityController.isColumbiaModel()) {
							 // Same model split as reset: framework access for Columbia, the cash
							 // device otherwise.
							 dispenseStatusMsg = cashFramework.requestDispense();
						}else {
							 dispenseStatusMsg = cashDevice.onButtonDispense();
						}   
						// An empty status adds nothing to the message list. A null status would
						// throw here and be reported through the general Exception branch.
						if(!dispenseStatusMsg.isEmpty()){
							// "CashMsg" must match the key that the clear button resets in
							// countMsg.
							updateListMsg(cashMessagesBox,cashMessageBox, dispenseStatusMsg, "CashMsg");
						}
					} catch (UnknownHostException uhe) {
		                log.error("UnknownHost Exception Trace " ,uhe);
		                exceptionFlag = true;
		                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
		            } catch (ConnectException ce) {
		                log.error("Connect Exception Trace " ,ce);
		                exceptionFlag = true;
		                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
		            } catch (IOException ioe) {
		                log.error("IO Exception Trace " ,ioe);
		                exceptionFlag = true;
		                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") +"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
		    		} catch (Exception exception) {
		                log.error("General Exception Trace " ,exception);
		                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") +"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
		    		} 
				}
			});
		}
		return cashDispense;
	}

    /**
     * This method initializes cashBACalibrate
     *
     * @return javax.swing.JButton
     */
    private JButton getCashBACalibrate() {
        // Each getter builds its component lazily on first call and returns the same instance
        // afterwards, so bounds and listeners are set only once.
        if (cashBACalibrate == null) {
            cashBACalibrate = new JButton();
            cashBACalibrate.setBounds(new Rectangle(Math.round(390 * scaleFactor), Math.round(15 * scaleFactor),
                    Math.round(140 * scaleFactor), Math.round(40 * scaleFactor)));
            cashBACalibrate.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
            // cashBACalibrateLabel is read once, when the button is first built. Changing the
            // field afterwards does not update the button text.
            cashBACalibrate.setText(cashBACalibrateLabel);
            cashBACalibrate.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    try {
                        // This runs on the event thread, so a slow calibrateBillAcceptor blocks
                        // the UI until it returns or throws.
                        cashDevice.calibrateBillAcceptor();
                    } catch (UnknownHostException uhe) {
                        log.error("UnknownHost Exception Trace ", uhe);
                        // exceptionFlag is static and shared by all handlers. It is set only for
                        // host, connect and IO failures, never for the general Exception branch,
                        // and nothing here clears it. Each message tells the user to restart the
                        // application.
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (ConnectException ce) {
                        log.error("Connect Exception Trace ", ce);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (IOException ioe) {
                        log.error("IO Exception Trace ", ioe);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (Exception exception) {
                        log.error("General Exception Trace ", exception);
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    }
                }
            });
        }
        return cashBACalibrate;
    }

    /**
     * This method initializes cashBDCassatte1Txt
     *
     * @return javax.swing.JTextField
     */
    private JTextField getCashBDCassatte1Txt() {
        if (cashBDCassatte1Txt == null) {
            cashBDCassatte1Txt = new JTextField();
            // Columbia models place the cassette fields 10 pixels higher, before scaling: at y 50,
            // 82 and 115 instead of 60, 92 and 125. isColumbiaModel is checked only at creation,
            // so a later change has no effect on the position.
            if (SCSSecurityController.isColumbiaModel()) {
                cashBDCassatte1Txt.setBounds(new Rectangle(Math.round(190 * scaleFactor), Math.round(50 * scaleFactor),
                        Math.round(315 * scaleFactor), Math.round(25 * scaleFactor)));
            } else {
                cashBDCassatte1Txt.setBounds(new Rectangle(Math.round(190 * scaleFactor), Math.round(60 * scaleFactor),
                        Math.round(315 * scaleFactor), Math.round(25 * scaleFactor)));
            }
            cashBDCassatte1Txt.setEditable(false);
            cashBDCassatte1Txt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
        }
        return cashBDCassatte1Txt;
    }

    /**
     * This method initializes cashBDCassatte2Txt
     *
     * @return javax.swing.JTextField
     */
    private JTextField getCashBDCassatte2Txt() {
        if (cashBDCassatte2Txt == null) {
            cashBDCassatte2Txt = new JTextField();
            if (SCSSecurityController.isColumbiaModel()) {
                cashBDCassatte2Txt.setBounds(new Rectangle(Math.round(190 * scaleFactor), Math.round(82 * scaleFactor),
                        Math.round(315 * scaleFactor), Math.round(25 * scaleFactor)));
            } else {
                cashBDCassatte2Txt.setBounds(new Rectangle(Math.round(190 * scaleFactor), Math.round(92 * scaleFactor),
                        Math.round(315 * scaleFactor), Math.round(25 * scaleFactor)));
            }
            cashBDCassatte2Txt.setEditable(false);
            cashBDCassatte2Txt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
        }
        return cashBDCassatte2Txt;
    }

    /**
     * This method initializes cashBDCassatte3Txt
     *
     * @return javax.swing.JTextField
     */
    private JTextField getCashBDCassatte3Txt() {
        if (cashBDCassatte3Txt == null) {
            cashBDCassatte3Txt = new JTextField();
            if (SCSSecurityController.isColumbiaModel()) {
                cashBDCassatte3Txt.setBounds(new Rectangle(Math.round(190 * scaleFactor), Math.round(115 * scaleFactor),
                        Math.round(315 * scaleFactor), Math.round(25 * scaleFactor)));
            } else {
                cashBDCassatte3Txt.setBounds(new Rectangle(Math.round(190 * scaleFactor), Math.round(125 * scaleFactor),
                        Math.round(315 * scaleFactor), Math.round(25 * scaleFactor)));
            }
            cashBDCassatte3Txt.setEditable(false);
            cashBDCassatte3Txt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
        }
        return cashBDCassatte3Txt;
    }

    /**
     * This method initializes cashAdjustThicknessBtn
     *
     * @return javax.swing.JButton
     */
    private JButton getCashAdjustThicknessSensorBtn() {
        if (cashAdjustThicknessBtn == null) {
            cashAdjustThicknessBtn = new JButton();
            // On Columbia models this button sits in the bottom row at x 7, next to the show-log
            // and clear-totals buttons at x 304 and 409. Otherwise it sits in the top row at x
            // 200, overlapping the calibrate button's bounds at x 390.
            if (SCSSecurityController.isColumbiaModel()) {
                cashAdjustThicknessBtn.setBounds(new Rectangle(Math.round(7 * scaleFactor), Math.round(150 * scaleFactor),
                        Math.round(296 * scaleFactor), Math.round(40 * scaleFactor)));
            } else {
                cashAdjustThicknessBtn.setBounds(new Rectangle(Math.round(200 * scaleFactor), Math.round(15 * scaleFactor),
                        Math.round(330 * scaleFactor), Math.round(40 * scaleFactor)));
            }
            cashAdjustThicknessBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
            cashAdjustThicknessBtn.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    try {
                        // The dialog is shown later on the event queue, so the device command
                        // below is sent before the dialog appears. If that command throws, the
                        // dialog still opens, because the queued Runnable is not cancelled.
                        EventQueue.invokeLater(new Runnable() {
                            public void run() {
                                // getInstance is passed this frame as owner. thicknessDlg holds
                                // whatever instance it returns each time the button is pressed.
                                thicknessDlg = SCSDiagsThickness.getInstance(SCSDiagsMainLayout.this);
                                thicknessDlg.setVisible(true);
                            }
                        });
                        // Columbia models enable thickness calibration through the cash framework.
                        // Other models request the dispenser status through cashDevice instead.
                        if (SCSSecurityController.isColumbiaModel()) {
                            cashFramework.enableBillThicknessCalibration(true);
                        } else {
                            cashDevice.requestFujitsuBDStatus();
                        }
                        log.info("getCashAdjustThicknessSensorBtn(): Adjust thickness sensor dialog is visible");
                    } catch (UnknownHostException uhe) {
                        log.error("UnknownHost Exception Trace ", uhe);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (ConnectException ce) {
                        log.error("Connect Exception Trace ", ce);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (IOException ioe) {
                        log.error("IO Exception Trace ", ioe);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (Exception exception) {
                        log.error("General Exception Trace ", exception);
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    }
                }
            });
        }

        return cashAdjustThicknessBtn;
    }

    /**
     * This method initializes cashBDShowLogBtn
     *
     * @return javax.swing.JButton
     */
    private JButton getCashBDShowLogBtn() {
        if (cashBDShowLogBtn == null) {
            cashBDShowLogBtn = new JButton();
            cashBDShowLogBtn.setBounds(new Rectangle(Math.round(304 * scaleFactor), Math.round(150 * scaleFactor),
                    Math.round(103 * scaleFactor), Math.round(40 * scaleFactor)));
            cashBDShowLogBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
            cashBDShowLogBtn.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    try {
                        // If sendCreateBillDispenserLogCommand or the sleep throws, the wait
                        // cursor set here is never reset, because the catch block does not restore
                        // DEFAULT_CURSOR.
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        cashFramework.sendCreateBillDispenserLogCommand();
                        // The cursor reset and the log read wait on this fixed 3-second sleep
                        // rather than on any completion signal from the dispenser. The sleep runs
                        // on the event thread, so the window stays unresponsive for those three
                        // seconds. If the log takes longer to write, the file read below may see
                        // an older or partial log.
                        Thread.sleep(3000);
                        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        // If LANE_HOME is unset, getenv returns null, and the concatenation below
                        // yields a path starting with "null". That path is then logged and passed
                        // to viewFileContent.
                        String logDirPath = System.getenv("LANE_HOME");
                        logDirPath += File.separator + "Capture" + File.separator + "BillDispenserLog.log";
                        // The log dialog is created once and reused. Later clicks only reset its
                        // title, so state left from an earlier view stays in the same instance.
                        if (logUpdate == null) {
                            logUpdate = SCSDiagsLogUpdateDlg.getInstance(SCSDiagsMainLayout.this, localeInfo.loadLabel("SCSBillDispenserLog"));
                        } else {
                            logUpdate.setTitle(localeInfo.loadLabel("SCSBillDispenserLog"));
                        }
                        log.info("Showing Bill Dispenser Log:" + logDirPath);
                        // The task marker is set before viewFileContent so the dialog knows the
                        // content being loaded is the bill dispenser log.
                        SCSDiagsLogUpdateDlg.setCurrentTask("SHOW_BD_LOG");
                        logUpdate.viewFileContent(logDirPath);
                        logUpdate.setVisible(true);
                    } catch (Exception e2) {
                        log.error("UnknownHost Exception Trace ", e2);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    }

                }
            });

        }
        return cashBDShowLogBtn;

    }

    /**
     * This method initializes cashBDClearTotalsBtn
     *
     * @return javax.swing.JButton
     */
    private JButton getCashBDClearTotalsBtn() {
        if (cashBDClearTotalsBtn == null) {
            cashBDClearTotalsBtn = new JButton();
            cashBDClearTotalsBtn.setBounds(new Rectangle(Math.round(409 * scaleFactor), Math.round(150 * scaleFactor),
                    Math.round(124 * scaleFactor), Math.round(40 * scaleFactor)));
            cashBDClearTotalsBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
            cashBDClearTotalsBtn.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    try {
                        int input = SCSDiagsErrorHandler.showConfirmMsg(localeInfo.loadDisplayString("SCSAlert"),
                                localeInfo.loadLabel("CashBDClearTotalsConfirmMsg"));
                        // The clear-totals command is sent only on OK. Any other answer from the
                        // confirm dialog, including closing it, leaves the counters untouched.
                        if (input == JOptionPane.OK_OPTION) {
                            cashFramework.sendClearTotalsCommand();
                            log.info("getCashBDClearTotalsBtn() : Command sent to clear All Bill Dispenser Counters");
                        }
                    } catch (UnknownHostException uhe) {
                        log.error("UnknownHost Exception Trace ", uhe);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (ConnectException ce) {
                        log.error("Connect Exception Trace ", ce);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (IOException ioe) {
                        log.error("IO Exception Trace ", ioe);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (Exception exception) {
                        log.error("General Exception Trace ", exception);
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    }
                }
            });

        }
        return cashBDClearTotalsBtn;
    }

    /**
     * This method initializes mainListScroll
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getMainListScroll() {
        if (mainListScroll == null) {
            mainListScroll = new JScrollPane();
            mainListScroll.setBounds(new Rectangle(Math.round(685 * scaleFactor), Math.round(40 * scaleFactor),
                    Math.round(320 * scaleFactor), Math.round(520 * scaleFactor)));
            mainListScroll.setViewportView(getMainListBox());
            // The scroll bar thickness of 40 is not multiplied by scaleFactor. getHeight and
            // getWidth are read from the frame when this pane is first built, so they reflect the
            // frame size at that moment.
            mainListScroll.getVerticalScrollBar().setPreferredSize(new Dimension(40, getHeight()));
            mainListScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(getWidth(), 40));
        }
        return mainListScroll;
    }

    /**
     * This method initializes mainListBox
     *
     * @return javax.swing.JList
     */
    private JList getMainListBox() {
        if (mainListBox == null) {
            // The list shows mainMessagesBox as its model. That field must be assigned before this
            // first call, or the JList constructor receives null.
            mainListBox = new JList(mainMessagesBox);
            mainListBox.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
            mainListBox.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
        }
        return mainListBox;
    }

    /**
     * This method initializes couponListScroll
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getCouponListScroll() {
        if (couponListScroll == null) {
            couponListScroll = new JScrollPane();
            // The coupon pane uses the same bounds as the main list pane, so the two overlap if
            // both are added to the same container.
            couponListScroll.setBounds(new Rectangle(Math.round(685 * scaleFactor), Math.round(40 * scaleFactor),
                    Math.round(320 * scaleFactor), Math.round(520 * scaleFactor)));
            couponListScroll.setViewportView(getCouponListBox());
            couponListScroll.getVerticalScrollBar().setPreferredSize(new Dimension(40, getHeight()));
            couponListScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(getWidth(), 40));
        }
        return couponListScroll;
    }

    /**
     * This method initializes couponListBox
     *
     * @return javax.swing.JList
     */
    private JList getCouponListBox() {
        if (couponListBox == null) {
            // couponMessagesBox must be assigned before this first call for the list to be backed
            // by it.
            couponListBox = new JList(couponMessagesBox);
            couponListBox.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
            couponListBox.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
        }
        return couponListBox;
    }

    /**
     * This method initializes cashMessageScroll
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getCashMessageScroll() {
        if (cashMessageScroll == null) {
            cashMessageScroll = new JScrollPane();
            if (SCSSecurityController.isColumbiaModel()) {
                // Columbia models use a wider, shorter message pane starting further left than
                // other models.
                cashMessageScroll.setBounds(new Rectangle(Math.round(555 * scaleFactor), Math.round(30 * scaleFactor),
                        Math.round(450 * scaleFactor), Math.round(390 * scaleFactor)));
            } else {
                cashMessageScroll.setBounds(new Rectangle(Math.round(620 * scaleFactor), Math.round(40 * scaleFactor),
                        Math.round(385 * scaleFactor), Math.round(470 * scaleFactor)));
            }

            cashMessageScroll.setViewportView(getCashMessageBox());
            cashMessageScroll.getVerticalScrollBar().setPreferredSize(new Dimension(40, getHeight()));
            cashMessageScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(getWidth(), 40));
        }
        return cashMessageScroll;
    }

    /**
     * This method initializes cashMessageBox
     *
     * @return javax.swing.JList
     */
    private JList getCashMessageBox() {
        if (cashMessageBox == null) {
            // cashMessagesBox must be assigned before this first call, because the JList keeps the
            // model it was built with.
            cashMessageBox = new JList(cashMessagesBox);
            cashMessageBox.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
            cashMessageBox.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
        }
        return cashMessageBox;
    }
	
	private JScrollPane getSecModMessageScroll() {
		if (secModMessageScroll == null) {
			secModMessageScroll = new JScrollPane();
			// Each getter builds its component on the first call only and returns the cached one
			// afterwards. Calling it again after scaleFactor changes does not resize an existing
			// component.
			secModMessageScroll.setBounds(new Rectangle(round(685*scaleFactor), round(40*scaleFactor), round(320*scaleFactor), round(520*scaleFactor)));            
			secModMessageScroll.setViewportView(getSecModMessageBox());
			// The scroll bar thickness is a fixed 40 pixels and is not scaled. The other dimension
			// comes from the frame size at the moment this runs.
			secModMessageScroll.getVerticalScrollBar().setPreferredSize(new Dimension(40, getHeight()));
			secModMessageScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(getWidth(), 40));
		}
		return secModMessageScroll;
	}
	  
	private JList getSecModMessageBox() {
		if (secModMessageBox == null) {
			secModMessageBox = new JList(secScaleMessagesBox);   
			secModMessageBox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			secModMessageBox.setFont(new Font("Dialog", Font.BOLD, round(12*scaleFactor)));       
		}
		return secModMessageBox;
	}

	private JPanel getMainLaneLightPanel() {

		if (mainLaneLightPanel == null) {
			mainLLLabel = new JLabel();
			// The label position is scaled but its 44x44 size is not, so the icon images keep
			// their pixel size.
			mainLLLabel.setBounds(new Rectangle(round(45*scaleFactor), round(55*scaleFactor), 44, 44));
			// getResource returns null when the image is missing from the classpath. That null
			// reaches the ImageIcon constructor the first time this panel is built.
			mainLLLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/whiteOff.png")));
			mainLaneLightPanel = new JPanel();
			mainLaneLightPanel.setLayout(null);
			// localeInfo must be set before this panel is first built, because loadLabel is called
			// on it here.
			mainLLPanelLabel = localeInfo.loadLabel("mainLLPanel");
			mainLaneLightPanel.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createBevelBorder(BevelBorder.RAISED),mainLLPanelLabel,
                    TitledBorder.DEFAULT_JUSTIFICATION, 
                    TitledBorder.DEFAULT_POSITION, 
                    new Font("Dialog", Font.BOLD, round(16*scaleFactor)), 
                    Color.black));

			// This layout is slightly lower and shorter when the security controller reports the
			// Columbia model and this is a conveyor unit controller. Otherwise the default bounds
			// are used.
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController()) {
				mainLaneLightPanel.setBounds(new Rectangle(round(306*scaleFactor), round(460*scaleFactor), round(135*scaleFactor), round(200*scaleFactor)));
			}
			else {     
				mainLaneLightPanel.setBounds(new Rectangle(round(306*scaleFactor), round(418*scaleFactor), round(135*scaleFactor), round(215*scaleFactor)));
			}
			mainLaneLightPanel.add(mainLLLabel, null);
			mainLaneLightPanel.add(getMainLaneLightButton(), null);
		}
		return mainLaneLightPanel;
	}
	
	private JPanel getMainTWPanel() {

		if (mainTWPanel == null) {
			mainTWPanelLabel = localeInfo.loadLabel("mainTWPanel");
			TitledBorder titledBorder = BorderFactory.createTitledBorder(
			BorderFactory.createBevelBorder(BevelBorder.RAISED),mainTWPanelLabel,
			TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
	        new Font("Dialog", Font.BOLD, round(16*scaleFactor)),
	        Color.black);
			
			// The three tower lights are stacked at the same x. Green is at 20, red at 129 and
			// yellow at 239 before scaling.
			mainTWYellowLabel = new JLabel();
			mainTWYellowLabel.setBounds(new Rectangle(round(82*scaleFactor), round(239*scaleFactor), 44, 44));
			mainTWYellowLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/yellowOff.png")));
			mainTWRedLabel = new JLabel();
			mainTWRedLabel.setBounds(new Rectangle(round(82*scaleFactor), round(129*scaleFactor), 44, 44));
			mainTWRedLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/redOff.png")));
			mainTWGreenLabel = new JLabel();
			mainTWGreenLabel.setBounds(new Rectangle(round(82*scaleFactor), round(20*scaleFactor), 44, 44));
			mainTWGreenLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/greenOff.png")));
			mainTWPanel = new JPanel();
			mainTWPanel.setLayout(null);
			mainTWPanel.setBorder(titledBorder);
			
			// The same model and conveyor check as the lane light panel. Here it moves the panel
			// up 3 and makes it 4 taller, so the bottom edge is 461 in one case and 460 in the
			// other.
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController()) {
				mainTWPanel.setBounds(new Rectangle(round(442*scaleFactor), round(102*scaleFactor), round(212*scaleFactor), round(359*scaleFactor)));
			}
			else {
				mainTWPanel.setBounds(new Rectangle(round(442*scaleFactor), round(105*scaleFactor), round(212*scaleFactor), round(355*scaleFactor)));
			}
			mainTWPanel.add(mainTWGreenLabel, null);
			mainTWPanel.add(mainTWRedLabel, null);
			mainTWPanel.add(mainTWYellowLabel, null);
			mainTWPanel.add(getMainTWGreenButton(), null);
			mainTWPanel.add(getMainTWRedButton(), null);
			mainTWPanel.add(getMainTWYellowButton(), null);
		}
		return mainTWPanel;
	}
	
	private JScrollPane getSsScanScroll() {
		if (ssScanScroll == null) {
			ssScanScroll = new JScrollPane();
			ssScanScroll.setBounds(new Rectangle(round(90*scaleFactor), round(60*scaleFactor), round(330*scaleFactor), round(58*scaleFactor)));
			ssScanScroll.setBorder(BorderFactory.createLineBorder(java.awt.Color.lightGray, 1));  
			ssScanScroll.setViewportView(getSsScanTxt());
			ssScanScroll.getVerticalScrollBar().setPreferredSize(new Dimension(35, getHeight()));

		}
		return ssScanScroll;
	}

	private JTextArea getSsScanTxt() {
		if (ssScanTxt == null) {
			ssScanTxt = new JTextArea();
			ssScanTxt.setLineWrap(true);
			ssScanTxt.setWrapStyleWord(true);
			// A null background makes the text area inherit its parent's background instead of
			// looking like an input field.
			ssScanTxt.setBackground(null);
			ssScanTxt.setFont(new Font("Dialog", Font.PLAIN, round(14*scaleFactor)));
			ssScanTxt.setEditable(false);
			// Autoscrolling is turned off here, so dragging inside the text area does not move the
			// scroll pane.
			ssScanTxt.setAutoscrolls(false);
		}
		return ssScanTxt;
	}

	private JPanel getCouponBoxPanel() {

		if (couponBoxPanel == null) {
			couponBottonRow = new JLabel();
			couponBottonRow.setBounds(new Rectangle(round(35*scaleFactor), round(90*scaleFactor), round(125*scaleFactor), round(25*scaleFactor)));
			couponBottonRow.setFont(new Font("Dialog", Font.BOLD, round(14*scaleFactor)));
			couponTopRow = new JLabel();
			couponTopRow.setBounds(new Rectangle(round(35*scaleFactor), round(50*scaleFactor), round(125*scaleFactor), round(25*scaleFactor)));
			couponTopRow.setFont(new Font("Dialog", Font.BOLD, round(14*scaleFactor)));
			couponBoxPanel = new JPanel();
			couponBoxPanel.setLayout(null);
			couponBoxPanel.setBounds(new Rectangle(round(29*scaleFactor), round(32*scaleFactor), round(537*scaleFactor), round(230*scaleFactor)));
			couponBoxPanelLabel = localeInfo.loadLabel("couponPanel");
			couponBoxPanel.setBorder(BorderFactory.createTitledBorder(
                    BorderFactory.createBevelBorder(BevelBorder.RAISED),
                    couponBoxPanelLabel,
                    TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION,
                    new Font("Dialog", Font.BOLD, round(16*scaleFactor)), Color.black));
			couponBoxPanel.add(getCouponStatus(), null);
			couponBoxPanel.add(getCouponOpen(), null);
			couponBoxPanel.add(getCouponClosed(), null);
			couponBoxPanel.add(couponTopRow, null);
			couponBoxPanel.add(couponBottonRow, null);
			couponBoxPanel.add(getCouponTopRowTxt(), null);
			couponBoxPanel.add(getCouponBottomRowTxt(), null);
		}
		return couponBoxPanel;
	}

	private JButton getCouponStatus() {
		if (couponStatus == null) {
			couponStatus = new JButton();
			couponStatus.setBounds(new Rectangle(round(35*scaleFactor), round(150*scaleFactor), round(130*scaleFactor), round(50*scaleFactor)));
			couponStatus.setFont(new Font("Dialog", Font.BOLD, round(12*scaleFactor)));

			couponStatus.addActionListener(
					new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							// Only reports the state remembered in couponBox's open flag. No
							// command is sent to the device.
							if(couponBox.isOpenFlag()) 								
								updateListMsg(couponMessagesBox, couponListBox, localeInfo.loadLabel("couponCBOpened"), "CouponMsg");
							else 
								updateListMsg(couponMessagesBox, couponListBox, localeInfo.loadLabel("couponCBClosed"), "CouponMsg");
						}
					});
		
		}
		return couponStatus;
	}
	
	private JButton getCouponOpen() {
		if (couponOpen == null) {
			couponOpen = new JButton();
			couponOpen.setBounds(new Rectangle(round(203*scaleFactor), round(150*scaleFactor), round(130*scaleFactor), round(50*scaleFactor)));
			couponOpen.setFont(new Font("Dialog", Font.BOLD, round(12*scaleFactor)));

			couponOpen.addActionListener(
					new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
								try {
									// Sends command byte '1'. If it throws, the open flag below is
									// never set, so the remembered state only changes after a send
									// succeeds.
									couponBox.sendCBcommand((byte)'1');	
									// The opened and insert coupon messages are added only when
									// the box was last recorded as closed. Pressing Open again
									// while it is open adds nothing.
									if(!couponBox.isOpenFlag()) {
										updateListMsg(couponMessagesBox, couponListBox, localeInfo.loadLabel("couponCBOpened"), "CouponMsg");
										updateListMsg(couponMessagesBox, couponListBox, localeInfo.loadLabel("couponInsertCoupon"), "CouponMsg");
									}
									couponBox.setOpenFlag(true);
								} 
								catch (UnknownHostException uhe) {
									log.error("UnknownHost Exception Trace ", uhe);
									// Only the network and IO failures set exceptionFlag. The
									// general catch at the end shows an error but leaves the flag
									// unchanged.
									exceptionFlag = true;
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
								}
								catch (ConnectException ce) {
									log.error("Connect Exception Trace ", ce);
									exceptionFlag = true;
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
								}
								catch (IOException ioe) {
									log.error("IO Exception Trace ", ioe);
									exceptionFlag = true;
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
								}
								catch (Exception exception) {
									log.error("General Exception Trace ", exception);
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
								}	

						}
					});
		
		}

		return couponOpen;
	}

	private JButton getCouponClosed() {
		if (couponClosed == null) {
			couponClosed = new JButton();
			couponClosed.setBounds(new Rectangle(round(370*scaleFactor), round(150*scaleFactor), round(130*scaleFactor), round(50*scaleFactor)));
			couponClosed.setFont(new Font("Dialog", Font.BOLD, round(12*scaleFactor)));

			couponClosed.addActionListener(
					new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
								try {
									// Sends command byte '2'. The closed message is added on every
									// successful send, even if the box was already closed.
									couponBox.sendCBcommand((byte)'2');
									updateListMsg(couponMessagesBox, couponListBox, localeInfo.loadLabel("couponCBClosed"), "CouponMsg");
									// This runs only after a successful send, so a failed close
									// leaves the remembered state as it was.
									couponBox.setOpenFlag(false);
								} 
								catch (UnknownHostException uhe) {
									log.error("UnknownHost Exception Trace ", uhe);
									exceptionFlag = true;
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
								}
								catch (ConnectException ce) {
									log.error("Connect Exception Trace ", ce);
									exceptionFlag = true;
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
								}
								catch (IOException ioe) {
									log.error("IO Exception Trace ", ioe);
									exceptionFlag = true;
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
								}
								catch (Exception exception) {
									log.error("General Exception Trace ", exception);
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
								}	
						}
					});
		
		}

		return couponClosed;
	}	
	
	private JPanel getSecModConfigPanel() {

		if (secModConfigPanel == null) {			
			secModConfigPanelLabel = localeInfo.loadLabel("secModConfigPanel");
			
			secScaleConfigCurrentValueLbl = new JLabel();
			secScaleConfigCurrentValueLbl.setBounds(new Rectangle(round(5*scaleFactor), round(37*scaleFactor), round(212*scaleFactor), round(20*scaleFactor)));
			secScaleConfigCurrentValueLbl.setFont(new Font("Dialog", Font.BOLD, round(14*scaleFactor)));
			secScaleConfigCurrentValueLbl.setHorizontalAlignment(SwingConstants.LEFT);

			secModConfigPanel = new JPanel();
			secModConfigPanel.setLayout(null);
			// The panel is placed at 437 to 655 on x and 225 to 405 on y before scaling. That
			// region overlaps the tower light panel, which spans 442 to 654 on x.
			secModConfigPanel.setBounds(new Rectangle(round(437*scaleFactor), round(225*scaleFactor), round(218*scaleFactor), round(180*scaleFactor)));
			secModConfigPanel.setBorder(BorderFactory.createTitledBorder(
                    BorderFactory.createBevelBorder(BevelBorder.RAISED),
                    secModConfigPanelLabel,
                    TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION,
                    new Font("Dialog", Font.BOLD, round(16*scaleFactor)), Color.black));
			secModConfigPanel.add(getConfigButton(), null);
			secModConfigPanel.add(secScaleConfigCurrentValueLbl, null);
			secModConfigPanel.add(getSecScaleConfigCurrentValueTxt(), null);
		}
		return secModConfigPanel;
	}	

	private JButton getConfigButton() {
		if (configButton == null) {
			configButton = new JButton();
			configButton.setBounds(new Rectangle(round(37*scaleFactor), round(105*scaleFactor), round(140*scaleFactor), round(55*scaleFactor)));
			configButton.setFont(new Font("Dialog", Font.BOLD, round(12*scaleFactor)));

			configButton.addActionListener(
					new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							// Each press creates a new config window owned by this frame, so
							// pressing again opens another window rather than reusing the first.
							// Keeping it always on top stops it from being hidden behind the main
							// frame.
							SCSDiagsSecScaleConfig secScaleCfgObj = new SCSDiagsSecScaleConfig(SCSDiagsMainLayout.this);
							secScaleCfgObj.setAlwaysOnTop(true);
							secScaleCfgObj.setVisible(true);
						}
					});
		}
		return configButton;
	}
	
	private JPanel getSecModFrontConveyorPanel() {
		if (secModFrontConveyorPanel == null) {
			secModFrontConveyorPanel = new JPanel();
			// The layout is null (absolute), so every child needs setBounds. Without it a
			// component has zero size and does not appear.
			secModFrontConveyorPanel.setLayout(null);
			// The front and rear panels are each 150 wide. Their x values of 4 and 163 leave a 9
			// pixel gap between them at scale 1.0.
			secModFrontConveyorPanel.setBounds(new Rectangle(Math.round(4*scaleFactor), Math.round(410*scaleFactor), Math.round(150*scaleFactor), Math.round(200*scaleFactor)));
			
			// localeInfo must be non-null when this runs, because the title is read here on first
			// use. Later calls return the cached panel and do not reload the label.
			curtainFrontConveyorStr = localeInfo.loadLabel("curtainFrontConveyor");
			secModFrontConveyorPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),curtainFrontConveyorStr,TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,new Font("Dialog", Font.BOLD, Math.round(16*scaleFactor)), Color.black));
			// The three buttons sit at y 27, 83 and 139, each 50 high. That leaves a 6 pixel gap
			// between buttons, and the last one ends at 189, inside the 200 high panel.
			secModFrontConveyorPanel.add(getSecModFrontConveyorForwardBtn(), null);
			secModFrontConveyorPanel.add(getSecModFrontConveyorStopBtn(), null);
			secModFrontConveyorPanel.add(getSecModFrontConveyorReverseBtn(), null);
					
		}
		return secModFrontConveyorPanel;
	}
	
	private JPanel getSecModRearConveyorPanel() {
		if (secModRearConveyorPanel == null) {
			secModRearConveyorPanel = new JPanel();
			secModRearConveyorPanel.setLayout(null);
			secModRearConveyorPanel.setBounds(new Rectangle(Math.round(163*scaleFactor), Math.round(410*scaleFactor), Math.round(150*scaleFactor), Math.round(200*scaleFactor)));
			
			curtainRearConveyorStr = localeInfo.loadLabel("curtainRearConveyor");
			secModRearConveyorPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),curtainRearConveyorStr,TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,new Font("Dialog", Font.BOLD, Math.round(16*scaleFactor)), Color.black));
			secModRearConveyorPanel.add(getSecModRearConveyorForwardBtn(), null);
			secModRearConveyorPanel.add(getSecModRearConveyorStopBtn(), null);
			// getSecModRearConveyorReverseBtn is called here, but the rear reverse button has no
			// field of its own among the ones declared.
			secModRearConveyorPanel.add(getSecModRearConveyorReverseBtn(), null);
			
		}
		return secModRearConveyorPanel;
	}
	
	//Method to handle the front conveyor forward button
	private JButton getSecModFrontConveyorForwardBtn() {
		if (secModFrontConveyorForwardBtn == null) {
			secModFrontConveyorForwardBtn = new JButton();
			secModFrontConveyorForwardBtn.setBounds(new Rectangle(Math.round(14*scaleFactor), Math.round(27*scaleFactor), Math.round(120*scaleFactor), Math.round(50*scaleFactor)));
			secModFrontConveyorForwardBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			secModFrontConveyorForwardBtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try
					{
						// The boolean that comes back counts as "direction rejected", not as
						// success. When it is true, the panel logs both the front and the rear
						// belt as stopped and shows the invalid-direction dialog, so the device is
						// taken to stop both belts.
						boolean invalidDirection = conveyorBelt.sendConveyorCMD("FRONT_CONVEYOR", (byte)0x32);
						// The message is picked according to the returned flag. Only the forward
						// path reports "forward"; the rejected path reports both belts as stopped.
						String message = "";
						if(!invalidDirection){
							message = localeInfo.loadLabel("frontConveyorForwardMsg");
							updateListMsg(secScaleMessagesBox, secModMessageBox, message,"SecMsg");
						} else {
							message = localeInfo.loadLabel("frontConveyorStoppedMsg");
							updateListMsg(secScaleMessagesBox, secModMessageBox, message,"SecMsg");
							message = localeInfo.loadLabel("rearConveyorStoppedMsg");
							updateListMsg(secScaleMessagesBox, secModMessageBox, message,"SecMsg");
							// errorMsgTitleStr and errorInvalidBeltDirectionMsgStr are not loaded
							// in these getters. They need to be filled before this branch runs, or
							// the dialog gets null text.
							SCSDiagsErrorHandler.showErrorMsg(errorMsgTitleStr, errorInvalidBeltDirectionMsgStr);
						}
					}catch (java.net.UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ", uhe);
						exceptionFlag = true;
						// Each error text has the restart hint added on a new line. The connection
						// failure is treated as needing an application restart, not a retry.
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch (ConnectException ce) {
						log.error("Connect Exception Trace ", ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch (IOException ioe)
					{
						log.error("IO Exception Trace ", ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch (Exception ex) {
						log.error("General Exception Trace ", ex);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		return secModFrontConveyorForwardBtn;
	}
	
	//Method to handle the front conveyor stop button
	private JButton getSecModFrontConveyorStopBtn() {
		if (secModFrontConveyorStopBtn == null) {
			secModFrontConveyorStopBtn = new JButton();
			secModFrontConveyorStopBtn.setBounds(new Rectangle(Math.round(14*scaleFactor), Math.round(83*scaleFactor), Math.round(120*scaleFactor), Math.round(50*scaleFactor)));
			secModFrontConveyorStopBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			secModFrontConveyorStopBtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try
					{
						// 0x31 is the stop command byte. Its return value is ignored, so the stop
						// message is posted whenever no exception is thrown.
						conveyorBelt.sendConveyorCMD("FRONT_CONVEYOR", (byte)0x31);
						String message = localeInfo.loadLabel("frontConveyorStoppedMsg");
						updateListMsg(secScaleMessagesBox, secModMessageBox, message,"SecMsg");
					}
					catch (java.net.UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ", uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch (ConnectException ce) {
						log.error("Connect Exception Trace ", ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch (IOException ioe)
					{
						log.error("IO Exception Trace ", ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch (Exception ex) {
						log.error("General Exception Trace ", ex);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		return secModFrontConveyorStopBtn;
	}
	
	//Method to handle the front conveyor reverse button
	private JButton getSecModFrontConveyorReverseBtn() {
		if (secModFrontConveyorReverseBtn == null) {
			secModFrontConveyorReverseBtn = new JButton();
			
			secModFrontConveyorReverseBtn.setBounds(new Rectangle(Math.round(14*scaleFactor), Math.round(139*scaleFactor),Math.round(120*scaleFactor), Math.round(50*scaleFactor)));
			secModFrontConveyorReverseBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			secModFrontConveyorReverseBtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try
					{
						// 0x33 is the reverse command byte, and only the front panel has a reverse
						// handler. Its return value is ignored, unlike the front forward handler.
						conveyorBelt.sendConveyorCMD("FRONT_CONVEYOR", (byte)0x33);
						String message = localeInfo.loadLabel("frontConveyorReverseMsg");
						updateListMsg(secScaleMessagesBox, secModMessageBox, message,"SecMsg");
					}
					catch (java.net.UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ", uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch (ConnectException ce) {
						log.error("Connect Exception Trace ", ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch(IOException ioe)
					{
						log.error("IO Exception Trace ", ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch (Exception ex) {
						log.error("General Exception Trace ", ex);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		return secModFrontConveyorReverseBtn;
	}
	
	//Method to handle the rear conveyor forward button
	private JButton getSecModRearConveyorForwardBtn() {
		if (secModRearConveyorForwardBtn == null) {
			secModRearConveyorForwardBtn = new JButton();
			secModRearConveyorForwardBtn.setBounds(new Rectangle(Math.round(14*scaleFactor), Math.round(27*scaleFactor), Math.round(120*scaleFactor), Math.round(50*scaleFactor)));
			secModRearConveyorForwardBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			secModRearConveyorForwardBtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try
					{
						// The rear forward handler sends 0x32 like the front one, but it ignores
						// the result. An invalid direction on the rear belt therefore still
						// reports "forward".
						conveyorBelt.sendConveyorCMD("REAR_CONVEYOR", (byte)0x32);
						String message = localeInfo.loadLabel("rearConveyorForwardMsg");
						updateListMsg(secScaleMessagesBox, secModMessageBox, message,"SecMsg");
					}
					catch (java.net.UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ", uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch (ConnectException ce) {
						log.error("Connect Exception Trace ", ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch (IOException ioe)
					{
						log.error("IO Exception Trace ", ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch (Exception ex) {
						log.error("General Exception Trace ", ex);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		return secModRearConveyorForwardBtn;
	}
	
	//Method to handle the rear conveyor stop button
	private JButton getSecModRearConveyorStopBtn() {
		if (secModRearConveyorStopBtn == null) {
			secModRearConveyorStopBtn = new JButton();
			secModRearConveyorStopBtn.setBounds(new Rectangle(Math.round(14*scaleFactor), Math.round(83*scaleFactor), Math.round(120*scaleFactor), Math.round(50*scaleFactor)));
			secModRearConveyorStopBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			secModRearConveyorStopBtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
			
					try
					{
						conveyorBelt.sendConveyorCMD("REAR_CONVEYOR", (byte)0x31);
						String message = localeInfo.loadLabel("rearConveyorStoppedMsg");
						updateListMsg(secScaleMessagesBox, secModMessageBox, message,"SecMsg");
					}
					catch (java.net.UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ", uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch (ConnectException ce) {
						log.error("Connect Exception Trace ", ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch (IOException ioe)
					{
						log.error("IO Exception Trace ", ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch (Exception ex) {
						log.error("General Exception Trace ", ex);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
				
				}
			});
		}
		return secModRearConveyorStopBtn;
	}
	
	/**
	 * This method initializes secModRearConveyorReverseBtn
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getSecModRearConveyorReverseBtn() {
		// Created once and cached in the field, so repeated calls return the same button with a
		// single action listener; every size, position and font size is multiplied by scaleFactor
		// and rounded.
		if (secModRearConveyorReverseBtn == null) {
			secModRearConveyorReverseBtn = new JButton();
			// With scaleFactor 1.5 the button sits at x 21, y 209 (138.5 rounds up) and is 180 by
			// 75.
			secModRearConveyorReverseBtn.setBounds(new Rectangle(Math.round(14*scaleFactor), Math.round(139*scaleFactor), Math.round(120*scaleFactor), Math.round(50*scaleFactor)));
			secModRearConveyorReverseBtn.setFont(new Font("Dialog",Font.BOLD,Math.round(12*scaleFactor)));
					
			secModRearConveyorReverseBtn.addActionListener(new ActionListener() { 
								
				@Override
				public void actionPerformed(ActionEvent e) {
										
					try{	
						//move the rear conveyor belt in the reverse direction
						boolean invalidDirection = conveyorBelt.sendConveyorCMD("REAR_CONVEYOR", (byte) 51);
						
						
						//if the belts were not moved in reverse
						if(!invalidDirection){
							
								//print message
								String message = localeInfo.loadLabel("rearConveyorReverseMsg");
								updateListMsg(secScaleMessagesBox, secModMessageBox, message, "SecMsg");
														
						}else{
							//print message
							String message = localeInfo.loadLabel("frontConveyorStoppedMsg");
							updateListMsg(secScaleMessagesBox, secModMessageBox, message, "SecMsg");
							message = localeInfo.loadLabel("rearConveyorStoppedMsg");
							updateListMsg(secScaleMessagesBox, secModMessageBox, message, "SecMsg");
							
							SCSDiagsErrorHandler.showErrorMsg(errorMsgTitleStr, errorInvalidBeltDirectionMsgStr);
						}
					}catch (UnknownHostException uhe) {
				     	
						log.error("UnknownHost Exception Trace ", uhe);
						
						//set exception flag
						exceptionFlag=true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")
										+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (ConnectException ce) {
					
						log.error("Connect Exception Trace ", ce);
						//set exception flag
						exceptionFlag=true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")
								+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
				     
					 } catch (IOException ioe) {
						 
						 log.error("IO Exception Trace ", ioe);
						 //set exception flag
						 exceptionFlag=true;
						 displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")
								+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
						 
					 } catch (Exception exception) {
						    
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")
									+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							
					}
				}
			});
		}
		return secModRearConveyorReverseBtn;
	}
		
	/**
	 * This method initializes couponTopRowTxt	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getCouponTopRowTxt() {
		if (couponTopRowTxt == null) {
			couponTopRowTxt = new JTextField();
			// The top and bottom coupon fields share x and height; the top one is 171 wide while
			// the bottom one is 170.
			couponTopRowTxt.setBounds(new Rectangle(Math.round(180*scaleFactor), Math.round(50*scaleFactor), Math.round(171*scaleFactor), Math.round(25*scaleFactor)));
			// Not editable, so the coupon text can only be set from code.
			couponTopRowTxt.setEditable(false);
			couponTopRowTxt.setFont(new Font("Dialog",Font.PLAIN,Math.round(14*scaleFactor)));

		}
		return couponTopRowTxt;
	}

	/**
	 * This method initializes couponBottomRowTxt	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getCouponBottomRowTxt() {
		if (couponBottomRowTxt == null) {
			couponBottomRowTxt = new JTextField();
			couponBottomRowTxt.setBounds(new Rectangle(Math.round(180*scaleFactor), Math.round(90*scaleFactor), Math.round(170*scaleFactor), Math.round(25*scaleFactor)));
			couponBottomRowTxt.setEditable(false);
			couponBottomRowTxt.setFont(new Font("Dialog",Font.PLAIN,Math.round(14*scaleFactor)));
		}
		return couponBottomRowTxt;
	}


	/**
	 * This method initializes mainLaneLightButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getMainLaneLightButton() {

		if (mainLaneLightButton == null) {
			
			mainLaneLightButton = new JButton();
			
			//if the Columbia model
		    if(SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()){	    	
		    	mainLaneLightButton.setBounds(new Rectangle(Math.round(7*scaleFactor), Math.round(125*scaleFactor), Math.round(120*scaleFactor), Math.round(50*scaleFactor)));
		    }else{
			   mainLaneLightButton.setBounds(new Rectangle(Math.round(7*scaleFactor), Math.round(148*scaleFactor), Math.round(120*scaleFactor), Math.round(50*scaleFactor)));
		    }
			mainLaneLightButton.setFont(new Font("Dialog",Font.BOLD,Math.round(12*scaleFactor)));		
								
			mainLaneLightButton.addActionListener(new ActionListener() { 
									
				@Override
				public void actionPerformed(ActionEvent e) {
			 											
					try{
						//if the light is to be turned on
						if(mainLightOnBtnLbl.equals(mainLaneLightButton.getText())){
																	
							//turn the white light on
							SCSLights.toggleLight((byte) 49);
																
							//set label
							mainLaneLightButton.setText(mainLightOffBtnLbl);
							
							//print message
							updateListMsg(mainMessagesBox, mainListBox, mainLaneLightOnMsg, "MainMsg");
							
							//set the icon						
							mainLLLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/whiteOn.png")));
							
										
						}else if(mainLightOffBtnLbl.equals(mainLaneLightButton.getText())){
							
							//turn the white light off						
							SCSLights.toggleLight((byte) 48);
																
							//set label
							mainLaneLightButton.setText(mainLightOnBtnLbl);
							
							//print message
							updateListMsg(mainMessagesBox, mainListBox, mainLaneLightOffMsg, "MainMsg");
							
							//set the icon
							mainLLLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/whiteOff.png")));						
							
						}
					}catch (UnknownHostException uhe) {
					     	
						log.error("UnknownHost Exception Trace ", uhe);
						
						//set exception flag
						exceptionFlag=true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")
										+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (ConnectException ce) {
					
						log.error("Connect Exception Trace ", ce);
						//set exception flag
						exceptionFlag=true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")
								+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
				     
					 } catch (IOException ioe) {
						 
						 log.error("IO Exception Trace ", ioe);
						 //set exception flag
						 exceptionFlag=true;
						 displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")
								+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							
					 } catch (Exception exception) {
						    
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")
									+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
								
					}
				}
			});
		}
		return mainLaneLightButton;
	}
	
	/**
	 * This method initializes mainTWGreenButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getMainTWGreenButton() {
		if (mainTWGreenButton == null) {
			mainTWGreenButton = new JButton();
			mainTWGreenButton.setBounds(new Rectangle(Math.round(43*scaleFactor), Math.round(76*scaleFactor), Math.round(120*scaleFactor), Math.round(50*scaleFactor)));
			mainTWGreenButton.setFont(new Font("Dialog",Font.BOLD,Math.round(12*scaleFactor)));
			mainTWGreenButton.addActionListener(new ActionListener() { 
				
				@Override
				public void actionPerformed(ActionEvent e) {
											
					try{
						//if the light is to be turned on
						if(mainLightOnBtnLbl.equals(mainTWGreenButton.getText())){
							//turn the green light on
							SCSLights.toggleLight((byte) 55);
																	
							//set label
							mainTWGreenButton.setText(mainLightOffBtnLbl);
								
							//print message
							updateListMsg(mainMessagesBox, mainListBox, mainGreenLightOnMsg, "MainMsg");
							
							//set the icon						
							mainTWGreenLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/greenOn.png")));
								
						}else if(mainLightOffBtnLbl.equals(mainTWGreenButton.getText())){
								
							//turn the green light off						
							SCSLights.toggleLight((byte) 54);
																	
							//set label
							mainTWGreenButton.setText(mainLightOnBtnLbl);
								
							//print message
							updateListMsg(mainMessagesBox, mainListBox, mainGreenLightOffMsg, "MainMsg");
							
							//set the icon
							mainTWGreenLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/greenOff.png")));
								
						}
					}catch (UnknownHostException uhe) {
					     	
						log.error("UnknownHost Exception Trace ", uhe);
						
						//set exception flag
						exceptionFlag=true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")
										+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (ConnectException ce) {
					
						log.error("Connect Exception Trace ", ce);
						//set exception flag
						exceptionFlag=true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")
								+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
				     
					 } catch (IOException ioe) {
						 
						 log.error("IO Exception Trace ", ioe);
						 //set exception flag
						 exceptionFlag=true;
						 displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")
								+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							
					 } catch (Exception exception) {
						    
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")
									+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
								
					}
				}
			});
		}
		return mainTWGreenButton;
	}
	
	/**
	 * This method initializes mainTWYellowButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getMainTWYellowButton() {
		if (mainTWYellowButton == null) {
			mainTWYellowButton = new JButton();
			mainTWYellowButton.setBounds(new Rectangle(Math.round(43*scaleFactor), Math.round(295*scaleFactor), Math.round(120*scaleFactor), Math.round(50*scaleFactor)));
			mainTWYellowButton.setFont(new Font("Dialog",Font.BOLD,Math.round(12*scaleFactor)));
			mainTWYellowButton.addActionListener(new ActionListener() { 
				
				@Override
				public void actionPerformed(ActionEvent e) {
											
					try{
						//if the light is to be turned on
						if(mainLightOnBtnLbl.equals(mainTWYellowButton.getText())){
							//turn the yellow light on
							SCSLights.toggleLight((byte) 52);
																	
							//set label
							mainTWYellowButton.setText(mainLightOffBtnLbl);
								
							//print message
							updateListMsg(mainMessagesBox, mainListBox, mainYellowLightOnMsg, "MainMsg");
							
							//set the icon						
							mainTWYellowLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/yellowOn.png")));
																	
						}else if(mainLightOffBtnLbl.equals(mainTWYellowButton.getText())){
							
							//turn the yellow light off						
							SCSLights.toggleLight((byte) 51);
																	
							//set label
							mainTWYellowButton.setText(mainLightOnBtnLbl);
								
							//print message
							updateListMsg(mainMessagesBox, mainListBox, mainYellowLightOffMsg, "MainMsg");
							
							//set the icon
							mainTWYellowLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/yellowOff.png")));
								
						}
					}catch (UnknownHostException uhe) {
					     	
						log.error("UnknownHost Exception Trace ", uhe);
						
						//set exception flag
						exceptionFlag=true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")
										+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (ConnectException ce) {
					
						log.error("Connect Exception Trace ", ce);
						//set exception flag
						exceptionFlag=true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")
								+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
				     
					 } catch (IOException ioe) {
						 
						 log.error("IO Exception Trace ", ioe);
						 //set exception flag
						 exceptionFlag=true;
						 displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")
								+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							
					 } catch (Exception exception) {
						    
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")
									+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
								
					}
				}
			});
		}
		return mainTWYellowButton;
	}

	/**
	 * This method initializes mainTWRedButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getMainTWRedButton() {
		// Created on the first call only, and later calls return the same button with its single
		// listener.
		if (mainTWRedButton == null) {		
															
			mainTWRedButton = new JButton();
			mainTWRedButton.setBounds(new java.awt.Rectangle(Math.round(43*scaleFactor),Math.round(185*scaleFactor),
					Math.round(120*scaleFactor),Math.round(50*scaleFactor)));
			mainTWRedButton.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12*scaleFactor)));
			
			mainTWRedButton.addActionListener(new java.awt.event.ActionListener() { 

			public void actionPerformed(java.awt.event.ActionEvent e) {    
				try{
					// The branch is chosen by comparing the button text with the two label
					// strings, so the on and off labels must differ. If the text matches neither,
					// the click does nothing.
					if (mainLightOnBtnLbl.equals(mainTWRedButton.getText())){

                       SCSLights.toggleLight((byte) 65);
                       mainTWRedButton.setText(mainLightOffBtnLbl); 
               	       // The button label, the list message and the icon are changed only after
               	       // toggleLight returns. If it throws, the UI keeps its previous state.
               	       updateListMsg(mainMessagesBox,mainListBox,mainRedLightOnMsg,"MainMsg");
               	       mainTWRedLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/redOn.png")));
                       
			  		} 
					
				  else if (mainLightOffBtnLbl.equals(mainTWRedButton.getText())){
                      
					  SCSLights.toggleLight((byte) 57); 
                       mainTWRedButton.setText(mainLightOnBtnLbl); 
                       updateListMsg(mainMessagesBox,mainListBox,mainRedLightOffMsg,"MainMsg");
                       mainTWRedLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/redOff.png")));
		        
			  		}
			  	
				}catch(UnknownHostException uhe){
					log.error("UnknownHost Exception Trace ",uhe);
					// Only the socket-related failures set this shared flag. The general catch
					// below reports the error without setting it.
					exceptionFlag = true; 
					displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"
							+localeInfo.loadDisplayString("SCSRestartApp"));
					
				}catch(ConnectException ce){
					log.error("Connect Exception Trace ",ce);					
					exceptionFlag = true; 
					displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"
							+localeInfo.loadDisplayString("SCSRestartApp"));
					
				}catch(IOException ioe){
					log.error("IO Exception Trace ",ioe);	
					exceptionFlag = true; 
					displayError(localeInfo.loadDisplayString("SCSAlert"),localeInfo.loadDisplayString("SCSIOError")+"\n"
							+localeInfo.loadDisplayString("SCSRestartApp"));
					
				}catch(Exception exception){
					log.error("General Exception Trace ",exception);
					displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")+"\n"
							+localeInfo.loadDisplayString("SCSRestartApp"));
					
				}
		    }
		});
	  }
	
		return mainTWRedButton;
	}

	/**
	 * This method initializes secScaleConfigCurrentValueTxt	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getSecScaleConfigCurrentValueTxt() {
		// The field is static, so once one instance creates it, later instances reuse that same
		// component.
		if (secScaleConfigCurrentValueTxt == null) {
			secScaleConfigCurrentValueTxt = new JTextField();
			secScaleConfigCurrentValueTxt.setBounds(new java.awt.Rectangle(Math.round(7*scaleFactor),Math.round(65*scaleFactor),
					Math.round(194*scaleFactor),Math.round(25*scaleFactor)));
			secScaleConfigCurrentValueTxt.setHorizontalAlignment(javax.swing.JTextField.LEFT);
			secScaleConfigCurrentValueTxt.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, Math.round(14*scaleFactor)));
			// Read-only: this field is only for display.
			secScaleConfigCurrentValueTxt.setEditable(false);
		}
		return secScaleConfigCurrentValueTxt;
	}

	/**
	 * This method initializes secScaleMaxWeightTxt	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getSecScaleMaxWeightTxt() {
		if (secScaleMaxWeightTxt == null) {
			secScaleMaxWeightTxt = new JTextField();
			secScaleMaxWeightTxt.setBounds(new java.awt.Rectangle(Math.round(451*scaleFactor),Math.round(155*scaleFactor),
					Math.round(178*scaleFactor),Math.round(25*scaleFactor)));
			// Read-only: this field is only for display.
			secScaleMaxWeightTxt.setEditable(false);
			secScaleMaxWeightTxt.setHorizontalAlignment(javax.swing.JTextField.LEFT);
			secScaleMaxWeightTxt.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, Math.round(14*scaleFactor)));
		}
		return secScaleMaxWeightTxt;
	}

	/**
	 * This method initializes secScaleSpin1Txt	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	private JFormattedTextField getSecScaleSpin1Txt() {
		if (secScaleSpin1Txt == null) {
			try{
				// The same numeric field is reused by both spin fields. If the mask fails to
				// parse, the error is shown and the field is built with whatever numeric already
				// held.
				numeric = new MaskFormatter("##");
			}catch (ParseException e1) {
				displayError(localeInfo.loadDisplayString("SCSFormatError"), e1.toString());
			}
			secScaleSpin1Txt = new JFormattedTextField(numeric);
			secScaleSpin1Txt.setBounds(new java.awt.Rectangle(Math.round(115*scaleFactor),Math.round(105*scaleFactor),
					Math.round(45*scaleFactor),Math.round(38*scaleFactor)));
			secScaleSpin1Txt.setColumns(2);
			secScaleSpin1Txt.setHorizontalAlignment(javax.swing.JTextField.CENTER);
			secScaleSpin1Txt.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, Math.round(14*scaleFactor)));
			// The text starts at "00". Setting it here, after the listener is added below, would
			// trigger validateCalFields.
			secScaleSpin1Txt.setText("00");
			secScaleSpin1Txt.getDocument().addDocumentListener(new DocumentListener() {


				public void removeUpdate(DocumentEvent e) {
					// When the scale type is carousel, edits skip validation and leave the
					// calibrate button as it is.
					if (!SCSSecurityScale.isScaleTypeCarousel()) {
						validateCalFields();
					}
						
				}


				public void insertUpdate(DocumentEvent e) {
					if (!SCSSecurityScale.isScaleTypeCarousel()) {
						validateCalFields();
					}
				}


				public void changedUpdate(DocumentEvent e) {
					if (!SCSSecurityScale.isScaleTypeCarousel()) {
						validateCalFields();
					}
				}
			});
		}
		return secScaleSpin1Txt;
	}

	/**
	 * Runs on every edit of either spin field, so secScaleSpin2Txt and calScaleCalibrate must
	 * already exist before the first edit of secScaleSpin1Txt, including the setText("00") in its
	 * getter.
	 */
	private void validateCalFields(){
		spin1Txt = secScaleSpin1Txt.getText().trim();
		spin2Txt =  secScaleSpin2Txt.getText().trim();

		int val1,val2;
		
		// A blank field, for example after a mask edit cleared it, disables calibration so the
		// parse below never sees an empty string.
		if(spin1Txt.isEmpty() || spin2Txt.isEmpty()){
			calScaleCalibrate.setEnabled(false);
		}
		else{
			val1 = Integer.parseInt(spin1Txt);
			val2 = Integer.parseInt(spin2Txt);
	    	// Calibration is enabled once either value is above zero. This branch only ever
	    	// enables the button and never disables it.
	    	if(val1>0 || val2>0){    			
	    		calScaleCalibrate.setEnabled(true);
	    	}
	    	
		}
			
	}
	/**
	 * This method initializes secScaleSpin1UpButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSecScaleSpin1UpButton() {
		if (secScaleSpin1UpButton == null) {
			secScaleSpin1UpButton = new JButton();
			secScaleSpin1UpButton.setBounds(new java.awt.Rectangle(Math.round(65*scaleFactor),Math.round(85*scaleFactor),
					Math.round(50*scaleFactor),Math.round(38*scaleFactor)));
			secScaleSpin1UpButton.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/upTriangle.gif")));
			secScaleSpin1UpButton.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12*scaleFactor)));
			secScaleSpin1UpButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {


				    /*The default cal values are 00 and 00, user can change it as per his req
				     */	
				    if(!secScaleSpin1Txt.getText().isEmpty()){
				    	// The parse relies on the "##" mask keeping the text numeric. Only a
				    	// completely empty field is skipped.
				    	spin1Values = Integer.parseInt(secScaleSpin1Txt.getText().trim());
						// 99 wraps to 00. Otherwise the value goes up by one, and values below 10
						// are zero-padded, so 9 becomes "10" and 3 becomes "04".
						if(spin1Values == 99){
							spin1Values = 0;
							secScaleSpin1Txt.setText("0"+spin1Values);
						}
						else{
							spin1Values = spin1Values + 1;
							tempSpinVal = Integer.toString(spin1Values);
							if(Integer.parseInt(tempSpinVal)<10)
								secScaleSpin1Txt.setText("0"+tempSpinVal);
							else
								secScaleSpin1Txt.setText(tempSpinVal);
						}
				    }
				}
			});
		}
		return secScaleSpin1UpButton;
	}

	/**
	 * This method initializes secScaleSpin1DownButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSecScaleSpin1DownButton() {
		if (secScaleSpin1DownButton == null) {
			secScaleSpin1DownButton = new JButton();
			secScaleSpin1DownButton.setBounds(new java.awt.Rectangle(Math.round(65*scaleFactor),Math.round(125*scaleFactor),
					Math.round(50*scaleFactor),Math.round(38*scaleFactor)));
			secScaleSpin1DownButton.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/downTriangle.gif")));
			secScaleSpin1DownButton.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12*scaleFactor)));
			secScaleSpin1DownButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

				      /*The default cal values are 00 and 00, user can change it as per his req
				     */
				    
					if(!secScaleSpin1Txt.getText().isEmpty()){
						spin1Values = Integer.parseInt(secScaleSpin1Txt.getText().trim());
						// 0 wraps to 99. Otherwise the value goes down by one with zero padding,
						// so 10 becomes "09".
						if(spin1Values == 0){
							spin1Values = 99;
							secScaleSpin1Txt.setText(Integer.toString(spin1Values));
						}
						else{
							spin1Values = spin1Values - 1;
							tempSpinVal = Integer.toString(spin1Values);
							if(Integer.parseInt(tempSpinVal)<10)
								secScaleSpin1Txt.setText("0"+tempSpinVal);
							else
								secScaleSpin1Txt.setText(tempSpinVal);
							
						}
				    }
				}
			});
		}
		return secScaleSpin1DownButton;
	}
	
	/**
	 * This method initializes secScaleSpin2UpButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSecScaleSpin2UpButton() {
		if (secScaleSpin2UpButton == null) {
			secScaleSpin2UpButton = new JButton();
			secScaleSpin2UpButton.setBounds(new java.awt.Rectangle(Math.round(214*scaleFactor),Math.round(85*scaleFactor),
					Math.round(50*scaleFactor),Math.round(38*scaleFactor)));
			secScaleSpin2UpButton.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/upTriangle.gif")));
			secScaleSpin2UpButton.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12*scaleFactor)));
			secScaleSpin2UpButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
				   
				   /*The default cal values are 00 and 00, user can change it as per his req
				    */	
				   if(!secScaleSpin2Txt.getText().isEmpty()){ 	
				   	   
					   spin2Values =  Integer.parseInt(secScaleSpin2Txt.getText().trim());
					   String prefix = "0";
					   int incrementUnit = 1; // if scale is in lbs then mag value should be incr  by 1
					   int maxLimit = 99; // limit for lbs scale depends on scale max limit  
					   int maxDigits = 2;
					   int noDigits;
					   // Metric mode changes the step, the upper limit and the padded width
					   // together, so these four values must stay consistent.
					   if(SCSSecurityScale.isMetricFlag()){  // check for kgs or lbs
						   prefix = "00";
						   incrementUnit = 5;  // if scale is in kgs then mag value should be incr  by 5
						   maxLimit = 999; // limit for kgs scale depends on scale max limit
						   maxDigits = 3;
					   }
					   // Wraps to zero instead of passing the limit. For example, in pounds 99 + 1
					   // > 99 gives "00", and in metric 995 + 5 > 999 gives "000".
					   if((spin2Values + incrementUnit) > maxLimit){
						   spin2Values = 0;
						   secScaleSpin2Txt.setText(prefix+spin2Values);
					   }   
					   else{
						   spin2Values = spin2Values + incrementUnit;
						   tempSpinVal = Integer.toString(spin2Values);
						   
						   // Left-pads with zeros up to maxDigits. For example, 5 in pounds
						   // becomes "05" and 45 in metric becomes "045". The loop counts up to
						   // maxDigits exactly.
						   noDigits = tempSpinVal.length();
						   prefix = "";
						   while(noDigits!=maxDigits){
							   noDigits = noDigits +1;
							   prefix = "0"+prefix;
						   }
						   secScaleSpin2Txt.setText(prefix+tempSpinVal);
					   }
				   }
				}
			});

		}
		return secScaleSpin2UpButton;
	}
	
	/**
	 * This method initializes secScaleSpin2DownButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSecScaleSpin2DownButton() {
		if (secScaleSpin2DownButton == null) {
			secScaleSpin2DownButton = new JButton();
			secScaleSpin2DownButton.setBounds(new java.awt.Rectangle(Math.round(214*scaleFactor),Math.round(125*scaleFactor),
					Math.round(50*scaleFactor),Math.round(38*scaleFactor)));
			secScaleSpin2DownButton.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/downTriangle.gif")));
			secScaleSpin2DownButton.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12*scaleFactor)));
			secScaleSpin2DownButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					int noDigits;
				    /*The default cal values are 00 and 00, user can change it as per his req
				     */
				   if(!secScaleSpin2Txt.getText().isEmpty()){ 
					   spin2Values = Integer.parseInt(secScaleSpin2Txt.getText().trim());
					   String prefix = "0";
					   int decrementUnit = 1; // if scale is in lbs then mag value should be decre  by 1
					   int minLimit = 0;   // limit for lbs scale depends on scale min limit
					   int maxDigits = 2;
					   // Metric mode changes only the step and the padded width here, and the
					   // lower limit stays 0.
					   if(SCSSecurityScale.isMetricFlag()){  // check for kgs or lbs
						   prefix = "00";
						   decrementUnit = 5;  // if scale is in kgs then mag value should be decre  by 5
						   maxDigits = 3;
					   }
					   // Going below zero wraps to 999 whether or not the scale is metric.
					   if((spin2Values - decrementUnit) < minLimit ){
						   spin2Values = 999;
						   secScaleSpin2Txt.setText(Integer.toString(spin2Values));
					   }
					   else{
						   spin2Values = spin2Values - decrementUnit;
						   tempSpinVal = Integer.toString(spin2Values);
						   
						   // Pads with zeros as in the up button. For example, 10 - 5 = 5 in
						   // metric becomes "005".
						   noDigits = tempSpinVal.length();
						   prefix = "";
						   while(noDigits!=maxDigits){
							   noDigits = noDigits +1;
							   prefix = "0"+prefix;
						   }
						   secScaleSpin2Txt.setText(prefix+tempSpinVal);
					   }  
				   }
				}
			});

		}
		return secScaleSpin2DownButton;
	}
	
	/**
	 * This method initializes secScaleSpin2Txt	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	private JFormattedTextField getSecScaleSpin2Txt() {
		if (secScaleSpin2Txt == null) {
			
			try{
				numeric = new MaskFormatter("##");
			}catch (ParseException e) {
				// This message is a fixed English string, while spin field 1 reports a localized
				// string.
				displayError("Format Error", e.toString());
			}
		
			secScaleSpin2Txt = new JFormattedTextField(numeric);
			secScaleSpin2Txt.setBounds(new java.awt.Rectangle(Math.round(170*scaleFactor),Math.round(105*scaleFactor),
					Math.round(45*scaleFactor),Math.round(38*scaleFactor)));
			secScaleSpin2Txt.setHorizontalAlignment(javax.swing.JTextField.CENTER);
			// There is no setColumns call here, unlike spin field 1. The document listener is
			// added after this setText, so the initial "00" does not trigger validation.
			secScaleSpin2Txt.setText("00");
			secScaleSpin2Txt.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, Math.round(14*scaleFactor)));
			secScaleSpin2Txt.getDocument().addDocumentListener(new DocumentListener() {

				public void removeUpdate(DocumentEvent e) {
					if (!SCSSecurityScale.isScaleTypeCarousel()) {
						validateCalFields();
					}
						
				}

				
				public void insertUpdate(DocumentEvent e) {
					if (!SCSSecurityScale.isScaleTypeCarousel()) {
						validateCalFields();
					}
				}

				public void changedUpdate(DocumentEvent e) {
					if (!SCSSecurityScale.isScaleTypeCarousel()) {
						validateCalFields();
					}
				}
			});
			
		}
		return secScaleSpin2Txt;
	}

	private JPanel getMainTestPanel() {
		if (mainTestPanel == null) {
			mainTestPanel = new JPanel();
			mainTestPanel.setLayout(null);
			// localeInfo must be set before this first call, because the label is loaded only
			// once, when the panel is created.
			mainTestPanelLbl = localeInfo.loadLabel("mainTestPanel");
			mainTestPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
					.createBevelBorder(BevelBorder.RAISED), mainTestPanelLbl, TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, Math.round(16 * scaleFactor)),
					Color.black));
			/*
			 * Columbia model with a conveyor unit controller: the panel sits slightly higher (Y co-ordinate 2
			 * instead of 5)
			 */
			if (SCSSecurityController.isColumbiaModel() && isConveyorUnitController()) {
				// On the Columbia model with a conveyor unit controller, the panel sits 3 units
				// higher than in the else branch. This method reads the controller flags, so it
				// must run after controller initialization has set them.
				mainTestPanel.setBounds(new Rectangle(Math.round(442 * scaleFactor), Math.round(2 * scaleFactor),
						Math.round(212 * scaleFactor), Math.round(100 * scaleFactor)));
			} else {
				mainTestPanel.setBounds(new Rectangle(Math.round(442 * scaleFactor), Math.round(5 * scaleFactor),
						Math.round(212 * scaleFactor), Math.round(100 * scaleFactor)));

			}

			mainTestPanel.add(getMainAudioTestBtn(), null);
		}
		return mainTestPanel;
	}

	private JButton getMainAudioTestBtn() {
		if (mainAudioTestBtn == null) {
			mainAudioTestBtn = new JButton();
			mainAudioTestBtn.setBounds(new Rectangle(Math.round(42 * scaleFactor), Math.round(30 * scaleFactor), Math
					.round(120 * scaleFactor), Math.round(50 * scaleFactor)));
			mainAudioTestBtn.setFont(new Font("Dialog", 1, Math.round(12 * scaleFactor)));
			mainAudioTestBtn.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// testAudio runs on the event dispatch thread. The button stays disabled and
					// the wait cursor stays up until the test returns, which also blocks repaints
					// during the test.
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					mainAudioTestBtn.setEnabled(false);
					audioTest.testAudio();
					mainAudioTestBtn.setEnabled(true);
					setCursor(Cursor.getDefaultCursor());
				}
			});
		}
		return mainAudioTestBtn;
	}

	public static void main(String[] args) {
		// If LOG4J_FILE_DIR is unset, getenv returns null and the path begins with "null". Loading
		// then fails with an IOException, and the program continues with log4j left unconfigured.
		String log4jFilePath = System.getenv("LOG4J_FILE_DIR") + File.separator + "log4j.properties";
		Properties logProperties = new Properties();
		try {
			logProperties.load(new FileInputStream(log4jFilePath));
			PropertyConfigurator.configure(logProperties);
		} catch (IOException e) {
			System.out.println("Unable to load logging property : config/log4j.properties");
		}
		// The screen size is read and the frame is built on the Swing event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				Toolkit toolkit = Toolkit.getDefaultToolkit();
				Dimension scrnsize = toolkit.getScreenSize();
				int height = scrnsize.height;
				// scale the layout relative to a 768 pixel high screen
				scaleFactor = height / 768.0F;
				SCSDiagsMainLayout thisClass = new SCSDiagsMainLayout();
				thisClass.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			}
		});
	}

	/**
	 * This method initializes SCSDiagsMainLayout
	 * 
	 */
	public SCSDiagsMainLayout() {
		localeInfo = SCSDiagsLocaleInfo.getInstance();
		checkFile = initConfig();

		// The UI is built only when the port check passes and SCSDiagsConfig reports no config
		// failure. Otherwise the frame is disposed and never shown.
		if (checkFile && !SCSDiagsConfig.getConfigFailed()) {
			initListModel();
			initialize();
		} else {
			dispose();
		}

	}

	private void initializeSecurityController() throws Exception {
		byte data[] = new byte[64];
		int retry;
		int length = 64;
		boolean dataRecv;
		byte retVal = 0;
		socClient.displaySocketInfo();
		data[0] = 0;
		data[1] = 0;
		data[2] = 1;
		data[3] = 76;
		try {
			securityController = new SCSSecurityController();
			proximitySensor = new SCSProximitySensor();
			securityScale = new SCSSecurityScale();
			couponBox = new SCSCouponBox();
			cashDevice = SCSCashDevice.getInstance(); // Adding Cash Device instance
			audioTest = new SCSAudioTest();
			conveyorBelt = new SCSConveyor();
			curtainDevice = SCSCurtain.getInstance();
			easTest = new SCSEASTest();
			printTest = new SCSPrintTest();
			scannerScale = new SCSScannerScale();
			log.info("initializeSecurityController() : Sending Authentication Bytes");
			retry = 5;
			dataRecv = false;
			socClient.sendMessage(data, length);
			// Waits until the first three reply bytes are 0,0,1 or 0,0,2. Only
			// ArrayIndexOutOfBoundsException costs a retry, so up to five such failures are
			// allowed, with one second between them. Any other reply leaves retry unchanged and
			// the loop reads again.
			while ((retry > 0) && (!dataRecv)) {
				try {
					socClient.receiveData(data, length);
					if (data[0] == 0 && data[1] == 0 && data[2] == 1) {
						dataRecv = true;
						log.info("initializeSecurityController() : Received Acknowledgement for Authentication Bytes from Server");
					} else if (data[0] == 0 && data[1] == 0 && data[2] == 2) {
						dataRecv = true;
						log.info("initializeSecurityController() : Received Acknowledgement for Authentication Bytes from Server");
					}
				} catch (ArrayIndexOutOfBoundsException arrindxe) {
					Thread.currentThread().sleep(1000L);
					retry--;
					dataRecv = false;
					log.error("initializeSecurityController() : empty/incorrect response, retry again - Retry left: "
							+ retry);
				}

			} /* end of while loop - retry */

			// The controller type comes from reply byte 3, read whether or not an acknowledgement
			// arrived. After all five retries fail, data still holds whatever the last read left
			// in it.
			if (data[3] == 66) {
				legacyController = true;
				log.info("initializeSecurityController() : Client Authentication successfully completed with legacy controller");
			} else if (data[3] == 85) {
				scanningUnitController = true;
				log.info("initializeSecurityController() : Client Authentication successfully completed with Scanning unit controller");
			} else if (data[3] == 67) {
				conveyorUnitController = true;
				log.info("initializeSecurityController() : Client Authentication successfully completed with Scanning and Conveyor unit controller");
			}

			// When none of the three controller flags is set, only byte 3 equal to 70 ends startup
			// with an error. Any other unrecognised value skips both branches and returns without
			// setting up any port.
			if (!legacyController && !scanningUnitController && !conveyorUnitController) {
				if (data[3] == 70) {
					// Byte 4 carries the error code, which SCSErrorMap turns into the exception
					// message.
					retVal = data[4];
					SCSErrorMap errorMap = SCSErrorMap.getErroMapInstance();
					log.error("Application Startup Failed");
					// The splash screen is set not always on top and hidden before throwing, so it
					// does not stay up over the error.
					splashScreen.setAlwaysOnTop(false);
					splashScreen.hideSplash();
					initFailed = true;
					throw new Exception(errorMap.getErrorLabel(retVal));
				}
			} else {

				// close all ports, then initialize and open the security controller / module port

				securityController.closeSecurityControllerPorts((byte) 6, (byte) 3, false);
				// Each port is first initialised (second argument 1) and then opened (second
				// argument 2), in that order.
				retVal = securityController.initSecurityControllerPorts((byte) 6, (byte) 1);

				log.info("initializeSecurityController() : Initialize security controller / module port , Return value : "
						+ (int) retVal);
				retVal = securityController.initSecurityControllerPorts((byte) 6, (byte) 2);
				log.info("initializeSecurityController() : open security controller / module port , Return value : "
						+ (int) retVal);

				// a legacy controller also needs the scanner scale and cash machine ports initialized and opened
				if (isLegacyController()) {
					// For the legacy controller, both ports are initialised before either one is
					// opened.
					retVal = securityController.initSecurityControllerPorts((byte) 1, (byte) 1);
					log
							.info("initializeSecurityController() : Initialize scanner scale port , Return value : "
									+ (int) retVal);

					retVal = securityController.initSecurityControllerPorts((byte) 5, (byte) 1);
					log
							.info("initializeSecurityController() : Initialize cash machine port , Return value : "
									+ (int) retVal);

					retVal = securityController.initSecurityControllerPorts((byte) 1, (byte) 2);
					log.info("initializeSecurityController() : open scanner scale port , Return value : " + (int) retVal);

					retVal = securityController.initSecurityControllerPorts((byte) 5, (byte) 2);
					log
							.info("initializeSecurityController() : open cash machine port , Return value : "
									+ (int) retVal);

				}

				// The soft reset comes after all ports are open and before the details requests,
				// whose replies fill getMessageToUI().
				retVal = securityController.requestSoftReset();
				log.info("requestSoftReset() : " + "Request to Reset Security Controller  Return value : " + retVal);

				log.info("initializeSecurityController() : Request Security Controller Version and Date");
				securityController.requestSecurityControllerDetails((byte) 50);
				log.info("initializeSecurityController() : Request Security Controller Checksum");
				securityController.requestSecurityControllerDetails((byte) 52);
				log.info("intializeSecurityController() : Request Model Configuration");
				securityController.requestSecurityControllerDetails((byte) 53);
				// The static text field must already exist when this runs. It is read from the
				// model configuration reply requested just above.
				secScaleConfigCurrentValueTxt.setText(securityController.getMessageToUI().get("mainSMScaleType"));
				loadConfigSetting();
				retVal = proximitySensor.startProximitySensorNotification();
				log.info("initializeSecurityController() : Start proximity sensor notifications,  Return Value : "
						+ retVal);
			}
		} catch (Exception e) {
			// The exception is rethrown unchanged, so the caller decides how a failed startup is
			// reported.
			throw e;
		}
	}

	/**
	 * This method is created to perform actions like port conflict check
	 */
	private boolean initConfig() {
		boolean check = false;
		try {
			configLoader = new SCSDiagsConfigLoader();
			configLoader.checkConfigFile();
			String portErr = configLoader.checkPortConflict();
			// An empty string from checkPortConflict means no conflict. Any other value is used as
			// the key of the message shown to the user.
			if (portErr.equals("")) {
				check = true;
			} else {
				JOptionPane.showMessageDialog(this, localeInfo.loadDisplayString(portErr), localeInfo
						.loadDisplayString("SCSAlert"), JOptionPane.ERROR_MESSAGE);
				check = false;
			}
		} catch (IOException ioe) {
			log.error("initConfig(): IOException occured");
			log.error("Exception trace: ", ioe);
			// A missing or unreadable config file shows a dialog and returns false. The
			// constructor then disposes the frame instead of building the UI.
			JOptionPane.showMessageDialog(this, localeInfo.loadDisplayString("SCSConfigFileNotOnPath") + ": \""
					+ configLoader.fileName + "\"", localeInfo.loadDisplayString("SCSFileNotFound"),
					JOptionPane.ERROR_MESSAGE);
			check = false;
		} catch (Exception e) {
			log.error("initConfig(): Exception occured");
			log.error("Exception trace: ", e);
			JOptionPane.showMessageDialog(this, localeInfo.loadDisplayString("SCSConfigFileReadError") + ": \""
					+ configLoader.fileName + "\"", localeInfo.loadDisplayString("SCSGeneralError"),
					JOptionPane.ERROR_MESSAGE);
			check = false;
		}

		return check;
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {

		setSize(Math.round(1024 * scaleFactor), Math.round(768 * scaleFactor));
		setName("LaneDiags");
		setContentPane(getFramePanel());
		setUndecorated(true);
		setAlwaysOnTop(true);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// The frame is kept hidden here while the initialization thread runs and the splash screen
		// is shown.
		setVisible(false);
		setTitle(localeInfo.loadLabel("scsTitle"));
		SCSDiagsErrorHandler.setFrame(this);

		// Controller initialization runs on its own thread, so the event dispatch thread is free
		// to draw the splash screen.
		InitializationThread initApp = new InitializationThread();
		// Instantiate the Initialization thread
		Thread initThread = new Thread(initApp);
		// Start the initialization thread
		initThread.start();
		SCSDiagsSplashScreen.setInitFlag(true);
		pleaseWaitMsg = localeInfo.loadLabel("pleaseWaitMsg");
		splashScreen.displaySplash(localeInfo.loadLabel("AppInitProgressMsg"), pleaseWaitMsg, 30);

	}

	/**
	 * Runs the full start-up off the caller's thread. Socket, controller and cash setup all happen
	 * here, so the frame is only made visible at the end, after the main and cash tabs are
	 * inserted and the device fields are filled.
	 */
	class InitializationThread implements Runnable {
		@Override
		public void run() {
			try {
				socClient = SCSSocketClient.getSocketInstance();

				setSCSMeasumentSystem();

				initializeSecurityController();

				loadCashLabels();

				if (SCSSecurityController.isColumbiaModel()) {
					// The cash tab goes in at index 3 before the main tab goes in at index 0.
					// Inserting main first would shift every tab right by one, so this order keeps
					// index 3 pointing where intended.
					scsTabpane.insertTab(cashTabLabel, null, getCashTabFramework(), null, 3);
				} else {
					scsTabpane.insertTab(cashTabLabel, null, getCashTab(), null, 3);
				}
				// After this insert, the cash tab sits at index 4 and the main tab at 0.
				scsTabpane.insertTab(mainTabLabel, null, getMainTab(), null, 0);

				UIStart();

				// These text fields exist only after getMainTab() and UIStart() have run. Moving
				// these reads earlier would hit null fields.
				mainRomVerTxt.setText(securityController.getMessageToUI().get("mainSMRom"));
				smDateTxt.setText(securityController.getMessageToUI().get("mainSMDate"));
				smChecksumTxt.setText(securityController.getMessageToUI().get("mainSMChecksum"));
				smStatusTxt.setText(securityController.getMessageToUI().get("mainSMScaleType"));

				// The conveyor unit ports are closed and then reopened before detail requests.
				// Each request fills the message map that the following setText calls read, so a
				// field must be read only after its request.
				if (SCSSecurityController.isColumbiaModel() && isConveyorUnitController()) {
					securityController.closeSecurityControllerPorts((byte) 0x10, (byte) 0x03, true);
					byte retVal = securityController.initConveyorUnitControllerPorts((byte) 0x10, (byte) 0x02);
					log.info("initialize() : Initialize security controller / module port , Return value : " + retVal);
					securityController.requestConveyorControllerDetails((byte) 0x32);
					mainCUVersionValTxt.setText(securityController.getMessageToUI().get("mainCUVer"));
					mainCUDateValTxt.setText(securityController.getMessageToUI().get("mainCUDate"));
					securityController.requestConveyorControllerDetails((byte) 0x34);
					mainCUChecksumValTxt.setText(securityController.getMessageToUI().get("mainCUChecksum"));
				}

				// Fixed 64-byte message, zero-filled except for the first four bytes. It is sent
				// once, after the controller and conveyor queries.
				byte[] authStream = new byte[64];
				int length = 64;
				Arrays.fill(authStream, (byte) 0);
				authStream[0] = 0x00;
				authStream[1] = 0x00;
				authStream[2] = 0x01;
				authStream[3] = 0x4E;
				socClient.sendMessage(authStream, length);

				enableCashDispense(false);

				// The curtain tab index must be resolved here, before the scanning-only branch
				// below disables that tab by index.
				getTabsIndex();

				// A scanning unit without a conveyor unit has no conveyors or curtain to drive.
				// Every conveyor button and the curtain tab are disabled.
				if (isScanningUnitController() && !isConveyorUnitController()) {

					mainFrontConveyorForwardBtn.setEnabled(false);
					mainFrontConveyorReverseBtn.setEnabled(false);
					mainFrontConveyorStopBtn.setEnabled(false);
					mainRearConveyorForwardBtn.setEnabled(false);
					mainRearConveyorReverseBtn.setEnabled(false);
					mainRearConveyorStopBtn.setEnabled(false);
					secModFrontConveyorForwardBtn.setEnabled(false);
					secModFrontConveyorReverseBtn.setEnabled(false);
					secModFrontConveyorStopBtn.setEnabled(false);
					secModRearConveyorForwardBtn.setEnabled(false);
					secModRearConveyorReverseBtn.setEnabled(false);
					secModRearConveyorStopBtn.setEnabled(false);
					scsTabpane.setEnabledAt(curtainTabIndex, false);
				}

				// Maps the configured scanner scale type byte to a display name. An unknown type
				// returns null from get(), which leaves the model field empty.
				HashMap<Byte, String> scannerScaleModelMap = new HashMap<Byte, String>();
				scannerScaleModelMap.put((byte) 1, "MAGELLAN");
				scannerScaleModelMap.put((byte) 4, "MAGELLAN_SCANNER_ONLY");
				scannerScaleModelMap.put((byte) 2, "MAGELLAN_DUAL_CABLE");
				scannerScaleModelMap.put((byte) 0, "NCR_7870");
				ssModelTxt.setText(scannerScaleModelMap.get(SCSDiagsConfigLoader.getScannerScaleType()));

				if (isLegacyController()) {
					log.info("initialize() : Starting Scanner Scale thread ");
					// exitThreads() reads this field only when isLegacyController() is true, so
					// both checks must stay in step.
					scannerScaleThread = new SCSScannerThread();
				}

				timer = new Timer();

				log.info("initialize() : Starting Coupon Box Timer ");
				// The coupon box task starts at once and repeats every 100 ms until exitThreads()
				// cancels the timer.
				timer.schedule(new SCSCouponBoxTask(), 0, 100);

				secModLaneTestControlsPanel.setVisible(false);

				loadCarousleScaleConfig();

				initCurtain();

				// On this model, cash runs through the framework. The bill output and thickness
				// controls are hidden, and the framework is initialised; a status of 0 is the only
				// value treated as connected.
				if (SCSSecurityController.isColumbiaModel()) {
					purgeCoinCarouselRadioBtn.setVisible(false);
					coinAcceptorStatusTxt.setEditable(false);
					coinAcceptorStatusTxt.setEditable(false);
					controllerAcceptorFWTxt.setEditable(false);
					scsUtility.setText(localeInfo.loadLabel("SCSUploadFW"));

					billOutputLbl.setVisible(false);
					billOutputIcon.setVisible(false);
					billOutputBtn.setVisible(false);
					cashAdjustThicknessBtn.setVisible(false);

					boolean connected = false;

					cashFramework = SCSCashFrameworkDeviceAccess.getCashFramework();

					cashFramework.initFramework();
					byte status = cashFramework.getCashFrameworkStatus();
					if (status == 0) {
						connected = true;
					}

					// The cash init task runs on its own thread, so start-up does not wait for
					// cash devices. On failure the framework is shut down rather than left half
					// open.
					if (connected) {
						cashInitTask = new SCSCashDeviceInitTask();
						Thread cashTimer;
						cashTimer = new Thread(cashInitTask);
						cashTimer.start();
						scannerScale.sendEnableScannerCMD();
					} else {
						log.error("initialize() : Error occurred while connecting to second socket, so framework device access can not be initialized");
						cashFramework.shutDownFramework();
					}
				}

				// Listeners are registered only after every device is set up. An earlier exception
				// therefore leaves nothing registered, yet exitThreads() still unregisters this
				// frame unconditionally.
				MessageHandler.getInstance().registerListener(SCSDiagsMainLayout.this);
				curtainDevice.registerListener(SCSDiagsMainLayout.this);
				if (SCSSecurityController.isBaltimoreModel() || SCSSecurityController.isColumbiaModel()) {
					securityScale.requestScaleType();
				} else {
					secScaleMaxWeightLbl.setVisible(false);
					secScaleMaxWeightTxt.setVisible(false);
				}

				// The splash screen drops always-on-top before the frame is shown, so the frame is
				// not hidden behind it, and is then hidden.
				splashScreen.setAlwaysOnTop(false);
				setVisible(true);
				splashScreen.hideSplash();
			} catch (UnknownHostException uhe) {
				exceptionFlag = true;
				splashScreen.dispose();
				log.error("initialize() : " + "No Process Is Listening On The Port/Host Specified..." + "Please, Restart The Application.");
				log.error("initialize() : " + "UnknownHost Exception Trace ", uhe);
				displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSNoProcessListening"));

				// The frame is disposed here only when initialisation was not already marked
				// failed.
				if (!initFailed)
					dispose();
			} catch (ConnectException ce) {
				exceptionFlag = true;
				splashScreen.dispose();
				log.error("initialize() : " + "No Process Is Listening On The Port/Host Specified..." + "Please, Restart The Application.");
				log.error("initialize() : " + "Connection Exception Trace ", ce);
				displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSNoProcessListening"));

				if (!initFailed)
					dispose();
			} catch (IOException ioe) {
				exceptionFlag = true;
				splashScreen.dispose();
				log.error("initialize() : " + "Client Lost Connectivity To The Socket Server..." + "Please, Restart The Application.");
				log.error("initialize() : " + "I/O Exception Trace ", ioe);
				displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSClientLostConnection"));
			} catch (Exception exception) {
				exception.printStackTrace();
				splashScreen.dispose();
				// Device init failures are told apart from other errors by these flags. The
				// exception message is used as a locale key for the detail text. Only this path
				// closes the socket and tears the frame down.
				if (initFailed || securityController.isInitFailedFlag() || securityScale.isInitCommandFailed()) {
					String errorLabel = "";
					errorLabel = exception.getMessage();

					log.error("initialize() : " + "Device Initialization Failed..." + "Please, Restart The Application.");
					log.error("initialize() : " + "Detail :  " + localeInfo.loadDisplayString(errorLabel));
					log.error("initialize() : " + "General Exception Trace ", exception);

					displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSDeviceInitFailed")
							+ localeInfo.loadDisplayString("SCSRestartApp")
							+ "\n" + localeInfo.loadDisplayString(errorLabel));
					socClient.closeConnection();
					SCSDiagsErrorHandler.setFrame(null);
					splashScreen.dispose();
					setVisible(false);
					dispose();
				} else {
					// For other errors the frame stays open and the user is pointed to the logs.
					log.error("initialize() : " + "General Exception Trace ", exception);
					displayError(localeInfo.loadDisplayString("SCSAlert"),
							localeInfo.loadDisplayString("SCSGeneralError")
									+ " " + localeInfo.loadDisplayString("SCSCheckLogs"));
				}
			}
		}
	}

	/**
	 * Stops workers in order: the scanner thread, then the coupon timer, then the listeners and
	 * message handler. Each step waits 100 ms so running loops can notice the stop before the cash
	 * framework and socket close. Any exception is logged and ends the remaining steps.
	 */
	private void exitThreads() {
		try {
			if (isLegacyController()) {
				scannerScaleThread.setExitSSThread(true);

				Thread.currentThread().sleep(100);
			}
			timer.cancel();
			Thread.currentThread().sleep(100);

			MessageHandler.getInstance().unRegisterListener(this);
			curtainDevice.unRegisterListener(this);
			MessageHandler.setExitThreadFlag(true);
			Thread.currentThread().sleep(100);

			cashFramework.shutDownFramework();

			socClient.closeConnection();
		} catch (Exception ex) {
			log.error("exitThread(): General Exception ");
			log.error("General Exception Trace : ", ex);
		}
	}

	/**
	 * This method initializes framePanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getFramePanel() {
		if (framePanel == null) {
			framePanel = new JPanel();
			// A null layout means every child is placed with setBounds. All coordinates and font
			// sizes are multiplied by scaleFactor, e.g. with scaleFactor 1.5, y 720 becomes 1080
			// and the 14-point font becomes 21.
			framePanel.setLayout(null);

			scsDiagsVersion = new JLabel();
			// The label's right edge is at 35+120=155 units, leaving a 5-unit gap before the
			// version number at x 160.
			scsDiagsVersion.setBounds(new Rectangle(Math.round(35 * scaleFactor), Math.round(720 * scaleFactor), Math.round(120 * scaleFactor), Math.round(25 * scaleFactor)));
			scsDiagsVersion.setHorizontalTextPosition(SwingConstants.RIGHT);
			scsDiagsVersion.setVerticalTextPosition(SwingConstants.CENTER);
			scsDiagsVersion.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));

			scsDiagsVersionNo = new JLabel();
			scsDiagsVersionNo.setBounds(new Rectangle(Math.round(160 * scaleFactor), Math.round(720 * scaleFactor), Math.round(200 * scaleFactor), Math.round(25 * scaleFactor)));
			scsDiagsVersionNo.setHorizontalTextPosition(SwingConstants.RIGHT);
			scsDiagsVersionNo.setVerticalTextPosition(SwingConstants.CENTER);
			scsDiagsVersionNo.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));

			// The children are created once, because this panel is built lazily and later calls
			// return the cached instance.
			framePanel.add(getScsTabpane(), null);
			framePanel.add(getExitFrame(), null);
			framePanel.add(getScsUtility(), null);
			framePanel.add(scsDiagsVersion, null);
			framePanel.add(scsDiagsVersionNo, null);
		}

		return framePanel;
	}
	


	//update data from Socket Listeners, callback method
public void callBack(String type, String data, boolean flag){
      
        // This check is not part of the else-if chain below, so a SECSCALETYPE call also runs
        // through the later tests, which will not match it.
        if("SECSCALETYPE".equals(type)){
        
            secScaleMaxWeightData=data;
            secScaleMaxWeightTxt.setText(secScaleMaxWeightData);
            
        }
        

        if("SECSCALE".equals(type)) {

        	// A false flag copies the message to both the main list and the security-scale list.
        	// While a lane test runs, messages go only to the scale list, and the test controls
        	// are hidden once the test reports finished.
        	if(!flag){
		    	
		    	updateListMsg(mainMessagesBox, mainListBox, data, "MainMsg");
		    	updateListMsg(secScaleMessagesBox, secModMessageBox, data, "SecMsg");
		    	
		    }
		    else if(securityScale.isLaneTestOn()) {

		    	updateListMsg(secScaleMessagesBox, secModMessageBox, data, "SecMsg");
		    	if(securityScale.isLaneTestFinished()) {

		    		secModLaneTestControlsPanel.setVisible(false);

		    		// The finished flag is reset after the panel is hidden, so the panel is hidden
		    		// once per finished lane test.
		    		securityScale.setLaneTestFinished(false);
		    	}
		    }
		    else {
		    	// clearFlag is static and is consumed here: the first message after it was set
		    	// clears the scale list and its counter before being added.
		    	if(clearFlag) {
		    		secScaleMessagesBox.clear();
		    		countMsg.put("SecMsg", 0);
		    		
		    		clearFlag = false;
		    		setAlwaysOnTop(true);
		    	}
		    	updateListMsg(secScaleMessagesBox, secModMessageBox, data, "SecMsg");		
		    }
		  } 
		  else if("PROXSNSR".equals(type)){
			  
			  updateListMsg(mainMessagesBox, mainListBox, data, "MainMsg");
			  if(flag){
				  sensorsProximityIcon.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/whiteOn.png")));	  
			  }
			  else{
				  sensorsProximityIcon.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/whiteOff.png")));	  
			  }

		  }
		  else if("BAGSNSR".equals(type)){

			  updateListMsg(mainMessagesBox, mainListBox, data, "MainMsg");
			  if(flag){
				  sensorsBaggingIcon.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/whiteOn.png")));	  
			  }
			  else{
				  sensorsBaggingIcon.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/whiteOff.png")));	  
			  }
		  }
		  else if ("COUPONBOX".equals(type)) {

			  // Coupon messages are the only list update here that is queued onto the Swing event
			  // thread; the other branches change components directly on the caller's thread.
			  SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					updateListMsg(couponMessagesBox, couponListBox, data, "CouponMsg");
				}
			});

		  }
		  else if ("COUPONBOX_TOP".equals(type)) {

			  couponTopRowTxt.setText(data);
		  }
		  else if ("COUPONBOX_BOTTOM".equals(type)) {
		      couponBottomRowTxt.setText(data);
		  }
		  else if( "SCANNERSCALE".equals(type) ) {

			  if(SCSSecurityController.isColumbiaModel()) {

				  // scanData is read by position as status, barcode, weight and weight status, so
				  // it needs at least four entries. A null list ends the callback, and empty or
				  // null fields leave their display unchanged.
				  ArrayList <String> scanData = scannerScale.getScannerData();

				  if(scanData == null)
					  return;

				  String status = scanData.get(0);
				  String barcode = scanData.get(1);
				  String weight = scanData.get(2);
				  String weightStatus = scanData.get(3);

				  if(!(status == null || "".equals(status))) {

					  status =  status.trim();
					  updateListMsg(mainMessagesBox, mainListBox, status, "MainMsg");
				  }
				  if(!(barcode == null || "".equals(barcode))) {

					  barcode =  barcode.trim();
					  ssScanTxt.setText(barcode);
				  }
				  if(!(weight == null || "".equals(weight))) {

					  weight =  weight.trim();
					  ssWeightTxt.setText(weight);
				  }
				  if(!(weightStatus == null || "".equals(weightStatus))) {

					  weightStatus =  weightStatus.trim();
					  ssStatusTxt.setText(weightStatus);
				  }
			  }
			  else {

				  if( !flag){
					  ssScanTxt.setText(data);
				  }
				  else if(flag){
					  // The data arrives as "status_weight": the text before the first underscore
					  // is the status and the text after the last underscore is the weight. A
					  // value without an underscore makes indexOf return -1, and substring(0, -1)
					  // throws.
					  ssStatusTxt.setText( data.substring(0, data.indexOf('_')));
					  ssWeightTxt.setText( data.substring(data.lastIndexOf("_")+1, data.length()));
				  }
			  }
		  }
		  else if (("CALWEIGHT").equals(type)){
		       
		      String tempWeight = data;
		      int dot = tempWeight.toString().indexOf(".");
		      // Keep only the two digits before the decimal point
		      if(dot >2){
		          // With a dot past index 2, only the two characters just before it are kept. For
		          // "123.4" the dot is at 3, so the whole part becomes "23" and the leading "1" is
		          // dropped.
		          tempWeight = new String(data.getBytes(), (dot-2), 2);
		          if(tempWeight.trim().length() < 2) {
		              tempWeight = "0"+tempWeight;
		              secScaleSpin1Txt.setText(tempWeight);
		          }
		          else
		              secScaleSpin1Txt.setText(tempWeight);
		          // The fraction is everything after the dot. A single digit such as "4" gets "00"
		          // appended and becomes "400", not "40".
		          tempWeight = new String(data.getBytes(), (dot+1), (data.length() - (dot+1)));
		          if(tempWeight.trim().length() < 2) {
		              tempWeight = tempWeight+"00";
		              secScaleSpin2Txt.setText(tempWeight);
		          }
		          else
		              secScaleSpin2Txt.setText(tempWeight);
		      }
		      else{
		          // With the dot at index 0 to 2, the whole part is everything before it, padded
		          // to two characters: "5.25" gives "05" and "25". If no dot is present, dot is -1
		          // and this constructor throws.
		          tempWeight = new String(data.getBytes(), (0), (dot));
		          if(tempWeight.trim().length() < 2) {
		              tempWeight = "0"+tempWeight;
		              secScaleSpin1Txt.setText(tempWeight);
		          }
		          else
		              secScaleSpin1Txt.setText(tempWeight);
		          tempWeight = new String(data.getBytes(), (dot+1), (data.length() - (dot+1)));
		          if(tempWeight.trim().length() < 2) {
		              tempWeight = tempWeight+"00";
		              secScaleSpin2Txt.setText(tempWeight);
		          }
		          else
		              secScaleSpin2Txt.setText(tempWeight);
		      }

		  }

		  else if(("CASHDEVICE").equals(type)){

		  	  if(SCSSecurityController.isColumbiaModel()) {

		  		  // On this model the data is logged only if it is non-empty, while the other cash
		  		  // branch logs it unconditionally. A null data value throws here.
		  		  if(!data.isEmpty()){

		  			  updateListMsg(cashMessagesBox, cashMessageBox, data, "CashMsg");
		  		  }

		        	
		  		  // The status map is replaced on every update. An empty map returns early and
		  		  // leaves all cash widgets as they were.
		  		  BDCStatus = cashFramework.updateCashMachineStatus();
		  		  
		  		if(BDCStatus.isEmpty())
		  				return ;

		  		// Key 23 holds the coin log result. It is removed after the dialog is shown so
		  		// that a repeated callback with the same map object does not show it again.
		  		String coinLogStatus = BDCStatus.get((byte)23);
		  		if(coinLogStatus != null && coinLogStatus.equals("SUCCESS")) {
		  			// The splash screen is disposed and the frame made visible so the alert is not
		  			// left behind the splash screen.
		  			splashScreen.dispose();
		  			SCSDiagsErrorHandler.showInfoMsg(localeInfo.loadDisplayString("SCSAlert"),							
		  					localeInfo.loadLabel("generateCoinLogSuccessMsg"));
		  			setVisible(true);
		  			//remove the Coinlog status from the hash map for not displaying again and again
		  			BDCStatus.remove((byte)23);
		  		} else if (coinLogStatus != null && coinLogStatus.equals("FAILED")) {
		  			splashScreen.dispose();
		  			SCSDiagsErrorHandler.showInfoMsg(localeInfo.loadDisplayString("SCSAlert"),							
		  					localeInfo.loadLabel("generateCoinLogFailureMsg"));
		  			setVisible(true);
		  			//remove the Coinlog status from the hash map for not displaying again and again						
		  			BDCStatus.remove((byte)23);
		  		}
		  		
		  		// BDCStatus.get returns null for a missing key, and setText(null) clears the
		  		// field.
		  		controllerAcceptorFWTxt.setText( BDCStatus.get((byte)14) );
		    	
        		// Bill Acceptor OK Flag:

        		if(cashFramework.isBillAcceptorOK()){
        			cashBAStatus.setForeground(Color.black); 
        		}
        		else {
        			cashBAStatus.setForeground(Color.red) ;

        		}

        		if(cashFramework.isBillDispenserOK()){

        			cashBDStatus.setForeground(Color.black) ;
        		}
        		else {
        			cashBDStatus.setForeground(Color.red) ;

        		}
        		if(cashFramework.isCoinHandlerOK()){

        			coinAcceptorStatusTxt.setForeground(Color.black) ;
        		}
        		else {
        			coinAcceptorStatusTxt.setForeground(Color.red) ;

        		}

		  		    // BA Status	  		  
		  		    cashBAStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));  
		            cashBAStatus.setText(BDCStatus.get((byte)8 ));
		            
		            // BA CRC
		            cashBACRCStatus.setText(BDCStatus.get((byte)5));
		            
		            // BA FW Level
		            cashBAFWLevelStatus.setText(BDCStatus.get((byte)7 ));
		            
		            // BA Model
		            cashBAModelStatus.setText(BDCStatus.get((byte)6));
		            
		            // BA Currency
		            cashBACurrencyStatus.setText(BDCStatus.get((byte)15));
		            
		            // BA Revision
		            cashBARevisionStatus.setText(BDCStatus.get((byte)16));
		          		     		         
		            //BD Cassettes
		            cashBDCassatte1Txt.setText(BDCStatus.get((byte)1));
		            cashBDCassatte2Txt.setText(BDCStatus.get((byte)2));
		            cashBDCassatte3Txt.setText(BDCStatus.get((byte)3));
		            
		            // BD Status
		            cashBDStatus.setText(BDCStatus.get((byte)0));
		         
		            // CA Status
		            coinAcceptorStatusTxt.setText(BDCStatus.get((byte)9));   
		            
		            cashAcceptedVal.setText(BDCStatus.get((byte)4));
		            		            
		            // These status flags only ever make controls visible. A later "false" does not
		            // hide anything shown earlier.
		            if("true".equals(BDCStatus.get((byte)12))) {
		            	purgeCoinCarouselRadioBtn.setVisible(true);
		            }
		    
		            if("false".equals(BDCStatus.get((byte)17))) {
		            	billOutputLbl.setVisible(true);
		            	billOutputIcon.setVisible(true);
		            	billOutputBtn.setVisible(true);
		            }

		            // When key 17 is "true", the framework panel replaces the BA and BD panels.
		            // The tree is built only the first time, while billAcceptorPanel is still
		            // null, so later updates do not add duplicate nodes.
		            if("true".equals(BDCStatus.get((byte)17))) {
		            	//add bill acceptor panel
		            	if (billAcceptorPanel == null) {
		 
		            		getCashBAPanel().setVisible(false);
		                    getCashBDPanel().setVisible(false);
		                    //add framework panel
		                    getCashTabFramework().add(getBillAcceptorPanel(),null);
		                    getBillAcceptorPanel().setVisible(true);
		                    getBillAcceptorPanel().repaint() ;
		                    billAcceptorStatusTxt.setEditable(false) ;

		                    if(cashFramework.isBillAcceptorOK()){

		                    				billAcceptorStatusTxt.setForeground(Color.black) ;
		                    	}
		                    else {
		                    				billAcceptorStatusTxt.setForeground(Color.red) ;

		                    	 }
		                    
		                    billAcceptorStatusTxt.setText(BDCStatus.get((byte)21));
		                  
		                    // Construct the tree structure for the devices within the bill handler
		                    DefaultMutableTreeNode rootNode = null;
		             	
		                    Map<String, SCSDiagsBHTreeDef> bhTreeListMap;
		             
		                    bhTreeListMap = cashFramework.getBhTreeListMap() ;
		                    //convert map to list 
		                    List<SCSDiagsBHTreeDef> bhTreeList = new ArrayList<SCSDiagsBHTreeDef>(bhTreeListMap.values());   
		                    // Values are read in the order the map returns them, and each non-root
		                    // entry is added under the most recent root. If a child comes before
		                    // any root, it is passed a null parent.
		                    for(SCSDiagsBHTreeDef bhTree : bhTreeList)  { 
		                    	// First set the root node  for each TreeList
		                    		if (bhTree.isRootNode()==true) {
		                    			    //set the rootnode
		                    				rootNode  = addBillAcceptorDevice(billHandlerRootNode, bhTree.getKey()+bhTree.getValue(),true);
		                    				continue;
		                    		}
		                    		// add the rootnode  as the parentnode to addBillAcceptorDevice(tree node)
		                    		//then add all the child nodes for that rootnode
		                    		addBillAcceptorDevice(rootNode,bhTree.getKey()+bhTree.getValue(),false);  
		                    		
		                    }
		            }

		            		// This runs on every update, not only the first, so the status colour,
		            		// text and button states stay current. It assumes the panel fields
		            		// were already created.
		            		if (cashFramework.isBillAcceptorOK()) {
                    				billAcceptorStatusTxt.setForeground(Color.black) ;
		            		}
		            		else {
		                    				billAcceptorStatusTxt.setForeground(Color.red) ;
		            		}
		            			
		            		
		                    billAcceptorStatusTxt.setText(BDCStatus.get((byte)21));

		                    transferBillsBtn.setEnabled(cashFramework.isEnableBHButtons()); 
		                    parkRecyclerBtn.setEnabled(cashFramework.isEnableBHButtons()); 
            	
            	}
		            		            	
		            //Updating the Bill Handler Tree Status messages
		            if("true".equals(BDCStatus.get((byte)22))) {

		            	Map<String, SCSDiagsBHTreeDef> bhTreeListMap;
		                
		            	bhTreeListMap = cashFramework.getBhTreeListMap();
		             	
		            	//convert map to list 
		            	List<SCSDiagsBHTreeDef> bhTreeList = new ArrayList<SCSDiagsBHTreeDef>(bhTreeListMap.values());   
		            	
		            	DefaultMutableTreeNode rootNode = null;
		            	
		            	DefaultMutableTreeNode childNode = null;
		            	
		            	int rootCount = 0;
		            	int childCount = 0;
		            	
		            	for(SCSDiagsBHTreeDef bhTree : bhTreeList)  { 
		            		
		            		// First set the root node  for each TreeList
		            		if (bhTree.isRootNode()==true) {
		            			
		            			rootNode = (DefaultMutableTreeNode) billHandlerRootNode.getChildAt(rootCount);
		            			
		            			//set the rootnode messages
		                        	rootNode.setUserObject(bhTree.getKey()+bhTree.getValue());
		            				
		                        rootCount++;
		                        // The child index restarts at each root because children are
		                        // looked up relative to their own root.
		                        childCount=0;
		                        
		            				// reload is called per node so the tree view picks up the
		            				// changed user object.
		            				getBillHandlerStatusTreeModel().reload(rootNode);
		                        continue;
		                	}
		            		
		            		childNode = (DefaultMutableTreeNode) rootNode.getChildAt(childCount);
		            		
		            		childNode.setUserObject(bhTree.getKey()+bhTree.getValue());
		            		
		            		getBillHandlerStatusTreeModel().reload(childNode);	
                			
		            		childCount++;
                		
		            	}
		            }
		                            
                 if ("true".equals(BDCStatus.get((byte)18))) {
                	 
                     cashAdjustThicknessBtn.setVisible(true);
                 }
                 
                 // Hoppers are numbered 1..n, where n is the COINSET list size. COINSET must be
                 // present, because its size is read before the null check below. A hopper with no
                 // data is drawn with empty fields.
                 if("true".equals(BDCStatus.get((byte)13))) {
                	
                	 HashMap <String, List> hopperData = new HashMap<String, List>();
                	 
                	 hopperData = cashFramework.getCoinHopperUpdate();
                	 
                	 List <String>coinSetDataList = null;
                	 coinSetDataList = (List <String>)hopperData.get("COINSET");
                	
                	 List <String>hopList = null;
                	 
                	 for (int i = 1; i<=coinSetDataList.size(); i++){
                		 
                	  hopList =  hopperData.get("Hopper-"+i);
                	  
                	    if(hopList != null && !hopList.isEmpty()){
                	      if(coinSetDataList!=null && !coinSetDataList.isEmpty()) {
                	    	  if(hopList != null) {
                	    		  // The i-1 index maps hopper number i to its zero-based entry in
                	    		  // the coin set list.
                	    		  addCoinHandlerHopperDevice(i,hopList.get(0), hopList.get(1), hopList.get(2), coinSetDataList.get(i-1), coinSetDataList.size());
                	    	  }
                	      }
                	      else
                	    	  addCoinHandlerHopperDevice(i,hopList.get(0), hopList.get(1), hopList.get(2),null, coinSetDataList.size());
                	    }
                	    else 
                	    	addCoinHandlerHopperDevice(i,"", "", "",coinSetDataList.get(i-1), coinSetDataList.size());
                	 }
                 }
            }
		    else {
						  
				updateListMsg(cashMessagesBox, cashMessageBox, data, "CashMsg");
		  		  		
		  		// This is the non-framework cash path. The same numeric keys are read here, but
		  		// several map to different fields than above; for example, 7 is the revision here
		  		// and the FW level in the framework path.
		  		BDCStatus = cashDevice.updateCashMachineStatus();
		  		
		  		if(BDCStatus.isEmpty()){
					return;
		  		}
            
		  		// The colour is reset to black before the dispenser check, so a red state clears
		  		// as soon as the dispenser reports OK.
		  		cashBDStatus.setForeground( new Color(0x000000)); //set color to black
		        cashBDStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		          
		        cashAcceptedVal.setText(BDCStatus.get((byte)4));

		        
		        cashBACRCStatus.setText(BDCStatus.get((byte)5));
		        
		        cashBAModelStatus.setText(BDCStatus.get((byte)6));
		        		
		        cashBARevisionStatus.setText(BDCStatus.get((byte)7));
		        
		        cashCDVersion.setText(BDCStatus.get((byte)11));
		        
		        cashBAFWLevelStatus.setText(BDCStatus.get((byte)20));
		        
		        if ("true".equals(BDCStatus.get((byte)19))) {
		        	
		              cashBACalibrate.setVisible(true);
		        }

		        if(!cashDevice.isBillDispenserOK()) {
		        	
		        	cashBDStatus.setForeground(new Color(0xFF0000));
		        	cashBDStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        }
		       		        		        	

		        cashBDStatus.setText(BDCStatus.get((byte)0));
		        
		        // Cassette indexes 0..2 correspond to status keys 1..3.
		        if(cashDevice.getBDCassetteStatus(0)){
		        	cashBDCassatte1Txt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        	cashBDCassatte1Txt.setForeground( new Color(0x000000) );
		        }
		        else {
		        	cashBDCassatte1Txt.setForeground(new Color(0xFF0000));
		        	cashBDCassatte1Txt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        }
		        cashBDCassatte1Txt.setText(BDCStatus.get((byte)1));
		            
		        if(cashDevice.getBDCassetteStatus(1)){
		        	cashBDCassatte2Txt.setForeground( new Color(0x000000) );
		        	cashBDCassatte2Txt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        }
		        else {
		        	cashBDCassatte2Txt.setForeground(new Color(0xFF0000));
		        	cashBDCassatte2Txt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        }
		        cashBDCassatte2Txt.setText(BDCStatus.get((byte)2));
		
		        if(cashDevice.getBDCassetteStatus(2)){
		        	cashBDCassatte3Txt.setForeground( new Color(0x000000) );
		        	cashBDCassatte3Txt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        }
		        else {
		        	cashBDCassatte3Txt.setForeground(new Color(0xFF0000));
		        	cashBDCassatte3Txt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        }
		            
		 		cashBDCassatte3Txt.setText(BDCStatus.get((byte)3));    

		       
				// Bill Acceptor OK Flag:
		        if(cashDevice.isBillAcceptorOK()){
		        	cashBAStatus.setForeground( new Color(0x000000) );
		        	
		        	cashBAStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor))); 
		        }
		        else {
		        	
		        	cashBAStatus.setForeground(new Color(0xFF0000));
		        	cashBAStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor))); 
		        }
		        cashBAStatus.setText(BDCStatus.get((byte)8 ));
		
		        // Coin Acceptor OK Flag:
		        if(cashDevice.isCoinAcceptorOK()){
		        	cashCA.setForeground( new Color(0x000000) );  
		        	cashCA.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        }
		        else {
		        	cashCA.setForeground(new Color(0xFF0000));
		        	cashCA.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        }
		 		cashCA.setText(BDCStatus.get((byte)9));
		            
		        // Coin Dispenser OK Flag:
		        if(cashDevice.isCoinDispenserOK()){
		            cashCDStatus.setForeground( new Color(0x000000) );
		            cashCDStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        }
		        else {
		            cashCDStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		            cashCDStatus.setForeground(new Color(0xFF0000));
		        }
		        cashCDStatus.setText(BDCStatus.get((byte)10));
            	
          }
        }
        
        else if("CASH_UNKNOWN".equals(type)){
            updateListMsg(cashMessagesBox, cashMessageBox, data, "CashMsg");
        }
        else if("CURTAIN".equals(type)){
        
            HashMap < String, String[] > msg = new HashMap<String, String[]>();
            // Colour arrays are sized 5 by 43, but only the first 26 columns are applied, matching
            // the 26 labels per curtain column.
            Color frontCurtainColors[][] = new Color [ 5 ][ 43 ];
            Color rearCurtainColors[][] = new Color [ 5 ][ 43 ];

            
            //Get the screen msgs and colors from the curtain device
            
            if (data.equals("FCURT")) {
                 // For a curtain update, a true flag applies colours and a false flag applies
                 // text. The message arrays are assumed to hold at most 26 entries; more would
                 // overrun the label arrays.
                 if (flag) {
                        //Get the colors to display
                        frontCurtainColors = curtainDevice.getColorUpdates("FCURT");
                        // Update the curtain display with the latest screen colors

                        for (int i=0; i < 26; i++) {
                             FEdit[ i ].setForeground( frontCurtainColors[ 0 ][ i ] );
                        }

                        for (int i=0; i < 26; i++) {
                             FWIR[ i ].setForeground( frontCurtainColors[ 1 ][ i ] );
                       }

                       for (int i=0; i < 26; i++) {
                             FNOIR[ i ].setForeground( frontCurtainColors[ 2 ][ i ] );
                       }

                       for (int i=0; i < 26; i++) {
                             FDIFF[ i ].setForeground( frontCurtainColors[ 3 ][ i ] );
                        }

                        for (int i=0; i < 26; i++) {
                             FSTATUS[ i ].setForeground( frontCurtainColors[ 4 ][ i ] );
                       }
                  }
                  else {
                       
                       msg = curtainDevice.getDeviceMsgs("FCURT");
                       String tmp[] = msg.get("FEDIT");
                       for (int i=0; i < tmp.length; i++)
                            FEdit[ i ].setText(tmp[ i ]);

                       tmp = msg.get("FWIR");
                       for (int i=0; i < tmp.length; i++)
                                FWIR[ i ].setText(tmp[ i ]);

                       // The message key is "FNIR", while the component-state map below uses
                       // "FNOIR" for the same column.
                       tmp = msg.get("FNIR");
                       for (int i=0; i < tmp.length; i++)
                            FNOIR[ i ].setText(tmp[ i ]);

                       tmp = msg.get("FDIFF");
                       for (int i=0; i < tmp.length; i++)
                            FDIFF[ i ].setText(tmp[ i ]);

                       tmp = msg.get("FSTS");
                       for (int i=0; i < tmp.length; i++)
                            FSTATUS[ i ].setText(tmp[ i ]);
                 }
             }
             else if (data.equals("RCURT")) {
                  if (flag) {
                        //Get the colors to display
                        rearCurtainColors = curtainDevice.getColorUpdates("RCURT");
                        // Update the curtain display with the latest screen colors
                   
                        for (int i=0; i < 26; i++) {
                              REdit[ i ].setForeground( rearCurtainColors[ 0 ][ i ] );
                        }

                        for (int i=0; i < 26; i++) {
                              RWIR[ i ].setForeground( rearCurtainColors[ 1 ][ i ] );
                        }

                        for (int i=0; i < 26; i++) {
                              RNOIR[ i ].setForeground( rearCurtainColors[ 2 ][ i ] );
                        }

                        for (int i=0; i < 26; i++) {
                              RDIFF[ i ].setForeground( rearCurtainColors[ 3 ][ i ] );
                        }

                        for (int i=0; i < 26; i++) {
                              RSTATUS[ i ].setForeground( rearCurtainColors[ 4 ][ i ] );
                        }
                  }
                  else {
                        
                        msg = curtainDevice.getDeviceMsgs("RCURT");
                        String tmp[] = msg.get("REDIT");
                        for (int i=0; i < tmp.length; i++)
                                REdit[ i ].setText(tmp[ i ]);

                        tmp = msg.get("RWIR");
                        for (int i=0; i < tmp.length; i++)
                                RWIR[ i ].setText(tmp[ i ]);

                        tmp = msg.get("RNIR");
                        for (int i=0; i < tmp.length; i++)
                                RNOIR[ i ].setText(tmp[ i ]);

                        tmp = msg.get("RDIFF");
                        for (int i=0; i < tmp.length; i++)
                                RDIFF[ i ].setText(tmp[ i ]);

                        tmp = msg.get("RSTS");
                        for (int i=0; i < tmp.length; i++)
                                RSTATUS[ i ].setText(tmp[ i ]);
                 }
              }
              else if(data.equals("FLATPACKENABLED")){
                
            	    curtainFlatPackSensorBtn.setEnabled(true);
            	    curtainFlatPackSensorBtn.setText(flatPackSensorDisableStr);
              }
              else if(data.equals("FLATPACKDISABLED")){
                
            	    curtainFlatPackSensorBtn.setEnabled(true);
                  curtainFlatPackSensorBtn.setText(flatPackSensorEnableStr);

              }

              else
                          log.error("callback() unknown curtain message");
        }
        else if ("CURTAIN_COMP_STATE_CHANGE".equals(type)){
        
        
            // The component-state map is reset after every change callback, even when it was null.
            // Each notification therefore covers only the changes since the previous one.
            HashMap <String, List<Integer>>compState = curtainDevice.getComponentState();
            List <Integer> tmp = new ArrayList<Integer>();
                              
            //Repaint any changed components for the curtain display
            if(compState != null) {
                //Update the component data
                if (data.equals("FCURT")) {
                    if (flag) {
                          tmp = compState.get("FEDIT");
                          if(tmp != null) {
                              for (int i=0; i < tmp.size(); i++) {
                                     // Indexes from the device must lie in 0..25 to address a
                                     // label.
                                     FEdit[ tmp.get(i) ].invalidate();
                              }
                          }

                          tmp = compState.get("FWIR");
                          if(tmp != null) {
                              for (int i=0; i < tmp.size(); i++) {
                                         FWIR[ tmp.get(i) ].invalidate();
                              }
                          }

                          tmp = compState.get("FNOIR");
                          if(tmp != null) {
                              for (int i=0; i < tmp.size(); i++) {
                                      FNOIR[ tmp.get(i) ].invalidate();
                              }
                          }

                          tmp = compState.get("FDIFF");
                          if(tmp != null) {
                              for (int i=0; i < tmp.size(); i++) {
                                      FDIFF[ tmp.get(i) ].invalidate();
                              }
                          }

                          tmp = compState.get("FSTS");
                          if(tmp != null) {
                              for (int i=0; i < tmp.size(); i++) {
                                      FSTATUS[ tmp.get(i) ].invalidate();
                              }
                          }
                    }
              }
              else if (data.equals("RCURT")) {
                    if (flag) {
                          tmp = compState.get("REDIT");
                          if(tmp != null) {
                                for (int i=0; i < tmp.size(); i++) {
                                      REdit[ tmp.get(i) ].invalidate();
                                }
                          }

                          tmp = compState.get("RWIR");
                          if(tmp != null) {
                              for (int i=0; i < tmp.size(); i++) {
                                     RWIR[ tmp.get(i) ].invalidate();
                              }
                          }

                          tmp = compState.get("RNOIR");
                          if(tmp != null) {
                              for (int i=0; i < tmp.size(); i++) {
                                     RNOIR[ tmp.get(i) ].invalidate();
                              }
                          }

                          tmp = compState.get("RDIFF");
                          if(tmp != null) {
                              for (int i=0; i < tmp.size(); i++) {
                                     RDIFF[ tmp.get(i) ].invalidate();
                              }
                          }

                          tmp = compState.get("RSTS");
                          if(tmp != null) {
                              for (int i=0; i < tmp.size(); i++) {
                                     RSTATUS[ tmp.get(i) ].invalidate();
                              }
                          }
                    }
                    else {
                          if (flag) {
                                tmp = compState.get("REDIT");
                                for (int i=0; i < tmp.size(); i++) {
                                        REdit[ tmp.get(i) ].setVisible(false);
                                }

                                tmp = compState.get("RWIR");
                                for (int i=0; i < tmp.size(); i++) {
                                       RWIR[ tmp.get(i) ].setVisible(false);
                                }

                                tmp = compState.get("RNOIR");
                                for (int i=0; i < tmp.size(); i++) {
                                       RNOIR[ tmp.get(i) ].setVisible(false);
                                }

                                tmp = compState.get("RDIFF");
                                for (int i=0; i < tmp.size(); i++) {
                                      RDIFF[ tmp.get(i) ].setVisible(false);
                                }

                                tmp = compState.get("RSTS");
                                for (int i=0; i < tmp.size(); i++) {
                                     RSTATUS[ tmp.get(i) ].setVisible(false);
                                }
                          }
                    }
                }
            }
            curtainDevice.resetComponentStateMap();
        }
        else if ("EASTEST".equals(type)){
            log.info("callBack() : EAS callback received - "+ data + ", flag :" +flag);
            // A true flag starts a fresh EAS run: the list and its counter are cleared before the
            // message is added.
            if(flag) {
                easMessageBox.clear();
                countMsg.put("EASMsg", 0);  
                  
            }
            
            // The EAS time is shown only when the static update flag is set, and the flag is then
            // cleared so the field is written once per new value.
            if(SCSEASTest.isUpdateDataFlag()) {
                log.info("Inside callback: for EAS, the value of EASTime: " + 
                        String.valueOf(easTest.getEASTime()));
                
                EASEPSTimeText.setText(String.valueOf(easTest.getEASTime()));
                SCSEASTest.setUpdateDataFlag(false);
            }
            updateListMsg(easMessageBox, EASMessageBox, data, "EASMsg");
        }
    }
   
   
	/**
	 * This is a static flag, so it is shared by every instance of the window.
	 */
	public static void setInitFailed(boolean flag) {
		initFailed = flag;
	}
	
    public static Frame getMainFrame(){
        return mainFrame;
    }
    
    /**
     * Column headers come from the curtain label strings, which must already be loaded. The
     * section titles depend on the controller model, and the devices are loaded only after the
     * labels are set.
     */
    private void initCurtain() throws Exception{

        
        fCurtColHeaders[0].setText(curtainDetNoStr);
        fCurtColHeaders[1].setText(curtainWIRStr);
        fCurtColHeaders[2].setText(curtainNoIRStr);
        fCurtColHeaders[3].setText(curtainDiffStr);
        fCurtColHeaders[4].setText(curtainStatusStr);
        rCurtColHeaders[0].setText(curtainDetNoStr);
        rCurtColHeaders[1].setText(curtainWIRStr);
        rCurtColHeaders[2].setText(curtainNoIRStr);
        rCurtColHeaders[3].setText(curtainDiffStr);
        rCurtColHeaders[4].setText(curtainStatusStr);

        if(SCSSecurityController.isBaltimoreModel() || SCSSecurityController.isColumbiaModel()) {

            fCurtHeaderLbl.setText(localeInfo.loadLabel("Curtain"));
            rCurtHeaderLbl.setText(localeInfo.loadLabel("Sensors"));
        }
        else {

            fCurtHeaderLbl.setText(localeInfo.loadLabel("FrontCurtain"));
            rCurtHeaderLbl.setText(localeInfo.loadLabel("RearCurtain"));
        }

        curtainDevice.loadCurtainDevices();

    }

    	 public boolean isLegacyController() {
        		return legacyController;
        }

        public boolean isScanningUnitController() {
        		return scanningUnitController;
        }
        
        public static boolean isConveyorUnitController() {
    		return conveyorUnitController;
    }

        public static boolean isPurgeCoinCarouselEnabled() {
        		return purgeCoinCarouselEnabled;
        }
}

package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSCashDevice;
import com.ibm.retail.scs.javadiags.helper.SCSCashFrameworkDeviceAccess;
import com.ibm.retail.scs.javadiags.helper.SCSCouponBox;
import com.ibm.retail.scs.javadiags.helper.SCSCurtain;
import com.ibm.retail.scs.javadiags.helper.SCSEASTest;
import com.ibm.retail.scs.javadiags.helper.SCSScannerScale;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityScale;
import com.ibm.retail.scs.javadiags.util.SCSDiagsConfigLoader;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Timer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import org.apache.log4j.Logger;

/**
 * Main diagnostics window. It receives String messages as a socket listener. Much of its state is
 * static, so it is shared by every instance and can be read through the static accessors below.
 */
public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {
	/**
	 * the fields on this tab pane are initialized
	 */
	private JTabbedPane scsTabpane = null;

	private JButton secScaleTare = null;

	private JButton secScaleGross = null;

	private JButton secScaleTP = null;

	private JButton secScaleReset = null;

	private JButton calScaleGetWeight = null;

	private JLabel calScaleWeightUnit = null;

	private JButton calScaleCalibrate = null;

	private String mainTabLabel;

	private String secModTabLabel;

	private String cashTabLabel;

	private String couponTabLabel;

	private String defaultMetric;

	private String curtainTabTitleStr;

	private String EASTabTitleStr;

	private Logger log = Logger.getLogger(this.getClass().getName());

	public DefaultListModel easMessageBox;

	private SCSDiagsLocaleInfo localeInfo = null;

	private JLabel EASEPSTimeLbl = null;

	private JTextField EASEPSTimeText = null;

	private JButton EASQueryHardTagBtn = null;

	private JButton EASDeactivatorOnBtn = null;

	private JButton EASDeactivatorOffBtn = null;

	private JButton normalTestFCurtBtn = null;

	private JButton normalTestRCurtBtn = null;

	private JButton minMaxFCurtBtn = null;

	private JButton minMaxRCurtBtn = null;

	private JLabel fCurtHeaderLbl = null;

	private JLabel rCurtHeaderLbl = null;

	/*
	 * Config file settings/ builder
	 */
	private SCSDiagsConfigLoader configLoader = new SCSDiagsConfigLoader();

	private int cashTabIndex;

	private int mainTabIndex;

	private int secScaleTabIndex;

	private int couponTabIndex;

	private int curtainTabIndex;

	private int easTabIndex;

	private static boolean cashEnabled = false;

	private static boolean isCashTab = false;

	private SCSCashDevice cashDevice;

	private SCSSecurityScale securityScale;

	private SCSCouponBox couponBox;

	private SCSEASTest easTest;

	private SCSCurtain curtainDevice;

	private SCSCashFrameworkDeviceAccess cashFramework = null;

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

}

package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.commlib.MessageHandler;
import com.ibm.retail.scs.javadiags.commlib.SCSSocketClient;
import com.ibm.retail.scs.javadiags.helper.SCSCashDeviceInitTask;
import com.ibm.retail.scs.javadiags.helper.SCSCashFrameworkDeviceAccess;
import com.ibm.retail.scs.javadiags.helper.SCSCouponBoxTask;
import com.ibm.retail.scs.javadiags.helper.SCSCurtain;
import com.ibm.retail.scs.javadiags.helper.SCSScannerScale;
import com.ibm.retail.scs.javadiags.helper.SCSScannerThread;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityScale;
import com.ibm.retail.scs.javadiags.util.SCSDiagsConfigLoader;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {

	private JPanel framePanel = null;
	private JTabbedPane scsTabpane = null;
	private JLabel billOutputLbl = null;
	private JTextField controllerAcceptorFWTxt = null;
	private JTextField coinAcceptorStatusTxt = null;
	private JButton billOutputBtn = null;
	private JLabel billOutputIcon = null;
	private JCheckBox purgeCoinCarouselRadioBtn = null;
	private JTextField mainRomVerTxt = null;
	private JTextField smDateTxt = null;
	private JTextField smChecksumTxt = null;
	private static JTextField smStatusTxt = null;
	private JTextField ssModelTxt = null;
	private JTextField mainCUVersionValTxt = null;
	private JTextField mainCUDateValTxt = null;
	private JTextField mainCUChecksumValTxt = null;
	private JPanel secModLaneTestControlsPanel = null;
	private String mainTabLabel;
	private String cashTabLabel;
	private Logger log = Logger.getLogger(this.getClass().getName());
	private SCSSocketClient socClient = null;
	private SCSDiagsLocaleInfo localeInfo = null;
	private JLabel secScaleMaxWeightLbl = null;
	private JTextField secScaleMaxWeightTxt = null;
	private JButton mainFrontConveyorForwardBtn = null;
	private JButton mainFrontConveyorStopBtn = null;
	private JButton mainFrontConveyorReverseBtn = null;
	private JButton mainRearConveyorForwardBtn = null;
	private JButton mainRearConveyorStopBtn = null;
	private JButton mainRearConveyorReverseBtn = null;
	private JButton secModRearConveyorForwardBtn = null;
	private JButton secModRearConveyorStopBtn = null;
	private JButton secModRearConveyorReverseBtn = null;
	private JButton secModFrontConveyorForwardBtn = null;
	private JButton secModFrontConveyorStopBtn = null;
	private JButton secModFrontConveyorReverseBtn = null;
	private JButton cashAdjustThicknessBtn = null;
	private int curtainTabIndex;

	private SCSDiagsSplashScreen splashScreen = SCSDiagsSplashScreen.getInstance(obj, true);

	private static SCSSecurityController securityController;
	private SCSSecurityScale securityScale;
	private SCSScannerThread scannerScaleThread;
	private SCSCurtain curtainDevice;
	private SCSCashFrameworkDeviceAccess cashFramework = null;
	private SCSCashDeviceInitTask cashInitTask = null;
	private SCSScannerScale scannerScale = null;

	private Timer timer;
	private static boolean initFailed = false;

	public static boolean exceptionFlag = false;
	private JLabel scsDiagsVersion = null;
	private JLabel scsDiagsVersionNo = null;
	private JButton scsUtility = null;
    private static float scaleFactor = 1.0f;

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
				mainRomVerTxt.setText((String) securityController.getMessageToUI().get("mainSMRom"));
				smDateTxt.setText((String) securityController.getMessageToUI().get("mainSMDate"));
				smChecksumTxt.setText((String) securityController.getMessageToUI().get("mainSMChecksum"));
				smStatusTxt.setText((String) securityController.getMessageToUI().get("mainSMScaleType"));

				// The conveyor unit ports are closed and then reopened before detail requests.
				// Each request fills the message map that the following setText calls read, so a
				// field must be read only after its request.
				if (SCSSecurityController.isColumbiaModel() && isConveyorUnitController()) {
					securityController.closeSecurityControllerPorts((byte) 0x10, (byte) 0x03, true);
					byte retVal = securityController.initConveyorUnitControllerPorts((byte) 0x10, (byte) 0x02);
					log.info("initialize() : Initialize security controller / module port , Return value : " + retVal);
					securityController.requestConveyorControllerDetails((byte) 0x32);
					mainCUVersionValTxt.setText((String) securityController.getMessageToUI().get("mainCUVer"));
					mainCUDateValTxt.setText((String) securityController.getMessageToUI().get("mainCUDate"));
					securityController.requestConveyorControllerDetails((byte) 0x34);
					mainCUChecksumValTxt.setText((String) securityController.getMessageToUI().get("mainCUChecksum"));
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

}

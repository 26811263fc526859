package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.commlib.SCSSocketClient;
import com.ibm.retail.scs.javadiags.helper.SCSAudioTest;
import com.ibm.retail.scs.javadiags.helper.SCSCashDevice;
import com.ibm.retail.scs.javadiags.helper.SCSConveyor;
import com.ibm.retail.scs.javadiags.helper.SCSCouponBox;
import com.ibm.retail.scs.javadiags.helper.SCSCurtain;
import com.ibm.retail.scs.javadiags.helper.SCSEASTest;
import com.ibm.retail.scs.javadiags.helper.SCSErrorMap;
import com.ibm.retail.scs.javadiags.helper.SCSPrintTest;
import com.ibm.retail.scs.javadiags.helper.SCSProximitySensor;
import com.ibm.retail.scs.javadiags.helper.SCSScannerScale;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityScale;
import com.ibm.retail.scs.javadiags.util.SCSDiagsConfigLoader;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {
	private String pleaseWaitMsg;
	private String mainTestPanelLbl;
	private Logger log = Logger.getLogger(this.getClass().getName());
	private SCSSocketClient socClient = null;
	private SCSDiagsLocaleInfo localeInfo = null;
	private static JTextField secScaleConfigCurrentValueTxt = null;
	private SCSDiagsConfigLoader configLoader = new SCSDiagsConfigLoader();
	private boolean checkFile = false;
	private SCSDiagsSplashScreen splashScreen = SCSDiagsSplashScreen.getInstance(obj, true);
	private SCSCashDevice cashDevice;
	private static SCSSecurityController securityController;
	private SCSProximitySensor proximitySensor;
	private SCSSecurityScale securityScale;
	private SCSCouponBox couponBox;
	private SCSAudioTest audioTest;
	private SCSConveyor conveyorBelt;
	private SCSEASTest easTest;
	private SCSCurtain curtainDevice;
	private SCSPrintTest printTest;
	private SCSScannerScale scannerScale = null;
	private static boolean initFailed = false;
	private boolean legacyController = false;
	private boolean scanningUnitController = false;
	private static boolean conveyorUnitController = false;
	private JPanel mainTestPanel = null;
	private JButton mainAudioTestBtn = null;
	/** Static instance to maintain the scaling **/
	private static float scaleFactor = 1;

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
				secScaleConfigCurrentValueTxt.setText((String) securityController.getMessageToUI().get("mainSMScaleType"));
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
}

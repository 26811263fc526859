package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSConveyor;
import com.ibm.retail.scs.javadiags.helper.SCSProximitySensor;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * Main window of the SCS diagnostics application. Builds the sensor panel,
 * the front and rear conveyor panels and their buttons, and wires each
 * button to its action.
 */
public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {

	/** Panel for LDP sensors */
	private JPanel ldpSensorsPanel = null;
	
	/** Field for proximity */
	private JLabel sensorsProximity = null;

	/** Icon for proximity */
	private JLabel sensorsProximityIcon = null;

	/** Field for bagging detection */
	private JLabel sensorsBagging = null;

	/** Icon for bagging detection */
	private JLabel sensorsBaggingIcon = null;

	/** Proximity calibrate button */
	private JButton mainProximityCalibrateBtn = null;
	
	/** Sensors Label */
	private String mainSensorsLabel;
	
	/** Calibrate Button label text */
	private String mainProximityCalibrateBtnStr;
	
	/** Front Conveyor Belt Label */
	private String curtainFrontConveyorStr;
	
	/** Rear Conveyor Belt Label */
	private String curtainRearConveyorStr;
	
	/** Error message for Invalid Direction of Belt*/
	private String errorInvalidBeltDirectionMsgStr;
	
	/** Error message Title */
	private String errorMsgTitleStr;

	
	/** Object for Log4j logging. */
	private Logger log = Logger.getLogger(this.getClass().getName());
	
	/** List for main tab message box */
	private JList mainListBox = null;	
	
	/** List for Main Messages */
	public DefaultListModel mainMessagesBox;

	/** Locale specific object to get localized strings */
	private SCSDiagsLocaleInfo localeInfo = null;



	/** Panel for front conveyor belt operations */
	private JPanel mainFrontConveyorPanel = null;

	/** Panel for rear conveyor belt operations */
	private JPanel mainRearConveyorPanel = null;

	/** Forward button for front conveyor belt &gt; */
	private JButton mainFrontConveyorForwardBtn = null;

	/** Stop button for front conveyor belt [] */
	private JButton mainFrontConveyorStopBtn = null;

	
	/** Object for proximity sensor related functionality */
	private SCSProximitySensor proximitySensor;
	
	/** Object for conveyor belt related functionality */
	private SCSConveyor conveyorBelt;
	
	/** Exception Occured Flag for Error Display */
	public static boolean exceptionFlag = false;
	
	/** Holds scale factor for resizing */
	private static float scaleFactor = 1.0F;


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

}

package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSConveyor;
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
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * Swing frame for the conveyor controls; it also takes String messages as an ISocketListener.
 * Every button handler sends a one-byte command through conveyorBelt, so conveyorBelt and
 * localeInfo must be set before any button is pressed.
 */
public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {

	private String curtainFrontConveyorStr;
	private String curtainRearConveyorStr;
	private String errorInvalidBeltDirectionMsgStr;
	private String errorMsgTitleStr;
	private Logger log = Logger.getLogger(this.getClass().getName());
	
	private JList secModMessageBox = null;
	/**
	 * This model is public and is shared with updateListMsg. Every handler adds its status lines
	 * to it with the "SecMsg" tag.
	 */
	public DefaultListModel secScaleMessagesBox;
	private SCSDiagsLocaleInfo localeInfo = null;
	
	private JPanel secModFrontConveyorPanel = null;
	private JPanel secModRearConveyorPanel = null;
	
	private JButton secModRearConveyorForwardBtn = null;
	private JButton secModRearConveyorStopBtn = null;
	private JButton secModFrontConveyorForwardBtn = null;
	private JButton secModFrontConveyorStopBtn = null;
	private JButton secModFrontConveyorReverseBtn = null;
	
	private SCSConveyor conveyorBelt; 
	
	/**
	 * This flag is static, so it is shared by every instance. Handlers set it on host, connect and
	 * I/O failures, and nothing here ever clears it. The general Exception branch leaves it
	 * untouched.
	 */
	public static boolean exceptionFlag = false;
	
	/**
	 * Every pixel size and font size is multiplied by this factor and then rounded. For example,
	 * at 1.5 the panel y of 410 becomes 615 and a 12pt font becomes 18pt. It stays 1.0 unless
	 * something assigns it.
	 */
	private static float scaleFactor = 1.0f;
	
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
	
}

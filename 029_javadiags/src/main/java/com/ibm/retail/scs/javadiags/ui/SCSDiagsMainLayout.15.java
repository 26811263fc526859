package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSConveyor;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Swing frame for conveyor diagnostics; also an ISocketListener for String data. Every widget is
 * created lazily by its getter on first call, so bounds and fonts are fixed at that moment from
 * scaleFactor.
 */
public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {

	private String errorInvalidBeltDirectionMsgStr;
	private String errorMsgTitleStr;
	
	//Log4j
	private Logger log = Logger.getLogger(this.getClass().getName()); 
	
	private JList mainListBox = null;
	
	public DefaultListModel mainMessagesBox;
	
	private SCSDiagsLocaleInfo localeInfo = null;

	private JButton mainFrontConveyorReverseBtn = null;
	private JButton mainRearConveyorForwardBtn = null;
	private JButton mainRearConveyorStopBtn = null;
	private JButton mainRearConveyorReverseBtn = null;
	private JTextField mainRomVerTxt = null;
	private JTextField smDateTxt = null;
	private JTextField smChecksumTxt = null;
	/**
	 * Static, unlike the other text fields, so one instance is shared by all frames. Once a frame
	 * has built it, getSmStatusTxt in any later frame returns that same field with its old bounds.
	 */
	private static JTextField smStatusTxt = null;
	private JTextField ssModelTxt = null;

	private SCSConveyor conveyorBelt;
	/**
	 * Static and public. The network catch blocks set it to true and nothing here resets it. The
	 * general Exception catch leaves it unchanged.
	 */
	public static boolean exceptionFlag = false; 
	/**
	 * Multiplier for every pixel size and font size in this frame. Each value is rounded, e.g. 1.5
	 * turns y 139 into 209 (208.5 rounded up) and font 12 into 18. It must be set before any
	 * getter first runs.
	 */
	private static float scaleFactor = 1.0f;
		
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
}

package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityScale;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {

	// Controls added to the layout panels
	private JTextField ssStatusTxt = null;
	private JTextField ssWeightTxt = null;
	private JButton mainClearMsgs = null;
	private JPanel secModCalibrationPanel = null;
	private JPanel secModSecScalePanel = null;
	private JButton secScaleZero = null;
	private JButton secScaleTare = null;
	private JButton secScaleGross = null;
	private JButton secScaleContinuous = null;
	private JButton secScaleNormal = null;
	
	private Logger log = Logger.getLogger(this.getClass().getName());
	// Status area of Main Layout
	public DefaultListModel mainMessagesBox;
	private SCSDiagsLocaleInfo localeInfo = null; 
	private JLabel secScaleMaxWeightLbl = null;
	private SCSSecurityScale securityScale;
	/**
	 * This flag is static, so a network or I/O failure from any instance sets it for all of them.
	 * Nothing in this class resets it to false.
	 */
	public static boolean exceptionFlag = false;
	
	/**
	 * Holds per-key message counts. The clear button resets the "MainMsg" entry to 0.
	 */
	Hashtable<String, Integer> countMsg = new Hashtable<String, Integer>();

	/**
	 * This is the shared multiplier for every scaled size on this frame. It is static, so all
	 * instances use the same value. At 1 the coordinates are used exactly as written.
	 */
	private static float scaleFactor = 1;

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


}

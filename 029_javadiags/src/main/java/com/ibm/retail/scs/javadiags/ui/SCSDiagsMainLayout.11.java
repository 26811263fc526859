package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSConveyor;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import javax.swing.JButton;
import javax.swing.JFrame;

import org.apache.log4j.Logger;

/**
 * Main diagnostics frame that builds the front and rear conveyor buttons and sends their commands
 * through conveyorBelt. Each button is created lazily by its getter and placed with absolute
 * bounds scaled by scaleFactor.
 */
public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {

	private Logger log = Logger.getLogger(this.getClass().getName());

	private SCSDiagsLocaleInfo localeInfo = null;

	private JButton frontConveyorForwardBtn = null;

	private JButton frontConveyorStopBtn = null;

	private JButton frontConveyorReverseBtn = null;

	private JButton rearConveyorForwardBtn = null;

	private JButton rearConveyorStopBtn = null;

	private JButton rearConveyorReverseBtn = null;

	/* SCS Conveyor for sending conveyor control commands */
	private SCSConveyor conveyorBelt;

	/* Exception Flag to check fatal Exceptions. */
	public static boolean exceptionFlag = false;

	/* Scale Factor of the Main Frame */
	private static float scaleFactor = 1.0f;

	private String errorMsgTitleStr;

	private String errorInvalidBeltDirectionMsgStr;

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

}

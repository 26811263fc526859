package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSCashFrameworkDeviceAccess;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.apache.log4j.Logger;

/**
 * Main diagnostics window for the cash devices. Every button is created lazily on its first getter
 * call with bounds scaled by scaleFactor, and each handler reports device and network failures
 * through a localized error dialog.
 */
public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {

	// main panel elements
	private JButton enableAcceptorsBtn = null;
	private JButton disableAcceptorsBtn = null;
	private JButton coinInputBtn = null;
	private JButton coinOutputBtn = null;
	private JButton billOutputBtn = null;
	private JLabel coinInputIcon = null;
	private JLabel coinOutputIcon = null;
	private JLabel billOutputIcon = null;

	//file-based logger
    private Logger log = Logger.getLogger(getClass().getName());

	private DefaultTreeModel billHandlerStatusTreeModel = null;
	private DefaultMutableTreeNode billHandlerRootNode = null;
	/**
	 * These strings must be loaded before the buttons are created, since each getter copies them
	 * into the button text once. The light buttons also compare against the On and Off strings on
	 * every click.
	 */
	private String cashEnableAcceptorsBtnStr, cashDisableAcceptorsBtnStr,
		cashLightOnBtnStr, cashLightOffBtnStr;

	private SCSDiagsLocaleInfo localeInfo = null;

	private SCSCashFrameworkDeviceAccess cashFramework = null;

	/**
	 * Set by any button handler whose device command failed with a network or I/O error.
	 */
	public static boolean exceptionFlag = false;

	/**
	 * Multiplies every pixel bound and font size below, e.g. at 1.5 the enable button's x of 550
	 * becomes 825 and its 12 pt font becomes 18. It must be set before a button getter first runs,
	 * because each button is built only once and keeps its first size.
	 */
	private static float scaleFactor = 1.0F;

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

}

package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityScale;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * Main diagnostics window. Every panel and button is created lazily on first call to its getter
 * and reused after that, and all bounds and font sizes are multiplied by scaleFactor and rounded,
 * so at scaleFactor 1.5 a width of 120 becomes 180.
 */
public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {
	private JButton sixSigmaOn = null;
	private JButton secModClearMsgBtn = null;
	
	private JPanel couponPanel = null;
	private JButton couponClearMsgs = null;
	
	private JPanel cashMachinePanel = null;	
	private JPanel cashCAPanel = null;
	private JPanel cashBAPanel = null;
	private JPanel cashCDPanel = null;
	private JLabel cashCA = null;
	private JLabel cashBAStatus = null;
	private JLabel cashBACRC = null;
	private JLabel cashBAModel = null;
	private JLabel cashBARevision = null;
	private JButton cashBACalibrate = null;
	private JLabel cashCDStatus = null;
	private JLabel cashCDVersion = null;
	
	private String pleaseWaitMsg;
	private String secModSixSigmaProgressMsg;
	
	private String cashCALabel;
    private String cashBALabel;
    private String cashCDLabel;
    private String cashBACRCLabel;
    private String cashBAModelLabel;
    private String cashBARevisionLabel;
    private String CashBACurrencyStr;  
    private String CashBAFWLevelStr;
    
    private Logger log = Logger.getLogger(this.getClass().getName());

    private JLabel cashBACRCStatus = null;
	private JLabel cashBAModelStatus = null;
	private JLabel cashBARevisionStatus = null;
	
    private JLabel cashBACurrencyLbl = null;
    private JLabel cashBACurrencyStatus = null;

    private JLabel cashBAFWLevelLbl = null;
    private JLabel cashBAFWLevelStatus = null;

    public DefaultListModel secScaleMessagesBox;
    public DefaultListModel couponMessagesBox;
    private SCSDiagsLocaleInfo localeInfo = null;
    
    private SCSDiagsSplashScreen splashScreen = SCSDiagsSplashScreen.getInstance(obj, true);
	
	private SCSSecurityScale securityScale ;
	
	/**
	 * Static, so the flag is shared by every instance and stays set after the first connection
	 * failure until something resets it.
	 */
	public static boolean exceptionFlag = false;
	
	/**
	 * Message counts keyed by "SecMsg" and "CouponMsg"; the clear buttons reset the matching key
	 * to 0 when they empty their list.
	 */
	Hashtable<String, Integer> countMsg = new Hashtable<String, Integer>();
	/**
	 * Set once a six sigma test has been started, and shared across instances because it is
	 * static.
	 */
	private static boolean clearFlag = false;
	
	/**
	 * Layout multiplier for all scaled sizes; it must be set before any getter first runs, because
	 * components keep the bounds they were built with.
	 */
	private static float scaleFactor = 1.0f;
	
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
}

package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSCashDevice;
import com.ibm.retail.scs.javadiags.helper.SCSCashFrameworkDeviceAccess;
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
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * @category Description: Manages the application's main window layout. Defines the components on the main window.
 */
@SuppressWarnings("serial")
public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String>{
	
    private JPanel cashBDPanel = null;
    private JButton cashClearMsgs = null;
    private JLabel cashMessages = null;
    private JButton cashReset = null;
    /**
     * Static, so every instance of this frame shares one dispense button. The null check in
     * getCashDispense then builds it and attaches its listener only once per class, not once per
     * frame.
     */
    private static JButton cashDispense = null;
    private JLabel cashBDStatus = null;
    private JLabel cashBDCassette1 = null;
    private JLabel cashBDCassette2 = null;
    private JLabel cashBDCassette3 = null;
    private String pleaseWaitMsg, generateCoinLogProgressMsg;
    private String cashBDLabel,cashAdjustThicknessLbl, cashBDShowLogBtnStr, cashBDClearTotalsBtnStr, generateCoinLogLbl, cashBDCassette1Label, cashBDCassette2Label,
    cashBDCassette3Label, cashDispenseLabel, cashResetCashLabel, cashMessagesLabel, cashClearMsgsLabel;
    private Logger log = Logger.getLogger(this.getClass().getName());
    
    //Added these variables for cash messages
    private JList cashMessageBox = null;

	/**
	 * Holds the lines shown in cashMessageBox. Clear and dispense both change it from their button
	 * handlers on the event thread.
	 */
	public DefaultListModel cashMessagesBox;
	private SCSDiagsLocaleInfo localeInfo = null;	

	private JButton cashAdjustThicknessBtn = null;
	private JButton cashBDShowLogBtn = null;
	private JButton cashBDClearTotalsBtn = null;
    private SCSDiagsSplashScreen splashScreen = SCSDiagsSplashScreen.getInstance(obj, true);
    private SCSCashDevice cashDevice;
    private SCSCashFrameworkDeviceAccess cashFramework = null;
    
    //A global flag which will be set when a communication exception occurs
    public static boolean exceptionFlag= false;

    //var to hold message MSG type and its count
	Hashtable<String,Integer> countMsg = new Hashtable<String,Integer>();
	private JButton generateCoinLog = null;
    /**
     * Static and applied when each component is first built; changing it later does not resize
     * components already created.
     */
    private static float scaleFactor = 1.0f;

	/**
	 * This method initializes cashBDPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getCashBDPanel() {
		// Built once; later calls return the same panel with its first bounds and texts, even if
		// scaleFactor or the model check would now give other values.
		if (cashBDPanel == null) {
			cashBDPanel = new JPanel();
			// Null layout means every child is placed only by its setBounds rectangle. That is why
			// each coordinate and size is multiplied by scaleFactor.
			cashBDPanel.setLayout(null);
			// localeInfo must be set before this panel is first built, or loadLabel throws
			// NullPointerException.
			cashBDLabel = localeInfo.loadLabel("cashBD");
			// Sizes are rounded after scaling; with scaleFactor 1.25 the 16 point title font
			// becomes 20 and a 367 pixel offset becomes 459.
			cashBDPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED), cashBDLabel, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, Math.round(16*scaleFactor)), Color.black));
			cashBDCassette3 = new JLabel();
			cashBDCassette3.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			cashBDCassette2 = new JLabel();
			cashBDCassette2.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			cashBDCassette1 = new JLabel();
			cashBDCassette1.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			cashBDStatus = new JLabel();
			cashBDStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			// The Columbia layout adds the show-log and clear-totals buttons and a wider status
			// label (530 vs 200). Other models get neither button.
			if(SCSSecurityController.isColumbiaModel()){
				cashBDPanel.setBounds(new Rectangle(Math.round(5*scaleFactor), Math.round(367*scaleFactor), Math.round(540*scaleFactor), Math.round(200*scaleFactor)));
				cashBDStatus.setBounds(new Rectangle(Math.round(10*scaleFactor), Math.round(25*scaleFactor), Math.round(530*scaleFactor), Math.round(25*scaleFactor)));
				cashBDCassette3.setBounds(new Rectangle(Math.round(80*scaleFactor), Math.round(115*scaleFactor), Math.round(100*scaleFactor), Math.round(25*scaleFactor)));
				cashBDCassette2.setBounds(new Rectangle(Math.round(80*scaleFactor), Math.round(82*scaleFactor), Math.round(100*scaleFactor), Math.round(25*scaleFactor)));
				cashBDCassette1.setBounds(new Rectangle(Math.round(80*scaleFactor), Math.round(50*scaleFactor), Math.round(100*scaleFactor), Math.round(25*scaleFactor)));
				// The getter creates the button, so setText must come after it.
				// cashBDShowLogBtnStr must already be loaded, or the button keeps whatever text it
				// had.
				cashBDPanel.add(getCashBDShowLogBtn(), null);
				cashBDShowLogBtn.setText(cashBDShowLogBtnStr);
				cashBDPanel.add(getCashBDClearTotalsBtn(), null);
				cashBDClearTotalsBtn.setText(cashBDClearTotalsBtnStr);
			}else{
				cashBDPanel.setBounds(new Rectangle(Math.round(20*scaleFactor), Math.round(330*scaleFactor), Math.round(560*scaleFactor), Math.round(160*scaleFactor)));
				cashBDCassette3.setBounds(new Rectangle(Math.round(80*scaleFactor), Math.round(125*scaleFactor), Math.round(100*scaleFactor), Math.round(25*scaleFactor)));
				cashBDCassette2.setBounds(new Rectangle(Math.round(80*scaleFactor), Math.round(92*scaleFactor), Math.round(100*scaleFactor), Math.round(25*scaleFactor)));
				cashBDCassette1.setBounds(new Rectangle(Math.round(80*scaleFactor), Math.round(60*scaleFactor), Math.round(100*scaleFactor), Math.round(25*scaleFactor)));
				cashBDStatus.setBounds(new Rectangle(Math.round(10*scaleFactor), Math.round(25*scaleFactor), Math.round(200*scaleFactor), Math.round(25*scaleFactor)));
			}

			// These labels are added for both models, after their bounds are set in the branch
			// above.
			cashBDPanel.add(cashBDStatus, null);
			cashBDPanel.add(cashBDCassette1, null);
			cashBDPanel.add(cashBDCassette2, null);
			cashBDPanel.add(cashBDCassette3, null);
			cashBDPanel.add(getCashBDCassatte1Txt(), null);
			cashBDPanel.add(getCashBDCassatte2Txt(), null);
			cashBDPanel.add(getCashBDCassatte3Txt(), null);
			
			// getCashAdjustThicknessSensorBtn assigns cashAdjustThicknessBtn, so it has to run
			// before the setText call below it.
			cashBDPanel.add(getCashAdjustThicknessSensorBtn(),null);

			// Cassette label strings must be loaded before the panel is first built; later changes
			// to these strings do not reach the labels.
			cashBDCassette1.setText(cashBDCassette1Label);
		    cashBDCassette2.setText(cashBDCassette2Label);
		    cashBDCassette3.setText(cashBDCassette3Label);
		    cashAdjustThicknessBtn.setText(cashAdjustThicknessLbl);
		    
		}
		return cashBDPanel;
	}

	/**
	 * This method initializes cashMessages	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getCashMessagesLbl() {
		// Created once; the label text is taken from cashMessagesLabel at that moment.
		if (cashMessages == null) {
			cashMessages = new JLabel();
			if(SCSSecurityController.isColumbiaModel()){
				cashMessages.setBounds(new Rectangle(Math.round(670*scaleFactor), Math.round(0*scaleFactor), Math.round(215*scaleFactor), Math.round(25*scaleFactor)));
			}else{
				cashMessages.setBounds(new Rectangle(Math.round(700*scaleFactor), Math.round(11*scaleFactor), Math.round(213*scaleFactor), Math.round(25*scaleFactor)));
			}
			cashMessages.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			cashMessages.setHorizontalAlignment(JLabel.CENTER);
			cashMessages.setText(cashMessagesLabel);
		}
		return cashMessages;
	}

	/**
	 * This method initializes cashClearMsgs	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCashClearMsgs() {
		if (cashClearMsgs == null) {
			cashClearMsgs = new JButton();
			if(SCSSecurityController.isColumbiaModel()){
				cashClearMsgs.setBounds(new Rectangle(Math.round(830*scaleFactor), Math.round(425*scaleFactor), Math.round(175*scaleFactor), Math.round(40*scaleFactor)));
			}else{
				cashClearMsgs.setBounds(new Rectangle(Math.round(725*scaleFactor), Math.round(515*scaleFactor), Math.round(185*scaleFactor), Math.round(40*scaleFactor)));
			}
			cashClearMsgs.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			cashClearMsgs.setText(cashClearMsgsLabel);
			cashClearMsgs.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					//clear the messages and reset the count
					cashMessagesBox.clear();
					// Uses the same "CashMsg" key that the dispense handler passes to
					// updateListMsg, so the count restarts at zero together with the list.
					countMsg.put("CashMsg", 0);
				}
			});
		}
		return cashClearMsgs;
	}
	
	/**
	 * This method initializes generateCoinLog	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getGenerateCoinLog() {
		if (generateCoinLog == null) {
			generateCoinLog = new JButton();
			if(SCSSecurityController.isColumbiaModel()){
				// Bounds are set only for the Columbia model. Under a null layout, a button with
				// no bounds has zero size and is not visible.
				generateCoinLog.setBounds(new Rectangle(Math.round(555*scaleFactor), Math.round(425*scaleFactor), Math.round(175*scaleFactor), Math.round(40*scaleFactor)));
			}
			generateCoinLog.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			generateCoinLog.setText(generateCoinLogLbl);
			generateCoinLog.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						// The splash is shown only after the command is sent without throwing. On
						// any exception the error dialog appears instead.
						cashFramework.sendGenerateCoinLogCommand();
						// The main frame gives up always-on-top first, so the splash set on top
						// afterwards can appear above it.
						setAlwaysOnTop(false);
						splashScreen.setAlwaysOnTop(true);
						splashScreen.displaySplash(generateCoinLogProgressMsg, pleaseWaitMsg);
		            } catch (UnknownHostException uhe) {
		                log.error("UnknownHost Exception Trace " ,uhe);
		                exceptionFlag = true;
		                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
		            } catch (ConnectException ce) {
		                log.error("Connect Exception Trace " ,ce);
		                exceptionFlag = true;
		                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
		            } catch (IOException ioe) {
		                log.error("IO Exception Trace " ,ioe);
		                exceptionFlag = true;
		                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") +"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
		    		} catch (Exception exception) {
		                log.error("General Exception Trace " ,exception);
		                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") +"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
		    		} 			
				}
			});
		}
		return generateCoinLog;
	}
	
	/**
	 * This method initializes cashReset	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCashReset() {
		// The listener is attached only when the button is first created, so one click sends
		// exactly one reset command.
		if (cashReset == null) {
			cashReset = new JButton();
			if(SCSSecurityController.isColumbiaModel()){
				cashReset.setBounds(new Rectangle(Math.round(855*scaleFactor), Math.round(480*scaleFactor), Math.round(160*scaleFactor), Math.round(40*scaleFactor)));
			}else{
				cashReset.setBounds(new Rectangle(Math.round(450*scaleFactor), Math.round(515*scaleFactor), Math.round(161*scaleFactor), Math.round(41*scaleFactor)));
			}
			cashReset.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			cashReset.setText(cashResetCashLabel);
			cashReset.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
						// Columbia models reset through the framework access object, others
						// through the cash device. Each one must be set before the button is
						// pressed, or a NullPointerException lands in the general Exception
						// branch.
						try {
							//Added this for separating the reset btn between columbia and seal
							if(SCSSecurityController.isColumbiaModel()){
								cashFramework.resetCashDevices();
							}else{
							cashDevice.resetCashDevice();
							}
							log.info("Command sent to reset the Cash Devices");
						} catch (UnknownHostException uhe) {
			                log.error("UnknownHost Exception Trace " ,uhe);
			                exceptionFlag = true;
			                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
			            } catch (ConnectException ce) {
			                log.error("Connect Exception Trace " ,ce);
			                exceptionFlag = true;
			                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
			            } catch (IOException ioe) {
			                log.error("IO Exception Trace " ,ioe);
			                exceptionFlag = true;
			                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") +"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
			    		} catch (Exception exception) {
			                log.error("General Exception Trace " ,exception);
			                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") +"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
			    		} 
				}
			});
		}
		return cashReset;
	}
	
	//This method enables and disables the Dispense btn
	public static void enableCashDispense(boolean enable) {
		// Requires getCashDispense to have run first; before that cashDispense is null and this
		// call throws NullPointerException.
		cashDispense.setEnabled(enable);
	}

	/**
	 * This method initializes cashDispense	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCashDispense() {
		// Because cashDispense is static, a second frame skips this block. It then gets the
		// existing button with its first bounds and text, and that button may already sit in
		// another container.
		if (cashDispense == null) {
			cashDispense = new JButton();
			if(SCSSecurityController.isColumbiaModel()){
				cashDispense.setBounds(new Rectangle(Math.round(305*scaleFactor), Math.round(12*scaleFactor), Math.round(144*scaleFactor), Math.round(41*scaleFactor)));
			}else{
				cashDispense.setBounds(new Rectangle(Math.round(290*scaleFactor), Math.round(5*scaleFactor), Math.round(144*scaleFactor), Math.round(41*scaleFactor)));
			}
			cashDispense.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			cashDispense.setText(cashDispenseLabel);
			cashDispense.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						// Disabled before the request goes out, so repeated clicks cannot send a
						// second dispense while this one is running. This handler never re-enables
						// it, on success or on an exception. It stays disabled until
						// enableCashDispense(true) is called.
						enableCashDispense(false);
						String dispenseStatusMsg="";
						//Added this for separating the dispense btn between columbia and seal
						if(SCSSecurityController.isColumbiaModel()) {
							 // Same model split as reset: framework access for Columbia, the cash
							 // device otherwise.
							 dispenseStatusMsg = cashFramework.requestDispense();
						}else {
							 dispenseStatusMsg = cashDevice.onButtonDispense();
						}   
						// An empty status adds nothing to the message list. A null status would
						// throw here and be reported through the general Exception branch.
						if(!dispenseStatusMsg.isEmpty()){
							// "CashMsg" must match the key that the clear button resets in
							// countMsg.
							updateListMsg(cashMessagesBox,cashMessageBox, dispenseStatusMsg, "CashMsg");
						}
					} catch (UnknownHostException uhe) {
		                log.error("UnknownHost Exception Trace " ,uhe);
		                exceptionFlag = true;
		                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
		            } catch (ConnectException ce) {
		                log.error("Connect Exception Trace " ,ce);
		                exceptionFlag = true;
		                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
		            } catch (IOException ioe) {
		                log.error("IO Exception Trace " ,ioe);
		                exceptionFlag = true;
		                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") +"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
		    		} catch (Exception exception) {
		                log.error("General Exception Trace " ,exception);
		                displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") +"\n"+ localeInfo.loadDisplayString("SCSRestartApp"));
		    		} 
				}
			});
		}
		return cashDispense;
	}
}

package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSEASTest;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

import org.apache.log4j.Logger;

/**
 * This frame listens for String socket messages and lays out the EAS test controls at fixed
 * positions scaled by scaleFactor.
 */
public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {
	private Logger log = Logger.getLogger(this.getClass().getName());
	public DefaultListModel easMessageBox;
	private SCSDiagsLocaleInfo localeInfo = null;
	private JTextField EASEPSTimeText = null ;
	private JPanel EASbuttonPanel = null;
	private JPanel EASControlBtnPanel = null;
	private JButton EASNoneBtn = null;
	private JButton EASScanMaxBtn = null;
	private JButton EASScanMaxProBtn = null;
	private boolean invalidEPSInput = false;
	private SCSEASTest easTest;
	/**
	 * This static flag is shared by all instances, and the handlers here only ever set it to true.
	 */
	public static boolean exceptionFlag = false;
	/**
	 * This holds per-key message counts. The buttons reset the "EASMsg" entry to 0 whenever they
	 * clear easMessageBox.
	 */
	Hashtable<String, Integer> countMsg = new Hashtable<String, Integer>();

	/**
	 * This is shared by every instance and applied when each component is first built. Changing it
	 * later does not resize components that already exist.
	 */
	private static float scaleFactor = 1.0f;

	/**
	 * This method initializes EASEPSTimeText
	 *
	 */
	private JTextField getEASEPSTimeText() {
		if (EASEPSTimeText == null) {
			EASEPSTimeText= new JTextField();
			// All bounds are the design-size pixel values multiplied by scaleFactor and rounded.
			// For example, at 1.5, x = 235 * 1.5 = 352.5, which rounds to 353.
			EASEPSTimeText.setBounds(new Rectangle(Math.round(235*scaleFactor),Math.round(29*scaleFactor), Math.round(70*scaleFactor), Math.round(32*scaleFactor)));
			EASEPSTimeText.setHorizontalAlignment(JTextField.LEFT);
			EASEPSTimeText.setFont(new Font("Dialog", Font.PLAIN, Math.round(16 * scaleFactor)));
			EASEPSTimeText.setBackground(new Color(180, 120, 100));
			EASEPSTimeText.setForeground(new Color(255, 255, 255));
			EASEPSTimeText.setBorder(null);

			// The same digit, backspace, delete and arrow filter is applied on typed, pressed and
			// released events. Any other key event is consumed before the field acts on it.
			EASEPSTimeText.addKeyListener(new KeyListener()	{
				public void keyTyped(KeyEvent k)
				{
					// character must be a digit or a control key or an arrow key to remain active!
					if (!(Character.isDigit(k.getKeyChar())) && !((k.getKeyCode() == KeyEvent.VK_BACK_SPACE) || (k.getKeyCode() == KeyEvent.VK_DELETE) || (k.getKeyCode() == KeyEvent.VK_LEFT) || (k.getKeyCode() == KeyEvent.VK_RIGHT)))
						k.consume();
				}
				public void keyPressed(KeyEvent k)
				{
					// character must be a digit or a control key or an arrow key to remain active!
					if (!(Character.isDigit(k.getKeyChar())) && !((k.getKeyCode() == KeyEvent.VK_BACK_SPACE) || (k.getKeyCode() == KeyEvent.VK_DELETE) || (k.getKeyCode() == KeyEvent.VK_LEFT ) || (k.getKeyCode() == KeyEvent.VK_RIGHT)))
						k.consume();
				}

				public void keyReleased(KeyEvent k){

					// character must be a digit or a control key or an arrow key to remain active!
					if (!(Character.isDigit(k.getKeyChar())) && !((k.getKeyCode() == KeyEvent.VK_BACK_SPACE) || (k.getKeyCode() == KeyEvent.VK_DELETE) || (k.getKeyCode() == KeyEvent.VK_LEFT  ) || (k.getKeyCode() == KeyEvent.VK_RIGHT)))
						k.consume();

					// only EPS times from 1 to 255 are accepted
					try{
						// The text is read after the key has been applied, so the check sees the
						// field's full current contents, not the single key.
						String Temp = "";
						Temp = EASEPSTimeText.getText();
						// Only 1 to 255 is accepted. Integer.valueOf throws on pasted non-digits
						// or on a number too large for an int (e.g. "99999999999"), so the catch
						// below handles those rather than invalidEPSInput.
						if ( (!Temp.equals("")) && (Integer.valueOf(Temp) > 0) && (Integer.valueOf(Temp) < 256) ){
							// A valid value goes only into the temporary EAS time. The button
							// handlers copy it into the active time, and only while
							// invalidEPSInput is still false.
							SCSEASTest.setEASTime_Temp(Integer.valueOf(Temp));
							invalidEPSInput = false;
						}
						else{
							// Values such as 0 or 256 keep whatever temporary value was stored
							// before. Setting this flag makes the buttons refuse to send instead.
							invalidEPSInput = true;
						}
					}
					catch(Exception e) {
						// A parse failure lands here and shows the general error. invalidEPSInput
						// keeps its previous value in that case.
						log.error("General Exception Trace ", e);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		return EASEPSTimeText;
	}

	/**
	 * This method initializes EASbuttonPanel	
	 *
	 * @return javax.swing.JPanel	
	 */
	private JPanel getEASButtonPanel() {
		if (EASbuttonPanel == null) {
			EASbuttonPanel = new JPanel();
			// The null layout means each child is placed only by its own scaled setBounds call.
			EASbuttonPanel.setLayout(null);
			EASbuttonPanel.setBounds(new Rectangle(Math.round(85*scaleFactor),Math.round(80*scaleFactor), Math.round(220*scaleFactor),Math.round(270*scaleFactor)));
			EASbuttonPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			// Each getter builds its component on first call and returns that same instance
			// afterwards, so adding the buttons here does not create duplicates.
			EASbuttonPanel.add(getEASNonebtn(), null);
			EASbuttonPanel.add(getEASScanMaxBtn(), null);
			EASbuttonPanel.add(getEASScanMaxProBtn(), null);
			EASbuttonPanel.add(getEASCheckPoint(), null);
		}
		return EASbuttonPanel;
	}

	/**
	 * This method initializes EASControlBtnPanel	
	 *
	 * @return javax.swing.JPanel	
	 */
	private JPanel getEASControlBtnPanel() {
		if (EASControlBtnPanel == null) {
			EASControlBtnPanel = new JPanel();
			EASControlBtnPanel.setLayout(null); 
			// The bounds are relative to this frame's content, not to EASbuttonPanel, whose scaled
			// area ends at y = 80 + 270 = 350 at scale 1.0.
			EASControlBtnPanel.setBounds(new Rectangle(Math.round(75*scaleFactor),Math.round(380*scaleFactor), Math.round(240*scaleFactor), Math.round(200*scaleFactor)));		
			EASControlBtnPanel.add(getEASQueryHardTagBtn(), null);
			EASControlBtnPanel.add(getEASDeactivatorOffBtn(), null);
			EASControlBtnPanel.add(getEASDeactivatorOnBtn(), null);
		}
		return EASControlBtnPanel;
	}

	/**
	 * This method initializes EASNonebtn	
	 *
	 * @return javax.swing.JButton	
	 */
	private JButton getEASNonebtn() {
		if (EASNoneBtn == null) {
			EASNoneBtn = new JButton();
			EASNoneBtn.setBounds(new Rectangle(Math.round(45*scaleFactor),Math.round(20*scaleFactor), Math.round(130*scaleFactor),Math.round(50*scaleFactor)));
			EASNoneBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			EASNoneBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e){
					// The work is deferred with invokeLater, so it runs after the current event,
					// including any pending key release that updates the temporary time, has been
					// processed.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							try {
								// Empty text is not caught by the key listener's range check, so
								// it is handled here. The field is refilled with the last accepted
								// EAS time, which replaces the selection made just before.
								if(EASEPSTimeText.getText().equals("")) {
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("InvalidEPSTime"));
									EASEPSTimeText.requestFocus();
									EASEPSTimeText.selectAll();
									EASEPSTimeText.setText(String.valueOf(easTest.getEASTime()));
									log.info("getEASNonebtn() setting previous valid value for EPSTime: " + easTest.getEASTime() + " for None");
								}
								else{
									if(!invalidEPSInput){
										// The stored temporary value becomes the active EAS time
										// only here, just before the command is sent. A rejected
										// entry never reaches the device.
										SCSEASTest.setEASTime(easTest.getEASTime_Temp());
										log.info("getEASNonebtn() - for None button, valid value of EASTime: " + easTest.getEASTime());
										easTest.sendNoneCmd();									
									}
									else{
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("InvalidEPSTime"));
										EASEPSTimeText.requestFocus();
										EASEPSTimeText.selectAll();
									}
									// On this model the message list and its counter are reset
									// after every press, including presses whose input was
									// rejected.
									if(SCSSecurityController.isColumbiaModel()){
										easMessageBox.clear();
										countMsg.put("EASMsg",0);
									}
								}
							}
							catch(UnknownHostException uhe) {
								//This exception catches when the host name of the server cannot be resolved.
								log.error("getEASNonebtn() UnknownHost Exception Trace ", uhe);
								// Only host, connect and I/O failures set this shared static flag.
								// The general catch below leaves it unchanged.
								exceptionFlag = true;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
							catch (ConnectException ce) {
								//This exception catches when an error occurs while attempting to connect a socket to a remote address and port.
								log.error("getEASNonebtn() Connect Exception Trace ", ce);
								// This shares the restart message with the other connection
								// failures. Only the text key differs.
								exceptionFlag = true;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
							catch (IOException ioe) {
								//This exception catches input/output error
								log.error("getEASNonebtn() IO Exception Trace ", ioe);
								exceptionFlag = true;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
							catch(Exception e) {
								log.error("getEASNonebtn() General Exception Trace ", e);
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
						}
					});
				}
			});
		}
		return EASNoneBtn;
	}

	/**
	 * This method initializes EASScanMaxBtn	
	 *
	 * @return javax.swing.JButton	
	 */
	private JButton getEASScanMaxBtn() {
		if (EASScanMaxBtn == null) {
			EASScanMaxBtn = new JButton();
			EASScanMaxBtn.setBounds(new Rectangle(Math.round(45*scaleFactor),Math.round(80*scaleFactor), Math.round(130*scaleFactor),Math.round(50*scaleFactor)));
			EASScanMaxBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));	
			EASScanMaxBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e){
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							try {
								if(EASEPSTimeText.getText().equals("")) {
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("InvalidEPSTime"));
									EASEPSTimeText.requestFocus();
									EASEPSTimeText.selectAll();
									EASEPSTimeText.setText(String.valueOf(easTest.getEASTime()));
									log.info("getEASScanMaxBtn() setting previous valid value for EPSTime: " + easTest.getEASTime() + " for ScanMax");
								}
								else{
									// The ScanMax command is sent only when the last key release
									// left a value in the 1 to 255 range.
									if(!invalidEPSInput){
										SCSEASTest.setEASTime(easTest.getEASTime_Temp());
										log.info("getEASScanMaxBtn() - for ScanMax button, valid value of EASTime: " + easTest.getEASTime());
										easTest.sendScanMaxCmd();									
									}
									else{
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("InvalidEPSTime"));
										EASEPSTimeText.requestFocus();
										EASEPSTimeText.selectAll();
									}
									if(SCSSecurityController.isColumbiaModel()){
										easMessageBox.clear();
										countMsg.put("EASMsg",0);
									}
								}
							}
							catch(UnknownHostException uhe) {
								//This exception catches when the host name of the server cannot be resolved.
								log.error("getEASScanMaxBtn() UnknownHost Exception Trace ", uhe);
								exceptionFlag = true;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
							catch (ConnectException ce) {
								//This exception catches when an error occurs while attempting to connect a socket to a remote address and port.
								log.error("getEASScanMaxBtn() Connect Exception Trace ", ce);
								exceptionFlag = true;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
							catch (IOException ioe) {
								//This exception catches input/output error
								log.error("getEASScanMaxBtn() IO Exception Trace ", ioe);
								exceptionFlag = true;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
							catch(Exception e) {
								log.error("getEASScanMaxBtn() General Exception Trace ", e);
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
						}
					});
				}
			});
		}
		return EASScanMaxBtn;
	}

	/**
	 * This method initializes EASScanMaxProBtn	
	 *
	 * @return javax.swing.JButton	
	 */
	private JButton getEASScanMaxProBtn() {
		if (EASScanMaxProBtn == null) {
			EASScanMaxProBtn = new JButton();
			EASScanMaxProBtn.setBounds(new Rectangle(Math.round(45*scaleFactor),Math.round(140*scaleFactor), Math.round(130*scaleFactor),Math.round(50*scaleFactor)));
			EASScanMaxProBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			EASScanMaxProBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e){
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							try {
								if(EASEPSTimeText.getText().equals("")) {
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("InvalidEPSTime"));
									EASEPSTimeText.requestFocus();
									EASEPSTimeText.selectAll();
									EASEPSTimeText.setText(String.valueOf(easTest.getEASTime()));
									log.info("getEASScanMaxProBtn() setting previous valid value for EPSTime: " + easTest.getEASTime() + " for ScanMaxPro");
								}
								else{
									// The ScanMaxPro command is gated the same way as None and
									// ScanMax. An out-of-range entry shows the alert and keeps
									// focus in the field.
									if(!invalidEPSInput){
										SCSEASTest.setEASTime(easTest.getEASTime_Temp());
										log.info("getEASScanMaxProBtn() - for ScanMaxPro button, valid value of EASTime: " + easTest.getEASTime());
										easTest.sendScanMaxProCmd();									
									}
									else{
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("InvalidEPSTime"));
										EASEPSTimeText.requestFocus();
										EASEPSTimeText.selectAll();
									}
									if(SCSSecurityController.isColumbiaModel()){
										easMessageBox.clear();
										countMsg.put("EASMsg",0);
									}
								}
							}
							catch(UnknownHostException uhe) {
								//This exception catches when the host name of the server cannot be resolved.
								log.error("getEASScanMaxProBtn() UnknownHost Exception Trace ", uhe);
								exceptionFlag = true;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
							catch (ConnectException ce) {
								//This exception catches when an error occurs while attempting to connect a socket to a remote address and port.
								log.error("getEASScanMaxProBtn() Connect Exception Trace ", ce);
								exceptionFlag = true;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
							catch (IOException ioe) {
								//This exception catches input/output error
								log.error("getEASScanMaxProBtn() IO Exception Trace ", ioe);
								exceptionFlag = true;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
							catch(Exception e) {
								log.error("getEASScanMaxProBtn() General Exception Trace ", e);
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
							}
						}
					});
				}
			});
		}
		return EASScanMaxProBtn;
	}

}

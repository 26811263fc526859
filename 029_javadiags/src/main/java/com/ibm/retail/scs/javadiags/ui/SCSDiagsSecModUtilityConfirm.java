/*
 * Shows a passcode dialog and leaves its result in two static fields that callers read after it
 * closes. The OK button and the Enter key in the password field run the same check. One code sets
 * verifySuccess and exit code 2. A second code sets exit code 3 unless the canonical working
 * directory starts with a fixed diagnostic prefix. Any other input shows an error and clears the
 * field. Sizes scale with screen height over 768, so the constructor must run loadScaleFactor,
 * then initialize, then UIStart.
 */
package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.helper.SCSSecurityModuleDefs;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import org.apache.log4j.Logger;

/**
 * This class provides the functionality to verify the passcode which is 
 * provided in the confirmation screen. 
 * 
 *
 */
public class SCSDiagsSecModUtilityConfirm extends javax.swing.JDialog implements
		SCSSecurityModuleDefs {

	private static final long serialVersionUID = 1L;

	private Logger log = Logger.getLogger(getClass().getName());

	private JPanel jContentPane = null;
	private JPanel secModUtilityPanel = null;
	private JLabel messageLbl = null;
	private JButton okBtn = null;
	private JButton cancelBtn = null;
	private JPasswordField passcodeTxt = null;

	// Locale specific string variables loaded from Locale Info util
	private SCSDiagsLocaleInfo localeInfo;
	private String secModUtilityConfirmMessageStr = "";
	private String secModUtilityConfirmOkStr = "";
	private String secModUtilityConfirmCancelStr = "";
	private String secModUtilityConfirmInvalidCodeStr = "";
	private String secModUtilityConfirmInvalidTitle = "";
	private String secModUtilityHealthCheckErrStr = "";

	/**
	 * Static, so the result outlives the disposed dialog and is shared by every instance. A new
	 * dialog does not reset it; only a failed attempt sets it back to false.
	 */
	private static boolean verifySuccess = false;
	/**
	 * The listeners here set only 2 or 3. It is static like verifySuccess, so a dialog closed by
	 * Cancel leaves the value from any earlier attempt.
	 */
	private static int exitCode = 0;

	private float scaleFactor = 1;

	String prevVal = "";

	public SCSDiagsSecModUtilityConfirm(java.awt.Frame owner, boolean modal) {
		super(owner, modal);
		// Must come before initialize, because every bound and font size there is multiplied by
		// scaleFactor; until this runs it is 1.
		loadScaleFactor();
		initialize();

		// Load i18n strings
		localeInfo = SCSDiagsLocaleInfo.getInstance();
		// UIStart sets text on messageLbl, okBtn and cancelBtn, which exist only after initialize
		// has built the content pane.
		UIStart();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// On a 1080-line screen scaleFactor is 1080/768 = 1.40625, so the width 300 becomes
		// round(421.875) = 422 and the height 190 becomes round(267.19) = 267.
		this.setBounds(Math.round(340 * scaleFactor),
				Math.round(268 * scaleFactor), Math.round(300 * scaleFactor),
				Math.round(190 * scaleFactor));
		this.setContentPane(getJContentPane());
		this.setAlwaysOnTop(true);
		// The window close button does nothing, so the dialog ends only through Cancel or an
		// accepted code.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setTitle("Run utility");
	}

	private void UIStart() {
		// Load i18n strings
		secModUtilityConfirmMessageStr = localeInfo
				.loadLabel("secModUtilityConfirmMessage");
		secModUtilityConfirmOkStr = localeInfo
				.loadLabel("secModUtilityConfirmOk");
		secModUtilityConfirmCancelStr = localeInfo
				.loadLabel("secModUtilityConfirmCancel");
		secModUtilityConfirmInvalidCodeStr = localeInfo
				.loadDisplayString("SCSSecModUtilityInvalidCode");
		secModUtilityConfirmInvalidTitle = localeInfo
				.loadDisplayString("SCSAlert");
		secModUtilityHealthCheckErrStr = localeInfo
				.loadDisplayString("secModUtilityHealthCheckErr");

		messageLbl.setText(secModUtilityConfirmMessageStr);
		okBtn.setText(secModUtilityConfirmOkStr);
		cancelBtn.setText(secModUtilityConfirmCancelStr);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			// With a null layout, each child is placed only by its own scaled setBounds call.
			jContentPane.add(getSecModUtilityPanel(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes secModUtilityPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSecModUtilityPanel() {
		// Creating the panel also creates the label, both buttons and the password field through
		// their getters, so this is where those fields first become non-null.
		if (secModUtilityPanel == null) {
			messageLbl = new JLabel();
			messageLbl.setBounds(new java.awt.Rectangle(Math
					.round(10 * scaleFactor), Math.round(10 * scaleFactor),
					Math.round(270 * scaleFactor), Math.round(30 * scaleFactor)));
			messageLbl.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD,
					Math.round(14 * scaleFactor)));
			secModUtilityPanel = new JPanel();
			secModUtilityPanel.setLayout(null);
			secModUtilityPanel.setBounds(new java.awt.Rectangle(Math
					.round(0 * scaleFactor), Math.round(0 * scaleFactor), Math
					.round(325 * scaleFactor), Math.round(190 * scaleFactor)));
			secModUtilityPanel.add(messageLbl, null);
			secModUtilityPanel.add(getOkBtn(), null);
			secModUtilityPanel.add(getCancelBtn(), null);
			secModUtilityPanel.add(getPasscodeTxt(), null);
		}
		return secModUtilityPanel;
	}

	/**
	 * This method initializes okBtn
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getOkBtn() {
		if (okBtn == null) {
			okBtn = new JButton();
			okBtn.setBounds(new java.awt.Rectangle(Math.round(15 * scaleFactor),
					Math.round(100 * scaleFactor), Math.round(120 * scaleFactor),
					Math.round(45 * scaleFactor)));
			okBtn.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD,
					Math.round(12 * scaleFactor)));
			okBtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// An empty field gives an empty string, which matches neither code and falls
					// through to the error branch.
					char[] passcode = passcodeTxt.getPassword();
					String pass = new String(passcode);
					// Each code is accepted only in all-upper or all-lower case; a mixed-case
					// entry is treated as invalid.
					if ("SMU".equals(pass)
							|| "SMU"
									.toLowerCase().equals(pass)) {
						verifySuccess = true;
						setExitCode(2);
						dispose();
					}
					else if ("LHC".equals(pass)
							|| "LHC"
							.toLowerCase().equals(pass)) {
						verifySuccess = true;
						File currentDir = new File(".");
						String dirPath = null;
						try {
							// Resolves "." to the absolute, canonical working directory so the
							// prefix test below compares full paths.
							dirPath = currentDir.getCanonicalPath();
						} catch (IOException e1) {
							log.error("OK button exception occured", e1);
						}	
						// Exit code 3 is set only outside the prefix. Inside it, an error is
						// shown, verifySuccess goes back to false and exitCode is left unchanged,
						// but the dialog still closes below.
						if (!dirPath.startsWith("/IBMDIAG")) {
							setExitCode(3);
						} else {
							JOptionPane.showMessageDialog(
									SCSDiagsSecModUtilityConfirm.this,
									secModUtilityHealthCheckErrStr,
									secModUtilityConfirmInvalidTitle,
									JOptionPane.ERROR_MESSAGE);
							verifySuccess = false;
							log.error("Health check program can not run from memory key !");
						}
						dispose();
					} else {
						// Any other input keeps the dialog open. The error is shown, the field is
						// cleared for another try, and verifySuccess is set to false.
						JOptionPane.showMessageDialog(
								SCSDiagsSecModUtilityConfirm.this,
								secModUtilityConfirmInvalidCodeStr,
								secModUtilityConfirmInvalidTitle,
								JOptionPane.ERROR_MESSAGE);

						// Reset the password field
						passcodeTxt.setText("");
						verifySuccess = false;
						
					}
				}
			});
		}
		return okBtn;
	}

	/**
	 * This method initializes cancelBtn
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCancelBtn() {
		if (cancelBtn == null) {
			cancelBtn = new JButton();
			cancelBtn.setBounds(new java.awt.Rectangle(Math
					.round(160 * scaleFactor), Math.round(100 * scaleFactor),
					Math.round(120 * scaleFactor), Math.round(45 * scaleFactor)));
			cancelBtn.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD,
					Math.round(12 * scaleFactor)));
			cancelBtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Closes without touching verifySuccess or exitCode.
					dispose();
				}
			});
		}
		return cancelBtn;
	}

	/**
	 * This method initializes passcodeTxt
	 * 
	 * @return javax.swing.JPasswordField
	 */
	private JPasswordField getPasscodeTxt() {
		if (passcodeTxt == null) {
			// The column count only affects the preferred width; the actual size comes from
			// setBounds.
			passcodeTxt = new JPasswordField(5);
			passcodeTxt.setBounds(new java.awt.Rectangle(Math
					.round(10 * scaleFactor), Math.round(45 * scaleFactor), Math
					.round(275 * scaleFactor), Math.round(30 * scaleFactor)));
			passcodeTxt.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN,
					Math.round(14 * scaleFactor)));
			passcodeTxt.setToolTipText("Passcode length is limited by 8 characters");
			// Enter in the field repeats the OK button's check with the same outcomes; only the
			// in-prefix branch here skips the log line.
			passcodeTxt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					char[] passcode = passcodeTxt.getPassword();
					String pass = new String(passcode);
					if ("SMU".equals(pass)
							|| "SMU"
									.toLowerCase().equals(pass)) {
						verifySuccess = true;
						setExitCode(2);
						dispose();
					}
					else if ("LHC".equals(pass)
							||"LHC"
							.toLowerCase().equals(pass)) {
						verifySuccess = true;
						File currentDir = new File(".");
						String dirPath = null;
						try {
							dirPath = currentDir.getCanonicalPath();
						} catch (IOException e1) {
							log.error("OK button exception occured", e1);
						}	
						if (!dirPath.startsWith("/IBMDIAG")) {
							setExitCode(3);
						} else {					    
							JOptionPane.showMessageDialog(
									SCSDiagsSecModUtilityConfirm.this,
									secModUtilityHealthCheckErrStr,
									secModUtilityConfirmInvalidTitle,
									JOptionPane.ERROR_MESSAGE);
							verifySuccess = false;
						}
						dispose();
					} else {
						JOptionPane.showMessageDialog(
								SCSDiagsSecModUtilityConfirm.this,
								secModUtilityConfirmInvalidCodeStr,
								secModUtilityConfirmInvalidTitle,
								JOptionPane.ERROR_MESSAGE);

						// Reset the password field
						passcodeTxt.setText("");
						verifySuccess = false;
					}
				}
			});
			passcodeTxt.addKeyListener(new java.awt.event.KeyListener() {
				public void keyTyped(java.awt.event.KeyEvent e) {
					String tempStr = "";
					char[] tempChar = passcodeTxt.getPassword();
					tempStr = new String(tempChar);
					// When a key is typed while the field already holds 8 or more characters, the
					// field is cut back to its first 7.
					if (tempStr.length() >= 8) {
						passcodeTxt.setText(tempStr.substring(0, 7));
					}
				}

				public void keyReleased(java.awt.event.KeyEvent e) {
				}

				public void keyPressed(java.awt.event.KeyEvent e) {
				}
			});
		}
		return passcodeTxt;
	}

	public static boolean getVerifySuccess() {
		return verifySuccess;
	}
	
	/**
	 * This method is used to load the current window's scaling factor
	 * 
	 * 
	 */
	private void loadScaleFactor() {
		// Capture the device's screen resolution
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension scrnsize = toolkit.getScreenSize();
		int height = scrnsize.height;

		// Calculate the height scale factor
		// set default scale as 1024X768
		scaleFactor = height / 768.0f;

	}

	public static int getExitCode() {
		return exitCode;
	}

	/**
	 * Assigns the shared static field, so the value is visible through getExitCode from any
	 * instance or caller.
	 */
	public static void setExitCode(int exitCode) {
		SCSDiagsSecModUtilityConfirm.exitCode = exitCode;
	}

}

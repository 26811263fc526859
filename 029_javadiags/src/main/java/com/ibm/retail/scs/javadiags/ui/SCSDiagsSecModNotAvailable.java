/*
 * Shows a dialog with a red heading, a diagnostics version label and value, and buttons for an
 * audio test, a print test and Exit. The constructor calls initialize, which computes the screen
 * scale factor, builds the absolutely positioned panel and creates the audio and print test
 * helpers, then UIStart, which fills every label and button from the language pack. That order
 * matters because UIStart writes to components that initialize creates. The window's close box
 * does nothing, so Exit, which hides and disposes the dialog, is the control here that closes it.
 */
package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.helper.SCSAudioTest;
import com.ibm.retail.scs.javadiags.helper.SCSPrintTest;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityModuleDefs;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class SCSDiagsSecModNotAvailable extends JDialog implements SCSSecurityModuleDefs {
	

	private static final long serialVersionUID = 1L;
	private JPanel basePanel = null; 
	private JLabel secModNotAvailableTopLbl = null;
	private JButton exitBtn = null;
	private JLabel secModNotAvailableDiagsVerLbl = null;
	private JLabel secModNotAvailableDiagsVerVal = null;
	private JButton audioTestBtn = null;
	private JButton printTestBtn = null;
	
	private String secModNotAvailableTopLblStr, secModNotAvailableAudioTestBtnStr,
		secModNotAvailableExitStr;
	
	private String secModNotAvailableDiagsVerLblStr,secModNotAvailableDiagsVerValStr,secModNotAvailablePrintTestBtnStr;
    
	private SCSDiagsLocaleInfo localeInfo = null;
    private Logger log = Logger.getLogger(this.getClass().getName());
    private SCSAudioTest audioTest = null;
    private SCSPrintTest printTest = null;
    /**
     * Screen height over 768; every bound and font size below is multiplied by it and rounded.
     */
    private float  scaleFactor = (float) 1.0;;
    
	public SCSDiagsSecModNotAvailable(Frame frame) {	
		
		super (frame);		
		// initialize must run before UIStart, whose setText calls need the labels and buttons that
		// getbasePanel creates.
		initialize();
		UIStart();
	}

	private void UIStart() {
		localeInfo = SCSDiagsLocaleInfo.getInstance();
		
		secModNotAvailableTopLblStr = localeInfo.loadLabel("secModNotAvailableTopLbl");
		secModNotAvailableAudioTestBtnStr = localeInfo.loadLabel("secModNotAvailableAudioTest");	    	
		secModNotAvailablePrintTestBtnStr = localeInfo.loadLabel("secModNotAvailablePrintTest");	    	
	 	// Both version strings come from the language pack, so the shown version number is
	 	// whatever the pack supplies.
	 	secModNotAvailableDiagsVerLblStr = localeInfo.loadLabel("scsDiagsVersion");		
	 	secModNotAvailableDiagsVerValStr = localeInfo.loadLabel("scsDiagsVersionNo");	 	
		secModNotAvailableExitStr = localeInfo.loadLabel("secModNotAvailableExit");
		
		secModNotAvailableTopLbl.setText(secModNotAvailableTopLblStr);
		audioTestBtn.setText(secModNotAvailableAudioTestBtnStr);
		printTestBtn.setText(secModNotAvailablePrintTestBtnStr);

		secModNotAvailableDiagsVerLbl.setText(secModNotAvailableDiagsVerLblStr);
		secModNotAvailableDiagsVerVal.setText(secModNotAvailableDiagsVerValStr);
		exitBtn.setText(secModNotAvailableExitStr);
		
        log.info("UIStart(): labels loaded successfull from language pack");
	}

	/**
	 * This method initializes this
	 * 
	 * 
	 */
	private void initialize() {


		loadScaleFactor();
		
		// Example: at a screen height of 1080 the factor is 1.40625, placing an 886 x 436 dialog
		// at (267, 239).
		this.setBounds(Math.round(190 * scaleFactor), Math.round(170 * scaleFactor), 
				Math.round(630 * scaleFactor), Math.round(310 * scaleFactor));
		this.setContentPane(getbasePanel());
        this.setAlwaysOnTop(true);	      
        this.setTitle("Diagnostics -- No Security Module");
		// The window close box is ignored; the Exit button is what closes the dialog.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		 // The helpers are created after the panel is built, but they are used only inside click
		 // handlers, so they exist before any click can happen.
		 audioTest = new SCSAudioTest();
		 printTest = new SCSPrintTest();

	}

	 
	
	private void loadScaleFactor()
    {
        // get the screen height from toolkit and derive the scale factor from it.
        Toolkit toolkit = Toolkit.getDefaultToolkit ();
        Dimension scrnsize = toolkit.getScreenSize();
        int height = scrnsize.height;
        scaleFactor = (float) height / (float) 768;
        
    }
	
	/**
	 * This method initializes basePanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getbasePanel() {
		if (basePanel == null) {		
			
			// These labels are created inline rather than in lazy getters, so they exist only
			// after this method's first call, which UIStart relies on.
			secModNotAvailableDiagsVerVal = new JLabel();
			secModNotAvailableDiagsVerVal.setBounds(new Rectangle(Math.round(170 * scaleFactor), Math.round(200 * scaleFactor), Math.round(100 * scaleFactor), Math.round(25 * scaleFactor)));
			secModNotAvailableDiagsVerVal.setFont(new Font("Dialog", Font.BOLD,Math.round(12 * scaleFactor)));
			secModNotAvailableDiagsVerVal.setHorizontalAlignment(SwingConstants.LEFT);
			
			secModNotAvailableDiagsVerLbl = new JLabel();
			secModNotAvailableDiagsVerLbl.setBounds(new Rectangle(Math.round(60 * scaleFactor), Math.round(200 * scaleFactor), Math.round(100 * scaleFactor), Math.round(25 * scaleFactor)));
			secModNotAvailableDiagsVerLbl.setFont(new Font("Dialog", Font.BOLD,Math.round(12 * scaleFactor)));
			secModNotAvailableDiagsVerLbl.setHorizontalAlignment(SwingConstants.CENTER);

			secModNotAvailableTopLbl = new JLabel();
			secModNotAvailableTopLbl.setBounds(new Rectangle(Math.round(65 * scaleFactor), Math.round(35 * scaleFactor),Math.round(490 * scaleFactor),Math.round(39 * scaleFactor)));
			secModNotAvailableTopLbl.setFont(new Font("Dialog", Font.BOLD,Math.round(13 * scaleFactor)));
			secModNotAvailableTopLbl.setForeground(new Color(255, 0, 0));
			secModNotAvailableTopLbl.setHorizontalAlignment(SwingConstants.CENTER);
			
			
			basePanel = new JPanel();
			// With a null layout each component is placed only by its own setBounds, all scaled by
			// scaleFactor.
			basePanel.setLayout(null);
			basePanel.add(secModNotAvailableTopLbl, null);
			basePanel.add(getExitBtn(), null);			
			basePanel.add(secModNotAvailableDiagsVerLbl, null);	
			basePanel.add(secModNotAvailableDiagsVerVal, null);
			
			basePanel.add(getAudioTestBtn(), null);	
			basePanel.add(getPrintTestBtn(), null);
			
		}
		return basePanel;
	}
	
	
	/**
	 * This method initializes exitBtn
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getExitBtn() {
		if (exitBtn == null) {
			exitBtn = new JButton();
			exitBtn.setBounds(new Rectangle(Math.round(430 * scaleFactor), Math.round(180 * scaleFactor), Math.round(130 * scaleFactor), Math.round(50 * scaleFactor)));
			exitBtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Hides the dialog, then disposes it to release its window resources.
					setVisible(false);
					dispose();
					log.info("getExitBtn(): Exiting");
				}
			});
		}
		return exitBtn;
	}	
	
	/**
	 * This method initializes audioTestBtn
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getAudioTestBtn() {
		if (audioTestBtn == null) {
			audioTestBtn = new JButton();
			audioTestBtn.setBounds(new Rectangle(Math.round(150 * scaleFactor), Math.round(100 * scaleFactor), Math.round(140 * scaleFactor), Math.round(55 * scaleFactor)));
			audioTestBtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {							
					// testAudio runs synchronously inside this handler on the event thread; the
					// button stays disabled for its duration, and the button is re-enabled and the
					// cursor restored after it returns.
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));	
					audioTestBtn.setEnabled(false);
					audioTest.testAudio();	
					audioTestBtn.setEnabled(true);
					log.info("getAudioTestBtn(): Audio test success");
					setCursor(Cursor.getDefaultCursor());					
				}
			});
		}
		return audioTestBtn;
	}
	
	/**
	 * This method initializes printTestBtn
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getPrintTestBtn() {
		if (printTestBtn == null) {
			printTestBtn = new JButton();
			printTestBtn.setBounds(new Rectangle(Math.round(340 * scaleFactor), Math.round(100 * scaleFactor), Math.round(140 * scaleFactor), Math.round(55 * scaleFactor)));
			printTestBtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {			
					
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));	
					// Sends the helper's sample text to the device named POSPrinter1; like the
					// audio test it runs synchronously in the handler, but only the wait cursor is
					// shown and the button stays enabled.
					printTest.doTest("POSPrinter1", printTest.getSampleText());
					log.info("getprintTestBtn(): Print test success");
					setCursor(Cursor.getDefaultCursor());	
					
				}
			});
		}
		return printTestBtn;
	}


}

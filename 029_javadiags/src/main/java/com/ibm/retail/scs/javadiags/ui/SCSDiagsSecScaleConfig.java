/*
 * Shows a modal dialog with three mutually exclusive radio buttons for the security scale model.
 * It preselects the radio whose localized label equals the model string read from the security
 * controller. When Apply is confirmed, a digit model code is written to the scale and passed to
 * the main layout. Construction follows a fixed order: scale factor, component tree, localized
 * text, then button group and current model. UIStart and radioButtonInit use the radio and button
 * fields that only the getters create.
 */
package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityScale;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * This class provides the functionality to configure the choosen security scale
 *
 */
public class SCSDiagsSecScaleConfig extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	
	private JPanel configPanel = null;
	private JRadioButton radioFullLane = null;
	private JRadioButton radioScanBag = null;
	private JRadioButton radioKiosk = null;
	private JButton configApplyButton = null;
	private JButton configExitButton = null;
	
	private String configFullLaneLabel;
	private String configScanBagLabel;
	private String configKioskLabel;
	private String configExitButtonLabel;
	private String configApplyButtonLabel;
	private String configPanelLabel;
	private String secScaleModel;
	private String selectedModel;
	/**
	 * Apply assigns only the first three bytes; the same array is reused on each click and handed
	 * to both the scale and the main layout.
	 */
	private byte[] modelType = new byte [4];

	private Logger log = Logger.getLogger(getClass().getName());
	
	/**
	 * Field initializers run before the constructor body, so localeInfo is set before the four
	 * model labels below are loaded from it.
	 */
	SCSDiagsLocaleInfo localeInfo = SCSDiagsLocaleInfo.getInstance();
	SCSSecurityController securityController;
	SCSSecurityScale securityScale;
	
	/**
	 * These labels are compared with the controller's model string in radioButtonInit and are also
	 * shown in the Apply confirmation text.
	 */
	String secScaleFullLane = localeInfo.loadLabel("secScaleFullLane");
	String secScaleScanAndBag = localeInfo.loadLabel("secScaleScanAndBag");
	String secScaleKiosk = localeInfo.loadLabel("secScaleKiosk");
	String secScaleUnknown = localeInfo.loadLabel("secScaleUnknown");
	
	private float scaleFactor = 1;
	
	/**
	 * Initialise radio buttons
	 */
	private void radioButtonInit() {
       
		// The group is local, but each radio keeps its group through its button model, so
		// selecting one deselects the others for the life of the dialog.
		ButtonGroup radio = new ButtonGroup();
		radio.add(radioFullLane);
		radio.add(radioScanBag);
		radio.add(radioKiosk);
		
		// If a constructor or the model read throws, the exception is only logged, secScaleModel
		// stays null and no radio is preselected.
		try{
			securityController = new SCSSecurityController();
			securityScale = new SCSSecurityScale();
			secScaleModel = securityController.getSecurityScaleModel();
		}catch(Exception e)
		{
			log.info("SCSDiagsSecScaleConfig: Exception while creating instance of security controller or security scale");
		}	
		// These checks are independent rather than else-if; with distinct labels at most one
		// matches, and a model equal to no label leaves all three unselected.
		if(secScaleModel != null && secScaleModel.equals(secScaleFullLane)) {
			radioFullLane.setSelected(true);		
		}
		if(secScaleModel != null && secScaleModel.equals(secScaleScanAndBag)) {
			radioScanBag.setSelected(true);		
		}
		if(secScaleModel != null && secScaleModel.equals(secScaleKiosk)) {
			radioKiosk.setSelected(true);		
		}
		
	}

	/**
	 * Panel to configure Full Lane, Scan and Bag and Kiosk
	 * @return configPanel
	 */
	private JPanel getConfigPanel() {
		if (configPanel == null) {
			configPanel = new JPanel();
			configPanel.setLayout(null);
			configPanel.setBounds(new Rectangle(Math.round(30 * scaleFactor),Math.round(30 * scaleFactor), Math.round(390 * scaleFactor), Math.round(229 * scaleFactor)));
			// Loaded here rather than in UIStart because the titled border needs its text when the
			// panel is built.
			configPanelLabel = localeInfo.loadLabel("secScaleConfigPanel");
			configPanel.setBorder(BorderFactory.createTitledBorder(
	             BorderFactory.createBevelBorder(BevelBorder.RAISED),configPanelLabel,
	            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)), Color.black));				 
			configPanel.add(getRadioFullLane(), null);
			configPanel.add(getRadioScanBag(), null);
			configPanel.add(getRadioKiosk(), null);
		
		}
		return configPanel;
	}

	/**
	 * @return  Radio Full Lane configuration
	 */
	private JRadioButton getRadioFullLane() {
		if (radioFullLane == null) {
			radioFullLane = new JRadioButton();
			radioFullLane.setBounds(new Rectangle(Math.round(60 * scaleFactor),Math.round(50 * scaleFactor), Math.round(240 * scaleFactor), Math.round(21 * scaleFactor)));
			radioFullLane.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
		}
		return radioFullLane;
	}

	/**
	 * @return  Radio Scan and Bag configuration
	 */
	private JRadioButton getRadioScanBag() {
		if (radioScanBag == null) {
			radioScanBag = new JRadioButton();
			radioScanBag.setBounds(new Rectangle(Math.round(60 * scaleFactor), Math.round(110 * scaleFactor), Math.round(240 * scaleFactor), Math.round(21 * scaleFactor)));
			radioScanBag.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
		}
		return radioScanBag;
	}

	/**
	 * initialize the labels with the texts loaded from the locale info
	 */
	private void UIStart()
	{
		configFullLaneLabel = localeInfo.loadLabel("secScaleConfigFullLane");
		configScanBagLabel = localeInfo.loadLabel("secScaleConfigScanBag");
		configKioskLabel = localeInfo.loadLabel("secScaleConfigKiosk");
		configApplyButtonLabel = localeInfo.loadLabel("secScaleConfigApply");
		configExitButtonLabel = localeInfo.loadLabel("secScaleConfigExit");
		
		// These setters need the components built; initialize calls getJContentPane before UIStart
		// to ensure that.
		radioFullLane.setText(configFullLaneLabel);
		radioScanBag.setText(configScanBagLabel);
		radioKiosk.setText(configKioskLabel);
		configApplyButton.setText(configApplyButtonLabel);
		configExitButton.setText(configExitButtonLabel);
	}
	
	/**
	 * @return Radio Kiosk configuration
	 */
	private JRadioButton getRadioKiosk() {
		if (radioKiosk == null) {
			radioKiosk = new JRadioButton();
			radioKiosk.setBounds(new Rectangle(Math.round(60 * scaleFactor), Math.round(170 * scaleFactor), Math.round(239 * scaleFactor), Math.round(21 * scaleFactor)));
			radioKiosk.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
		}
		return radioKiosk;
	}

	/**
	 * @return config Apply button
	 */
	private JButton getConfigApplyButton() { 
		if (configApplyButton == null) {
			configApplyButton = new JButton();
			configApplyButton.setBounds(new Rectangle(Math.round(60 * scaleFactor), Math.round(292 * scaleFactor), Math.round(130 * scaleFactor), Math.round(45 * scaleFactor)));
			configApplyButton.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			configApplyButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) { 
					// With no radio selected this is the unknown-model label; answering Yes then
					// reaches the else branch below and writes nothing.
					selectedModel = selectedSecScaleType();
					int choice = JOptionPane.showConfirmDialog(SCSDiagsSecScaleConfig.this, localeInfo.loadLabel("SecScaleConfigurationMsg")+" "+selectedModel, localeInfo.loadDisplayString("SCSAlert"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null);
					// Closing the confirmation or answering No returns a value other than
					// YES_OPTION, so nothing is written.
					if(choice == JOptionPane.YES_OPTION) {
						// The radios share one group, so at most one model is chosen; with none
						// nothing is written.
						if(radioFullLane.isSelected()) {
							// Model codes are ASCII digit bytes: full lane '7','0','0', scan and
							// bag '5','0','0', kiosk '3','0','0'. Each char constant fits in a
							// byte, so the narrowing is exact.
							modelType[0]='7';  
							modelType[1]='0';
							modelType[2]='0';
							}
						else if(radioScanBag.isSelected()) {
							modelType[0]='5';  
							modelType[1]='0';
							modelType[2]='0';
							}
						else if(radioKiosk.isSelected()) {
							modelType[0]='3';  
							modelType[1]='0';
							modelType[2]='0';
							}
						else {
							log.info("getConfigApplyButton(): no security model selected");
							return;
						}
						try{
							// The scale is written first. If it throws, the main layout is not
							// updated and the failure is only logged.
							securityScale.setSecurityScaleModel(modelType);
							SCSDiagsMainLayout.setSecScaleTypeChanges(modelType);
							log.info("getConfigApplyButton(): security model changed successfully");
						}catch(IOException ioe) {
							log.error("requestWeightData() : IO Exception");
							log.error("Exception Trace: " + ioe);
						}catch(Exception ex) {
							log.error("requestWeightData() : General Exception ");
							log.error("Exception Trace: " + ex);
						}
					}
				}
			});
		}
		return configApplyButton;
	}	
	
	/**
	 *  @return config Exit button
	 */
	private JButton getConfigExitButton() { 
		if (configExitButton == null) {
			configExitButton = new JButton();
			configExitButton.setBounds(new Rectangle(Math.round(260 * scaleFactor), Math.round(292 * scaleFactor), Math.round(130 * scaleFactor), Math.round(45 * scaleFactor)));
			configExitButton.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			configExitButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Hides the dialog, then disposes it; the window's own close button reaches
					// the same end through DISPOSE_ON_CLOSE.
					setVisible(false);
					dispose();
					log.info("getConfigEcitButton(): exit button pressed");
				}
			});
		}
		return configExitButton;
	}

	/**
	 *  constructor
	 */
	public SCSDiagsSecScaleConfig(Frame parent) {
		// Passes the owner frame only; modality and the rest of the setup happen in initialize.
		super(parent);
		initialize();
	}

	/**
	 *  This method initializes this
	 */
	private void initialize() {
	
			// Must run before getJContentPane and setBounds, because all bounds and fonts multiply
			// by scaleFactor. With 1200 lines the factor is 1.5625, so the width 460 becomes
			// round(718.75) = 719.
			loadScaleFactor();
		
			// Set content pane
			this.setContentPane(getJContentPane());
				
			// Set this window's bounds
			this.setBounds(Math.round(250 * scaleFactor),
					Math.round(150 * scaleFactor), Math.round(460 * scaleFactor),
					Math.round(400 * scaleFactor));
			
		
		this.setName("configDialog");
		this.setTitle("Security Scale Configuration");
		// Set before the dialog is shown, so setVisible(true) blocks the caller until Exit or the
		// close button disposes it.
		this.setModal(true);
		this.setAlwaysOnTop(true);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// UIStart dereferences the radios and buttons, so it must follow
		// setContentPane(getJContentPane()).
		UIStart();
		// Runs last because grouping and preselecting need the radios already built; its selection
		// also decides the text of the first Apply confirmation.
		radioButtonInit();
	}

	/**
	 *  This method initializes jContentPane
	 *  @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setName("configMainPanel");
			jContentPane.add(getConfigPanel(), null);
			jContentPane.add(getConfigApplyButton(), null);
			jContentPane.add(getConfigExitButton(), null);
		}
		return jContentPane;
	}
	
	/**
	 *  Find Selected Scale Type
	 */
	private String selectedSecScaleType()
	{
		// Checks the radios in the same order as the Apply listener, so the confirmed label and
		// the written code always refer to the same model.
		String secScaleType="";
		if(radioFullLane.isSelected())
			secScaleType = secScaleFullLane;
		else if(radioScanBag.isSelected())
			secScaleType = secScaleScanAndBag;
		else if(radioKiosk.isSelected())
			secScaleType = secScaleKiosk;
		else
			secScaleType = secScaleUnknown;
		return secScaleType;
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

}

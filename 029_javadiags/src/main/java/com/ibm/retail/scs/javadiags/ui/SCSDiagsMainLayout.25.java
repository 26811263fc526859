package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSLights;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityScale;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.MaskFormatter;

import org.apache.log4j.Logger;

/**
 * Main diagnostics window. Widgets are created lazily by their getters and placed with absolute
 * bounds scaled by scaleFactor.
 */
public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String>{

    private JButton calScaleCalibrate = null;

    private String mainLightOnBtnLbl; 
    private String mainLightOffBtnLbl; 
    private String mainRedLightOnMsg; 
    private String mainRedLightOffMsg; 
   
    private Logger log = Logger.getLogger(this.getClass().getName());
    
    //Counter fields for incrementing/decrementing the spinner values
    
    private static int spin1Values = 0; 
    private static int spin2Values = 0; 
    
    private String spin1Txt = ""; 
    private String spin2Txt = "";
    private String tempSpinVal; //Temporary string to store the actual value of the spinners 
    
    //UI fields
    
    private JList mainListBox = null; 	        
    private JLabel mainTWRedLabel = null;       
    public DefaultListModel mainMessagesBox;     
    private SCSDiagsLocaleInfo localeInfo = null; 
    private JButton mainTWRedButton = null; 
    private static JTextField secScaleConfigCurrentValueTxt = null;  
    private JTextField secScaleMaxWeightTxt = null;  
    private MaskFormatter numeric; 
    /**
	 * This flag is set on socket availability errors 
	 */
	
	public static boolean exceptionFlag = false; 

	private JFormattedTextField secScaleSpin1Txt = null;

	private JButton secScaleSpin1UpButton = null;

	private JButton secScaleSpin1DownButton = null;
	
	private JButton secScaleSpin2UpButton = null;
	
	private JButton secScaleSpin2DownButton = null;

	private JFormattedTextField secScaleSpin2Txt = null;
	
	/**
	 * Used to resize window
	 */
	private static float scaleFactor = (float) 1.0;

	/**
	 * This method initializes mainTWRedButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getMainTWRedButton() {
		// Created on the first call only, and later calls return the same button with its single
		// listener.
		if (mainTWRedButton == null) {		
															
			mainTWRedButton = new JButton();
			mainTWRedButton.setBounds(new java.awt.Rectangle(Math.round(43*scaleFactor),Math.round(185*scaleFactor),
					Math.round(120*scaleFactor),Math.round(50*scaleFactor)));
			mainTWRedButton.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12*scaleFactor)));
			
			mainTWRedButton.addActionListener(new java.awt.event.ActionListener() { 

			public void actionPerformed(java.awt.event.ActionEvent e) {    
				try{
					// The branch is chosen by comparing the button text with the two label
					// strings, so the on and off labels must differ. If the text matches neither,
					// the click does nothing.
					if (mainLightOnBtnLbl.equals(mainTWRedButton.getText())){

                       SCSLights.toggleLight((byte) 65);
                       mainTWRedButton.setText(mainLightOffBtnLbl); 
               	       // The button label, the list message and the icon are changed only after
               	       // toggleLight returns. If it throws, the UI keeps its previous state.
               	       updateListMsg(mainMessagesBox,mainListBox,mainRedLightOnMsg,"MainMsg");
               	       mainTWRedLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/redOn.png")));
                       
			  		} 
					
				  else if (mainLightOffBtnLbl.equals(mainTWRedButton.getText())){
                      
					  SCSLights.toggleLight((byte) 57); 
                       mainTWRedButton.setText(mainLightOnBtnLbl); 
                       updateListMsg(mainMessagesBox,mainListBox,mainRedLightOffMsg,"MainMsg");
                       mainTWRedLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/redOff.png")));
		        
			  		}
			  	
				}catch(UnknownHostException uhe){
					log.error("UnknownHost Exception Trace ",uhe);
					// Only the socket-related failures set this shared flag. The general catch
					// below reports the error without setting it.
					exceptionFlag = true; 
					displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"
							+localeInfo.loadDisplayString("SCSRestartApp"));
					
				}catch(ConnectException ce){
					log.error("Connect Exception Trace ",ce);					
					exceptionFlag = true; 
					displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"
							+localeInfo.loadDisplayString("SCSRestartApp"));
					
				}catch(IOException ioe){
					log.error("IO Exception Trace ",ioe);	
					exceptionFlag = true; 
					displayError(localeInfo.loadDisplayString("SCSAlert"),localeInfo.loadDisplayString("SCSIOError")+"\n"
							+localeInfo.loadDisplayString("SCSRestartApp"));
					
				}catch(Exception exception){
					log.error("General Exception Trace ",exception);
					displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")+"\n"
							+localeInfo.loadDisplayString("SCSRestartApp"));
					
				}
		    }
		});
	  }
	
		return mainTWRedButton;
	}

	/**
	 * This method initializes secScaleConfigCurrentValueTxt	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getSecScaleConfigCurrentValueTxt() {
		// The field is static, so once one instance creates it, later instances reuse that same
		// component.
		if (secScaleConfigCurrentValueTxt == null) {
			secScaleConfigCurrentValueTxt = new JTextField();
			secScaleConfigCurrentValueTxt.setBounds(new java.awt.Rectangle(Math.round(7*scaleFactor),Math.round(65*scaleFactor),
					Math.round(194*scaleFactor),Math.round(25*scaleFactor)));
			secScaleConfigCurrentValueTxt.setHorizontalAlignment(javax.swing.JTextField.LEFT);
			secScaleConfigCurrentValueTxt.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, Math.round(14*scaleFactor)));
			// Read-only: this field is only for display.
			secScaleConfigCurrentValueTxt.setEditable(false);
		}
		return secScaleConfigCurrentValueTxt;
	}

	/**
	 * This method initializes secScaleMaxWeightTxt	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getSecScaleMaxWeightTxt() {
		if (secScaleMaxWeightTxt == null) {
			secScaleMaxWeightTxt = new JTextField();
			secScaleMaxWeightTxt.setBounds(new java.awt.Rectangle(Math.round(451*scaleFactor),Math.round(155*scaleFactor),
					Math.round(178*scaleFactor),Math.round(25*scaleFactor)));
			// Read-only: this field is only for display.
			secScaleMaxWeightTxt.setEditable(false);
			secScaleMaxWeightTxt.setHorizontalAlignment(javax.swing.JTextField.LEFT);
			secScaleMaxWeightTxt.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, Math.round(14*scaleFactor)));
		}
		return secScaleMaxWeightTxt;
	}

	/**
	 * This method initializes secScaleSpin1Txt	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	private JFormattedTextField getSecScaleSpin1Txt() {
		if (secScaleSpin1Txt == null) {
			try{
				// The same numeric field is reused by both spin fields. If the mask fails to
				// parse, the error is shown and the field is built with whatever numeric already
				// held.
				numeric = new MaskFormatter("##");
			}catch (ParseException e1) {
				displayError(localeInfo.loadDisplayString("SCSFormatError"), e1.toString());
			}
			secScaleSpin1Txt = new JFormattedTextField(numeric);
			secScaleSpin1Txt.setBounds(new java.awt.Rectangle(Math.round(115*scaleFactor),Math.round(105*scaleFactor),
					Math.round(45*scaleFactor),Math.round(38*scaleFactor)));
			secScaleSpin1Txt.setColumns(2);
			secScaleSpin1Txt.setHorizontalAlignment(javax.swing.JTextField.CENTER);
			secScaleSpin1Txt.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, Math.round(14*scaleFactor)));
			// The text starts at "00". Setting it here, after the listener is added below, would
			// trigger validateCalFields.
			secScaleSpin1Txt.setText("00");
			secScaleSpin1Txt.getDocument().addDocumentListener(new DocumentListener() {


				public void removeUpdate(DocumentEvent e) {
					// When the scale type is carousel, edits skip validation and leave the
					// calibrate button as it is.
					if (!SCSSecurityScale.isScaleTypeCarousel()) {
						validateCalFields();
					}
						
				}


				public void insertUpdate(DocumentEvent e) {
					if (!SCSSecurityScale.isScaleTypeCarousel()) {
						validateCalFields();
					}
				}


				public void changedUpdate(DocumentEvent e) {
					if (!SCSSecurityScale.isScaleTypeCarousel()) {
						validateCalFields();
					}
				}
			});
		}
		return secScaleSpin1Txt;
	}

	/**
	 * Runs on every edit of either spin field, so secScaleSpin2Txt and calScaleCalibrate must
	 * already exist before the first edit of secScaleSpin1Txt, including the setText("00") in its
	 * getter.
	 */
	private void validateCalFields(){
		spin1Txt = secScaleSpin1Txt.getText().trim();
		spin2Txt =  secScaleSpin2Txt.getText().trim();

		int val1,val2;
		
		// A blank field, for example after a mask edit cleared it, disables calibration so the
		// parse below never sees an empty string.
		if(spin1Txt.isEmpty() || spin2Txt.isEmpty()){
			calScaleCalibrate.setEnabled(false);
		}
		else{
			val1 = Integer.parseInt(spin1Txt);
			val2 = Integer.parseInt(spin2Txt);
	    	// Calibration is enabled once either value is above zero. This branch only ever
	    	// enables the button and never disables it.
	    	if(val1>0 || val2>0){    			
	    		calScaleCalibrate.setEnabled(true);
	    	}
	    	
		}
			
	}
	/**
	 * This method initializes secScaleSpin1UpButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSecScaleSpin1UpButton() {
		if (secScaleSpin1UpButton == null) {
			secScaleSpin1UpButton = new JButton();
			secScaleSpin1UpButton.setBounds(new java.awt.Rectangle(Math.round(65*scaleFactor),Math.round(85*scaleFactor),
					Math.round(50*scaleFactor),Math.round(38*scaleFactor)));
			secScaleSpin1UpButton.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/upTriangle.gif")));
			secScaleSpin1UpButton.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12*scaleFactor)));
			secScaleSpin1UpButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {


				    /*The default cal values are 00 and 00, user can change it as per his req
				     */	
				    if(!secScaleSpin1Txt.getText().isEmpty()){
				    	// The parse relies on the "##" mask keeping the text numeric. Only a
				    	// completely empty field is skipped.
				    	spin1Values = Integer.parseInt(secScaleSpin1Txt.getText().trim());
						// 99 wraps to 00. Otherwise the value goes up by one, and values below 10
						// are zero-padded, so 9 becomes "10" and 3 becomes "04".
						if(spin1Values == 99){
							spin1Values = 0;
							secScaleSpin1Txt.setText("0"+spin1Values);
						}
						else{
							spin1Values = spin1Values + 1;
							tempSpinVal = Integer.toString(spin1Values);
							if(Integer.parseInt(tempSpinVal)<10)
								secScaleSpin1Txt.setText("0"+tempSpinVal);
							else
								secScaleSpin1Txt.setText(tempSpinVal);
						}
				    }
				}
			});
		}
		return secScaleSpin1UpButton;
	}

	/**
	 * This method initializes secScaleSpin1DownButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSecScaleSpin1DownButton() {
		if (secScaleSpin1DownButton == null) {
			secScaleSpin1DownButton = new JButton();
			secScaleSpin1DownButton.setBounds(new java.awt.Rectangle(Math.round(65*scaleFactor),Math.round(125*scaleFactor),
					Math.round(50*scaleFactor),Math.round(38*scaleFactor)));
			secScaleSpin1DownButton.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/downTriangle.gif")));
			secScaleSpin1DownButton.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12*scaleFactor)));
			secScaleSpin1DownButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

				      /*The default cal values are 00 and 00, user can change it as per his req
				     */
				    
					if(!secScaleSpin1Txt.getText().isEmpty()){
						spin1Values = Integer.parseInt(secScaleSpin1Txt.getText().trim());
						// 0 wraps to 99. Otherwise the value goes down by one with zero padding,
						// so 10 becomes "09".
						if(spin1Values == 0){
							spin1Values = 99;
							secScaleSpin1Txt.setText(Integer.toString(spin1Values));
						}
						else{
							spin1Values = spin1Values - 1;
							tempSpinVal = Integer.toString(spin1Values);
							if(Integer.parseInt(tempSpinVal)<10)
								secScaleSpin1Txt.setText("0"+tempSpinVal);
							else
								secScaleSpin1Txt.setText(tempSpinVal);
							
						}
				    }
				}
			});
		}
		return secScaleSpin1DownButton;
	}
	
	/**
	 * This method initializes secScaleSpin2UpButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSecScaleSpin2UpButton() {
		if (secScaleSpin2UpButton == null) {
			secScaleSpin2UpButton = new JButton();
			secScaleSpin2UpButton.setBounds(new java.awt.Rectangle(Math.round(214*scaleFactor),Math.round(85*scaleFactor),
					Math.round(50*scaleFactor),Math.round(38*scaleFactor)));
			secScaleSpin2UpButton.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/upTriangle.gif")));
			secScaleSpin2UpButton.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12*scaleFactor)));
			secScaleSpin2UpButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
				   
				   /*The default cal values are 00 and 00, user can change it as per his req
				    */	
				   if(!secScaleSpin2Txt.getText().isEmpty()){ 	
				   	   
					   spin2Values =  Integer.parseInt(secScaleSpin2Txt.getText().trim());
					   String prefix = "0";
					   int incrementUnit = 1; // if scale is in lbs then mag value should be incr  by 1
					   int maxLimit = 99; // limit for lbs scale depends on scale max limit  
					   int maxDigits = 2;
					   int noDigits;
					   // Metric mode changes the step, the upper limit and the padded width
					   // together, so these four values must stay consistent.
					   if(SCSSecurityScale.isMetricFlag()){  // check for kgs or lbs
						   prefix = "00";
						   incrementUnit = 5;  // if scale is in kgs then mag value should be incr  by 5
						   maxLimit = 999; // limit for kgs scale depends on scale max limit
						   maxDigits = 3;
					   }
					   // Wraps to zero instead of passing the limit. For example, in pounds 99 + 1
					   // > 99 gives "00", and in metric 995 + 5 > 999 gives "000".
					   if((spin2Values + incrementUnit) > maxLimit){
						   spin2Values = 0;
						   secScaleSpin2Txt.setText(prefix+spin2Values);
					   }   
					   else{
						   spin2Values = spin2Values + incrementUnit;
						   tempSpinVal = Integer.toString(spin2Values);
						   
						   // Left-pads with zeros up to maxDigits. For example, 5 in pounds
						   // becomes "05" and 45 in metric becomes "045". The loop counts up to
						   // maxDigits exactly.
						   noDigits = tempSpinVal.length();
						   prefix = "";
						   while(noDigits!=maxDigits){
							   noDigits = noDigits +1;
							   prefix = "0"+prefix;
						   }
						   secScaleSpin2Txt.setText(prefix+tempSpinVal);
					   }
				   }
				}
			});

		}
		return secScaleSpin2UpButton;
	}
	
	/**
	 * This method initializes secScaleSpin2DownButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSecScaleSpin2DownButton() {
		if (secScaleSpin2DownButton == null) {
			secScaleSpin2DownButton = new JButton();
			secScaleSpin2DownButton.setBounds(new java.awt.Rectangle(Math.round(214*scaleFactor),Math.round(125*scaleFactor),
					Math.round(50*scaleFactor),Math.round(38*scaleFactor)));
			secScaleSpin2DownButton.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/downTriangle.gif")));
			secScaleSpin2DownButton.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12*scaleFactor)));
			secScaleSpin2DownButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					int noDigits;
				    /*The default cal values are 00 and 00, user can change it as per his req
				     */
				   if(!secScaleSpin2Txt.getText().isEmpty()){ 
					   spin2Values = Integer.parseInt(secScaleSpin2Txt.getText().trim());
					   String prefix = "0";
					   int decrementUnit = 1; // if scale is in lbs then mag value should be decre  by 1
					   int minLimit = 0;   // limit for lbs scale depends on scale min limit
					   int maxDigits = 2;
					   // Metric mode changes only the step and the padded width here, and the
					   // lower limit stays 0.
					   if(SCSSecurityScale.isMetricFlag()){  // check for kgs or lbs
						   prefix = "00";
						   decrementUnit = 5;  // if scale is in kgs then mag value should be decre  by 5
						   maxDigits = 3;
					   }
					   // Going below zero wraps to 999 whether or not the scale is metric.
					   if((spin2Values - decrementUnit) < minLimit ){
						   spin2Values = 999;
						   secScaleSpin2Txt.setText(Integer.toString(spin2Values));
					   }
					   else{
						   spin2Values = spin2Values - decrementUnit;
						   tempSpinVal = Integer.toString(spin2Values);
						   
						   // Pads with zeros as in the up button. For example, 10 - 5 = 5 in
						   // metric becomes "005".
						   noDigits = tempSpinVal.length();
						   prefix = "";
						   while(noDigits!=maxDigits){
							   noDigits = noDigits +1;
							   prefix = "0"+prefix;
						   }
						   secScaleSpin2Txt.setText(prefix+tempSpinVal);
					   }  
				   }
				}
			});

		}
		return secScaleSpin2DownButton;
	}
	
	/**
	 * This method initializes secScaleSpin2Txt	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	private JFormattedTextField getSecScaleSpin2Txt() {
		if (secScaleSpin2Txt == null) {
			
			try{
				numeric = new MaskFormatter("##");
			}catch (ParseException e) {
				// This message is a fixed English string, while spin field 1 reports a localized
				// string.
				displayError("Format Error", e.toString());
			}
		
			secScaleSpin2Txt = new JFormattedTextField(numeric);
			secScaleSpin2Txt.setBounds(new java.awt.Rectangle(Math.round(170*scaleFactor),Math.round(105*scaleFactor),
					Math.round(45*scaleFactor),Math.round(38*scaleFactor)));
			secScaleSpin2Txt.setHorizontalAlignment(javax.swing.JTextField.CENTER);
			// There is no setColumns call here, unlike spin field 1. The document listener is
			// added after this setText, so the initial "00" does not trigger validation.
			secScaleSpin2Txt.setText("00");
			secScaleSpin2Txt.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, Math.round(14*scaleFactor)));
			secScaleSpin2Txt.getDocument().addDocumentListener(new DocumentListener() {

				public void removeUpdate(DocumentEvent e) {
					if (!SCSSecurityScale.isScaleTypeCarousel()) {
						validateCalFields();
					}
						
				}

				
				public void insertUpdate(DocumentEvent e) {
					if (!SCSSecurityScale.isScaleTypeCarousel()) {
						validateCalFields();
					}
				}

				public void changedUpdate(DocumentEvent e) {
					if (!SCSSecurityScale.isScaleTypeCarousel()) {
						validateCalFields();
					}
				}
			});
			
		}
		return secScaleSpin2Txt;
	}
	
}

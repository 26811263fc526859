package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSConveyor;
import com.ibm.retail.scs.javadiags.helper.SCSLights;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Main diagnostics window. Holds lazily created buttons and text fields whose
 * action listeners drive lights and conveyors and report errors.
 */
@SuppressWarnings("serial")
public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {		
	//button labels and messages
	private String mainLightOnBtnLbl;
	private String mainLightOffBtnLbl;
	private String mainGreenLightOnMsg;
	private String mainGreenLightOffMsg;
	private String mainYellowLightOnMsg;
	private String mainYellowLightOffMsg;
	private String mainLaneLightOnMsg;
	private String mainLaneLightOffMsg;
	private String errorInvalidBeltDirectionMsgStr;
	private String errorMsgTitleStr;
	
	private Logger log = Logger.getLogger(getClass().getName());
	
	//message list boxes and light icons
	private JList mainListBox = null;
	private JList secModMessageBox = null;
	private JLabel mainLLLabel = null;
	private JLabel mainTWGreenLabel = null;
	private JLabel mainTWYellowLabel = null;
	public DefaultListModel mainMessagesBox;
	public DefaultListModel secScaleMessagesBox;
	
	private SCSDiagsLocaleInfo localeInfo = null;
	
	//Coupon printing
	private JTextField couponTopRowTxt = null;						//top line of text to be printed
	private JTextField couponBottomRowTxt = null;					//bottom line of text to be printed
	
	//Main scale lights and messages listbox
	private JButton mainLaneLightButton = null;						//turn light on and off
	private JButton mainTWGreenButton = null;						//turn light on and off
	private JButton mainTWYellowButton = null;						//turn light on and off
	
	//Secondary scale conveyor
	private JButton secModRearConveyorReverseBtn = null;		//Rear conveyor reverse
	
	//conveyor
	private SCSConveyor conveyorBelt;
	
	/**
	 * Shared by every instance and set from the Swing event thread; it is set only by host,
	 * connect and IO failures.
	 */
	public static boolean exceptionFlag = false;
	
	/**
	 * Static, so every window built after a change uses the new factor; components already created
	 * keep the bounds they got when first built.
	 */
	private static float scaleFactor = 1.0f;//size factor of the diags window
	
	/**
	 * This method initializes secModRearConveyorReverseBtn
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getSecModRearConveyorReverseBtn() {
		// Created once and cached in the field, so repeated calls return the same button with a
		// single action listener; every size, position and font size is multiplied by scaleFactor
		// and rounded.
		if (secModRearConveyorReverseBtn == null) {
			secModRearConveyorReverseBtn = new JButton();
			// With scaleFactor 1.5 the button sits at x 21, y 209 (138.5 rounds up) and is 180 by
			// 75.
			secModRearConveyorReverseBtn.setBounds(new Rectangle(Math.round(14*scaleFactor), Math.round(139*scaleFactor), Math.round(120*scaleFactor), Math.round(50*scaleFactor)));
			secModRearConveyorReverseBtn.setFont(new Font("Dialog",Font.BOLD,Math.round(12*scaleFactor)));
					
			secModRearConveyorReverseBtn.addActionListener(new ActionListener() { 
								
				@Override
				public void actionPerformed(ActionEvent e) {
										
					try{	
						//move the rear conveyor belt in the reverse direction
						boolean invalidDirection = conveyorBelt.sendConveyorCMD("REAR_CONVEYOR", (byte) 51);
						
						
						//if the belts were not moved in reverse
						if(!invalidDirection){
							
								//print message
								String message = localeInfo.loadLabel("rearConveyorReverseMsg");
								updateListMsg(secScaleMessagesBox, secModMessageBox, message, "SecMsg");
														
						}else{
							//print message
							String message = localeInfo.loadLabel("frontConveyorStoppedMsg");
							updateListMsg(secScaleMessagesBox, secModMessageBox, message, "SecMsg");
							message = localeInfo.loadLabel("rearConveyorStoppedMsg");
							updateListMsg(secScaleMessagesBox, secModMessageBox, message, "SecMsg");
							
							SCSDiagsErrorHandler.showErrorMsg(errorMsgTitleStr, errorInvalidBeltDirectionMsgStr);
						}
					}catch (UnknownHostException uhe) {
				     	
						log.error("UnknownHost Exception Trace ", uhe);
						
						//set exception flag
						exceptionFlag=true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")
										+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (ConnectException ce) {
					
						log.error("Connect Exception Trace ", ce);
						//set exception flag
						exceptionFlag=true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")
								+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
				     
					 } catch (IOException ioe) {
						 
						 log.error("IO Exception Trace ", ioe);
						 //set exception flag
						 exceptionFlag=true;
						 displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")
								+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
						 
					 } catch (Exception exception) {
						    
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")
									+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							
					}
				}
			});
		}
		return secModRearConveyorReverseBtn;
	}
		
	/**
	 * This method initializes couponTopRowTxt	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getCouponTopRowTxt() {
		if (couponTopRowTxt == null) {
			couponTopRowTxt = new JTextField();
			// The top and bottom coupon fields share x and height; the top one is 171 wide while
			// the bottom one is 170.
			couponTopRowTxt.setBounds(new Rectangle(Math.round(180*scaleFactor), Math.round(50*scaleFactor), Math.round(171*scaleFactor), Math.round(25*scaleFactor)));
			// Not editable, so the coupon text can only be set from code.
			couponTopRowTxt.setEditable(false);
			couponTopRowTxt.setFont(new Font("Dialog",Font.PLAIN,Math.round(14*scaleFactor)));

		}
		return couponTopRowTxt;
	}

	/**
	 * This method initializes couponBottomRowTxt	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getCouponBottomRowTxt() {
		if (couponBottomRowTxt == null) {
			couponBottomRowTxt = new JTextField();
			couponBottomRowTxt.setBounds(new Rectangle(Math.round(180*scaleFactor), Math.round(90*scaleFactor), Math.round(170*scaleFactor), Math.round(25*scaleFactor)));
			couponBottomRowTxt.setEditable(false);
			couponBottomRowTxt.setFont(new Font("Dialog",Font.PLAIN,Math.round(14*scaleFactor)));
		}
		return couponBottomRowTxt;
	}


	/**
	 * This method initializes mainLaneLightButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getMainLaneLightButton() {

		if (mainLaneLightButton == null) {
			
			mainLaneLightButton = new JButton();
			
			//if the Columbia model
		    if(SCSSecurityController.isColumbiaModel() && SCSDiagsMainLayout.isConveyorUnitController()){	    	
		    	mainLaneLightButton.setBounds(new Rectangle(Math.round(7*scaleFactor), Math.round(125*scaleFactor), Math.round(120*scaleFactor), Math.round(50*scaleFactor)));
		    }else{
			   mainLaneLightButton.setBounds(new Rectangle(Math.round(7*scaleFactor), Math.round(148*scaleFactor), Math.round(120*scaleFactor), Math.round(50*scaleFactor)));
		    }
			mainLaneLightButton.setFont(new Font("Dialog",Font.BOLD,Math.round(12*scaleFactor)));		
								
			mainLaneLightButton.addActionListener(new ActionListener() { 
									
				@Override
				public void actionPerformed(ActionEvent e) {
			 											
					try{
						//if the light is to be turned on
						if(mainLightOnBtnLbl.equals(mainLaneLightButton.getText())){
																	
							//turn the white light on
							SCSLights.toggleLight((byte) 49);
																
							//set label
							mainLaneLightButton.setText(mainLightOffBtnLbl);
							
							//print message
							updateListMsg(mainMessagesBox, mainListBox, mainLaneLightOnMsg, "MainMsg");
							
							//set the icon						
							mainLLLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/whiteOn.png")));
							
										
						}else if(mainLightOffBtnLbl.equals(mainLaneLightButton.getText())){
							
							//turn the white light off						
							SCSLights.toggleLight((byte) 48);
																
							//set label
							mainLaneLightButton.setText(mainLightOnBtnLbl);
							
							//print message
							updateListMsg(mainMessagesBox, mainListBox, mainLaneLightOffMsg, "MainMsg");
							
							//set the icon
							mainLLLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/whiteOff.png")));						
							
						}
					}catch (UnknownHostException uhe) {
					     	
						log.error("UnknownHost Exception Trace ", uhe);
						
						//set exception flag
						exceptionFlag=true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")
										+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (ConnectException ce) {
					
						log.error("Connect Exception Trace ", ce);
						//set exception flag
						exceptionFlag=true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")
								+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
				     
					 } catch (IOException ioe) {
						 
						 log.error("IO Exception Trace ", ioe);
						 //set exception flag
						 exceptionFlag=true;
						 displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")
								+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							
					 } catch (Exception exception) {
						    
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")
									+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
								
					}
				}
			});
		}
		return mainLaneLightButton;
	}
	
	/**
	 * This method initializes mainTWGreenButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getMainTWGreenButton() {
		if (mainTWGreenButton == null) {
			mainTWGreenButton = new JButton();
			mainTWGreenButton.setBounds(new Rectangle(Math.round(43*scaleFactor), Math.round(76*scaleFactor), Math.round(120*scaleFactor), Math.round(50*scaleFactor)));
			mainTWGreenButton.setFont(new Font("Dialog",Font.BOLD,Math.round(12*scaleFactor)));
			mainTWGreenButton.addActionListener(new ActionListener() { 
				
				@Override
				public void actionPerformed(ActionEvent e) {
											
					try{
						//if the light is to be turned on
						if(mainLightOnBtnLbl.equals(mainTWGreenButton.getText())){
							//turn the green light on
							SCSLights.toggleLight((byte) 55);
																	
							//set label
							mainTWGreenButton.setText(mainLightOffBtnLbl);
								
							//print message
							updateListMsg(mainMessagesBox, mainListBox, mainGreenLightOnMsg, "MainMsg");
							
							//set the icon						
							mainTWGreenLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/greenOn.png")));
								
						}else if(mainLightOffBtnLbl.equals(mainTWGreenButton.getText())){
								
							//turn the green light off						
							SCSLights.toggleLight((byte) 54);
																	
							//set label
							mainTWGreenButton.setText(mainLightOnBtnLbl);
								
							//print message
							updateListMsg(mainMessagesBox, mainListBox, mainGreenLightOffMsg, "MainMsg");
							
							//set the icon
							mainTWGreenLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/greenOff.png")));
								
						}
					}catch (UnknownHostException uhe) {
					     	
						log.error("UnknownHost Exception Trace ", uhe);
						
						//set exception flag
						exceptionFlag=true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")
										+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (ConnectException ce) {
					
						log.error("Connect Exception Trace ", ce);
						//set exception flag
						exceptionFlag=true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")
								+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
				     
					 } catch (IOException ioe) {
						 
						 log.error("IO Exception Trace ", ioe);
						 //set exception flag
						 exceptionFlag=true;
						 displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")
								+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							
					 } catch (Exception exception) {
						    
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")
									+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
								
					}
				}
			});
		}
		return mainTWGreenButton;
	}
	
	/**
	 * This method initializes mainTWYellowButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getMainTWYellowButton() {
		if (mainTWYellowButton == null) {
			mainTWYellowButton = new JButton();
			mainTWYellowButton.setBounds(new Rectangle(Math.round(43*scaleFactor), Math.round(295*scaleFactor), Math.round(120*scaleFactor), Math.round(50*scaleFactor)));
			mainTWYellowButton.setFont(new Font("Dialog",Font.BOLD,Math.round(12*scaleFactor)));
			mainTWYellowButton.addActionListener(new ActionListener() { 
				
				@Override
				public void actionPerformed(ActionEvent e) {
											
					try{
						//if the light is to be turned on
						if(mainLightOnBtnLbl.equals(mainTWYellowButton.getText())){
							//turn the yellow light on
							SCSLights.toggleLight((byte) 52);
																	
							//set label
							mainTWYellowButton.setText(mainLightOffBtnLbl);
								
							//print message
							updateListMsg(mainMessagesBox, mainListBox, mainYellowLightOnMsg, "MainMsg");
							
							//set the icon						
							mainTWYellowLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/yellowOn.png")));
																	
						}else if(mainLightOffBtnLbl.equals(mainTWYellowButton.getText())){
							
							//turn the yellow light off						
							SCSLights.toggleLight((byte) 51);
																	
							//set label
							mainTWYellowButton.setText(mainLightOnBtnLbl);
								
							//print message
							updateListMsg(mainMessagesBox, mainListBox, mainYellowLightOffMsg, "MainMsg");
							
							//set the icon
							mainTWYellowLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/yellowOff.png")));
								
						}
					}catch (UnknownHostException uhe) {
					     	
						log.error("UnknownHost Exception Trace ", uhe);
						
						//set exception flag
						exceptionFlag=true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")
										+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (ConnectException ce) {
					
						log.error("Connect Exception Trace ", ce);
						//set exception flag
						exceptionFlag=true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")
								+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
				     
					 } catch (IOException ioe) {
						 
						 log.error("IO Exception Trace ", ioe);
						 //set exception flag
						 exceptionFlag=true;
						 displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")
								+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							
					 } catch (Exception exception) {
						    
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")
									+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
								
					}
				}
			});
		}
		return mainTWYellowButton;
	}

}

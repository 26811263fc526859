package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSCurtain;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Main diagnostics window for the curtain tests. Each test button swaps the column headers of the
 * front and rear tables to suit its test, then starts the test on curtainDevice.
 */
public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {
	
	private Logger log = Logger.getLogger(getClass().getName()) ;
	
	private SCSDiagsLocaleInfo localeInfo = null ;
	private JButton normalTestRCurtBtn = null;
	private JButton minMaxTestBtn = null ;
	private JButton minMaxFCurtBtn = null ;
	private JButton minMaxRCurtBtn = null ;

	private JLabel fCurtHeaderLbl = null ;
	private JLabel rCurtHeaderLbl = null ;
	
	/**
	 * Each header array always holds five entries; every button handler indexes 0 to 4 directly,
	 * so all of them must be filled before any button is clicked.
	 */
	private JLabel fCurtColHeaders[] = new JLabel[5] ;
	private JLabel rCurtColHeaders[] = new JLabel[5] ;
	
	private SCSCurtain curtainDevice;
	
	
	private String curtainDetNoStr ;
	private String curtainWIRStr ;
	private String curtainNoIRStr ;
	private String curtainDiffStr ;
	private String curtainStatusStr ;
	private String curtainMinStr ;
	private String curtainMaxStr ;
	
	/**
	 * Static, so the flag is shared by every instance and is never reset in this class once set to
	 * true.
	 */
	public static boolean exceptionFlag = false ;
	
	/**
	 * Every bound and font size is multiplied by this and rounded. At 1.25, a button at x 108
	 * width 94 becomes x 135 width 118 (117.5 rounds up), and the 12 point font becomes 15.
	 */
	private static float scaleFactor = 1.00f ;
	
	
	
	
	/**
	 * Lazily creates the button on first call and returns the same instance afterwards, so
	 * listeners are registered only once.
	 */
	private JButton getNormalTestRCurtBtn() {
		if (normalTestRCurtBtn == null) {
			
			normalTestRCurtBtn = new JButton();
			
			// Placed at x 108, which is the same spot as minMaxRCurtBtn; only one of the two is
			// expected to be visible at a time.
			normalTestRCurtBtn.setBounds(new Rectangle(Math.round(108*scaleFactor), Math.round(63*scaleFactor), Math.round(94*scaleFactor), Math.round(38*scaleFactor)));
			normalTestRCurtBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
					
			
			//registers the click listener
			normalTestRCurtBtn.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					
					//perform the action later on the event dispatch thread
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							try {
								fCurtHeaderLbl.setText(localeInfo.loadLabel("FrontCurtain")) ;	
								rCurtHeaderLbl.setText(localeInfo.loadLabel("RearCurtain")) ;
								
								// The normal test uses all five columns, with its own headers in
								// each.
								fCurtColHeaders[0].setText(curtainDetNoStr);
								fCurtColHeaders[1].setText(curtainWIRStr);
								fCurtColHeaders[2].setText(curtainNoIRStr);
								fCurtColHeaders[3].setText(curtainDiffStr );
								fCurtColHeaders[4].setText(curtainStatusStr);
								
								rCurtColHeaders[0].setText(curtainDetNoStr);
								rCurtColHeaders[1].setText(curtainWIRStr);
								rCurtColHeaders[2].setText(curtainNoIRStr);
								rCurtColHeaders[3].setText(curtainDiffStr );
								rCurtColHeaders[4].setText(curtainStatusStr);
								
								// The headers are set before the device call, so they show even
								// when the call throws; a failure leaves the new headers in place
								// with the error dialog shown over them.
								curtainDevice.initNormalTestRCurtain();
							}	catch (UnknownHostException uhe) {		
								log.error("UnknownHost Exception Trace ", uhe);
								// Only the network and IO failures set exceptionFlag; the general
								// catch below leaves it unchanged, so the flag marks a lost
								// connection rather than any failure.
								exceptionFlag = true ;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (ConnectException ce) {
								log.error("Connect Exception Trace ", ce);
								exceptionFlag = true ;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (IOException ioe) {
								log.error("IO Exception Trace ", ioe);
								exceptionFlag = true ;
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (Exception exception) { 
								log.error("General Exception Trace ", exception);
								displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							}
						}} );		 			           
				}
			});
		}
		return normalTestRCurtBtn;
	}
	
	
	
	/**  
	 * This method initializes minMaxTestBtn	 
	 * 	
	 * @return javax.swing.JButton	
	 */  
	private JButton getMinMaxTestBtn() {
		if (minMaxTestBtn == null) {
			
			minMaxTestBtn = new JButton();
			
			// Spans the width of both curtain buttons below it: 7 plus 195 ends at 202, as does
			// 108 plus 94.
			minMaxTestBtn.setBounds(new Rectangle(Math.round(7*scaleFactor), Math.round(10*scaleFactor), Math.round(195*scaleFactor), Math.round(38*scaleFactor)));
			
			minMaxTestBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			minMaxTestBtn.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) { 
					
					//perform the action later on the event dispatch thread
					SwingUtilities.invokeLater(new Runnable() {
				         public void run() {
				          try {
								
									// Baltimore and Columbia models label the two tables as
									// curtain and sensors instead of front and rear. The same
									// choice is made again after the column headers, so the final
									// text is decided by that second block.
									if (SCSSecurityController.isBaltimoreModel() || SCSSecurityController.isColumbiaModel()) {
										fCurtHeaderLbl.setText(localeInfo.loadLabel("Curtain")) ;	
										rCurtHeaderLbl.setText(localeInfo.loadLabel("Sensors")) ;
									} else {
										fCurtHeaderLbl.setText(localeInfo.loadLabel("FrontCurtain")) ;	
										rCurtHeaderLbl.setText(localeInfo.loadLabel("RearCurtain")) ;
									}
									
									fCurtColHeaders[2].setText(curtainDetNoStr );
									fCurtColHeaders[3].setText(curtainMinStr );
									fCurtColHeaders[4].setText(curtainMaxStr);
									
									rCurtColHeaders[2].setText(curtainDetNoStr );
									rCurtColHeaders[3].setText(curtainMinStr );
									rCurtColHeaders[4].setText(curtainMaxStr);
									
									fCurtColHeaders[0].setText("") ;
									fCurtColHeaders[1].setText("") ;
									
									rCurtColHeaders[0].setText("") ;
									rCurtColHeaders[1].setText("") ;
									
									if (SCSSecurityController.isBaltimoreModel() || SCSSecurityController.isColumbiaModel()) {
										fCurtHeaderLbl.setText(localeInfo.loadLabel("Curtain")) ;	
										rCurtHeaderLbl.setText(localeInfo.loadLabel("Sensors")) ;
									} else {
										fCurtHeaderLbl.setText(localeInfo.loadLabel("FrontCurtain")) ;	
										rCurtHeaderLbl.setText(localeInfo.loadLabel("RearCurtain")) ;
									}
									
									// Starts the combined min and max test; a failure here is
									// reported with the same dialog and flag rules as the normal
									// test.
									curtainDevice.initMinMaxTest();
						
				}	catch (UnknownHostException uhe) {		
										log.error("UnknownHost Exception Trace ", uhe);
										exceptionFlag = true ;
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (ConnectException ce) {
										log.error("Connect Exception Trace ", ce);
										exceptionFlag = true ;
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (IOException ioe) {
										log.error("IO Exception Trace ", ioe);
										exceptionFlag = true ;
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (Exception exception) { 
										log.error("General Exception Trace ", exception);
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} 
					
				}} );
				}
			}); 
		}
		return minMaxTestBtn;
	}
	
	
	/**  
	 * This method initializes minMaxFCurtBtn	 
	 * 	
	 * @return javax.swing.JButton	
	 */  
	private JButton getMinMaxFCurtBtn() {
		if (minMaxFCurtBtn == null) {
			
			minMaxFCurtBtn = new JButton();
			
			// Placed at x 7 in the same row as the rear curtain buttons at x 108, leaving a gap of
			// 7 between them.
			minMaxFCurtBtn.setBounds(new Rectangle(Math.round(7*scaleFactor), Math.round(63*scaleFactor), Math.round(94*scaleFactor), Math.round(38*scaleFactor)));
			minMaxFCurtBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			
			//registers the click listener
			minMaxFCurtBtn.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) { 
					
					//perform the action later on the event dispatch thread
					SwingUtilities.invokeLater(new Runnable() {
				         public void run() {
				          try {
								fCurtHeaderLbl.setText(localeInfo.loadLabel("FrontCurtain")) ;	
								rCurtHeaderLbl.setText(localeInfo.loadLabel("RearCurtain")) ;
								
								fCurtColHeaders[2].setText(curtainDetNoStr );
								fCurtColHeaders[3].setText(curtainMinStr );
								fCurtColHeaders[4].setText(curtainMaxStr);
								rCurtColHeaders[2].setText(curtainDetNoStr);
								rCurtColHeaders[3].setText(curtainMinStr );
								rCurtColHeaders[4].setText(curtainMaxStr);
										
										fCurtColHeaders[0].setText("") ;
										fCurtColHeaders[1].setText("") ;
										rCurtColHeaders[0].setText("") ;
										rCurtColHeaders[1].setText("") ;
										
										// Runs the min and max test for the front curtain only;
										// the rear table still gets its headers so both tables
										// match.
										curtainDevice.initMinMaxTestFrCurtain();
						
				}	catch (UnknownHostException uhe) {		
										log.error("UnknownHost Exception Trace ", uhe);
										exceptionFlag = true ;
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (ConnectException ce) {
										log.error("Connect Exception Trace ", ce);
										exceptionFlag = true ;
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (IOException ioe) {
										log.error("IO Exception Trace ", ioe);
										exceptionFlag = true ;
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (Exception exception) { 
										log.error("General Exception Trace ", exception);
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} 
					  
				}} );
				}
			}); 
		}
		return minMaxFCurtBtn;
	}
	
	
	/**  
	 * This method initializes minMaxRCurtBtn	 
	 * 	
	 * @return javax.swing.JButton	
	 */  
	private JButton getMinMaxRCurtBtn() {
		if (minMaxRCurtBtn == null) {
			
			minMaxRCurtBtn = new JButton();
			
			minMaxRCurtBtn.setBounds(new Rectangle(Math.round(108*scaleFactor), Math.round(63*scaleFactor), Math.round(94*scaleFactor), Math.round(38*scaleFactor)));
			minMaxRCurtBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
			
			
			//registers the click listener
			minMaxRCurtBtn.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					
					//perform the action later on the event dispatch thread
					SwingUtilities.invokeLater(new Runnable() {
				         public void run() {
				          try {
							fCurtHeaderLbl.setText(localeInfo.loadLabel("FrontCurtain")) ;	
							rCurtHeaderLbl.setText(localeInfo.loadLabel("RearCurtain")) ;
							
							fCurtColHeaders[2].setText(curtainDetNoStr);
							fCurtColHeaders[3].setText(curtainMinStr );
							fCurtColHeaders[4].setText(curtainMaxStr);
							rCurtColHeaders[2].setText(curtainDetNoStr);
							rCurtColHeaders[3].setText(curtainMinStr );
							rCurtColHeaders[4].setText(curtainMaxStr);
							
							fCurtColHeaders[0].setText("") ;
							fCurtColHeaders[1].setText("") ;
							rCurtColHeaders[0].setText("") ;
							rCurtColHeaders[1].setText("") ;
							
							
							// Runs the min and max test for the rear curtain only, after the
							// headers have been set for both tables.
							curtainDevice.initMinMaxTestRCurtain();
						
				}	catch (UnknownHostException uhe) {		
										log.error("UnknownHost Exception Trace ", uhe);
										exceptionFlag = true ;
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (ConnectException ce) {
										log.error("Connect Exception Trace ", ce);
										exceptionFlag = true ;
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (IOException ioe) {
										log.error("IO Exception Trace ", ioe);
										exceptionFlag = true ;
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} catch (Exception exception) { 
										log.error("General Exception Trace ", exception);
										displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
							} 
					
				}} );
				}
			}); 
		}
		return minMaxRCurtBtn;
	}

}

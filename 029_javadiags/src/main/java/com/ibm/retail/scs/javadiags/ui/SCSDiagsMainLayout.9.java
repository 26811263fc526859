package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSCurtain;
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * Main diagnostics window that lays out the curtain result tables and test/conveyor buttons and
 * listens for socket messages as String.
 */
public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {
    
	private String curtainFrontConveyorStr, curtainRearConveyorStr,
	curtainDetNoStr, curtainWIRStr, curtainNoIRStr, curtainDiffStr, curtainStatusStr;

	/**
	 * The logger is named after the runtime class, so a subclass logs under its own name.
	 */
	private Logger log = Logger.getLogger(this.getClass().getName());

	/**
	 * This must be set before the conveyor panels or any button handler runs, because they read
	 * labels from it without a null check.
	 */
	private SCSDiagsLocaleInfo  localeInfo  = null;	

	//JPanels
	private JPanel  frontCutainPanel = null; 	
	/**
	 * Each panel and button field is built lazily by its getter and reused afterwards, so the
	 * getters can be called repeatedly without adding duplicate components.
	 */
	private JPanel  normalTestPanel = null;
	private JPanel  minMaxTestPanel = null;
	private JPanel  frontConveyorPanel = null;
	private JPanel  rearConveyorPanel = null;
	
	//Buttons
	private JButton normalTestBtn = null;
	private JButton normalTestFCurtBtn = null;
	
	//Labels
	private JLabel fCurtHeaderLbl = null;
	private JLabel rCurtHeaderLbl = null;
	/**
	 * There are 26 detector rows per column. All five column arrays must stay the same length
	 * because rows are placed at the same y offsets in each column.
	 */
	private JLabel [] FEdit = new JLabel [26];
	private JLabel [] FWIR = new JLabel [26];
	private JLabel [] FNOIR = new JLabel [26];
	private JLabel [] FDIFF = new JLabel [26];
	private JLabel [] FSTATUS = new JLabel [26];
	/**
	 * There are five column headers, one for each data column: detector number, WIR, NOIR, diff
	 * and status. The handlers index these as 0 to 4.
	 */
	private JLabel [] fCurtColHeaders = new JLabel [5];
	private JLabel [] rCurtColHeaders = new JLabel [5];

	private SCSCurtain curtainDevice;
	
	/**
	 * This is static and shared across instances. It is set only on host, connect and IO failures,
	 * not on the general Exception branch.
	 */
	public static boolean exceptionFlag = false;
	/**
	 * Every pixel value below is multiplied by this and rounded. At 1.5, for example, the front
	 * curtain panel x of 232 becomes 348 and its width of 380 becomes 570.
	 */
	private static  float scaleFactor = 1;
	
    /**
     * Builds the front curtain table on the first call only. Later calls return the same panel
     * with its labels still attached.
     */
    private JPanel getFrontCutainPanel() {
        if (frontCutainPanel == null) {
        	int y = 10, x = 10;
        	frontCutainPanel = new JPanel();
        	// With a null layout nothing is sized automatically, so every child needs explicit
        	// setBounds or it will not be visible.
        	frontCutainPanel.setLayout(null);
        	// x = 232 places this panel just right of the 10 + 210 wide left column of panels,
        	// leaving a 12 px gap.
        	frontCutainPanel.setBounds(new Rectangle(
        			Math.round(232*scaleFactor), 
        			Math.round(10*scaleFactor), 
        			Math.round(380*scaleFactor), 
        			Math.round(650*scaleFactor)));
        	frontCutainPanel.setBorder(BorderFactory.
                createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),null,
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                new Font("Dialog", Font.BOLD, Math.round(16*scaleFactor)), Color.black));
        	fCurtHeaderLbl = new JLabel();
        	fCurtHeaderLbl.setBounds(new Rectangle(
        			Math.round(10*scaleFactor),
        			Math.round(5*scaleFactor), 
        			Math.round(360*scaleFactor), 
        			Math.round(20*scaleFactor)));
        	fCurtHeaderLbl.setFont(new java.awt.Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
        	fCurtHeaderLbl.setHorizontalAlignment(JLabel.CENTER);
        	fCurtHeaderLbl.setText("Front Curtain");        	
        	frontCutainPanel.add(fCurtHeaderLbl, null);
        	// Header columns start at x = 10 and step by 70, giving 10, 80, 150, 220 and 290.
        	// These match the x values of the five data columns below, so headers and data line
        	// up.
        	int tempWidth = 60;
        	int tempX = 10;
        	
        	// Only the last header gets width 80, matching the wider status column. The others
        	// stay at 60.
        	for (int i=0; i<fCurtColHeaders.length; i++) {
				// the last (status) column is wider
				if (i == fCurtColHeaders.length - 1)
					tempWidth = 80;
        		fCurtColHeaders[i] = new JLabel();
        		fCurtColHeaders[i].setBounds(new Rectangle(
            			Math.round(tempX*scaleFactor), 
            			Math.round(27*scaleFactor), 
            			Math.round(tempWidth*scaleFactor), 
            			Math.round(20*scaleFactor)));
        		fCurtColHeaders[i].setFont(new java.awt.Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
        		fCurtColHeaders[i].setHorizontalAlignment(JLabel.LEFT);           
        		frontCutainPanel.add(fCurtColHeaders[i], null);
        		tempX += 70;
			}
        	
        	// Data rows start at y = 50, below the column headers, which sit at y = 27 with height
        	// 20. Each row steps by 24, so row i is at 50 + 24*i, and row 25 is at 650.
        	y = 50;
        	// This is the first column and reuses x = 10 from the declaration. Later columns reset
        	// y and set their own x.
        	for (int i=0; i<FEdit.length; i++) {
        		FEdit[i] = new JLabel();
        		FEdit[i].setBounds(new Rectangle(
            			Math.round(x*scaleFactor), 
            			Math.round(y*scaleFactor), 
            			Math.round(60*scaleFactor), 
            			Math.round(20*scaleFactor)));
        		FEdit[i].setFont(new java.awt.Font("Dialog", Font.PLAIN, Math.round(14*scaleFactor)));
        		FEdit[i].setHorizontalAlignment(JLabel.LEFT);           
        		frontCutainPanel.add(FEdit[i], null);
        		y += 24;
        	}
        	
        	y = 50;
        	x = 80;
        	for (int i=0; i<FWIR.length; i++) {
        		FWIR[i] = new JLabel();
        		FWIR[i].setBounds(new Rectangle(
            			Math.round(x*scaleFactor), 
            			Math.round(y*scaleFactor), 
            			Math.round(60*scaleFactor), 
            			Math.round(20*scaleFactor)));
        		FWIR[i].setFont(new java.awt.Font("Dialog", Font.PLAIN, Math.round(14*scaleFactor)));
        		FWIR[i].setHorizontalAlignment(JLabel.LEFT);           
        		frontCutainPanel.add(FWIR[i], null);
        		y += 24;
        	}        	
        	
        	y = 50;
        	x = 150;
        	for (int i=0; i<FNOIR.length; i++) {
        		FNOIR[i] = new JLabel();
        		FNOIR[i].setBounds(new Rectangle(
            			Math.round(x*scaleFactor), 
            			Math.round(y*scaleFactor), 
            			Math.round(60*scaleFactor), 
            			Math.round(20*scaleFactor)));
        		FNOIR[i].setFont(new java.awt.Font("Dialog", Font.PLAIN, Math.round(14*scaleFactor)));
        		FNOIR[i].setHorizontalAlignment(JLabel.LEFT);           
        		frontCutainPanel.add(FNOIR[i], null);
        		y += 24;
        	}              
        	
        	y = 50;
        	x = 220;
        	for (int i=0; i<FDIFF.length; i++) {
        		FDIFF[i] = new JLabel();
        		FDIFF[i].setBounds(new Rectangle(
            			Math.round(x*scaleFactor), 
            			Math.round(y*scaleFactor), 
            			Math.round(60*scaleFactor), 
            			Math.round(20*scaleFactor)));
        		FDIFF[i].setFont(new java.awt.Font("Dialog", Font.PLAIN, Math.round(14*scaleFactor)));
        		FDIFF[i].setHorizontalAlignment(JLabel.LEFT);           
        		frontCutainPanel.add(FDIFF[i], null);
        		y += 24;
        	}          
        	
        	y = 50;
        	x = 290;
        	// The status column is 80 wide, so it spans 290 to 370 inside the 380 wide panel.
        	for (int i=0; i<FSTATUS.length; i++) {
        		FSTATUS[i] = new JLabel();
        		FSTATUS[i].setBounds(new Rectangle(
            			Math.round(x*scaleFactor), 
            			Math.round(y*scaleFactor), 
            			Math.round(80*scaleFactor), 
            			Math.round(20*scaleFactor)));
        		FSTATUS[i].setFont(new java.awt.Font("Dialog", Font.PLAIN, Math.round(14*scaleFactor)));
        		FSTATUS[i].setHorizontalAlignment(JLabel.LEFT);           
        		frontCutainPanel.add(FSTATUS[i], null);
        		y += 24;
        	}              

        }
        return frontCutainPanel;
    }

    /**
     * Holds the three normal-test buttons at fixed positions inside this panel.
     */
    private JPanel getNormalTestPanel() {
    	if (normalTestPanel == null) {
    		normalTestPanel = new JPanel();
    		normalTestPanel.setLayout(null);
    		normalTestPanel.setBounds(new Rectangle(
        			Math.round(10*scaleFactor), 
        			Math.round(10*scaleFactor), 
        			Math.round(210*scaleFactor), 
        			Math.round(115*scaleFactor)));
    		normalTestPanel.setBorder(BorderFactory.
                    createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),null,
                    TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                    new Font("Dialog", Font.BOLD, Math.round(16*scaleFactor)), Color.black));
    		normalTestPanel.add(getNormalTestBtn(), null);
    		normalTestPanel.add(getNormalTestFCurtBtn(), null);
    		normalTestPanel.add(getNormalTestRCurtBtn(), null);
        }  
    

    	
        return normalTestPanel;
    }
    
    
    private JPanel getMinMaxTestPanel() {
    	if (minMaxTestPanel == null) {
    		minMaxTestPanel = new JPanel();
    		minMaxTestPanel.setLayout(null);
    		// The y of 130 places this panel directly below the normal-test panel, which spans 10
    		// to 125.
    		minMaxTestPanel.setBounds(new Rectangle(
        			Math.round(10*scaleFactor), 
        			Math.round(130*scaleFactor), 
        			Math.round(210*scaleFactor), 
        			Math.round(115*scaleFactor)));
    		minMaxTestPanel.setBorder(BorderFactory.
                    createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),null,
                    TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                    new Font("Dialog", Font.BOLD, Math.round(16*scaleFactor)), Color.black));
    		minMaxTestPanel.add(getMinMaxTestBtn(), null);
    		minMaxTestPanel.add(getMinMaxFCurtBtn(), null);
    		minMaxTestPanel.add(getMinMaxRCurtBtn(), null);
        }  
        return minMaxTestPanel;
    }
 
    private JPanel getFrontConveyorPanel() {
    	if (frontConveyorPanel == null) {
    		frontConveyorPanel = new JPanel();
    		frontConveyorPanel.setLayout(null);
    		frontConveyorPanel.setBounds(new Rectangle(
        			Math.round(10*scaleFactor), 
        			Math.round(245*scaleFactor), 
        			Math.round(210*scaleFactor), 
        			Math.round(190*scaleFactor)));
    		// The border title is loaded once, on first build. A locale change afterwards does not
    		// retitle the panel.
    		curtainFrontConveyorStr = localeInfo.loadLabel("curtainFrontConveyor");
    		frontConveyorPanel.setBorder(BorderFactory.
                    createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
                    		curtainFrontConveyorStr,
                    TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                    new Font("Dialog", Font.BOLD, Math.round(16*scaleFactor)), Color.black));
    		frontConveyorPanel.add(getFrontConveyorForwardBtn(), null);
    		frontConveyorPanel.add(getFrontConveyorStopBtn(), null);
    		frontConveyorPanel.add(getFrontConveyorReverseBtn(), null);
        }  
        return frontConveyorPanel;
    }
    
    private JPanel getRearConveyorPanel() {
    	if (rearConveyorPanel == null) {
    		rearConveyorPanel = new JPanel();
    		rearConveyorPanel.setLayout(null);
    		rearConveyorPanel.setBounds(new Rectangle(
        			Math.round(10*scaleFactor), 
        			Math.round(432*scaleFactor), 
        			Math.round(210*scaleFactor), 
        			Math.round(190*scaleFactor)));
    		curtainRearConveyorStr = localeInfo.loadLabel("curtainRearConveyor");
    		rearConveyorPanel.setBorder(BorderFactory.
                    createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
                    		curtainRearConveyorStr,
                    TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                    new Font("Dialog", Font.BOLD, Math.round(16*scaleFactor)), Color.black));
    		rearConveyorPanel.add(getRearConveyorForwardBtn(), null);
    		rearConveyorPanel.add(getRearConveyorStopBtn(), null);
    		rearConveyorPanel.add(getRearConveyorReverseBtn(), null);
        }  
        return rearConveyorPanel;
    }    
 
    /**
     * Runs the full normal test. The handler sets header texts first, then starts the device test.
     */
    private JButton getNormalTestBtn() {
    	if (normalTestBtn == null) {
        	normalTestBtn = new JButton();
        	normalTestBtn.setBounds(new Rectangle(
        			Math.round(7*scaleFactor),
        			Math.round(10*scaleFactor), 
        			Math.round(195*scaleFactor), 
        			Math.round(38*scaleFactor)));
        	normalTestBtn.setFont(new java.awt.Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
        	normalTestBtn.addActionListener(new ActionListener() { 
        		public void actionPerformed(ActionEvent e) {  
        			
        			// The action listener already runs on the event thread, so invokeLater only
        			// defers this work until after the current event finishes.
        			SwingUtilities.invokeLater(new Runnable() {
        				public void run() {

        					try{

        						// these models have a single curtain plus a sensor block
        						if(SCSSecurityController.isBaltimoreModel() || SCSSecurityController.isColumbiaModel()){
        							fCurtHeaderLbl.setText(localeInfo.loadLabel("Curtain"));
        							rCurtHeaderLbl.setText(localeInfo.loadLabel("Sensors"));
        						}else{
        							fCurtHeaderLbl.setText(localeInfo.loadLabel("FrontCurtain"));
        							rCurtHeaderLbl.setText(localeInfo.loadLabel("RearCurtain"));
        						}

        						// The header texts come from the curtain*Str fields. Whatever they
        						// hold at click time is shown, so they must be loaded before the
        						// button is pressed.
        						fCurtColHeaders[0].setText(curtainDetNoStr);
        						fCurtColHeaders[1].setText(curtainWIRStr);
        						fCurtColHeaders[2].setText(curtainNoIRStr);
        						fCurtColHeaders[3].setText(curtainDiffStr);
        						fCurtColHeaders[4].setText(curtainStatusStr);

        						rCurtColHeaders[0].setText(curtainDetNoStr);
        						rCurtColHeaders[1].setText(curtainWIRStr);
        						rCurtColHeaders[2].setText(curtainNoIRStr);
        						rCurtColHeaders[3].setText(curtainDiffStr);
        						rCurtColHeaders[4].setText(curtainStatusStr); 

        						// The headers are relabelled before this call, so they show even
        						// if the test fails to start.
        						curtainDevice.initNormalTest();
        					}catch(UnknownHostException uhe){
        						log.error("UnknownHost Exception Trace ", uhe);
        						SCSDiagsMainLayout.exceptionFlag = true;
        						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n" +
        								localeInfo.loadDisplayString("SCSRestartApp"));
        					}catch(ConnectException ce){
        						log.error("Connect Exception Trace ", ce);
        						SCSDiagsMainLayout.exceptionFlag = true;
        						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n" +
        								localeInfo.loadDisplayString("SCSRestartApp"));
        					}catch(IOException ioe){
        						log.error("IO Exception Trace ", ioe);
        						SCSDiagsMainLayout.exceptionFlag = true;
        						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n" +
        								localeInfo.loadDisplayString("SCSRestartApp"));
        					}catch(Exception exception){
        						log.error("General Exception Trace ", exception);
        						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n" +
        								localeInfo.loadDisplayString("SCSRestartApp"));
        					}
        				}
        			});
        		}
        	});
        }
        return normalTestBtn;
    }   
    
    /**
     * Runs the normal test on the front curtain only. The header labels are always set to front
     * and rear, whatever the model.
     */
    private JButton getNormalTestFCurtBtn() {
    	if (normalTestFCurtBtn == null) {
    		normalTestFCurtBtn = new JButton();
    		normalTestFCurtBtn.setBounds(new Rectangle(
        			Math.round(7*scaleFactor),
        			Math.round(63*scaleFactor), 
        			Math.round(94*scaleFactor), 
        			Math.round(38*scaleFactor)));
    		normalTestFCurtBtn.setFont(new java.awt.Font("Dialog", Font.BOLD, Math.round(12*scaleFactor)));
    		normalTestFCurtBtn.addActionListener(new ActionListener() { 
        		public void actionPerformed(ActionEvent e) {  
        			
        			// The work is deferred to a later event-thread turn, the same way the
        			// full-test handler does it.
        			SwingUtilities.invokeLater(new Runnable() {
        				public void run() {

        					try{
        						fCurtHeaderLbl.setText(localeInfo.loadLabel("FrontCurtain"));
        						rCurtHeaderLbl.setText(localeInfo.loadLabel("RearCurtain"));
        						
        						fCurtColHeaders[0].setText(curtainDetNoStr);
        						fCurtColHeaders[1].setText(curtainWIRStr);
        						fCurtColHeaders[2].setText(curtainNoIRStr);
        						fCurtColHeaders[3].setText(curtainDiffStr);
        						fCurtColHeaders[4].setText(curtainStatusStr);

        						rCurtColHeaders[0].setText(curtainDetNoStr);
        						rCurtColHeaders[1].setText(curtainWIRStr);
        						rCurtColHeaders[2].setText(curtainNoIRStr);
        						rCurtColHeaders[3].setText(curtainDiffStr);
        						rCurtColHeaders[4].setText(curtainStatusStr); 

        						// The headers are updated before this call, so a failure here
        						// still leaves the relabelled table visible.
        						curtainDevice.initNormalTestFrCurtain();						

        					}catch(UnknownHostException uhe){
        						log.error("UnknownHost Exception Trace ", uhe);
        						SCSDiagsMainLayout.exceptionFlag = true;
        						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n" +
        								localeInfo.loadDisplayString("SCSRestartApp"));
        					}catch(ConnectException ce){
        						log.error("Connect Exception Trace ", ce);
        						SCSDiagsMainLayout.exceptionFlag = true;
        						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n" +
        								localeInfo.loadDisplayString("SCSRestartApp"));
        					}catch(IOException ioe){
        						log.error("IO Exception Trace ", ioe);
        						SCSDiagsMainLayout.exceptionFlag = true;
        						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n" +
        								localeInfo.loadDisplayString("SCSRestartApp"));
        					}catch(Exception exception){
        						log.error("General Exception Trace ", exception);
        						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n" +
        								localeInfo.loadDisplayString("SCSRestartApp"));
        					}
        				}
        			});
        		}
        	});
        }
        return normalTestFCurtBtn;
    }   

}

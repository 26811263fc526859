package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSConveyor;
import com.ibm.retail.scs.javadiags.helper.SCSPrintTest;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityScale;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {
    /* SECURITY MODULE COMPONENTS */
    private JPanel secModSixSigmaPanel = null;
    private JButton secModLaneTestBtn = null;
    private JButton secModPrintTestBtn = null;
    private JPanel secModLaneTestControlsPanel = null;
    private JButton secModLaneTestOKBtn = null;
    private JButton secModLaneTestExitTestBtn = null;
    private JTextField secModLaneTestGetWeightTxt = null;
    
    /* SECURITY MODULE MESSAGE STRINGS TO BE DISPLAYED */
    private String secModSixSigmaLabel;
    private String laneTestExitTestMsg;
    private String laneTestEnterWeightMsg;
    private String laneTestWeightNotEnteredMsg;
    private String laneTestEnterNoTimesMsg;
    private String laneTestNoTimesNotEnteredMsg;
    
    /* LOG4J Logger */
    private Logger log = Logger.getLogger(this.getClass().getName());
    
    private JList secModMessageBox = null;
    public DefaultListModel secScaleMessagesBox;          /* To hold messages from Security module */
   
    private SCSDiagsLocaleInfo localeInfo = null;         /* Localization**/
     /* Helper Objects */
    private SCSSecurityScale securityScale;
    private SCSConveyor conveyorBelt;
    private SCSPrintTest printTest;
 
    /**
     * This flag is static, so it is shared by every instance. Once a network or I/O error sets it,
     * nothing in this class clears it again.
     */
    public static boolean exceptionFlag = false;
    
     /* Variable for counting messages */
    Hashtable<String,Integer> countMsg = new Hashtable<String,Integer>();

    /* Scale applied to all component bounds and font sizes */
    private static float scaleFactor = 1.0F;
    
    /*************************************************************************************/

    /**
     * This method initializes secModLaneTestBtn
     *
     * @return javax.swing.JButton
     */
    private JButton getSecModLaneTestBtn() {
        if (secModLaneTestBtn == null) {
           
            secModLaneTestBtn = new JButton();
            // Every bound and font size is multiplied by scaleFactor and rounded. For example,
            // with scaleFactor 1.5 this button is placed at (38, 75) with size 180 by 75, since
            // Math.round(37.5) is 38.
            secModLaneTestBtn.setBounds(new Rectangle(Math.round(25 * scaleFactor),
                    Math.round(50 * scaleFactor), Math.round(120 * scaleFactor),
                    Math.round(50 * scaleFactor)));
            secModLaneTestBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
            secModLaneTestBtn.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // The work is deferred with invokeLater onto the event thread, after the click
                    // handler returns. A failure here shows a general error rather than the
                    // specific network errors the other buttons report.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            try{
                                // The message list and its "SecMsg" counter are reset together.
                                // updateListMsg relies on the counter matching the list, so
                                // clearing one without the other would leave them out of step.
                                secScaleMessagesBox.clear();
                                countMsg.put("SecMsg", 0);
                                secModLaneTestGetWeightTxt.setVisible(true);                                
                                secModLaneTestControlsPanel.setVisible(true);
                                /* Localization */
                            laneTestExitTestMsg = localeInfo.loadLabel("laneTestExitTestMsg");
                            laneTestEnterWeightMsg = localeInfo.loadLabel("laneTestEnterWeightMsg");
                            updateListMsg(secScaleMessagesBox, secModMessageBox, laneTestExitTestMsg,"SecMsg");
                            updateListMsg(secScaleMessagesBox, secModMessageBox, laneTestEnterWeightMsg,"SecMsg");
                            // The lane test state is initialised only after the controls are
                            // visible and the prompts are listed. Focus then goes to the weight
                            // field so the user can type at once.
                            securityScale.initLaneTest();
                            secModLaneTestGetWeightTxt.requestFocus();
                            }catch (Exception exception) {
                                log.error("getSecModLaneTestBtn(): General Exception Trace ",exception);
                                displayError(localeInfo.loadDisplayString("SCSAlert"), 
                            localeInfo.loadDisplayString("SCSGeneralError")+"\n"+localeInfo.loadDisplayString("SCSRestartApp"));
                            }
                        }
                    });                    
                }
            });
        }
        return secModLaneTestBtn;
    }

    /**
     * This method initializes secModPrintTestBtn
     *
     * @return javax.swing.JButton
     */
    private JButton getSecModPrintTestBtn() {
        if (secModPrintTestBtn == null) {
            secModPrintTestBtn = new JButton();
        
            secModPrintTestBtn.setBounds(new Rectangle(Math.round(25 * scaleFactor),
                    Math.round(120 * scaleFactor), Math.round(120 * scaleFactor),
                    Math.round(50 * scaleFactor)));
            secModPrintTestBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
            secModPrintTestBtn.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    
                    try {
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        File currentDir = new File(".");
                        String dirPath = null;
                        dirPath = currentDir.getCanonicalPath();
                    
                      // Only a working directory whose canonical path starts with /IBMDIAG runs
                      // the print test. Anywhere else the user sees an alert instead.
                      // getCanonicalPath resolves "." and symbolic links first, so a relative or
                      // linked launch directory is judged by where it really points.
                      if(dirPath.startsWith("/IBMDIAG")){
                            // The button is disabled for the whole run, and doTest runs on the
                            // event thread, so the UI does not repaint until it returns. If doTest
                            // throws, the button stays disabled and the wait cursor stays set,
                            // because the catch below only logs.
                            secModPrintTestBtn.setEnabled(false);
                            // The printout uses the result held by securityScale. This is either
                            // the last lane test's result or whatever getLaneTestResult gives when
                            // no test has been run.
                            printTest.doTest("POSPrinter1", securityScale.getLaneTestResult() );
                            secModPrintTestBtn.setEnabled(true);
                            setCursor(Cursor.getDefaultCursor());
                        }else{
                            setCursor(Cursor.getDefaultCursor());
                            SCSDiagsMainLayout.this.displayError(
                                localeInfo.loadDisplayString("SCSAlert"),
                                localeInfo.loadDisplayString("ErrorPrintTestAvailable")
                            );

                      }
                    } catch (Exception ex) {
                        log.error("OK button exception occured", ex);
                    }           
            
                    
                }
            });
        }
        return secModPrintTestBtn;
    }

    /**
     * This method initializes secModLaneTestControlsPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getSecModLaneTestControlsPanel() {
        if (secModLaneTestControlsPanel == null) {
            secModLaneTestControlsPanel = new JPanel();
            secModLaneTestControlsPanel.setLayout(null);
            // The panel uses absolute layout (setLayout(null)), so the bounds of its children are
            // relative to this panel. They are sized to fit within its scaled 300 by 45 area.
            secModLaneTestControlsPanel.setBounds(new Rectangle(Math.round(695 * scaleFactor),
                    Math.round(560 * scaleFactor), Math.round(300 * scaleFactor),
                    Math.round(45 * scaleFactor)));
            // Each child is created through its lazy getter, so the weight field, OK button and
            // exit button exist once this panel exists. The button handlers depend on those fields
            // being set.
            secModLaneTestControlsPanel.add(getSecModLaneTestGetWeightTxt(), null);
            secModLaneTestControlsPanel.add(getSecModLaneTestOKBtn(), null);
            secModLaneTestControlsPanel.add(getSecModLaneTestExitTestBtn(), null);
        }
        return secModLaneTestControlsPanel;
    }

    /**
     * This method initializes secModLaneTestOKBtn
     *
     * @return javax.swing.JButton
     */
    private JButton getSecModLaneTestOKBtn() {
        if (secModLaneTestOKBtn == null) {
            secModLaneTestOKBtn = new JButton();           
            secModLaneTestOKBtn.setBounds(new Rectangle(Math.round(72 * scaleFactor),
                    Math.round(5 * scaleFactor), Math.round(80 * scaleFactor),
                    Math.round(40 * scaleFactor)));
            secModLaneTestOKBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
            secModLaneTestOKBtn.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    try {
                        
                        // Focus is moved back to the entry field first, so it stays there whatever
                        // branch below runs.
                        secModLaneTestGetWeightTxt.requestFocus();
                        // Each OK press starts a fresh message list, so only the messages for the
                        // current step are shown.
                        secScaleMessagesBox.clear();
                        countMsg.put("SecMsg", 0);
                        /* Localization */
                    laneTestNoTimesNotEnteredMsg = localeInfo.loadLabel("laneTestNoTimesNotEnteredMsg");
                    laneTestEnterNoTimesMsg = localeInfo.loadLabel("laneTestEnterNoTimesMsg");
                        String userInput = "";
                        
                        userInput = secModLaneTestGetWeightTxt.getText();
                        // Blank or whitespace-only input never reaches the scale helper. Instead,
                        // which message is shown depends on how far the lane test has progressed:
                        // no weight yet, or a weight but no count.
                        if(!(userInput.trim().equals("")))    {
                            secModLaneTestGetWeightTxt.setText("");
                            // The field is cleared before the input is processed, so the same
                            // entry field is reused for the weight first and then for the count.
                            // If processing throws, the entry is already gone.
                            securityScale.processLaneTestInput(userInput);
                            
                            // Once the count has been accepted, the front conveyor gets command
                            // byte 0x32 and the entry field is hidden, so no further input can be
                            // typed for this run.
                            if(securityScale.isNoTimesEntered()){
                                conveyorBelt.sendConveyorCMD("FRONT_CONVEYOR", (byte)0x32);                                
                                secModLaneTestGetWeightTxt.setVisible(false);
                            } else {
                                updateListMsg(secScaleMessagesBox, secModMessageBox, laneTestEnterNoTimesMsg,"SecMsg");                              
                            }
                        } else if(!securityScale.isWeightEntered()) {
                            laneTestWeightNotEnteredMsg = localeInfo.loadLabel("laneTestWeightNotEnteredMsg");
                            updateListMsg(secScaleMessagesBox, secModMessageBox, laneTestWeightNotEnteredMsg,"SecMsg");
                            laneTestEnterWeightMsg = localeInfo.loadLabel("laneTestEnterWeightMsg");
                            updateListMsg(secScaleMessagesBox, secModMessageBox, laneTestEnterWeightMsg,"SecMsg");
                        }else if (securityScale.isWeightEntered() && !securityScale.isNoTimesEntered()) {                             
                            updateListMsg(secScaleMessagesBox, secModMessageBox, laneTestNoTimesNotEnteredMsg,"SecMsg");
                            updateListMsg(secScaleMessagesBox, secModMessageBox, laneTestEnterNoTimesMsg,"SecMsg");                              
                        }
                    } catch (UnknownHostException uhe) {
                        log.error("getSecModLaneTestOKBtn(): UnknownHost Exception Trace ",uhe);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+
                            localeInfo.loadDisplayString("SCSRestartApp"));
                        uhe.printStackTrace();
                    } catch (ConnectException ce) {
                        log.error("getSecModLaneTestOKBtn(): Connect Exception Trace ",ce);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("SCSConnectError")+"\n"+
                            localeInfo.loadDisplayString("SCSRestartApp"));
                        ce.printStackTrace();
                    } catch (IOException ioe) {
                        log.error("getSecModLaneTestOKBtn(): IO Exception Trace ",ioe);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("SCSIOError")+"\n"+
                            localeInfo.loadDisplayString("SCSRestartApp"));
                        ioe.printStackTrace();
                    }catch(NumberFormatException numberFormat) {
                    	log.error("getSecModLaneTestOKBtn(): Number format exception Trace ",numberFormat);
                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("SCSGeneralError")+"\n"+
                            localeInfo.loadDisplayString("SCSRestartApp"));
                        numberFormat.printStackTrace();
                    }catch (Exception exception) {
                        log.error("getSecModLaneTestOKBtn(): General Exception Trace ",exception);
                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("SCSGeneralError")+"\n"+
                            localeInfo.loadDisplayString("SCSRestartApp"));
                        exception.printStackTrace();
                    }
                }
            });
        }
        return secModLaneTestOKBtn;
    }

    /**
     * This method initializes secModLaneTestExitTestBtn
     *
     * @return javax.swing.JButton
     */
    private JButton getSecModLaneTestExitTestBtn() {
        if (secModLaneTestExitTestBtn == null) {
            secModLaneTestExitTestBtn = new JButton();
            secModLaneTestExitTestBtn.setBounds(new Rectangle(Math.round(165 * scaleFactor),
                    Math.round(5 * scaleFactor), Math.round(130 * scaleFactor),
                    Math.round(40 * scaleFactor)));
            secModLaneTestExitTestBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
            secModLaneTestExitTestBtn.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    try {
                        secScaleMessagesBox.clear();
                        countMsg.put("SecMsg", 0);                        
                        secModLaneTestGetWeightTxt.setText("");
                        // The controls panel is hidden and the field cleared before the conveyor
                        // commands are sent, so the UI resets even if sending fails.
                        secModLaneTestControlsPanel.setVisible(false); 
                        // Both conveyors get command byte 0x31 before finishLaneTest. The front
                        // conveyor is sent first; if that send throws, the rear command and
                        // finishLaneTest are skipped.
                        conveyorBelt.sendConveyorCMD("FRONT_CONVEYOR", (byte)0x31);                        
                        conveyorBelt.sendConveyorCMD("REAR_CONVEYOR", (byte)0x31);
                        securityScale.finishLaneTest();
                    } catch (UnknownHostException uhe) {
                        log.error("getSecModLaneTestExitTestBtn(): UnknownHost Exception Trace ",uhe);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+
                            localeInfo.loadDisplayString("SCSRestartApp"));        
                    } catch (ConnectException ce) {
                        log.error("getSecModLaneTestExitTestBtn(): Connect Exception Trace ",ce);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("SCSConnectError")+"\n"+
                            localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (IOException ioe) {
                        log.error("getSecModLaneTestExitTestBtn(): IO Exception Trace ",ioe);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("SCSIOError")+"\n"+
                            localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (Exception exception) {
                        log.error("getSecModLaneTestExitTestBtn(): General Exception Trace ",exception);
                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                            localeInfo.loadDisplayString("SCSGeneralError")+"\n"+
                            localeInfo.loadDisplayString("SCSRestartApp"));
                    }
                }               
            });
        }
        return secModLaneTestExitTestBtn;
    }
    
    /**
     * This method initializes secModLaneTestGetWeightTxt
     *
     * @return javax.swing.JTextField
     */
    private JTextField getSecModLaneTestGetWeightTxt() {
        if (secModLaneTestGetWeightTxt == null) {
            secModLaneTestGetWeightTxt = new JTextField();            
            secModLaneTestGetWeightTxt.setBounds(new Rectangle(Math.round(5 * scaleFactor),
                    Math.round(10 * scaleFactor), Math.round(60 * scaleFactor),
                    Math.round(30 * scaleFactor)));
            secModLaneTestGetWeightTxt.setHorizontalAlignment(JTextField.LEFT);
            secModLaneTestGetWeightTxt.setFont(new Font("Dialog", Font.PLAIN, Math.round(16 * scaleFactor)));
            secModLaneTestGetWeightTxt.addKeyListener(new java.awt.event.KeyListener() {
           
				public void keyTyped(java.awt.event.KeyEvent k) {
	                    // A key is blocked unless it is a digit, a backspace or '.', so the weight
	                    // field takes only numeric text. Several dots are still allowed, and a
	                    // paste bypasses key events entirely, so processLaneTestInput can still
	                    // receive text that fails to parse.
	                    if ((!Character.isDigit(k.getKeyChar())) && (k.getKeyCode() != KeyEvent.VK_BACK_SPACE) && (k.getKeyChar() != '.')) {
	                    	k.consume();
	                    }
				}

				public void keyPressed(java.awt.event.KeyEvent k) {
					if ((!Character.isDigit(k.getKeyChar())) && (k.getKeyCode() != KeyEvent.VK_BACK_SPACE) && (k.getKeyChar() != '.')) {
						k.consume();
					}
				}

				public void keyReleased(java.awt.event.KeyEvent k) {
					if ((!Character.isDigit(k.getKeyChar())) && (k.getKeyCode() != KeyEvent.VK_BACK_SPACE) && (k.getKeyChar() != '.')) {
						k.consume();
					}
				}
            });
        }
        return secModLaneTestGetWeightTxt;
    }
    
    /**
     * This method initializes the Panel for Security Module Six Sigma On
     *
     * @return javax.swing.JPanel
     */
    private JPanel getSecModSixSigmaPanel() {
        if (secModSixSigmaPanel == null) {
            secModSixSigmaPanel = new JPanel();
            // A null layout means each child must set its own bounds, scaled the same way as this
            // panel.
            secModSixSigmaPanel.setLayout(null);
            secModSixSigmaPanel.setBounds(new Rectangle(Math.round(322 * scaleFactor),
                    Math.round(410 * scaleFactor), Math.round(151 * scaleFactor),
                    Math.round(200 * scaleFactor)));
            /* Localization */
            secModSixSigmaLabel = localeInfo.loadLabel("secModSixSigma");
            secModSixSigmaPanel.setBorder(BorderFactory.createTitledBorder(
                                BorderFactory.createBevelBorder(BevelBorder.RAISED),
                                secModSixSigmaLabel, TitledBorder.DEFAULT_JUSTIFICATION, 
                                TitledBorder.DEFAULT_POSITION,
                                new Font("Dialog", Font.BOLD, Math.round(16 * scaleFactor)), Color.black));
            // The panel holds only the Six Sigma component, placed inside a raised bevel border
            // titled with the localized label.
            secModSixSigmaPanel.add(getSixSigmaOn(), null);
        }
        return secModSixSigmaPanel;
    }
    
}

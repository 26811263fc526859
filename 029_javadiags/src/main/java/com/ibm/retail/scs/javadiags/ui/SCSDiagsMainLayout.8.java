package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSEASTest;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * Swing frame for the EAS and rear-conveyor diagnostics view; it also listens for socket messages
 * of type String. Each widget is built lazily on first call to its getter and cached, so a getter
 * never rebuilds or re-wires a component it already made.
 */
public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {
    private Logger log = Logger.getLogger(getClass().getName());
    
    public DefaultListModel easMessageBox;
 
    private SCSDiagsLocaleInfo localeInfo = null;

    private JTextField EASEPSTimeText = null;
    private JButton EASCheckPoint = null;
    private JButton EASQueryHardTagBtn = null;
    private JButton EASDeactivatorOnBtn = null;
    private JButton EASDeactivatorOffBtn = null;

    private JPanel rearCurtainPanel = null;
    private JLabel rCurtHeaderLbl = null;
    /**
     * These five arrays share one row index from 0 to 25. Each is filled completely by
     * getRearCurtainPanel, so all five must keep the same length as the loop bounds there.
     */
    private JLabel[] REdit = new JLabel[26];
    private JLabel[] RWIR = new JLabel[26];
    private JLabel[] RNOIR = new JLabel[26];
    private JLabel[] RDIFF = new JLabel[26];
    private JLabel[] RSTATUS = new JLabel[26];

    /**
     * One header per column of the rear-curtain grid: edit, WIR, NOIR, DIFF and status, in
     * left-to-right order.
     */
    private JLabel[] rCurtColHeaders = new JLabel[5];

    /**
     * The CheckPoint handler reads this flag instead of parsing the field again, so it must be
     * kept in step with the text in EASEPSTimeText.
     */
    private boolean invalidEPSInput = false;
    private SCSEASTest easTest;

    /**
     * Static, so it is shared by every instance. The handlers set it on UnknownHost, Connect and
     * IO failures but not on the general Exception path.
     */
    public static boolean exceptionFlag = false;
    /**
     * Counts messages by key; the CheckPoint handler resets the "EASMsg" entry to 0 when it clears
     * the message box.
     */
    Hashtable<String, Integer> countMsg = new Hashtable<String, Integer>();
    
    /**
     * Every pixel bound and font size in this class is the design value times this factor, rounded
     * with Math.round. At 1.5, a 130 by 50 button becomes 195 by 75 and a 12-point font becomes
     * 18.
     */
    private static float scaleFactor = 1.0f;

    /**
     * Builds the CheckPoint button. A click validates the EPS time, commits the pending value and
     * sends the checkpoint command.
     */
    private JButton getEASCheckPoint() {
        if (EASCheckPoint == null) {
            EASCheckPoint = new JButton();
            EASCheckPoint.setBounds(new Rectangle(Math.round(45 * scaleFactor),
                    Math.round(200 * scaleFactor),
                    Math.round(130 * scaleFactor), Math.round(50 * scaleFactor)));
            EASCheckPoint.setFont(new Font("Dialog", Font.BOLD, Math
                    .round(12 * scaleFactor)));
            EASCheckPoint.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // The work is queued onto the event thread. The network call therefore runs
                    // there too, and the UI waits until it returns.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            try {
                                // An empty field is refused. The field is then refilled with the
                                // last committed time, so it never stays blank.
                                if (EASEPSTimeText.getText().equals("")) {
                                    displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("InvalidEPSTime"));
                                    EASEPSTimeText.requestFocus();
                                    EASEPSTimeText.selectAll();
                                    // This runs after selectAll, so the restored text replaces the
                                    // selection and is not left highlighted.
                                    EASEPSTimeText.setText(String.valueOf(easTest.getEASTime()));
                                    log.info("getEASCheckPoint() setting previous valid value for EPSTime: "+easTest.getEASTime()+" for CheckPoint");
                                } else {
                                    // The temporary value is committed to the static EAS time only
                                    // when the last input was valid. Without that, a bad entry
                                    // would become the stored time.
                                    if (!invalidEPSInput) {
                                        // The commit must happen before sendCheckPointCmd, so that
                                        // the command goes out with the new time.
                                        SCSEASTest.setEASTime(easTest.getEASTime_Temp());
                                        log.info("getEASCheckPoint() - for CheckPoint button, valid value of EASTime: " + easTest.getEASTime());
                                        easTest.sendCheckPointCmd();
                                    } else {
                                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                                                localeInfo.loadDisplayString("InvalidEPSTime"));
                                        EASEPSTimeText.requestFocus();
                                        EASEPSTimeText.selectAll();
                                    }
                                    // Clear the EAS messagebox and the associated message counter if its Columbia Model 
                                    if (SCSSecurityController.isColumbiaModel()) {
                                        easMessageBox.clear();
                                        countMsg.put("EASMsg", 0);
                                    }
                                }
                            } catch (java.net.UnknownHostException uhe) {
                                log.error("getEASCheckPoint() UnknownHost Exception Trace ", uhe);
                                exceptionFlag = true;
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            } catch (java.net.ConnectException ce) {
                                log.error("getEASCheckPoint() Connect Exception Trace ", ce);
                                exceptionFlag = true;
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSConnectError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            } catch (java.io.IOException ioe) {
                                log.error("getEASCheckPoint() IO Exception Trace ", ioe);
                                exceptionFlag = true;
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSIOError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            } catch (Exception exception) {
                                log.error("getEASCheckPoint() General Exception Trace ", exception);
                                // Ignore and display.
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSGeneralError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            }
                        }
                    });
                }
            });
        }
        return EASCheckPoint;
    }

    /**
     * Builds the Query Hard Tag button, the top button of its column. A click sends one query
     * command and reports failures the same way as the CheckPoint button.
     */
    private JButton getEASQueryHardTagBtn() {
        if (EASQueryHardTagBtn == null) {
            EASQueryHardTagBtn = new JButton();
            EASQueryHardTagBtn.setBounds(new Rectangle(Math
                    .round(10 * scaleFactor), Math.round(10 * scaleFactor),
                    Math.round(220 * scaleFactor), Math.round(50 * scaleFactor)));
            EASQueryHardTagBtn.setFont(new Font("Dialog", Font.BOLD, Math
                    .round(12 * scaleFactor)));
            EASQueryHardTagBtn
                    .addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent e) {
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    try {
                                        easTest.sendQueryHardTagCmd();
                                    } catch (java.net.UnknownHostException uhe) {
                                        log.error("getEASQueryHardTagBtn() UnknownHost Exception Trace ", uhe);
                                        exceptionFlag = true;
                                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                                                localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+
                                                localeInfo.loadDisplayString("SCSRestartApp"));
                                    } catch (java.net.ConnectException ce) {
                                        log.error("getEASQueryHardTagBtn() Connect Exception Trace ", ce);
                                        exceptionFlag = true;
                                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                                                localeInfo.loadDisplayString("SCSConnectError")+"\n"+
                                                localeInfo.loadDisplayString("SCSRestartApp"));
                                    } catch (java.io.IOException ioe) {
                                        log.error("getEASQueryHardTagBtn() IO Exception Trace ", ioe);
                                        exceptionFlag = true;
                                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                                                localeInfo.loadDisplayString("SCSIOError")+"\n"+
                                                localeInfo.loadDisplayString("SCSRestartApp"));
                                    } catch (Exception exception) {
                                        log.error("getEASQueryHardTagBtn() General Exception Trace ", exception);
                                        // Ignore and display.
                                        displayError(localeInfo.loadDisplayString("SCSAlert"),
                                                localeInfo.loadDisplayString("SCSGeneralError")+"\n"+
                                                localeInfo.loadDisplayString("SCSRestartApp"));
                                    }
                                }
                            });
                        }
                    });
        }
        return EASQueryHardTagBtn;
    }
    
    /**
     * Builds the Deactivator Off button, 65 design pixels below the query button. A click sends
     * the turn-off command.
     */
    private JButton getEASDeactivatorOffBtn() {
        if (EASDeactivatorOffBtn == null) {
            EASDeactivatorOffBtn = new JButton();
            EASDeactivatorOffBtn.setBounds(new Rectangle(Math.round(10 * scaleFactor), Math
                    .round(75 * scaleFactor), Math.round(220 * scaleFactor),
                    Math.round(50 * scaleFactor)));
            EASDeactivatorOffBtn.setFont(new Font("Dialog", Font.BOLD, Math
                    .round(12 * scaleFactor)));
            EASDeactivatorOffBtn.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            try {
                                easTest.sendDeactivatorTurnOffCmd();
                            } catch (java.net.UnknownHostException uhe) {
                                log.error("getEASDeactivatorOffBtn() UnknownHost Exception Trace ", uhe);
                                exceptionFlag = true;
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            } catch (java.net.ConnectException ce) {
                                log.error("getEASDeactivatorOffBtn() Connect Exception Trace ", ce);
                                exceptionFlag = true;
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSConnectError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            } catch (java.io.IOException ioe) {
                                log.error("getEASDeactivatorOffBtn() IO Exception Trace ", ioe);
                                exceptionFlag = true;
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSIOError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            } catch (Exception exception) {
                                log.error("getEASDeactivatorOffBtn() General Exception Trace ", exception);
                                // Ignore and display.
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSGeneralError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            }
                        }
                    });
                }
            });
        }
        return EASDeactivatorOffBtn;
    }

    /**
     * Builds the Deactivator On button, the third in the column. A click sends the turn-on
     * command.
     */
    private JButton getEASDeactivatorOnBtn() {
        if (EASDeactivatorOnBtn == null) {
            EASDeactivatorOnBtn = new JButton();
            EASDeactivatorOnBtn.setBounds(new Rectangle(Math
                    .round(10 * scaleFactor), Math.round(140 * scaleFactor), Math
                    .round(220 * scaleFactor), Math.round(50 * scaleFactor)));
            EASDeactivatorOnBtn.setFont(new Font("Dialog", Font.BOLD, Math
                    .round(12 * scaleFactor)));
            EASDeactivatorOnBtn.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            try {
                                easTest.sendDeactivatorTurnOnCmd();
                            } catch (java.net.UnknownHostException uhe) {
                                log.error("getEASDeactivatorOnBtn() UnknownHost Exception Trace ", uhe);
                                exceptionFlag = true;
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSUnknownHostError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            } catch (java.net.ConnectException ce) {
                                log.error("getEASDeactivatorOnBtn() Connect Exception Trace ", ce);
                                exceptionFlag = true;
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSConnectError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            } catch (java.io.IOException ioe) {
                                log.error("getEASDeactivatorOnBtn() IO Exception Trace ", ioe);
                                exceptionFlag = true;
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSIOError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            } catch (Exception exception) {
                                log.error("getEASDeactivatorOnBtn() General Exception Trace ", exception);
                                // Ignore and display.
                                displayError(localeInfo.loadDisplayString("SCSAlert"),
                                        localeInfo.loadDisplayString("SCSGeneralError")+"\n"+
                                        localeInfo.loadDisplayString("SCSRestartApp"));
                            }
                        }
                    });
                }
            });
        }
        return EASDeactivatorOnBtn;
    }

    /**
     * Builds the rear-conveyor panel: a title, five column headers and 26 rows of five labels. The
     * labels are created empty and hold no text until something else sets it.
     */
    private JPanel getRearCurtainPanel() {
        if (rearCurtainPanel == null) {
            // Create div block for Rear curtain
            rearCurtainPanel = new JPanel();
            // Null layout means every child relies on the absolute, scaled bounds it is given;
            // nothing here resizes them.
            rearCurtainPanel.setLayout(null);
            rearCurtainPanel.setBounds(new Rectangle(Math.round(620 * scaleFactor),
                    Math.round(10 * scaleFactor), Math.round(380 * scaleFactor),
                    Math.round(650 * scaleFactor)));
            rearCurtainPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
                    .createBevelBorder(BevelBorder.RAISED), null,
                    TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION, new Font("Dialog",
                            Font.BOLD, Math.round(16 * scaleFactor)), Color.black));
            // Create a label to display the Rear Conveyor Header
            int clocation, length;
            rCurtHeaderLbl = new JLabel();
            rCurtHeaderLbl.setBounds(new Rectangle(Math.round(10 * scaleFactor),
                    Math.round(5 * scaleFactor), Math.round(360 * scaleFactor),
                    Math.round(20 * scaleFactor)));
            rCurtHeaderLbl.setFont(new Font("Dialog", Font.BOLD, Math
                    .round(14 * scaleFactor)));
            rCurtHeaderLbl.setHorizontalAlignment(SwingConstants.CENTER);
            rCurtHeaderLbl.setText("Rear Conveyor");
            rearCurtainPanel.add(rCurtHeaderLbl, null);

            // Create all the column headers
            clocation = 10;
            length = 60;
            for (int loop = 0; loop < 5; loop++) {
                // The last column is 80 wide instead of 60, the same width as the RSTATUS labels
                // beneath it.
                if (loop == 4) {
                    length = 80;
                }
                rCurtColHeaders[loop] = new JLabel();
                rCurtColHeaders[loop].setBounds(new Rectangle(Math
                        .round(clocation * scaleFactor), Math.round(27 * scaleFactor),
                        Math.round(length * scaleFactor), Math.round(20 * scaleFactor)));
                rCurtColHeaders[loop].setFont(new Font("Dialog", Font.BOLD, Math
                        .round(14 * scaleFactor)));
                rCurtColHeaders[loop].setHorizontalAlignment(SwingConstants.LEFT);
                rearCurtainPanel.add(rCurtColHeaders[loop], null);
                clocation += 70;
            }

            // Create all Rear Edit Labels
            clocation = 50;
            // Each column loop repeats the same row geometry and only x changes. If the row start,
            // step or count is changed, every loop must change alike or the rows will stop lining
            // up.
            for (int loop = 0; loop < 26; loop++) {
                REdit[loop] = new JLabel();
                REdit[loop].setBounds(new Rectangle(Math.round(10 * scaleFactor),
                        Math.round(clocation * scaleFactor), Math.round(60 * scaleFactor),
                        Math.round(20 * scaleFactor)));
                REdit[loop].setFont(new Font("Dialog", Font.PLAIN, Math
                        .round(14 * scaleFactor)));
                REdit[loop].setHorizontalAlignment(SwingConstants.LEFT);
                rearCurtainPanel.add(REdit[loop], null);
                clocation += 24;
            }

            // Create all Rear WIR and NOIR Labels
            clocation = 50;
            // The WIR column sits at x=80.
            for (int loop = 0; loop < 26; loop++) {
                RWIR[loop] = new JLabel();
                RWIR[loop].setBounds(new Rectangle(Math.round(80 * scaleFactor),
                        Math.round(clocation * scaleFactor), Math.round(60 * scaleFactor),
                        Math.round(20 * scaleFactor)));
                RWIR[loop].setFont(new Font("Dialog", Font.PLAIN, Math
                        .round(14 * scaleFactor)));
                RWIR[loop].setHorizontalAlignment(SwingConstants.LEFT);
                rearCurtainPanel.add(RWIR[loop], null);
                clocation += 24;
            }
            clocation = 50;
            // The NOIR column sits at x=150; it reuses the same starting y as the other columns.
            for (int loop = 0; loop < 26; loop++) {
                RNOIR[loop] = new JLabel();
                RNOIR[loop].setBounds(new Rectangle(Math.round(150 * scaleFactor),
                        Math.round(clocation * scaleFactor), Math.round(60 * scaleFactor),
                        Math.round(20 * scaleFactor)));
                RNOIR[loop].setFont(new Font("Dialog", Font.PLAIN, Math
                        .round(14 * scaleFactor)));
                RNOIR[loop].setHorizontalAlignment(SwingConstants.LEFT);
                rearCurtainPanel.add(RNOIR[loop], null);
                clocation += 24;
            }

            // Create all Rear DIFF Labels
            clocation = 50;
            for (int loop = 0; loop < 26; loop++) {
                RDIFF[loop] = new JLabel();
                // The DIFF column sits at x=220.
                RDIFF[loop].setBounds(new Rectangle(Math.round(220 * scaleFactor),
                        Math.round(clocation * scaleFactor), Math.round(60 * scaleFactor),
                        Math.round(20 * scaleFactor)));
                RDIFF[loop].setFont(new Font("Dialog", Font.PLAIN, Math
                        .round(14 * scaleFactor)));
                RDIFF[loop].setHorizontalAlignment(SwingConstants.LEFT);
                rearCurtainPanel.add(RDIFF[loop], null);
                clocation += 24;
            }

            // Create all Rear Status Labels
            clocation = 50;
            for (int loop = 0; loop < 26; loop++) {
                RSTATUS[loop] = new JLabel();
                // The status column sits at x=290 and is 80 wide, so it ends at 370. That is
                // inside the 380-wide panel.
                RSTATUS[loop].setBounds(new Rectangle(Math.round(290 * scaleFactor),
                        Math.round(clocation * scaleFactor), Math.round(80 * scaleFactor),
                        Math.round(20 * scaleFactor)));
                RSTATUS[loop].setFont(new Font("Dialog", Font.PLAIN, Math
                        .round(14 * scaleFactor)));
                RSTATUS[loop].setHorizontalAlignment(SwingConstants.LEFT);
                rearCurtainPanel.add(RSTATUS[loop], null);
                clocation += 24;
            }
        }
        return rearCurtainPanel;
    }

}

package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSCashDevice;
import com.ibm.retail.scs.javadiags.helper.SCSCashFrameworkDeviceAccess;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {

    private JButton cashBACalibrate = null;
    private JTextField cashBDCassatte1Txt = null;
    private JTextField cashBDCassatte2Txt = null;
    private JTextField cashBDCassatte3Txt = null;

    private String cashBACalibrateLabel;
    private Logger log = Logger.getLogger(this.getClass().getName());
    private JScrollPane mainListScroll = null;
    private JList mainListBox = null;
    private JScrollPane couponListScroll = null;

    private JList couponListBox = null;
    private JScrollPane cashMessageScroll = null;
    private JList cashMessageBox = null;
    public DefaultListModel mainMessagesBox;
    public DefaultListModel cashMessagesBox;
    public DefaultListModel couponMessagesBox;

    private SCSDiagsLocaleInfo localeInfo = null;

    private JButton cashAdjustThicknessBtn = null;
    private JButton cashBDShowLogBtn = null;
    private JButton cashBDClearTotalsBtn = null;
    private SCSDiagsThickness thicknessDlg = null;
    private SCSCashDevice cashDevice;
    private SCSCashFrameworkDeviceAccess cashFramework = null;
    private SCSDiagsLogUpdateDlg logUpdate = null;

    public static boolean exceptionFlag = false;
    /**
     * All bounds and font sizes are multiplied by scaleFactor and rounded. For example, at 1.5 a
     * 140-pixel width becomes 210 and a 12-point font becomes 18. The value starts at 1.0 and is
     * read when each component is first built, so it must be set before the getters run.
     */
    private static float scaleFactor = 1.0f;

    /**
     * This method initializes cashBACalibrate
     *
     * @return javax.swing.JButton
     */
    private JButton getCashBACalibrate() {
        // Each getter builds its component lazily on first call and returns the same instance
        // afterwards, so bounds and listeners are set only once.
        if (cashBACalibrate == null) {
            cashBACalibrate = new JButton();
            cashBACalibrate.setBounds(new Rectangle(Math.round(390 * scaleFactor), Math.round(15 * scaleFactor),
                    Math.round(140 * scaleFactor), Math.round(40 * scaleFactor)));
            cashBACalibrate.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
            // cashBACalibrateLabel is read once, when the button is first built. Changing the
            // field afterwards does not update the button text.
            cashBACalibrate.setText(cashBACalibrateLabel);
            cashBACalibrate.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    try {
                        // This runs on the event thread, so a slow calibrateBillAcceptor blocks
                        // the UI until it returns or throws.
                        cashDevice.calibrateBillAcceptor();
                    } catch (UnknownHostException uhe) {
                        log.error("UnknownHost Exception Trace ", uhe);
                        // exceptionFlag is static and shared by all handlers. It is set only for
                        // host, connect and IO failures, never for the general Exception branch,
                        // and nothing here clears it. Each message tells the user to restart the
                        // application.
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (ConnectException ce) {
                        log.error("Connect Exception Trace ", ce);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (IOException ioe) {
                        log.error("IO Exception Trace ", ioe);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (Exception exception) {
                        log.error("General Exception Trace ", exception);
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    }
                }
            });
        }
        return cashBACalibrate;
    }

    /**
     * This method initializes cashBDCassatte1Txt
     *
     * @return javax.swing.JTextField
     */
    private JTextField getCashBDCassatte1Txt() {
        if (cashBDCassatte1Txt == null) {
            cashBDCassatte1Txt = new JTextField();
            // Columbia models place the cassette fields 10 pixels higher, before scaling: at y 50,
            // 82 and 115 instead of 60, 92 and 125. isColumbiaModel is checked only at creation,
            // so a later change has no effect on the position.
            if (SCSSecurityController.isColumbiaModel()) {
                cashBDCassatte1Txt.setBounds(new Rectangle(Math.round(190 * scaleFactor), Math.round(50 * scaleFactor),
                        Math.round(315 * scaleFactor), Math.round(25 * scaleFactor)));
            } else {
                cashBDCassatte1Txt.setBounds(new Rectangle(Math.round(190 * scaleFactor), Math.round(60 * scaleFactor),
                        Math.round(315 * scaleFactor), Math.round(25 * scaleFactor)));
            }
            cashBDCassatte1Txt.setEditable(false);
            cashBDCassatte1Txt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
        }
        return cashBDCassatte1Txt;
    }

    /**
     * This method initializes cashBDCassatte2Txt
     *
     * @return javax.swing.JTextField
     */
    private JTextField getCashBDCassatte2Txt() {
        if (cashBDCassatte2Txt == null) {
            cashBDCassatte2Txt = new JTextField();
            if (SCSSecurityController.isColumbiaModel()) {
                cashBDCassatte2Txt.setBounds(new Rectangle(Math.round(190 * scaleFactor), Math.round(82 * scaleFactor),
                        Math.round(315 * scaleFactor), Math.round(25 * scaleFactor)));
            } else {
                cashBDCassatte2Txt.setBounds(new Rectangle(Math.round(190 * scaleFactor), Math.round(92 * scaleFactor),
                        Math.round(315 * scaleFactor), Math.round(25 * scaleFactor)));
            }
            cashBDCassatte2Txt.setEditable(false);
            cashBDCassatte2Txt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
        }
        return cashBDCassatte2Txt;
    }

    /**
     * This method initializes cashBDCassatte3Txt
     *
     * @return javax.swing.JTextField
     */
    private JTextField getCashBDCassatte3Txt() {
        if (cashBDCassatte3Txt == null) {
            cashBDCassatte3Txt = new JTextField();
            if (SCSSecurityController.isColumbiaModel()) {
                cashBDCassatte3Txt.setBounds(new Rectangle(Math.round(190 * scaleFactor), Math.round(115 * scaleFactor),
                        Math.round(315 * scaleFactor), Math.round(25 * scaleFactor)));
            } else {
                cashBDCassatte3Txt.setBounds(new Rectangle(Math.round(190 * scaleFactor), Math.round(125 * scaleFactor),
                        Math.round(315 * scaleFactor), Math.round(25 * scaleFactor)));
            }
            cashBDCassatte3Txt.setEditable(false);
            cashBDCassatte3Txt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
        }
        return cashBDCassatte3Txt;
    }

    /**
     * This method initializes cashAdjustThicknessBtn
     *
     * @return javax.swing.JButton
     */
    private JButton getCashAdjustThicknessSensorBtn() {
        if (cashAdjustThicknessBtn == null) {
            cashAdjustThicknessBtn = new JButton();
            // On Columbia models this button sits in the bottom row at x 7, next to the show-log
            // and clear-totals buttons at x 304 and 409. Otherwise it sits in the top row at x
            // 200, overlapping the calibrate button's bounds at x 390.
            if (SCSSecurityController.isColumbiaModel()) {
                cashAdjustThicknessBtn.setBounds(new Rectangle(Math.round(7 * scaleFactor), Math.round(150 * scaleFactor),
                        Math.round(296 * scaleFactor), Math.round(40 * scaleFactor)));
            } else {
                cashAdjustThicknessBtn.setBounds(new Rectangle(Math.round(200 * scaleFactor), Math.round(15 * scaleFactor),
                        Math.round(330 * scaleFactor), Math.round(40 * scaleFactor)));
            }
            cashAdjustThicknessBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
            cashAdjustThicknessBtn.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    try {
                        // The dialog is shown later on the event queue, so the device command
                        // below is sent before the dialog appears. If that command throws, the
                        // dialog still opens, because the queued Runnable is not cancelled.
                        EventQueue.invokeLater(new Runnable() {
                            public void run() {
                                // getInstance is passed this frame as owner. thicknessDlg holds
                                // whatever instance it returns each time the button is pressed.
                                thicknessDlg = SCSDiagsThickness.getInstance(SCSDiagsMainLayout.this);
                                thicknessDlg.setVisible(true);
                            }
                        });
                        // Columbia models enable thickness calibration through the cash framework.
                        // Other models request the dispenser status through cashDevice instead.
                        if (SCSSecurityController.isColumbiaModel()) {
                            cashFramework.enableBillThicknessCalibration(true);
                        } else {
                            cashDevice.requestFujitsuBDStatus();
                        }
                        log.info("getCashAdjustThicknessSensorBtn(): Adjust thickness sensor dialog is visible");
                    } catch (UnknownHostException uhe) {
                        log.error("UnknownHost Exception Trace ", uhe);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (ConnectException ce) {
                        log.error("Connect Exception Trace ", ce);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (IOException ioe) {
                        log.error("IO Exception Trace ", ioe);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (Exception exception) {
                        log.error("General Exception Trace ", exception);
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    }
                }
            });
        }

        return cashAdjustThicknessBtn;
    }

    /**
     * This method initializes cashBDShowLogBtn
     *
     * @return javax.swing.JButton
     */
    private JButton getCashBDShowLogBtn() {
        if (cashBDShowLogBtn == null) {
            cashBDShowLogBtn = new JButton();
            cashBDShowLogBtn.setBounds(new Rectangle(Math.round(304 * scaleFactor), Math.round(150 * scaleFactor),
                    Math.round(103 * scaleFactor), Math.round(40 * scaleFactor)));
            cashBDShowLogBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
            cashBDShowLogBtn.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    try {
                        // If sendCreateBillDispenserLogCommand or the sleep throws, the wait
                        // cursor set here is never reset, because the catch block does not restore
                        // DEFAULT_CURSOR.
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        cashFramework.sendCreateBillDispenserLogCommand();
                        // The cursor reset and the log read wait on this fixed 3-second sleep
                        // rather than on any completion signal from the dispenser. The sleep runs
                        // on the event thread, so the window stays unresponsive for those three
                        // seconds. If the log takes longer to write, the file read below may see
                        // an older or partial log.
                        Thread.sleep(3000);
                        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        // If LANE_HOME is unset, getenv returns null, and the concatenation below
                        // yields a path starting with "null". That path is then logged and passed
                        // to viewFileContent.
                        String logDirPath = (String) System.getenv("LANE_HOME");
                        logDirPath += File.separator + "Capture" + File.separator + "BillDispenserLog.log";
                        // The log dialog is created once and reused. Later clicks only reset its
                        // title, so state left from an earlier view stays in the same instance.
                        if (logUpdate == null) {
                            logUpdate = SCSDiagsLogUpdateDlg.getInstance(SCSDiagsMainLayout.this, localeInfo.loadLabel("SCSBillDispenserLog"));
                        } else {
                            logUpdate.setTitle(localeInfo.loadLabel("SCSBillDispenserLog"));
                        }
                        log.info("Showing Bill Dispenser Log:" + logDirPath);
                        // The task marker is set before viewFileContent so the dialog knows the
                        // content being loaded is the bill dispenser log.
                        SCSDiagsLogUpdateDlg.setCurrentTask("SHOW_BD_LOG");
                        logUpdate.viewFileContent(logDirPath);
                        logUpdate.setVisible(true);
                    } catch (Exception e2) {
                        log.error("UnknownHost Exception Trace ", e2);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    }

                }
            });

        }
        return cashBDShowLogBtn;

    }

    /**
     * This method initializes cashBDClearTotalsBtn
     *
     * @return javax.swing.JButton
     */
    private JButton getCashBDClearTotalsBtn() {
        if (cashBDClearTotalsBtn == null) {
            cashBDClearTotalsBtn = new JButton();
            cashBDClearTotalsBtn.setBounds(new Rectangle(Math.round(409 * scaleFactor), Math.round(150 * scaleFactor),
                    Math.round(124 * scaleFactor), Math.round(40 * scaleFactor)));
            cashBDClearTotalsBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
            cashBDClearTotalsBtn.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    try {
                        int input = SCSDiagsErrorHandler.showConfirmMsg(localeInfo.loadDisplayString("SCSAlert"),
                                localeInfo.loadLabel("CashBDClearTotalsConfirmMsg"));
                        // The clear-totals command is sent only on OK. Any other answer from the
                        // confirm dialog, including closing it, leaves the counters untouched.
                        if (input == JOptionPane.OK_OPTION) {
                            cashFramework.sendClearTotalsCommand();
                            log.info("getCashBDClearTotalsBtn() : Command sent to clear All Bill Dispenser Counters");
                        }
                    } catch (UnknownHostException uhe) {
                        log.error("UnknownHost Exception Trace ", uhe);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (ConnectException ce) {
                        log.error("Connect Exception Trace ", ce);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (IOException ioe) {
                        log.error("IO Exception Trace ", ioe);
                        exceptionFlag = true;
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    } catch (Exception exception) {
                        log.error("General Exception Trace ", exception);
                        displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n"
                                + localeInfo.loadDisplayString("SCSRestartApp"));
                    }
                }
            });

        }
        return cashBDClearTotalsBtn;
    }

    /**
     * This method initializes mainListScroll
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getMainListScroll() {
        if (mainListScroll == null) {
            mainListScroll = new JScrollPane();
            mainListScroll.setBounds(new Rectangle(Math.round(685 * scaleFactor), Math.round(40 * scaleFactor),
                    Math.round(320 * scaleFactor), Math.round(520 * scaleFactor)));
            mainListScroll.setViewportView(getMainListBox());
            // The scroll bar thickness of 40 is not multiplied by scaleFactor. getHeight and
            // getWidth are read from the frame when this pane is first built, so they reflect the
            // frame size at that moment.
            mainListScroll.getVerticalScrollBar().setPreferredSize(new Dimension(40, getHeight()));
            mainListScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(getWidth(), 40));
        }
        return mainListScroll;
    }

    /**
     * This method initializes mainListBox
     *
     * @return javax.swing.JList
     */
    private JList getMainListBox() {
        if (mainListBox == null) {
            // The list shows mainMessagesBox as its model. That field must be assigned before this
            // first call, or the JList constructor receives null.
            mainListBox = new JList(mainMessagesBox);
            mainListBox.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
            mainListBox.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
        }
        return mainListBox;
    }

    /**
     * This method initializes couponListScroll
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getCouponListScroll() {
        if (couponListScroll == null) {
            couponListScroll = new JScrollPane();
            // The coupon pane uses the same bounds as the main list pane, so the two overlap if
            // both are added to the same container.
            couponListScroll.setBounds(new Rectangle(Math.round(685 * scaleFactor), Math.round(40 * scaleFactor),
                    Math.round(320 * scaleFactor), Math.round(520 * scaleFactor)));
            couponListScroll.setViewportView(getCouponListBox());
            couponListScroll.getVerticalScrollBar().setPreferredSize(new Dimension(40, getHeight()));
            couponListScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(getWidth(), 40));
        }
        return couponListScroll;
    }

    /**
     * This method initializes couponListBox
     *
     * @return javax.swing.JList
     */
    private JList getCouponListBox() {
        if (couponListBox == null) {
            // couponMessagesBox must be assigned before this first call for the list to be backed
            // by it.
            couponListBox = new JList(couponMessagesBox);
            couponListBox.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
            couponListBox.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
        }
        return couponListBox;
    }

    /**
     * This method initializes cashMessageScroll
     *
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getCashMessageScroll() {
        if (cashMessageScroll == null) {
            cashMessageScroll = new JScrollPane();
            if (SCSSecurityController.isColumbiaModel()) {
                // Columbia models use a wider, shorter message pane starting further left than
                // other models.
                cashMessageScroll.setBounds(new Rectangle(Math.round(555 * scaleFactor), Math.round(30 * scaleFactor),
                        Math.round(450 * scaleFactor), Math.round(390 * scaleFactor)));
            } else {
                cashMessageScroll.setBounds(new Rectangle(Math.round(620 * scaleFactor), Math.round(40 * scaleFactor),
                        Math.round(385 * scaleFactor), Math.round(470 * scaleFactor)));
            }

            cashMessageScroll.setViewportView(getCashMessageBox());
            cashMessageScroll.getVerticalScrollBar().setPreferredSize(new Dimension(40, getHeight()));
            cashMessageScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(getWidth(), 40));
        }
        return cashMessageScroll;
    }

    /**
     * This method initializes cashMessageBox
     *
     * @return javax.swing.JList
     */
    private JList getCashMessageBox() {
        if (cashMessageBox == null) {
            // cashMessagesBox must be assigned before this first call, because the JList keeps the
            // model it was built with.
            cashMessageBox = new JList(cashMessagesBox);
            cashMessageBox.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
            cashMessageBox.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
        }
        return cashMessageBox;
    }

}

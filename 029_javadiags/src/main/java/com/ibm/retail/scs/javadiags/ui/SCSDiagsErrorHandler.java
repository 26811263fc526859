package com.ibm.retail.scs.javadiags.ui;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Static helpers for Swing message dialogs, all parented on one shared frame that must be set
 * first.
 */
public class SCSDiagsErrorHandler extends JFrame {

    private static final long serialVersionUID = 1L;

    /**
     * Shared by every caller; null until setFrame is called.
     */
    private static JFrame frame;

    public static JFrame getFrame() {
        return frame;
    }

    public static void setFrame(JFrame frame) {
        SCSDiagsErrorHandler.frame = frame;
    }

    /**
     * Method to display an Error Message Box.
     * 
     * @param title
     * @param content
     */
    public static void showErrorMsg(String title, String content) {

        // With no frame set, the message is dropped silently and nothing is shown.
        if (null != getFrame()) {
            JOptionPane.showMessageDialog(getFrame(), content, title, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Method to display an informative message.
     * 
     * @param title
     * @param content
     */
    public static void showInfoMsg(String title, String content) {
        if (null != getFrame()) {
            // with an information icon and OK button only
            JOptionPane.showMessageDialog(getFrame(), content, title,
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Shows the int itself as the message body, for example a command code.
     */
    public static void showErrorMsg(String title, int command) {

        if (null != getFrame()) {
            JOptionPane
                    .showMessageDialog(getFrame(), command, title, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Unlike the other helpers, this runs even with a null frame and then centres on screen. It
     * returns 0 for OK, 1 for Cancel and CLOSED_OPTION (-1) when the dialog is closed. Cancel is
     * the default button.
     */
    public static int showConfirmMsg(String title, String content) {

        int val = JOptionPane.NO_OPTION;
        Object buttons[] = { "OK", "Cancel" };

        // show option dialog with ok,cancel button
        val = JOptionPane.showOptionDialog(getFrame(), content, title,
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, buttons,
                buttons[1]);
        return val;
    }
}

/*
 * Opens a small window holding one button and registers this object as the button's listener. Each
 * click therefore runs flush, which only prints a line to standard output.
 */
package com.ibm.sureview.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This simple class shows a window with a button
 * that requests a flush of the JavaScope log.
 *
 */

public class JavaScopeMonitor implements ActionListener
{
        private static final String copyrightNotice =
            "Licensed Materials - Property of IBM " +
            "Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
            "(c) Copyright IBM Corp. 1998, 2003 " +
            " All Rights Reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Each new instance builds and shows its own frame. No reference to the frame is kept, so
     * nothing here can close it later.
     */
    public JavaScopeMonitor()
    {
        JFrame aFrame = new JFrame("JavaScope Flusher");
        JPanel aPanel = new JPanel();
        JButton flush = new JButton("Flush Now");
        flush.addActionListener(this);
        aPanel.add(flush);
        aFrame.getContentPane().add(aPanel);
        aFrame.pack();
        aFrame.setVisible(true);
    }

    public void actionPerformed(ActionEvent evt)
    {
        flush();
    }


	/**
    * Flush.
    * Reports the flush on standard output.
    */
    public void flush()
    {
        System.out.println("flushed");
    }
}

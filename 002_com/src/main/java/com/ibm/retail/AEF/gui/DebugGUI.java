/*
 * Shows a session's trace buffer in a scrollable text area with a Refresh button below it. The
 * constructor lays out the frame, fills the text once and then makes the window visible. Each
 * button press reloads the whole buffer through refresh, replacing what was shown.
 */
package com.ibm.retail.AEF.gui;

import com.ibm.retail.AEF.session.AEFSessionImpl;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Debug window of a session, shown when session.properties sets
 * display.debug.gui=true: the session's trace buffer, refreshed on request.
 */
public class DebugGUI extends JFrame
{
    public DebugGUI(AEFSessionImpl session)
    {
        // The title comes from a static helper because it must be ready before super runs; if
        // reading the terminal number fails remotely, the title is just "AEF session".
        super(title(session));
        this.session = session;
        JButton refresh = new JButton("Refresh");
        refresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                refresh();
            }
        });
        getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
        getContentPane().add(refresh, BorderLayout.SOUTH);
        setSize(600, 400);
        refresh();
        setVisible(true);
    }

    private static String title(AEFSessionImpl session)
    {
        try
        {
            return "AEF session " + session.getTerminalNumber();
        }
        catch (RemoteException e)
        {
            return "AEF session";
        }
    }

    void refresh()
    {
        StringBuffer sb = new StringBuffer();
        String[] lines = null;
        try
        {
            // On a RemoteException, lines stays null, so the text area shows only the exception
            // text and the loop below adds nothing.
            lines = session.getTraceBuffer();
        }
        catch (RemoteException e)
        {
            sb.append(e).append('\n');
        }
        for (int i = 0; lines != null && i < lines.length; i++)
            sb.append(lines[i]).append('\n');
        text.setText(sb.toString());
    }

    private final AEFSessionImpl session;
    private final JTextArea text = new JTextArea();
}

/*
 * Shows the text of one log file in a read-only text area, loading it on a background daemon
 * thread. The constructor starts the first read, and each time the panel is shown it starts
 * another if no read is running and the file's modification time is newer than that of the last
 * successful read. The readLog task clears the text, reads the file and then resets readThread to
 * null. readThread being non-null therefore marks a read in progress, and lastModified records the
 * file time of the last complete read.
 */
package com.ibm.retail.linux.stnj.ui;

import com.ibm.retail.ui.wizard.WizardPanel;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ViewLogsPanel extends WizardPanel {

    private String path;
    private JTextArea logText;
    /**
     * Stays -1 until a read succeeds; File.lastModified returns 0 for a missing file, and 0 > -1,
     * so a failed read is retried on the next show.
     */
    long lastModified = -1;
    Thread readThread;
    Runnable readLog = new Runnable() {
        public void run() {
            clearText();
            readLogFile();
            // one-shot event, must reset to null so future
            // events can re-create
            readThread = null;
        }
    };

    public ViewLogsPanel(String path) {
        super(path);
        this.path = path;
        readThread = new Thread(readLog, "Read Log Thread: " + path);
        readThread.setDaemon(true);
        readThread.start();

        // re-read the log when the panel is shown and the file has changed
        addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) {
                // A read already running is not duplicated.
                if (readThread != null)
                    return;
                File file = new File(getPath()); 
                long lm = file.lastModified();
                if (lm > lastModified) {
                    readThread = new Thread(readLog, "Read Log Thread: " + getPath());
                    readThread.setDaemon(true);
                    readThread.start();
                }
            }
        });
    }

    protected void clearText() {
        logText.setText("");
    }

    protected String getPath() {
        return path;
    }

    protected void init() {

        super.init();

        JPanel top = new JPanel(new BorderLayout());
        top.setSize(472, 205);
        top.setLocation(0, 22);

        logText = new JTextArea();
        logText.setFocusable(false);
        logText.setEditable(false);
        logText.setSelectionColor(logText.getBackground()); // no visible selection highlight
        JScrollPane pane = new JScrollPane(logText);
        top.add(pane);
        add(top);
    }

    public void readLogFile() {
        // A leading "~/" is replaced by "/root/", so "~/logs/a.log" becomes "/root/logs/a.log";
        // the rewritten path is stored back into the field.
        if (path.startsWith("~/"))
            path = "/root".concat(path.substring(1));
        File file = new File(path);
        try (FileInputStream fis = new FileInputStream(file)) {
            int chunk = 2056;
            byte[] b = new byte[chunk];
            int num = 0;
            while ((num = fis.read(b)) != -1) {
                // Each chunk is decoded with the platform default charset and appended as it
                // arrives.
                logText.append(new String(b, 0, num));
            }
            lastModified = file.lastModified();
            // The info label shows the inherited info text followed by the file's modification
            // time in the default locale's date-time format.
            infoLabel.setText(info.concat(" (").concat(DateFormat.getDateTimeInstance().format(new Date(lastModified))).concat(")")); 
        }
        catch (FileNotFoundException e) {
            // Errors are written into the text area rather than thrown, so the user sees them, and
            // lastModified keeps its old value.
            logText.append(e.getMessage());
        }
        catch (IOException e) {
            logText.append(e.getMessage());
        }
    }

    public String getHelpPage() {
        return null;
    }

    public boolean isComplete() {
        return true;
    }
}

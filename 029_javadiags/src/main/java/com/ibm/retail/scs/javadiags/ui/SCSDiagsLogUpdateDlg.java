/*
 * Shows a text file's lines in a modal, always-on-top dialog, appending them from a background
 * thread. One shared instance comes from getInstance, which builds the Swing components on first
 * use and reapplies sizing and the localized Close label on every call. Callers set the static
 * currentTask, taskReturnCode and exitReadLoop through the setters, then call viewFileContent,
 * which stores the path and starts run on a new thread. run either polls the file until
 * exitReadLoop becomes true and then appends a green or red result line, or reads it once;
 * readFileContent appends only lines beyond the static readLineNumber.
 */
package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.apache.log4j.Logger;

public class SCSDiagsLogUpdateDlg extends JDialog implements Runnable {
	private static final long serialVersionUID = 1L;

	private JPanel logUpdateStatusPanel = null; 
	private JPanel buttonPanel = null; 
	private JScrollPane logUpdateStatusScroll = null;
	private JButton logUpdateCloseBtn = null; 
	private JTextPane logTextPane = null;    
	
	private SCSDiagsLocaleInfo localeInfo = null;
	
	/**
	 * Screen height divided by 768, set by loadScaleFactor in initialize; the pixel and font sizes
	 * below are multiplied by it and rounded.
	 */
	private float scaleFactor = (float) 1.0;
	
	private String logUpdateCloseStr = "";

	private Logger log = Logger.getLogger(this.getClass().getName());
	
	Hashtable<String, Integer> countMsg = new Hashtable<String, Integer>();
	
    /**
     * Created on the first getInstance call with that call's owner and title; later calls reuse it
     * and their owner and title arguments have no effect.
     */
    private static SCSDiagsLogUpdateDlg instance = null;
    
    private StyledDocument styleDoc = null;
    /**
     * Style names registered on the text pane in getLogTextPane and looked up by name in
     * addStatusMsg; all three use a monospaced 14-point font, and the last two are bold green and
     * bold red.
     */
    private final String STYLE_LOG_VIEW = "LOG_VIEW";
    private final String STYLE_GREEN_FONT = "GREEN_FONT";
    private final String STYLE_RED_FONT = "RED_FONT";
    
    /**
     * Static, so the reader thread reads the path from the latest viewFileContent call.
     */
    private static String readFilePath = "";
    
    private final String MONO_SPACED_FONT = "monospaced";
    
    /** Holds the line no. till which the content of the 
    * file has been read. 
    */
   private static int readLineNumber = 0;   
    
   /**
    * Loop condition for firmware-upload polling in run: that thread keeps rereading the file until
    * another caller sets this to true.
    */
   private static boolean exitReadLoop = false;
   
   public static boolean isExitReadLoop() {
	return exitReadLoop;
}

public static void setExitReadLoop(boolean exitReadLoop) {
	SCSDiagsLogUpdateDlg.exitReadLoop = exitReadLoop;
}

/**
    * Holds the Task which is currently running.
    */
   private static String currentTask = null; 
   
   public static String getCurrentTask() {
	return currentTask;
}

public static void setCurrentTask(String currentTask) {
	SCSDiagsLogUpdateDlg.currentTask = currentTask;
}

/**
 * The return code is read in two places: run appends the completed line only when it is 0, and the
 * Close button keeps the dialog open while it is -1.
 */
public static int getTaskReturnCode() {
	return taskReturnCode;
}

public static void setTaskReturnCode(int taskReturnCode) {
	SCSDiagsLogUpdateDlg.taskReturnCode = taskReturnCode;
}

   /**
    * Holds the return code of the task which is currently running.
    */
   private static int taskReturnCode;
	
	public SCSDiagsLogUpdateDlg(Frame owner, String title) {
		super(owner, title);
		
	}

	/**
	 * This method initializes this
	 * 
	 * 
	 */
	private void initialize() {
		
		loadScaleFactor();
		
		// Example: on a 1080-pixel-high screen the factor is 1080/768 = 1.40625, giving a 1440 x
		// 1076 dialog.
		this.setBounds(0, 0, Math.round(1024 * scaleFactor), Math.round(765 * scaleFactor));
		// Bounds are set before the content pane is built because getLogUpdateStatusScroll reads
		// the dialog's getWidth and getHeight for the scrollbar sizes.
		this.setContentPane(getLogUpdateStatusPanel());
		this.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
		this.setModal(true);
        this.setAlwaysOnTop(true);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // UIStart must come after setContentPane, since it sets text on the Close button that
        // getButtonPanel creates.
        UIStart();
      
	}
	
	/*
	 * load all labels from language pack
	 */
	private void UIStart() {
		localeInfo = SCSDiagsLocaleInfo.getInstance();
		
		logUpdateCloseStr = localeInfo.loadLabel("logUpdateDlgClose");
		logUpdateCloseBtn.setText(logUpdateCloseStr);
        log.info("UIStart(): labels loaded successfull from language pack");
    }
	
	/**
	 * This method initializes logUpdateStatusPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getLogUpdateStatusPanel() {
		// Components are created only while the field is null, so repeated initialize calls reuse
		// the first layout and its sizes even if the scale factor has changed.
		if (logUpdateStatusPanel == null) {
			logUpdateStatusPanel = new JPanel();
			logUpdateStatusPanel.setLayout(new BorderLayout());
			logUpdateStatusPanel.add(getLogUpdateStatusScroll(), BorderLayout.CENTER);
			logUpdateStatusPanel.add(getButtonPanel(), BorderLayout.SOUTH);
		}
		return logUpdateStatusPanel;
	}
	
	/**
	 * This method initializes buttonPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getButtonPanel() {
		if (buttonPanel == null) {
			buttonPanel = new JPanel();
			buttonPanel.add(getLogUpdateCloseBtn());
		}
		return buttonPanel;
	}
	

	/**
	 * This method initializes logUpdateStatusScroll
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getLogUpdateStatusScroll() {
		if (logUpdateStatusScroll == null) {
			logUpdateStatusScroll = new JScrollPane();
			logUpdateStatusScroll.setBounds(Math.round(0 * scaleFactor), Math.round(0 * scaleFactor),
					Math.round(1011 * scaleFactor), Math.round(660 * scaleFactor));
			logUpdateStatusScroll.setViewportView(getLogTextPane());
			logUpdateStatusScroll.setFont(new Font("Dialog",
					Font.BOLD, Math.round(12 * scaleFactor)));
			// setting the size of the scrollbar
			logUpdateStatusScroll.getVerticalScrollBar().setPreferredSize(new Dimension(40, getHeight()));
			logUpdateStatusScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(getWidth(), 40));
		}
		return logUpdateStatusScroll;
	}

	/**
	 * This method initializes logTextPane
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getLogTextPane() {
		if (logTextPane == null) {
			logTextPane = new JTextPane();
			
// define paragraph style here.			
			styleDoc = logTextPane.getStyledDocument();
			Style log = logTextPane.addStyle(STYLE_LOG_VIEW, null);
			StyleConstants.setFontFamily(log, MONO_SPACED_FONT);
			StyleConstants.setFontSize(log, 14);
			
			Style greenColor = logTextPane.addStyle(STYLE_GREEN_FONT, null);
			StyleConstants.setForeground(greenColor, new Color(0,150,0));
			StyleConstants.setFontFamily(greenColor, MONO_SPACED_FONT);
			StyleConstants.setFontSize(greenColor, 14);
			StyleConstants.setBold(greenColor, true);
			
			Style redColor = logTextPane.addStyle(STYLE_RED_FONT, null);
			StyleConstants.setForeground(redColor, new Color(255,0,0));
			StyleConstants.setFontFamily(redColor, MONO_SPACED_FONT);
			StyleConstants.setFontSize(redColor, 14);
			StyleConstants.setBold(redColor, true);
				
			MutableAttributeSet set = new SimpleAttributeSet();
			// The true argument replaces existing paragraph attributes: left aligned, with extra
			// spacing of half a line.
			StyleConstants.setLineSpacing(set, 0.5f);
			StyleConstants.setAlignment(set, StyleConstants.ALIGN_LEFT);
			logTextPane.setParagraphAttributes(set, true);
			logTextPane.setEditable(false);
		}
		return logTextPane;
	}
		
	/**
	 * This method initializes logUpdateCloseBtn
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getLogUpdateCloseBtn() {
		if (logUpdateCloseBtn == null) {
			logUpdateCloseBtn = new JButton();
			logUpdateCloseBtn.setPreferredSize(new Dimension(Math.round(130 * scaleFactor), Math.round(50 * scaleFactor)));
			logUpdateCloseBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			logUpdateCloseBtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// While the return code is -1 a click only shows a localized info message and
					// the dialog stays open; any other value clears the text and hides the dialog
					// without disposing it, so the shared instance can be shown again.
					if (taskReturnCode == -1)
					{						
						SCSDiagsErrorHandler.showInfoMsg(localeInfo.loadDisplayString("SCSAlert"),localeInfo.loadDisplayString("UploadFirmwareCloseConfirm"));
						
					}else{  
						 logTextPane.setText("");
					     setVisible(false);
					     log.info("getlogUpdateCloseBtn(): log update dialog is closed");					     
					}
				}
			});
		}
		return logUpdateCloseBtn;
	}
	
	public void addStatusMsg(String newStatus, String Style) {
		try{
			// Appends the line plus a newline at the end of the document in the style registered
			// under the given name.
			styleDoc.insertString(styleDoc.getLength(), newStatus + "\n", logTextPane.getStyle(Style));
			// Moving the caret to the end scrolls the pane to the newest line.
			getLogTextPane().setCaretPosition(styleDoc.getLength());
			// The 20 ms pause per line paces the output; a 500-line file takes at least 10 seconds
			// to show.
			Thread.sleep(20);			
		}catch (Exception e) {
			log.error("addStatusMsg() : Exception occured", e);
		}
	}
	    
    /**
     * 
     * @param path
     *            This parameter is the absolute path of the file whose 
     *            content need to be displayed.
     */
    public void viewFileContent(String path) {     	    	
    	
    	// Set the absolute path of the file
    	readFilePath = path;    	
        // The file is read on a separate thread running run, so this method returns at once; run
        // chooses what to do from currentTask.
        Thread read = new Thread(this);
        read.start();
        setModal(true);
    }

    /**
     * 
     * @param filePath
     *            This parameter is the absolute path of the file.     
     */
    public void readFileContent(String filePath) {
        if (filePath != null && !filePath.isEmpty()) {
            FileInputStream is = null;
            try {
            	File path = new File(filePath);
                is = new FileInputStream(path);
                DataInputStream in = new DataInputStream(is);
                LineNumberReader lnr = new LineNumberReader(
                        new InputStreamReader(in));
                String content = "";
                int currentLine = 0;
                while ((content = lnr.readLine()) != null) {
                	currentLine++;
                    if (currentLine > readLineNumber) {
                    	addStatusMsg(content, STYLE_LOG_VIEW);
                    }
                }
                // Saves the count so the next poll starts after the lines already shown.
                readLineNumber = currentLine;
            } catch (FileNotFoundException fnfe) {
                log.error("showFileContent() : File is not present at the path specified");
                log.error("showFileContent() : FileNotFoundException occured", fnfe);
                fnfe.printStackTrace();
            } catch (IOException ioe) {
                log.error("showFileContent() : IOException occured", ioe);
                ioe.printStackTrace();
            } catch (Exception ex) {
                log.error("showFileContent() : Exception occured", ex);
                ex.printStackTrace();
            } finally {
                // Closing the FileInputStream ends the stream that the reader chain wraps.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ce) {
                        log.error("showFileContent() : IOException occured", ce);
                    }
                }
            }
        } else {
            log.error("showLogFileContent() : Path value either empty or null");
        }

    }
    

    
    private void loadScaleFactor()
    {
        // get the screen height from toolkit and derive the scale factor from it.
        Toolkit toolkit = Toolkit.getDefaultToolkit ();
        Dimension scrnsize = toolkit.getScreenSize();
        int height = scrnsize.height;
        // A 768-pixel-high screen gives factor 1.0, leaving the coordinates unchanged.
        scaleFactor = (float) height / (float)768;
        
    }
    
    /**
     * For singleton class
     * 
     * @param title
     *            the unique title
     * @return the shared SCSDiagsLogUpdateDlg instance
     */
    public static SCSDiagsLogUpdateDlg getInstance(Frame owner, String title) {
        if (instance==null)
        {
            instance=new SCSDiagsLogUpdateDlg(owner, title);        	
        }
        instance.initialize(); 
        return instance;
    }

	@Override
	public void run() {		
		log.info("In logupdate Run method");
		// Firmware upload: reset the count so the whole file is shown, poll until exitReadLoop is
		// set, then append the result in green for return code 0 and red for any other value.
		if (currentTask.equals("FIRMWARE_UPOAD")) {			
			readLineNumber = 0;
			while(!exitReadLoop){
									
				readFileContent(readFilePath);
			}
			if (taskReturnCode == 0) {
				addStatusMsg("Upload Firmware Process Completed", STYLE_GREEN_FONT);
			} else {
				addStatusMsg("Upload Firmware Process Failed", STYLE_RED_FONT);
			}
		} else if (currentTask.equals("SHOW_BD_LOG")) {
			// SHOW_BD_LOG reads the file once from its first line; a task name matching neither
			// branch reads nothing and only logs.
			readLineNumber = 0;
			readFileContent(readFilePath);
		}
		log.info("Task Finished: " + currentTask);
	}
}

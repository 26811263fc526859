package com.ibm.sureview.guiComponent;

import com.ibm.retail.AEF.session.SessionStatusEvent;
import com.ibm.retail.AEF.session.SessionStatusListener;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewParserListener;
import com.ibm.sureview.resource.SVProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Logo
 * Provides the graphical logo and status messages performed during
 * Sureview application initialization.
 *
 */
public class Logo extends JFrame implements SessionStatusListener, SureviewParserListener, Runnable {

    /**
     * Constructor
     * Creates and initializes the Jpanel with the logo
     * status message label.
     */
    public Logo() {
        try {
            // The frame is built on the event thread and the constructor waits until it is
            // visible. Fields such as statusLabel and progressBar therefore exist before any
            // listener call.
            SwingUtilities.invokeAndWait(new Runnable () {
              public void run() {
                createLogo();
                setLocation(getCenter());
                setVisible(true);
                if( !SVProperties.getApplicationResizable() ) {
                    setResizable(false);
                }
              }
            });
        }
        catch(Exception e) {
            // A failure is only reported; the Logo object exists even if its frame was not shown.
            System.err.println("Logo cannot start dialog");
        }
    }

    /**
     * Builds the logo, copyright, status and progress panels.
     */
    protected void createLogo() {
        Container pane = getContentPane();

        pane.setLayout(new BorderLayout());

        addWindowListener(new LogoCloser(this));

        // Body
        panel1 = new JPanel();

        Color backgroundColor = SVProperties.getObjectColor("logo.BackgroundColor");
        panel1.setBackground(backgroundColor);
        panel1.setLayout(new BorderLayout(0,0));

        ImageIcon image = IconManager.getIcon("logoGIF");
        int width = 0;
        int height = 0;

        if (image != null) {
            width = image.getIconWidth();
            height = image.getIconHeight() + 215;
        }

        // With no image the frame falls back to minWidth x minHeight, 400x215.
        width = Math.max(width, minWidth);
        height = Math.max(height, minHeight);

        setSize(width, height);

        JLabel imageLabel = new JLabel(image);

        panel1.add(imageLabel, BorderLayout.NORTH);
        panel1.add(getCopyrightPanel(), BorderLayout.CENTER);
        panel1.add(getStatusPanel(), BorderLayout.SOUTH);

        // Footer (status messages)
        panel2 = new JPanel(new GridLayout(2,1));
        panel2.setBackground(Color.white);
        statusLabel = new JLabel("Initialization...");
        Font regFont = SVProperties.defaultFont;
        if(regFont != null) {
        statusLabel.setFont(SVProperties.defaultFont);
        }
        panel2.add(statusLabel);

        progressBar = new JProgressBar();
        progressBar.setMaximum(100);
        progressBar.setForeground(Color.blue);

        panel2.add(progressBar);

        // Assembly
        pane.add(panel1 , BorderLayout.CENTER);
        pane.add(panel2, BorderLayout.SOUTH);
    }

    /**
     * Returns the location that centers this frame on the screen.
     */
    protected Point getCenter() {
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension screenDimension = tk.getScreenSize();
        // Uses the size set in createLogo, so it must run after it. A frame larger than the screen
        // gets a negative offset.
        int x = (screenDimension.width - getSize().width) / 2;
        int y = (screenDimension.height - getSize().height) / 2;

        return new Point(x, y);
    }

    /**
     * get the copyright notices from the
     * properties and assemble a panel
     *
     * @return JPanel with the copyright notices
     *
     */
    protected JPanel getCopyrightPanel() {

        // GridLayout ignores the SOUTH constraint used below; the single child fills the whole
        // panel.
        JPanel returnPanel = new JPanel(new GridLayout(1,6));
        
        Color backgroundColor = SVProperties.getObjectColor("logo.BackgroundColor");
        returnPanel.setBackground( backgroundColor );

        String copyrightAString = SVProperties.getStringValue("copyright.A");
        String copyrightBString = SVProperties.getStringValue("copyright.B");
        String copyrightCString = SVProperties.getStringValue("copyright.C");
        String copyrightDString = SVProperties.getStringValue("copyright.D");
        String copyrightEString = SVProperties.getStringValue("copyright.E");
        
        String productInfo = SVProperties.getStringValue("productNumber");

        JLabel copyrightA = new JLabel(copyrightAString, SwingConstants.LEFT);
        JLabel copyrightB = new JLabel(copyrightBString, SwingConstants.LEFT);
        JLabel copyrightC = new JLabel(copyrightCString, SwingConstants.LEFT);
        JLabel copyrightD = new JLabel(copyrightDString, SwingConstants.LEFT);
        JLabel copyrightE = new JLabel(copyrightEString, SwingConstants.LEFT);
        JLabel copyrightF = new JLabel(productInfo, SwingConstants.LEFT);

        Color textColor = SVProperties.getObjectColor("logo.TextColor");
        copyrightA.setForeground(textColor);
        copyrightB.setForeground(textColor);
        copyrightC.setForeground(textColor);
        copyrightD.setForeground(textColor);
        copyrightE.setForeground(textColor);
        copyrightF.setForeground(textColor);

        JPanel copyrightPanel = new JPanel();
        copyrightPanel.setBackground( backgroundColor );

        copyrightPanel.add(copyrightA);
        copyrightPanel.add(copyrightB);
        copyrightPanel.add(copyrightC);
        copyrightPanel.add(copyrightD);
        copyrightPanel.add(copyrightE);
        copyrightPanel.add(copyrightF);

        // All six labels share one flow panel and wrap when the frame is too narrow.
        returnPanel.add(copyrightPanel, BorderLayout.SOUTH);

        return returnPanel;
    }

    /**
     * parsingIncludeFile
     * Called by the parser when it starts to parse an include file.
     * @param stream the name of the include file
     */
    public void parsingIncludeFile(String stream) {
        // The status text changes for each include file the parser starts.
        setLabelText("Parsing INCLUDE file: " + stream);
    }

    /**
     * setLabelText
     * Set the logo label text.
     * @param newText the new text for the label
     */
    public void setLabelText(String newText) {
        statusLabel.setText(newText);
    }

     /**
      * when initialization is complete, run this
      */
    public void run()
    {
        // Runs on the event thread through sessionReady. It stops parser updates before the frame
        // is disposed.
        SureviewApplication.getInstance().removeSureviewParserListener(this);

        dispose();
    }

    /**
     * once the application is loaded, send up a listener for the
     * parser status
     */
    public void sureviewApplicationAvailable()
    {
        // Parser progress is only shown after the application instance is available.
        SureviewApplication.getInstance().addSureviewParserListener(this);
    }

    /**
     * Exits the application when the logo window is closed.
     */
    static class LogoCloser extends WindowAdapter
    {
        private final Logo logo;

        LogoCloser(Logo logo)
        {
            this.logo = logo;
        }

        public void windowClosing(WindowEvent e)
        {
            // Closing the logo window ends the whole JVM, not just this frame.
            System.exit(0);
        }
    }

    /**
     * main
     * Starts Logo when class main method is called.
     */
    public static void main(String[] args) {
        new Logo();
    }

    /**
     * Builds the panel showing the level text read from the status file.
     */
    protected JPanel getStatusPanel() {


        String statusText = readStatusFile();

        JPanel returnPanel = new JPanel(new BorderLayout() );

        Color backgroundColor = SVProperties.getObjectColor("logo.BackgroundColor");
        Color textColor = SVProperties.getObjectColor("logo.TextColor");

        returnPanel.setBackground( backgroundColor );
        
        if(statusText != null) {
           	JLabel levelText = new JLabel(statusText, SwingConstants.CENTER);
           	levelText.setForeground(textColor);
           	returnPanel.add(levelText, BorderLayout.CENTER);
        }
        
        return returnPanel;
    }


    /**
     * readStatusFile
     * read the version data from the LEVEL.TXT file, if present.  if the file
     * is not found, read the build info from the SVBUILD.TXT file
     */
    protected String readStatusFile()
    {
        BufferedReader br = null;
        InputStreamReader isr = null;
        String statusText = "";

        // A leading slash means the classpath root for getResourceAsStream and the filesystem root
        // for FileReader.
        String fileName = "/LEVEL.TXT";

        try
        {
            InputStream aStream = this.getClass().getResourceAsStream( fileName );

            if ( aStream != null )
            {
                isr = new InputStreamReader( aStream );
            }
            else
            {
               // If the file is also missing, FileNotFoundException leaves isr null and the build
               // file is tried.
               isr = new FileReader(fileName);
            }
        }
        catch (FileNotFoundException e)
        {
            // fall back to the build file below
        }

        if ( isr == null )
        {
            fileName = "/SVBUILD.TXT";

            try
            {
                InputStream aStream = this.getClass().getResourceAsStream( fileName );

                if ( aStream != null )
                {
                    isr = new InputStreamReader( aStream );
                }
                else
                {
                   isr = new FileReader(fileName);
                }
            }
            catch (FileNotFoundException e)
            {
                // no status file available
            }
        }

        // With neither file present, the empty string is returned and an empty label is shown.
        if ( isr != null )
        {
           try
           {
                // Only the first line is read; an empty file gives null from readLine, and
                // getStatusPanel then adds no label.
                br = new BufferedReader( isr, 1024 );

               // load only the first line of the file
               statusText = br.readLine();

                // Close the file
                br.close();
            }
            catch (IOException e)
            {
                /* not much to do if the level file can't be read */
            } finally {
                // Closes the reader a second time in finally so it is released even when readLine
                // throws.
                if(br != null ) {
                    try { br.close(); } catch(IOException e) { } br = null;
                }
            }
        }

        return statusText;
    }


    /**
     * sessionStatusChanged
     * Process all status changes that are received from the
     * session manager listener.  Typically this is about progress
     * or initialization events for the application.
     *
     * @param evt the StatusEvent holding the properties
     */
    public void sessionStatusChanged(SessionStatusEvent evt) {
            // update the progress bar and description
        int progress = evt.getPercentComplete();
        // The bar maximum is 100, so the percent value maps directly onto it.
        progressBar.setValue(progress);
        statusLabel.setText( evt.getDescription() );

        // if the session is ready signal the logo to close
        if(evt == null || evt.getDescription().equals(SessionStatusEvent.SESSION_JIOP_READY_DESC)) {
            // Only the ready description closes the logo; every other event just updates the bar
            // and label.
            sessionReady(evt);
        }
    }

    /**
     * sessionReady
     * Update the logo when the session is completed and
     * ready for use. Call logo to complete the session
     * @param evt the SessionStatusEvent
     */
    public void sessionReady(SessionStatusEvent evt) {
        // invoke the logo to complete the initialization
        SwingUtilities.invokeLater(this);
    }

    /**
     * Does nothing when the session ends.
     * @param evt
     */
    public void sessionEnded(SessionStatusEvent evt) {

    }

    // Class Data

    // Panels
    private JPanel panel1, panel2 ;
    private JLabel statusLabel;   // label contains the status of the
                                  // initialization
    private JProgressBar progressBar;  // progress bar indicating the overall
                                       // status of the initialization

    private int minWidth = 400;
    private int minHeight = 215;

    private static final String copyrightNotice =
"Licensed Materials - Property of Example Vendor "+
"Restricted Materials of Example Vendor "+
"5799-RQQ, 5639-N74 "+
"(c) Copyright Example Vendor 1998, 2003  All Rights Reserved. "+
"US Government Users Restricted Rights - "+
"Use, duplication or disclosure restricted by "+
"GSA ADP Schedule Contract with Example Vendor";
}

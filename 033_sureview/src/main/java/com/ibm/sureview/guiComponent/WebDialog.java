package com.ibm.sureview.guiComponent;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.TerminalApplicationServices;
import com.ibm.sureview.action.WebAction;
import com.ibm.sureview.action.WebInterpreter;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.screen.WindowImplementation;
import com.ibm.sureview.util.SureviewServer;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * The WebDialog class is used to process the webpos events.  The class uses
 * the HTMLDialog to display the pages.  When a non-zero port is given, it builds
 * a server on that port to service the webpos requests and starts the server
 * in its own thread so it can service events as they come in.<br><br>
 * 
 * The WebDialog uses a WebInterpreter class to interpret the actions and commands
 * received by the server.  
 *
 */
public class WebDialog extends HTMLDialog implements ActionListener, PropertyChangeListener
{
    private SureviewServer server;

    /**
     * Constructor, creates a WebDialog using an HTMLDialog as a parent.
     * @param aPort port to build server on, or 0 for no server.
     * @param anAction The WebAction associated with this dialog.
     */
    public WebDialog(int aPort, WebAction anAction)
    {
		webAction = anAction;
        serverPort = aPort;
		// The interpreter kind is fixed at construction; changing the property later has no effect
		// on this dialog.
		if(SVProperties.useXMLInterpreter()) webInterp = FactoryTable.getActionFactory().makeXMLInterpreter();
		else webInterp = FactoryTable.getActionFactory().makeWebInterpreter();
        // A port of 0 means no server and no scan listener, so scans then never drive page changes
        // here.
        if( serverPort != 0)
        {
            startServer();
            SureviewApplication.getInstance().getWorkstationStatus().addPropertyChangeListener(WorkstationStatus.LAST_SCAN_LABEL, this);
        }//end if
        
        // WebPOS is flagged active even without a server; stopServer clears the flag in both
        // cases.
        SureviewApplication.getInstance().setWebPOSActive(true,null,null);
        if (!SVProperties.isRemote)
        {
	        try
	        {
		        // Keys go to AWT while the dialog is up; the Exit path hands them back to JavaPOS.
		        TerminalApplicationServices.setTermJavaKeysToAwt();
		        TerminalApplicationServices.switchToJavaScreen();
	        }
		    catch (IOException e)
		    {	
	        }
        }
    }//end WebDialog

	public void setURL(URL aURL)
    {
        // The maximize/restore button is removed before each page load so the page always fills
        // the full window area.
        buttonPane.remove(maximizeRestoreButton);
        buttonPane.validate();
        Dimension screenSize = WindowImplementation.getSize();
        Point startingPoint = WindowImplementation.getLocation();
        showPage(startingPoint, screenSize, startingPoint, screenSize, aURL, null);
    }

    /**
     * Cleanup method to kill the server.
     */
    public void stopServer()
    {
        // Safe to call twice: the server is closed only once, and the listener removal and
        // inactive flag are repeated harmlessly.
        if(server != null)
        {
            server.close();
            serverStarted = false;
            server = null;
        }//end if

        SureviewApplication.getInstance().getWorkstationStatus().removePropertyChangeListener(WorkstationStatus.LAST_SCAN_LABEL, this);
        SureviewApplication.getInstance().setWebPOSActive(false,null,null);
    }//end stopServer

    /**
     * Method to create the server object and start the server running.
     */
    public void startServer()
    {
        if(server == null)
        {
            server = new SureviewServer(serverPort);
            server.addActionListener(this);
            serverThread = new Thread(server);
            serverThread.start();
            serverStarted = true;
        }//end if
    }//end startServer

    public void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();
        // Server events carry the received text as the action command; Exit is disabled while it
        // is interpreted so the dialog cannot close mid-command.
        if(e.getSource() == server) //server action event
        {
            exitHTMLButton.setEnabled(false);
            webInterp.handleString(e.getActionCommand());
            exitHTMLButton.setEnabled(true);
        }//end if
        else if(cmd == "Exit")
        {
            if (!SVProperties.isRemote)
            {
	            try
		        {
			        TerminalApplicationServices.setTermJavaKeysToJavaPOS();
			        TerminalApplicationServices.switchToJavaScreen();
		        }
			    catch (FlexosException tase)
			    {
			    }
            }
            super.actionPerformed(e);
        }//end else if
        else
        {
            super.actionPerformed(e);
        }//end else

    }//end actionPerformed

    /**
     * Stops the server, then removes the HTML.
     */
    protected void removeHTML()
    {
		// The server must stop before the HTML is removed so no request arrives for a dialog that
		// is going away.
		stopServer();
        super.removeHTML();
    }//end removeHTML


    public void propertyChange(PropertyChangeEvent evt)
    {
        if (evt.getPropertyName().equals(WorkstationStatus.LAST_SCAN_LABEL))
        {
            URL aURL = null;
            try
            {
                String data = (String)evt.getNewValue();
                // Labels longer than five characters go to the customer entry site, shorter ones
                // to order entry; for example "12345" uses order entry and "123456" customer
                // entry.
                if(data.length() > 5)
                {
                    aURL = new URL("http://" + SVProperties.getWebPOSIPAddress() + "/" + SVProperties.getWebPOSCustomerEntrySite() + data);
                }
                else
                {
                    aURL = new URL("http://" + SVProperties.getWebPOSIPAddress() + "/" + SVProperties.getWebPOSOrderEntrySite() + data);
                }
            }
            catch (MalformedURLException e)
            {
                aURL = null;
            }
            if (aURL != null)
            {
                setURL(aURL);
            }
             
            // Two clear-state calls are made, matching the double Clear that mapDoubleClear posts.
            SureviewApplication.getInstance().getSureviewState().processClearState();
			SureviewApplication.getInstance().getSureviewState().processClearState();
        }//end if
    }//end propertyChange
    
    public void invalidKeyedLabel(String scannedLabel)
    {
    }

    private boolean serverStarted = false;
    private Thread serverThread;
    private int serverPort;
    private WebAction webAction;
    private WebInterpreter webInterp;

}//end WebDialog class

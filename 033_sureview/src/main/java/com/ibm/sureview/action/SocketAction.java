package com.ibm.sureview.action;

import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.util.ConfigurableByteStreamSocket;
import com.ibm.sureview.util.SocketByteStreamAdapter;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * Interacts with a peripheral device using a ByteStreamAdapter
 */

public class SocketAction extends SureviewAction
{
 private static final String copyrightNotice = "Licensed Materials - Property of IBM Restricted Materials of IBM 5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * constructor
     *
     * @param actionID - the action name
     */
    public SocketAction(String actionID)
    {
        super(actionID);
    }

    /**
     * constructor
     *
     * @param actionData - action parameters
     */
    public SocketAction(SureviewActionData actionData)
    {
        super(actionData);
    }

    /**
     * constructor
     *
     * @param aID - the action name
     * @param attributeList - action description
     */
    public SocketAction(String aID, Hashtable attributeList)
    {
        super(aID, attributeList);
    }

    protected void initializeAction()
    {
        // The adapter class must be set from the "adapter" element before this; if it cannot be
        // made, socket stays null.
        adapter = createAdapter(adapterName);
        if (adapter != null)
        {
            adapter.setPropertyName(propertyName);
            socket = new ConfigurableByteStreamSocket(serverName, portNumber, adapter);
        }
        super.initializeAction();
    }

    protected SocketByteStreamAdapter createAdapter(String adapterName)
    {
        SocketByteStreamAdapter adp = null;
        try
        {
            // A null or unknown class name gives a null adapter; other failures, such as a wrong
            // type, throw.
            if (adapterName == null) return null;
            Class objClass = Class.forName(adapterName);
            adp = (SocketByteStreamAdapter) objClass.newInstance();
        }
        catch (ClassNotFoundException cnfe)
        {}
        catch (InstantiationException ie)
        {}
        catch (IllegalAccessException iae)
        {}
        return adp;
    }

    /**
     * Starts or stops the socket connection
     *
     * @param e action event
     */
    public void actionPerformed(ActionEvent e)
    {
        try
        {
            // Each press toggles: the first starts a new thread, the next stops the socket.
            if (!socketStarted)
            {
                socketThread = new Thread(socket);
                socketThread.start();
                socketStarted = true;
            }
            else
            {
                socket.stopSocket();
                socketStarted = false;
            }
        }
        catch (Exception exc) {}
    }

    /**
     * the element that we deal with is read from the XML file
     *
     * @param e - the event
     */
    public void startElement(ElementEvent e)
    {
        String nname = e.getElementType();
        String nvalue = e.getElementValue();

        //the element value can be null, e.g., <request-sales/>
        if (nvalue != null)
        {
            if (nname.equals("host"))
            {
                serverName = nvalue;
            }
            else if (nname.equals("port"))
            {
				int port = 0;
				
				try
				{
					// A bad port leaves portNumber as it was, 0 if never set.
					portNumber = Integer.valueOf(nvalue).intValue();
				}
				catch (NumberFormatException exc )
				{
				}
				catch (NullPointerException exc2 )
				{
				}
            }
            else if (nname.equals("adapter"))
            {
                adapterName = nvalue;
            }
            else if (nname.equals("property-name"))
            {
                propertyName = nvalue;
            }
            else
            {
                // Only unknown elements go to the superclass; host, port, adapter and
                // property-name do not.
                super.startElement( e );
            }
        }

    }

    /** the display area of the action */
    protected Rectangle rect    = null;
    /** the socket adapter. never change the adapter to modify the action. */
    protected SocketByteStreamAdapter adapter;
    /** the socket. never change the socket to modify the action. */
    protected ConfigurableByteStreamSocket socket;
    protected String serverName;
    protected int portNumber;
    protected String adapterName;
    protected String propertyName;
    protected boolean socketStarted = false;
    protected Thread socketThread;
}

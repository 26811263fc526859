/*
 * Publishes one session's POS application debug data as a JMX MBean that pushes change
 * notifications. The constructor registers this object as a listener for nine POS_DEVICE and
 * WORKSTATION_STATUS properties on the session's data provider. propertyChanged turns each
 * matching change into an RtlDebugNotification, carrying either the event's new value or a freshly
 * read combined value. The getters read the provider on every call, and the trace methods pass
 * straight through to the session. terminate removes the same nine registrations. Remote failures
 * are only logged, so callers then receive null, false, 0 or partial text.
 */
package com.ibm.retail.AEF.mgmt;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.mgmt.notifications.RtlDebugNotification;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.management.NotificationBroadcasterSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SessionDebug extends NotificationBroadcasterSupport implements SessionDebugMBean, AEFPropertyChangeListener
{
public static String copyright() {

  return "\n\nLicensed Materials - Property of Example\nxxxx-xxx \n(C) Copyright Example Corp. 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

}
    /**
     * Construct a MBean for the pos application debug data associated with the specified session.
     * @param session AEFSession contains debug data.
     */
    public SessionDebug(AEFSession session)
    {
        // The session must be stored first, because getDataProvider fetches the provider from it
        // lazily on the first registration below.
        this.session = session;
	        try
            {
	            // A RemoteException on any registration skips every one after it. This list must
	            // stay in step with the removals in terminate.
	            getDataProvider().addAEFPropertyChangeListener(this, "POS_DEVICE", "POS_STATE");
	            getDataProvider().addAEFPropertyChangeListener(this, "POS_DEVICE", "subState");
	            getDataProvider().addAEFPropertyChangeListener(this, "POS_DEVICE", "ANPROMPT_LINE1");
	            getDataProvider().addAEFPropertyChangeListener(this, "POS_DEVICE", "ANPROMPT_LINE2");
	            getDataProvider().addAEFPropertyChangeListener(this, "POS_DEVICE", "CUST_PROMPT_LINE1");
	            getDataProvider().addAEFPropertyChangeListener(this, "POS_DEVICE", "CUST_PROMPT_LINE2");
	            getDataProvider().addAEFPropertyChangeListener(this, "POS_DEVICE", "PRINT_LINE_ARRAY");
	            getDataProvider().addAEFPropertyChangeListener(this, "WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS");
	            getDataProvider().addAEFPropertyChangeListener(this, "WORKSTATION_STATUS", "NONSALES_TRANSACTION_IN_PROGRESS");
	    	}
	    catch (RemoteException e)
	    	{
	            // Construction still completes, but notifications never arrive for properties that
	            // were not registered.
	            log.error("RemoteException accessing POSDataProvider", e);
	        }
    }
	/********************************************************************
     * Return the current sales & non-sales transaction status.
     * @return String transaction status (one of: "salesTransactionInProgress", "nonsalesTransactionInProgress", or "transactionNotInProgress")
     ********************************************************************/
    public String getTransactionStatus()
    {
        // Each flag is read on its own, and a missing or unrecognised value counts as false.
        boolean salesTransInProgress = getBooleanProperty("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS");
        boolean nonsalesTransInProgress = getBooleanProperty("WORKSTATION_STATUS", "NONSALES_TRANSACTION_IN_PROGRESS");
        if (log.isDebugEnabled())
        {
        	StringBuffer sb = new StringBuffer(100);
	        sb.append("Sales Transaction In Progress: ").append(salesTransInProgress);
	        sb.append("\nNonSales Transaction In Progress: ").append(nonsalesTransInProgress);
        	log.debug(sb.toString());
        }
        // Sales takes precedence: if both flags are true, the sales status is returned.
        if (salesTransInProgress)
            return SessionDebugMBean.SALES_TRANSACTION_IN_PROGRESS;
        else if (nonsalesTransInProgress)
            return SessionDebugMBean.NONSALES_TRANSACTION_IN_PROGRESS;
        else
            return SessionDebugMBean.TRANSACTION_NOT_IN_PROGRESS;
    }
	/********************************************************************
     * Return the text contents of the operator display.
     * @return String operator display contents
     ********************************************************************/
    public String getOperatorDisplay()
    {
	    StringBuffer result = new StringBuffer(50);
        String line1 = getStringProperty("POS_DEVICE", "ANPROMPT_LINE1");
        if (line1 != null)
        	result.append(line1);
        String line2 = getStringProperty("POS_DEVICE", "ANPROMPT_LINE2");
        if (line2 != null)
            result.append(lineSep).append(line2);
        return result.toString();
    }
	/********************************************************************
     * Return the text contents of the customer display.
     * @return String customer display contents
     ********************************************************************/
    public String getCustomerDisplay()
    {
	    // Built the same way as the operator display, but from the customer prompt lines.
	    StringBuffer result = new StringBuffer(50);
        String line1 = getStringProperty("POS_DEVICE", "CUST_PROMPT_LINE1");
        if (line1 != null)
        	result.append(line1);
        String line2 = getStringProperty("POS_DEVICE", "CUST_PROMPT_LINE2");
        if (line2 != null)
            result.append(lineSep).append(line2);
        return result.toString();
    }
	/********************************************************************
     * Return the print lines reported by the POS device.
     * @return Collection print line data
     ********************************************************************/
    public Collection getPrintLines()
    {
        Collection result = null;
        try
        {
	       	// The cast requires the provider to hold a Collection here; any other non-null type
	       	// throws ClassCastException. The result stays null after a remote failure.
	       	result = (Collection)getDataProvider().getPropertyValue("POS_DEVICE", "PRINT_LINE_ARRAY");
        }
        catch (RemoteException e)
        {
            log.error("RemoteException accessing POSDataProvider", e);
        }

        return result;
    }
	/********************************************************************
     * Return the current pos application state.
     * @return String state
     ********************************************************************/
    public String getPOSApplicationState()
    {
	    // Null when the property has no value or the provider call fails.
	    return getStringProperty("POS_DEVICE", "POS_STATE");
    }
	/********************************************************************
     * Return the current pos application substate.
     * @return String substate
     ********************************************************************/
    public String getPOSApplicationSubstate()
    {
	    return getStringProperty("POS_DEVICE","subState");
    }
	/********************************************************************
     * Set the session trace level.
     * @param level int indicates the session trace level.
     ********************************************************************/
    public void setTraceLevel(int level)
    {
	    try
	    {
	        // A failure is only logged, so the caller cannot tell whether the level changed.
	        session.setSessionTraceLevel(level);
        }
        catch (RemoteException e)
        {
            log.error("RemoteException accessing AEFSession", e);
        }
    }
	/********************************************************************
     * Return the session trace level.
     * @return int indicates the session trace level.
     ********************************************************************/
    public int getTraceLevel()
    {
        // The default 0 is returned after a remote failure and cannot be told apart from a real
        // level of 0.
        int result = 0;
        try
        {
	        result =  session.getSessionTraceLevel();
        }
        catch (RemoteException e)
        {
            log.error("RemoteException accessing AEFSession", e);
        }
        return result;
    }
	/********************************************************************
     * Dump the contents of the session's trace.
     ********************************************************************/
    public void dumpSessionTrace()
    {
	    try
	    {
	        session.dumpSessionTrace();
	    }
        catch (RemoteException e)
        {
            log.error("RemoteException accessing AEFSession", e);
        }
    }
    /**
     * Synchronized so that concurrent first callers fetch the provider only once. After a failed
     * lookup, data stays null and the next call tries again.
     */
    protected synchronized POSDataProvider getDataProvider()
    {
        if (data == null)
        {
            try
            {
                data = session.getPOSDataProvider();
            }
            catch (RemoteException e)
            {
                log.error("RemoteException accessing POSDataProvider", e);
            }
        }
        return data;        
    }
    /**
     * Any non-null value is converted with toString. Absent values and remote failures both yield
     * null.
     */
    protected String getStringProperty(String cat, String prop)
    {
        String result = null;
        try
        {
            Object temp = getDataProvider().getPropertyValue(cat, prop);
            if (temp != null)
                result = temp.toString();
        }
        catch (RemoteException e)
        {
            log.error("RemoteException accessing POSDataProvider", e);
            }
        return result;
    }
    /**
     * Only a Boolean, or a String equal to "true" ignoring case, can give true. For example,
     * "TRUE" gives true, while "yes" or an Integer 1 gives false.
     */
    protected boolean getBooleanProperty(String cat, String prop)
    {
        boolean result = false;

        try
        {
            Object value = getDataProvider().getPropertyValue(cat, prop);
            if (value != null)
            {
                if (value instanceof Boolean)
                    result = ((Boolean)value).booleanValue();
	            else if (value instanceof String)
	            	{
		                if (((String)value).equalsIgnoreCase("true"))
		                    result = true;
	            	}
            }
        }
        catch (RemoteException e)
        {
            log.error("RemoteException accessing POSDataProvider", e);
        }
        return result;
    }
    
    public void terminate()
    {
        try
        {
            // Each removal names the same category and property as a registration in the
            // constructor. A RemoteException here leaves the remaining listeners attached.
            getDataProvider().removeAEFPropertyChangeListener(this, "POS_DEVICE", "POS_STATE");
            getDataProvider().removeAEFPropertyChangeListener(this, "POS_DEVICE", "subState");
            getDataProvider().removeAEFPropertyChangeListener(this, "POS_DEVICE", "ANPROMPT_LINE1");
            getDataProvider().removeAEFPropertyChangeListener(this, "POS_DEVICE", "ANPROMPT_LINE2");
            getDataProvider().removeAEFPropertyChangeListener(this, "POS_DEVICE", "CUST_PROMPT_LINE1");
            getDataProvider().removeAEFPropertyChangeListener(this, "POS_DEVICE", "CUST_PROMPT_LINE2");
            getDataProvider().removeAEFPropertyChangeListener(this, "POS_DEVICE", "PRINT_LINE_ARRAY");
            getDataProvider().removeAEFPropertyChangeListener(this, "WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS");
            getDataProvider().removeAEFPropertyChangeListener(this, "WORKSTATION_STATUS", "NONSALES_TRANSACTION_IN_PROGRESS");
        }
        catch (RemoteException e)
        {
            log.error("RemoteException accessing POSDataProvider", e);
        }
    }
    /**
     * Events are dispatched by property name alone, and names not listed are ignored. State and
     * substate forward the event's new value as text, while the other branches read the provider
     * again through the getters.
     */
    public void propertyChanged(AEFPropertyChangeEvent evt) throws RemoteException
    {
    	String userData = null;
        if (evt.getPropertyName().equals("POS_STATE"))
        {
        	userData = (evt.getNewValue()).toString();
        	sendNotification(new RtlDebugNotification(this, POS_APPLICATION_STATE_UPDATE, userData));
        }
        else if (evt.getPropertyName().equals("subState") )
        {
        	userData = (evt.getNewValue()).toString();
        	sendNotification(new RtlDebugNotification(this, POS_APPLICATION_SUBSTATE_UPDATE, userData));
        }
        else if (evt.getPropertyName().equals("SALES_TRANSACTION_IN_PROGRESS") || evt.getPropertyName().equals("NONSALES_TRANSACTION_IN_PROGRESS") )
        {
	    	// Both flags are read again so that the notification reports the combined status, not
	    	// just the flag that changed.
	    	sendNotification(new RtlDebugNotification(this, TRANSACTION_STATUS_UPDATE, getTransactionStatus()));
	    }

        else if (evt.getPropertyName().equals("ANPROMPT_LINE1") || evt.getPropertyName().equals("ANPROMPT_LINE2"))
	    {
        	// The whole two-line display text is sent, even when only one line changed.
        	sendNotification(new RtlDebugNotification(this, OPERATOR_DISPLAY_UPDATE, getOperatorDisplay()));
        }
        else if (evt.getPropertyName().equals("CUST_PROMPT_LINE1") || evt.getPropertyName().equals("CUST_PROMPT_LINE2"))
	    {
        	sendNotification(new RtlDebugNotification(this, CUSTOMER_DISPLAY_UPDATE, getCustomerDisplay()));
        }
        else if (evt.getPropertyName().equals("PRINT_LINE_ARRAY"))
	    {
        	// The user data is the collection read back from the provider, which may be null if
        	// that read fails.
        	sendNotification(new RtlDebugNotification(this, PRINT_LINES_UPDATE, getPrintLines() ));
    	}
    }
	/********************************************************************
 * Send a debug notification to registered listeners; the notification type is not used.
 * @param notifType String notification type
 * @param notifText String notification text
 * @param userData Object application specific data
 ********************************************************************/
public void sendNotification(String notifType, String notifText, Object userData) {
  // notifText fills the slot that propertyChanged fills with the update constants such as
  // POS_APPLICATION_STATE_UPDATE, so a listener cannot tell these notifications apart from
  // built-in ones by that field alone.
  sendNotification(new RtlDebugNotification(this, notifText, userData));
}

	private static Log log = LogFactory.getLog( SessionDebug.class );

	
	/**
	 * Taken from the platform, so display text uses, for example, "\n" on one system and "\r\n" on
	 * another.
	 */
	private String lineSep = System.getProperty("line.separator");
    protected AEFSession session = null;
    /**
     * A cache filled only by getDataProvider. Read the provider through that method rather than
     * this field.
     */
    protected POSDataProvider data = null;
}

package com.ibm.retail.AEF.mgmt;

import com.ibm.retail.AEF.factory.AEFSessionFactory;
import com.ibm.retail.si.mgmt.notifications.RtlInformationNotification;
import com.ibm.retail.si.mgmt.notifications.RtlWarningNotification;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.management.NotificationBroadcasterSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JMX MBean wrapping an AEFSessionFactory for pool monitoring; each getter queries the factory
 * afresh and, on a RemoteException, prints the stack trace and returns a default.
 */
public class SessionFactory extends NotificationBroadcasterSupport implements SessionFactoryMBean
{
public static String copyright() {

  return "\n\nLicensed Materials - Property of Example\nxxxx-xxx \n(C) Copyright Example Corp. 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

}
    public SessionFactory(AEFSessionFactory factory)
    {
        this.factory = factory;
    }
	/********************************************************************
     * Return the factory ID string, configured for the pool.
     * @return String factory id
     ********************************************************************/
    public String getFactoryID()
    {
	    // Empty string rather than null when the factory cannot be reached.
	    String result = "";
	    try
	    {
	        result = factory.getFactoryInfo().getID();
	    }
	    catch (RemoteException e)
	    {
	        e.printStackTrace();
        }
	    return result;
    }
	/********************************************************************
     * Return the total number of AEFSession handles the pool can manage, configured for the pool.
     * @return int total capacity
     ********************************************************************/
    public int getTotalCapacity()
    {
	    // Zero on a remote failure, which cannot be told apart from a real zero capacity.
	    int result = 0;
	    try
	    {
	        result =factory.getFactoryInfo().getTotalCapacity();
	    }
	    catch (RemoteException e)
	    {
	        e.printStackTrace();
        }
        return result;
    }
	/********************************************************************
     * Return the current size of the pool.
     * @return int actual pool size
     ********************************************************************/
    public int getCurrentPoolSize()
    {
    	int result = 0;
    	try
    	{
	        result = factory.getFactoryInfo().getCurrentPoolSize();
	    }
	    catch (RemoteException e)
	    {
	        e.printStackTrace();
        }
        return result;

    }
	/********************************************************************
     * Return the current number of AEFSessions available from pool.
     * @return int number available
     ********************************************************************/
    public int getTotalAvailable()
    {
		int result = 0;
	    try
	    {
	        result = factory.getFactoryInfo().getTotalAvailableSessions();
	    }
	    catch (RemoteException e)
	    {
	        e.printStackTrace();
        }
	    return result;
    }
	/********************************************************************
     * Return the current number of AEFSessions reserved from pool.
     * @return int number reserved.
     ********************************************************************/
    public int getTotalReserved()
    {
		int result = 0;
	    try
	    {
	        // The count is the size of the reserved terminal number collection, so it matches
	        // getReservedSessionIDs at the moment of the call; a null collection here would throw
	        // NullPointerException.
	        Collection reserved = factory.getFactoryInfo().getReservedTerminalNumbers();
	        result = reserved.size();
        }
	    catch (RemoteException e)
	    {
	        e.printStackTrace();
        }
        return result;
    }
	/********************************************************************
     * Return the terminal numbers of the AEFSession handles the pool can manage, configured for the pool.
     * @return Collection (of java.lang.String session ID)
     ********************************************************************/
    public Collection getSessionIDs()
    {
	    // Null when the remote call fails.
	    Collection result = null;
	    try
	    {
	        result = factory.getFactoryInfo().getTerminalNumbers();
        }
	    catch (RemoteException e)
	    {
	        e.printStackTrace();
        }
	    return result;
    }
	/********************************************************************
     * Return the terminal numbers of the currently active AEFSessions.
     * @return Collection (of java.lang.String session ID)
     ********************************************************************/
    public Collection getActiveSessionIDs()
    {
	    Collection result = null;
	    try
	    {
	        // Active numbers come from the factory itself, not from getFactoryInfo like the other
	        // getters.
	        result = factory.getActiveTerminalNumbers();
        }
	    catch (RemoteException e)
	    {
	        e.printStackTrace();
        }
	    return result;
    }
	/********************************************************************
     * Return the terminal numbers of the reserved AEFSessions.
     * @return Collection (of java.lang.String session ID)
     ********************************************************************/
    public Collection getReservedSessionIDs()
    {
	    Collection result = null;
	    try
	    {
	        result = factory.getFactoryInfo().getReservedTerminalNumbers();
        }
	    catch (RemoteException e)
	    {
	        e.printStackTrace();
        }
	    return result;
	}
	/********************************************************************
     * Send a JMX notification to registered listeners.
     * @param notifType String notification type
     * @param notifText String human readable notification text (may be displayed)
     ********************************************************************/
    public void sendNotification(String notifType, String notifText)
    {
		// Only these two type names are recognised; matching is exact and case sensitive, and a
		// null type throws NullPointerException.
		if (notifType.equals("RtlInformationNotification"))
			sendNotification(new RtlInformationNotification(this, notifText));
		else if (notifType.equals("RtlWarningNotification"))
			sendNotification(new RtlWarningNotification(this, notifText));
		else
	    {
	        // An unknown type sends nothing and only logs a warning.
	        StringBuffer sb = new StringBuffer(50);
	        sb.append("SessionFactory.sendNotification() Unrecognized notification type: ").append(notifType);
	        log.warn(sb);
		    }
	}
	/********************************************************************
     * Send a JMX notification to registered listeners.
     * @param notifType String notification type
     * @param notifText String human readable notification text (may be displayed)
	 * @param userData Object contains application specific data
     ********************************************************************/
    public void sendNotification(String notifType, String notifText, Object userData)
    {
		if (notifType.equals("RtlInformationNotification"))
			sendNotification(new RtlInformationNotification(this, notifText, userData));
		else if (notifType.equals("RtlWarningNotification"))
			sendNotification(new RtlWarningNotification(this, notifText, userData));
		else
	    {
	        StringBuffer sb = new StringBuffer(50);
	        sb.append("SessionFactory.sendNotification() Unrecognized notification type: ").append(notifType);
	        log.warn(sb);
	    }
    }
	/**
	 * The logger is created under SessionServer's name, so this class's messages appear under that
	 * category.
	 */
	private static Log log = LogFactory.getLog( SessionServer.class );
    protected AEFSessionFactory factory = null;
	
}

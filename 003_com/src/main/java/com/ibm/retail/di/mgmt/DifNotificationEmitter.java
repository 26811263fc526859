/*
 * Keeps one lazily created instance that broadcasts JMX notifications through the inherited
 * NotificationBroadcasterSupport. As a listener it only logs what it receives. It names itself
 * with a fixed string, has no naming context, and serves as its own MBean.
 */
package com.ibm.retail.di.mgmt;

import com.ibm.retail.di.naming.Context;

import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implement the <code>DifNotificationEmitter</code> management
 * interface to broadcast Notifications.
 */
public class DifNotificationEmitter
	extends NotificationBroadcasterSupport
	implements DifNotificationEmitterMBean, ManagedResource, NotificationListener
{
	static String COPYRIGHT						= "\n\n(C) Copyright Example Vendor 2002.\n\n";
	    
	static Log logger = LogFactory.getLog( DifNotificationEmitter.class);

	private static DifNotificationEmitter SINGLETON = null;	
	/**
	 * Obtain an instance of a DifNotificationEmitter.
	 * 
	 * @return A <code>DifNotificationEmitter</code> instance
	 */
	public static DifNotificationEmitter getInstance()
	{
		// Once the instance exists this returns without locking. The second null check inside the
		// lock stops two threads that both saw null from each constructing one.
		if ( SINGLETON != null) return SINGLETON;
		synchronized ( DifNotificationEmitter.class)
		{
			if ( SINGLETON == null)
				SINGLETON = new DifNotificationEmitter();
		}
		return SINGLETON;
	}
	
	/**
	 * Private constructor; use <code>getInstance()</code>.
	 */
	private DifNotificationEmitter()
	{
		super();
		
	}

		
	/* (non-Javadoc)
	 * @see javax.management.NotificationListener#handleNotification(javax.management.Notification, java.lang.Object)
	 */
	public void handleNotification( Notification aNotification, Object theCallback)
	{
		// Only logs the notification; theCallback is unused and nothing is passed on to this
		// object's own listeners.
		logger.info("Broadcasting JMX Notification: "+aNotification.toString());
		
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.retail.di.mgmt.ManagedResource#getName()
	 */
	public String getName()
	{
		return "DifNotificationEmitter";
	}

	/* (non-Javadoc)
	 * @see com.ibm.retail.di.mgmt.ManagedResource#getContext()
	 */
	public Context getContext()
	{
		// No context is affiliated, so callers always get null here.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.retail.di.mgmt.ManagedResource#getMBean()
	 */
	public Object getMBean() throws Exception
	{
		
		// The object itself implements the MBean interface, so it is returned directly.
		return this;
	}

}

/*
 * Declares the management view of a per-client connection: two read-only attributes, plus
 * operations the remote side invokes to authenticate, shut the connection down and add or remove
 * notification subscriptions on a target MBean by name.
 */
package mx4j.remote.soxs;

import com.ibm.retail.si.mgmt.Version;

import javax.management.InstanceNotFoundException;
import javax.management.ListenerNotFoundException;
import javax.management.NotificationFilter;
import javax.management.ObjectName;

/**
 * Management bean interface for a client connection for a remote SOXS MBean server.
 */
public interface SoxsClientConnectionMBean
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	// Manageable attributes
	public int getNotifications();
	/**
	 * Milliseconds since the connection object was created.
	 */
	public long getUptime();

	// Operations
	public void authenticate(Object credentials) throws SecurityException;
	public void terminate(String reason) throws InterruptedException;

	// NotificationBroadcaster
    public void registerNotificationListener(ObjectName listener,
                                             NotificationFilter filter,
                                             Object handback)
									throws InstanceNotFoundException;

    public void unregisterNotificationListener(ObjectName mbean,
											   NotificationFilter filter,
											   Object handback)
							throws InstanceNotFoundException, ListenerNotFoundException;

}

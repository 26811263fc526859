/*
 * Client-side JMXConnector. connect() builds a SoxsMBeanServerConnection for the stored service
 * URL and connects it with the environment map. It records the connection id, then emits a
 * connection-opened notification through the emitter. close() closes that connection, emits
 * connection-closed and clears both fields even when closing fails. The emitter exists from
 * construction, so connection listeners may be added before connecting.
 */
package mx4j.remote.soxs;

import com.ibm.beeplite.BEEPException;
import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.management.ListenerNotFoundException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXServiceURL;
import javax.security.auth.Subject;

/**
 * The Connector implementation used on the client side.
 */
public class SoxsConnector implements JMXConnector, Serializable
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Environment key for the client socket factory.
	 */
	public static final String CLIENT_SOCKET_FACTORY = "mx4j.remote.soxs.client.socketFactory";

	private SoxsMBeanServerConnection connection;
	/**
	 * Null until connect() succeeds and again after close().
	 */
	private String connectionId = null;

	/**
	 * The JMXServiceURL to which this connector connects.
	 */
	private JMXServiceURL url;

	/**
	 * The Map which contains this connector's environment
	 */
	private Map env = null;

	/**
	 * The NotificationEmitter that keeps track of this connector's
	 * listeners
	 */
	private SoxsConnectorNotificationEmitter emitter = null;

	public SoxsConnector(JMXServiceURL url, Map environment)
	{
		this.url = url;
		this.env = environment;
		this.emitter = new SoxsConnectorNotificationEmitter(this);
	}

	// Connection notification listeners
	public void addConnectionNotificationListener(NotificationListener listener,
	                                           NotificationFilter filter,
	                                           Object handback)
	{
		emitter.addNotificationListener(listener, filter, handback);
	}
	public void removeConnectionNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback)
				throws ListenerNotFoundException
	{
		emitter.removeNotificationListener(listener, filter, handback);
	}
	public void removeConnectionNotificationListener(NotificationListener listener)
				throws ListenerNotFoundException
	{
		emitter.removeNotificationListener(listener);
	}


	/**
	 * The Subject is ignored; both overloads return the same connection, which is null before
	 * connect() and after close().
	 */
	public MBeanServerConnection getMBeanServerConnection(Subject subject)
	{
		return connection;
	}

	public void connect() throws IOException, SecurityException
	{
		// Substitutes an empty map when none was given, so connect(Map) always receives a non-null
		// environment.
		env = env == null ? new HashMap() : env;
		connect(env);
	}

	public void connect(Map environment) throws IOException, SecurityException
	{
		// A null argument keeps the previously stored environment.
		if (environment != null)
		{
			this.env = environment;
		}

		try
		{
			connection = new SoxsMBeanServerConnection(url, emitter);
			connection.connect(env);
			connectionId = connection.getConnectionId();
		}
		catch (MalformedObjectNameException x)
		{
			throw new IOException(x.toString());
		}

		// Sent only after the connection succeeded, since any exception above skips it.
		emitter.sendConnectionOpenedNotification();
	}

	public MBeanServerConnection getMBeanServerConnection() throws IOException
	{
		return connection;
	}

	public void close() throws IOException
	{
		if (connection != null)
		{
			try
			{
				connection.close();
			}
			catch (BEEPException e)
			{
				// Converted to IOException to fit the JMXConnector signature; the finally block
				// still sends the closed notification and clears the connection state.
				throw new IOException(e.getMessage());
			}
			finally
		  {
			  emitter.sendConnectionClosedNotification();
		  	connectionId = null;
				connection = null;
			}
		}
	}

	public String getConnectionId() throws IOException
	{

		return this.connectionId;
	}

}

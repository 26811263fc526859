package mx4j.remote.soxs.profile.jmxctl;

import com.ibm.retail.si.mgmt.Version;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.management.ObjectName;

import mx4j.remote.soxs.SoxsClientConnection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Registry of SOXS client connections. Each connection needs to be registered
 * to support close of the JMXCTL channel.
 */
class ConnectionRegistry
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * The logger's class is looked up by name and cached in connectionRegistryClass, which is
	 * filled on first use.
	 */
	private static Log log = LogFactory.getLog(ConnectionRegistry.connectionRegistryClass == null ? ConnectionRegistry.connectionRegistryClass = classForName("mx4j.remote.soxs.profile.jmxctl.ConnectionRegistry") : ConnectionRegistry.connectionRegistryClass);

	/**
	 * Synchronized map, but the check-then-act sequences below are not atomic as a whole; two
	 * threads can interleave between containsKey and remove or put.
	 */
	private Map connections = Collections.synchronizedMap(new HashMap());

	boolean isConnectionRegistered(ObjectName connectionName)
	{
		return connections.containsKey(connectionName);
	}

	SoxsClientConnection getConnection(ObjectName connectionName)
	{
		// Returns null both when the name is absent and when null was stored; registerConnection
		// never stores a null connection.
		if (connections.containsKey(connectionName))
			return (SoxsClientConnection) connections.get(connectionName);
		else
			return null;
	}

	/**
	 * Registers a client connection with the key <code>connectionName</code>.
	 * If there is an already existing connection registered with this key, the
	 * existing connection is unregistered first.
	 * 
	 * @param connection
	 *            The client connection to register.
	 * @param connectionName
	 *            The key with which to register the connection
	 */
	void registerConnection(SoxsClientConnection connection, ObjectName connectionName)
	{
		// A null connection is silently ignored, so any previous connection under this name stays
		// registered.
		if (connection == null)
			return;
		// Replacing an entry terminates the old connection rather than dropping it quietly.
		if (connections.containsKey(connectionName))
			unregisterConnection(connectionName);
		connections.put(connectionName, connection);
	}

	/**
	 * Unregisters the client connection registered for <code>connectionName</code>.
	 * Terminates the connection and removes it from the
	 * <code>connectionRegistry</code>.
	 */
	void unregisterConnection(ObjectName connectionName)
	{
		if (connections.containsKey(connectionName))
		{
			if (log.isTraceEnabled())
				log.trace(new StringBuffer().append("Unregistering SoxsClientConnection: ").append(connectionName).toString());

			// The connection is removed before it is terminated, so a failing terminate still
			// leaves the name unregistered.
			SoxsClientConnection connection = (SoxsClientConnection) connections.remove(connectionName);
			if (connection != null)
			{
				try
				{
					connection.terminate("Connection unregistered");
				}
				catch (RuntimeException re)
				{
					if (log.isDebugEnabled())
						log.debug("Error terminating connection", re);
				}
			}
		}
	}

	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// A missing class is turned into an Error, keeping the static logger initialiser free
			// of a checked exception.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	static Class connectionRegistryClass;
}

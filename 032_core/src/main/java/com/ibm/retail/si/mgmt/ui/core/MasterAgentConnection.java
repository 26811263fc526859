package com.ibm.retail.si.mgmt.ui.core;

import com.ibm.retail.si.mgmt.notifications.MgmtNotificationControlMBean;
import com.ibm.retail.si.mgmt.remote.JMXRemoteClassLoader;

import java.io.IOException;
import java.util.Hashtable;

import javax.management.MBeanServerConnection;
import javax.management.MBeanServerInvocationHandler;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectionNotification;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JMX-managed connection to the MasterAgent over RMI. The connected flag becomes true only when
 * the connector reports OPENED.
 */
public class MasterAgentConnection
	implements MasterAgentConnectionMBean, NotificationListener {

	/** Commons-Logging instance. */
	private static Log log = LogFactory.getLog(
	    MasterAgentConnection.class );	

	/** The connection id reported by the JMXConnector */
    private String connectionId = "";

	/** Whether the connection is currently open */
	private boolean connected;

	/** The connection to the MasterAgent */
    private JMXConnector connector;

	/** The host name to which MasterAgent is bound */
    private String hostName;

	/** The IP address of the MasterAgent */
	private String ipAddress;

	/** MasterAgent JNDI name. */
	private String jndiName;

	/** The port to use for communicating w/ the MasterAgent */
	private int port;

	/** The proxy for the NotificationControl MBean. */
	private MgmtNotificationControlMBean notificationControlProxy;
	
	/**
	 * Set when the notification-control proxy is first created.
	 */
	private ObjectName notificationControlObjectName;

	/** Preferred constructor. */
	public MasterAgentConnection() {
		super();
		this.connected = false;
		this.setJndiName( Constants.MASETAGENT_JNDI_NAME );
		this.setPort( Constants.MASTERAGENT_PORT );
		this.setIpAddress( "127.0.0.1" );
	}
        
	/**
	 * Adds a NotificationListener to this MasterAgentConnection's JMXConnector
	 */
	public void addConnectionNotificationListener( NotificationListener listener ) {
		// Before connect() has created a connector there is nothing to attach the listener to, so
		// the call is only logged.
		if( connector != null ) {
			connector.addConnectionNotificationListener( listener , null , connector );
		} else {
			if( log.isWarnEnabled() ) {
				log.warn( "Attempted to add ConnectionNotificationListener to "
				+ "JMXConnector while it was null" );
			}
		}
	}
	
	/**
	 * Method closes this connection to the MasterAgent
	 */
    protected synchronized void close() {
		// State is cleared before connector.close(), so the object reads as disconnected even if
		// close throws.
		try {
			notificationControlProxy = null;
			connectionId = "";
			connected = false;
			connector.close();
 		} catch( IOException e ) {
 			// allow to fall through if already disconnected;
			// only logged at debug level.
			if( log.isDebugEnabled() ) {
	 			log.debug( "Error closing MasterAgentConnection.", e );
	 		}
	 	} finally {
			// Wakes any thread waiting on this object's monitor. MasterAgentConnector waits on the
			// connection object for exactly this.
			notifyAll();

			if( log.isTraceEnabled() ) {
				log.debug( "MasterAgentConnection closed" );
			}
	 	}
    }

	/**
	 * Establish the connection to the Agent.
	 */
	public synchronized boolean connect() {
		try {
			log.debug("Entering connect...");

			StringBuffer url = new StringBuffer( "rmi://" );
			url.append( ipAddress );
			url.append( ":" ).append( port );
	
			Hashtable properties = new Hashtable();
	
			// Class loader for jmx.remote
			properties.put("jmx.remote.default.class.loader", new JMXRemoteClassLoader());
	
			// Uses the JNDI RMI registry context to look up the connector stub.
			properties.put( "java.naming.factory.initial",      "com.sun.jndi.rmi.registry.RegistryContextFactory");
			properties.put( "java.naming.provider.url", url.toString() );
			
			// Timeout is 10 seconds
			properties.put( "jmx.remote.x.client.fetch.timeout", "10000" );

			JMXServiceURL jmxURL = new JMXServiceURL("rmi", ipAddress, port, jndiName );
			connector = JMXConnectorFactory.newJMXConnector( jmxURL, properties );
			
			//Add connection notification listener...
			connector.addConnectionNotificationListener( this, null, connector );
			
			if( log.isDebugEnabled() ) {
				log.debug( MgmtLogger.format( "Attempting to connect to MasterAgent at {0}", url ) );
				log.debug( "JMXConnector notification listener registered." );
			}
	
			// Success is not recorded here. The flag is set by handleNotification when the OPENED
			// notification arrives.
			connector.connect( properties );
		} catch( Exception e ) {
			if( log.isWarnEnabled() ) {
				log.warn( MgmtLogger.format( "Cannot connect to {0}:{1}.",
				  new Object[] { jndiName, String.valueOf( port ) } ), e );
			}
			// Any failure, including a bad URL or an unreachable host, leaves the connection
			// marked disconnected.
			connected = false;
		}
	
		// Returns true only if the OPENED notification arrived before this point.
		return connected;
	}

	/**
	 * Method disconnects from the Master Agent
	 */
	public synchronized void disconnect() {
		// The flag is cleared first, so the CLOSED notification caused by this intentional
		// disconnect does not trigger a second close.
		connected = false;
		close();
	}
  
	/**
	 * Method to get the connectionId from the JMXConnector
	 */
	public String getConnectionId() {
		return connectionId;
	}

  
	/**
	 * Getter for attribute hostName
	 */
	public String getHostName() {
		return this.hostName;
	}

	/**
	 * Getter for attribute ipAddress
	 */
	public String getIpAddress() {
		return this.ipAddress;
	}

	/**
	 * Getter for attribute jndiName
	 */
	public String getJndiName() {
		return this.jndiName;
	}

	/**
	 * Method returns the MBeanServerConnection running on the host
	 */
	public synchronized MBeanServerConnection getMBeanServerConnection() 
		throws IOException {
		if( log.isTraceEnabled() ) {
			log.debug( "Entering getMBeanServerConnection" );
		}
		// A connection must be open. Callers get an IOException rather than a stale connection.
		if( isConnected() ) {
			return connector.getMBeanServerConnection();
		} else {
			throw new IOException( "Not connected to Master Agent." );
		}
	}

	/**
	 * Gets the Proxy for the NotificationControl MBean.
	 *
	 * @return The proxy.
	 */
	public MgmtNotificationControlMBean getNotificationControlProxy() {
		// The proxy is created lazily. On failure it stays null and creation is retried on the
		// next call.
		if( notificationControlProxy == null ) {
			try {
				// ObjectName of the NotificationControl MBean on the MasterAgent.
				notificationControlObjectName = MgmtUIUtils.findMBean( getMBeanServerConnection(), "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=NotificationControl" );
				notificationControlProxy =
					MBeanServerInvocationHandler.newProxyInstance(
						getMBeanServerConnection(),
						notificationControlObjectName,
						MgmtNotificationControlMBean.class,
						true );
			} catch( MalformedObjectNameException e ) {
			} catch( IOException e ) {
			}
		}
		return notificationControlProxy;
	}

	/**
	 * Getter for attribute port
	 */
	public int getPort() {
		return this.port;
	}
  
	/**
	 * Method is spawned by the NotificationEmitter to send JMXConnectionNotifications
	 */
	public void handleNotification( Notification notification , Object handback ) {
		// The listener is registered for connection notifications only. Any other type is ignored.
		if( !( notification instanceof JMXConnectionNotification ) ) {
			if( log.isDebugEnabled() ) {
				log.debug( MgmtLogger.format(
			    "Received NON JMXConnectionNotification: {0}  - notification ignored.",
					notification.getClass().getName() ) );
			}
			return;
		}
		
		if( log.isDebugEnabled() ) {
			log.debug( MgmtLogger.format( "Received: {0}\nMessage: {1}",
			  new Object[]{ notification.getType() , notification.getMessage() } ) );
		}
		
		// Now get the type
		String type = notification.getType();
		
		// Store the connectionId if just opened...
		if( type.equals( JMXConnectionNotification.OPENED ) ) {
			try {
				// The connection id is kept only for the session just opened, and close() resets
				// it to "".
				connectionId = connector.getConnectionId();
			} catch( IOException e ) {
				if( log.isDebugEnabled() ) {
					log.debug( "Error getting JMXConnector's connection Id", e );
				}
			}
			
			//Say we are connected...
			synchronized( this ) {
				// This is the only place that marks the connection as open. notifyAll wakes
				// threads blocked on this monitor.
				connected = true;
				notifyAll();
			}
		} else if( type.equals( JMXConnectionNotification.FAILED ) ||
		          type.equals( JMXConnectionNotification.CLOSED ) ) {
			// Problem!  Close the connection...
			// ONLY close if we are "connected"...  then we want to close... but if we are "disconnected"
			// then this request is just a result of an intentional disconnect
			if( isConnected() ) {
				// Skipped when already disconnected, because then the notification came from a
				// deliberate close.
				close();
			}
		}
	}
	
	/**
	 * Get the current connected state.
	 * @return true if connected, otherwise false.
	 */
	public synchronized boolean isConnected() {
		return connected;
	}
  
	/**
	 * Setter for attribute ipAddress
	 */
	public synchronized void setIpAddress( String ipAddress ) {
		this.ipAddress = ipAddress;
	}

	/**
	 * Setter for attribute jndiName
	 */
	public synchronized void setJndiName( String jndiName ) {
		this.jndiName = jndiName;
	}

	/**
	 * Setter for attribute port
	 */
	public synchronized void setPort( int port ) {
		this.port = port;
	}

}

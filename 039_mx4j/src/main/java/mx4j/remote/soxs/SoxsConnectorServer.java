package mx4j.remote.soxs;

import com.ibm.beeplite.Session;
import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.rmi.server.RMIServerSocketFactory;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXServiceURL;

import mx4j.util.advertiser.Advertiser;
import mx4j.util.advertiser.AdvertiserException;
import mx4j.util.advertiser.spi.AdvertiserSpi;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JMXConnectorServer implementation for SOXS.
 */
public class SoxsConnectorServer extends JMXConnectorServer 
					implements SoxsConnectorServerMBean,
						   MBeanRegistration 
{
public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	private static final int DEFAULT_PORT = 3006;

	/** Environment key for the ServerSocketFactory. */
	public static final String SERVER_SOCKET_FACTORY = "mx4j.remote.soxs.server.socketFactory";

	private boolean active = false;

	private ObjectName serverName;
	private MBeanServer mbeanServer;
	private int port;
	private Map environment = null;

	private ServerSocket listenersocket;
	private SoxsListener listener;
	private Thread listenerthread;
	private Advertiser advertiser;

	/**
	 * Creates a SOXS SoxsConnectorServer listening on the
	 * default port (3006) with an empty environment Map.
	 */
	public SoxsConnectorServer() 
	{
		this(DEFAULT_PORT, null);
	}

	/**
	 * Creates a SOXS SoxsConnectorServer on the specified port number.
	 *
	 * @param listenport listening SOXS port number
	 * @param environment an optional Map containing parameters for the
	 * server transport type. At this time it can only contain the
	 * serverSocketFactory to use for the listening socket
	 * (must implement RMIServerSocketFactory).
	 */
	public SoxsConnectorServer(int listenport, Map environment) 
	{
		super();
		port = listenport;
		// A null map is replaced so createServerSocket can call containsKey without a null check.
		this.environment = environment == null ? new HashMap() : environment;
	}


	/**
	 * Return a JMXServiceURL describing this SOXS server endpoint.
	 * This can be used to create a SOXS JMXConnector.
	 *
	 * @return a JMXServiceURL object describing the SOXS server, null
	 * if it cannot be created.
	 */
	public JMXServiceURL getAddress() 
	{
		// Kept as the host when the local name cannot be resolved, so a URL is still built.
		String hn = "localhost";

		// Get the host name
		try 
		{
			hn = InetAddress.getLocalHost().getHostName();
		}
		catch (UnknownHostException x)
		{
			if (log.isDebugEnabled()) 
			{
				log.debug("Can't get the local hostname to construct a service: URL", x);
			}
		}

		JMXServiceURL result = null;
		try 
		{
			// Uses the port field, which postRegister may have replaced with the port key of the
			// object name.
			result = new JMXServiceURL("soxs", hn, port);
		}
		catch (MalformedURLException x) 
		{
			if (log.isDebugEnabled()) 
			{
				log.debug("Can't create a service: URL for this connection", x);
			}
		}

		return(result);
	}

	/**
	 * Returns attributes of this JMXConnectorServer instance.
	 *
	 * @return a Map containing the attributes of this JMXConnectorServer.
	 *  Null for SOXS.
	 */
	 public Map getAttributes() 
	 {
	 	return(null);
	}

	/**
	 * Returns list of the currently registered connection IDs.
	 *
	 * @return An array of String objects, each of which is a connection ID.
	 * Each call to this method creates a new array. Returns an empty
	 * array for no connections.
	 */
	public String[] getConnectionIds() 
	{
		// Stays empty when the query pattern is rejected, so callers never get null.
		String[] result = new String[0];
		try 
		{
			ObjectName objname = new ObjectName("soxs_connections:*");


			// Needs mbeanServer, which is only set by preRegister; calling this before
			// registration fails with a NullPointerException.
			Set connectionNames = mbeanServer.queryNames(objname, null);
			result = new String[connectionNames.size()];

			Iterator names = connectionNames.iterator();
			int i = 0;
			// Bounded by both the array length and the iterator in case the two sizes disagree.
			while(i < result.length && names.hasNext()) 
			{
				ObjectName name = (ObjectName) names.next();
				result[i++] = name.getCanonicalName();
			}
		}
		catch (MalformedObjectNameException x) 
		{
			if (log.isDebugEnabled()) 
			{
				log.debug("Can't query MBeanServer for SOXS connections", x);
			}
		}

		return(result);
	}

	/**
	 * Returns true if the connector server is ready to accept client
	 * connections.
	 */
	public boolean isActive() 
	{
		return(active);
	}

	/**
	 * <p>Activates the connector server, that is starts listening
	 * for clients connections on the address specified by getAddress().</p>
	 *
	 * <p>If isActive() returns true, the call does nothing.</p>
	 *
	 * @throws IOException if the connector server cannot be started,
	 * more detail in the exception, such as a port being used.
	 */
	public void start() throws IOException, IllegalStateException 
	{
		// A second start is ignored only after a full first start, because active is set last; a
		// start that threw part way can be retried.
		if(active) 
		{
			if(log.isTraceEnabled())
				log.trace("SoxsConnectorServer.start() called and server already started");
			return;
		}
		
		// Create the listening socket
		listenersocket = createServerSocket();
		
		// Accept calls time out after 1.5 seconds
		listenersocket.setSoTimeout(1500);
		
		if(log.isTraceEnabled())
			log.trace("SoxsConnectorServer: Created connector server socket");
			
		// Create the listener
		listener = new SoxsListener(this, mbeanServer,
					       listenersocket, environment);
		listenerthread = new Thread(listener, "SoxsListener");

		// Start the listener thread, no need to be daemon
		listenerthread.start();
		if(log.isTraceEnabled())
			log.trace("SoxsConnectorServer: Created connector server listener, waiting for start");

		// Wait for the listener to come up
		waitForListener();

		if(log.isTraceEnabled())
			log.trace("SoxsConnectorServer: Connector server listener started");
			
		// Advertise?
		if(!System.getProperty("mx4j.remote.soxs.server.advertiseDisable",
					"false").equalsIgnoreCase("true")) 
		{
			// Advertise this server
			if(log.isInfoEnabled())
				log.info("SoxsConnectorServer advertise enabled");
			advertiseServer();
		}

		// Set only after listening and advertising, so isActive never reports true for a server
		// still starting.
		active = true;
		if(log.isTraceEnabled())
			log.trace("SoxsConnectorServer listener started");
	}

	/**
	 * Deactivates the connector server, that is stops listening for clients
	 * connections on the address specified by getAddress() that were
	 * created with the start() method. Closed connector servers cannot be
	 * restarted.
	 *
	 * @throws IOException if the connector server cannot be stopped. More
	 * detail in the exception. Once stopped, the connector server cannot be
	 * restarted.
	 */
	
	public void stop() throws IOException 
	{
		List sessions = null;
		
		// Stop the listener
		if(active) 
			sessions = listener.stop(listenerthread);
		active = false;

		// Close the sessions the listener left open
		if (sessions != null) 
		{
			// Copied to an array so the sessions can be closed while the list itself may still
			// change.
			Session[] remainingSessions = (Session[]) sessions.toArray(new Session[0]);

			// Cleanup
			Session s = null;
			for (int i = 0; i < remainingSessions.length; i++)
			{
				s = remainingSessions[i];
				// Sessions already closed or closing are skipped so they are not closed twice.
				if(s.isClosedOrClosing())
					continue;
				
				try
				{
					s.close();
				}
				catch (RuntimeException re)
				{
					// Failures while closing are only logged
					if (log.isDebugEnabled())
						log.debug("RuntimeException closing session", re);

				}
			}
		}
	}
	
	public ObjectName preRegister(MBeanServer mbs, ObjectName name) 
	{
		// The server and name are kept for the connection query and for reading the port key after
		// registration.
		mbeanServer = mbs;
		serverName = name;

		return(name);
	}

	/**
	 * Called after the MBean has been registered, and a qualified name has been assigned to it.
	 * The name can now be used to reference the MBean.
	 *
	 * @param registrationDone Indicates whether or not the MBean has been successfully registered in the MBean server. The value false means that the registration has failed.
	 */
	public void postRegister(Boolean registrationDone) 
	{
		if(registrationDone) 
		{
			// Use the key port property of the object name for service:url support
			String portno = serverName.getKeyProperty("port");
			// Throws NumberFormatException if the port key is not a number.
			if(portno != null) 
				port = Integer.parseInt(portno);
		}
	}

	/**
	 * Called before the MBean will be unregistered from the MBeanServer. The MBean is still accessible.
	 */
	public void preDeregister() throws Exception
	{
		// Do nothing
	}

	/**
	 * Called after the MBean has been unregistered. The MBean the methods of the MBean are no longer
	 * accessible. Cannot prevent unregistration.
	 */
	public void postDeregister() 
	{
		// Does nothing when advertising was disabled or failed, since advertiser stays null then.
		unadvertiseServer();
	}

	void sendConnectionOpened(String connectionID) 
	{
		super.connectionOpened(connectionID, "SOXS Connection Opened: "+connectionID, null);
		if (log.isDebugEnabled())
			log.debug(new StringBuffer().
				append("SoxsConnectorServer Sent JMXConnectionNotification.OPENED, connectionId: ").
				append(connectionID).toString());
	}

	void sendConnectionClosed(String connectionID) 
	{
		super.connectionClosed(connectionID, "SOXS Connection Closed: "+connectionID, null);
		if (log.isDebugEnabled())
			log.debug(new StringBuffer().
				append("SoxsConnectorServer Sent JMXConnectionNotification.CLOSED, connectionId: ").
				append(connectionID).toString());
	}


	void sendConnectionFailed(String connectionID) 
	{
		super.connectionFailed(connectionID, "SOXS Connection Failed: "+connectionID, null);
		if (log.isDebugEnabled())
			log.debug(new StringBuffer().
				append("SoxsConnectorServer Sent JMXConnectionNotification.FAILED, connectionId: ").
				append(connectionID).toString());
	}


	/**
	 * Blocks until the listener reports that it is listening, so that
	 * start() is synchronous.
	 */
	private synchronized void waitForListener() 
	{
		// Re-checked after every wakeup, so an interrupt or a spurious wakeup only loops again;
		// the listener must call notify on this server once it is listening.
		while(!listener.isListening()) 
		{
			try 
			{
				wait();
			}
			catch (InterruptedException x) 
			{
				// Do nothing
			} 
		}
	}

	private void advertiseServer() 
	{
		try
		{
			AdvertiserSpi advspi = findAdvertiserSpi();
			if(advspi != null) 
			{
                try
                {
                   advertiser = advspi.getAdvertiser(getAddress());
                   advertiser.advertise();
                }
                catch(AdvertiserException x) 
                {
                    if(log.isDebugEnabled())
                        log.debug("Unable to advertise "+getAddress(), x);
                    // Cleared so unadvertiseServer does not try to remove an advertisement that
                    // was never made.
                    advertiser = null;
                }
            }
		}
		catch (RuntimeException cnfe)
		{
			if (log.isDebugEnabled())
				log.info("No AdvertiserSpi found when advertising SoxsConnectorServer");
		
		}				
	}

	
	private ServerSocket createServerSocket() throws IOException 
	{
		ServerSocket listenerSocket = null;

		// Is there an rmi socket factory in the environment?
		if(environment.containsKey(SERVER_SOCKET_FACTORY)) 
		{
			Object factoryObj = environment.get(SERVER_SOCKET_FACTORY);
			// A value of any other type is ignored and a plain ServerSocket is created instead.
			if(factoryObj instanceof RMIServerSocketFactory) 
			{
				RMIServerSocketFactory serverFactory = (RMIServerSocketFactory) factoryObj;
				listenerSocket = serverFactory.createServerSocket(port);
			}
		}

		// If not factory, use default
		if(listenerSocket == null)
			listenerSocket = new ServerSocket(port);

		return(listenerSocket);
	}

	/**
	 * Returns the number of sessions currently held by the listener.
	 */
	protected int getNumberOfCurrentSessions()
	{
		// Fails with a NullPointerException if start has never been called.
		return( listener.currentSessions() );
	}

	private AdvertiserSpi findAdvertiserSpi() 
	{
		AdvertiserSpi result = null;

		try 
		{
			// Try to find it on the classpath
			AdvertiserSpi.registerClasspathAdvertiserSpis();
			// A missing class is reported as a null result, so advertising is skipped rather than
			// aborting start.
			result = AdvertiserSpi.getInstance();
		}
		catch (ClassNotFoundException cnfe) 
		{
			if(log.isDebugEnabled())
				log.debug("Can't find a SoxsConnectorServer AdvertiserSpi");
		}

		return(result);
	}

	private void unadvertiseServer() 
	{
		if(advertiser != null) 
		{
			try 
			{
				advertiser.unadvertise();
            } 
            catch(AdvertiserException x)
            {
                if(log.isDebugEnabled())
                    log.debug("Unable to remove advertisement of "+getAddress(), x);
            }
		}
	}

	private static Log log = LogFactory.getLog(SoxsConnectorServer.class);

}

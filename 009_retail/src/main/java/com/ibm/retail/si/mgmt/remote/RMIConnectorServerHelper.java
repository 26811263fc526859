/*
 * Builds, caches and stops the JMX connector server that exposes a management agent's MBean server
 * over RMI, and creates the local RMI registry for the General Agent. getJMXConnectorServer
 * assembles several pieces: a service URL whose JNDI path is the device's system id, an
 * environment naming the registry at the configured port, and socket factories carrying timeouts.
 * When the SSL configuration is enabled it also adds an authenticator. The result is kept in
 * conServer and returned on every later call, and stopJMXConnectorServer stops that cached server
 * if it is active. The class-wide logger is assigned by the static block at the end.
 */
package com.ibm.retail.si.mgmt.remote;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.util.SIUtil;
import com.ibm.retail.si.util.SSLParms;
import com.ibm.retail.si.util.SSLSetup;

import java.io.IOException;
import java.net.Socket;
import java.rmi.RemoteException;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of the JMXConnectorServerHelper interface for the
 * RMI protocol.
 */
public class RMIConnectorServerHelper implements JMXConnectorServerHelper {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Assigned by the static initializer at the bottom of the class; every method here logs
     * through it.
     */
    private static Log log;

    /**
     * Port of the RMI registry that the connector server's stub is bound in; getMgmtPort reports
     * this value.
     */
    private int port = -1;

    private String sslConfigAlias = null;

    /**
     * -1 selects the default read timeout of 300000 ms when the server is built.
     */
    private int socketTimeout = -1;

    /**
     * -1 selects the default connect timeout of 30000 ms when the server is built.
     */
    private int socketConnectTimeout = -1;

    /**
     * Created by the first getJMXConnectorServer call and returned unchanged after that.
     */
    private JMXConnectorServer conServer = null;

    /**
     * Convenience constructor.
     * 
     * @param initPort     the port the RMI registry is listening on
     * @param sslConfigAlias    the jsse configuration alias (can be null for default jsse)
     */
    public RMIConnectorServerHelper(int initPort, String sslConfigAlias) {
    	// Passing -1 for both timeouts makes getJMXConnectorServer use 300000 ms and 30000 ms.
    	this(initPort, sslConfigAlias, -1, -1);
    }

    public RMIConnectorServerHelper(int initPort, String sslConfigAlias,
    								int socketTimeout, int socketConnectTimeout) {
        this.port = initPort;
        this.sslConfigAlias = sslConfigAlias;
        this.socketTimeout = socketTimeout;
        this.socketConnectTimeout = socketConnectTimeout;
    }


    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.remote.JMXConnectorServerHelper#getJMXConnectorServer()
     */
    public JMXConnectorServer getJMXConnectorServer(MgmtDeviceInfo deviceInfo, MBeanServer mbeanServer) throws IOException {
        // The server is built only once; the arguments of later calls are ignored and the cached
        // server is returned.
        if (conServer == null) {
        	if (log.isInfoEnabled()) {
        		log.info("Creating Management Agent JMXConnectorServer using the RMI protocol");
        	}

            // A /jndi/ path makes the connector server bind its stub under this name in the naming
            // service given by the provider URL; for system id S the name is /jndi/S.
            String jndiName = new StringBuffer()
            	.append("/jndi/")
            	.append(deviceInfo.getSystemId())
                .toString(); 
            
            String rmiHost = deviceInfo.getAddress().getHostAddress();
            
            // Port 0 leaves the port of the exported RMI server object to the runtime; clients
            // find it through the registry instead.
            JMXServiceURL address = new JMXServiceURL("rmi", rmiHost, 0, jndiName);

        	if (log.isInfoEnabled()) {
        		log.info(new StringBuffer()
        					.append("RMI JMXService URL: ")
        					.append(address.toString())
        					.toString());
        	}
            
            Map environment = new HashMap();
            // The RMI registry context factory together with the provider URL below directs the
            // JNDI binding to the registry on rmiHost at the configured port.
            environment.put("java.naming.factory.initial", "com.sun.jndi.rmi.registry.RegistryContextFactory");

            environment.put("java.naming.provider.url",
                    new StringBuffer()
            		.append("rmi://")
            		.append(rmiHost)
            		.append(':')
            		.append(port)
            		.toString());

         	if (log.isInfoEnabled()) {
         		log.info( new StringBuffer()
         					.append("Provider URL for RMI JMXConnectorServer: rmi://")
         					.append(rmiHost)
         					.append(':')
         					.append(port)
         					.toString());
         	}

         	RMIClientSocketFactory socketFactory = null;
         	RMIServerSocketFactory serverSocketFactory = null;

         	// Local copies keep the fields at -1; -1 becomes 300000 ms for reads and 30000 ms for
         	// connects, and any other value is used as given.
         	int sTimeout = socketTimeout;
         	int sConnectTimeout = socketConnectTimeout;

         	if (sTimeout == -1) {
         		sTimeout = 300000;
         	}
         	if (sConnectTimeout == -1) {
         		sConnectTimeout = 30000;
         	}

         	if (log.isInfoEnabled()) {
        		log.info(new StringBuffer()
        					.append("Using socket timeout: ")
        					.append(sTimeout)
        					.append(" connection timeout: ")
        					.append(sConnectTimeout)
        					.toString());
        	}
        	
        	// Both client and server factories are set only from Java 1.4 on; older JVMs get only
        	// a client factory with a fixed 126000 ms read timeout.
        	if (SIUtil.isJVM14OrBetter()) {
        		
                // A non-null alias selects that JSSE configuration for both factories; null falls
                // back to the default one.
                if (sslConfigAlias != null) {
                	if (log.isInfoEnabled()) {
                		log.info(new StringBuffer()
                				.append("Using SSL config alias: ")
                				.append(sslConfigAlias)
                				.toString());
                	}
                	socketFactory = new RMASocketFactory(sslConfigAlias, sTimeout, sConnectTimeout);
                	serverSocketFactory = new RMASocketFactory(sslConfigAlias, sTimeout, sConnectTimeout);
        		} else {
        			if (log.isDebugEnabled()) {
        				log.debug("Null SSL Config Alias, using default");
        			}
        			socketFactory = new RMASocketFactory(sTimeout, sConnectTimeout);
        			serverSocketFactory = new RMASocketFactory(sTimeout, sConnectTimeout);
        		}

        		environment.put("jmx.remote.rmi.server.socket.factory", serverSocketFactory);
        	} else {
        		// for 1.3, use our custom factory that sets the sotimeout property
        		socketFactory = new MgmtJVM13RMIClientSocketFactory(126000);
        	}
            
            // The client factory travels with the exported stub, so RMI clients of this server
            // create their sockets through it.
            environment.put("jmx.remote.rmi.client.socket.factory", socketFactory);

    		if (log.isDebugEnabled()) {
    			log.debug(new StringBuffer()
    					.append("RMI JMXConnectorServer Using the RMIClientSocketFactory class: ")
    					.append(socketFactory.getClass().getName())
    					.toString());
    		}

            // Lets the bind replace a stub already registered under the same name instead of
            // failing.
            environment.put("jmx.remote.jndi.rebind", "true");

            //since we need to use a custom authenticator, we need to check
            //the jsse data to see if authentication is required

            SSLSetup sslSetup = SSLParms.getSSLData(sslConfigAlias);

            // Authentication is added only when the SSL data for this alias, which may be null, is
            // enabled; otherwise clients connect without credentials.
            if (sslSetup.isEnable()) {

            	RMACredentialDecoder decoder = null;
        		// Any failure building the decoder is rethrown as an IOException that carries only
        		// the original message.
        		try {
        			decoder = new DefaultRMACredentialDecoder(sslSetup);
        		} catch (Exception e) {
        			throw new IOException(new StringBuffer()
        					.append("Error creating credential decoder: ")
        					.append(e.getMessage())
        					.toString());
        		}
        		// The authenticator receives the agent version, the raw bytes of the device
        		// address, the system id and the decoder.
        		RMAJMXAuthenticator authenticator = new RMAJMXAuthenticator(
                		deviceInfo.getAgentVersion(), 
                		deviceInfo.getAddress().getAddress(),
                		deviceInfo.getSystemId(), 
                		decoder);
                
                environment.put("jmx.remote.authenticator", authenticator);
            } else if (log.isInfoEnabled()) {
            	log.info(new StringBuffer().append("SSL is not enabled for configuration alias: ")
            				.append(sslConfigAlias)
            				.append(", proceeding with non-authenticated JMXConnectorServer")
            				.toString());
            }

            // Sets this provider-specific server connection timeout to the largest long value.
            environment.put("jmx.remote.x.server.connection.timeout", new Long(Long.MAX_VALUE));

            // The factory returns the server unstarted and tied to mbeanServer; it must be started
            // before clients can connect.
            conServer = JMXConnectorServerFactory.newJMXConnectorServer(address, environment, mbeanServer);
        }
        return conServer;
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.remote.JMXConnectorServerHelper#stopJMXConnectorServer()
     */
    public void stopJMXConnectorServer() {
        if (conServer != null) {
            // Only an active server is stopped; a failure while stopping is logged as a warning
            // and not rethrown.
            if (conServer.isActive()) {
                try {
                    conServer.stop();
                } catch (IOException e) {
                	if (log.isWarnEnabled()) {
                		log.warn("Error stopping RMI JMXConnectorServer", e);
                	}
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.remote.JMXConnectorServerHelper#getMgmtPort()
     */
    public int getMgmtPort() {
        return port;
    }

    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.remote.JMXConnectorServerHelper#getProtocol()
     */
    public String getProtocol() {
        return "rmi";
    }

    /**
     * Creates a local RMI registry for the General Agent.
     * This method should only be called by the General Agent.
     *
     * @return the RMI port the registry is bound to
     */
    public static int getRMIRegistryPort() throws MgmtException {
    	
    	// Locks on the SIUtil class object, resolved once and cached in siUtilClass, so callers of
    	// this method obtain the registry and its port one at a time.
    	synchronized(siUtilClass != null? siUtilClass : (siUtilClass = classForName("com.ibm.retail.si.util.SIUtil"))) {
	        int port;
	        try {
	            // The registry is obtained before its port is read; a RemoteException from either
	            // call becomes a MgmtException.
	            SIUtil.getLocalRMIRegistry();
	            port = SIUtil.getLocalRMIRegistryPort();
	            if (log.isInfoEnabled()) {
	            	log.info(new StringBuffer()
	            			.append("General Agent Creating RMI Registry on port: ")
	            			.append(port)
	            			.toString());
	            }
	            
	        } catch (RemoteException re) {
	            throw new MgmtException("Error creating RMI Registry for General Agent", re);
	        }
	        return port;
    	}
    }

    /**
     * Custom RMIClientScocketFactory to set the default SoTimeout for the connection.
     *
     * This class should only be used if running on JVM 13.
     *
     */
    private static class MgmtJVM13RMIClientSocketFactory implements java.rmi.server.RMIClientSocketFactory {

		/**
		 * Creates the MgmtJVM13RMIClientSocketFactory setting the socket timeout
		 * to the value supplied.
		 *
		 * @param soTimeout
		 */
		MgmtJVM13RMIClientSocketFactory(int soTimeout) {
			// Runs after the field initializer, so the 120000 default declared below is always
			// replaced by the argument.
			this.soTimeout = soTimeout;
		}

		/* (non-Javadoc)
		 * @see java.rmi.server.RMIClientSocketFactory#createSocket(java.lang.String, int)
		 */
		public Socket createSocket(String host, int port) throws IOException {
			// The socket connects at once; the timeout bounds only later reads, which throw
			// SocketTimeoutException when it expires.
			Socket socket = new Socket(host, port);
			socket.setSoTimeout(soTimeout);
			return socket;
		}

		private int soTimeout = 120000;
	}

	private static Log __loadLog() {
		// Resolves this class once, caching it in rmiConnectorServerHelperClass, to name the
		// logger.
		Class clazz = rmiConnectorServerHelperClass != null ? rmiConnectorServerHelperClass : (rmiConnectorServerHelperClass = classForName("com.ibm.retail.si.mgmt.remote.RMIConnectorServerHelper"));
		return LogFactory.getLog(clazz);
	}
	
	static Class rmiConnectorServerHelperClass;
	static Class siUtilClass;
	
	/**
	 * Resolves a class by name; a ClassNotFoundException is rethrown as a NoClassDefFoundError
	 * with it as the cause.
	 */
	static Class classForName(String s) {
		Class cls;
		try {
			cls = Class.forName(s);
		}
		catch (ClassNotFoundException classnotfoundexception) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
		}
		return cls;
	}
	
	static {
		// Runs after the static fields above, so the cache fields are still null here and are
		// filled by these lookups.
		log = __loadLog();
	}

}

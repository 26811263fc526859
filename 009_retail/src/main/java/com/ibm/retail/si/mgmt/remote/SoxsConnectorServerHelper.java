/*
 * Builds and caches the JMX connector server that publishes an MBean server over the soxs
 * protocol, and stops it on request. The server URL is formed from the device's host address and
 * management port. The MX4J provider package is named so the factory can find the soxs provider.
 * The first server created is kept in conServer and returned by every later call. getProtocol
 * reports the protocol name, and getMgmtPort reports the port given to the constructor.
 */
package com.ibm.retail.si.mgmt.remote;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SoxsConnectorServerHelper implements JMXConnectorServerHelper {
	
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	static Class soxsConnectorServerHelperClass;

	/**
	 * The logger's class is resolved once through classForName and cached in
	 * soxsConnectorServerHelperClass.
	 */
	private static Log log = LogFactory.getLog(soxsConnectorServerHelperClass != null ? soxsConnectorServerHelperClass : (soxsConnectorServerHelperClass = classForName("com.ibm.retail.si.mgmt.remote.SoxsConnectorServerHelper")));

	private int port = -1;
	/**
	 * Null until the first getJMXConnectorServer call, then holds the server for the life of this
	 * helper.
	 */
	private JMXConnectorServer conServer = null;
	
	public SoxsConnectorServerHelper(int port) {
		super();
		this.port = port;
	}

	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.remote.JMXConnectorServerHelper#getJMXConnectorServer(com.ibm.retail.si.mgmt.MgmtDeviceInfo, javax.management.MBeanServer)
	 */
	public JMXConnectorServer getJMXConnectorServer(MgmtDeviceInfo devInfo, MBeanServer mbeanServer) throws IOException {
		// Later calls return the cached server and ignore their arguments.
		if(conServer == null) {
	    	if (log.isInfoEnabled()) {
	    		log.info("Creating Management Agent JMXConnectorServer using the SOXS protocol");
	    	}
	        String host = devInfo.getAddress().getHostAddress();
	        // The URL takes its port from the device info, not from the port field.
	        JMXServiceURL address = 
	            new JMXServiceURL("soxs", host, devInfo.getMgmtPort());
	    	if (log.isInfoEnabled()) {
	    		log.info(new StringBuffer().append("SOXS JMXService URL: ").append(address.toString()).toString());
	    	}
	        Map environment = new HashMap();
	        environment.put("jmx.remote.protocol.provider.pkgs", "mx4j.remote");
	
	        // The factory returns the server unstarted and tied to mbeanServer.
	        conServer = JMXConnectorServerFactory.newJMXConnectorServer(address, environment, mbeanServer);
	    }
	    return conServer;
	}

	/* (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.remote.JMXConnectorServerHelper#stopJMXConnectorServer()
	 */
	public void stopJMXConnectorServer() {
		if(conServer != null) {
		    // Only an active server is stopped; an IOException is logged as an error and not
		    // rethrown.
		    if(conServer.isActive()) {
		        try {
		            conServer.stop();
		        } catch(IOException ioe) {
		        	if (log.isErrorEnabled()) {
		        		log.error("Error stopping SOXS JMXConnectorServer", ioe);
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
		return "soxs";
	}
	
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

}

/*
 * Opens and caches a JMX client connection to a remote device over the vga protocol. Every
 * getConnector overload reaches the three-argument form. That form builds a vga service URL from
 * the device's host address, management port and a path made of its system id. It then creates and
 * connects a connector whose provider is searched for in this package before MX4J. A connector is
 * kept only after connect succeeds.
 */
package com.ibm.retail.si.mgmt.remote;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VgaConnectorHelper implements JMXConnectorHelper {
    
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /**
     * Set after the first successful connect and returned to every later call, whatever device is
     * passed.
     */
    private JMXConnector connector = null;


    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.remote.JMXConnectorHelper#getConnector()
     */
    public JMXConnector getConnector(MgmtDeviceInfo devInfo) throws MgmtException {
		// Delegates with null credentials and no properties, so a fresh environment is built.
		return getConnector(devInfo, null, null);
	}

    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.remote.JMXConnectorHelper#getConnector(com.ibm.retail.si.mgmt.MgmtDeviceInfo, java.lang.Object)
     */
    public JMXConnector getConnector(MgmtDeviceInfo devInfo, Object credentials) throws MgmtException {
        // Credentials are not passed on; both remaining arguments are null.
        return getConnector(devInfo, null, null);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.retail.si.mgmt.remote.JMXConnectorHelper#getConnector(com.ibm.retail.si.mgmt.MgmtDeviceInfo, java.lang.Object, java.util.Map)
     */
    public JMXConnector getConnector(MgmtDeviceInfo devInfo, Object credentials, Map props) throws MgmtException {
        if (connector == null) {
    	    JMXServiceURL serviceUrl = null;
    	    try {
    	        // The URL path is a slash followed by the system id, e.g. /S for system id S.
    	        String jndiName = new StringBuffer().append("/").append(devInfo.getSystemId()).toString();
        	    serviceUrl = new JMXServiceURL(
        	            "vga", 
        	            devInfo.getAddress().getHostAddress(), 
        	            devInfo.getMgmtPort(),
        	            jndiName);
        	    Map environment = null;
        	    // A caller's map is used directly, so the provider package entry below is written
        	    // into that same map.
        	    if(props == null) {
        	        environment = new HashMap();
        	    } else {
        	        environment = props;
        	    }
        	    // Packages are separated by | and searched in order, so a vga provider in
        	    // com.ibm.retail.si.mgmt.remote is found before one in mx4j.remote.
        	    environment.put(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES, "com.ibm.retail.si.mgmt.remote|mx4j.remote");
        	    JMXConnector newConnector = JMXConnectorFactory.newJMXConnector(serviceUrl, environment);
        	    newConnector.connect(environment);
        	    connector = newConnector;
        	} catch(MalformedURLException mue) {
        	    throw new MgmtException("Malformed JMXServiceURL creating VGA JMXConnector", mue);
        	} catch (IOException ioe) {
        	    StringBuffer msg = new StringBuffer()
            		.append("Error creating or connecting VGA JMXConnector to remote device: ")
        			.append(devInfo.getSystemId());
        	    // The logger is looked up only on this failure path; the class is resolved once
        	    // and cached in vgaConnectorHelperClass.
        	    Log log = LogFactory.getLog(vgaConnectorHelperClass != null ? vgaConnectorHelperClass : (vgaConnectorHelperClass = classForName("com.ibm.retail.si.mgmt.remote.VgaConnectorHelper")));
        	    if(log.isErrorEnabled()) {
        	        log.error(msg, ioe);
        	    }
        	    throw new MgmtException(msg.toString(), ioe);
        	}
        }
        return connector;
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

    /**
     * Cache for the resolved VgaConnectorHelper class, filled the first time a connection error is
     * logged.
     */
    static Class vgaConnectorHelperClass;
}

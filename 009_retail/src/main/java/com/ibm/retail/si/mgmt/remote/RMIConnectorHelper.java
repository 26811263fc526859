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

/**
 * Holds at most one connector. Once connected, every call returns it unchanged.
 */
public class RMIConnectorHelper implements JMXConnectorHelper 
{

public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

private JMXConnector connector = null;
private static Log log 	= LogFactory.getLog( RMIConnectorHelper.class );

/**
 * Create a RMI JMXConnector
 * 
 * The deviceInfo is used as an identifier and address to locate the remote device
 *
 * @param deviceInfo an identifier and address to locate the remote device
 * @return JMXConnector a connector to the remote system
 * @throws MgmtException if unable to create & connect the JMXConnector
 */
public JMXConnector getConnector( MgmtDeviceInfo deviceInfo ) throws MgmtException {
	
	return getConnector( deviceInfo, null );
}

/**
 * Create a RMI JMXConnector
 * 
 * The deviceInfo is used as an identifier and address to locate the remote device.
 * 
 * The credentials object would need to contain user id and password information.
 *
 * @param deviceInfo an identifier and address to locate the remote device
 * @param credentials authentication token
 * @return JMXConnector a connector to the remote system
 * @throws MgmtException if unable to create & connect the JMXConnector
 */
public JMXConnector getConnector( MgmtDeviceInfo deviceInfo, Object credentials ) 
	throws MgmtException {

	// A fresh map is passed because the entries below are put into it.
	return getConnector( deviceInfo, credentials, new HashMap() );
}

/**
 * Create a JMXConnector
 * 
 * The deviceInfo is used as an identifier and address to locate the remote device.
 * 
 * The credentials object would need to contain user id and password information.
 * 
 * The properties map may contain option parameters for the JMXConnector.
 * 
 * An already created connector is returned as is.
 * 
 * @param deviceInfo an identifier and address to locate the remote device
 * @param credentials authentication token
 * @param properties optional parameters for the JMXConnector
 * @return JMXConnector a connector to the remote system
 * @throws MgmtException if unable to create & connect the JMXConnector
 */
public JMXConnector getConnector( MgmtDeviceInfo deviceInfo, Object credentials, Map properties ) 
	throws MgmtException
{
	// After the first success, later deviceInfo, credentials and properties are ignored.
	if ( connector == null )
	{
		try
		{
			// the address is used in its IP form
			JMXServiceURL url = new JMXServiceURL( "rmi", deviceInfo.getAddress() .getHostAddress(),
					deviceInfo.getMgmtPort(), "/jndi/" + deviceInfo.getSystemId( ) );
	
			// These entries are put into the caller's map, which must not be null.
			properties.put( "java.naming.factory.initial",
					"com.sun.jndi.rmi.registry.RegistryContextFactory" );
	
			// specify the location of the registy
			properties .put("java.naming.provider.url", "rmi://" + 
									deviceInfo.getAddress().getHostAddress() + ":" + 
									deviceInfo.getMgmtPort());
			
			// the credentials generally contain the userid, password, etc...
			properties.put( "jmx.remote.credentials", credentials );
			
			connector =  JMXConnectorFactory.newJMXConnector( url, properties );
			connector.connect( properties );
		}
		catch ( MalformedURLException mue ) {
			throw new MgmtException( "Malformed JMXServiceURL creating RMI JMXConnector", mue );
		}
		catch ( IOException ioe ) {
			StringBuffer msg = new StringBuffer()
					.append( "Error creating or connecting RMI JMXConnector to remote device: " )
					.append( deviceInfo.getSystemId() );
			if (log.isWarnEnabled())
				log.warn( msg.toString() + "\r\n" + ioe.getMessage() );
			if ( log.isDebugEnabled() )
				log.debug( ioe );
			// The connector is non-null here only if creation worked and connect failed. Clearing
			// it lets the next call retry.
			if ( connector != null ) {
				try {
					connector.close();
				}
				catch ( IOException ee ) { /*ignore*/ }
				connector = null;
			}
			throw new MgmtException( msg.toString(), ioe ); 
		}
	}
	return connector;     	
}
}

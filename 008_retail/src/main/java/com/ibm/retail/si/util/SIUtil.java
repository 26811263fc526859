package com.ibm.retail.si.util;

import com.ibm.OS4690.ControllerApplicationServices;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SIUtil
{
	private static Log log = LogFactory
			.getLog(SIUtil.class$com$ibm$retail$si$util$SIUtil == null ? (SIUtil.class$com$ibm$retail$si$util$SIUtil = class$("com.ibm.retail.si.util.SIUtil"))
					: SIUtil.class$com$ibm$retail$si$util$SIUtil);

	protected static Boolean jvm14;
	protected static java.rmi.registry.Registry currentRMIRegistry;
	protected static int currentRMIRegistryPort;
	protected static boolean sslFlag = false;

	/**
	 * @returns true if JVM is 1.4 or better.
	 */
	public static boolean isJVM14OrBetter()
	{
		// Computed once and cached; a missing or unparsable version counts as 0 and so as below
		// 1.4.
		if ( jvm14 == null )
		{
			String version = System.getProperty( "java.specification.version" );

			Float tempFloat = null;
			try
			{
				tempFloat = new Float( version );
			}
			catch ( NumberFormatException e )
			{
				tempFloat = null;
			}
			float versionNumber = 0;
			boolean newVal;

			if ( tempFloat != null )
				versionNumber = tempFloat.floatValue();

			// Compared as a float, so "1.10" parses as 1.1 and is not below 1.4, while "9" or "11"
			// parse as 9.0 and 11.0.
			if ( versionNumber >= new Float( "1.4" ).floatValue() )
				newVal = true;
			else
				newVal = false;

			jvm14 = new Boolean( newVal );
		}

		return jvm14.booleanValue();
	}

	/**
	 * Get a reference to the local RMI Registry.
	 * If a registry has already been created then a reference to it is returned.
	 * Otherwise an existing registry at the port in System.getProperty("com.ibm.retail.si.rmiPort") is used if one responds.
	 * If none is found, a new registry is created at that port, or at the default port (1099) if the property is not set,
	 * retrying on random ports if creation fails.
	 * If no registry can be created, then a RemoteException is thrown.
	 * @return an AEF RMI Registry instance
	 */
	public static Registry getLocalRMIRegistry() throws RemoteException
	{
		return getLocalRMIRegistry( -1 );
	}

	/**
	 * Get a reference to the local RMI Registry.
	 * If a registry has already been created at the specified port, then a reference to it is returned.
	 * If a registry does not already exist, then one is created at the requested port.
	 * If a registry cannot be created at the requested port then a RemoteException is thrown. 
	 * @param port The port number used to create a new Registry
	 * @return an AEF RMI Registry instance
	 */
	public static Registry getLocalRMIRegistry( int port ) throws RemoteException
	{
		return getLocalRMIRegistry(port, 0);
	}
	
	/**
	 * Get a reference to the local RMI Registry.
	 * If a registry has already been created at the specified port, then a reference to it is returned.
	 * If a registry does not already exist, then one is created at the requested port.
	 * If a registry cannot be created at the requested port then a RemoteException is thrown. 
	 * @param port The port number used to create a new Registry
	 * @param retries Number of times to retry creation of the registry
	 * @return an AEF RMI Registry instance
	 */
	public static Registry getLocalRMIRegistry( int port, int retries) throws RemoteException
	{

		synchronized ( SIUtil.class )
		{
			// Port -1 means any port: an existing registry is reused whatever its port.
			if ( currentRMIRegistry != null &&
					(port == -1 || port == currentRMIRegistryPort) )
				return currentRMIRegistry;
			
			if ( port == -1 )
			{
				// A responding registry at the configured port is saved into currentRMIRegistry by
				// this call, which is why that field is returned.
				port = getLocalRMIRegistryPort();
				if ( port != -1 )
					return currentRMIRegistry;
				
				port = getDefaultPort();
				
				// No port requested: up to 10 retries on random ports with a fixed 100 ms pause.
				return createLocalRegistry( port, 10, true, 100 );
			}
			else
				return createLocalRegistry( port, retries );
		}
	}
	
	/**
	 * Get a reference to the local RMI Registry.
	 * If a local registry has already been created, then a reference to it is returned.  This registry
	 * may have been located using the com.ibm.retail.si.rmiPort setting, or from a prior call to this method.
	 * If a registry does not already exist, then one is created at the default port.  If randomize is
	 * true and the default port cannot be used, then random ports are tried for the registry, otherwise
	 * the default port is retried.
	 * If a registry cannot be created then a RemoteException is thrown. 
	 * @param randomize indicates that retries should use randomly allocated ports.
	 * @return an AEF RMI Registry instance
	 */
	public static Registry getLocalRMIRegistry( boolean randomize ) throws RemoteException
	{
		return getLocalRMIRegistry(randomize, false);
	}
	
	/**
	 * Get a reference to the local RMI Registry.
	 * If a local registry has already been created, then a reference to it is returned.  This registry
	 * may have been located using the com.ibm.retail.si.rmiPort setting, or from a prior call to this method.
	 * If a registry does not already exist, then one is created at the default port.  If randomize is
	 * true and the default port cannot be used, then random ports are tried for the registry, otherwise
	 * the default port is retried.
	 * If a registry cannot be created then a RemoteException is thrown. 
	 * @param randomize indicates that retries should use randomly allocated ports.
	 * @param ssl indicates that a newly created registry uses SSL sockets.
	 * @return an AEF RMI Registry instance
	 */
	public static Registry getLocalRMIRegistry( boolean randomize, boolean ssl) throws RemoteException
	{
		synchronized (SIUtil.class) {
			// Only returns an existing registry; ssl is ignored in that case and sslFlag is left
			// unchanged.
			if (currentRMIRegistry != null || getLocalRMIRegistryPort()!= -1 )  {
			    log.warn("**-> Returning default registry ");
				return currentRMIRegistry;
			}
		    sslFlag = ssl;
			int port = getDefaultPort();
			
			// Up to 6 retries, 1000 ms apart; when not randomized the pause doubles each retry.
			return createLocalRegistry(port, 6, randomize, 1000);
		}
	}
	
	/**
	 * Returns the port of the current RMI Registry.  If no registry reference is saved yet, a registry
	 * at the port in System property &quot;com.ibm.retail.si.rmiPort&quot; is looked up and saved if it responds.
	 * @return The RMI Port number, or -1 if there is no registry
	 */
	public static int getLocalRMIRegistryPort()
	{
		int port = -1;
		if ( currentRMIRegistry != null )
		{
			port = currentRMIRegistryPort;
		}
		else
		{
			String rmiPort = System.getProperty( "com.ibm.retail.si.rmiPort" );
			if ( rmiPort != null )
			{
				try
				{
					port = Integer.parseInt( rmiPort );
					// getRegistry only builds a stub; list() makes the remote call that proves a
					// registry answers.
					Registry registry = LocateRegistry.getRegistry( port );

					// Verify that the registry exists by calling list
					registry.list();

					currentRMIRegistry = registry;
					currentRMIRegistryPort = port;
				}
				catch ( Exception e )
				{
					// Any failure, including a non-numeric property, reports no registry and
					// leaves the saved reference unset.
					port = -1;
				}
			}
		}

		return port;
	}

	/**
	 * Failures from the platform call, including Errors such as a missing native library, are
	 * swallowed so logging never breaks callers.
	 */
	public static void logError( char msgGroup, int msgNum, int severity, int event, byte[] unique )
	{
		try
		{
			ControllerApplicationServices.logError( msgGroup, msgNum, severity, event, unique );
		}
		catch ( Throwable t )
		{
		}
	}
	
	public static void logSystemMessage( int bucket, int source, int event, char msggrp, int msgnum, int severity, byte[] unique )
	{
		try
		{
			ControllerApplicationServices.logSystemMessage( bucket, source, event, msggrp, msgnum, severity,
					unique );
		}
		catch ( Throwable t )
		{
		}
	}

	/**
	 * Read the default port number from System properties to see if &quot;com.ibm.retail.si.rmiPort&quot; has been set.  If it is not 
	 * set, or the value cannot be converted, then the default port number 1099 is used.
	 * @return the default port number
	 */
	private static int getDefaultPort()
	{
		int port = Registry.REGISTRY_PORT;
		String rmiPort = System.getProperty("com.ibm.retail.si.rmiPort");
		if ( rmiPort != null )
		{
			try
			{
				port = Integer.parseInt( rmiPort );
			}
			catch ( NumberFormatException nfe )
			{}
		}
		return port;
	}
	
	/**
	 * Create an AEF RMI Registry at the local host.
	 * @param rmiPort port for the registry
	 * @param maxTries Maximum number of retries to create registry at given port.
	 * @return an AEF RMI Registry instance
	 * @throws RemoteException
	 */
	private static Registry createLocalRegistry( int rmiPort, int maxTries )
			throws RemoteException
	{
		return createLocalRegistry( rmiPort, maxTries, false, 35000 );
	}
	
	/**
	 * Create an AEF RMI Registry at the local host.
	 * @param rmiPort port for the first attempt
	 * @param maxTries Maximum number of retries to create registry.
	 * @param randomize whether retries use random ports
	 * @param sleepTime delay in milliseconds before a retry
	 * @return an AEF RMI Registry instance
	 * @throws RemoteException
	 */
	private static Registry createLocalRegistry( int rmiPort, int maxTries, boolean randomize, int sleepTime )
			throws RemoteException
	{
		Random randomGen = new Random();
		RemoteException savere = null;
		
		if ( log.isDebugEnabled() )
			log.debug( "Creating RMI registry. PORT=" + rmiPort );

		int port = 0;
		// Zero or negative ports fall back to 1099.
		if ( rmiPort > 0 )
			port = rmiPort;
		else
		{
			log.warn( "Using default registry port=1099" );
			port = Registry.REGISTRY_PORT;
		}

		boolean keepGoing = true;
		int retryCount = 0;

		while ( keepGoing )
		{
			try
			{
				if (sslFlag)
				{

					if ( log.isTraceEnabled() ) 
						log.trace("Create RmiRegistry : SSL ");
					// sslFlag is read here, so it must be set before creation; setSSLFlag refuses
					// a change once a registry exists.
					currentRMIRegistry = LocateRegistry.createRegistry(port, new SISocketFactory(), new SISocketFactory()) ;
				}
				else
				{
					if ( log.isTraceEnabled() ) 
						log.trace("Create RmiRegistry : NORMAL TCPIP ");
					currentRMIRegistry = LocateRegistry.createRegistry( port );
				}					

				currentRMIRegistryPort = port;

				// Published so later getLocalRMIRegistryPort and getDefaultPort calls find this
				// port.
				System.setProperty( "com.ibm.retail.si.rmiPort", String
						.valueOf( port ) );

				keepGoing = false;
			}
			catch ( RemoteException re )
			{
				if (savere == null)
					savere = re;
				// maxTries counts retries, so up to maxTries+1 attempts are made. Random ports
				// fall in 1024..33023.
				if ( ++retryCount <= maxTries )
				{
					if (randomize)
					{
						port = randomGen.nextInt( 32000 ) + 1024;
					}
					
					log.warn( "Attempt: " + retryCount + ", Remote Exception creating RMI registry "+re.getMessage() );
					log.warn( "Next attempt on port " + port );

					try
					{
						Thread.sleep( sleepTime ); // wait before the next attempt
						
						if (!randomize)
							sleepTime = sleepTime * 2;
					}
					catch ( InterruptedException tie )
					{
					}
					continue;
				}
				// Reached once retries are used up; the first exception is rethrown, as it names
				// the originally requested port.
				if ( retryCount >= maxTries )
				{
					log.error( "Attempt: " + retryCount + ", Remote Exception creating RMI registry "+re.getMessage() 
							+ "\nIf no other process is using the port, then an IPL may be necessary." );
					keepGoing = false;
					throw savere;
					
				}
					
			}
		}
		return currentRMIRegistry;
	}
	

	/**
	 * Change the transport used by the Active RMI Registry. 
	 * This function accept only one boolean parameter which will direct the 
	 * RMI registry transport.
	 * @param value <b>true</b> a newly created registry uses SSL sockets. <b>false</b> otherwise.
	 * @return <b>true</b> flag has been set to value specified. <b>false</b> otherwise.
	 * 			Request to change the transport mechanism has been rejected as there
	 * 			is already an Active RMI Registry already.
	 * 
	 */
	public static boolean setSSLFlag(boolean value)
	{
		// Setting the same value is always accepted, even while a registry exists.
		if ((value != sslFlag) && currentRMIRegistry != null) {

			log.warn("Attempt to change Active RMI Registry transport: SSL State is " + (sslFlag ? "TRUE" : "FALSE") + " attempted to change it to " + (value ? "TRUE" : "FALSE"));
			return false;
		} else {
			sslFlag = value;
			return true;
		}
	}
	/**
	 * Acquire the current state of transport used for the RMI Registry.
	 * 
	 * @return true transport used is SSL. false otherwise
	 */

	public static boolean isSSLFlag()
	{
		return sslFlag;
	}

	static Class class$(String x0) {
		try {
			return Class.forName(x0);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class class$com$ibm$retail$si$util$SIUtil;
}

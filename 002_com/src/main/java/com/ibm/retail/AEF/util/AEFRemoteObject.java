package com.ibm.retail.AEF.util;

import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFBundleFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Remote object exported with the AEF client and server socket factories,
 * using socket timeouts read from the "config" bundle.
 */
public class AEFRemoteObject extends UnicastRemoteObject
{
	public static int DEFAULT_READ_TIMEOUT = 0;
	public static int DEFAULT_CONNECT_TIMEOUT = 0;
	
	/**
	 * Default timeouts stay at 0 if the "config" bundle or either key cannot be read; any
	 * exception is swallowed.
	 */
	static
	{
		try
		{
			AEFBundle configBundle =
				AEFBundleFactory.getBundle("config");
			DEFAULT_READ_TIMEOUT = configBundle.getConfigInteger(
				"default.read.timeout", DEFAULT_READ_TIMEOUT);
			DEFAULT_CONNECT_TIMEOUT = configBundle.getConfigInteger(
				"default.connect.timeout", DEFAULT_CONNECT_TIMEOUT);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 *  Get the socket read timeout value for a class from the configuration bundle
	 *  
	 *	@param classname    Client class name
	 *  @return             The configured read timeout
	 */
	public static int getClientSocketReadTimeout(String classname)
	{
		// A null classname or a bundle failure lands in the catch and returns 0, not
		// DEFAULT_READ_TIMEOUT.
		int value = 0;
		
		// Get the config bundle
		try
		{
			AEFBundle configBundle =
				AEFBundleFactory.getBundle("config");
			
			// Get the value for this class's socket read time out
			String socketReadProperty = classname.concat(".read.timeout");
			value = configBundle.getConfigInteger(socketReadProperty,
				DEFAULT_READ_TIMEOUT);
		}
		catch (Exception e)
		{
			 // If there is a problem getting the bundle, return 0
		}

		return value;
	}

	/**
	 *  Get the connection time out value for a class from the configuration bundle
	 *  
	 *	@param classname    Client class name
	 *  @return             The configured connect timeout
	 */
	public static int getClientSocketConnectTimeout(String classname)
	{
		int value = 0;
		
		// Get the config bundle
		try
		{
			AEFBundle configBundle =
				AEFBundleFactory.getBundle("config");
			
			// Get the value for this class's socket connect time out
			String socketReadProperty = classname.concat(".connect.timeout");
			value = configBundle.getConfigInteger(socketReadProperty,
				DEFAULT_CONNECT_TIMEOUT);
		}
		catch (Exception e)
		{
			// If there is a problem getting the bundle, return 0
		}
		
		return value;
	}


	/**
	 *  Create AEFRemoteObject on an anonymous port with the default timeouts.
	 */
	public AEFRemoteObject() throws RemoteException
	{
		// Port 0 lets RMI export the object on an anonymous port.
		super(
			0,
			new AEFClientSocketFactory(DEFAULT_READ_TIMEOUT, DEFAULT_CONNECT_TIMEOUT),
			new AEFServerSocketFactory());
	}

	/**
	 *  Create AEFRemoteObject on the given port with the default timeouts.
	 */
	public AEFRemoteObject(int port) throws RemoteException
	{
		super(
			port,
			new AEFClientSocketFactory(DEFAULT_READ_TIMEOUT, DEFAULT_CONNECT_TIMEOUT),
			new AEFServerSocketFactory());
	}
	
	/**
	 *  Create AEFRemoteObject on the given port with the given timeouts.
	 */
	public AEFRemoteObject(int port, int soTimeout, int connectTimeout) throws RemoteException
	{
		super(
			port,
			new AEFClientSocketFactory(soTimeout, connectTimeout),
			new AEFServerSocketFactory());
	}

	
}

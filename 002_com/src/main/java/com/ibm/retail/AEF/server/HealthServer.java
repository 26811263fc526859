package com.ibm.retail.AEF.server;

import com.ibm.OS4690.ControllerApplicationServices;
import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements a very simple healthcheck server that echoes a one-byte ping back to each connected client.
 */
public class HealthServer extends Thread
{

	static Class healthServerClass;
	/**
	 * Same lazy class lookup as the other classes; a failed lookup becomes NoClassDefFoundError at
	 * class initialization.
	 */
	private static Log     log = LogFactory.getLog( healthServerClass == null ? ( healthServerClass = classForName( "com.ibm.retail.AEF.server.HealthServer" ) ) : healthServerClass );

	protected InetSocketAddress serverAddress;
	protected ServerSocket      serverSocket;
	protected int               healthPort;
	protected int               healthServerTimeout;
	protected int               healthServerRetryLimit;
	protected AEFBundle         configBundle;           // the config bundle

	protected Vector            clientThreads;          // vector of current clients

	static String copyright()
	{
	    return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
	}

	/**
	 * Construct the AEF health server
	 */
	public HealthServer()
	{
		super( "aef-health-server" );

		if( log.isDebugEnabled() )
			log.debug( "Created HealthServer" );

		// Must run before the address is built, because the socket address uses healthPort read
		// from the configuration. If the config is missing or the port is unparsable, healthPort
		// stays 0.
		getConfig();
		clientThreads = new Vector();

		try
		{
			String host = AEFBase.getInstance().getDefaultHostname();
			serverAddress = new InetSocketAddress( host, healthPort );
		}
		catch( Exception e )
		{
			log.error( "Unabled to get server address from AEFBase" );
		}
		return;
	}

	/**
	 * 
	 * @return - the health address and port number of the server
	 */
	public InetSocketAddress getSocketAddress()
	{
		return serverAddress;
    }

	/**
	 * Start the AEF health server thread
     */
	public void run()
	{
		try
        {
			if( log.isDebugEnabled() )
				log.debug( "Run HealthServer" );
			
			serverSocket = new ServerSocket();
			bindServerSocket();
			// The 10 second accept timeout lets the loop wake periodically to trace the client
			// count when no one connects.
			serverSocket.setSoTimeout( 10000 );

			// Runs until an IOException ends it; the finally block logs on every exit, including
			// unchecked exceptions.
			while( true )
			{
				if( log.isTraceEnabled() )
				{
					log.trace( "Waiting for client connection to health server..." );
				}
				try
                {
					Socket client = serverSocket.accept();
					ClientThread c = new ClientThread( client );
					String threadName = "aef-health-server-" + client.getInetAddress().toString();
					Thread t = new Thread( c, threadName );
					clientThreads.addElement( t );
					if( log.isTraceEnabled() )
					{
						log.trace( "Got connection. Starting client thread. Clients=" + clientThreads.size() );
					}
					t.start();
				}
				catch( SocketTimeoutException e )
                {
					if( log.isTraceEnabled() )
					{
						log.trace( "Total HealthServer Clients=" + clientThreads.size() );
					}
				}

			}
		}
		catch( IOException e )
        {
			log.error( "Could not create HealthServer socket on port=" + healthPort, e );
		}
		finally
        {
			log.error( "The AEF HealthServer is not active. " );
        }
    }

	/**
	 * Reads the HealthServer's configuration properties from the AEF's config.properties file.
	 * <p>If a value is not a valid number, a warning is logged.
	 */
	protected void getConfig()
	{
		if( log.isDebugEnabled() )
		{
			log.debug( "Reading config.properties for AEF properties" );
		}

		if( configBundle == null )
        {
			try
            {
				configBundle = BundleFactory.getBundle( "config" );
			}
			catch( AEFException noConfig )
            {
				log.error( "Failed to get configuration from config.properties file." );
			}
		}

		if( configBundle != null )
		{
			// get the port of the health server
			String propName  = "health.port";
			// Without health.port, or with a value containing %platformSpecific%, the port is
			// chosen per platform: 13000 on a controller, otherwise 13001.
			String healthPortStr = configBundle.getConfigString( "health.port", null, log );
			if (healthPortStr == null)
			{
				healthPortStr = "%platformSpecific%";
			}
			if (healthPortStr.indexOf("%platformSpecific%") > -1)
			{
				// When %platformSpecific% is set, the port depends on whether this runs on a controller
				try
				{
					// succeeds only on a controller; otherwise the general port is used
					ControllerApplicationServices.getControllerStatus();
					healthPortStr = configBundle.getConfigString( "4690.controller.health.port", "13000", log );  
					propName  = "4690.controller.health.port";
				} catch (java.lang.Throwable e) {
					// general or store
					healthPortStr = configBundle.getConfigString( "general.health.port", "13001", log );  
					propName  = "general.health.port";
				}
				
			}
               
			try
            {
				// On a parse failure the field keeps its previous value (0 on first read) and only
				// a warning is logged; the same holds for the timeout and retry limit below.
				healthPort = Integer.valueOf( healthPortStr ).intValue();
			}
			catch( NumberFormatException nfe )
            {
				if( log.isWarnEnabled() )
				{
					log.warn( "Invalid configuration property: " + propName + " = " + healthPortStr );
				}
            }

            // get the timeout interval for the health server socket
			propName  = "health.server.timeout";
			String healthServerTimeoutStr = configBundle.getConfigString( "health.server.timeout", "5000", log );  
			try
            {
				healthServerTimeout = Integer.valueOf( healthServerTimeoutStr ).intValue();
			}
			catch( NumberFormatException nfe )
            {
				if( log.isWarnEnabled() )
				{
					log.warn( "Invalid configuration property: " + propName + " = " + healthServerTimeoutStr );
				}
			}

			// get the retry limit for the health server
			propName  = "health.server.retry.limit";
			String healthServerRetryStr = configBundle.getConfigString( "health.server.retry.limit", "20", log );  
			try
			{
				healthServerRetryLimit = Integer.valueOf( healthServerRetryStr ).intValue();
			}
			catch( NumberFormatException nfe )
			{
				if( log.isWarnEnabled() )
				{
					log.warn( "Invalid configuration property: " + propName + " = " + healthServerRetryStr );
				}
			}
			if( log.isInfoEnabled() )
			{
				String config = "HealthServer configuration:\n";
				
				config = config + "          health.port=" + healthPort + "\n";
				config = config + "          health.server.timeout=" + healthServerTimeout + "\n";
				config = config + "          health.server.retry.limit=" + healthServerRetryLimit + "\n";
					
				log.info( config );
            }

        }

		return;
	}


	/**
	 * Binds the server socket, retrying up to maxTries times with a 15 second pause between tries.
	 */
	protected void bindServerSocket()
		throws IOException
	{
		// The hard-coded 20 tries with 15 second waits can delay startup by close to five minutes;
		// health.server.retry.limit does not affect this loop.
		int maxTries = 20;
		try {
			for(int i = 0; i < maxTries; i++)
			{
				try
				{
					serverSocket.bind( serverAddress );
					break;
				}
				catch( IOException e )
				{
					log.info( "Could not bind HealthServer socket on port=" + healthPort + " (try " + ( i+1 ) + " of " + maxTries + ")" );
					if ( i == (maxTries - 1 ) )
					{
						// The last bind failure is propagated so run() logs it and the server
						// stops.
						throw e;
					}
					else
					{
						// wait before retrying
						try {
							// An interrupt only shortens this wait; the retries continue.
							Thread.sleep( 15000 );
						} catch ( InterruptedException tie)
						{
						}
					}
				}
			}
		} catch ( IOException e ) {
			throw e;
		}
	}



	/**
	 * ClientThread echoes the health check pings of a single client.
	 *
	 */
	class ClientThread implements Runnable
	{
		protected  Socket          client;
		protected  byte[]          ping;
		protected  boolean         clientActive;


		public ClientThread( Socket clientSocket )
		{
			client = clientSocket;
			// One-byte buffer reused for every read and echo on this connection.
			ping = new byte[1];
			ping[0] = (byte)(0);
			try
			{
				// Reads wait at most health.server.timeout ms (default 5000); a timeout counts as
				// a failed attempt below.
				client.setSoTimeout( healthServerTimeout );
			}
			catch( SocketException e )
			{
				log.error( "Error setting timeout value on client health socket.", e );
			}

			return;
		}

		public void run()
		{
			InputStream   clientIn;
			OutputStream  clientOut;
			int retryCount = 0;

			try
            {
				clientIn = client.getInputStream();
				clientOut = client.getOutputStream();
				clientActive = true;

				/*
				 * Read a 1-byte ping and acknowledge with same byte
				 */
				while( clientActive )
				{
					try
                    {
						// At end of stream read returns -1 and the connection ends. A read of 0
						// or 1 byte is echoed back the same way.
						if( clientIn.read( ping ) < 0 )
						{
							clientActive = false;
							clientThreads.remove( Thread.currentThread() );
							continue;
						}
						if( log.isTraceEnabled() )
						{
							log.trace( "Health check recvd. length=" + ping.length + " value=" + ping[0] );
						}

						clientOut.write( ping );
						clientOut.flush();
						if( log.isTraceEnabled() )
						{
							log.trace( "ACK Health check.  length=" + ping.length + " value=" + ping[0] );
						}
						// The limit counts consecutive failures only; any successful echo resets
						// it.
						retryCount = 0;
					}
					catch( Exception e )
                    {
						retryCount++;
						if( log.isDebugEnabled() )
						{
							log.debug( "Could not write to client socket on port=" + healthPort, e );
						}
					}

					// The connection ends after healthServerRetryLimit + 1 consecutive failures,
					// e.g. 21 with the default of 20. The socket is closed when run ends.
					if( retryCount > healthServerRetryLimit )
					{
						clientActive = false;
						log.warn( "Number of retries exceeded. Ending client health socket." );
						// the vector holds the thread running this client, not the runnable
						clientThreads.remove( Thread.currentThread() );
					}
				}

			}
			catch( IOException e )
            {
				log.error( "Could not access client socket=" + healthPort, e );
			}
			finally
			{
				try
				{
					client.close();
				}
				catch( IOException e )
				{
				}
			}

			return;
		}


	}

	/**
	 * Converts a checked ClassNotFoundException into an error, so it can be used in a static field
	 * initializer.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

/*
 * Listens on a TCP port and turns each accepted connection into a servlet attached to the bus for
 * its service. run starts the "init" hosts from wata.hosts.properties, binds the port and loops on
 * accept. createServlet does the handshake, assigns an id, loads the requested servlet class and
 * passes it to addServlet, which keeps one WATABus per service name. The socket, serving flag, bus
 * table and id counter are static and shared by all instances; stop ends the accept loop by
 * clearing serving and closing the socket.
 */
package com.ibm.retail.saf.wata;

import com.ibm.retail.saf.wata.servlet.AbstractServlet;
import com.ibm.retail.saf.wata.util.LoggingInterface;
import com.ibm.retail.saf.wata.util.LoggingManager;
import com.ibm.retail.saf.wata.util.PrimitiveOutputEncoder;
import com.ibm.retail.saf.wata.util.PropertiesLoader;
import com.ibm.retail.saf.wata.util.SizedInputDecoder;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Handles the operation of the WATA Server, which is a broker/server application enabling devices 
 * (or their proxies - WATA Clients) to interoperate and be captured (logging, modification, etc.)
 * 
 *  
 *
 */
public class WATAServer implements Runnable {

    private static int serverPort = 4690;
    
    private static ServerSocket serverSocket = null;
        
    private static boolean serving = true;
    
    private static Hashtable clientList = new Hashtable();
    
    /**
     * Set only by main, so getInstance returns null when the server was created by the launcher or
     * the bundle activator.
     */
    private static WATAServer instance = null;

    private LoggingInterface log = null;
    
    public static WATAServer getInstance() {
		return instance;
	}
	
    public WATAServer() {
        this.log = LoggingManager.getLoggingInterface( "WATAServer", this );
        
        if ( this.log.isDebug() )
            this.log.debug( "Constructing WATA Server" );
    }

	private static final byte[] STREAM_INITIATE = new byte[] { (byte)'j', (byte)'m', (byte)'p', (byte)'!' };


	public static byte[] getStreamInitialization() {
		return STREAM_INITIATE;
	}
	
    /**
     * Reads one byte for each expected byte and compares them; a mismatch or end of stream (read
     * returns -1) raises IOException, and run then closes the connection.
     */
    private void assertHandshake( Socket socket ) throws IOException {
        for( int i = 0; i < STREAM_INITIATE.length; i++ ) {
            byte checkByte = STREAM_INITIATE[i];
            int val = socket.getInputStream().read();
            if ( val != checkByte )
                throw new IOException( "Invalid byte received during client handshake" );
        }
    }

    /**
     * When a connection comes in, check the handshake and reply with the assigned servletId.
     * 
     * Then, read in the servlet class name, create an instance of the class, initialize it with
     * the connection, add it to the bus for its service and start it.
     */
    public void createServlet( Socket socket ) throws Exception {
        OutputStream os = socket.getOutputStream();
        int savedTimeout = socket.getSoTimeout();
        // During setup the client's reads use the server socket's accept timeout (2000 ms once run
        // has set it), so a silent client times out and is dropped instead of stalling the accept
        // loop; the saved value is restored after initialize.
        socket.setSoTimeout( serverSocket != null ? serverSocket.getSoTimeout() : savedTimeout );
                
        if ( this.log.isDebug() )
            log.debug( "Asserting client handshake sequence" );
        assertHandshake( socket );
        
        int servletId = getNextServletId();
        // The id is sent as soon as the handshake passes, before the class name is read, so the
        // client has its id even if setup fails later.
        PrimitiveOutputEncoder.writeInt( os, servletId );
        os.flush();
        
        if ( this.log.isDebug() )
            log.debug( "Responding with servletId: "+servletId );
                
        SizedInputDecoder sd = new SizedInputDecoder( socket.getInputStream() );
        String servletClassName = new String( sd.read() );
        
        if ( this.log.isDebug() )
            log.debug( "Read servlet class name: " + servletClassName );
        
        // Loaded without running static initializers, so a class that is not a servlet is rejected
        // by the type check before any of its code runs.
        Class servletClass = Class.forName( servletClassName, false, WATAServer.class.getClassLoader() );
        if ( !AbstractServlet.class.isAssignableFrom( servletClass ) )
            throw new IOException( "Requested class is not a servlet: " + servletClassName );
        
        AbstractServlet servlet = (AbstractServlet)servletClass.newInstance();

        if ( this.log.isDebug() )
            this.log.debug( "Attempting to initialize new servlet instance with client connection" );
            
        // initialize runs before addServlet, so the servlet holds its socket and id when the bus
        // announces it; start comes last, once it is on its bus.
        servlet.initialize( socket, servletId );
        socket.setSoTimeout( savedTimeout );
        
        if ( this.log.isInfo() )
            this.log.info( "Successfully initialized new servlet ("+servletClassName+") with id="+servletId+" to serve connection" );
        
        addServlet( servlet );
        servlet.start();
    }
    
    private static int nextServletId = 1;
    
    /**
     * Synchronized on the class so concurrent callers never share an id; numbering starts at 1,
     * leaving 0 to the bus's own servlet.
     */
    public synchronized static int getNextServletId() {
        return nextServletId++;
    }
    
    private void addServlet( AbstractServlet servlet ) {
        Object unused = null;
        String serviceName = servlet.getServiceName();
        WATABus bus;
        // The first servlet for a service creates its bus; later servlets join that same instance.
        if ( clientList.containsKey(serviceName) ) {
            bus = (WATABus)clientList.get( serviceName );
        } 
        else {
            bus = new WATABus(serviceName);
            clientList.put( serviceName, bus );
        }
        
        servlet.setBus( bus );
        bus.addServlet( servlet );
    }

    public void stop() {
        // Cleared first, so the accept failure caused by closing the socket is not logged as
        // fatal.
        serving = false;
        try {
        if ( serverSocket != null )
            serverSocket.close();

        // Now, shut down each of the buses
        for( Enumeration keys = clientList.keys(); keys.hasMoreElements(); ) {
            String serviceName = (String)keys.nextElement();
            WATABus b = (WATABus)clientList.get( serviceName );
            log.info( "Shutting down service: "+serviceName );
            b.stop();
        }
        }
        catch( IOException e ) {
            // Ignore
        }
    }
    
	/**
	 * Main loop.  Listens for incoming connections and spawns handlers for them
	 */
	public void run() {
		serving = true;

		Properties props = PropertiesLoader.loadProperties( "wata.hosts.properties" );
		if ( props != null ) {
			for( Enumeration keys = props.keys(); keys.hasMoreElements(); ) {
				String key = (String)keys.nextElement();
				try {
					// Each "init" key names a class built with its no-argument constructor;
					// Runnable instances run on their own threads, and other instances are
					// dropped.
					if ( key.startsWith( "init" ) ) {
						String className = (String)props.get( key );
						if ( className == null )
							continue;
					
						Object app = Class.forName( className ).newInstance();
						if ( app instanceof Runnable ) {
							Runnable host = (Runnable)app;
							new Thread( host ).start();
						}
					}
				}
				catch( Exception e ) {
					log.error( "Error while instantiating host from wata.hosts.properties: "+key+"; "+e.getMessage() );
				}
			}
		}
        try {
            serverSocket = new ServerSocket( serverPort );
        } 
        catch( IOException e ) {
            log.fatal( "Unable to serve on port: "+WATAServer.serverPort );
            return;
        }

        try {
            serverSocket.setSoTimeout( 2000 );
        } catch( Exception e ) {}
        
        while ( serving ) {
            Socket connection = null;
            
            try {
                // Retries accept after each timeout; only another IOException, such as the one
                // from stop closing the socket, leaves this loop.
                for( connection = null; connection == null; ) {
                    try {
                        connection = serverSocket.accept();
                    }
                    catch( InterruptedIOException ignore ) {
                        // Timed out; retry
                    }
                }
            }
            catch (IOException e) {
                if ( serving )
                    log.fatal( "Socket accept failed: "+e );
                // Any accept error other than a timeout ends run; it is logged as fatal only while
                // serving is still true.
                return;
            }

            try {
                if ( this.log.isDebug() )
                    this.log.debug( "Incoming connection" );
                // Setup runs on this thread, so connections are handled one at a time until
                // createServlet returns.
                createServlet( connection );
            }
            catch( Exception e ) {
                log.error( "An error occurred while attempting to instantiate a servlet for client connection: "+e );
                e.printStackTrace();
                try {
                    // A failed setup closes the connection, and the loop goes on to the next
                    // client.
                    connection.close();
                } catch( IOException ignore ) {}
            }
        }
    }

    /**
     * Starts a standalone server instance
     */
    public static void main(String[] args) {

        WATAServer.instance = new WATAServer();
        new Thread( WATAServer.instance ).start();
    }
}

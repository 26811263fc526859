/*
 * Creates the client and server sockets for RMI, adding TLS over them when the SSL setup chosen by
 * an alias through SSLParms is enabled. The constructor fixes the timeouts and resolves that setup
 * once. createSocket and createServerSocket read it and call setupSSL, which builds an SSLContext
 * and caches the key and trust manager factories on the SSLSetup for later calls. writeExternal
 * and readExternal carry the timeouts, alias and SSL flag in a versioned format. On reading, the
 * remote SSL flag is matched against the local setup, and a non-SSL peer is rejected when SSL is
 * configured locally.
 */
package com.ibm.retail.si.mgmt.remote;

import com.ibm.retail.si.mgmt.MgmtConst;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.RegisterSecEnc;
import com.ibm.retail.si.util.SSLParms;
import com.ibm.retail.si.util.SSLSetup;

import java.io.Externalizable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.rmi.server.RMISocketFactory;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RMASocketFactory extends RMISocketFactory implements Externalizable
{

public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

static final long serialVersionUID = 2736603214790976634L;
private static Log log = LogFactory .getLog( RMASocketFactory. class );
/**
 * These values are passed as setupSSL's client flag, so CLIENT (true) also turns on trust-manager
 * loading and SERVER (false) leaves it off.
 */
private static final boolean SERVER = false;
private static final boolean CLIENT = true;
private static final String IDENTIFIER = "DEFAULT";
/**
 * Used in milliseconds by Socket.connect, and kept unless a constructor is given a non-negative
 * connect timeout.
 */
private static final int DEFAULT_CONNECT_TIMEOUT = 37000;
private int connectTimeout = DEFAULT_CONNECT_TIMEOUT;
/**
 * Zero is the Socket default and means reads never time out.
 */
private int soTimeout = 0;
/**
 * Static, so the once-per-second limit on handshake warnings applies across every instance in the
 * process.
 */
private static long lastErrorTimestamp = 0; 

// allow for only one of these
protected static final SSLParms sslParameters = SSLParms.getInstance();
protected SSLSetup sslSets = null;
protected String localAlias = null;
/**
 * Stored in the stream by writeExternal, and after readExternal it holds the flag the remote side
 * sent rather than this side's setting.
 */
protected transient boolean isSslEnabled = false;


// ==============================================================================
//  Constructors
// ==============================================================================

/** Create default socket factory */
public RMASocketFactory()
{
    // -1 for both timeouts keeps the field defaults, because only values greater than -1 override
    // them.
    this( IDENTIFIER, -1, -1 );
}

/** Create socket factory with socket read timeout and connect timeout */
public RMASocketFactory( final int inSoTimeout, final int inConnectTimeout )
{
    this( IDENTIFIER, inSoTimeout, inConnectTimeout );
}

public RMASocketFactory( String alias, final int inSoTimeout, final int inConnectTimeout )
{
    // A timeout of 0 is accepted here, so callers can ask for no read limit or no connect limit.
    if ( inSoTimeout > -1 )
    {
        this.soTimeout = inSoTimeout;
    }

    if ( inConnectTimeout > -1 )
    {
        this.connectTimeout = inConnectTimeout;
    }
    localAlias  = alias;
    RegisterSecEnc.register();

    try
    {
        // A failure is only logged, which leaves sslSets null so the fallback below takes over.
        sslSets = SSLParms.configureSSL( localAlias );
    }
    catch ( Exception sshe )
    {
        if ( log.isErrorEnabled() ) log.error( "Error configuring SSL", sshe );
    }

    if ( sslSets == null )
    {

        if ( log.isWarnEnabled() )
            log.warn( "Could not create an SSL setup.  SSL.Properties chain may be corrupt. Default: NO SSL" );

        // From here on sslSets is non-null, so the following lines and the socket methods can
        // dereference it.
        sslSets = new SSLSetup( alias );
    }
    // localAlias follows the alias the setup actually reports. For example, if the setup built for
    // "DEFAULT" reports another alias, that alias becomes the one compared by equals and
    // serialized.
    if ( localAlias == null || ( sslSets != null && ! sslSets.getSslAlias().equals( localAlias ) ))
    {
        localAlias = sslSets.getSslAlias();
    }
    // Caches the enable flag that writeExternal sends to the other side.
    isSslEnabled = sslSets.isEnable();

    if ( log.isDebugEnabled() )
        log.debug(
            "Created default RMASocketFactory, "
                + (( inSoTimeout > -1 ) ? ( " : soTimeout = " + inSoTimeout ) : "" )
                    + (( inConnectTimeout > -1 ) ? ( " : connectTimeout = " + inConnectTimeout ) : "" ));
}
// ==============================================================================
//  Socket factory methods
// ==============================================================================

/**
 * Method createSocket
 * @comment Create a connection to the desired provider
 * @param   host                   address of system hosting the service
 * @param   port                   TCP/IP port service is listening on
 * @exception IOException
 */
public synchronized Socket createSocket( final String host, final int port )
    throws IOException {
	if ( log.isDebugEnabled() )
        log.debug(
        "createClientSocket( " + host + ", " + port + ", " + soTimeout + ", " + connectTimeout + " )" + " SSL Enabled: " + sslSets.isEnable() + " SSL Config Alias: " + sslSets.getSslAlias() );
    long startTimeMillis = System.currentTimeMillis();

    Socket socket = new Socket();    // start on non-SSL socket
    // The TCP connect comes before any TLS, so connectTimeout bounds only the connect step and not
    // the handshake.
    socket.connect( new InetSocketAddress( host, port ), connectTimeout );

    if ( sslSets.isEnable())
    {
	   	 // Passing CLIENT means trust managers are loaded when the setup names a trust file.
	   	 SSLContext sslContext = setupSSL( CLIENT, sslSets );
		 if ( sslContext == null ) {
		 	if ( log.isWarnEnabled() )
                    log.warn( "SSL Context returned as null from setupSSL" );
             throw new SocketException( "No SSL Context" );
		 }
		SSLSocketFactory factory = sslContext.getSocketFactory();
		// layer SSL over the connected socket
	 	socket = (SSLSocket)factory.createSocket( socket, host, port, true );

    	// The handshake is run explicitly so that certificate or protocol failures appear here as
    	// IOException, not later on the first RMI read or write.
    	try {
        	((SSLSocket)socket).startHandshake();
    	} catch ( SSLProtocolException spe ){
        	String msg = "Error during SSL handshake: " + spe.getMessage();
    		if ( log.isWarnEnabled() ) log.warn( msg, spe );
       		throw new IOException( msg );
    	} catch ( Exception e )
	    {
			// Every failure is rethrown, but only the warning is limited. With failures at 0, 400
			// and 1200 ms, warnings are logged at 0 and 1200.
			String msg = "Error during SSL handshake: " + e.getMessage();
			// log at most once per second
			if (( System.currentTimeMillis() - lastErrorTimestamp ) >= 1000 )
			{
                lastErrorTimestamp = System.currentTimeMillis();
                if ( log.isWarnEnabled() ) log.warn( msg, e );
			}
			throw new IOException( msg );
        }

       	if ( log.isDebugEnabled() ) log.debug( "SSL SOCKET: Handshake completed successfully" );

    } // createSSLSocket

    if ( log.isDebugEnabled() ) log.debug( "connected to " + host + ":" + port + " in " + ( System.currentTimeMillis() - startTimeMillis ) + " millis" );

    // add connection mapping to RMAConnectionTable
    RMAConnectionTable.getInstance().addMapping( socket.getInetAddress(), socket.getLocalAddress() );

    // set so_timeout
    socket.setSoTimeout( soTimeout );

    // The connection-table mapping and the read timeout are applied after the handshake. The
    // handshake therefore ran with the new socket's default, unlimited read timeout.
    return socket;
} // createSocket

/**
 * Method createServerSocket
 * @param inPort
 * @return ServerSocket an SSL server socket if SSL is enabled, otherwise a plain one
 * @exception IOException
 */
public ServerSocket createServerSocket( final int inPort ) throws IOException
{
    if ( log.isDebugEnabled() ) log.debug( "createServerSocket( " + inPort + " )" );
    ServerSocket serverSocket = null;

    if ( sslSets.isEnable())
    {
        try
        {
        	// With SERVER, setupSSL passes no trust managers, so SSLContext falls back to its
        	// default trust managers.
        	SSLContext sslContext = setupSSL( SERVER, sslSets );
        	if ( sslContext == null ) {
		 		if ( log.isWarnEnabled() )
            		log.warn( "SSL Context returned as null from setupSSL" );
             	// This SocketException is thrown inside the try, so the catch-all below rewraps it
             	// as an IOException starting with "SSL exception: ".
             	throw new SocketException( "No SSL Context" );
        	}
	        SSLServerSocketFactory factory = sslContext.getServerSocketFactory();
	        serverSocket = (SSLServerSocket)factory.createServerSocket( inPort );

        } // try
        catch ( java.io.FileNotFoundException fnfe )
        {
        	String msg = ("Cannot locate keystore or trust store: " + fnfe.getMessage());
            if ( log.isWarnEnabled() ) log.warn( msg, fnfe );
            throw new IOException( msg);
        }
        catch ( Exception e )
        {
        	String msg = "SSL exception: " + e.getMessage();
            if ( log.isWarnEnabled() ) log.warn( msg, e );
            throw new IOException( msg );
        } // catch
    } // if - SSL Enabled

    else
    {
        // Used whenever the setup is not enabled, with no TLS at all.
        serverSocket = new ServerSocket( inPort );
    }

    // getLocalPort reports the bound port, so a request for port 0 logs the ephemeral port the
    // system picked.
    if ( log.isInfoEnabled() )
        log.info( "RMASocketFactory: server socket listening on port " + serverSocket.getLocalPort() );


    return serverSocket;
} // createServerSocket

/**
 * Method setupSSL
 * @param client either CLIENT or SERVER
 * @param sis    the SSL configuration
 * @return SSLContext null is something blew up along the way
 *
 */
public static SSLContext setupSSL( final boolean client, final SSLSetup sis ) {
    // Returns null on failure and never throws. Both socket methods treat null as fatal.
    KeyManagerFactory kmf = null;
    TrustManagerFactory tmf = null;
    KeyStore ks = null;
    TrustManager tm[] = null;
    SSLContext sslContext = null;

    boolean authorize=false;

    // Only a client builds trust managers from the configured trust store.
    authorize = client;
        //
        // KEYS
        //
	        try {
            // The factory is built and initialised once per SSLSetup and then stored on it, so
            // later calls skip the keystore load.
            kmf = sis.getKeyManagerFactory();
            if ( kmf == null ) {
                ks = sslParameters.createKeystore( sis );
                if ( ks == null && log.isWarnEnabled() ) log.warn( "Null keystore" );
                if ( sis.getDefaultProvider() == null && log.isWarnEnabled() ) log.warn( "Null provider ... fatal" );
                kmf = KeyManagerFactory.getInstance( KeyManagerFactory.getDefaultAlgorithm(),
                                                               sis.getDefaultProvider() );
                if ( kmf == null && log.isWarnEnabled() ) log.warn( "Null Key Manager ... fatal" );
                kmf.init( ks, sis.getKeyPassword().toCharArray() );
                sis.setKeyManagerFactory( kmf );
            }
            } catch ( NullPointerException npe ) {
				if ( log.isErrorEnabled() )
    					log.error( "SSL KeyStore or KeyManager was null", npe );
    			
			} catch ( Exception e ) {
    			if ( log.isErrorEnabled() )
    					log.error( "SSL Key Management error " + e.getMessage(), e );
    			return null;
    			
			}
		//
		//  Create Trust manager
		//
        if (( authorize ) && sis.getTrustFileName() != null )
        {
            if ( log.isDebugEnabled() ) log.debug( "SSL Socket Trust Manager creation: " + sis.getTrustFileName() );
			try {
            tmf = sis.getTrustManagerFactory();
            if ( tmf == null ) {
                // The trust store is built by the same SSLParms singleton from this setup with the
                // "TRUST" argument, and its factory is cached like the key factory.
                KeyStore Ts = sslParameters.createKeystore( sis, "TRUST" );
                tmf = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
                tmf.init( Ts );
                sis.setTrustManagerFactory( tmf );
            }
            tm = tmf.getTrustManagers();

            // The counter lives on the shared SSLParms instance and is post-incremented. Only the
            // first pass in the process (count 0 becoming 1) logs the trust managers.
            if ( sslParameters.count++ == 0 ) {
                for ( int k = 0; k < tm.length; k++ ) {
                    if ( log.isDebugEnabled() ) log.debug( "TM." + k + " = " + tm[k].toString() );
                }
            }
            } catch ( Exception e ) {
			if ( log.isErrorEnabled() )
    					log.error( "SSL Socket Trust Manager error: " + e.getMessage(), e );
            tm = null;
            return null;
			}
        }
        // create an SSL context object
        try {
        sslContext = SSLContext.getInstance( sis.getProtocol(),( sis.getDefaultProvider()));
        // A null trust-manager array or a null SecureRandom makes SSLContext use its installed
        // defaults.
        sslContext.init( kmf.getKeyManagers(), ( authorize ? tm : null ), null );

        } catch ( NullPointerException npe ) {
			if ( log.isErrorEnabled() )
    				log.error( "KeyManager is null", npe );
    		tm = null;
    		return null;
        } catch ( Exception e ) {
			if ( log.isErrorEnabled() )
    				log.error( "SSL Socket Trust Manager error: " + e.getMessage(), e );
            tm = null;
            return null;
        }


	// Reached only when both the protocol lookup and init succeeded.
	return sslContext;
} // setupSSL

//============ Object methods ========================//

public boolean equals( Object anotherObj ) {
    // Equality uses only the two timeouts and localAlias, not sslSets or the SSL flag.
    if ( anotherObj == null )
        return false;    // null ref
    if ( ! ( anotherObj instanceof RMASocketFactory ))
        return false;    // not a RMASocketFactory
    RMASocketFactory that = (RMASocketFactory)anotherObj;
    return this.soTimeout == that.soTimeout && this.connectTimeout == that.connectTimeout
        && ( this.localAlias == null ? that.localAlias == null : this.localAlias.equals( that.localAlias ));
}

/**
 * Uses the same three fields as equals. With soTimeout 0, connectTimeout 37000 and a null alias:
 * 1*31+0=31, 31*31+37000=37961, 37961*31+0=1176791.
 */
public int hashCode() {
    int hash = 1;
    hash = hash * 31 + this.soTimeout;
    hash = hash * 31 + this.connectTimeout;
    hash = hash * 31 + ( this.localAlias == null ? 0 : this.localAlias.hashCode() );
    return hash;
}


public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer = buffer.append( "RMASocketFactory:" );
    buffer.append( " soTimeout:" ).append( this.soTimeout );
    buffer.append( " connectTimeout:" ).append( this.connectTimeout );
    buffer.append( " alias: " ).append( this.localAlias );
    return buffer.toString();
}

//============ Externalizable methods ========================//

/**
 * Restore the state of this instance.
 * A leading value between 3 and 10 is taken as an agent version (new format),
 * anything else as the connect timeout (old format).
 */
public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
{
    if ( log.isTraceEnabled() ) log.trace( "readExternal called" );

    // Externalizable first runs the public no-arg constructor, so localAlias already holds the
    // alias resolved from "DEFAULT". A null first value would fail on unboxing.
    Integer agentVersion = (Integer)in.readObject();

    // An old stream starts with the connect timeout, so a value such as 37000 falls outside 3..10
    // and takes this branch.
    if (( agentVersion < 3 ) || 
    		( agentVersion > 10 ))
    {
    	if ( log.isTraceEnabled() ) log.trace( "Old Serialization" );
    	this.connectTimeout = agentVersion;
    	this.soTimeout = (( Integer )in.readObject()).intValue();
	    String alias;
    	alias = null;
    	// The alias is optional in this format. An IOException, such as reaching the end of the
    	// data, is swallowed and leaves alias null.
    	try {
    		Object o = in.readObject();     // our first go with the alias
    		if ( o != null ) {
    			alias = ( String ) o ;
    		}
    	} catch  ( IOException ioe ) {
        // swallow the alias readObject exception
    	}

    	if (log.isDebugEnabled()) 
			log.debug("Deserialized alias: " 
				+ ( alias == null ? "Is Null Alias " : alias)
			);
    	if ( alias != null )
    	{
        	this.localAlias = alias;
        	sslSets = SSLParms.configureSSL( localAlias );

    	}
    	else  // no alias in the stream
    	{
        	// revert to the configuration from the constructor
	        sslSets = SSLParms.configureSSL( localAlias );
    	    // A peer that sent no alias is treated as non-SSL, so it is refused when the local
    	    // setup has SSL enabled.
    	    if ( sslSets.isEnable())
        	{
            	// reject a non-SSL client when SSL is configured locally
            	throw(new IOException("Attempt to connect to SSL socket from non-SSL client"));
        	}
    	}
    }
    else {
    	if ( log.isTraceEnabled() ) log.trace( "New Serialization" );
    	this.connectTimeout = (( Integer )in.readObject()).intValue();
    	this.soTimeout = (( Integer )in.readObject()).intValue();
    	String alias;
    	// These defaults remain when the alias or flag is missing. If reading the flag fails after
    	// the alias was read, the alias is kept and the flag stays false.
    	alias = "NOSSL";
        isSslEnabled = false;
    	
    	try {
    		Object o = in.readObject();     // our first go with the alias
    		if ( o != null ) {
    			alias = ( String ) o ;
    		}
    		isSslEnabled = in.readBoolean();
    	} catch  ( IOException ioe ) {
        // swallow the alias readObject exception
    	}
    	if (log.isDebugEnabled()) 
		log.debug("Deserialized alias: " 
				+ ( alias == null ? "Is Null Alias " : alias) + " isSslEnabled flag: " + isSslEnabled
			);
    	if ( alias != null )
    	{
        	this.localAlias = alias;
        	sslSets = SSLParms.configureSSL( localAlias );
			// If the peer uses SSL but the received alias is not SSL-enabled locally, this side
			// switches to the "SSL" alias instead.
			if ( sslSets.isEnable() == false && isSslEnabled == true)
			// client wants SSL
			{
				if ( log.isInfoEnabled())
				{
					log.info( "Retrieved SSL Configuration alias: " + localAlias +
				    	" is configured locally as Non-SSL but remote client is SSL, defaulting to configuration alias " + "SSL" );
				}
				localAlias = "SSL";
				sslSets = SSLParms.configureSSL( localAlias );
			}
			else { // client wants NON-SSL
				// If the local setup is SSL but the peer is not, the stream is refused. When both
				// sides agree, the received alias is kept as is.
				if ( sslSets.isEnable() == true && isSslEnabled == false )
				{
					if ( log.isInfoEnabled())
					{
						log.info( "Retrieved SSL Configuration alias: " + localAlias +
				    	" is configured locally as SSL but remote client is Non-SSL, rejecting connection" );
					}
					// reject a non-SSL client when SSL is configured locally
					throw(new IOException("Attempt to connect to SSL socket from non-SSL client"));
				}
			}
    	}
    	else
    	{
        	localAlias = "NOSSL";
	        sslSets = SSLParms.configureSSL( "NOSSL" );
    	}

    } // end currency check
    if ( log.isTraceEnabled() ) log.trace( "readExternal(): Exiting" );
} // readExternal

/** Save the state of this instance        */
public void writeExternal( ObjectOutput out ) throws IOException
{
    if ( log.isTraceEnabled() ) log.trace( "writeExternal called" );
    // Writes version, connect timeout, read timeout, alias and then the flag, which is the order
    // readExternal's new branch reads. The leading version steers the reader to that branch when
    // it lies in 3..10.
    out.writeObject( new Integer( MgmtConst.AGENT_VERSION_CURRENT ));
    out.writeObject( new Integer( this.connectTimeout ));
    out.writeObject( new Integer( this.soTimeout ));
    // Without a setup, the stream still carries an alias and flag, as "NOSSL" and false.
    if ( sslSets != null )
    {
        String sslAlias = sslSets.getSslAlias();
        if ( log.isTraceEnabled() ) log.trace( "Serializing: " + (( sslAlias == null )? "Null Alias " : sslAlias ));
        out.writeObject( sslAlias );
        // On a deserialized copy this repeats the flag received from the peer, which may differ
        // from sslSets.isEnable().
        out.writeBoolean( isSslEnabled );
    }
    else {
	    	if ( log.isDebugEnabled() )
    			log.debug( "Serializing local alias: " +
    	    	 (( localAlias == null )? "Null Alias " : localAlias ));
           	out.writeObject( "NOSSL" );
           	out.writeBoolean( false );
        }

    // Pushes the buffered fields to the underlying stream before returning.
    out.flush();
    if ( log.isTraceEnabled() ) log.trace( "writeExternal(): Exiting" );
}
}

/*
 * Supplies RMI with client and server sockets, and puts TLS/SSL on them when the SSL setup named
 * by the factory's alias is enabled. The factory also serializes itself, so a copy sent to the
 * other end carries the two timeouts and the alias. The constructor resolves the alias to an
 * SSLSetup through SSLParms. createSocket and createClientSocket connect a plain SIClientSocket,
 * then wrap it in an SSLSocket built from setupSSL. createServerSocket picks the SSL or the plain
 * server socket. setupSSL caches its key and trust manager factories on the SSLSetup.
 * SIInputStream keeps retrying timed-out reads while RMIConnections reports the host alive, and
 * main is a command-line client/server test.
 */
package com.ibm.retail.si.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Externalizable;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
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

/**
 * One instance serves both RMI interfaces, so the same object works on the exporting side and on
 * the receiving side. Externalizable needs the public no-arg constructor below, because
 * deserialization builds the object through it before readExternal runs.
 */
public class SISocketFactory implements RMIClientSocketFactory, RMIServerSocketFactory, Externalizable {

    public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of ExampleCo\n" +
    "5639-P49,5724-I03\n" +
    "(C) Copyright ExampleCo 2004,2008. All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with ExampleCo.\n\n";

    /** Log used by this class  */
    private static final Log log = LogFactory.getLog(SISocketFactory.class);

    /** Special name to give the default SSL configuration.  */
    private static final String IDENTIFIER = "DEFAULT";
    
    /** Special name to give the configuration to completely disable SSL.  */
    public static final String DISABLE_SSL = "NOSSL";
    
    /** Symbolic names for setupSSL() */
    public static final boolean SERVER = (0 != 0);
    /**
     * CLIENT is true and SERVER above is false; setupSSL loads trust managers only when this flag
     * is true.
     */
    public static final boolean CLIENT = (1 != 0);
    
    private static final String DEFAULTHOST = "127.0.0.1";
    
    /** Default socket connect timeout in ms  */
    private static final int DEFAULT_CONNECT_TIMEOUT = 37000;
    
    /**
     * A single static SSLParms shared by every factory; its count field and isSslDebug flag are
     * read across all instances.
     */
    protected static SSLParms sslParameters = SSLParms.getInstance();

    /**
     * The SSL setup resolved from localAlias. After the constructor it is never null, and the
     * socket methods dereference it without a check.
     */
    protected SSLSetup sslSets = null;
    
    /**
     * Name of the SSL configuration; the constructor replaces null with DEFAULT, and the name may
     * be rewritten to the alias the resolved setup reports.
     */
    protected String localAlias = null;
    
    static final long serialVersionUID = -3463809348956229933L;
    private static final boolean UNITTEST_SSL = (0 != 0);
    
    /** Socket connect timeout in milliseconds*/
    private int connectTimeout = DEFAULT_CONNECT_TIMEOUT;
    
    /** Socket time-out in milliseconds*/
    private int soTimeout = 0;
    
    /**
     * Cached hash, recomputed by calculateHashCode whenever the timeouts change, so it matches
     * equals, which compares the same two timeouts.
     */
    private int hashCode = 0;

    /**
     * Required by Externalizable: deserialization creates the instance here with the DEFAULT
     * alias, then readExternal overwrites the timeouts and possibly the alias.
     */
    public SISocketFactory() {
        this ( IDENTIFIER, -1, -1);
    }
    /**
     * -1 for both timeouts keeps the field defaults.
     */
    public SISocketFactory( String aliasName ) {
        this ( aliasName, -1, -1);
    }
    /**
     * A negative timeout keeps the default, and 0 is accepted (for soTimeout, 0 means reads never
     * time out). For example, (null, 5000, -1) gives alias DEFAULT, soTimeout 5000 and
     * connectTimeout 37000 ms.
     */
    public SISocketFactory( String aliasName, int sTimeout, int cTimeout) {

        if (sTimeout > -1) {
            soTimeout = sTimeout;
        }
        if (cTimeout > -1) {
            connectTimeout = cTimeout;
        }
        
        localAlias = aliasName;
        if (localAlias == null) {
            localAlias = IDENTIFIER;
        }
        // Runs after both timeouts are final, so the cached hash reflects them.
        calculateHashCode();
        
        
        // configureSSL may throw or return null; both cases leave sslSets null and fall through to
        // the fallback below.
        try {
            sslSets = SSLParms.configureSSL(localAlias);
        }
        catch (Exception e) {
            // Falls back to a non-SSL setup below
        }
        // Guarantees a non-null setup built from the same alias. Later methods decide SSL versus
        // plain only through sslSets.isEnable().
        if (sslSets == null) {
            log.error("Could not create an SSL setup.  SSL.Properties chain may be corrupt. Default: NO SSL");
            sslSets = new SSLSetup(localAlias);
        }
        // If configureSSL resolved the alias to a different name, localAlias adopts it, so
        // serialization and logging use the setup's own name.
        if (localAlias == null || ( sslSets != null && !sslSets.getSslAlias().equals(localAlias))) {
            localAlias = sslSets.getSslAlias();
        }
        
        // Only timeouts passed explicitly (not -1) appear in the trace message.
        if (log.isTraceEnabled()) {
            log.trace(
                "Created default SISocketFactory; hashCode = " + hashCode
                + (sTimeout > -1 ?
                    " : soTimeout = " + sTimeout
                    : "" )
                + (cTimeout > -1 ?
                    " : connectTimeout = " + cTimeout
                    : "" ));
        }
    }
    /**
     * Timeouts only, with the DEFAULT SSL configuration.
     */
    public SISocketFactory( int sTimeout, int cTimeout ) {
        this ( IDENTIFIER, sTimeout, cTimeout );
    }
    
    /**
     * RMI client entry point. It passes null as the local address, so any local interface is used,
     * and applies this factory's connect timeout.
     */
    public Socket createSocket(String host,int port) throws IOException {
        if (log.isTraceEnabled()) {
            log.trace("invoked, host:port == " + host + ":" + port);
        }
        return createClientSocket(
              host,
              port,
              null,
              connectTimeout);
    }

    /* (non-Javadoc)
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public synchronized void readExternal ( ObjectInput in ) throws IOException, ClassNotFoundException {
        // The fields are read in the order writeExternal writes them: connectTimeout, soTimeout,
        // then an optional alias. Changing either method alone breaks the stream format.
        if (log.isTraceEnabled()) {
            log.trace("readExternal(): Called");
        }
        connectTimeout = ((Integer)in.readObject()).intValue();
        soTimeout      = ((Integer)in.readObject()).intValue();
        // The timeouts were just replaced, so the cached hash must be refreshed to stay consistent
        // with equals.
        calculateHashCode();
        {
            String readAlias = null;
            // Check to ensure the stream has more objects  for custom SSL info
            try {
                // The alias is written only for SSL-enabled senders. When it is absent, reading
                // past the written data throws an IOException, which is swallowed, leaving
                // readAlias null. A written null also leaves it null.
                Object readObj = in.readObject();
                if (readObj != null) readAlias = (String) readObj;
            }
            catch (IOException e) {
                // Do Nothing
            }
            
            if (readAlias != null) {
                // This was an SSL client
                localAlias = readAlias;
                // The sender used SSL, so this copy adopts the sender's alias and resolves the
                // matching local SSL setup.
                sslSets = SSLParms.configureSSL(localAlias);
            }
            else {
                // We have a NON-SSL client
                sslSets = SSLParms.configureSSL(localAlias);
                // No alias came from the sender, so localAlias still holds what the no-arg
                // constructor set. If that local setup has SSL enabled, the sender would speak
                // plaintext to an SSL peer, so deserialization fails instead.
                if (sslSets.isEnable())
                  // Protect against a non-SSL client attempting to connect to an SSL Server
                  throw new IOException("Attempt to connect to SSL socket from non-SSL client");
            }
        }
        if (log.isTraceEnabled()) {
            log.trace("readExternal(): Exiting");
        }
    }

    /* (non-Javadoc)
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public synchronized void writeExternal ( ObjectOutput out ) throws IOException {
        try {
            // Boxed Integers written with writeObject; readExternal casts them back in this same
            // order.
            out.writeObject(new Integer(connectTimeout));
            out.writeObject(new Integer(soTimeout));
            // When SSL is disabled nothing follows the timeouts, which is how readExternal
            // recognizes a non-SSL sender.
            if (sslSets != null) {
                String sslAlias = sslSets.getSslAlias();
                // Only write the Alias if SSL is enabled
                if (sslSets.isEnable())
                    out.writeObject(sslAlias);
            }
            else {
                // This runs only when no setup exists; the alias is then written whether or not it
                // is null.
                out.writeObject(localAlias);
            }
            out.flush();
        }
        catch (IOException iox) {
            if (log.isDebugEnabled()) {
                log.debug(
                    "can't serialize socket factory: "
                    + iox.toString(),
                    iox);
            }
            // IOExceptions propagate unchanged, so the serialization layer sees the real cause.
            throw iox;
        }
        catch (Throwable t) {
            if (log.isDebugEnabled()) {
                log.debug(
                    "can't serialize socket factory: "
                    + t.toString(),
                    t);
            }
            // writeExternal may only throw IOException, so any other failure is wrapped; only its
            // text is kept.
            throw new IOException(
              "can't serialize socket factory: "
              + t.toString()
            );
        }
    }

    /**
     * <p>Determines if two SISocketFactory instances are the same.</p>
     * 
     * @param obj other object used in comparison
     * @return true if objects are equal, false otherwise
     */
    public synchronized boolean equals (Object obj) {

        // Equality rests on the two timeouts alone, the same inputs as the cached hash, so equal
        // factories always hash equally. A null or non-SISocketFactory argument throws inside the
        // try and yields false.
        boolean objEqual = false;
        
        try {
            SISocketFactory other = (SISocketFactory)obj;
            objEqual =  ((other.soTimeout == soTimeout) && 
                         (other.connectTimeout == connectTimeout));
            if (log.isTraceEnabled()) {
                log.trace( "SISocketFactory; objEqual =  " + objEqual );              
                if (!objEqual) {
                    log.trace( "SISocketFactory; other = " + other.toString() ); 
                    log.trace( "SISocketFactory; this = " + this.toString() ); 
                }
            }
        }
        catch (Exception x) {
            objEqual = false;
        }
        return objEqual;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Returns the value computed by calculateHashCode, not a per-call result.
        return hashCode;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString () {
        // Shows only the two timeouts, the same values equals compares.
        StringBuffer buffer = new StringBuffer();
        
        buffer = buffer.append("SISocketFactory:");
        buffer.append(" soTimeout:" + soTimeout);
        buffer.append(" connectTimeout:" + connectTimeout);
        return buffer.toString();
    }
    
    /**
     * Allows for one time creation of  Keymanager and TrustManager factories, Trusts,
     * and the actual SSLContext.  These are passed to the SSLSocket when needed to
     * create the SSLSocket returned to the requesting client.
     *
     * @return javax.net.ssl.SSLContext
     */
    public static synchronized SSLContext setupSSL(boolean client, SISocketFactory sis) {
        // Delegates with the factory's own SSLSetup. Both overloads are static synchronized on the
        // class, so setups from all factories run one at a time and each cached manager factory is
        // created once.
        return setupSSL(client, sis.sslSets);
    }
    /**
     * Returns null on any failure in the key, trust or context step; callers turn a null into a
     * "No SSL Context" SocketException.
     */
    public static synchronized SSLContext setupSSL(boolean client, SSLSetup sis ) {
        KeyManagerFactory   kmf = null;
        TrustManagerFactory tmf = null;
        KeyStore            ks  = null;
        TrustManager[]      tm  = null;
        SSLContext          sslContext = null;
        boolean             authorize  = false;

        // Trust managers are loaded only for client contexts. A server context, or a client
        // without a trust file, passes null to SSLContext.init, which then uses the platform's
        // default trust.
        authorize = client;

        /************************************************************/
        /* We need a Key Manager factory to be passed as a         */
        /* parameter to the actual SSLContext. It must be called   */
        /* with a keystore (regardless it is for Client/server)    */
        /************************************************************/
        // Setup KeyManagerFactory
        try {
            // The key manager factory is cached on the SSLSetup. The first call builds the
            // keystore and initializes the factory with the key password, and later calls reuse it
            // without reading the keystore again.
            kmf = sis.getKeyManagerFactory();
            if (kmf==null) {
                // Create the keystore only if the key manager factory is missing
                ks = sslParameters.createKeystore(sis);
                if (ks==null) {
                    log.info("Null keystore");
                }
                if (sis.getDefaultProvider() == null) { 
                    log.info("Null provider ... fatal");
                }
                kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm(), sis.getDefaultProvider());
                if (kmf==null) {
                    log.warn("Null Key Manager ... fatal");
                }
                kmf.init (ks, sis.getKeyPassword().toCharArray());
                // Stores the initialized factory so the next setupSSL for this SSLSetup skips
                // keystore loading.
                sis.setKeyManagerFactory(kmf);
            }
        } // end try
        catch (Exception e) {
            log.error("SSL Key Management error " + e.getMessage());
            e.printStackTrace();
            // Any key setup failure ends the whole setup; no context is built without key
            // managers.
            return null;
        }
  
        // We also need a Trust Manager factory
        if (authorize && sis.getTrustFileName() != null) {
        
            if (sis.isSslDebug())            log.info("SSL Socket Trust Manager creation: " + sis.getTrustFileName());
            
            try {
                // Same caching as the key side: the trust store is loaded through createKeystore
                // with the "TRUST" selector only when no factory is stored yet.
                tmf = sis.getTrustManagerFactory();
                if (tmf==null) {
                    // Create the trusts only if the trust man is missing
                    KeyStore Ts = sslParameters.createKeystore( sis, "TRUST" );
                    tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    tmf.init(Ts);
                    sis.setTrustManagerFactory(tmf);
                }
                tm = tmf.getTrustManagers();
                // count++ runs on every call because it is evaluated before the &&, but the
                // listing happens only when the old value is 0. So the trust managers are logged
                // once per process across all setups, and only if debug logging was on for that
                // first call.
                if (sslParameters.count++ == 0 && log.isDebugEnabled()) {
                    for (int k = 0; k < tm.length; k++)
                            log.info("TM."+k+" = "+tm[k].toString());
                }
            } //end try
            catch (Exception e) {
                log.error("SSL Socket Trust Manager error: " + e.getMessage());
                e.printStackTrace();
                tm = null;
                // A trust failure aborts the setup, even though a context could still be built
                // without trust managers.
                return null;
            }
        
        }  // end if authorize && FileName != null

        // Finally we can create the SSLContext
        try {
            
            // Protocol name and provider both come from the SSLSetup; passing null as the third
            // init argument selects the default SecureRandom.
            sslContext = SSLContext.getInstance(sis.getProtocol(), sis.getDefaultProvider());
            sslContext.init( kmf.getKeyManagers(),
                            (authorize ? tm : null),
                              null );
            
        }
        catch (Exception e) {
            log.error("SSL Socket Trust Manager error: " + e.getMessage());
            e.printStackTrace();
            tm = null;
            return null;
        }
        
        return sslContext;
    }

    
    /** 
     * Creates a client socket connected to the specified host and port.
     * Also applies the clientAddress, if non-null.
     * If SSL is enabled in the SSL setup, an SSLSocket layered over the
     *  connection is returned.  In all other cases an SIClientSocket is returned.
     *
     * @param serverAddress the server host, IP address or name
     *                 
     * @param port the server port
     *
     * @param clientAddress the address of the socket, or null if anyaddress
     * is acceptable.
     *
     * @param connectTimeout the connect timeout in milliseconds
     *                
     * @return the connected socket
     */

    private Socket createClientSocket(
                                      final String serverAddress,
                                      final int port,
                                      final String clientAddress,
                                      int connectTimeout
                                     )
                                     throws SocketException, IOException {
       // The start time is taken only when debug logging is on, and it is used only in the debug
       // "connected ... in N millis" message.
       long startTimeMillis = 0L;
       Socket localClientSocket    = null ;
    
       if (log.isDebugEnabled()) {
           log.debug( (sslSets.isEnable() ? "SSL" : "") + 
                       " createClientSocket( " +
                       serverAddress + ", " +
                       port          + ", " +
                       clientAddress + ", " +
                       connectTimeout + " )" + 
                       " SSL Enabled: " + sslSets.isEnable() +
                       " SSL Config Alias: " + sslSets.getSslAlias() );
           startTimeMillis = System.currentTimeMillis();
       }
    
       try {
              // The plain socket is built first and unconnected so that the connect timeout
              // applies to the TCP connect, even when SSL is later layered on top. SIClientSocket
              // wraps its input stream with the timeout-retry reader.
              localClientSocket    = new SIClientSocket(this, serverAddress);
    
              // If a client address was provided, bind to that address on any free port
              if ( clientAddress != null ) {
                  // Port 0 binds the chosen local address to an ephemeral port picked by the
                  // system.
                  localClientSocket.bind(
                    new InetSocketAddress(
                        clientAddress,
                        0 ) );
              }

            // A connectTimeout of 0 waits without limit; a positive value throws
            // SocketTimeoutException, which the first catch below handles.
            localClientSocket.connect(
              new InetSocketAddress( serverAddress, port ),
              connectTimeout );

            //  Create an SSL Socket if enabled in the SSL setup.

              if ( sslSets.isEnable() ) {
                  // A new SSLContext is built for each connection, while the key and trust manager
                  // factories behind it come from the SSLSetup cache.
                  SSLContext sslContext = setupSSL(CLIENT, this);
        
                  if ( sslContext == null ) {
                      log.error("SSL Context returned as null from setupSSL");
                      throw new SocketException("No SSL Context");
                  }
        
                  SSLSocketFactory factory = sslContext.getSocketFactory();
                  
                  // The SSL layer sits on the already connected socket. autoClose true means
                  // closing the SSLSocket also closes the SIClientSocket beneath it.
                  localClientSocket = (SSLSocket) factory.createSocket( localClientSocket, serverAddress, port, true );   
                  
                  // Low security leaves the provider's default suites. Otherwise a configured list
                  // is built once from this socket's supported suites and applied; a null list
                  // keeps all defaults.
                  if ( ! sslSets.isSecurityLow() ) {
                      if ( sslSets.getCipherSuite() != null ) {
                          //  Build the enabled cipher suite list once, if not done yet
                          if ( ! sslSets.isCiphersConfigured() )
                              sslSets.buildCipherChain(((SSLSocket)localClientSocket).getSupportedCipherSuites());
                          // A rejected suite list becomes a SocketException, so the
                          // SocketException catch below closes the socket and rethrows it.
                          try {
                              log.debug("Setting Enabled Cipher Suites");
                              ((SSLSocket)localClientSocket).setEnabledCipherSuites(sslSets.getCipherSuite()); 
                          } 
                          catch (Throwable t) {
                              throw new SocketException( "SSL Cipher suites were not correct: " + t.getMessage() );                           
                          }
                      } // end if null cipher suites
                      else
                          log.info("All SSL Cipher suites available are enabled.");
                  } // end if security not low
                  else
                      if (sslParameters.isSslDebug()) log.info("SSL Security is set to LOW, no cipher suites enabled");
                  
                  // The handshake is forced now so certificate or protocol failures surface while
                  // connecting. Both handlers rethrow them as a SocketException with the original
                  // cause attached.
                  try {
                      ((SSLSocket)localClientSocket).startHandshake();
                  }
                  catch (SSLProtocolException spe) {
                      log.warn("Error during SSL handshake to " + serverAddress + ", " + port + " : " + spe.getMessage() );
                      SocketException se = new SocketException("SSL Connection failure, can't create socket to : " + serverAddress + ", " + port);
                      se.initCause(spe);
                      throw se;
                  }
                  catch ( Exception e ) {
                      log.warn("Error during SSL handshake to " + serverAddress + ", " + port + " : " + e.getMessage() );
                      SocketException se = new SocketException("SSL Connection failure, can't create socket to : " + serverAddress + ", " + port);
                      se.initCause(e);
                      throw se;
                  }
                  if (sslParameters.isSslDebug()) log.info("SSL SOCKET: Handshake completed successfully to " + serverAddress + ", " + port);
              } // end if useSSL

              if (log.isDebugEnabled()) {
                  log.debug(
                      "connected to " +
                      serverAddress +
                      ", " +
                      port +
                      " in " +
                        ( System.currentTimeMillis() - startTimeMillis ) +
                      " millis" );
              }
              
              // Registers the server host with RMIConnections, the same registry SIInputStream
              // consults through getInstanceID and isAlive.
              RMIConnections.updateConnection(serverAddress);
              
              // The read timeout is applied only after the handshake, so the handshake itself runs
              // with the socket default of no read timeout.
              localClientSocket.setSoTimeout( soTimeout );
              
              // The SSLSocket casts hold because isEnable() being true means the socket was
              // replaced by the layered SSLSocket above.
              if (sslParameters.isSslDebug() && sslSets.isEnable()) {
                  Object[] opusEProtocols = ((SSLSocket)localClientSocket).getEnabledProtocols();
                  Object[] opusSProtocols = ((SSLSocket)localClientSocket).getSupportedProtocols();
                  Object[] opusECipherSuites = ((SSLSocket)localClientSocket).getEnabledCipherSuites();
                  Object[] opusSCipherSuites = ((SSLSocket)localClientSocket).getSupportedCipherSuites();
                  dumpStringArray( "Client Enabled Protocols", (String[])opusEProtocols );
                  dumpStringArray( "Client Supported Protocols", (String[])opusSProtocols );
                  dumpStringArray( "Client Enabled Cipher Suites", (String[])opusECipherSuites );
                  dumpStringArray( "Client Supported Cipher Suites", (String[])opusSCipherSuites );
              }
              return localClientSocket;
        }
        catch (SocketTimeoutException stx) {
            if (log.isTraceEnabled()) {
                log.trace(
                    "Connection attempt timed out : " +
                    serverAddress + ", " +
                    port,
                    stx);
            }
             // The partially built socket is closed before rethrowing. This catch must stay before
             // IOException because SocketTimeoutException is an IOException but not a
             // SocketException.
             closeQuietly(localClientSocket);
             throw stx;
        }
        catch (SocketException sx) {
            if (log.isDebugEnabled()) {
                log.debug(
                    "SocketException connecting to : " +
                    serverAddress + ", " +
                    port,
                    sx);
            }
             // SocketException, including the wrapped SSL and cipher failures above, is rethrown
             // with its own type after closing.
             closeQuietly(localClientSocket);
             throw sx;
        }
        catch (IOException iox) {
            if (log.isDebugEnabled()) {
                log.debug(
                    "IOException connecting to : " +
                    serverAddress + ", " +
                    port,
                    iox);
            }
             // Other IO failures keep their type so RMI reports the real cause.
             closeQuietly(localClientSocket);
             throw iox;
        }
        catch (Throwable t) {
            // createSocket can only throw IOException, so anything else is logged at error level
            // and converted after closing the socket.
            log.error("Unexpected throwable caught in createClientSocket():", t);
            closeQuietly(localClientSocket);
            throw new IOException(
                t.toString()
            );
        }
    }
    /**
     * Null-tolerant close that discards a close failure, so cleanup never hides the exception
     * being rethrown.
     */
    private static void closeQuietly( Socket s ) {
        if ( s != null ) {
            try {
                s.close();
            }
            catch (IOException e) {
                // Ignored
            }
        }
    }
    /**
     * Prints to standard output, not the log, numbering entries from 1; a null array prints "No
     * items to display".
     */
    private void dumpStringArray( String title, String[] items ) {
       System.out.println("\n" + title + "\n");
       if ( items != null )
           for (int iter = 0; iter < items.length; iter++) {
                System.out.println("  " + (iter+1) + ": " + items[iter] );
           }
       else
           System.out.println("No items to display");
       System.out.println();

    }
    /**
     * Derived from the class hash and both timeouts in int arithmetic, which wraps silently. With
     * class hash H, soTimeout 100 and connectTimeout 37000, the result is H - 25500 - 37000.
     */
    private synchronized void calculateHashCode() {
        hashCode = getClass().hashCode();
        hashCode -= soTimeout * 255;
        hashCode -= connectTimeout;
    }

    /**
     * Chooses by sslSets.isEnable(): the SSL path returns the SSLServerSocket built by
     * RMISSLServerSocket, and the plain path returns a bound RMIServerSocket. The SSL path can
     * return null.
     */
    public ServerSocket createServerSocket(int port)
          throws IOException {

        ServerSocket serverSocket = null;
        RMISSLServerSocket rms = null;
        
        if (log.isTraceEnabled()) {
            log.trace(
                (sslSets.isEnable() ? "SSL" : "Normal") + "  createServerSocket( " + port + " )");
        }
        if (sslSets.isEnable()) {
    
            // The RMISSLServerSocket here is used only as a builder; the socket returned is the
            // separate SSLServerSocket it creates.
            rms = new RMISSLServerSocket(this);
            serverSocket = rms.createServerSocket(port, this);
            if (serverSocket == null) {
                log.warn("SSL createServerSocket failed." );
            }
            else {
                if (log.isTraceEnabled()) {
                  log.trace("SSL createServerSocket success." );
                }
            }
                      
        }
        else
          serverSocket = new RMIServerSocket(this, port);
    
        // The port is logged from getLocalPort, which reports the real port when 0 was requested.
        if (log.isDebugEnabled() && serverSocket != null) {
            log.debug(
                "SISocketFactory: server socket listening on port " +
                serverSocket.getLocalPort() );
        }
        return serverSocket;
    }

    /**
     * Test harness. "CLIENT [target [port [iterations]]]" connects repeatedly and sends timing
     * lines or standard input; "SERVER [port]" accepts connections and echoes the received lines
     * to standard output.
     */
    public static void main (String[] args) {
        if (args.length < 1) {
            System.out.println("Must have 1 arg: CLIENT or SERVER ");
            System.out.println("Usage:  runssl CLIENT { Target { Port }}");
            System.out.println("Usage:  runssl SERVER { Port }\n");
            System.exit(-1);
        }
        // Sentinel meaning "no iteration count given": the client then forwards standard input
        // over a single connection instead of sending timing lines.
        final int MAX_ITERATIONS = 999999999;
        boolean sifSocket = (1 != 1);
        SISocketFactory sif = null;
        String target = "localhost";
        int targetPort = 9999;
        int autoGenerate = MAX_ITERATIONS;  // MAX_ITERATIONS: forward standard input until end of stream

        sifSocket = (1==1);
        // Both modes use the DEFAULT SSL configuration, so whether SSL is used depends on that
        // setup.
        sif = new SISocketFactory();
    
        try {
            if (args[0].equalsIgnoreCase("CLIENT")) {
                if (args.length > 1) target = args[1];
                if (args.length > 2) {
                    
                    try {
                        Integer x = new Integer (args[2]);
                        targetPort = x.intValue();
                    }
                    catch (NumberFormatException e) {
                        System.out.println("Must be a valid port, defaulting to 9999 ");
                    }
        
                    if (args.length > 3) {
                        try {
                            Integer x = new Integer (args[3]);
                            autoGenerate = x.intValue();
                        }
                        catch (NumberFormatException e) {
                            // A non-numeric count falls back to a single iteration.
                            System.out.println("Must be a number for iterations, defaulting to 1");
                            autoGenerate = 1;
                        }
        
                    }
                }

                System.out.println("Autogenerate = " + autoGenerate);

                // Client Side
                long startTime = 0L;
                long endTime   = 0L;
                long runningTime = 0L;
                long iterations = 0L;
                long Averages   = 0L;
                long trigger = 5000L;

                System.out.println("Target::: " + target);
                // Each pass opens one connection, writes, closes it and decrements the counter;
                // with count 3 the loop runs three times.
                while (autoGenerate> 0) {
                    
                    Socket sslsocket = null;
                    startTime = System.currentTimeMillis();
                    // Connecting is retried without limit after BindException; the loop is left
                    // only on success or on any other exception, which reaches the outer catch.
                    do {
                      try {
                          sslsocket = sif.createClientSocket(
                              "localhost",
                              targetPort,
                              "",
                              0);
                        break;
                      }
                      catch (BindException be) {
                          // Empty computation used as a short busy delay before the next connect
                          // attempt.
                          for (int z = 0; z< 1000; z++) {
                              long asam = ( z*z);
                          }
                      }
                    }
                    while(true);
                    endTime = System.currentTimeMillis();
                    iterations += 1;
                    runningTime += (endTime - startTime);
                    // Integer mean of connect times so far. For example, connects of 10 ms and 25
                    // ms give runningTime 35, iterations 2 and Averages 17.
                    Averages = runningTime/iterations;
                    InputStream inputstream = System.in;
                    InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
                    BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
                    OutputStream outputstream = sslsocket.getOutputStream();       
                    OutputStreamWriter outputstreamwriter = new OutputStreamWriter(outputstream);
                    BufferedWriter bufferedwriter = new BufferedWriter(outputstreamwriter);
                    String string = null;
                    String result = "Iter: " + iterations + "  Average: " + Averages + " This: " + (  endTime - startTime) + '\n';
                    // In sentinel mode, lines from standard input are forwarded until end of
                    // stream, then the counter is set to 0; the decrement below makes it -1 and
                    // ends the loop.
                    if (autoGenerate == MAX_ITERATIONS) {
                        while((string = bufferedreader.readLine()) != null) {
                            bufferedwriter.write(string + '\n');
                            bufferedwriter.flush();
                        }
                        autoGenerate = 0;
                   }
                   else {         
                     // Counted mode sends one timing line followed by an extra blank line.
                     bufferedwriter.write(result +'\n');
                     bufferedwriter.flush();
                  }
                    sslsocket.close();
                    sslsocket = null;
                    autoGenerate--;
                    System.out.println("Iter: " + iterations + "  Average: " + Averages + " This: " + (  endTime - startTime));

                } // end while loop
        
            }
            else if (args[0].equalsIgnoreCase("SERVER")) {
                if (args.length > 1) {
                    
                    try {
                        Integer x = new Integer (args[1]);
                        targetPort = x.intValue();
                    }
                    catch (NumberFormatException e) {
                        System.out.println("Must be a valid port, defaulting to 9999 ");
                    }
        
                    if (args.length > 2) 
                        ;
                }
                String string;
                ServerSocket sslserversocket = null;
                // The server runs until an exception; each accepted connection is read line by
                // line until the client closes it.
                sslserversocket = sif.createServerSocket(targetPort);
                while(true) {
                    Socket sslsocket = sslserversocket.accept();
                    InputStream inputstream = sslsocket.getInputStream();      
                    InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
                    BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
                    string = null;
                    while((string = bufferedreader.readLine()) != null) {
            
                        System.out.println(string);
                        System.out.flush();
                    }
                    sslsocket.close();
                    sslsocket = null;
            
                }
        
            }
            else {
                System.out.println("Arg must be: CLIENT or SERVER ");
                System.exit(-3);
            }
        }
        catch (Exception exception) {
            // Any failure in either mode, including connect failures, ends main after printing the
            // stack trace.
            exception.printStackTrace();
        }
        
        
    }
    
    /**
     * A ServerSocket subclass whose createServerSocket builds and returns a separate
     * SSLServerSocket, and whose accept override only adds debug logging.
     */
    private static class RMISSLServerSocket
    extends ServerSocket {
    
        /**
         * The factory whose SSL setup supplies the cipher configuration.
         */
        private final SISocketFactory factory;
    
        /**
         * Creates an unbound ServerSocket; this is the only form createServerSocket in the outer
         * class uses.
         */
        RMISSLServerSocket (SISocketFactory factory) throws IOException {
            super ();
            this.factory = factory;
        }
        RMISSLServerSocket (SISocketFactory factory, int port) throws IOException {
            super();
            this.factory = factory;
        }
    
        RMISSLServerSocket(
                      SISocketFactory factory,
                      int port,
                      int backlog,
                      InetAddress addr )
                      throws IOException {
            super( port, backlog, addr );
            this.factory = factory;
        }
    
        /**
         * Returns null when a keystore or trust store file is missing. Any other failure,
         * including a null context or a rejected cipher list, becomes an SSLSocketSetupException,
         * which the signature allows only because it is unchecked.
         */
        public ServerSocket createServerSocket(int port, SISocketFactory reference) {
    
            SSLServerSocket ss = null;
            
            try {
    
                // SERVER means no trust managers are loaded, so the context uses the default
                // trust.
                SSLContext sslContext = SISocketFactory.setupSSL( SERVER, reference );
    
                if ( sslContext == null ) {
                    log.error("SSL Context returned as null from setupSSL");
                    throw new SocketException("No SSL Context");
                }
                
                // Get the SSLSocketFactory and now create the server socket
                SSLServerSocketFactory factoryS =
                     sslContext.getServerSocketFactory();
    
                SSLServerSocket ssl_server_sock =
                      (SSLServerSocket)factoryS.createServerSocket( port );

                // The cipher list comes from this.factory; the outer class passes the same
                // instance as reference, so both name one setup. As on the client, the list is
                // built once from the supported suites.
                if ( this.factory.sslSets.getCipherSuite() != null ) {
                    //  Build the enabled cipher suite list once, if not done yet
                    if ( ! this.factory.sslSets.isCiphersConfigured() )
                        this.factory.sslSets.buildCipherChain(ssl_server_sock.getSupportedCipherSuites());
                    try {
                        log.debug("Setting Enabled Cipher Suites");
                        ssl_server_sock.setEnabledCipherSuites(this.factory.sslSets.getCipherSuite()); 
                    } 
                    catch (Throwable t) {
                        throw new SocketException( "SSL Cipher suites were not correct: " + t.getMessage() );                           
                    }
                } // end if null cipher suites
                else
                    log.info("All SSL Cipher suites available are enabled.");
    
                if (sslParameters.isSslDebug()) {
                    Object[] opusEProtocols = (Object[]) ssl_server_sock.getEnabledProtocols();
                    Object[] opusSProtocols = (Object[]) ssl_server_sock.getSupportedProtocols();
                    Object[] opusECipherSuites = (Object[]) ssl_server_sock.getEnabledCipherSuites();
                    Object[] opusSCipherSuites = (Object[]) ssl_server_sock.getSupportedCipherSuites();
                    this.factory.dumpStringArray( "Server Enabled Protocols", (String[])opusEProtocols );
                    this.factory.dumpStringArray( "Server Supported Protocols", (String[])opusSProtocols );
                    this.factory.dumpStringArray( "Server Enabled Cipher Suites", (String[])opusECipherSuites );
                    this.factory.dumpStringArray( "Server Supported Cipher Suites", (String[])opusSCipherSuites );
                }
                
    
                // Becomes the returned socket; it is a plain SSLServerSocket from JSSE, not this
                // wrapper.
                ss = ssl_server_sock;
            }
            
            catch ( FileNotFoundException fnfe ) {
                log.error("Cannot locate keystore or trust store: " + fnfe.getMessage());
                ss = null;
            }
            catch ( Exception e ) {
                log.error("SSL exception: " + e.getMessage() );
                throw new SSLSocketSetupException ("SSL Setup Issue.  Unable to create socket." );
            }
            return (ServerSocket) ss;
        }
    
        /**
         * Logs only when SSL debug is on. IOExceptions propagate unchanged, and other throwables
         * are converted because accept may only throw IOException.
         */
        public Socket accept () throws IOException {
            try {
                if (SISocketFactory.sslParameters.isSslDebug()) log.info ("in SSL Accept() method");
                Socket createRMIServerSocket = super.accept();
                if (SISocketFactory.sslParameters.isSslDebug()) log.info ("accepted SSL client connection");
                return createRMIServerSocket;
            }
            catch (IOException iox) {
                if (SISocketFactory.sslParameters.isSslDebug()) log.info(
                    "can't accept SSL client connection: "
                    + iox.toString());
                throw iox;
            }
            catch (Throwable t) {
                if (SISocketFactory.sslParameters.isSslDebug()) log.info(
                    "can't accept client connection: "
                    + t.toString());
                throw new IOException(
                    "can't SSL accept client connection: "
                    + t.toString()
                );
            }
        }
    }
    
    
    /**
     * Wraps a socket input stream so that read timeouts are retried
     * while the remote connection is still alive.
     */
    private static class SIInputStream
    extends FilterInputStream {
    
        /**
         * The server host the client socket was created for; it is used to look up liveness in
         * RMIConnections.
         */
        private String host;
        /**
         * Held for the owning factory.
         */
        private final SISocketFactory factory;
    
        protected SIInputStream(SISocketFactory factory, InputStream in, String host) {
            super(in);
            this.factory = factory;
            this.host = host;
        }
    
        /**
         * A timed-out read is retried for as long as RMIConnections.isAlive(host, instanceID)
         * holds, with the instance ID fetched once before the loop. With soTimeout 5000, a silent
         * but live peer is rechecked every 5 seconds, and a dead one surfaces as the
         * SocketTimeoutException.
         */
        public int read() throws IOException {
            int b = -1;
            try {
                String instanceID = RMIConnections.getInstanceID(host);
                if (host == null)
                  if (log.isDebugEnabled()) log.debug("Null instance ID detected for host: " + host);
                for (;;) {
                    try {
                        b = in.read();
                        break;
                    }
                    catch (SocketTimeoutException ste) {
                        if (!RMIConnections.isAlive(host, instanceID)) {
                          throw ste;
                        }
                        else if (log.isTraceEnabled())
                            log.trace("Socket Timeout occurred, but connection still valid.\nContinuing to wait");
                    }
                }
            }
            catch (IOException ioe) {
                if (log.isDebugEnabled())
                  log.debug("Exception during read from host " + host + ":", ioe);
                throw ioe;
            }
            // The single byte is masked into 0..255 so that only end of stream yields -1.
            if (b != -1)
              b &= 0xFF;
            return (b);
        }
    
        /**
         * Same retry-while-alive loop as the single-byte read. It returns the byte count, or -1 at
         * end of stream.
         */
        public int read(byte[] b, int off, int len) throws IOException {
            int numBytes = -1;
            try {
                String instanceID = RMIConnections.getInstanceID(host);
                if (host == null)
                    log.warn("Null instance ID detected for host: " + host);
                for (;;) {
                    try {
                        numBytes = in.read(b, off, len);
                        break;
                    }
                    catch (SocketTimeoutException ste) {
                        if (!RMIConnections.isAlive(host, instanceID)) {
                          throw ste;
                        }
                        else if (log.isTraceEnabled())
                            log.trace("Socket Timeout occurred, but connection still valid.\nContinuing to wait");
                    }
                }
            }
            catch (IOException ioe) {
                if (log.isDebugEnabled())
                  log.debug("Exception during read from host " + host + ":", ioe);
                throw ioe;
            }
            return (numBytes);
        }
    }
    
    /**
     * A plain Socket whose input stream carries the timeout-retry wrapper; createClientSocket
     * builds it unconnected and connects it afterwards.
     */
    private static class SIClientSocket
    extends Socket {
    
        private InputStream in;
        private String host;
        
        private final SISocketFactory factory;
        
        protected SIClientSocket( SISocketFactory factory, String host ) {
            super();
            this.factory = factory;
            this.in = null;
            this.host = null;
            // Keeps the server host name given at construction for SIInputStream's liveness
            // checks.
            this.host = host;
        }
        
        /**
         * The wrapper is created on first use and cached. Synchronization ensures concurrent
         * callers share one stream instead of creating two wrappers over the same socket stream.
         */
        public synchronized InputStream getInputStream() throws IOException {
          if (in == null)
            in = new SIInputStream(factory, super.getInputStream(),host);
          return (in);
        }
    }
    
    /**
     * The non-SSL server socket, identical to ServerSocket apart from debug logging in accept.
     */
    private static class RMIServerSocket
    extends ServerSocket {
    
        private final SISocketFactory factory;
    
        RMIServerSocket(SISocketFactory factory, 
                      int port)
          throws IOException 
        {
          // Binds during construction, so a busy port fails here; port 0 asks the system for an
          // ephemeral port.
          super(port);
          this.factory = factory;
        }
    
        RMIServerSocket(SISocketFactory factory, 
                      int port,
                      int backlog,
                      InetAddress addr)
          throws IOException 
        {
          super(port, backlog, addr);
          this.factory = factory;
        }
    
        /**
         * IOExceptions propagate unchanged; any other throwable is converted because accept may
         * only throw IOException.
         */
        public Socket accept()
          throws IOException
        {
            try {
                Socket createRMIServerSocket = super.accept();
                if (log.isDebugEnabled()) log.debug ("accepted client connection");
                return createRMIServerSocket;
            }
            catch (IOException iox) {
                if (log.isDebugEnabled()) log.debug(
                    "can't accept client connection: "
                    + iox.toString());
                throw iox;
            }
            catch (Throwable t) {
                if (log.isDebugEnabled()) log.debug(
                    "can't accept client connection: "
                    + t.toString());
                throw new IOException(
                    "can't accept client connection: "
                    + t.toString()
                );
            }
        }
    }
}

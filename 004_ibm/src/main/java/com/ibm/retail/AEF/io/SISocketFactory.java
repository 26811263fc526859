package com.ibm.retail.AEF.io;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.RemoteServer;
import java.rmi.server.ServerNotActiveException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.NoSuchElementException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**

java.rmi.server.RMIClientSocketFactory and java.rmi.server.RMIServerSocketFactory implementation which allows 
the socket timeout and the connect timeout to be set, and which remembers, per JVM, which local address 
was used to reach each server address so that later connections go out over the same link.

SISocketFactory implements Externalizable so that the list of server addresses, the client address, the 
hash code and the timeouts travel with the factory when it is serialized.

 */

public class SISocketFactory implements RMIClientSocketFactory, RMIServerSocketFactory, Externalizable
{

  //
  // Public constants
  //

  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5639-P49 \n(C) Copyright Example Vendor 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

  //
  // Private constants
  //

  private final static Log log = LogFactory.getLog("com.ibm.retail.AEF.io");

  // default connect timeout (milliseconds)
  private final static int DEFAULT_CONNECT_TIMEOUT = 10000;

  //
  // Private fields
  //

  // static hashmap of (ServerIPAddress, clientIPADdress) String pairs, One
  // hashmap maintained by each JVM.
  private static HashMap linkMap = new HashMap();
  // local client IP addresses
  private static String[] localAddresses = new String[0];
  // String array of IP addresses that the RMI Server might be listening on
  private String[] serverAddresses = null;
  // String containing the RMI Server IP address that this connection actually
  // connected to
  private String serverAddress = null;

  // String containing the RMI Client IP address that this connection actually
  // sourced from
  private String clientAddress = null;

  // connect timeout
  private int connectTimeout = DEFAULT_CONNECT_TIMEOUT;

  // SO timeout
  private int soTimeout = 0;

  // holds hash code of this object
  // The Java Specification requires that two objects which are equal return
  // the
  // same hash code value.
  private int hashCode = 0;

  //
  // public methods
  //

  public SISocketFactory() {
    calculateHashCode();
  }

  public SISocketFactory(int soTimeout, int connectTimeout) {
    this.soTimeout = soTimeout;
    this.connectTimeout = connectTimeout;
    calculateHashCode();
  }

  /**
   * Creates a client socket connected to the specified port. If a server
   * and client address pair is already known it is used; otherwise the
   * given host, the other known server addresses and finally the loopback
   * address are tried in turn.
   * 
   * @param host
   *            the server host
   * @param port
   *            the server port
   * @return a socket connected to the server
   * @throws IOException
   *             if an I/O error occurs during socket creation
   */

  public Socket createSocket(String host, int port)
      throws IOException {
    if (log.isDebugEnabled())
      log.debug(
          new StringBuffer()
              .append("invoked, host:port == ")
                .append(host)
                  .append(":")
                    .append(port).toString());

    Socket socket;
    // check for existence of serverAddress and clientAddress, in which case, just try that...
    String[] addresses = this.serverAddresses;
    // A known server and client pair from an earlier call or from deserialization is reused
    // directly, with the configured connect timeout and no fallback; if it fails, the IOException
    // goes to the caller.
    if (this.serverAddress != null && this.clientAddress != null) {
      if (log.isDebugEnabled())
        log.debug(
            new StringBuffer()
                .append("connecting to host:port ")
                  .append(this.serverAddress)
                    .append(":")
                      .append(port).toString());

      socket = createClientSocket(
          this.serverAddress, port, this.clientAddress, this.connectTimeout);
    }
    else {
      // get canonical host address
      host = InetAddress.getByName(host).getHostAddress();

      // If linkMap holds a link for one of the server addresses,
      // createClientSocket with matching serverAddress and clientAddress.
      // If not, try the host specified in the call to createSocket(), then
      // the other server addresses, then the loopback address.
      if (addresses == null) {
        this.serverAddress = host;
        addresses = new String[1];
        addresses[0] = this.serverAddress;
      }

      // The map is held for the whole lookup and every connect attempt, so connections made by
      // different factories in this JVM are serialized while one of them waits on a timeout.
      synchronized (linkMap) {
        int i = 0;
        try {
          // locate existing server <--> client link, if any
          for (; linkMap.get(addresses[i]) == null; i++) {
          }
          this.serverAddress = addresses[i];
          this.clientAddress = (String) linkMap.get(this.serverAddress);
        }
        catch (ArrayIndexOutOfBoundsException aioobx) {
          // host server address not linked
        }

        // serverAddress is non-null here either from the linkMap hit or from the single-host case
        // above, so a lone host is connected with the configured connect timeout.
        if (this.serverAddress != null) {
          if (log.isDebugEnabled())
            log.debug(
                new StringBuffer()
                    .append("connecting to host:port ")
                      .append(this.serverAddress)
                        .append(":")
                          .append(port).toString());

          socket = createClientSocket(
              this.serverAddress, port, this.clientAddress,
              this.connectTimeout);
        }
        else {
          // no link

          try {
            if (log.isDebugEnabled())
              log.debug(
                  new StringBuffer()
                      .append("trying host:port ")
                        .append(host)
                          .append(":")
                            .append(port).toString());
            // try default host
            socket = createClientSocket(
                host, port, this.clientAddress,
                DEFAULT_CONNECT_TIMEOUT);
          }
          catch (Exception x) {
            try {
              // The loop has no bound; it stops either at the first successful connect or when
              // indexing past the end of addresses throws.
              for (i = 0;; i++) {
                // The host already tried and the loopback address are skipped here; loopback is
                // tried only once, as the last resort.
                if (!addresses[i].equals(host)
                    && !addresses[i].equals("127.0.0.1")) {
                  try {
                    if (log.isDebugEnabled())
                      log.debug(
                          new StringBuffer()
                              .append("trying host:port ")
                                .append(addresses[i])
                                  .append(":")
                                    .append(port).toString());
                    // try the other server addresses
                    socket = createClientSocket(addresses[i], port, this.clientAddress, 
                                              DEFAULT_CONNECT_TIMEOUT);
                    break;
                  }
                  catch (Exception x2) {
                    // invalid server address
                  }
                }
              }
            }
            catch (ArrayIndexOutOfBoundsException aioobx) {
              try {
                if (log.isDebugEnabled())
                  log.debug(
                      new StringBuffer()
                          .append("trying host:port 127.0.0.1:")
                            .append(port).toString());
                // last resort: the loopback address
                socket = createClientSocket("127.0.0.1", port,
                    this.clientAddress, DEFAULT_CONNECT_TIMEOUT);
              }
              catch (Exception x2) {
                if (log.isDebugEnabled())
                  log.debug("can't connect");

                // The reported failure is the one from the first attempt on the requested host,
                // not from the later candidates.
                throw new IOException(x.toString());
              }

            }
          }
        }
      }
    }

    // remember this host and address combination in the linkMap
    this.serverAddress = socket.getInetAddress().getHostAddress();
    this.clientAddress = socket.getLocalAddress().getHostAddress();
    addLink(this.serverAddress, this.clientAddress);

    return (socket);
  }

  /**
   * readExternal(), a method of the Externalizable interface.
   * 
   * @param in
   *            a ObjectInput.
   * @exception IOException
   *                if an IO error occurs.
   * @exception ClassNotFoundException
   *                if deserialization fails.
   */
  public synchronized void readExternal(ObjectInput in)
      throws IOException, ClassNotFoundException {
    // get object data
    this.serverAddress = null;
    // serverAddress is cleared so a deserialized factory always goes through the linkMap lookup,
    // while clientAddress is taken from the stream; the read order must match writeExternal
    // exactly.
    this.serverAddresses = (String[]) in.readObject();
    this.clientAddress = (String) in.readObject();
    // The hash code is read rather than recomputed so that it matches the value the sending side
    // used.
    this.hashCode = ((Integer) in.readObject()).intValue();
    this.connectTimeout = ((Integer) in.readObject()).intValue();
    this.soTimeout = ((Integer) in.readObject()).intValue();
  }

  /**
   * writeExternal(), a method of the Externalizable interface.
   * 
   * @param out
   *            a ObjectOutput.
   * @exception IOException
   *                if an IO error occurs or serialization fails.
   */
  public synchronized void writeExternal(ObjectOutput out)
      throws IOException {
    try {

      // The address list is worked out once per JVM; the lock keeps two serializations from
      // building it at the same time.
      synchronized (localAddresses) {
        // Determine the full list of local IP addresses only once;
        // localAddresses is static and shared by all instances.
        if (localAddresses.length == 0) {
          ArrayList helperList = new ArrayList();
          try {
            boolean isAddressReversed = (NetworkInterface
                .getByInetAddress(InetAddress.getLocalHost()) == null);
            // Both loops run until nextElement throws NoSuchElementException; the inner catch
            // moves on to the next interface and the outer catch means every interface has been
            // read.
            for (Enumeration e1 = NetworkInterface.getNetworkInterfaces();; ) {
              NetworkInterface intf = (NetworkInterface) e1.nextElement();
              try {
                for (Enumeration e2 = intf.getInetAddresses();;) {
                  InetAddress inetAddr = (InetAddress) e2.nextElement();
                  String address;
                  if (isAddressReversed) {
                    address = "";
                    byte[] b = inetAddr.getAddress();
                    // The loop stops at i > 0, so b[0] is appended last without a trailing dot;
                    // the mask turns signed bytes into 0..255.
                    for (int i = b.length - 1; i > 0; i--)
                      address += Integer.toString(b[i] & 0x000000FF) + ".";
                    address += Integer.toString(b[0] & 0x000000FF);
                  }
                  else
                    address = inetAddr.getHostAddress();

                  helperList.add(address);
                }
              }
              catch (NoSuchElementException nsex) {
              }
            }
          }
          catch (NoSuchElementException nsex) {
            // This is the only place localAddresses is filled, so an error before the end leaves
            // it empty and the next call tries again.
            localAddresses = (String[]) helperList.toArray(new String[0]);
          }
          catch (SocketException sx) {
            log.error("can't determine local addresses", sx);
            throw new IOException(
                new StringBuffer()
                    .append("can't determine local addresses: ")
                      .append(sx.toString()).toString());
          }
          catch (UnknownHostException uhx) {
            log.error("can't find local host", uhx);
            throw new IOException(
                new StringBuffer()
                    .append("can't find local host: ")
                      .append(uhx.toString()).toString());
          }
        }

        // set up the list of addresses this RMI server might be listening
        // on and hash code
        if (this.serverAddresses == null) {
          this.serverAddresses = new String[localAddresses.length];
          System.arraycopy(
              localAddresses, 0, this.serverAddresses, 0,
              localAddresses.length);
          calculateHashCode();
        }
      }

      // now write our possibly updated data
      out.writeObject(this.serverAddresses);
      try {
        // Inside a remote call this records the calling client's address; outside one a null is
        // written so that readExternal still finds five objects.
        out.writeObject(RemoteServer.getClientHost());
      }
      catch (ServerNotActiveException snax) {
        // not inside a remote call
        out.writeObject(null);
      }
      out.writeObject(new Integer(hashCode));
      out.writeObject(new Integer(connectTimeout));
      out.writeObject(new Integer(soTimeout));
      out.flush();
    }
    catch (IOException iox) {
      if (log.isDebugEnabled())
        log.debug(
            new StringBuffer()
                .append("can't serialize socket factory: ")
                  .append(iox.toString()).toString(), iox);

      throw iox;
    }
    catch (Throwable t) {
      if (log.isDebugEnabled())
        log.debug(
            new StringBuffer()
                .append("can't serialize socket factory: ")
                  .append(t.toString()).toString(), t);

      throw new IOException(
          new StringBuffer()
              .append("can't serialize socket factory: ")
                .append(t.toString()).toString());
    }
  }

  /**
   * Two factories are equal if their server addresses and timeouts match.
   * 
   * @return a boolean indicating equality
   */
  public boolean equals(Object obj) {
    try {
      // A non-SISocketFactory argument fails the cast and null fails on the field access; both end
      // in false instead of an exception.
      SISocketFactory sf = (SISocketFactory) obj;
      // Equality uses the address list and both timeouts, the same fields calculateHashCode
      // combines, so equal factories share a hash code as long as the stored value is current.
      return (Arrays.equals(sf.serverAddresses, this.serverAddresses)
          && sf.soTimeout == this.soTimeout && sf.connectTimeout == this.connectTimeout);
    }
    catch (Exception x) {
      return (false);
    }
  }

  /**
   * Returns the stored hash code of this object.
   * 
   * @return an int with the hash code of this object
   */
  public synchronized int hashCode() {
    return (this.hashCode);
  }

  //
  // private methods
  //

  private Socket createClientSocket(String serverAddress,
                                    int port,
                                    String clientAddress,
                                    int connectTimeout)
      throws SocketException, IOException {
    Socket socket = null;
    // The start time is taken only when debug logging is on, since it is used only for the timing
    // message.
    long connectStartTime = 0;
    try {
      socket = new Socket();
      if (clientAddress != null) {
        // Port 0 lets the system pick an ephemeral port; binding first fixes the outgoing local
        // address to the remembered link.
        socket.bind(new InetSocketAddress(clientAddress, 0));
      }

      if (log.isDebugEnabled()) {
        connectStartTime = System.currentTimeMillis();
      }

      socket.connect(new InetSocketAddress(serverAddress, port), connectTimeout);

      if (log.isDebugEnabled()) {
        long delta = System.currentTimeMillis() - connectStartTime;
        log.debug(
            new StringBuffer()
                .append("connected in ").append(delta).append(" millis")
                    .toString());
      }
      // The read timeout applies only once connected; 0 means reads block without limit.
      socket.setSoTimeout(this.soTimeout);
    }
    catch (SocketTimeoutException stx) {
      log.error("connect timed out");
      closeQuietly(socket);
      throw stx;
    }
    catch (SocketException sx) {
      closeQuietly(socket);
      throw sx;
    }
    catch (IOException iox) {
      closeQuietly(socket);
      throw iox;
    }
    catch (Throwable t) {
      if (log.isDebugEnabled())
        log.debug(t.toString(), t);

      closeQuietly(socket);
      throw new IOException(t.toString());
    }
    return (socket);
  }

  private static void closeQuietly(Socket s) {
    if (s != null) {
      try {
        s.close();
      }
      catch (IOException e) {
        // Ignored
      }
    }
  }

  /**
   * Hash = class hash plus each server address's hash, minus soTimeout*255 and connectTimeout;
   * e.g. soTimeout 2 and connectTimeout 10000 subtract 510 and 10000.
   */
  private synchronized void calculateHashCode() {
    this.hashCode = this.getClass().hashCode();
    try {
      // runs until the end of (or a missing) serverAddresses array
      for (int i = 0;; i++) {
        this.hashCode += this.serverAddresses[i].hashCode();
      }
    }
    catch (Exception x) {
    }
    this.hashCode -= this.soTimeout * 255;
    this.hashCode -= this.connectTimeout;
  }

  private void addLink(String serverAddress, String clientAddress) {
    synchronized (linkMap) {
      // put replaces any earlier client address for this server, so the most recent link wins;
      // only a new key is logged.
      if ((linkMap.put(serverAddress, clientAddress) == null)
          && log.isDebugEnabled()) {
        log.debug(
            new StringBuffer()
                .append("added new server<-->client link: ")
                  .append(serverAddress)
                    .append("<-->")
                      .append(clientAddress).toString());
      }
    }
  }

  //
  // RMIServerSocketFactory interface methods
  //

  /**
   * Create a server socket on the specified port (port 0 indicates an
   * anonymous port).
   * 
   * @param port
   *            the port number
   * @return the server socket on the specified port
   * @exception IOException
   *                if an I/O error occurs during server socket creation
   */
  public ServerSocket createServerSocket(int port)
      throws IOException {
    ServerSocket server = new RMIServerSocket(this, port);
    if (log.isDebugEnabled())
      log.debug(
          new StringBuffer()
              .append("listening on port ")
                .append(server.getLocalPort()).toString());

    return (server);
  }

  //
  // private classes
  //

  /**
   * 'overridden' ServerSocket just to trap server sockets' connection links
   */

  private static class RMIServerSocket extends ServerSocket
  {
    private final SISocketFactory socketFactory;

    /**
     * Creates an SISocketFactory.RMIServerSocket server socket on the specified
     * port (port 0 indicates an anonymous port).
     * 
     * @param port
     *            the port number
     * @exception IOException
     *                if an I/O error occurs during server socket creation
     */
    RMIServerSocket(SISocketFactory socketFactory, int port) throws IOException {
      super(port);
      this.socketFactory = socketFactory;
    }

    /**
     * Creates an SISocketFactory.RMIServerSocket host-qualified server socket
     * 
     * @param port
     *            the port number
     * @param backlog
     * @param bindAddr
     * @exception IOException
     *                if an I/O error occurs during server socket creation
     */
    RMIServerSocket(
      SISocketFactory socketFactory,
      int port,
      int backlog,
      InetAddress bindAddr) throws IOException {
      super(port, backlog, bindAddr);
      this.socketFactory = socketFactory;
    }

    /**
     * Listens for a connection to be made to this socket and accepts it,
     * remembering the link between the local and the remote address. The
     * method blocks until a connection is made.
     * 
     * @return the new Socket
     * @exception IOException
     *                if an I/O error occurs when waiting for a connection.
     */
    public Socket accept() throws IOException {
      try {
        Socket socket;
        // Blocks until a client connects; the link is stored before the socket is returned.
        socket = super.accept();

        if (log.isDebugEnabled())
          log.debug("accepted client connection");

        // remember this host and address combination
        this.socketFactory.addLink(
          socket.getLocalAddress().getHostAddress(),
          socket.getInetAddress().getHostAddress());

        return (socket);
      }
      catch (IOException iox) {
        if (log.isDebugEnabled())
          log.debug(
              new StringBuffer()
                  .append("can't accept client connection: ")
                    .append(iox.toString()).toString());

        throw iox;
      }
      catch (Throwable t) {
        if (log.isDebugEnabled())
          log.debug(
              new StringBuffer()
                  .append("can't accept client connection: ")
                    .append(t.toString()).toString());

        throw new IOException(
            new StringBuffer()
                .append("can't accept client connection: ")
                  .append(t.toString()).toString());
      }
    }

  }

}

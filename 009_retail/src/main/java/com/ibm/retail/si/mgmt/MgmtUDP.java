/*
 * Wraps one multicast socket that works either as a sender or as a receiver, chosen once in the
 * constructor. A sender sets the multicast TTL and uses sendMsg to write each MgmtUDPMessage to
 * the group address and port. A receiver joins the group and, once start is called, runs a daemon
 * MgmtUDPHandler thread that reads datagrams, decodes them and hands each to the listener
 * registered by tuneStation under the message's function number. The stations table is shared
 * between callers of tuneStation and deTuneStation and that thread. stop and finalize tell the
 * thread to exit; finalize also leaves the group and closes the socket.
 */
package com.ibm.retail.si.mgmt;

import com.ibm.retail.si.util.SIUtil;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends and receives management messages over a UDP multicast socket.
 */
public class MgmtUDP {

    /**
    * Copyright
    */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public static final int DEFPORT = 31200;
    public static final String DEFMultiCastAddr = "225.6.29.63";
    public static final int DEFDGRAM_SIZE = 10240;

    /**
     * Maps Integer station numbers to MgmtUDPListener; Hashtable methods are synchronized, which
     * covers the concurrent use by the receive thread.
     */
    protected Hashtable stations = new Hashtable();

    private MulticastSocket dgramSock = null;
    private int port = DEFPORT;
    private boolean clean = false;
    private MgmtUDPHandler qThread = null;

    /**
     * Read by the handler for every datagram, so it sets the largest datagram a receiver can take
     * in; longer ones are cut off by DatagramPacket.
     */
    protected int DGRAM_SIZE = DEFDGRAM_SIZE;
    private boolean send = true;

    private int clientMsgTTL = 1;
    private String multicastAddr = DEFMultiCastAddr;
    private InetAddress socketInterface = null;

    private Log log = LogFactory.getLog(MgmtUDP.class);

    public MgmtUDP(InetAddress iFace, int port, int maxMsgSize, boolean send, String multicastAddr, int clientMsgTTL)
            throws SocketException {
        socketInterface = iFace;
        this.port = port;
        DGRAM_SIZE = maxMsgSize;
        this.multicastAddr = multicastAddr;
        this.clientMsgTTL = clientMsgTTL;
        internal(send);
    }

    /**
     * Uses the default port, datagram size and TTL of 1 from the field initialisers.
     */
    public MgmtUDP(InetAddress iFace, boolean send) throws SocketException {
        socketInterface = iFace;
        multicastAddr = DEFMultiCastAddr;
        internal(send);
    }

    /**
     * Creates the multicast socket. For sending instances on a 1.4 or later
     * JVM the socket is created reflectively, bound to the interface and port
     * through a SocketAddress. Otherwise, or if that fails, a socket is
     * created on the port and its interface is set afterwards.
     * 
     * @return the newly created socket
     * @throws IOException if the socket cannot be created
     */
    private MulticastSocket createMulticastSocket() throws IOException {
        if (log.isDebugEnabled()) {
            log.debug("Java1.4 == " + SIUtil.isJVM14OrBetter()
                    + " spec: " + System.getProperty("java.specification.version"));
        }

        // The reflective path is tried only for senders; any failure in it, including reflection
        // or bind errors, is logged at debug level and falls through to the plain constructor.
        if (send && SIUtil.isJVM14OrBetter()) {
            if (log.isDebugEnabled()) {
                log.debug("Attempting to create Java 1.4 MulticastSocket");
            }
            try {
                Class inetSockClass = Class.forName("java.net.InetSocketAddress");
                Constructor inetSockConst = inetSockClass.getConstructor(
                        new Class[]{InetAddress.class, int.class});
                Object inetSockInst =
                        inetSockConst.newInstance(new Object[]{socketInterface, new Integer(port)});

                Class multicastClass = Class.forName("java.net.MulticastSocket");
                Class socketAddressClass = Class.forName("java.net.SocketAddress");
                Constructor multicastConst = multicastClass.getConstructor(
                        new Class[]{socketAddressClass});
                // Binds to the given interface and port at once through an InetSocketAddress.
                Object multicastInst = multicastConst.newInstance(new Object[]{inetSockInst});

                if (log.isInfoEnabled()) {
                    log.info("Creating MgmtUDP with 1.4 MulticastSocket");
                }

                return ((MulticastSocket) multicastInst);
            } catch (Throwable t) {
                if (log.isDebugEnabled()) {
                    log.debug("Unable to create Java 1.4 MulticastSocket", t);
                }
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("Creating MgmtUDP with default MulticastSocket");
        }

        // The original 1.3 compatible way
        MulticastSocket socket = new MulticastSocket(port);
        // change the interface
        socket.setInterface(socketInterface);
        return (socket);
    }

    private void internal(boolean send) throws SocketException {
        this.send = send;
        try {
            // Receivers join the multicast group; senders only set the TTL.
            InetAddress group = InetAddress.getByName(multicastAddr);
            dgramSock = createMulticastSocket();
            if (!send) {
                dgramSock.joinGroup(group);
            } else {
                if (log.isInfoEnabled()) {
                    log.info("Setting General Agent discovery TTL to " + clientMsgTTL);
                }
                dgramSock.setTimeToLive(clientMsgTTL);
            }
        } catch (UnknownHostException Err) {
            throw new SocketException("UnknownHostException creating MgmtUDP MulticastSocket: "
                    + Err.getMessage());
        } catch (IOException Err) {
            if (log.isErrorEnabled()) {
                log.error("IOException creating MgmtUDP MulticastSocket", Err);
            }
            throw new SocketException("Error creating MgmtUDP MulticastSocket: " + Err.getMessage());
        }
        this.send = send;
        if (!send) {
            // The handler is created here but not started; start() replaces it through
            // resetReceiveThread before starting.
            qThread = new MgmtUDPHandler(this, dgramSock);
            qThread.setPriority(6);
        } else {
            qThread = null;
        }
    }

  /** 
   * Starts the receive thread if this instance receives messages.
   */
  public void start() {
      if (log.isTraceEnabled()) {
          log.trace("MgmtUDP.start() called send == " + send);
      }
      // Senders have no thread, so start does nothing for them.
      if (!send) {
          // A fresh handler is needed because a Thread can be started only once; this lets start
          // be called again after stop.
          resetReceiveThread();
          if (log.isTraceEnabled()) {
            log.trace("Starting MgmtUDP QThread");
          }
          qThread.start();
      }
  }

  /** 
   * Signals the receive thread to exit.
   */
  public void stop() throws java.lang.Throwable {
      if (log.isTraceEnabled()) {
          log.trace("MgmtUDP.stop() called, clean==" + clean);
      }
      if (qThread != null && qThread.isAlive()) {
          qThread.Done();
      }
  }

  /** 
   * Registers a listener for the given station.
   * @return true if the listener was registered
   */
  public boolean tuneStation(MgmtUDPListener listener, int station) {
      boolean retVal = false;
      if (!send) {
          // Station 0 is refused because the handler never dispatches function 0, which is also
          // the function left on a datagram whose signature did not match.
          if (station == 0) {
              // Station 0 cannot be tuned
              retVal = false;
          } else if (!stations.containsKey(new Integer(station))) {
              // An existing station keeps its first listener: tuneStation(a, 3) returns true, a
              // second tuneStation(b, 3) returns false until deTuneStation(3) is called.
              stations.put(new Integer(station), listener);
              retVal = true;
          }
      }
      return (retVal);
  }

    /** 
     * Get the interface used by the MulticastSocket
     * 
     * @return the interface used by the MulticastSocket
     */
    protected InetAddress getInterface() {
        return socketInterface;
    }

  /** 
   * Removes the listener of the given station.
   * @return true if a listener was removed
   */
  public boolean deTuneStation(int station) {
      boolean retVal = false;
      if (!send) {
          // Returns true only when a listener was registered for the station; senders always get
          // false.
          if (stations.remove(new Integer(station)) != null) {
              retVal = true;
          } else {
              retVal = false;
          }
      } else {
          retVal = false;
      }
      return (retVal);
  }

  /** 
   * Sends the message to the multicast address.
   * @return true if the message was sent
   */
  public boolean sendMsg(MgmtUDPMessage msg) {
      boolean RC = false;
      byte[] Buffer = msg.getXmitBuffer();
      // Overwrites any target set on the message, so every message goes to the group address this
      // instance was built with.
      msg.setTargetAddress(multicastAddr);
      DatagramPacket Message = new DatagramPacket(Buffer, Buffer.length, msg.getTargetAddress(), port);
      try {
          dgramSock.send(Message);
          RC = true;
      } catch (IOException Err) {}
      return (RC);
  }

  protected void finalize() throws java.lang.Throwable {
          // stop only sets the thread's exit flag; the group is then left and the socket closed
          // here.
          stop();
      stations = null;
      qThread = null;
      if (dgramSock != null) {
          dgramSock.leaveGroup(InetAddress.getByName(multicastAddr));
          dgramSock.close();
      }
      dgramSock = null;
        clean = true;
    }

    private void resetReceiveThread() {

        // Flags the old handler to stop; on the first start it was never run, so isAlive is false
        // and the wait loop is skipped.
        qThread.Done();
        synchronized (qThread) {
            // The old handler checks its flag only after receive returns, so this wait lasts until
            // one more datagram arrives; it ends when run sets isDone and calls notifyAll on the
            // same object.
            while ((qThread != null)
                    && qThread.isAlive()
                    && !qThread.isDone()) {

                try {
                    qThread.wait();
                } catch (InterruptedException ie) {
                }
            }
        }
        
        // The new handler reads from the same socket, so the group membership set up in internal
        // stays in effect.
        qThread = new MgmtUDPHandler(this, dgramSock);
        if (!send) {
            qThread.setPriority(6);
        } 
    }
    
    class MgmtUDPHandler extends java.lang.Thread {
      // Class elements
      boolean OuttaHere = false;
      /**
       * Set under the handler's own lock just before run returns, so resetReceiveThread can wait
       * for it.
       */
      boolean isDone = false;

      /**
       * Creates a new instance.
       * 
       */
      public MgmtUDPHandler(MgmtUDP Owner, java.net.MulticastSocket DgramSock) {
          super("MgmtUDP Receiver thread: ");
          this.Owner = Owner;
          this.DgramSock = DgramSock;

          // Daemon, so a receiver blocked in receive does not keep the JVM alive.
          this.setDaemon(true);
      }
      public boolean isDone() {
          return isDone;
      }
      // Set so thread will exit
      public void Done() {
        OuttaHere = true;
      }
      // Receive thread
      public void run() {
        if (log.isTraceEnabled()) {
            log.trace("Begin Mgmt UDP Receiver Thread");
        }
        OuttaHere = false;
        for (;;) {
          // Get the next message
            DatagramPacket Packet = new DatagramPacket(new byte[Owner.DGRAM_SIZE], Owner.DGRAM_SIZE);
          try {
            DgramSock.receive(Packet);
            synchronized (this) {
              // Checked after receive, so the datagram that wakes a stopping thread is dropped
              // rather than dispatched.
              if (OuttaHere) {
                  isDone = true;
                  notifyAll();
                  return;
              }
            }
            MgmtUDPMessage Rcv = new MgmtUDPMessage(Packet);
            int Station = Rcv.getFunction();
            // Function 0 and stations without a listener are dropped silently; decoded messages go
            // to recvMessage, those whose header or length failed checks go to recvBadMessage.
            if (Station != 0) {
              MgmtUDPListener Listener = (MgmtUDPListener) Owner.stations.get(new Integer(Station));
              if (Listener != null) {
                  if (Rcv.isGood()) {
                      Listener.recvMessage(Rcv);
                  } else {
                      Listener.recvBadMessage(Rcv);
                  }
              }
            }
          } catch (IOException Err) {
              // An I/O error is printed and the loop carries on with the next receive.
              Err.printStackTrace();
          }
        }
      }

      // The data elements
      private MgmtUDP Owner = null;
      private MulticastSocket DgramSock = null;
    }
}

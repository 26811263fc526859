/*
 * Runs the accept loop on its own thread. Each accepted socket becomes an
 * RMAFileTransferServerSession that is recorded in a list and started, and sessions that have
 * stopped running are pruned after every loop pass. run() sets listening and calls notifyAll() on
 * the server object, which releases RMAFileTransferServer.start() from its wait(). stop() clears
 * the flag, interrupts the thread and closes the server socket, so a blocked accept() fails and
 * the loop ends.
 */
package com.ibm.retail.si.mgmt.xfer.stream;

import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Accepts file transfer connections and starts a session for each one.
 */
public class RMAFileTransferServerListener 
implements Runnable
{
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  private boolean listening;
  private final RMAFileTransferServer server;
  private final ServerSocket ls;
  private FileChecksumManager checksumMgr = null;
  
  /**
   * Holds the sessions this listener has started; entries stay until cleanupSessions finds them no
   * longer running.
   */
  private List sessionList = null;
  
  private static Log log = LogFactory.getLog(RMAFileTransferServerListener.class);


  public RMAFileTransferServerListener(RMAFileTransferServer server,
                                       ServerSocket serverSocket, FileChecksumManager checksumMgr) 
  {
    listening = false;
    this.server = server;
    ls = serverSocket;
    this.checksumMgr = checksumMgr;

    sessionList = new LinkedList();
  }
  
  
  /**
   * @return true if listening for requests
   */
  public synchronized boolean isListening() {
    return listening;
  }

  
  public synchronized void stop(Thread listenerthread) {
    listening = false;
    listenerthread.interrupt();
    try { ls.close(); } catch (IOException e) { }
  }

  
  public void run() {
    listening = true;
    // The notify must hold the server's monitor, which is the object start() waits on. start()
    // releases that monitor inside wait(), so this block can acquire it.
    synchronized (server) {
      server.notifyAll();
    }
    while (listening) {
      try {
        if (log.isTraceEnabled()) log.trace("Listening for connections");
        
        Socket s = null;
        try {
        	// Any IOException from accept() just restarts the loop so the listening flag is
        	// re-checked. This includes the server's socket timeout and the failure caused by
        	// stop() closing the socket. The finally block still runs on continue, so sessions are
        	// pruned on every pass.
        	s = ls.accept();
        }
        catch (IOException e) {
        	continue;
        }
        
        // we accepted a connection. We now need to:
        // 1. pass the socket to the Session class
        // 2. start the session
        String remoteAddress = s.getInetAddress().getHostAddress();
        int remotePort = s.getPort();
        if (log.isInfoEnabled()) 
        	log.info("Connection Made, address: " + remoteAddress + " remote port: " + remotePort);
        
        RMAFileTransferServerSession session = 
          new RMAFileTransferServerSession(s, remoteAddress, remotePort, server.getAuthList(), checksumMgr);
        sessionList.add(session);
        session.start();
        
      } catch (InterruptedIOException x) {
        if (log.isTraceEnabled()) {
          if (!listening) {
            log.trace("Interrupted listening for connections");
          }
        }
        // OK.
      } catch (IOException ioe) { 
        if (log.isWarnEnabled())
          log.warn("Error creating RMAFileTransferSession", ioe);
      } catch (RuntimeException re) {
        if (log.isErrorEnabled())
          log.error("Error creating RMAFileTransferSession", re);
      } finally {
        // Clear out any non-running sessions.
        cleanupSessions();
      }
    }

    if (log.isTraceEnabled()) {
      log.trace("RMAFileTransferServerListener: Exiting run method");
    }

    try { ls.close(); } catch (IOException x) { };
    listening = false;
  }


  /*
   * Removes sessions that are no longer running from the session list.
   */
  private void cleanupSessions() {
    if (log.isTraceEnabled()) log.trace("cleanupSessions() called");

    synchronized (sessionList) {
      Iterator iter = sessionList.iterator();
      while (iter.hasNext()) {
        RMAFileTransferServerSession session = 
          (RMAFileTransferServerSession) iter.next();

        // Removing through the iterator avoids a ConcurrentModificationException during the scan.
        if (!session.isRunning()) {
          // Remove all NotRunning sessions.
          iter.remove();
          if (log.isDebugEnabled()) log.debug("Removed session: " + session.toString());
        }
      }
    }
  }
}

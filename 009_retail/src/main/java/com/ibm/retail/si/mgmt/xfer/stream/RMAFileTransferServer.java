package com.ibm.retail.si.mgmt.xfer.stream;

import com.ibm.retail.si.mgmt.AgentAuthList;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.remote.RMASocketFactory;

import java.io.IOException;
import java.net.ServerSocket;
import java.rmi.server.RMIServerSocketFactory;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RMAFileTransferServer 
implements RMAFileTransferServerMBean, MBeanRegistration 
{
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT;

  public static final int DEFAULT_PORT = 10190;
  
  private int port = DEFAULT_PORT;
  private AgentAuthList agentAuthList = null;
  private boolean active;
  private RMIServerSocketFactory socketFactory = null;
  private ServerSocket listenersocket;
  private RMAFileTransferServerListener listener = null;
  private FileChecksumManager checksumMgr = null;
  
  private Thread listenerThread = null;
  
  private static Log log = LogFactory.getLog(RMAFileTransferServer.class);
  

  
  /**
   * @param authList agent authentication list handed to each session
   * @param socketFactory factory for the server socket; an SSL factory is used if null
   */
  public RMAFileTransferServer(AgentAuthList authList, RMIServerSocketFactory socketFactory) {
    agentAuthList = authList;
    
    if (socketFactory == null) {
      // SSL is the default when no factory is supplied; the two numbers are passed to
      // RMASocketFactory unchanged.
      this.socketFactory = new RMASocketFactory("SSL", 5000, 30000);
    } else {
      this.socketFactory = socketFactory;
    }
  }

  /**
   * @see MBeanRegistration#postDeregister()
   */
  public void postDeregister() {
  }

  /**
   * @see MBeanRegistration#postRegister(Boolean)
   */
  public void postRegister(Boolean registrationDone) {
  }

  /**
   * @see MBeanRegistration#preDeregister()
   */
  public void preDeregister() throws Exception {
    stop();
  }

  /**
   * @see MBeanRegistration#preRegister(MBeanServer, ObjectName)
   */
  public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
       // Registering the MBean starts the server, and preDeregister stops it, so the server's
       // lifetime follows its registration.
       start();
    return name;
  }

  /**
   * @see com.ibm.retail.si.mgmt.xfer.stream.RMAFileTransferServerMBean#isActive()
   */
  public boolean isActive() {
    return active;
  }
  
  
  protected AgentAuthList getAuthList() {
    return agentAuthList;
  }
  
  
  /**
   * @see com.ibm.retail.si.mgmt.xfer.stream.RMAFileTransferServerMBean#start()
   */
  public synchronized void start() 
  throws IOException
  {
    // The flag is set before the socket is created and is cleared again if socket creation
    // fails, so a later start() can retry.
    if (active) 
      throw new IllegalStateException("start() called and server already started");
    
    active = true;
    
    checksumMgr = new FileChecksumManager();
    try {
      listenersocket = socketFactory.createServerSocket(port);
      // The accept timeout lets the listener loop wake every 1.5 seconds to recheck its listening
      // flag.
      listenersocket.setSoTimeout(1500);
    } catch (IOException e) {
      active = false;
      throw e;
    }
    listener = new RMAFileTransferServerListener(this, listenersocket, checksumMgr);
    
    listenerThread = new Thread(listener, "RMAFileTransferServerListener");
    listenerThread.start();
    
    if (log.isTraceEnabled())
      log.trace("RMAFileTransferServer: Created connector server listener, waiting for start");

    // Don't return until the listener is ready.
    while (!listener.isListening()) {
      try {
        wait();
      } catch (InterruptedException x) {
        // OK.
      }
    }

    if (log.isTraceEnabled())
      log.trace("RMAFileTransferServer: Transfer server listener started");
    
    active = true;
    if (log.isInfoEnabled()) log.info("RMAFileTransferServer started");
  }

  /**
   * @see com.ibm.retail.si.mgmt.xfer.stream.RMAFileTransferServerMBean#stop()
   */
  public synchronized void stop() 
  throws IOException
  {
    if (active) {
      active = false;
      
      // this will stop the server
      listener.stop(listenerThread);

      if (log.isInfoEnabled()) log.info("Stopped RMAFileTransferServer");
    }
  }
}

package com.ibm.retail.linux.pos.ui;

import java.io.IOException;

import javax.management.MBeanServerConnection;
import javax.management.NotificationListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides a thread which automatically monitors a connection to the SOXS server.
 */
public class MasterAgentConnectionMonitor implements Runnable
{
  /**
   * Commons Logging instance.
   */
  private static final Log log = LogFactory.getLog(MasterAgentConnectionMonitor.class);

  /**
   * Timeout to limit retries for connection.
   */
  private static final long DEFAULT_TIMEOUT = 125;
  
  /** Max timeout to limit retries for connection*/
  private static final long MAX_TIMEOUT = 30000;

  /**
   * Reference to a SOXS Server connector instance.
   */
  private MasterAgentConnector connector;

  /**
   * Alive state.
   */
  private boolean alive;

  /**
   * Changable timeout value.
   */
  private long timeout;

  /**
   * Constructor.  Creates a new instance and a SOXS Server connector using
   * default protocol and <tt>localhost</tt> (127.0.0.1) address for the
   * SOXS server.
   */
  public MasterAgentConnectionMonitor() 
  {
    // Binds to the loopback address, so only a server on this host is reached.
    this("127.0.0.1");
  }

  /**
   * Constructor.  Creates a new instance and SOXS server connector using the
   * default protocol.
   *
   * @param ipAddress   ip address of soxs server.
   */
  public MasterAgentConnectionMonitor(final String ipAddress)
  {
    // Protocol 0 equals MasterAgentConnector.SOXS_PROTOCOL, which also selects SOXS_PORT.
    this(0, ipAddress);
  }

  /**
   * Constructor.  Creates a new instance and SOXS server connector.
   *
   * @param protocol    One of the class provided \<PROTOCOL\> final constants.
   * @param ipAddress   ip address of soxs server.
   */
  public MasterAgentConnectionMonitor(final int protocol, final String ipAddress)
  {
    // Any protocol other than SOXS_PROTOCOL or RMI_PROTOCOL throws IllegalArgumentException here,
    // so the connector is never null after construction.
    this.connector = new MasterAgentConnector(protocol, ipAddress);
    this.alive = false;
    // Every backoff sequence starts here: 125, 250, 500 ms and so on, doubling up to MAX_TIMEOUT.
    this.timeout = DEFAULT_TIMEOUT;
  }

  /**
   * Adds a unique instance of the specified NotificationListener to the end of
   * the list which manages connection status notifications.
   *
   * @param l the listener instance to be added
   */
  public void addNotificationListener(NotificationListener l)
  {
    // The connector is only assigned in the constructor, so this guard cannot trigger unless that
    // changes.
    if (this.connector == null)
    {
      return;
    }
    this.connector.addNotificationListener(l);
  }

  /**
   * Removes from the list of notification listeners the specified
   * NotificationListener instance.
   *
   * @param l the listener instance to be removed
   */
  public void removeNotificationListener(NotificationListener l)
  {
    if (this.connector == null)
    {
      return;
    }
    this.connector.removeNotificationListener(l);
  }

  /**
   * Returns an MBeanServerConnection object.
   *
   * @return The MBeanServerConnection, otherwise null if an implementating
   * <tt>MasterAgentConnector</TT> could not be created <I>or</I> if no
   * connection has been established.
   * @exception IOException
   */
  public MBeanServerConnection getMBeanServerConnection() 
    throws IOException
  {
    if (this.connector == null)
    {
      return null;
    }
    // Locks the same monitor that connect() and handleNotification() hold, so the returned
    // connection matches the current connected flag.
    synchronized (this.connector)
    {
      return this.connector.getMBeanServerConnection();
    }
  }

  /**
   * Test if connection to the soxs server is established.
   *
   * @return boolean where true == connected.
   */
  public boolean isConnected()
  {
    if (this.connector == null)
    {
      return false;
    }
    // The connector's own isConnected() is synchronized on this same object, so this lock only
    // adds ordering with the other callers.
    synchronized (this.connector)
    {
      return this.connector.isConnected();
    }
  }

  /**
   * Starts the execution of this thread.  Will <b>NOT</b> start the thread
   * if it is already running.
   * @see #stop()
   */
  public void start()
  {
    // The alive check is not atomic with setting it, so two concurrent start() calls can both
    // create a thread.
    if (this.alive)
    {
      if (log.isWarnEnabled())
      {
        log.warn("The MasterAgentConnectionMonitor.start() cannot be called while it is already running.");
      }
      return;
    }

    // Set ready state and start.
    final Thread t = new Thread(this, "MasterAgentConnectionMonitor thread");
    // Set before the thread starts, so the run() loop sees true on its first check and does not
    // exit at once.
    this.alive = true;
    t.start();
  }

  /**
   * Sets the alive state to false and notfies the thread to wake up preparing
   * the thread for a graceful death.  This method is ignored if the thread is
   * not running.
   * @see #start()
   */
  public void stop()
  {
    if (!this.alive)
    {
      return;
    }
    // The monitor lock is needed for notify(), which wakes only the backoff wait in
    // attemptToConnect(); a thread waiting on the connector stays blocked until the next
    // connection notification.
    synchronized (this)
    {
      this.alive = false;
      this.notify();
    }
  }

  /**
   * Causes this thread to wait for a notification from the connector, which
   * is sent when the connection state changes.  If the wait is interrupted,
   * the connection state is checked again by the caller.
   */
  private void waitForNotification()
  {
    try
    {
      if (log.isTraceEnabled())
      {
        log.trace("Waiting for disconnect notification.");
      }

      // Check isConnected() again under the lock, since
      // a notify() sent before this point would not
      // wake the wait.
      synchronized (this.connector)
      {
        // Released by notifyAll() in MasterAgentConnector.handleNotification() on any connection
        // notification; run() then rechecks the state.
        if (this.connector.isConnected())
        {
          this.connector.wait();
        }
      }

      if (log.isTraceEnabled())
      {
        log.trace("Awoke, checking connection state...");
      }
    }
    catch (final InterruptedException e)
    {
      if (log.isInfoEnabled())
      {
        log.info("Interrupted while waiting for disconnect notification.", e);
      }
    }
  }

  /**
   * Makes an attempt to connect and waits for a disconnect event.  If
   * the connection fails, this thread goes to sleep for timeout amount
   * of time and then doubles the timeout up to the maximum value.  If
   * interrupted during the wait for a notification this method will
   * continue to create new connections.
   */
  private void attemptToConnect()
  {
    try
    {
      // On success the flag becomes true only through the OPENED notification, not through this
      // call itself.
      this.connector.connect();

      // Resets the backoff so the next failure sequence starts again at 125 ms.
      this.timeout = DEFAULT_TIMEOUT;
      synchronized (this.connector)
      {
        try
        {
          // Blocks until the connector sees a connection notification. If that arrived before this
          // wait began, the wait ends after MAX_TIMEOUT at the latest.
          this.connector.wait(MAX_TIMEOUT);
        }
        catch (final InterruptedException e)
        {
          if (log.isInfoEnabled())
          {
            log.info("Interrupted while waiting for connector status.");
          }
          // Is it safe to assume here that if the notify() was
          // called then it was because the connection is either
          // closed or fail (and we'll just continue below, as a normal
          // reconnect case would result in.)
        }
      }
    }
    catch (final IOException e)
    {
      try
      {
        if (log.isTraceEnabled())
        {
          log.trace("Connection to ma failed, preparing to wait for " + this.timeout + "ms...", e);
        }

        synchronized (this)
        {
          // Waits on this monitor rather than sleeping, so stop() can cut the backoff short.
          this.wait(this.timeout); 
        }

        this.timeout *= 2;
        // Caps the backoff: 125 doubles to 32000 after eight failures and is clamped to 30000.
        this.timeout = Math.min(this.timeout, MAX_TIMEOUT);

        if (log.isTraceEnabled())
        {
          log.trace("Timeout doubled: " + this.timeout);
        }
      }
      catch (final InterruptedException e1)
      {
        if (log.isInfoEnabled())
        {
          log.info("Interrupted while waiting for reconnect.");
        }
      }
    }
  }

  /**
   * Implements the <tt>java.lang.Runnable</tt> interface and does all the
   * work to for this implementation.
   */
  public void run()
  {
    // Exits only after stop(); an ongoing wait on the connector must end first.
    while (this.alive)
    {
      if (this.connector.isConnected())
      {
        this.waitForNotification();
      }
      else
      {
        this.attemptToConnect();
      }
    }
  }

}

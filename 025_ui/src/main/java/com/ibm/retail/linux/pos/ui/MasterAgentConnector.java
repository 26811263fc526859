package com.ibm.retail.linux.pos.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.management.MBeanServerConnection;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.remote.JMXConnectionNotification;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides a encapsulation of a remote MBeanServerConnection,
 * specifically a connection to a specifically named remote MA process.
 */
public class MasterAgentConnector implements NotificationListener
{
  /**
   * Commons Logging instance.
   */
  private static final Log log = LogFactory.getLog(MasterAgentConnector.class);

  /**
   * The JNDI name for soxs connection.
   */
  public static final String jndiName = "/jndi/ma";

  /**
   * SOXS protocol final.
   */
  public static final int SOXS_PROTOCOL = 0;

  /**
   * Scheme name passed to JMXServiceURL when SOXS_PROTOCOL is chosen.
   */
  private static final String SOXS = "soxs";

  /**
   * SOXS port number.
   */
  public static final int SOXS_PORT = 10149;

  /**
   * RMI protocol final.
   */
  public static final int RMI_PROTOCOL = 1;

  /**
   * Scheme name passed to JMXServiceURL when RMI_PROTOCOL is chosen.
   */
  private static final String RMI = "rmi";

  /**
   * RMI port number.
   */
  public static final int RMI_PORT = 10150;

  /**
   * Reference to the JMX client's connector handle.
   */
  private JMXConnector connector;

  /**
   * Connected state.
   */
  private boolean connected;

  /**
   * Maintains the list of <tt>NotificationListener</tt> implementations.
   */
  private ArrayList notificationList;

  /**
   * Host name for the ma to connect to.
   */
  private String ipAddress;

  /**
   * Protocol.
   */
  private int protocol;

  /**
   * Port number.
   */
  private int port;

  /**
   * Constructor.  Creates a new instance using the SOXS protocol and sets
   * the internal connector to <B>null</B>.
   *
   * @param ipAddress the ipAddress of the soxs server to connect to.
   */
  public MasterAgentConnector(final String ipAddress)
  {
    this(SOXS_PROTOCOL, ipAddress);
  }

  /**
   * Constructor.  Calls <code>(protocol, ipAddress, port)</code> with
   * SOXS_PORT for the SOXS protocol, otherwise RMI_PORT.
   *
   * @param protocol the protocol to use for connecting.
   * @param ipAddress the ipAddress of the soxs server to connect to.
   */
  public MasterAgentConnector(final int protocol, final String ipAddress)
  {
    // Any protocol that is not SOXS gets RMI_PORT; invalid values are then rejected by the next
    // constructor.
    this(protocol, ipAddress, (protocol == SOXS_PROTOCOL) ? SOXS_PORT : RMI_PORT );
  }

  /**
   * Constructor.  Creates a new instance and sets the internal connector
   * to <B>null</B>.
   *
   * @param protocol the protocol to use for connecting.
   * @param ipAddress the ipAddress of the soxs server to connect to.
   * @param port the port to use for connecting.
   */
  public MasterAgentConnector(
    final int protocol, final String ipAddress, final int port
  )
  {
    // Only the two declared protocol constants are accepted.
    if (
      (protocol != RMI_PROTOCOL) && (protocol != SOXS_PROTOCOL)
    )
    {
      throw new IllegalArgumentException(
        "Use the available XXX_PROTOCOL variables of this class."
      );
    }

    this.connected = false;
    this.notificationList =
      new ArrayList(2);

    this.protocol = protocol;
    this.ipAddress = ipAddress;
    this.port = port;
  }

  /**
   * Returns the soxs server connected state.
   *
   * @return boolean where true == soos server connected, otherwise <B>
   * false</b> if not connected or if an internal connector has not been
   * created.
   */
  synchronized public boolean isConnected()
  {
    if (this.connector == null)
    {
      return false;
    }
    // The flag is written only by handleNotification(); connector stays null until the first
    // connect().
    return this.connected;
  }

  /**
   * Adds a unique instance of the specified NotificationListener to the end of
   * the list which manages connection status notifications.
   *
   * @param l the listener instance to be added
   */
  public void addNotificationListener(NotificationListener l)
  {
    synchronized (this.notificationList)
    {
      // Uses equals(), so a listener is registered at most once and duplicates are ignored.
      if (this.notificationList.contains(l))
      {
        if (log.isTraceEnabled())
        {
          log.trace("An instance of this NotificationListener already exists.");
        }
        return;
      }
      this.notificationList.add(l);
    }
  }

  /**
   * Removes from the list of notification listeners the specified
   * NotificationListener instance.
   *
   * @param l the listener instance to be removed
   */
  public void removeNotificationListener(NotificationListener l)
  {
    synchronized (this.notificationList)
    {
      this.notificationList.remove(l);
    }
  }

  /**
   * Attempts to connect to the remote MBeanServer.  It first initializes any
   * protocol specifed JNDI environment and then creates a JMXConnector
   * implementation animating the indicated protocol.
   *
   * <p>NOTE: This method sets an internal client connection fetch timeout of 10
   * seconds, which is used when the client has requested values.</p>
   *
   * @exception IOException connection attempt failed..
   */
  synchronized public void connect() throws IOException
  {
    // The same map serves as environment for both the connector factory and connect().
    Hashtable properties = new Hashtable();

    // Client fetch timeout.
    properties.put("jmx.remote.x.client.fetch.timeout", "10000");

    if (this.protocol == RMI_PROTOCOL)
    {
      properties.put(
        "java.naming.factory.initial",
        "com.sun.jndi.rmi.registry.RegistryContextFactory"
      );

      final StringBuffer url = new StringBuffer();
      url.append("rmi://").append(this.ipAddress).append(":").append(this.port);

      properties.put(
        "java.naming.provider.url", url.toString()
      );
    }
    else if (this.protocol == SOXS_PROTOCOL)
    {
      properties.put("jmx.remote.protocol.provider.pkgs", "mx4j.remote");
    }

    final String stype = (this.protocol == SOXS_PROTOCOL) ? SOXS : RMI;
    // The service URL uses jndiName as its path for both protocols.
    final JMXServiceURL jmxURL =
      new JMXServiceURL(
        stype, this.ipAddress, this.port, jndiName
      );

    if (log.isInfoEnabled())
    {
      log.info(
        new StringBuffer().append("Connecting to ").append(this.ipAddress)
        .append(":").append(this.port).append(jndiName).append(" using: ")
        .append(this.protocol).toString()
      );
    }

    // Create the JMXConnector.
    this.connector =
      JMXConnectorFactory.newJMXConnector(jmxURL, properties);

    // Add this instance as the listener for notifications
    // about connection, which sets the internal connected flag.
    connector.addConnectionNotificationListener(
      this,
      null,
      connector
    );

    // Holds this object's lock during the connect, so an OPENED notification from another thread
    // waits for it to return.
    connector.connect(properties);
  }

  /**
   * Returns an <tt>MBeanServerConnection</tt> representing the animated
   * connection with the remote MA.
   *
   * @return an MBeanServerConnection instance, or null if no internal
   * connector has been created.
   * @exception IOException not connected to the MA.
   */
  synchronized public MBeanServerConnection getMBeanServerConnection()
    throws IOException
  {
    if (this.connector == null)
    {
      return null;
    }

    // Throws instead of returning a connection once the flag has been cleared by FAILED or CLOSED.
    if (!this.connected)
    {
      throw new IOException("Not connected to MA.");
    }

    return this.connector.getMBeanServerConnection();
  }

  /**
   * Sends a notification to each of the Notificationlisteners.
   * @param notification notification to send dispatch.
   */
  protected void fireNotification(Notification notification, Object handback)
  {
    synchronized(this.notificationList)
    {
      // The null test cannot be true here, because the list is created in the constructor and
      // synchronized on just above.
      if
      (
        (this.notificationList == null)
        || this.notificationList.isEmpty()
      )
      {
        return;
      }

      for
      (
        final Iterator i = this.notificationList.iterator();
        i.hasNext();
      )
      {
        final NotificationListener l = (NotificationListener)i.next();
        // Listeners run while the list lock is held, so a listener that adds or removes listeners
        // from another thread blocks until this loop ends.
        l.handleNotification(notification, handback);
      }
    }
  }

  /**
   * Listens for <tt>JMXConnectionNotification</tt> notifications and performs
   * internal work on behalf of the notices.  Any such notification will be
   * sent to each of the notification listeners.
   *
   * @param notification
   * @param handback
   */
  public void handleNotification(Notification notification, Object handback)
  {
    if (notification instanceof JMXConnectionNotification)
    {
      synchronized (this)
      {
        final JMXConnectionNotification n = (JMXConnectionNotification)notification;
        final String type = n.getType();

        if (log.isInfoEnabled())
        {
          log.info(
            new StringBuffer()
              .append("Received JMXConnectionNotification::type=")
              .append(type)
              .toString()
          );
        }

        // Other connection types, for example NOTIFS_LOST, leave the flag unchanged but still wake
        // waiters.
        if (JMXConnectionNotification.OPENED.equals(type))
        {
          this.connected = true;
        }
        else if (JMXConnectionNotification.FAILED.equals(type))
        {
          this.connected = false;
        }
        else if ( JMXConnectionNotification.CLOSED.equals(type))
        {
          this.connected = false;
        }

        // Wake threads waiting on this connector.
        this.notifyAll();
      }

      // Called outside this object's lock, so listeners cannot deadlock with isConnected().
      this.fireNotification(notification, handback);
    }
    else
    {
      if (log.isTraceEnabled())
      {
        log.trace(
          new StringBuffer().append("Received notification: ")
            .append(notification.getType())
            .append(",message=")
            .append(notification.getMessage()).toString()
        );
      }
    }
  }

}

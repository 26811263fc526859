/*
 * Counts and flags JMX notifications for one HTTP session. When bound into a session, it registers
 * with the shared MasterAgentConnector and, if the static connected flag is set, listens on the
 * MBean named by broadcasterId. Each notification it receives raises a per-type count in a sorted
 * map and a running total. Types added through setAlert also set alertFlag and record a message.
 * The static fields broadcasterId, connected, connectionTracker and servletcontext are shared by
 * every instance, while counts and alerts belong to each instance; unbinding from the session
 * reverses the registration.
 */
package com.ibm.retail.si.mgmt.ui.core.status;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.ui.core.MasterAgentConnectionListener;
import com.ibm.retail.si.mgmt.ui.core.MasterAgentConnector;
import com.ibm.retail.si.mgmt.ui.core.MgmtLogger;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NotificationTracker 
implements NotificationListener, HttpSessionBindingListener,
           MasterAgentConnectionListener {

  /**
   * While this sentinel is held, linkToBroadcaster returns false without adding a listener, and
   * valueUnbound skips listener removal.
   */
  static String broadcasterId = "NO_BROADCASTER"; 

  /**
   * Controls whether linkToBroadcaster really calls addNotificationListener, and whether
   * valueBound and valueUnbound touch the broadcaster at all.
   */
  static boolean connected = false;
  /**
   * Must be set before an instance is bound to or unbound from a session, since valueBound and
   * valueUnbound call it without a null check.
   */
  static MasterAgentConnector connectionTracker = null;
  /**
   * Shared context used for linking in connectedToMasterAgent and valueBound, and for finding the
   * MBean server in valueUnbound.
   */
  static ServletContext servletcontext;
  
  /**
   * Set to true by handleNotification when an alert type arrives; only setAlertFlag() clears it
   * again.
   */
  private boolean alertFlag=false;
  /**
   * Notification type strings that count as alerts; as a TreeSet it keeps them ordered and holds
   * each type once.
   */
  private TreeSet alertList = new TreeSet();
  /**
   * Message of the latest alert notification, or its type when that notification has no message.
   */
  private String message="";
  /**
   * Maps a notification type to an Integer count, ordered by type. Code that iterates
   * NotificationListKeys() must synchronize on this map, as Collections.synchronizedSortedMap
   * requires.
   */
  private SortedMap notificationList = Collections.synchronizedSortedMap(new TreeMap());
  /**
   * Counts every notification since the last reset, so it equals the sum of the map's values.
   */
  private int total=0;
  
  private ObjectName notificationControlObjectName = null;
  private MBeanServerConnection mbeanserver=null;
   
  private static Log log = LogFactory.getLog(NotificationTracker.class);

  /**
   * Called on each (re)connection to re-add this listener through the static context; the boolean
   * result is ignored.
   */
  public void connectedToMasterAgent() {
    linkToBroadcaster(getServletContext() );
  }

  /**
   * Counts, alerts and the message are kept across a disconnect.
   */
  public void disconnectedFromMasterAgent() {
    // do nothing
  }

  /**************************************************************************
   * method synchronization to ensure contents of these
   *  critical members are published - i.e. not cached
   **************************************************************************/
  public synchronized String getBroadcasterId() {
    return broadcasterId;
  }
  private synchronized MasterAgentConnector getConnectionTracker() {
    return connectionTracker;
  }
  
  public String getMessage() {
    return message;
  }
  private synchronized ServletContext getServletContext() {
    return servletcontext; }


  public int getTotal() {
    return total;
  }

  

  /**
   * Called by JMX for each notification from the broadcaster; handback is unused, and it is
   * registered as null.
   */
  public void handleNotification( Notification notification, Object handback) {

    // The timestamp is converted only for the debug log.
    Date ts = new Date( notification.getTimeStamp() );

    if( log.isDebugEnabled() )
      log.debug( MgmtLogger.format( "Received: {0}, Message: {1} SeqNumber: {2}, TimeStamp: {3}", new Object[]{
                                                            notification.getType(), notification.getMessage(),
                                                            new Long(notification.getSequenceNumber()), ts.toString() } ) );

    // Counting runs before the alert check, so every notification is counted whether or not its
    // type is an alert.
    inc(notification);
  
    // Alert types must match the notification type string exactly.
    if(alertList.contains(notification.getType())) {
      alertFlag=true;
      if(notification.getMessage()!=null) {
        message=notification.getMessage();
      } else {
        message=notification.getType();
      }
    }

    // Compares exact class names, so the source must be an ObjectName itself for this branch to
    // run.
    if( notification.getSource().getClass().getName().equals(
         "javax.management.ObjectName" ) ) {
      // This local message is only logged; it does not change the message field that getMessage
      // returns.
      String message =  "Notification Source MBean: " +
      ((ObjectName)notification.getSource()).getCanonicalName();
      if( notification.getUserData() != null ){
        if( notification.getUserData().getClass().getName().equals(
            "com.ibm.retail.si.mgmt.MgmtDeviceInfo" ) ) {
          MgmtDeviceInfo devinfo = (MgmtDeviceInfo)notification.getUserData();
          message += "-->MgmtDeviceInfo " +
            "SystemId: (Deprecated, use DeviceId) " +
            ",DeviceType: " + devinfo.getDeviceType() +
            ",MgmtPort: " + devinfo.getMgmtPort() +
            ",MbeanQueryString: " + devinfo.getMbeanQueryString();
          if( log.isDebugEnabled() )
            log.debug( message );
        } else {
          if( log.isDebugEnabled() ) {
            log.debug( "UserData type: " +
              notification.getUserData().getClass().getName() );
            log.debug( message );       
          }
          if( log.isWarnEnabled() )
            log.warn( "Expecting UserData of class type " +
                      "com.ibm.retail.si.mgmt.MgmtDeviceInfo - " +
                      "Unable to log Mgmt-specific data " ); 
        }
      } else {
        if( log.isDebugEnabled() )
          log.debug( message );       
        if( log.isWarnEnabled() )
          log.warn( "Expecting UserData element in Notification object, " +
                    "Unable to extract information " );  
      }
    } else { 
      if( log.isDebugEnabled() )
        log.debug( "Notification Source type: " +
                 notification.getSource().getClass().getName() );
      if( log.isWarnEnabled() )
        log.warn( "Source of Notification should be of " + 
                  "type ObjectName, Unable to extract information" );
    }

  }

  /**
   * Synchronized so that the count and total change together. For example, types A, A, B leave the
   * map as {A=2, B=1} and total at 3.
   */
  private synchronized void inc(Notification notification) {
    if(notificationList.containsKey(notification.getType())) {
      Integer objectInteger = (Integer) notificationList.get(notification.getType());
      int objectInt = objectInteger.intValue();
      // Replaces the old Integer with a new one that is one higher; the stored key is a new String
      // with the same value.
      notificationList.put(new String(notification.getType()), new Integer(++objectInt));
    }else {
      notificationList.put(new String(notification.getType()), new Integer(1));
    }
    this.total++;
  }

  public boolean isAlertFlag() {
    return alertFlag;
  }

  /**
   * Parsing the name comes first, so a MalformedObjectNameException leaves mbeanserver unchanged.
   */
  void init( String notifControlObjectNameId, ServletContext servletcontext)
  throws MalformedObjectNameException {
    notificationControlObjectName = new ObjectName( notifControlObjectNameId );
    mbeanserver = (MBeanServerConnection)servletcontext.getAttribute( "si.mgmt.remote.mbean.server" );
  }

  public synchronized boolean isConnected() {
    return connected;
  }

  /**
   * Returns false when the context has no MBean server attribute, when broadcasterId is still the
   * sentinel, or when a JMX call fails (the failure is logged). It returns true once the
   * broadcaster name parses, even if connected is false and no listener was added.
   */
  public synchronized boolean linkToBroadcaster( ServletContext servletContext ){
    MBeanServerConnection mbsc = 
      (MBeanServerConnection) 
       servletContext.getAttribute( "si.mgmt.remote.mbean.server" );

    if( mbsc != null ) {
      try {
        if( broadcasterId.equals( "NO_BROADCASTER" ) )
          return false;
        ObjectName oname = new ObjectName( broadcasterId );
        if( connected )
          mbsc.addNotificationListener( oname, this, null, null);

        return true;
      } catch( MalformedObjectNameException mone) {
        if(log.isErrorEnabled() ) {
          log.error( "MalformedObjectNameException adding NotificationListener" , mone ) ;
        }
      } catch ( InstanceNotFoundException inf ) {
        if(log.isErrorEnabled() ) {
          log.error( "InstanceNotFoundException adding NotificationListener" , inf ) ;
        }
      } catch (  IOException ioe ) {
        if(log.isErrorEnabled() ) {
          log.error( "IOException adding NotificationListener" , ioe ) ;
        }
      }
    } 
    return false;
  }

  
  /**
   * @return Returns the notificationList.
   */
  public SortedMap NoticationListMap() {
    // Returns the live synchronized map itself, so later inc and reset calls show through to the
    // caller.
    return notificationList;
  }

  public Set NotificationListKeys() {
    // A live view of the map's keys, which changes as new types are counted or the map is reset.
    return notificationList.keySet();
  }

  /**
   * Clears only the counts and total; alertFlag, message and the alert types stay as they were.
   */
  public synchronized void reset() {
    notificationList.clear();
    total=0;
  }

  /**
   * Returns true only when the set changed: adding a type already present, or removing one that is
   * absent, returns false.
   */
  public boolean setAlert(String notificationType, boolean active) {
    if(active) {
      return alertList.add(notificationType);
    } else {
      return alertList.remove(notificationType);
    }
  }

  /**
   * Despite the name, this only clears the flag; the last alert message is kept.
   */
  public void setAlertFlag() {
    this.alertFlag=false;
  }

  

  public void valueBound(HttpSessionBindingEvent event) {

    // Acts only when the bound value is this object itself.
    if( event.getValue().equals( this ) ) {

      // register this object with the ConnectionTracker and add a notification
      // listener to the current broadcaster if connected.  Later connections
      // repeat the same broadcaster linkage through connectedToMasterAgent().

      getConnectionTracker().addMasterAgentConnectionListener(this);
      // Links through the static servletcontext, not the session's context; later reconnections
      // repeat this through connectedToMasterAgent.
      if( isConnected() )
        linkToBroadcaster( servletcontext );  

      try {
        // If this name fails to parse, the error is logged and mbeanserver stays unset.
        init( "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=NotificationControl",
           event.getSession().getServletContext() );
      } catch( MalformedObjectNameException mone) {
        if(log.isErrorEnabled() ) {
          log.error( "MalformedObjectNameException" , mone ) ;
        }
      }
    }
  }

  public void valueUnbound(HttpSessionBindingEvent event) {

    // Acts only when the unbound value is this object itself.
    if( event.getValue().equals( this ) ) {

      // undo valueBound: unregister this object from the ConnectionTracker and
      // remove its notification listener from the current broadcaster if connected.

      getConnectionTracker().removeMasterAgentConnectionListener(this);
      // Removal runs only when a listener could have been added, which needs both the connected
      // flag and a real broadcaster id.
      if( isConnected() && !broadcasterId.equals( "NO_BROADCASTER" ) ) {
        try {
          MBeanServerConnection mbsc = (MBeanServerConnection)
            getServletContext().getAttribute( "si.mgmt.remote.mbean.server" );
          // Any failure here, including a missing MBean server attribute or a listener that was
          // never added, is caught and logged.
          mbsc.removeNotificationListener( new ObjectName( broadcasterId ), this );
        } catch( Exception e ) {
          if(log.isErrorEnabled() ) {
            log.error( "Exception removing NotificationListener" , e ) ;
          }
        }
      }
    }
  }

}

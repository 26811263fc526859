/*
 * Keeps a JMX proxy to the master agent's notification control MBean and gives subclasses a hook
 * that reads through it. initProperties sets the MBean's object name. refreshProperties, given a
 * live MBean server connection, builds the proxy from that name and then calls
 * processNotificationControlStatements. finalizeProperties drops both the name and the proxy.
 * Until initProperties has run, refreshProperties does nothing, so a subclass that skips it never
 * gets a proxy.
 */
package com.ibm.retail.si.mgmt.ui.core.notifications;

import com.ibm.retail.si.mgmt.notifications.MgmtNotificationControlMBean;
import com.ibm.retail.si.mgmt.ui.core.MasterAgentConnection;
import com.ibm.retail.si.mgmt.ui.core.MasterAgentConnector;
import com.ibm.retail.si.mgmt.ui.core.MgmtUIUtils;
import com.ibm.retail.si.mgmt.ui.core.error.MgmtProxyException;
import com.ibm.retail.si.mgmt.ui.core.status.ConnectionEnabler;

import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;

import javax.management.MBeanServerConnection;
import javax.management.MBeanServerInvocationHandler;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class NotificationEnabler extends ConnectionEnabler {

  private ObjectName mgmtNotificationControlObjectName;
  private MgmtNotificationControlMBean notificationControlProxy;

  private static Log log = LogFactory.getLog( NotificationEnabler.class );

  public NotificationEnabler() {
    this.mgmtNotificationControlObjectName = null;
    this.notificationControlProxy          = null;
  }

  /**
   * Subclasses read through getNotificationControlProxy here, and it runs only right after
   * refreshProperties has rebuilt the proxy.
   */
  abstract void processNotificationControlStatements() throws MalformedObjectNameException;

  protected void initProperties() throws MalformedObjectNameException {
    this.mgmtNotificationControlObjectName = new ObjectName( "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=NotificationControl" );
  }

  protected void finalizeProperties() {
    this.mgmtNotificationControlObjectName = null;
    this.notificationControlProxy          = null;
  }


  /**
   * This is null before the first refreshProperties that has an object name set, and it is null
   * again after finalizeProperties.
   */
  MgmtNotificationControlMBean getNotificationControlProxy() {
    return notificationControlProxy;
  }


  protected void refreshProperties( MBeanServerConnection mbsc, MasterAgentConnection maconn, MasterAgentConnector connector ) throws MalformedObjectNameException, IOException, MgmtProxyException {
    if ( this.mgmtNotificationControlObjectName != null ) {
      notificationControlProxy = MBeanServerInvocationHandler.newProxyInstance( mbsc, MgmtUIUtils.findMBean( mbsc, mgmtNotificationControlObjectName.toString() ), MgmtNotificationControlMBean.class, true);
      try {
        // Proxy calls that fail with a checked exception the interface does not declare arrive
        // wrapped. An IOException cause is rethrown so the caller sees a connection failure. Any
        // other cause is logged, and the method returns without the success log line.
        this.processNotificationControlStatements();
      } catch (UndeclaredThrowableException ute) {
        Throwable root = ute.getUndeclaredThrowable();
        if ( root instanceof java.io.IOException ) {
          throw (java.io.IOException)root;
        } else {
          if (log.isInfoEnabled()) {
            log.info("STATUS_BAR: NotificationTracker: UndeclaredThrowableException caught updating notification statistics, root cause:",root);
          }
          return;
        }
      }
      if (log.isDebugEnabled()) {
        log.debug("STATUS_BAR: NotificationTracker: proxy processing successful");
      }
    }
  }
}

/*
 * Struts action servlet that, after the usual Struts startup, configures log4j from an optional
 * init parameter and starts a monitor for the master agent connection on the loopback address. The
 * monitor is published in the servlet context under MasterAgentConnectionMonitor, where BaseAction
 * fetches it for JMX calls, and this servlet is registered to receive its notifications.
 */
package com.ibm.retail.linux.pos.ui;

import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.remote.JMXConnectionNotification;
import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.PropertyConfigurator;
import org.apache.struts.action.ActionServlet;

public class IRESConfigurationServlet 
extends ActionServlet 
implements NotificationListener, UIConstants
{
	private static final Log LOG = LogFactory.getLog(IRESConfigurationServlet.iresConfigurationServletClass == null ? (IRESConfigurationServlet.iresConfigurationServletClass = classForName("com.ibm.retail.linux.pos.ui.IRESConfigurationServlet")) : IRESConfigurationServlet.iresConfigurationServletClass);

  @Override
  public void init() throws ServletException{

    super.init();

	//configure the log4j properties
	    String file = getServletConfig().getInitParameter("log4j-init");
	    if (file != null )
	    {
			// The log4j-init value is a path relative to the web application root; without it,
			// log4j is left as it is.
			String prefix =  getServletContext().getRealPath("/");
    			PropertyConfigurator.configure(prefix+file);
	    }
    initMasterAgentConnection();
  }

  private void initMasterAgentConnection()
  {
    MasterAgentConnectionMonitor maMonitor = new MasterAgentConnectionMonitor(1, "127.0.0.1");
    getServletContext().setAttribute("MasterAgentConnectionMonitor", maMonitor);
    // The listener is added before start so notifications from the first connection attempt are
    // not missed.
    maMonitor.addNotificationListener(this);
    maMonitor.start();
  }

    
  public void handleNotification(Notification notification, Object handback)
  {
    // Only JMX connection notifications are considered; all others are dropped.
    if (!(notification instanceof JMXConnectionNotification))
    	return;
    
    JMXConnectionNotification jmxNotif = (JMXConnectionNotification)notification;
    String notificationType = jmxNotif.getType();
    
    if ((JMXConnectionNotification.CLOSED.equals(notificationType)) ||
        (JMXConnectionNotification.FAILED.equals(notificationType)))
    {
    }
    else if (JMXConnectionNotification.OPENED.equals(notificationType))
    {
    }
  }
  
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  static Class iresConfigurationServletClass;
}

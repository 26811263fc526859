/*
 * Struts action behind the status bar and its notification filter links. execute first marks
 * whether the session's navigation tree still needs updating. It then rebuilds the session's
 * notification filter from the "filter" request parameter. With no parameter it refreshes the
 * store status and forwards to "show"; otherwise it forwards to "notifications.view".
 * updateStoreStatus creates a context-wide NotificationControl on first use, reads the connection
 * objects from servlet context attributes, and refreshes the StoreStatus held by this action.
 */
package com.ibm.retail.si.mgmt.ui.core.status;

import com.ibm.retail.si.mgmt.ui.core.MasterAgentConnection;
import com.ibm.retail.si.mgmt.ui.core.MasterAgentConnector;
import com.ibm.retail.si.mgmt.ui.core.MgmtBaseAction;
import com.ibm.retail.si.mgmt.ui.core.error.MgmtProxyException;
import com.ibm.retail.si.mgmt.ui.core.navigation.NavigationRoot;
import com.ibm.retail.si.mgmt.ui.core.navigation.NavigationTreeWrapper;
import com.ibm.retail.si.mgmt.ui.core.notifications.NotificationControl;
import com.ibm.retail.si.mgmt.ui.core.notifications.NotificationFilter;

import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.ModuleException;

public class StatusAction extends MgmtBaseAction {
  
  /**
   * constant representing the request parameter that specifies the filter group to filter on,
   * 1 to 4 select the serious, warning, info and debug groups
   */
  
  private static final String FILTER_GROUP_PARAMETER = "filter";
  
  /**
   * Any other non-null value leaves the filter empty but still forwards to "notifications.view".
   */
  private static final String FILTER_SERIOUS = "1";
  private static final String FILTER_WARNING = "2";
  private static final String FILTER_INFO = "3";
  private static final String FILTER_DEBUG = "4";


  /**
   * Struts 1 normally reuses one Action instance across requests, so this StoreStatus is shared by
   * every session served by this action.
   */
  private StoreStatus storeStatus = new StoreStatus();
  
  private static Log log = LogFactory.getLog(StatusAction.class);
  
  public ActionForward execute(
    ActionMapping mapping, 
    ActionForm form,
    HttpServletRequest request, 
    HttpServletResponse response)
    throws Exception {
    
    NavigationTreeWrapper wrapper = (NavigationTreeWrapper) request.getSession().getAttribute("si.mgmt.user.nav.tree");
    // Sets the update marker only when a tree wrapper exists and is not yet updated; in every
    // other case the marker is removed.
    if ( wrapper != null && !wrapper.isUpdated() ) {
      request.getSession().setAttribute("si.mgmt.user.nav.update", "1");
    } else {
      request.getSession().removeAttribute("si.mgmt.user.nav.update");      
    }
    
    String fgroup = request.getParameter(FILTER_GROUP_PARAMETER);
    // Runs on every request, so even a plain status refresh with no parameter clears the filters
    // and sets them to shown.
    setupFilters(request, fgroup);
    
    if ( fgroup == null ) {
      updateStoreStatus(request);
      return mapping.findForward("show");
    } else {
      return mapping.findForward("notifications.view");
    }
  }

  private void setupFilters(HttpServletRequest request, String fgroup) throws MalformedObjectNameException {
    NotificationFilter filter = (NotificationFilter) request.getSession().getAttribute("si.mgmt.current.notification.filter");
    // The filter is created lazily, once per session, and kept as a session attribute.
    if ( filter == null ) {
      filter = new NotificationFilter(request.getSession());
      request.getSession().setAttribute("si.mgmt.current.notification.filter", filter);
    }
    
    // Clearing first ensures that only the one group selected by this request is applied.
    filter.clearFilters();
    filter.setFilterShown(true);
    
    if ( FILTER_SERIOUS.equals(fgroup) ) {
      filter.addFilters(NotificationControl.MOST_SERIOUS_FILTER);
    } else if ( FILTER_WARNING.equals(fgroup) ) {
      filter.addFilters(NotificationControl.POTENTIAL_PROBLEM_FILTER);      
    } else if ( FILTER_INFO.equals(fgroup) ) {
      filter.addFilters(NotificationControl.INFORMATION_FILTER);
    } else if ( FILTER_DEBUG.equals(fgroup) ) {
      filter.addFilters(NotificationControl.PROBLEM_DETERMINATION_FILTER);
    } 
    
  }

  private void updateStoreStatus(HttpServletRequest request) 
  throws ModuleException, MalformedObjectNameException, MgmtProxyException {

    NotificationControl nc = 
      (NotificationControl) request.getSession().getServletContext().getAttribute("si.mgmt.notification.counter" );    
    // The counter component is added to storeStatus only on the request that creates nc; later
    // requests find it in the context and skip the add.
    if ( nc == null ) {
      nc = new NotificationControl( request.getSession() );
      request.getSession().getServletContext().setAttribute("si.mgmt.notification.counter", nc );
      storeStatus.addComponent(nc.getNotificationCounter());
    }

    MasterAgentConnection maconn = (MasterAgentConnection) request.getSession().getServletContext().getAttribute( "si.mgmt.ma.connection.key" );
    MBeanServerConnection mbsc = 
        (MBeanServerConnection)request.getSession().getServletContext().getAttribute( "si.mgmt.remote.mbean.server" );
    MasterAgentConnector maconnector = 
        (MasterAgentConnector)request.getSession().getServletContext().getAttribute( "si.mgmt.ma.connector.key" );
    // Each missing attribute disables the status components and logs a warning, but processing
    // goes on to the final refresh.
    if (maconn == null) {
      storeStatus.disable();
      if(log.isWarnEnabled()) 
        log.warn("STATUS_BAR: MasterAgentConnection attribute not available," +
                       "status components disabled");          
    }  else {
      NavigationRoot nroot =
           (NavigationRoot) request.getSession().getServletContext().getAttribute("si.mgmt.nav.tree" );

      if ( nroot == null ) {
         storeStatus.disable();
        if(log.isWarnEnabled()) { 
          log.warn("STATUS_BAR: NavigationRoot attribute not available," +
                         "status components disabled");          
        }
      } else {
        // Online counters are added on every request where a navigation root exists, before the
        // mbsc check.
        storeStatus.addComponent(nroot.getOnlineCounters());
        if (mbsc == null){
          storeStatus.disable();
          if(log.isWarnEnabled()) 
            log.warn("STATUS_BAR:  MBeanServerConnection attribute not available,"+
                           "status components disabled");;          
        }
      }
    } 
    // Runs on every path, including after a disable, and passes mbsc, maconn and maconnector even
    // when some of them are null.
    storeStatus.refreshProperties(mbsc, maconn, maconnector);

  }
}

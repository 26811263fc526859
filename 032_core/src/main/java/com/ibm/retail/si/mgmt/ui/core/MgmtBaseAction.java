/*
 * Base class for the console's Struts actions, giving them the state that MgmtActionServlet and
 * its per-user setup maintain. The MBean server connection and navigation root come from the
 * servlet context; the current MBean, current plugin and navigation wrapper come from the user's
 * session. Subclasses can check isConnected, return the "disconnected" forward, or call
 * failMAConnection to ask the connector to reconnect.
 */
package com.ibm.retail.si.mgmt.ui.core;

import com.ibm.retail.si.mgmt.ui.core.mbean.MBeanWrapper;
import com.ibm.retail.si.mgmt.ui.core.navigation.NavigationRoot;
import com.ibm.retail.si.mgmt.ui.core.navigation.NavigationTreeWrapper;
import com.ibm.retail.si.mgmt.ui.core.plugins.Plugin;
import com.ibm.retail.si.mgmt.ui.core.plugins.PluginManager;

import javax.management.MBeanServerConnection;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * A Base Action to hold common behvior for the Mgmt application.
 * 
 * 
 */
public abstract class MgmtBaseAction extends Action 
{
    private static Log log = LogFactory.getLog(MgmtBaseAction.class);


    /* get the currenlt active mbean from session. */
    protected MBeanWrapper getCurrentMBean(HttpServletRequest request)
    {
        // request.getSession() creates a session when none exists. Any value that is not an
        // MBeanWrapper, including null after a disconnect has removed the key, yields null.
        Object obj = request.getSession().getAttribute("si.mgmt.current.mbean"); 
        if (obj instanceof MBeanWrapper)
        {
        	return (MBeanWrapper) obj;
        }
        else
        {
            if (log.isDebugEnabled()) 
                log.debug(MgmtLogger.format("No current mbean: session={0}", request.getSession().getId()));
        }
        
        return null; 
    }
    
   
	/**
	 * Returns the servlet's own flag, which the connection callbacks and each request update.
	 */
	protected boolean isConnected()
	{
		return getMgmtServlet().isConnected();
	}
	
	/**
	 * The action mapping must define a forward named "disconnected".
	 */
	protected ActionForward fowardToDisconnected(ActionMapping mapping)
	{
		return mapping.findForward("disconnected");
	}
	
	/**
	 * Null until the servlet has built a navigation tree successfully.
	 */
	protected NavigationRoot getNavigationRoot()
	{
	    return (NavigationRoot) getServlet().
                                    getServletContext().
                                        getAttribute("si.mgmt.nav.tree");
	}
	
    /**
     * Null while disconnected, because the disconnect callback removes this context entry.
     */
    protected MBeanServerConnection getMBeanServerConnection()
    {
        return (MBeanServerConnection) getServlet().
                                            getServletContext().
                                                getAttribute("si.mgmt.remote.mbean.server");
    }
    
    /**
     * Sets the curr active MBead that we are going to use for MgmtActon
     * @param request
     * @param mbean
     */
    protected void setCurrentMBean(HttpServletRequest request, MBeanWrapper mbean)
    {
        request.getSession().setAttribute("si.mgmt.current.mbean", mbean);
    }
    
    /**
     * Uses the PluginManager's static accessor rather than a field of the servlet.
     */
    protected PluginManager getPluginManager()
    {
    	return PluginManager.getPluginManager();
    }
    
    /* get the currenlt active plugin from session. */
    protected Plugin getCurrentPlugin(HttpServletRequest request)
    {
    	return (Plugin)request.getSession().getAttribute("si.mgmt.current.plugin");
    }
    
    /**
     * Stores the currently active plugin in the session.
     * @param request
     * @param plugin
     */
    protected void setCurrentPlugin(HttpServletRequest request, Plugin plugin)
    {
    	request.getSession().setAttribute("si.mgmt.current.plugin", plugin);
    }
    
    protected NavigationTreeWrapper getNavigationTreeWrapper(HttpServletRequest request)
    {
        return (NavigationTreeWrapper) request.getSession().getAttribute("si.mgmt.user.nav.tree");
    }
    
    /**
     * Assumes the Struts controller is a MgmtActionServlet; any other servlet makes this cast
     * throw.
     */
    protected MgmtActionServlet getMgmtServlet()
    {
    	return (MgmtActionServlet) super.getServlet();
    }
    
    /**
     * Does nothing when there is no servlet or no published connector. Otherwise it asks the
     * connector to reconnect, whose callbacks then update the servlet's state.
     */
    protected void failMAConnection()
    {
    	if (getMgmtServlet() != null)
    	{
    		ServletContext context = getMgmtServlet().getServletContext();
    		if (context.getAttribute("si.mgmt.ma.connector.key") != null)
    		{
    			MasterAgentConnector connector = (MasterAgentConnector) context.getAttribute("si.mgmt.ma.connector.key");
    			connector.reconnect();
    		}
    	}
    }
        
}

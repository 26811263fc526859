package com.ibm.retail.si.mgmt.ui.core.navigation;

import com.ibm.retail.si.mgmt.ui.core.MgmtActionServlet;
import com.ibm.retail.si.mgmt.ui.core.MgmtBaseAction;
import com.ibm.retail.si.mgmt.ui.core.MgmtLogger;
import com.ibm.retail.si.mgmt.ui.core.mbean.MBeanWrapper;
import com.ibm.retail.si.mgmt.ui.core.mbean.MBeanWrapperRepository;
import com.ibm.retail.si.mgmt.ui.core.plugins.NavigationExtension;
import com.ibm.retail.si.mgmt.ui.core.plugins.Plugin;

import javax.management.ObjectName;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The NavigationAction handles the expand, collapse, show, refresh
 * and remove requests of the navigation tree.
 */
public class NavigationAction extends MgmtBaseAction
{

	public static final String EXPAND_PARAM_KEY = "expand";
	public static final String COLLAPSE_PARAM_KEY = "collapse";
	public static final String SHOW_PARAM_KEY = "show";
	public static final String REFRESH_PARAM_KEY = "refresh";
	public static final String REMOVE_PARAM_KEY = "remove";
	
	static Class navigationActionClass;
	/**
	 * The class is looked up by name once and cached in navigationActionClass; a missing class
	 * surfaces as NoClassDefFoundError from classForName.
	 */
	private static Log log = LogFactory.getLog(navigationActionClass == null ? (navigationActionClass = classForName("com.ibm.retail.si.mgmt.ui.core.navigation.NavigationAction")) : navigationActionClass);

	/**
	 * Handles one navigation request; only users in the Guest role get tree handling, everyone
	 * else is sent to the "blank" forward.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response)
		throws Exception
	{
		if (log.isDebugEnabled())
			log.debug("Executing NavigationAction...");
		
		if ( request.isUserInRole("Guest") )
		{
			MgmtActionServlet servlet = (MgmtActionServlet) getServlet();
			
			//
			// Get any request params
			//
			String expand = request.getParameter(EXPAND_PARAM_KEY);
			String collapse = request.getParameter(COLLAPSE_PARAM_KEY);
			String show = request.getParameter(SHOW_PARAM_KEY);
			String remove = request.getParameter(REMOVE_PARAM_KEY);
			// Refresh carries no value; the mere presence of the parameter, even empty, triggers
			// it.
			boolean refresh = request.getParameter(REFRESH_PARAM_KEY) != null;
	
			//
			// Expand or Collapse request.
			//
			if (expand != null || collapse != null)
			{	
				
				//
				// Determine what to expand or collapse. Default to collapse.
				//
				String hash = (expand != null) ? expand: collapse;
				if (log.isDebugEnabled())
					log.debug(MgmtLogger.format("Expand/Collapse node: {0}", hash));
	
				//
				// Get the navigation tree wrapper, set the expanded state of the 
				// node and then update the list of displayed items unless the 
				// displayed items has already been updated.
				//
				NavigationTreeWrapper navTree = getNavigationTreeWrapper(request);
				navTree.setExpanded(hash, expand != null);
				// The displayed list is rebuilt only if the tree has not already been updated, so
				// an expand after an update does not rebuild it twice.
				if ( ! navTree.isUpdated() )
				{
					navTree.updateDisplayed(request.getSession());
				}
			}
			//
			// Show request
			//
			else if (show != null)
				return show(mapping, request, show);
			
			//
			// Refresh request, just refresh the navigation tree displayed.
			//
			else if (refresh)
			{
				NavigationTreeWrapper navTree = getNavigationTreeWrapper(request);
				navTree.updateDisplayed(request.getSession());
			}
			//
			// Remove request, just refresh the navigation tree displayed minus the one being removed.
			//
			else if (remove != null)
			{
				NavigationTreeWrapper navTree = getNavigationTreeWrapper(request);
				navTree.removeDisplayed(remove);
			}
			//
			// Not an Expand/Collapse or Show
			//
			else
			{
				if (log.isDebugEnabled())
					log.debug("Not Expand/Collapse or show command. Passing through NavigationAction.");
			}
			
			// processedByPlugin is always false here, so the navigation extension runs for every
			// non-show Guest request, including pass-through ones.
			boolean processedByPlugin = false;
			if (!processedByPlugin)
			{
				Plugin plugin = getNavigationExention();
				if (plugin != null)
				{
					plugin.execute(form, request, response);
				}
			}

			// A null forward means the response is left to the plugin or the caller; no Struts
			// forward is followed.
			return null;
		}
		else
		{
			return mapping.findForward("blank");
		}
	}

	/**
	 * Do whatever is required to show the MBean for the hash
	 * @param mapping the ActionMapping
	 * @param request the HttpServletRequest
	 * @param hash the ID of the TreeNode to show
	 * @return the forward to the MBean display or offline page,
	 * or the blank forward if no node matches the hash
	 */
	private ActionForward show(ActionMapping mapping, 
		HttpServletRequest request, 
		String hash)
	{
		//
		// Get the NavigationTreeNode from the NavigationRoot for the hash value
		//
		NavigationTreeNode treeNode = null;
		NavigationRoot navRoot = getNavigationRoot();
		// An unknown or stale hash yields null and leads to the "blank" forward below.
		treeNode = navRoot.findChildByHash(hash);
		
		if (treeNode == null)
		{
			if (log.isWarnEnabled())
				log.warn(MgmtLogger.format("Show: No Node found! Node: {0}", hash), new Exception());
			return mapping.findForward("blank");
		}
		else
		{
			if (log.isDebugEnabled())
			{
				log.debug(MgmtLogger.format("Show node: {0}", treeNode.getName()));
			}
		}
		
		
		ObjectName mbeanName = treeNode.getObjectName();
		
		MBeanWrapper mBeanWrapper = getCurrentMBean(request);
		// The current MBean is reused only when it names the same ObjectName; otherwise the
		// repository is consulted, and a wrapper is created only if it holds none.
		if ( mBeanWrapper == null || !mBeanWrapper.getObjectName().equals(mbeanName) )
		{	
			mBeanWrapper = MBeanWrapperRepository.getInstance().getMBean(mbeanName);
			if (mBeanWrapper == null)
			{
				mBeanWrapper = MBeanWrapperRepository.getInstance().createMBeanWrapper(
						mbeanName,
						getMBeanServerConnection());
				if (log.isDebugEnabled())
				{
					log.debug(MgmtLogger.format("Created MBeanWrapper for {0}", mbeanName));
				}
			}
			setCurrentMBean(request, mBeanWrapper);
		}
		else
			mBeanWrapper.setLastAccessed(System.currentTimeMillis());
		
		// A null wrapper still goes to the display page rather than the offline page.
		if ( mBeanWrapper==null || mBeanWrapper.isOnline() )
			return mapping.findForward("mbean.display");
		else
			return mapping.findForward("mbean.offline");
	}
	
	private NavigationExtension getNavigationExention()
	{
		return getPluginManager().getNavigationExtension();
	}
	
	/**
	 * Wraps the checked ClassNotFoundException as an Error so it can be used in a static field
	 * initializer.
	 */
	static Class classForName(String clazz)
	{
		try
		{
			return Class.forName(clazz);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

/*
 * Abstract base for the module's Struts actions. Struts calls the final execute, which hands the
 * request straight to the subclass's executeAction, and the helpers here give subclasses shared
 * access to session state, locales, message bundles and the JMX connection. The form path, tag
 * name, last body action and last request URI are paired setters and getters over session
 * attributes; each setter removes its attribute on null and otherwise registers the name with the
 * session's SessionUnloadManager before storing. The JMX connection comes from the monitor that
 * IRESConfigurationServlet puts in the servlet context, and the handle methods turn connection and
 * MBean failures into named forwards.
 */
package com.ibm.retail.linux.pos.ui;

import com.ibm.retail.linux.pos.ui.data.SessionUnloadManager;
import com.ibm.retail.linux.pos.ui.list.ListBean;
import com.ibm.retail.linux.pos.ui.rma.RMAConnectionManager;
import com.ibm.retail.linux.pos.ui.user.User;

import java.io.IOException;
import java.util.Locale;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public abstract class BaseAction 
extends Action 
implements UIConstants, ActionParameterConstants, SessionAttributeConstants
{
  /**
   * The Class object for the logger is looked up once through classForName and kept in
   * baseActionClass; a missing class surfaces as NoClassDefFoundError during class initialization.
   */
  private static final Log LOG = LogFactory.getLog(BaseAction.baseActionClass == null ? (BaseAction.baseActionClass = classForName("com.ibm.retail.linux.pos.ui.BaseAction")) : BaseAction.baseActionClass);

  /**
   * Subclasses put their request handling here; it is reached only through execute, which cannot
   * be overridden.
   */
  public abstract ActionForward executeAction(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception;
    
  public final ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    return executeAction(mapping, form, request, response);
  }

  protected Locale getLocale(HttpServletRequest request)
  {
    // The User that ConfigurationRequestProcessor stores for each session holds the locale last
    // synced from the request, so it is preferred; before that user exists the Struts request
    // locale is used, which is null when that attribute is unset.
    User user = (User)request.getSession().getAttribute("ires.user.name");
	if (user == null) {
	  return (Locale)request.getAttribute("org.apache.struts.action.LOCALE");
	}
	else {
      return user.getLocale();
	}
  }

  protected void setHelpPath(HttpServletRequest request,ActionMapping mapping)
	{
		request.getSession().setAttribute("Help.path",mapping.getPath());
	}
  
	/**
	 * Any name other than the two characteristics files, including null, yields
	 * fileSystemCharacteristics; equals is called on the literal, so null input is accepted.
	 */
	protected String getTerminalRoleAttributeNameByConfigurationName(String configurationName) {

		/**
		 * Translates the configuration name to the terminal role attribute name.
		 */
		if ("DeviceCharacteristicsFile".equals(configurationName))
			return "deviceCharacteristics";

		if ("DisplayCharacteristicsFile".equals(configurationName))
			return "displayCharacteristics";

		return "fileSystemCharacteristics";
	}

	
  /**
   * helps to replace the dynamic message key, with the value from 
   * the resource bundle key
   * @param req used to get the user's locale
   * @param bundleName the bundle context name;
   * @param dynKey is the dynamic key
   * @param args arguments to the message format, if any
   */  
   
   public String getDynamicMessageResource(HttpServletRequest req, String bundleName, String dynKey, Object[] args)
   {
    // Two lookups: dynKey is first resolved in the bundle to get the real key, which is then
    // formatted with args, so if dynKey maps to msg.saved the result is the msg.saved text with
    // args filled in. The locale is the session's Struts locale, not the User's.
    MessageResources messages = (MessageResources) getServlet().getServletContext().getAttribute(bundleName);
 	Locale locale = (Locale) req.getSession().getAttribute("org.apache.struts.action.LOCALE");
    String key = messages.getMessage(locale, dynKey);
    return messages.getMessage(locale, key, args);
   }

	/**
	 * Gets the message resource for the selected configuration and the user's
	 * session.
	 */
	public String getMessageResource(HttpServletRequest request, String configurationName, String key, Object[] args) {

		MessageResources messages = (MessageResources) getServlet()
				.getServletContext().getAttribute(configurationName);

		Locale locale = (Locale) request.getSession().getAttribute(
				"org.apache.struts.action.LOCALE");
		
		return messages.getMessage(locale, key, args);
	}
	
	/**
	 * Gets the message resource for the selected configuration and the user's
	 * locale.
	 */
	public String getMessageResource(HttpServletRequest request, String key, Object[] args) {

		// The bundle follows the configuration held by the request's ListBean, falling back to the
		// application bundle; unlike the overload above, the locale comes from getLocale, so the
		// User's locale wins.
		String configurationName = ListBean.getListBean(request).getConfigurationName();
		if (configurationName == null) {
			configurationName = "application";
		}
		
		MessageResources messages = (MessageResources) getServlet()
				.getServletContext().getAttribute(configurationName);

		Locale locale = getLocale(request);
		
		return messages.getMessage(locale, key, args);
	}

  public String getFormPath(HttpServletRequest request)
  {
    return (String)request.getSession().getAttribute("DataViewAction.formPath");
  }

  public ActionMapping getLastBodyAction(HttpServletRequest request)
  {
    return (ActionMapping)request.getSession().getAttribute("last.body.action");
  }

  public String getLastRequestURI(HttpServletRequest request)
  {
    return (String)request.getSession().getAttribute("last.request.uri");
  }
  
  public MBeanServerConnection getMBeanServerConnection()
  throws IOException
  {
    // An IOException from the monitor propagates, and callers can map it to a forward with
    // handleIOException.
    return getMasterAgentConnectionMonitor().getMBeanServerConnection();
  }

  public MasterAgentConnectionMonitor getMasterAgentConnectionMonitor()
  {
    // Null until IRESConfigurationServlet.init has stored the monitor under this key.
    return (MasterAgentConnectionMonitor)getServlet().getServletContext().getAttribute("MasterAgentConnectionMonitor");
  }
  
  public MessageResources getMessageResources(HttpServletRequest request, String configKey) {

	  return (MessageResources)request.getSession().getServletContext().getAttribute(configKey);
  }
  
  public SessionUnloadManager getSessionUnloadManager(HttpServletRequest request)
  {
    // Created lazily on first use and kept in the session, so later calls in the same session
    // return the same manager that the setters below register names with.
    SessionUnloadManager sum = (SessionUnloadManager)request.getSession().getAttribute("SessionUnloadManager");
    if (sum == null)
    {
      sum = new SessionUnloadManager();
      request.getSession().setAttribute("SessionUnloadManager", sum);
    }
    return sum;
  }
 
  
  public String getTagName(HttpServletRequest request)
  {
    return (String)request.getSession().getAttribute("DataViewAction.tagName");
  }

  /**
   * Null clears the attribute; otherwise the name is registered with the SessionUnloadManager
   * before the value is stored. The other three setters follow the same rule.
   */
  protected void setFormPath(HttpServletRequest request, String formPath)
  {
    if (formPath == null)
    {
      request.getSession().removeAttribute("DataViewAction.formPath");
    }
    else
    {
      getSessionUnloadManager(request).addAttribute("DataViewAction.formPath");
      request.getSession().setAttribute("DataViewAction.formPath", formPath);
    }
  }

  protected void setLastBodyAction(HttpServletRequest request, ActionMapping action)
  {
    if (action == null)
    {
      request.getSession().removeAttribute("last.body.action");
    }
    else
    {
      getSessionUnloadManager(request).addAttribute("last.body.action");
      request.getSession().setAttribute("last.body.action", action);
    }
  }

  protected void setLastRequestURI(HttpServletRequest request, String requestURI)
  {
    if (requestURI == null)
    {
      request.getSession().removeAttribute("last.request.uri");
    }
    else
    {
      getSessionUnloadManager(request).addAttribute("last.request.uri");
      request.getSession().setAttribute("last.request.uri", requestURI);
    }
  }
  
  protected void setTagName(HttpServletRequest request, String tagName)
  {
    if (tagName == null)
    {
      request.getSession().removeAttribute("DataViewAction.tagName");
    }
    else
    {
      getSessionUnloadManager(request).addAttribute("DataViewAction.tagName");
      request.getSession().setAttribute("DataViewAction.tagName", tagName);
    }
  }
  
  protected ActionForward handleIOException(ActionMapping mapping, IOException e)
  {
    if (LOG.isInfoEnabled())LOG.info("Connection to RMA failed.",e);
    
		// The forward depends on whether the master agent is up: restart-rma when it is not
		// running, no-master when it is running and the connection still failed.
		boolean running = RMAConnectionManager.isMasterAgentRunning();
		if(!running) {
			return mapping.findForward("restart-rma");
		} else {
			return mapping.findForward("no-master");
		}
  }

  /**
   * Whatever the cause, the exception is logged at info level and the user is sent to the
   * no-master forward.
   */
  protected ActionForward handleMBeanException(ActionMapping mapping, MBeanException e)
  {
    Throwable cause = e.getCause();
    if ((cause instanceof SecurityException) || (cause instanceof IOException))
	{
	}

    if (LOG.isInfoEnabled())LOG.info("RepositoryMBean threw an exception.", e);
    return mapping.findForward("no-master");
  }

  protected ActionForward forwardToNoRepository(ActionMapping mapping, InstanceNotFoundException e)
  {
    // After logging at error level, the user is sent to the errors.repository.not.found forward.
    if (LOG.isErrorEnabled()) LOG.error("Unable to find RepositoryMBean!", e);
    return mapping.findForward("errors.repository.not.found");
  }
  
  /**
   * Wraps ClassNotFoundException in an Error so the static LOG initializer can call it without
   * handling a checked exception.
   */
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
  static Class baseActionClass;
}

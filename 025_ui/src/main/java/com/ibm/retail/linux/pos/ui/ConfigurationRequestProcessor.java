/*
 * Customizes the Struts request pipeline so only one browser session at a time uses the
 * application. processPreprocess runs one request at a time on this instance and checks the
 * session against SessionManager. An invalidated session is redirected to a timeout or
 * forced-logout page, and a second session goes through processSecondUser. A first request gets a
 * User and the new.session request attribute, which processMapping, run later by Struts, reads to
 * route it to /index. processLocale keeps the User's locale in step with the session override or
 * the browser locale, and process and processException turn failures into error pages.
 */
package com.ibm.retail.linux.pos.ui;

import com.ibm.retail.linux.pos.ui.data.SchemaManager;
import com.ibm.retail.linux.pos.ui.user.User;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.RequestProcessor;
import org.apache.struts.config.ForwardConfig;

public class ConfigurationRequestProcessor
extends RequestProcessor
implements UIConstants
{
  private static final Log LOG = LogFactory.getLog(ConfigurationRequestProcessor.configurationRequestProcessorClass == null ? (ConfigurationRequestProcessor.configurationRequestProcessorClass = classForName("com.ibm.retail.linux.pos.ui.ConfigurationRequestProcessor")) : ConfigurationRequestProcessor.configurationRequestProcessorClass);

  @Override
  protected ActionMapping processMapping(HttpServletRequest request, HttpServletResponse response, String path)
  throws IOException
  {
    // Set by processPreprocess on the first request of a session; the requested path is ignored,
    // so every new session starts at the /index action.
    if (request.getAttribute("new.session") != null)
    {
      if (LOG.isTraceEnabled())LOG.trace("Processing first request for new session.");
        
      ActionMapping map = (ActionMapping)moduleConfig.findActionConfig("/index");
      if (LOG.isTraceEnabled())LOG.trace("Fowarding to ActionMapping: path=" + map.getPath());
      return map;
    }
    else
    {
      return super.processMapping(request, response, path);
    }
  }

  protected void processNoCache(HttpServletRequest request, HttpServletResponse response)
  {
    // These headers are added on every request, whatever the module's nocache setting.
    response.addHeader("Cache-Control", "no-cache");
    response.addHeader("Cache-Control", "no-store");
    response.addHeader("Pragma", "no-cache");
  }

  protected ActionForward processException(HttpServletRequest request, HttpServletResponse response, Exception exception, ActionForm form, ActionMapping mapping)
    throws IOException, ServletException
  {
    // Any exception an action throws is logged and sent to the errors.internal forward; configured
    // exception handlers are not consulted because super is not called.
    if (LOG.isErrorEnabled()) LOG.error("", exception);
    return mapping.findForward("errors.internal");
  }

  protected void updateUserLocale(HttpServletRequest request)
  {
    Locale locale = (Locale)request.getAttribute("org.apache.struts.action.LOCALE");
    User user = (User)request.getSession().getAttribute("ires.user.name");
    if (user != null)
    {
      Locale old = user.getLocale();
      // A change, for example from en_US to de_DE, rebuilds all label-value beans for the request
      // so labels follow the new language; the same locale skips the rebuild. A user whose locale
      // is still null counts as changed.
      if (!locale.equals(old))
      {
        SchemaManager.getSchemaManager().createAllLabelValueBeans(request);
      }
      user.setLocale(locale);
    }
  }
  
  protected void processLocale(HttpServletRequest request, HttpServletResponse response) {
	    // A locale stored in the session under IRES_TC_LOCALE overrides the browser's; only the
	    // browser branch sets the UTF-8 content type.
	    Object tcLocale = request.getSession().getAttribute("IRES_TC_LOCALE");
	    if (tcLocale != null) {
	      request.setAttribute("org.apache.struts.action.LOCALE", tcLocale);
	      updateUserLocale(request);
	      return;
	    }
	    Locale locale = request.getLocale();
	    if (locale == null) return;
	    response.setContentType("text/html; charset=UTF-8");
	    request.setAttribute("org.apache.struts.action.LOCALE", locale);
	    updateUserLocale(request);  
	  }
  	  
  public void process(HttpServletRequest request, HttpServletResponse response) 
  throws IOException, ServletException
  {
    try
    {
      super.process(request, response);
    }
    catch(Exception e)
    {
      // Any exception escaping the Struts pipeline is logged, buffered output and headers are
      // cleared, and the internal error page is shown; reset throws IllegalStateException if the
      // response is already committed.
      if (LOG.isErrorEnabled())LOG.error("", e);
      response.reset();
      request.getRequestDispatcher("/pages/errors/internal.jsp").forward(request, response);
    }
  }

  protected void processInvalidSession(HttpSession session, HttpServletResponse response)
  {
    ForwardConfig fwdConfig;
    // A session that SessionManager has marked as forced out by processSecondUser gets the
    // forced.logout page; any other invalid session is treated as a timeout.
    if (SessionManager.getSessionManager().getForcedLogout(session.getId()))
    {
      fwdConfig = this.moduleConfig.findForwardConfig("forced.logout");
      if (LOG.isTraceEnabled())LOG.trace("Session was forced to logout: id=" + session.getId());
    }
    else
    {
      fwdConfig = this.moduleConfig.findForwardConfig("timeout");
      if (LOG.isTraceEnabled())LOG.trace("Session timed out: id=" + session.getId());
    }
    try
    {
      // The id is dropped from SessionManager before redirecting to the context path plus the
      // forward path, for example /app plus /timeout.do.
      SessionManager.getSessionManager().remove(session.getId());

      response.sendRedirect(this.servlet.getServletContext().getContextPath().concat(fwdConfig.getPath()));
    }
    catch (IOException e)
    {
      if (LOG.isErrorEnabled())LOG.error("ConfigurationRequestProcessor: Error sending redirect!", e);
    }
  }

  protected boolean processSecondUser(HttpServletRequest request, HttpServletResponse response, HttpSession session, HttpSession existingSession)
  {
 	    // Called when another session already holds the application; false tells Struts to stop
 	    // after a redirect. If the existing session has a User, the new client is compared with
 	    // it; if not, this new session is invalidated and sent to single.user.
 	    User user = (User)existingSession.getAttribute("ires.user.name");
	    String username = request.getRemoteUser();
	    if(user != null)
	    {
	    		if(session.getAttribute("same.user") == null)
	    		{
	    			//compare the client's credentials with the existing user;
	    			//if all are the same, force the existing session to log out
	    			String name = request.getRemoteUser();
	    		    String userAgent = request.getHeader("User-Agent");
	    		    String addr = request.getRemoteAddr();
	    		    String host = request.getRemoteHost();
	    		    
		    		// Name, user agent, address and host must all match the existing User. Then
		    		// the same client is taken to have come back, the old session is marked as
		    		// forced out, and true lets this request continue without the new-session
		    		// setup or UTF-8 encoding in processPreprocess.
		    		if(user.getName().equals(name) && user.getUserAgent().equals(userAgent) && 
		    			user.getAddress().equals(addr) && user.getHost().equals(host) )
		    		{
		    			//kill last existing session
		    			HttpSession existing = SessionManager.getSessionManager().getValidSession();
	    			if (LOG.isTraceEnabled())LOG.trace("User logged in with same credentials, but with an existing session:" + request.getRemoteUser() + ". Invalidating existing session. id:" + existing.getId());
		    			SessionManager.getSessionManager().setForcedLogout(existing.getId()) ; //no confirmation dialog, new session is replacing the old one.
		    			return true;
		    		}

	    			if (LOG.isTraceEnabled())LOG.trace("Redirecting to same.user page: user="+username);
	    	
	    			try {
	    				try 
	    				{
		    	    		  	// The flag is set only after the redirect succeeds, so if the
		    	    		  	// redirect fails the next request compares credentials again.
		    	    		  	ForwardConfig fwd = this.moduleConfig.findForwardConfig("same.user");
			    	    		String path = request.getContextPath().concat(fwd.getPath());
			    	    		response.sendRedirect(path); //goto confirm form
			    	    		session.setAttribute("same.user","true"); //set flag indicating user redirected
	    				}
	    				catch (IOException e) 
	    				{
	    					if (LOG.isErrorEnabled())LOG.error("ConfigurationRequestProcessor: Error sending redirect!", e);
	    				}
	    			} 
	    			catch (Throwable t) 
	    			{
	    			}
	    			return false; //stop processing, user was sent to same confirm form, till answered.
	    		}
	    		else
	    		{
	    			// The flag shows the client has already seen the confirmation page; clearing
	    			// it means a later request from this session is checked again.
	    			session.removeAttribute("same.user");
	    			return true; //user came back from the same.user page, continue processing
	    		}
	    }

	    try {
	    		try
	    		{
	    			session.invalidate();
	    	    	ForwardConfig fwd = this.moduleConfig.findForwardConfig("single.user");
	    	    	String path = request.getContextPath().concat(fwd.getPath());
	    			response.sendRedirect(path);
	    		}
	    		catch (IOException e) 
	    		{
	    			if (LOG.isErrorEnabled())LOG.error("ConfigurationRequestProcessor: Error sending redirect!", e);
	    		}
	    } catch (Throwable t) {}
	    return false;

  }

  protected boolean processPreprocess(HttpServletRequest request, HttpServletResponse response)
  {
	  
	  // Locking on this processor instance makes the session checks and registration below run for
	  // one request at a time.
	  synchronized(this)
	  {
		  HttpSession session = request.getSession(false);
		  try
		  {
			  //throws IllegalStateException if the session was invalidated
			  session.removeAttribute("httpsessioninvalidationtestkey");
		  }
		  catch ( IllegalStateException ex ) 
		  {
			  if (LOG.isTraceEnabled()) LOG.trace("Invalid Session: id=" + session.getId());
			  processInvalidSession( session, response );
			  return false;
		  }

		  // A valid session id that differs from this one means another session holds the
		  // application; the result of processSecondUser decides whether Struts continues.
		  String validSessionId = SessionManager.getSessionManager().getValidSessionId();
		  if (validSessionId != null && !session.getId().equals(validSessionId))
		  {
			  return processSecondUser(request, response, session, SessionManager.getSessionManager().getValidSession());
		  }
		  Object token = session.getAttribute("ires.user.name");
		  if ( token == null )  //New session, add to map, and mark 'new.session' attribute
		  {
			  if (LOG.isTraceEnabled()) LOG.trace("Joining new session: id=" + session.getId());

			  //Get the client's credentials
			  String name = request.getRemoteUser();
			  // User agent, address and host are stored with the remote user name on the User so
			  // processSecondUser can later tell whether a second session comes from the same
			  // client.
			  String userAgent = request.getHeader("User-Agent");
			  String addr = request.getRemoteAddr();
			  String host = request.getRemoteHost();

			  //Create a new User with the current credentials
			  User user = new User(name);
			  user.setUserAgent(userAgent);
			  user.setAddress(addr);
			  user.setHost(host);
			  if (LOG.isTraceEnabled()) LOG.trace("Joined user: " + name);
			  session.setAttribute("ires.user.name", user);
			  SessionManager.getSessionManager().put(session);
			  // Read by processMapping, which Struts calls after this method, to send the first
			  // request to /index; returning here leaves the UTF-8 encoding unset for this
			  // request.
			  request.setAttribute("new.session", "true");
			  return true;
		  }

	  }
	  
    try
    {
      // This only affects parameters not yet read, so it must come before Struts populates the
      // form; an unsupported encoding is logged and processing continues.
      request.setCharacterEncoding("UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      if (LOG.isErrorEnabled())LOG.error("", e);
    }
    return true;
  }

  protected ActionForward processActionPerform(HttpServletRequest request, HttpServletResponse response, Action action, ActionForm form, ActionMapping mapping)
    throws IOException, ServletException
  {
    return super.processActionPerform(request, response, action, form, mapping);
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
  static Class configurationRequestProcessorClass;
}

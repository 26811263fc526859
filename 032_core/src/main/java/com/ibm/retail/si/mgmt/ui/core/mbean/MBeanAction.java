/*
 * Struts action that serves one selected MBean in the management UI, choosing a handler from the
 * mapping parameter: display its view, apply edited attribute values, list its operations, pick
 * one operation, or invoke it. execute checks the servlet's connection and the current MBean
 * before it dispatches. The apply, actions, invoke and invoked handlers run only for users in the
 * Administrators role; everyone else gets the "user.unauthorized" forward. Rendering goes through
 * the MBeanViewExtension plugin found for the MBean's object name, and those paths return null, so
 * Struts performs no forward afterwards. Session attributes carry the picked operation, its result
 * and its exception from invoke to invoked to the view, and a vanished MBean is routed through
 * mbeanOffline.
 */
package com.ibm.retail.si.mgmt.ui.core.mbean;

import com.ibm.retail.si.mgmt.ui.core.MgmtActionServlet;
import com.ibm.retail.si.mgmt.ui.core.MgmtBaseAction;
import com.ibm.retail.si.mgmt.ui.core.MgmtLogger;
import com.ibm.retail.si.mgmt.ui.core.navigation.NavigationRoot;
import com.ibm.retail.si.mgmt.ui.core.navigation.NavigationTreeWrapper;
import com.ibm.retail.si.mgmt.ui.core.plugins.MBeanViewExtension;

import java.io.IOException;
import java.util.Iterator;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class MBeanAction extends MgmtBaseAction {
	
    private static Log log = LogFactory.getLog( MBeanAction.class );
    
	/**
	 * Writes each changed, writable attribute from the form to the MBean, then redisplays the
	 * view. The outer try catches per-attribute failures, including those thrown by setAttribute,
	 * so one bad attribute does not stop the others: an invalid value adds an error for the user
	 * to correct, and an unknown attribute is only logged.
	 */
	protected ActionForward apply(MBeanWrapper mbean, ActionMapping mapping, MBeanForm form, HttpServletRequest request, HttpServletResponse response) throws ServletException {
        //Ensure that only admins can change the state of mbeans
        if( request.isUserInRole("Administrators")) {
    		// Keys are encoded form keys. MBeanUtils decodes both whether the user changed the
    		// field and the real attribute name, so a key must not be used as a name until it is
    		// decoded.
    		Iterator keys = form.getKeys();
    		
    		ActionErrors errors = new ActionErrors();
    		ActionMessages msgs = new ActionMessages();
    		
    		while(keys.hasNext()) {
    			 String name = keys.next().toString();
    			 Object value = null;
    			 try {
					//check if the user changed this attribute in this MBeanActionForm
					boolean attrChanged = MBeanUtils.decodeAttributeChanged(name);
					// Unchanged fields produce neither a message nor an error.
					if(!attrChanged) {
						if(log.isDebugEnabled()) log.debug("Apply: Attribute: " + name + " did not change");
						continue;
					}
					
					if(log.isDebugEnabled()) log.debug("Apply: Attribute changed: " + name);
						
					//get value
					value = form.getAttribute(name);
					
		    		//verify value != null
		    		if(value == null) {
		    			// The throw happens before the name is decoded, so the catch below logs
		    			// and files this error under the still-encoded key.
		    			throw new InvalidAttributeValueException(); //this will display invalid attribute value message
		    		}
					
		    		//decode attribute name
		    		name = MBeanUtils.decodeAttributeName(name);
		    		
		    		//get original value from MBeanWrapper
		    		MBeanAttribute attribute = mbean.getMBeanAttribute(name);
		    		// The form may carry a name the wrapper does not know. It is skipped with a
		    		// warning and does not count as an error.
		    		if(attribute == null) {
		            if (log.isWarnEnabled()) log.warn(MgmtLogger.format("Attribute {0} is null in mbean {1}",new Object[]{name, mbean.getObjectName()}));	    			
		    			continue;
		    		}
		    		
		    		//apply this attribute if it is writable			
		    		 if(attribute.isWritable()) {
							 if(log.isTraceEnabled()) log.trace(MgmtLogger.format("Setting attribute, name={0}",name));
								 
							 try {
								mbean.setAttribute(name, value);
							} catch (IOException ioe) {
								if(log.isInfoEnabled()) log.info("IOException caught setting attribute: " + name + " failing MA Connection", ioe);
								// After the connection is failed, no "updated" message is
								// recorded for this attribute.
								failMAConnection();
								// After a failed connection no "updated" message is added, and the
								// loop moves on to the next key.
								continue;
							} catch (InstanceNotFoundException e) {
								if(log.isDebugEnabled()) log.debug(MgmtLogger.format("MBean instance not found: {0} Setting MBean to offline", mbean.getObjectName()), e);
								// Returning here drops the remaining keys, and the messages and
								// errors gathered so far are never saved to the request.
								return mbeanOffline(mbean, mapping, request, e);
							}
							 if(log.isDebugEnabled()) log.debug(MgmtLogger.format("Set attribute: {0}={1}",new Object[]{name,value}));
							 ActionMessage msg = new ActionMessage("si.mgmt.ui.core.mbean.attribute.updated");
							 // The message is keyed by the decoded attribute name, so it matches
							 // the field the view shows.
							 msgs.add(name, msg);
		    		 }
		    		 else {
		    		 	// A read-only attribute is silently left alone. The MBeanAttribute
		    		 	// constructor can also clear writability for types the UI cannot edit.
		    		 	if(log.isDebugEnabled()) log.debug(MgmtLogger.format("Attribute {0} is read only.",name));
		    		 }
    			} catch (InvalidAttributeValueException e) {
    	    			if(log.isDebugEnabled()) log.debug(MgmtLogger.format("Invalid Attribute value for attribute: {0}={1}", new Object[] {name, value}),e);
    	    			
    			    //put error on form so user can correct
    			    errors.add(name, new ActionError("si.mgmt.ui.core.mbean.attribute.invalid.value"));
				} catch ( AttributeNotFoundException e ) {
					if (log.isWarnEnabled()) log.warn( MgmtLogger.format( "Attribute [{0}] not found in {1}.", new Object[] {name, mbean.getObjectName()}), e );
				}
    		}
			
			if(msgs.size() > 0)
				saveMessages(request, msgs);
			
    		// Even with errors the same display path runs, so the user sees the form again with
    		// the errors beside the fields.
    		if(errors.size() > 0) {
    	    			if(log.isDebugEnabled()) log.debug(MgmtLogger.format("{0} errors in MBeanAction:apply, redirecting to show errors...", String.valueOf(errors.size())));
    			
    		    //set error message into request object
    		    saveErrors(request, errors);
    		}

			//return display view
			return display(mbean, form, request, response);
        }
        else {
        		return mapping.findForward("user.unauthorized");
        }
	}
    
    /**
     * Delegates to executeView. The null return means Struts does no forward after the plugin
     * runs.
     */
    protected ActionForward display(MBeanWrapper mbean, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws ServletException {
        //forward to View for DynamicAttribute values
    		executeView(mbean, form, request, response);
		return null;
    }
    
    /**
     * getMBeanViewExtension also records the plugin on the request, so the view can reach the real
     * MBeanView and model objects. If no plugin matches, only an error is logged and nothing is
     * rendered.
     */
    protected void executeView(MBeanWrapper mbean, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws ServletException {
    		//so that view can get real MBeanView and model objects
  		MBeanViewExtension view = getMBeanViewExtension(request, mbean.getObjectName());
  		if(view == null) {
    			if(log.isErrorEnabled()) log.error(MgmtLogger.format("No Plugin found to display current mbean: {0}",mbean.getObjectName()));
  		}
  		else {
  			if(log.isTraceEnabled()) log.trace(MgmtLogger.format("{0} plugin executed for {1}",new Object[] {view.getId(),mbean.getObjectName()}));
  			view.execute(form, request, response);
  		}    
    }
    
    /**
     * Checks run in order: servlet connected, current MBean found, MBean online. Only then is the
     * mapping parameter read and dispatched.
     */
    public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Exception {
    		
    	   MgmtActionServlet servlet = (MgmtActionServlet)getServlet();
        if(!servlet.isConnected()) {
            //user has not attached to an MM booted yet
        		return mapping.findForward("disconnected");
        }
    		
    		MBeanWrapper mbean = getCurrentMBean(request);
    		//mbean could be null if error occured while finding it
    		//forward to the welcome page if this is the case
    		if(mbean == null) 
    			return mapping.findForward("welcome");
    		
    		if(!mbean.isOnline()) {
    			// There is no underlying error here. The new Exception is only what mbeanOffline
    			// logs with its warning.
    			return mbeanOffline(mbean, mapping, request, new Exception());
    		}
    			
			// The parameter is stored in the session before dispatch, so every handler's view can
			// read which action is running.
			String action = mapping.getParameter();
				
			//Save the current action in the http session for use in the view.
			request.getSession().setAttribute( "si.mgmt.ui.core.action.param", action );
			
    		//based on the action load the correct view
    		if("si.mgmt.ui.core.param.display".equals(action)) {
				return display(mbean, form, request, response);
    		}
    		else if("si.mgmt.ui.core.param.apply".equals(action)) {
    			// The cast requires the mapping to supply an MBeanForm; any other form type throws
    			// ClassCastException.
    			return apply(mbean, mapping, (MBeanForm)form, request, response);
    		}
    		else if("si.mgmt.ui.core.param.actions".equals(action)) {
    			return actions(mbean, mapping, form, request, response);
    		}
    		else if("si.mgmt.ui.core.param.invoke".equals(action)) {
    			return invoke(mbean, mapping, form, request, response);
    		}
    		else if("si.mgmt.ui.core.param.invoked".equals(action)) {
    			return invoked(mbean, mapping, (MBeanForm)form, request, response);
    		}
    		else if(log.isErrorEnabled()) {
    			log.error(MgmtLogger.format("MBeanAction called with unknown mapping parameter: {0}", action));
    		}
    		return null;
    }
    
    
	protected ActionForward actions(MBeanWrapper mbean, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws ServletException {
		//Ensure that only admins can display actions
		if( request.isUserInRole("Administrators")) {
    			executeView(mbean, form, request, response);
			return null;
		}
		else {
			return mapping.findForward("user.unauthorized");
		}
	}
	
	/**
	 * The plugin is stored as current even when the lookup returns null.
	 */
	protected MBeanViewExtension getMBeanViewExtension( HttpServletRequest request, ObjectName name ) {
		MBeanViewExtension plugin = getPluginManager().getMBeanViewExtension( name ); 
		setCurrentPlugin( request, plugin );
		return plugin;
	}
	
	/**
	 * Records which operation the user picked so the invoke form can show its parameters. For
	 * example, method=2 stores mbean.getAction(2) in the session. A non-numeric value makes
	 * Integer.parseInt throw NumberFormatException out of this method. With no parameter, the
	 * previous selection stays in the session.
	 */
	protected ActionForward invoke(MBeanWrapper mbean, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws ServletException {
		//Ensure that only admins can invoke actions
		if( request.isUserInRole("Administrators")) {
			//Find action to invoke
			String method = request.getParameter("method");
			
			if(method != null) {
				int index = Integer.parseInt(method);
				
				//save current action into session object so it can be used in the form
				request.getSession().setAttribute("si.mgmt.current.action", mbean.getAction(index));
			}
			
			executeView(mbean, form, request, response);
			return null;
		}
		else {
			return mapping.findForward("user.unauthorized");
		}
	}
	
	/**
	 * Runs the operation that invoke stored in the session. If invoke never ran in this session,
	 * action is null and the call below throws.
	 */
	protected ActionForward invoked(MBeanWrapper mbean, ActionMapping mapping, MBeanForm form, HttpServletRequest request, HttpServletResponse response) throws ServletException {
		//Ensure that only admins can invoke actions
		if( request.isUserInRole("Administrators")) {
			MBeanOperation action = (MBeanOperation)request.getSession().getAttribute("si.mgmt.current.action");
	
			// The signature's type names become the params array that MBeanServerConnection.invoke
			// needs to resolve the operation.
			MBeanOperationParameter[] info = action.getSignature();
			
			//collect the parameter type names of the operation signature
			String[] params = new String[info.length];
			for(int i=0; i<params.length; i++) 
				params[i] = info[i].getType();
			
			Object[] args = new Object[params.length];
			
			//form keys are the argument indexes
			Iterator keys = form.getKeys();
			int ct = 0;
			while(keys.hasNext()) {
				String name = (String)keys.next();
				Object value = form.getAttribute (name);
				try {
					args[Integer.parseInt(name)] = value;
				} catch(ArrayIndexOutOfBoundsException e) {
		            if (log.isWarnEnabled()) log.warn(MgmtLogger.format("Action {0} passed to many arguments. On argument {1}={2}",new Object[]{name, String.valueOf(ct), value}), e);	    			
				}
			}
			//invoke method
				try {
					// The outcome goes into a session attribute: the wrapped result on success, or
					// the exception on failure, for the view to render.
					Object result = getMBeanServerConnection().invoke(mbean.getObjectName(), action.getName(), args, params);
					MBeanOperationReturnValue retVal = new MBeanOperationReturnValue(result);
					request.getSession().setAttribute("si.mgmt.current.action.result", retVal);
				} catch (InstanceNotFoundException e) {
		            if (log.isErrorEnabled()) log.error(MgmtLogger.format("InstanceNotFound when invoking method {0}",action.getName()), e);
					//set mbean offline
					return mbeanOffline(mbean, mapping, request, e);	
				} catch (MBeanException e) {
		            if (log.isErrorEnabled()) log.error(MgmtLogger.format("MBeanException invoking method {0}",action.getName()), e);
					request.getSession().setAttribute("si.mgmt.current.action.exception", e);
				} catch (ReflectionException e) {
		            if (log.isErrorEnabled()) log.error(MgmtLogger.format("ReflectionException invoking method {0}",action.getName()), e);
					request.getSession().setAttribute("si.mgmt.current.action.exception", e);
				} catch (IOException e) {
		            if (log.isErrorEnabled()) log.error(MgmtLogger.format("IOException caught invoking method {0}",action.getName()), e);
					request.getSession().setAttribute("si.mgmt.current.action.exception", e);
					// The IOException also marks the management connection as failed, after the
					// exception has been recorded for display.
					failMAConnection(); //the MA connection needs to be replaced
				} catch (Exception e) {
		            if (log.isErrorEnabled()) log.error(MgmtLogger.format("Exception invoking method {0}",action.getName()), e);
					request.getSession().setAttribute("si.mgmt.current.action.exception", e);
				}
			
			executeView(mbean, form, request, response);
			// The result and exception are removed right after rendering, so a later request
			// cannot show stale output. The chosen operation stays in the session.
			request.getSession().removeAttribute("si.mgmt.current.action.result");
			request.getSession().removeAttribute("si.mgmt.current.action.exception");
			return null;
		}
		else {
			return mapping.findForward("user.unauthorized");
		}	
	}
	/**
	 * Sends the user to "mbean.offline" after dropping the MBean's pending update from the user's
	 * navigation tree and greying it out in the application-wide NavigationRoot. Each navigation
	 * object that is missing is only logged, and the same forward is still returned.
	 */
	private ActionForward mbeanOffline(MBeanWrapper mbean, ActionMapping mapping, HttpServletRequest request, Throwable t) {
		if(log.isWarnEnabled()) log.warn(MgmtLogger.format("MBean {0} offline", mbean.getObjectName()),t);
		ActionForward forward = mapping.findForward("mbean.offline");
		
		HttpSession session = request.getSession();
		if(session == null) {
			if(log.isErrorEnabled()) log.error("No session available to set MBean offline");
			return forward;
		}
		
		//Remove the mbean from the user nav tree
		if(session.getAttribute("si.mgmt.user.nav.tree") != null) {
			if(log.isTraceEnabled()) log.trace("Removing update for MBean in NavigationTreeWrapper");
			NavigationTreeWrapper wrapper = (NavigationTreeWrapper)session.getAttribute("si.mgmt.user.nav.tree");
			wrapper.removeUpdate(mbean.getObjectName());
		}
		else {
			if(log.isErrorEnabled()) log.error("No user NavigationTreeWrappter in session scope object for attribute name: si.mgmt.user.nav.tree");
		}

		//grey out mbean icon in nav tree
		if(session.getServletContext().getAttribute("si.mgmt.nav.tree") != null) {
			if(log.isTraceEnabled()) log.trace("Setting MBean to offline in NavigationRoot");
			NavigationRoot navRoot = (NavigationRoot)session.getServletContext().getAttribute("si.mgmt.nav.tree");
			
			//set mbean offline
			navRoot.setMBeanOffline(mbean.getObjectName());
		}
		else {
			if(log.isErrorEnabled()) log.error("No NavigationRoot application scope object for attribute name: si.mgmt.nav.tree");
		}
		return forward;
	}
}

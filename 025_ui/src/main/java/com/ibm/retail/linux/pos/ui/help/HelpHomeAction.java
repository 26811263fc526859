/*
 * Finds the help page for the screen recorded in the session under "Help.path" and forwards the
 * request to it. Most paths map to "/help" plus the path plus ".jsp". Generic list paths get the
 * list's configuration name appended, and two device paths are renamed. The bare list path goes to
 * a Struts forward instead. The logger's class is loaded once through classForName and cached in a
 * static field.
 */
package com.ibm.retail.linux.pos.ui.help;

import com.ibm.retail.linux.pos.ui.BaseAction;
import com.ibm.retail.linux.pos.ui.list.ListBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * HelpHomeAction.java
 * 
 * Display help for a list page.
 * 
 *
 */
public class HelpHomeAction extends BaseAction {
	static Class helpHomeActionClass;
	private static final Log LOG = LogFactory.getLog(helpHomeActionClass == null ? (helpHomeActionClass = classForName("com.ibm.retail.linux.pos.ui.help.HelpHomeAction")) : helpHomeActionClass);
	
	/* Implements BaseAction.executeAction().
	 * 
	 * @see BaseAction.executeAction(ActionMapping,ActionForm,HttpServletRequest,HttpServletResponse)
	 */
	public ActionForward executeAction(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response) throws Exception {
		
		String path = (String) request.getSession().getAttribute("Help.path");
		if (LOG.isTraceEnabled()){
			LOG.trace("Initial help path = " + path);
		}		

		if (path.equalsIgnoreCase("/list/new")) {
			/*
			 * Have to deal with a special case, because the choice
			 * of record type doesn't occur until this stage in
			 * the creation of a new record
			 */			
			String type = ListBean.getListBean(request).getConfigurationName();
			// For example, "/list/new" with configuration X becomes "/list/new/X" and then
			// "/help/list/new/X.jsp".
			path = path.concat("/").concat(type);
		}
		else if (path.equalsIgnoreCase("/devices/list/new")) {
			path = "/devices/newDevice";
		}
		else if (path.equalsIgnoreCase("/devices/list/reorder")) {
			path = "/devices/reorderDevice";
		}		
		else if (path.equalsIgnoreCase("/list/rename")) {
			String type = ListBean.getListBean(request).getConfigurationName();
			path = path.concat("/").concat(type);
		}
		else if (path.equalsIgnoreCase("/list")){
			String type = ListBean.getListBean(request).getConfigurationName();
			// No JSP is built for this case, so the mapping needs a forward whose name is the
			// configuration name.
			return mapping.findForward(type);
		}
		path = "/help".concat(path).concat(".jsp");
		if (LOG.isTraceEnabled()){
			LOG.trace("Final help path = " + path);
		}
		request.getRequestDispatcher(path).forward(request, response);
		// Returns null because the request has already been forwarded to the JSP above.
		return null;
	}

	static Class classForName(String className) {
		try
	   {
	      return Class.forName(className);
	   }
	   catch (ClassNotFoundException e)
	   {
	       throw new NoClassDefFoundError (e.getMessage() );
	   }
	}
}

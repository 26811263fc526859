/*
 * Builds the left-hand navigation for help pages: it runs ToggleAction's processing for its side
 * effects and ignores the forward that returns. It then always sends the request to the "help"
 * forward. The logger's class is loaded lazily through classForName and cached in a static field.
 */
package com.ibm.retail.linux.pos.ui.help;

import com.ibm.retail.linux.pos.ui.nav.ToggleAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * HelpNavigationAction.java
 * 
 * Provides a left-hand navigation pane for the Help files pageflow.
 * 
 *
 */
public class HelpNavigationAction extends ToggleAction {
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
			
		super.executeAction(mapping, form, request, response);
		return mapping.findForward("help");
	}
	/**
	 * Wraps Class.forName so that a missing class surfaces as NoClassDefFoundError, an unchecked
	 * error, which lets the static field initializer call it without a try block.
	 */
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

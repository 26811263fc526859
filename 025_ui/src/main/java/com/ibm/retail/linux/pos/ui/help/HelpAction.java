/*
 * Serves as the destination for help links: it sets the session's help.banner attribute to an
 * empty string, so later requests in the session see it set, then forwards to the mapping's "top"
 * forward.
 */
package com.ibm.retail.linux.pos.ui.help;

import com.ibm.retail.linux.pos.ui.BaseAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * HelpAction.java
 * 
 * Provides a destination for help links.
 * 
 *
 */
public class HelpAction extends BaseAction {
	/* Implements BaseAction.executeAction().
	 * 
	 * @see BaseAction.executeAction(ActionMapping,ActionForm,HttpServletRequest,HttpServletResponse)
	 */
	public ActionForward executeAction(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response) throws Exception {
			
		request.getSession().setAttribute("help.banner", "");
		
		return mapping.findForward("top");
	}
}

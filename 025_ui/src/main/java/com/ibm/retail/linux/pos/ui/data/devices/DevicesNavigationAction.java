package com.ibm.retail.linux.pos.ui.data.devices;

import com.ibm.retail.linux.pos.ui.nav.ToggleAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Navigation action for the devices nodes; forwards to the current indexed screen if there is one.
 *
 */

public class DevicesNavigationAction extends ToggleAction {

	public ActionForward executeAction(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The toggle step always runs first; its forward is ignored.
		super.executeAction(mapping, form, request, response);
		String param = mapping.getParameter();
		String current = (String)request.getSession().getAttribute("indexed.current.name");
		// Any current indexed screen other than an "Advanced" one is shown again instead of the
		// node's own forward.
		if (current != null && !current.startsWith("Advanced")) {
			// there is a current screen to be brought up so use it.
			return mapping.findForward(current);
		}
		return mapping.findForward(param);
	}

}

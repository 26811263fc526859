package com.ibm.retail.linux.pos.ui.nav;

import com.ibm.retail.linux.pos.ui.BaseAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action prepares the status for the screen to be displayed.
 */
public class StatusAction extends BaseAction {

	private static final Log LOG = LogFactory.getLog(StatusAction.class);
	
	public StatusAction() {
		super();
	}
	
	public ActionForward executeAction(
		ActionMapping mapping, 
		ActionForm form, 
		HttpServletRequest request, 
		HttpServletResponse response) throws Exception {

		// makes sure the session holds a StatusInformation
		StatusInformation.getStatusInformation(request);

		// The call is made only for its side effect of creating and storing a StatusInformation in
		// the session, so the status view can read it without a null check.
		return mapping.findForward("status"); 
	}
}

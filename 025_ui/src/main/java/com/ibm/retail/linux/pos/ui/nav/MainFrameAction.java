package com.ibm.retail.linux.pos.ui.nav;

import com.ibm.retail.linux.pos.ui.BaseAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The {@link MainFrameAction} class forwards to the main frame page.
 */
public class MainFrameAction extends BaseAction {

	/**
	 * <p>
	 * The {@link #executeAction(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)} method forwards to
	 * <i>main-frame</i>.
	 * </p>
	 * <p>
	 * NOTE:<br>
	 * <span style="margin-left: 20px">The method does not set any attributes to the request.</span>
	 * </p>
	 */
	public ActionForward executeAction(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Unlike HomeAction and LanguageAction, this action does not call setHelpPath and does not
		// read the form or the session.
		return mapping.findForward("main-frame");
	}
}

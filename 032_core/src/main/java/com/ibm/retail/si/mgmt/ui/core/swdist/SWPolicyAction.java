/*
 * Dispatches the buttons of the draft policy list. The submitted button label is compared with the
 * localized labels from the swdist bundle to choose delete, add, edit, copy or activate. Each
 * branch works on the policy ids ticked in SWPolicyActionForm, through the draft and history MBean
 * proxies stored in the session. It then forwards to the edit page, the history list or a named
 * Struts forward.
 */
package com.ibm.retail.si.mgmt.ui.core.swdist;

import com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyDraftMBean;
import com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyRegistryHistoryMBean;
import com.ibm.retail.si.mgmt.swdist.SWPolicy;
import com.ibm.retail.si.mgmt.ui.core.MgmtBaseAction;
import com.ibm.retail.si.mgmt.util.MgmtUtils;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class SWPolicyAction extends MgmtBaseAction {
    public ActionForward execute(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
    	HttpSession session = request.getSession();
		// Both proxies and pluginBase are read from the session, so they must be placed there
		// before this action runs.
		MgmtSWPolicyRegistryHistoryMBean proxySWHistory = (MgmtSWPolicyRegistryHistoryMBean)session.getAttribute("proxySWHistory");
		MgmtSWPolicyDraftMBean proxySWDraft 			= (MgmtSWPolicyDraftMBean)session.getAttribute("proxySWDraft");
		String path 									= (String)session.getAttribute("pluginBase");
		String submit									= request.getParameter("submit");

    	Locale locale = getLocale(request);
    	MessageResources messages = getResources(request,"swdist");

		MgmtUtils.createTimestamp();

		// The submit value is the button's visible label, so a match happens only when that label
		// was rendered in the same locale as the request.
		if(submit.equals(messages.getMessage(locale,"si.mgmt.ui.core.swdist.button.delete"))) {
	    	// Delete one or more draft policies
			SWPolicyActionForm draftForm = (SWPolicyActionForm)form;
			String[] ids = draftForm.getSelected();
			for(int i = 0; i < ids.length; i++) {
				proxySWDraft.deleteDraftSWPolicy(ids[i]);
			}
        	// Delete and copy go to the named mbean.display forward instead of a page under
        	// pluginBase.
        	return mapping.findForward("mbean.display");
	    } else if(submit.equals(messages.getMessage(locale,"si.mgmt.ui.core.swdist.button.add"))) {
	    	// Add new policy
			// Start our edit with fields initialized to their defaults
			session.setAttribute("policy",proxySWDraft.getDefaultSWPolicy());
			session.setAttribute("policyAction",messages.getMessage(locale,"si.mgmt.ui.core.swdist.button.add"));
			// The value is one of the page names SWHelpAction accepts in its query string.
			session.setAttribute("helpPage","swPolicyAdd");
        	return new ActionForward(new StringBuffer().append(path).append("swPolicyEdit.jsp").toString());
		} else if(submit.equals(messages.getMessage(locale,"si.mgmt.ui.core.swdist.button.edit"))) {
	    	// Edit existing policy
			SWPolicyActionForm draftForm = (SWPolicyActionForm)form;
			String[] ids = draftForm.getSelected();
			// Update policy
			SWPolicy policy = (ids.length == 0) ? null : proxySWHistory.getSWPolicy(ids[0]);
			if (policy == null) {
	        	return new ActionForward(new StringBuffer().append(path).append("swPolicyAll.jsp").toString());
			}

			// The policy is fetched a second time rather than reusing the value checked above.
			session.setAttribute("policy",proxySWHistory.getSWPolicy(ids[0]));
			session.setAttribute("policyAction",messages.getMessage(locale,"si.mgmt.ui.core.swdist.button.edit"));
			session.setAttribute("helpPage","swPolicyEdit");
        	return new ActionForward(new StringBuffer().append(path).append("swPolicyEdit.jsp").toString());
		} else if(submit.equals(messages.getMessage(locale,"si.mgmt.ui.core.swdist.button.copy"))) {
	    	// Copy one or more selected policies
			SWPolicyActionForm draftForm = (SWPolicyActionForm)form;
			String[] ids = draftForm.getSelected();
			for(int i = 0; i < ids.length; i++) {
				// Each copy gets the localized copy marker followed by a space, the same prefix
				// used when copying from history.
				proxySWDraft.copyDraftSWPolicy(ids[i],new StringBuffer().append(messages.getMessage(locale,"si.mgmt.ui.core.swdist.draft.copyMarker")).append(" ").toString());
			}
        	return mapping.findForward("mbean.display");
		} else if(submit.equals(messages.getMessage(locale,"si.mgmt.ui.core.swdist.button.activate"))) {
	    	// Activate one or more selected policies
			SWPolicyActionForm draftForm = (SWPolicyActionForm)form;
			String[] ids = draftForm.getSelected();
			for(int i = 0; i < ids.length; i++) {
				// Ids that the history proxy cannot resolve are skipped without any message.
				SWPolicy policy = proxySWHistory.getSWPolicy(ids[i]);
				if (policy != null) {
					proxySWDraft.activateSWPolicy(ids[i]);
				}
			}
			session.setAttribute("helpPage","swHistoryAll");
        	return new ActionForward(new StringBuffer().append(path).append("swHistoryAll.jsp").toString());
		}

        // A submit label that matches no button falls through to the draft list.
        return new ActionForward(new StringBuffer().append(path).append("swPolicyAll.jsp").toString());
    }
}

package com.ibm.retail.si.mgmt.ui.core.swdist;

import com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyRegistryHistoryMBean;
import com.ibm.retail.si.mgmt.ui.core.MgmtBaseAction;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class SWHistoryAction extends MgmtBaseAction {
    public ActionForward execute(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
		HttpSession session	= request.getSession();
		String path			= (String)session.getAttribute("pluginBase");
		// The button label is compared with localized messages, so the submit value has to match
		// the text rendered in the same locale.
		String submit		= request.getParameter("submit");

		Locale locale = getLocale(request);
    	MessageResources messages = getResources(request,"swdist");

    	SWHistoryActionForm historyForm = (SWHistoryActionForm)form;
    	String[] ids = historyForm.getSelected();
    	
    	MgmtSWPolicyRegistryHistoryMBean proxySWHistory = (MgmtSWPolicyRegistryHistoryMBean)session.getAttribute("proxySWHistory");

    	// Copy returns through the mapping forward, while every other button ends on the history
    	// list page.
    	if(submit.equals(messages.getMessage(locale,"si.mgmt.ui.core.swdist.button.copy"))) {
    		// Copy one or more selected policies from history to the draft table
    		for(int i = 0; i < ids.length; i++) {
    			// Each copy is given the localized copy marker plus a space, which is passed on as
    			// the name prefix.
    			proxySWHistory.copySWPolicyFromHistory(ids[i],new StringBuffer().append(messages.getMessage(locale,"si.mgmt.ui.core.swdist.draft.copyMarker")).append(" ").toString());
    		}
    		return mapping.findForward("mbean.display");
    	} else if(submit.equals(messages.getMessage(locale,"si.mgmt.ui.core.swdist.button.terminate"))) {
    		// Terminate one ore more selected policies in the history table
    		for(int i = 0; i < ids.length; i++) {
    			proxySWHistory.terminateSWPolicy(ids[i]);
    		}
    	} else if(submit.equals(messages.getMessage(locale,"si.mgmt.ui.core.swdist.button.delete"))) {
    		// Delete one or more terminated selected policies from the history table; the history
    		// refuses to remove a policy that is still active or paused.
    		for(int i = 0; i < ids.length; i++) {
    			proxySWHistory.removeTerminatedSWPolicyFromHistory(ids[i]);
    		}
    	} else if(submit.equals(messages.getMessage(locale,"si.mgmt.ui.core.swdist.button.pause"))) {
    		// Pause one ore more selected policies in the history table
    		for(int i = 0; i < ids.length; i++) {
    			proxySWHistory.pauseSWPolicy(ids[i]);
    		}
    	} else if(submit.equals(messages.getMessage(locale,"si.mgmt.ui.core.swdist.button.resume"))) {
    		// Resume one or more selected policies in the history table
    		for(int i = 0; i < ids.length; i++) {
    			proxySWHistory.resumeSWPolicy(ids[i]);
    		}
    	}

    	// An unrecognised submit value also lands here without changing anything.
    	return new ActionForward(new StringBuffer().append((String)session.getAttribute("pluginBase")).append("swHistoryAll.jsp").toString());
    }
}

/*
 * Routes a link from the history list to either a policy's details page or one device's drilldown
 * record. The query string carries the ids, and the history MBean proxy is taken from the session.
 * Whatever is found is stored in the session for the target JSP; when nothing is found, the
 * history list is shown again.
 */
package com.ibm.retail.si.mgmt.ui.core.swdist;

import com.ibm.retail.si.mgmt.swdist.DeviceSWPolicyRecord;
import com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyRegistryHistoryMBean;
import com.ibm.retail.si.mgmt.swdist.SWPolicy;
import com.ibm.retail.si.mgmt.ui.core.MgmtBaseAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SWHistoryDAction extends MgmtBaseAction {
    public ActionForward execute(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
    	String policyId	= request.getQueryString();
    	HttpSession session	= request.getSession();
    	String path			= (String)session.getAttribute("pluginBase");

    	MgmtSWPolicyRegistryHistoryMBean proxySWHistory = (MgmtSWPolicyRegistryHistoryMBean)session.getAttribute("proxySWHistory");

    	// query string is either "policyId" or "policyId&deviceId"
    	int x = policyId.indexOf("&");
    	// A query string such as P1&D7 gives x = 2, policy P1 and device D7; an ampersand at
    	// position 0, or none at all, is treated as a lone policy id.
    	if (x > 0) {
    		String deviceId = policyId.substring(x + 1);
    		policyId = policyId.substring(0,x);
    		DeviceSWPolicyRecord dspr;
    		if ((dspr = proxySWHistory.getNonDraftSWPolicyDSPR(deviceId,policyId)) != null) {
    			session.setAttribute("dspr",dspr);
    			// The policy name shown on the drilldown page is looked up separately from the
    			// device record.
    			session.setAttribute("policyName",proxySWHistory.getSWPolicy(policyId).getPolicyDescriptor());
    			return new ActionForward(new StringBuffer().append((String)session.getAttribute("pluginBase")).append("swHistoryDrilldown.jsp").toString());
    		}
    	} else {
    		SWPolicy policy;
    		if ((policy = proxySWHistory.getSWPolicy(policyId)) != null) {
    			session.setAttribute("policy",policy);
    			return new ActionForward(new StringBuffer().append((String)session.getAttribute("pluginBase")).append("swHistoryDetails.jsp").toString());
    		}
    	}
    	
    	// Reached when the device record or the policy is not found.
    	return new ActionForward(new StringBuffer().append((String)session.getAttribute("pluginBase")).append("swHistoryAll.jsp").toString());
    }
}

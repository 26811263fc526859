/*
 * Handles the save on the applied-monitor edit page. If the submit value equals the localized save
 * label, it builds a new policy action from the session's policy and the form's target type and
 * id. It then replaces the registration stored under the session's actionId. Those session values
 * come from MAppliedAction's edit branch, so that branch must run earlier in the same session.
 * Whenever it returns, it forwards to mAppliedAll.jsp.
 */
package com.ibm.retail.si.mgmt.ui.core.monitor;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.monitor.AgentMonitorPolicyAction;
import com.ibm.retail.si.mgmt.monitor.DeviceMonitorPolicyAction;
import com.ibm.retail.si.mgmt.monitor.DeviceTypeMonitorPolicyAction;
import com.ibm.retail.si.mgmt.monitor.MonitorManagerMBean;
import com.ibm.retail.si.mgmt.monitor.MonitorPolicy;
import com.ibm.retail.si.mgmt.monitor.MonitorPolicyAction;
import com.ibm.retail.si.mgmt.ui.core.MgmtBaseAction;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/* This Action class manages the users response to the applied monitor edit page
 */

public class MAppliedEditAction extends MgmtBaseAction {

	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
	        
		MAppliedEditActionForm Mform = (MAppliedEditActionForm) form;

		HttpSession session = request.getSession();
		Locale locale = getLocale(request);
		String save = getResources(request, "monitor").getMessage(locale, "si.mgmt.ui.core.monitor.button.save");
		
		
		// Any other submit value, such as back, skips saving and goes straight to the list.
		if (Mform.getSubmit().equals(save)) {

			MonitorManagerMBean proxy = (MonitorManagerMBean) session.getAttribute("proxy");
			
			MonitorPolicy policy = (MonitorPolicy) session.getAttribute("policy");

			// Codes as set in MAppliedAction: 0 device type, 1 device, 2 agent; any other value
			// saves nothing and still returns to the list.
			switch (Mform.getTargetType()) {
			
				case 0:
					// Device-type targets need an Integer id, so a non-numeric target id throws
					// NumberFormatException here before anything is deregistered.
					editRegistration((String)session.getAttribute("actionId"), proxy, new DeviceTypeMonitorPolicyAction(policy, new Integer(Mform.getTargetId()))); 
					 break;
				case 1:
					editRegistration((String)session.getAttribute("actionId"), proxy, new DeviceMonitorPolicyAction(policy, Mform.getTargetId())); 
					 break;
				case 2:
					editRegistration((String)session.getAttribute("actionId"), proxy, new AgentMonitorPolicyAction(policy, Mform.getTargetId())); 
					 break;
			} 
		}			
				
		return new ActionForward(new StringBuffer().append((String) session.getAttribute("pluginBase")).append("mAppliedAll.jsp").toString());
	}
	
    /**
     * Edit is a deregister then register; if registering fails, the old action is already gone. The
     * error is passed on to the caller, so the save is not shown as done.
     */
    private void editRegistration(String oldId, MonitorManagerMBean proxy, MonitorPolicyAction action) throws MgmtException {
    	
    	try {
			// The old registration must go before the replacement is registered.
			proxy.deregisterMonitor(oldId);
			proxy.registerMonitor(action);
		} catch (MgmtException e) {
			// The stack trace is printed to standard error before the same exception propagates
			// out of execute.
			e.printStackTrace();
			throw e;
		} 
    			
    }

}

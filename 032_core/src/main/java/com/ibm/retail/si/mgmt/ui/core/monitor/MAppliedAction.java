/*
 * Handles the buttons on the applied-monitors list. It reads the session's MonitorManagerMBean
 * proxy and plugin base path, then compares the submit parameter with the localized delete and
 * edit labels to choose a branch. Delete deregisters every selected monitor id and returns to
 * mAppliedAll.jsp. Edit loads the first selected action and stores its id, policy, target type
 * code and target identifier in the session for mAppliedEdit.jsp; MAppliedEditAction later reads
 * the id and policy back. Any other submit value returns to the list page.
 */
package com.ibm.retail.si.mgmt.ui.core.monitor;

import com.ibm.retail.si.mgmt.monitor.AgentMonitorPolicyAction;
import com.ibm.retail.si.mgmt.monitor.DeviceMonitorPolicyAction;
import com.ibm.retail.si.mgmt.monitor.MonitorManagerMBean;
import com.ibm.retail.si.mgmt.monitor.MonitorPolicyAction;
import com.ibm.retail.si.mgmt.ui.core.MgmtBaseAction;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/* This Action class handles the delete and edit buttons of the applied monitors page.
 */

public class MAppliedAction extends MgmtBaseAction {

	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {

		HttpSession session = request.getSession();

		MonitorManagerMBean proxy = (MonitorManagerMBean) session.getAttribute("proxy");

		MAppliedActionForm Mform = (MAppliedActionForm) form;
		String[] selected = Mform.getSelected();
		String path = (String) session.getAttribute("pluginBase");
			

		String submit = request.getParameter("submit");
		Locale locale = getLocale(request);
		MessageResources resources = getResources(request, "monitor");

		// Buttons are told apart by their displayed text from the monitor bundle, so the submitted
		// label must match the label for the request's locale.
		if (submit.equals(resources.getMessage(locale, "si.mgmt.ui.core.monitor.button.delete"))) {

			// An empty selection deregisters nothing and simply redisplays the list.
			for (int i = 0; i < selected.length; i++) {
				proxy.deregisterMonitor(selected[i]);
			}
			return new ActionForward(new StringBuffer().append(path).append("mAppliedAll.jsp").toString());
		} else if (submit.equals(resources.getMessage(locale, "si.mgmt.ui.core.monitor.button.edit"))) {

			// Edit uses only the first selected id; with nothing selected, the list page is shown again.
			if (selected.length == 0) {
				return new ActionForward(new StringBuffer().append(path).append("mAppliedAll.jsp").toString());
			}
			MonitorPolicyAction maction = proxy.getMonitorPolicyAction(selected[0]);

			session.setAttribute("actionId", maction.getId());
			session.setAttribute("policy", maction.getPolicy());
			session.setAttribute("policyAction", resources.getMessage(locale, "si.mgmt.ui.core.monitor.button.edit"));

			// These codes match the target-type cases in MAppliedEditAction: 1 rebuilds a device
			// action, 2 an agent action, and 0 (any other type) a device-type action.
			if (maction instanceof DeviceMonitorPolicyAction) {
				session.setAttribute("aType", "1");
			} else if (maction instanceof AgentMonitorPolicyAction) {
				session.setAttribute("aType", "2");
			} else {
				session.setAttribute("aType", "0");
			}
			
			session.setAttribute("aId", maction.getTargetIdentifier());
			// Names the page that the help action recognizes as "mAppliedEdit".
			session.setAttribute("helpPage", "mAppliedEdit");
			
			return new ActionForward(new StringBuffer().append(path).append("mAppliedEdit.jsp").toString());
		}
			

		return new ActionForward(new StringBuffer().append(path).append("mAppliedAll.jsp").toString());

	}

}

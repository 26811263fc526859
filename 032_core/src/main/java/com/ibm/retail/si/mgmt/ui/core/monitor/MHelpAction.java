/*
 * Builds help content for the monitor page named by the raw query string. The root HelpWrapper
 * gets a resolved, localized breadcrumb description, while its sections carry unresolved message
 * keys under "si.mgmt.ui.core.monitor.". The session receives the tree, the bundle name "monitor"
 * and the help title key. Five page names are recognized. Any other name leaves a root with no
 * description and a single empty section. Every call forwards to the shared help.jsp in the mbean
 * plugin folder.
 */
package com.ibm.retail.si.mgmt.ui.core.monitor;

import com.ibm.retail.si.mgmt.ui.core.HelpWrapper;
import com.ibm.retail.si.mgmt.ui.core.MgmtBaseAction;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class MHelpAction extends MgmtBaseAction {

	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
	throws Exception {

		HttpSession session = request.getSession();
		// The whole query string is the page name, so "help.do?mPolicyAll" yields "mPolicyAll".
		// Any extra parameter makes every branch fail, and a request with no query string gives
		// null, which makes the first equals call throw NullPointerException.
		String helpPage = request.getQueryString();
		Locale locale = getLocale(request);

		MessageResources messages = getResources(request, "monitor");
		// Every message key below starts with this prefix.
		String pre = "si.mgmt.ui.core.monitor.";
		
		// Breadcrumb prefix: the localized help label followed by the HTML-escaped "&gt&gt "
		// separator.
		String title = new StringBuffer().append(messages.getMessage(locale, new StringBuffer().append(pre).append("button.help").toString()))
		.append(" &gt&gt ").toString();
		
		// The first section is attached before the branch, so it is always the first child, even
		// when no page name matches.
		HelpWrapper help = new HelpWrapper();
		HelpWrapper section1 = new HelpWrapper();
		help.addItem(section1);
				
		// Policies list page: the breadcrumb is the help label followed by the policies tab text,
		// and one section covers the add, edit, apply and delete buttons.
		if (helpPage.equals("mPolicyAll")) {
			help.setDescription(
					new StringBuffer().append(title).append(messages.getMessage(locale, 
							new StringBuffer().append(pre).append("policies.tab").toString())).toString());

			// Section descriptions and items are stored as keys, unlike the root description.
			section1.setDescription(new StringBuffer().append(pre).append("policies.helpDescription").toString());
			section1.addItem(new StringBuffer().append(pre).append("button.add").toString());
			section1.addItem(new StringBuffer().append(pre).append("button.edit").toString());
			section1.addItem(new StringBuffer().append(pre).append("button.apply").toString());
			section1.addItem(new StringBuffer().append(pre).append("button.delete").toString());
			
		} else if (helpPage.equals("mPolicyAdd") || helpPage.equals("mPolicyEdit")) {
			
			// Add and edit differ only in the last breadcrumb step and the first section's
			// description key; the shared item list follows the if-else.
			if (helpPage.equals("mPolicyAdd")) {
				help.setDescription(
						new StringBuffer().append(title).append(messages.getMessage(locale, 
								new StringBuffer().append(pre).append("policies.tab").toString())).append(" &gt&gt ")
								.append(messages.getMessage(locale, new StringBuffer().append(pre).append("button.add").toString())).toString());
			
				section1.setDescription(new StringBuffer().append(pre).append("policies.add.helpDescription").toString());

			} else {
				
				help.setDescription(
						new StringBuffer().append(title).append(messages.getMessage(locale, 
								new StringBuffer().append(pre).append("policies.tab").toString())).append(" &gt&gt ")
								.append(messages.getMessage(locale, new StringBuffer().append(pre).append("button.edit").toString())).toString());


				section1.setDescription(new StringBuffer().append(pre).append("policies.edit.helpDescription").toString());
			}
			
			// Field and button entries common to the policy add and edit pages.
			section1.addItem(new StringBuffer().append(pre).append("policies.edit.desc").toString());
			section1.addItem(new StringBuffer().append(pre).append("policies.edit.mbean").toString());
			section1.addItem(new StringBuffer().append(pre).append("policies.edit.attr").toString());
			section1.addItem(new StringBuffer().append(pre).append("policies.edit.type").toString());
			section1.addItem(new StringBuffer().append(pre).append("button.back").toString());
			section1.addItem(new StringBuffer().append(pre).append("button.reset").toString());
			section1.addItem(new StringBuffer().append(pre).append("button.save").toString());

			// One section per monitor kind (counter, gauge, string), each titled by a key;
			// granularityPeriod appears in all three because each kind has its own list.
			HelpWrapper section2 = new HelpWrapper(new StringBuffer().append(pre).append("policies.edit.CounterMonitor").toString());
			section2.addItem(new StringBuffer().append(pre).append("policies.edit.thres").toString());
			section2.addItem(new StringBuffer().append(pre).append("policies.edit.offset").toString());
			section2.addItem(new StringBuffer().append(pre).append("policies.edit.modulus").toString());
			section2.addItem(new StringBuffer().append(pre).append("policies.edit.granularityPeriod").toString());
			help.addItem(section2);

			HelpWrapper section3 = new HelpWrapper(new StringBuffer().append(pre).append("policies.edit.GaugeMonitor").toString());
			section3.addItem(new StringBuffer().append(pre).append("policies.edit.highThres").toString());
			section3.addItem(new StringBuffer().append(pre).append("policies.edit.lowThres").toString());
			section3.addItem(new StringBuffer().append(pre).append("policies.edit.notifyHigh").toString());
			section3.addItem(new StringBuffer().append(pre).append("policies.edit.notifyLow").toString());
			section3.addItem(new StringBuffer().append(pre).append("policies.edit.granularityPeriod").toString());
			help.addItem(section3);

			HelpWrapper section4 = new HelpWrapper(new StringBuffer().append(pre).append("policies.edit.StringMonitor").toString());
			section4.addItem(new StringBuffer().append(pre).append("policies.edit.strComp").toString());
			section4.addItem(new StringBuffer().append(pre).append("policies.edit.notifyMatch").toString());
			section4.addItem(new StringBuffer().append(pre).append("policies.edit.notifyDiffer").toString());
			section4.addItem(new StringBuffer().append(pre).append("policies.edit.granularityPeriod").toString());
			help.addItem(section4);

		} else if (helpPage.equals("mAppliedAll")) {
			// Applied-monitors list page: the breadcrumb ends at the applied tab, with items for
			// the target columns and the edit and delete buttons.
			help.setDescription(
					new StringBuffer().append(title).append(messages.getMessage(locale, 
							new StringBuffer().append(pre).append("applied.tab").toString())).toString());
			section1.setDescription(new StringBuffer().append(pre).append("applied.helpDescription").toString());
			section1.addItem(new StringBuffer().append(pre).append("applied.edit.targetType").toString());
			section1.addItem(new StringBuffer().append(pre).append("applied.edit.targetId").toString());
			section1.addItem(new StringBuffer().append(pre).append("button.edit").toString());
			section1.addItem(new StringBuffer().append(pre).append("button.delete").toString());
			
		} else if (helpPage.equals("mPolicyApply")) {
			// Applying a policy lists the same items as the applied-monitor edit page, but its
			// breadcrumb sits under the policies tab and it has its own description key.
			help.setDescription(
					new StringBuffer().append(title).append(messages.getMessage(locale, 
							new StringBuffer().append(pre).append("policies.tab").toString())).append(" &gt&gt ")
							.append(messages.getMessage(locale, 
									new StringBuffer().append(pre).append("button.apply").toString())).toString());


			section1.setDescription(new StringBuffer().append(pre).append("policies.apply.helpDescription").toString());
			section1.addItem(new StringBuffer().append(pre).append("applied.edit.desc").toString());
			section1.addItem(new StringBuffer().append(pre).append("applied.edit.targetType").toString());
			section1.addItem(new StringBuffer().append(pre).append("applied.edit.targetType.deviceType").toString());
			section1.addItem(new StringBuffer().append(pre).append("applied.edit.targetType.individualDevice").toString());
			section1.addItem(new StringBuffer().append(pre).append("applied.edit.targetType.individualAgent").toString());
			section1.addItem(new StringBuffer().append(pre).append("applied.edit.targetId").toString());
			section1.addItem(new StringBuffer().append(pre).append("button.back").toString());
			section1.addItem(new StringBuffer().append(pre).append("button.reset").toString());
			section1.addItem(new StringBuffer().append(pre).append("button.save").toString());

		} else if (helpPage.equals("mAppliedEdit")) {
			// The applied-monitor edit page, which MAppliedAction marks in the session as the
			// current help page.
			help.setDescription(
					new StringBuffer().append(title).append(messages.getMessage(locale, 
							new StringBuffer().append(pre).append("applied.tab").toString())).append(" &gt&gt ")
							.append(messages.getMessage(locale, new StringBuffer().append(pre).append("button.edit").toString())).toString());
			section1.setDescription(new StringBuffer().append(pre).append("applied.edit.helpDescription").toString());
			section1.addItem(new StringBuffer().append(pre).append("applied.edit.desc").toString());
			section1.addItem(new StringBuffer().append(pre).append("applied.edit.targetType").toString());
			section1.addItem(new StringBuffer().append(pre).append("applied.edit.targetType.deviceType").toString());
			section1.addItem(new StringBuffer().append(pre).append("applied.edit.targetType.individualDevice").toString());
			section1.addItem(new StringBuffer().append(pre).append("applied.edit.targetType.individualAgent").toString());
			section1.addItem(new StringBuffer().append(pre).append("applied.edit.targetId").toString());
			section1.addItem(new StringBuffer().append(pre).append("button.back").toString());
			section1.addItem(new StringBuffer().append(pre).append("button.reset").toString());
			section1.addItem(new StringBuffer().append(pre).append("button.save").toString());
		}

		// These are overwritten on every call, so only the most recently requested help stays in
		// the session.
		session.setAttribute("bundle", "monitor");
		session.setAttribute("helpTitle", new StringBuffer().append(pre).append("button.help").toString());
		session.setAttribute("help", help);		
		
		// The path climbs one folder up from the monitor plugin base to reach the help page shared
		// with the mbean plugin.
		return new ActionForward(new StringBuffer().append((String) session.getAttribute("pluginBase")).append("../com.ibm.retail.si.mgmt.ui.core.mbean/help.jsp").toString());

	}



}

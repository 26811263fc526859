/*
 * Builds the help content for one software distribution page and hands it to a shared help JSP
 * through the session. The query string names the page, and a two-level HelpWrapper tree is filled
 * for it. The outer node carries a localized breadcrumb title; the inner node carries a
 * description key plus one key per field or button on that page. The bundle name, title key and
 * tree are stored in the session before forwarding to help.jsp, reached from the plugin base path.
 */
package com.ibm.retail.si.mgmt.ui.core.swdist;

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

public class SWHelpAction extends MgmtBaseAction {
    /**
     * The mapping and form are not read; the result depends only on the query string and the
     * session contents.
     */
    public ActionForward execute(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
    	ActionForward forward = null; // return value

    	// The session supplies the path prefix read at the end and also receives the help data
    	// that the JSP reads.
    	HttpSession session	= request.getSession();

    	// this execute method uses several different help jsp pages
    	String helpPage = request.getQueryString();

    	Locale locale = getLocale(request);
    	// Only the breadcrumb titles are resolved here, from the swdist bundle in the request
    	// locale; every other string is left as a key.
    	MessageResources messages = getResources(request,"swdist");
    	String descriptionStart;
    	// Every key below starts with this prefix, so the help JSP receives fully qualified keys
    	// such as si.mgmt.ui.core.swdist.button.add.
    	String keyBase = "si.mgmt.ui.core.swdist.";
    	// Breadcrumb prefix, for example "Help &gt&gt " followed by the tab and button names
    	// appended below.
    	descriptionStart = new StringBuffer().append(messages.getMessage(locale,keyBase+"button.help")).append(" &gt&gt ").toString();
    	
    	HelpWrapper helpPage0 = new HelpWrapper(); // Title and one or more description strings
    	HelpWrapper helpPage1 = new HelpWrapper(); // one or more description strings
    	// The inner node is attached to the outer one before any branch fills either of them.
    	helpPage0.addItem(helpPage1);
    	
    	// A query string that matches none of the branches leaves both descriptions unset and the
    	// inner node without items, yet the tree is still stored and the help page is still shown.
    	if(helpPage.equals("swPolicyAll")) {
    		// Draft list breadcrumb: the help label, the separator, then the draft tab label.
    		helpPage0.setDescription(new StringBuffer().append(descriptionStart).append(messages.getMessage(locale,keyBase+"tab.draft")).toString());
    		
    		// Unlike the title, the description and items are stored as message keys built from
    		// keyBase, not as resolved text.
    		helpPage1.setDescription(new StringBuffer().append(keyBase).append("draft.helpDescription").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("button.add").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("button.edit").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("button.copy").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("button.activate").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("button.delete").toString());
        } else if(helpPage.equals("swPolicyAdd") || helpPage.equals("swPolicyEdit")) {
    		// Add and edit share one field list and differ only in the last breadcrumb step and
    		// the description key; for swPolicyAdd the title is help label, separator, draft tab
    		// label, separator, add button label.
    		if(helpPage.equals("swPolicyAdd")) {
    			helpPage0.setDescription(new StringBuffer().append(descriptionStart).append(messages.getMessage(locale,keyBase+"tab.draft")).append(" &gt&gt ").append(messages.getMessage(locale,keyBase+"button.add")).toString());
        		helpPage1.setDescription(new StringBuffer().append(keyBase).append("draft.add.helpDescription").toString());
    		} else {
    			helpPage0.setDescription(new StringBuffer().append(descriptionStart).append(messages.getMessage(locale,keyBase+"tab.draft")).append(" &gt&gt ").append(messages.getMessage(locale,keyBase+"button.edit")).toString());
        		helpPage1.setDescription(new StringBuffer().append(keyBase).append("draft.edit.helpDescription").toString());
    		}
    		// Field keys shared by the add and edit pages, followed by the back, reset and save
    		// button keys.
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("draft.edit.desc").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("draft.edit.xmlFileName").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("draft.edit.xmlFilePath").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("draft.edit.ftpHostname").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("draft.edit.ftpUsername").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("draft.edit.ftpPassword").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("draft.edit.ftpPort").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("draft.edit.maxDeferrals").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("draft.edit.scheduledTime").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("draft.edit.distributionType").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("draft.edit.targetType").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("draft.edit.targetType.deviceType").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("draft.edit.targetType.individualDevice").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("draft.edit.targetId").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("button.back").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("button.reset").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("button.save").toString());
    	} else if(helpPage.equals("swHistoryAll")) {
    		// History list breadcrumb: help label, separator, history tab label.
    		helpPage0.setDescription(new StringBuffer().append(descriptionStart).append(messages.getMessage(locale,keyBase+"tab.history")).toString());
    		
    		helpPage1.setDescription(new StringBuffer().append(keyBase).append("history.helpDescription").toString());
    		// Items mix history column keys with the keys of the five buttons that SWHistoryAction
    		// handles for selected policies.
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("history.details.desc").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("history.details.status").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("history.details.errors").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("history.details.dateUpdated").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("button.pause").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("button.resume").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("button.copy").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("button.terminate").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("button.delete").toString());
        } else if(helpPage.equals("swHistoryDetails")) {
    		// The details and drilldown titles add a third breadcrumb step, taken from a sub-tab
    		// label under the history tab.
    		helpPage0.setDescription(new StringBuffer().append(descriptionStart).append(messages.getMessage(locale,keyBase+"tab.history")).append(" &gt&gt ").append(messages.getMessage(locale,keyBase+"tab.history.details")).toString());
    		
    		helpPage1.setDescription(new StringBuffer().append(keyBase).append("history.details.helpDescription").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("history.details.devices").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("history.details.dspr.status").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("history.details.dspr.dateUpdated").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("button.back").toString());
        } else if(helpPage.equals("swHistoryDrilldown")) {
    		helpPage0.setDescription(new StringBuffer().append(descriptionStart).append(messages.getMessage(locale,keyBase+"tab.history")).append(" &gt&gt ").append(messages.getMessage(locale,keyBase+"tab.history.drilldown")).toString());
    		
    		helpPage1.setDescription(new StringBuffer().append(keyBase).append("history.drilldown.helpDescription").toString());
    		// The drilldown lists per-device record keys (date, status, code, attempts) for a
    		// single device and policy.
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("history.details.dspr.dateUpdated").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("history.details.dspr.status").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("history.details.dspr.code").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("history.details.dspr.attempts").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("button.back").toString());
        } else if(helpPage.equals("swPropertiesAll")) {
    		// Properties page help covers two settings plus the reset and save buttons.
    		helpPage0.setDescription(new StringBuffer().append(descriptionStart).append(messages.getMessage(locale,keyBase+"tab.properties")).toString());

    		helpPage1.setDescription(new StringBuffer().append(keyBase).append("properties.helpDescription").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("properties.cleanHistory").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("properties.connectionThreshold").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("button.reset").toString());
    		helpPage1.addItem(new StringBuffer().append(keyBase).append("button.save").toString());
    	}

    	// Tells the help JSP which message bundle the stored keys belong to; it must match the
    	// bundle the keyBase keys live in.
    	session.setAttribute("bundle","swdist");
    	// The help title is a key, not text, in line with the inner node's strings.
    	session.setAttribute("helpTitle",new StringBuffer().append(keyBase).append("button.help").toString());
    	// Replaces any help tree stored by an earlier request in this session.
    	session.setAttribute("help",helpPage0);

    	// The ../ segment steps from this plugin's base path to the shared help page of the mbean
    	// plugin; if pluginBase is missing from the session, the path begins with the text null.
    	forward = new ActionForward(new StringBuffer().append((String)session.getAttribute("pluginBase")).append("../com.ibm.retail.si.mgmt.ui.core.mbean/help.jsp").toString());
        return forward;
    }
}

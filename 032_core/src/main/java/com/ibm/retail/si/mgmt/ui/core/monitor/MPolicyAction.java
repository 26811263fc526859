package com.ibm.retail.si.mgmt.ui.core.monitor;

import com.ibm.retail.si.mgmt.monitor.MonitorManagerMBean;
import com.ibm.retail.si.mgmt.monitor.MonitorPolicy;
import com.ibm.retail.si.mgmt.ui.core.MgmtBaseAction;

import java.util.Iterator;
import java.util.Locale;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * <p>
 * Strut actions for managing the monitor policies.
 * </p>
 */
public class MPolicyAction extends MgmtBaseAction {

    // ------------------------------------------------------- Public Methods

    /**
     * Process the specified HTTP request, and create the corresponding HTTP
     * response (or forward to another web component that will create it). Return
     * an <code>ActionForward</code> instance describing where and how control
     * should be forwarded.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param form The ActionForm bean for this request (if any)
     * @param request The HTTP request we are processing
     * @param response The HTTP response we are creating
     *
     * @exception Exception if business logic throws an exception
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    throws Exception {

        // The session must already hold the "proxy" and "pluginBase" attributes; nothing here
        // checks for them before use.
        HttpSession session = request.getSession();
        MonitorManagerMBean proxy =
                (MonitorManagerMBean)session.getAttribute("proxy");
        String pluginBase = (String)session.getAttribute("pluginBase");
        // The submit value is compared against localized button labels, so the label text in the
        // "monitor" resources for the request locale decides which branch runs.
        String submit = request.getParameter("submit");
        Locale locale = getLocale(request);
        MessageResources messages = getResources(request, "monitor");

        // A null submit parameter would throw here, since equals is called on it directly.
        if (submit.equals(messages.getMessage(locale, "si.mgmt.ui.core.monitor.button.delete"))) {
            // Each selected id is removed in turn; an empty selection removes nothing and still
            // returns to the display page.
            String[] ids = MPolicyActionForm.class.cast(form).getSelected();
            for (int i=0; i<ids.length; i++ ) {
                proxy.removeMonitorPolicy(ids[i]);
            }

            return mapping.findForward("mbean.display");
        }
        if (submit.equals(messages.getMessage(locale, "si.mgmt.ui.core.monitor.button.add"))) {
            MonitorPolicy policy = new MonitorPolicy();
            // Passing a new, empty policy makes every session field fall back to its default
            // value.
            defaults(session, policy);
            // The granularity default is written directly here, while the edit branch derives it
            // from the stored policy.
            session.setAttribute("pGranularity", "15");
            // These two values repeat the defaults that defaults() has just stored, so the edit
            // page opens with zero for offset and modulus.
            session.setAttribute("pOffset", "0");
            session.setAttribute("pModulus", "0");
            session.setAttribute("policy", policy);
            session.setAttribute("helpPage", "mPolicyAdd");
            session.setAttribute("policyAction", messages.getMessage(locale, "si.mgmt.ui.core.monitor.button.add"));
            return new ActionForward(new StringBuffer().append(pluginBase).append("mPolicyEdit.jsp").toString());
        }
        if (submit.equals(messages.getMessage(locale, "si.mgmt.ui.core.monitor.button.edit"))) {
            String[] ids = MPolicyActionForm.class.cast(form).getSelected();
            // Only the first selected id is edited; an empty selection returns to the list of
            // all policies.
            if (ids == null || ids.length == 0) {
                return new ActionForward(new StringBuffer().append(pluginBase).append("mPolicyAll.jsp").toString());
            }
            MonitorPolicy policy = proxy.getMonitorPolicy(ids[0]);
            defaults(session, policy);
            // The stored period is in milliseconds and shown in seconds, so 60000 becomes "60".
            // The default of 15 is divided too and gives 0, not 15.
            long gp = ((Long)getAttribute(policy.getAttributeList(), "GranularityPeriod", new Long(15))).longValue()/1000;
            session.setAttribute("pGranularity", gp+"");
            session.setAttribute("helpPage", "mPolicyEdit");
            session.setAttribute("policy", policy);
            session.setAttribute("policyAction", messages.getMessage(locale, "si.mgmt.ui.core.monitor.button.edit"));
            return new ActionForward(new StringBuffer().append(pluginBase).append("mPolicyEdit.jsp").toString());
        }
        if (submit.equals(messages.getMessage(locale, "si.mgmt.ui.core.monitor.button.apply"))) {
            String[] ids = MPolicyActionForm.class.cast(form).getSelected();
            // Only the first selected policy is applied; an empty selection returns to the list of
            // all policies.
            if (ids == null || ids.length == 0) {
                return new ActionForward(new StringBuffer().append(pluginBase).append("mPolicyAll.jsp").toString());
            }
            MonitorPolicy policy = proxy.getMonitorPolicy(ids[0]);
            session.setAttribute("actionId", "none");
            session.setAttribute("policy", policy);
            session.setAttribute("policyAction", messages.getMessage(locale, "si.mgmt.ui.core.monitor.button.apply"));
            session.setAttribute("aType", "0");
            session.setAttribute("aId", "0");
            session.setAttribute("helpPage", "mPolicyApply");
            return new ActionForward(new StringBuffer().append(pluginBase).append("mAppliedEdit.jsp").toString());
        }
        // Any other submit value falls back to the list of all policies.
        return new ActionForward(new StringBuffer().append(pluginBase).append("mPolicyAll.jsp").toString());
    }

    /**
     * Stores the policy's attribute values in the HttpSession, using
     * default values for attributes the policy does not have.
     *
     * @param session HttpSession for this web app.
     * @param policy Policy.
     */
    private void defaults(HttpSession session, MonitorPolicy policy) {
        // Attributes missing from the policy get empty strings, zero strings or TRUE, which fills
        // the edit page for a new policy.
        AttributeList attrs = policy.getAttributeList();
        session.setAttribute("pAttr", getAttribute(attrs, "ObservedAttribute", ""));
        session.setAttribute("pThres", getAttribute(attrs, "InitThreshold", ""));
        session.setAttribute("pHigh", getAttribute(attrs, "HighThreshold", ""));
        session.setAttribute("pLow", getAttribute(attrs, "LowThreshold", ""));
        session.setAttribute("pStrComp", getAttribute(attrs, "StringToCompare", ""));
        session.setAttribute("pNotifyHigh", getAttribute(attrs, "NotifyHigh", Boolean.TRUE));
        session.setAttribute("pNotifyLow", getAttribute(attrs, "NotifyLow", Boolean.TRUE));
        session.setAttribute("pNotifyMatch", getAttribute(attrs, "NotifyMatch", Boolean.TRUE));
        session.setAttribute("pNotifyDiffer", getAttribute(attrs, "NotifyDiffer", Boolean.TRUE));
        session.setAttribute("pOffset", getAttribute(attrs, "Offset", "0"));
        session.setAttribute("pModulus", getAttribute(attrs, "Modulus", "0"));
    }

    /**
     * Returns the specified attribute value, if it does not exist,
     * the defaultValue is returned.
     *
     * @param attrList List of attributes to search.
     * @param attrName Name of attribute to get (case sensitive).
     * @param defaultValue default value to be return if the attribute is not found.
     * @return Object value for the specified attribute, defaultValue if the attribute is not found.
     */
    private Object getAttribute(AttributeList attrList, String attrName, Object defaultValue) {
        // A linear search that returns the first attribute whose name matches exactly; on
        // duplicates the later ones are ignored.
        Iterator attrIterator = attrList.iterator();
        Attribute attr;
        while (attrIterator.hasNext()) {
            attr = (Attribute)attrIterator.next();
            if (attr.getName().equals(attrName)) {
                return attr.getValue();
            }
        }
        return defaultValue;
    }

}

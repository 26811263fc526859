<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ibm.retail.si.mgmt.monitor.MonitorPolicy" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%-- Add or edit a monitor policy: the values come from the session as MPolicyAction left them. --%>
<% MonitorPolicy policy = (MonitorPolicy) session.getAttribute("policy");
   String type = policy.getMonitorClassName() == null ? "javax.management.monitor.StringMonitor" : policy.getMonitorClassName(); %>
<%! static String v(Object o) { return o == null ? "" : ResponseUtils.filter(String.valueOf(o)); } %>
<%! static String c(Object o) { return Boolean.TRUE.equals(o) ? "checked" : ""; } %>
<html><body>
<h3><%= session.getAttribute("policyAction") %></h3>
<html:form action="/mPolicyEdit">
<table>
<tr><td><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.policies.edit.desc"/></td><td><input type="text" name="desc" value="<%= v(policy.getDescription()) %>"/></td></tr>
<tr><td><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.policies.edit.mbean"/></td><td><input type="text" name="mbean" size="60" value="<%= v(policy.getQueryString()) %>"/></td></tr>
<tr><td><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.policies.edit.attr"/></td><td><input type="text" name="attr" value="<%= v(session.getAttribute("pAttr")) %>"/></td></tr>
<tr><td><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.policies.edit.type"/></td><td><select name="type">
<% String[] types = { "javax.management.monitor.CounterMonitor", "javax.management.monitor.GaugeMonitor", "javax.management.monitor.StringMonitor" };
   for (int i = 0; i < types.length; i++) { %>
<option value="<%= types[i] %>" <%= types[i].equals(type) ? "selected" : "" %>><bean:message bundle="monitor" key="<%= \"si.mgmt.ui.core.monitor.policies.edit.\" + types[i].substring(types[i].lastIndexOf('.') + 1) %>"/></option>
<% } %></select></td></tr>
<tr><td><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.policies.edit.granularityPeriod"/></td><td><input type="text" name="granularityPeriod" value="<%= v(session.getAttribute("pGranularity")) %>"/></td></tr>
<tr><td><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.policies.edit.thres"/></td><td><input type="text" name="threshold" value="<%= v(session.getAttribute("pThres")) %>"/></td></tr>
<tr><td><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.policies.edit.offset"/></td><td><input type="text" name="offset" value="<%= v(session.getAttribute("pOffset")) %>"/></td></tr>
<tr><td><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.policies.edit.modulus"/></td><td><input type="text" name="modulus" value="<%= v(session.getAttribute("pModulus")) %>"/></td></tr>
<tr><td><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.policies.edit.highThres"/></td><td><input type="text" name="highThreshold" value="<%= v(session.getAttribute("pHigh")) %>"/>
<input type="checkbox" name="notifyHigh" <%= c(session.getAttribute("pNotifyHigh")) %>/><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.policies.edit.notifyHigh"/></td></tr>
<tr><td><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.policies.edit.lowThres"/></td><td><input type="text" name="lowThreshold" value="<%= v(session.getAttribute("pLow")) %>"/>
<input type="checkbox" name="notifyLow" <%= c(session.getAttribute("pNotifyLow")) %>/><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.policies.edit.notifyLow"/></td></tr>
<tr><td><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.policies.edit.strComp"/></td><td><input type="text" name="stringComparator" value="<%= v(session.getAttribute("pStrComp")) %>"/>
<input type="checkbox" name="notifyMatch" <%= c(session.getAttribute("pNotifyMatch")) %>/><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.policies.edit.notifyMatch"/>
<input type="checkbox" name="notifyDiffer" <%= c(session.getAttribute("pNotifyDiffer")) %>/><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.policies.edit.notifyDiffer"/></td></tr>
</table>
<input type="submit" name="submit" value="<bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.button.save"/>"/>
<input type="submit" name="submit" value="<bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.button.back"/>"/>
</html:form>
</body></html>

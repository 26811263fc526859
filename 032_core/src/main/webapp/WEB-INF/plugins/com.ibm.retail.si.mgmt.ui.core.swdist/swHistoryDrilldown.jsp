<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ibm.retail.si.mgmt.swdist.*" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%-- One device's record of a policy: its state, return code and messages. --%>
<% DeviceSWPolicyRecord dspr = (DeviceSWPolicyRecord) session.getAttribute("dspr");
   session.setAttribute("helpPage", "swHistoryDrilldown"); %>
<html><body>
<h3><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.tab.history.drilldown"/>: <%= ResponseUtils.filter(String.valueOf(session.getAttribute("policyName"))) %>, <span id="device"><%= ResponseUtils.filter(dspr.getDeviceId()) %></span></h3>
<%@ include file="tabs.jspf" %>
<table>
<tr><td><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.history.details.dspr.status"/></td><td id="state"><%= dspr.getDeviceStateString() %></td></tr>
<tr><td><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.history.details.dspr.code"/></td><td><%= ResponseUtils.filter(String.valueOf(dspr.getRc())) %></td></tr>
<tr><td><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.history.details.dspr.attempts"/></td><td><%= dspr.getNumExecStepsCompleted() %> / <%= dspr.getTotalNumExecSteps() %></td></tr>
<tr><td><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.history.details.dspr.dateUpdated"/></td><td><%= when(dspr.getDevRecUpdateTime()) %></td></tr>
</table>
<h4><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.history.details.errors"/></h4>
<ul>
<% SWLogMsg[][] logs = { dspr.getPolicyExecMessages(), dspr.getClientExecMessages(), dspr.getStdErrMessages() };
   for (int l = 0; l < logs.length; l++) if (logs[l] != null) for (int i = 0; i < logs[l].length; i++) { %>
<li><%= ResponseUtils.filter(String.valueOf(logs[l][i])) %></li>
<% } %>
</ul>
</body></html>

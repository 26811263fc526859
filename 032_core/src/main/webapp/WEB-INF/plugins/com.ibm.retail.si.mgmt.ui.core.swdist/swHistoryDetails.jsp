<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ibm.retail.si.mgmt.swdist.*" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%-- One policy of the history and its device records. --%>
<% SWPolicy policy = (SWPolicy) session.getAttribute("policy");
   DeviceSWPolicyRecord[] records = ((MgmtSWPolicyRegistryHistoryMBean) session.getAttribute("proxySWHistory"))
       .getNonDraftSWPolicyDSPRs(String.valueOf(policy.getPolicyID()));
   session.setAttribute("helpPage", "swHistoryDetails"); %>
<html><body>
<h3><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.tab.history.details"/>: <span id="policy"><%= ResponseUtils.filter(policy.getPolicyDescriptor()) %></span></h3>
<%@ include file="tabs.jspf" %>
<p><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.history.details.status"/>: <span id="context"><%= SWDConst.mapPolicyContext(policy.getContext()) %></span></p>
<table border="1" cellspacing="0" cellpadding="3" id="devices">
<tr><th><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.history.details.devices"/></th>
<th><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.history.details.dspr.status"/></th>
<th><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.history.details.dspr.code"/></th>
<th><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.history.details.dspr.dateUpdated"/></th></tr>
<% for (int i = 0; i < records.length; i++) { %>
<tr><td><a href="<html:rewrite action="/swHistoryD"/>?<%= policy.getPolicyID() %>&<%= ResponseUtils.filter(records[i].getDeviceId()) %>"><%= ResponseUtils.filter(records[i].getDeviceId()) %></a></td>
<td><%= records[i].getDeviceStateString() %></td><td><%= ResponseUtils.filter(String.valueOf(records[i].getRc())) %></td>
<td><%= when(records[i].getDevRecUpdateTime()) %></td></tr>
<% } %>
</table>
</body></html>

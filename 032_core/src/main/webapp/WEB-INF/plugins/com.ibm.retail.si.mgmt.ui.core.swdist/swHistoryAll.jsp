<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ibm.retail.si.mgmt.swdist.*" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%-- The policies out of the draft context: their context, copy to a draft, terminate, remove, pause, resume. --%>
<% SWPolicy[] policies = ((MgmtSWPolicyRegistryHistoryMBean) session.getAttribute("proxySWHistory")).getAllNonDraftSWPolicies();
   session.setAttribute("helpPage", "swHistoryAll"); %>
<html><body>
<h3><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.tab.history"/></h3>
<%@ include file="tabs.jspf" %>
<html:form action="/swHistory">
<table border="1" cellspacing="0" cellpadding="3" id="history">
<tr><th></th><th><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.history.details.desc"/></th>
<th><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.history.details.status"/></th>
<th><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.scheduledTime"/></th></tr>
<% for (int i = 0; i < policies.length; i++) { %>
<tr><td><input type="checkbox" name="selected" value="<%= policies[i].getPolicyID() %>"/></td>
<td><a href="<html:rewrite action="/swHistoryD"/>?<%= policies[i].getPolicyID() %>"><%= ResponseUtils.filter(policies[i].getPolicyDescriptor()) %></a></td>
<td><%= SWDConst.mapPolicyContext(policies[i].getContext()) %></td><td><%= when(policies[i].getPolicyScheduledTimeStamp()) %></td></tr>
<% } %>
</table>
<% String[] buttons = { "copy", "terminate", "delete", "pause", "resume" };
   for (int i = 0; i < buttons.length; i++) { %>
<input type="submit" name="submit" value="<bean:message bundle="swdist" key="<%= \"si.mgmt.ui.core.swdist.button.\" + buttons[i] %>"/>"/>
<% } %>
</html:form>
</body></html>

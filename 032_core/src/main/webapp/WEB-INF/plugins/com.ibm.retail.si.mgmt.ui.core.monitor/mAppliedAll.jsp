<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ibm.retail.si.mgmt.monitor.*" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%-- Where the monitor policies apply (their monitor actions): edit, delete. --%>
<% MonitorManagerMBean proxy = (MonitorManagerMBean) session.getAttribute("proxy");
   MonitorPolicyAction[] actions = proxy.getAllMonitorPolicyActions();
   session.setAttribute("helpPage", "mAppliedAll"); %>
<html><body>
<h3><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.applied.tab"/></h3>
<%@ include file="tabs.jspf" %>
<html:form action="/mApplied">
<table border="1" cellspacing="0" cellpadding="3" id="applied">
<tr><th></th><th><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.applied.edit.desc"/></th>
<th><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.applied.edit.targetType"/></th>
<th><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.applied.edit.targetId"/></th></tr>
<% for (int i = 0; i < actions.length; i++) { %>
<tr><td><input type="checkbox" name="selected" value="<%= ResponseUtils.filter(actions[i].getId()) %>"/></td>
<td><%= ResponseUtils.filter(String.valueOf(actions[i].getPolicy().getDescription())) %></td>
<td><%= actions[i].getClass().getName().substring(actions[i].getClass().getName().lastIndexOf('.') + 1) %></td>
<td><%= ResponseUtils.filter(String.valueOf(actions[i].getTargetIdentifier())) %></td></tr>
<% } %>
</table>
<input type="submit" name="submit" value="<bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.button.edit"/>"/>
<input type="submit" name="submit" value="<bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.button.delete"/>"/>
</html:form>
</body></html>

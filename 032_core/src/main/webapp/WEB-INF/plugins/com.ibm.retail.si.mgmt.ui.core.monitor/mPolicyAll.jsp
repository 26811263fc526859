<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ibm.retail.si.mgmt.monitor.*" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%-- The monitor policies: add, edit, delete, apply. --%>
<% MonitorManagerMBean proxy = (MonitorManagerMBean) session.getAttribute("proxy");
   MonitorPolicy[] policies = proxy.getAllMonitorPolicies();
   session.setAttribute("helpPage", "mPolicyAll"); %>
<html><body>
<h3><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.policies.tab"/></h3>
<%@ include file="tabs.jspf" %>
<html:form action="/mPolicy">
<table border="1" cellspacing="0" cellpadding="3" id="policies">
<tr><th></th><th><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.policies.edit.desc"/></th>
<th><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.policies.edit.type"/></th>
<th><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.policies.edit.mbean"/></th></tr>
<% for (int i = 0; i < policies.length; i++) { %>
<tr><td><input type="checkbox" name="selected" value="<%= ResponseUtils.filter(policies[i].getId()) %>"/></td>
<td><%= ResponseUtils.filter(String.valueOf(policies[i].getDescription())) %></td>
<td><%= policies[i].getMonitorClassName() %></td><td><%= ResponseUtils.filter(String.valueOf(policies[i].getQueryString())) %></td></tr>
<% } %>
</table>
<input type="submit" name="submit" value="<bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.button.add"/>"/>
<input type="submit" name="submit" value="<bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.button.edit"/>"/>
<input type="submit" name="submit" value="<bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.button.delete"/>"/>
<input type="submit" name="submit" value="<bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.button.apply"/>"/>
</html:form>
</body></html>

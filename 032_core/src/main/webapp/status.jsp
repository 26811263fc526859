<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.retail.si.mgmt.ui.core.*,com.ibm.retail.si.mgmt.ui.core.navigation.NavigationRoot,com.ibm.retail.si.mgmt.ui.core.notifications.NotificationControl" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%
  MasterAgentConnection connection = (MasterAgentConnection) application.getAttribute("si.mgmt.ma.connection.key");
  NavigationRoot root = (NavigationRoot) application.getAttribute("si.mgmt.nav.tree");
  NotificationControl counter = (NotificationControl) application.getAttribute("si.mgmt.notification.counter");
%>
<html><head><meta http-equiv="refresh" content="30"/></head><body>
<span id="connection"><bean:message key="si.mgmt.ui.core.status.connection"/>:
<% if (connection != null && connection.isConnected()) { %><bean:message key="si.mgmt.ui.core.status.connected"/> <%= connection.getIpAddress() %>:<%= connection.getPort() %>
<% } else { %><bean:message key="si.mgmt.ui.core.status.disconnected"/><% } %></span>
<% if (root != null) { %>
| <span id="devices"><bean:message key="si.mgmt.ui.core.status.devices"/>: <%= root.getOnlineDeviceCount() %></span>
| <span id="components"><bean:message key="si.mgmt.ui.core.status.components"/>: <%= root.getOnlineComponentCount() %></span>
<% } %>
<% if (counter != null) { %>
| <bean:message key="si.mgmt.ui.core.status.notifications"/>:
<a id="serious" href="<html:rewrite action="/status"/>?filter=1" target="body"><bean:message key="si.mgmt.ui.core.notifications.serious"/> <%= counter.getSeriousNotificationCount() %></a>
<a id="problems" href="<html:rewrite action="/status"/>?filter=2" target="body"><bean:message key="si.mgmt.ui.core.notifications.problems"/> <%= counter.getProblemsNotificationCount() %></a>
<a id="information" href="<html:rewrite action="/status"/>?filter=3" target="body"><bean:message key="si.mgmt.ui.core.notifications.information"/> <%= counter.getInformationNotificationCount() %></a>
<a id="debug" href="<html:rewrite action="/status"/>?filter=4" target="body"><bean:message key="si.mgmt.ui.core.notifications.debug"/> <%= counter.getProblemDeterminationNotificationCount() %></a>
<% } %>
<% if (session.getAttribute("si.mgmt.user.nav.update") != null) { %>
| <a href="<html:rewrite action="/navigation"/>?refresh=1" target="navigation"><bean:message key="si.mgmt.ui.core.status.navupdate"/></a>
<% } %>
</body></html>

<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title><bean:message key="si.mgmt.ui.core.title"/></title></head>
<body>
<h2><bean:message key="si.mgmt.ui.core.title"/></h2>
<h3><bean:message key="si.mgmt.ui.core.login.title"/></h3>
<%-- A signed-in user without the console roles is sent here too (by the action servlet). --%>
<% if (request.getRemoteUser() != null) { %>
<p class="error"><bean:message key="si.mgmt.ui.core.login.norole" arg0="<%= request.getRemoteUser() %>"/>
 <a href="<%= request.getContextPath() %>/logout.jsp"><bean:message key="si.mgmt.ui.core.logout"/></a></p>
<% } %>
<form method="post" action="j_security_check" target="_top">
<table>
<tr><td><bean:message key="si.mgmt.ui.core.login.user"/></td><td><input type="text" name="j_username"/></td></tr>
<tr><td><bean:message key="si.mgmt.ui.core.login.password"/></td><td><input type="password" name="j_password"/></td></tr>
</table>
<input type="submit" value="<bean:message key="si.mgmt.ui.core.login.button"/>"/>
</form>
</body>
</html>

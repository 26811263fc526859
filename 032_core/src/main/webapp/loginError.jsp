<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title><bean:message key="si.mgmt.ui.core.title"/></title></head>
<body>
<h2><bean:message key="si.mgmt.ui.core.title"/></h2>
<p class="error"><bean:message key="si.mgmt.ui.core.login.failed"/></p>
<p><a href="<%= request.getContextPath() %>/index.ibm"><bean:message key="si.mgmt.ui.core.login.again"/></a></p>
</body>
</html>

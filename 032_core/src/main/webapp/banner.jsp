<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html><body>
<b><bean:message key="si.mgmt.ui.core.title"/></b>
&nbsp; <bean:message key="si.mgmt.ui.core.store"/>: <%= application.getAttribute("si.mgmt.store.id") %>
&nbsp; <bean:message key="si.mgmt.ui.core.user"/>: <%= request.getRemoteUser() %>
&nbsp; <a href="<%= request.getContextPath() %>/logout.jsp" target="_top"><bean:message key="si.mgmt.ui.core.logout"/></a>
</body></html>

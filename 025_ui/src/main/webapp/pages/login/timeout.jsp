<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title><bean:message key="app.title"/></title></head><body>
<h2><bean:message key="app.title"/></h2>
<p id="message"><bean:message key="login.timeout"/></p>
<p><a href="<%= request.getContextPath() %>/index.ibm" target="_top"><bean:message key="login.again"/></a></p>
</body></html>

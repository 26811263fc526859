<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="app.title"/></title></head>
<body>
<h2><bean:message key="app.title"/></h2>
<form method="post" action="j_security_check" target="_top">
<table>
<tr><td><bean:message key="login.user"/></td><td><input type="text" name="j_username"/></td></tr>
<tr><td><bean:message key="login.password"/></td><td><input type="password" name="j_password"/></td></tr>
</table>
<input type="submit" value="<bean:message key="login"/>"/>
</form>
</body>
</html>

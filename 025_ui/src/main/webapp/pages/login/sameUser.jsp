<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- a second login while another session of the configuration is valid: the user logs in
     anyway (the other session is logged out) or leaves --%>
<html><head><title><bean:message key="app.title"/></title></head><body>
<h2><bean:message key="app.title"/></h2>
<p id="message"><bean:message key="login.same.user"/></p>
<form method="post" action="<%= request.getContextPath() %>/login.ibm" target="_top">
<input type="radio" name="method" value="force" checked="checked"/><bean:message key="login.force"/><br/>
<input type="radio" name="method" value="cancel"/><bean:message key="login.cancel"/><br/>
<input type="submit" value="<bean:message key="continue"/>"/>
</form>
</body></html>

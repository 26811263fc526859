<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="/WEB-INF/ires.tld" prefix="ires" %>
<html><body>
<b><bean:message key="app.title"/></b> <span id="date"><bean:write name="date"/></span> <span id="user"><%= request.getRemoteUser() %></span>
<logic:iterate id="link" name="link.list" type="com.ibm.retail.linux.pos.ui.nav.LinkBean">
| <a href="<bean:write name="link" property="path"/>" target="<bean:write name="link" property="target"/>"><ires:message bundle="application" key="<%= link.getLabelKey() %>"/></a>
</logic:iterate>
| <a href="./help.ibm" target="_blank"><bean:message key="help"/></a>
| <a href="./logout.ibm" target="_top"><bean:message key="logout"/></a>
</body></html>

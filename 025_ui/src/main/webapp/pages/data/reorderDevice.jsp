<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ page import="java.util.List" %>
<%-- the devices of one kind in their order: the one selected gets the number chosen --%>
<% List rows = (List) request.getAttribute("ReorderDevice.list"); %>
<html><body>
<h3><bean:message key="devices.reorder"/></h3>
<html:form action="/devices/list/reorder">
<ol><% for (int i = 0; rows != null && i < rows.size(); i++) { %><li><%= rows.get(i) %></li><% } %></ol>
<bean:message key="devices.number"/> <html:text property="order"/>
<html:hidden property="selection"/>
<html:submit><bean:message key="ok"/></html:submit>
</html:form>
</body></html>

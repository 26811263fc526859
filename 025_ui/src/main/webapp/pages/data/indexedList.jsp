<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ page import="java.util.List,org.apache.struts.Globals,org.apache.struts.action.ActionMapping,org.apache.struts.util.LabelValueBean" %>
<%-- the numbered elements of a kind (Indexed.list): Edit, New or Delete --%>
<%
  ActionMapping mapping = (ActionMapping) request.getAttribute(Globals.MAPPING_KEY);
  List rows = (List) request.getAttribute("Indexed.list");
%>
<html><body>
<h3><bean:message key="<%= mapping.getParameter().substring(mapping.getParameter().lastIndexOf('.') + 1) + \".nav\" %>"/></h3>
<form method="post" action="<%= request.getContextPath() + mapping.getPath() %>.ibm">
<table>
<% for (int i = 0; rows != null && i < rows.size(); i++) { LabelValueBean row = (LabelValueBean) rows.get(i); %>
<tr><td><input type="radio" name="selection" value="<%= row.getValue() %>"/></td><td><%= row.getLabel() %></td></tr>
<% } %>
</table>
<input type="submit" name="editAction" value="<bean:message key="list.edit"/>"/>
<% if (request.getAttribute("Indexed.list.max") == null) { %><input type="submit" name="newAction" value="<bean:message key="list.new"/>"/><% } %>
<% if (request.getAttribute("Indexed.list.min") == null) { %><input type="submit" name="deleteAction" value="<bean:message key="list.delete"/>"/><% } %>
</form>
</body></html>

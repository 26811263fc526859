<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ page import="java.util.List,org.apache.struts.util.LabelValueBean" %>
<%-- the devices of the record: Edit, New, Delete, Reorder --%>
<% List rows = (List) request.getAttribute("Devices.list"); %>
<html><body>
<h3><bean:message key="Devices.nav"/></h3>
<form method="post" action="<%= request.getContextPath() %>/devices.ibm">
<table>
<% for (int i = 0; rows != null && i < rows.size(); i++) { Object row = rows.get(i);
     String label = row instanceof LabelValueBean ? ((LabelValueBean) row).getLabel() : row.toString();
     String value = row instanceof LabelValueBean ? ((LabelValueBean) row).getValue() : row.toString(); %>
<tr><td><input type="radio" name="selection" value="<%= value %>"/></td><td><%= label %></td></tr>
<% } %>
</table>
<input type="submit" name="editAction" value="<bean:message key="list.edit"/>"/>
<input type="submit" name="newAction" value="<bean:message key="list.new"/>"/>
<input type="submit" name="deleteAction" value="<bean:message key="list.delete"/>"/>
<input type="submit" name="reorderAction" value="<bean:message key="devices.reorder"/>"/>
</form>
</body></html>

<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ page import="java.util.List,org.apache.struts.util.LabelValueBean" %>
<%-- the devices of one kind by number: the new order is their logical names, comma-separated --%>
<%
  List rows = (List) request.getAttribute("ReorderDevice.list");
  StringBuffer order = new StringBuffer();
%>
<html><body>
<h3><bean:message key="devices.reorder"/></h3>
<ol id="devices"><% for (int i = 0; rows != null && i < rows.size(); i++) { LabelValueBean row = (LabelValueBean) rows.get(i);
  order.append(i == 0 ? "" : ",").append(row.getValue()); %><li><%= row.getLabel() %> (<%= row.getValue() %>)</li><% } %></ol>
<form method="post" action="<%= request.getContextPath() %>/devices/list/reorder.ibm">
<input type="text" name="order" value="<%= order %>"/>
<input type="submit" name="DataViewActionApply" value="<bean:message key="apply"/>"/>
</form>
</body></html>

<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ page import="java.util.List,org.apache.struts.util.LabelValueBean" %>
<%-- a report: the records of the inactive or active configuration, of one type or all --%>
<%!
  static String options(List list, String selected) {
    StringBuffer buf = new StringBuffer();
    for (int i = 0; list != null && i < list.size(); i++) {
      Object o = list.get(i);
      String value = o instanceof LabelValueBean ? ((LabelValueBean) o).getValue() : o.toString();
      String label = o instanceof LabelValueBean ? ((LabelValueBean) o).getLabel() : o.toString();
      buf.append("<option value=\"").append(value).append('"');
      if (value.equals(selected)) buf.append(" selected=\"selected\"");
      buf.append('>').append(org.apache.struts.util.ResponseUtils.filter(label)).append("</option>");
    }
    return buf.toString();
  }
%>
<% com.ibm.retail.linux.pos.ui.reports.ReportsForm form = (com.ibm.retail.linux.pos.ui.reports.ReportsForm) request.getAttribute("reportsForm"); %>
<html><body>
<h3><bean:message key="reports.title"/></h3>
<form method="post" action="<%= request.getContextPath() %>/reports.ibm">
<table>
<tr><td><bean:message bundle="ReportsFile" key="Reports.source"/></td><td><select name="source"><%= options((List) session.getAttribute("sources"), form.getSource()) %></select></td></tr>
<tr><td><bean:message bundle="ReportsFile" key="Reports.type"/></td><td><select name="type" onchange="this.form.submit()"><%= options((List) session.getAttribute("types"), form.getType()) %></select></td></tr>
<tr><td><bean:message bundle="ReportsFile" key="Reports.record"/></td><td><select name="record"><option value="all"><bean:message bundle="ReportsFile" key="Reports.all"/></option><%= options((List) session.getAttribute("records"), form.getRecord()) %></select></td></tr>
</table>
<input type="submit" name="createReports" value="<bean:message bundle="ReportsFile" key="Reports.create"/>"/>
</form>
</body></html>

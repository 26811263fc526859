<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ page import="java.util.List,org.apache.struts.util.LabelValueBean,com.ibm.retail.linux.pos.ui.list.ListBean" %>
<%-- the records of the configuration chosen (ListBean): select, then New, Edit, Rename or Delete;
     records used by a terminal role are marked --%>
<%
  ListBean bean = ListBean.getListBean(request);
  List rows = bean.getLabelValueBeanList();
  List used = (List) request.getAttribute("used.records");
%>
<html><body>
<h3><bean:message key="<%= bean.getConfigurationName() + \".list.title\" %>"/></h3>
<html:messages id="m" message="true"><p class="message"><bean:write name="m"/></p></html:messages>
<html:errors/>
<form method="post" action="<%= request.getContextPath() %>/list.ibm">
<table id="records">
<% for (int i = 0; i < rows.size(); i++) { LabelValueBean row = (LabelValueBean) rows.get(i); %>
<tr><td><input type="checkbox" name="selection" value="<%= row.getValue() %>"/></td><td class="record"><%= org.apache.struts.util.ResponseUtils.filter(row.getLabel()) %></td>
<td><% if (used != null && Boolean.TRUE.equals(used.get(i))) { %><bean:message key="list.used"/><% } %></td></tr>
<% } %>
</table>
<input type="submit" name="newAction" value="<bean:message key="list.new"/>"/>
<input type="submit" name="editAction" value="<bean:message key="list.edit"/>"/>
<input type="submit" name="renameAction" value="<bean:message key="list.rename"/>"/>
<input type="submit" name="deleteAction" value="<bean:message key="list.delete"/>"/>
</form>
</body></html>

<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ page import="java.util.List,org.apache.struts.util.LabelValueBean,com.ibm.retail.linux.pos.ui.list.ListBean" %>
<%-- a new record: its name and description, and a model record to copy (none: the schema's
     defaults) --%>
<% List rows = ListBean.getListBean(request).getLabelValueBeanList(); %>
<html><body>
<h3><bean:message key="list.new.title"/></h3>
<html:errors/>
<html:form action="/list/new">
<table>
<tr><td><bean:message key="list.name"/></td><td><html:text property="name"/></td></tr>
<tr><td><bean:message key="list.description"/></td><td><html:text property="description"/></td></tr>
<tr><td><bean:message key="list.model"/></td><td><html:select property="model">
<html:option value=""><bean:message key="list.model.none"/></html:option>
<% for (int i = 0; i < rows.size(); i++) { LabelValueBean row = (LabelValueBean) rows.get(i); %>
<html:option value="<%= row.getValue() %>"><%= org.apache.struts.util.ResponseUtils.filter(row.getLabel()) %></html:option>
<% } %>
</html:select></td></tr>
</table>
<html:submit property="submitAction"><bean:message key="ok"/></html:submit>
<html:submit property="cancelAction"><bean:message key="cancel"/></html:submit>
</html:form>
</body></html>

<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- the report made: the XML of the records chosen --%>
<% com.ibm.retail.linux.pos.ui.reports.ReportsForm form = (com.ibm.retail.linux.pos.ui.reports.ReportsForm) request.getAttribute("reportsForm"); %>
<html><body>
<h3><bean:message bundle="ReportsFile" key="<%= form.getTitle() %>"/></h3>
<pre id="report"><%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(session.getAttribute("reportXml"))) %></pre>
<p><a href="<html:rewrite action="/reports"/>"><bean:message key="reports.title"/></a></p>
</body></html>

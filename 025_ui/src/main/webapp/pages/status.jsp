<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ page import="com.ibm.retail.linux.pos.ui.MasterAgentConnectionMonitor,com.ibm.retail.linux.pos.ui.nav.StatusInformation,com.ibm.retail.linux.pos.ui.data.SectionStateBean" %>
<%
  MasterAgentConnectionMonitor monitor = (MasterAgentConnectionMonitor) application.getAttribute("MasterAgentConnectionMonitor");
  StatusInformation info = StatusInformation.getStatusInformation(request);
%>
<html><head><meta http-equiv="refresh" content="30"/></head><body>
<span id="connection"><bean:message key="status.connection"/>:
<% if (monitor != null && monitor.isConnected()) { %><bean:message key="status.connected"/><% } else { %><bean:message key="status.disconnected"/><% } %></span>
<% if (info.getTitle() != null) { %>| <span id="title"><%= info.getTitle() %></span><% } %>
<% if (SectionStateBean.getSectionStateBean(request).isChanged()) { %>| <span id="changed"><bean:message key="status.changed"/></span><% } %>
<% if (info.isSaveShown()) { %>| <a href="<html:rewrite action="/save"/>" target="body"><bean:message key="save"/></a><% } %>
</body></html>

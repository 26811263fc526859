<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="/WEB-INF/ires.tld" prefix="ires" %>
<%-- the help topics, as a tree --%>
<html><body>
<ul>
<li><a href="<%= request.getContextPath() %>/help/home.jsp" target="body"><bean:message key="home"/></a></li>
<li><ires:toggle name="lists" action="/helpNavigation" key="help.lists" bundle="application"><ul>
<li><a href="<%= request.getContextPath() %>/help/list/TerminalRolesFile.jsp" target="body"><bean:message key="TerminalRolesFile.list.title"/></a></li>
<li><a href="<%= request.getContextPath() %>/help/list/DeviceCharacteristicsFile.jsp" target="body"><bean:message key="DeviceCharacteristicsFile.list.title"/></a></li>
<li><a href="<%= request.getContextPath() %>/help/list/DisplayCharacteristicsFile.jsp" target="body"><bean:message key="DisplayCharacteristicsFile.list.title"/></a></li>
<li><a href="<%= request.getContextPath() %>/help/list/FileSystemCharacteristicsFile.jsp" target="body"><bean:message key="FileSystemCharacteristicsFile.list.title"/></a></li>
</ul></ires:toggle></li>
<li><a href="<%= request.getContextPath() %>/help/activation.jsp" target="body"><bean:message key="activation.title"/></a></li>
<li><a href="<%= request.getContextPath() %>/help/reports.jsp" target="body"><bean:message key="reports.title"/></a></li>
</ul>
</body></html>

<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><body>
<ul>
<li><a href="<html:rewrite action="/list/TerminalRolesFile"/>" target="body"><bean:message key="TerminalRolesFile.list.title"/></a></li>
<li><a href="<html:rewrite action="/list/DeviceCharacteristicsFile"/>" target="body"><bean:message key="DeviceCharacteristicsFile.list.title"/></a></li>
<li><a href="<html:rewrite action="/list/DisplayCharacteristicsFile"/>" target="body"><bean:message key="DisplayCharacteristicsFile.list.title"/></a></li>
<li><a href="<html:rewrite action="/list/FileSystemCharacteristicsFile"/>" target="body"><bean:message key="FileSystemCharacteristicsFile.list.title"/></a></li>
<li><a href="<html:rewrite action="/activation"/>" target="body"><bean:message key="activation.title"/></a></li>
<li><a href="<html:rewrite action="/reports"/>" target="body"><bean:message key="reports.title"/></a></li>
</ul>
</body></html>

<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><body>
<ul>
<li><a href="<html:rewrite action="/activation/inactive"/>" target="body"><bean:message key="activation.inactive.title"/></a></li>
<li><a href="<html:rewrite action="/activation/archive"/>" target="body"><bean:message key="activation.archive.title"/></a></li>
</ul>
</body></html>

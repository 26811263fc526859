<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><body>
<h3><bean:message key="activation.title"/></h3>
<p><bean:message key="activation.text"/></p>
<ul>
<li><a href="<html:rewrite action="/activation/inactive"/>"><bean:message key="activation.inactive.title"/></a></li>
<li><a href="<html:rewrite action="/activation/archive"/>"><bean:message key="activation.archive.title"/></a></li>
</ul>
</body></html>

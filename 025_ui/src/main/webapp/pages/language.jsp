<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><body>
<h3><bean:message key="language"/></h3>
<html:form action="/language">
<html:select property="language"><html:optionsCollection property="languageList"/></html:select>
<html:submit property="goAction"><bean:message key="go"/></html:submit>
</html:form>
</body></html>

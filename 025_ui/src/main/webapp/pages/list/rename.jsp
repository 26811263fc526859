<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- renames the record selected (model): its new name and description --%>
<html><body>
<h3><bean:message key="list.rename.title"/></h3>
<html:errors/>
<html:form action="/list/rename">
<html:hidden property="model"/>
<table>
<tr><td><bean:message key="list.name"/></td><td><html:text property="name"/></td></tr>
<tr><td><bean:message key="list.description"/></td><td><html:text property="description"/></td></tr>
</table>
<html:submit property="submitAction"><bean:message key="ok"/></html:submit>
<html:submit property="cancelAction"><bean:message key="cancel"/></html:submit>
</html:form>
</body></html>

<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- activates the inactive configuration: its terminal roles are checked, then the role files
     are written --%>
<html><body>
<h3><bean:message key="activation.inactive.title"/></h3>
<html:messages id="m" message="true"><p class="message" id="complete"><bean:write name="m"/></p></html:messages>
<html:errors/>
<html:form action="/activation/inactive">
<html:submit property="activationAction"><bean:message key="activation.activate"/></html:submit>
</html:form>
</body></html>

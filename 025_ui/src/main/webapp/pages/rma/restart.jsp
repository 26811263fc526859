<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- the master agent is not running: it can be restarted --%>
<html><body>
<h3 class="error" id="message"><bean:message key="rma.not.running"/></h3>
<html:form action="/restart">
<html:submit property="restartAction"><bean:message key="rma.restart"/></html:submit>
</html:form>
</body></html>

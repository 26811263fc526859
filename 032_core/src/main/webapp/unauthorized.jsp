<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html><body>
<p><bean:message key="si.mgmt.ui.core.page.unauthorized"/></p>
</body></html>

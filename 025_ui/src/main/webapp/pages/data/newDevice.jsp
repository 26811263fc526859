<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- a new device: its kind, its number and a device of that kind to copy (offered once a kind
     is chosen) --%>
<html><body>
<h3><bean:message key="devices.new.title"/></h3>
<html:form action="/devices/list/new">
<table>
<tr><td><bean:message key="devices.type"/></td><td><html:select property="type"><html:options collection="Devices" property="value" labelProperty="label"/></html:select></td></tr>
<tr><td><bean:message key="devices.number"/></td><td><html:text property="number"/></td></tr>
<tr><td><bean:message key="list.model"/></td><td><html:select property="model"><html:option value=""><bean:message key="list.model.none"/></html:option><logic:present name="Devices.type.list"><html:options collection="Devices.type.list" property="value" labelProperty="label"/></logic:present></html:select></td></tr>
</table>
<html:submit property="submitAction"><bean:message key="ok"/></html:submit>
<html:submit property="cancelAction"><bean:message key="cancel"/></html:submit>
</html:form>
</body></html>

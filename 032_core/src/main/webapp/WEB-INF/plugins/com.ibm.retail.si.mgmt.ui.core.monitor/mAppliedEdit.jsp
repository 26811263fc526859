<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ibm.retail.si.mgmt.monitor.MonitorPolicy" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%-- Apply a monitor policy to a device type (0), a device (1) or an agent (2). --%>
<% MonitorPolicy policy = (MonitorPolicy) session.getAttribute("policy");
   String aType = String.valueOf(session.getAttribute("aType")); %>
<html><body>
<h3><%= session.getAttribute("policyAction") %>: <%= ResponseUtils.filter(String.valueOf(policy.getDescription())) %></h3>
<html:form action="/mAppliedEdit">
<bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.applied.edit.targetType"/>:
<select name="targetType">
<option value="0" <%= "0".equals(aType) ? "selected" : "" %>><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.applied.edit.targetType.deviceType"/></option>
<option value="1" <%= "1".equals(aType) ? "selected" : "" %>><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.applied.edit.targetType.individualDevice"/></option>
<option value="2" <%= "2".equals(aType) ? "selected" : "" %>><bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.applied.edit.targetType.individualAgent"/></option>
</select>
<bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.applied.edit.targetId"/>:
<input type="text" name="targetId" value="<%= ResponseUtils.filter(String.valueOf(session.getAttribute("aId"))) %>"/>
<input type="submit" name="submit" value="<bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.button.save"/>"/>
<input type="submit" name="submit" value="<bean:message bundle="monitor" key="si.mgmt.ui.core.monitor.button.back"/>"/>
</html:form>
</body></html>

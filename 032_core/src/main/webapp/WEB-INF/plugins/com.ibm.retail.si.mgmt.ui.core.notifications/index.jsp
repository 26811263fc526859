<%@ page contentType="text/html; charset=UTF-8" import="java.util.Iterator,org.apache.struts.util.ResponseUtils,com.ibm.retail.si.mgmt.notifications.StoredNotification,com.ibm.retail.si.mgmt.ui.core.notifications.*" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%-- The notifications kept by the master agent, filtered by severity and device type or device. --%>
<% NotificationFilter filter = (NotificationFilter) session.getAttribute("si.mgmt.current.notification.filter");
   if (filter == null) { %><jsp:forward page="/notifications/view.ibm"/><% } %>
<html><body>
<h3><bean:message key="si.mgmt.ui.core.notifications.title"/></h3>
<html:form action="/notifications/view">
<html:checkbox property="serious" value="1"/><bean:message key="si.mgmt.ui.core.notifications.serious"/>
<html:checkbox property="problems" value="1"/><bean:message key="si.mgmt.ui.core.notifications.problems"/>
<html:checkbox property="information" value="1"/><bean:message key="si.mgmt.ui.core.notifications.information"/>
<html:checkbox property="debug" value="1"/><bean:message key="si.mgmt.ui.core.notifications.debug"/>
<br/><bean:message key="si.mgmt.ui.core.notifications.devicetype"/>:
<html:select property="deviceType">
  <html:option value="-1"><bean:message key="si.mgmt.device.type.all"/></html:option>
  <html:option value="-2"><bean:message key="si.mgmt.device.type.device"/></html:option>
  <% DeviceType[] types = ((NotificationFilterForm) request.getAttribute("notificationFilterForm")).getDeviceTypes();
     for (int t = 0; t < types.length; t++) { %>
  <html:option value="<%= String.valueOf(types[t].getDeviceType()) %>"><bean:message key="<%= types[t].getLabel() %>"/></html:option>
  <% } %>
</html:select>
<bean:message key="si.mgmt.ui.core.notifications.device"/>: <html:text property="deviceId"/>
<html:submit property="filterButton"><bean:message key="si.mgmt.ui.core.notifications.filter"/></html:submit>
</html:form>
<%@ include file="list.jspf" %>
</body></html>

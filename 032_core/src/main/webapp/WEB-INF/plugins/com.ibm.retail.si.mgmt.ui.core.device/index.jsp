<%@ page contentType="text/html; charset=UTF-8" import="java.util.Iterator,org.apache.struts.util.ResponseUtils,com.ibm.retail.si.mgmt.notifications.StoredNotification,com.ibm.retail.si.mgmt.ui.core.notifications.*" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%-- The notifications of one device, filtered by severity. --%>
<% NotificationFilter filter = (NotificationFilter) session.getAttribute("si.mgmt.current.device.notification.filter"); %>
<html><body>
<h3><bean:message key="si.mgmt.ui.core.notifications.device"/> <span id="device"><%= ResponseUtils.filter(filter.getDeviceId()) %></span></h3>
<html:form action="/device/notifications">
<html:hidden property="deviceId"/>
<html:checkbox property="serious" value="1"/><bean:message key="si.mgmt.ui.core.notifications.serious"/>
<html:checkbox property="problems" value="1"/><bean:message key="si.mgmt.ui.core.notifications.problems"/>
<html:checkbox property="information" value="1"/><bean:message key="si.mgmt.ui.core.notifications.information"/>
<html:checkbox property="debug" value="1"/><bean:message key="si.mgmt.ui.core.notifications.debug"/>
<html:submit property="filterButton"><bean:message key="si.mgmt.ui.core.notifications.filter"/></html:submit>
</html:form>
<%@ include file="../com.ibm.retail.si.mgmt.ui.core.notifications/list.jspf" %>
</body></html>

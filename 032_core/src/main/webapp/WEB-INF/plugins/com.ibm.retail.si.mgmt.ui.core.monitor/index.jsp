<%@ page contentType="text/html; charset=UTF-8" import="javax.management.*,com.ibm.retail.si.mgmt.monitor.MonitorManagerMBean,com.ibm.retail.si.mgmt.ui.core.mbean.MBeanWrapper" %>
<%-- The monitor manager's view: the monitor actions of this plugin work on the proxy and the
     plugin folder ("pluginBase") kept in the session. --%>
<% MBeanWrapper mbean = (MBeanWrapper) session.getAttribute("si.mgmt.current.mbean");
   session.setAttribute("proxy", MBeanServerInvocationHandler.newProxyInstance(
       (MBeanServerConnection) application.getAttribute("si.mgmt.remote.mbean.server"),
       mbean.getObjectName(), MonitorManagerMBean.class, false));
   session.setAttribute("pluginBase", "/WEB-INF/plugins/com.ibm.retail.si.mgmt.ui.core.monitor/"); %>
<jsp:forward page="mPolicyAll.jsp"/>

<%@ page contentType="text/html; charset=UTF-8" import="javax.management.*,com.ibm.retail.si.mgmt.swdist.*,com.ibm.retail.si.mgmt.ui.core.MgmtUIUtils" %>
<%-- The policy master's view: the software distribution actions work on the proxies of the
     master, its drafts and its registry/history, and the plugin folder ("pluginBase"), kept in the session. --%>
<% MBeanServerConnection server = (MBeanServerConnection) application.getAttribute("si.mgmt.remote.mbean.server");
   session.setAttribute("proxySWMaster", MBeanServerInvocationHandler.newProxyInstance(server,
       MgmtUIUtils.findMBean(server, "masteragent:Id=MgmtSWPolicyMaster"), MgmtSWPolicyMasterMBean.class, false));
   session.setAttribute("proxySWDraft", MBeanServerInvocationHandler.newProxyInstance(server,
       MgmtUIUtils.findMBean(server, "masteragent:Id=MgmtSWPolicyDraft"), MgmtSWPolicyDraftMBean.class, false));
   session.setAttribute("proxySWHistory", MBeanServerInvocationHandler.newProxyInstance(server,
       MgmtUIUtils.findMBean(server, "masteragent:Id=MgmtSWPolicyRegistryHistory"), MgmtSWPolicyRegistryHistoryMBean.class, false));
   session.setAttribute("pluginBase", "/WEB-INF/plugins/com.ibm.retail.si.mgmt.ui.core.swdist/"); %>
<jsp:forward page="swPolicyAll.jsp"/>

<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ibm.retail.si.mgmt.swdist.*" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%-- The draft software distribution policies: add, edit, copy, delete, activate. --%>
<% SWPolicy[] drafts = ((MgmtSWPolicyDraftMBean) session.getAttribute("proxySWDraft")).getAllDraftSWPolicies();
   session.setAttribute("helpPage", "swPolicyAll"); %>
<html><body>
<h3><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.tab.draft"/></h3>
<%@ include file="tabs.jspf" %>
<html:form action="/swPolicy">
<table border="1" cellspacing="0" cellpadding="3" id="drafts">
<tr><th></th><th><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.desc"/></th>
<th><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.scheduledTime"/></th>
<th><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.xmlFileName"/></th></tr>
<% for (int i = 0; i < drafts.length; i++) { %>
<tr><td><input type="checkbox" name="selected" value="<%= drafts[i].getPolicyID() %>"/></td>
<td><%= ResponseUtils.filter(drafts[i].getPolicyDescriptor()) %></td>
<td><%= when(drafts[i].getPolicyScheduledTimeStamp()) %></td><td><%= ResponseUtils.filter(drafts[i].getPolicyXMLFileName()) %></td></tr>
<% } %>
</table>
<% String[] buttons = { "add", "edit", "copy", "delete", "activate" };
   for (int i = 0; i < buttons.length; i++) { %>
<input type="submit" name="submit" value="<bean:message bundle="swdist" key="<%= \"si.mgmt.ui.core.swdist.button.\" + buttons[i] %>"/>"/>
<% } %>
</html:form>
</body></html>

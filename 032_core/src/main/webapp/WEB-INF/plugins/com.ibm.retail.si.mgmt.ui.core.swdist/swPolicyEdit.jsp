<%@ page contentType="text/html; charset=UTF-8" import="org.apache.struts.util.ResponseUtils,com.ibm.retail.si.mgmt.swdist.*,com.ibm.retail.si.mgmt.policies.*" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%-- Add or edit a draft policy (the one in the session): its target (a device type number or a
     device id), schedule (yyyy-MM-dd HH:mm, empty is now), policy XML file and FTP access. --%>
<% SWPolicy policy = (SWPolicy) session.getAttribute("policy");
   FTPAccessInfo ftp = policy.getFtpInfo(); %>
<%! static String v(Object o) { return o == null ? "" : ResponseUtils.filter(String.valueOf(o)); } %>
<html><body>
<%@ include file="tabs.jspf" %>
<h3><%= session.getAttribute("policyAction") %></h3>
<html:form action="/swPolicyEdit">
<table>
<tr><td><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.targetType"/></td><td><select name="targetType">
<option value="0"><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.targetType.deviceType"/></option>
<option value="1"><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.targetType.individualDevice"/></option>
</select></td></tr>
<tr><td><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.targetId"/></td><td><input type="text" name="targetId" value=""/></td></tr>
<tr><td><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.desc"/></td><td><input type="text" name="description" value="<%= v(policy.getPolicyDescriptor()) %>"/></td></tr>
<tr><td><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.scheduledTime"/></td><td><input type="text" name="scheduledTime" value="<%= policy.getPolicyID() == 0 ? "" : when(policy.getPolicyScheduledTimeStamp()) %>"/></td></tr>
<tr><td><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.maxDeferrals"/></td><td><input type="text" name="maxDeferrals" value="0"/></td></tr>
<tr><td><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.xmlFilePath"/></td><td><input type="text" name="xmlFilePath" value="<%= v(ftp == null ? null : ftp.getFtpDirectoryPath()) %>"/></td></tr>
<tr><td><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.xmlFileName"/></td><td><input type="text" name="xmlFileName" value="<%= v(policy.getPolicyXMLFileName()) %>"/></td></tr>
<tr><td><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.ftpHostname"/></td><td><input type="text" name="ftpHostname" value="<%= v(ftp == null ? null : ftp.getFtpHostname()) %>"/></td></tr>
<tr><td><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.ftpPort"/></td><td><input type="text" name="ftpPort" value="<%= ftp == null ? 21 : ftp.getFtpPort() %>"/></td></tr>
<tr><td><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.ftpUsername"/></td><td><input type="text" name="ftpUsername" value="<%= v(ftp == null ? null : ftp.getFtpUsername()) %>"/></td></tr>
<tr><td><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.ftpPassword"/></td><td><input type="password" name="ftpPassword" value=""/></td></tr>
<tr><td><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.distributionType"/></td><td><select name="isInstall">
<option value="true" <%= policy.getInstallOrUninstall() == SWDConst.INSTALL ? "selected" : "" %>><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.install"/></option>
<option value="false" <%= policy.getInstallOrUninstall() == SWDConst.UNINSTALL ? "selected" : "" %>><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.draft.edit.uninstall"/></option>
</select></td></tr>
</table>
<input type="submit" name="submit" value="<bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.button.save"/>"/>
<input type="submit" name="submit" value="<bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.button.back"/>"/>
</html:form>
</body></html>

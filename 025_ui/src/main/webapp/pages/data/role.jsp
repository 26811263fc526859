<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ page import="java.util.List,org.apache.struts.util.LabelValueBean" %>
<%-- a terminal role: the device, display and file system characteristics records it uses --%>
<%!
  static String options(List list, String selected) {
    StringBuffer buf = new StringBuffer();
    for (int i = 0; list != null && i < list.size(); i++) {
      LabelValueBean b = (LabelValueBean) list.get(i);
      buf.append("<option value=\"").append(b.getValue()).append('"');
      if (b.getValue().equals(selected)) buf.append(" selected=\"selected\"");
      buf.append('>').append(org.apache.struts.util.ResponseUtils.filter(b.getLabel())).append("</option>");
    }
    return buf.toString();
  }
%>
<% com.ibm.retail.linux.pos.ui.data.roles.RoleForm role = (com.ibm.retail.linux.pos.ui.data.roles.RoleForm) request.getAttribute("roleForm"); %>
<html><body>
<h3><bean:message key="role.title"/> <%= com.ibm.retail.linux.pos.ui.data.SectionStateBean.getSectionStateBean(request).getCurrentName() %></h3>
<html:errors/>
<form method="post" action="<%= request.getContextPath() %>/role.ibm">
<table>
<tr><td><bean:message key="role.deviceCharacteristics"/></td><td><select name="deviceCharacteristics"><option value=""></option><%= options((List) request.getAttribute("DeviceCharacteristicsFile.list"), role.getDeviceCharacteristics()) %></select></td></tr>
<tr><td><bean:message key="role.displayCharacteristics"/></td><td><select name="displayCharacteristics"><option value=""></option><%= options((List) request.getAttribute("DisplayCharacteristicsFile.list"), role.getDisplayCharacteristics()) %></select></td></tr>
<tr><td><bean:message key="role.fileSystemCharacteristics"/></td><td><select name="fileSystemCharacteristics"><option value=""></option><%= options((List) request.getAttribute("FileSystemCharacteristicsFile.list"), role.getFileSystemCharacteristics()) %></select></td></tr>
</table>
<input type="submit" name="DataViewActionApply" value="<bean:message key="apply"/>"/>
</form>
</body></html>

<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.retail.si.mgmt.swdist.*" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%-- The distribution settings: history cleanup (days) and the clients' failed connection threshold. --%>
<% MgmtSWPolicyRegistryHistoryMBean history = (MgmtSWPolicyRegistryHistoryMBean) session.getAttribute("proxySWHistory");
   session.setAttribute("helpPage", "swPropertiesAll"); %>
<html><body>
<h3><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.tab.properties"/></h3>
<%@ include file="tabs.jspf" %>
<html:form action="/swProperties">
<table>
<tr><td><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.properties.cleanHistory"/></td>
<td><input type="checkbox" name="cleanHistoryEnable" <%= history.isCleanupSWPHistory() ? "checked" : "" %>/>
<input type="text" name="cleanHistory" value="<%= Integer.parseInt(history.getHistoryCleanupInterval()) / 24 %>"/></td></tr>
<tr><td><bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.properties.connectionThreshold"/></td>
<td><input type="text" name="connectionThreshold" value="3"/></td></tr>
</table>
<input type="submit" name="submit" value="<bean:message bundle="swdist" key="si.mgmt.ui.core.swdist.button.save"/>"/>
</html:form>
</body></html>

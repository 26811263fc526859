<%@ page contentType="text/html; charset=UTF-8" import="java.util.Iterator,com.ibm.retail.si.mgmt.ui.core.navigation.*" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="/WEB-INF/mgmt.tld" prefix="mgmt" %>
<%-- The navigation tree: store, its devices, their components and the components' MBeans. --%>
<html><body>
<%
  NavigationRoot root = (NavigationRoot) application.getAttribute("si.mgmt.nav.tree");
  if (root == null || session.getAttribute("si.mgmt.user.nav.tree") == null) {
%>
<p><bean:message key="si.mgmt.ui.core.page.disconnected"/></p>
<% } else {
  for (Iterator stores = root.getStores(); stores.hasNext(); ) {
    NavigationTreeStore store = (NavigationTreeStore) stores.next();
    pageContext.setAttribute("store", store);
%>
<div class="store"><mgmt:expandCollapseLink name="store"/> <bean:message key="si.mgmt.ui.core.store"/> <%= store.getStoreId() %>
<mgmt:expanded name="store">
<%  for (Iterator devices = store.getNodes().iterator(); devices.hasNext(); ) {
      pageContext.setAttribute("device", devices.next()); %>
<mgmt:displayed name="device">
<div class="device" style="margin-left:16px"><mgmt:expandCollapseLink name="device"/> <% if (pageContext.getAttribute("device") == store.getMADevice()) { %><mgmt:nodeLink name="device" key="si.mgmt.ui.core.nav.masteragent" styleClass="device"/><% } else { %><mgmt:nodeLink name="device" property="systemId" styleClass="device"/><% } %>
<mgmt:expanded name="device">
<%    NavigationTreeDevice device = (NavigationTreeDevice) pageContext.getAttribute("device");
      for (Iterator components = device.getComponents(); components.hasNext(); ) {
        pageContext.setAttribute("component", components.next()); %>
<mgmt:displayed name="component">
<div class="component" style="margin-left:16px"><mgmt:expandCollapseLink name="component"/> <mgmt:nodeLink name="component" styleClass="component"/>
<mgmt:expanded name="component">
<%      NavigationTreeComponent component = (NavigationTreeComponent) pageContext.getAttribute("component");
        for (Iterator mbeans = component.getMBeans(); mbeans.hasNext(); ) {
          pageContext.setAttribute("mbean", mbeans.next()); %>
<mgmt:displayed name="mbean">
<div class="mbean" style="margin-left:16px"><mgmt:nodeLink name="mbean" styleClass="mbean"/></div>
</mgmt:displayed>
<%      } %>
</mgmt:expanded>
</div>
</mgmt:displayed>
<%    } %>
</mgmt:expanded>
</div>
</mgmt:displayed>
<%  } %>
</mgmt:expanded>
</div>
<% } } %>
</body></html>

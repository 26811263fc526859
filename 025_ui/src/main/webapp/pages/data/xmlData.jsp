<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ page import="java.util.Iterator,org.apache.struts.Globals,org.apache.struts.action.ActionMapping,org.apache.struts.util.ResponseUtils,com.ibm.retail.xml.xsd.*,com.ibm.retail.linux.pos.ui.data.*" %>
<%-- the attributes of one element of the record (the action's tag name), as the schema declares
     them: a choice for an enumerated type, a text field otherwise; Apply changes the record in
     the session, Save (navigation) writes it. "enabled" unchecked removes an element the schema
     makes optional; checked on a missing element creates it. --%>
<%
  ActionMapping mapping = (ActionMapping) request.getAttribute(Globals.MAPPING_KEY);
  XmlDataForm form = (XmlDataForm) request.getAttribute(mapping.getAttribute());
  XmlDataManager manager = XmlDataManager.getXmlDataManager(request);
  String tagName = mapping.getParameter();
  ComplexType type = manager.findComplexType(tagName);
%>
<html><body>
<h3><bean:message key="<%= tagName.substring(tagName.lastIndexOf('.') + 1) + \".nav\" %>"/></h3>
<html:errors/>
<form method="post" action="<%= request.getContextPath() + mapping.getPath() %>.ibm">
<p><input type="checkbox" name="enabled" value="true"<%= form.isEnabled() ? " checked=\"checked\"" : "" %>/><bean:message key="data.enabled"/></p>
<table>
<% for (Iterator i = type == null ? new java.util.ArrayList().iterator() : type.attributes(); i.hasNext();) {
     XsdAttribute a = (XsdAttribute) i.next();
     Object value = form.getAttribute(a.getName());
     String v = value == null ? "" : ResponseUtils.filter(value.toString());
     SimpleType simple = manager.getSchema().getSimpleType(a.getType());
     Iterator values = simple == null ? null : simple.values(); %>
<tr><td><%= a.getName() %></td><td>
<% if (values != null && values.hasNext()) { %><select name="attribute(<%= a.getName() %>)">
<% while (values.hasNext()) { String e = (String) values.next(); %><option<%= e.equals(v) ? " selected=\"selected\"" : "" %>><%= e %></option><% } %></select>
<% } else { %><input type="text" name="attribute(<%= a.getName() %>)" value="<%= v %>"/><% } %>
</td></tr>
<% } %>
</table>
<input type="submit" name="DataViewActionApply" value="<bean:message key="apply"/>"/>
</form>
</body></html>

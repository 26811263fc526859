<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.ibm.retail.si.mgmt.ui.core.mbean.*" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="/WEB-INF/mgmt.tld" prefix="mgmt" %>
<%-- The view of the current MBean; what it shows follows the MBean action's mapping parameter:
     display (attributes), actions (operations), invoke (an operation's arguments), invoked (its result). --%>
<%
  MBeanWrapper mbean = (MBeanWrapper) session.getAttribute("si.mgmt.current.mbean");
  String param = (String) session.getAttribute("si.mgmt.ui.core.action.param");
  boolean admin = request.isUserInRole("Administrators");
%>
<html>
<head>
<script type="text/javascript">
function attributeChanged(name) {
  var f = document.getElementsByName('attribute(' + name + ')')[0];
  f.name = 'attribute(mod$$' + name + ')';
}
function attributeChangedCheckbox(name) {
  var f = document.getElementsByName('attribute(' + name + ')')[0];
  f.name = 'attribute(mod$$' + name + ')';
}
function clearMsg(name) {
  var m = document.getElementById('msg_' + name);
  if (m) m.innerHTML = '';
}
function addTextArray(text, key) {
  var t = document.getElementById(text);
  var s = document.getElementsByName('attribute(' + key + ')')[0];
  s.options[s.options.length] = new Option(t.value, t.value);
  attributeChanged(key);
}
function removeSelectedArray(key) {
  var s = document.getElementsByName('attribute(' + key + ')')[0];
  for (var i = s.options.length - 1; i >= 0; i--) if (s.options[i].selected) s.remove(i);
  attributeChanged(key);
}
function selectAll(form) {
  for (var i = 0; i < form.elements.length; i++) {
    var e = form.elements[i];
    if (e.multiple) for (var j = 0; j < e.options.length; j++) e.options[j].selected = true;
  }
}
</script>
</head>
<body>
<h3 id="mbean"><%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(mbean.getObjectName())) %></h3>
<p><%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(mbean.getDescription())) %></p>
<p><a href="<html:rewrite action="/mbean/display"/>"><bean:message key="si.mgmt.ui.core.mbean.attributes"/></a>
<% if (admin) { %> | <a href="<html:rewrite action="/mbean/actions"/>"><bean:message key="si.mgmt.ui.core.mbean.operations"/></a><% } %></p>
<html:errors/>
<div id="messages"><html:messages id="m" message="true"><bean:write name="m"/> </html:messages></div>

<% if ("si.mgmt.ui.core.param.display".equals(param) || "si.mgmt.ui.core.param.apply".equals(param)) { %>
<html:form action="/mbean/apply" onsubmit="selectAll(this)">
<table border="1" cellspacing="0" cellpadding="3">
<tr><th><bean:message key="si.mgmt.ui.core.mbean.attribute"/></th><th><bean:message key="si.mgmt.ui.core.mbean.type"/></th><th><bean:message key="si.mgmt.ui.core.mbean.value"/></th></tr>
<% for (Iterator i = mbean.getAttributeValues(); i.hasNext(); ) {
     MBeanAttribute attr = (MBeanAttribute) i.next();
     pageContext.setAttribute("attr", attr); %>
<tr><td><%= attr.getName() %></td><td><%= attr.getType() %></td>
<td id="attr_<%= attr.getName() %>"><mgmt:attribute name="attr"/><span id="msg_<%= MBeanUtils.encodeAttributeName(attr.getName()) %>"></span></td></tr>
<% } %>
</table>
<% if (admin && mbean.isModifiable()) { %><html:submit><bean:message key="si.mgmt.ui.core.mbean.apply"/></html:submit><% } %>
</html:form>

<% } else if ("si.mgmt.ui.core.param.actions".equals(param)) {
     List actions = mbean.getActions(); %>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th><bean:message key="si.mgmt.ui.core.mbean.operation"/></th><th><bean:message key="si.mgmt.ui.core.mbean.returns"/></th><th><bean:message key="si.mgmt.ui.core.mbean.description"/></th></tr>
<% for (int i = 0; i < actions.size(); i++) {
     MBeanOperation op = (MBeanOperation) actions.get(i); %>
<tr><td><a href="<html:rewrite action="/mbean/invoke"/>?method=<%= i %>"><%= op.getName() %></a>(<%= String.join(", ", op.getParameterTypes()) %>)</td>
<td><%= op.getReturnType() %></td><td><%= org.apache.struts.util.ResponseUtils.filter(String.valueOf(op.getDescription())) %></td></tr>
<% } %>
</table>

<% } else if ("si.mgmt.ui.core.param.invoke".equals(param) || "si.mgmt.ui.core.param.invoked".equals(param)) {
     MBeanOperation op = (MBeanOperation) session.getAttribute("si.mgmt.current.action");
     MBeanOperationParameter[] sig = op.getSignature(); %>
<h4><bean:message key="si.mgmt.ui.core.mbean.operation"/>: <span id="operation"><%= op.getName() %></span></h4>
<html:form action="/mbean/invoked">
<input type="hidden" name="execute" value="execute"/>
<table>
<% for (int i = 0; i < sig.length; i++) { %>
<tr><td><%= sig[i].getName() %> (<%= sig[i].getType() %>)</td><td><input type="text" name="attribute(<%= i %>)"/></td></tr>
<% } %>
</table>
<html:submit><bean:message key="si.mgmt.ui.core.mbean.invoke"/></html:submit>
</html:form>
<% Object result = session.getAttribute("si.mgmt.current.action.result");
   Object failure = session.getAttribute("si.mgmt.current.action.exception");
   if (result != null) { %>
<p><bean:message key="si.mgmt.ui.core.mbean.result"/>: <span id="result"><%= org.apache.struts.util.ResponseUtils.filter(result.toString()) %></span></p>
<% } else if (failure != null) { %>
<p class="error"><bean:message key="si.mgmt.ui.core.mbean.failed"/>: <span id="result"><%= org.apache.struts.util.ResponseUtils.filter(failure.toString()) %></span></p>
<% } } %>
</body>
</html>

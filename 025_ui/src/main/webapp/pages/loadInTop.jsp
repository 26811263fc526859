<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%-- opens a page in the top frame: the path an action put in the request or session --%>
<%
  String path = (String) request.getAttribute("load.in.top.path");
  if (path == null) path = (String) session.getAttribute("load.in.top.path");
  String url = request.getContextPath() + path;
%>
<html><head><script type="text/javascript">top.location.href = '<%= url %>';</script></head>
<body><a id="top" href="<%= url %>" target="_top"><bean:message key="continue"/></a></body></html>

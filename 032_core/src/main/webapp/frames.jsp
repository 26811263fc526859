<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title><bean:message key="si.mgmt.ui.core.title"/></title></head>
<frameset rows="50,*,40">
  <frame name="banner" src="<%= request.getContextPath() %>/banner.jsp"/>
  <frameset cols="280,*">
    <frame name="navigation" src="<html:rewrite action="/navigation"/>"/>
    <frame name="body" src="<%= request.getContextPath() %>/welcome.jsp"/>
  </frameset>
  <frame name="status" src="<html:rewrite action="/status"/>"/>
</frameset>
</html>

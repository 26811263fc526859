<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><body>
<b><%= com.ibm.retail.linux.pos.ui.data.SectionStateBean.getSectionStateBean(request).getCurrentName() %></b>
<ul>
<li><a href="<html:rewrite action="/role"/>" target="body"><bean:message key="TerminalRole.nav"/></a></li>
<li><a href="<html:rewrite action="/save"/>" target="body"><bean:message key="save"/></a></li>
</ul>
</body></html>

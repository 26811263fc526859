<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.ibm.retail.si.mgmt.ui.core.HelpWrapper" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%-- Help of the monitor and software distribution screens: session "bundle" (message resources key),
     "helpTitle" (its key) and "help" (a HelpWrapper: description, items of further HelpWrappers or keys). --%>
<% String bundle = (String) session.getAttribute("bundle");
   HelpWrapper help = (HelpWrapper) session.getAttribute("help"); %>
<html><body>
<h3><bean:message bundle="<%= bundle %>" key="<%= (String) session.getAttribute(\"helpTitle\") %>"/></h3>
<% if (help != null) { %>
<p><%= help.getDescription() %></p>
<ul>
<% for (Iterator i = help.getItems().iterator(); i.hasNext(); ) {
     Object item = i.next();
     if (item instanceof HelpWrapper) { HelpWrapper sub = (HelpWrapper) item; %>
<li><bean:message bundle="<%= bundle %>" key="<%= sub.getDescription() %>"/><ul>
<%     for (Iterator j = sub.getItems().iterator(); j.hasNext(); ) { %><li><bean:message bundle="<%= bundle %>" key="<%= (String) j.next() %>"/></li><% } %>
</ul></li>
<%   } else { %><li><bean:message bundle="<%= bundle %>" key="<%= (String) item %>"/></li><% } } %>
</ul>
<% } %>
<p><a href="javascript:history.back()"><bean:message key="si.mgmt.ui.core.back"/></a></p>
</body></html>

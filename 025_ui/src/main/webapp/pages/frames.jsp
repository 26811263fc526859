<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="app.title"/></title></head>
<frameset rows="60,*,30">
  <frame name="banner" src="<html:rewrite action="/banner"/>"/>
  <frameset cols="220,*">
    <frame name="navigation" src="<html:rewrite action="/navigation"/>"/>
    <frame name="body" src="<html:rewrite action="/home"/>"/>
  </frameset>
  <frame name="status" src="<html:rewrite action="/status"/>"/>
</frameset>
</html>

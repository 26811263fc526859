<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title><bean:message key="help"/></title></head>
<frameset rows="60,*">
  <frame name="banner" src="<html:rewrite action="/banner"/>?help"/>
  <frameset cols="220,*">
    <frame name="navigation" src="<html:rewrite action="/helpNavigation"/>"/>
    <frame name="body" src="<html:rewrite action="/helpHome"/>"/>
  </frameset>
</frameset>
</html>

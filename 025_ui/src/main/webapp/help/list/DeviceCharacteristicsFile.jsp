<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Device characteristics</h3>
<p>A device characteristics record lists the JavaPOS devices of a terminal. Records used by a terminal role cannot be deleted.</p>
</body></html>

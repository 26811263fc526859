<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Language</h3>
<p>Choose the language of the pages and press Go.</p>
</body></html>

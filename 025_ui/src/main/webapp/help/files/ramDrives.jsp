<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">RAM drives</h3>
<p>The numbered RAM drives of the terminal: Edit, New or Delete.</p>
</body></html>

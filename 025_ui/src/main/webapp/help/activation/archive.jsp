<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Activate an archived configuration</h3>
<p>Choose the date of the archived configuration and press Activate.</p>
</body></html>

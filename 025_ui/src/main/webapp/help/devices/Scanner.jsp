<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Scanner</h3>
<p>The logical name and default flag of a scanner. Apply, then Save.</p>
</body></html>

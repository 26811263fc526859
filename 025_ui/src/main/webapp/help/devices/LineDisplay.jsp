<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Line display</h3>
<p>The logical name and default flag of a line display. Apply, then Save.</p>
</body></html>

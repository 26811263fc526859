<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Cash drawer</h3>
<p>The logical name and default flag of a cash drawer. Apply, then Save.</p>
</body></html>

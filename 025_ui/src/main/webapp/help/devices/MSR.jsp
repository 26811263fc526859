<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">MSR</h3>
<p>The logical name and default flag of a magnetic stripe reader. Apply, then Save.</p>
</body></html>

<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">MICR</h3>
<p>The logical name, default flag and exception table file of a MICR reader. Apply, then Save.</p>
</body></html>

<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">RAM drive</h3>
<p>The mount point and size of a RAM drive. Apply, then Save.</p>
</body></html>

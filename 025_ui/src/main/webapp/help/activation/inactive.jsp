<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Activate the inactive configuration</h3>
<p>Each terminal role must name existing device, display and file system characteristics records; otherwise the roles in error are listed and nothing is activated.</p>
</body></html>

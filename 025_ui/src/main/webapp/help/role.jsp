<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Terminal role</h3>
<p>Choose the device, display and file system characteristics records of the role and press Apply; Save in the navigation writes the record to the inactive configuration.</p>
</body></html>

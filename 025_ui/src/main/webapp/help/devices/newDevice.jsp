<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">New device</h3>
<p>Choose the kind of device, its number and, if you like, a device of that kind to copy.</p>
</body></html>

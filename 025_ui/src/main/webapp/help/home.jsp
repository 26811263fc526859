<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Linux POS configuration</h3>
<p>The configuration keeps the records that set up Linux POS terminals: terminal roles, and the device, display and file system characteristics the roles name. Choose a list in the navigation to create, edit, rename or delete records; Activation makes the inactive configuration the one the terminals use; Reports show the records as XML.</p>
</body></html>

<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Terminal roles</h3>
<p>A terminal role names the device, display and file system characteristics records of a terminal. Select a role and press Edit to change them; New creates a role, from a model role or from the schema's defaults.</p>
</body></html>

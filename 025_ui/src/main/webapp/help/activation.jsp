<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Activation</h3>
<p>Activate the inactive configuration, or an archived one. Activation archives the active configuration and writes the role files and the roles index the terminals read.</p>
</body></html>

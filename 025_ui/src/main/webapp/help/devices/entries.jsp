<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Entries</h3>
<p>The numbered entries of the device: Edit, New or Delete.</p>
</body></html>

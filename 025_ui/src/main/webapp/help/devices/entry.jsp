<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Entry</h3>
<p>The settings of an entry. Apply, then Save.</p>
</body></html>

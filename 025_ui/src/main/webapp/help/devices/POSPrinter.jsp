<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">POS printer</h3>
<p>The logical name and default flag of a POS printer. Apply, then Save.</p>
</body></html>

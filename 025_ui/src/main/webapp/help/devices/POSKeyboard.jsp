<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">POS keyboard</h3>
<p>The logical name, default flag and keyboard translation file of a POS keyboard. Apply, then Save.</p>
</body></html>

<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">ITF</h3>
<p>The settings of an ITF device. Apply, then Save.</p>
</body></html>

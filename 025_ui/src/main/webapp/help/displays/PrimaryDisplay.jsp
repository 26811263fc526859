<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Primary display</h3>
<p>The resolution, color depth and sync ranges of the primary display. Apply, then Save.</p>
</body></html>

<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Secondary display</h3>
<p>The resolution, color depth and sync ranges of the secondary display. Apply, then Save.</p>
</body></html>

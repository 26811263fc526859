<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Reorder devices</h3>
<p>Give the device selected its new number; the others of its kind are renumbered.</p>
</body></html>

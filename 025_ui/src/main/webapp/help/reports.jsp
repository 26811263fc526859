<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Reports</h3>
<p>Choose the inactive or the active configuration, a type of record (or all) and a record (or all), then Create report: the records are shown as XML.</p>
</body></html>

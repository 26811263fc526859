<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Partitions</h3>
<p>The numbered partitions of the hard drive: Edit, New or Delete.</p>
</body></html>

<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Partition</h3>
<p>The mount point, size and file system type of a partition. Apply, then Save.</p>
</body></html>

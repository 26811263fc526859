<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">File system characteristics</h3>
<p>A file system characteristics record sets the hard drive partitions and RAM drives of a terminal. Records used by a terminal role cannot be deleted.</p>
</body></html>

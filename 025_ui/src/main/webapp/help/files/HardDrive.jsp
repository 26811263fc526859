<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Hard drive</h3>
<p>The hard drive of the terminal; its partitions are listed under Partitions.</p>
</body></html>

<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Rename: File system characteristics</h3>
<p>Give the record its new name and description; the terminal roles that use it are changed with it.</p>
</body></html>

<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Display characteristics</h3>
<p>A display characteristics record sets the primary and secondary displays of a terminal. Records used by a terminal role cannot be deleted.</p>
</body></html>

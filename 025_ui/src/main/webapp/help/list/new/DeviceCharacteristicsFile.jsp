<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">New record: Device characteristics</h3>
<p>Give the new record a name (letters, digits and !@()-_+[]{}?., ; no '=') and a description. With a model the new record is a copy of it; without, it has the schema's default values.</p>
</body></html>

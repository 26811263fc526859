<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3 id="help">Devices</h3>
<p>The JavaPOS devices of the record, by kind and number: Edit, New, Delete or Reorder. One device of each kind is the default one.</p>
</body></html>

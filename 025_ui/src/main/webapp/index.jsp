<%-- the configuration starts with its frames --%>
<% response.sendRedirect(request.getContextPath() + "/index.ibm"); %>

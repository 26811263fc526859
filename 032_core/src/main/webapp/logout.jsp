<% session.invalidate(); response.sendRedirect(request.getContextPath() + "/index.ibm"); %>

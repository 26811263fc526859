<%-- Entry page: the console starts at index.ibm (IndexAction). --%>
<% response.sendRedirect(request.getContextPath() + "/index.ibm"); %>

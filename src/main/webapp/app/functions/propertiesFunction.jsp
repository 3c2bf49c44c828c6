<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.List,java.util.Vector,cn.com.lorrito.functions.PropertiesFunctionBean" %>
<%@ include file="/checkLogin.jspf" %>
<%
	String name = request.getParameter("name");
	List list = new PropertiesFunctionBean(name).getList();
%>
<html>
<head><title>Function <%= name %></title></head>
<body>
<h3>Function <%= name %></h3>
<table border="1">
<% for (int i = 0; i < list.size(); i++) { %>
<tr><% for (Object value : (Vector) list.get(i)) { %><%= i == 0 ? "<th>" : "<td>" %><%= value %><%= i == 0 ? "</th>" : "</td>" %><% } %></tr>
<% } %>
</table>
</body>
</html>

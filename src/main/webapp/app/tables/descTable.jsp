<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ include file="/checkLogin.jspf" %>
<jsp:useBean id="descTable" class="cn.com.lorrito.tables.DescTableBean" />
<%
	String tabName = request.getParameter("tabName");
	descTable.setSqltext(tabName);
	descTable.setTabName(tabName);
	descTable.runSql();
	String[] columnName = descTable.getColumnName();
%>
<html>
<head><title>Table <%= tabName %></title></head>
<body>
<h3>Table <%= tabName %></h3>
<table border="1">
<tr><th>Column</th><th>Type</th><th>Precision</th><th>Nullable</th><th>Comment</th></tr>
<% for (int i = 0; columnName != null && i < columnName.length; i++) { %>
<tr><td><%= columnName[i] %></td><td><%= descTable.getColumnTypeName()[i] %></td><td><%= descTable.getColumnPrecision()[i] %></td><td><%= descTable.getNullFlag()[i] %></td><td><%= descTable.getColumnNameCom()[i] == null ? "" : descTable.getColumnNameCom()[i] %></td></tr>
<% } %>
</table>
<% if (descTable.getResult() != null && descTable.getResult().length() > 0) { %>
<p><%= descTable.getResult() %></p>
<% } %>
</body>
</html>

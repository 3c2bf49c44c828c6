<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>lorritoJ - Login</title></head>
<body>
<h3>Login</h3>
<% if (session.getAttribute("errMessage") != null) { %>
<p>Error: <%= session.getAttribute("errMessage") %></p>
<% } %>
<form action="<%= request.getContextPath() %>/LoginServlet" method="post">
<table>
<tr><td>User</td><td><input name="username"></td></tr>
<tr><td>Password</td><td><input type="password" name="password"></td></tr>
<tr><td>Database IP</td><td><input name="databaseip" value="127.0.0.1"></td></tr>
<tr><td>Listener port</td><td><input name="listenport" value="1521"></td></tr>
<tr><td>SID</td><td><input name="servername"></td></tr>
</table>
<input type="submit" value="Login">
</form>
</body>
</html>

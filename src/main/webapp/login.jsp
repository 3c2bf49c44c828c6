<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ include file="/checkLogin.jspf" %>
<jsp:useBean id="versionBean" class="cn.com.lorrito.GetVersionBean" />
<html>
<head><title>lorritoJ</title></head>
<body>
<p>User: <%= session.getAttribute("username") %><%= session.getAttribute("servname") %></p>
<p>Database: <jsp:getProperty name="versionBean" property="version" /></p>
<p><a href="<%= request.getContextPath() %>/ShowObjectServlet">Object tree</a></p>
</body>
</html>

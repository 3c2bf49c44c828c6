<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ include file="/checkLogin.jspf" %>
<jsp:useBean id="versionBean" class="cn.com.lorrito.GetVersionBean" />
<html>
<head><title>lorritoJ</title></head>
<body>
<p>User: <%= session.getAttribute("username") %><%= session.getAttribute("servname") %></p>
<p>Database: <jsp:getProperty name="versionBean" property="version" /></p>
<p><a href="<%= request.getContextPath() %>/ShowObjectServlet">Object tree</a></p>
<form action="<%= request.getContextPath() %>/app/util/showObjectView.jsp">
Source of <select name="type"><option>FUNCTION</option><option>PROCEDURE</option><option>PACKAGE</option>
<option>PACKAGE BODY</option><option>TYPE</option><option>TYPE BODY</option><option>TRIGGER</option><option>JAVA SOURCE</option></select>
<input name="name"> from <input name="source" value="user_source"> <input type="submit" value="Show source">
</form>
<form action="<%= request.getContextPath() %>/app/tables/descTable.jsp">
Describe table <input name="tabName"> <input type="submit" value="Describe">
</form>
<form action="<%= request.getContextPath() %>/app/functions/propertiesFunction.jsp">
Properties of function <input name="name"> <input type="submit" value="Properties">
</form>
<form action="<%= request.getContextPath() %>/app/util/viewGetResult.jsp" method="post">
SQL<br><textarea name="sql" rows="5" cols="80"></textarea><br>
<input type="submit" name="act" value="query"> <input type="submit" name="act" value="execute">
<input type="submit" name="act" value="commit"> <input type="submit" name="act" value="rollback">
</form>
</body>
</html>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ include file="/checkLogin.jspf" %>
<jsp:useBean id="objectView" class="cn.com.lorrito.util.ShowObjectView" />
<jsp:setProperty name="objectView" property="*" />
<%
	if (objectView.getSource() == null) {
		objectView.setSource("user_source");
	}
	String objResult;
	try {
		objectView.showObjectView();
		objResult = objectView.getObjResult() == null ? "" : objectView.getObjResult();
	} catch (Exception e) {
		objResult = "Error: " + e.getMessage();
	}
%>
<html>
<head><title><%= objectView.getType() %> <%= objectView.getName() %></title></head>
<body>
<h3><%= objectView.getType() %> <%= objectView.getName() %></h3>
<pre><%= objResult.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") %></pre>
</body>
</html>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="cn.com.lorrito.util.CharSet" %>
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
<pre><%= CharSet.toHtml(objResult) %></pre>
</body>
</html>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ include file="/checkLogin.jspf" %>
<jsp:useBean id="resultBean" class="cn.com.lorrito.util.GetResultBean" />
<jsp:useBean id="pagination" class="cn.com.lorrito.util.PaginationBean" />
<%
	String act = request.getParameter("act");
	String sql = request.getParameter("sql");
	String pageLink = request.getContextPath() + "/app/util/viewGetResult.jsp?pageNo=";
%>
<html>
<head><title>SQL</title></head>
<body>
<% try {
	if ("execute".equals(act)) {
	resultBean.GetResult(sql, false); %>
<p>Executed, not committed yet: <%= sql %></p>
<% } else if ("commit".equals(act)) {
	resultBean.dbCommit(); %>
<p>Committed.</p>
<% } else if ("rollback".equals(act)) {
	resultBean.dbRollback(); %>
<p>Rolled back.</p>
<% } else {
	if (sql != null && sql.length() > 0) {
		session.setAttribute("sql", sql);
	} else {
		sql = (String) session.getAttribute("sql");
	}
	if (sql != null) {
		pagination.initBean(request.getParameter("pageNo"), 15, sql, "*");
		pagination.getResult(); %>
<p><%= sql %></p>
<%= pagination.getGetResultHtml() %>
<p>Records: <%= pagination.getRecordCount() %>, page <%= pagination.getPageNo() %> of <%= pagination.getPageCount() %>
<% if (pagination.getPageNo() > 1) { %><a href="<%= pageLink + (pagination.getPageNo() - 1) %>">Previous</a><% } %>
<% if (pagination.getPageNo() < pagination.getPageCount()) { %><a href="<%= pageLink + (pagination.getPageNo() + 1) %>">Next</a><% } %>
</p>
<%	}
	}
} catch (Exception e) { %>
<p>Error: <%= e.getMessage() %></p>
<% } %>
</body>
</html>

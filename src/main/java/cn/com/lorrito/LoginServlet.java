/*
 * Logs a user into a database from a login form and keeps the connection for the session. doGet
 * builds a thin JDBC URL from host, port and SID, opens a Database and runs a test query. On
 * success it stores the login details and the Database in the session, then forwards to a saved
 * page or a default page. As a request listener, the class copies the session's Database onto the
 * request thread when a request starts and clears it when the request ends; getDb returns that
 * value to other classes.
 */
package cn.com.lorrito;

import cn.com.lorrito.util.Database;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.ResultSet;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequestEvent;
import javax.servlet.ServletRequestListener;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class LoginServlet extends HttpServlet implements ServletRequestListener {
	// 每个会话登录的数据库放在会话属性sessDb里，请求期间放在处理它的线程上
	private static ThreadLocal<Database> db = new ThreadLocal<Database>();
	private static String sessDb = "db";

	public void destroy() {
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html");
		PrintWriter out = response.getWriter();
		String logFlag = "0";
		String sessName = "logFlag";
		String userName = "", passWord = "";
		String errMessage = "errMessage";
		String sessUserName = "username";
		String sessServName = "servname";
		String sessSid = "sid";
		String sessUrl = "databaseip";
		String sessPort = "listenport";
		String errMessageInfo = "";
		String listen = "";
		String sid = "";
		String url = "";
		String address = "";
		String sessAddress = "address";

		userName = request.getParameter("username");
		passWord = request.getParameter("password");
		url = request.getParameter("databaseip");
		listen = request.getParameter("listenport");
		sid = request.getParameter("servername");

		// For example, host dbhost, port 1521 and SID orcl give
		// jdbc:oracle:thin:@dbhost:1521:orcl; a missing parameter is appended as the text null.
		url = new StringBuffer("jdbc:oracle:thin:@").append(url).append(":")
				.append(listen).append(":").append(sid).toString();
		try {
			db.set(new Database(url, userName, passWord));
			String testSql = "select 1 from dual";
			ResultSet rs = db.get().getRS(testSql);
			// Only a returned row counts as a login, and only then do the flag "1" and the
			// connection details go into the session. Any failure jumps to the catch with the flag
			// still "0".
			if (rs.next()) {
				out.print("");
				logFlag = "1";
				request.getSession().setAttribute(sessName, logFlag);
				request.getSession().setAttribute(sessUserName, userName);
				request.getSession().setAttribute(sessUrl,
						request.getParameter("databaseip"));
				request.getSession().setAttribute(sessPort, listen);
				request.getSession().setAttribute(sessSid, sid);
				// 替换会话原有的数据库时，Database.valueUnbound关闭其连接
				request.getSession().setAttribute(sessDb, db.get());
				request.getSession().setAttribute(
						sessServName,
						new StringBuffer("@").append(
								request.getParameter("databaseip")).append(":")
								.append(listen).append(":").append(sid)
								.toString());
				// A page saved under "address" takes priority and is then cleared, so it is used
				// once; otherwise a successful login goes to login.jsp.
				if (request.getSession().getAttribute(sessAddress) != null) {
					address = request.getSession().getAttribute(sessAddress)
							.toString();
					   request.getSession().setAttribute(sessAddress,
					   null);
				} else {
					address = "login.jsp";
				}
			}
			// The test result set is closed whether or not a row came back.
			db.get().close(rs);
		} catch (Exception e) {
			// Any exception from opening the Database or from the test query stores its message
			// under errMessage and the flag "0". The request then goes to the saved page or to
			// index.jsp.
			errMessageInfo = e.getMessage();
			request.getSession().setAttribute(errMessage, errMessageInfo);
			request.getSession().setAttribute(sessName, logFlag);
			if (request.getSession().getAttribute(sessAddress) != null) {
				address = request.getSession().getAttribute(sessAddress)
						.toString();
			   request.getSession().setAttribute(sessAddress,
			   null);
			} else {
				address = "index.jsp";
			}
		} finally {
			// Forwarding sits in finally, so every request ends on the page chosen above, whether
			// the login worked or not.
			RequestDispatcher dispatcher = request
					.getRequestDispatcher(address);
			dispatcher.forward(request, response);
		}
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// POST submissions are handled exactly like GET.
		doGet(request, response);
	}

	public void init() throws ServletException {
	}

	/**
	 * Returns the Database set for the current request thread, or null when the request has no
	 * session or the session holds no Database.
	 */
	public static Database getDb() {
		return db.get();
	}

	/**
	 * 请求开始：取出本会话登录的数据库，供getDb()使用
	 */
	public void requestInitialized(ServletRequestEvent event) {
		// getSession(false) keeps the listener from creating a session for a request that has
		// none.
		HttpSession session = ((HttpServletRequest) event.getServletRequest()).getSession(false);
		db.set(session == null ? null : (Database) session.getAttribute(sessDb));
	}

	public void requestDestroyed(ServletRequestEvent event) {
		// Empties the thread's slot so that a reused container thread starts its next request with
		// no Database.
		db.remove();
	}

}

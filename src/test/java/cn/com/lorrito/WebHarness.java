package cn.com.lorrito;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The application from src/main/webapp in an embedded Jetty on a free loopback port, with the
 * Oracle server stand-in, used over HTTP with a session cookie as a browser would.
 */
public class WebHarness {
	/**
	 * One server per JVM serves all harnesses. Each harness keeps its own cookies and so its own
	 * session.
	 */
	private static String base;
	private final Map<String, String> cookies = new LinkedHashMap<String, String>();

	public WebHarness() throws Exception {
		// The lock keeps concurrent constructors from starting a second server.
		synchronized (WebHarness.class) {
			if (base == null) {
				Server server = new Server();
				// No port is set, so a free one is chosen at start and read back below.
				ServerConnector connector = new ServerConnector(server);
				connector.setHost("127.0.0.1");
				server.addConnector(connector);
				WebAppContext webapp = new WebAppContext("src/main/webapp", "/lorritoJ");
				// The webapp takes classes from the test classpath first, so it and sql() below
				// share the driver and its in-memory databases.
				webapp.setParentLoaderPriority(true);
				// Lets Jetty compile and serve the JSPs.
				webapp.addBean(new ServletContextHandler.Initializer(webapp, new JettyJasperInitializer()), true);
				server.setHandler(webapp);
				server.start();
				base = "http://127.0.0.1:" + connector.getLocalPort() + "/lorritoJ";
			}
		}
	}

	/** Logs in through LoginServlet as the login form does; the page it forwards to. */
	public String login(String sid, String user, String password) throws IOException {
		return post("/LoginServlet", "username", user, "password", password,
				"databaseip", "127.0.0.1", "listenport", "1521", "servername", sid);
	}

	/** Runs SQL straight on the stand-in's database of that SID, as its first user. */
	public static void sql(String sid, String user, String password, String... statements) throws SQLException {
		// Uses a connection of its own, outside any browser session, closed after the statements.
		try (Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@127.0.0.1:1521:" + sid, user, password);
				Statement st = conn.createStatement()) {
			for (String s : statements) {
				st.execute(s);
			}
		}
	}

	public String get(String path) throws IOException {
		return send(path, null, null);
	}

	/** POSTs the form fields given as name, value pairs. */
	public String post(String path, String... fields) throws IOException {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			// Values are URL-encoded but names are not. Fields must come in pairs, or this throws.
			body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		return send(path, "application/x-www-form-urlencoded; charset=UTF-8", body.toString());
	}

	public String send(String path, String contentType, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
		StringBuilder cookie = new StringBuilder();
		for (String nameValue : cookies.values()) {
			cookie.append(cookie.length() == 0 ? "" : "; ").append(nameValue);
		}
		conn.setRequestProperty("Cookie", cookie.toString());
		if (body != null) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes("UTF-8"));
			}
		}
		// Reading a header sends the request. Only the last Set-Cookie header is returned, and
		// only its name=value part is kept.
		String setCookie = conn.getHeaderField("Set-Cookie");
		if (setCookie != null) {
			addCookie(setCookie.split(";")[0]);
		}
		// Error pages are read from the error stream instead of throwing, and that stream may be
		// null.
		InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; in != null && (n = in.read(buf)) > 0;) {
			text.write(buf, 0, n);
		}
		return text.toString("UTF-8");
	}

	/** Sets a cookie, as name=value, as a page's script would. */
	public void addCookie(String nameValue) {
		// Keyed by name, so a new value replaces the old one while the order of first setting is
		// kept.
		cookies.put(nameValue.substring(0, nameValue.indexOf('=')), nameValue);
	}
}

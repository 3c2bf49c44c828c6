/*
 * Stand-in for the Oracle Database server, for tests and `mvn jetty:run -Pstubs` only.
 * A JDBC driver for jdbc:oracle:thin:@host:port:SID that opens no socket: it hands the SQL to an
 * in-memory H2 database named SID in Oracle mode, kept for the life of the JVM. The first login to
 * a SID creates that database with its user and password and runs oracle-dictionary.sql; later
 * logins are checked by H2.
 */
package standin;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleServerStandIn implements Driver {
	/**
	 * Only host:port:SID matches. The Oracle driver also accepts
	 * jdbc:oracle:thin:@//host:port/service, which gives null here.
	 */
	private static final Pattern THIN_URL = Pattern.compile("jdbc:oracle:thin:@[^:]*:[^:]*:(\\w+)");

	static {
		try {
			DriverManager.registerDriver(new OracleServerStandIn());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public synchronized Connection connect(String url, Properties info) throws SQLException {
		Matcher m = THIN_URL.matcher(url);
		if (!m.matches()) {
			return null;
		}
		Connection conn = new org.h2.Driver().connect(
				"jdbc:h2:mem:" + m.group(1) + ";MODE=Oracle;DB_CLOSE_DELAY=-1", info);
		try (Statement st = conn.createStatement()) {
			ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = 'V$VERSION'");
			rs.next();
			if (rs.getInt(1) == 0) {
				st.execute("RUNSCRIPT FROM 'classpath:/oracle-dictionary.sql'");
			}
		}
		return conn;
	}

	public boolean acceptsURL(String url) {
		return THIN_URL.matcher(url).matches();
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}

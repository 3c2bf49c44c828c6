/*
 * Holds one JDBC connection for its whole life, opened by the constructor. Every SQL run through
 * getRS goes over it, commit and rollback act on it, and the session unbinding the object closes
 * it.
 */
package cn.com.lorrito.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * 数据库连接：每条SQL使用新的Statement；放在会话里，被替换或会话结束时关闭连接
 */
public class Database implements HttpSessionBindingListener {
	private Connection conn = null;

	public Database(String url, String user, String password)
			throws SQLException {
		conn = DriverManager.getConnection(url, user, password);
	}

	/**
	 * 执行SQL，返回结果集；DML、DDL没有结果集，返回null
	 */
	public ResultSet getRS(String sql) throws SQLException {
		Statement stmt = conn.createStatement();
		// execute returns false when the first result is an update count rather than a result set,
		// so the statement is closed at once and never leaks.
		if (!stmt.execute(sql)) {
			stmt.close();
			return null;
		}
		// With closeOnCompletion, closing the returned result set also closes its statement, which
		// is how close(rs) frees both.
		stmt.closeOnCompletion();
		return stmt.getResultSet();
	}

	public Connection getConnection() {
		return conn;
	}

	/**
	 * 关闭结果集及其Statement，已关闭的结果集也可以
	 */
	public void close(ResultSet rs) {
		try {
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void commit() throws SQLException {
		conn.commit();
	}

	public void rollback() throws SQLException {
		conn.rollback();
	}

	public void valueBound(HttpSessionBindingEvent event) {
	}

	/**
	 * After this close, getRS, commit and rollback on this instance fail with SQLException.
	 */
	public void valueUnbound(HttpSessionBindingEvent event) {
		try {
			conn.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}

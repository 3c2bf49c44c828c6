package cn.com.lorrito.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * 数据库连接：每条SQL使用新的Statement
 */
public class Database {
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
		if (!stmt.execute(sql)) {
			stmt.close();
			return null;
		}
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
}

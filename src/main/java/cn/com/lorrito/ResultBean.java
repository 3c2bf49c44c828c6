/*
 * Runs the SQL in sqltext on the current request's Database and collects metadata for each result
 * column: name, type name, precision, a nullable flag, and the comment stored in user_col_comments
 * for that column of table tabName. The five arrays are parallel. result ends as an empty string
 * on success, "Nometadata" when there are no columns, or the exception message. sqltext and
 * tabName must be set before runSql is called.
 */
package cn.com.lorrito;

import cn.com.lorrito.util.Database;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

public class ResultBean {

	public void runSql() {
		ResultSet rs = null;
		Database db = null;
		String ret = null;
		String query = null;
		String user_col_com = "user_col_comments";

		try {
			int j = 0;
			ResultSet rsTemp = null;
			db = LoginServlet.getDb();
			rs = db.getRS(sqltext);
			ret = "";
			String retTemp = "";

			// Arrays are sized to the column count; JDBC counts columns from 1, so column j is
			// stored at index j - 1.
			columnName = new String[rs.getMetaData().getColumnCount()];
			columnTypeName = new String[rs.getMetaData().getColumnCount()];
			columnPrecision = new int[rs.getMetaData().getColumnCount()];
			nullFlag = new String[rs.getMetaData().getColumnCount()];
			columnNameCom = new String[rs.getMetaData().getColumnCount()];

			for (j = 1; j <= rs.getMetaData().getColumnCount(); j++) {
				// For example, tabName EMP and column NAME give SELECT comments FROM
				// user_col_comments WHERE table_name='EMP' AND column_name='NAME'.
				query = new StringBuffer("SELECT comments FROM ").append(
						user_col_com).append(" WHERE table_name='").append(
						quoteLiteral(tabName)).append("' AND column_name='").append(
						quoteLiteral(rs.getMetaData().getColumnName(j))).append("'")
						.toString();
				retTemp = "";
				rsTemp = db.getRS(query);
				// If several rows come back, the last comment wins; with no row the comment stays
				// empty.
				while (rsTemp.next()) {
					retTemp = rsTemp.getString(1);
				}
				db.close(rsTemp);
				String isNullFlag = "";
				// Only columnNullable gives "Y"; columnNoNulls and columnNullableUnknown leave the
				// flag empty.
				if (rs.getMetaData().isNullable(j) == ResultSetMetaData.columnNullable)
					isNullFlag = "Y";
				columnName[j - 1] = rs.getMetaData().getColumnName(j);
				columnTypeName[j - 1] = rs.getMetaData().getColumnTypeName(j);
				columnPrecision[j - 1] = rs.getMetaData().getPrecision(j);
				nullFlag[j - 1] = isNullFlag;
				columnNameCom[j - 1] = retTemp;
			}
			// j is still 1 after the loop only when the result has no columns.
			if (j == 1)
				ret="Nometadata";
			result = ret;
			rs.close();
		} catch (Exception e) {
			// Errors, including a null Database when no login is set for the request, are reported
			// through result and not thrown.
			e.printStackTrace();
			result = e.getMessage();
		} finally {
			if (rs != null) {
				db.close(rs);
			}
		}
	}

	/**
	 * Doubles single quotes so the value can sit inside a SQL string literal, e.g. O'HARA becomes
	 * O''HARA; null stays null.
	 */
	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	private String sqltext;
	private String result;
	private String tabName;

	private String[] columnName;
	private String[] columnTypeName;
	private int[] columnPrecision;
	private String[] nullFlag;
	private String[] columnNameCom;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getSqltext() {
		return sqltext;
	}

	public void setSqltext(String sqltext) {
		this.sqltext = sqltext;
	}

	public String getTabName() {
		return tabName;
	}

	public void setTabName(String tabName) {
		this.tabName = tabName;
	}

	public String[] getColumnName() {
		return columnName;
	}

	public String[] getColumnNameCom() {
		return columnNameCom;
	}
	public int[] getColumnPrecision() {
		return columnPrecision;
	}

	public String[] getColumnTypeName() {
		return columnTypeName;
	}

	public String[] getNullFlag() {
		return nullFlag;
	}

}

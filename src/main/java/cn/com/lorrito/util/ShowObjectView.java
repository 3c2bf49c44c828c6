/*
 * Reads the stored source of one named database object from a catalogue view and joins its text
 * lines into objResult. Before calling showObjectView, the caller sets source to the view name,
 * name to the object, and type to the object type. The first line gets a "create or replace "
 * prefix, so the result reads as a runnable definition.
 */
package cn.com.lorrito.util;

import cn.com.lorrito.LoginServlet;

import java.sql.ResultSet;

/**
 * 显示DBA视图的内容：
 */
public class ShowObjectView {
	private String objResult;
	private String source = null;
	private String name = null;
	private String type = null;

	public void showObjectView() throws Exception {
		ResultSet rs = null;
		Database db = null;
		String ret = "";
		// The name is upper-cased in SQL, so mixed-case input matches. source goes into the FROM
		// clause as given.
		String query = new StringBuffer(
				"select decode( type||'-'||to_char(line,'fm99999'),'PACKAGE BODY-1', null,null) || decode(line,1,'create or replace ', '' ) ||  text text")
				.append("\tfrom ").append(source).append("\twhere name = upper('")
				.append(name == null ? null : name.replace("'", "''"))
				.append("') ").append(" AND TYPE = '")
				.append(type == null ? null : type.replace("'", "''")).append(
						"' order by type, line").toString();
		try {
			db = LoginServlet.getDb();
			rs = db.getRS(query);
			// Every column of every row is appended in order, so objResult is the whole text; with
			// no rows it is the empty string.
			while (rs.next()) {
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					ret += rs.getString(i);
				}
			}
			objResult = ret;
			rs.close();
			db.close(rs);
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			if (rs != null) {
				db.close(rs);
			}
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getObjResult() {
		return objResult;
	}

	public void setObjResult(String objResult) {
		this.objResult = objResult;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Prints the source of one function from user_source as a usage example.
	 */
	public static void main(String[] args) throws Exception {
		ShowObjectView view = new ShowObjectView();
		view.setType("FUNCTION");
		view.setName("fun_danger_Licence_No");
		view.setSource("user_source");
		view.showObjectView();
		System.out.println(view.getObjResult());
	}

}

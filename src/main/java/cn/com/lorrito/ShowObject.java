/*
 * Builds a tree markup string listing the database objects of one type and stores it in result for
 * getResult. showObject chooses a query from the type name and dba_flag, then reads rows through
 * the Database that LoginServlet holds for the current request. Each row becomes a node with its
 * name, an icon chosen by type and status, and mouse handlers that show a context menu named per
 * type. The method must run during a request whose session has a logged-in Database. Failures are
 * rethrown wrapped, which leaves result unchanged.
 */
package cn.com.lorrito;

import cn.com.lorrito.util.CharSet;
import cn.com.lorrito.util.Database;

import java.sql.ResultSet;

public class ShowObject {
	private String result;
	/**
	 * Icon image paths per object type, one for VALID status and one for INVALID. Jobs, queue
	 * tables, libraries, directories, tables, materialized views, sequences, profiles, roles,
	 * synonyms, database links, tablespaces and clusters use the same image for both.
	 */
	private String icon_invalid_funs = "images/invalid_funs.png";
	private String icon_valid_funs = "images/valid_funs.png";
	private String icon_invalid_proc = "images/invalid_prcs.png";
	private String icon_valid_proc = "images/valid_prcs.png";
	private String icon_invalid_pack = "images/invalid_pkgs.png";
	private String icon_valid_pack = "images/valid_pkgs.png";
	private String icon_invalid_packb = "images/invalid_pkgs_b.png";
	private String icon_valid_packb = "images/valid_pkgs_b.png";
	private String icon_invalid_type = "images/invalid_types.png";
	private String icon_valid_type = "images/valid_types.png";
	private String icon_invalid_typeb = "images/invalid_types_b.png";
	private String icon_valid_typeb = "images/valid_types_b.png";
	private String icon_valid_trigger = "images/ena_trigers.png";
	private String icon_invalid_trigger = "images/err_trigers.png";
	private String icon_valid_java = "images/valid_javas.png";
	private String icon_invalid_java = "images/invalid_javas.png";
	private String icon_valid_job = "images/valid_jobs.png";
	private String icon_invalid_job = "images/valid_jobs.png";
	private String icon_valid_queuet = "images/valid_queue_tables.png";
	private String icon_invalid_queuet = "images/valid_queue_tables.png";
	private String icon_valid_libr = "images/valid_libraries.png";
	private String icon_invalid_libr = "images/valid_libraries.png";
	private String icon_valid_dire = "images/valid_directories.png";
	private String icon_invalid_dire = "images/valid_directories.png";
	/**
	 * TABLE nodes reuse the queue table image.
	 */
	private String icon_valid_table = "images/valid_queue_tables.png";
	private String icon_invalid_table = "images/valid_queue_tables.png";
	private String icon_valid_view = "images/valid_views.png";
	private String icon_invalid_view = "images/invalid_views.png";
	private String icon_valid_mview = "images/mat_views.png";
	private String icon_invalid_mview = "images/mat_views.png";
	private String icon_valid_sequ = "images/valid_sequences.png";
	private String icon_invalid_sequ = "images/valid_sequences.png";
	private String icon_valid_prof = "images/profiles.png";
	private String icon_invalid_prof = "images/profiles.png";
	private String icon_valid_roles = "images/roles.png";
	private String icon_invalid_roles = "images/roles.png";
	private String icon_valid_synon = "images/synonyms.png";
	private String icon_invalid_synon = "images/synonyms.png";
	private String icon_valid_dblink = "images/db_links.png";
	private String icon_invalid_dblink = "images/db_links.png";
	private String icon_valid_tab_s = "images/tablespaces.png";
	private String icon_invalid_tab_s = "images/tablespaces.png";
	private String icon_valid_clus = "images/clusters.png";
	private String icon_invalid_clus = "images/clusters.png";
	/**
	 * The value 1 switches the object, job and database link lists to the dba_ views; any other
	 * value uses the user_ views.
	 */
	private int dba_flag = 0;

	public void showObject(String object) throws Exception {
		ResultSet rs = null;
		Database db = null;
		String ret = null;
		int i = 0;
		String icon = null;
		String state = null;
		String item = null;
		String src = "";
		String Xmenu = null;

		try {
			db = LoginServlet.getDb();
			String objects = "user_objects";
			if (dba_flag == 1)
				objects = "dba_objects";
			// DIRECTORY always reads dba_objects, whatever dba_flag is.
			if (object.equals("DIRECTORY"))
				objects = "dba_objects";
			// Default query for types listed in the object views. For example, SEQUENCE with
			// dba_flag 0 gives select object_name,status from user_objects where object_type =
			// 'SEQUENCE' order by object_name asc. The overrides below replace this query for JOB,
			// PROFILE, ROLE, DB_LINK and TABLESPACE.
			String query = new StringBuffer("select object_name,status from ")
					.append(objects).append(" where object_type = '")
					.append(quoteLiteral(object)).append("' order by object_name asc")
					.toString();
				// Jobs are listed by job number from dba_jobs or user_jobs, with no ordering.
				if ("JOB".equals(object)) {
					if (dba_flag == 1)
						objects = "dba_jobs";
					else
						objects = "user_jobs";
					query = new StringBuffer("select job from ").append(
							objects)
							.toString();
				}
				// Grouping returns each profile once; the rows come from dba_profiles regardless
				// of dba_flag.
				if ("PROFILE".equals(object))
					query = "select profile from dba_profiles group by profile";
				// Lists the roles enabled in the current session, regardless of dba_flag.
				if ("ROLE".equals(object))
					query = "select role from session_roles";
				if ("DB_LINK".equals(object)) {
					if (dba_flag == 1)
						objects = "dba_db_links";
					else
						objects = "user_db_links";
					query = new StringBuffer("select db_link from ").append(
							objects).append(" order by db_link asc")
							.toString();
				}
				// Tablespaces come from user_tablespaces regardless of dba_flag.
				if ("TABLESPACE".equals(object))
					query = "select tablespace_name from user_tablespaces order by tablespace_name asc";
				// A null Database, as in a request with no logged-in session, fails here and is
				// rethrown from the catch below.
				rs = db.getRS(query);
				// myMenu stays as the menu for any object type that matches no branch below.
				Xmenu = "myMenu";
				ret = "<tree>";
				while (rs.next()) {
					// i becomes 1 only once a row has been read, and that later decides whether
					// the Nodata node is added.
					i = 1;
					// The name goes through CharSet.toHtml before it is placed in the text
					// attribute.
					item = CharSet.toHtml(rs.getString(1));
					// these queries return a single column without a status
					if ("JOB".equals(object) || "PROFILE".equals(object)
							|| "ROLE".equals(object) || "DB_LINK".equals(object)
							|| "TABLESPACE".equals(object))
						state = "";
					else
						state = rs.getString(2);
					// Each branch sets icon only for VALID or INVALID. For any other status the
					// previous row's icon is kept; before the first row it is null, which appears
					// as the text null in the node.
					if ("FUNCTION".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_funs;
						else if ("INVALID".equals(state))
							icon = icon_invalid_funs;
						Xmenu = "FunMenu";
					} else if ("PROCEDURE".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_proc;
						else if ("INVALID".equals(state))
							icon = icon_invalid_proc;
						Xmenu = "ProceMenu";
					} else if ("PACKAGE".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_pack;
						else if ("INVALID".equals(state))
							icon = icon_invalid_pack;
						Xmenu = "PackMenu";
					} else if ("PACKAGE BODY".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_packb;
						else if ("INVALID".equals(state))
							icon = icon_invalid_packb;
						Xmenu = "PackbMenu";
					} else if ("TYPE".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_type;
						else if ("INVALID".equals(state))
							icon = icon_invalid_type;
						Xmenu = "TypeMenu";
					} else if ("TYPE BODY".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_typeb;
						else if ("INVALID".equals(state))
							icon = icon_invalid_typeb;
						Xmenu = "TypebMenu";
					} else if ("TRIGGER".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_trigger;
						else if ("INVALID".equals(state))
							icon = icon_invalid_trigger;
						Xmenu = "TriggerMenu";
					} else if ("JAVA SOURCE".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_java;
						else if ("INVALID".equals(state))
							icon = icon_invalid_java;
						Xmenu = "JavaMenu";
					} else if ("JOB".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_job;
						else if ("INVALID".equals(state))
							icon = icon_invalid_job;
						// state here is the same "" literal assigned above for single-column
						// queries, so this identity check holds and every job gets the job icon.
						if (state == "")
							icon = icon_valid_job;
						// Jobs, queues, queue tables, libraries, materialized views, profiles and
						// clusters all open TriggerMenu.
						Xmenu = "TriggerMenu";
					} else if ("QUEUE".equals(object)) {
						// QUEUE nodes reuse the type body images.
						if ("VALID".equals(state))
							icon = icon_valid_typeb;
						else if ("INVALID".equals(state))
							icon = icon_invalid_typeb;
						Xmenu = "TriggerMenu";
					} else if ("QUEUE TABLE".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_queuet;
						else if ("INVALID".equals(state))
							icon = icon_invalid_queuet;
						Xmenu = "TriggerMenu";
					} else if ("LIBRARY".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_libr;
						else if ("INVALID".equals(state))
							icon = icon_invalid_libr;
						Xmenu = "TriggerMenu";
					} else if ("DIRECTORY".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_dire;
						else if ("INVALID".equals(state))
							icon = icon_invalid_dire;
						Xmenu = "DirectyMenu";
					} else if ("TABLE".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_table;
						else if ("INVALID".equals(state))
							icon = icon_invalid_table;
						Xmenu = "TableMenu";
					} else if ("VIEW".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_view;
						else if ("INVALID".equals(state))
							icon = icon_invalid_view;
						Xmenu = "ViewMenu";
					} else if ("MATERIALIZED VIEW".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_mview;
						else if ("INVALID".equals(state))
							icon = icon_invalid_mview;
						Xmenu = "TriggerMenu";
					} else if ("SEQUENCE".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_sequ;
						else if ("INVALID".equals(state))
							icon = icon_invalid_sequ;
						Xmenu = "SequenceMenu";
					} else if ("PROFILE".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_prof;
						else if ("INVALID".equals(state))
							icon = icon_invalid_prof;
						if (state == "")
							icon = icon_valid_prof;
						Xmenu = "TriggerMenu";
					} else if ("ROLE".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_roles;
						else if ("INVALID".equals(state))
							icon = icon_invalid_roles;
						if (state == "")
							icon = icon_valid_roles;
						Xmenu = "RoleMenu";
					} else if ("SYNONYM".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_synon;
						else if ("INVALID".equals(state))
							icon = icon_invalid_synon;
						Xmenu = "SynonymMenu";
					} else if ("DB_LINK".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_dblink;
						else if ("INVALID".equals(state))
							icon = icon_invalid_dblink;
						if (state == "")
							icon = icon_valid_dblink;
						Xmenu = "DblinkMenu";
					} else if ("TABLESPACE".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_tab_s;
						else if ("INVALID".equals(state))
							icon = icon_invalid_tab_s;
						if (state == "")
							icon = icon_valid_tab_s;
						Xmenu = "TablespaceMenu";
					} else if ("CLUSTER".equals(object)) {
						if ("VALID".equals(state))
							icon = icon_valid_clus;
						else if ("INVALID".equals(state))
							icon = icon_invalid_clus;
						Xmenu = "TriggerMenu";
					}
					// Each row becomes one self-closing node. For a valid function PAY_CALC it
					// starts <tree text="PAY_CALC" src="" action="" icon="images/valid_funs.png"
					// openIcon="images/valid_funs.png", followed by the handlers. The same icon
					// serves the closed and open states. webfxMenuUseHover decides whether the
					// menu named by Xmenu shows on mouse over and hides on mouse out, or shows on
					// click and hides on blur.
					ret = new StringBuffer(ret).append("<tree text=\"").append(
							item).append("\" src=\"").append(src).append(
							"\" action=\"\" icon=\"").append(icon).append(
							"\" openIcon=\"").append(icon).append("\"  ")
							.append(
									"onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(")
							.append(Xmenu).append(")\" ").append(
									"onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(")
							.append(Xmenu).append(", this)\" ").append(
									"onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(")
							.append(Xmenu).append(")\" ").append(
									"onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(")
							.append(Xmenu).append(", this)\" />").toString();
				}
				// With no rows, a single Nodata node keeps the tree from being empty.
				if (i != 1) 				{
					ret = new StringBuffer(ret).append(
							"<tree text=\"Nodata\" />").toString();
				}
			ret = new StringBuffer(ret).append("</tree>").toString();
			// result is assigned only after the whole string is built, so a failure inside the
			// loop leaves the previous result in place.
			result = ret;
			rs.close();
		} catch (Exception e) {
			// The original exception becomes the cause of the new one.
			throw new Exception(e);
		} finally {
			// Once opened, the result set is also closed through the Database, whether or not the
			// loop failed.
			if (rs != null) {
				db.close(rs);
			}
		}
	}

	/**
	 * Doubles single quotes so the type name fits inside the SQL literal, e.g. A'B becomes A''B;
	 * null stays null.
	 */
	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

		/**
		 * Returns the markup from the latest successful showObject, or whatever setResult stored.
		 */
		public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public int getDba_flag() {
		return dba_flag;
	}

	/**
	 * Set this before calling showObject; only the value 1 changes which views are read.
	 */
	public void setDba_flag(int dba_flag) {
		this.dba_flag = dba_flag;
	}

}

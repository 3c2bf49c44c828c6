/*
 * Helpers for result pages that run SQL against the Database from LoginServlet.getDb().
 * GetResultList pages a query through PaginationBean using this bean's pageNo and countPage, and
 * keeps its column names. GetResult executes an arbitrary statement with a chosen auto-commit
 * mode. dbCommit and dbRollback then end the open transaction.
 */
package cn.com.lorrito.util;

import cn.com.lorrito.LoginServlet;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class GetResultBean {
	
	// 处理结果显示页面
	private List list = new ArrayList();
	private String[] getColumnNameCn = null;
	private int countPage = 15;
	private String pageNo = "0";
	private String[] getColnumName = null;
	private String[] getLineName = null;
	private String getResultHtml = null;

	/**
	 * 处理结果，根据sql获取相应的数据
	 * @param sql
	 * @return
	 */
	public List GetResultList(String sql) {
		// With the default pageNo "0", PaginationBean returns the first countPage rows.
		// setPageNo("2") with countPage 15 would give rows 16 to 30.
		String columnName = "*";
		PaginationBean property = new PaginationBean();
		property.initBean(pageNo, countPage, sql, columnName);
		
		try {
			list = property.getResult();
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		getColumnNameCn = property.getColumnNameCn();
		
		return list;
	}

	/**
	 * 获取处理结果
	 * @param sql
	 * @param autoCommit
	 */
	public void GetResult(String sql, boolean autoCommit) throws Exception {

		Database db = null;
		ResultSet rs = null;
		try {
			db = LoginServlet.getDb();
			// With false, the statement's changes stay uncommitted until dbCommit or dbRollback,
			// which obtain the Database the same way. Failures are rethrown wrapped in a new
			// Exception.
			db.getConnection().setAutoCommit(autoCommit);
			rs = db.getRS(sql);
			if (rs != null) {// DML、DDL没有结果集
				System.out.println(new StringBuffer("dddd ").append(rs.getRow()).toString());
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			if (rs != null) {
				db.close(rs);
			}
		}

	}

	public void dbCommit() throws Exception {
		try {
			Database db = null;
			db = LoginServlet.getDb();
			db.commit();
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	public void dbRollback() throws Exception {
		try {
			Database db = null;
			db = LoginServlet.getDb();
			db.rollback();
		} catch (Exception e) {
			throw new Exception(e);
		}
	}
	
	public List GetResultListPage(String pageNO,int countPage,String sql) {
		// A fresh bean does the query, so this instance's pageNo, countPage and column names are
		// left unchanged.
		GetResultBean resultBean = new GetResultBean();
		resultBean.setPageNo(pageNO);
		resultBean.setCountPage(countPage);
		return resultBean.GetResultList(sql);
	}

	public String[] getColumnNameCn() {
		return getColumnNameCn;
	}
	
	
	
	public int getCountPage() {
		return countPage;
	}

	public void setCountPage(int countPage) {
		this.countPage = countPage;
	}

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String[] getGetColnumName() {
		return getColnumName;
	}

	public void setGetColnumName(String[] getColnumName) {
		this.getColnumName = getColnumName;
	}

	public String[] getGetLineName() {
		return getLineName;
	}

	public void setGetLineName(String[] getLineName) {
		this.getLineName = getLineName;
	}

	public String getGetResultHtml() {
		return getResultHtml;
	}

	public void setGetResultHtml(String getResultHtml) {
		this.getResultHtml = getResultHtml;
	}
	
}

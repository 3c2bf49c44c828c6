/*
 * Looks up a function by name among the current user's objects and keeps the paged rows and column
 * headers for display. The constructor does all the work through PaginationBean, and the getters
 * only return what it stored.
 */
package cn.com.lorrito.functions;

import cn.com.lorrito.util.PaginationBean;

import java.util.ArrayList;
import java.util.List;

public class PropertiesFunctionBean {
		
	private List list = new ArrayList();
	private String[] getColumnNameCn = null;
	
	 /**
	  * 构造器类
	  */
	public PropertiesFunctionBean(String funName){
		String queryU = null;
		String queryA = null;
		// Page "0" sends PaginationBean down its first-page branch, so at most countPage (10) rows
		// come back. If getResult throws, list stays the empty ArrayList.
		String pageNo = "0";
		int countPage = 10;
		String columnName = "*";

		// 转义单引号，防止拼接进SQL字面量时被截断
		funName	= funName.toUpperCase().replace("'", "''");
		queryA = new StringBuffer("select * from dba_objects where object_name = '").append(funName).append("' and object_type = 'FUNCTION'").toString();
		queryU = new StringBuffer("select * from user_objects where object_name = '").append(funName).append("' and object_type = 'FUNCTION'").toString();
		PaginationBean property = new PaginationBean();
		property.initBean(pageNo, countPage, queryU, columnName);
		
		try {
			list = property.getResult();
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		getColumnNameCn = property.getColumnNameCn();
	
	}

	public List getList() {
		return list;
	}

	public String[] getColumnNameCn() {
		return getColumnNameCn;
	}

}

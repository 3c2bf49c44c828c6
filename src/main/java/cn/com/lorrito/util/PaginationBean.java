/*
 * Runs an Oracle query one page at a time by wrapping it in ROWNUM limits, and counts its total
 * records. It returns a List whose first element is a Vector of column names, followed by one
 * Vector of values per row. At the same time it builds an HTML table of input boxes in
 * getResultHtml. initBean must come before getResult. recordCount, pageCount and columnNameCn are
 * set only by getResult.
 */
package cn.com.lorrito.util;

import cn.com.lorrito.LoginServlet;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PaginationBean {
	int pageNo = 0;// 当前页
	int countPage = 15;// 每页显示个数
	String sql = null;// 查询语句
	int pageCount = 0;// 总页数
	int recordCount = 0;// 总记录数
	String columnName = null;// 列名

	String[] columnNameCn = null;// 列名中文
	private String getResultHtml = null;// Html文本
	private int readonly = 0;//是否可以编辑

	/**
	 * 初始化函数
	 * @param pageNo
	 *            当前页
	 * @param countPage
	 *            每页显示行数
	 * @param sql
	 *            查询sql
	 * @param columnName
	 *            选择的字段
	 */
	public void initBean(String pageNo, int countPage, String sql,
			String columnName) {

		// A null page number becomes 1, and a non-numeric string throws NumberFormatException.
		if (pageNo == null) {
			this.pageNo = 1;
		} else {
			this.pageNo = Integer.parseInt(pageNo);
		}

		this.countPage = countPage;
		this.sql = sql;
		this.columnName = columnName;
	}
	/**
	 * 根据初始化的参数，返回一个包含二维数据的List
	 */
	public List getResult() throws Exception {
		List list = new ArrayList();
		Database db = null;
		ResultSet rs = null;
		int temp = 0;

		String sqlCount = new StringBuffer("select count(*) from (").append(sql).append(")").toString();

		// SELECT * 
	    // FROM   
		// (SELECT a.*, ROWNUM rn 
	    // FROM   (SELECT * FROM TBDUMMY) a 
	    // WHERE  ROWNUM <= 8) 
	    // WHERE  rn > 5

		if (pageNo * countPage != 0) {
			// Page n keeps rows (n-1)*countPage+1 through n*countPage. For example, page 3 at 15
			// per page gives ROWNUM <= 45 and RN > 30, which is rows 31 to 45. The sql field is
			// overwritten here, so a second getResult call wraps it again.
			sql = new StringBuffer("SELECT * FROM (SELECT A.*, ROWNUM RN FROM (")
					.append(sql)
					.append(") A\tWHERE ROWNUM <= ")
					.append(pageNo * countPage) 
					.append(")\tWHERE RN >").append((pageNo - 1) * countPage) 
					.toString();
		} else {
			// Page 0, or countPage 0, falls back to the first page with RN > 0. With countPage 0,
			// no rows come back.
			sql = new StringBuffer("SELECT * FROM (SELECT A.*, ROWNUM RN FROM (")
					.append(sql)
					.append(") A\tWHERE ROWNUM <= ")
					.append(countPage)
					.append(")\tWHERE RN >").append(0)
					.toString();
		}

		try {
			db = LoginServlet.getDb();
			rs = db.getRS(sqlCount);
			
			if (rs.next()) {
				recordCount = rs.getInt(1);//取得记录数
			}
			
			// This is ceiling division: 31 records at 15 per page gives 2 remainder 1, so 3 pages.
			// With zero records, pageCount keeps its previous value.
			if (recordCount > 0) {
				if (recordCount % countPage == 0) {
					pageCount = recordCount / countPage;
				} else {
					pageCount = recordCount / countPage + 1;
				}
			}
			
			rs = db.getRS(sql);
			String[] columnName = null;
			columnNameCn = null;

			if ("*".equals(this.columnName)) {
				// The wrapping adds RN as the last column, so it is left out: a 4-column select
				// yields 3 names. A result with only one column still gets an array of length 1,
				// whose slot stays null because the loop below runs no times.
				if (rs.getMetaData().getColumnCount() - 1 == 0) {
					columnName = new String[1];
					columnNameCn = new String[1];
				} else {
					columnName = new String[rs.getMetaData().getColumnCount() - 1];
					columnNameCn = new String[rs.getMetaData().getColumnCount() - 1];
				}
				for (int j = 1; j < rs.getMetaData().getColumnCount(); j++) {
					columnName[j - 1] = rs.getMetaData().getColumnName(j);
				}
			} else {
				// With an explicit list such as "A,B", names come from the split, and each value
				// is then read from the row by that label.
				columnName = this.columnName.split(",");
				columnNameCn = this.columnName.split(",");
			}

			int listNum = 1;// 行数
			int colNum = 0;// 列数
			String classFlag = "";// 输入框样式，隔行显示不同颜色
			while (rs.next()) {// 循环每一条结果
				Vector v = new Vector();
				// Rows alternate between two input styles: odd rows get input_b and even rows get
				// input_a.
				if (listNum % 2 == 0) classFlag = "input_a";
				else classFlag = "input_b";
				
				// The header Vector and table head are built only when the first row arrives. On a
				// fresh bean, an empty result therefore gives an empty list and getResultHtml of
				// "null</table>".
				if (listNum == 1) {//构造表头字符串
					Vector vColumn = new Vector();
					getResultHtml = "<table border=\"1\" class=\"tblborder\" bordercolordark=\"#EEEEEE\" bordercolorlight=\"#AAAAAA\"><thead class=\"tblhead\">"+
                          "<th class='c'>&nbsp;&nbsp;</th >"+
                          "<th class='c'>&nbsp;</th>";
					for (int i = 0; i < columnName.length; i++) {
						getResultHtml = new StringBuffer(getResultHtml)
						.append("<th>")
						.append(columnName[i])
						.append("</th>").toString();
						vColumn.add(columnName[i]);
					}
                      getResultHtml += "</thead>";
                    list.add(vColumn);
				}
				//表体行内容
				getResultHtml = new StringBuffer(getResultHtml)
				.append("<tr class='c'> ")
                .append("<td class='c'>&nbsp;&nbsp;</td>")
                .append("<td class='c'>").append(listNum).append("</td>")
				.toString();
				
				for (int i = 0; i < columnName.length; i++) {
					String value = null;
					columnNameCn[i] = columnName[i];

					if ("BLOB".equals(rs.getMetaData().getColumnTypeName(i + 1))
							|| "CLOB".equals(rs.getMetaData().getColumnTypeName(i + 1))) {
						value = "&lt;long&gt;";//大字段一般处理不了 直接显示 <long>
					} else {
						value = CharSet.toHtml(CharSet.nullToEmpty(rs.getString(columnName[i])));
					}

					// Text from the first "00:00:00" onward is cut, so a midnight timestamp keeps
					// only its date part and the space before the time.
					temp = value.indexOf("00:00:00");

					if (temp != -1) {
						value = value.substring(0, temp);//去掉时间
					}

					v.add(value);
					
					//设置输入框样式
	                 String readonlyFlag = null;
	                if(this.readonly==1){
	                	readonlyFlag="readonly";
	                }
	                // Box width follows the escaped text length: up to 8 characters gives 8, 9–15
	                // gives 20, 16–20 gives 25, 21–30 gives 35, and longer gives 45.
	                int size=8;
	                if(value.length()>8&&value.length()<=15){
	                	size=20;
	                }else if(value.length()>15&&value.length()<=20){
	                	size=25;
	                }else if(value.length()>20&&value.length()<=30){
	                	size=35;
	                }else if(value.length()>30){
	                	size=45;

	                }
	                // An empty value becomes &nbsp; only for the HTML. The row Vector already
	                // holds the empty string.
	                if("".equals(value)){
	                	value="&nbsp;";
	                };
					getResultHtml = new StringBuffer(
							getResultHtml)
							.append("<td>")
							.append("<input class='")
							.append(classFlag)
							.append("' ").append(readonlyFlag)
							.append(" size='")
							.append(size)
							.append("' value='")
							.append(value)
							.append("'>")
							.append("</td>").toString();
				}

				list.add(v);
				getResultHtml = new StringBuffer(getResultHtml).append(
						"</tr>").toString();
				listNum++;
			}
			getResultHtml = new StringBuffer(String.valueOf(getResultHtml)).append("</table>")
					.toString();
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			if (rs != null) {
				db.close(rs);
			}
		}
		return list;
	}

	public int getCountPage() {
		return countPage;
	}

	public void setCountPage(int countPage) {
		this.countPage = countPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	public String[] getColumnNameCn() {
		return columnNameCn;
	}

	public String getGetResultHtml() {
		return getResultHtml;
	}

	public void setGetResultHtml(String getResultHtml) {
		this.getResultHtml = getResultHtml;
	}

	public int getReadonly() {
		return readonly;
	}

	public void setReadonly(int readonly) {
		this.readonly = readonly;
	}

}

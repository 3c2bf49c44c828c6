package cn.com.lorrito;

import cn.com.lorrito.util.Database;

import java.sql.ResultSet;

@SuppressWarnings("unused")
public class ShowUser{
	private String result;
	private String icon = "images/users.png";
	public void showUser(){
		ResultSet rs = null ;
		Database db = null;
		String ret = null,item=null,src=null,Xmenu="myMenu";
		String query = "select username from dba_users order by username asc";
		try{
			db = LoginServlet.getDb();
			rs = db.getRS(query);
			int i=0;
			ret = "<tree>";
			while(rs.next()){
				// Marks that at least one row was read so that the Nodata placeholder is added
				// only for an empty result.
				i=1;
				item = rs.getString(1);
				// src is never assigned, so string concatenation puts the literal text null into
				// every node's src attribute.
				ret += "" + 
				"<tree text=\""+item+"\" src=\""+src+"\" action=\"\" icon=\""+icon+"\" openIcon=\""+icon+"\"  " +
				"onblur=\"if (!wfMUH) wFxmhl.hideMenu("+Xmenu+")\" " +
				"onmouseover=\"if (wfMUH) wFxmhl.showMenu("+Xmenu+", this)\" " +
				"onmouseout=\"if (wfMUH) wFxmhl.hideMenu("+Xmenu+")\" " +
				"onclick=\"if (!wfMUH) wFxmhl.showMenu("+Xmenu+", this)\" " +
				"/>";//end <tree
			}
			if(i!=1){
				ret += "<tree text=\"Nodata\" />";
			}
			ret += "</tree>";//end根
			
			result = ret;
			rs.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
}

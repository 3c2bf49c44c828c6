/*
 * Builds an XML tree string listing each username from dba_users in ascending order, one leaf per
 * user with a fixed icon and the shared menu handlers. Callers run showUser() and then read the
 * text through getResult().
 */
package cn.com.lorrito;

import cn.com.lorrito.util.CharSet;
import cn.com.lorrito.util.Database;

import java.sql.ResultSet;

@SuppressWarnings("unused")
public class ShowUser{
	/**
	 * Null until showUser() succeeds; a failed call leaves the previous value untouched.
	 */
	private String result;
	private String icon = "images/users.png";
	public void showUser() throws Exception{
		ResultSet rs = null ;
		Database db = null;
		String ret = null,item=null,src="",Xmenu="myMenu";
		String query = "select username from dba_users order by username asc";
		try{
			db = LoginServlet.getDb();
			rs = db.getRS(query);
			// Set to 1 once any row is read, so an empty result gets a single Nodata node instead.
			int i=0;
			ret = "<tree>";
			while(rs.next()){
				i=1;
				item = CharSet.toHtml(rs.getString(1));
				// src stays empty: a user is a leaf with nothing to load.
				ret += "" + 
				"<tree text=\""+item+"\" src=\""+src+"\" action=\"\" icon=\""+icon+"\" openIcon=\""+icon+"\"  " +
				"onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu("+Xmenu+")\" " +
				"onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu("+Xmenu+", this)\" " +
				"onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu("+Xmenu+")\" " +
				"onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu("+Xmenu+", this)\" " +
				"/>";//end <tree
			}
			if(i!=1){
				ret += "<tree text=\"Nodata\" />";
			}
			ret += "</tree>";//end根
			
			result = ret;
			rs.close();
		}catch(Exception e){
			throw new Exception(e);
		}finally{
			// Closes through db only when a result set was obtained.
			if(rs!=null){
				db.close(rs);
			}
		}
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
}

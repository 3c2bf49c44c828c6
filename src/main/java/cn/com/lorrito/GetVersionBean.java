/*
 * Runs a fixed query on v$version when the bean is constructed and keeps one cell of the result as
 * the version text. main builds the bean and prints that text.
 */
package cn.com.lorrito;

import cn.com.lorrito.util.GetResultBean;

import java.util.List;
import java.util.Vector;

public class GetVersionBean {
	private static String query = "select * from v$version where banner like 'Oracle%'";
	private String version = null;

	public GetVersionBean() {
		List ls=null;
		GetResultBean resultBean = new GetResultBean();
		ls = resultBean.GetResultList(query);
		// Takes element 0 of the Vector at list index 1, so the returned list must hold at least
		// two entries or get throws.
		Vector v = (Vector)ls.get(1);
		version = v.get(0).toString();
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	public static void main(String[] args)
	{
		GetVersionBean versionBean = new GetVersionBean();
		System.out.println(versionBean.getVersion());
	}
}

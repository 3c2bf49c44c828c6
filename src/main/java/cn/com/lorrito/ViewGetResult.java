/*
 * Runs a JSP through the current DWR web context and returns the rendered output as a string to
 * the remote caller. The act parameter is fixed in the path.
 */
package cn.com.lorrito;

import java.io.IOException;

import javax.servlet.ServletException;

import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;

public class ViewGetResult {
	public String getInclude() throws ServletException, IOException {
    	WebContext wctx = WebContextFactory.get();
    	String html = wctx.forwardToString("/app/util/viewGetResult.jsp?act=abcd");
    	return html;
    }
}

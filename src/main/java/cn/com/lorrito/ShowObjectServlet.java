/*
 * Serves the top level of the database object browser as an XML tree document, with one child node
 * per object category. doGet writes the document straight to the response writer in a fixed order:
 * XML declaration, opening root tree element, two placeholder nodes, one node per object type,
 * then the closing root. doPost simply reuses it. Each object-type node's src holds a GetObject
 * URL under the /lorritoJ/ prefix, with an act code naming the category. No state is kept between
 * requests; every response is rebuilt from literals plus one value from Util.getNowTimeS.
 */
package cn.com.lorrito;

import cn.com.lorrito.util.Util;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ShowObjectServlet extends HttpServlet {

	public ShowObjectServlet() {
		super();
	}
	/**
	 * Output is produced in one pass with println and is never assembled into a string first, so
	 * the tree is well-formed XML only if every println runs through to the closing root.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
		// Only the Functions node uses this value, as its rom query parameter. Every other src is
		// a constant string, so only that URL can differ from one response to the next.
		String nowTime = Util.getNowTimeS();
		// Prefix shared by every src URL. It is hard-coded, so serving under another context path
		// means editing this literal. With it, the Tables entry becomes
		// /lorritoJ/GetObject?act=TABLE.
		String filePath = "/lorritoJ/";

		// Must be set before getWriter(): the servlet API applies the charset to the writer only
		// if it is set first. Otherwise the writer would use the container default rather than the
		// UTF-8 promised by the declaration below.
		response.setContentType("text/xml; charset=utf-8");
		PrintWriter out = response.getWriter();
		// The XML declaration has to be the very first output, so nothing may be printed before
		// it.
		out.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		// Opening root element; every node below is its direct child, and the matching close is
		// printed at the end.
		out.println("<tree>");
		// The two leading entries have an empty src, so unlike the rest they carry no URL and no
		// menu handlers.
		out.println("<tree text=\"Recent objects\" src=\"\" />");
		out.println("<tree text=\"Recycle bin\" src=\"\" />");
		// Inside an XML attribute the query separator must be written as &amp; so the document
		// stays well formed; a bare & would break parsing of the whole tree.
		out.println(""
				+ "<tree text=\"Functions\" src=\""+filePath+"GetObject?act=FUNCTION"
				+ "&amp;rom="+nowTime+"\"  "
				+ "onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
				+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
				+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
				+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
				+ "/>");
		// Every object-type node carries the same four handlers. When webfxMenuUseHover is true,
		// mouseover shows myMenu and mouseout hides it; otherwise click shows it and blur hides
		// it. These three script names are resolved in the page that renders the tree, not defined
		// here.
		out.println("<tree text=\"Procedures\" src=\""+filePath+"GetObject?act=PROCEDURE"
						+ "\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		// The label in text and the act code are independent. Renaming the label changes only what
		// is shown, while the act value is what goes into the GetObject URL.
		out.println("<tree text=\"Packages\" src=\""+filePath+"GetObject?act=PACKAGE"
						+ "\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		// Compound codes are split across literals: "PACKAGE" + "-BODY" yields act=PACKAGE-BODY,
		// so the src reads /lorritoJ/GetObject?act=PACKAGE-BODY.
		out.println("<tree text=\"Packages bodies\" src=\""+filePath+"GetObject?act=PACKAGE"
						+ "-BODY"+"\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		// TYPE here and TYPE-BODY in the next entry are distinct codes, mirroring the package and
		// package-body pair above.
		out.println("<tree text=\"Types\" src=\""+filePath+"GetObject?act=TYPE"
						+ "\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		out.println("<tree text=\"Type bodies\" src=\""+filePath+"GetObject?act=TYPE"
						+ "-BODY"+"\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		out.println("<tree text=\"Triggers\" src=\""+filePath+"GetObject?act=TRIGGER"
						+ "\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		// Here the hyphenated code JAVA-SOURCE sits in one literal instead of being concatenated,
		// and the resulting src has the same form as the split ones.
		out.println("<tree text=\"Java sources\" src=\""+filePath+"GetObject?act=JAVA-SOURCE"
						+ "\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		out.println("<tree text=\"Jobs\" src=\""+filePath+"GetObject?act=JOB"
						+ "\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		out.println("<tree text=\"Queues\" src=\""+filePath+"GetObject?act=QUEUE"
						+ "\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		// Concatenation gives act=QUEUE-TABLE, a separate category from the plain QUEUE entry
		// above.
		out.println("<tree text=\"Queue tables\" src=\""+filePath+"GetObject?act=QUEUE"
						+ "-TABLE"+"\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		out.println("<tree text=\"Libraries\" src=\""+filePath+"GetObject?act=LIBRARY"
						+ "\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		out.println("<tree text=\"Directories\" src=\""+filePath+"GetObject?act=DIRECTORY"
						+ "\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		out.println("<tree text=\"Tables\" src=\""+filePath+"GetObject?act=TABLE"
						+ "\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		out.println("<tree text=\"Views\" src=\""+filePath+"GetObject?act=VIEW"
						+ "\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		// Yields act=MATERIALIZED-VIEW, separate from the plain VIEW entry above.
		out.println("<tree text=\"Materialized views\" src=\""+filePath+"GetObject?act=MATERIALIZED"
						+ "-VIEW"+"\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		out.println("<tree text=\"Sequences\" src=\""+filePath+"GetObject?act=SEQUENCE"
						+ "\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		out.println("<tree text=\"Uers\" src=\""+filePath+"GetObject?act=USER"
						+ "\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		out.println("<tree text=\"Profiles\" src=\""+filePath+"GetObject?act=PROFILE"
						+ "\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		out.println("<tree text=\"Roles\" src=\""+filePath+"GetObject?act=ROLE"
						+ "\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		out.println("<tree text=\"Synonyms\" src=\""+filePath+"GetObject?act=SYNONYM"
						+ "\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		// DB_LINK uses an underscore where the other compound codes use a hyphen; the code is sent
		// exactly as written.
		out.println("<tree text=\"Database links\" src=\""+filePath+"GetObject?act=DB_LINK"
						+ "\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		out.println("<tree text=\"Tablespaces\" src=\""+filePath+"GetObject?act=TABLESPACE"
						+ "\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		// Last child node. New categories belong before the closing root below so they stay inside
		// the tree.
		out.println("<tree text=\"Clusters\" src=\""+filePath+"GetObject?act=CLUSTER"
						+ "\"   onblur=\"if (!webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onmouseover=\"if (webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "onmouseout=\"if (webfxMenuUseHover) webFXMenuHandler.hideMenu(myMenu)\" "
						+ "onclick=\"if (!webfxMenuUseHover) webFXMenuHandler.showMenu(myMenu, this)\" "
						+ "/>");
		
		
		// Closes the root opened at the start; without it the response is not well-formed XML.
		out.println("</tree>");

		// Flush and close end the response body, so nothing can be written after this point.
		out.flush();
		out.close();
	}
	/**
	 * POST is answered exactly like GET, with the same tree; neither method reads the request.
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		doGet(request, response);
	}
}

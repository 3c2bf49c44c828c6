package cn.com.lorrito;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves the child list of one category of the object browser tree: the src of each category that
 * ShowObjectServlet writes points here with act naming the object kind.
 */
public class GetObjectServlet extends HttpServlet {

	public GetObjectServlet() {
		super();
	}
	/**
	 * act carries '-' where the object type has a space (PACKAGE-BODY for PACKAGE BODY); USER
	 * lists the users, every other kind the objects of that type.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
		// A request without act throws NullPointerException here, before the try, so it is not
		// wrapped in ServletException.
		String act = request.getParameter("act").replace('-', ' ');
		String result = null;
		try {
			if ("USER".equals(act)) {
				ShowUser showUser = new ShowUser();
				showUser.showUser();
				result = showUser.getResult();
			} else {
				ShowObject showObject = new ShowObject();
				showObject.showObject(act);
				result = showObject.getResult();
			}
		} catch (Exception e) {
			// On any failure nothing is written, and the container answers with its error instead
			// of XML.
			throw new ServletException(e);
		}

		// The charset must be set before getWriter so the writer encodes UTF-8, as the declaration
		// below states.
		response.setContentType("text/xml; charset=utf-8");
		PrintWriter out = response.getWriter();
		out.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		out.println(result);
		out.flush();
		out.close();
	}
	/**
	 * POST gets exactly the same output as GET.
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		doGet(request, response);
	}
}

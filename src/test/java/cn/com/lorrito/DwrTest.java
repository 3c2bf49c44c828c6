/*
 * Drives remote methods over DWR's plain-call endpoint with one shared browser. Setup asks DWR for
 * a generated id, sends it back as the DWRSESSIONID cookie and builds the script session id from
 * it. Each call then posts a one-call batch and returns the callback's string argument still in
 * its escaped script form.
 */
package cn.com.lorrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/** Calls through DWR's plain-call protocol, as its engine.js does. */
public class DwrTest {
	/**
	 * Group 1 is the returned value as written inside the script string literal, escapes included;
	 * DOTALL lets it span lines.
	 */
	private static final Pattern CALLBACK = Pattern.compile("handleCallback\\(\"\\d+\",\"0\",\"(.*)\"\\);", Pattern.DOTALL);
	private static WebHarness browser;
	private static String scriptSessionId;

	@BeforeClass
	public static void openPage() throws Exception {
		browser = new WebHarness();
		// This first call runs while scriptSessionId is still null, so the body sends it empty.
		String dwrSessionId = call("__System", "generateId");
		browser.addCookie("DWRSESSIONID=" + dwrSessionId);
		scriptSessionId = dwrSessionId + "/page1";
	}

	private static String call(String scriptName, String methodName, String... params) throws Exception {
		StringBuilder body = new StringBuilder("callCount=1\nc0-scriptName=" + scriptName + "\nc0-methodName=" + methodName
				+ "\nc0-id=0\nbatchId=0\ninstanceId=0\npage=%2FlorritoJ%2F\nscriptSessionId=" + (scriptSessionId == null ? "" : scriptSessionId) + "\n");
		for (int i = 0; i < params.length; i++) {
			// Parameters go in order as c0-param0, c0-param1 and so on, each already in DWR's
			// type:value form, for example "string:Bob".
			body.append("c0-param").append(i).append('=').append(params[i]).append('\n');
		}
		String reply = browser.send("/dwr/call/plaincall/" + scriptName + "." + methodName + ".dwr", "text/plain", body.toString());
		Matcher m = CALLBACK.matcher(reply);
		assertTrue(reply, m.find());
		return m.group(1);
	}

	@Test
	public void sayHello() throws Exception {
		assertEquals("Hello world Bob", call("AjaxTest", "sayHello", "string:Bob"));
	}

	@Test
	public void getHelloWorld() throws Exception {
		String reply = call("TestAjax", "getHelloWorld");
		assertTrue(reply, reply.matches("\\\\u5F53\\\\u524D\\\\u65F6\\\\u95F4 IS :\\w{3} \\w{3} .* \\d{4}"));
	}

	@Test
	public void getIncludeRendersTheCurrentQuery() throws Exception {
		browser.login("DWR", "scott", "tiger");
		WebHarness.sql("DWR", "scott", "tiger", "create table city (name varchar2(20))", "insert into city values ('Hangzhou')");
		// The query posted here is what getInclude is expected to render, so this post must come
		// before the call.
		browser.post("/app/util/viewGetResult.jsp", "sql", "select name from city", "act", "query");
		String html = call("ViewGetResult", "getInclude");
		assertTrue(html, html.contains("value='Hangzhou'"));
		assertTrue(html, html.contains("Records: 1, page 1 of 1"));
	}
}

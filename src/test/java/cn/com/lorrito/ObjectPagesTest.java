/*
 * Checks the object detail pages on one PAGES session. Setup creates table emp with a column
 * comment, and adds two source lines and an INVALID object row for function F_TAX. The pages are
 * then read by name and type.
 */
package cn.com.lorrito;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class ObjectPagesTest {
	private static WebHarness browser;

	@BeforeClass
	public static void loginAndCreateObjects() throws Exception {
		browser = new WebHarness();
		browser.login("PAGES", "scott", "tiger");
		// The source lines end in chr(10), so the joined text keeps its line breaks.
		WebHarness.sql("PAGES", "scott", "tiger",
				"create table emp (id number(6) not null, ename varchar2(20))",
				"comment on column emp.ename is 'Employee name'",
				"insert into user_source values ('F_TAX', 'FUNCTION', 1, 'function f_tax return number is' || chr(10))",
				"insert into user_source values ('F_TAX', 'FUNCTION', 2, 'begin return 1 < 2; end;' || chr(10))",
				"insert into user_objects (object_name, object_type, status) values ('F_TAX', 'FUNCTION', 'INVALID')");
	}

	@Test
	public void sourceOfAFunction() throws Exception {
		// The name is passed in lower case while the rows hold F_TAX. The page prefixes "create or
		// replace ", joins the lines in order and escapes "<" to "&lt;".
		String page = browser.get("/app/util/showObjectView.jsp?name=f_tax&type=FUNCTION");
		assertTrue(page, page.contains("<pre>create or replace function f_tax return number is\nbegin return 1 &lt; 2; end;\n</pre>"));
	}

	@Test
	public void describeTableWithTypesNullableAndComment() throws Exception {
		String page = browser.get("/app/tables/descTable.jsp?tabName=emp");
		// ID is not null, so its nullable cell stays empty, while ENAME shows Y and its comment.
		// Types are the names the database reports.
		assertTrue(page, page.contains("<tr><td>ID</td><td>NUMERIC</td><td>6</td><td></td><td></td></tr>"));
		assertTrue(page, page.contains("<tr><td>ENAME</td><td>CHARACTER VARYING</td><td>20</td><td>Y</td><td>Employee name</td></tr>"));
	}

	@Test
	public void propertiesOfAFunction() throws Exception {
		String page = browser.get("/app/functions/propertiesFunction.jsp?name=f_tax");
		assertTrue(page, page.contains("<tr><th>OBJECT_NAME</th><th>OBJECT_TYPE</th><th>STATUS</th><th>CREATED</th></tr>"));
		// The check stops at the opening td of CREATED because that value is a creation time.
		assertTrue(page, page.contains("<tr><td>F_TAX</td><td>FUNCTION</td><td>INVALID</td><td>"));
	}

	@Test
	public void pageOpenedBeforeLoginComesBackFilledAfterIt() throws Exception {
		WebHarness newBrowser = new WebHarness();
		// Before login, the page answers with the login form.
		assertTrue(newBrowser.get("/app/tables/descTable.jsp?tabName=emp").contains("name=\"password\""));
		// The login reply is the page first asked for, emp's description, not the default page.
		String page = newBrowser.login("PAGES", "scott", "tiger");
		assertTrue(page, page.contains("<h3>Table emp</h3>"));
		assertTrue(page, page.contains("<tr><td>ENAME</td>"));
	}
}

/*
 * Tests login through separate WebHarness instances. Each instance keeps its own cookies and so
 * its own HTTP session, while the SID given at login picks the database. A login replaces whatever
 * connection the session held.
 */
package cn.com.lorrito;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginTest {

	@Test
	public void goodLoginShowsUserAndVersion() throws Exception {
		String page = new WebHarness().login("LOGIN", "scott", "tiger");
		// The User line joins the user name, host, port and SID from the login form.
		assertTrue(page, page.contains("User: scott@127.0.0.1:1521:LOGIN"));
		assertTrue(page, page.contains("Database: Oracle Database stand-in on H2"));
	}

	@Test
	public void wrongPasswordBringsBackTheFormWithTheError() throws Exception {
		// The earlier good login makes sure scott already exists on LOGIN with this password, so
		// the second login is a real mismatch.
		new WebHarness().login("LOGIN", "scott", "tiger");
		String page = new WebHarness().login("LOGIN", "scott", "wrong");
		assertTrue(page, page.contains("name=\"password\""));
		assertTrue(page, page.contains("Error: Wrong user name or password"));
	}

	@Test
	public void eachSessionKeepsItsOwnDatabase() throws Exception {
		WebHarness first = new WebHarness();
		first.login("FIRST", "scott", "tiger");
		WebHarness.sql("FIRST", "scott", "tiger", "create table only_first (id number)");
		// A second session logs in to another SID between the table's creation and the query.
		// Records: 0 shows that the first session still reaches FIRST, where the empty table
		// exists.
		new WebHarness().login("SECOND", "alice", "tiger");
		String page = first.post("/app/util/viewGetResult.jsp", "sql", "select id from only_first", "act", "query");
		assertTrue(page, page.contains("Records: 0,"));
	}

	@Test
	public void loginAgainClosesTheSessionsEarlierConnection() throws Exception {
		WebHarness browser = new WebHarness();
		// Each login replaces the session's Database attribute, and the unbinding closes the
		// previous connection. After three logins, the session count on AGAIN is just the one
		// connection running this query.
		for (int i = 0; i < 3; i++) {
			browser.login("AGAIN", "scott", "tiger");
		}
		String page = browser.post("/app/util/viewGetResult.jsp", "sql", "select count(*) from information_schema.sessions", "act", "query");
		assertTrue(page, page.contains("value='1'"));
	}

	@Test
	public void pageOpenedBeforeLoginShowsTheForm() throws Exception {
		String page = new WebHarness().get("/login.jsp");
		assertTrue(page, page.contains("name=\"servername\""));
		assertFalse(page, page.contains("Database:"));
	}
}

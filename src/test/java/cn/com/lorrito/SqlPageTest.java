/*
 * Exercises the SQL page on one SQLPAGE session. Setup fills nums with twenty rows V1 to V20,
 * marks with one row, and notes with a value holding a quote and markup. The act field picks
 * query, execute, commit or rollback. Later GETs with only pageNo page through the query that the
 * last post stored in the session.
 */
package cn.com.lorrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class SqlPageTest {
	private static final String PAGE = "/app/util/viewGetResult.jsp";
	private static WebHarness browser;

	@BeforeClass
	public static void loginAndFillTable() throws Exception {
		browser = new WebHarness();
		browser.login("SQLPAGE", "scott", "tiger");
		WebHarness.sql("SQLPAGE", "scott", "tiger",
				"create table nums (id number, n varchar2(10))",
				"insert into nums select x, 'V' || x from system_range(1, 20)",
				"create table marks (id number, n varchar2(10))",
				"insert into marks values (1, 'V1')",
				"create table notes (n varchar2(20))",
				"insert into notes values ('it''s <b>')");
	}

	/**
	 * Counts cells whose value starts with V by splitting on that text. Three occurrences give
	 * four pieces, so the result is 3.
	 */
	private static int rows(String page) {
		return page.split("value='V").length - 1;
	}

	@Test
	public void queryPageByPage() throws Exception {
		String first = browser.post(PAGE, "sql", "select n from nums order by id", "act", "query");
		// Twenty rows at fifteen per page give 15 here and 5 on page 2, shown as "page 1 of 2".
		assertEquals(first, 15, rows(first));
		assertTrue(first, first.contains("value='V1'") && first.contains("value='V15'"));
		assertTrue(first, first.contains("Records: 20, page 1 of 2"));
		assertTrue(first, first.contains("viewGetResult.jsp?pageNo=2\">Next"));

		// Only pageNo is sent, so the rows come from the query that the previous post left in the
		// session.
		String second = browser.get(PAGE + "?pageNo=2");
		assertEquals(second, 5, rows(second));
		assertTrue(second, second.contains("value='V16'") && second.contains("value='V20'"));
		assertFalse(second, second.contains("value='V15'"));
		assertTrue(second, second.contains("Records: 20, page 2 of 2"));
	}

	@Test
	public void markupInACellStaysText() throws Exception {
		String page = browser.post(PAGE, "sql", "select n from notes", "act", "query");
		// The value attribute is single-quoted, so the apostrophe must come out as &#39; along
		// with &lt; and &gt;.
		assertTrue(page, page.contains("value='it&#39;s &lt;b&gt;'"));
	}

	@Test
	public void failedCommitShowsTheError() throws Exception {
		WebHarness lost = new WebHarness();
		lost.login("SQLPAGE", "scott", "tiger");
		// A separate session reads its own session id, taken from the one value='digits' cell of
		// the page.
		String id = lost.post(PAGE, "sql", "select session_id() from dual", "act", "query").replaceAll("(?s).*value='(\\d+)'.*", "$1");
		lost.post(PAGE, "sql", "insert into marks values (7, 'V7')", "act", "execute");
		// Ending that session's connection from outside leaves its pending insert of 7
		// uncommitted, so the commit must report an error rather than "Committed.".
		WebHarness.sql("SQLPAGE", "scott", "tiger", "call abort_session(" + id + ")");
		String page = lost.post(PAGE, "act", "commit");
		assertTrue(page, page.contains("Error: ") && !page.contains("Committed."));
	}

	@Test
	public void executeThenRollbackOrCommit() throws Exception {
		browser.post(PAGE, "sql", "insert into marks values (99, 'V99')", "act", "execute");
		assertTrue(browser.post(PAGE, "act", "rollback").contains("Rolled back."));
		// Records: 1 holds only while no other row is committed to marks. The insert of 7 in the
		// failed-commit test never commits.
		String page = browser.post(PAGE, "sql", "select n from marks", "act", "query");
		assertTrue(page, page.contains("Records: 1,"));

		browser.post(PAGE, "sql", "insert into marks values (99, 'V99')", "act", "execute");
		assertTrue(browser.post(PAGE, "act", "commit").contains("Committed."));
		browser.post(PAGE, "act", "rollback");
		// The query filters on id 99, so the result shows the commit survived the later rollback,
		// whatever else marks holds.
		page = browser.post(PAGE, "sql", "select n from marks where id = 99", "act", "query");
		assertTrue(page, page.contains("Records: 1,") && page.contains("value='V99'"));
	}
}

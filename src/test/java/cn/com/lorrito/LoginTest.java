package cn.com.lorrito;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginTest {

	@Test
	public void goodLoginShowsUserAndVersion() throws Exception {
		String page = new WebHarness().login("LOGIN", "scott", "tiger");
		assertTrue(page, page.contains("User: scott@127.0.0.1:1521:LOGIN"));
		assertTrue(page, page.contains("Database: Oracle Database stand-in on H2"));
	}

	@Test
	public void wrongPasswordBringsBackTheFormWithTheError() throws Exception {
		new WebHarness().login("LOGIN", "scott", "tiger");
		String page = new WebHarness().login("LOGIN", "scott", "wrong");
		assertTrue(page, page.contains("name=\"password\""));
		assertTrue(page, page.contains("Error: Wrong user name or password"));
	}

	@Test
	public void pageOpenedBeforeLoginShowsTheForm() throws Exception {
		String page = new WebHarness().get("/login.jsp");
		assertTrue(page, page.contains("name=\"servername\""));
		assertFalse(page, page.contains("Database:"));
	}
}

/*
 * Checks the XML tree fragments that GetObject returns for each object kind. It uses one logged-in
 * session on the OBJECTS database, whose user_objects is filled in setup with a valid function, an
 * invalid function and a package body. The status decides the icon, and the type decides which
 * rows appear.
 */
package cn.com.lorrito;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class GetObjectTest {
	private static WebHarness browser;

	@BeforeClass
	public static void loginAndFillObjects() throws Exception {
		browser = new WebHarness();
		browser.login("OBJECTS", "scott", "tiger");
		// F_GOOD and F_BAD differ only in status, so the test can tell the valid icon from the
		// invalid one.
		WebHarness.sql("OBJECTS", "scott", "tiger",
				"insert into user_objects (object_name, object_type, status) values ('F_GOOD', 'FUNCTION', 'VALID')",
				"insert into user_objects (object_name, object_type, status) values ('F_BAD', 'FUNCTION', 'INVALID')",
				"insert into user_objects (object_name, object_type, status) values ('PKG_A', 'PACKAGE BODY', 'VALID')");
	}

	@Test
	public void functionsWithTheirIconsAndMenu() throws Exception {
		String xml = browser.get("/GetObject?act=FUNCTION");
		assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"utf-8\"?>"));
		// (?s) lets the match cross lines, and [^>]* keeps the icon attribute inside the same tree
		// element as the text.
		assertTrue(xml, xml.matches("(?s).*<tree text=\"F_BAD\"[^>]* icon=\"images/invalid_funs.png\".*"));
		assertTrue(xml, xml.matches("(?s).*<tree text=\"F_GOOD\"[^>]* icon=\"images/valid_funs.png\".*"));
		assertTrue(xml, xml.contains("webFXMenuHandler.showMenu(FunMenu, this)"));
	}

	@Test
	public void dashInActIsTheSpaceOfTheObjectType() throws Exception {
		// The servlet turns the dash into a space, so this lists the PACKAGE BODY rows.
		String xml = browser.get("/GetObject?act=PACKAGE-BODY");
		assertTrue(xml, xml.contains("<tree text=\"PKG_A\""));
		assertTrue(xml, xml.contains("images/valid_pkgs_b.png"));
	}

	@Test
	public void usersFromDbaUsers() throws Exception {
		String xml = browser.get("/GetObject?act=USER");
		// The login was as lower-case scott, yet the user list shows the name in upper case.
		assertTrue(xml, xml.contains("<tree text=\"SCOTT\""));
	}

	@Test
	public void kindWithoutRowsGivesNodata() throws Exception {
		String xml = browser.get("/GetObject?act=TRIGGER");
		// A kind with no rows yields a single Nodata node, and the assertFalse checks that no
		// other kind's objects appear.
		assertTrue(xml, xml.contains("<tree><tree text=\"Nodata\" /></tree>"));
		assertFalse(xml, xml.contains("F_GOOD"));
	}
}

/*
 * Returns a greeting made of the fixed text "Hello world " followed by the given name.
 */
package cn.com.lorrito;

public class AjaxTest {
	public String sayHello(String yourName) {
		return "Hello world "+yourName;
	}
}

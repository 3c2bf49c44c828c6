/*
 * Returns a fixed prefix followed by the server's current date and time.
 */
package cn.com.lorrito;

import java.util.Date;

public class TestAjax {
	public String getHelloWorld() {
		return "当前时间 IS :"+new Date().toString();
	}
}

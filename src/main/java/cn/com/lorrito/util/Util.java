/*
 * Timestamp helper: epoch milliseconds as a decimal string.
 */
package cn.com.lorrito.util;

public class Util {
	/**
	 * 当前时间的毫秒数字符串
	 */
	public static String getNowTimeS() {
		return String.valueOf(System.currentTimeMillis());
	}
}

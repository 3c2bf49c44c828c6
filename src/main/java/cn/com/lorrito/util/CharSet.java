package cn.com.lorrito.util;

public class CharSet {
	/**
	 * null转为空字符串
	 */
	public static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}
}

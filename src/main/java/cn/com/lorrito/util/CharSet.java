/*
 * Static string helpers for page output: null becomes empty, and markup characters become
 * entities.
 */
package cn.com.lorrito.util;

public class CharSet {
	/**
	 * null转为空字符串
	 */
	public static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}

	/**
	 * 转义HTML/XML的特殊字符，可放进元素内容和属性值
	 */
	public static String toHtml(String str) {
		// The ampersand is replaced first so that entities made by later replacements are not
		// escaped again: "<" becomes "&lt;", not "&amp;lt;". A null str throws
		// NullPointerException here, unlike nullToEmpty.
		return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}
}

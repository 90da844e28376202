// Stand-in for the game SDK framework's string helper.
package com.xhhd.common.utils;

public class StringUtil {
	public static boolean isStringEmpty(String s) {
		return s == null || s.isEmpty();
	}
}

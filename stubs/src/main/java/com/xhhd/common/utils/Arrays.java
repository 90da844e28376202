// Stand-in for the game SDK framework's array helper.
package com.xhhd.common.utils;

public class Arrays {
	public static boolean contain(String[] array, String value) {
		return java.util.Arrays.asList(array).contains(value);
	}
}

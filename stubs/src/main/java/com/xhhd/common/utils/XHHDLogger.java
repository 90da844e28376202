// Stand-in for the game SDK framework's logger: every line goes to android.util.Log under one tag.
package com.xhhd.common.utils;

import android.util.Log;

public class XHHDLogger {
	private static final XHHDLogger INSTANCE = new XHHDLogger();

	public static XHHDLogger getInstance() {
		return INSTANCE;
	}

	public void d(String msg) {
		Log.d("XHHD", msg);
	}

	public void i(String msg) {
		Log.i("XHHD", msg);
	}

	public void e(String msg) {
		Log.e("XHHD", msg);
	}
}

// Stand-in for the Baidu SDK's log helper: hands on to Android's log.
package com.baidu.android.common.logging;

public class Log {

	public static int i(String tag, String message) {
		return android.util.Log.i(tag, message);
	}

	public static int e(String tag, String message) {
		return android.util.Log.e(tag, message);
	}

	public static int d(String tag, String message) {
		return android.util.Log.d(tag, message);
	}
}

/*
 * Logs through android.util.Log under one shared tag, with a global debug switch that silences all
 * output. The number and boolean overloads convert their value to text and reuse the String
 * versions, which skip empty or null messages. The tag and the switch are static, so setting
 * either one affects every caller.
 */
package com.bribevel.toh.base.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
	private static String tag = "Log";
	/**
	 * Starts as true, so logging stays on until setDebug(false) is called.
	 */
	private static boolean debug = true;

	public static boolean isDebug() {
		return debug;
	}

	public static void setDebug(boolean debug) {
		LogUtil.debug = debug;
	}

	public static String getTag() {
		return tag;
	}

	public static void setTag(String tag) {
		LogUtil.tag = tag;
	}

	public static void e(String msg) {

		if (debug) {
			// TextUtils.isEmpty treats null as empty, so null messages are dropped rather than
			// passed to Log.
			if (!TextUtils.isEmpty(msg)) {
				Log.e(tag, msg);
			}
		}
	}

	public static void e(int msg) {
		e(Integer.toString(msg));
	}

	public static void e(long msg) {
		e(Long.toString(msg));
	}

	public static void e(boolean msg) {
		e(Boolean.toString(msg));
	}

	public static void e(float msg) {
		e(Float.toString(msg));
	}

	public static void e(double msg) {
		e(Double.toString(msg));
	}

	public static void d(String msg) {

		if (debug) {
			if (!TextUtils.isEmpty(msg)) {
				Log.d(tag, msg);
			}
		}
	}

	public static void d(int msg) {
		d(Integer.toString(msg));
	}

	public static void d(long msg) {
		d(Long.toString(msg));
	}

	public static void d(boolean msg) {
		d(Boolean.toString(msg));
	}

	public static void d(float msg) {
		d(Float.toString(msg));
	}

	public static void d(double msg) {
		d(Double.toString(msg));
	}

	public static void i(String msg) {

		if (debug) {
			if (!TextUtils.isEmpty(msg)) {
				Log.i(tag, msg);
			}
		}
	}

	public static void i(int msg) {
		i(Integer.toString(msg));
	}

	public static void i(long msg) {
		i(Long.toString(msg));
	}

	public static void i(boolean msg) {
		i(Boolean.toString(msg));
	}

	public static void i(float msg) {
		i(Float.toString(msg));
	}

	public static void i(double msg) {
		i(Double.toString(msg));
	}

}

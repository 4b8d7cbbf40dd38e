/*
 * Converts loose values, mostly strings from JSON, into ints, longs, doubles, dates and strings,
 * falling back to 0 or the current time instead of throwing. Convert2JsonString builds a
 * one-object JSON array from a map, with every value quoted as a string.
 */
package com.bribevel.toh.base.util;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * 
 * @ClassName: ObjectUtil
 * @Description:: 基本类型转换
 */

@SuppressLint("SimpleDateFormat")
public class ObjectUtil {
	/**
	 * Trims first, so " 7 " gives 7. Null, a decimal such as "7.5" and values beyond int range all
	 * give 0.
	 */
	public static int Convert2Int(Object obj) {
		int ret;
		try {
			ret = Integer.valueOf(obj.toString().trim());
		} catch (Exception e) {
			ret = 0;
		}
		return ret;
	}

	public static Date Convert2Date(String str) {
		return Convert2Date(str, "yyyy-MM-dd HH:mm:ss");
	}

	public static Date Convert2Date(String str, String type) {
		Date date;
		if (str == null || str.trim().equals("") || str.trim().equals("null"))
			return null;
		DateFormat df = new SimpleDateFormat(type);
		// Set to now, so a parse failure returns the current time rather than null. Only blank
		// input or "null" returns null.
		date = new Date();
		try {
			date = df.parse(str);
		} catch (ParseException e) {
			Log.e("StringToDate", str + "    " + e);
			e.printStackTrace();
		}

		return date;
	}

	public static String Convert2String(Object obj) {
		String str;
		try {
			// String.valueOf gives "null" for a null object, not an empty string.
			str = String.valueOf(obj);
		} catch (Exception e) {
			str = "";
		}
		return str;
	}

	public static long Convert2Long(Object obj) {
		long aLong;
		try {
			Long.parseLong(obj.toString());
			// The input is not trimmed, so " 5" gives 0. Null and values beyond long range also
			// give 0.
			aLong = Long.parseLong(obj.toString());
		} catch (Exception e) {
			aLong = 0;
		}
		return aLong;
	}

	public static double Convert2Double(Object obj) {
		double dobule;
		try {
			// Null or text that is not a number gives 0.
			dobule = Double.parseDouble(obj.toString());
		} catch (Exception e) {
			dobule = 0;
		}
		return dobule;
	}

	public static String Convert2JsonString(Map<String, Object> maps) {
		final String json1 = "[{";
		final String json2 = "}]";
		String res = "";
		String key = "";
		String value = "";
		try {
			Iterator<Map.Entry<String, Object>> iter = maps.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, Object> entry = iter.next();
				key = entry.getKey();
				// Values are stringified, so 3 becomes "3" and a null value becomes the quoted
				// text "null".
				value = String.valueOf(entry.getValue());
				// Each pair ends with a comma, and the last one is removed below. For example,
				// {a=1} gives [{"a":"1"}] and an empty map gives [{}].
				res = res + "\"" + escapeJson(key) + "\":" + "\"" + escapeJson(value) + "\",";
			}
			if (!res.equals("")) {
				res = res.substring(0, res.length() - 1);
			}
		} catch (Exception ex) {
		}
		return json1 + res + json2;
	}

	private static String escapeJson(String s) {
		if (s == null)
			return null;
		// Only backslash and double quote are escaped. Backslashes are doubled first so the
		// backslash added before each quote is not doubled again.
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	public static String Convert2String(Date date, String type) {
		String returnString;
		if (date == null)
			returnString = "";
		else {
			// A null date gives ""; an invalid pattern throws IllegalArgumentException to the
			// caller.
			DateFormat format = new SimpleDateFormat(type);
			returnString = format.format(date);
		}
		return returnString;
	}

}

/*
 * Formats a Date as month-day in the default time zone, e.g. December 16 becomes 12-16.
 */
package com.bribevel.toh.base.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class StringUtils {

	/**
	 * 短日期，如 12-16
	 */
	public static String toShortDate(Date date) {
		return new SimpleDateFormat("MM-dd").format(date);
	}
}

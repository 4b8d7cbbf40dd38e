/*
 * Compares two timestamps written as yyyy-MM-dd HH:mm:ss.
 */
package com.bribevel.toh.base.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat")
public class DateUtil {

	/**
	 * 第二个时间晚于第一个时间时返回true，格式 yyyy-MM-dd HH:mm:ss
	 */
	public static boolean dateCompareToDate(String first, String second) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// True only when second is strictly later; equal times, or text either parse rejects,
			// give false.
			return format.parse(second).after(format.parse(first));
		} catch (ParseException e) {
			return false;
		}
	}
}

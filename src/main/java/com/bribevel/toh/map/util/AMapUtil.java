/*
 * Turns a millisecond timestamp into a Date and lets ObjectUtil format it as date-time text.
 */
package com.bribevel.toh.map.util;

import com.bribevel.toh.base.util.ObjectUtil;

import java.util.Date;

public class AMapUtil {

	/**
	 * 毫秒时间转为 yyyy-MM-dd HH:mm:ss
	 */
	public static String convertToTime(long time) {
		return ObjectUtil.Convert2String(new Date(time), "yyyy-MM-dd HH:mm:ss");
	}
}

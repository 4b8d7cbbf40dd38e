/*
 * Steps a date back by whole calendar days; a negative count steps it forward instead.
 */
package com.bribevel.toh.util;

import java.util.Calendar;
import java.util.Date;

public class DateHelper {

	/**
	 * 指定日期的前几天
	 */
	public static Date getDateBefore(Date date, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, -day);
		return calendar.getTime();
	}
}

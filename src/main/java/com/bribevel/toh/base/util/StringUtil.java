/*
 * Reports whether text holds at least one Han-script character; empty text gives false.
 */
package com.bribevel.toh.base.util;

public class StringUtil {

	/**
	 * 是否含有汉字
	 */
	public static boolean isGB2312(CharSequence text) {
		for (int i = 0; i < text.length(); i++) {
			if (Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN) {
				return true;
			}
		}
		return false;
	}
}

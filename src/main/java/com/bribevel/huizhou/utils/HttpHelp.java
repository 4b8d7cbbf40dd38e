/*
 * Static wrapper that reports network availability by delegating to
 * CommonClass.isNetworkAvailable.
 */
package com.bribevel.huizhou.utils;

import android.content.Context;

import com.bribevel.toh.common.CommonClass;

public class HttpHelp {

	public static boolean isNetworkConnected(Context context) {
		return CommonClass.isNetworkAvailable(context);
	}
}

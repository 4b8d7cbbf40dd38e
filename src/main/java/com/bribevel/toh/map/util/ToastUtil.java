/*
 * Shows the given text in a long-duration toast attached to the caller's context.
 */
package com.bribevel.toh.map.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void show(Context context, String info) {
		Toast.makeText(context, info, Toast.LENGTH_LONG).show();
	}
}

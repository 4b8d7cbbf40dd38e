/*
 * Reads and writes single values in the private "zhongshan" SharedPreferences file of the App
 * instance, choosing the typed getter or putter from the runtime type of the value.
 */
package com.bribevel.toh.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bribevel.toh.base.App;

/**
 * 轻量数据存储，与公交数据库更新通知共用 "zhongshan" 文件
 */
public class SharedTools {
	private static final String NAME = "zhongshan";

	private static SharedPreferences preferences() {
		return App.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	@SuppressWarnings("unchecked")
	public static <T> T getValue(String key, T defValue) {
		SharedPreferences sp = preferences();
		// Only Integer and Boolean get typed access; any other default, including null, is read
		// through getString.
		if (defValue instanceof Integer) {
			return (T) Integer.valueOf(sp.getInt(key, (Integer) defValue));
		} else if (defValue instanceof Boolean) {
			return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defValue));
		}
		return (T) sp.getString(key, (String) defValue);
	}

	public static void setValue(String key, Object value) {
		SharedPreferences.Editor editor = preferences().edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			// Any other type, such as Long, is stored as its String.valueOf text and must be read
			// back with a String default.
			editor.putString(key, String.valueOf(value));
		}
		// commit writes synchronously on the calling thread.
		editor.commit();
	}
}

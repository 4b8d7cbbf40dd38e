/*
 * Opens BaiDuStreetViewActivity for a point, passing longitude and latitude as boxed Double extras
 * under the exact keys that activity casts back to Double.
 */
package com.bribevel.toh.widget.map.utils;

import android.content.Context;
import android.content.Intent;

public class BaiduStreetViewHelper {
	/**
	 * 启动百度街景 (经度,纬度)
	 */
	public static void show(Context context, Double lon, Double lat) {
		Intent intent = new Intent(context, BaiDuStreetViewActivity.class);
		intent.putExtra("baidustreetviewlongitude", lon);
		intent.putExtra("baidustreetviewlatitude", lat);
		context.startActivity(intent);
	}

}

/*
 * Opens SoSoStreetViewActivity for a Baidu point. The point is converted to a Tencent GeoPoint and
 * handed over through the static field MyLocationController.SOSOStreetViewPoint instead of intent
 * extras.
 */
package com.bribevel.toh.widget.map.utils;

import android.content.Context;
import android.content.Intent;

import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.tencent.street.map.basemap.GeoPoint;

/**
 * 腾讯SOSO Map
 */

public class SoSoStreetViewHelper {

	public static void show(Context context, Double lon, Double lat) {
		Intent intent = new Intent(context, SoSoStreetViewActivity.class);
		GeoPoint geoPoint = BaidutoSoSo.Convert_BD09_To_GCJ02(lat, lon);
		// This is assigned before startActivity. Because the field is a shared static, each call
		// replaces the previous point.
		MyLocationController.SOSOStreetViewPoint = geoPoint;

		context.startActivity(intent);
	}
}

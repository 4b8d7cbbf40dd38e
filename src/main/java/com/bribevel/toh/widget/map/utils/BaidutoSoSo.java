/*
 * Converts Baidu BD-09 coordinates to GCJ-02 by undoing the fixed shift and the polar corrections,
 * and packs the result into a Tencent street-view GeoPoint in integer microdegrees.
 */
package com.bribevel.toh.widget.map.utils;

import com.tencent.street.map.basemap.GeoPoint;

public class BaidutoSoSo {
	static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

	public static GeoPoint Convert_BD09_To_GCJ02(double lat, double lng) {
		double x = lng - 0.0065;
		double y = lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
		double gg_lng = z * Math.cos(theta);
		double gg_lat = z * Math.sin(theta);

		// Multiplying by 1E6 and casting to int truncates toward zero: 39.9087654 becomes
		// 39908765. Latitude comes first.
		GeoPoint point = new GeoPoint((int) (gg_lat * 1E6),
				(int) (gg_lng * 1E6));
		return point;
	}
}

/*
 * Converts GCJ-02 coordinates to Baidu BD-09 and logs the result. The polar radius and angle each
 * get a small sine or cosine correction based on the other coordinate, and then a fixed shift of
 * 0.0065 in longitude and 0.006 in latitude is added.
 */
package com.bribevel.toh.widget.map.utils;

import android.util.Log;

import com.baidu.mapapi.model.LatLng;

/**
 * 将搜搜地图的经纬度转化为百度地图的
 */

public class SoSotoBaiDu {
	/**
	 * This is π·3000/180, the frequency scale of the correction terms; it matches the constant in
	 * BaidutoSoSo.
	 */
	private static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

	/**
	 * 将搜搜GPS经纬度转化为百度map经纬度
	 * @param lat
	 * @param lng
	 * @return LatLng
	 */
	public static LatLng Convert_GCJ02_To_BD09(double lat, double lng) {
		double x = lng, y = lat;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		double bd_lng = z * Math.cos(theta) + 0.0065;
		double bd_lat = z * Math.sin(theta) + 0.006;
		// LatLng takes latitude first, so bd_lat goes before bd_lng.
		LatLng point = new LatLng(bd_lat, bd_lng);
		Log.i("转之后经纬度", bd_lng + " " + bd_lat + " ");

		return point;
	}
}

package com.bribevel.toh.widget.map.utils;

/**
 * 经纬度工具
 */
public class LonLat {
	/**
	 * Uses the haversine formula on a sphere of this radius, in kilometres; each pair of arguments
	 * is longitude first. E.g. one degree of latitude along a meridian gives about 111.32 km.
	 */
	private static final double EARTH_RADIUS = 6378.137;

	/**
	 * 两点间的球面距离，单位公里
	 */
	public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lon1) - Math.toRadians(lon2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		return s * EARTH_RADIUS;
	}
}

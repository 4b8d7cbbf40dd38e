/*
 * Static holders shared app-wide for device and app details, a fixed default LatLng, and a current
 * location that starts null.
 */
package com.bribevel.toh.util;

import com.baidu.mapapi.model.LatLng;

public class BicycleGlobalData {
	public static String devicemodel;
	public static String deviceversion;
	public static String appversion;
	public static String imei;
	public static String appname;

	public static LatLng myDefaultLocation = new LatLng(22.510192, 113.395614);
	public static LatLng myLocation;
}

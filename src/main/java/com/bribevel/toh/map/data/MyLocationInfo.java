/*
 * Holds a single shared, mutable map position that stays null until some code assigns it.
 */
package com.bribevel.toh.map.data;

import com.amap.api.maps.model.LatLng;

public class MyLocationInfo {

	/**
	 * 地图中的我的定位点
	 */
	public static LatLng MY_LOCATION = null;

}

// Stand-in for the Baidu map SDK's map label (a place named on the base map).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
	LatLng position;
	String name;

	public LatLng getPosition() {
		return position;
	}

	public String getName() {
		return name;
	}
}

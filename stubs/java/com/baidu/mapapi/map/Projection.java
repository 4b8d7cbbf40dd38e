// Stand-in for the Baidu map SDK's projection: a plain equirectangular mapping around the map's
// centre, 256 * 2^zoom pixels for 360 degrees.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	private double scale() {
		return 256 * Math.pow(2, map.zoom) / 360;
	}

	public Point toScreenLocation(LatLng point) {
		return new Point((int) Math.round(map.width / 2 + (point.longitude - map.center.longitude) * scale()),
				(int) Math.round(map.height / 2 - (point.latitude - map.center.latitude) * scale()));
	}

	public LatLng fromScreenLocation(Point point) {
		return new LatLng(map.center.latitude - (point.y - map.height / 2) / scale(),
				map.center.longitude + (point.x - map.width / 2) / scale());
	}
}

// Stand-in for the Baidu map SDK's line options.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {
	private List<LatLng> points;
	private int color;
	private int width;

	public PolylineOptions points(List<LatLng> points) {
		// There is no check here, while the SDK throws for null or for fewer than two points.
		this.points = points;
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions width(int width) {
		this.width = width;
		return this;
	}

	@Override
	Overlay createOverlay() {
		Polyline line = new Polyline();
		line.points = points;
		line.color = color;
		line.width = width;
		return line;
	}
}

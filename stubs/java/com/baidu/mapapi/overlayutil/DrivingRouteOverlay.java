// Stand-in for the Baidu SDK's route overlay helper: draws the route's ends and line on the map.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.Arrays;

public class DrivingRouteOverlay {
	private final BaiduMap map;
	private DrivingRouteLine route;

	public DrivingRouteOverlay(BaiduMap map) {
		this.map = map;
	}

	public void setData(DrivingRouteLine route) {
		this.route = route;
	}

	public BitmapDescriptor getStartMarker() {
		return null;
	}

	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	public void addToMap() {
		LatLng start = route.getStarting().getLocation();
		LatLng end = route.getTerminal().getLocation();
		BitmapDescriptor startIcon = getStartMarker();
		BitmapDescriptor endIcon = getTerminalMarker();
		map.addOverlay(new MarkerOptions().position(start).icon(startIcon != null ? startIcon : BitmapDescriptorFactory.fromResource(0)));
		map.addOverlay(new MarkerOptions().position(end).icon(endIcon != null ? endIcon : BitmapDescriptorFactory.fromResource(0)));
		// Draws one straight line between the ends, while the SDK helper draws each step of the
		// route.
		map.addOverlay(new PolylineOptions().points(Arrays.asList(start, end)).width(10).color(0xAA0000FF));
	}

	public void zoomToSpan() {
		LatLng start = route.getStarting().getLocation();
		LatLng end = route.getTerminal().getLocation();
		// Only moves the centre, while the SDK helper also zooms to fit the route.
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(
				new LatLng((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2)));
	}
}

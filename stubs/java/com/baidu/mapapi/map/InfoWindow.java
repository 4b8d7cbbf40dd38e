// Stand-in for the Baidu map SDK's info window: a view shown at a point, with its tap listener.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	final View view;
	final LatLng position;
	final OnInfoWindowClickListener listener;

	public InfoWindow(View view, LatLng position, OnInfoWindowClickListener listener) {
		this.view = view;
		this.position = position;
		this.listener = listener;
	}

	public View getView() {
		return view;
	}

	public LatLng getPosition() {
		return position;
	}

	/** A tap on the window: calls its listener. */
	public void click() {
		if (listener != null) {
			listener.onInfoWindowClick();
		}
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}
}

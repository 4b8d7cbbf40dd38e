// Stand-in for the AMap SDK's marker; the map shows and hides its info window.
package com.amap.api.maps.model;

public class Marker {
	private final MarkerOptions options;
	private Object object;
	private Listener listener;

	public Marker(MarkerOptions options, Listener listener) {
		this.options = options;
		this.listener = listener;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public BitmapDescriptor getIcon() {
		return options.icon;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}

	public void setTitle(String title) {
		options.title = title;
	}

	public String getTitle() {
		return options.title;
	}

	public void setSnippet(String snippet) {
		options.snippet = snippet;
	}

	public String getSnippet() {
		return options.snippet;
	}

	public void remove() {
		if (listener != null) {
			listener.onRemove(this);
			listener = null;
		}
	}

	public void hideInfoWindow() {
		if (listener != null) {
			listener.onHideInfoWindow(this);
		}
	}

	/** What the map does for its markers. */
	public interface Listener {
		void onRemove(Marker marker);

		void onHideInfoWindow(Marker marker);
	}
}

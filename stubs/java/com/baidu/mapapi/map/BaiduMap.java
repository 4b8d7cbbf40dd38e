// Stand-in for the Baidu map SDK's map (a renderer, not rebuilt): it keeps its overlays, listeners,
// state, info window and my-location point. tap/longPress/clickMarker act as the user's touches do.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	final MapView view;
	final List<Overlay> overlays = new ArrayList<Overlay>();
	LatLng center = new LatLng(23.1115, 114.4152);
	float zoom = 12;
	int width = 480;
	int height = 800;
	private boolean trafficEnabled;
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;
	private MyLocationConfiguration myLocationConfiguration;
	private InfoWindow infoWindow;
	private OnMarkerClickListener onMarkerClickListener;
	private OnMapClickListener onMapClickListener;
	private OnMapLongClickListener onMapLongClickListener;
	private OnMapStatusChangeListener onMapStatusChangeListener;
	private OnMarkerDragListener onMarkerDragListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlay.map = this;
		overlays.add(overlay);
		return overlay;
	}

	public List<Overlay> getOverlays() {
		return new ArrayList<Overlay>(overlays);
	}

	public void clear() {
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.map = null;
		}
		overlays.clear();
		hideInfoWindow();
	}

	public void setMapStatus(MapStatusUpdate update) {
		MapStatus old = getMapStatus();
		if (onMapStatusChangeListener != null) {
			onMapStatusChangeListener.onMapStatusChangeStart(old);
		}
		if (update.target != null) {
			center = update.target;
		}
		// A zoom of 0 or more is applied as given, while the SDK keeps the level within its own
		// limits.
		if (update.zoom >= 0) {
			zoom = update.zoom;
		}
		if (onMapStatusChangeListener != null) {
			onMapStatusChangeListener.onMapStatusChange(getMapStatus());
			onMapStatusChangeListener.onMapStatusChangeFinish(getMapStatus());
		}
	}

	/**
	 * Applies the change at once and fires the status callbacks before it returns, while the SDK
	 * moves the map over time.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return new MapStatus(center, zoom);
	}

	public Projection getProjection() {
		return new Projection(this);
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		hideInfoWindow();
		this.infoWindow = infoWindow;
		// The view is added to the MapView without being placed, while the SDK shows it at the
		// window's point.
		view.addView(infoWindow.view);
	}

	public void hideInfoWindow() {
		if (infoWindow != null) {
			view.removeView(infoWindow.view);
			infoWindow = null;
		}
	}

	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	public boolean isTrafficEnabled() {
		return trafficEnabled;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	public MyLocationData getLocationData() {
		return myLocationData;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		onMapLongClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		onMapStatusChangeListener = listener;
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		onMarkerDragListener = listener;
	}

	/** A tap on a marker. */
	public boolean clickMarker(Marker marker) {
		return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
	}

	/** A tap on the map at a point. */
	public void tap(LatLng point) {
		// Only onMapClick is ever called here, while the SDK calls onMapPoiClick instead when a
		// label of the base map is tapped.
		if (onMapClickListener != null) {
			onMapClickListener.onMapClick(point);
		}
	}

	/** A long press on the map at a point. */
	public void longPress(LatLng point) {
		if (onMapLongClickListener != null) {
			onMapLongClickListener.onMapLongClick(point);
		}
	}

	/** A marker dragged to a point. */
	public void drag(Marker marker, LatLng to) {
		if (onMarkerDragListener != null) {
			onMarkerDragListener.onMarkerDragStart(marker);
			marker.position = to;
			onMarkerDragListener.onMarkerDrag(marker);
			onMarkerDragListener.onMarkerDragEnd(marker);
		}
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMarkerDragListener {
		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);

		void onMarkerDragStart(Marker marker);
	}
}

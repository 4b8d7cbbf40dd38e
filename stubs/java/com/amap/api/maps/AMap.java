// Stand-in for the AMap SDK's map (a renderer, not rebuilt): it keeps its markers, listeners,
// camera, traffic layer and my-location source. A marker tap calls the marker listener and, when
// that returns false, shows the adapter's info window; clickMarker, clickInfoWindow and tap act as
// the user's touches do.
package com.amap.api.maps;

import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap implements Marker.Listener {
	public static final int LOCATION_TYPE_LOCATE = 1;
	public static final int LOCATION_TYPE_MAP_FOLLOW = 2;
	public static final int LOCATION_TYPE_MAP_ROTATE = 3;

	private final MapView view;
	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();
	private CameraPosition camera = new CameraPosition(new LatLng(23.1115, 114.4152), 12, 0, 0);
	private boolean trafficEnabled;
	private int myLocationType = LOCATION_TYPE_LOCATE;
	private LocationSource locationSource;
	private boolean myLocationEnabled;
	private Location myLocation;
	private Marker infoWindowMarker;
	private View infoWindow;
	private OnMarkerClickListener onMarkerClickListener;
	private InfoWindowAdapter infoWindowAdapter;
	private OnInfoWindowClickListener onInfoWindowClickListener;
	private OnMapClickListener onMapClickListener;
	private OnMarkerDragListener onMarkerDragListener;
	private OnMapLoadedListener onMapLoadedListener;

	AMap(MapView view) {
		this.view = view;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	public void setMyLocationEnabled(boolean enabled) {
		if (enabled == myLocationEnabled || locationSource == null) {
			myLocationEnabled = enabled && locationSource != null;
			return;
		}
		myLocationEnabled = enabled;
		if (enabled) {
			locationSource.activate(new LocationSource.OnLocationChangedListener() {
				@Override
				public void onLocationChanged(Location location) {
					myLocation = location;
					if (myLocationType != LOCATION_TYPE_LOCATE) {
						camera = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()),
								camera.zoom, camera.tilt, camera.bearing);
					}
				}
			});
		} else {
			locationSource.deactivate();
		}
	}

	public Location getMyLocation() {
		return myLocation;
	}

	public void setMyLocationType(int type) {
		myLocationType = type;
	}

	public int getMyLocationType() {
		return myLocationType;
	}

	public void moveCamera(CameraUpdate update) {
		if (update.position != null) {
			camera = update.position;
		} else if (update.bounds != null) {
			// A box only recentres the camera on its midpoint, keeping the zoom and zeroing tilt
			// and bearing; the AMap SDK also changes the zoom so that the box fits the view.
			camera = new CameraPosition(new LatLng((update.bounds.southwest.latitude + update.bounds.northeast.latitude) / 2,
					(update.bounds.southwest.longitude + update.bounds.northeast.longitude) / 2), camera.zoom, 0, 0);
		}
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	public boolean isTrafficEnabled() {
		return trafficEnabled;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options, this);
		markers.add(marker);
		return marker;
	}

	/**
	 * moveToCenter is ignored here; in the AMap SDK, true moves the camera to the added markers.
	 */
	public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
		ArrayList<Marker> added = new ArrayList<Marker>();
		for (MarkerOptions option : options) {
			added.add(addMarker(option));
		}
		return added;
	}

	/**
	 * Returns every marker added and not yet removed, unlike the AMap SDK, which returns only the
	 * markers inside the visible area.
	 */
	public List<Marker> getMapScreenMarkers() {
		return new ArrayList<Marker>(markers);
	}

	public void clear() {
		for (Marker marker : new ArrayList<Marker>(markers)) {
			marker.remove();
		}
	}

	@Override
	public void onRemove(Marker marker) {
		onHideInfoWindow(marker);
		markers.remove(marker);
	}

	@Override
	public void onHideInfoWindow(Marker marker) {
		if (marker == infoWindowMarker) {
			view.removeView(infoWindow);
			infoWindow = null;
			infoWindowMarker = null;
		}
	}

	public View getInfoWindowView() {
		return infoWindow;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		onInfoWindowClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		onMarkerDragListener = listener;
	}

	/**
	 * Calls onMapLoaded at once, inside the setter, whereas the AMap SDK calls it later, once the
	 * map has finished loading.
	 */
	public void setOnMapLoadedListener(OnMapLoadedListener listener) {
		onMapLoadedListener = listener;
		if (listener != null) {
			listener.onMapLoaded();
		}
	}

	/** A tap on a marker. */
	public void clickMarker(Marker marker) {
		if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
			return;
		}
		if (infoWindowMarker != null) {
			onHideInfoWindow(infoWindowMarker);
		}
		if (infoWindowAdapter != null) {
			View window = infoWindowAdapter.getInfoWindow(marker);
			if (window == null) {
				window = infoWindowAdapter.getInfoContents(marker);
			}
			if (window != null) {
				infoWindow = window;
				infoWindowMarker = marker;
				view.addView(window);
			}
		}
	}

	/** A tap on the info window shown for a marker. */
	public void clickInfoWindow() {
		if (infoWindowMarker != null && onInfoWindowClickListener != null) {
			onInfoWindowClickListener.onInfoWindowClick(infoWindowMarker);
		}
	}

	/** A tap on the map at a point. */
	public void tap(LatLng point) {
		if (onMapClickListener != null) {
			onMapClickListener.onMapClick(point);
		}
	}

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMarkerDragListener {
		void onMarkerDragStart(Marker marker);

		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);
	}

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}
}

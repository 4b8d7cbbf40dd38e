/*
 * Places shared-car markers on an AMap view and moves the camera to the last car in the list.
 * showSnapshotData stores the list and calls initOverlay, which builds one marker option per car,
 * positions the camera and then adds all the markers at once. resetOverlay clears the whole map
 * before rebuilding from the same list.
 */
package com.bribevel.toh.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bribevel.huizhou.R;
import com.bribevel.toh.road.bean.CarShare;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class ShowCarShareData {

	private carShareDetailView carShareDetailView;

	private MarkerOptions markerOption;

	private Context mContext;
	private MapView mMapView;
	private AMap aMap;
	private Marker mMarker;
	private List<CarShare> mData;

	public ShowCarShareData(Context context, MapView pMapView) {
		mContext = context;

		mMapView = pMapView;
		aMap = mMapView.getMap();
	}

	/**
	 * 展示共享车辆数据
	 * 
	 * @param map
	 */
	public void showSnapshotData(List<CarShare> map, List<Map<String, String>> carsharedataList) {

		mData = map;

		initOverlay();
	}

	/**
	 * 给地图添加共享车辆Marker
	 * <p>
	 */
	public void initOverlay() {

		ArrayList<MarkerOptions> markerOptionlst = new ArrayList<MarkerOptions>();
		for (CarShare plot : mData) {
			// Coordinates arrive as strings, and a non-numeric value makes parseDouble throw
			// NumberFormatException.
			double lat = Double.parseDouble(plot.getLatitude());
			double lon = Double.parseDouble(plot.getLongitude());
			MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 0.5f).position(new LatLng(lat, lon))
					.title(plot.getNickyname()).snippet(plot.getAddress())
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.parkinglot)).perspective(true).draggable(true)
					.period(50);

			markerOptionlst.add(markerOption);
		}
		// 将地图移动到最后一条数据的位置
		final int CAMERA_ZOOM_TO = 18;
		final float CAMERA_MAX_ROTATE_DEGREE = 0;
		final float CAMERA_MAX_OVERLOOK_DEGREE = 30;

		// The camera targets the last element at zoom 18, with no rotation and a 30-degree tilt.
		// An empty list makes get(size - 1) throw.
		changeCamera(
				CameraUpdateFactory.newCameraPosition(new CameraPosition(
						new LatLng(Double.parseDouble(mData.get(mData.size() - 1).getLatitude()),
								Double.parseDouble(mData.get(mData.size() - 1).getLongitude())),
						CAMERA_ZOOM_TO, CAMERA_MAX_ROTATE_DEGREE, CAMERA_MAX_OVERLOOK_DEGREE)),
				null);
		// With false, AMap does not re-center on the markers, so the camera position set above is
		// kept.
		aMap.addMarkers(markerOptionlst, false);
	}

	/**
	 * 清除所有Overlay
	 *
	 * @param view
	 */
	public void clearOverlay(View view) {
		if (aMap != null) {
			// clear removes everything on the map, not just the car markers.
			aMap.clear();
		}
	}

	/**
	 * 重新添加Overlay
	 *
	 * @param view
	 */
	public void resetOverlay(View view) {
		clearOverlay(null);
		initOverlay();
	}

	protected void onPause() {
		mMapView.onPause();
	}

	protected void onResume() {
		mMapView.onResume();
	}

	protected void onDestroy() {
		mMapView.onDestroy();
	}

	private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
		// moveCamera applies the update at once, without animation.
		aMap.moveCamera(update);
	}

	Timer timer1;
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Message code 2 hides the car detail view, and other codes are ignored.
			case 2:
				carShareDetailView.hide();
				break;
			}
		}
	};
}

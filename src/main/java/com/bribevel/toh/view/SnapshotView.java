/*
 * Shows road-camera snapshots as AMap markers and opens SnapshotActivity when one is tapped. It
 * also handles POI markers, whose info window fills the shared info panel. The constructor
 * registers this object as the map's drag, load, marker click, info-window click, info-window
 * adapter and map click handler. showSnapshotData stores the list and calls initOverlay, which
 * removes the previous snapshot markers, adds new ones carrying their Snapshot and fits the camera
 * to them. clearOverlay and onMarkerClick rely on the static markers list to tell snapshot markers
 * apart from others.
 */
package com.bribevel.toh.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.bribevel.huizhou.R;
import com.bribevel.toh.SnapshotActivity;
import com.bribevel.toh.road.bean.Snapshot;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.utils.BaiduStreetViewHelper;
import com.bribevel.toh.widget.map.utils.LonLat;

import java.util.ArrayList;
import java.util.List;

public class SnapshotView implements AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
		AMap.OnMarkerDragListener, AMap.OnMapLoadedListener, View.OnClickListener, AMap.InfoWindowAdapter,
		AMap.OnMapClickListener {

	/**
	 * Static, so all instances share one list. clearOverlay removes only the markers held here and
	 * leaves other map overlays in place.
	 */
	static ArrayList<Marker> markers;

	private Context mContext;
	private MapView mMapView;
	private AMap aMap;
	private Marker mMarker;
	private Marker currentMarker;
	private List<Snapshot> mData;

	public SnapshotView(Context context, MapView pMapView) {
		mContext = context;
		mMapView = pMapView;

		aMap = mMapView.getMap();
		aMap.setOnMarkerDragListener(this);// 在地图上设置marker拖拽事件监听器
		aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
		aMap.setOnMarkerClickListener(this);// 在地图上设置Marker事件监听器
		aMap.setOnInfoWindowClickListener(this);// 在地图上设置InfoWindow点击事件监听器
		aMap.setInfoWindowAdapter(this);// 在地图上设置InfoWindow回调适配器
		aMap.setOnMapClickListener(this);// 设置点击事件监听器
		
	}

	/**
	 * 展示路况摄像头数据
	 * 
	 * @param map
	 */
	public void showSnapshotData(List<Snapshot> map) {

		mData = map;

		initOverlay();
		
	}

	/**
	 * 给地图添加路况摄像头
	 * <p>
	 */

	LatLngBounds.Builder latLngBoundsBuilder ;
	LatLngBounds.Builder bounds = new LatLngBounds.Builder();
	public void initOverlay() {
		// A null or empty list leaves the map and camera untouched.
		if(mData != null && mData.size()> 0){
			clearOverlay(null);
			final ArrayList<MarkerOptions> markerOptionlst = new ArrayList<MarkerOptions>();
			markers = new ArrayList<Marker>();
			for (Snapshot plot : mData) {
				double lat = Double.parseDouble(plot.getLat());
				double lon = Double.parseDouble(plot.getLon());
				MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 0.5f).position(new LatLng(lat, lon))
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.parkinglot)).perspective(true)
						.draggable(true).period(50);
	 
				Marker    marker	  = (Marker) aMap.addMarker(markerOption);
				// The Snapshot attached here is what onMarkerClick passes to SnapshotActivity.
				marker.setObject(plot);
				
				latLngBoundsBuilder = bounds.include(new LatLng(Double.parseDouble(plot.getLat()), Double.parseDouble(plot.getLon()))) ;
				markers.add(marker);
			}
			
			// Fits all the included points into view with 150 pixels of padding.
			this.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBoundsBuilder.build(), 150));
		}
		
	}

	private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
		aMap.moveCamera(update);
	}

	/**
	 * 清除所有Overlay
	 *
	 * @param view
	 */
	public static void clearOverlay(View view) {
		// markers stays null until the first non-empty initOverlay, so calling this earlier does
		// nothing.
		if(markers != null){
			
			for (Marker iterable_element : markers) {
				iterable_element.remove();
			}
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

	TextView txtParkinglotName;

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onMapLoaded() {
		 
	}

	@Override
	public void onMarkerDrag(Marker arg0) {

	}

	@Override
	public void onMarkerDragEnd(Marker arg0) {

	}

	@Override
	public void onMarkerDragStart(Marker arg0) {

	}

	@Override
	public View getInfoContents(Marker marker) {
		 
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Every marker's info window uses this layout, filled from the marker's title and snippet.
		View infoContent = ((Activity) mContext).getLayoutInflater().inflate(R.layout.view_poi_new, null);
		TextView title = (TextView)infoContent.findViewById(R.id.tvPoiName);
		TextView addr = (TextView)infoContent.findViewById(R.id.tvPoiAddr);
		
		title.setText(marker.getTitle());
		addr.setText(marker.getSnippet());
		
		return infoContent;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		marker.hideInfoWindow();
		// Snapshot markers carry a Snapshot, which SnapshotActivity already shows.
		if (marker.getObject() instanceof PoiItem) {
			setData((PoiItem) marker.getObject());
		}
		
	}
	 
	 public void setData(PoiItem poiInfo) {
			((Activity) mContext).findViewById(R.id.llyMainInfo).setVisibility(View.VISIBLE);
			((TextView) ((Activity) mContext).findViewById(R.id.txtMainName))
					.setText(poiInfo.getTitle());
			txtParkinglotName = (TextView) ((Activity) mContext)
					.findViewById(R.id.txtMainName);
			// The name view's tag holds a Baidu LatLng built from the AMap point, with latitude
			// first.
			com.baidu.mapapi.model.LatLng latlon = new com.baidu.mapapi.model.LatLng(
					poiInfo.getLatLonPoint().getLatitude(), poiInfo
							.getLatLonPoint().getLongitude());
			// The address and distance texts are set after the tag. The distance is
			// LonLat.getDistance scaled by 1000 and truncated to int, and MY_LOCATION must already
			// be set.
			txtParkinglotName.setTag(latlon);
			((TextView) ((Activity) mContext).findViewById(R.id.txtMainAddress)).setText(poiInfo.getSnippet());
			((TextView) ((Activity) mContext).findViewById(R.id.txtDistance))
					.setText(String.format("距您%s米", (int) (LonLat.getDistance(
							MyLocationController.MY_LOCATION.longitude,
							MyLocationController.MY_LOCATION.latitude,
							poiInfo.getLatLonPoint().getLongitude(),
							poiInfo.getLatLonPoint().getLatitude()) * 1000)));
			Button btnParklotDetail = (Button) ((Activity) mContext)
					.findViewById(R.id.btnParklotDetail);
			// ParkinglotListView labels this same button "详情". Here it is relabelled and rewired
			// to open street view, passing longitude before latitude.
			btnParklotDetail.setText("街景");
			btnParklotDetail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					double lat = poiInfo.getLatLonPoint()
							.getLatitude();
					double lon = poiInfo.getLatLonPoint()
							.getLongitude();
					BaiduStreetViewHelper.show(mContext, lon, lat);
				}
			});
		}


	@Override
	public boolean onMarkerClick(Marker marker) {
		
		currentMarker = marker;
		// Only markers in the static list open SnapshotActivity, while other markers only become
		// currentMarker.
		if (markers != null && markers.contains(marker)){
			marker.hideInfoWindow();
			Intent intent = new Intent(mContext, SnapshotActivity.class);
			// Every marker in the list had a Snapshot set in initOverlay, so the cast holds for
			// them.
			intent.putExtra("Snapshot", (Snapshot)marker.getObject());
			mContext.startActivity(intent);
		}
		 
		// Returning false leaves AMap's default marker click handling in place.
		return false;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// Any map tap hides the last tapped marker's info window and collapses both the info panel
		// and the POI search list.
		if (currentMarker != null) {
			currentMarker.hideInfoWindow();
		}
		((Activity) mContext).findViewById(R.id.llyMainInfo).setVisibility(View.GONE);
		((Activity) mContext).findViewById(R.id.lvPoiSearch).setVisibility(View.GONE);
	}
 
 
}

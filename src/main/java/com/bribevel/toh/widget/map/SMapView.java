/*
 * Wraps a Baidu MapView that fills this layout and forwards lifecycle and traffic calls to it. The
 * map's position carries over between runs: onDestroy stores MyLocationController.MY_LOCATION as
 * floats in the TrafficOnHand preferences, and the constructor reads them back and recenters the
 * map.
 */
package com.bribevel.toh.widget.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.widget.map.controller.MyLocationController;

public class SMapView extends LinearLayout implements ISMapView {

	/**
	 * Static, so every instance saves and reads preferences through the application context of
	 * the last constructed view.
	 */
	private static Context context;

	private BaiduMap mBaiduMap;

	public MapView mMapView;

	public SMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		SMapView.context = context.getApplicationContext();
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		mMapView = new MapView(context, attrs);
		mMapView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		mBaiduMap = mMapView.getMap();
		// Must come after mBaiduMap is assigned, because setCenter uses it. It runs before the
		// MapView is added to this layout.
		setCenter2LastLocation();
		addView(mMapView);
	}
	

	@Override
	public void setCenter(double lat, double lng) {
		LatLng cenpt = new LatLng(lat, lng);
		MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);
	}

	@Override
	public void onPause() {
		mMapView.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
	}

	@Override
	public void setMyLocation(boolean status) {

	}

	@Override
	public void onDestroy() {
		// Saves before the MapView is destroyed. If there is no location fix yet, nothing is
		// written and the previously stored point remains.
		saveLastLocation();
		mMapView.onDestroy();
	}

	@Override
	public void setTrafficEnabled(boolean status) {
		mMapView.getMap().setTrafficEnabled(status);
	}

	@Override
	public BaiduMap getMap() {
		return mBaiduMap;
	}

	private void saveLastLocation() {
		if (MyLocationController.MY_LOCATION != null) {
			SharedPreferences sharedPreferences = context
					.getSharedPreferences("TrafficOnHand", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// The coordinates are stored as floats, so the restored point has less precision than
			// the original doubles.
			editor.putFloat("lat",
					(float) MyLocationController.MY_LOCATION.latitude);
			editor.putFloat("lon",
					(float) MyLocationController.MY_LOCATION.longitude);
			editor.commit();
		}
	}
	
	public double[] getLastLocation(){
		SharedPreferences sharedPreferences = context
				.getSharedPreferences("TrafficOnHand", Context.MODE_PRIVATE);
		double[] latlon=new double[2];
		// Keys that were never saved read as 0.
		double lat=(double) sharedPreferences
				.getFloat("lat", 0);
		double lon= (double) sharedPreferences
				.getFloat("lon", 0);
		latlon[0]=lat;
		latlon[1]=lon;
		return latlon;
	}
	
	private  void setCenter2LastLocation(){
		double[] last=getLastLocation();
		// Only a stored latitude above 10 recenters the map. The 0 returned when nothing was saved
		// fails this test, so on a first run the map keeps its initial center.
		if(last[0]>10){
			setCenter(last[0], last[1]);
		}
	}

}

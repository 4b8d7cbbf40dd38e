/*
 * Full-screen Baidu street-view panorama for a point passed in intent extras. onCreate initialises
 * the panorama engine, inflates the layout, reads the longitude and latitude extras, then
 * configures the view and points it at the location. Pause, resume and destroy are forwarded to
 * the view. A load error shows a toast saying there is no street view here yet.
 */
package com.bribevel.toh.widget.map.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.bribevel.map.R;
import com.bribevel.toh.widget.map.SMapUtils;

public class BaiDuStreetViewActivity extends Activity implements
		PanoramaViewListener {
	double Blon;
	double Blat;
	private PanoramaView mPanoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs before setContentView, which inflates the panorama view.
		SMapUtils.initPanorama(getApplication());
		setContentView(R.layout.activity_bai_du_street_view);
		Intent mintent = getIntent();
		// Each extra is cast to Double and unboxed. If the key is missing, the cast yields null
		// and unboxing throws NullPointerException. If there are no extras at all, getExtras()
		// returns null.
		Blon = (Double) mintent.getExtras().get(
				"baidustreetviewlongitude");
		Blat = (Double) mintent.getExtras().get(
				"baidustreetviewlatitude");
		// This call takes latitude first, but setPanorama below takes longitude first.
		setPanoraAction(Blat,Blon);
	}

	/**
	 * 
	 * @param lat 纬度
	 * @param lon 经度
	 */
	private void setPanoraAction(double lat, double lon) {
		mPanoView = (PanoramaView) findViewById(R.id.panorama);
		mPanoView.setPanoramaImageLevel(5);
		mPanoView.setShowTopoLink(true);
		mPanoView.setZoomGestureEnabled(true);
		mPanoView.setRotateGestureEnabled(true);
		// Registers this activity so the load begin, end and error callbacks below are called.
		mPanoView.setPanoramaViewListener(this);
		//设置图片 经–纬
		mPanoView.setPanorama(lon, lat);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mPanoView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mPanoView.onResume();
	}

	@Override
	protected void onDestroy() {
		// The view is destroyed before super.onDestroy, so its resources are released while the
		// activity is still alive.
		mPanoView.destroy();
		super.onDestroy();
	}

	@Override
	public void onLoadPanoramBegin() {
	}

	@Override
	public void onLoadPanoramaEnd() {
	}

	@Override
	public void onLoadPanoramaError() {
		Toast.makeText(BaiDuStreetViewActivity.this, "此处暂无街景,敬请期待", Toast.LENGTH_LONG).show();
	}
}

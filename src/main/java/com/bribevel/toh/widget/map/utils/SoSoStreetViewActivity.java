/*
 * Shows a panorama at the point stored in the static field
 * MyLocationController.SOSOStreetViewPoint, which must be set before this activity starts or
 * onCreate fails on null. The point's E6 integers are divided by 1E6 to get degrees and passed
 * longitude first. onDestroy releases the panorama view before the activity is torn down.
 */
package com.bribevel.toh.widget.map.utils;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.bribevel.toh.R;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.tencent.street.map.basemap.GeoPoint;

/**
 * 街景：显示 MyLocationController.SOSOStreetViewPoint 处的街景
 */
public class SoSoStreetViewActivity extends Activity {
	private PanoramaView panoramaView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sosostreetview);
		GeoPoint point = MyLocationController.SOSOStreetViewPoint;
		panoramaView = (PanoramaView) findViewById(R.id.panorama);
		panoramaView.setPanorama(point.getLongitudeE6() / 1E6, point.getLatitudeE6() / 1E6);
	}

	@Override
	protected void onDestroy() {
		panoramaView.destroy();
		super.onDestroy();
	}
}

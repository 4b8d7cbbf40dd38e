/*
 * Shows the parking lot held in the static ParkinglotListView.SELECTED_PARKINGLOT, with its name,
 * address and distance from MyLocationController.MY_LOCATION, and offers a street panorama of its
 * coordinates. The nearby button opens RoadstateNearbyActivity for a result and sets that
 * activity's static parking-lot flag. The keyword that comes back is passed to whoever started
 * this screen, and this screen then closes. Lifecycle callbacks are forwarded to the panorama
 * view.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.bribevel.huizhou.R;
import com.bribevel.toh.controll.MainController;
import com.bribevel.toh.view.ParkinglotListView;
import com.bribevel.toh.widget.map.SMapUtils;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.utils.LonLat;

/**
 * 停车场详情页
 * */
public class ParklotDetailActivity extends Activity implements PanoramaViewListener{
	
	private TextView txtParkinglotName;
	private TextView txtDistance;
	private TextView txtParkinglotAddress;
	private Button btnParklotNearby;
	private Button btnPanora;
	private PanoramaView mPanoView;
	BMapManager mBMapManager;
	
	@Override
	public void onCreate(Bundle saveInstance) {
		super.onCreate(saveInstance);
		// 初始化全景引擎
		SMapUtils.initPanorama(getApplication());
		setContentView(R.layout.activity_parklot_detail);
		showParklotInfo();
		setNearbyAction();
		setPanoraAction();
	}
	
	private void showParklotInfo() {
		// With no selected lot, the labels keep their layout defaults.
		if(ParkinglotListView.SELECTED_PARKINGLOT != null){
			txtParkinglotName = (TextView)findViewById(R.id.txtParkinglotName);
			txtDistance = (TextView)findViewById(R.id.txtDistance);
			txtParkinglotAddress = (TextView)findViewById(R.id.txtParkinglotAddress);
			PoiInfo poiInfo = ParkinglotListView.SELECTED_PARKINGLOT.getPoiInfo();
			txtParkinglotName.setText(poiInfo.name);
			txtParkinglotAddress.setText(poiInfo.address);
			// The value from getDistance is scaled by 1000 and truncated to an int. A result of
			// 1.2345 is shown as "距您1234米". MyLocationController.MY_LOCATION must already be set
			// by a location fix.
			txtDistance.setText(String.format("距您%s米", 
					(int)(LonLat.getDistance(MyLocationController.MY_LOCATION.longitude, MyLocationController.MY_LOCATION.latitude, 
							poiInfo.location.longitude, poiInfo.location.latitude) * 1000.0)));
		}
	}

	private void setNearbyAction() {
		btnParklotNearby = (Button)findViewById(R.id.btnParklotNearby);
		btnParklotNearby.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ParklotDetailActivity.this, RoadstateNearbyActivity.class);
				// CLEAR_TOP together with SINGLE_TOP reuses an existing RoadstateNearbyActivity in
				// the task instead of stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivityForResult(intent, MainController.POI_SEARCH_CODE);
				// NewRoadstateMainActivity reads this static flag when the keyword arrives and
				// sends it to the parking-lot list instead of the map search.
				RoadstateNearbyActivity.IS_SEARCH_BY_PARKLOT = true;
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data == null){
			return;
		}
		if(requestCode == MainController.POI_SEARCH_CODE){
			String keyword = data.getStringExtra(MainController.POI_SEARCH_KEY);
			Intent intent = new Intent();
			intent.putExtra(MainController.POI_SEARCH_KEY, keyword);
			// POI_SEARCH_CODE is used as the result code, and the keyword is passed on unchanged
			// under the same key.
			setResult(MainController.POI_SEARCH_CODE, intent);
			finish();
		}
	}

	private void setPanoraAction() {
        mPanoView = (PanoramaView)findViewById(R.id.panorama);
        mPanoView.setPanoramaImageLevel(5);
        mPanoView.setShowTopoLink(true);
        mPanoView.setZoomGestureEnabled(true);
        mPanoView.setRotateGestureEnabled(true);
        mPanoView.setPanoramaViewListener(this);
        btnPanora = (Button)findViewById(R.id.btnPanora);
        btnPanora.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(ParkinglotListView.SELECTED_PARKINGLOT != null){
					PoiInfo poiInfo = ParkinglotListView.SELECTED_PARKINGLOT.getPoiInfo();
					double latOfParklot = poiInfo.location.latitude;
					double lonOfParklot = poiInfo.location.longitude;
					// setPanorama takes longitude first, then latitude.
					mPanoView.setPanorama(lonOfParklot, latOfParklot);
				}
			}
		});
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
        // The panorama is released before the activity's own teardown.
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
	}
}

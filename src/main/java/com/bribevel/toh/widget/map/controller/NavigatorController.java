/*
 * Starts Baidu turn-by-turn navigation between two bd09ll points and opens BNavigatorActivity with
 * the configuration bundle the SDK supplies. It relies on SMapUtils having finished engine setup.
 */
package com.bribevel.toh.widget.map.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.bribevel.toh.activity.BNavigatorActivity;
import com.bribevel.toh.widget.map.SMapUtils;
import com.bribevel.toh.widget.map.utils.BDLngLat2GCJLngLat;

public class NavigatorController {

	private Activity activity;

	public NavigatorController(Activity pActivity) {
		activity = pActivity;
	}

	public void launchNavigator(LatLng start, LatLng end,
			String startName, String endName) {
		// If the engine is not ready, the user is told to try again and initialization starts
		// again. No route is launched on this call.
		if (!SMapUtils.mIsEngineInitSuccess) {
			Toast.makeText(activity, "正在初始化导航引擎,请稍后再试.",
					Toast.LENGTH_SHORT).show();
			SMapUtils.initNavigator(activity);
		} else {
			// BNaviPoint takes longitude first; bd09ll points are converted and tagged GCJ02.
			double[] s = BDLngLat2GCJLngLat.bd2gcj(start.latitude, start.longitude);
			double[] e = BDLngLat2GCJLngLat.bd2gcj(end.latitude, end.longitude);
			BNaviPoint startPoint = new BNaviPoint(s[1],
					s[0],startName,BNaviPoint.CoordinateType.GCJ02);
			BNaviPoint endPoint = new BNaviPoint(e[1],
					e[0],endName,BNaviPoint.CoordinateType.GCJ02);
			BaiduNaviManager.getInstance().launchNavigator(activity,
					startPoint, endPoint, 
					2, //算路方式
					true, //实时路线
					1, //定位方式
					new BaiduNaviManager.OnStartNavigationListener() {
						@Override
						public void onJumpToNavigator(Bundle configParams) {
							// Passes the SDK's configuration bundle to the new activity as its
							// extras.
							Intent intent = new Intent(activity,
									BNavigatorActivity.class);
							intent.putExtras(configParams);
							activity.startActivity(intent);
						}

						@Override
						public void onJumpToDownloader() {
						}
					});
		}
	}

}

/*
 * Launches navigation from the current location to the place shown in the main info panel, taking
 * the destination from the tag of txtMainName and its label from that view's text. If there is no
 * location fix, it shows a toast instead.
 */
package com.bribevel.toh.controll;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.bribevel.huizhou.R;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.controller.NavigatorController;

public class ParklotNavigationController extends BaseController {

	public ParklotNavigationController(Context pContent) {
		super(pContent);
	}


	@Override
	public void init() {
		if (MyLocationController.MY_LOCATION != null) {
			LatLng start = MyLocationController.MY_LOCATION;
			TextView txtMainName = ((TextView) activity.findViewById(R.id.txtMainName));
			// The tag must be a Baidu LatLng, as MainController.setData stores it; any other type
			// makes this cast fail.
			LatLng end = (LatLng) txtMainName.getTag();
			new NavigatorController(activity).launchNavigator(start, end, "我的位置", txtMainName.getText().toString());
		} else {
			Toast.makeText(activity, "当前位置定位失败!请稍后尝试导航!", Toast.LENGTH_SHORT).show();
		}
	}
}

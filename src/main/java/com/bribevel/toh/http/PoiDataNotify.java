/*
 * Fills an on-screen info panel with one Baidu POI. The constructor looks up the panel and its
 * three text views in the hosting Activity once, and setData then shows the panel and writes the
 * name, address and distance from the current location into those views.
 */
package com.bribevel.toh.http;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bribevel.huizhou.R;
import com.bribevel.toh.base.service.BaseDataNotify;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.utils.LonLat;

public class PoiDataNotify extends BaseDataNotify {

	private LinearLayout llyParkinglotInfo;
	private TextView txtParkinglotName,txtParkinglotAddress,txtDistance;
	
	/**
	 * The context must be an Activity whose current layout holds these view ids, or the cast or
	 * the later setText calls fail.
	 */
	public PoiDataNotify(Context context) {
		super(context);
		llyParkinglotInfo = (LinearLayout) ((Activity)context).findViewById(R.id.llyMainInfo);
		txtParkinglotName = (TextView) ((Activity)context).findViewById(R.id.txtMainName);
		txtParkinglotAddress = (TextView) ((Activity)context).findViewById(R.id.txtMainAddress);
		txtDistance = (TextView) ((Activity)context).findViewById(R.id.txtDistance);
	}
	
	public void setData(PoiInfo poiInfo){
		DialogHelper.showTost(activity, "调用了起");
		llyParkinglotInfo.setVisibility(View.VISIBLE);
		// The panel is raised above its siblings so that overlapping map views do not cover it.
		llyParkinglotInfo.bringToFront();
		txtParkinglotName.setText(poiInfo.name);
		// The POI's coordinates are stored as the name view's tag and can be read back with
		// getTag().
		txtParkinglotName.setTag(poiInfo.location);
		txtParkinglotAddress.setText(poiInfo.address);
		// The distance from MY_LOCATION is scaled by 1000 and truncated to an int for the label,
		// so 0.3456 becomes 345.
		txtDistance.setText(String.format("距您%s米",
				(int) (LonLat.getDistance(MyLocationController.MY_LOCATION.longitude,MyLocationController.MY_LOCATION.latitude,
						poiInfo.location.longitude, poiInfo.location.latitude) * 1000)));
		DialogHelper.showTost(activity, "调用了终");
	}
}

/*
 * Binds each map's "name" and "address" values to tvName and tvAddress in
 * listview_nearby_list_item; the two arrays pair up by index.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.bribevel.toh.R;

import java.util.List;
import java.util.Map;

/** 停车场附近地点列表：名称与地址 */
public class ParklotNearbyPoiListViewAdapter extends SimpleAdapter {

	public ParklotNearbyPoiListViewAdapter(Context context, List<Map<String, Object>> data) {
		super(context, data, R.layout.listview_nearby_list_item, new String[] { "name", "address" },
				new int[] { R.id.tvName, R.id.tvAddress });
	}
}

/*
 * Suggestion rows for transfer start and end points. Each row shows a Baidu PoiInfo's name and
 * address in the bus_search_poi layout.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bribevel.toh.R;
import com.bribevel.toh.base.widget.BaseArrayAdapter;

/** 换乘起终点的地点联想：名称与地址 */
public class BusPoiSearchAdapter extends BaseArrayAdapter<PoiInfo> {

	public BusPoiSearchAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled row is offered. layoutInflater comes from
		// BaseArrayAdapter.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.bus_search_poi, parent, false);
		}
		PoiInfo info = getItem(position);
		((TextView) convertView.findViewById(R.id.tvName)).setText(info.name);
		((TextView) convertView.findViewById(R.id.tvAddress)).setText(info.address);
		return convertView;
	}
}

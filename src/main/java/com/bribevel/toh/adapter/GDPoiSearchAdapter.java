/*
 * Rows for AMap POI search results: the title goes in tvPoiName and the snippet, shown as the
 * address, in tvPoiAddr.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.bribevel.huizhou.R;
import com.bribevel.toh.base.widget.BaseArrayAdapter;

/** 高德POI搜索结果适配器：名称与地址 */
public class GDPoiSearchAdapter extends BaseArrayAdapter<PoiItem> {

	public GDPoiSearchAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row layout comes from the com.bribevel.huizhou resources, unlike
			// BusPoiSearchAdapter, which uses com.bribevel.toh.
			convertView = layoutInflater.inflate(R.layout.view_poi_new, parent, false);
		}
		PoiItem item = getItem(position);
		((TextView) convertView.findViewById(R.id.tvPoiName)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.tvPoiAddr)).setText(item.getSnippet());
		return convertView;
	}
}

/*
 * Shows bus search records as single-line rows containing the record name.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.BusSearchRecord;

/** 公交搜索结果：每行显示名称 */
public class BusSearchAdapter extends BaseArrayAdapter<BusSearchRecord> {

	public BusSearchAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(getItem(position).getName());
		return convertView;
	}
}

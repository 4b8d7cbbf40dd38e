/*
 * Shows each search-result record's name in a plain one-line list row.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.BusSearchRecord;

/**
 * 搜索结果公交路adapter
 */
public class BusSearchNewAdapter extends BaseArrayAdapter<BusSearchRecord> {

	public BusSearchNewAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The cast below relies on simple_list_item_1's root being a TextView.
		if (null == convertView) {
			convertView = layoutInflater
					.inflate(android.R.layout.simple_list_item_1, parent, false);
		}

		// 获得每条对应数据对象
		final BusSearchRecord record = getItem(position);

		((TextView) convertView).setText(record.getName());

		return convertView;
	}
}

/*
 * Shows the "cityName" value of each map item as one text row, reusing recycled rows.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.base.widget.BaseArrayAdapter;

import java.util.Map;

/** 城市列表：每行显示 cityName */
public class ListMapAdapter extends BaseArrayAdapter<Map<String, String>> {

	public ListMapAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with false takes its layout params without attaching the row,
			// which the list does itself.
			convertView = layoutInflater.inflate(R.layout.simple_textview, parent, false);
		}
		((TextView) convertView.findViewById(R.id.text1)).setText(getItem(position).get("cityName"));
		return convertView;
	}
}

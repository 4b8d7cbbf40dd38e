/*
 * Shows one text row per map, reading the text under the key fixed at construction, so one class
 * serves any list of string maps.
 */
package com.bribevel.toh.hmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;

import java.util.List;
import java.util.Map;

/** 筛选下拉列表：每行显示 map 中 key 对应的文字 */
public class SelectDisAdapter extends BaseAdapter {
	/**
	 * Holds the caller's list itself, so later changes to it show only after notifyDataSetChanged.
	 */
	private final List<Map<String, String>> data;
	private final Context context;
	private final String key;

	public SelectDisAdapter(List<Map<String, String>> data, Context context, String key) {
		this.data = data;
		this.context = context;
		this.key = key;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.simple_textview, parent, false);
		}
		((TextView) convertView.findViewById(R.id.text1)).setText(data.get(position).get(key));
		return convertView;
	}
}

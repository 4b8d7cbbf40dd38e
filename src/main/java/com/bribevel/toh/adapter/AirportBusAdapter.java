/*
 * Drop-down adapter for airport bus stops that shows each stop's name from the given list;
 * positions double as item ids.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.AirportBus;

import java.util.ArrayList;

/** 机场大巴站点下拉框 */
public class AirportBusAdapter extends BaseAdapter {
	private final ArrayList<AirportBus> list;
	private final Context context;

	public AirportBusAdapter(ArrayList<AirportBus> list, Context context) {
		// The list is kept as passed, not copied, so later changes to it show after a data-set
		// refresh.
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView when one is offered and inflates item_airport only for a new row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_airport, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_airportbus)).setText(list.get(position).getStname());
		return convertView;
	}
}

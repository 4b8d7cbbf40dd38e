package com.bribevel.toh.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevel.toh.BusStationActivity;
import com.bribevel.toh.LineDetailActivity;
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

		// simple_list_item_1 has a TextView as its root, and the casts below rely on that.
		if (null == convertView) {
			convertView = layoutInflater
					.inflate(android.R.layout.simple_list_item_1, parent, false);
		}

		// 获得每条对应数据对象
		final BusSearchRecord record = getItem(position);

		((TextView) convertView).setText(record.getName());
		((TextView) convertView).setOnClickListener(new View.OnClickListener() {
			// The listener is replaced on every bind, so a recycled view opens the record it
			// currently shows.
			@Override
			public void onClick(View v) {
				Log.i("获取监听","11111111");
				// 按记录类型跳转：1为线路，2为站点
				switch (record.getType()) {
				case 1:
					Intent intent1 = new Intent(getContext(),
							LineDetailActivity.class);
					String lineName = record.getName();
					intent1.putExtra("lineName", lineName);
					getContext().startActivity(intent1);
					break;
				// A station opens with both its name and its stcode. A line (type 1) passes only
				// its name.
				case 2:
					// 获取点击的stationName
					String stationName = getItem(position).getName();
					String stcode = getItem(position).getStcode();
					Intent intent = new Intent(getContext(),
							BusStationActivity.class);
					intent.putExtra("stationName", stationName);
					intent.putExtra("stcode", stcode);
					getContext().startActivity(intent);
					break;
				// Records of any other type ignore the tap.
				default:
					break;
				}
			}
		});

		return convertView;
	}
}

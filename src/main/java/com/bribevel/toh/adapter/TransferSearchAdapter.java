/*
 * Lists TransferSearchItem suggestions by name, one platform single-line row each, reusing
 * recycled rows.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.TransferSearchItem;

/** 换乘起终点的地点联想：每行显示名称 */
public class TransferSearchAdapter extends BaseArrayAdapter<TransferSearchItem> {

	public TransferSearchAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The root view of simple_list_item_1 is itself a TextView, so the row is cast
			// directly below with no findViewById.
			convertView = layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(getItem(position).getName());
		return convertView;
	}
}

/*
 * Shows a fixed list of three terminal names, each with an arrow icon. getCount, getItem and
 * getView all index the same parentDta array, so valid positions are 0 to 2. A row is inflated
 * only when no recycled view is given, and its two views are then cached in a ViewHolder tag.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevel.toh.R;

/**
 * @ClassName: MyAirportALLFragmentAdapter
 * @Package: com.bribevel.toh.adapter
 * @Description: 机场模块中的ALL的标签中的适配器
 */
public class MyAirportALLFragmentAdapter extends BaseAdapter {
	private Context context;

	public MyAirportALLFragmentAdapter(Context context) {
		this.context = context;
	}

	// 初始化ListView的数据
	private String[] parentDta = { "白云机场-中山候机楼", "珠海机场-中山候机楼",
			"深圳机场-中山候机楼" };

	@Override
	public int getCount() {
		return parentDta.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the name string itself. A position outside 0 to 2 throws
		// ArrayIndexOutOfBoundsException.
		return parentDta[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_item_airport_new, parent, false);
			TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
			ImageView ibArrows = (ImageView) convertView
					.findViewById(R.id.ibArrows);
			ViewHolder holder = new ViewHolder();
			holder.setTvName(tvName);
			holder.setIbArrows(ibArrows);
			convertView.setTag(holder);
		}
		String name = parentDta[position];
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.getTvName().setText(name);
		// The arrow drawable is set again on every bind, whether the row is new or recycled.
		holder.getIbArrows().setImageDrawable(
				context.getResources().getDrawable(R.drawable.bg_jiantou));
		return convertView;
	}

	/**
	 * Holds the name text and arrow image found once per inflated row.
	 */
	private class ViewHolder {
		private TextView tvName;
		private ImageView ibArrows;

		public TextView getTvName() {
			return tvName;
		}

		public void setTvName(TextView tvName) {
			this.tvName = tvName;
		}

		public ImageView getIbArrows() {
			return ibArrows;
		}

		public void setIbArrows(ImageView ibArrows) {
			this.ibArrows = ibArrows;
		}
	}
}

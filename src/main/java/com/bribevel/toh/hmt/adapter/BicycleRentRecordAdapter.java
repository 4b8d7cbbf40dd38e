/*
 * Supplies a list view with one row per rent record. The adapter keeps the caller's list and
 * context. When no recycled row is offered, it inflates a row layout and caches the row's four
 * text views in a holder tagged onto that row. On every call it copies the chosen record's four
 * strings into those views. The list is read on each call rather than copied, so later changes
 * show up once the list redraws.
 */
package com.bribevel.toh.hmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.hmt.bean.BicycleRentRecord;

import java.util.List;

public class BicycleRentRecordAdapter extends BaseAdapter {

	/**
	 * Held by reference; getCount and getView read it live, so it must not be null and should only
	 * change on the UI thread.
	 */
	private List<BicycleRentRecord> data;
	private Context context;

	public BicycleRentRecordAdapter(List<BicycleRentRecord> data, Context context) {
		super();
		this.data = data;
		this.context = context;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	/**
	 * The id is just the position, so a row's id changes whenever records are inserted or removed
	 * before it.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row needs inflating and view lookups; a recycled row already carries its
		// holder from an earlier pass. Passing false attaches nothing here: the parent only
		// supplies layout parameters and the list adds the row itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_bicyclerentrecord_item, parent, false);
			TextView tvborrowBicycle = (TextView) convertView.findViewById(R.id.tvborrowBicycle);
			TextView tvborrowTime = (TextView) convertView.findViewById(R.id.tvborrowTime);
			TextView tvreturnBicycle = (TextView) convertView.findViewById(R.id.tvreturnBicycle);
			TextView tvreturnTime = (TextView) convertView.findViewById(R.id.tvreturnTime);

			ViewHolder holder = new ViewHolder();
			holder.setTvborrowBicycle(tvborrowBicycle);
			holder.setTvborrowTime(tvborrowTime);
			holder.setTvreturnBicycle(tvreturnBicycle);
			holder.setTvreturnTime(tvreturnTime);

			convertView.setTag(holder);
		}
		// Text is set on every call, recycled or not, because a recycled row still shows the
		// record it was last bound to.
		String borrowBicycle = data.get(position).getBorrowBicycle()	;
		String borrowTime = data.get(position).getBorrowTime()	;
		String returnBicycle = data.get(position).getReturnBicycle()	;
		String returnTime = data.get(position).getReturnTime()	;
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.getTvborrowBicycle().setText(borrowBicycle);
		holder.getTvborrowTime().setText(borrowTime);
		holder.getTvreturnBicycle().setText(returnBicycle);
		holder.getTvreturnTime().setText(returnTime);
		return convertView;
	}

	/**
	 * Caches the four text views found once per inflated row, so later binds skip the lookups.
	 */
	private class ViewHolder {
		private TextView tvborrowBicycle;
		private TextView tvborrowTime;
		private TextView tvreturnBicycle;
		private TextView tvreturnTime;

		public TextView getTvborrowBicycle() {
			return tvborrowBicycle;
		}

		public void setTvborrowBicycle(TextView tvborrowBicycle) {
			this.tvborrowBicycle = tvborrowBicycle;
		}

		public TextView getTvborrowTime() {
			return tvborrowTime;
		}

		public void setTvborrowTime(TextView tvborrowTime) {
			this.tvborrowTime = tvborrowTime;
		}

		public TextView getTvreturnBicycle() {
			return tvreturnBicycle;
		}

		public void setTvreturnBicycle(TextView tvreturnBicycle) {
			this.tvreturnBicycle = tvreturnBicycle;
		}

		public TextView getTvreturnTime() {
			return tvreturnTime;
		}

		public void setTvreturnTime(TextView tvreturnTime) {
			this.tvreturnTime = tvreturnTime;
		}

	}

}

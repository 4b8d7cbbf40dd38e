/*
 * Lists the lines that serve one station, showing each line's name, end stations and the arrival
 * info of its next vehicle. getView shows an item's cached arrival text or, when it has none, sets
 * a loading text and asks HttpManager for it. ReachTimeInfoListener writes the answer to the item
 * and to the row if that row still shows the item. The reverse button swaps an item's direction
 * and end stations and fetches again; a row tap opens LineDetailActivity.
 */
package com.bribevel.toh.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bribevel.toh.LineDetailActivity;
import com.bribevel.toh.R;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.StationLineItem;
import com.bribevel.toh.http.HttpManager;
import com.bribevel.toh.util.ParserUtil;

import java.util.Map;

/**站点公交线路适配器*/
public class StationLineAdapter extends BaseArrayAdapter<StationLineItem> {

	/**
	 * One HttpManager per adapter, which is what cancelAll reaches.
	 */
	private final HttpManager http;
	/**
	 * Sent with every arrival request and to LineDetailActivity; setStationName only affects
	 * requests sent afterwards.
	 */
	private String stationName;

	public String getStationName() {
		return stationName;
	}

	public StationLineAdapter setStationName(String stationName) {
		this.stationName = stationName;
		return this;
	}

	public StationLineAdapter(Context context, int resource, String stationName) {
		super(context, resource);
		this.stationName = stationName;
		this.http = new HttpManager(context);
	}

	/** 清空已填充的到站时间数据 */
	public void refreshReachTimeInfo() {
		// Clearing to null makes TextUtils.isEmpty true in getView, so the rebind triggered by
		// notifyDataSetChanged requests fresh times for the rows it draws.
		for (int i = 0; i < getCount(); i++) {
			getItem(i).setReachTime(null);
		}
		notifyDataSetChanged();
	}

	public void cancelAll() {
		http.cancelAll();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.listview_bus_station_item, parent, false);
			TextView tvLineName = (TextView) convertView
					.findViewById(R.id.tvLineName);
			TextView tvStation = (TextView) convertView.findViewById(R.id.tvStation);
			TextView tvReachTime = (TextView) convertView
					.findViewById(R.id.tvReachTime);
			ImageButton ibReverse = (ImageButton) convertView
					.findViewById(R.id.ibReverse);
			// Listeners and the holder are attached only when a row is created; the holder goes on
			// both the button and the row so each click handler can find it.
			ibReverse.setOnClickListener(new ReverseClick());

			ViewHolder holder = new ViewHolder();
			holder.setTvLineName(tvLineName).setTvReachTime(tvReachTime)
					.setTvStation(tvStation);

			ibReverse.setTag(holder);
			convertView.setTag(holder);
			convertView.setOnClickListener(new StartLineDetailActivity());
		}

		StationLineItem item = getItem(position);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.getTvLineName().setText(item.getLineName());
		// Click handlers find the item through this position tag, rewritten on every bind so a
		// recycled row points at its current item.
		holder.getTvLineName().setTag(position);
		// Lets ReachTimeInfoListener tell whether this row still shows the item its request was
		// sent for.
		holder.getTvReachTime().setTag(item);
		String station = String.format("%s - %s", item.getStartStation(),
				item.getEndStation());
		holder.getTvStation().setText(station);
		if (TextUtils.isEmpty(item.getReachTime())) {
			getMinReachTime(item.getLineName(), item.getDirection(), holder,
					item);
		} else {
			holder.getTvReachTime().setText(item.getReachTime());
		}

		return convertView;
	}

	private void getMinReachTime(String lineName, int direction,
			ViewHolder holder, StationLineItem item) {
		// Storing the loading text in the item first makes later rebinds see a non-empty reachTime
		// and not send a second request while this one is pending.
		String loadingHard = context.getString(R.string.loading_hard);
		item.setReachTime(loadingHard);
		holder.getTvReachTime().setText(loadingHard);
		http.getMinReachTime(stationName, lineName, direction, new ReachTimeInfoListener(holder, item));
		Log.i("访问参数","stationName:" + stationName+"lineName:" + lineName+"direction:" + direction);
	}

	private class ViewHolder {
		private TextView tvLineName;
		private TextView tvStation;
		private TextView tvReachTime;

		public TextView getTvLineName() {
			return tvLineName;
		}

		public ViewHolder setTvLineName(TextView tvLineName) {
			this.tvLineName = tvLineName;
			return this;
		}

		public TextView getTvStation() {
			return tvStation;
		}

		public ViewHolder setTvStation(TextView tvStation) {
			this.tvStation = tvStation;
			return this;
		}

		public TextView getTvReachTime() {
			return tvReachTime;
		}

		public ViewHolder setTvReachTime(TextView tvReachTime) {
			this.tvReachTime = tvReachTime;
			return this;
		}
	}

	private class ReverseClick implements OnClickListener {

		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			int position = (Integer) holder.getTvLineName().getTag();
			StationLineItem item = getItem(position);

			// Flips the direction: 1 becomes 2 and 2 becomes 1.
			int direction = 3 - item.getDirection();
			String lineName = item.getLineName();

			String startStation = item.getStartStation();
			String endStation = item.getEndStation();

			item.setStartStation(endStation);
			item.setEndStation(startStation);

			item.setDirection(direction);

			String station = String.format("%s - %s", item.getStartStation(),
					item.getEndStation());
			holder.getTvStation().setText(station);
			// The old reachTime belongs to the other direction, so a new request is sent at once.
			getMinReachTime(lineName, direction, holder, item);
		}
	}

	private class StartLineDetailActivity implements OnClickListener {

		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			int position = (Integer) holder.getTvLineName().getTag();

			// The direction comes from the item, so it reflects any earlier reverse; context must
			// be an Activity for the cast below.
			Intent intent = new Intent(getContext(), LineDetailActivity.class);
			intent.putExtra("lineName", holder.getTvLineName().getText());
			intent.putExtra("waitingStation", stationName);
			intent.putExtra("direction", getItem(position).getDirection());
			((Activity) context).startActivityForResult(intent, 0);
		}
	}

	/**
	 * Writes the result both to the item, so rebinds reuse it, and to the holder captured when the
	 * request was sent, if that row still shows the same item.
	 */
	private class ReachTimeInfoListener implements
			DataListener<Map<String, String>> {

		private final ViewHolder holder;
		private final StationLineItem item;

		public ReachTimeInfoListener(ViewHolder holder, StationLineItem item) {
			this.holder = holder;
			this.item = item;
		}

		/**
		 * If the row was recycled for another item, its tag differs and the text is only stored in
		 * the item.
		 */
		private void showIfBound(String text) {
			if (holder.getTvReachTime().getTag() == item) {
				holder.getTvReachTime().setText(text);
			}
		}

		@Override
		public void onSuccess(Map<String, String> map) {
			String staNum = map.get("staNum");
			String busId = map.get("busId");
			String timeCost = map.get("timeCost");
			int stationNum = Integer.parseInt(staNum);
			String reachTime = ParserUtil.parseReachtimeInfo(staNum, timeCost);
			String arrivingInfo = ParserUtil.parseArrivingInfo(stationNum,
					busId, reachTime, stationName);
			item.setReachTime(arrivingInfo);
			showIfBound(arrivingInfo);
		}

		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {
			// A 404 gets a fixed message, any other failure the temporarily_no_data string; the
			// item keeps either text, so no new request runs until refreshReachTimeInfo clears it.
			if (errorNo == 404) {
				item.setReachTime("车辆均已过站");
				showIfBound("车辆均已过站");
			} else {
				String noData = context.getResources().getString(
						R.string.temporarily_no_data);
				item.setReachTime(noData);
				showIfBound(noData);
			}
		}

	}
}

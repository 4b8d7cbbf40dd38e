/*
 * Binds transfer plan rows in a list, filling each row with the route text (parsed as HTML), cost
 * time, total distance, walking distance and a label picked from the plan's type code. Rows reuse
 * views through a ViewHolder kept as the inflated view's tag, and the holder's boundItem records
 * which item it currently shows. When an item has a first station, an asynchronous request through
 * HttpManager asks for the soonest arrival, and ReachTimeInfoListener turns the reply into text
 * with ParserUtil, saves it on the item and shows it only if the holder still shows that item.
 * Tapping the arrival text opens the line detail screen.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevel.toh.LineDetailActivity;
import com.bribevel.toh.R;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.TransferPlanItem;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.http.HttpManager;
import com.bribevel.toh.util.ParserUtil;

import java.util.Map;

/**
 * 换乘方案适配器
 * 
 */
public class TransferPlanAdapter extends BaseArrayAdapter<TransferPlanItem>{

	private final DatabaseManager dbManager = new DatabaseManager();
	private final String lessTransfer;
	private final String lessWalk;
	private final String faster;
	private final HttpManager http;
	
	private String firstSta;
	
	private Boolean toogle = true;
	private int sum = 0;
	public TransferPlanAdapter(Context context, int resource) {
		super(context, resource);
		// The three label strings are resolved once here, so getView only swaps references.
		lessTransfer = context.getString(R.string.less_transfer);
		lessWalk = context.getString(R.string.less_walk);
		faster = context.getString(R.string.faster);
		
		http = new HttpManager(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is passed in; initViews then stores the new
		// holder as the view's tag, so the getTag call below finds a holder for fresh and recycled
		// rows alike.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.listview_transfer_plan_item, parent, false);
		
			ViewHolder holder = new ViewHolder();
			
			initViews(convertView, holder);
			
		}
		
		TransferPlanItem data = getItem(position);
		ViewHolder holder = (ViewHolder)convertView.getTag();
		// Recording the item here lets a late network reply check whether this recycled holder has
		// since been rebound to another item.
		holder.boundItem = data;
		holder.getTvTransferLineInfo().setText(Html.fromHtml(data.getTransferLineInfo()));
		holder.getTvCostTime().setText(data.getCostTime());
		holder.getTvTotalDistance().setText(data.getTotalDistance());
		holder.getTvWalkDistance().setText(data.getWalkDistance());
		
		// The arrival text starts hidden on every bind, so a recycled row never shows the previous
		// item's time before this item's reply comes in.
		holder.getTvTransferLineArrivdeTime().setVisibility(View.GONE);
		holder.getTvTransferLineArrivdeTime().setSelected(true);
		TextView tvMinInfo = holder.getTvMinInfo();
		//展示最小需要等待时间的线路信息
		if(data.getFirstSta()!=null){
			String firstSta = data.getFirstSta();
			// A request is sent each time the row is bound, always with direction 1. The reply
			// writes into the holder captured here while it is still bound to this item.
			getMinReachTime(firstSta,data.getLineName(),1,holder,data);
		}else{
			holder.getTvTransferLineArrivdeTime().setVisibility(View.GONE);
		}
		
		// A new listener is built on each bind, carrying this item's line name and first station.
		holder.getTvTransferLineArrivdeTime().setOnClickListener(
				new MyOnClickListener_rl(data.getLineName(),data.getFirstSta())
		);
		
		// Any other type clears the label's text and background.
		if (data.getType() == 5) {
			tvMinInfo.setText(lessTransfer);
			tvMinInfo.setBackgroundResource(R.drawable.bg_less_transfer);
		} else if (data.getType() == 6) {
			tvMinInfo.setText(lessWalk);
			tvMinInfo.setBackgroundResource(R.drawable.bg_less_walk);
		} else if (data.getType() == 4) {
			tvMinInfo.setText(faster);
			tvMinInfo.setBackgroundResource(R.drawable.bg_faster);
		} else {
			tvMinInfo.setText("");
			tvMinInfo.setBackgroundResource(0);
		}
		
		return convertView;
	}

	/**
	 * 获得最小到达某个站点的时间
	 */
	private void getMinReachTime(String firstStation,String lineName,int direction,ViewHolder holderJ,TransferPlanItem data){
		ViewHolder holder = holderJ;
	    TransferPlanItem  item = data;
		
		http.getMinReachTime(firstStation, lineName, direction,new ReachTimeInfoListener(holder,item));
		
	}
	private void initViews(View convertView, ViewHolder holder) {
		
		TextView tvTransferLineInfo = (TextView) convertView
				.findViewById(R.id.tvTransferLineInfo);
		TextView tvCostTime = (TextView) convertView
				.findViewById(R.id.tvCostTime);
		TextView tvTotalDistance = (TextView) convertView
				.findViewById(R.id.tvTotalDistance);
		TextView tvWalkDistance = (TextView) convertView
				.findViewById(R.id.tvWalkDistance);
		TextView tvMinInfo = (TextView) convertView
				.findViewById(R.id.tvMinInfo);
		TextView tvTransferLineArrivdeTime = (TextView)convertView
				.findViewById(R.id.tvTransferLineArrivdeTime);
		holder.setTvTransferLineInfo(tvTransferLineInfo)
			.setTvCostTime(tvCostTime)
			.setTvTotalDistance(tvTotalDistance)
			.setTvWalkDistance(tvWalkDistance)
			.setTvMinInfo(tvMinInfo)
			.setTvTransferLineArrivdeTime(tvTransferLineArrivdeTime);
		
		convertView.setTag(holder);
	}

	/**
	 * Caches the six text views, which are looked up once per inflated row. Most setters return
	 * this so that initViews can chain them, but setTvTransferLineArrivdeTime returns void, so it
	 * has to be the last call in that chain.
	 */
	private class ViewHolder {
		private TextView tvTransferLineInfo;
		private TextView tvCostTime;
		private TextView tvTotalDistance;
		private TextView tvWalkDistance;
		private TextView tvMinInfo;
		private TextView tvTransferLineArrivdeTime;
		private TransferPlanItem boundItem;
		
		public TextView getTvTransferLineArrivdeTime() {
			return tvTransferLineArrivdeTime;
		}
		
		public void setTvTransferLineArrivdeTime(
				TextView tvTransferLineArrivdeTime) {
			this.tvTransferLineArrivdeTime = tvTransferLineArrivdeTime;
		}

		public TextView getTvMinInfo() {
			return tvMinInfo;
		}
		
		public ViewHolder setTvMinInfo(TextView minInfo) {
			this.tvMinInfo = minInfo;
			return this;
		}

		public TextView getTvTransferLineInfo() {
			return tvTransferLineInfo;
		}

		public ViewHolder setTvTransferLineInfo(TextView textView) {
			this.tvTransferLineInfo = textView;
			return this;
		}

		public TextView getTvCostTime() {
			return tvCostTime;
		}

		public ViewHolder setTvCostTime(TextView tvCostTime) {
			this.tvCostTime = tvCostTime;
			return this;
		}

		public TextView getTvTotalDistance() {
			return tvTotalDistance;
		}

		public ViewHolder setTvTotalDistance(TextView tvTotalDistance) {
			this.tvTotalDistance = tvTotalDistance;
			return this;
		}

		public TextView getTvWalkDistance() {
			return tvWalkDistance;
		}

		public ViewHolder setTvWalkDistance(TextView tvWalkDistance) {
			this.tvWalkDistance = tvWalkDistance;
			return this;
		}
	}
	/**
	 * Handles the arrival-time reply for one item and the holder it was bound to when the request
	 * was sent.
	 */
	private class ReachTimeInfoListener implements DataListener<Map<String, String>>{

		private final ViewHolder holder;
		private final TransferPlanItem item;
		
		public ReachTimeInfoListener(ViewHolder holder,TransferPlanItem item){
			this.holder = holder; 
			this.item = item;
		}
		@Override
		public void onSuccess(Map<String, String> results) {
			String staNum = results.get("staNum");
			String busId = results.get("busId");
			String timeCost = results.get("timeCost");
			int stationNum=Integer.parseInt(staNum);
			String times=ParserUtil.parseReachtimeInfo(staNum, timeCost);
			String processResult = ParserUtil.parseArrivingInfo(stationNum,busId,times,item.getFirstSta());
			// 设置最小需要等待时间的线路信息
			item.setArrivdetime(processResult);
			// The text is saved on the item even after the row has moved on; the view is changed
			// only while the holder still shows this item, because recycling may have rebound it.
			if (holder.boundItem != item) {
				return;
			}
			holder.getTvTransferLineArrivdeTime().setVisibility(View.VISIBLE);
			holder.getTvTransferLineArrivdeTime().setText(processResult);
		}

		@Override
		public void onFailure(Throwable error, int responseCode, String msg) {
			//设置数据暂无
			String processResult = context.getResources().getString(R.string.temporarily_no_data);
			item.setArrivdetime(processResult);
			if (holder.boundItem != item) {
				return;
			}
			holder.getTvTransferLineArrivdeTime().setText(processResult);
			holder.getTvTransferLineArrivdeTime().setVisibility(View.GONE);
		}
		
		
	}
	
	
	/**
	 * 需要乘坐哪一路车并且点击标题查看时间
	 *
	 */
	class MyOnClickListener_rl implements View.OnClickListener{
		String lineName;
		String waitingStation;
		public MyOnClickListener_rl(String lineName,String waitingStation){
			this.lineName = lineName;
			this.waitingStation = waitingStation;
		}
		@Override
		public void onClick(View v) {
			// With no line name there is no line to open, so the tapped view hides itself instead.
			if(null != lineName){
				Intent intent = new Intent(getContext(),LineDetailActivity.class);
				intent.putExtra("waitingStation", waitingStation);
				intent.putExtra("lineName", lineName);
				getContext().startActivity(intent);
			}else{
				v.setVisibility(View.GONE);
			}
		}

	}
	
}

/*
 * Lists train runs held in a CityRails object, one item_railway_query row per entry of its getData
 * list. getCount, getItem and getView all go through datas.getData(), so the adapter reflects that
 * list as it stands when each method runs. getView inflates a row only when none is recycled and
 * caches six TextViews in a chaining ViewHolder kept in the row tag. It then fills begin and end
 * station, departure and arrival time, train code and train type.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.CityRails;

/**铁路查询列表适配器*/
public class RailWayQueryAdapter extends BaseAdapter{

	/**
	 * Overwritten on each getView call; between calls it only points at the holder of the row
	 * bound most recently.
	 */
	private ViewHolder viewHolder;
	private Context context;
	private CityRails datas;
	
	public RailWayQueryAdapter(Context context,CityRails datas) {
		this.context=context;
		this.datas=datas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_railway_query, parent,false);
			viewHolder=new ViewHolder();
			// The setters return the holder itself so the six lookups chain; setTvArriveTime
			// returns void, which is why it must stay last in the chain.
			viewHolder.setTvBenginCity((TextView)convertView.findViewById(R.id.tvBenginCity))
			.setTvEndCity((TextView)convertView.findViewById(R.id.tvEndCity))
			.setTvOutTime((TextView)convertView.findViewById(R.id.tvOutTime))
			.setTvTrainCode((TextView)convertView.findViewById(R.id.tvTrainCode))
			.setTvTrainType((TextView)convertView.findViewById(R.id.tvTrainType))
			.setTvArriveTime((TextView)convertView.findViewById(R.id.tvArriveTime))
			;
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// Each value is read through datas.getData().get(position) separately. The arrival view
		// receives getEnd_arrive_time and the departure view receives getBegin_out_time.
		String benginStation=datas.getData().get(position).getBeginSta();
		String endStation=datas.getData().get(position).getEndSta();
		String trainCode=datas.getData().get(position).getTrainCode();
		String trainType=datas.getData().get(position).getTrainType();
		String begin_arrive_time=datas.getData().get(position).getEnd_arrive_time();
		String begin_out_time=datas.getData().get(position).getBegin_out_time();
		
		// All six views are rewritten on every bind, so recycled rows carry nothing over from an
		// earlier entry.
		viewHolder.getTvBenginCity().setText(benginStation);
		viewHolder.getTvEndCity().setText(endStation);
		viewHolder.getTvOutTime().setText(begin_out_time);
		viewHolder.getTvArriveTime().setText(begin_arrive_time);
		viewHolder.getTvTrainCode().setText(trainCode);
		viewHolder.getTvTrainType().setText(trainType);
		return convertView;
	}
	@Override
	public int getCount() {
		return datas.getData().size();
	}
	@Override
	public Object getItem(int position) {
		return datas.getData().get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Holds one row's TextViews; every setter except setTvArriveTime returns this for chaining.
	 */
	class ViewHolder{
		private TextView tvBenginCity;
		private TextView tvEndCity;
		private TextView tvOutTime;
		private TextView tvTotalDuration;
		private TextView tvTrainCode;
		private TextView tvTrainType;
		private TextView tvArriveTime;
		
		public TextView getTvArriveTime() {
			return tvArriveTime;
		}



		public void setTvArriveTime(TextView tvArriveTime) {
			this.tvArriveTime = tvArriveTime;
		}



		public TextView getTvTrainCode() {
			return tvTrainCode;
		}



		public ViewHolder setTvTrainCode(TextView tvTrainCode) {
			this.tvTrainCode = tvTrainCode;
			return this;
		}



		public TextView getTvTrainType() {
			return tvTrainType;
		}



		public ViewHolder setTvTrainType(TextView tvTrainType) {
			this.tvTrainType = tvTrainType;
			return this;
		}



		public TextView getTvBenginCity() {
			return tvBenginCity;
		}
		
		public ViewHolder setTvBenginCity(TextView tvBenginCity) {
			this.tvBenginCity = tvBenginCity;
			return this;
		}
		public TextView getTvEndCity() {
			return tvEndCity;
		}
		public ViewHolder setTvEndCity(TextView tvEndCity) {
			this.tvEndCity = tvEndCity;
			return this;
		}
		public TextView getTvOutTime() {
			return tvOutTime;
		}
		public ViewHolder setTvOutTime(TextView tvOutTime) {
			this.tvOutTime = tvOutTime;
			return this;
		}
		public TextView getTvTotalDuration() {
			return tvTotalDuration;
		}
		public ViewHolder setTvTotalDuration(TextView tvTotalDuration) {
			this.tvTotalDuration = tvTotalDuration;
			return this;
		}
	}
	
}

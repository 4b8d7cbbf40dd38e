/*
 * Binds NewChangKe records to rows of the new_new_changke_item layout, one row per item supplied
 * through the BaseArrayAdapter the class extends. getView inflates a row only when the list offers
 * no recycled view. It then caches the row's seven TextViews in a ViewHolder stored as the view's
 * tag. On every call it copies seven string fields of the item at that position into those views.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.NewChangKe;

public class NewChangKeAdapter extends BaseArrayAdapter<NewChangKe>{
	
	/**
	 * Reassigned on every getView call, so between calls it only refers to the holder of the row
	 * bound last; each row's own holder lives in its view tag.
	 */
	private ViewHolder viewHolder;
	/**
	 * Kept for LayoutInflater.from in getView.
	 */
	private Context context;

	public NewChangKeAdapter(Context context, int resource) {
		super(context, resource);
		this.context=context;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// views looked up once; recycled rows skip the findViewById calls by reading the holder
		// back from the tag.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.new_new_changke_item, parent,false);
			viewHolder=new ViewHolder();
			viewHolder.setTvEndStation((TextView)convertView.findViewById(R.id.tvEndStation));
			viewHolder.setTvPassingStation((TextView)convertView.findViewById(R.id.tvPassingStation));
			viewHolder.setTvSchFirstTime((TextView)convertView.findViewById(R.id.tvSchFirstTime));
			viewHolder.setTvSchPrice((TextView)convertView.findViewById(R.id.tvSchPrice));
			viewHolder.setTvSchStationName((TextView)convertView.findViewById(R.id.tvSchStationName));
			viewHolder.setTvSpendTime((TextView)convertView.findViewById(R.id.tvSpendTime));
			viewHolder.setTvTel((TextView)convertView.findViewById(R.id.tvTel));
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// All seven fields are written on each bind, so a recycled row never keeps text from the
		// item it showed before.
		NewChangKe changKe=getItem(position);
		viewHolder.getTvEndStation().setText(changKe.getEndStation());
		viewHolder.getTvPassingStation().setText(changKe.getPassingStation());
		viewHolder.getTvSchFirstTime().setText(changKe.getSchFirstTime());
		viewHolder.getTvSchPrice().setText(changKe.getSchPrice());
		viewHolder.getTvSchStationName().setText(changKe.getSchStationName());
		viewHolder.getTvSpendTime().setText(changKe.getSpendTime());
		viewHolder.getTvTel().setText(changKe.getTel());
		return convertView;
	}
	
	
	/**
	 * Caches one row's TextViews; plain getters and setters with no logic.
	 */
	class ViewHolder{
		private TextView tvEndStation;
		private TextView tvPassingStation;
		private TextView tvSchFirstTime;
		private TextView tvSchPrice;
		private TextView tvSchStationName;
		private TextView tvSpendTime;
		private TextView tvTel;
		
		public TextView getTvSchStationName() {
			return tvSchStationName;
		}
		public void setTvSchStationName(TextView tvSchStationName) {
			this.tvSchStationName = tvSchStationName;
		}
		public TextView getTvSchFirstTime() {
			return tvSchFirstTime;
		}
		public void setTvSchFirstTime(TextView tvSchFirstTime) {
			this.tvSchFirstTime = tvSchFirstTime;
		}
		public TextView getTvPassingStation() {
			return tvPassingStation;
		}
		public void setTvPassingStation(TextView tvPassingStation) {
			this.tvPassingStation = tvPassingStation;
		}
		public TextView getTvEndStation() {
			return tvEndStation;
		}
		public void setTvEndStation(TextView tvEndStation) {
			this.tvEndStation = tvEndStation;
		}
		public TextView getTvSchPrice() {
			return tvSchPrice;
		}
		public void setTvSchPrice(TextView tvSchPrice) {
			this.tvSchPrice = tvSchPrice;
		}
		public TextView getTvSpendTime() {
			return tvSpendTime;
		}
		public void setTvSpendTime(TextView tvSpendTime) {
			this.tvSpendTime = tvSpendTime;
		}
		public TextView getTvTel() {
			return tvTel;
		}
		public void setTvTel(TextView tvTel) {
			this.tvTel = tvTel;
		}
}
}

/*
 * Shows long-distance ChangKe records in new_changke_item rows. On first use getView inflates a
 * row and fills a ViewHolder with ten TextViews. On every bind it reads the holder back from the
 * tag and writes the item's fields, adding labels or units to some of them. The holder's setters
 * return the holder, so they can be chained.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.ChangKe;

/**
 * 长途适配器
 */
public class ChangKeAdapter extends BaseArrayAdapter<ChangKe> {

	/**
	 * Reassigned on every getView, so it only ever holds the last bound row's holder.
	 */
	private ViewHolder viewHolder;
	/**
	 * Used by LayoutInflater.from when a new row is inflated.
	 */
	private Context context;

	public ChangKeAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only new rows look up their views; recycled rows reuse the holder stored in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.new_changke_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.setTvbuslevel((TextView) convertView.findViewById(R.id.tvbuslevel));
			viewHolder.setTvbustype((TextView) convertView.findViewById(R.id.tvbustype));
			viewHolder.setTvhalfprice((TextView) convertView.findViewById(R.id.tvhalfprice));
			viewHolder.setTvlocalcode((TextView) convertView.findViewById(R.id.tvlocalcode));
			viewHolder.setTvmileage((TextView) convertView.findViewById(R.id.tvmileage));
			viewHolder.setTvnodes((TextView) convertView.findViewById(R.id.tvnodes));
			viewHolder.setTvprice((TextView) convertView.findViewById(R.id.tvprice));
			viewHolder.setTvseattype((TextView) convertView.findViewById(R.id.tvseattype));
			viewHolder.setTvtime((TextView) convertView.findViewById(R.id.tvtime));
			viewHolder.setTvtranstype((TextView) convertView.findViewById(R.id.tvtranstype));
			convertView.setTag(viewHolder);
		}
		// Read back even right after inflation, so both the new-row and recycled-row paths go
		// through the tag.
		viewHolder = (ViewHolder) convertView.getTag();
		ChangKe changKe = getItem(position);
		viewHolder.getTvbustype().setText(changKe.getBustype());
		// Despite its name, tvbuslevel shows the route, e.g. station "A" and end node "B" give
		// "A-B".
		viewHolder.getTvbuslevel().setText(changKe.getStationname() + "-" + changKe.getEndnodename());
		// Prices get a label and ￥ sign, e.g. half price 25 gives "半票价: ￥25"; string concatenation
		// renders null as "null".
		viewHolder.getTvhalfprice().setText("半票价: ￥" + changKe.getHalfprice());
		// Suffixes are appended to the raw values, e.g. local code 12 gives "12次" and mileage 120
		// gives "120KM".
		viewHolder.getTvlocalcode().setText(changKe.getLocalcode() + "次");
		viewHolder.getTvmileage().setText(changKe.getMileage() + "KM");
		viewHolder.getTvnodes().setText(changKe.getNodes());
		viewHolder.getTvprice().setText("全票价: ￥" + changKe.getPrice());
		viewHolder.getTvseattype().setText(changKe.getSeattype());
		viewHolder.getTvtime().setText(changKe.getTime());
		viewHolder.getTvtranstype().setText(changKe.getTranstype());
		return convertView;
	}

	/**
	 * Holds the ten row views; tvbuslevel carries the route text set in getView.
	 */
	class ViewHolder {
		private TextView tvtime; //时间
		private TextView tvtranstype; //运输类型
		private TextView tvprice; //全票价
		private TextView tvbustype; //车辆类型
		private TextView tvnodes; //途经站点
		private TextView tvseattype; //座位类型
		private TextView tvlocalcode; //车次
		private TextView tvmileage; //里程
		private TextView tvhalfprice; //半票价
		private TextView tvbuslevel;
		public TextView getTvtime() {
			return tvtime;
		}
		/**
		 * Each setter returns this so calls can be chained.
		 */
		public ViewHolder setTvtime(TextView tvtime) {
			this.tvtime = tvtime;
			return this;
		}
		public TextView getTvtranstype() {
			return tvtranstype;
		}
		public ViewHolder setTvtranstype(TextView tvtranstype) {
			this.tvtranstype = tvtranstype;
			return this;
		}
		public TextView getTvprice() {
			return tvprice;
		}
		public ViewHolder setTvprice(TextView tvprice) {
			this.tvprice = tvprice;
			return this;
		}
		public TextView getTvbustype() {
			return tvbustype;
		}
		public ViewHolder setTvbustype(TextView tvbustype) {
			this.tvbustype = tvbustype;
			return this;
		}
		public TextView getTvnodes() {
			return tvnodes;
		}
		public ViewHolder setTvnodes(TextView tvnodes) {
			this.tvnodes = tvnodes;
			return this;
		}
		public TextView getTvseattype() {
			return tvseattype;
		}
		public ViewHolder setTvseattype(TextView tvseattype) {
			this.tvseattype = tvseattype;
			return this;
		}
		public TextView getTvlocalcode() {
			return tvlocalcode;
		}
		public ViewHolder setTvlocalcode(TextView tvlocalcode) {
			this.tvlocalcode = tvlocalcode;
			return this;
		}
		public TextView getTvmileage() {
			return tvmileage;
		}
		public ViewHolder setTvmileage(TextView tvmileage) {
			this.tvmileage = tvmileage;
			return this;
		}
		public TextView getTvhalfprice() {
			return tvhalfprice;
		}
		public ViewHolder setTvhalfprice(TextView tvhalfprice) {
			this.tvhalfprice = tvhalfprice;
			return this;
		}
		public TextView getTvbuslevel() {
			return tvbuslevel;
		}
		public ViewHolder setTvbuslevel(TextView tvbuslevel) {
			this.tvbuslevel = tvbuslevel;
			return this;
		}
		
	}
}

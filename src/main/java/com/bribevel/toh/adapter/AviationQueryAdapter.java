/*
 * Binds flight query results to rows of a list. getView inflates item_aviation_detail only when no
 * recycled view is given, caches its fourteen TextViews in a ViewHolder kept as the view's tag,
 * and on every call copies the item's fields into those views. The stop-over label is shown only
 * when the item's stop value is non-null and non-empty.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.AviationQuery.AviQuery;

public class AviationQueryAdapter extends BaseArrayAdapter<AviQuery>
{
	
	private Context context;
	/**
	 * Reassigned on every getView call to the holder of the row being bound, so it holds no state
	 * between rows.
	 */
	private ViewHolder viewHolder;
	
	public AviationQueryAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		this.context = context;
	}
	
	/**
	 * ListView加载出数据后的详细样式
	 */
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// A recycled row already carries its holder in the tag, so findViewById runs only once per
		// inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_aviation_detail, parent, false);
			// 优化listview
			viewHolder = new ViewHolder();
			// The first ten setters return the holder and can be chained, while the last four
			// return void, which is why they are separate statements.
			viewHolder.setTvArrtime((TextView) convertView.findViewById(R.id.tvArrtime))
					.setTvDeptime((TextView) convertView.findViewById(R.id.tvDeptime))
					.setTvFltno((TextView) convertView.findViewById(R.id.tvFltno))
					.setTvFromCity((TextView) convertView.findViewById(R.id.tvFromCity))
					.setTvPlanesty((TextView) convertView.findViewById(R.id.tvPlanesty))
					.setTvClsType((TextView) convertView.findViewById(R.id.tvClsType))
					.setTvPrice((TextView) convertView.findViewById(R.id.tvPrice))
					.setTvRebate((TextView) convertView.findViewById(R.id.tvRebate))
					.setTvToCity((TextView) convertView.findViewById(R.id.tvToCity))
					.setTvFromari((TextView) convertView.findViewById(R.id.tv_avi_fromairport));
			viewHolder.setTvToair((TextView) convertView.findViewById(R.id.tv_avi_toairport));
			viewHolder.setTvAirLine((TextView) convertView.findViewById(R.id.tvAirLine));
			viewHolder.setTvAirType((TextView) convertView.findViewById(R.id.tvAirType));
			viewHolder.setTvby((TextView) convertView.findViewById(R.id.tv_avi_by));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Every call sets each text view, so a recycled row never keeps text from the item it
		// showed before.
		AviQuery aviQuery = getItem(pos);
		/** 设置机票 */
		viewHolder.getTvArrtime().setText(aviQuery.getArrtime());
		viewHolder.getTvClsType().setText(aviQuery.getClsType());
		viewHolder.getTvDeptime().setText(aviQuery.getDeptime());
		viewHolder.getTvFltno().setText(aviQuery.getFltno());
		viewHolder.getTvFromCity().setText(aviQuery.getFromCity());
		viewHolder.getTvPlanesty().setText(aviQuery.getPlanesty());
		viewHolder.getTvPrice().setText(aviQuery.getPrice());
		viewHolder.getTvRebate().setText(aviQuery.getRebate());
		viewHolder.getTvToCity().setText(aviQuery.getToCity());
		viewHolder.getTvFromari().setText(aviQuery.getFromAirport());
		viewHolder.getTvToair().setText(aviQuery.getToAirport());
		viewHolder.getTvAirLine().setText(aviQuery.getAirline());
		viewHolder.getTvAirType().setText(aviQuery.getAirType());
		// Both branches set visibility because a recycled row may still have the label visible or
		// gone from its previous item; for a stop value "X" the label reads the prefix followed by
		// "X".
		if(aviQuery.getStopped() != null && !aviQuery.getStopped().equals(""))
		{
			viewHolder.getTvby().setVisibility(View.VISIBLE);
			viewHolder.getTvby().setText("经停" + aviQuery.getStopped());
		}
		else
		{
			viewHolder.getTvby().setVisibility(View.GONE);
		}

		return convertView;
	}
	
	/**
	 * Holds direct references to one row's text views so binding avoids repeated view lookups; a
	 * new instance is created for each inflated row and shared with later binds through the view
	 * tag.
	 */
	private class ViewHolder
	{
		private TextView tvArrtime;
		private TextView tvDeptime;
		private TextView tvFltno;
		private TextView tvFromCity;
		private TextView tvPlanesty;
		private TextView tvClsType;
		private TextView tvPrice;
		private TextView tvRebate;
		private TextView tvToCity;
		private TextView tvFromari;
		private TextView tvToair;
		private TextView tvAirLine;
		private TextView tvAirType;
		private TextView tvby;
		
		public TextView getTvby() {
			return tvby;
		}

		public void setTvby(TextView tvby) {
			this.tvby = tvby;
		}

		public TextView getTvAirLine() {
			return tvAirLine;
		}

		public void setTvAirLine(TextView tvAirLine) {
			this.tvAirLine = tvAirLine;
		}

		public TextView getTvAirType() {
			return tvAirType;
		}

		public void setTvAirType(TextView tvAirType) {
			this.tvAirType = tvAirType;
		}

		public TextView getTvFromari() {
			return tvFromari;
		}
		
		public void setTvFromari(TextView tvFromari) {
			this.tvFromari = tvFromari;
		}
		
		public TextView getTvToair() {
			return tvToair;
		}
		
		public void setTvToair(TextView tvToair) {
			this.tvToair = tvToair;
		}
		
		public TextView getTvFltno() {
			return tvFltno;
		}
		
		/**
		 * Setters that return this allow the chained setup in getView; the void setters above
		 * cannot be chained.
		 */
		public ViewHolder setTvFltno(TextView tvFltno) {
			this.tvFltno = tvFltno;
			return this;
		}
		
		public TextView getTvPlanesty() {
			return tvPlanesty;
		}
		
		public ViewHolder setTvPlanesty(TextView tvPlanesty) {
			this.tvPlanesty = tvPlanesty;
			return this;
		}
		
		public TextView getTvClsType() {
			return tvClsType;
		}
		
		public ViewHolder setTvClsType(TextView tvClsType) {
			this.tvClsType = tvClsType;
			return this;
		}
		
		public TextView getTvRebate() {
			return tvRebate;
		}
		
		public ViewHolder setTvRebate(TextView tvRebate) {
			this.tvRebate = tvRebate;
			return this;
		}
		
		public TextView getTvDeptime() {
			return tvDeptime;
		}
		
		public ViewHolder setTvDeptime(TextView tvDeptime) {
			this.tvDeptime = tvDeptime;
			return this;
		}
		
		public TextView getTvFromCity() {
			return tvFromCity;
		}
		
		public ViewHolder setTvFromCity(TextView tvFromCity) {
			this.tvFromCity = tvFromCity;
			return this;
		}
		
		public TextView getTvPrice() {
			return tvPrice;
		}
		
		public ViewHolder setTvPrice(TextView tvPrice) {
			this.tvPrice = tvPrice;
			return this;
		}
		
		public TextView getTvArrtime() {
			return tvArrtime;
		}
		
		public ViewHolder setTvArrtime(TextView tvArrtime) {
			this.tvArrtime = tvArrtime;
			return this;
		}
		
		public TextView getTvToCity() {
			return tvToCity;
		}
		
		public ViewHolder setTvToCity(TextView tvToCity) {
			this.tvToCity = tvToCity;
			return this;
		}

	}
}

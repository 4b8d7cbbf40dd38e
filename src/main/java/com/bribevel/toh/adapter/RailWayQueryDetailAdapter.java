/*
 * Shows a train's stops, one item_railway_query_detail row per entry, where each entry is a map of
 * string keys to values added through ArrayAdapter. getView inflates a row only when none is
 * recycled and caches its five TextViews in a chaining ViewHolder kept in the row tag. It then
 * copies the staNum, staName, inTime, outTime and runTime values into them.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;

import java.util.Map;

/**铁路查询列表详情适配器*/
public class RailWayQueryDetailAdapter extends ArrayAdapter<Map<String, String>>{

	/**
	 * Reassigned on each getView call; between calls it is only the holder of the last bound row.
	 */
	private ViewHolder viewHolder;
	private Context context;
	
	public RailWayQueryDetailAdapter(Context context, int resource) {
		super(context, resource);
		this.context=context;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
			// A fresh row has its five views looked up once; a recycled row reuses the holder from
			// its tag.
			if(convertView==null){
				convertView=LayoutInflater.from(context).inflate(R.layout.item_railway_query_detail, parent,false);
				viewHolder=new ViewHolder();
				viewHolder.setTvStaNum((TextView)convertView.findViewById(R.id.tvStaNum))
				.setTvInTime((TextView)convertView.findViewById(R.id.tvInTime))
				.setTvOutTime((TextView)convertView.findViewById(R.id.tvOutTime))
				.setTvRunTime((TextView)convertView.findViewById(R.id.tvRunTime))
				.setTvStaName((TextView)convertView.findViewById(R.id.tvStaName))
				;
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(ViewHolder) convertView.getTag();
			}
			// Each key is optional. The time views are blanked when their value is missing.
			Map<String, String> map=(Map<String, String>)getItem(position);
			if(map.get("inTime")!=null){
				viewHolder.getTvInTime().setText(map.get("inTime"));
			}else{
				viewHolder.getTvInTime().setText(" ");
			}
			if(map.get("outTime")!=null){
				viewHolder.getTvOutTime().setText(map.get("outTime"));
			}else{
				viewHolder.getTvOutTime().setText(" ");
			}
			if(map.get("runTime")!=null){
				viewHolder.getTvRunTime().setText(map.get("runTime"));
			}else{
				viewHolder.getTvRunTime().setText(" ");	
			}
			// Unlike the time fields, staName and staNum are left untouched when absent, so a
			// recycled row keeps the station name or number of the entry it showed before.
			if(map.get("staName")!=null){
				viewHolder.getTvStaName().setText(map.get("staName"));
			}
			if(map.get("staNum")!=null){
				viewHolder.getTvStaNum().setText(map.get("staNum"));
			}
		return convertView;
	}
	
	/**
	 * Holds one row's TextViews; each setter returns this so the lookups in getView can chain.
	 */
	class ViewHolder{
		private TextView tvStaNum;
		private TextView tvInTime;
		private TextView tvOutTime;
		private TextView tvRunTime;
		private TextView tvStaName;
		public TextView getTvStaNum() {
			return tvStaNum;
		}
		public ViewHolder setTvStaNum(TextView tvStaNum) {
			this.tvStaNum = tvStaNum;
			return this;
		}
		
		
		public TextView getTvStaName() {
			return tvStaName;
		}
		public ViewHolder setTvStaName(TextView tvStaName) {
			this.tvStaName = tvStaName;
			return this;
		}
		
		public TextView getTvInTime() {
			return tvInTime;
		}
		public ViewHolder setTvInTime(TextView tvInTime) {
			this.tvInTime = tvInTime;
			return this;
		}
		public TextView getTvRunTime() {
			return tvRunTime;
		}
		public ViewHolder setTvRunTime(TextView tvRunTime) {
			this.tvRunTime = tvRunTime;
			return this;
		}
		public TextView getTvOutTime() {
			return tvOutTime;
		}
		public ViewHolder setTvOutTime(TextView tvOutTime) {
			this.tvOutTime = tvOutTime;
			return this;
		}
	}
	
	
	
	
}

/*
 * Lists one city rail line's stations in order. Each row shows the station number, name, arrival,
 * departure and stop time. The first and last station names are drawn in a highlight colour. The
 * adapter reads straight from the list given to the constructor and uses the position as the item
 * id. Default name colours are captured at inflate so recycled middle rows can be restored after
 * showing an end station.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.CityRails;

import java.util.List;

/**
 * 城轨线路明细Adapter
 */
public class CityRailDetailAdapter extends BaseAdapter {
	
	/**
	 * Used as given by getCount, getItem and getView, with positions running from 0 to size-1.
	 */
	private List<CityRails.CityRail.Station> stations;
	private Context context;
	public CityRailDetailAdapter(Context context,List<CityRails.CityRail.Station> stations) {
		super();
		this.context = context;
		this.stations = stations;
	}
	
	@Override
	public int getCount() {
		return stations.size();
	}

	@Override
	public Object getItem(int position) {
		return stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Shared field updated by each getView to the holder of the row being bound.
	 */
	private ViewHolder viewHolder;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_cityraildetail_item, parent,false);
			viewHolder = new ViewHolder();
			viewHolder.setTvarrive_time((TextView) convertView.findViewById(R.id.tvarrive_time));
			viewHolder.setTvout_time((TextView) convertView.findViewById(R.id.tvout_time));
			viewHolder.setTvpause_time((TextView) convertView.findViewById(R.id.tvpause_time));
			viewHolder.setTvstation((TextView) convertView.findViewById(R.id.tvstation));
			// Captured right after lookup, before any highlight colour is applied, so it holds the
			// layout's own colours.
			viewHolder.defaultStationColors = viewHolder.getTvstation().getTextColors();
			viewHolder.setTvstNo((TextView) convertView.findViewById(R.id.tvstNo));
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		String stNo = stations.get(position).getStNo();
		String station = stations.get(position).getStation();
		String arrive_time = stations.get(position).getArrive_time();
		String out_time = stations.get(position).getOut_time();
		String pause_time = stations.get(position).getPause_time();
				
		// 首末站高亮显示
		if(position == 0 || position == stations.size()-1){
			viewHolder.getTvstation().setTextColor(Color.parseColor("#15DAEA"));
		}else {
			// Without restoring the defaults, a recycled row that last showed an end station would
			// keep the highlight.
			viewHolder.getTvstation().setTextColor(viewHolder.defaultStationColors);
		}
		
		viewHolder.getTvarrive_time().setText(arrive_time);
		viewHolder.getTvout_time().setText(out_time);
		viewHolder.getTvpause_time().setText(pause_time);
		viewHolder.getTvstation().setText(station);
		viewHolder.getTvstNo().setText(stNo);
		return convertView;
	}
	
	class ViewHolder{
		private TextView tvstNo;
		private TextView tvstation;
		private TextView tvarrive_time;
		private TextView tvout_time;
		private TextView tvpause_time;
		/**
		 * The station name colours from the layout, reapplied to every row that is not first or
		 * last.
		 */
		private ColorStateList defaultStationColors;
		public TextView getTvstNo() {
			return tvstNo;
		}
		public void setTvstNo(TextView tvstNo) {
			this.tvstNo = tvstNo;
		}
		public TextView getTvstation() {
			return tvstation;
		}
		public void setTvstation(TextView tvstation) {
			this.tvstation = tvstation;
		}
		public TextView getTvarrive_time() {
			return tvarrive_time;
		}
		public void setTvarrive_time(TextView tvarrive_time) {
			this.tvarrive_time = tvarrive_time;
		}
		public TextView getTvout_time() {
			return tvout_time;
		}
		public void setTvout_time(TextView tvout_time) {
			this.tvout_time = tvout_time;
		}
		public TextView getTvpause_time() {
			return tvpause_time;
		}
		public void setTvpause_time(TextView tvpause_time) {
			this.tvpause_time = tvpause_time;
		}
		
	}
}

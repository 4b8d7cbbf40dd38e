/*
 * Shows a list of NewAirLines flights, each row giving start time and airport, end time and
 * airport, a number and a model number as plain text. The adapter reads directly from the list
 * handed to its constructor for its count, its items and its binding. Row views are recycled
 * through a ViewHolder stored in the view's tag.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.NewAirLines;

import java.util.List;

public class NewAirLinesAdapter extends BaseAdapter{
	/**
	 * Used as given for count, items and binding, so it must be non-null before the list is shown.
	 */
	private List<NewAirLines> datas;
	private Context context;
	public NewAirLinesAdapter(List<NewAirLines> datas, Context context) {
		super();
		this.datas = datas;
		this.context = context;
	}
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list's contents change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation and the six lookups happen once per new row view; a recycled view goes
		// straight to binding through its tag.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.newairline_item, parent,false);
			TextView tvstarttime = (TextView) convertView.findViewById(R.id.tvstarttime);
			TextView tvstartairport = (TextView) convertView.findViewById(R.id.tvstartairport);
			TextView tvnumber = (TextView) convertView.findViewById(R.id.tvnumber);
			TextView tvendtime = (TextView) convertView.findViewById(R.id.tvendtime);
			TextView tvendairport = (TextView) convertView.findViewById(R.id.tvendairport);
			TextView tvmodelnumber = (TextView) convertView.findViewById(R.id.tvmodelnumber);
			ViewHolder holder = new ViewHolder();
			holder.setTvendairport(tvendairport);
			holder.setTvendtime(tvendtime);
			holder.setTvmodelnumber(tvmodelnumber);
			holder.setTvnumber(tvnumber);
			holder.setTvstartairport(tvstartairport);
			holder.setTvstarttime(tvstarttime);
			convertView.setTag(holder);
		}
		// All six fields are set on every bind, so a recycled row never keeps text from the flight
		// it showed before.
		NewAirLines airLine = datas.get(position);
		String starttime =airLine.getStarttime();
		String startairport =airLine.getStartairport();
		String number =airLine.getNumber();
		String modelnumber =airLine.getModelnumber();
		String endtime =airLine.getEndtime();
		String endairport =airLine.getEndairport();
		ViewHolder holder = (ViewHolder)convertView.getTag();
		holder.getTvendairport().setText(endairport);
		holder.getTvendtime().setText(endtime);
		holder.getTvmodelnumber().setText(modelnumber);
		holder.getTvnumber().setText(number);
		holder.getTvstartairport().setText(startairport);
		holder.getTvstarttime().setText(starttime);
		return convertView;
	}
	/**
	 * Holds the six text views of a row; its setters return void, so they are called one by one.
	 */
	private class ViewHolder{
		TextView tvstarttime;
		TextView tvstartairport;
		TextView tvnumber;
		TextView tvendtime;
		TextView tvendairport;
		TextView tvmodelnumber;
		public TextView getTvstarttime() {
			return tvstarttime;
		}
		public void setTvstarttime(TextView tvstarttime) {
			this.tvstarttime = tvstarttime;
		}
		public TextView getTvstartairport() {
			return tvstartairport;
		}
		public void setTvstartairport(TextView tvstartairport) {
			this.tvstartairport = tvstartairport;
		}
		public TextView getTvnumber() {
			return tvnumber;
		}
		public void setTvnumber(TextView tvnumber) {
			this.tvnumber = tvnumber;
		}
		public TextView getTvendtime() {
			return tvendtime;
		}
		public void setTvendtime(TextView tvendtime) {
			this.tvendtime = tvendtime;
		}
		public TextView getTvendairport() {
			return tvendairport;
		}
		public void setTvendairport(TextView tvendairport) {
			this.tvendairport = tvendairport;
		}
		public TextView getTvmodelnumber() {
			return tvmodelnumber;
		}
		public void setTvmodelnumber(TextView tvmodelnumber) {
			this.tvmodelnumber = tvmodelnumber;
		}
		
		
	}

}

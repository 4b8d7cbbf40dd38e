/*
 * Shows a list of PeiKe entries, one peike_item row per entry with its point name, address and
 * telephone. The list given to the constructor is kept by reference and backs getCount, getItem
 * and getView, so its changes appear once the list view rebinds.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.PeiKe;

import java.util.List;

public class PeiKeAdapter extends BaseAdapter {
	private Context context;
	private List<PeiKe> datas;
	
	public PeiKeAdapter(List<PeiKe> datas,Context context) {
		this.datas=datas;
		this.context=context; 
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
		// The row id is just the position, so ids shift when entries are added or removed.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a newly inflated row gets a holder, but the holder is read back from the tag below
		// for new and recycled rows alike, so every row view must carry one.
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.peike_item,parent ,false);
			TextView tvpoint_name=(TextView) convertView.findViewById(R.id.tvpoint_name);
			TextView tvaddress=(TextView) convertView.findViewById(R.id.tvaddress);
			TextView tvtel=(TextView) convertView.findViewById(R.id.tvtel);
			
			ViewHolder holder=new ViewHolder();
			holder.setTvaddress(tvaddress);
			holder.setTvpoint_name(tvpoint_name);
			holder.setTvtel(tvtel);
			convertView.setTag(holder);
			
		}
		// The three strings are set on every bind, so a recycled row shows only the current entry.
		PeiKe peiKe=datas.get(position);
		String address=peiKe.getAddress();
		String point_name=peiKe.getPoint_name();
		String tel=peiKe.getTel();
		ViewHolder holder=(ViewHolder) convertView.getTag();
		holder.getTvaddress().setText(address);
		holder.getTvpoint_name().setText(point_name);
		holder.getTvtel().setText(tel);
		
		return convertView;
	}
	
	private class ViewHolder{
		TextView tvpoint_name;
		TextView tvaddress;
		TextView tvtel;
		public TextView getTvpoint_name() {
			return tvpoint_name;
		}
		public void setTvpoint_name(TextView tvpoint_name) {
			this.tvpoint_name = tvpoint_name;
		}
		public TextView getTvaddress() {
			return tvaddress;
		}
		public void setTvaddress(TextView tvaddress) {
			this.tvaddress = tvaddress;
		}
		public TextView getTvtel() {
			return tvtel;
		}
		public void setTvtel(TextView tvtel) {
			this.tvtel = tvtel;
		}
	}
}

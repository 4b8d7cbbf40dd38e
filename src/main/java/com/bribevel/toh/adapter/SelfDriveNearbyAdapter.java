/*
 * Shows road-state items, one roadstate_gridview_nearby_item cell per item with a title and a logo
 * drawn from the item's image resource id. Cells are inflated through the layoutInflater inherited
 * from BaseArrayAdapter only when no recycled cell is offered, and a ViewHolder in the cell tag
 * keeps the two views.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevel.huizhou.R;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.road.bean.RoadStateNearbyItem;

/**附近适配器*/
public class SelfDriveNearbyAdapter extends BaseArrayAdapter<RoadStateNearbyItem>{

	public SelfDriveNearbyAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = layoutInflater
					.inflate(R.layout.roadstate_gridview_nearby_item, parent,false);
			TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			ImageView ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);
			
			ViewHolder holder = new ViewHolder();
			holder.setIvLogo(ivLogo).setTvTitle(tvTitle);
			
			convertView.setTag(holder);
			
		}
		// Title and logo are set on every bind, so a recycled cell never keeps the previous item's
		// content; getLogoResId must name a drawable resource for setImageResource.
		RoadStateNearbyItem item = getItem(position);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.getTvTitle().setText(item.getTitle());
		holder.getIvLogo().setImageResource(item.getLogoResId());
		
		return convertView;
	}

	private class ViewHolder{
		private TextView tvTitle;
		private ImageView ivLogo;
		public TextView getTvTitle() {
			return tvTitle;
		}
		public ViewHolder setTvTitle(TextView tvTitle) {
			this.tvTitle = tvTitle;
			return this;
		}
		public ImageView getIvLogo() {
			return ivLogo;
		}
		public ViewHolder setIvLogo(ImageView ivLogo) {
			this.ivLogo = ivLogo;
			return this;
		}
	}
}

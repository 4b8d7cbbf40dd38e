/*
 * Binds NearbyListItem rows into a list, showing name, distance and address, with two tappable
 * areas per row. Each row's current item is put in the tag of both areas, so one pair of listeners
 * per row view can read it back on a tap. The "to here" area opens TransferActivity with the
 * item's name, coordinates and an auto-search flag. The phone area opens the dialer with the
 * item's number, and it is disabled when the item has no phone.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.R;
import com.bribevel.toh.TransferActivity;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.NearbyListItem;

public class NearbyListAdapter extends BaseArrayAdapter<NearbyListItem> {

	public NearbyListAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation, lookups and listener wiring happen only for a fresh row view; recycled rows
		// reuse the ViewHolder kept in the tag, so listeners are attached once per row view rather
		// than on every bind.
		if (convertView == null) {
			// 初始化视图
			convertView = layoutInflater.inflate(
					R.layout.listview_nearby_list_item, parent, false);
			TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
			TextView tvDistance = (TextView) convertView
					.findViewById(R.id.tvDistance);
			TextView tvAddress = (TextView) convertView
					.findViewById(R.id.tvAddress);
			RelativeLayout rlToHere = (RelativeLayout) convertView
					.findViewById(R.id.rlToHere);
			RelativeLayout rlPhone = (RelativeLayout) convertView
					.findViewById(R.id.rlPhone);
			ImageView ivPhone = (ImageView) convertView
					.findViewById(R.id.ivPhone);

			rlToHere.setOnClickListener(new ToHereClick());
			rlPhone.setOnClickListener(new PhoneClick());

			ViewHolder holder = new ViewHolder();
			// 用ViewHolder存储视图
			holder.setTvAddress(tvAddress).setTvDistance(tvDistance)
					.setTvName(tvName).setRlPhone(rlPhone).setRlToHere(rlToHere)
					.setIvPhone(ivPhone);
			convertView.setTag(holder);
		}
		NearbyListItem item = getItem(position);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.getTvAddress().setText(item.getAddress());
		holder.getTvDistance().setText(item.getDistance());
		holder.getTvName().setText(item.getName());
		RelativeLayout rlToHere = holder.getRlToHere();
		RelativeLayout rlPhone = holder.getRlPhone();

		// Tags are reset on every bind so that, after recycling, the listeners act on the item now
		// shown and not on the one the row held before.
		rlToHere.setTag(item);
		rlPhone.setTag(item);
		// Both branches set the enabled state because a recycled row may still carry the state
		// left by an earlier item; TextUtils.isEmpty treats null and "" alike.
		if (TextUtils.isEmpty(item.getPhone())) {
			rlPhone.setEnabled(false);
			holder.getIvPhone().setEnabled(false);
		} else {
			rlPhone.setEnabled(true);
			holder.getIvPhone().setEnabled(true);
		}
		return convertView;
	}

	/**
	 * Caches the child views of one row so getView skips findViewById on rebinds; each setter
	 * returns this so the calls can be chained.
	 */
	private class ViewHolder {
		private TextView tvName, tvDistance, tvAddress;
		private RelativeLayout rlToHere, rlPhone;
		private ImageView ivPhone;

		public ImageView getIvPhone() {
			return ivPhone;
		}

		public ViewHolder setIvPhone(ImageView ivPhone) {
			this.ivPhone = ivPhone;
			return this;
		}

		public RelativeLayout getRlToHere() {
			return rlToHere;
		}

		public ViewHolder setRlToHere(RelativeLayout rlToHere) {
			this.rlToHere = rlToHere;
			return this;
		}

		public RelativeLayout getRlPhone() {
			return rlPhone;
		}

		public ViewHolder setRlPhone(RelativeLayout rlPhone) {
			this.rlPhone = rlPhone;
			return this;
		}

		public TextView getTvName() {
			return tvName;
		}

		public ViewHolder setTvName(TextView tvName) {
			this.tvName = tvName;
			return this;
		}

		public TextView getTvDistance() {
			return tvDistance;
		}

		public ViewHolder setTvDistance(TextView tvDistance) {
			this.tvDistance = tvDistance;
			return this;
		}

		public TextView getTvAddress() {
			return tvAddress;
		}

		public ViewHolder setTvAddress(TextView tvAddress) {
			this.tvAddress = tvAddress;
			return this;
		}
	}

	private class ToHereClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The item comes from the tag set in getView; its point is read without a check, so it
			// must be non-null here.
			NearbyListItem item = (NearbyListItem) v.getTag();
			String endName = item.getName();
			LatLng point = item.getPoint();
			Intent intent = new Intent(getContext(), TransferActivity.class);
			intent.putExtra("endName", endName);
			intent.putExtra("endLongitude", point.longitude);
			intent.putExtra("endLatitude", point.latitude);
			intent.putExtra("autoSearch", true);
			context.startActivity(intent);
		}
	}

	private class PhoneClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			NearbyListItem item = (NearbyListItem) v.getTag();

			String phone = item.getPhone();

			// The empty check is repeated because the listener sees only the tag; ACTION_DIAL
			// opens the dialer with the number filled in and does not place the call itself.
			if (!TextUtils.isEmpty(phone)) {
				// 用intent启动拨打电话
				Uri uri = Uri.parse(String.format("tel:%s", phone));
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				context.startActivity(intent);
			}
		}

	}
}

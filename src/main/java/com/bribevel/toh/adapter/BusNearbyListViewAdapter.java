/*
 * Renders each nearby-search list row with a title, logo, arrow image and up to ten keyword
 * buttons. The second row of four buttons is shown only when the item asks for it. A tapped button
 * with text is saved as a recent nearby search through DatabaseManager. That keyword is then
 * returned to the host Activity as its result, and the Activity finishes. ViewHolder caches each
 * row's views. initView must attach the holder as the row's tag before getView reads it back.
 */
package com.bribevel.toh.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.BusNearbyListViewItem;
import com.bribevel.toh.bean.BusNearbyRecent;
import com.bribevel.toh.database.DatabaseManager;

/**
 * 公交搜索内容listview的adapter
 *
 */
public class BusNearbyListViewAdapter extends BaseArrayAdapter<BusNearbyListViewItem> {
	/**
	 * Shared by every KeyClick listener; each non-empty tap writes one recent-search entry through
	 * it.
	 */
	private final DatabaseManager databaseManager = new DatabaseManager();

	private int longitude;
	private int latitude;
	
	public BusNearbyListViewAdapter(Context context, int resource) {
		super(context, resource);
	}

	
	public int getLongitude() {
		return longitude;
	}


	/**
	 * Returns this so calls can chain, as in adapter.setLongitude(x).setLatitude(y).
	 */
	public BusNearbyListViewAdapter setLongitude(int longitude) {
		this.longitude = longitude;
		return this;
	}


	public int getLatitude() {
		return latitude;
	}


	public BusNearbyListViewAdapter setLatitude(int latitude) {
		this.latitude = latitude;
		return this;
	}


	/**
	 * Inflates and builds a holder only when no recycled row is offered. Every visible field is
	 * then rewritten for the current item so a reused row shows none of its earlier data.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = layoutInflater.inflate(
					R.layout.listview_bus_nearby_item, parent, false);
			// The holder is attached as the row tag inside initView, so the read on the tag below
			// works for new and recycled rows alike.
			ViewHolder holder = new ViewHolder();
			initView(convertView, holder);
		}
		BusNearbyListViewItem item = getItem(position);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.getTvTitle().setText(item.getTitle());
		holder.getTvTitle().setTextColor(item.getTitleColor());
		holder.getIvArrows().setImageResource(item.getArrowsResId());
		holder.getIvLogo().setImageResource(item.getLogoResId());
		holder.getBtnKey1().setText(item.getKey1());
		holder.getBtnKey2().setText(item.getKey2());
		holder.getBtnKey3().setText(item.getKey3());
		holder.getBtnKey4().setText(item.getKey4());
		holder.getBtnKey5().setText(item.getKey5());
		holder.getBtnKey6().setText(item.getKey6());
		// Listeners are attached once at inflation, so the tag is how a recycled button's KeyClick
		// finds the item it now belongs to.
		holder.getBtnKey1().setTag(item);
		holder.getBtnKey2().setTag(item);
		holder.getBtnKey3().setTag(item);
		holder.getBtnKey4().setTag(item);
		holder.getBtnKey5().setTag(item);
		holder.getBtnKey6().setTag(item);

		// In the hidden case only visibility changes; buttons 7 to 10 keep whatever text and tag
		// they last had.
		if (item.isShowBottom()) {// 显示第二行按钮
			holder.getBtnKey7().setText(item.getKey7());
			holder.getBtnKey8().setText(item.getKey8());
			holder.getBtnKey9().setText(item.getKey9());
			holder.getBtnKey10().setText(item.getKey10());
			holder.getBtnKey7().setTag(item);
			holder.getBtnKey8().setTag(item);
			holder.getBtnKey9().setTag(item);
			holder.getBtnKey10().setTag(item);
			holder.getLlBottom().setVisibility(View.VISIBLE);
		} else {// 隐藏第二行按钮
			holder.getLlBottom().setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Runs once per inflated row. It looks up the title, images and ten buttons and gives each
	 * button its own KeyClick. It then stores them all in the holder and sets that holder as the
	 * row tag.
	 */
	private void initView(View convertView, ViewHolder holder) {
		TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
		ImageView ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);
		ImageView ivArrows = (ImageView) convertView
				.findViewById(R.id.ivArrows);

		Button btnKey1 = (Button) convertView.findViewById(R.id.btnKey1);
		Button btnKey2 = (Button) convertView.findViewById(R.id.btnKey2);
		Button btnKey3 = (Button) convertView.findViewById(R.id.btnKey3);
		Button btnKey4 = (Button) convertView.findViewById(R.id.btnKey4);
		Button btnKey5 = (Button) convertView.findViewById(R.id.btnKey5);
		Button btnKey6 = (Button) convertView.findViewById(R.id.btnKey6);
		Button btnKey7 = (Button) convertView.findViewById(R.id.btnKey7);
		Button btnKey8 = (Button) convertView.findViewById(R.id.btnKey8);
		Button btnKey9 = (Button) convertView.findViewById(R.id.btnKey9);
		Button btnKey10 = (Button) convertView.findViewById(R.id.btnKey10);

		btnKey1.setOnClickListener(new KeyClick());
		btnKey2.setOnClickListener(new KeyClick());
		btnKey3.setOnClickListener(new KeyClick());
		btnKey4.setOnClickListener(new KeyClick());
		btnKey5.setOnClickListener(new KeyClick());
		btnKey6.setOnClickListener(new KeyClick());
		btnKey7.setOnClickListener(new KeyClick());
		btnKey8.setOnClickListener(new KeyClick());
		btnKey9.setOnClickListener(new KeyClick());
		btnKey10.setOnClickListener(new KeyClick());

		LinearLayout llBottom = (LinearLayout) convertView
				.findViewById(R.id.llBottom);

		// Each holder setter returns the holder, which lets all fourteen views be stored in one
		// chain.
		holder.setIvArrows(ivArrows).setIvLogo(ivLogo).setLlBottom(llBottom)
				.setBtnKey1(btnKey1).setBtnKey10(btnKey10).setBtnKey2(btnKey2)
				.setBtnKey3(btnKey3).setBtnKey4(btnKey4).setBtnKey5(btnKey5)
				.setBtnKey6(btnKey6).setBtnKey7(btnKey7).setBtnKey8(btnKey8)
				.setBtnKey9(btnKey9).setTvTitle(tvTitle);

		// Without this tag the holder cast in getView would yield null and the first setText would
		// throw.
		convertView.setTag(holder);
	}

	/**
	 * Packs the keyword and the int under "overlayResId" into an Intent, sets result code 2 and
	 * closes the screen. It needs the adapter's context to be an Activity, otherwise the cast
	 * throws ClassCastException.
	 */
	private void showInMap(String searchKeyword, int callback) {
		Intent intent= new Intent();
		intent.putExtra("searchKeyword", searchKeyword);
		intent.putExtra("overlayResId", callback);
		((Activity) getContext()).setResult(2, intent);
		((Activity) getContext()).finish();
	}

	/**
	 * Uses the button's own text as the search keyword and ignores taps on empty buttons. For the
	 * text "其他", it searches the row title read from the button tag instead. So in a row titled
	 * Bank, tapping "其他" searches Bank.
	 */
	private class KeyClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Button btnKey = (Button) v;
			CharSequence key = btnKey.getText();
			if (!TextUtils.isEmpty(key)) {
				// 如果是其他，则单独调用其他的标题作为关键字
				if ("其他".equals(key)) {
					BusNearbyListViewItem item = (BusNearbyListViewItem) v
							.getTag();
					key = item.getTitle();
				}
				BusNearbyRecent recent = new BusNearbyRecent();
				recent.setPoiName(key.toString());
				//写入到缓存中
				databaseManager.addBusNearbyRecent(recent);
				// The recent entry is saved before showInMap, because showInMap finishes the
				// Activity; the 1 is stored as overlayResId.
				showInMap(key.toString(), 1);// 在地图中显示附近的poi
			}
		}
	}

	/**
	 * Holds one row's looked-up views so rebinding needs no findViewById calls; the setters return
	 * this to support the chain in initView.
	 */
	private class ViewHolder {
		private TextView tvTitle;
		private ImageView ivLogo;
		private ImageView ivArrows;
		private Button btnKey1;
		private Button btnKey2;
		private Button btnKey3;
		private Button btnKey4;
		private Button btnKey5;
		private Button btnKey6;
		private Button btnKey7;
		private Button btnKey8;
		private Button btnKey9;
		private Button btnKey10;
		private LinearLayout llBottom;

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

		public ImageView getIvArrows() {
			return ivArrows;
		}

		public ViewHolder setIvArrows(ImageView ivArrows) {
			this.ivArrows = ivArrows;
			return this;
		}

		public Button getBtnKey1() {
			return btnKey1;
		}

		public ViewHolder setBtnKey1(Button btnKey1) {
			this.btnKey1 = btnKey1;
			return this;
		}

		public Button getBtnKey2() {
			return btnKey2;
		}

		public ViewHolder setBtnKey2(Button btnKey2) {
			this.btnKey2 = btnKey2;
			return this;
		}

		public Button getBtnKey3() {
			return btnKey3;
		}

		public ViewHolder setBtnKey3(Button btnKey3) {
			this.btnKey3 = btnKey3;
			return this;
		}

		public Button getBtnKey4() {
			return btnKey4;
		}

		public ViewHolder setBtnKey4(Button btnKey4) {
			this.btnKey4 = btnKey4;
			return this;
		}

		public Button getBtnKey5() {
			return btnKey5;
		}

		public ViewHolder setBtnKey5(Button btnKey5) {
			this.btnKey5 = btnKey5;
			return this;
		}

		public Button getBtnKey6() {
			return btnKey6;
		}

		public ViewHolder setBtnKey6(Button btnKey6) {
			this.btnKey6 = btnKey6;
			return this;
		}

		public Button getBtnKey7() {
			return btnKey7;
		}

		public ViewHolder setBtnKey7(Button btnKey7) {
			this.btnKey7 = btnKey7;
			return this;
		}

		public Button getBtnKey8() {
			return btnKey8;
		}

		public ViewHolder setBtnKey8(Button btnKey8) {
			this.btnKey8 = btnKey8;
			return this;
		}

		public Button getBtnKey9() {
			return btnKey9;
		}

		public ViewHolder setBtnKey9(Button btnKey9) {
			this.btnKey9 = btnKey9;
			return this;
		}

		public Button getBtnKey10() {
			return btnKey10;
		}

		public ViewHolder setBtnKey10(Button btnKey10) {
			this.btnKey10 = btnKey10;
			return this;
		}

		public LinearLayout getLlBottom() {
			return llBottom;
		}

		public ViewHolder setLlBottom(LinearLayout llBottom) {
			this.llBottom = llBottom;
			return this;
		}
	}

}

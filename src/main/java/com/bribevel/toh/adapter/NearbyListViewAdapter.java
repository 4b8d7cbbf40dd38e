/*
 * Shows category rows, each with a title, a logo, an arrow and up to ten keyword buttons, and
 * turns a button tap into a POI search result for the hosting screen. getView fills the first six
 * buttons on every bind and the last four only when the item asks for the bottom section, putting
 * the row's item in each button's tag. KeyClick saves the chosen keyword as a recent search, in
 * the self-drive or bus table depending on GlobalData.NearName. It then returns the keyword
 * through setResult with MainController.POI_SEARCH_CODE and finishes the activity, so the context
 * passed in must be an Activity.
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

import com.bribevel.huizhou.R;
import com.bribevel.toh.common.GlobalData;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.controll.MainController;
import com.bribevel.toh.http.DatabaseManager;
import com.bribevel.toh.road.bean.BusNearbyListViewItem;
import com.bribevel.toh.road.bean.BusNearbyRecent;
import com.bribevel.toh.road.bean.SelfDNearRecent;

public class NearbyListViewAdapter extends BaseArrayAdapter<BusNearbyListViewItem> {

	/**
	 * Integer coordinates set through chainable setters; nothing in this class reads them.
	 */
	private int longitude;
	private int latitude;
	/**
	 * Created along with the adapter and shared by every KeyClick, so every recent-search write
	 * from this list goes through this one instance.
	 */
	private final DatabaseManager databaseManager = new DatabaseManager();
	/**
	 * Kept so KeyClick can cast it to Activity; a context that is not an Activity would make that
	 * cast throw on the first tap.
	 */
	private Context context;

	public NearbyListViewAdapter(Context context, int resource) {
		super(context, resource);
		this.context = context;
	}

	public int getLongitude() {
		return longitude;
	}

	public NearbyListViewAdapter setLongitude(int longitude) {
		this.longitude = longitude;
		return this;
	}

	public int getLatitude() {
		return latitude;
	}

	public NearbyListViewAdapter setLatitude(int latitude) {
		this.latitude = latitude;
		return this;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row view is inflated and wired; initView stores the holder as the view's
		// tag, and the getTag call below depends on that having happened.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.listview_bus_nearby_item, parent, false);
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

		// Tags are refreshed on every bind so that recycled buttons point at the current item,
		// which KeyClick needs when it replaces a "其他" label with the row title.
		holder.getBtnKey1().setTag(item);
		holder.getBtnKey2().setTag(item);
		holder.getBtnKey3().setTag(item);
		holder.getBtnKey4().setTag(item);
		holder.getBtnKey5().setTag(item);
		holder.getBtnKey6().setTag(item);

		// Keys 7 to 10 get text and tags only when the bottom section is shown; otherwise GONE
		// hides it and takes it out of the layout, so those buttons cannot be tapped with stale
		// data.
		if (item.isShowBottom()) {
			holder.getBtnKey7().setText(item.getKey7());
			holder.getBtnKey8().setText(item.getKey8());
			holder.getBtnKey9().setText(item.getKey9());
			holder.getBtnKey10().setText(item.getKey10());

			holder.getBtnKey7().setTag(item);
			holder.getBtnKey8().setTag(item);
			holder.getBtnKey9().setTag(item);
			holder.getBtnKey10().setTag(item);

			holder.getLlBottom().setVisibility(View.VISIBLE);
		} else {
			holder.getLlBottom().setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Looks up every child view of the row, gives each of the ten buttons its own KeyClick, and
	 * stores the filled holder as the view's tag for getView to read back.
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
		holder.setIvArrows(ivArrows).setIvLogo(ivLogo).setLlBottom(llBottom)
				.setBtnKey1(btnKey1).setBtnKey10(btnKey10).setBtnKey2(btnKey2)
				.setBtnKey3(btnKey3).setBtnKey4(btnKey4).setBtnKey5(btnKey5)
				.setBtnKey6(btnKey6).setBtnKey7(btnKey7).setBtnKey8(btnKey8)
				.setBtnKey9(btnKey9).setTvTitle(tvTitle);
		convertView.setTag(holder);
	}

	/**
	 * Holds the title, the two images, ten buttons and the bottom container of one row; setters
	 * return this so initView can fill it in a single chain.
	 */
	private class ViewHolder {
		private TextView tvTitle;
		private ImageView ivLogo, ivArrows;
		private Button btnKey1, btnKey2, btnKey3, btnKey4, btnKey5, btnKey6,
				btnKey7, btnKey8, btnKey9, btnKey10;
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

	private class KeyClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// This listener is set only on Buttons, so the cast holds; the button's label is the
			// keyword that gets searched.
			Button btnKey = (Button) v;
			CharSequence key = btnKey.getText();

			if (!TextUtils.isEmpty(key)) {
				// A button labelled "其他" searches by the row's title, read from the item in its
				// tag, instead of by its own label.
				if ("其他".equals(key)) {
					BusNearbyListViewItem item = (BusNearbyListViewItem) v
							.getTag();
					key = item.getTitle();

				}
				// NearName must be non-null, since equals is called on it; any value other than
				// "SelfDriver" saves to the bus nearby table.
				if (GlobalData.NearName.equals("SelfDriver")) {
					SelfDNearRecent recent = new SelfDNearRecent();
					recent.setPoiName(key.toString());
					databaseManager.addSelfNearRecent(recent);
				} else {
					BusNearbyRecent recent = new BusNearbyRecent();
					recent.setPoiName(key.toString());
					databaseManager.addBusNearbyRecent(recent);
				}
				// The keyword travels back under POI_SEARCH_KEY; finish closes this screen so the
				// activity that asked for a result receives it with POI_SEARCH_CODE.
				Intent intent = new Intent();
				intent.putExtra(MainController.POI_SEARCH_KEY, key);
				((Activity) context).setResult(MainController.POI_SEARCH_CODE,
						intent);
				((Activity) context).finish();
			}
		}

	}

}

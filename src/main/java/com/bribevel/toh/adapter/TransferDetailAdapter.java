/*
 * Renders the steps of one transfer plan as list rows, inflating a different layout for each step
 * type. `getView` reads the item's numeric type and sends it to a builder: start or end point, bus
 * leg, metro leg, or walking leg. Bus rows also get arrival-time state from two strings fixed at
 * construction, which decide whether the arrival-time line stays visible. Point and vehicle rows
 * attach `StreetscapeClick` listeners that open a street view at the item's coordinates.
 * `layoutInflater`, `context` and `getItem` come from `BaseArrayAdapter`.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.R;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.TransferDetailItem;
import com.bribevel.toh.widget.map.utils.SoSoStreetViewHelper;

public class TransferDetailAdapter extends BaseArrayAdapter<TransferDetailItem> {

	/**
	 * Real-time arrival message for the plan. Certain fixed messages in it hide the arrival-time
	 * line on bus rows.
	 */
	String arrivedInfo;
	/**
	 * Station name compared with each bus step's top info, to pick which bus row may show the
	 * arrival time.
	 */
	String firstStation;
	public TransferDetailAdapter(Context context, int resource,String arrivedInfo,String firstStation) {
		super(context, resource);
		//初始换乘方案时 即换乘方案中的换乘信息
		this.arrivedInfo=arrivedInfo;
		this.firstStation=firstStation;
	}

	/**
	 * Every handled type inflates a fresh row and ignores `convertView`, so rows are never
	 * recycled here.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransferDetailItem item = getItem(position);

		// Types 1 to 5 map to start point, end point, bus, metro and walk. Any other type falls to
		// `default`, which returns `convertView` as passed, possibly null.
		switch (item.getType()) {
		case 1:
			// 起点
			convertView =  initPointViews(parent, item, R.drawable.circle_start);

			break;
		case 2:
			// 终点
			convertView =  initPointViews(parent, item, R.drawable.circle_end);
			break;

		case 3:
			// 公交
			if(arrivedInfo==null){
				arrivedInfo="暂无数据";
			}
			// Null values are replaced with the "暂无数据" placeholder and kept in the fields. From
			// then on they can never match a real station, so the arrival line stays hidden.
			if(firstStation==null){
				firstStation="暂无数据";
			}
			convertView =  initVehicalViews(parent, item, R.drawable.bus_transfer1, R.drawable.bus_grey
					,arrivedInfo,firstStation);
			break;
		case 4:
			//地铁换乘方案中的路线信息
		convertView = initVehicalViews_1(parent, item, R.drawable.metro_transfer, R.drawable.metro_gray);
	             break;
		case 5:
			// 步行
			convertView = initWalkViews(parent, item);
			break;
		default:
			
				break;
		}
		return convertView;
	}

	/**
	 * 点信息 起点 终点
	 * @param parent
	 * @param item
	 * @param iconId
	 * @return
	 */
	private View initPointViews(ViewGroup parent, TransferDetailItem item, int iconId) {
		// A start or end point row: the item's text, the given circle icon, and a street-view
		// button for the item's point.
		View convertView;convertView = layoutInflater.inflate(R.layout.listview_transfer_detail_point_item, parent, false);
		TextView tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
		ImageView ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
		Button btnStreetscape = (Button) convertView.findViewById(R.id.btnStreetscape);
		tvInfo.setText(item.getInfo());
		ivIcon.setImageResource(iconId);
		btnStreetscape.setOnClickListener(new StreetscapeClick(item.getPoint()));
		return convertView;
	}

	/**
	 * 路线图标 公交 地铁 换乘路线信息
	 * @param parent
	 * @param item
	 * @param iconId 换乘方案路线图标
	 * @param vehicalId
	 * @param arrivedInfo
	 * @param strStation
	 * @return
	 */
	private View initVehicalViews(ViewGroup parent, final TransferDetailItem item, int iconId, int vehicalId,
			String arrivedInfo,String strStation 
			) {
		View convertView;convertView = layoutInflater.inflate(R.layout.listview_transfer_detail_vehical_item, parent, false);
		TextView tvTopInfo = (TextView) convertView.findViewById(R.id.tvTopInfo);
		TextView tvMiddleInfo = (TextView) convertView.findViewById(R.id.tvMiddleInfo);
		TextView tvBottomInfo = (TextView) convertView.findViewById(R.id.tvBottomInfo);
		ImageView ivTopIcon = (ImageView) convertView.findViewById(R.id.ivTopIcon);
		ImageView ivBottomIcon = (ImageView) convertView.findViewById(R.id.ivBottomIcon);
		Button btnTopStreetscape = (Button) convertView.findViewById(R.id.btnTopStreetscape);
		Button btnBottomStreetscape = (Button) convertView.findViewById(R.id.btnBottomStreetscape);
		ImageView ivVehical = (ImageView) convertView.findViewById(R.id.ivVehical);
		TextView tvTransferLineArrivdeTime=(TextView) convertView.findViewById(R.id.tvTransferLineArrivdeTime_1);
		// Selecting the view lets it run a marquee if its layout enables one.
		tvTransferLineArrivdeTime.setSelected(true);
		
		//设置换乘路线到达时间
		if(!"暂无实时公交数据，敬请期待".equals(arrivedInfo)
				&&item.getTopInfo().equals(strStation)&&!"暂无数据".equals(strStation)){ 
			// Reached only for the bus row whose top info equals `firstStation`, when real-time
			// data exists and the station is not the placeholder. Here the line is still hidden if
			// the message reports a line mismatch or a station-name mismatch.
			if(arrivedInfo.equals("换乘线路和电子站牌线路不匹配")||"换乘站名与电子站牌站名不匹配".equals(arrivedInfo)){
				tvTransferLineArrivdeTime.setVisibility(View.GONE);
				tvTransferLineArrivdeTime.setText("");
			}
		}else{
			// All other bus rows hide the arrival line. For example, with `firstStation` "A", a
			// step whose top info is "B" lands here.
			tvTransferLineArrivdeTime.setVisibility(View.GONE);
		}
		ivVehical.setImageResource(vehicalId);
		tvTopInfo.setText(item.getTopInfo());
		tvMiddleInfo.setText(item.getMiddleInfo());
		tvBottomInfo.setText(item.getBottomInfo());
		ivTopIcon.setImageResource(iconId);
		ivBottomIcon.setImageResource(iconId);
		// Top and bottom buttons each open a street view at their own end of the leg, so both
		// points must be non-null before a click.
		btnTopStreetscape.setOnClickListener(new StreetscapeClick(item.getTopPoint()));
		btnBottomStreetscape.setOnClickListener(new StreetscapeClick(item.getBottomPoint()));
		return convertView;
	}
	/**
	 * 地铁信息
	 * @param parent
	 * @param item
	 * @param iconId
	 * @param vehicalId
	 * @return
	 */
	private View initVehicalViews_1(ViewGroup parent, final TransferDetailItem item,int iconId,int vehicalId) {
		// The same vehicle layout as bus rows, minus the arrival-time logic. Its arrival line
		// keeps whatever visibility the layout declares.
		View convertView;
		convertView = layoutInflater.inflate(R.layout.listview_transfer_detail_vehical_item, parent, false);
		TextView tvTopInfo = (TextView) convertView.findViewById(R.id.tvTopInfo);
		TextView tvMiddleInfo = (TextView) convertView.findViewById(R.id.tvMiddleInfo);
		TextView tvBottomInfo = (TextView) convertView.findViewById(R.id.tvBottomInfo);
		ImageView ivTopIcon = (ImageView) convertView.findViewById(R.id.ivTopIcon);
		ImageView ivBottomIcon = (ImageView) convertView.findViewById(R.id.ivBottomIcon);
		Button btnTopStreetscape = (Button) convertView.findViewById(R.id.btnTopStreetscape);
		Button btnBottomStreetscape = (Button) convertView.findViewById(R.id.btnBottomStreetscape);
		ImageView ivVehical = (ImageView) convertView.findViewById(R.id.ivVehical);
		ivVehical.setImageResource(vehicalId);
		tvTopInfo.setText(item.getTopInfo());
		tvMiddleInfo.setText(item.getMiddleInfo());
		tvBottomInfo.setText(item.getBottomInfo());
		ivTopIcon.setImageResource(iconId);
		ivBottomIcon.setImageResource(iconId);
		btnTopStreetscape.setOnClickListener(new StreetscapeClick(item.getTopPoint()));
		btnBottomStreetscape.setOnClickListener(new StreetscapeClick(item.getBottomPoint()));
		return convertView;
	}

	/**
	 * 路线信息----步行
	 * @param parent
	 * @param item
	 * @return
	 */
	private View initWalkViews(ViewGroup parent, TransferDetailItem item) {
		// A walking row shows only the item's text, with no icon or street-view button.
		View convertView;
		convertView = layoutInflater.inflate(R.layout.listview_transfer_detail_walk_item, parent, false);
		TextView tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
		tvInfo.setText(item.getInfo());
		return convertView;
	}
	/**
	 * 街景
	 *
	 */
	private class StreetscapeClick implements View.OnClickListener{
		
		/**
		 * Captured when the row is built. A click reads the coordinates from it, so a null point
		 * fails only when the button is pressed.
		 */
		private final LatLng point;

		public StreetscapeClick(LatLng point) {
			this.point = point;
		}

		@Override
		public void onClick(View v) {
			double longitude =point.longitude;
			double latitude = point.latitude;
			// The helper takes longitude before latitude, the reverse of `LatLng`'s usual order.
			SoSoStreetViewHelper.show(context, longitude, latitude);
		}
		
	}

}

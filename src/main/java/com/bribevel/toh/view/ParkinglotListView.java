/*
 * Draws parking lots as markers on a Baidu map and shows a lot's name, address and distance in an
 * info panel when its marker is tapped. showParkinglotList stores the list, zooms to level 18 and
 * calls initOverlay, which attaches each ParkingLot to its marker in a Bundle under "PARKINGLOT".
 * The click listener reads the lot back from that Bundle and records it in SELECTED_PARKINGLOT.
 * The detail button then opens ParklotDetailActivity for a result.
 */
package com.bribevel.toh.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.bribevel.huizhou.R;
import com.bribevel.toh.ParklotDetailActivity;
import com.bribevel.toh.controll.MainController;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.search.model.ParkingLot;
import com.bribevel.toh.widget.map.utils.LonLat;

import java.util.List;

public class ParkinglotListView {

	/**
	 * Static, so the last tapped lot is shared by all instances and stays set until another marker
	 * is tapped.
	 */
	public static ParkingLot SELECTED_PARKINGLOT = null;

	private Context mContext;
	private MapView mMapView;
	private BaiduMap mBaiduMap;

	BitmapDescriptor parklotIcon = BitmapDescriptorFactory.fromResource(R.drawable.parkinglot);

	private List<ParkingLot> parkinglotList;
	private Marker mMarker;

	private LinearLayout llyParkinglotInfo;
	private TextView txtParkinglotName;
	private TextView txtParkinglotAddress;
	private TextView txtDistance;
	private Button btnParklotDetail;

	public ParkinglotListView(Context context, SMapView pMapView) {
		mContext = context;

		mMapView = pMapView.mMapView;
		mBaiduMap = mMapView.getMap();

		// The context must be an Activity whose current layout contains these views, because the
		// casts and findViewById calls depend on it.
		llyParkinglotInfo = (LinearLayout) ((Activity) mContext).findViewById(R.id.llyMainInfo);
		txtParkinglotName = (TextView) ((Activity) mContext).findViewById(R.id.txtMainName);
		txtParkinglotAddress = (TextView) ((Activity) mContext).findViewById(R.id.txtMainAddress);
		txtDistance = (TextView) ((Activity) mContext).findViewById(R.id.txtDistance);
		btnParklotDetail = (Button) ((Activity) mContext).findViewById(R.id.btnParklotDetail);
		btnParklotDetail.setText("详情");
		btnParklotDetail.setOnClickListener(doShowParklotDetail);
	}

	public void showParkinglotList(List<ParkingLot> list) {

		// 对要显示的地图项进行设置
		parkinglotList = list;

		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
		mBaiduMap.setMapStatus(msu);
		// 展示数据
		initOverlay();
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				llyParkinglotInfo.setVisibility(View.VISIBLE);
				llyParkinglotInfo.bringToFront();
				ParkingLot parkinglot = (ParkingLot) marker.getExtraInfo().getSerializable("PARKINGLOT");
				PoiInfo poiInfo = parkinglot.getPoiInfo();
				txtParkinglotName.setText(poiInfo.name);
				txtParkinglotName.setTag(poiInfo.location);
				txtParkinglotAddress.setText(poiInfo.address);
				// The value from LonLat.getDistance is multiplied by 1000 and truncated to int, so
				// 0.2345 shows as 234. MyLocationController.MY_LOCATION must already hold a
				// location here.
				txtDistance.setText(String.format("距您%s米",
						(int) (LonLat.getDistance(MyLocationController.MY_LOCATION.longitude,
								MyLocationController.MY_LOCATION.latitude, poiInfo.location.longitude,
								poiInfo.location.latitude) * 1000)));
				SELECTED_PARKINGLOT = parkinglot;
				return true;
			}
		});
	}

	/**
	 * 给地图添加停车场Marker
	 * <p>
	 */
	public void initOverlay() {

		// clear removes every overlay on this map, not only the markers added here. parkinglotList
		// must have been set by showParkinglotList before this runs.
		mBaiduMap.clear();

		for (ParkingLot plot : parkinglotList) {
			LatLng llA = plot.getPoiInfo().location;

			OverlayOptions ooA = new MarkerOptions().position(llA).icon(parklotIcon).zIndex(9).draggable(true);
			// mMarker ends up holding only the last marker added, while every marker carries its
			// own lot in its Bundle.
			mMarker = (Marker) (mBaiduMap.addOverlay(ooA));
			Bundle bundle = new Bundle();
			bundle.putSerializable("PARKINGLOT", plot);
			mMarker.setExtraInfo(bundle);

			// The drag listener is map-wide, so each pass replaces the previous one, and its
			// handlers do nothing.
			mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
				@Override
				public void onMarkerDrag(Marker marker) {
					// 拖动marker时
				}

				@Override
				public void onMarkerDragEnd(Marker marker) {

				}

				@Override
				public void onMarkerDragStart(Marker marker) {

				}
			});

		}
	}

	/**
	 * 清除所有Overlay
	 *
	 * @param view
	 */
	public void clearOverlay(View view) {
		mBaiduMap.clear();
	}

	/**
	 * 重新添加Overlay
	 *
	 * @param view
	 */
	public void resetOverlay(View view) {
		clearOverlay(null);
		initOverlay();
		// INVISIBLE keeps the panel's layout space while hiding the previously shown lot.
		llyParkinglotInfo.setVisibility(View.INVISIBLE);
	}

	// 显示停车场详细信息
	private View.OnClickListener doShowParklotDetail = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent((Activity) mContext, ParklotDetailActivity.class);
			((Activity) mContext).startActivityForResult(intent, MainController.POI_SEARCH_CODE);
		}
	};

	protected void onPause() {
		mMapView.onPause();
	}

	protected void onResume() {
		mMapView.onResume();
	}

	protected void onDestroy() {
		mMapView.onDestroy();
		// The shared icon is recycled here, so initOverlay must not run after onDestroy.
		parklotIcon.recycle();
	}

}

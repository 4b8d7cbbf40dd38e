/*
 * Drives POI search on a map screen. poiListener sends each result either into the suggestion list
 * or onto the map as markers, depending on the static poiType. Choosing a list row, or tapping a
 * marker's info window, fills the bottom info panel through setData. Markers carry the POI name in
 * their extra Bundle, and that name is the only link from a tapped marker back to its PoiInfo in
 * lInfos. The context must be an Activity, because views are looked up on it throughout.
 */
package com.bribevel.toh.listener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bribevel.huizhou.R;
import com.bribevel.toh.adapter.BusPoiSearchAdapter;
import com.bribevel.toh.base.util.SystemUtil;
import com.bribevel.toh.widget.map.SMapUtils;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.utils.BaiduStreetViewHelper;
import com.bribevel.toh.widget.map.utils.LonLat;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchResultListener {
	
	public static final int LISTVIEWPOISEARCH=1;
	public static final int NEARPOISEARCH=0;
	/**
	 * Static mode switch shared by every instance: LISTVIEWPOISEARCH fills the suggestion list and
	 * NEARPOISEARCH draws markers. It starts in list mode.
	 */
	public static  int poiType = LISTVIEWPOISEARCH;
	
	private Context mContext;
	protected SMapView mMapView;
	private Marker mMarker;
	private InfoWindow mInfoWindow;
	private BaiduMap mBaiduMap;
	private PoiResult poiResult;
	private TextView txtParkinglotName;
	private EditText txtInfo;
	private  ListView lvPoiSearch;
	BusPoiSearchAdapter poiSearchAdapter;
	public OnGetGeoCoderResultListener onGetGeoCoderResultListener;
	/**
	 * All three callbacks have empty bodies, so map movement triggers no work here.
	 */
	BaiduMap.OnMapStatusChangeListener onMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
		/**
		 * 地图状态变化开始时的回调函数
		 */
		@Override
		public void onMapStatusChangeStart(MapStatus arg0) {
		}

		@Override
		public void onMapStatusChangeFinish(MapStatus arg0) {
			// 地图状态变化结束时的回调函数
		}

		/**
		 * 地图状态变化中时的回调函数
		 */
		@Override
		public void onMapStatusChange(MapStatus arg0) {
		}
	};

	/**
	 * Binds the marker-click and map-status listeners to the view's map. It then finds the name
	 * label, search box and result list on the Activity and gives the list a new adapter. Casting
	 * mContext throws ClassCastException for a non-Activity context, and findViewById returns null
	 * for ids absent from the current layout.
	 */
	public PoiSearchResultListener(Context pContext, SMapView pMapView,
			PoiSearch pPoiSearch) {
		this.mContext = pContext;
		this.mMapView = pMapView;
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setOnMarkerClickListener(markClick);
		mBaiduMap.setOnMapStatusChangeListener(onMapStatusChangeListener);
		
		txtParkinglotName = (TextView) ((Activity) mContext).findViewById(R.id.txtMainName);
		txtInfo = (EditText) ((Activity) mContext).findViewById(R.id.txtInfo);
		lvPoiSearch=(ListView)((Activity) mContext).findViewById(R.id.lvPoiSearch);
		poiSearchAdapter = new BusPoiSearchAdapter(mContext,-1);
		lvPoiSearch.setAdapter(poiSearchAdapter);
		lvPoiSearch.setOnItemClickListener(onItemClickListener);
		

	}
	/**
	 * Entry last passed to setData; the street-view button reads it when clicked.
	 */
	PoiInfo poiInfo;
	/**
	 * All POIs of the latest non-null result in either mode, searched by name when an info window
	 * is tapped.
	 */
	public List<PoiInfo> lInfos;
	public OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
		public void onGetPoiResult(PoiResult result) {
			if (result != null) {
				lInfos = result.getAllPoi();
				// In list mode an empty result leaves the previous rows in place, but poiResult is
				// still replaced whenever the list is non-null; near mode leaves poiResult alone.
				if (poiType == LISTVIEWPOISEARCH) {
					if (lInfos != null) {
						if (lInfos.size() != 0) {
							poiSearchAdapter.clear();
							poiSearchAdapter.addAll(lInfos);
						}
						poiResult = result;
					}
				} else if (poiType == NEARPOISEARCH) {
					initOverlay(result);
				}

			}

		}

		@Override
		public void onGetPoiDetailResult(PoiDetailResult arg0) {
		}
	};
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> paramAdapterView,
				View paramView, int paramInt, long paramLong) {
			// Shows only the chosen POI as a marker and fills the info panel, then copies its name
			// into the search box, hides the list and closes the keyboard.
			addOverlay((PoiInfo) poiSearchAdapter.getItem(paramInt));
			txtInfo.setText(poiSearchAdapter.getItem(paramInt).name);
			lvPoiSearch.setVisibility(View.GONE);
			SystemUtil.closeSoftKeyboard(mContext, txtInfo);
		}
	};

	/**
	 * 泡泡
	 */
	public BaiduMap.OnMarkerClickListener markClick = new BaiduMap.OnMarkerClickListener() {
		public boolean onMarkerClick(Marker marker) {

			// The Bundle holds the POI name that initOverlay or addOverlay stored under POIINFO.
			String poiinfo = (String) marker.getExtraInfo().getSerializable(
					"POIINFO");
			if (poiinfo != null) {

				View popStationView = LayoutInflater.from(mContext).inflate(
						R.layout.view_pop_poi, null);
				TextView tvName = (TextView) popStationView
						.findViewById(R.id.tvPoiInfo);
				tvName.setText(poiinfo);

				RelativeLayout layout = new RelativeLayout(mContext);// 创建一个RelativeLayout的布局
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						120, 60);
				layout.setLayoutParams(lp);
				layout.addView(popStationView);// 把弹出视图添加进布局

				LatLng ll = marker.getPosition();
				// Projects the marker to screen coordinates and moves the point 30 pixels up and 5
				// pixels right before converting back, so the window sits just above the marker.
				// For example, screen point (400, 600) becomes (405, 570).
				Point p = mBaiduMap.getProjection().toScreenLocation(ll);
				p.y -= 30;
				p.x += 5;
				LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);
				
				
				// 监听弹出框
				InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
					public void onInfoWindowClick() {
						// Matches by name against lInfos. Every POI sharing the name gets setData
						// in turn, so the panel shows the last match in list order; no match
						// leaves the panel unchanged.
						if (lInfos != null && lInfos.size() > 0) {
							for (int i = 0; i < lInfos.size(); i++) {
								PoiInfo pInfo = lInfos.get(i);
								if (poiinfo.equals(pInfo.name)) {
									setData(pInfo);
								}
							}
						}

						mBaiduMap.hideInfoWindow();
					}
				};
				// 创建InfoWindow
				mInfoWindow = new InfoWindow(layout, llInfo, listener);
				mBaiduMap.showInfoWindow(mInfoWindow);// 显示此infowindow
			}

			return false;
		}
	};



@SuppressLint("HandlerLeak")
private Handler handler = new Handler() {
	public void handleMessage(Message msg) {
		// Messages with this code clear the map and redraw markers from the stored list-mode
		// result. A null poiResult ends in the not-found toast.
		if (msg.what == 0x125) {
			mBaiduMap.clear();
			initOverlay(poiResult);
		}

	};
};
/**
 * After clearing the map and reattaching the marker listener, draws one marker per POI. It then
 * sets the zoom from all POIs and animates to the first one. mMarker ends up holding only the last
 * marker added.
 */
private void initOverlay(PoiResult result) {
		// 初始化图标资源，执行添加marker操作

		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(mContext, "未搜索到相关信息!", Toast.LENGTH_LONG).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			mBaiduMap.clear();
			mBaiduMap.setOnMarkerClickListener(markClick);
			// 创建MarkerOptions对象

			for (PoiInfo poi : result.getAllPoi()) {

				OverlayOptions ooC = new MarkerOptions()
						.position(poi.location)
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.carshareoverlay))
						.perspective(false).anchor(0.5f, 0.5f).zIndex(7);

				mMarker = (Marker) (mMapView.getMap().addOverlay(ooC));

				Bundle bundle = new Bundle();
				// The name is the key that the marker click and the info window use to find this
				// POI again.
				bundle.putSerializable("POIINFO", poi.name);
				
				mMarker.setExtraInfo(bundle);
			}
			 
			 
			
			SMapUtils.setMapLevel(mMapView, result.getAllPoi()); 
			MapStatusUpdate u = MapStatusUpdateFactory
					.newLatLng(result.getAllPoi().get(0).location);
			mBaiduMap.animateMapStatus(u);
		}
	}

/**
 * Single-POI counterpart of initOverlay: it clears the map, adds one marker tagged with the POI's
 * name, fills the panel and centers on the point. The POI is wrapped in a one-element list so it
 * can be passed to setMapLevel.
 */
private void addOverlay(PoiInfo poi){
	mBaiduMap.clear();
	PoiInfo oi = poi;
	OverlayOptions ooC = new MarkerOptions().position(poi.location)
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.carshareoverlay)).perspective(false).anchor(0.5f, 0.5f).zIndex(7);

	mMarker = (Marker) (mMapView.getMap().addOverlay(ooC));

	Bundle bundle = new Bundle();
	bundle.putSerializable("POIINFO", oi.name);
	mMarker.setExtraInfo(bundle);
	setData(poi);
	List<PoiInfo>pList=new ArrayList<>();
	pList.add(poi);
	
	SMapUtils.setMapLevel(mMapView, pList); 
	LatLng latLng = new LatLng(poi.location.latitude, poi.location.longitude);
	MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
			.newLatLng(latLng);
	mBaiduMap.animateMapStatus(mapStatusUpdate);
}

/**
 * Remembers the POI and reveals the info panel with its name, address and distance. It also stores
 * the POI's LatLng as the tag of the name label.
 */
public void setData(PoiInfo poiInfo) {
	this.poiInfo = poiInfo;
	((Activity) mContext).findViewById(R.id.llyMainInfo).setVisibility(View.VISIBLE);
	((TextView) (((Activity) mContext).findViewById(R.id.txtMainName)))
			.setText(this.poiInfo.name);
	txtParkinglotName.setTag(this.poiInfo.location);

	((TextView) (((Activity) mContext).findViewById(R.id.txtMainAddress)))
			.setText(this.poiInfo.address);
	((TextView) (((Activity) mContext).findViewById(R.id.txtDistance)))
			.setText(String.format(
					"距您%s米",
					(int) (1000 * LonLat.getDistance(MyLocationController.MY_LOCATION.longitude,
									MyLocationController.MY_LOCATION.latitude,
									this.poiInfo.location.longitude, this.poiInfo.location.latitude))));

	Button btnParklotDetail = (Button) ((Activity) mContext)
			.findViewById(R.id.btnParklotDetail);
	btnParklotDetail.setText("街景");
	// Each call replaces the click listener. Because the listener reads poiInfo at click time, the
	// button opens street view for the latest POI passed to setData.
	btnParklotDetail.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			double lat = PoiSearchResultListener.this.poiInfo.location.latitude;
			double lon = PoiSearchResultListener.this.poiInfo.location.longitude;

			BaiduStreetViewHelper
					.show(mContext,lon, lat);
			
		}
	});

}


}

/*
 * Starts parking and nearby-place searches for the map. init runs a Baidu nearby search around
 * MyLocationController.MY_LOCATION for the keyword in R.string.depot within 2000 metres, and hands
 * the results to ParkinglotSearchResultListener together with the map. searchParklotNearby
 * searches around the parking lot selected in ParkinglotListView instead, with 20 results per
 * page. getParkinglotFromService fetches parking data over HTTP through CommonHttpAsyncTask and
 * ParkListDataNotify. Each search creates a fresh PoiSearch that replaces mPoiSearch, and init and
 * getParkinglotFromService need the map-taking constructor because they pass mMapView on.
 */
package com.bribevel.toh.controll;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bribevel.huizhou.R;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.base.util.CommonHttpAsyncTask;
import com.bribevel.toh.http.ParkListDataNotify;
import com.bribevel.toh.listener.ParkinglotSearchResultListener;
import com.bribevel.toh.listener.ParklotNearbyPoiSearchResultListener;
import com.bribevel.toh.view.ParkinglotListView;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.controller.MyLocationController;

/**
 * 画停车场覆盖物控制器
 * 
 */
public class ParkOverlayController extends BaseController {
	private PoiSearch mPoiSearch;
	private SMapView mMapView;

	/**
	 * @param pContent
	 *            上下文活动
	 */
	public ParkOverlayController(Context pContent) {
		super(pContent);
	}

	/**
	 * @param context
	 *            上下文活动
	 * @param pMapView
	 *            地图控件
	 */
	public ParkOverlayController(Context context, SMapView pMapView) {
		super(context);
		mMapView = pMapView;
	}

	/** 初始化接口函数，统一调用 */
	@Override
	public void init() {
		// Without a location fix no search runs, and the user is asked to locate first.
		if (MyLocationController.MY_LOCATION != null) {
			mPoiSearch = PoiSearch.newInstance();
			ParkinglotSearchResultListener poiSearchResultListener = new ParkinglotSearchResultListener(activity, mMapView, mPoiSearch);
			mPoiSearch.setOnGetPoiSearchResultListener(poiSearchResultListener.poiListener);
			String parkinglot = activity.getResources().getString(R.string.depot);
			mPoiSearch.searchNearby(new PoiNearbySearchOption().location(MyLocationController.MY_LOCATION).keyword(parkinglot).radius(2000));
		} else {
			Toast.makeText(activity, "无定位信息,请先点击定位按钮,尝试定位!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 请求停车场数据，并处理停车场数据 显示停车场信息列表和停车场覆盖物
	 */
	public void getParkinglotFromService() {

		ParkListDataNotify notify = new ParkListDataNotify(activity, mMapView);
		CommonHttpAsyncTask task = new CommonHttpAsyncTask(activity, notify, "正在查询附近停车场，请稍候...");
		task.execute("http://traffic.example/api/v1/ITAMS/servlet/MediaClassServlet;jsessionid=%s?");
	}

	/**
	 * 以选中的停车场为中心，按关键字搜索附近的poi
	 */
	public void searchParklotNearby(String keyword) {
		// Without a selected parking lot there is no centre to search around, so only a toast is
		// shown.
		if (ParkinglotListView.SELECTED_PARKINGLOT != null) {
			mPoiSearch = PoiSearch.newInstance();
			ParklotNearbyPoiSearchResultListener poiSearchResultListener = new ParklotNearbyPoiSearchResultListener(activity, mPoiSearch);
			mPoiSearch.setOnGetPoiSearchResultListener(poiSearchResultListener.poiListener);
			mPoiSearch.searchNearby(new PoiNearbySearchOption()
											.location(((PoiInfo) ParkinglotListView.SELECTED_PARKINGLOT.getPoiInfo()).location)
											.keyword(keyword)
											.pageCapacity(20)
									);
		} else {
			Toast.makeText(activity, "无停车场位置信息,请先点击定位按钮,尝试定位!", Toast.LENGTH_SHORT).show();
		}
	}
}

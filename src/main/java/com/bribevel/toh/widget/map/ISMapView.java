package com.bribevel.toh.widget.map;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 标准mapview接口
 * 
 */
public interface ISMapView {

	/**
	 * 通过坐标点设置中心
	 * @param lat
	 * @param lng
	 */
	public void setCenter(double lat,double lng);

	/**
	 * 对应于Activity的onPause()
	 */
	void onPause();

	/**
	 * 对应于Activity的onResume()
	 */
	void onResume();

	/**
	 * 设置当前点为定位
	 * @param status
	 *  true开启定位
	 */
	void setMyLocation(boolean status);

	/**
	 * 是否开启交通地图
	 * @param status
	 *  true开启
	 */
	void setTrafficEnabled(boolean status);

	/**
	 * 对应于Activity的onDestroy()
	 */
	void onDestroy();
	
	/**
	 * Returns the BaiduMap that callers use to animate status or toggle layers directly; SMapView
	 * returns the instance cached at construction.
	 */
	public BaiduMap getMap();

}

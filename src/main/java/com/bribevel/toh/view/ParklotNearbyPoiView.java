/*
 * Fills the nearby-parking ListView from a list of Baidu PoiInfo results. getData flattens each
 * PoiInfo into a map for the adapter to read. showParklotPoiList binds a new adapter to the list
 * view, which it looks up in the Activity layout on every call.
 */
package com.bribevel.toh.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bribevel.huizhou.R;
import com.bribevel.toh.adapter.ParklotNearbyPoiListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParklotNearbyPoiView {
	
	private Context mContext;
	private List<Map<String, Object>> mData;
	
	private ListView lvParklotNearby;
	
	public ParklotNearbyPoiView(Context context) {
		this.mContext = context;
	}

	/**
	 * 展示附近停车场列表
	 *
	 * @param list
	 */
	public void showParklotPoiList(List<PoiInfo> list) {
		
		mData = getData(list);

		ParklotNearbyPoiListViewAdapter adapter = new ParklotNearbyPoiListViewAdapter(mContext, mData);
		lvParklotNearby = (ListView) ((Activity) mContext).findViewById(R.id.lvParklotNearby);
		lvParklotNearby.setAdapter(adapter);

	}
	
	/**
	 * 生成适配器使用的数据
	 * @param poiInfos
	 */
	private List<Map<String, Object>> getData(List<PoiInfo> poiInfos) {
		
		List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
    	
    	for (PoiInfo poi : poiInfos) {
    		Map<String, Object> map = new HashMap<String, Object>();
    		map.put("name", poi.name);
    		// The "distance" key holds the POI's LatLng location, not a computed number, and the
    		// adapter receives it as an Object.
    		map.put("distance", poi.location);
    		map.put("address", poi.address);
    		map.put("phone", poi.phoneNum);
    		list.add(map);
		}
    	
    	return list;
	}

}

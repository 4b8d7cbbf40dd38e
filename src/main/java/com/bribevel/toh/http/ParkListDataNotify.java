/*
 * Turns a JSON reply holding a rows array into a list of ParkingLot objects and shows it in a
 * ParkinglotListView bound to the map view given at construction. Every row is checked for seven
 * fields first. A missing field or a parse error logs the failure and shows nothing.
 */
package com.bribevel.toh.http;

import android.content.Context;
import android.util.Log;

import com.bribevel.toh.base.service.BaseDataNotify;
import com.bribevel.toh.view.ParkinglotListView;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.search.model.ParkingLot;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 停车场列表
 */
public class ParkListDataNotify extends BaseDataNotify {

	
	/**
	 * 用于测试的JSON串
	 */
	private String JSON_TEST = "{\"code\":null,\"opositive\":-40,\"positive\":0,\"results\":\"success\",\"rows\":[{\"STNAME\":\"测试用户\",\"RECORDNAME\":\"测试用户\",\"TITLE\":\"检举违纪\",\"SUM\":-10,\"REASON\":\"不服从教工管理\",\"RECORDTIME\":\"2011-09-22 20:56:48\",\"RECORDTYPE\":\"非课堂登记\",\"RN\":1},{\"STNAME\":\"测试用户\",\"RECORDNAME\":\"测试用户\",\"TITLE\":\"不服从教工管理\",\"SUM\":-10,\"REASON\":\"不服从教工管理\",\"RECORDTIME\":\"2011-09-22 20:56:48\",\"RECORDTYPE\":\"纪律\",\"RN\":2},{\"STNAME\":\"测试用户\",\"RECORDNAME\":\"测试用户\",\"TITLE\":\"好人好事\",\"SUM\":-10,\"REASON\":\"不服从教工管理\",\"RECORDTIME\":\"2011-09-22 20:56:48\",\"RECORDTYPE\":\"非课堂登记\",\"RN\":3},{\"STNAME\":\"测试用户\",\"RECORDNAME\":\"测试用户\",\"TITLE\":\"合理化建议\",\"SUM\":-10,\"REASON\":\"不服从教工管理\",\"RECORDTIME\":\"2011-09-22 20:56:48\",\"RECORDTYPE\":\"非课堂登记\",\"RN\":4}],\"success\":true,\"total\":4}";
	
	private SMapView mMapView;
	
	public ParkListDataNotify(Context context) {
		super(context);
	}
	
	public ParkListDataNotify(Context context, SMapView pMapView) {
		super(context);
		this.mMapView = pMapView;
	}

	@Override
	public void notifyDataChange(String data) {
		// When the base-class NO_DATE marker ends with the received text, the embedded sample JSON
		// is parsed instead.
		if (NO_DATE.endsWith(data)) {
			data = JSON_TEST;
		}
		
		final List<ParkingLot> list = new ArrayList<ParkingLot>();

		try {
			final JSONObject json = new JSONObject(data);
			final JSONArray array = json.getJSONArray("rows");

			// One ParkingLot, made with its no-argument constructor, is added per row, so the four
			// sample rows give a four-item list.
			for (int i = 0; i < array.length(); i++) {
				final JSONObject obj = (JSONObject) array.get(i);
				// 校验各字段存在，缺失时抛出异常
				obj.getString("STNAME");
				obj.getString("RECORDNAME");
				obj.getString("TITLE");
				obj.getString("SUM");
				obj.getString("REASON");
				obj.getString("RECORDTIME");
				obj.getString("RECORDTYPE");
				
				final ParkingLot parkinglot = new ParkingLot();
				
				list.add(parkinglot);
			}
		} catch (Exception e) {
			// After a failure the error is logged and no list is shown.
			Log.e("ParkListDataNotify", "Failed to parse parking lot list", e);
			return;
		}
		
		// The view is built only after every row has passed, so a partly parsed list is never
		// shown. With the single-argument constructor, mMapView is still null here.
		final ParkinglotListView view = new ParkinglotListView(context, mMapView);
		view.showParkinglotList(list);
	}
}

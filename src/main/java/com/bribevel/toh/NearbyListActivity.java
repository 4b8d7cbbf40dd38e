/*
 * Runs a nearby search for a keyword around a point and lists the results. init reads the keyword
 * and coordinates from the launching intent, falling back to the stored current location, then
 * starts one request through HttpManager. On success the listener turns each result map into a
 * list item, replaces the adapter contents and saves the keyword as a recent search; on failure it
 * shows a toast for two known error codes.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.adapter.NearbyListAdapter;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.bean.BusNearbyRecent;
import com.bribevel.toh.bean.NearbyListItem;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.http.HttpManager;
import com.bribevel.toh.util.GlobalData;
import com.bribevel.toh.util.ParserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;

/**
 * 附近的公交搜索结果
 */
public class NearbyListActivity extends Activity {
	/**
	 * Intent extra keys; the coordinates travel as ints holding degrees times one million.
	 */
	public static final String KEYWORD = "keyword"; // 关键字的key
	public static final String LONGITUDE = "longitude"; // 经度的key
	public static final String LATITUDE = "latitude"; //纬度的key
	
	private final int SEARCH_DISTANCE = 5000; // 搜索范围
	
	private String keyword; //关键字
	private int latitude; 	// 纬度
	private int longitude;	// 经度
	private String type;
	private HttpManager http; // 请求类

	private NearbyListAdapter nearbyListAdapter;  // 附近搜索适配器

	protected ListView lvNearby;
	private ImageButton ibBack;
	DatabaseManager dbmManager = new DatabaseManager();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_list);
		init();
	}

	@AfterViews
	protected void init() {
		http = new HttpManager(this);
		/* 返回按钮 */
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		lvNearby = (ListView) findViewById(R.id.lvNearby);
		nearbyListAdapter = new NearbyListAdapter(this, -1);
		lvNearby.setAdapter(nearbyListAdapter);

		Intent intent = getIntent();
		LatLng latLng = GlobalData.myLocation;

		keyword = intent.getStringExtra(KEYWORD);
		// The fallback scales the stored location by 1E6 and truncates, e.g. 116.4041275 becomes
		// 116404127; at this scale 180 degrees is 180000000, well inside int range.
		longitude = intent.getIntExtra(LONGITUDE, (int) (latLng.longitude * 1E6));
		latitude = intent.getIntExtra(LATITUDE, (int) (latLng.latitude * 1E6));
		type = intent.getStringExtra("type");

		searchNearby(keyword);
	}

	@Override
	protected void onPause() {
		// Pending requests are cancelled on pause, and resuming does not search again because the
		// search runs only from init.
		http.cancelAll();
		super.onPause();
	}

	/** 调用方法进行搜索 */
	private void searchNearby(String keyword) {
		http.searchNearbyService(keyword, longitude, latitude, SEARCH_DISTANCE, new PoiResultListener());
	}
	
	// 搜索数据成功或失败的回调类
	private class PoiResultListener implements DataListener<List<Map<String, String>>> {
		@Override
		public void onSuccess(List<Map<String, String>> list) {
			ArrayList<NearbyListItem> items = new ArrayList<NearbyListItem>();
			// Each map needs numeric "lon", "lat" and "dis" strings; the parse calls throw on a
			// missing or malformed value.
			for (Map<String, String> map : list) {
				String poiName = map.get("poiname");
				String poiLon = map.get("lon");
				String poiLat = map.get("lat");
				String poiTel = map.get("tel");
				String poiDis = map.get("dis");
				String poiAddr = map.get("addr");

				// Scaling by 1E6 and casting to int truncates to six decimals, e.g. "121.4737019"
				// gives 121473701 and then the point 121.473701.
				int lon = (int) (1E6 * Double.parseDouble(poiLon));
				int lat = (int) (1E6 * Double.parseDouble(poiLat));

				LatLng point = new LatLng(lat / 1E6, lon / 1E6);

				NearbyListItem nearbyListItem = new NearbyListItem();
				nearbyListItem.setName(poiName)
					.setDistance(ParserUtil.parseDistance(Integer.parseInt(poiDis)))
					.setPhone(poiTel)
					.setAddress("地址 : " + poiAddr)
					.setPoint(point);
				items.add(nearbyListItem);
			}

			// Replaces earlier rows, so only the latest result set is shown.
			nearbyListAdapter.clear();
			nearbyListAdapter.addAll(items);
			BusNearbyRecent record = new BusNearbyRecent();
			// The keyword is stored as a recent entry after every successful search, repeats
			// included.
			record.setPoiName(keyword);
			dbmManager.addBusNearbyRecent(record);
		}

		@SuppressLint("ShowToast")
		@Override
		public void onFailure(Throwable throwable, int errorNo, String description) {
			// Any other error code shows nothing.
			if (errorNo == HttpManager.NETWORK_ERROR) { // 网络错误
				Toast.makeText(getApplicationContext(), R.string.your_network_error, Toast.LENGTH_LONG).show();
			} else if (errorNo == HttpManager.NO_INFO) { // 无搜索结果
				Toast.makeText(getApplicationContext(), R.string.no_search_result, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

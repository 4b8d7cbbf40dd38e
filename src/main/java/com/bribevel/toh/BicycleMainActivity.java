/*
 * Reuses the HmtMainActivity map screen for public bicycle rental stations. The search hooks fetch
 * stations through PoiSearch, and markers are labelled with available bikes. Tapping a marker
 * fills both a popup and a bottom panel. Every search reply passes through keep, which records
 * each station by poiname before handing the list on. The marker click handler later reads
 * capacity and availBike from that record. init creates bicycleSearch before super.init and
 * rewires the function list so entries 1 and 2 open this screen's own pages.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.base.app.WebContextActivity;
import com.bribevel.toh.base.common.ServiceURL;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.hmt.util.BicycleGlobalData;
import com.bribevel.toh.http.PoiSearch;
import com.bribevel.toh.ui.BicycleRentRecordActivity;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.utils.LonLat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共自行车：惠州通网点地图的界面，数据换成自行车租赁点，标记上显示可借车数
 */
public class BicycleMainActivity extends HmtMainActivity {
	private PoiSearch bicycleSearch;
	/** The stations of the last replies by name, for the popup's capacity and free bikes. */
	private final Map<String, Map<String, String>> stations = new HashMap<String, Map<String, String>>();

	@Override
	public void init() {
		// Assigned before super.init so the search hooks already have it during the base setup.
		bicycleSearch = new PoiSearch(getApplicationContext());
		super.init();
		((TextView) findViewById(R.id.tvTitle)).setText("自行车");
		findViewById(R.id.rl1Area).setVisibility(View.GONE);
		final ListView lvfunction = (ListView) findViewById(R.id.lvfunction);
		// Saves the base item listener so other positions still reach it. Inside the new listener,
		// this local named stations shadows the field of the same name.
		final AdapterView.OnItemClickListener stations = lvfunction.getOnItemClickListener();
		lvfunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions follow getFunctions: 1 opens the rental record, 2 the service guide,
				// and anything else goes to the saved base listener.
				if (position == 1) {
					startActivity(new Intent(BicycleMainActivity.this, BicycleRentRecordActivity.class));
				} else if (position == 2) {
					// title and url are static on WebContextActivity, so they must be set before
					// startActivity for the new screen to see them.
					WebContextActivity.title = "自行车租赁服务指南";
					WebContextActivity.url = ServiceURL.Bicycle.HELP;
					startActivity(new Intent(BicycleMainActivity.this, WebContextActivity.class));
				} else {
					stations.onItemClick(parent, view, position, id);
				}
				// The function panel is hidden after every choice.
				findViewById(R.id.llfunction).setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void showPopView() {
		// The bicycle marker handler is installed after the base popup setup has run.
		super.showPopView();
		final BaiduMap map = ((SMapView) findViewById(R.id.mMapView)).getMap();
		map.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// A marker without extra info clears the whole map instead of opening a popup.
				if (marker.getExtraInfo() == null) {
					map.clear();
					return true;
				}
				String name = marker.getExtraInfo().getString("poiname");
				// Looks up the station that keep stored under this marker's poiname.
				String capacity = stations.get(name).get("capacity");
				String availBike = stations.get(name).get("availBike");
				View popView = LayoutInflater.from(BicycleMainActivity.this).inflate(R.layout.view_pop_bicycle, null);
				((TextView) popView.findViewById(R.id.tvName)).setText(name);
				((TextView) popView.findViewById(R.id.tvCapacity)).setText("容量" + capacity + "辆");
				((TextView) popView.findViewById(R.id.tvAvailBike)).setText("可借" + availBike + "辆");
				TextView tvPanelName = (TextView) findViewById(R.id.tvPanelName);
				tvPanelName.setText(name);
				// The marker position is stored as the tag of the panel name view.
				tvPanelName.setTag(marker.getPosition());
				((TextView) findViewById(R.id.tvPanelCapacity)).setText("容量" + capacity + "辆");
				((TextView) findViewById(R.id.tvPanelAvailBike)).setText("可借" + availBike + "辆");
				// Distance is shown only once a location is known. LonLat.getDistance's result is
				// multiplied by 1000 and truncated for the metres label, for example 0.3527 shows
				// as 352.
				if (BicycleGlobalData.myLocation != null) {
					((TextView) findViewById(R.id.txtDistance)).setText(String.format("距您%s米",
							(int) (LonLat.getDistance(BicycleGlobalData.myLocation.longitude,
									BicycleGlobalData.myLocation.latitude, marker.getPosition().longitude,
									marker.getPosition().latitude) * 1000)));
				}
				Point p = map.getProjection().toScreenLocation(marker.getPosition());
				// Shifts the anchor 40 pixels up on screen and converts it back to map
				// coordinates, so the window sits above the marker.
				p.y -= 40;
				LatLng llInfo = map.getProjection().fromScreenLocation(p);
				map.showInfoWindow(new InfoWindow(popView, llInfo, new InfoWindow.OnInfoWindowClickListener() {
					@Override
					public void onInfoWindowClick() {
						View panel = findViewById(R.id.llBicycleInfo);
						// Tapping the popup toggles the bottom panel between visible and
						// invisible, then closes the popup.
						panel.setVisibility(panel.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
						map.hideInfoWindow();
					}
				}));
				return true;
			}
		});
	}

	@Override
	protected String[] getFunctions() {
		// This order sets the positions checked by the item listener in init.
		return new String[] { "租赁点查看", "租车记录", "自行车租赁服务指南" };
	}

	@Override
	protected String getMarkerLabel(Map<String, String> map) {
		// The marker label is the station's available bike count.
		return map.get("availBike");
	}

	@Override
	protected void searchNearby(double lon, double lat, int dis, DataListener<List<Map<String, String>>> listener) {
		// Both searches wrap the listener with keep so every reply is recorded before the base
		// class sees it.
		bicycleSearch.searchNearbyBicycle(lon, lat, dis, keep(listener));
	}

	@Override
	protected void searchAll(DataListener<List<Map<String, String>>> listener) {
		bicycleSearch.searchNearbyBicycle(keep(listener));
	}

	/** Keeps the stations of a reply before handing it on. */
	private DataListener<List<Map<String, String>>> keep(final DataListener<List<Map<String, String>>> listener) {
		return new DataListener<List<Map<String, String>>>() {
			@Override
			public void onSuccess(List<Map<String, String>> list) {
				// Stations are keyed by name, so a later reply with the same poiname replaces the
				// earlier entry. Failures pass through without touching the map.
				for (Map<String, String> station : list) {
					stations.put(station.get("poiname"), station);
				}
				listener.onSuccess(list);
			}

			@Override
			public void onFailure(Throwable throwable, int errorNo, String strMsg) {
				listener.onFailure(throwable, errorNo, strMsg);
			}
		};
	}
}

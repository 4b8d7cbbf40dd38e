/*
 * Drives the main map screen: typing in the search box runs an AMap keyword POI search limited to
 * PoiCity. onPoiSearched then either fills the dropdown list, when the search came from typing, or
 * draws one marker per result and fits the camera to them. Picking a list item or clicking a
 * marker's info window calls setData, which fills the llyMainInfo panel and stores the place's
 * position as the tag of txtMainName, where ParklotNavigationController reads it as the navigation
 * target. Markers live in a static list shared by every instance, so clearOverlay removes markers
 * drawn by any of them. The map-taking constructor must be used, since init and the callbacks rely
 * on the map, list and adapter it sets up.
 */
package com.bribevel.toh.controll;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bribevel.huizhou.R;
import com.bribevel.toh.ParklotDetailActivity;
import com.bribevel.toh.RoadstateNearbyActivity;
import com.bribevel.toh.adapter.GDPoiSearchAdapter;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.base.listener.InputWatcher;
import com.bribevel.toh.base.util.CommonHttpAsyncTask;
import com.bribevel.toh.base.util.SystemUtil;
import com.bribevel.toh.http.getSnapshotOverlay;
import com.bribevel.toh.map.util.ToastUtil;
import com.bribevel.toh.view.SnapshotView;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.utils.BaiduStreetViewHelper;
import com.bribevel.toh.widget.map.utils.LonLat;

import java.util.ArrayList;
import java.util.List;

/**
 * 主窗口控制器
 */
public class MainController extends BaseController implements AMap.OnMarkerClickListener, AMap.InfoWindowAdapter,
		PoiSearch.OnPoiSearchListener,
		View.OnClickListener, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener {
	/**
	 * Request code passed to both startActivityForResult calls in this class, so results from the
	 * nearby screen and the detail screen arrive under the same code.
	 */
	public static int POI_SEARCH_CODE = 201409;
	public static String POI_SEARCH_KEY = "POI_SEARCH_KEY";
	private Context mcontext;
	private EditText txtInfo;
	private PoiSearch poiSearch;
	/**
	 * Static, so markers added by any instance are removed together by clearOverlay.
	 */
	static ArrayList<Marker> markers = new ArrayList<Marker>();
	public PoiSearch mPoiSearch;
	protected MapView mMapView;
	private ProgressDialog progDialog = null;
	/**
	 * Reset to 0 for each search and not advanced anywhere in this class, so only the first page
	 * of up to 10 results is ever requested.
	 */
	private int currentPage = 0;// 当前页面，从0开始计数
	private PoiResult poiResult; // poi返回的结果
	/**
	 * City that bounds every query built in doSearchQuery.
	 */
	private String PoiCity = "惠州市";
	private String keyWord;
	/**
	 * Latest query sent; onPoiSearched drops any result whose query does not equal it.
	 */
	private PoiSearch.Query query;
	private AMap aMap;
	public BrokeNewsControll selfImageController;
	private Marker currentMarker;
	private Marker mMarker;
	private Button btnNavi;
	private CheckBox ibPicture;
	private CheckBox ibBrokeNews;
	private CheckBox ibRoadStatus;
	private ListView lvPoiSearch;
	GDPoiSearchAdapter poiSearchAdapter;
	/**
	 * Set true by TextWatch just before a typed search and reset to false once a search answered
	 * with code 0 is handled, so typed searches show their results in the list while direct
	 * searchPoi calls draw them as markers.
	 */
	public static boolean isShowListView = false;

	/**
	 * Builder returned by the last include call; the camera fits the bounds built from it.
	 */
	LatLngBounds.Builder includedBounds;
	TextView txtParkinglotName;
	public MainController(Context pContent) {
		super(pContent);
	}

	/**
	 * objs[0] must be the MapView, or the cast fails. Registers this controller for marker, info
	 * window and map clicks, and binds the search list to an empty adapter whose items
	 * onItemClickListener later reads by position.
	 */
	public MainController(Context pContent, BrokeNewsControll selfImageController, Object... objs) {
		super(pContent, objs);
		mMapView = (MapView) objs[0];
		this.selfImageController = selfImageController;
		mcontext = pContent;
		aMap = mMapView.getMap();
		aMap.setOnMarkerClickListener(this);// 绑定marker 点击事件
		aMap.setInfoWindowAdapter(this);// 设置信息窗适配器
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnMapClickListener(this);
		lvPoiSearch = (ListView) ((Activity) pContent).findViewById(R.id.lvPoiSearch);
		poiSearchAdapter = new GDPoiSearchAdapter(pContent, -1);
		lvPoiSearch.setAdapter(poiSearchAdapter);
		lvPoiSearch.setOnItemClickListener(onItemClickListener);
	}

	/**
	 * 切换活动页面
	 */
	private View.OnClickListener nearyBy = new View.OnClickListener() {
		// Opens the nearby road-state screen; the CLEAR_TOP and SINGLE_TOP flags reuse an existing
		// instance instead of stacking a new one.
		public void onClick(View v) {
			Intent intent = new Intent(activity, RoadstateNearbyActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivityForResult(intent, POI_SEARCH_CODE);
			RoadstateNearbyActivity.IS_SEARCH_BY_PARKLOT = false;
		}
	};

	private ImageButton ibNearby;

	/**
	 * 获取界面控件
	 */
	@Override
	public void init() {
		lvPoiSearch = (ListView) activity.findViewById(R.id.lvPoiSearch);
		txtInfo = (EditText) activity.findViewById(R.id.txtInfo);
		// Every text change starts a new search, including the setText calls made in
		// onItemClickListener and in delete.
		txtInfo.addTextChangedListener(new TextWatch());
		ibNearby = (ImageButton) activity.findViewById(R.id.ibNearby);
		ibDelete = (ImageButton) activity.findViewById(R.id.ibDelete);
		ibDelete.setOnClickListener(delete);
		ibNearby.setOnClickListener(nearyBy);
		llyParkinglotInfo = (LinearLayout) activity.findViewById(R.id.llyMainInfo);
		ibPark = (ImageButton) activity.findViewById(R.id.ibPark);
		ibPark.setOnClickListener(park);
		btnNavi = (Button) activity.findViewById(R.id.btnNavi);
		btnNavi.setOnClickListener(doNavigation);
		ibPicture = (CheckBox) activity.findViewById(R.id.ibPicture);
		ibPicture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked loads snapshot overlays over HTTP; unchecked clears them through
				// SnapshotView.
				if (ibPicture.isChecked()) {
					getgetSnapshotFromService();
				} else {
					SnapshotView.clearOverlay(null);
				}
			}
		});

		ibRoadStatus = (CheckBox) activity.findViewById(R.id.ibRoadStatus);
		ibRoadStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mMapView.getMap().setTrafficEnabled(isChecked);// 路况

			}
		});

		ibBrokeNews = (CheckBox) activity.findViewById(R.id.ibBrokeNews);
		ibBrokeNews.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Both branches first clear every overlay on the map, the search markers included,
				// before showing or hiding the report view.
				if (isChecked) {
					mMapView.getMap().clear();
					selfImageController.showdiscloseView();

				} else {
					mMapView.getMap().clear();
					selfImageController.hidediscloseView();
				}
			}
		});

		initPoi();
	}

	/**
	 * 请求快拍数据，并处理快拍数据 显示快拍覆盖物
	 */
	public void getgetSnapshotFromService() {

		getSnapshotOverlay snapshotOverlay = new getSnapshotOverlay(activity, mMapView);
		CommonHttpAsyncTask task = new CommonHttpAsyncTask(activity, snapshotOverlay, "正在查询快拍数据，请稍候...");
		task.execute("http://traffic.example/api/v1/videoSnapshot/getSnapshot");
	}

	private void initPoi() {

	};

	/**
	 * 根据关键字搜索poi
	 */
	public void searchPoi(String keyword) {
		// keyWord has to be set before doSearchQuery runs, because showProgressDialog puts it in
		// the dialog message.
		keyWord = keyword;
		doSearchQuery(keyword);
	}

	/**
	 * 开始进行poi搜索
	 */
	protected void doSearchQuery(String keyword) {
		showProgressDialog();
		currentPage = 0;
		// The category argument is empty, so only the keyword and PoiCity narrow the search.
		// Replacing query here makes any earlier search still in flight stale.
		query = new PoiSearch.Query(keyword, "", PoiCity);// 第一个参数表示搜索字符串
		query.setPageSize(10);// 设置每页最多返回多少条poiitem
		query.setPageNum(currentPage);;// 设置查第一页

		// A new PoiSearch is built for every call, and its result comes back to onPoiSearched on
		// this controller.
		poiSearch = new PoiSearch(mcontext, query);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();// 异步搜索

	}

	private void showProgressDialog() {
		// The dialog is created once and reused. Because it can't be cancelled, it stays up until
		// onPoiSearched dismisses it.
		if (progDialog == null)
			progDialog = new ProgressDialog(mcontext);
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(false);
		progDialog.setMessage("正在搜索:\n" + keyWord);
		progDialog.show();
	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {

	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// Dismissed first, so the dialog closes on every result code, failures included.
		dissmissProgressDialog();
		if (rCode == 0) {
			// Results whose query differs from the current one are dropped without a message. For
			// example, typing "停" then "停车" sends two searches; when the first one answers, its
			// query no longer equals query, so nothing is shown for it.
			if (result != null && result.getQuery() != null) {
				// 搜索poi的结果
				if (result.getQuery().equals(query)) {
					// 是否是同一条
					poiResult = result;

					List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();
					if (poiItems != null && poiItems.size() > 0) {
						// Typed searches refill the list. Otherwise old markers are cleared and
						// each result becomes a marker.
						if (!isShowListView) {
							clearOverlay(null);
							bounds = new LatLngBounds.Builder();

							for (PoiItem p : poiItems) {
								double lat = p.getLatLonPoint().getLatitude();
								double lon = p.getLatLonPoint().getLongitude();
								MarkerOptions markerOption1 = new MarkerOptions()
										.anchor(0.5f, 0.5f)
										.position(new LatLng(lat, lon))
										.icon(BitmapDescriptorFactory
												.fromResource(R.drawable.parkinglot)).perspective(true)
										.draggable(true).period(50);
								Marker mMarker = aMap.addMarker(markerOption1);
								// The marker carries its PoiItem so onInfoWindowClick can pass it
								// to setData.
								mMarker.setObject(p);
								mMarker.setSnippet(p.getSnippet());
								mMarker.setTitle(p.getTitle());

								// bounds is reset for each search, so the fitted area covers only
								// the current results.
								includedBounds = bounds.include(new LatLng(lat, lon));
								markers.add(mMarker);
							}
							// Fits all result markers in view with 150 pixels of padding; with a
							// single result the bounds shrink to that one point.
							aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(includedBounds.build(), 150));
						} else {
							poiSearchAdapter.clear();
							poiSearchAdapter.addAll(poiItems);
						}
					} else if (suggestionCities != null && suggestionCities.size() > 0) {
						showSuggestCity(suggestionCities);
					} else {
						ToastUtil.show(mcontext, "对不起，没有搜索到相关数据！");
					}
				}
			} else {
				ToastUtil.show(mcontext, "对不起，没有搜索到相关数据！");
			}
			// Reset only on code 0; after a failure code the flag keeps its value until a later
			// successful search.
			isShowListView = false;
		} else if (rCode == 27) {
			ToastUtil.show(mcontext, "搜索失败,请检查网络连接！");
		} else if (rCode == 32) {
			ToastUtil.show(mcontext, "key验证无效！");
		}

	}

	/**
	 * Replaced by a fresh builder in onPoiSearched before any marker is added.
	 */
	LatLngBounds.Builder bounds = new LatLngBounds.Builder();

	@Override
	public View getInfoContents(Marker marker) {
		// Returns null; the whole window comes from getInfoWindow.
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// A new view is inflated each time the map asks for a window, and it shows the title and
		// snippet set when the marker was added.
		View infoWindow = ((Activity) mcontext).getLayoutInflater().inflate(R.layout.view_poi_new, null);
		TextView title = (TextView) infoWindow.findViewById(R.id.tvPoiName);
		TextView addr = (TextView) infoWindow.findViewById(R.id.tvPoiAddr);

		title.setText(marker.getTitle());
		addr.setText(marker.getSnippet());

		return infoWindow;

	}

	private ImageButton ibDelete;
	private ImageButton ibPark;

	@Override
	public boolean onMarkerClick(Marker marker) {

		// Remembered so onMapClick can hide its info window. Returning false lets the map continue
		// its default handling, such as showing the info window.
		currentMarker = marker;
		((Activity) mcontext).findViewById(R.id.llyMainInfo).setVisibility(android.view.View.GONE);
		return false;

	}

	private void dissmissProgressDialog() {
		if (progDialog != null) {
			progDialog.dismiss();
		}
	}

	private void showSuggestCity(List<SuggestionCity> cities) {

	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		marker.hideInfoWindow();
		// Place markers carry their PoiItem; shared reports and snapshots carry none.
		if (marker.getObject() instanceof PoiItem) {
			setData((PoiItem) marker.getObject());
		}

	}

	private LinearLayout llyParkinglotInfo;

	@Override
	public void onMapClick(LatLng arg0) {
		// Only the last clicked marker's window is hidden.
		if (currentMarker != null) {
			currentMarker.hideInfoWindow();

		}
		((Activity) mcontext).findViewById(R.id.llyMainInfo).setVisibility(android.view.View.GONE);
		lvPoiSearch.setVisibility(View.GONE);
	}

	/**
	 * 清除marker
	 */
	public static void clearOverlay(View view) {
		if (markers != null) {
			// Each marker is removed from the map, then the list is emptied so a later clear does
			// not touch them again.
			for (Marker marker : markers) {
				marker.remove();
			}
			markers.clear();
		}
	}

	/**
	 * 输入框文字变化时触发搜索并显示结果列表
	 */
	class TextWatch extends InputWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {
			if (arg0 != null) {
				// Marks the search as list-bound before searchPoi, so onPoiSearched fills the list
				// instead of drawing markers. The list is shown at once, before any result
				// arrives.
				isShowListView = true;
				searchPoi(arg0.toString());
				lvPoiSearch.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Fills the info panel from poiInfo and makes it visible; it is called from list item clicks
	 * and from info window clicks.
	 */
	public void setData(PoiItem poiInfo) {
		((Activity) mcontext).findViewById(R.id.llyMainInfo).setVisibility(android.view.View.VISIBLE);
		((TextView) ((Activity) mcontext).findViewById(R.id.txtMainName)).setText(poiInfo.getTitle());
		txtParkinglotName = ((TextView) ((Activity) mcontext).findViewById(R.id.txtMainName));
		// The AMap coordinates are copied into a Baidu LatLng and stored as the tag of
		// txtMainName, which is where ParklotNavigationController gets its destination.
		com.baidu.mapapi.model.LatLng latlon = new com.baidu.mapapi.model.LatLng(poiInfo.getLatLonPoint().getLatitude(), poiInfo.getLatLonPoint().getLongitude());
		// The distance shown next scales the getDistance result by 1000 and truncates it, so
		// 1.2345 is displayed as 距您1234米.
		txtParkinglotName.setTag(latlon);
		((TextView) ((Activity) mcontext).findViewById(R.id.txtMainAddress)).setText(poiInfo.getSnippet());
		((TextView) ((Activity) mcontext).findViewById(R.id.txtDistance)).setText(String.format("距您%s米", (int) (LonLat.getDistance(
				MyLocationController.MY_LOCATION.longitude, MyLocationController.MY_LOCATION.latitude, poiInfo.getLatLonPoint().getLongitude(),
				poiInfo.getLatLonPoint().getLatitude()) * 1000.0)));
		Button btnParklotDetail = ((Button) ((Activity) mcontext).findViewById(R.id.btnParklotDetail));
		// The button is relabelled and given a new listener on every call, so it always opens
		// street view at the latest place. The helper takes longitude before latitude.
		btnParklotDetail.setText("街景");
		btnParklotDetail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				double lat = poiInfo.getLatLonPoint().getLatitude();
				double lon = poiInfo.getLatLonPoint().getLongitude();
				BaiduStreetViewHelper.show(mcontext, lon, lat);
			}
		});
	}

	/**
	 * 点击搜索结果列表项，显示详情并定位到该poi
	 */
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
			// setData and addOverlay both work from the tapped item, read again from the adapter
			// by position.
			setData(poiSearchAdapter.getItem(arg2));
			addOverlay(poiSearchAdapter.getItem(arg2));
			txtInfo.setText(poiSearchAdapter.getItem(arg2).getTitle());
			// Moves the cursor to the end of the new text.
			txtInfo.setSelection(txtInfo.getText().toString().length());
			// Hidden after setText because the TextWatch it fires makes the list visible again and
			// starts a search for the chosen title.
			lvPoiSearch.setVisibility(View.GONE);
			SystemUtil.closeSoftKeyboard(mcontext, txtInfo);
		}
	};

	private void addOverlay(PoiItem p) {
		// Clears all earlier markers so only the chosen place is marked.
		clearOverlay(null);
		double lat = p.getLatLonPoint().getLatitude();
		double lon = p.getLatLonPoint().getLongitude();
		MarkerOptions markerOption1 = new MarkerOptions().anchor(0.5f, 0.5f).position(new LatLng(lat, lon))
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.parkinglot)).perspective(true)
				.draggable(true).period(50);
		Marker mMarker = aMap.addMarker(markerOption1);
		mMarker.setObject(p);
		mMarker.setSnippet(p.getSnippet());
		mMarker.setTitle(p.getTitle());
		markers.add(mMarker);
		// Centres on the place at zoom 18, with tilt 0 and bearing 30.
		aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lon), 18, 0, 30)));
	}

	private View.OnClickListener delete = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Emptying the text also fires TextWatch, which runs a search with an empty keyword
			// and shows the list.
			txtInfo.setText("");
			llyParkinglotInfo.setVisibility(android.view.View.GONE);
		}
	};

	private View.OnClickListener park = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			llyParkinglotInfo.setVisibility(android.view.View.GONE);
		}
	};

	private View.OnClickListener doNavigation = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A new controller is made per click; it reads the destination that setData stored on
			// txtMainName.
			new ParklotNavigationController(activity).init();
		}
	};

	public View.OnClickListener doShowParklotDetail = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Uses the same request code as the nearby screen.
			Intent intent = new Intent(activity, ParklotDetailActivity.class);
			activity.startActivityForResult(intent, POI_SEARCH_CODE);
		}
	};

}

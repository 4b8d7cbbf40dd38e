/*
 * Shows rental stations on a map centred on the device location, with search-by-radius,
 * search-by-area, a pinyin-sorted list of every station, a popup and a detail panel per station,
 * and buttons for navigation and street view. Location fixes come through MyLocationListenner,
 * which starts a nearby search whose results SearchNearbyHzt draws as markers through
 * loadStations. Separately, LoadAllData calls searchAll, and SearchAllHmt fills mSortList through
 * loadAllStations, sorts it and binds the list. A marker click looks its name up in mSortList to
 * fill the detail panel. The shared flags isFirstLoc, isFollow, dis and isCompleteLoadAllData link
 * these paths, and onCreate must run initMap before init and showPopView, because both register
 * listeners on mBaiduMap.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMapLongClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.base.app.WebContextActivity;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.hmt.adapter.BicycleSortAdapter;
import com.bribevel.toh.hmt.adapter.SelectAreaAdapter;
import com.bribevel.toh.hmt.adapter.SelectDisAdapter;
import com.bribevel.toh.hmt.bean.HmtPoi;
import com.bribevel.toh.hmt.binddata.BindSelecterData;
import com.bribevel.toh.hmt.http.PoiSearch;
import com.bribevel.toh.hmt.ui.BicycleRentRecordActivity;
import com.bribevel.toh.hmt.util.BicycleGlobalData;
import com.bribevel.toh.widget.CharacterParser;
import com.bribevel.toh.hmt.util.PinyinComparator;
import com.bribevel.toh.widget.SideBar;
import com.bribevel.toh.widget.map.SMapUtils;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.controller.NavigatorController;
import com.bribevel.toh.widget.map.utils.BaiduStreetViewHelper;
import com.bribevel.toh.widget.map.utils.LonLat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The protected hooks getFunctions, getMarkerLabel, searchNearby and searchAll set the menu
 * entries, the marker caption and the two station queries. The rest of the class calls only these
 * hooks, so a subclass can change them without touching the map logic.
 */
@SuppressLint("DefaultLocale")
public class HmtMainActivity extends FragmentActivity {

	/**
	 * When checked, a 1000 ms timer keeps setting isFirstLoc and isFollow, so every location fix
	 * recentres the map without starting another search.
	 */
	private CheckBox ckbFollow;
	private LinearLayout llfunction;
	private ListView lvfunction;
	/**
	 * Backs the function menu with the strings from getFunctions. Item positions map to the switch
	 * cases in the click listener.
	 */
	private ArrayAdapter fcadapter;
	private ListView lvDis;
	private ListView lvArea;
	private TextView tvDis;
	private TextView tvArea;
	private TextView tvZone;
	private ImageView ivDis;
	private ImageView ivArea;
	private ImageView ivZone;
	private RelativeLayout rlSelect;
	private RelativeLayout rl1Dis;
	private RelativeLayout rl1Zone;
	private RelativeLayout rl1Area;
	private RelativeLayout rl2Dis;
	private RelativeLayout rl2Zone;
	private RelativeLayout rl2Area;
	private LinearLayout llSelect1;
	private LinearLayout llSelect2;
	private SelectDisAdapter selecterDisAdapter;
	private SelectAreaAdapter selecterAreaAdapter;
	/**
	 * Filled by BindSelecterData with maps whose "dis" value is a distance label. The label text
	 * is what the distance click handler matches on.
	 */
	private List<Map<String, String>> disList;
	private LinearLayout llBicycleInfo;
	private TextView tvPanelName;
	private TextView txtDistance;
	private TextView tvPanelCapacity;
	private TextView tvPanelAvailBike;
	private TextView tvPaneltel;
	private TextView tvPaneltype;
	private TextView tvPanelbusiness;
	private Button btnPanelNavi;
	private Button btnPanelStreet;
	private TextView tvNum;
	private View popView;
	/**
	 * Inflated once and reused as the template for every station marker. tvNum is set just before
	 * each BitmapDescriptorFactory.fromView call, so each marker keeps its own caption even though
	 * they share this view.
	 */
	private View overlayView;
	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	private BicycleSortAdapter adapter;
	/**
	 * The single request object for every station, area and nearby query. onDestroy cancels all of
	 * its pending calls.
	 */
	private PoiSearch http;
	private ProgressDialog progressDialog;
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	private SMapView mMapView;
	BaiduMap mBaiduMap;
	private ImageButton ibBack;
	private ImageButton ibList;
	private ImageButton ibLocate;
	/**
	 * Points only at the marker added most recently. Earlier markers stay on the map but are
	 * reachable only through the map's own click callback.
	 */
	private Marker mMarkerBicycle;// 图标
	BitmapDescriptor overlayBicycle;// 图标
	/**
	 * Icon of the long-press pin. The marker click listener tells the pin apart from station
	 * markers by comparing icons with equals.
	 */
	BitmapDescriptor longpress;// 长按
	BitmapDescriptor mCurrentMarker;
	private Marker longpressMarker;
	// 定位相关
	private LocationClient mLocationClient = null;
	private BDLocationListener myListener = new MyLocationListenner();
	private MyLocationConfiguration.LocationMode mCurrentMode;
	LocationClientOption option;
	/**
	 * While true, the next location fix stores mylocation, publishes it globally and pans the map
	 * to it, then clears the flag. ibLocate and the follow timer set it back to true.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	/**
	 * False means the next first fix also shows the progress dialog and runs a nearby search. The
	 * listener sets it true after that fix, so later recentring does not search again.
	 */
	boolean isFollow = false;
	LatLng mylocation;
	LatLng myDefaultLocation = BicycleGlobalData.myDefaultLocation;
	InfoWindow mInfoWindow;
	LoadAllData loadalldata;
	/**
	 * Radius in metres for nearby searches. It starts at 5000, changes when a distance entry other
	 * than the all-stations entry is picked, and is also used for long-press searches.
	 */
	private int dis = 5000;
	/**
	 * Set by SearchAllHmt once the full station list is loaded. Until then the zone dropdown will
	 * not open and a toast asks the user to wait.
	 */
	private boolean isCompleteLoadAllData = false;
	/**
	 * Every station from the full download, sorted by pinyin letter. It backs the side list and is
	 * the lookup table for the detail panel.
	 */
	List<HmtPoi> mSortList = new ArrayList<HmtPoi>();
	/**
	 * Replaced with a new Timer each time follow is checked. Timer.cancel stops it on uncheck and
	 * in onDestroy.
	 */
	private Timer timer = new Timer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hzt_main);
		try {
			// initMap has to come first: it assigns mBaiduMap, which init and showPopView use
			// straight away to register listeners.
			initMap();
			init();

			showPopView();
			// Started only after init has created http, pinyinComparator and sortListView, because
			// SearchAllHmt uses all three when results arrive.
			loadalldata = new LoadAllData();
			loadalldata.execute();

		} catch (Exception e) {

		}
	}

	@SuppressLint("NewApi")
	public void initMap() {
		// 进度条
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.loading_hard));

		// 地图
		mMapView = (SMapView) findViewById(R.id.mMapView);
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mBaiduMap = mMapView.getMap();
		// A static flag guards the navigator engine, so it is set up only once per process.
		if (!SMapUtils.mIsEngineInitSuccess) {
			SMapUtils.initNavigator(this);
		}
		// 设置地图缩放级别
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
		mBaiduMap.setMapStatus(msu);
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 开启交通图
		mMapView.setTrafficEnabled(true);
		// 定位初始化
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener);

		// Fixes come in bd09ll coordinates, which match the map's LatLng values. A 1000 ms scan
		// span delivers a fix about once a second, and that rate is what the follow timer and
		// ibLocate depend on.
		option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");// 返回百度坐标
		option.setScanSpan(1000);
		mLocationClient.setLocOption(option);
		mLocationClient.start();

		// Inflated without a parent, so explicit wrap-content layout params are set here for the
		// view to have a size when fromView renders it.
		overlayView = LayoutInflater.from(this).inflate(R.layout.item_overlay_num_hzt, null);
		overlayView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		tvNum = (TextView) overlayView.findViewById(R.id.tvNum);

		longpress = BitmapDescriptorFactory.fromResource(R.drawable.street_view_click);
	}

	public void init() {

		// A long press replaces everything on the map with a single pin at the pressed point, then
		// draws the stations found within the current radius around it.
		mBaiduMap.setOnMapLongClickListener(new OnMapLongClickListener() {

			@Override
			public void onMapLongClick(LatLng arg0) {
				clearOverlay(null);
				OverlayOptions ooA = new MarkerOptions().position(arg0).icon(longpress).zIndex(5);
				// 将marker加载到地图上
				longpressMarker = (Marker) mBaiduMap.addOverlay(ooA);
				// The search uses the radius last picked in the distance list, 5000 at first.
				searchNearby(arg0.longitude, arg0.latitude, dis, new SearchNearbyHzt());
			}
		});

		http = new PoiSearch(getApplicationContext());
		tvPanelName = (TextView) findViewById(R.id.tvPanelName);
		tvPanelCapacity = (TextView) findViewById(R.id.tvPanelCapacity);
		tvPanelAvailBike = (TextView) findViewById(R.id.tvPanelAvailBike);
		tvPaneltel = (TextView) findViewById(R.id.tvPaneltel);
		tvPaneltype = (TextView) findViewById(R.id.tvPaneltype);
		tvPanelbusiness = (TextView) findViewById(R.id.tvPanelbusiness);
		btnPanelNavi = (Button) findViewById(R.id.btnPanelNavi);
		btnPanelStreet = (Button) findViewById(R.id.btnPanelStreet);
		txtDistance = (TextView) findViewById(R.id.txtDistance);
		btnPanelNavi.setOnClickListener(PanelClick);
		btnPanelStreet.setOnClickListener(PanelClick);

		llfunction = (LinearLayout) findViewById(R.id.llfunction);

		lvfunction = (ListView) findViewById(R.id.lvfunction);
		// The default getFunctions returns one entry, so only case 0 (toggle the filter bar) can
		// be reached unless a subclass returns more. Case 1 opens the rent records and case 2 the
		// help page.
		String[] data = getFunctions();
		fcadapter = new ArrayAdapter<String>(HmtMainActivity.this, android.R.layout.simple_list_item_1, data);
		lvfunction.setAdapter(fcadapter);
		lvfunction.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				switch (arg2) {
				case 0:
					// Hiding the filter bar also collapses the distance and zone dropdowns and
					// turns their headers back to black with the closed arrow, so reopening the
					// bar starts collapsed.
					if (rlSelect.getVisibility() == View.VISIBLE) {
						rlSelect.setVisibility(View.GONE);
						rl2Dis.setVisibility(View.INVISIBLE);
						rl2Zone.setVisibility(View.INVISIBLE);
						tvDis.setTextColor(Color.BLACK);
						ivDis.setBackgroundResource(R.drawable.selelct_pull);
						tvZone.setTextColor(Color.BLACK);
						ivZone.setBackgroundResource(R.drawable.selelct_pull);
					} else {
						rlSelect.setVisibility(View.VISIBLE);
					}
					break;
				case 1:
					Intent intent1 = new Intent();
					intent1.setClass(HmtMainActivity.this, BicycleRentRecordActivity.class);
					startActivity(intent1);
					break;
				case 2:
					// The page title and address reach WebContextActivity through its static
					// fields, set before startActivity, not through the Intent.
					WebContextActivity.title = "自行车租赁服务指南";
					WebContextActivity.url = "http://bicycle.example/help/bicyclehelp.html";
					Intent intent2 = new Intent(HmtMainActivity.this, WebContextActivity.class);
					startActivity(intent2);
					break;
				default:
					break;
				}
				// The function menu closes after any item, including positions with no case.
				llfunction.setVisibility(View.GONE);
			}
		});

		// 实例化
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sideBar.setTextView(dialog);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// adapter stays null until SearchAllHmt has bound the sorted list, so letter
				// touches before then do nothing.
				if (adapter != null) {
					// 该字母首次出现的位置
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						sortListView.setSelection(position);
					}
				}
			}
		});

		// 点击添加标点并设中心点
		sortListView.setOnItemClickListener(new OnItemClickListener() {
			@SuppressLint("ShowToast")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (mMapView != null) {
					clearOverlay(null);
					// 获取经纬度
					String lat = (((HmtPoi) adapter.getItem(position)).getLat());
					String lon = (((HmtPoi) adapter.getItem(position)).getLon());

					double longitude = Double.parseDouble(lon);
					double latitude = Double.parseDouble(lat);
					LatLng point = new LatLng(latitude, longitude);
					tvNum.setText(((HmtPoi) adapter.getItem(position)).getAddr());
					// The snapshot is taken after tvNum got the address, so the marker image
					// carries it.
					overlayBicycle = BitmapDescriptorFactory.fromView(overlayView);
					// 构建MarkerOption，用于在地图上添加Marker
					OverlayOptions ooA = new MarkerOptions().position(point).icon(overlayBicycle).zIndex(5);
					// 将marker加载到地图上
					mMarkerBicycle = (Marker) mBaiduMap.addOverlay(ooA);
					// This bundle has no capacity, availBike, lon or lat keys. The popup still
					// finds the station by poiname in mSortList.
					Bundle bundle = new Bundle();
					bundle.putString("poiname", ((HmtPoi) adapter.getItem(position)).getPoiname());
					bundle.putString("tel", ((HmtPoi) adapter.getItem(position)).getTel());
					bundle.putString("addr", ((HmtPoi) adapter.getItem(position)).getAddr());
					mMarkerBicycle.setExtraInfo(bundle);

					// 地图操作
					Log.i("转之前经纬度", lon + " " + lat + " ");
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
					mBaiduMap.setMapStatus(u);
					// In practice the list is picked from inside the open zone dropdown, so the
					// else branch runs and all three dropdowns close after the pick.
					if (isCompleteLoadAllData) {
						if (rl2Zone.getVisibility() != View.VISIBLE && rl2Dis.getVisibility() != View.VISIBLE
								&& rl2Area.getVisibility() != View.VISIBLE) {
							rl2Zone.setVisibility(View.VISIBLE);
							tvZone.setTextColor(Color.BLUE);
							ivZone.setBackgroundResource(R.drawable.selelct_pull_down);
						} else {
							rl2Zone.setVisibility(View.INVISIBLE);
							tvZone.setTextColor(Color.BLACK);
							ivZone.setBackgroundResource(R.drawable.selelct_pull);
							rl2Dis.setVisibility(View.INVISIBLE);
							tvDis.setTextColor(Color.BLACK);
							ivDis.setBackgroundResource(R.drawable.selelct_pull);
							rl2Area.setVisibility(View.INVISIBLE);
							tvArea.setTextColor(Color.BLACK);
							ivArea.setBackgroundResource(R.drawable.selelct_pull);
						}
					} else {
						Toast.makeText(HmtMainActivity.this, "数据初始化中,请稍后````", 0).show();
					}
				}
			}
		});

		/************************************************* select *************************************************/
		rlSelect = (RelativeLayout) findViewById(R.id.rlSelect);
		llSelect1 = (LinearLayout) findViewById(R.id.llSelect1);
		llSelect2 = (LinearLayout) findViewById(R.id.llSelect2);
		lvDis = (ListView) findViewById(R.id.lvDis);
		lvArea = (ListView) findViewById(R.id.lvArea);
		// 透明
		llSelect1.getBackground().setAlpha(245);
		lvDis.getBackground().setAlpha(200);
		lvArea.getBackground().setAlpha(200);

		rl1Dis = (RelativeLayout) findViewById(R.id.rl1Dis);
		rl1Area = (RelativeLayout) findViewById(R.id.rl1Area);
		rl1Zone = (RelativeLayout) findViewById(R.id.rl1Zone);

		rl2Dis = (RelativeLayout) findViewById(R.id.rl2Dis);
		rl2Area = (RelativeLayout) findViewById(R.id.rl2Area);
		rl2Zone = (RelativeLayout) findViewById(R.id.rl2Zone);

		rl1Dis.setOnClickListener(selectListener);
		rl1Area.setOnClickListener(selectListener);

		rl1Zone.setOnClickListener(selectListener);

		tvDis = (TextView) findViewById(R.id.tvDis);
		tvArea = (TextView) findViewById(R.id.tvArea);
		tvZone = (TextView) findViewById(R.id.tvZone);

		ivDis = (ImageView) findViewById(R.id.ivDis);
		ivArea = (ImageView) findViewById(R.id.ivArea);
		ivZone = (ImageView) findViewById(R.id.ivZone);

		// The area list is loaded asynchronously, and its adapter and click handler are attached
		// only in onSuccess. Until then, or after a failure, the area dropdown is empty.
		http.getHzArea(new DataListener<List<Map<String, String>>>() {

			@Override
			public void onSuccess(final List<Map<String, String>> data) {
				selecterAreaAdapter = new SelectAreaAdapter(data, HmtMainActivity.this, "area");
				lvArea.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						// Markers from the previous search are removed before the chosen area's
						// stations are requested.
						clearOverlay(null);
						// The tapped area's "area" value is sent as the query. The inner data
						// parameter shadows the outer area list.
						http.getHmt((String) data.get(arg2).get("area"), new DataListener<List<Map<String, String>>>() {
							@Override
							public void onSuccess(List<Map<String, String>> data) {
								loadStationsbyArea(data);
								Log.i("tag", data.toString());
							}

							@Override
							public void onFailure(Throwable throwable, int errorNo, String strMsg) {
								if (errorNo == PoiSearch.NETWORK_ERROR)
									Toast.makeText(getApplicationContext(), R.string.your_network_error, Toast.LENGTH_LONG).show();
								else if (errorNo == PoiSearch.NO_INFO) {
									Toast.makeText(getApplicationContext(), R.string.no_search_result, Toast.LENGTH_LONG).show();
								}
							}
						});

						// The dropdown collapses at once, without waiting for the area response.
						rl2Area.setVisibility(View.INVISIBLE);
						tvArea.setTextColor(Color.BLACK);
						ivArea.setBackgroundResource(R.drawable.selelct_pull);
					}
				});
				lvArea.setAdapter(selecterAreaAdapter);
			}

			@Override
			public void onFailure(Throwable throwable, int errorNo, String strMsg) {
				if (errorNo == PoiSearch.NETWORK_ERROR)
					Toast.makeText(getApplicationContext(), R.string.your_network_error, Toast.LENGTH_LONG).show();
				else if (errorNo == PoiSearch.NO_INFO) {
					Toast.makeText(getApplicationContext(), R.string.no_search_result, Toast.LENGTH_LONG).show();
				}
			}
		});

		// 获取并显示距离数据到listview上
		disList = new ArrayList<Map<String, String>>();
		BindSelecterData.BindDisData(disList);
		selecterDisAdapter = new SelectDisAdapter(disList, HmtMainActivity.this, "dis");

		lvDis.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				// Each label sets a radius and a zoom. For example, "2公里" gives distance 2000 and
				// zoom 14, and "全部" gives 100000 and zoom 11. A label that matches none leaves
				// distance at 0.
				int distance = 0;
				if ("1公里".equals(disList.get(arg2).get("dis"))) {
					distance = 1000;

					MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
					mBaiduMap.setMapStatus(msu);
				}
				if ("2公里".equals(disList.get(arg2).get("dis"))) {
					distance = 2000;

					MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
					mBaiduMap.setMapStatus(msu);
				}
				if ("5公里".equals(disList.get(arg2).get("dis"))) {
					distance = 5000;

					MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13.0f);
					mBaiduMap.setMapStatus(msu);
				}
				if ("10公里".equals(disList.get(arg2).get("dis"))) {
					distance = 10000;

					MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(12.0f);
					mBaiduMap.setMapStatus(msu);
				}
				if ("全部".equals(disList.get(arg2).get("dis"))) {
					distance = 100000;

					MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(11.0f);
					mBaiduMap.setMapStatus(msu);
				}
				clearOverlay(null);
				// 100000 is the all-stations case: every station is fetched and drawn as markers
				// through SearchNearbyHzt, and dis keeps the radius picked before.
				if (distance == 100000) {
					searchAll(new SearchNearbyHzt());
				} else {
					// Without a location fix, dis is not changed and no search runs, although the
					// map has already been cleared.
					if (mylocation != null) {
						dis = distance;
						searchNearby(mylocation.longitude, mylocation.latitude, distance, new SearchNearbyHzt());
					} else {
						Toast.makeText(HmtMainActivity.this, "定位失败,请检查网络", Toast.LENGTH_LONG).show();
					}

				}

				// A pick normally happens with the distance dropdown open, so the else branch runs
				// and closes both the distance and zone dropdowns.
				if (rl2Dis.getVisibility() != View.VISIBLE && rl2Zone.getVisibility() != View.VISIBLE) {
					rl2Dis.setVisibility(View.VISIBLE);
					tvDis.setTextColor(Color.BLUE);
					ivDis.setBackgroundResource(R.drawable.selelct_pull_down);
				} else {
					rl2Dis.setVisibility(View.INVISIBLE);
					tvDis.setTextColor(Color.BLACK);
					ivDis.setBackgroundResource(R.drawable.selelct_pull);
					rl2Zone.setVisibility(View.INVISIBLE);
					tvZone.setTextColor(Color.BLACK);
					ivZone.setBackgroundResource(R.drawable.selelct_pull);
				}
			}
		});

		lvDis.setAdapter(selecterDisAdapter);

		ibLocate = (ImageButton) findViewById(R.id.ibLocate);
		ibLocate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The next fix, about a second later, recentres the map. Because isFollow is
				// false, that fix also shows the progress dialog and reruns the nearby search with
				// the current radius.
				isFirstLoc = true;
				isFollow = false;
				clearOverlay(null);
			}
		});
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				HmtMainActivity.this.finish();
			}
		});

		ibList = (ImageButton) findViewById(R.id.ibList);
		ibList.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The menu opens only while the filter bar is hidden. If the bar is showing, the
				// first block leaves the menu closed, and the second block hides the bar and
				// resets all three dropdown headers.
				if (llfunction.getVisibility() == View.VISIBLE) {
					llfunction.setVisibility(View.GONE);
				} else if (rlSelect.getVisibility() != View.VISIBLE) {
					llfunction.setVisibility(View.VISIBLE);
				}

				if (rlSelect.getVisibility() == View.VISIBLE && llfunction.getVisibility() != View.VISIBLE) {
					rlSelect.setVisibility(View.GONE);
					rl2Dis.setVisibility(View.INVISIBLE);
					rl2Zone.setVisibility(View.INVISIBLE);
					rl2Area.setVisibility(View.INVISIBLE);
					tvDis.setTextColor(Color.BLACK);
					ivDis.setBackgroundResource(R.drawable.selelct_pull);
					tvZone.setTextColor(Color.BLACK);
					ivZone.setBackgroundResource(R.drawable.selelct_pull);
					tvArea.setTextColor(Color.BLACK);
					ivArea.setBackgroundResource(R.drawable.selelct_pull);
					llfunction.setVisibility(View.GONE);
				}

			}
		});

		/******************************************** bicycleInfo ********************************************/
		llBicycleInfo = (LinearLayout) findViewById(R.id.llBicycleInfo);
		// 置顶
		llBicycleInfo.bringToFront();

		ckbFollow = (CheckBox) findViewById(R.id.ckbFollow);
		ckbFollow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Checked: a fresh timer fires at once and then every 1000 ms. Unchecked:
				// cancelling that timer stops it, and clearing isFollow means the next ibLocate or
				// first fix searches again.
				if (ckbFollow.isChecked() == true) {

					timer = new Timer();
					timer.schedule(new TimerTask() {

						@Override
						public void run() {
							isFirstLoc = true;
							isFollow = true;
						}
					}, 0, 1000);
				} else {
					timer.cancel();
					isFollow = false;
				}
			}
		});

	}

	public void showPopView() {
		// Tapping the long-press pin clears the map. Tapping any other marker builds a popup from
		// its bundle and fills the detail panel.
		mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(final Marker marker) {
				if (longpress.equals(marker.getIcon())) {
					clearOverlay(null);
				} else {
					// 获得marker中的数据
					View popView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_pop_hzt, null);
					RelativeLayout layout = new RelativeLayout(getApplicationContext());
					// The popup container is 120×60 pixels, so the inflated popup is laid out
					// inside that box.
					android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(120, 60);
					layout.setLayoutParams(lp);
					layout.addView(popView);

					String poiname = marker.getExtraInfo().getString("poiname");
					String s = marker.getExtraInfo().getString("capacity");
					String availBike = marker.getExtraInfo().getString("availBike");

					TextView tvName = (TextView) popView.findViewById(R.id.tvName);
					tvName.setText(poiname);

					TextView tvCapacity = (TextView) popView.findViewById(R.id.tvCapacity);
					tvCapacity.setText("");

					TextView tvAvailBike = (TextView) popView.findViewById(R.id.tvAvailBike);
					tvAvailBike.setText(availBike == null ? "" : "总车" + availBike + "辆");

					// The station is found by exact name match. When several stations share a
					// name, each match overwrites the panel and the last one wins. Before the full
					// list loads, the panel keeps its old contents.
					if (mSortList != null) {
						for (HmtPoi item : mSortList) {
							if (poiname.equals(item.getPoiname())) {
								double longitude = Double.parseDouble(item.getLon());
								double latitude = Double.parseDouble(item.getLat());

								tvPanelName.setText(poiname);
								tvPanelCapacity.setText(item.getArea());// 取消capacity显示，设置区域面板
								tvPaneltel.setText(item.getTel());
								tvPanelAvailBike.setText(item.getAddr());
								tvPaneltype.setText(item.getType());
								tvPanelbusiness.setText(item.getBusiness());
								LatLng end = new LatLng(latitude, longitude);
								// The tag carries the station's coordinates to PanelClick for
								// navigation and street view.
								tvPanelName.setTag(end);
								// The distance is scaled by 1000 and truncated to whole metres, so
								// 1.2345 becomes 1234. It is shown only once a location fix has
								// set BicycleGlobalData.myLocation.
								if (BicycleGlobalData.myLocation != null) {
									txtDistance.setText(String.format("距您%s米", (int) (LonLat.getDistance(BicycleGlobalData.myLocation.longitude,
											BicycleGlobalData.myLocation.latitude, longitude, latitude) * 1000)));
								}
								Log.i("获取数据经纬度", longitude + " " + latitude + " ");
							}
						}
					}

					LatLng ll = marker.getPosition();
					// The marker is projected to screen pixels, moved 40 px up and 5 px right, and
					// converted back, so the info window sits just above the marker.
					Point p = mBaiduMap.getProjection().toScreenLocation(ll);
					p.y -= 40;
					p.x += 5;
					LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);

					// 为弹出的InfoWindow添加点击事件
					OnInfoWindowClickListener listener = new OnInfoWindowClickListener() {
						@SuppressLint("ShowToast")
						@Override
						public void onInfoWindowClick() {
							// Tapping the popup toggles the detail panel, then hides the popup.
							if (llBicycleInfo.getVisibility() == View.INVISIBLE) {
								llBicycleInfo.setVisibility(View.VISIBLE);
							} else {
								llBicycleInfo.setVisibility(View.INVISIBLE);
							}
							mBaiduMap.hideInfoWindow();
						}
					};

					mInfoWindow = new InfoWindow(layout, llInfo, listener);
					mBaiduMap.showInfoWindow(mInfoWindow);
				}

				// Returning true consumes the click, so the map's default marker handling does not
				// run.
				return true;
			}
		});

		/******************** 在地图上点击，捕获事件 ********************/
		mBaiduMap.setOnMapClickListener(new OnMapClickListener() {
			@Override
			public void onMapClick(LatLng arg0) {
				// A tap on empty map closes both the detail panel and the popup.
				if (llBicycleInfo.getVisibility() == View.VISIBLE) {
					llBicycleInfo.setVisibility(View.INVISIBLE);
				}
				mBaiduMap.hideInfoWindow();
			}

			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				// Returning false leaves map POI taps to the map's default handling.
				return false;
			}
		});
	}

	// 设定定位
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(final BDLocation location) {
			// mMapView is set to null in onDestroy, so fixes that arrive after destruction are
			// dropped here.
			if (location == null || mMapView == null)
				return;
			// Accuracy comes from the fix, while the heading is always 100.
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100)
					.latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);

			// 地图跟随当前位置
			if (isFirstLoc) {
				isFirstLoc = false;

				mylocation = new LatLng(location.getLatitude(), location.getLongitude()); // 获取我的经纬度
				Log.i("我的位置", (location.getLatitude()) + " " + (location.getLongitude()) + " ");
				// 保存我的位置
				if (mylocation != null) {
					BicycleGlobalData.myLocation = mylocation;
					MyLocationController.MY_LOCATION = mylocation;
				}

				// 定位中加载数据
				if (progressDialog != null) {
					// On the first fix, or the first one after ibLocate, a nearby search runs with
					// the current radius. With follow on, the timer keeps isFollow true, so later
					// fixes only pan the map.
					if (!isFollow) {
						progressDialog.show();
						searchNearby(mylocation.longitude, mylocation.latitude, dis, new SearchNearbyHzt());
					}
					isFollow = true;

					// Pans with animation rather than jumping.
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mylocation);
					mBaiduMap.animateMapStatus(u);
				}

			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	// 所有数据sortlist
	private class SearchAllHmt implements DataListener<List<Map<String, String>>> {
		@Override
		public void onSuccess(List<Map<String, String>> list) {
			// Stations are appended to mSortList and the list is never cleared, so a second
			// successful call would add each station again.
			loadAllStations(list);
			// The zone dropdown is enabled here even if the guard in loadAllStations skipped every
			// station.
			isCompleteLoadAllData = true;

			Collections.sort(mSortList, pinyinComparator);

			// A new adapter is created on every success, and the side bar's letter lookup reads
			// from it.
			adapter = new BicycleSortAdapter(HmtMainActivity.this, mSortList);
			sortListView.setAdapter(adapter);
		}

		@SuppressLint("ShowToast")
		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {
			if (errorNo == PoiSearch.NETWORK_ERROR)
				Toast.makeText(getApplicationContext(), R.string.your_network_error, Toast.LENGTH_LONG).show();
			else if (errorNo == PoiSearch.NO_INFO) {
				Toast.makeText(getApplicationContext(), R.string.no_search_result, Toast.LENGTH_LONG).show();
			}
		}
	}

	// 定点搜索
	private class SearchNearbyHzt implements DataListener<List<Map<String, String>>> {
		@Override
		public void onSuccess(final List<Map<String, String>> list) {

			// Marker drawing is posted to the UI thread, while the dialog is dismissed right away
			// on this callback's own thread, so it may close before the markers appear.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loadStations(list);
				}
			});

			if (progressDialog != null)
				progressDialog.dismiss();
		}

		@SuppressLint("ShowToast")
		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {
			if (errorNo == PoiSearch.NETWORK_ERROR)
				Toast.makeText(getApplicationContext(), R.string.your_network_error, Toast.LENGTH_LONG).show();
			else if (errorNo == PoiSearch.NO_INFO) {
				Toast.makeText(getApplicationContext(), R.string.no_search_result, Toast.LENGTH_LONG).show();
			}

			if (progressDialog != null)
				progressDialog.dismiss();
		}

	}

	// 周边

	@SuppressLint("DefaultLocale")
	protected void loadStations(final List<Map<String, String>> list) {
		// Skips drawing once onDestroy has set mMapView to null.
		if (mBaiduMap != null && mMapView != null) {
			// 批量添加
			for (Map<String, String> map : list) {
				String poiname = map.get("poiname");
				String lon = map.get("lon");
				String lat = map.get("lat");
				double longitude = Double.parseDouble(lon);
				double latitude = Double.parseDouble(lat);
				String addr = map.get("addr");
				String tel = map.get("tel");
				LatLng point = new LatLng(latitude, longitude);

				// 添加marker
				tvNum.setText(getMarkerLabel(map));
				overlayBicycle = BitmapDescriptorFactory.fromView(overlayView);
				// 构建MarkerOption，用于在地图上添加Marker
				OverlayOptions ooA = new MarkerOptions().position(point).icon(overlayBicycle).zIndex(5);
				// 将marker加载到地图上
				mMarkerBicycle = (Marker) mBaiduMap.addOverlay(ooA);
				// The bundle is what the marker click reads. Its poiname must equal the name in
				// mSortList for the detail panel to fill.
				Bundle bundle = new Bundle();
				bundle.putString("poiname", poiname);
				bundle.putString("addr", addr);
				bundle.putString("tel", tel);
				bundle.putString("lon", lon);
				bundle.putString("lat", lat);
				mMarkerBicycle.setExtraInfo(bundle);
			}
		}
	}

	/** 功能菜单 */
	protected String[] getFunctions() {
		// The only menu entry, so it maps to switch case 0 (toggle the filter bar).
		return new String[] { "办理点查看" };
	}

	/** 网点标记上显示的文字 */
	protected String getMarkerLabel(Map<String, String> map) {
		// Station markers show the phone number unless a subclass overrides this.
		return map.get("tel");
	}

	/** 查询附近的网点 */
	protected void searchNearby(double lon, double lat, int dis, DataListener<List<Map<String, String>>> listener) {
		// lon and lat are in bd09ll, and dis is a radius in metres.
		http.searchNearbyHzt(lon, lat, dis, listener);
	}

	/** 查询全部网点 */
	protected void searchAll(DataListener<List<Map<String, String>>> listener) {
		// The all-stations query, used both for the initial sorted-list download and for the
		// all-stations distance choice.
		http.searchNearbyHmt(listener);
	}

	// 按区域加载
	protected void loadStationsbyArea(final List<Map<String, String>> list) {
		if (mBaiduMap != null && mMapView != null) {
			// 批量添加
			for (Map<String, String> map : list) {
				String poiname = map.get("poiname");
				String lon = map.get("lon");
				String lat = map.get("lat");
				double longitude = Double.parseDouble(lon);
				double latitude = Double.parseDouble(lat);
				String addr = map.get("addr");
				String tel = map.get("tel");

				// Logs the whole list once for every station in it.
				Log.i("数据1", list.toString());

				LatLng point = new LatLng(latitude, longitude);

				// 显示数字
				tvNum.setText(tel);
				overlayBicycle = BitmapDescriptorFactory.fromView(overlayView);
				// 构建MarkerOption，用于在地图上添加Marker
				OverlayOptions ooA = new MarkerOptions().position(point).icon(overlayBicycle).zIndex(5);
				// 将marker加载到地图上
				mMarkerBicycle = (Marker) mBaiduMap.addOverlay(ooA);
				Bundle bundle = new Bundle();
				bundle.putString("poiname", poiname);
				bundle.putString("addr", addr);
				bundle.putString("tel", tel);
				bundle.putString("lon", lon);
				bundle.putString("lat", lat);
				mMarkerBicycle.setExtraInfo(bundle);

				// 地图缩小
				MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13.0f);
				mBaiduMap.setMapStatus(msu);

				// 地图操作
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
				mBaiduMap.setMapStatus(u);
			}
		}
	}

	// 加載所有數據
	@SuppressLint("DefaultLocale")
	protected void loadAllStations(final List<Map<String, String>> list) {
		if (mBaiduMap != null && mMapView != null) {
			// 批量添加
			for (Map<String, String> map : list) {
				String poiname = map.get("poiname");
				String lon = map.get("lon");
				String lat = map.get("lat");
				String tel = map.get("tel");
				String addr = map.get("addr");
				String area = map.get("area");
				String business = map.get("business");
				String type = map.get("type");

				HmtPoi sortModel = new HmtPoi();

				sortModel.setAddr(addr);
				sortModel.setTel(tel);
				sortModel.setLat(lat);
				sortModel.setLon(lon);
				sortModel.setPoiname(poiname);
				sortModel.setType(type);
				sortModel.setArea(area);
				sortModel.setBusiness(business);

				// 汉字转换成拼音
				String pinyin = characterParser.getSelling(poiname);
				String sortString = pinyin.substring(0, 1).toUpperCase();

				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}

				// Appended without checking for duplicates, and mSortList is never cleared.
				mSortList.add(sortModel);
			}
		}
	}

	// 清除标识
	public void clearOverlay(View view) {
		// Removes all overlays at once: station markers, the long-press pin and any marker added
		// from the list. Every search handler calls this before drawing new results.
		mBaiduMap.clear();
	}

	@Override
	protected void onPause() {
		// The map view needs its lifecycle calls forwarded so it pauses and resumes rendering with
		// the activity.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Location updates stop first. mMapView is then destroyed and set to null, so any late fix
		// returns early. The follow timer and all pending requests are cancelled last.
		mLocationClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		timer.cancel();

		http.cancelAll();
		super.onDestroy();
	}

	/**
	 * One handler for the three dropdown headers. A header opens its own dropdown only when none
	 * is open; otherwise it closes all three. The zone header also needs isCompleteLoadAllData.
	 */
	private OnClickListener selectListener = new OnClickListener() {
		@SuppressLint("ShowToast")
		public void onClick(View v) {
			// Example: with the area dropdown open, tapping the distance header only closes
			// everything, and a second tap opens distance.
			if (v.getId() == R.id.rl1Dis) {
				if (rl2Dis.getVisibility() != View.VISIBLE && rl2Zone.getVisibility() != View.VISIBLE
						&& rl2Area.getVisibility() != View.VISIBLE) {
					rl2Dis.setVisibility(View.VISIBLE);
					tvDis.setTextColor(Color.BLUE);
					ivDis.setBackgroundResource(R.drawable.selelct_pull_down);
				} else {
					rl2Dis.setVisibility(View.INVISIBLE);
					tvDis.setTextColor(Color.BLACK);
					ivDis.setBackgroundResource(R.drawable.selelct_pull);
					rl2Zone.setVisibility(View.INVISIBLE);
					tvZone.setTextColor(Color.BLACK);
					ivZone.setBackgroundResource(R.drawable.selelct_pull);
					rl2Area.setVisibility(View.INVISIBLE);
					tvArea.setTextColor(Color.BLACK);
					ivArea.setBackgroundResource(R.drawable.selelct_pull);
				}
			}
			if (v.getId() == R.id.rl1Zone) {
				if (isCompleteLoadAllData) {
					if (rl2Zone.getVisibility() != View.VISIBLE && rl2Dis.getVisibility() != View.VISIBLE
							&& rl2Area.getVisibility() != View.VISIBLE) {
						rl2Zone.setVisibility(View.VISIBLE);
						tvZone.setTextColor(Color.BLUE);
						ivZone.setBackgroundResource(R.drawable.selelct_pull_down);
					} else {
						rl2Zone.setVisibility(View.INVISIBLE);
						tvZone.setTextColor(Color.BLACK);
						ivZone.setBackgroundResource(R.drawable.selelct_pull);
						rl2Dis.setVisibility(View.INVISIBLE);
						tvDis.setTextColor(Color.BLACK);
						ivDis.setBackgroundResource(R.drawable.selelct_pull);
						rl2Area.setVisibility(View.INVISIBLE);
						tvArea.setTextColor(Color.BLACK);
						ivArea.setBackgroundResource(R.drawable.selelct_pull);
					}
				} else {
					Toast.makeText(HmtMainActivity.this, "数据初始化中,请稍后````", 0).show();
				}
			}
			if (v.getId() == R.id.rl1Area) {
				if (rl2Zone.getVisibility() != View.VISIBLE && rl2Dis.getVisibility() != View.VISIBLE
						&& rl2Area.getVisibility() != View.VISIBLE) {
					rl2Area.setVisibility(View.VISIBLE);
					tvArea.setTextColor(Color.BLUE);
					ivArea.setBackgroundResource(R.drawable.selelct_pull_down);
				} else {
					rl2Dis.setVisibility(View.INVISIBLE);
					tvDis.setTextColor(Color.BLACK);
					ivDis.setBackgroundResource(R.drawable.selelct_pull);
					rl2Zone.setVisibility(View.INVISIBLE);
					tvZone.setTextColor(Color.BLACK);
					ivZone.setBackgroundResource(R.drawable.selelct_pull);
					rl2Area.setVisibility(View.INVISIBLE);
					tvArea.setTextColor(Color.BLACK);
					ivArea.setBackgroundResource(R.drawable.selelct_pull);

				}
			}
		}
	};

	/**
	 * Both buttons use the coordinates stored in tvPanelName's tag by the marker click, so they do
	 * nothing useful until a station has been opened.
	 */
	private OnClickListener PanelClick = new OnClickListener() {
		@SuppressLint("ShowToast")
		public void onClick(View v) {
			if (v.getId() == R.id.btnPanelNavi) {
				LatLng end = (LatLng) tvPanelName.getTag();
				// Navigation needs both a chosen station and a location fix; if either is missing,
				// a toast reports a location failure.
				if (end != null && BicycleGlobalData.myLocation != null) {
					NavigatorController naviCotroller = new NavigatorController(HmtMainActivity.this);
					// The route runs from the current fix to the station, labelled with "我的位置" and
					// the panel's station name.
					naviCotroller.launchNavigator(BicycleGlobalData.myLocation, end, "我的位置", tvPanelName.getText().toString());
				} else {
					Toast.makeText(HmtMainActivity.this, "定位失败", Toast.LENGTH_LONG).show();
				}
			}
			if (v.getId() == R.id.btnPanelStreet) {
				LatLng end = (LatLng) tvPanelName.getTag();
				// 尚未选中站点时没有坐标
				if (end != null) {
					double longitude = end.longitude;
					double latitude = end.latitude;
					// Opens street view at the selected station's coordinates.
					BaiduStreetViewHelper.show(HmtMainActivity.this, longitude, latitude);
				}
			}
		}
	};

	/**
	 * Starts the full station download for the pinyin list. SearchAllHmt sets
	 * isCompleteLoadAllData once the stations have arrived.
	 */
	public class LoadAllData extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// This only issues the request; SearchAllHmt handles the result, and the task returns
			// as soon as the call is made.
			searchAll(new SearchAllHmt());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}

}

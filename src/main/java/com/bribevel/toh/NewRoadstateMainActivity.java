/*
 * Hosts the main map screen. It restores the camera to the last saved position, turns on AMap's
 * location layer with this activity as the location source, and starts periodic location updates
 * once the map calls activate. The first error-free fix, or the first one after the locate button
 * is pressed, records the position in two shared static fields and recenters the camera. A
 * 12-second handler task stops locating if no fix has arrived. Voice input fills the info box.
 * Search results coming back from other screens go either to the parking-lot list or to
 * MainController's map search, depending on a static flag. On destroy, the last known position is
 * written to preferences so the next launch can start there.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.bribevel.huizhou.R;
import com.bribevel.toh.base.widget.voice.OnVoiceRecognizeListener;
import com.bribevel.toh.base.widget.voice.VoiceDialogController;
import com.bribevel.toh.controll.BrokeNewsControll;
import com.bribevel.toh.controll.MainController;
import com.bribevel.toh.map.data.MyLocationInfo;
import com.bribevel.toh.map.util.AMapUtil;
import com.bribevel.toh.map.util.ToastUtil;
import com.bribevel.toh.widget.map.controller.MyLocationController;

import java.util.Timer;
import java.util.TimerTask;

public class NewRoadstateMainActivity extends Activity  implements AMapLocationListener,
Runnable,LocationSource{

	private static final int LOCATE_FOLLOW = 5;
	private MapView mapView;
	private AMap aMap;
	private UiSettings mUiSettings;// 定义一个UiSettings对象
	private ImageButton ibLocate;
	private CheckBox ckbFollow;
	private EditText txtInfo;
	private ImageButton btnVoiceSearch;
	private Timer timer = new Timer();
	
	private LocationManagerProxy aMapLocManager = null;
	/**
	 * Latest fix of any kind, including ones with an error code. It stays null until the first
	 * callback, and run() uses that null to detect the 12-second timeout.
	 */
	private AMapLocation aMapLocation;// 用于判断定位超时
	private OnLocationChangedListener mListener;
	private Handler handler = new Handler();
	/**
	 * While true, the next error-free fix recenters the camera and updates the shared location
	 * fields. That fix sets it to false, and the locate button sets it back to true.
	 */
	private boolean isFirst = true;
	/**
	 * Created in init() and then passed to MainController, so init() must run before
	 * MainController is constructed.
	 */
	BrokeNewsControll selfImageController;
	private MainController mainController;
	
	TimerTask timerTask = new TimerTask() {
		@Override
		public void run() {
		}
	};
	
	@Override
	public void onCreate(Bundle saveInstance) {
		super.onCreate(saveInstance);
		setContentView(R.layout.activity_newroadstate_main);
		mapView = (MapView) findViewById(R.id.map);// 获取地图控件引用
        // The map view has to receive the saved state before getMap() is used. The lifecycle
        // overrides below forward each later callback in the same way.
        mapView.onCreate(saveInstance);// 此方法必须重写
        
        if (aMap == null) {
			aMap = mapView.getMap();
			// Runs before any fix arrives, so the map opens at the previously saved spot rather
			// than the default view.
			setCenter2LastLocation();
			setUpMap();
		}
        
        init();
        setLocation();
        
        // Placed after init() on purpose: a MainController built any earlier would receive a null
        // selfImageController.
        mainController = new MainController(this,selfImageController,mapView);
        mainController.init();
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Activity.onTouchEvent is only reached by touches that no child view consumed, so tapping
		// empty space hides the info panel.
		LinearLayout llyMainInfo = (LinearLayout) findViewById(R.id.llyMainInfo);
		llyMainInfo.setVisibility(View.INVISIBLE);
		return super.onTouchEvent(event);
	}
	
	@SuppressWarnings("deprecation")
	protected void init() {
		// Wires the voice button and builds the photo-report controller. The controller must exist
		// before onCreate constructs MainController and before onActivityResult handles request
		// 101.
		btnVoiceSearch = (ImageButton) findViewById(R.id.btnVoiceSearch);
		txtInfo = (EditText) findViewById(R.id.txtInfo);
		btnVoiceSearch.setOnClickListener(searchListener);
		//加载图片定位
		selfImageController = new BrokeNewsControll(this, mapView);
		selfImageController.init();
	}
	
	/**
	 * 初始化高德地图设置
	 * */
	private void setUpMap() {
		mUiSettings = aMap.getUiSettings();
		mUiSettings.setZoomControlsEnabled(true);//设置默认缩放按钮是否显示
		mUiSettings.setZoomPosition(1);//控制缩放按钮的位置
		// Registering this activity as the location source means that enabling the location layer
		// on the next lines leads AMap to call activate(), which starts the actual updates.
		aMap.setLocationSource(this);// 设置定位监听
		mUiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		// 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		mUiSettings.setTiltGesturesEnabled(false);//设置地图是否可以倾斜
		mUiSettings.setScaleControlsEnabled(true);// 设置地图默认的比例尺是否显示
	}

	/**
	 * 设置一些定位点，并且设置定位 状态下监听事件
	 * */
	private void setLocation() {
		ibLocate = (ImageButton)findViewById(R.id.ibLocate);
		ibLocate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only arms the flag. The recenter itself happens in onLocationChanged on the next
				// error-free fix.
				isFirst = true;
			}
		});
		
		ckbFollow = (CheckBox)findViewById(R.id.ckbFollow);
		ckbFollow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Follow mode keeps the map moving with the location dot, while locate mode only
				// shows the dot.
				if(ckbFollow.isChecked()){
					aMap.setMyLocationType(AMap.LOCATION_TYPE_MAP_FOLLOW);
				}else{
					aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
				}
			}
		});
	}
	
	/**
	 * 必须要重写以下方法，以实现地图切换完全生命周期
	 * */
	@Override
	protected void onPause(){
		super.onPause();
		mapView.onPause();
	}
	@Override
	protected void onResume(){
		super.onResume();
		mapView.onResume();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		mapView.onDestroy();
		// Saving happens here so that the coordinates from the most recent recentering fix are
		// persisted for setCenter2LastLocation on the next launch.
		saveLastLocation();
		stopLocation();// 停止定位
		timer.cancel();
	}

	private View.OnClickListener searchListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// The recognized text reaches txtInfo through OnVoiceRecognize.onSucceed.
			VoiceDialogController vdc = new VoiceDialogController(NewRoadstateMainActivity.this, new OnVoiceRecognize(), "试试说: 酒店、公交、停车");
			vdc.show();
		}
	};
	
	private class OnVoiceRecognize implements OnVoiceRecognizeListener {
		@Override
		public void onSucceed(String result) {
			txtInfo = (EditText)findViewById(R.id.txtInfo);
			txtInfo.setText(result);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled or data-less results are ignored for every request code.
		if(data == null){
			return;
		}
		// 拍照报料的照片
		if(requestCode == 101){
			// Request 101 returns the photo for the report, and BrokeNewsControll takes the intent
			// as it is.
			selfImageController.setMediaData(data);
		}
		if(requestCode == MainController.POI_SEARCH_CODE){
			String keyword = data.getStringExtra(MainController.POI_SEARCH_KEY);
			// The flag is set by ParklotDetailActivity when it opens the nearby search. The
			// keyword is placed in a static field before the list activity starts, because that
			// activity reads it in onCreate.
			if(RoadstateNearbyActivity.IS_SEARCH_BY_PARKLOT){
				ParklotNearbyListActivity.keyword = keyword;
				Intent intent = new Intent(this, ParklotNearbyListActivity.class);
				startActivity(intent);
			}else{
				MainController.isShowListView = false;
				mainController.searchPoi(keyword);
			}
			
		}
	}
	@Override
	public void onLocationChanged(Location arg0) {
	}
	@Override
	public void onProviderDisabled(String arg0) {
	}
	@Override
	public void onProviderEnabled(String arg0) {
	}
	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
	}

	@Override
	public void run() {
		// Posted by activate() with a 12000 ms delay. If any callback, even one with an error
		// code, arrived before then, aMapLocation is non-null and locating continues.
		if (aMapLocation == null) {
			ToastUtil.show(NewRoadstateMainActivity.this, "12秒内还没有定位成功，停止定位");
			stopLocation();// 销毁掉定位
		}
	}
	
	@Override
	public void onLocationChanged(AMapLocation location) {
		if (mListener != null && location != null) {
			// Only error-free fixes reach the map's dot, but a fix with an error code still
			// updates aMapLocation below.
			if (location.getAMapException().getErrorCode() == 0) {
				mListener.onLocationChanged(location);// 显示系统小蓝点
			}
		}
		
		if (location != null) {
			// Any non-null location counts here, so a failing provider that still reports also
			// cancels the timeout stop.
			aMapLocation = location;// 判断超时机制
			Double geoLat = location.getLatitude();
			Double geoLng = location.getLongitude();
			String cityCode = "";
			String desc = "";
			Bundle locBundle = location.getExtras();
			if (locBundle != null) {
				cityCode = locBundle.getString("citycode");
				desc = locBundle.getString("desc");
			}
			String str = ("定位成功:(" + geoLng + "," + geoLat + ")"
					+ "\n精    度    :" + location.getAccuracy() + "米"
					+ "\n定位方式:" + location.getProvider() + "\n定位时间:"
					+ AMapUtil.convertToTime(location.getTime()) + "\n城市编码:"
					+ cityCode + "\n位置描述:" + desc + "\n省:"
					+ location.getProvince() + "\n市:" + location.getCity()
					+ "\n区(县):" + location.getDistrict() + "\n区域编码:"+location.getAdCode());
			
			// Example: the user taps locate, isFirst becomes true, and the next fix with error
			// code 0 at (23.1, 114.4) sets both shared positions, clears MainController's overlays
			// and moves the camera there at zoom 18.
			if(isFirst && location.getAMapException().getErrorCode() == 0){
				isFirst = false;
				MyLocationInfo.MY_LOCATION = new LatLng(geoLat,geoLng);
				// The same coordinates are also stored as a Baidu LatLng for code that uses Baidu
				// types; ParklotDetailActivity computes its distance from this field.
				MyLocationController.MY_LOCATION = new com.baidu.mapapi.model.LatLng(geoLat,geoLng);
				MainController.clearOverlay(null);
				LatLng locationLatlng = new LatLng(geoLat,geoLng);
				// 缩放级别18，倾斜0，旋转30
				changeCamera(
						CameraUpdateFactory.newCameraPosition(new CameraPosition(locationLatlng, 18, 0, 30)), null);
			}
		} 
	}
	private void stopLocation() {
		if (aMapLocManager != null) {
			// The manager is unregistered and destroyed, then nulled so that a later activate()
			// creates a new one.
			aMapLocManager.removeUpdates(NewRoadstateMainActivity.this);
			aMapLocManager.destory();
		}
		aMapLocManager = null;
	}
	@Override
	public void activate(OnLocationChangedListener listener) {
		mListener = listener;

		// A manager that already exists is kept, so repeated activate calls only swap the listener
		// and do not add another update request or timeout.
		if (aMapLocManager == null) {
			aMapLocManager = LocationManagerProxy.getInstance(this);
			// 网络定位，时间间隔1000毫秒，距离间隔10米
			aMapLocManager.requestLocationUpdates(
					"lbs", 1000, 10, this);
			// Pairs with run(). deactivate() removes this callback, and stopLocation() does not.
			handler.postDelayed(this, 12000);// 设置超过12秒还没有定位到就停止定位

		}
	}

	@Override
	public void deactivate() {
		mListener = null;
		// Removing the pending timeout here keeps run() from showing its toast after the map has
		// already turned locating off.
		handler.removeCallbacks(this);
		if (aMapLocManager != null) {
			aMapLocManager.removeUpdates(NewRoadstateMainActivity.this);
			aMapLocManager.destory();
		}
		aMapLocManager = null;
	}
	
	/**
	 * 改变当前可视中心和缩放等级
	 * */
	private void changeCamera(CameraUpdate update,
			AMap.CancelableCallback callback) {
		// Jumps to the position at once with moveCamera instead of animating.
		aMap.moveCamera(update);
	}
	
	/**
	 * 将最后定位的位置保存到本地
	 * */
	private void saveLastLocation() {
		if (MyLocationInfo.MY_LOCATION != null) {
			SharedPreferences sharedPreferences = getSharedPreferences(
					"TrafficOnHand", MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// Coordinates are stored as floats, so a double latitude comes back from
			// getLastLocation as a float widened to double.
			editor.putFloat("lat",
					(float) MyLocationInfo.MY_LOCATION.latitude);
			editor.putFloat("lon",
					(float) MyLocationInfo.MY_LOCATION.longitude);
			editor.commit();
		}
	}
	
	/**
	 * 将地图中心移到上次保存的位置
	 * */
	private void setCenter2LastLocation() {
		double[] latLon = getLastLocation();
		// With nothing saved, getLastLocation returns 0 for both values, and 0 fails this test, so
		// the camera stays where it is. Only a stored latitude above 10 moves it.
		if (latLon[0] > 10) {
			changeCamera(
					CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latLon[0],latLon[1]), 18, 0, 30)), null);
		}
	}
	
	/**
	 * 读取上次保存的位置
	 * */
	public double[] getLastLocation() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"TrafficOnHand", MODE_PRIVATE);
		double[] latlon = new double[2];
		// The default of 0 is what setCenter2LastLocation treats as "no saved position".
		double lat = sharedPreferences.getFloat("lat", 0);
		double lon = sharedPreferences.getFloat("lon", 0);
		latlon[0] = lat;
		latlon[1] = lon;
		return latlon;
	}
}

/*
 * Drives the device-location display on a SMapView. init turns on the map's my-location layer and
 * starts a LocationClient that reports bd09ll fixes about once a second to MyLocationListenner.
 * Each fix moves the location marker, but only the first one, gated by the static isFirstLoc,
 * stores MY_LOCATION and locationAddr, pans the map there and calls the success listener. These
 * statics are shared across the process and are read by SMapUtils.setMapLevel and by SMapView when
 * it saves its last location. Call init after the SMapView is built, and call stop when done.
 */
package com.bribevel.toh.widget.map.controller;

import android.content.Context;
import android.util.Log;
import android.widget.Button;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.listener.OnMyLocationSuccessListener;
import com.tencent.street.map.basemap.GeoPoint;

/**
 * 定位SDK监听函数
 */
public class MyLocationController {
    
    private Context mContent;

    public static LatLng MY_LOCATION = null;

    public static GeoPoint SOSOStreetViewPoint = null;

    public static String locationAddr ;
    
    private OnMyLocationSuccessListener successlistener=null;
    
    /**
     * Because this is static, once any controller has handled its first fix, later controllers
     * skip the first-fix steps unless it is set back to true.
     */
    public static boolean isFirstLoc = true;// 是否首次定位

    // 定位相关
    LocationClient mLocClient;
    
    public MyLocationListenner myListener = new MyLocationListenner();   
    
    // UI相关
    RadioGroup.OnCheckedChangeListener radioButtonListener;
    Button requestLocButton;
    MapView mMapView;
    BaiduMap mBaiduMap;
    SMapView sMapView;
    // 自定义图标
    BitmapDescriptor mCurrentMarker = null;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    LocationClientOption option;
    
    public MyLocationController(Context pContent,SMapView sMapView){
    	this.sMapView=sMapView;
    	this.mContent=pContent;
    }
    
    public MyLocationController(Context pContent,SMapView sMapView,OnMyLocationSuccessListener successlistener){
    	this.sMapView=sMapView;
    	this.mContent=pContent;
    	this.successlistener=successlistener;
    }
    
    public void init(){
    	// Reads the inner MapView from the SMapView given to the constructor, so that view must
    	// already exist.
    	mMapView=sMapView.mMapView;
    	mBaiduMap = mMapView.getMap();
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // When no custom marker is set, the configuration call is skipped.
        if (mCurrentMarker != null) {
        	mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
        }
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        
        // 定位初始化
        mLocClient = new LocationClient(mContent);
        mLocClient.registerLocationListener(myListener);
        option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a new fix every 1000 ms.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }
    
    public void stop(){
    	// Can run before init: each field is null-checked, and any exception is logged instead of
    	// being thrown.
    	try {
			if(mLocClient!=null){
				mLocClient.stop();
			}
			
			if(mBaiduMap!=null){
				mBaiduMap.setMyLocationEnabled(false);
			}
		} catch (Exception e) {
			Log.e("MyLocationController", "MyLocationController stop error!");
		}
    }

    public class MyLocationListenner implements BDLocationListener {

		@Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // MY_LOCATION and the address come only from this first fix. Later fixes move the
            // marker but do not update them.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MY_LOCATION = ll;
                locationAddr=location.getAddrStr();
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
                
                // Called after MY_LOCATION and locationAddr are set, so the listener can read
                // both.
                if(successlistener!=null){
                	successlistener.doAction();
                }
            }
        }

		public void onReceivePoi(BDLocation poiLocation) {
		}

		
    }
    
}

/*
 * Initializes the Baidu map, panorama and navigation SDKs, holds their shared state, and offers a
 * zoom helper for nearby POI results. Navigation setup is asynchronous: initNavigator starts the
 * engine, and mNaviEngineInitListener later sets mIsEngineInitSuccess, which NavigatorController
 * checks before it launches a route. setMapLevel depends on MyLocationController.MY_LOCATION
 * having been filled by a first location fix.
 */
package com.bribevel.toh.widget.map;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.widget.Toast;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.utils.LonLat;

import java.util.List;

public class SMapUtils {

	public static BMapManager mBMapManager = null;

	public static boolean mIsEngineInitSuccess = false;
	
	/**
	 * 初始化地图sdk
	 */
	public static void initMap(Application app){
		SDKInitializer.initialize(app);
	}

	/**
	 * 初始化全景sdk
	 */
	public static void initPanorama(Application app){
		// The null check makes the panorama manager a process-wide singleton, so later calls reuse
		// the first one even when given another Application.
		if (mBMapManager == null) {
            mBMapManager = new BMapManager(app);
            mBMapManager.init(new MyGeneralListener(app));
        }
	}

	/**
	 * 初始化导航sdk
	 */
	public static void initNavigator(final Activity app){
		// The storage root from getSdcardDir is null when external storage is not mounted, and a
		// failed key check shows up only as a toast.
		BaiduNaviManager.getInstance().initEngine(app, getSdcardDir(), mNaviEngineInitListener,
    			new LBSAuthManagerListener() {
    				@Override
    				public void onAuthResult(int status, String msg) {
    					if (0 != status){
    						String str = "key校验失败, " + msg;
    						Toast.makeText(app, str, Toast.LENGTH_LONG).show();
    	                }
    				}
    			});
	}
	
	static class MyGeneralListener implements MKGeneralListener {
		
		private Application mApp;
		
		public MyGeneralListener(Application app) {
			mApp=app;
		}
		
        @Override
        public void onGetPermissionState(int iError) {
        	//非零值表示key验证未通过
        	if (iError != 0) {
        		//授权Key错误：
            	Toast.makeText(mApp.getApplicationContext(), 
            			"街景授权认证失败,并检查您的网络连接是否正常！error: "+iError, Toast.LENGTH_LONG).show();
            }
        }
    }
	
	/**
	 * Stays false until the engine reports success and drops back to false on failure, so calling
	 * initNavigator again can retry a failed start.
	 */
	private static BNaviEngineManager.NaviEngineInitListener mNaviEngineInitListener = new BNaviEngineManager.NaviEngineInitListener() {
		public void engineInitSuccess() {
			//导航初始化是异步的，需要一小段时间，以这个标志来识别引擎是否初始化成功，为true时候才能发起导航
			mIsEngineInitSuccess = true;
		}

		public void engineInitStart() {
		}

		public void engineInitFail() {
			mIsEngineInitSuccess = false;
		}
	};
	
	private static String getSdcardDir() {
		if (Environment.getExternalStorageState().equalsIgnoreCase(android.os.Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}
	
	public static void setMapLevel(SMapView mMapView,List<PoiInfo> poiInfo){
		// Holds the largest scaled distance from the current location to any POI, starting at 1.
		// An empty list leaves it at 1, which zooms to level 17.
		int dis=1;
		for (int i = 0; i < poiInfo.size(); i++) {
			// MY_LOCATION is dereferenced for every POI, so it must be set before this call. The
			// distance is multiplied by 1000 and truncated to an int.
			int	dis1=(int) (LonLat.getDistance(
					MyLocationController.MY_LOCATION.longitude,
					MyLocationController.MY_LOCATION.latitude,
					poiInfo.get(i).location.longitude, 
					poiInfo.get(i).location.latitude) * 1000);
			if (dis < dis1) {
				dis = dis1;
			}
		}
			
		// A farthest POI at 3200 falls in the 2500 to 5000 band and gives zoom 14. A value of
		// 10000 or more matches no band and leaves the zoom unchanged.
		if (dis<1500) {
			MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(17);
			mMapView.getMap().animateMapStatus(u);
		}else if (dis>=1500&&dis<2500) {
			MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(16);
			mMapView.getMap().animateMapStatus(u);
		}else if (dis>=2500&&dis<5000) {
			MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(14);
			mMapView.getMap().animateMapStatus(u);
		}else if (dis>=5000&&dis<10000) {
			MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(12);
			mMapView.getMap().animateMapStatus(u);
		}
	}

}

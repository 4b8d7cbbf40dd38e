// Stand-in for the Baidu navigation SDK (a device service, not rebuilt): the engine starts at once
// and a navigation request hands its route ends to the listener as the navigator's settings.
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;

public class BaiduNaviManager {
	private static final BaiduNaviManager instance = new BaiduNaviManager();

	public static BaiduNaviManager getInstance() {
		return instance;
	}

	public void initEngine(Activity activity, String sdcardDir, BNaviEngineManager.NaviEngineInitListener listener,
			LBSAuthManagerListener authListener) {
		listener.engineInitStart();
		authListener.onAuthResult(0, "");
		listener.engineInitSuccess();
	}

	public void launchNavigator(Activity activity, BNaviPoint start, BNaviPoint end, int calculateMode,
			boolean realTime, int locateMode, OnStartNavigationListener listener) {
		Bundle config = new Bundle();
		config.putDouble("start_lon", start.getLongitude());
		config.putDouble("start_lat", start.getLatitude());
		config.putString("start_name", start.getName());
		config.putDouble("end_lon", end.getLongitude());
		config.putDouble("end_lat", end.getLatitude());
		config.putString("end_name", end.getName());
		config.putInt("calculate_mode", calculateMode);
		listener.onJumpToNavigator(config);
	}

	public interface OnStartNavigationListener {
		void onJumpToNavigator(Bundle configParams);

		void onJumpToDownloader();
	}
}

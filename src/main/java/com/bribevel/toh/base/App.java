/*
 * Application subclass that keeps static references to itself and to a private SharedPreferences
 * file named by TAG, both set in onCreate. The static helpers read these references, so they fail
 * with a null reference if called before onCreate has run.
 */
package com.bribevel.toh.base;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevel.toh.base.app.BaseApplication;

public class App extends BaseApplication {

	private static App app;
	private static SharedPreferences sharedPreferences;

	public static final String TAG = "TrafficOnHand";
	public static long firstTime = 0;
	
	//定位显示
	public TextView mLocationResult;

	private static final String DEFAULT_VERSION_NAME = "1.0";

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
		sharedPreferences = this.getSharedPreferences(TAG, MODE_PRIVATE);
	}
	
	@Override
	public void onTerminate() {
	}
	
	public static App getInstance() {
		return app;
	}

	public static SharedPreferences getAppSharedPreferences() {
		return sharedPreferences;
	}

	/**
	 * Falls back to "1.0" when the package lookup throws NameNotFoundException.
	 */
	public static String getVersionName() {
		PackageManager packageManager = app.getPackageManager();
		String versionName = DEFAULT_VERSION_NAME;
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					app.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

	public static float getDensity() {
		return app.getResources().getDisplayMetrics().density;
	}

	/**
	 * Double-press exit. A press more than 1000 ms after the previous one shows a toast and
	 * records its time; a press within 1000 ms ends the process. For example, presses at 5000 and
	 * 5600 ms differ by 600, which is not over 1000, so the second press exits.
	 */
	public static void exit(int keyCode, KeyEvent event) {
		long secondTime = System.currentTimeMillis();

		if (secondTime - firstTime > 1000) {
			Toast.makeText(app.getApplicationContext(), "再按一次退出程序...",
					Toast.LENGTH_SHORT).show();
			firstTime = secondTime;
		} else {
			System.exit(0);
		}
	}
}

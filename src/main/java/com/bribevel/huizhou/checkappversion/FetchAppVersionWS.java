/*
 * Posts with no parameters to the Android app-version endpoint and returns the response body, or
 * an empty string if the request throws.
 */
package com.bribevel.huizhou.checkappversion;

import android.util.Log;

import com.uroad.net.SyncHttpClient;

public class FetchAppVersionWS {
	public String fetchAndroidAppVersion() {
		String feedbackJson = null;
		String url = "";
		try {
			url = "http://api.traffic.example/api/v1/appversion/fetchAndroidVersion";
			SyncHttpClient http = new SyncHttpClient();
			feedbackJson = http.post(url, null);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("fetchAndroidVersion", e.toString());
			feedbackJson = "";
		}
		return feedbackJson;
	}
}

/*
 * Sends user feedback with the device ID and coordinates, and fetches the feedback stored for a
 * device ID. Each method returns the posted response body, or an empty string on any exception.
 */
package com.bribevel.huizhou.checkappversion;

import android.util.Log;

import com.uroad.net.AjaxParams;
import com.uroad.net.SyncHttpClient;

public class UserWS {
	public String feedback(String content, String contact, String deviceId,String lon,String lat) {
		String feedbackJson = null;
		String url = "";
		try {
			url = "http://api.traffic.example/api/v1/" + "/w_feedback/feedbackb";
			AjaxParams params = new AjaxParams();
			params.put("content", content);
			params.put("contact", contact);
			params.put("deviceId", deviceId);
			params.put("lon",lon);
			params.put("lat",lat);
			// Every feedback carries the same fixed note value naming the Android client.
			params.put("note", "安卓");
			SyncHttpClient http = new SyncHttpClient();
			feedbackJson = http.post(url, params);
		} catch (Exception e) {
			Log.e("用户反馈", String.valueOf(e.getMessage()), e);
			feedbackJson = "";
		}
		return feedbackJson;
	}
	public String fetchAllFeedBack(String deviceId){
		// Starts as empty, so a failed post returns an empty string, as feedback does.
		String feedbackJson="";
		try {
			String url = "http://api.traffic.example/api/v1/" + "/w_feedback/getfeedback";
			AjaxParams params = new AjaxParams();
			params.put("deviceId",deviceId);
			SyncHttpClient http = new SyncHttpClient();
			feedbackJson = http.post(url, params);
		} catch (Exception e) {
		}
		return feedbackJson;
	}
}

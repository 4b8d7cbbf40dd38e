/*
 * Static helpers for Android screens: hiding the keyboard, opening the dialer or SMS composer,
 * reading intent extras with defaults, checking connectivity, and parsing two bundled raw JSON
 * resources. LoadLocalJsonData is the path BaseData's getters use. It parses both resources and
 * stores the lists in the BaseData singleton, while the two get...MDLList methods parse the same
 * resources but only return the result. Most helpers catch exceptions and return a default or show
 * a toast instead of throwing.
 */
package com.bribevel.toh.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bribevel.toh.R;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.bean.LongDisDstCityMDL;
import com.bribevel.toh.bean.LongDisStartMDL;
import com.bribevel.toh.util.FileHelper;
import com.bribevel.toh.util.Json2EntitiesUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonClass {
	/**
	 * 关闭键盘
	 * 
	 * @param c
	 */
	public static void closeSoftKeyboard(Context c, EditText et) {
		try {

			InputMethodManager inputManager = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it open explicitly.
			inputManager.hideSoftInputFromWindow(et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("关闭软键盘出错", e.getMessage());
		}

	}

	/**
	 * 拨打电话
	 * 
	 * @param c
	 * @param tel
	 */
	public static void CallPhone(Activity c, String tel) {
		try {
			Uri phoneNumber = Uri.parse("tel:" + tel);
			// ACTION_DIAL only pre-fills the dialer and places no call. The catch covers devices
			// with no activity that can handle the intent.
			Intent call = new Intent(Intent.ACTION_DIAL, phoneNumber);
			c.startActivity(call);
		} catch (Exception e) {
			Log.e("客服热线", "手机没有电话功能");
			DialogHelper.showTost(c, "设备不支持电话功能");
		}
	}

	/**
	 * 通过短信发送信息
	 * 
	 * @param c
	 * @param msg
	 */
	public static void sendMsg(Context c, String msg) {
		try {
			Uri uri = Uri.parse("smsto:");
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			// "sms_body" is the extra that SMS apps read to pre-fill the message text. The bare
			// "smsto:" URI leaves the recipient for the user to enter.
			intent.putExtra("sms_body", msg);
			c.startActivity(intent);
		} catch (Exception e) {
			Log.e("短信", e.getMessage());
			DialogHelper.showTost(c, "不能发送短信");

		}
	}

	/**
	 * 获取上一个Activity通过Bundle传来的值
	 * 
	 * @param activity
	 * @param key
	 * @return
	 */
	public static String GetBundleString(Activity activity, String key) {
		try {			
			Bundle bundle = activity.getIntent().getExtras();
			if (bundle == null)
				return "";
			String value = bundle.getString(key);
			// A missing key and an empty string both come back as "", so callers cannot tell them
			// apart.
			if (value == null || value.equals(""))
				return "";
			else
				return value;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 获取上一个Activity通过Bundle传来的值
	 * 
	 * @param activity
	 * @param key
	 * @return
	 */
	public static int GetBundleInt(Activity activity, String key) {
		try {
			Bundle bundle = activity.getIntent().getExtras();
			// A missing key, missing extras and an exception all return 0, so a stored 0 looks the
			// same as an absent value.
			if (bundle != null)
				return bundle.getInt(key, 0);
			return 0;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 获取上一个Activity通过Bundle传来的值
	 * 
	 * @param activity
	 * @param key
	 * @return
	 */
	public static String[] GetBundleStringArray(Activity activity, String key) {
		try {
			Bundle bundle = activity.getIntent().getExtras();
			if (bundle == null)
				return new String[] { "" };
			// Unlike the fallbacks, a missing key returns null here. Missing extras or an
			// exception return a one-element array holding "".
			String[] value = bundle.getStringArray(key);
			return value;
		} catch (Exception e) {
			return new String[] { "" };
		}
	}

	/**
	 * check network is available
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean result = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				// A null active network, meaning no connection, leaves result false.
				if (activeNetwork != null && activeNetwork.isAvailable()) // 当前网络可用
					result = true;
			}
		} catch (Exception e) {
			Log.e("网络断开", e.getMessage());
		}
		return result;
	}

	public static List<LongDisStartMDL> getLongDisStartMDLList(Context mContext) {
		List<LongDisStartMDL> LongDisStartList = null;

		String startString = FileHelper.GetStringByStream(mContext.getResources().openRawResource(R.raw.sat_dst));
		// An empty read or malformed JSON leaves the list null, so callers must handle null.
		if (startString != null && !startString.equals("")) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(startString);
				LongDisStartList = Json2EntitiesUtil.getLongDisStartList(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return LongDisStartList;
	}

	public static List<LongDisDstCityMDL> getLongDisDstCityMDLList(Context mContext) {
		List<LongDisDstCityMDL> longDisDstCityList = null;

		String dstcity = FileHelper.GetStringByStream(mContext.getResources().openRawResource(R.raw.dstcity));
		if (dstcity != null && !dstcity.equals("")) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(dstcity);
				longDisDstCityList = Json2EntitiesUtil.getLongDisDstCityList(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return longDisDstCityList;

	}

	/**
	 * Both reads share one try, so a failure on sat_dst skips loading dstcity as well.
	 */
	public static void LoadLocalJsonData(Context mContext) {
		try {
			String startString = FileHelper.GetStringByStream(mContext.getResources().openRawResource(R.raw.sat_dst));
			if (startString != null && !startString.equals("")) {
				JSONObject jsonObject;
				jsonObject = new JSONObject(startString);
				// Uses the no-argument getInstance, so the singleton's stored Context stays
				// unchanged.
				BaseData.getInstance().setLongDisStartList(Json2EntitiesUtil.getLongDisStartList(jsonObject));
			}
			String dstcity = FileHelper.GetStringByStream(mContext.getResources().openRawResource(R.raw.dstcity));
			if (dstcity != null && !dstcity.equals("")) {
				JSONObject jsonObject;
				jsonObject = new JSONObject(dstcity);
				BaseData.getInstance().setLongDisDstCityList(Json2EntitiesUtil.getLongDisDstCityList(jsonObject));
			}
		} catch (Exception e) {
			Log.e("加载数据失败", e.getMessage());
		}
	}

	public static String GetBusCode(String code) {

		try {
			// Cuts everything from the first "(": "K12(loop)" gives "K12". With no "(", indexOf
			// returns -1, substring throws, and the catch returns the code unchanged. A null code
			// also lands in the catch and returns null.
			int index_1 = code.indexOf("(");
			return code.substring(0, index_1);
		} catch (Exception e) {
			return code;
		}

	}

	public static String GetBusPrice(Float a, Float b) {
		try {
			// Equal prices give one value, such as "5.0元". Different prices give a range: a=5 and
			// b=8 gives "5.0元  - 8.0元". A null a throws here, and the catch writes "null" into the
			// range.
			if (a.equals(b))
				return a + "元";
			else
				return a + "元" + "  - " + b + "元";
		} catch (Exception e) {
			return a + "元" + "  - " + b + "元";
		}
	}

}

/*
 * Same lookups as JsonHelper, plus checks for two other response shapes: a Success field of true,
 * and an array whose second element holds a status object with mark and msg. Getters return an
 * empty string, 0, null or the current time instead of throwing, and treat text "null" as empty.
 */
package com.bribevel.toh.base.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: Json操作
 * @Description:同JsonHelper
 */
public class JsonUtil {

	/**
	 * Handles a null object by returning false; GetNewJsonStatu below throws NullPointerException
	 * for the same input.
	 */
	public static boolean GetJsonStatu(JSONObject jsonObject) {
		boolean isSuccess = false;
		try {
			if (jsonObject != null) {
				if (jsonObject.getString("status").equalsIgnoreCase("ok"))
					isSuccess = true;
			}
		} catch (JSONException e) {

		}
		return isSuccess;
	}

	public static boolean GetNewJsonStatu(JSONObject jsonObject) {
		boolean isSuccess = false;
		try {
			if (jsonObject.getString("status").equalsIgnoreCase("ok"))
				isSuccess = true;
		} catch (JSONException e) {

		}
		return isSuccess;
	}

	public static String GetString(Map<String, String> jsonObeject, String key) {
		String val = "";
		try {
			// A missing key gives null from the map, so GetJsonString throws NullPointerException.
			// That is caught and leaves an empty string.
			val = GetJsonString(jsonObeject.get(key));
		} catch (Exception e) {
		}
		return val;
	}

	public static int GetInt(JSONObject jso, String key) {
		int iRet = 0;
		try {
			// A missing key or non-integer text gives 0.
			iRet = ObjectUtil.Convert2Int(GetJsonString(jso.getString(key)));
		} catch (JSONException e1) {
		}
		return iRet;
	}

	public static double GetDouble(JSONObject jso, String key) {
		double iRet = 0;
		try {
			iRet = ObjectUtil.Convert2Double(GetJsonString(jso.getString(key)));
		} catch (JSONException e1) {
		}
		return iRet;
	}

	public static Date GetDate(JSONObject jso, String key) {
		Date date;
		try {
			// Uses ObjectUtil's default yyyy-MM-dd HH:mm:ss pattern. An empty value gives null,
			// while a missing key or bad text gives the current time.
			date = ObjectUtil.Convert2Date(GetJsonString(jso.getString(key)));
		} catch (Exception e) {
			date = new Date();
		}
		return date;
	}

	public static boolean GetJsonSuccess(JSONObject jsonObject) {
		boolean isSuccess = false;
		try {
			// Compares the Success field as text with true, ignoring case. A missing field gives
			// false.
			if (jsonObject.getString("Success").equalsIgnoreCase("true"))
				isSuccess = true;
		} catch (JSONException e) {

		}
		return isSuccess;
	}

	public static boolean GetJsonStatu(JSONArray jsonArray) {
		try {
			// Index 1 is the second element, so [{...},{"status":{"mark":"ok"}}] gives true. An
			// array that is too short or missing keys gives false, and mark is compared
			// case-sensitively.
			return jsonArray.getJSONObject(1).getJSONObject("status").getString("mark").equals("ok");
		}

		catch (JSONException e) {
			return false;
		}
	}

	public static String getStatusCode(JSONArray jsonArray) {
		String errormsg = "数据格式错误";
		try {
			// Reads the same element as GetJsonStatu(JSONArray). Any lookup failure gives the
			// fixed format-error text.
			errormsg = jsonArray.getJSONObject(1).getJSONObject("status").getString("msg");
		} catch (JSONException e) {
			errormsg = "数据格式错误";
		}
		return errormsg;
	}

	public static String GetJsonString(String val) {
		String reString = "";
		if (!val.toLowerCase().equals("null")) {
			reString = val;
		}
		return reString;
	}

	public static String GetString(JSONObject jso, String key) {
		String reString = "";
		try {
			reString = GetJsonString(jso.getString(key));
		} catch (JSONException e) {

		}
		return reString;
	}

	public static Date GetDateDefault(JSONObject jso, String key, String type, Locale locale) {
		Date date = null;
		try {
			String strDate = GetString(jso, key);
			// strDate cannot be null here, because GetString returns "" on failure. A blank value
			// or a padded "null" returns null.
			if (strDate == null || strDate.trim().equals("") || strDate.trim().equals("null"))
				return null;
			DateFormat df = new SimpleDateFormat(type, locale);
			date = new Date();
			try {
				// An unparseable value is logged and the current time is returned. Other
				// exceptions, such as an invalid pattern, give null.
				date = df.parse(strDate);
			} catch (ParseException e) {
				Log.e("StringToDate", strDate + "    " + e);
				e.printStackTrace();
			}
		} catch (Exception e) {
			date = null;
		}

		return date;
	}

	public static JSONObject GetJsonObject(JSONObject jso, String key) {
		JSONObject reJsonObject = null;
		try {
			// Parses the value's text as a nested object. A missing key gives "", which fails to
			// parse, so null is returned.
			reJsonObject = new JSONObject(GetString(jso, key));
		} catch (Exception e1) {
		}
		return reJsonObject;
	}
}

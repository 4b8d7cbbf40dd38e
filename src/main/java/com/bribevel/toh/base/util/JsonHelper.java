/*
 * Reads typed values out of org.json objects and returns defaults instead of throwing: an empty
 * string, 0, or the current time. Text "null" in any letter case counts as empty. getStatusCode
 * turns the status field into a readable message. Number and date conversion is delegated to
 * ObjectUtil.
 */
package com.bribevel.toh.base.util;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: Json返回值操作
 */

public class JsonHelper {

	/**
	 * True only when status equals ok, ignoring case. A missing status gives false, while a null
	 * object throws NullPointerException.
	 */
	public static boolean GetJsonStatu(JSONObject jsonObject) {
		boolean isSuccess = false;
		try {
			if (jsonObject.getString("status").equalsIgnoreCase("ok"))
				isSuccess = true;
		} catch (JSONException e) {

		}
		return isSuccess;
	}

	/**
	 * 将状态码转换为提示信息，无法识别的数字状态码返回空串
	 */
	public static String getStatusCode(JSONObject jsonObject) {
		String str = "";
		String result = "";
		try {
			str = jsonObject.getString("status");
			// This check is case-sensitive, unlike GetJsonStatu. "OK" therefore goes to the
			// numeric branch, fails to parse and is returned unchanged.
			if (str.equals("ok")) {
				str = "ok";
			} else {
				try {
					// Every R is stripped, so "R8" maps to case 8. A number outside 2 to 15 leaves
					// result empty, and text that is not a number keeps the original status.
					switch (Integer.parseInt(str.replace("R", ""))) {
					case 2:
						result = "校验失败";
						break;
					case 3:
						result = "输入条件不合理";
						break;
					case 4:
						result = "查找数据库异常";
						break;
					case 5:
						result = "删除失败";
						break;
					case 6:
						result = "插入失败";
						break;
					case 7:
						result = "修改失败";
						break;
					case 8:
						result = "密码错误";
						break;
					case 9:
						result = "账号不存在";
						break;
					case 10:
						result = "没有该费率";
						break;
					case 11:
						result = "生成路线失败";
						break;
					case 12:
						result = "车队已存在";
						break;
					case 13:
						result = "创建车队数已到极限";
						break;
					case 14:
						result = "需要输入密码";
						break;
					case 15:
						result = "已存在该记录";
						break;

					}
					str = result;
				} catch (Exception e) {
				}
			}
		} catch (JSONException e) {
			// A missing status key gives "json error".
			str = "json error";
		}
		return str;
	}

	public static String GetJsonString(String val) {
		String reString = "";
		// val must not be null; "null" or "NULL" becomes an empty string.
		if (!val.toLowerCase().equals("null")) {
			reString = val;
		}
		return reString;
	}

	public static String GetString(JSONObject jsonObject, String key) {
		String val = "";
		try {
			val = GetJsonString(jsonObject.getString(key));
		} catch (JSONException e) {
		}
		return val;
	}

	public static Date GetDate(JSONObject jsonObject, String key) {
		Date date;
		try {
			// A missing key or unparseable text gives the current time, but an empty or "null"
			// value gives null from Convert2Date.
			date = ObjectUtil.Convert2Date(GetJsonString(jsonObject.getString(key)));
		} catch (Exception e) {
			date = new Date();
		}
		return date;
	}

	public static Date GetDate(JSONObject jsonObject, String key, String dateType) {
		Date date;
		try {
			// Same as GetDate but with an explicit SimpleDateFormat pattern. An invalid pattern
			// throws IllegalArgumentException, which is caught here and gives the current time.
			date = ObjectUtil.Convert2Date(GetJsonString(jsonObject.getString(key)), dateType);
		} catch (Exception e) {
			date = new Date();
		}
		return date;
	}

	public static int GetInt(JSONObject jsonObject, String key) {
		int iRet = 0;
		try {
			// A missing key or non-integer text gives 0. Convert2Int trims, so " 42 " gives 42.
			iRet = ObjectUtil.Convert2Int(GetJsonString(jsonObject.getString(key)));
		} catch (JSONException e1) {
		}
		return iRet;
	}

	public static double GetDouble(JSONObject jsonObject, String key) {
		double iRet = 0;
		try {
			// A missing key or text that is not a number gives 0.
			iRet = ObjectUtil.Convert2Double(GetJsonString(jsonObject.getString(key)));
		} catch (JSONException e1) {
		}
		return iRet;
	}
}

// Stand-in for the uroad company library's JSON helper (not served): reads a server reply into a
// bean with Gson, from the reply's "data" member when it has one.
package com.uroad.util;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.Type;

public class JsonUtil {

	public static Object fromJson(JSONObject json, Type type) {
		Object data = json.opt("data");
		return new Gson().fromJson(data instanceof JSONObject ? data.toString() : json.toString(), type);
	}
}

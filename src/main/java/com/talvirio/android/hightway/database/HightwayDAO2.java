/*
 * Parses the highway list once from the raw JSON resource with Gson and keeps it in memory.
 * getInstance creates the single instance lazily under a lock and uses the application context, so
 * no activity is retained. Both lookups scan the whole list.
 */
package com.talvirio.android.hightway.database;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvirio.android.hightway.R;
import com.talvirio.android.hightway.model.modelHightwayforJson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 高速公路本地数据(res/raw/database)
 */
public class HightwayDAO2 {
	private static HightwayDAO2 instance;
	private final List<modelHightwayforJson> roads;

	private HightwayDAO2(Context context) {
		InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.database));
		try {
			// The TypeToken carries the generic List element type that Gson needs to build
			// modelHightwayforJson objects.
			roads = new Gson().fromJson(reader,
					new TypeToken<List<modelHightwayforJson>>() {
					}.getType());
		} finally {
			try {
				reader.close();
			} catch (IOException ignored) {
			}
		}
	}

	public static synchronized HightwayDAO2 getInstance(Context context) {
		if (instance == null) {
			instance = new HightwayDAO2(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 名称、编号或起止点含有关键字的高速，空关键字得到全部
	 */
	public List<modelHightwayforJson> getListByKey(String key) {
		List<modelHightwayforJson> list = new ArrayList<modelHightwayforJson>();
		for (modelHightwayforJson road : roads) {
			// Name and start–end use substring matching, so an empty key matches every road. pic
			// must equal the whole key ignoring case, e.g. "g15" matches "G15". A null key throws.
			if (road.getRoadName().contains(key) || road.getStartEnd().contains(key)
					|| road.getPic().equalsIgnoreCase(key)) {
				list.add(road);
			}
		}
		return list;
	}

	public modelHightwayforJson getRoadInfoByCode(String code) {
		for (modelHightwayforJson road : roads) {
			// Codes are compared as strings; the first match wins, and no match gives null.
			if (String.valueOf(road.getRoadCode()).equals(code)) {
				return road;
			}
		}
		return null;
	}
}

/*
 * Adds nothing to SelectDisAdapter; each row shows the value under the given key of its map.
 */
package com.bribevel.toh.hmt.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/** 区域筛选列表，与距离筛选列表相同 */
public class SelectAreaAdapter extends SelectDisAdapter {

	public SelectAreaAdapter(List<Map<String, String>> data, Context context, String key) {
		super(data, context, key);
	}
}

/*
 * SimpleAdapter for autocomplete suggestions: each map's values for the from keys fill the
 * matching to view ids of the row layout.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/** 输入联想下拉列表 */
public class AutoCompleteAdapter extends SimpleAdapter {

	public AutoCompleteAdapter(Context context, List<Map<String, String>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}

/*
 * Letter-sorted list of bus lines. LetterSortAdapter gets each line's name and sort letters
 * through these two hooks and uses the bus_sortitem row layout.
 */
package com.bribevel.toh.adapter;

import android.content.Context;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.Line;

import java.util.List;

/** 公交线路按首字母排列 */
public class BusLineSortAdapter extends LetterSortAdapter<Line> {

	public BusLineSortAdapter(Context mContext, List<Line> list) {
		super(mContext, list, R.layout.bus_sortitem);
	}

	@Override
	protected String getName(Line item) {
		return item.getLineName();
	}

	@Override
	protected String getSortLetters(Line item) {
		return item.getSortLetters();
	}
}

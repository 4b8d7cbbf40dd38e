/*
 * Uses the letter-grouped list for SortModel stations in the sortitem layout, titling rows by name
 * and grouping by the sortLetters string, whose first character the base reads.
 */
package com.bribevel.toh.adapter;

import android.content.Context;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.SortModel;

import java.util.List;

/** 车站按首字母排列 */
public class SortAdapter extends LetterSortAdapter<SortModel> {

	public SortAdapter(Context mContext, List<SortModel> list) {
		super(mContext, list, R.layout.sortitem);
	}

	@Override
	protected String getName(SortModel item) {
		return item.getName();
	}

	@Override
	protected String getSortLetters(SortModel item) {
		return item.getSortLetters();
	}
}

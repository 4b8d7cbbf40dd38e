/*
 * Feeds HmtPoi service points into the letter-grouped sortitem list, titling rows by poiname and
 * grouping by the point's sortLetters first character.
 */
package com.bribevel.toh.hmt.adapter;

import android.content.Context;

import com.bribevel.toh.R;
import com.bribevel.toh.adapter.LetterSortAdapter;
import com.bribevel.toh.hmt.bean.HmtPoi;

import java.util.List;

/** 惠州通网点按首字母排列 */
public class BicycleSortAdapter extends LetterSortAdapter<HmtPoi> {

	public BicycleSortAdapter(Context mContext, List<HmtPoi> list) {
		super(mContext, list, R.layout.sortitem);
	}

	@Override
	protected String getName(HmtPoi item) {
		return item.getPoiname();
	}

	@Override
	protected String getSortLetters(HmtPoi item) {
		return item.getSortLetters();
	}
}

/*
 * Letter-sorted list of bus stations. LetterSortAdapter gets each station's name and sort letters
 * through these two hooks and uses the bus_sortitem row layout.
 */
package com.bribevel.toh.adapter;

import android.content.Context;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.NewBusStation;

import java.util.List;

/** 公交站点按首字母排列 */
public class BusSortAdapter extends LetterSortAdapter<NewBusStation> {

	public BusSortAdapter(Context mContext, List<NewBusStation> list) {
		super(mContext, list, R.layout.bus_sortitem);
	}

	@Override
	protected String getName(NewBusStation item) {
		return item.getName();
	}

	@Override
	protected String getSortLetters(NewBusStation item) {
		return item.getSortLetters();
	}
}

/*
 * Index bar that shows 1–9 and then '#'. The constructor swaps in this array, so drawing and touch
 * mapping both use these ten entries.
 */
package com.bribevel.toh.util;

import android.content.Context;
import android.util.AttributeSet;

import com.bribevel.toh.widget.SideBar;

/** 公交线路列表的数字条：按线路名首位数字1-9归类，其余归#（见AllLineActivity.filledData） */
public class BusSideBar extends SideBar {

	public BusSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		letters = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "#" };
	}
}

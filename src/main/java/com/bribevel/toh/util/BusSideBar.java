package com.bribevel.toh.util;

import android.content.Context;
import android.util.AttributeSet;

import com.bribevel.toh.widget.SideBar;

/** 公交列表的A-Z字母条 */
public class BusSideBar extends SideBar {

	public BusSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

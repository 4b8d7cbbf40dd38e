/*
 * Keeps the long-distance start list and destination-city list, parsed from bundled JSON, in one
 * lazily created instance. Each getter calls CommonClass.LoadLocalJsonData when its list is null
 * or empty. That call parses both resources and writes the results back through the setters.
 * getInstance(Context) must register a Context before the first getter call, because the loader
 * reads raw resources through it.
 */
package com.bribevel.toh.common;

import android.content.Context;

import com.bribevel.toh.bean.LongDisDstCityMDL;
import com.bribevel.toh.bean.LongDisStartMDL;

import java.util.List;

public class BaseData {
	/**
	 * Static and shared by every caller; it is replaced whenever a Context that is not equal to
	 * the stored one is passed.
	 */
	private static Context mContext;

	private List<LongDisStartMDL> longDisStartList;
	private List<LongDisDstCityMDL> longDisDstCityList;

	private static BaseData instance;

	public static synchronized BaseData getInstance() {
		if (instance == null) {
			instance = new BaseData();
		}
		return instance;
	}

	public static synchronized BaseData getInstance(Context c) {
		if (mContext == null || !mContext.equals(c)) {
			mContext = c;
		}
		if (instance == null) {
			instance = new BaseData();
		}
		return instance;
	}

	public List<LongDisStartMDL> getLongDisStartList() {
		// If loading fails or gives an empty list, the getter still returns null or empty, and the
		// next call tries the load again.
		if (longDisStartList == null || longDisStartList.size() <= 0) {
			CommonClass.LoadLocalJsonData(mContext);
		}
		return longDisStartList;
	}

	public void setLongDisStartList(List<LongDisStartMDL> longDisStartList) {
		this.longDisStartList = longDisStartList;
	}

	public List<LongDisDstCityMDL> getLongDisDstCityList() {
		if (longDisDstCityList == null || longDisDstCityList.size() <= 0) {
			CommonClass.LoadLocalJsonData(mContext);
		}
		return longDisDstCityList;
	}

	public void setLongDisDstCityList(List<LongDisDstCityMDL> longDisDstCityList) {
		this.longDisDstCityList = longDisDstCityList;
	}

}

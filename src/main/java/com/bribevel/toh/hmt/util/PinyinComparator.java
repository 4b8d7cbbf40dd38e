/*
 * Orders HmtPoi points by passing both sort letter strings to PinyinComparator.compareLetters in
 * the widget package.
 */
package com.bribevel.toh.hmt.util;

import com.bribevel.toh.hmt.bean.HmtPoi;

import java.util.Comparator;

/** 按首字母排序，#排在最后 */
public class PinyinComparator implements Comparator<HmtPoi> {

	public int compare(HmtPoi o1, HmtPoi o2) {
		return com.bribevel.toh.widget.PinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
	}
}

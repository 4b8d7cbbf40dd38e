/*
 * Orders SortModel items by their sort letters through compareLetters, the same rule bus stations
 * use.
 */
package com.bribevel.toh.widget;

import com.bribevel.toh.bean.SortModel;

import java.util.Comparator;

/** 按首字母排序，#排在最后 */
public class PinyinComparator implements Comparator<SortModel> {

	public int compare(SortModel o1, SortModel o2) {
		return compareLetters(o1.getSortLetters(), o2.getSortLetters());
	}

	/** 首字母比较，#排在最后 */
	public static int compareLetters(String letters1, String letters2) {
		// Both strings must be non-null. The equality test comes first so that two '#' values tie;
		// e.g. "B" against "#" gives -1.
		if (letters1.equals(letters2)) {
			return 0;
		} else if (letters1.equals("#")) {
			return 1;
		} else if (letters2.equals("#")) {
			return -1;
		}
		return letters1.compareTo(letters2);
	}
}

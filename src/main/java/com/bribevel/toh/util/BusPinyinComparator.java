/*
 * Sorts bus stations by their sort letters through PinyinComparator.compareLetters: equal letters
 * tie, '#' goes last, and neither value may be null.
 */
package com.bribevel.toh.util;

import com.bribevel.toh.bean.NewBusStation;
import com.bribevel.toh.widget.PinyinComparator;

import java.util.Comparator;

/** 按首字母排序，#排在最后 */
public class BusPinyinComparator implements Comparator<NewBusStation> {

	public int compare(NewBusStation o1, NewBusStation o2) {
		return PinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
	}
}

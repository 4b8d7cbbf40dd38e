package com.bribevel.toh.util;

import com.bribevel.toh.bean.NewBusStation;

import java.util.Comparator;

/** 按首字母排序，#排在最后 */
public class BusPinyinComparator implements Comparator<NewBusStation> {

	public int compare(NewBusStation o1, NewBusStation o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("#")) {
			return 1;
		} else if (o2.getSortLetters().equals("#")) {
			return -1;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}

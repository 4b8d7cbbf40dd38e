/*
 * Orders BicycleRentRecord objects by borrow time, latest first, comparing the raw values without
 * parsing them as dates.
 */
package com.bribevel.toh.hmt.util;

import com.bribevel.toh.hmt.bean.BicycleRentRecord;

import java.util.Comparator;

/**
 * 
 * 自定义日期排序类
 */
public class DateSortClass implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		BicycleRentRecord r1=(BicycleRentRecord)o1;
		BicycleRentRecord r2=(BicycleRentRecord)o2;
		
		// Swapping r2 and r1 reverses natural order. Passing anything other than BicycleRentRecord
		// throws ClassCastException.
		int flag=r2.getBorrowTime().compareTo(r1.getBorrowTime()); // 从大到小排序
		
		return flag;
	}

}

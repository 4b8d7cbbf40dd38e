/*
 * A raw Comparator that casts both arguments to BicycleRentRecord and orders them by borrow time,
 * latest first.
 */
package com.bribevel.toh.util;

import com.bribevel.toh.bean.BicycleRentRecord;

import java.util.Comparator;

public class DateSortClass implements Comparator{

	//实现排序接口
		@Override
		public int compare(Object arg0, Object arg1) {
			BicycleRentRecord user1=(BicycleRentRecord)arg0;
			BicycleRentRecord user2=(BicycleRentRecord)arg1;
			//按借车时间倒序排序
			int flag=user2.getBorrowTime().compareTo(user1.getBorrowTime());
			return flag;
		}  

	}

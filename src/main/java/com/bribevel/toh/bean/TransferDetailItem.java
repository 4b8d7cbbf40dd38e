/*
 * Describes one step of a transfer route: a type taken from the TYPE_ constants, four text slots
 * (info, top, middle, bottom), and Baidu map LatLng values for a single point and for top and
 * bottom points. Every setter returns this, so an item can be built in one chained expression.
 */
package com.bribevel.toh.bean;

import com.baidu.mapapi.model.LatLng;

public class TransferDetailItem {
	/**
	 * The step kinds run from 1 to 5; an item whose type was never set reads 0, which matches none
	 * of them.
	 */
	public static final int TYPE_START = 1;
	public static final int TYPE_END = 2;
	public static final int TYPE_BUS = 3;
	public static final int TYPE_METRO = 4;
	public static final int TYPE_WALK = 5;
  
	private int type;
	private String info;
	private String topInfo;
	/**
	 * LatLng references are stored as passed, and null is accepted.
	 */
	private LatLng topPoint;
	private String middleInfo;
	private String bottomInfo;
	private LatLng bottomPoint;
	private LatLng point;
		
	public int getType() {
		return type;
	}
	public TransferDetailItem setType(int type) {
		this.type = type;
		return this;
	}
	public String getInfo() {
		return info;
	}
	public TransferDetailItem setInfo(String info) {
		this.info = info;
		return this;
	}
	public LatLng getPoint() {
		return point;
	}
	public TransferDetailItem setPoint(LatLng point) {
		this.point = point;
		return this;
	}
	public String getTopInfo() {
		return topInfo;
	}
	public TransferDetailItem setTopInfo(String topInfo) {
		this.topInfo = topInfo;
		return this;
	}
	public String getMiddleInfo() {
		return middleInfo;
	}
	public TransferDetailItem setMiddleInfo(String middleInfo) {
		this.middleInfo = middleInfo;
		return this;
	}
	public String getBottomInfo() {
		return bottomInfo;
	}
	public TransferDetailItem setBottomInfo(String bottomInfo) {
		this.bottomInfo = bottomInfo;
		return this;
	}
	public LatLng getTopPoint() {
		return topPoint;
	}
	public TransferDetailItem setTopPoint(LatLng topPoint) {
		this.topPoint = topPoint;
		return this;
	}
	public LatLng getBottomPoint() {
		return bottomPoint;
	}
	public TransferDetailItem setBottomPoint(LatLng bottomPoint) {
		this.bottomPoint = bottomPoint;
		return this;
	}
	
}

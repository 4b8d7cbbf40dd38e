/*
 * Typed record of a long-distance departure: the leave time is a Date, the price a double and the
 * remaining tickets an int, while station names and bus type stay strings. Accessors copy values
 * without checks.
 */
package com.bribevel.toh.bean;

import java.util.Date;

public class LongDistanceLineMDL {

	// 汽车路线名称
	private String startStationName;
	//终点站
	private String dstNode;
	// 发车时间
	private Date leaveTime;
	// 价格
	private double price;
	//长途余票
	private int ticketCount;
	//客车类型
	private String busType;
	
	
	public String getStartStationName() {
		return startStationName;
	}
	public void setStartStationName(String startStationName) {
		this.startStationName = startStationName;
	}
	public String getDstNode() {
		return dstNode;
	}
	public void setDstNode(String dstNode) {
		this.dstNode = dstNode;
	}
	/**
	 * Returns the stored Date reference itself, so a caller that mutates it changes this object's
	 * departure time.
	 */
	public Date getLeaveTime() {
		return leaveTime;
	}
	public void setLeaveTime(Date leaveTime) {
		this.leaveTime = leaveTime;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public int getTicketCount() {
		return ticketCount;
	}
	public void setTicketCount(int ticketCount) {
		this.ticketCount = ticketCount;
	}
	public String getBusType() {
		return busType;
	}
	public void setBusType(String busType) {
		this.busType = busType;
	}
	
	
	
}

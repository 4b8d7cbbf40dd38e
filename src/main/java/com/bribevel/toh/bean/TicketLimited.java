/*
 * Holds ticket purchase limits per day and per order, an enable flag and an order timeout, all as
 * strings with void setters.
 */
package com.bribevel.toh.bean;

public class TicketLimited {
	String countPerDay;
	String countPerOrder;
	/**
	 * enable is text rather than a boolean, so callers decide which strings count as on.
	 */
	String enable;
	String orderTimeout;
	public String getCountPerDay() {
		return countPerDay;
	}
	public void setCountPerDay(String countPerDay) {
		this.countPerDay = countPerDay;
	}
	public String getCountPerOrder() {
		return countPerOrder;
	}
	public void setCountPerOrder(String countPerOrder) {
		this.countPerOrder = countPerOrder;
	}
	public String getEnable() {
		return enable;
	}
	public void setEnable(String enable) {
		this.enable = enable;
	}
	public String getOrderTimeout() {
		return orderTimeout;
	}
	public void setOrderTimeout(String orderTimeout) {
		this.orderTimeout = orderTimeout;
	}
	
	
}

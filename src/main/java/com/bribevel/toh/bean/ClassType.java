/*
 * Mutable record of one ticket class: its name, three price strings, the remaining ticket count
 * and a status.
 */
package com.bribevel.toh.bean;

/**
 * 船票舱位
 */
public class ClassType {
	private String className; // 舱位
	private String price1;
	private String price2;
	private String price3;
	/**
	 * The count is text, not a number, so callers must parse it before comparing.
	 */
	private String ticketnum; // 余票
	private String status;

	public void setClassName(String className) {
		this.className = className;
	}

	public String getPrice1() {
		return price1;
	}

	public void setPrice1(String price1) {
		this.price1 = price1;
	}

	public String getPrice2() {
		return price2;
	}

	public void setPrice2(String price2) {
		this.price2 = price2;
	}

	public String getPrice3() {
		return price3;
	}

	public void setPrice3(String price3) {
		this.price3 = price3;
	}

	public String getTicketnum() {
		return ticketnum;
	}

	public void setTicketnum(String ticketnum) {
		this.ticketnum = ticketnum;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}

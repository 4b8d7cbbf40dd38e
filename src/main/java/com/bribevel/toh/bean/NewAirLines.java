/*
 * Mutable record for one newly opened flight route: flight number, aircraft model, both airports
 * and the departure and arrival times, all stored as strings through plain getters and setters.
 */
package com.bribevel.toh.bean;

/**
 * 新开航线
 */
public class NewAirLines {
	private String number; // 航班号
	private String modelnumber; // 机型
	private String startairport; // 出发机场
	private String endairport; // 到达机场
	/**
	 * Times are text in whatever form they arrive; nothing here parses or checks them.
	 */
	private String starttime; // 起飞时间
	private String endtime; // 到达时间

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getModelnumber() {
		return modelnumber;
	}

	public void setModelnumber(String modelnumber) {
		this.modelnumber = modelnumber;
	}

	public String getStartairport() {
		return startairport;
	}

	public void setStartairport(String startairport) {
		this.startairport = startairport;
	}

	public String getEndairport() {
		return endairport;
	}

	public void setEndairport(String endairport) {
		this.endairport = endairport;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
}

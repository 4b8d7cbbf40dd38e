/*
 * Holds one station-to-station entry on a line: start and end station names, a line name, an int
 * direction, a reach time kept as text and an stcode string. The setters for the first five return
 * this so calls chain; setStcode returns void and must be its own statement.
 */
package com.bribevel.toh.bean;

public class StationLineItem {
	private String startStation;
	private String endStation;
	/**
	 * Never set, direction reads 0.
	 */
	private int direction;
	private String lineName;
	private String reachTime;
    private String stcode;
	public String getStcode() {
		return stcode;
	}
	public void setStcode(String stcode) {
		this.stcode = stcode;
	}
	public String getStartStation() {
		return startStation;
	}
	public StationLineItem setStartStation(String startStation) {
		this.startStation = startStation;
		return this;
	}
	public String getEndStation() {
		return endStation;
	}
	public StationLineItem setEndStation(String endStation) {
		this.endStation = endStation;
		return this;
	}
	public int getDirection() {
		return direction;
	}
	public StationLineItem setDirection(int direction) {
		this.direction = direction;
		return this;
	}
	public String getLineName() {
		return lineName;
	}
	public StationLineItem setLineName(String lineName) {
		this.lineName = lineName;
		return this;
	}
	public String getReachTime() {
		return reachTime;
	}
	public StationLineItem setReachTime(String reachTime) {
		this.reachTime = reachTime;
		return this;
	}
	
}

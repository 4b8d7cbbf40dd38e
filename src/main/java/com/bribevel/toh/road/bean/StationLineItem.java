/*
 * Holds one bus line at a station: the line name, its start and end station names, the reach time
 * as text, and an int direction. All strings stay null until set, and every setter returns this so
 * an item can be built in one chained expression.
 */
package com.bribevel.toh.road.bean;

public class StationLineItem {
	// linename, startstation+endstation, direction, reachtime

	private String lineName, startStation, endStation, reachTime;
	/**
	 * Defaults to 0. This class defines no named values for direction and does not check what
	 * setDirection stores.
	 */
	private int direction;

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

/*
 * Describes one position along a bus line for display: a station's name and number, flags marking
 * a waiting station, a front station, a real station or a terminus, and the bus count, bus id and
 * arrival times attached to it. Most setters return this so an item can be filled in one chain;
 * setMinReacheTime returns void. All flags start false and busCount starts at 0, so an item built
 * without any setter reads as an empty position with no buses.
 */
package com.bribevel.toh.bean;

public class LineDetailItem {
	private String stationName;

	/**
	 * Kept as a String, so sorting items by station number compares text unless the caller parses
	 * it first.
	 */
	private String stationNum;

	private boolean isWaitingStation = false;
	private boolean isFrontStation = false;
	/**
	 * Explicit zero default; a position for which no bus is reported keeps 0.
	 */
	private int busCount = 0;
	private boolean isStation = false;
	private boolean isStartStation = false;
	private boolean isEndStation = false;

	private String busId;
	
	/**
	 * Times are stored as unparsed strings in whatever format the caller supplies.
	 */
	private String reachTime;
	
	
	private String minReacheTime;

	public String getMinReacheTime() {
		return minReacheTime;
	}

	/**
	 * Unlike the other setters this returns void, so it has to be called as its own statement
	 * rather than inside a setter chain.
	 */
	public void setMinReacheTime(String minReacheTime) {
		this.minReacheTime = minReacheTime;
	}

	public String getBusId() {
		return busId;
	}

	public LineDetailItem setBusId(String busId) {
		this.busId = busId;
		return this;
	}

	public String getStationNum() {
		return stationNum;
	}

	public LineDetailItem setStationNum(String stationNum) {
		this.stationNum = stationNum;
		return this;
	}

	public boolean isStartStation() {
		return isStartStation;
	}

	public LineDetailItem setStartStation(boolean isStartStation) {
		this.isStartStation = isStartStation;
		return this;
	}

	public boolean isEndStation() {
		return isEndStation;
	}

	public LineDetailItem setEndStation(boolean isEndStation) {
		this.isEndStation = isEndStation;
		return this;
	}

	public boolean isStation() {
		return isStation;
	}

	public LineDetailItem setStation(boolean isStation) {
		this.isStation = isStation;
		return this;
	}

	public String getStationName() {
		return stationName;
	}

	public LineDetailItem setStationName(String stationName) {
		this.stationName = stationName;
		return this;
	}

	public boolean isWaitingStation() {
		return isWaitingStation;
	}

	public LineDetailItem setWaitingStation(boolean isWaitingStation) {
		this.isWaitingStation = isWaitingStation;
		return this;
	}

	public boolean isFrontStation() {
		return isFrontStation;
	}

	public LineDetailItem setFrontStation(boolean isFrontStation) {
		this.isFrontStation = isFrontStation;
		return this;
	}

	public int getBusCount() {
		return busCount;
	}

	public LineDetailItem setBusCount(int busCount) {
		this.busCount = busCount;
		return this;
	}

	public String getReachTime() {
		return reachTime;
	}

	public LineDetailItem setReachTime(String reachTime) {
		this.reachTime = reachTime;
		return this;
	}



}

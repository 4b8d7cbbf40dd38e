/*
 * Describes one row of a bus line's detail view: station name and number, arrival time text, bus
 * id, bus count, and boolean flags marking the row's role. The flags start false and busCount
 * starts at 0, so a new item is a plain row until setters mark it. Setters return this for
 * chaining.
 */
package com.bribevel.toh.road.bean;

public class LineDetailItem {
	/**
	 * Station number and reach time are kept as strings and are never parsed here.
	 */
	private String stationName, stationNum, reachTime, busId;
	/**
	 * The five flags are independent booleans. Nothing in this class keeps them mutually
	 * exclusive, so one row can be marked as both start and end station.
	 */
	private boolean isWaitingStation = false;
	private boolean isFrontStation = false;
	/**
	 * Stored separately from busId. Neither value is derived from the other.
	 */
	private int busCount = 0;
	private boolean isStation = false;
	private boolean isStartStation = false;
	private boolean isEndStation = false;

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

	/**
	 * The setter names drop the "is" prefix that the getters keep, for example setStartStation
	 * pairs with isStartStation.
	 */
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

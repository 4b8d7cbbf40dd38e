/*
 * Pairs a station code with its name; toString returns only the name, so widgets that print items
 * with toString show the station name.
 */
package com.bribevel.toh.bean;

/**
 * 车站
 */
public class StationByName {
	private String stationCode;
	private String stationName;

	@Override
	public String toString() {
		return stationName;
	}

	public String getStationCode() {
		return stationCode;
	}

	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
}

/*
 * Immutable holder for one airport bus stop name.
 */
package com.bribevel.toh.bean;

/**
 * 机场大巴站点
 */
public class AirportBus {
	private final String stname;

	public AirportBus(String stname) {
		this.stname = stname;
	}

	public String getStname() {
		return stname;
	}
}

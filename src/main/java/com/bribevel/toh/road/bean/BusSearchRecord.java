/*
 * Row of the bus_search_record table that records one past bus search: its name, a type, a long
 * time value, and three coordinate pairs for a station, a start point and an end point.
 * Coordinates are plain doubles that default to 0.0, so an unset pair reads the same as a real 0.0
 * position. Every setter returns this for chaining.
 */
package com.bribevel.toh.road.bean;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "bus_search_record")
public class BusSearchRecord {
	private int id;
	private String name;
	/**
	 * Station coordinate pair, in longitude and latitude order.
	 */
	private double stationLongitude;
	private double stationLatitude;
	/**
	 * Start coordinate pair; endLongitude and endLatitude below form the end pair.
	 */
	private double startLongitude;
	private double startLatitude;
	private double endLongitude;
	private double endLatitude;
	private long time;

	/**
	 * Intended values for type. setType accepts any int and does not check it against these
	 * constants.
	 */
	public static final int TYPE_LINE = 1;
	public static final int TYPE_STATION = 2;
	public static final int TYPE_TRANSFER = 3;

	/**
	 * Defaults to 0, which matches none of TYPE_LINE, TYPE_STATION or TYPE_TRANSFER until setType
	 * is called.
	 */
	private int type;

	public double getStationLongitude() {
		return stationLongitude;
	}

	public BusSearchRecord setStationLongitude(double stationLongitude) {
		this.stationLongitude = stationLongitude;
		return this;
	}

	public double getStationLatitude() {
		return stationLatitude;
	}

	public BusSearchRecord setStationLatitude(double stationLatitude) {
		this.stationLatitude = stationLatitude;
		return this;
	}

	public double getStartLongitude() {
		return startLongitude;
	}

	public BusSearchRecord setStartLongitude(double startLongitude) {
		this.startLongitude = startLongitude;
		return this;
	}

	public double getStartLatitude() {
		return startLatitude;
	}

	public BusSearchRecord setStartLatitude(double startLatitude) {
		this.startLatitude = startLatitude;
		return this;
	}

	public double getEndLongitude() {
		return endLongitude;
	}

	public BusSearchRecord setEndLongitude(double endLongitude) {
		this.endLongitude = endLongitude;
		return this;
	}

	public double getEndLatitude() {
		return endLatitude;
	}

	public BusSearchRecord setEndLatitude(double endLatitude) {
		this.endLatitude = endLatitude;
		return this;
	}

	public long getTime() {
		return time;
	}

	public BusSearchRecord setTime(long time) {
		this.time = time;
		return this;
	}

	public int getType() {
		return type;
	}

	public BusSearchRecord setType(int type) {
		this.type = type;
		return this;
	}

	public int getId() {
		return id;
	}

	public BusSearchRecord setId(int id) {
		this.id = id;
		return this;
	}

	public String getName() {
		return name;
	}

	public BusSearchRecord setName(String name) {
		this.name = name;
		return this;
	}

}

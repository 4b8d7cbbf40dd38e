/*
 * Maps one bus search history entry to the bus_search_record table; only the table name and no
 * column is annotated. A record is tagged with one of the three TYPE_ constants and carries a
 * name, a time, three latitude and longitude pairs and a string code. Most setters return the
 * record so an entry can be filled in a single chain.
 */
package com.bribevel.toh.bean;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 描述：公交搜索历史记录表
 * */
@Table(name = "bus_search_record")
public class BusSearchRecord {
	
	/**
	 * The type field is a bare int, so it can hold values other than these three; compare it
	 * against the constants rather than literals.
	 */
	public static final int TYPE_LINE = 1;
	public static final int TYPE_STATION = 2;
	public static final int TYPE_TRANSFER = 3; 
	
	private int id;
	private String name;//1线、站名称、换乘
	private int type;
	private long time;
	/**
	 * All six coordinates read 0.0 until set, and no field records which pairs a given type fills,
	 * so a 0.0 pair cannot be told apart from one that was never set.
	 */
	private double startLatitude;
	private double startLongitude;
	private double endLatitude;
	private double endLongitude;
	private double stationLatitude;
	private double stationLongitude;
	private String stcode;
	
	public String getStcode() {
		return stcode;
	}
	/**
	 * Unlike the other setters this returns void, so it must be called as its own statement and
	 * cannot sit inside a chain.
	 */
	public void setStcode(String stcode) {
		this.stcode = stcode;
	}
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

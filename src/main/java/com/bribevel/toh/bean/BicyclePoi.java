/*
 * Maps one bicycle station row of the bicyclepoi table through the afinal annotations, binding
 * each field to a bicycle_-prefixed column, and exposes a getter and setter for every field except
 * the key.
 */
package com.bribevel.toh.bean;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "bicyclepoi")
public class BicyclePoi {
	/**
	 * The key column has no accessor in this class, so it is reached only through this mapping.
	 */
	@Id(column = "bicycle_id")
	private int id;
	@Property(column = "bicycle_name")
	private String poiname;
	/**
	 * Coordinates, availability and capacity are all kept as strings, so callers must parse them
	 * before comparing, summing or plotting.
	 */
	@Property(column = "bicycle_lon")
	private String lon;
	@Property(column = "bicycle_lat")
	private String lat;
	@Property(column = "bicycle_avail")
	private String availBike;
	@Property(column = "bicycle_capacity")
	private String capacity;
	@Property(column = "bicycle_sortLetters")
	private String sortLetters;  //显示数据拼音的首字母

	public String getPoiname() {
		return poiname;
	}

	public void setPoiname(String poiname) {
		this.poiname = poiname;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getAvailBike() {
		return availBike;
	}

	public void setAvailBike(String availBike) {
		this.availBike = availBike;
	}

	public String getCapacity() {
		return capacity;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

}

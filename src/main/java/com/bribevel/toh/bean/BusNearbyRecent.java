/*
 * Maps one recent nearby-search entry to the bus_nearby_recent table, storing a place name, a time
 * and an overlay resource id, with chainable setters.
 */
package com.bribevel.toh.bean;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name ="bus_nearby_recent")
public class BusNearbyRecent {
	private int id;
	@Property(column="poi_name")
	private String poiName;
	private long time;
	/**
	 * Starts at -1 rather than 0, a value no generated resource id takes, so callers can test for
	 * it before using the id.
	 */
	private int overlayResId = -1;
	public int getOverlayResId() {
		return overlayResId;
	}
	public BusNearbyRecent setOverlayResId(int overlayResId) {
		this.overlayResId = overlayResId;
		return this;
	}
	public int getId() {
		return id;
	}
	public BusNearbyRecent setId(int id) {
		this.id = id;
		return this;
	}
	public String getPoiName() {
		return poiName;
	}
	public BusNearbyRecent setPoiName(String poiName) {
		this.poiName = poiName;
		return this;
	}
	public long getTime() {
		return time;
	}
	public BusNearbyRecent setTime(long time) {
		this.time = time;
		return this;
	}
}

/*
 * Row of the bus_nearby_recent table, mapped by afinal annotations. It holds an id, a place name
 * stored in the poi_name column, a long time value and an overlay drawable id.
 */
package com.bribevel.toh.road.bean;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "bus_nearby_recent")
public class BusNearbyRecent {
	private int id;

	@Property(column = "poi_name")
	private String poiName;

	private long time;

	/**
	 * Starts at -1, which marks that no overlay drawable has been assigned.
	 */
	private int overlayResId = -1;

	public int getOverlayResId() {
		return overlayResId;
	}

	/**
	 * Returns this, so calls can be chained.
	 */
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

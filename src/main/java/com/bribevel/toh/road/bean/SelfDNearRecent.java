/*
 * Row of the self_driver_near_recent table, mapped by afinal annotations. It holds an id, a place
 * name stored in the poi_name column, a long time value and an overlay drawable id. Every setter
 * returns this for chaining.
 */
package com.bribevel.toh.road.bean;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "self_driver_near_recent")
public class SelfDNearRecent {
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

	public SelfDNearRecent setOverlayResId(int overlayResId) {
		this.overlayResId = overlayResId;
		return this;
	}

	public int getId() {
		return id;
	}

	public SelfDNearRecent setId(int id) {
		this.id = id;
		return this;
	}

	public String getPoiName() {
		return poiName;
	}

	public SelfDNearRecent setPoiName(String poiName) {
		this.poiName = poiName;
		return this;
	}

	public long getTime() {
		return time;
	}

	public SelfDNearRecent setTime(long time) {
		this.time = time;
		return this;
	}

}

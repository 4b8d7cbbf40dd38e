/*
 * Extends the Baidu navigation OverlayItem so that a marker drawn at a GeoPoint also carries the
 * place's id, name, phone, address and distance. The constructor passes point, title and snippet
 * straight to OverlayItem. The extra fields are set afterwards through setters that return this.
 */
package com.bribevel.toh.bean;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.map.OverlayItem;

public class NearbyOverlayItem extends OverlayItem {
	private String phone;
	private String address;
	private String name;
	private String distance;
	/**
	 * These fields are independent of the title and snippet given to the superclass; nothing here
	 * keeps them in step.
	 */
	private String id;

	public NearbyOverlayItem(GeoPoint point, String title, String snippet) {
		super(point, title, snippet);
	}
	public String getId() {
		return id;
	}
	public NearbyOverlayItem setId(String id) {
		this.id = id;
		return this;
	}
	public String getDistance() {
		return distance;
	}

	public NearbyOverlayItem setDistance(String distance) {
		this.distance = distance;
		return this;
	}

	public String getAddress() {
		return address;
	}

	public NearbyOverlayItem setAddress(String address) {
		this.address = address;
		return this;
	}

	public String getName() {
		return name;
	}

	public NearbyOverlayItem setName(String name) {
		this.name = name;
		return this;
	}

	public String getPhone() {
		return phone;
	}

	public NearbyOverlayItem setPhone(String phone) {
		this.phone = phone;
		return this;
	}
}
